/*
 * Shows one task held in the shared Project.islemYapilanGorev and lets the user start or continue
 * it, or open the assignment screen. setForm fills the labels and hides buttons according to the
 * task's activity status, whether it is bound to a device, and whether the app needs an update.
 * With a connection, the start button marks the task started and sends it to the service.
 * onResponseData then merges the returned steps, object groups, objects, object infos, task types,
 * personnel and files into local storage before opening the steps screen. Without a connection,
 * only a task already started can continue, using stored data.
 */
package android.senkron.net.application.M16_GOREVLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.G_PersonellerSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevTuruSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_NesneBilgisiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_NesneSurrogate;
import android.senkron.net.application.R;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps no fields of its own. All task state passes through static members of Project, so other
 * screens see the same task object and the data managers this class sets.
 */
public class M16_GorevDetayi extends SenkronBaseActivity {



    /**
     * Builds the screen once. The header comes from custom_actionbar, and its title text is set
     * before setHeaderView installs it, so the header shows this screen's title from the first
     * frame.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m16_gorev_detayi);
        // The header view is inflated separately from the content layout, and its title_text view
        // must exist in custom_actionbar or the cast below fails.
        View header = getHeaderView(R.layout.custom_actionbar, null);
        TextView title = (TextView) header.findViewById(R.id.title_text);
        title.setText(getString(R.string.title_activity_m16__gorev_detayi));
        setHeaderView(header);
    }


    /**
     * setForm runs on every onStart, not only in onCreate. Coming back from the steps or
     * assignment screen therefore refreshes the labels from whatever Project.islemYapilanGorev
     * holds by then.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setForm();
    }

    /**
     * Adds no menu items of its own and returns true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Requires Project.islemYapilanGorev to be non-null and an M16_GorevSurrogate, otherwise the
     * cast or the first getter throws. Views are only ever set to GONE here, never back to
     * VISIBLE, so a view hidden in this activity instance stays hidden on later onStart calls.
     */
    @Override
    public void setForm() {
        M16_GorevSurrogate gorev = (M16_GorevSurrogate) Project.islemYapilanGorev;
        TextView personelAdi = (TextView) findViewById(R.id.lbl_M16_GorevDetayi_personel);
        LinearLayout llGoreviAt = (LinearLayout) findViewById(R.id.ll_M16_GorevDetayi_GoreviAta);
        // A task bound to a device shows the device name in the personnel label and hides the
        // assign section. Otherwise the label shows the assigned person and the section keeps its
        // layout visibility.
        if(gorev.isCihazaTanimla()) {
            personelAdi.setText(gorev.getCihazAdi());
            llGoreviAt.setVisibility(View.GONE);
        }
        else
            personelAdi.setText(gorev.getAtananPersonel());
        ((TextView) findViewById(R.id.lbl_M16_GorevDetayi_saat)).setText(gorev.getGorevTarihiText());
        ((TextView) findViewById(R.id.lbl_M16_GorevDetayi_durumu)).setText(getString(R.string.durum_baslik) + gorev.getAktiviteDurumu());
        ((TextView) findViewById(R.id.lbl_M16_GorevDetayi_gorev)).setText(getString(R.string.gorev_baslik) + gorev.getGorev());
        // Button text depends on the activity status. For Başlandı it reads "continue". For
        // Tamamlandı the button is hidden. Any other status keeps the text given in the layout.
        TextView txtGoreveBasla = ((TextView) findViewById(R.id.btn_M16_GorevDetayi_GoreveBasla));
        if (gorev.getAktiviteDurumID() == Enums.M16_AktiviteDurumlari.Başlandı.getValue()) {
            txtGoreveBasla.setText(getString(R.string.goreve_devamet));
        } else if (gorev.getAktiviteDurumID() == Enums.M16_AktiviteDurumlari.Tamamlandı.getValue()) {
            ((TextView) findViewById(R.id.btn_M16_GorevDetayi_GoreveBasla)).setVisibility(View.GONE);
        }
        // A planned task cannot be started while Project.isNotApplicationUpdated is set. The user
        // gets a toast, and both the start button and the assign section are hidden. A task that
        // is already started can still be continued on an outdated app.
        if(gorev.getAktiviteDurumID() == Enums.M16_AktiviteDurumlari.Planlandı.getValue() &&Project.isNotApplicationUpdated)
        {
            showToast(getString(R.string.uygulamaGuncellemesiLutfenGuncelUygulamayiYukleyin));
            ((TextView) findViewById(R.id.btn_M16_GorevDetayi_GoreveBasla)).setVisibility(View.GONE);
            llGoreviAt.setVisibility(View.GONE);
        }
    }

