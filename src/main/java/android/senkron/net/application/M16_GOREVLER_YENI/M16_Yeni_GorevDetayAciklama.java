/*
 * Lets the user enter an explanation for the current task and then closes the task as completed;
 * the step list opens this screen when its complete button finds unfinished steps. setForm fills
 * the text box from the task, getForm copies the box back and saves it, and FormSave refuses to
 * complete while the stored explanation is blank.
 */
package android.senkron.net.application.M16_GOREVLER_YENI;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevSurrogate;
import android.senkron.net.application.R;
import android.widget.TextView;

public class M16_Yeni_GorevDetayAciklama extends SenkronBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_m16_gorev_detay_aciklama_yeni);

            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
            this.setHeaderView(ActionBarView);

            TitleTextView.setText(getString(R.string.title_activity_m16__gorev_detay_aciklama));

            setDefaultActivityToolBarIcons();

            // Hides the settings icon and its menu item on this screen.
            isSettingsIcon = false;
            isSettingsMenuItem = false;

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_onCreate", "Ekran\u0131 haz\u0131rlarken olu\u015fan hatad\u0131r.", this);
        }
    }

    @Override
    public void setForm() {
        try {
            super.setForm();
            TextView aciklamaText = (TextView) findViewById(R.id.activity_m16_gorev_detay_aciklama_yeni_aciklama_text);
            // Shows the explanation already stored on the task.
            aciklamaText.setText(getGorev().getAciklama());

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_setForm", "Ekran\u0131 haz\u0131rlarken olu\u015fan hatad\u0131r.", this);
        }
    }

    private M16_Yeni_GorevSurrogate getGorev() {
        try {
            return (M16_Yeni_GorevSurrogate) Project.islemYapilanGorev;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getGorev", "", this);
        }
        return null;
    }

    private void setGorev() {
        try {
            getGorev().Save(M16_Yeni_GorevDetayAciklama.this);

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_setGorev", "", this);
        }
    }

    protected boolean getForm() {
        try {
            super.getForm();

            TextView aciklamaText = (TextView) findViewById(R.id.activity_m16_gorev_detay_aciklama_yeni_aciklama_text);
            // Text is copied only when something remains after removing space characters, so "   "
            // keeps the stored explanation; the task is saved either way. Only spaces are
            // stripped, so other whitespace counts as content.
            if (aciklamaText.getText().toString().replace(" ", "").length() > 0) {
                getGorev().setAciklama(aciklamaText.getText().toString());
            }
            setGorev();

            return true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getForm", "", this);

            return false;
        }
    }

    protected void FormSave() {
        try {
            if (getGorev() != null && getGorev().getLocalID() > 0 && getForm()) {
                // The check reads the stored explanation rather than the box, so an empty box
                // still passes when the task already had an explanation.
                if (getGorev().getAciklama().replace(" ", "").length() == 0) {
                    showToast(getString(R.string.aciklamaGiriniz));
                } else {
                    // Completion: status Tamamlandı, end time from BaseDate, assignee set to the
                    // signed-in user, then the task is saved and the task list opens.
                    getGorev().setAktiviteDurumID(Enums.M16_AktiviteDurumlari.Tamamlandı.getValue());
                    getGorev().setAktiviteDurumu(Enums.M16_AktiviteDurumlari.Tamamlandı.name());
                    BaseDate bitisSaati = new BaseDate();
                    getGorev().setBitisSaatiText(bitisSaati.getGunAyYilSaatDakikaSaniye());
                    getGorev().setAtananPersonelID(Project.AktifKullanici.getPersonelId());
                    getGorev().setAtananPersonel(Project.AktifKullanici.getAdiSoyadi());
                    setGorev();
                    Intent intent = new Intent(getApplicationContext(), M16_Yeni_Gorevler.class);
                    yeniActiviteyeGec(intent);
                }
            }
        } catch (Exception ex) {
            // Any exception during saving shows the save-failed toast before it is logged.
            showToast(getString(R.string.kaydetme_basarisiz));
            Functions.HataEkle(ex, this.getClass().getName() + "_FormSave", "", M16_Yeni_GorevDetayAciklama.this);
        }

    }
}
