/*
 * Shows the detail rows of the equipment count held in Project.islemYapilanEkipmanSayimi and moves
 * them between the local store and the server. setForm either starts an upload chain or draws the
 * list. The chain posts pending counts, then details, then detail files; each response handler
 * saves the returned rows and calls setServerList with the next stage number, until no stage has
 * anything left to send. After the chain, getServerList either asks the server for a new count
 * when none is selected or downloads the selected count's details on first open, and setList draws
 * them with uncounted rows first. NFC or barcode scans and list taps stamp a detail and open
 * M32_EkipmanSayimDetay, while the send button marks the whole count completed.
 */
package android.senkron.net.application.M32_EKIPMAN;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Config;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.G_ProjelerSurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimDetaySurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimSurrogate_V2;
import android.senkron.net.application.M32_EKIPMAN.Navigation.M32_EkipmanSayimDetayListAdapter;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List screen for one equipment count; the count itself is shared through Project static fields
 * rather than passed in, so the caller must set Project.islemYapilanEkipmanSayimi (or a project,
 * if none) before opening it.
 */
public class M32_EkipmanSayimDetaylari extends SenkronBaseListActivity

{

//region Attributes

    //eger screen daki liste bos ise burdan sunucuya baglanir bu listeyi kontrol eder bu boolean true olur.
    public static final String EXTRA_KEY_ILKCALISTIRMAMI = "extra.android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimDetaylari.ilkcalistirmami";
    /**
     * When true, setServerList does not show its own progress dialog again; getServerList checks
     * this flag to dismiss the send progress before it shows the list-loading one.
     */
    private boolean isShowedSendProgress = false;
    /**
     * Reset to false whenever the send progress is shown; while false, getServerList shows its
     * loading progress.
     */
    private boolean isShowedGetProgress = false;
    /**
     * Set by the send button once every detail has a non-zero DurumID; at the end of the upload
     * chain a true value sends the user back instead of reloading the list.
     */
    private boolean isSuccesful = false;
    private M32_EkipmanSayimDetayListAdapter adapter;
    /**
     * Button tag of the alert shown when the server refuses to create a new count; tagButtonClick
     * uses it to leave the screen.
     */
    private String EkipmanYokTag = "EkipmanYokTag";
    /**
     * Cached count read from Project.islemYapilanEkipmanSayimi by getSayim.
     */
    private M32_EkipmanSayimSurrogate_V2 fEkipmanSayimi;

//endregion

//region Constructor&Events

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any failure while building the screen is logged through Functions.HataEkle instead of
        // crashing the activity.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_m32_ekipman_sayim_detaylari);
            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
            setHeaderView(ActionBarView);
            TitleTextView.setText(getString(R.string.title_activity_m32__ekipmanlar));
            setListActivityToolBarIcons();
            //region intent KEY
            isSearchIcon = false;
            isSearchMenuItem = false;
            isToolbarSearchIcon = false;
            isToolbarSearchMenuItem = false;
            isSortIcon = false;
            isSortMenuItem = false;
            Bundle extras = this.getIntent().getExtras();

            // The first-open flag is taken only when the extra is present and true; a missing
            // bundle leaves isFirstOpen at the base class value.
            if (extras != null&&extras.getBoolean(EXTRA_KEY_ILKCALISTIRMAMI)) {
                isFirstOpen = true;
            }
            //endregion
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_onCreate", "Ekranı hazırlarken oluşan hatadır.",this);
        }
    }

    @Override
    public void setForm() {
        try {
            super.setForm();

            // On first open with a connection and a logged-in user, pending local changes are
            // uploaded first; the list is drawn only after the upload chain finishes.
            if(isFirstOpen && chekInternet() && Project.AktifKullanici != null){
                setServerList();
            }
            else{
                setList();
            }

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_setForm", "Ekranı hazırlarken oluşan hatadır.",this);
        }
    }

//endregion

