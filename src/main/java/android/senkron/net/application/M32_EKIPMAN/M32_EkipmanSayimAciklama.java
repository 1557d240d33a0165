/*
 * Shows the description of the equipment count being worked on and lets the user enter a new one.
 * The count comes from the shared Project.islemYapilanEkipmanSayimi and is cached by getSayim.
 * FormSave requires a count with a positive ID, getForm copies any non-blank new text into it,
 * marks it unsent and stores it, and only after that does the screen move on.
 */
package android.senkron.net.application.M32_EKIPMAN;

import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Project;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimSurrogate_V2;
import android.senkron.net.application.R;
import android.widget.TextView;

public class M32_EkipmanSayimAciklama extends SenkronBaseActivity {

    private M32_EkipmanSayimSurrogate_V2 fEkipmanSayimi;

    @Override
    public void onCreate(Bundle icicle) {
        try {
            super.onCreate(icicle);

            setContentView(R.layout.activity_m32_ekipman_sayimi_aciklama);

            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
            setHeaderView(ActionBarView);
            TitleTextView.setText(getString(R.string.title_activity_m16__gorev_adimi_aciklama));

            setDefaultActivityToolBarIcons();
            isSettingsIcon = false;
            isSettingsMenuItem = false;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_onCreate", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    public void setForm() {
        try {
            super.setForm();

            TextView siGoreviGorenAciklama = (TextView) findViewById(R.id.activity_m32_ekipman_sayimi_aciklama_text);
            siGoreviGorenAciklama.setText(getSayim().getAciklama());
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_setForm", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    /**
     * Re-reads the shared count whenever the cache is null or has ID 0, so it returns null if
     * Project holds none at that moment.
     */
    private M32_EkipmanSayimSurrogate_V2 getSayim() {
        if (fEkipmanSayimi == null || fEkipmanSayimi.getSayimID() == 0)
            fEkipmanSayimi = (M32_EkipmanSayimSurrogate_V2) Project.islemYapilanEkipmanSayimi;
        return fEkipmanSayimi;
    }

    @Override
    protected boolean getForm() {
        try {
            super.getForm();

            TextView newAciklama = (TextView) findViewById(R.id.activity_m16_gorev_adimi_aciklama_yeni_aciklama_text);
            // Only spaces are stripped for this check, so input of just spaces keeps the old
            // description, while text holding a tab or line break replaces it; the untrimmed input
            // is what gets stored.
            String key = newAciklama.getText().toString().replace(" ", "");
            if (key.length() > 0) {
                getSayim().setAciklama(newAciklama.getText().toString());
                getSayim().setSended(false);
            }

            // Runs even when no new text was entered, so the count is written without being marked
            // unsent.
            getSayim().Save(this);

            return true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_getForm", "", this);
        }
        return false;
    }

    @Override
    protected void FormSave() {
        try {
            // With no count, or an ID of 0 or below, save does nothing: no store, no message, no
            // navigation.
            if (getSayim() != null && getSayim().getSayimID() > 0) {
                if (getForm()) {
                    yeniActiviteyeGec();
                }
            }
        } catch (Exception ex) {
            showToast(getString(R.string.kaydetme_basarisiz));
            Functions.HataEkle(ex, getClass().getName() + "_FormSave", "", this);
        }
    }
}
