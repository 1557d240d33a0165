/*
 * Drives an incident-report entry screen that keeps one draft event record in the local database,
 * shows it in a form and syncs it with the server. On a first open with a connection,
 * getServerList walks a chain of lookup downloads (event types, sections, facilities), each
 * fetched only when its local table is empty. onResponseData moves the chain to its next step, and
 * the last step calls setForm to render the record. Saving runs setServerList, which posts unsent
 * events first, then their files, and returns to the previous screen once nothing is left to send.
 * The draft is shared through Project.CurrentObjectID, so setting it to 0 before getDetay runs
 * starts a new record.
 */
package android.senkron.net.application.M4_OLAYLAR;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.AbstractDateTimePickerAction;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.G_TesislerSurrogate;
import android.senkron.business.M4_Olay_Models.M4_OlayBolumleriSurrogate;
import android.senkron.business.M4_Olay_Models.M4_OlaySurrogate;
import android.senkron.business.M4_Olay_Models.M4_OlayTurleriSurrogate;
import android.senkron.business.SpinnerItem;
import android.senkron.net.application.R;
import android.senkron.net.application.Tesisler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base list activity supplies the form hooks overridden here (setForm, getForm, FormSave,
 * FormCancel, FormRefresh), the NFC and barcode callbacks, and onResponseData, which receives
 * every APIClient reply tagged with its query name.
 */
public class M4_Olaylar extends SenkronBaseListActivity {

    /**
     * Progress flags shared by the send and fetch chains so that one progress dialog can be reused
     * instead of opening a new one at each step; setList resets both once the form is built.
     */
    boolean isShowedSendProgress = false;
    boolean  isShowedGetProgress = false;
    /**
     * Cached draft record; use getDetay() so the record exists before it is read.
     */
    private M4_OlaySurrogate fOlay;
    /**
     * Lazily builds the draft. When Project.CurrentObjectID is 0 it creates a record preset with
     * the active user's facility, name and staff ID, saves it to get a local ID, and stores that
     * ID back in Project.CurrentObjectID. Otherwise it loads the record with that local ID. Later
     * calls return the same cached instance.
     */
    private M4_OlaySurrogate getDetay() {
        if(fOlay == null) {
            fOlay = new M4_OlaySurrogate();
            if (Project.CurrentObjectID == 0) {
                fOlay = new M4_OlaySurrogate();
                fOlay.setTesisID(Project.AktifKullanici.getTesisID());
                fOlay.setBildirenKisi(Project.AktifKullanici.getAdiSoyadi());
                fOlay.setPersonelID(Project.AktifKullanici.getPersonelId());
                fOlay.setMessageText("");
                fOlay.setSended(false);
                fOlay.Save(this);
                // The server ID is not known yet, so a negated local ID stands in as OlayID: local
                // ID 7 gives OlayID -7. The second Save persists it, and attached files are keyed
                // by this value until the server returns a real ID.
                fOlay.setOlayID(fOlay.getLocalID() * -1);
                fOlay.Save(this);
                // Publishing the local ID lets the screen reload the same draft after it is
                // recreated, for example on return from the facility or section pickers.
                Project.CurrentObjectID = fOlay.getLocalID();
            } else
                fOlay = fOlay.create(Project.CurrentObjectID, this);
        }
        return fOlay;
    }




