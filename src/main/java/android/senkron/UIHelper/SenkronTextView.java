package android.senkron.UIHelper;

import android.content.Context;
import android.util.AttributeSet;

import iss.sfm.senkron.net.R;

public class SenkronTextView extends androidx.appcompat.widget.AppCompatTextView {

    public SenkronTextView(Context context) {
        super(context);
    } //end public SenkronTextView

    public SenkronTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    } //end public SenkronTextView(Context context, AttributeSet attrs)

    public SenkronTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    } //end public SenkronTextView(Context context, AttributeSet attrs, int defStyle)

    //*****************************************************************
    public void enableField(){

        this.setEnabled(true);
        this.setClickable(true);
        this.setBackground(getResources().getDrawable(R.drawable.round_backgroung_white));

    } //end public void enableField()

    //*****************************************************************
    public void disableField(){

        this.setEnabled(false);
        this.setClickable(false);
        this.setBackground(getResources().getDrawable(R.drawable.round_backgroung_gray));

        this.setText("");
    }//end public void disableField()

} //end public class SenkronTextView extends AppCompatTextView