//region set Liste

    /**
     * ekran listesini basar.
     */
    private void setList()
    {
        try {
            // Any progress left over from the upload or download chain is closed before the list
            // is drawn.
            dismissProgress();

            if(Project.islemYapilanEkipmanSayimi != null) {
                TextView tvProjeKodu = (TextView) findViewById(R.id.activity_M32_EkipmanSayimDetaylari_ProjeKodu_Text);
                TextView tvProjeAdi = (TextView) findViewById(R.id.activity_M32_EkipmanSayimDetaylari_ProjeAdi_Text);
                tvProjeKodu.setText(getSayim().getProjeKodu());
                tvProjeAdi.setText(getSayim().getProjeAdi());
                // Reorders the local details so that rows with DurumID 0 come first and all other
                // rows follow in their stored order. For example, statuses [2, 0, 1, 0] are shown
                // as [0, 0, 2, 1].
                List<M32_EkipmanSayimDetaySurrogate> tempList = getDetayList();
                List<M32_EkipmanSayimDetaySurrogate> bekleyenList = new ArrayList<>();

                for (M32_EkipmanSayimDetaySurrogate detay : tempList) {
                    if (detay.getDurumID() == 0) {
                        bekleyenList.add(detay);
                    }
                }
                for (M32_EkipmanSayimDetaySurrogate detay : tempList) {
                    if (detay.getDurumID() != 0) {
                        bekleyenList.add(detay);
                    }
                }
                // When the count has no detail rows, no adapter is set, so the list view keeps
                // whatever it showed before.
                if (bekleyenList.size() > 0) {
                    // The sort is applied to tempList, and the adapter is given bekleyenList.
                    Collections.sort(tempList);
                    list = (ListView) this.findViewById(R.id.activity_M32_EkipmanSayimDetaylari_List);
                    adapter = new M32_EkipmanSayimDetayListAdapter(this, bekleyenList);
                    list.setAdapter(adapter);
                }
            }
            else if (chekInternet()) {
                // With no selected count but a connection, getServerList asks the server to create
                // a count for the current project.
                getServerList();
            }
            else {
                // With neither a count nor a connection, there is nothing to show, so the screen
                // is left.
                oncekiActiviteyeGit();
            }

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_setList", "Liste hazırlanırken oluşan hatadır.",this);
        }
    }

    /**
     * Returns the cached count and refreshes it from Project.islemYapilanEkipmanSayimi when the
     * cache is empty or still has SayimID 0. A count created on the server and stored in Project
     * is therefore picked up on the next call.
     */
    private M32_EkipmanSayimSurrogate_V2 getSayim() {
        if(fEkipmanSayimi == null|| fEkipmanSayimi.getSayimID()==0)
            fEkipmanSayimi = (M32_EkipmanSayimSurrogate_V2) Project.islemYapilanEkipmanSayimi;
        return fEkipmanSayimi;
    }

    /**
     * Reads the local detail rows of the current count; a new surrogate is used only as an
     * accessor for the local table.
     */
    private List<M32_EkipmanSayimDetaySurrogate> getDetayList() {
        return new M32_EkipmanSayimDetaySurrogate().getList(getSayim().getSayimID(), this);
    }

//endregion

//region kaydet&geriDön

    @Override
    protected void FormSave() {
        // Uploads only when the base form check passes.
        if (getForm()) {
            setServerList();
        }
    }

    @Override
    protected boolean FormCancel() {
        // Clears the shared count and detail so that the next screen does not reuse them, then
        // lets the base class handle the cancel; if clearing throws, the cancel is refused.
        try {
            Project.islemYapilanEkipmanSayimi=null;
            Project.islemYapilanEkipmanSayimDetay=null;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_FormCancel", "",this);
            return false;
        }
        return super.FormCancel();
    }

//endregion