    /**
     * Sets up the custom action bar and toolbar options, optionally resets the shared draft state,
     * then binds the base class's file handling to this event through MasterObjectID, BaseObjectID
     * and BaseObjectTablo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_m4_olaylar);

            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar,  null);

            TitleTextView = (TextView) ActionBarView.findViewById( R.id.title_text );
            FileCountTextView  = (TextView) ActionBarView.findViewById( R.id.title_PhotoCounter );

            setHeaderView(ActionBarView);

            TitleTextView.setText(getString(R.string.title_activity_m4_olaylar));

            setDetailActivityToolBarIcons();

            isRefreshIcon = true;
            isRefreshMenuItem = true;
            isSettingsMenuItem =true;
            isBarcodeIcon = true;
            isBarcodeMenuItem = true;

            // The first-run extra must be handled before getDetay() below: clearing
            // CurrentObjectID here is what makes getDetay create a fresh record instead of
            // reloading the previous one.
            Bundle extras = getIntent().getExtras();
            if(extras != null)
                if(extras.getBoolean(M4_Olaylar.EXTRA_KEY_ILKCALISTIRMAMI)) {
                    isFirstOpen = true;
                    Project.CurrentObjectID = 0;
                    Project.islemYapilanTesis =null;
                }

            // MasterObjectID is the OlayID, which is still negative for a draft not yet sent;
            // files added through the base class are attached under that value.
            MasterObjectID = getDetay().getOlayID();
            BaseObjectID = getDetay().getLocalID();
            BaseObjectTablo =  Enums.DosyaTablosuOrtakKodlar.OLAYNESNESI.toString();

        }catch(Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName()+"_onCreate","Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    /**
     * On a first open with a connection and a logged-in user, the lookup chain runs first; it
     * clears isFirstOpen and calls setForm again, which then takes the else branch and fills the
     * fields.
     */
    @Override
    public void setForm() {
        try {
            super.setForm();

            // Without a connection, or without an active user, the form is filled from whatever is
            // already stored locally.
            if (isFirstOpen && chekInternet() && Project.AktifKullanici != null) {
                getServerList();
            } else {
                EditText olay_saati_text = (EditText) findViewById(R.id.activity_M4_Olaylar_olay_saati_text);
                EditText tesis_text = (EditText) findViewById(R.id.activity_M4_Olaylar_tesis_text);
                EditText bildiren_kisi_text = (EditText) findViewById(R.id.activity_M4_Olaylar_bildiren_kisi_text);
                EditText lokasyon_text = (EditText) findViewById(R.id.activity_M4_Olaylar_lokasyon_text);
                EditText acikalama_text = (EditText) findViewById(R.id.activity_M4_Olaylar_acikalama_text);


                // A facility waiting in Project.islemYapilanTesis takes priority over the stored
                // one. It is written to the record, marked unsent and cleared, so it is applied
                // only once.
                if (Project.islemYapilanTesis != null) {
                    G_TesislerSurrogate s = (G_TesislerSurrogate)Project.islemYapilanTesis;
                    getDetay().setTesisID(s.getTesisID());
                    tesis_text.setText(s.getTesisAdi());
                    getDetay().setSended(false);
                    getDetay().Save(this);
                    Project.islemYapilanTesis = null;
                } else if (getDetay().getTesisID() > 0) {
                    // With no pending facility, the name is looked up from the local facilities
                    // table; the field stays empty if the ID is not found there.
                    G_TesislerSurrogate s = new G_TesislerSurrogate().createForID(getDetay().getTesisID(), this);
                    if (s != null && s.getTesisID() > 0) tesis_text.setText(s.getTesisAdi());
                }

                olay_saati_text.setText(getDetay().getOlaySaatiText());
                bildiren_kisi_text.setText(getDetay().getBildirenKisi());
                lokasyon_text.setText(getDetay().getLokasyon());
                acikalama_text.setText(getDetay().getAciklama());

                setFileCount();
                setList();
            }
        }catch(Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName()+"_setForm","Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    /**
     * Fills the event-type spinner from the types stored for the record's facility, then selects
     * the record's current type. It also closes the progress dialog, because it ends both the
     * fetch chain and the offline paths.
     */
    private void setList() {
        try {
            dismissProgress();
            Spinner spinner = (Spinner) findViewById(R.id.activity_M4_Olaylar_olay_turu_spinner);
            List<M4_OlayTurleriSurrogate> list = new M4_OlayTurleriSurrogate().getList(getDetay().getTesisID(), this);
            List<SpinnerItem> SpinnerState = new ArrayList<SpinnerItem>();
            for (M4_OlayTurleriSurrogate item: list)
                SpinnerState.add(new SpinnerItem(item.getOlayTurID(), item.getOlayTuru()));

            // When the facility has exactly one event type, it is chosen automatically and saved,
            // so the user does not have to pick it.
            if(list.size() == 1) for(M4_OlayTurleriSurrogate s : list){getDetay().setOlayTurID(s.getOlayTurID());getDetay().Save(this);}

            Functions.spinFill(this,spinner, SpinnerState, getString(R.string.olayTuruSeciniz));
            // An OlayTurID of 0 means no type chosen; the spinner then stays on the prompt entry
            // added by spinFill.
            if (getDetay().getOlayTurID() != 0)
                Functions.SpinSel(spinner, getDetay().getOlayTurID());
            isShowedSendProgress = false;
            isShowedGetProgress = false;
        }catch(Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName()+"_setList","Ekran hazırlanırken oluşan hatadır.", this);
        }
    }

    /**
     * Forces the lookup chain to run again and drops any pending facility choice before the base
     * refresh runs.
     */
    @Override
    protected void FormRefresh() {
        isFirstOpen=true;
        Project.islemYapilanTesis=null;
        getServerList();
        super.FormRefresh();
    }

    /**
     * Copies the form fields and spinner choice into the draft, marks it unsent and saves it.
     * Returns false only if reading or saving throws, and callers check this before saving or
     * leaving the screen.
     */
    @Override
    protected boolean getForm() {
        try {
            // Controller'lar
            EditText olay_saati_text = (EditText) findViewById(R.id.activity_M4_Olaylar_olay_saati_text);
            EditText bildiren_kisi_text = (EditText) findViewById(R.id.activity_M4_Olaylar_bildiren_kisi_text);
            EditText lokasyon_text = (EditText) findViewById(R.id.activity_M4_Olaylar_lokasyon_text);
            EditText acikalama_text = (EditText) findViewById(R.id.activity_M4_Olaylar_acikalama_text);
            Spinner spinner = (Spinner) findViewById(R.id.activity_M4_Olaylar_olay_turu_spinner);

            getDetay().setOlaySaatiText(olay_saati_text.getText().toString());
            getDetay().setBildirenKisi(bildiren_kisi_text.getText().toString());
            getDetay().setLokasyon(lokasyon_text.getText().toString());
            getDetay().setAciklama(acikalama_text.getText().toString());

            SpinnerItem siOlayTuru = (SpinnerItem)spinner.getSelectedItem();
            // Resetting to 0 first means a prompt entry with an ID of 0 or below, or a null
            // selection that throws in the inner try, leaves the record with no type, which
            // FormSave then rejects.
            getDetay().setOlayTurID(0);
            try {
                if (siOlayTuru.ID > 0)
                    getDetay().setOlayTurID(siOlayTuru.ID);
            } catch (Exception ex) {
                Functions.HataEkle(ex, this.getClass().getName()+"_getForm_siOlayTuru.ID", "", this);
            }
            // Any edit makes the record pending again, so the next setServerList call will upload
            // it.
            getDetay().setSended(false);
            getDetay().Save(this);
            return true;
        }catch(Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName()+"_getForm", "", this);
            return false;
        }
    }