    /**
     * The View argument is not used. The connection check picks the path. Online, any exception
     * from building or sending the request is logged through HataEkle under the M16_GoreveBasla
     * key, and no message is shown. Offline, the decision is left to getLocalGorevBilgileri.
     */
    public void btn_GoreveBasla_DevamEt_Click(View v) {
        if (chekInternet()) {
            try {
                getServerGorevBilgileri();
            } catch (Exception ex) {
                Functions.HataEkle(ex, "M16_GoreveBasla", "Göreve Başla veya devam et deyince oluşan hatadır.", M16_GorevDetayi.this);
            }

        } else {
            getLocalGorevBilgileri();
        }
    }
    /**
     * The selected person is cleared first, so the assignment screen opens with nobody chosen
     * instead of a person left over from an earlier visit.
     */
    public void btn_GoreviAta_Click(View v) {
        Project.islemYapilanPersonel =null;
        yeniActiviteyeGec(new Intent(M16_GorevDetayi.this, M16_GorevAta.class));
    }
    /**
     * Offline path. Only a task whose status is already Başlandı opens the steps screen, which
     * then relies on the data saved locally by an earlier online start. A planned task gets a
     * toast saying a task cannot start without internet. Any exception is logged.
     */
    public void getLocalGorevBilgileri() {
        try {
            M16_GorevSurrogate gorev = (M16_GorevSurrogate) Project.islemYapilanGorev;
            if (gorev.getAktiviteDurumID() == Enums.M16_AktiviteDurumlari.Başlandı.getValue()) {
                yeniActiviteyeGec(new Intent(M16_GorevDetayi.this, M16_GorevAdimlari.class));
            } else {
                showToast(getString(R.string.internetbaglantisiolmadangorevbaslayamaz));
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, "M16_GorevDetayı_getLocalGorevBilgileri", "", M16_GorevDetayi.this);
        }
    }

    /**
     * Changes the shared task before sending it. The status becomes Başlandı and the start time
     * becomes now, and both changes stay on Project.islemYapilanGorev whatever the server answers.
     * The progress dialog shown at the end is dismissed only in onResponseData branches that reach
     * a dismissProgress call.
     */
    public void getServerGorevBilgileri() {
        try {
            M16_GorevSurrogate gorev = (M16_GorevSurrogate) Project.islemYapilanGorev;
            gorev.setAktiviteDurumID(Enums.M16_AktiviteDurumlari.Başlandı.getValue());
            // The start time is formatted as day, month, year, hour, minute and second by
            // BaseDate, and it is serialized into the JSON on the next line, so it must be set
            // before toJson.
            gorev.setBaslamaSaatiText(new BaseDate().getGunAyYilSaatDakikaSaniye());
            String jsonValue = gorev.toJson();
            Map<String, String> myData = new HashMap<String, String>();
            WcfQeryTag wcfQueryTag = new WcfQeryTag();
            // Needs a logged-in user in Project.AktifKullanici. The id is sent as a decimal
            // string.
            myData.put("PersonelID", Integer.toString(Project.AktifKullanici.getPersonelId()));
            // Device identity entries are merged into the same map. Because "Gorev" is put
            // afterwards, it wins over any entry with that key coming from the device map.
            myData.putAll(Functions.getCihazKimligi(this));
            myData.put("Gorev", jsonValue);
            // The short form of the service name is stored as the query tag, and onResponseData
            // compares CurrentResponse.queryTag against that same short form to recognise this
            // reply.
            wcfQueryTag.queryTag = Enums.ServisBilgileri.M16_GET_GOREV_AKTIVITESI.toShortString();
            getData(1, Enums.ServisBilgileri.M16_GET_GOREV_AKTIVITESI.toString(), myData, wcfQueryTag);
            showProgress(getString(R.string.gorev_hazirlaniyor));
        } catch (Exception ex) {
            Functions.HataEkle(ex, "M16_GorevDetayı_getServerGorevBilgileri", "", M16_GorevDetayi.this);
        }
    }