//region alertTagClick

    @Override
    public void tagButtonClick(int dialogResultButton, String bttnTag) {

        //mother method for few purposal
        super.tagButtonClick(dialogResultButton, bttnTag);

        // The alert raised when the server refuses a new count carries this tag, so confirming it
        // leaves the screen.
        if (bttnTag.equals(EkipmanYokTag)) {
            oncekiActiviteyeGit();
        }
    }

//endregion

//region serverListMetotları

    /**
     * sunucuya kaydeder
     */
    private void setServerList() {
        // Starts the upload chain from its first stage.
        setServerList(0);
    }

    /**
     * Runs one step of a staged upload. Stage 0 sends counts, stage 1 details, and stage 2 detail
     * files, each as JSON in q2 with the token in q1. A stage with nothing to send falls through
     * to the next one in the same call. For example, with status 0, no pending counts and three
     * pending details, the details are posted at once. The response handler for each post calls
     * this method again with the next number, and status 3 always reaches the final branch.
     */
    public void setServerList(int status) {

        if(chekInternet()) {
            try {
                if (!isShowedSendProgress) {
                    showProgress(getString(R.string.veriler_gonderiliyor));
                    isShowedGetProgress = false;
                }

                M32_EkipmanSayimSurrogate_V2 sayimSurrogate=new M32_EkipmanSayimSurrogate_V2();
                // Local counts to upload; an empty list skips straight to the detail stage.
                List<M32_EkipmanSayimSurrogate_V2> fegList = sayimSurrogate.getServerList(this);

                if (status<1&& fegList.size() > 0) {
                    String objectListJson = new Gson().toJson(fegList);
                    Map<String, String> parameters = new HashMap<>();
                    parameters.put("q1", Project.FMCToken);
                    parameters.put("q2", objectListJson);
                    APIClient.getInstance().Post_M32_SetEkipmanSayimlari(this, parameters);
                } else {

                    M32_EkipmanSayimDetaySurrogate sayimDetaySurrogate=new M32_EkipmanSayimDetaySurrogate();
                    // Local details to upload; this is read only after the count stage has been
                    // skipped or completed.
                    List<M32_EkipmanSayimDetaySurrogate> fedList = sayimDetaySurrogate.getServerList(this);
                    if (status<2&&fedList.size() > 0) {
                        String objectListJson = new Gson().toJson(fedList);
                        Map<String, String> parameters = new HashMap<>();
                        parameters.put("q1", Project.FMCToken);
                        parameters.put("q2", objectListJson);
                        APIClient.getInstance().Post_M32_SetEkipmanSayimDetaylari(this, parameters);
                    }
                    else {

                        // Files attached to count details, selected by the shared
                        // EKIPMANSAYIMDETAY table code.
                        List<G_DosyaSurrogate> gdgList = new G_DosyaSurrogate().getList(Enums.DosyaTablosuOrtakKodlar.EKIPMANSAYIMDETAY.toString(), this);
                        if (status<3&&gdgList.size() > 0) {
                            String objectListJson = new Gson().toJson(gdgList);
                            Map<String, String> parameters = new HashMap<>();
                            parameters.put("q1", Project.FMCToken);
                            parameters.put("q2", objectListJson);
                            APIClient.getInstance().Post_M32_SetEkipmanSayimDetayDosyalari(this, parameters);
                        } else {
                            // End of the chain: after a completed count the screen closes; on
                            // first open the server copy is fetched; otherwise the local list is
                            // redrawn.
                            dismissProgress();
                            if(isSuccesful) {
                                oncekiActiviteyeGit();
                            }
                            else if(isFirstOpen){
                                getServerList();
                            }
                            else {
                                setList();
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // An exception stops the chain here, because no further stage is posted.
                Functions.HataEkle(ex, this.getClass().getName() + "_setServerList", "Kayıtları sunucuya gönderirken oluşan hatadır.",this);
            }
        }
        else
        {
            // Offline, nothing is uploaded, and the user goes straight to the same end choice,
            // minus the download.
            if(isSuccesful) {
                oncekiActiviteyeGit();
            }
            else {
                setList();
            }
        }
    }

    /**
     * Loads server data for the screen. With no selected count, it asks the server to create one
     * for Project.islemYapilanProje's ProjeID; on first open, it fetches the selected count's
     * details; otherwise it only redraws the local list. Offline, it always falls back to the
     * local list.
     */
    public void getServerList() {
        if(chekInternet()) {
            try {
                // Closes the send progress before the loading progress is shown, so the two
                // dialogs do not stack.
                if(isShowedSendProgress) {
                    dismissProgress();
                    isShowedSendProgress = false;
                }
                if(!isShowedGetProgress) {
                    showProgress(getString(R.string.listeyukleniyor));
                }

                if(Project.islemYapilanEkipmanSayimi==null) {
                    // Assumes a project has already been selected, because its ID is the only
                    // parameter besides the token.
                    G_ProjelerSurrogate proje = (G_ProjelerSurrogate)Project.islemYapilanProje;
                    Map<String, String> parameters = new HashMap<>();
                    parameters.put("q1", Project.FMCToken);
                    parameters.put("q2", Integer.toString(proje.getProjeID()));
                    APIClient.getInstance().Post_M32_SetYeniEkipmanSayimi(this, parameters);
                }
                else if(isFirstOpen) {
                    // Details are requested by SayimID, which comes from the count the server
                    // returned or from the one the caller selected.
                    M32_EkipmanSayimSurrogate_V2 ekipmanSayimi = (M32_EkipmanSayimSurrogate_V2) Project.islemYapilanEkipmanSayimi;
                    Map<String, String> parameters = new HashMap<>();
                    parameters.put("q1", Project.FMCToken);
                    parameters.put("q2", Integer.toString(ekipmanSayimi.getSayimID()));
                    APIClient.getInstance().Post_M32_GetEkipmanSayimDetaylari(this, parameters);
                }
                else {
                    setList();
                }
            } catch (Exception ex) {
                Functions.HataEkle(ex, this.getClass().getName() + "_.getServerList", "Kayıtları sunucudan alırken oluşan hatadır.",this);
            }
        }
        else
        {
            setList();
        }
    }

//endregion

//region onResponseMetotları

    @Override
    protected void onResponseData(WcfQeryTag queryResponse) {
        // Responses whose text contains "timed out" are dropped after the base class sees them, so
        // no handler runs and no further chain stage is posted.
        super.onResponseData(queryResponse);
        if(!queryResponse.queryResponse.contains("timed out")) {

            if (queryResponse.queryTag.equals("Post_M32_SetYeniEkipmanSayimi")) {
                try {
                    // This branch reads the base class's CurrentResponse instead of the
                    // queryResponse argument.
                    M32_EkipmanSayimSurrogate_V2 ekipmanSayimi = JsonOperation.deserialize(CurrentResponse.queryResponse, M32_EkipmanSayimSurrogate_V2.class);
                    if (ekipmanSayimi != null) {
                        String gelenMessage="";
                        // A count the server marks as sent is stored locally and made current, and
                        // its details are then downloaded because isFirstOpen is forced to true.
                        // Otherwise the server's message is shown in an alert whose confirmation
                        // leaves the screen.
                        if(ekipmanSayimi.isSended()){
                            ekipmanSayimi.Save(this);
                            Project.islemYapilanEkipmanSayimi=ekipmanSayimi;
                            isFirstOpen=true;
                            getServerList();
                        }
                        else
                        {
                            gelenMessage =ekipmanSayimi.getMessageText();
                        }
                        if(!Functions.isStringNullOrEmpty(gelenMessage)){
                            // The progress is closed only on the refusal path; the success path
                            // keeps it open for the detail download.
                            dismissProgress();
                            showAlertWithBttTag(getString(R.string.hataBaslik), gelenMessage, getString(R.string.tamam), getString(R.string.tamam),EkipmanYokTag,false);
                        }
                    } else {
                        showToast(getString(R.string.sunucuVeriIletisimHatasi));
                    }
                } catch (Exception ex) {
                    Functions.HataEkle(ex, this.getClass().getName() + "__onResponseData_" + queryResponse.queryTag, queryResponse.queryResponse,this);
                }
            }
            else if (queryResponse.queryTag.equals("Post_M32_GetEkipmanSayimDetaylari")) {
                try {
                    List<M32_EkipmanSayimDetaySurrogate> ekipmanSayimDetayi = JsonOperation.deserialize(queryResponse.queryResponse, new TypeToken<List<M32_EkipmanSayimDetaySurrogate>>() {
                    }.getType());
                    if (ekipmanSayimDetayi != null) {
                        M32_EkipmanSayimDetaySurrogate listTable = new M32_EkipmanSayimDetaySurrogate();
                        // Already sent local details are deleted first, so locList holds only rows
                        // that still have unsent local changes. A server row with the same
                        // SayimDetayID as one of those is skipped, which keeps local edits from
                        // being overwritten.
                        listTable.DeleteAllForSended(this);
                        List<M32_EkipmanSayimDetaySurrogate> locList = listTable.getList(((M32_EkipmanSayimSurrogate_V2) Project.islemYapilanEkipmanSayimi).getSayimID(),this);

                        if (ekipmanSayimDetayi.size() > 0) {
                            String gelenMessage = "";
                            for (M32_EkipmanSayimDetaySurrogate ekipmanSayimDetay : ekipmanSayimDetayi) {
                                // Rows the server did not mark as sent are not stored; only the
                                // last such row's message is shown as a toast.
                                if (ekipmanSayimDetay.isSended()) {
                                    boolean isNew = true;
                                    for (M32_EkipmanSayimDetaySurrogate locEkipmanSayimDetay : locList) {
                                        if (ekipmanSayimDetay.getSayimDetayID() == locEkipmanSayimDetay.getSayimDetayID()) {
                                            isNew = false;
                                        }
                                    }
                                    if (isNew) {
                                        ekipmanSayimDetay.Save(this);
                                    }
                                }
                                else
                                {
                                    gelenMessage =ekipmanSayimDetay.getMessageText();
                                }
                            }
                            if(!Functions.isStringNullOrEmpty(gelenMessage)){
                                showToast(gelenMessage);
                            }
                        }
                    } else {
                        showToast(getString(R.string.sunucuVeriIletisimHatasi));
                    }
                } catch (Exception ex) {
                    Functions.HataEkle(ex, this.getClass().getName() + "__onResponseData_" + queryResponse.queryTag, queryResponse.queryResponse,this);
                }
                // Runs even after a failed parse, so the download is never repeated and the screen
                // always shows the local list.
                isFirstOpen = false;
                setList();
            }
            else if (queryResponse.queryTag.equals("Post_M32_SetEkipmanSayimlari")) {
                try {
                    List<M32_EkipmanSayimSurrogate_V2> fegList = JsonOperation.deserialize(queryResponse.queryResponse, new TypeToken<List<M32_EkipmanSayimSurrogate_V2>>() {
                    }.getType());
                    if (fegList != null) {
                        M32_EkipmanSayimSurrogate_V2 table=new M32_EkipmanSayimSurrogate_V2();
                        List<M32_EkipmanSayimSurrogate_V2> locList = table.getList(this);

                        if (fegList.size() > 0) {
                            String gelenMessage = "";
                            for (M32_EkipmanSayimSurrogate_V2 feg : fegList) {
                                boolean isNew = true;
                                for (M32_EkipmanSayimSurrogate_V2 locEg : locList) {
                                    // A returned count is treated as already stored only when it
                                    // has LocalID 0 and its SayimID matches a local count; every
                                    // other returned row is saved.
                                    if (feg.getLocalID()==0&&feg.getSayimID() == locEg.getSayimID()) {
                                        isNew = false;
                                    }
                                }
                                if (isNew) {
                                    feg.Save(this);
                                }
                                // When several rows carry messages, only the last non-empty one is
                                // shown.
                                if (feg.getMessageText() != null && feg.getMessageText().length() > 0) {
                                    gelenMessage = feg.getMessageText();
                                }
                            }
                            if (!Functions.isStringNullOrEmpty(gelenMessage)) {
                                showToast(gelenMessage);
                            }
                        }
                    } else {
                        showToast(getString(R.string.sunucuVeriIletisimHatasi));
                    }
                    // Moves on to the detail stage; a parse failure skips this call and ends the
                    // chain.
                    setServerList(1);
                } catch (Exception ex) {
                    Functions.HataEkle(ex, this.getClass().getName() + "__onResponseData_" + queryResponse.queryTag, queryResponse.queryResponse,this);
                }
            }
            else if (queryResponse.queryTag.equals("Post_M32_SetEkipmanSayimDetaylari")) {
                try {
                    List<M32_EkipmanSayimDetaySurrogate> fedList = JsonOperation.deserialize(queryResponse.queryResponse, new TypeToken<List<M32_EkipmanSayimDetaySurrogate>>() {
                    }.getType());
                    if (fedList != null) {
                        M32_EkipmanSayimDetaySurrogate table = new M32_EkipmanSayimDetaySurrogate();
                        List<M32_EkipmanSayimDetaySurrogate> localList = table.getList(this);

                        if (fedList.size() > 0) {
                            String gelenMessage = "";
                            for (M32_EkipmanSayimDetaySurrogate fed : fedList) {
                                boolean isNew=true;
                                for (M32_EkipmanSayimDetaySurrogate oLoc : localList) {
                                    // A returned detail is skipped only when it has LocalID 0, is
                                    // marked sent, and has a SayimDetayID that matches a local
                                    // row; everything else is saved, so rows echoed back with a
                                    // local ID are written again.
                                    if (fed.getLocalID()==0&&fed.isSended()&&fed.getSayimDetayID()==oLoc.getSayimDetayID()) {
                                        isNew = false;
                                    }
                                }
                                if (isNew) {
                                    fed.Save(this);
                                }

                                if (fed.getMessageText() != null && fed.getMessageText().length() > 0) {
                                    gelenMessage = fed.getMessageText();
                                }
                            }
                            if (!Functions.isStringNullOrEmpty(gelenMessage)) {
                                showToast(gelenMessage);
                            }
                        }
                    } else {
                        showToast(getString(R.string.sunucuVeriIletisimHatasi));
                    }
                    // Moves on to the file stage.
                    setServerList(2);
                } catch (Exception ex) {
                    Functions.HataEkle(ex, this.getClass().getName() + "__onResponseData_" + queryResponse.queryTag, queryResponse.queryResponse,this);
                }
            }
            else if (queryResponse.queryTag.equals("Post_M32_SetEkipmanSayimDetayDosyalari")) {
                try {
                    List<G_DosyaSurrogate> fedList = JsonOperation.deserialize(queryResponse.queryResponse, new TypeToken<List<G_DosyaSurrogate>>() {
                    }.getType());
                    if (fedList != null) {
                        List<G_DosyaSurrogate> localList = new G_DosyaSurrogate().getList(Enums.DosyaTablosuOrtakKodlar.EKIPMANSAYIMDETAY.toString(),this);

                        if (fedList.size() > 0) {
                            String gelenMessage = "";
                            for (G_DosyaSurrogate oServer : fedList) {
                                for (G_DosyaSurrogate oLocal : localList) {
                                    // Files are matched by LocalID, and each local copy the server
                                    // confirms is flagged as sent and saved, so it leaves the
                                    // pending file list that the upload stage reads.
                                    if (oServer.isSended() && oServer.getLocalID()==oLocal.getLocalID()) {
                                        oLocal.setSended(true);
                                        oLocal.Save(this);
                                    }
                                }
                                if (oServer.getMessageText() != null && oServer.getMessageText().length() > 0) {
                                    gelenMessage = oServer.getMessageText();
                                }
                            }
                            if (!Functions.isStringNullOrEmpty(gelenMessage)) {
                                showToast(gelenMessage);
                            }
                        }
                    } else {
                        showToast(getString(R.string.sunucuVeriIletisimHatasi));
                    }
                    // Status 3 skips every upload and runs the end-of-chain choice.
                    setServerList(3);
                } catch (Exception ex) {
                    Functions.HataEkle(ex, this.getClass().getName() + "__onResponseData_" + queryResponse.queryTag, queryResponse.queryResponse,this);
                }
            }
        }
    }

//endregion

//region fingerPrint Nfc Barcode

    @Override
    public void nfcOkundu(String encryptedCode) {
        // Any open progress is closed before the base class handles the tag.
        dismissProgress();

        super.nfcOkundu(encryptedCode);

        try {
            // Stays true only when no detail's NFC tag equals the scanned code, compared without
            // regard to case; in that case a not-found toast is shown.
            boolean isFound = true;
            List<M32_EkipmanSayimDetaySurrogate> list = getDetayList();

            if (list != null && list.size() > 0) {
                // The loop does not stop at the first match, so every detail with this tag is
                // opened in turn through SayimDetayAc.
                for (M32_EkipmanSayimDetaySurrogate item : list) {
                    if(item.getNFCEtiketNo()!=null && item.getNFCEtiketNo().equalsIgnoreCase(encryptedCode)){
                        isFound=false;
                        try{
                            Project.islemYapilanEkipmanSayimDetay=item;
                            SayimDetayAc(false,true);

                        }
                        catch (Exception e){
                            Functions.HataEkle(e, this.getClass().getName() + "_nfcOkundu", "",this);

                        }
                    }
                }
            }
            if (isFound){
                showToast(getString(R.string.m32_ekipman_sayim_detay_bulunamadi));
            }
        }
        catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + ".nfcOkundu", encryptedCode + " " + getString(R.string.etiket_no_ile_bolum_bulunamadi),this);
        }
    }

    @Override
    public void BarkodOkundu(String encryptedCode) {
        dismissProgress();

        try {
            boolean isFound = true;
            List<M32_EkipmanSayimDetaySurrogate> list = getDetayList();

            if (list != null && list.size() > 0) {
                for (M32_EkipmanSayimDetaySurrogate item : list) {
                    if(item.getNFCEtiketNo()!=null && item.getNFCEtiketNo().equalsIgnoreCase(encryptedCode)){
                        isFound=false;
                        try{
                            Project.islemYapilanEkipmanSayimDetay=item;
                            SayimDetayAc(true,false);

                        }
                        catch (Exception e){
                            Functions.HataEkle(e, this.getClass().getName() + "_BarkodOkundu", "",this);

                        }
                    }
                }
            }
            if (isFound){
                showToast(getString(R.string.m32_ekipman_sayim_detay_bulunamadi));
            }
        }
        catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + ".BarkodOkundu", encryptedCode + " " + getString(R.string.etiket_no_ile_bolum_bulunamadi),this);
        }

    }

    /**
     * Stamps the current detail with the count time and method, then opens the detail screen as a
     * first open. With no current detail it does nothing.
     */
    private void SayimDetayAc(boolean isBarkod, boolean isNFC) {
        if(Project.islemYapilanEkipmanSayimDetay!=null) {
            M32_EkipmanSayimDetaySurrogate detay = (M32_EkipmanSayimDetaySurrogate) Project.islemYapilanEkipmanSayimDetay;
            detay.setSayimSaati(new BaseDate().getGunAyYilSaatDakikaSaniye());
            // Scans always make the device location a candidate for the detail; a manual entry
            // does so only when the stored latitude and longitude are both 0.0, so an existing
            // position is kept.
            boolean isLocationChenge=false;
            if(isNFC){
                detay.setSayimSekli("NFC");
                isLocationChenge=true;
            }
            else if(isBarkod){
                detay.setSayimSekli("Barkod");
                isLocationChenge=true;
            }
            else {
                detay.setSayimSekli("Manuel");
                if (detay.getEnlem() == 0.0 && detay.getBoylam() == 0.0) {
                    isLocationChenge = true;
                }
            }

            if (isLocationChenge) {
                // The detail is written back and marked unsent only when latitude, longitude or
                // accuracy differ from the current fix. Otherwise the new time and method stay on
                // the in-memory object that is passed on through Project.
                if (detay.getEnlem() != Project.CurrentLatitude || detay.getBoylam() != Project.CurrentLongitude|| detay.getDogruluk() != Project.CurrentAccuracy) {
                    detay.setEnlem(Project.CurrentLatitude);
                    detay.setBoylam(Project.CurrentLongitude);
                    detay.setDogruluk(Project.CurrentAccuracy);
                    detay.setSended(false);
                    detay.Save(this);
                }
            }
            Project.islemYapilanEkipmanSayimDetay = detay;
            Intent i = new Intent(this, M32_EkipmanSayimDetay.class);
            // The extra key written here is the first-open key read by the detail screen.
            i.putExtra("extra.android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimDetay.ilkcalistirmami", true);
            yeniActiviteyeGec(i);
        }
    }

