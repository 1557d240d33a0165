/*
 * Small view animations: expand fades a hidden view in over 200 ms, and collapse hides a view at
 * once with no animation. shakeView moves a view sideways a few times to draw the eye.
 */
package android.senkron.UIHelper;

import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Görünümleri açıp kapatan ve geçersiz alanı sallayan küçük animasyonlar.
 */
public class SenkronViewAnimationUtils {

    public static void expand(View v) {
        // The early return stops an already visible view from dropping to alpha 0 and flashing.
        if (v.getVisibility() == View.VISIBLE)
            return;
        v.setVisibility(View.VISIBLE);
        v.setAlpha(0f);
        v.animate().alpha(1f).setDuration(200).start();
    }

    public static void collapse(View v) {
        v.setVisibility(View.GONE);
    }

    public static void shakeView(Context context, View v) {
        TranslateAnimation salla = new TranslateAnimation(0, Functions.dpToPx(5, context), 0, 0);
        salla.setDuration(400);
        // CycleInterpolator(4) over 400 ms gives four swings of 100 ms each, between −5 and +5 dp.
        // Each swing ends back at the start position.
        salla.setInterpolator(new CycleInterpolator(4));
        v.startAnimation(salla);
    }
}
