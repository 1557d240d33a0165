/*
 * Shows the current task from Project.islemYapilanGorev and reassigns it to a person picked on the
 * Personeller screen, then sends it to the server. Picking is a round trip: the select button
 * stores this screen in Project.Targetintent and opens Personeller, and when setForm later runs
 * with Project.islemYapilanPersonel filled, the task is assigned to that person and saved unsent.
 * Saving calls M16_Yeni_GorevSurrogate.setCurrentServerList. onResponseData handles the
 * "Post_M16_SetGorev" reply, deleting tasks now assigned to someone else, then clears both shared
 * selections and goes back.
 */
package android.senkron.net.application.M16_GOREVLER_YENI;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_PersonellerSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevSurrogate;
import android.senkron.net.application.Personeller;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class M16_Yeni_GorevAta extends SenkronBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_m16_gorev_ata_yeni);

            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);

            this.setHeaderView(ActionBarView);

            TitleTextView.setText(getString(R.string.title_activity_m16__gorev_ata));

            setDefaultActivityToolBarIcons();

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_onCreate", "Ekran\u0131 haz\u0131rlarken olu\u015fan hatad\u0131r.", this);
        }
    }

    @Override
    public void setForm() {
        try {
            super.setForm();

            // A task still in the Planlandı state gets a warning toast while
            // Project.isNotApplicationUpdated is set.
            if (getGorev().getAktiviteDurumID() == Enums.M16_AktiviteDurumlari.Planlandı.getValue() && Project.isNotApplicationUpdated) {
                showToast(getString(R.string.uygulamaGuncellemesiLutfenGuncelUygulamayiYukleyin));
            }

            TextView gorevCaptionTitle = (TextView) findViewById(R.id.activity_m16_gorev_ata_yeni_taskcaption_text);
            TextView gorevTimeTitle = (TextView) findViewById(R.id.activity_m16_gorev_ata_yeni_time_text);
            TextView gorevStatusTitle = (TextView) findViewById(R.id.activity_m16_gorev_ata_yeni_status_text);
            TextView gorevTitle = (TextView) findViewById(R.id.activity_m16_gorev_ata_yeni_task_text);
            TextView gorevChangePersonText = (TextView) findViewById(R.id.activity_m16_gorev_ata_yeni_changeperson_text);

            // The caption shows the device name for tasks defined on a device, and otherwise the
            // assignee's name.
            if (getGorev().isCihazaTanimla())
                gorevCaptionTitle.setText(getGorev().getCihazAdi());
            else
                gorevCaptionTitle.setText(getGorev().getAtananPersonel());

            gorevTimeTitle.setText(getGorev().getGorevTarihiText());
            gorevStatusTitle.setText(getGorev().getAktiviteDurumu());
            gorevTitle.setText(getGorev().getGorev());
            gorevChangePersonText.setText(getGorev().getAtananPersonel());

            //Personel Sec dan online olarak Gelen Personel....
            if (Project.islemYapilanPersonel != null) {

                // The picked person becomes the assignee and the signed-in user is recorded as the
                // assigner, then the task is saved with its sent flag cleared. This repeats on
                // every setForm pass while the selection stays set; it is cleared only in
                // onResponseData.
                G_PersonellerSurrogate AtananPersonel = (G_PersonellerSurrogate) Project.islemYapilanPersonel;

                getGorev().setAtayanPersonelID(Project.AktifKullanici.getPersonelId());
                getGorev().setAtayanPersonel(Project.AktifKullanici.getAdiSoyadi());

                getGorev().setAtananPersonelID(AtananPersonel.getPersonelID());
                getGorev().setAtananPersonel(AtananPersonel.getAdiSoyadi());
                getGorev().setSended(false);
                getGorev().Save(M16_Yeni_GorevAta.this);

                gorevChangePersonText.setText(AtananPersonel.getAdiSoyadi());
            }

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

    @Override
    protected boolean getForm() {
        try {
            // Returns true unless the base getForm throws.
            super.getForm();

            return true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getForm", "", this);

            return false;
        }
    }

    @Override
    protected void FormSave() {
        try {
            // Sends only when a task is present and has a positive LocalID.
            if (getGorev() != null && getGorev().getLocalID() > 0 && getForm()) {
                setServerList();
            }
        } catch (Exception ex) {
            showToast(getString(R.string.kaydetme_basarisiz));
            Functions.HataEkle(ex, this.getClass().getName() + "_FormSave", "", this);
        }
    }

    private void setServerList() {
        try {

            // This call starts the request; the reply is handled in onResponseData.
            M16_Yeni_GorevSurrogate.setCurrentServerList(M16_Yeni_GorevAta.this);

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_setServerList", "Kay\u0131tlar\u0131 sunucuya g\u00f6nderirken olu\u015fan hatad\u0131r.", M16_Yeni_GorevAta.this);
        }
    }

    @Override
    protected void onResponseData(WcfQeryTag previousResponse) {
        try {
            // Only the "Post_M16_SetGorev" reply is handled here; other replies only reach the
            // dismissProgress call at the end.
            if ("Post_M16_SetGorev".equals(CurrentResponse.queryTag)) {
                dismissProgress();

                List<M16_Yeni_GorevSurrogate> list = null;

                Type type = new TypeToken<List<M16_Yeni_GorevSurrogate>>() {
                }.getType();
                // The reply body is read as a list of tasks.
                list = (List<M16_Yeni_GorevSurrogate>) JsonOperation.deserialize(previousResponse.queryResponse, type);

                if (list != null) {
                    for (M16_Yeni_GorevSurrogate item : list) {
                        // For a task the server marked as sent, the local copy is deleted through
                        // M16_Yeni_GorevSurrogate.Delete when its assignee differs from the
                        // signed-in user.
                        if (item.isSended()) {
                            if (Project.AktifKullanici.getPersonelId() != item.getAtananPersonelID())
                                M16_Yeni_GorevSurrogate.Delete(item, M16_Yeni_GorevAta.this);
                        } else {
                            // For a task not marked as sent, the server's error message is shown
                            // when one is present and non-empty.
                            if (item.getSistemBilgisi() != null && item.getSistemBilgisi().getHataMesaji() != null && item.getSistemBilgisi().getHataMesaji().length() > 0) {
                                showToast(item.getSistemBilgisi().getHataMesaji());
                            }
                        }
                    }
                } else
                    showToast(getString(R.string.sunucuVeriIletisimHatasi));

                // Clearing both selections keeps a later setForm from reapplying the same person;
                // the screen then returns to the previous one.
                Project.islemYapilanPersonel = null;
                Project.islemYapilanGorev = null;
                this.oncekiActiviteyeGit();
            }

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_onResponseData_" + CurrentResponse.queryTag, "", this);
        }

        // Runs for every reply, including other tags and replies whose handling threw.
        dismissProgress();
    }

    public void M16_Yeni_GorevAta_PersonelSec_Cilck(View view) {
        try {
            // Targetintent points the person picker back to this screen; isOffLine 0 and the
            // task's TesisID go to it as extras.
            Project.Targetintent = new Intent(this, M16_Yeni_GorevAta.class);
            Intent intent = new Intent(this, Personeller.class);
            intent.putExtra("extra.android.senkron.net.application.Personeller.isOffLine", 0);
            intent.putExtra("extra.android.senkron.net.application.Personeller.BaseObjectID", getGorev().getTesisID());
            yeniActiviteyeGec(intent);

        } catch (Exception ex) {
            Functions.HataEkle(ex, "M16_GorevUygunsuzluk_btn_PersonelClick", "", M16_Yeni_GorevAta.this);
        }
    }
}
