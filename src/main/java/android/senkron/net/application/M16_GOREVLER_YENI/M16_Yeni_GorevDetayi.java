/*
 * Shows the task held in Project.islemYapilanGorev and lets the user assign it or start or
 * continue it. setForm fills the screen from a fresh copy of that task and picks the caption and
 * start-button state from the task's fields. The start click goes one of two ways. With internet,
 * getServerGorevBilgileri marks the shared task as started and posts it to the
 * M16_GET_GOREV_AKTIVITESI service. Without internet, getLocalGorevBilgileri opens the steps
 * screen, but only for a task that is already started.
 */
package android.senkron.net.application.M16_GOREVLER_YENI;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevSurrogate;
import android.senkron.net.application.M16_GOREVLER.M16_GorevAdimlari;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class M16_Yeni_GorevDetayi extends SenkronBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_m16_gorev_detayi_yeni);

            ActionBarView = this.getHeaderView(R.layout.custom_actionbar_withtoolbar, null);

            TitleTextView = ActionBarView.findViewById(R.id.title_text);
            this.setHeaderView(ActionBarView);
            TitleTextView.setText(getString(R.string.title_activity_m16__gorev_detayi));

            this.setEmptyActivityToolBarIcons();

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_onCreate", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    public void setForm() {
        try {

            super.setForm();

            // A planned task on an outdated app only gets a toast here; the screen still fills.
            // The start click itself is refused under the same condition.
            if (getGorev().getAktiviteDurumID() == Enums.M16_AktiviteDurumlari.Planlandı.getValue() && Project.isNotApplicationUpdated) {
                showToast(getString(R.string.uygulamaGuncellemesiLutfenGuncelUygulamayiYukleyin));
            }


            TextView taskcaption_text =
                    findViewById(R.id.activity_m16_gorev_detayi_yeni_taskcaption_text);
            TextView time_text =
                    findViewById(R.id.activity_m16_gorev_detayi_yeni_time_text);
            TextView status_text =
                    findViewById(R.id.activity_m16_gorev_detayi_yeni_status_text);
            TextView task_text =
                    findViewById(R.id.activity_m16_gorev_detayi_yeni_task_text);

            Button change_person_button = (Button) findViewById(R.id.activity_m16_gorev_detayi_yeni_change_person_button);

            // For a task bound to a device, the caption shows the device name and the
            // person-change button is hidden. Otherwise the caption shows the assigned personnel
            // and the button keeps its layout visibility.
            if (getGorev().isCihazaTanimla()) {
                taskcaption_text.setText(getGorev().getCihazAdi());
                change_person_button.setVisibility(View.GONE);
            } else
                taskcaption_text.setText(getGorev().getAtananPersonel());

            time_text.setText(getGorev().getGorevTarihiText());
            status_text.setText(getGorev().getAktiviteDurumu());
            task_text.setText(getGorev().getGorev());

            TextView start_button =
                    findViewById(R.id.activity_m16_gorev_detayi_yeni_start_button);

            // A started task relabels the button as continue, and a completed task hides it. Any
            // other status keeps the layout's default text.
            if (getGorev().getAktiviteDurumID() == Enums.M16_AktiviteDurumlari.Başlandı.getValue())
                start_button.setText(getString(R.string.goreve_devamet));
            else if (getGorev().getAktiviteDurumID() == Enums.M16_AktiviteDurumlari.Tamamlandı.getValue())
                start_button.setVisibility(View.GONE);


        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_setForm", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    /**
     * Each call builds a new surrogate through create, using the local ID of the shared
     * Project.islemYapilanGorev. setForm therefore reads from that result, not from the shared
     * object directly. On an exception it logs the error and returns null.
     */
    private M16_Yeni_GorevSurrogate getGorev() {
        try {
            M16_Yeni_GorevSurrogate gorev = (M16_Yeni_GorevSurrogate) Project.islemYapilanGorev;
            return gorev.create(gorev.getLocalID(), this);
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_getIsEmri", "", this);
            return null;
        }
    }

    /**
     * Task detay sayfasını offline modda çalışması için hazırlar.
     */

    public void getLocalGorevBilgileri() {
        try {
            M16_Yeni_GorevSurrogate gorev = (M16_Yeni_GorevSurrogate) Project.islemYapilanGorev;

            // Offline, only a task whose status is already started may go on to M16_GorevAdimlari.
            // Any other status gets a toast and the screen stays put.
            if (gorev.getAktiviteDurumID() == Enums.M16_AktiviteDurumlari.Başlandı.getValue())
                yeniActiviteyeGec(new Intent(this, M16_GorevAdimlari.class));
            else
                showToast(getString(R.string.internetbaglantisiolmadangorevbaslayamaz));
        } catch (Exception ex) {
            Functions.HataEkle(ex, "M16_GorevDetayı_getLocalGorevBilgileri", "", this);
        }
    }

    /**
     * Görevi başlatılmış olarak sunucuya gönderir ve görev aktivitesini ister.
     */

    public void getServerGorevBilgileri() {
        try {
            M16_Yeni_GorevSurrogate gorev = (M16_Yeni_GorevSurrogate) Project.islemYapilanGorev;
            // The status and start time are written onto the shared task before toJson, so the
            // posted JSON carries them. The shared object stays changed even if the request later
            // fails.
            gorev.setAktiviteDurumID(Enums.M16_AktiviteDurumlari.Başlandı.getValue());
            gorev.setBaslamaSaatiText(new BaseDate().getGunAyYilSaatDakikaSaniye());

            String Gorev = gorev.toJson();
            Map<String, String> postData = new HashMap<String, String>();
            WcfQeryTag queryTag = new WcfQeryTag();

            postData.put("PersonelID", Integer.toString(Project.AktifKullanici.getPersonelId()));
            // The device-identity entries are merged after PersonelID and before Gorev. Since
            // HashMap keeps the last put, the Gorev value always wins over any key of the same
            // name.
            postData.putAll(Functions.getCihazKimligi(this));
            postData.put("Gorev",    Gorev);
            // The tag carries the short service name, while getData gets the full service string.
            // Its first argument is 1.
            queryTag.queryTag = Enums.ServisBilgileri.M16_GET_GOREV_AKTIVITESI
                    .toShortString();
            this.getData(1, Enums.ServisBilgileri.M16_GET_GOREV_AKTIVITESI
                    .toString(), postData, queryTag);

            showProgress(getString(R.string.gorev_hazirlaniyor));

        } catch (Exception ex) {
            Functions.HataEkle(ex, "M16_GorevDetayı_getServerGorevBilgileri", "", this);
        }
    }

    /**
     * Görev atama ekranını açar.
     */

    public void M16_Yeni_GorevDetayi_GoreviAta_Click(View v) {
        // The shared task is replaced with a fresh copy, and the selected personnel is cleared.
        // This happens before the assign screen opens, so that screen starts with no person
        // chosen.
        Project.islemYapilanGorev = getGorev();
        Project.islemYapilanPersonel = null;
        yeniActiviteyeGec(new Intent(this, M16_Yeni_GorevAta.class));
    }

    public void M16_Yeni_GorevDetayi_GoreveBasla_DevamEt_Click(View v) {

        // This check is the same as the one in setForm and is read from the shared task. It
        // returns before any status is changed, so an outdated app can never mark a planned task
        // as started.
        if (((M16_Yeni_GorevSurrogate) Project.islemYapilanGorev).getAktiviteDurumID() == Enums.M16_AktiviteDurumlari.Planlandı.getValue() && Project.isNotApplicationUpdated) {
            showToast(getString(R.string.uygulamaGuncellemesiLutfenGuncelUygulamayiYukleyin));
            return;
        }
        if (this.chekInternet()) {
            try {
                getServerGorevBilgileri();

            } catch (Exception ex) {
                Functions.HataEkle(ex, "M16_GoreveBasla", "Göreve Başla veya devam et deyince oluşan hatadır.", this);
            }
        } else {
            getLocalGorevBilgileri();
        }
    }

}