//endregion

//region experienceClick

    public void btn_M32_EkipmanSayimDetaylari_ListItem_Click(View zButton) {
        try {
            // Without mobile parameters the screen cannot tell whether manual entry is allowed, so
            // it refuses.
            if(Project.MobilParametreler!=null) {
               // When the project requires a tag, rows can be opened only by NFC or barcode scans,
               // never by tapping them.
               if (Project.MobilParametreler.isProjeEkipmanSayimindaEtiketZorunlu())
                    showToast(getString(R.string.sadece_ediket_okutarak_giris_yapilabilir));
                else {
                   // The adapter is expected to store the row's detail object as the view tag.
                   Project.islemYapilanEkipmanSayimDetay=(M32_EkipmanSayimDetaySurrogate)zButton.getTag();
                   SayimDetayAc(false,false);
                }
            }
            else {
                showToast(getString(R.string.parametreler_sunucudan_alinamadi));
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_btn_M32_EkipmanSayimDetaylari_ListItem_Click","",this);
        }
    }

    public void btn_M32_EkipmanSayimDetaylari_Gonder_Click(View zButton) {
        // The count can be completed only when no detail still has DurumID 0; an empty detail list
        // counts as complete.
        List<M32_EkipmanSayimDetaySurrogate> list = getDetayList();
        isSuccesful = true;
        for (M32_EkipmanSayimDetaySurrogate item : list) {
            if (item.getDurumID()==0) {
                isSuccesful = false;
                break;
            }
        }
        if (isSuccesful) {
            // The completed count is saved as unsent so that the first upload stage picks it up.
            getSayim().setTamamlandi(true);
            getSayim().setSended(false);
            getSayim().Save(this);
            Project.islemYapilanEkipmanSayimi = getSayim();
            if (getForm()) {

                // For appID 1 the count is uploaded right away, and because isSuccesful is true,
                // the screen closes when the chain ends. Other apps open M32_EkipmanSayimAciklama
                // with Project.Targetintent set to the earlier count list.
                if(Config.appID==1){
                    setServerList();
                }
                else {
                    Project.Targetintent = new Intent(getApplicationContext(), getOncekiAktivite(M32_EkipmanSayimlari.class));
                    yeniActiviteyeGec(new Intent(getApplicationContext(), M32_EkipmanSayimAciklama.class), false);
                }
            }
        } else {

            // Shown when at least one detail is still uncounted; nothing is saved in that case.
            showAlert(getString(R.string.uyari), getString(R.string.m32_ekipman_sayim_detay_tamamlama_uyarisi), getString(R.string.tamam), getString(R.string.tamam), false);
        }

    }

//endregion

}