    /**
     * Handles only the task-activity reply, and any other tag is ignored. The parsed task picks
     * one of four outcomes. If it is null, a system-error toast is shown. If it is not marked
     * sent, the server's Aciklama is shown. If GorevID is above 0, everything is saved and merged
     * and the steps screen opens. If GorevID is 0 or less, the path described further down is
     * taken.
     */
    @Override
    protected void onResponseData(WcfQeryTag q) {
        if (CurrentResponse.queryTag == Enums.ServisBilgileri.M16_GET_GOREV_AKTIVITESI.toShortString()) {
            try {
                M16_GorevSurrogate gorev = JsonOperation.deserialize(CurrentResponse.queryResponse, M16_GorevSurrogate.class);
                if (gorev != null) {
                    if (gorev.isSended()) {
                        if (gorev.getGorevID() > 0) {
                            // The task row is created when the reply carries LocalID 0 and updated
                            // otherwise, so the reply's LocalID decides between insert and update.
                            Project.dmM16Gorev = getHelper().getM16Gorev();
                            if(gorev.getLocalID()==0)
                            {
                                Project.dmM16Gorev.create(gorev);
                            }
                            else
                                Project.dmM16Gorev.update(gorev);


                            // Server values are copied onto the existing shared object instead of
                            // replacing it. LocalID and NesneBilgileri are not among the copied
                            // fields, so the shared task keeps its own values for those.
                            M16_GorevSurrogate _islemYapilanGorev = (M16_GorevSurrogate) Project.islemYapilanGorev;
                            _islemYapilanGorev.setGorevID(gorev.getGorevID());
                            _islemYapilanGorev.setAnaGorevID(gorev.getAnaGorevID());
                            _islemYapilanGorev.setGorevTarihiText(gorev.getGorevTarihiText());
                            _islemYapilanGorev.setAtayanPersonelID(gorev.getAtayanPersonelID());
                            _islemYapilanGorev.setAtayanPersonel(gorev.getAtayanPersonel());
                            _islemYapilanGorev.setAtananPersonelID(gorev.getAtananPersonelID());
                            _islemYapilanGorev.setAtananPersonel(gorev.getAtananPersonel());
                            _islemYapilanGorev.setCihazID(gorev.getCihazID());
                            _islemYapilanGorev.setCihazAdi(gorev.getCihazAdi());
                            _islemYapilanGorev.setCihazKimligi(gorev.getCihazKimligi());
                            _islemYapilanGorev.setGorevTurID(gorev.getGorevTurID());
                            _islemYapilanGorev.setGorevTuru(gorev.getGorevTuru());
                            _islemYapilanGorev.setUygunsuzluk(gorev.isUygunsuzluk());
                            _islemYapilanGorev.setCihazaTanimla(gorev.isCihazaTanimla());
                            _islemYapilanGorev.setUygunsuzlukGirisiYapilmayacak(gorev.isUygunsuzlukGirisiYapilmayacak());
                            _islemYapilanGorev.setBolumNesneGrubuKullan(gorev.isBolumNesneGrubuKullan());
                            _islemYapilanGorev.setGorev(gorev.getGorev());
                            _islemYapilanGorev.setGorevDurumID(gorev.getGorevDurumID());
                            _islemYapilanGorev.setGorevDurumu(gorev.getGorevDurumu());
                            _islemYapilanGorev.setTesisID(gorev.getTesisID());
                            _islemYapilanGorev.setTesisAdi(gorev.getTesisAdi());
                            _islemYapilanGorev.setTekrarPeriyodu(gorev.getTekrarPeriyodu());
                            _islemYapilanGorev.setAktiviteID(gorev.getAktiviteID());
                            _islemYapilanGorev.setAktiviteDurumID(gorev.getAktiviteDurumID());
                            _islemYapilanGorev.setAktiviteDurumu(gorev.getAktiviteDurumu());
                            _islemYapilanGorev.setBaslamaSaatiText(gorev.getBaslamaSaatiText());
                            _islemYapilanGorev.setBitisSaatiText(gorev.getBitisSaatiText());
                            _islemYapilanGorev.setGorevAdimlari(gorev.getGorevAdimlari());
                            _islemYapilanGorev.setGorevTurleri(gorev.getGorevTurleri());
                            _islemYapilanGorev.setGorevDosyalari(gorev.getGorevDosyalari());
                            _islemYapilanGorev.setNesneler(gorev.getNesneler());
                            _islemYapilanGorev.setPersoneller(gorev.getPersoneller());
                            Project.islemYapilanGorev = _islemYapilanGorev;
                            // Merges steps by AktiviteAdimID. A stored step that matches a server
                            // step passes on its LocalID and the user's progress (Aciklama, step
                            // status, scan time), so local work survives the refresh. A stored
                            // step with no match is deleted. For example, with stored steps 5 and
                            // 7 and server steps 5 and 9: step 5 keeps its local row and status,
                            // step 7 is deleted, and step 9 has LocalID 0 and is created in the
                            // loop further down.
                            if (gorev.getGorevAdimlari() != null) {
                                if (gorev.getGorevAdimlari().size() > 0) {
                                    Project.dmM16GorevAdimi = getHelper().getM16GorevAdimi();
                                    Project.dmM16GorevAdimiNesneGrubu = getHelper().getM16GorevAdimiNesneGrubu();
                                    // All stored object groups, across every step, are read once
                                    // here and used for every comparison below. Rows deleted
                                    // during the loop are still present in this list.
                                    List<M16_GorevAdimNesneGrubuSurrogate> gorevAdimNesneGruplari = Project.dmM16GorevAdimiNesneGrubu.queryForAll();
                                    for (M16_GorevAdimiSurrogate dbGorevAdim : gorev.getDBGorevAdimlari()) {
                                        boolean silinecek = true;
                                        for (M16_GorevAdimiSurrogate gorevAdimi : gorev.getGorevAdimlari()) {
                                            if (gorevAdimi.getAktiviteAdimID() == dbGorevAdim.getAktiviteAdimID()) {
                                                gorevAdimi.setLocalID(dbGorevAdim.getLocalID());
                                                gorevAdimi.setAciklama(dbGorevAdim.getAciklama());
                                                gorevAdimi.setAktiviteAdimDurumID(dbGorevAdim.getAktiviteAdimDurumID());
                                                gorevAdimi.setAktiviteAdimDurumu(dbGorevAdim.getAktiviteAdimDurumu());
                                                gorevAdimi.setOkutmaSaatiText(dbGorevAdim.getOkutmaSaatiText());
                                                silinecek = false;
                                            }
                                            // For each server step that has groups, every stored
                                            // group is matched by AktiviteAdimNesneGruplariID, and
                                            // on a match it passes on its LocalID, Aciklama and
                                            // status. An unmatched stored group is deleted only
                                            // when its AktiviteAdimID equals this step's, so
                                            // groups of other steps are not removed here. This
                                            // block sits inside the loop over stored steps and
                                            // runs once for each of them.
                                            if (gorevAdimi.getGorevAdimNesneGruplari() != null && gorevAdimi.getGorevAdimNesneGruplari().size() > 0) {
                                                for (M16_GorevAdimNesneGrubuSurrogate dbGorevAdimNesneGrubu : gorevAdimNesneGruplari) {
                                                    boolean silinecek2 = true;
                                                    for (M16_GorevAdimNesneGrubuSurrogate nesneGrubu : gorevAdimi.getGorevAdimNesneGruplari()) {
                                                        if (nesneGrubu.getAktiviteAdimNesneGruplariID() == dbGorevAdimNesneGrubu.getAktiviteAdimNesneGruplariID()) {
                                                            nesneGrubu.setLocalID(dbGorevAdimNesneGrubu.getLocalID());
                                                            nesneGrubu.setAciklama(dbGorevAdimNesneGrubu.getAciklama());
                                                            nesneGrubu.setAktiviteAdimNesneGruplariDurumID(dbGorevAdimNesneGrubu.getAktiviteAdimNesneGruplariDurumID());
                                                            nesneGrubu.setAktiviteAdimNesneGruplariDurumu(dbGorevAdimNesneGrubu.getAktiviteAdimNesneGruplariDurumu());
                                                            silinecek2 = false;
                                                        }
                                                    }
                                                    if (silinecek2) {
                                                        if (gorevAdimi.getAktiviteAdimID() == dbGorevAdimNesneGrubu.getAktiviteAdimID()) {
                                                            Project.dmM16GorevAdimiNesneGrubu.delete(dbGorevAdimNesneGrubu);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // A stored step absent from the reply is deleted, together
                                        // with the groups held on that stored object.
                                        if (silinecek) {
                                            Project.dmM16GorevAdimi.delete(dbGorevAdim);
                                            if (dbGorevAdim.getGorevAdimNesneGruplari() != null) {
                                                for (M16_GorevAdimNesneGrubuSurrogate dbGrubu : dbGorevAdim.getGorevAdimNesneGruplari()) {
                                                    Project.dmM16GorevAdimiNesneGrubu.delete(dbGrubu);
                                                }
                                            }
                                        }
                                    }
                                    // Only entries still at LocalID 0, meaning those that matched
                                    // nothing stored, are inserted. Matched steps and groups
                                    // already have rows and are not written again here.
                                    for (M16_GorevAdimiSurrogate surrogate : gorev.getGorevAdimlari()) {
                                        if (surrogate.getLocalID() == 0)
                                            Project.dmM16GorevAdimi.create(surrogate);
                                        // getGorevAdimNesneGruplari is checked for null here, as
                                        // in the merge loop above.
                                        if (surrogate.getGorevAdimNesneGruplari() != null) {
                                            for (M16_GorevAdimNesneGrubuSurrogate item : surrogate.getGorevAdimNesneGruplari()) {
                                                if (item.getLocalID() == 0)
                                                    Project.dmM16GorevAdimiNesneGrubu.create(item);
                                            }
                                        }
                                        // After saving, the step's group list and then the reply's
                                        // step list are replaced with empty lists.
                                        surrogate.setGorevAdimNesneGruplari(new ArrayList<M16_GorevAdimNesneGrubuSurrogate>());
                                    }
                                    gorev.setGorevAdimlari(new ArrayList<M16_GorevAdimiSurrogate>());
                                }
                            }
                            // Objects are matched by NesneID. A match passes on the LocalID and
                            // the stored name, group and task-type fields, and only unmatched
                            // objects are created. Unlike steps, stored objects missing from the
                            // reply are not deleted.
                            if (gorev.getNesneler() != null) {
                                if (gorev.getNesneler().size() > 0) {
                                    Project.dmM16Nesne = getHelper().getM16Nesne();
                                    List<M16_NesneSurrogate> dbNesneler = Project.dmM16Nesne.queryForAll();
                                    for (M16_NesneSurrogate nesne : gorev.getNesneler()) {
                                        for (M16_NesneSurrogate dbNesne : dbNesneler) {
                                            if (nesne.getNesneID() == dbNesne.getNesneID()) {
                                                nesne.setLocalID(dbNesne.getLocalID());
                                                nesne.setNesne(dbNesne.getNesne());
                                                nesne.setNesneGrubu(dbNesne.getNesneGrubu());
                                                nesne.setNesneGrupID(dbNesne.getNesneGrupID());
                                                nesne.setGorevTurID(dbNesne.getGorevTurID());
                                                nesne.setGorevTuru(dbNesne.getGorevTuru());
                                            }
                                        }
                                        if (nesne.getLocalID() == 0)
                                            Project.dmM16Nesne.create(nesne);
                                    }
                                    gorev.setNesneler(new ArrayList<M16_NesneSurrogate>());
                                }
                            }
                            // Object infos follow the same pattern keyed by NesneBilgiID. The
                            // stored text and group win on a match, new ones are created, none are
                            // deleted, and they are saved only to storage, not onto the shared
                            // task.
                            if (gorev.getNesneBilgileri() != null) {
                                if (gorev.getNesneBilgileri().size() > 0) {
                                    Project.dmM16NesneBilgisi = getHelper().getM16NesneBilgisi();
                                    List<M16_NesneBilgisiSurrogate> dBNesneBilgileri = Project.dmM16NesneBilgisi.queryForAll();
                                    for (M16_NesneBilgisiSurrogate nesneBilgisi : gorev.getNesneBilgileri()) {
                                        for (M16_NesneBilgisiSurrogate dbNesneBilgisi : dBNesneBilgileri) {
                                            if (nesneBilgisi.getNesneBilgiID() == dbNesneBilgisi.getNesneBilgiID()) {
                                                nesneBilgisi.setLocalID(dbNesneBilgisi.getLocalID());
                                                nesneBilgisi.setBilgi(dbNesneBilgisi.getBilgi());
                                                nesneBilgisi.setNesneGrupID(dbNesneBilgisi.getNesneGrupID());
                                                nesneBilgisi.setNesneGrubu(dbNesneBilgisi.getNesneGrubu());
                                            }
                                        }
                                        if (nesneBilgisi.getLocalID() == 0)
                                            Project.dmM16NesneBilgisi.create(nesneBilgisi);
                                    }
                                    gorev.setNesneBilgileri(new ArrayList<M16_NesneBilgisiSurrogate>());
                                }
                            }
                            // Task types are fully synchronised by GorevTurID. Stored types
                            // missing from the reply are deleted. Matches keep the stored LocalID,
                            // name and CihazaTanimla flag, and the rest are created.
                            if (gorev.getGorevTurleri() != null) {
                                if (gorev.getGorevTurleri().size() > 0) {
                                    Project.dmM16GorevTuru = getHelper().getM16GorevTuru();
                                    List<M16_GorevTuruSurrogate> dbGorevTurleri = Project.dmM16GorevTuru.queryForAll();
                                    for (M16_GorevTuruSurrogate dbGorevTuru : dbGorevTurleri) {
                                        boolean silinecek = true;
                                        for (M16_GorevTuruSurrogate gorevTuru : gorev.getGorevTurleri()) {
                                            if (gorevTuru.getGorevTurID() == dbGorevTuru.getGorevTurID()) {
                                                gorevTuru.setLocalID(dbGorevTuru.getLocalID());
                                                gorevTuru.setGorevTuru(dbGorevTuru.getGorevTuru());
                                                gorevTuru.setCihazaTanimla(dbGorevTuru.isCihazaTanimla());
                                                silinecek = false;
                                            }
                                        }
                                        if (silinecek)
                                            Project.dmM16GorevTuru.delete(dbGorevTuru);
                                    }
                                    for (M16_GorevTuruSurrogate gorevTuru : gorev.getGorevTurleri()) {
                                        if (gorevTuru.getLocalID() == 0)
                                            Project.dmM16GorevTuru.create(gorevTuru);
                                    }
                                    gorev.setGorevTurleri(new ArrayList<M16_GorevTuruSurrogate>());
                                }
                            }
                            // Personnel are fully synchronised by PersonelID. Only the LocalID is
                            // carried over from a stored match, stored people missing from the
                            // reply are deleted, and new ones are created.
                            if (gorev.getPersoneller() != null) {
                                if (gorev.getPersoneller().size() > 0) {
                                    Project.dmPersonel = getHelper().getPersonel();
                                    List<G_PersonellerSurrogate> dBPersoneller = Project.dmPersonel.queryForAll();
                                    for (G_PersonellerSurrogate dbPersonel : dBPersoneller) {
                                        boolean silinecek = true;
                                        for (G_PersonellerSurrogate personel : gorev.getPersoneller()) {
                                            if (personel.getPersonelID() == dbPersonel.getPersonelID()) {
                                                personel.setLocalID(dbPersonel.getLocalID());
                                                silinecek = false;
                                            }
                                        }
                                        if (silinecek)
                                            Project.dmPersonel.delete(dbPersonel);
                                    }
                                    for (G_PersonellerSurrogate personel : gorev.getPersoneller()) {
                                        if (personel.getLocalID() == 0)
                                            Project.dmPersonel.create(personel);
                                    }
                                    gorev.setPersoneller(new ArrayList<G_PersonellerSurrogate>());
                                }
                            }
                            // Example: with server files 3 and 4 and stored files 3 and 8, file 8
                            // is deleted, file 3 is left as stored, and file 4 is created if its
                            // ID is 0.
                            if (gorev.getGorevDosyalari() != null) {
                                if (gorev.getGorevDosyalari().size() > 0) {
                                    Project.dmDosya = getHelper().getDosya();
                                    List<G_DosyaSurrogate> dbDosyalar = Project.dmDosya.queryForAll();
                                    for (G_DosyaSurrogate dbDosya : dbDosyalar) {
                                        boolean silinecek = true;
                                        for (G_DosyaSurrogate gorevDosya : gorev.getGorevDosyalari()) {
                                            // Files are matched by DosyaID to decide deletion.
                                            // Creation below also skips a server file whose
                                            // DosyaID already exists in storage.
                                            if (gorevDosya.getDosyaID() == dbDosya.getDosyaID())
                                                silinecek = false;
                                        }
                                        if (silinecek)
                                            Project.dmDosya.delete(dbDosya);
                                    }
                                    for (G_DosyaSurrogate dosya : gorev.getGorevDosyalari()) {
                                        boolean kayitli = false;
                                        for (G_DosyaSurrogate dbDosya : dbDosyalar) {
                                            if (dosya.getDosyaID() == dbDosya.getDosyaID())
                                                kayitli = true;
                                        }
                                        // Creation checks getID rather than LocalID, together with
                                        // the kayitli flag computed against the list read before
                                        // the deletions.
                                        if (dosya.getID() == 0 && !kayitli)
                                            Project.dmDosya.create(dosya);
                                    }
                                    gorev.setGorevDosyalari(new ArrayList<G_DosyaSurrogate>());
                                }
                            }
                            // Reached only after every write above has finished, so the steps
                            // screen opens with the merged data already in storage.
                            dismissProgress();
                            yeniActiviteyeGec(new Intent(M16_GorevDetayi.this, M16_GorevAdimlari.class));
                        } else {
                            // A GorevID of 0 or less, with a LocalID set, is treated as a task the
                            // server no longer has. Its stored data is removed and the user goes
                            // back. When LocalID is 0, only the progress dialog is dismissed on
                            // this path.
                            if(gorev.getLocalID() != 0) {
                                dismissProgress();
                                // The shared equipment-count reference is cleared before the
                                // task's stored data is removed and the previous screen is opened.
                                Project.islemYapilanEkipmanSayimi = null;
                                Functions.KayitliGorevVerileriniSil(M16_GorevDetayi.this, gorev);
                                oncekiActiviteyeGit();
                            } else
                                dismissProgress();
                        }
                    } else {
                        // The server did not accept the request, so nothing is written to storage.
                        // The shared task still carries the Başlandı status and start time set
                        // before sending.
                        dismissProgress();
                        showToast(gorev.getAciklama());
                    }
                } else {
                    // A reply that could not be parsed into a task gets only the generic
                    // system-error toast.
                    dismissProgress();
                    showToast(getString(R.string.sistemhatasi));
                }
            } catch (Exception ex) {
                // The query tag is appended to the log key so errors from this handler can be told
                // apart by reply type.
                Functions.HataEkle(ex, "M16_GorevDetayi_onLocalResponseData" + CurrentResponse.queryTag, "", M16_GorevDetayi.this);
            }
        }
    }
}