    /**
     * Saves the form, then starts the upload only when an event type is chosen; otherwise a prompt
     * toast is shown and nothing is sent.
     */
    @Override
    protected void FormSave() {

        try {
            // isSended was just set to false by getForm, so in practice this check passes whenever
            // getForm succeeds.
            if (getForm() && !getDetay().isSended()) {
                if(getDetay().getOlayTurID() == 0)
                    showToast(getString(R.string.olayTuruSeciniz));
                else
                    setServerList();
            }
        }catch(Exception ex) {
            showToast(getString(R.string.kaydetme_basarisiz));
            Functions.HataEkle(ex, this.getClass().getName()+"_FormSave", "", this);
        }
    }

    /**
     * Discards the draft: deletes every file stored under its OlayID in this table, deletes the
     * record itself, and clears the shared draft state so the next open starts empty.
     */
    @Override
    protected boolean FormCancel() {
        try {
            isFirstOpen=true;
            // Files are found by the event's OlayID, the same key used by the base class through
            // MasterObjectID.
            List<G_DosyaSurrogate> dosyalar = new G_DosyaSurrogate().getList(getDetay().getOlayID(), BaseObjectTablo, this);
            for ( G_DosyaSurrogate dosya : dosyalar) {
                dosya.Delete(this);
            }
            getDetay().Delete(this);
            Project.CurrentObjectID = 0;
            Project.islemYapilanTesis =null;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName()+"_FormCancel", "", this);
            return false;
        }
        return super.FormCancel();
    }

    /**
     * The back key does not close the screen directly. It opens a confirmation dialog, and the
     * answer arrives in buttonClick.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK )) {
            showAlert(getString(R.string.uyari), getString(R.string.olayi_kaydetmeden_cikmak_istediginize_eminmisiniz), getString(R.string.hayir), getString(R.string.evet), true);
        }
        // Returning false for every key, including back, leaves leaving the screen to the dialog.
        return false;
    }

    /**
     * Button code 2 from the confirmation dialog discards the draft through FormCancel; any other
     * code is ignored.
     */
    @Override
    public void buttonClick(int button) {
        switch (button) {
            case 2:
                FormCancel();
                break;
        }
    }

    /**
     * Runs the base photo handling, then marks the event unsent so the new attachment is included
     * in the next upload.
     */
    @Override
    protected void FormAddPhoto() {
        try {
            super.FormAddPhoto();
            getDetay().setSended(false);
            getDetay().Save(this);
        }catch(Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName()+"_FormAddPhoto", "", this);
        }
    }

    /**
     * Looks up the scanned NFC tag among the sections of the record's current facility. A match
     * sets facility, section and location text, saves the record and redraws the form. An
     * unmatched tag changes nothing.
     */
    @Override
    public void nfcOkundu(String okunanVeri) {
        dismissProgress();
        try {
            List<M4_OlayBolumleriSurrogate> bolumler = new M4_OlayBolumleriSurrogate().getList(getDetay().getTesisID(), this);
            if (bolumler != null && bolumler.size() > 0) {
                for (M4_OlayBolumleriSurrogate bolum : bolumler) {
                    // The loop does not stop at a match, so if several sections share a number,
                    // each one is applied in turn and the last one wins.
                    if (okunanVeri.equals(bolum.getBolumNo())) {
                        getDetay().setTesisID(bolum.getTesisID());
                        getDetay().setBolumID(bolum.getBolumID());
                        getDetay().setLokasyon(bolum.getBolumAdi());
                        getDetay().setSended(false);
                        getDetay().Save(this);
                        setForm();
                    }
                }
            }
        }catch (Exception ex){
            Functions.HataEkle(ex, this.getClass().getName()+".nfcOkundu", okunanVeri + " " + getString(R.string.etiket_no_ile_bolum_bulunamadi), this);
        }
    }

    /**
     * Same lookup as nfcOkundu, but it searches the sections of all facilities, so scanning a
     * barcode can move the record to another facility.
     */
    @Override
    public void BarkodOkundu(String okunanVeri) {
        dismissProgress();
        try {
            List<M4_OlayBolumleriSurrogate> bolumler = new M4_OlayBolumleriSurrogate().getList(this);
            if (bolumler != null && bolumler.size() > 0) {
                for (M4_OlayBolumleriSurrogate bolum : bolumler) {
                    if (okunanVeri.equals(bolum.getBolumNo())) {
                        getDetay().setTesisID(bolum.getTesisID());
                        getDetay().setBolumID(bolum.getBolumID());
                        getDetay().setLokasyon(bolum.getBolumAdi());
                        getDetay().setSended(false);
                        getDetay().Save(this);
                        setForm();
                    }
                }
            }
        }catch (Exception ex){
            Functions.HataEkle(ex, this.getClass().getName()+".BarkodOkundu", okunanVeri + " " + getString(R.string.etiket_no_ile_bolum_bulunamadi), this);
        }
    }


    /**
     * Verilerin sunucuya Gönderildiği Metod
     */
    private void setServerList() { setServerList(0); }
    /**
     * Upload state machine. Status 0 sends unsent events; status 1 skips events and sends unsent
     * files; status 3 or higher skips both. When the chosen stage has nothing to send, it falls
     * through to the next stage. Example: status 0 with no pending events but two pending files
     * posts the files. Each server reply calls back with the next status, and the last stage
     * closes the screen.
     */
    public void setServerList(int Status) {
        if(chekInternet()) {
            try {
                if(!isShowedSendProgress) {
                    showProgress(getString(R.string.veriler_gonderiliyor));
                    isShowedGetProgress = false;
                }

                List<M4_OlaySurrogate> olaylar = new M4_OlaySurrogate().getServerList(this);

                // Status 0 with pending events posts every pending event, not only the one on
                // screen, together with the FMC token.
                if (Status < 1 && olaylar.size() > 0) {
                    String JsonString = new Gson().toJson(olaylar);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("q1", Project.FMCToken);
                    params.put("q2", JsonString);
                    APIClient.getInstance().Post_M4_SetOlaylar(this, params);
                } else {  // Sunucuya gidecek bir olay yok öncelikli olarak

                    List<G_DosyaSurrogate> g_dosyalar = new G_DosyaSurrogate().getServerList(BaseObjectTablo, this);

                    // Status 1 reaches here and posts pending files of this table when there are
                    // any; status 3 or an empty list ends the sync.
                    if (Status < 2 && g_dosyalar.size() > 0) {
                        String JsonString = new Gson().toJson(g_dosyalar);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("q1", Project.FMCToken);
                        params.put("q2", JsonString);
                        APIClient.getInstance().Post_M4_SetOlayDosyalari(this, params);
                    } else {  // Sunucuya gidecek bir olay veya olay dosyası yok ise önceki ekrana dön
                        // Nothing is left to upload, so the dialog closes and the screen returns
                        // to the previous activity.
                        dismissProgress();
                        oncekiActiviteyeGit();
                    }
                }
            } catch (Exception ex) {
                Functions.HataEkle(ex, this.getClass().getName()+"_setServerList", "Kayıtları sunucuya gönderirken oluşan hatadır.", this);
            }
        }else {
            // Offline, nothing is sent; the record is already saved locally, and only the spinner
            // is rebuilt.
            setList();
        }
    }


    /**
     * verilerin server dan getirildiği metod
     */
    public void getServerList() { getServerList(1); }
    /**
     * Lookup download chain: 1 event types, 2 sections, 3 facilities, then any other value
     * finishes by building the form. Each step requests data from the server only when its local
     * table is empty and otherwise calls the next step directly. Example: types cached, sections
     * empty gives 1 → 2 → request sections, and the reply handler then resumes at 3.
     */
    public void getServerList(int Status) {
        if(chekInternet()) {
            try {
                // A send progress dialog left open is closed first, so the list-loading message
                // can replace it.
                if(isShowedSendProgress) {
                    dismissProgress();
                    isShowedSendProgress = false;
                }

                if(!isShowedGetProgress) showProgress(getString(R.string.listeyukleniyor));
                if(Status == 1) { //Olay Türleri
                    List<M4_OlayTurleriSurrogate> olayturleri = new M4_OlayTurleriSurrogate().getList(this);
                    if(olayturleri.size()==0){ //data içinde kayıt yok ise sunucudan getir
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("q", Project.FMCToken);
                        APIClient.getInstance().Post_M4_GetOlayTurleri(this, params);
                    }else{
                        getServerList(2);
                    }

                }else if (Status == 2) { // Bölümler
                    List<M4_OlayBolumleriSurrogate> bolumler = new M4_OlayBolumleriSurrogate().getList(this);
                    if(bolumler.size()==0){ //data içinde kayıt yok ise sunucudan getir
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("q", Project.FMCToken);
                        APIClient.getInstance().Post_M4_GetBolumler(this, params);
                    }else{
                        getServerList(3);
                    }
                }else if (Status == 3) { // Tesisler
                    List<G_TesislerSurrogate> tesisler = new G_TesislerSurrogate().getList(this);
                    if(tesisler.size()==0){ //data içinde kayıt yok ise sunucudan getir
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("q", Project.FMCToken);
                        APIClient.getInstance().Post_G_GetTesisler(this, params);
                    }else{
                        getServerList(0);
                    }
                }else {
                    // The end of the chain clears isFirstOpen before calling setForm; otherwise
                    // setForm would start the chain again.
                    isFirstOpen = false;
                    setForm();
                }

            } catch (Exception ex) {
                Functions.HataEkle(ex, this.getClass().getName()+"_.getServerList", "Kayıtları sunucudan alırken oluşan hatadır.", this);
            }
        }else {
            // Offline, the chain is skipped and the spinner is built from local data.
            isFirstOpen = false;
            setList();
        }
    }

    /**
     * Handles every server reply by its tag and moves the lookup or upload chain to its next step.
     * A reply containing "timed out" returns early, so the chain stops there and its progress
     * dialog is not closed here.
     */
    @Override
    protected void onResponseData(WcfQeryTag response) {
        super.onResponseData(response);
        if(response.queryResponse.contains("timed out")){return;}
        if(response.queryTag.equals("Post_M4_GetOlayTurleri")) {
            try {
                List<M4_OlayTurleriSurrogate> list = (List<M4_OlayTurleriSurrogate>)JsonOperation.deserialize(response.queryResponse,new TypeToken<List<M4_OlayTurleriSurrogate>>(){}.getType());

                if(list != null) {
                    // Only a non-null list reaches this point, so a failed parse never empties the
                    // table. Items not marked isSended are not stored; their message text is kept
                    // instead, and only the last non-empty message is shown.
                    new M4_OlayTurleriSurrogate().clearTable(this); // Sunucu bize tamamen listeyi liste olarak yolladığı için insert etmeden önce tabloyu temizliyoruz.
                    if(list.size() > 0) {
                        String ms=""; // Mesaj olup olmadığını kontrol etmek için konuldu
                        for (M4_OlayTurleriSurrogate item : list) {
                            if(item.isSended())
                                item.Save(this);
                            else
                                ms = item.getMessageText();
                        }
                        if(!Functions.isStringNullOrEmpty(ms))
                            showToast(ms);
                    }
                }else {
                    showToast(getString(R.string.sunucuVeriIletisimHatasi));
                }

            }catch (Exception ex) {
                Functions.HataEkle(ex, this.getClass().getName()+"__onResponseData_"+response.queryTag, response.queryResponse, this);
            }
            // This runs after the catch, so the chain moves on to sections even when parsing or
            // saving failed.
            isFirstOpen = false;
            getServerList(2);

        }else if(response.queryTag.equals("Post_M4_GetBolumler")) {
            try {
                List<M4_OlayBolumleriSurrogate> list = (List<M4_OlayBolumleriSurrogate>)JsonOperation.deserialize(response.queryResponse,new TypeToken<List<M4_OlayBolumleriSurrogate>>(){}.getType());

                if(list != null) {
                    new M4_OlayBolumleriSurrogate().clearTable(this); // Sunucu bize tamamen listeyi liste olarak yolladığı için insert etmeden önce tabloyu temizliyoruz.
                    if(list.size() > 0) {
                        String ms=""; // Mesaj olup olmadığını kontrol etmek için konuldu
                        for (M4_OlayBolumleriSurrogate item : list) {
                            if(item.isSended())
                                item.Save(this);
                            else
                                ms = item.getMessageText();
                        }
                        if(!Functions.isStringNullOrEmpty(ms))
                            showToast(ms);
                    }
                }else {
                    showToast(getString(R.string.sunucuVeriIletisimHatasi));
                }


            }catch (Exception ex) {
                Functions.HataEkle(ex, this.getClass().getName()+"__onResponseData_"+response.queryTag, response.queryResponse, this);
            }
            isFirstOpen = false;
            getServerList(3);

        }else if(response.queryTag.equals("Post_G_GetTesisler")) {
            try {
                List<G_TesislerSurrogate> list = (List<G_TesislerSurrogate>)JsonOperation.deserialize(response.queryResponse,new TypeToken<List<G_TesislerSurrogate>>(){}.getType());
                if(list != null) {
                    new G_TesislerSurrogate().clearTable(this); // Sunucu bize tamamen listeyi liste olarak yolladığı için insert etmeden önce tabloyu temizliyoruz.
                    if(list.size() > 0) {
                        String ms=""; // Mesaj olup olmadığını kontrol etmek için konuldu
                        for (G_TesislerSurrogate item : list){
                            if(item.isSended())
                                item.Save(this);
                            else
                                ms = item.getMessageText();
                        }
                        if(!Functions.isStringNullOrEmpty(ms))
                            showToast(ms);
                    }
                }else {
                    showToast(getString(R.string.sunucuVeriIletisimHatasi));
                }

            }catch (Exception ex) {
                Functions.HataEkle(ex, this.getClass().getName()+"__onResponseData_"+response.queryTag, response.queryResponse, this);
            }
            isFirstOpen = false;
            getServerList(0);

        }else if(response.queryTag.equals("Post_M4_SetOlaylar")) {
            try {
                // Each returned event carries the LocalID it was sent with, plus the server's
                // OlayID when it was accepted (isSended true).
                List<M4_OlaySurrogate> list = (List<M4_OlaySurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M4_OlaySurrogate>>() {
                }.getType());
                if (list != null) {
                    M4_OlaySurrogate OlayLocal = new M4_OlaySurrogate();

                    // clearTableValues and the fresh getList both run before matching, so local
                    // events are compared against the table as it stands after that call.
                    OlayLocal.clearTableValues(this);

                    List<M4_OlaySurrogate> OlaySurrogationList = OlayLocal.getList(this);
                    if (list.size() > 0) {
                        String ms = ""; // Mesaj olup olmadığını kontrol etmek için konuldu
                        for (M4_OlaySurrogate item : list) {
                            for (M4_OlaySurrogate olayLocal : OlaySurrogationList) {
                                // A match needs both server acceptance and the same LocalID.
                                // Example: local LocalID 7 with OlayID -7 and a reply of LocalID
                                // 7, OlayID 1520 re-points the files keyed -7 to 1520 and stores
                                // 1520 on the event.
                                if (item.isSended() && item.getLocalID() == olayLocal.getLocalID()) {
                                    // Bu olaya ait dosyalarında alınan ID güncellensin
                                    List<G_DosyaSurrogate> g_dosyalar = new G_DosyaSurrogate().getList(olayLocal.getOlayID(), BaseObjectTablo, this);
                                    // Each file is marked unsent with its new master ID, so the
                                    // file stage that follows uploads it against the server's
                                    // event ID.
                                    for (G_DosyaSurrogate dosya : g_dosyalar) {
                                        dosya.setMasterID(item.getOlayID());
                                        dosya.setSended(false);
                                        dosya.Save(this);
                                    }
                                    olayLocal.setOlayID(item.getOlayID());
                                    olayLocal.setSended(true);
                                    olayLocal.Save(this);

                                    // The on-screen copy is a separate cached object, so its
                                    // OlayID is updated too; a later save from the form then keeps
                                    // the server ID instead of the old negative one.
                                    if (item.isSended() && item.getLocalID() == getDetay().getLocalID()) {
                                        getDetay().setOlayID(item.getOlayID());

                                    }

                                }
                            }
                            if (item.getMessageText() != null && item.getMessageText().length() > 0)
                                ms = item.getMessageText();
                        }
                        if (!Functions.isStringNullOrEmpty(ms))
                            showToast(ms);
                    }
                } else {
                    showToast(getString(R.string.sunucuVeriIletisimHatasi));
                }
                // This call is inside the try, so an exception during matching stops the upload
                // chain before the file stage.
                setServerList(1);
            } catch (Exception ex) {
                Functions.HataEkle(ex, this.getClass().getName() + "__onResponseData_" + response.queryTag, response.queryResponse, this);
            }

        }else if(response.queryTag.equals("Post_M4_SetOlayDosyalari")) {
            try {
                List<G_DosyaSurrogate> list = (List<G_DosyaSurrogate>)JsonOperation.deserialize(response.queryResponse,new TypeToken<List<G_DosyaSurrogate>>(){}.getType());
                if(list != null) {
                    G_DosyaSurrogate DosyaLocal = new G_DosyaSurrogate();

                    DosyaLocal.clearTableValues(BaseObjectTablo, this);

                    List<G_DosyaSurrogate> DosyaSurrogationList = DosyaLocal.getList(BaseObjectTablo, this);
                    if(list.size() > 0) {
                        String ms=""; // Mesaj olup olmadığını kontrol etmek için konuldu
                        for (G_DosyaSurrogate item : list) {
                            for (G_DosyaSurrogate dosyaLocal : DosyaSurrogationList ) {
                                // A file is marked sent only when the server accepted it and its
                                // LocalID matches a local file; rejected files stay pending for a
                                // later save.
                                if(item.isSended() && item.getLocalID() == dosyaLocal.getLocalID()) {
                                    // IsSended durumunu güncelleyelim, dosya tamam.
                                    dosyaLocal.setSended(true);
                                    dosyaLocal.Save(this);
                                }
                            }
                            if(item.getMessageText() != null && item.getMessageText().length()>0)
                                ms = item.getMessageText();
                        }
                        if(!Functions.isStringNullOrEmpty(ms))
                            showToast(ms);
                    }
                }else {
                    showToast(getString(R.string.sunucuVeriIletisimHatasi));
                }
                // Status 3 skips both upload stages, so setServerList closes the dialog and leaves
                // the screen.
                setServerList(3);

            }catch (Exception ex) {
                Functions.HataEkle(ex, this.getClass().getName()+"__onResponseData_"+response.queryTag, response.queryResponse, this);
            }

        }
    }

    /**
     * Diğer Metodlar
     */
    public void M4_Olaylar_Tesis_Sec_Cilck(View view) {
        // getForm saves the current edits first, because the picker screen replaces this one and
        // the form is refilled from the saved record on return.
        if(getForm()) {
            Intent intent = new Intent(getApplicationContext(), Tesisler.class);
            // The integer extra 1 is passed under the facility screen's isOffLine key.
            intent.putExtra("extra.android.senkron.net.application.Tesisler.isOffLine", 1);
            yeniActiviteyeGec(intent);
        }
    }

    public void M4_Olaylar_Lokasyon_Sec_Cilck(View view) {
        if(getForm()){
            Intent intent = new Intent (getApplicationContext(), M4_Bolumler.class) ;
            yeniActiviteyeGec(intent);
        }
    }

    public void M4_Olaylar_Olay_Saati_Sec_Cilck(View view) {
        // Opens the date-time picker keyed by the tapped view's ID; only the closing callback does
        // any work.
        tarihSaatKutusuGoster(new AbstractDateTimePickerAction(view.getId()) {

            @Override
            public void onTarihZamanKutusuKapandi(View datePickerView, Calendar secilenSaat, int id) {
                // A null calendar means nothing was picked, and the stored time is left unchanged.
                if(secilenSaat != null) {
                    BaseDate baseTarih = new BaseDate(secilenSaat);
                    ((EditText) findViewById(R.id.activity_M4_Olaylar_olay_saati_text)).setText(baseTarih.getGunAyYilSaatDakika());
                    // fOlay is used directly; it is already loaded because onCreate called
                    // getDetay. The time is stored as the same day-month-year hour-minute text
                    // shown in the field, and the record is marked unsent.
                    fOlay.setOlaySaatiText(baseTarih.getGunAyYilSaatDakika());
                    fOlay.setSended(false);
                    fOlay.Save(thisActivity);

                }
            }

            @Override
            public void tarihDegistiAction(CalendarView view, int year, int month, int dayOfMonth, int id) {
            }

            @Override
            public void zamanDegistiAction(TimePicker view, int hourOfDay, int minute, int id) {
            }
        });
    }


    /**
     * Boolean intent extra read in onCreate; when it is true, the screen discards the shared draft
     * pointer and starts a new event.
     */
    public static final String EXTRA_KEY_ILKCALISTIRMAMI = "extra.android.senkron.net.application.M4_OLAYLAR.M4_Olaylar.ilkcalistirmami";

}
