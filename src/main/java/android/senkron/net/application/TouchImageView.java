/*
 * Gives an image view pinch-zoom and one-finger panning through its own Matrix. The
 * ScaleGestureDetector multiplies a running scale and post-scales the matrix around the pinch
 * focus, while onTouchEvent pans. Panning works only while the total scale is above 1, and every
 * touch is consumed.
 */
package android.senkron.net.application;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Resim gösterme ekranlarında kullanılan ImageView: iki parmak resmi büyütür / küçültür, tek parmak
 * büyütülmüş resmi kaydırır.
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix matris = new Matrix();
    private final ScaleGestureDetector olcekAlgilayici;
    /**
     * olcek is the product of all scale factors so far; for example, pinches of 2.0 then 0.6 leave
     * 1.2, which still allows panning. sonX and sonY hold the previous event's position.
     */
    private float olcek = 1, sonX, sonY;
    private boolean tekParmak;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        olcekAlgilayici = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                olcek *= detector.getScaleFactor();
                matris.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matris);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getScaleType() != ScaleType.MATRIX) { // starts from the picture as it is shown
            matris.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(matris);
        }
        olcekAlgilayici.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && tekParmak && olcek > 1) {
            matris.postTranslate(event.getX() - sonX, event.getY() - sonY);
            setImageMatrix(matris);
        }
        // Remembering whether the previous event had one pointer stops a jump when a finger lifts
        // after a pinch: the first single-pointer move after it only records its position.
        tekParmak = event.getPointerCount() == 1;
        sonX = event.getX();
        sonY = event.getY();
        return true;
    }
}
