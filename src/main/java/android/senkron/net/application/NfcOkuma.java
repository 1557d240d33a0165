/*
 * Shows the text read from an NFC tag: the base activity hands it to nfcOkundu, which shows it in
 * a toast and in the value field.
 */
package android.senkron.net.application;

import android.os.Bundle;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

public class NfcOkuma extends SenkronBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nfc_okuma);
	    View v = this.getHeaderView(R.layout.custom_actionbar,null);

	    final TextView tv = (TextView)v.findViewById(R.id.title_text);
	    tv.setText(getString(R.string.title_activity_nfc_okuma));
	    this.setHeaderView(v);
	}
	 
	@Override
	public void nfcOkundu(String nfcText)
	{
		super.nfcOkundu(nfcText);
		showToast(nfcText);
		TextView tb_Value = (TextView)findViewById(R.id.txt_nfcOkuma_Value);
		tb_Value.setText(nfcText);
	}
	
    /**
     * Returns true without adding items, so the menu has no entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        return true;
    }

}
