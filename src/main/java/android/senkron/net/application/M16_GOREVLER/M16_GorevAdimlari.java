/*
 * Lists the steps of the task held in Project.islemYapilanGorev and lets the user open a step by
 * tapping it, scanning its barcode or reading its NFC tag. It also sends the whole finished task
 * to a web service. Opening a step marks it started, records how it was reached and saves it
 * through the step DAO. It then checks whether earlier steps have been started before choosing the
 * next screen. Sending gathers the unsent steps, object groups, nonconformities and files from the
 * local database into the task and posts it as JSON. onResponseData then clears the stored task
 * data on success and returns to the task list.
 */
package android.senkron.net.application.M16_GOREVLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_CihazHataMesajiSurrogate;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevUygunsuzlukSurrogate;
import android.senkron.net.application.M4_OLAYLAR.M4_Olaylar;
import android.senkron.net.application.Navigation.M16_GorevAdimlariListAdapter;
import android.senkron.net.application.R;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M16_GorevAdimlari extends SenkronBaseListActivity {

    /**
     * Intent extra key. A value of 1 makes onStart send the task right after the steps are listed.
     */
    public static final String EXTRA_KEY_VERILERIGONDER = "extra.android.senkron.net.application.M16_GOREVLER.M16_GorevAdimlari.VerileriGonder";
    /**
     * Stays 0 when the activity is started without extras or without this key.
     */
    private int VerileriGonder = 0;
    M16_GorevAdimlariListAdapter adapter;
    /**
     * Steps of the current task, filled by GorevAdimlariniListele. The scan handlers and
     * btn_GoreviTamamla_Click search this list, so it is null until onStart has run.
     */
    List<M16_GorevAdimiSurrogate> gorevadimlari;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m16_gorev_adimlari);

        View customHeader = getHeaderView(R.layout.custom_actionbar, null);
        TextView myTitleText = (TextView) customHeader.findViewById(R.id.title_text);
        myTitleText.setText(getString(R.string.title_activity_m16__gorev_adimlari));
        setHeaderView(customHeader);
        // Must be assigned before onStart, because GorevAdimlariniListele attaches its adapter to
        // this view.
        list = (ListView) findViewById(R.id.lst_M16_GorevAdimlari_Litesi);
        Bundle oBundle = getIntent().getExtras();
        if (oBundle != null) {
            // getInt returns 0 when the key is absent, so only an explicit 1 triggers sending.
            VerileriGonder = oBundle.getInt(EXTRA_KEY_VERILERIGONDER);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the list is rebuilt from the database each time the user comes
        // back from a step screen. Listing also resets the task's sent flag in memory, so the send
        // below passes its isSended check.
        GorevAdimlariniListele();
        if (VerileriGonder == 1) {
            TumGorevBilgileriniSunucuyaGonder();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no menu items appear.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs Project.islemYapilanGorev to hold an M16_GorevSurrogate. Without internet only a toast
     * is shown, and a task already flagged as sent is skipped. Otherwise the task is marked
     * completed and stamped with the end time and the active user's PersonelId. Unsent local
     * records are then attached and request 1 is started, whose reply arrives in onResponseData.
     */
    public void TumGorevBilgileriniSunucuyaGonder() {
        M16_GorevSurrogate gorev = (M16_GorevSurrogate) Project.islemYapilanGorev;
        if (chekInternet()) {


            try {
                if (!gorev.isSended()) {
                    // An error-message record filled with default values by
                    // Functions.SetErrorMessageDefaultValues is appended to the task's message
                    // list on each send.
                    G_CihazHataMesajiSurrogate yeniHata = new G_CihazHataMesajiSurrogate();
                    Functions.SetErrorMessageDefaultValues(yeniHata, M16_GorevAdimlari.this);
                    gorev.getHataMesajlari().add(yeniHata);
                    gorev.setAktiviteDurumID(Enums.M16_AktiviteDurumlari.Tamamlandı.getValue());
                    gorev.setAktiviteDurumu(Enums.M16_AktiviteDurumlari.Tamamlandı.name());
                    gorev.setBitisSaatiText(new BaseDate().getGunAyYilSaatDakikaSaniye());
                    gorev.setAtananPersonelID(Project.AktifKullanici.getPersonelId());

                    // Each loader catches its own exceptions and returns what it has, so a failed
                    // query sends an empty or partial list instead of aborting the send.
                    gorev.setGorevAdimlari(getLocalGorevAdimveGruplari());
                    gorev.setUygunsuzluklar(getLocalGorevAdimUygunsuzluklari());
                    gorev.setGorevDosyalari(getLocalNesneGrupResimleri());
                    gorev.setUygunsuzlukDosyalari(getLocalGorevAdimUygunsuzlukDosyalari());

                    showProgress(getString(R.string.gorevkaydediliyor));
                    Map<String, String> params = new HashMap<String, String>();
                    WcfQeryTag queryTag = new WcfQeryTag();
                    // The task with all attached lists is serialized to JSON under the key
                    // "Gorev".
                    params.put("Gorev", gorev.toJson());
                    // The short tag is what onResponseData compares to recognise this reply.
                    queryTag.queryTag = Enums.ServisBilgileri.M16_SET_GOREV_AKTIVITESI.toShortString();
                    getData(1, Enums.ServisBilgileri.M16_SET_GOREV_AKTIVITESI.toString(), params, queryTag);

                }
            } catch (Exception e) {
                // Any exception while preparing the request only shows a generic error and is
                // logged under this method's name.
                showToast(getString(R.string.sistemhatasi));
                Functions.HataEkle(e, "M16_GorevAdimlari_TumGorevBilgileriniSunucuyaGonder", "Web Servise erişmeye çalışırken oluşan hatadır.", M16_GorevAdimlari.this);
            }

        } else {
            showToast(getString(R.string.internetbaglantisiyok));
        }
    }

    /**
     * Loads the task's unsent steps and unsent object groups and gives each step the groups with
     * the same AktiviteAdimID, writing that step back to the database. Example: steps with IDs 5
     * and 7 and groups for 5, 5 and 7 give step 5 two groups and step 7 one. A step with no
     * matching group is still returned but is not updated.
     */
    private List<M16_GorevAdimiSurrogate> getLocalGorevAdimveGruplari() {
        M16_GorevSurrogate gorev = (M16_GorevSurrogate) Project.islemYapilanGorev;
        Project.dmM16GorevAdimi = this.getHelper().getM16GorevAdimi();
        Project.dmM16GorevAdimiNesneGrubu = this.getHelper().getM16GorevAdimiNesneGrubu();
        List<M16_GorevAdimNesneGrubuSurrogate> gorevadimlarinesnegruplari = new ArrayList<>();
        List<M16_GorevAdimiSurrogate> adimlar = new ArrayList<>();
        try {
            // Only rows of this GorevID whose Sended column is false are picked, both here and for
            // the groups below.
            List<M16_GorevAdimiSurrogate> localadimlar = Project.dmM16GorevAdimi.queryBuilder().where().eq("GorevID", gorev.getGorevID()).and().eq("Sended", false).query();
            List<M16_GorevAdimNesneGrubuSurrogate> lists = Project.dmM16GorevAdimiNesneGrubu.queryBuilder().where().eq("GorevID", gorev.getGorevID()).and().eq("Sended", false).query();
            M16_GorevAdimNesneGrubuSurrogate adnemd = null;
            for (M16_GorevAdimiSurrogate adm : localadimlar) {
                for (M16_GorevAdimNesneGrubuSurrogate adnm : lists) {
                    if (adnm.getAktiviteAdimID() == adm.getAktiviteAdimID()) {
                        adnemd = adnm;
                        gorevadimlarinesnegruplari.add(adnemd);
                    }
                }
                // Updating only when matches exist keeps a step's stored group list from being
                // replaced by an empty one.
                if (gorevadimlarinesnegruplari.size() != 0) {
                    adm.setGorevAdimNesneGruplari(gorevadimlarinesnegruplari);
                    Project.dmM16GorevAdimi.update(adm);
                }
                adimlar.add(adm);
                // A fresh list per step gives each step its own group list. Reusing one list would
                // hand every step the same growing list.
                gorevadimlarinesnegruplari = new ArrayList<>();


            }
        } catch (Exception e) {
            // On an exception the steps collected so far are returned.
            Functions.HataEkle(e, "M16_GorevAdimlari_getLocalGorevAdimlari", "", M16_GorevAdimlari.this);
        }

        return adimlar;
    }

    /**
     * Returns the unsent files recorded against the object-group table whose MasterID is this
     * task's ID, or an empty list if the query fails.
     */
    private List<G_DosyaSurrogate> getLocalNesneGrupResimleri() {
        M16_GorevSurrogate gorev = (M16_GorevSurrogate) Project.islemYapilanGorev;
        Project.dmDosya = this.getHelper().getDosya();
        List<G_DosyaSurrogate> dosyalar = new ArrayList<>();
        try {
            dosyalar = Project.dmDosya.queryBuilder().where().eq("Tablo", "GY_AktiviteAdimNesneGruplari").and().eq("Sended", false).and().eq("MasterID", gorev.getGorevID()).query();
        } catch (Exception e) {
            Functions.HataEkle(e, "M16_GorevAdimlari_getLocalNesneGrupResimleri", "", M16_GorevAdimlari.this);
        }
        return dosyalar;
    }

    /**
     * Returns the task's unsent nonconformities, or an empty list if the query fails.
     */
    private List<M16_GorevUygunsuzlukSurrogate> getLocalGorevAdimUygunsuzluklari() {
        M16_GorevSurrogate gorev = (M16_GorevSurrogate) Project.islemYapilanGorev;
        Project.dmM16GorevUygunsuzluk = this.getHelper().getM16GorevUygunsuzluk();
        List<M16_GorevUygunsuzlukSurrogate> uygunsuzluklar = new ArrayList<>();
        try {
            uygunsuzluklar = Project.dmM16GorevUygunsuzluk.queryBuilder().where().eq("Sended", false).and().eq("GorevID", gorev.getGorevID()).query();
        } catch (Exception e) {
            Functions.HataEkle(e, "M16_GorevAdimlari_getLocalGorevAdimUygunsuzluklari", "", M16_GorevAdimlari.this);
        }
        return uygunsuzluklar;
    }

    /**
     * Same as getLocalNesneGrupResimleri, but for files recorded against the nonconformity table.
     */
    private List<G_DosyaSurrogate> getLocalGorevAdimUygunsuzlukDosyalari() {
        M16_GorevSurrogate gorev = (M16_GorevSurrogate) Project.islemYapilanGorev;
        Project.dmDosya = this.getHelper().getDosya();
        List<G_DosyaSurrogate> dosyalar = new ArrayList<>();
        try {
            dosyalar = Project.dmDosya.queryBuilder().where().eq("Tablo", "GY_AktiviteAdimUygunsuzluklari").and().eq("Sended", false).and().eq("MasterID", gorev.getGorevID()).query();
        } catch (Exception e) {
            Functions.HataEkle(e, "M16_GorevAdimlari_GY_AktiviteAdimUygunsuzluklari", "", M16_GorevAdimlari.this);
        }
        return dosyalar;
    }

    /**
     * Reads every step row and keeps those with the current task's GorevID, filtering in memory
     * rather than in the query. It then binds a new adapter to the list view. The progress dialog
     * is dismissed whether or not loading succeeded.
     */
    public void GorevAdimlariniListele() {
        M16_GorevSurrogate gorev = (M16_GorevSurrogate) Project.islemYapilanGorev;
        // Only the in-memory task object is changed here; nothing is written to the database.
        gorev.setSended(false);
        Project.dmM16GorevAdimi = this.getHelper().getM16GorevAdimi();
        gorevadimlari = new ArrayList<>();
        try {
            List<M16_GorevAdimiSurrogate> locallist = Project.dmM16GorevAdimi.queryForAll();
            for (M16_GorevAdimiSurrogate adim : locallist) {
                if (adim.getGorevID() == gorev.getGorevID())
                    gorevadimlari.add(adim);
            }
            adapter = new M16_GorevAdimlariListAdapter(M16_GorevAdimlari.this, gorevadimlari);
            list.setAdapter(adapter);

        } catch (Exception ex) {
            Functions.HataEkle(ex, "M16_GorevDetayi_getPersoneller_dmPersonel", "", M16_GorevAdimlari.this);
        }
        dismissProgress();

    }

    @Override
    public void nfcOkundu(String nfcOkunanNo) {
        super.nfcOkundu(nfcOkunanNo);
        boolean isNull = true;
        if (gorevadimlari != null && gorevadimlari.size() > 0) {
            isNull = true;
            for (M16_GorevAdimiSurrogate adim : gorevadimlari) {
                if (adim.getBolumNo().equals(nfcOkunanNo)) {
                    try {
                        Project.islemYapilanGorevAdimi = adim;
                        // The flags are set before opening, so the step records "NFC Etiketi
                        // Okutuldu" and the object-group screen is chosen as the next screen.
                        isBarcodelaReaded = false;
                        isNFClaReaded = true;
                        GorevAdimNesneGruplariniAc();
                        isNull = false;

                    } catch (Exception e) {
                        // A failure still counts as a match, so the not-found toast is not shown
                        // on top of the logged error.
                        isNull = false;
                        Functions.HataEkle(e, "M16_GorevAdimlari_nfcOkundu", "", M16_GorevAdimlari.this);
                    }

                }
            }
        }
        if (isNull) {
            showToast(getString(R.string.gorevAdimiBulunamadi));
        }

    }

    public void btn_BarkodOku_Click(View v) {
        // Starts the base class's barcode scan. The result comes back through BarkodOkundu.
        super.BarkodOku();
    }

    public void btn_OlayArizaBildir_Click(View v) {
        Intent targetActivity = new Intent(getApplicationContext(), M4_Olaylar.class);
        yeniActiviteyeGec(targetActivity);
    }

    @Override
    public void BarkodOkundu(String barkodNo) {
        boolean isNull = true;
        if (gorevadimlari != null && gorevadimlari.size() > 0) {
            isNull = true;
            for (M16_GorevAdimiSurrogate adim : gorevadimlari) {
                if (adim.getBolumNo().equals(barkodNo)) {
                    try {
                        Project.islemYapilanGorevAdimi = adim;
                        isBarcodelaReaded = true;
                        isNFClaReaded = false;
                        GorevAdimNesneGruplariniAc();
                        isNull = false;

                    } catch (Exception e) {
                        isNull = false;
                        Functions.HataEkle(e, "M16_GorevAdimlari_BarkodOkundu", "", M16_GorevAdimlari.this);
                    }

                }
            }
        }
        if (isNull) {
            showToast(getString(R.string.gorevAdimiBulunamadi));
        }
    }

    public void btn_Click(View v) {
        try {
            // The clicked view's tag must hold an M16_GorevAdimiSurrogate; a tag of another type
            // throws, and the exception is logged. Clearing both flags makes a manual open lead to
            // the explanation screen.
            Project.islemYapilanGorevAdimi = (M16_GorevAdimiSurrogate) v.getTag();
            isBarcodelaReaded = false;
            isNFClaReaded = false;
            GorevAdimNesneGruplariniAc();

        } catch (Exception ex) {
            Functions.HataEkle(ex, "M16_GorevAdimlari_btn_Click", "", M16_GorevAdimlari.this);
        }

    }

    private void GorevAdimNesneGruplariniAc() {
        M16_GorevSurrogate gorev = (M16_GorevSurrogate) Project.islemYapilanGorev;

        M16_GorevAdimiSurrogate selectedAdim = (M16_GorevAdimiSurrogate) Project.islemYapilanGorevAdimi;

        // Stored globally for other screens; this class never reads it back.
        Project.Targetintent = new Intent(this, M16_GorevAdimNesneGruplari.class);
        // A step that is neither started nor completed becomes started. It gets the current time
        // as its reading time and "Etiket Okutulmadı" as the way it was reached.
        if (selectedAdim.getAktiviteAdimDurumID() != Enums.M16_AktiviteAdimDurumlari.Başlandı.getValue() && selectedAdim.getAktiviteAdimDurumID() != Enums.M16_AktiviteAdimDurumlari.Tamamlandı.getValue()) {
            selectedAdim.setAktiviteAdimDurumID(Enums.M16_AktiviteAdimDurumlari.Başlandı.getValue());
            selectedAdim.setAktiviteAdimDurumu(Enums.M16_AktiviteAdimDurumlari.Başlandı.name());
            selectedAdim.setOkutmaSaatiText(new BaseDate().getGunAyYilSaatDakikaSaniye());
            selectedAdim.setAdimGerceklesmeSekli("Etiket Okutulmadı");
            selectedAdim.setSended(false);
        }
        // Only the not-scanned state is upgraded, so a step that already records a barcode or NFC
        // reading keeps it. Example: tapped first it records "Etiket Okutulmadı"; read by NFC
        // later it becomes "NFC Etiketi Okutuldu" with a new time.
        if (selectedAdim.getAdimGerceklesmeSekli().contains("Etiket Okutulmadı")) {
            if (isBarcodelaReaded) {
                selectedAdim.setAdimGerceklesmeSekli("Barkod Etiketi Okutuldu");
                selectedAdim.setOkutmaSaatiText(new BaseDate().getGunAyYilSaatDakikaSaniye());
                selectedAdim.setSended(false);
            } else if (isNFClaReaded) {
                selectedAdim.setAdimGerceklesmeSekli("NFC Etiketi Okutuldu");
                selectedAdim.setOkutmaSaatiText(new BaseDate().getGunAyYilSaatDakikaSaniye());
                selectedAdim.setSended(false);
            }
        }
        // The step is written only while it is flagged unsent, which each change above guarantees.
        if (!selectedAdim.isSended()) {
            Project.dmM16GorevAdimi = this.getHelper().getM16GorevAdimi();
            try {
                Project.dmM16GorevAdimi.update(selectedAdim);
            } catch (Exception e) {
                Functions.HataEkle(e, "M16_GorevAdimlari_GorevAdimNesneGruplariniAc_2", "", M16_GorevAdimlari.this);
            }
        }
        Project.dmM16GorevAdimi = this.getHelper().getM16GorevAdimi();
        try {
            // Steps before the selected one must be started first
            boolean oncekiAdimNotCompleted = false;
            // Rows are read fresh, so the update above is already visible. Any step of the same
            // task with a smaller AdimNo and a status value below Başlandı blocks the open.
            // Example: with AdimNo 3 selected, a not-yet-started step 2 triggers the warning.
            List<M16_GorevAdimiSurrogate> localadimlar = Project.dmM16GorevAdimi.queryForAll();
            for (M16_GorevAdimiSurrogate adim : localadimlar) {
                if (adim.getGorevID() == gorev.getGorevID()) {
                    if (selectedAdim.getAdimNo() > adim.getAdimNo()) {
                        if (adim.getAktiviteAdimDurumID() < Enums.M16_AktiviteAdimDurumlari.Başlandı.getValue()) {
                            oncekiAdimNotCompleted = true;
                            break;
                        }
                    }
                }
            }

            if (oncekiAdimNotCompleted) {
                // The warning does not by itself stop navigation: when the base class delivers the
                // alert's response through onResponseAlert, the next screen opens anyway.
                showAlert(getString(R.string.uyari), getString(R.string.lutfen_adim_kontrollerini_sirayla_tamamlayiniz), getString(R.string.tamam), getString(R.string.tamam), false);
            } else {
                ShowGorevAdimNesneGrupActivity();
            }

        } catch (Exception e) {
            Functions.HataEkle(e, "M16_GorevAdimlari_GorevAdimNesneGruplariniAc_1", "", M16_GorevAdimlari.this);
        }
    }

    @Override
    protected void onResponseAlert() {
        super.onResponseAlert();
        // Every alert answer in this screen leads here, including the step-order warning.
        ShowGorevAdimNesneGrupActivity();

    }

    /**
     * Manual opens go to M16_GorevAdimiAciklama. Barcode or NFC opens go to
     * M16_GorevAdimNesneGruplari with the send extra set to 1.
     */
    private void ShowGorevAdimNesneGrupActivity() {
        Intent targetActivity = new Intent(getApplicationContext(), M16_GorevAdimiAciklama.class);
        if (isBarcodelaReaded || isNFClaReaded) {
            targetActivity = new Intent(getApplicationContext(), M16_GorevAdimNesneGruplari.class);
            targetActivity.putExtra("extra.android.senkron.net.application.M16_GorevAdimlari.GorevAdimiVerileriniGonder", 1);
        }
        yeniActiviteyeGec(targetActivity);
    }

    /**
     * If any listed step is below Tamamlandı, M16_GorevDetayAciklama opens and nothing is sent.
     * With an empty step list islemTamam stays true and the task is sent.
     */
    public void btn_GoreviTamamla_Click(View v) {
        boolean islemTamam = true;
        for (M16_GorevAdimiSurrogate lst : gorevadimlari) {
            if (lst.getAktiviteAdimDurumID() < Enums.M16_AktiviteAdimDurumlari.Tamamlandı.getValue()) {

                islemTamam = false;
                Intent targetActivity = new Intent(this, M16_GorevDetayAciklama.class);
                yeniActiviteyeGec(targetActivity);
                break;
            }
        }

        if (islemTamam) {
            TumGorevBilgileriniSunucuyaGonder();
        }
    }

    @Override
    protected void onResponseData(WcfQeryTag response) {
        // Only replies tagged for the task send are handled here; any other reply is ignored.
        if (CurrentResponse.queryTag == Enums.ServisBilgileri.M16_SET_GOREV_AKTIVITESI.toShortString()) {
            M16_GorevSurrogate sunucugorev = JsonOperation.deserialize(CurrentResponse.queryResponse, M16_GorevSurrogate.class);
            try {
                // A reply with a positive GorevID and the sent flag set counts as accepted, and
                // the locally stored task data is deleted. Otherwise the server's Aciklama text is
                // shown.
                if (sunucugorev != null && sunucugorev.getGorevID() > 0) {
                    if (sunucugorev.isSended()) {
                        dismissProgress();
                        showToast(getString(R.string.islem_tamamlandi_mesaji));
                        Functions.KayitliGorevVerileriniSil(M16_GorevAdimlari.this, sunucugorev);
                    } else {
                        dismissProgress();
                        showToast(sunucugorev.getAciklama());
                    }
                }

                // Whatever the server answered, the task type is read before the current task is
                // cleared. The task list then opens filtered by that type.
                M16_GorevSurrogate gorevi = (M16_GorevSurrogate) Project.islemYapilanGorev;
                Intent targetActivity = new Intent(getApplicationContext(), M16_Gorevler.class);
                targetActivity.putExtra("extra.android.senkron.net.application.M16_GOREVLER.M16_Gorevler.GorevTipi", gorevi.getGorevTipi());
                Project.islemYapilanGorev = null;
                yeniActiviteyeGec(targetActivity);
            } catch (Exception e) {
                // On failure the current task is cleared as well, and the user is returned to the
                // previous screen.
                dismissProgress();
                Project.islemYapilanGorev = null;
                showToast(getString(R.string.sistemhatasi));
                Functions.HataEkle(e, "M16_GorevAdimlari_onResponseData_" + CurrentResponse.queryTag, "", M16_GorevAdimlari.this);
                oncekiActiviteyeGit();
            }

        }
    }
}
