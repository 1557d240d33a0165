/*
 * Lets the user assign the task held in Project.islemYapilanGorev to a staff member and send that
 * assignment to the web service. Each time the screen starts, setForm fills the labels from the
 * task. If a person is set in Project.islemYapilanPersonel, setForm also writes the assigner, the
 * assignee and the assignee's name into the task. btn_PersonelClick stores this screen as
 * Project.Targetintent and opens the Personeller list. btn_Click sends the task as JSON under the
 * M16_SET_GOREV_PERSONELI tag, and onResponseData handles the reply with that tag.
 */
package android.senkron.net.application.M16_GOREVLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_PersonellerSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.senkron.net.application.Personeller;
import android.senkron.net.application.R;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class M16_GorevAta extends SenkronBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m16_gorev_ata);

        View view = getHeaderView(R.layout.custom_actionbar, null);
        ((TextView) view.findViewById(R.id.title_text)).setText(getString(R.string.title_activity_m16__gorev_ata));
        setHeaderView(view);
    }

    @Override
    protected void onStart() { super.onStart();setForm(); }

    @Override
    public void setForm() {
        // The cast expects the shared task to be set and to be an M16_GorevSurrogate; otherwise
        // the calls below throw.
        M16_GorevSurrogate islemYapilanGorev = (M16_GorevSurrogate) Project.islemYapilanGorev;

        ((TextView) findViewById(R.id.lbl_M16_GorevAta_personel)).setText(islemYapilanGorev.getAtananPersonel());
        ((TextView) findViewById(R.id.lbl_M16_GorevAta_saat)).setText(islemYapilanGorev.getGorevTarihiText());
        ((TextView) findViewById(R.id.lbl_M16_GorevAta_durumu)).setText(getString(R.string.durum_baslik) + islemYapilanGorev.getAktiviteDurumu());
        ((TextView) findViewById(R.id.lbl_M16_GorevAta_gorev)).setText(getString(R.string.gorev_baslik) + islemYapilanGorev.getGorev());

        if (Project.islemYapilanPersonel != null) {
            G_PersonellerSurrogate personel = (G_PersonellerSurrogate) Project.islemYapilanPersonel;
            // The assigner is always the logged-in user, while the assignee comes from the picked
            // person; without a pick, the task keeps whatever assignment values it already had.
            islemYapilanGorev.setAtayanPersonelID(Project.AktifKullanici.getPersonelId());
            islemYapilanGorev.setAtananPersonelID(personel.getPersonelID());
            islemYapilanGorev.setAtananPersonel(personel.getAdiSoyadi());
            ((TextView) findViewById(R.id.txt_M16_GorevAta_AtananPersonelText)).setText(personel.getAdiSoyadi());
        }
    }

    /**
     * Form üzerinde btn lere basınca yapacakları tanımlanır
     */
    public void btn_Click(View view) {

        // The JSON is built at click time, so it carries the IDs that setForm wrote into the task.
        String data = ((M16_GorevSurrogate) Project.islemYapilanGorev).toJson();
        Map<String, String> map = new HashMap<>();
        WcfQeryTag queryTag = new WcfQeryTag();
        map.put("Gorev", data);
        // The short form of the service name is the tag onResponseData checks, while the full name
        // is what getData receives.
        queryTag.queryTag = Enums.ServisBilgileri.M16_SET_GOREV_PERSONELI.toShortString();
        this.getData(1, Enums.ServisBilgileri.M16_SET_GOREV_PERSONELI.toString(), map, queryTag);
        // This progress indicator is only dismissed here on the failure branch of onResponseData;
        // on success the screen is left instead.
        this.showProgress(getString(R.string.gorev_hazirlaniyor));
    }

    public void btn_PersonelClick(View view) {

        try {

            M16_GorevSurrogate islemYapilanGorev = (M16_GorevSurrogate) Project.islemYapilanGorev;

            Project.Targetintent = new Intent(this, M16_GorevAta.class);

            Intent i = new Intent(this, Personeller.class);
            i.putExtra("extra.android.senkron.net.application.Personeller.isOffLine", 0);
            // The task's facility ID is handed to the personnel list as its BaseObjectID.
            i.putExtra("extra.android.senkron.net.application.Personeller.BaseObjectID", islemYapilanGorev.getTesisID());

            yeniActiviteyeGec(i);

        } catch (Exception ec) {
            Functions.HataEkle(ec, "M16_GorevUygunsuzluk_btn_PersonelClick", "", this);
        }
    }

    /**
     * Hata oluşuğu zaman geriye döndürülecek değer
     */
    @Override
    public void onErrorResponseData(String result) {
        super.onErrorResponseData(result);
    }

    /**
     * WCF servisinden geriye bir değer döndürüğü zaman bu geri dönendeğerin neyin sonucu olduğunun tespiti burada yapılır
     */
    @Override
    protected void onResponseData(WcfQeryTag response) {
        super.onResponseData(response);
        if (response.queryTag == Enums.ServisBilgileri.M16_SET_GOREV_PERSONELI.toShortString()) {

            try {
                // Success is any reply whose text contains "true", for example a body of true or
                // {"Result":true}.
                if (response.queryResponse.toString().contains("true")) {


                    M16_GorevSurrogate gorevM16_sgt = (M16_GorevSurrogate)Project.islemYapilanGorev;

                    Functions.KayitliGorevVerileriniSil(this,gorevM16_sgt);
                    // Clearing the picked person stops the next task opened from inheriting this
                    // assignee in its setForm.
                    Project.islemYapilanPersonel=null;
                    Intent i = new Intent(getApplicationContext(), M16_Gorevler.class);
                    // The task type is read before the shared task is set to null two lines later,
                    // so the list screen reopens on the same task type.
                    i.putExtra("extra.android.senkron.net.application.M16_GOREVLER.M16_Gorevler.GorevTipi", gorevM16_sgt.getGorevTipi());

                    Project.islemYapilanGorev=null;

                    yeniActiviteyeGec(i);
                } else {
                    this.dismissProgress();
                    this.showToast(getString(R.string.gorevkaydedilemedi));
                }
            } catch (Exception ex) {
                // The error key includes the query tag, so logged failures show which reply was
                // being handled.
                Functions.HataEkle(ex, "M16_GorevAta_onResponseData_" + response.queryTag, "", this);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
