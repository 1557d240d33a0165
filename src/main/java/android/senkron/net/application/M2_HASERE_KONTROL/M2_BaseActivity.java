/*
 * Adds two behaviours to its list-activity parent: hiding the soft keyboard when a tap, not a
 * horizontal swipe, ends outside the focused EditText, and a snackbar helper that colours messages
 * by type. The swipe test keeps x1 between calls, so a gesture's ACTION_DOWN must pass through
 * dispatchTouchEvent before its ACTION_UP.
 */
package android.senkron.net.application.M2_HASERE_KONTROL;

import android.os.Bundle;
import android.os.IBinder;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.UIHelper.SnackbarWrapper;
import android.senkron.Utils.M2_Helper;
import android.senkron.net.application.R;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.snackbar.Snackbar;

public class M2_BaseActivity extends SenkronBaseListActivity {
    // X coordinate where the touch went down
    private float x1;
    /**
     * Travel in getX pixels that a down-up pair must exceed to count as a swipe: down at 100 and
     * up at 112 gives 12, a tap, while up at 125 gives 25, a swipe.
     */
    static final int MIN_DISTANCE = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // Read before super dispatches the event and used only for the EditText type check; the
        // bounds test below reads focus again after dispatch.
        View view = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent( event );
        // Reset on every event, so only an ACTION_UP that moved far enough from the last down
        // counts as a swipe.
        boolean swiped = false;

        switch ( event.getAction() )
        {
            // The x-coordinate is noted when the finger goes down
            case MotionEvent.ACTION_DOWN:

                x1 = event.getX();
                swiped = false;

                break;

            case MotionEvent.ACTION_UP:
                // When the finger is lifted, the horizontal distance decides whether it was a swipe
                float x2 = event.getX();
                float deltaX = x2 - x1;
                if (Math.abs(deltaX) > MIN_DISTANCE )
                    swiped = true;

                break;

        }
        if ( !swiped )
        {
            // Hide the keyboard when a tap ends outside the focused EditText
            if( view instanceof EditText)
            {
                View w = getCurrentFocus();

                int scrcoords[] = new int[2];
                IBinder binderToken = null;
                // With no focused view this throws; the exception is swallowed and the null token
                // skips the hide.
                try { binderToken = getWindow().getCurrentFocus().getWindowToken(); } catch (Exception ignored) {}
                if( w != null && binderToken != null) {
                    w.getLocationOnScreen(scrcoords);
                    // Converts screen position to the view's parent coordinates: view at screen x
                    // 100 with left 40 and rawX 90 gives 30, left of 40, so outside.
                    float x = event.getRawX() + w.getLeft() - scrcoords[0];
                    float y = event.getRawY() + w.getTop() - scrcoords[1];

                    if (event.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom()))
                    {
                        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(binderToken, 0);
                    }
                }
            }
        }
        return ret;
    }
    public boolean isProgressShowing(){
        return (mProgressDialog != null && mProgressDialog.isShowing());
    }

    public void showSnackBar(String message, View rootView, String actionStat, int msgType){
        if(rootView == null) {
            SnackbarWrapper.make(getApplicationContext(), message, 0, msgType).show();
        }else{
            Snackbar snackbar = null;
            // A snackbar is built only when actionStat is null; any other value shows nothing.
            if(actionStat == null)
                snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
            if(snackbar != null){
                View sbView2 = snackbar.getView();
                // Types other than these four keep the default snackbar background.
                switch (msgType){
                    case M2_Helper.WARNING:
                        sbView2.setBackgroundColor(this.getResources().getColor(R.color.material_yellow_900));
                        break;
                    case M2_Helper.ERROR:
                        sbView2.setBackgroundColor(this.getResources().getColor(R.color.material_red_400));
                        break;
                    case M2_Helper.SUCCESS:
                        sbView2.setBackgroundColor(this.getResources().getColor(R.color.material_green_900));
                        break;
                    case M2_Helper.INFO:
                        sbView2.setBackgroundColor(this.getResources().getColor(R.color.material_belizehole));
                        break;
                }
                snackbar.show();
            }
        }
    }
}
