/*
 * Barcode test screen: onCreate sets up the header, turns off the save flags and turns on the
 * barcode icon and menu item flags. The button calls the base BarkodOku, and the BarkodOkundu
 * override writes whatever text it receives into txt_BorkodOkuma_Barkod.
 */
package android.senkron.net.application;

import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.view.View;
import android.widget.TextView;

public class BarkodOkuma extends SenkronBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup failures are caught, reported by toast and logged through Functions.HataEkle.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_barkod_okuma);
            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar,null);
            TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
            setHeaderView(ActionBarView);
            TitleTextView.setText(getString(R.string.title_activity_barkod_okuma));

            setDefaultActivityToolBarIcons();

            isSaveIcon = false;
            isSaveMenuItem = false;
            isBarcodeIcon = true;
            isBarcodeMenuItem = true;
        }
        catch (Exception ex) {
            showToast(getString(R.string.sistemhatasi));
            Functions.HataEkle(ex, "Giris_onCreate"
                    , "Giriş ekranını hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    public void BarkodOkundu(String barkod) {
        // Looks the field up on every call and replaces its text with the new barcode.
        TextView txt_barkod = (TextView) findViewById(R.id.txt_BorkodOkuma_Barkod);
        txt_barkod.setText(barkod);
    }


    public void btn_BorkodOkuma_BarkodOku_Click(View v) {
        super.BarkodOku();
    }
}
