/*
 * Adds enable, disable and validity helpers to an AppCompat edit text. Disabling clears the text
 * and blocks clicks, and the boolean variants also swap in a gray or valid-state background.
 * setValidState switches between valid and invalid backgrounds; for an invalid field it also pulls
 * focus to it and shakes it through SenkronViewAnimationUtils.
 */
package android.senkron.UIHelper;

import android.content.Context;
import android.util.AttributeSet;

import iss.sfm.senkron.net.R;

public class SenkronEditText extends androidx.appcompat.widget.AppCompatEditText {

    public SenkronEditText(Context context) {
        super(context);
    } //end public

    public SenkronEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    } //end public SenkronEditText(Context context, AttributeSet attrs)

    public SenkronEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    } //end public SenkronEditText(Context context, AttributeSet attrs, int defStyle)


    //*****************************************************************
    public void disableField(){

        setClickable(false);
        // Disabling wipes the content, so a later enableField shows an empty field rather than the
        // old value.
        setText("");
        setEnabled(false);

    }//end public void disableField()

    //*****************************************************************
    public void disableField(boolean changeBck){

        if(changeBck) {
            // The background changes only when changeBck is true; otherwise it stays as it was.
            this.setBackground(getResources().getDrawable(R.drawable.round_backgroung_gray));
        }
        this.setClickable(false);
        this.setText("");
        this.setEnabled(false);
        // Asks for a new layout pass after the background and state changes.
        this.requestLayout();

    }//end public void disableField()

    //*****************************************************************
    public void enableField(){

        this.setClickable(true);
        this.setEnabled(true);

    }//end public void enableField()

    //*****************************************************************
    public void enableField(boolean changeBck){

        if(changeBck) {
            // Uses the same drawable as setValidState(true), so a re-enabled field looks valid
            // until it is validated again.
            this.setBackground(getResources().getDrawable(R.drawable.edit_text_valid));
        }
        this.setClickable(true);
        this.setEnabled(true);
        this.requestLayout();

    }//end public void enableField()

    //*****************************************************************
    public void setValidState(boolean valid){

        if(valid) {
            this.setBackground(getResources().getDrawable(R.drawable.edit_text_valid));
        } else {

            this.setBackground(getResources().getDrawable(R.drawable.edit_text_invalid));
            // Focus moves to the failing field before the shake, so when several fields are
            // invalid, the last one checked ends up with focus.
            this.requestFocus();
            SenkronViewAnimationUtils.shakeView(this.getContext(), this);

        } //end else if(valid)

        this.requestLayout();

    }//end public void setValidState(boolean valid)

    //*****************************************************************

}//end public class SenkronEditText extends AppCompatEditText
