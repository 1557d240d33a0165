/*
 * Edits one line of an equipment count: it shows the line's equipment, serial number, count
 * method, time and note, lets the user pick a status and, for manual counts, a reason, then
 * validates and stores the line locally. The line comes from the shared
 * Project.islemYapilanEkipmanSayimDetay and is cached by getDetay; FormCancel clears that shared
 * value. It also holds an upload chain: setServerList(stage) posts pending counts, then details,
 * then files, each server reply in onResponseData is merged into local storage and calls
 * setServerList with the next stage, and after the last stage the screen returns to the previous
 * one.
 */
package android.senkron.net.application.M32_EKIPMAN;

import android.os.Bundle;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimDetaySurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimDurumSurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimNedeniSurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimSurrogate_V2;
import android.senkron.business.SpinnerItem;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M32_EkipmanSayimDetay extends SenkronBaseActivity {
    public static final String EXTRA_KEY_ILKCALISTIRMAMI = "extra.android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimDetay.ilkcalistirmami";

    boolean isShowedSendProgress = false;
    boolean isShowedGetProgress = false;

    /**
     * Cache of the line being edited; always read through getDetay so it is filled lazily from
     * Project.
     */
    private M32_EkipmanSayimDetaySurrogate fDetay;

    @Override
    public void onCreate(Bundle icicle) {
        try {
            super.onCreate(icicle);

            setContentView(R.layout.activity_m32_ekipman_sayim_detay);

            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
            FileCountTextView = (TextView) ActionBarView.findViewById(R.id.title_PhotoCounter);
            setHeaderView(ActionBarView);
            TitleTextView.setText(getString(R.string.title_activity_m32__ekipman_sayim));

            setDetailActivityToolBarIcons();

            // Hands the base activity the line's server ID, local ID and the file-table code
            // EKIPMANSAYIMDETAY, the same code setServerList uses to list this module's files.
            MasterObjectID = getDetay().getSayimDetayID();
            BaseObjectID = getDetay().getLocalID();
            BaseObjectTablo = Enums.DosyaTablosuOrtakKodlar.EKIPMANSAYIMDETAY.toString();
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_onCreate", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    protected void setForm() {
        try {
            EditText etEkipman = (EditText) findViewById(R.id.activity_M32_EkipmanSayimDetay_Detail_ekipman_detay_text);
            EditText etSeriNo = (EditText) findViewById(R.id.activity_M32_EkipmanSayimDetay_Detail_ekipman_serino_text);
            EditText etSayimSekli = (EditText) findViewById(R.id.activity_M32_EkipmanSayimDetay_Detail_sayim_sekli_text);
            EditText etSayimSaati = (EditText) findViewById(R.id.activity_M32_EkipmanSayimDetay_Detail_sayim_saati_text);
            EditText etAciklama = (EditText) findViewById(R.id.activity_M32_EkipmanSayimDetay_Detail_acikalama_text);

            BaseDate dtSaat;
            // An empty time, or one containing "1901", counts as no time, so a no-argument
            // BaseDate is shown instead; a null time passes HandleString but would then throw on
            // contains, and the error is logged.
            if (Functions.HandleString(getDetay().getSayimSaati()).length() > 0 && !getDetay().getSayimSaati().contains("1901"))
                dtSaat = new BaseDate(getDetay().getSayimSaati());
            else
                dtSaat = new BaseDate();

            etSayimSaati.setText(dtSaat.getGunAyYilSaatDakika());
            // Code and name are joined with " / ", so code E1 and name Drill show as "E1 / Drill".
            etEkipman.setText(getDetay().getEkipmanKodu() + " / " + getDetay().getEkipmanAdi());
            etSeriNo.setText(getDetay().getSeriNo());
            etSayimSekli.setText(getDetay().getSayimSekli());
            etAciklama.setText(getDetay().getAciklama());

            setFileCount();

            setList();
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_setForm", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    /**
     * Fills the status spinner from the locally stored status list and picks a selection: a stored
     * status ID other than 0 is selected; otherwise a non-manual count gets status 1 locked, and a
     * manual count is left on the prompt. The reason spinner is filled only for manual counts and
     * hidden otherwise. Any exception skips the rest of the method and is only logged.
     */
    private void setList() {
        try {
            Spinner spinDurum = (Spinner) findViewById(R.id.activity_M32_EkipmanSayimDetay_Detail_durum_spinner);

            List<M32_EkipmanSayimDurumSurrogate> ekipmanSayimDurumListesi = new M32_EkipmanSayimDurumSurrogate().getList(this);
            List<SpinnerItem> items = new ArrayList<SpinnerItem>();
            for (M32_EkipmanSayimDurumSurrogate item : ekipmanSayimDurumListesi) {
                items.add(new SpinnerItem(item.getEkipmanSayimDurumID(), item.getSayimDurum()));
            }

            Functions.spinFill(this, spinDurum, items, getString(R.string.durumseciniz));

            if (getDetay().getDurumID() != 0) {
                Functions.SpinSel(spinDurum, getDetay().getDurumID());
            } else {
                // The method name is compared case-insensitively, so "manuel" and "MANUEL" both
                // count as manual.
                if (!getDetay().getSayimSekli().equalsIgnoreCase("Manuel")) {
                    // Manuel olmayan sayımda durum 1 seçilir ve değiştirilemez
                    Functions.SpinSel(spinDurum, 1);
                    spinDurum.setEnabled(false);
                }
            }

            Spinner spinNeden = (Spinner) findViewById(R.id.activity_M32_EkipmanSayimDetay_Detail_neden_spinner);
            if (getDetay().getSayimSekli().equalsIgnoreCase("Manuel")) {
                List<M32_EkipmanSayimNedeniSurrogate> ekipmanmanuelSayimNedeniListesi = new M32_EkipmanSayimNedeniSurrogate().getList(this);
                List<SpinnerItem> items_ekipmanmanuelSayimNedeni = new ArrayList<SpinnerItem>();
                for (M32_EkipmanSayimNedeniSurrogate item : ekipmanmanuelSayimNedeniListesi) {
                    items_ekipmanmanuelSayimNedeni.add(new SpinnerItem(item.getEkipmanSayimNedenID(), item.getEkipmanSayimNedeni()));
                }

                Functions.spinFill(this, spinNeden, items_ekipmanmanuelSayimNedeni, getString(R.string.manuel_sayim_nedeni_seciniz));

                if (getDetay().getEkipmanSayimNedenID() != 0)
                    Functions.SpinSel(spinNeden, getDetay().getEkipmanSayimNedenID());
            } else {
                spinNeden.setEnabled(false);
                spinNeden.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_setList", "Ekran hazırlanırken oluşan hatadır.", this);
        }
    }

    /**
     * Re-reads the shared line whenever the cache is null or has ID 0; it returns null if Project
     * holds none.
     */
    private M32_EkipmanSayimDetaySurrogate getDetay() {
        if (fDetay == null || fDetay.getSayimDetayID() == 0)
            fDetay = (M32_EkipmanSayimDetaySurrogate) Project.islemYapilanEkipmanSayimDetay;
        return fDetay;
    }

    /**
     * Copies the form into the cached line and validates it in order: note, status, manual reason,
     * required photo. A false return leaves earlier changes in memory but unsaved; true only means
     * the form is valid, the caller does the saving.
     */
    @Override
    protected boolean getForm() {
        try {
            EditText etAciklama = (EditText) findViewById(R.id.activity_M32_EkipmanSayimDetay_Detail_acikalama_text);

            // The case-insensitive comparison means changing only letter case, such as "ok" to
            // "OK", is not stored and does not mark the line unsent.
            if (!getDetay().getAciklama().equalsIgnoreCase(etAciklama.getText().toString())) {
                getDetay().setAciklama(etAciklama.getText().toString());
                getDetay().setSended(false);
            }

            Spinner spinDurum = (Spinner) findViewById(R.id.activity_M32_EkipmanSayimDetay_Detail_durum_spinner);
            SpinnerItem siDurum = (SpinnerItem) spinDurum.getSelectedItem();
            // A null selection throws here and is caught by this inner catch, so the status check
            // is skipped and validation goes on.
            try {
                // Any status ID of 0 or below is treated as no choice and blocks the save with a
                // toast.
                if (siDurum.ID > 0) {
                    if (getDetay().getDurumID() != siDurum.ID) {
                        getDetay().setDurumID(siDurum.ID);
                        // The spinner label is stored along with the ID so the line carries the
                        // status text too.
                        getDetay().setEkipmanSayimDurumu(siDurum.Value.toString());
                        getDetay().setSended(false);
                    }
                } else {
                    showToast(getString(R.string.durumseciniz));
                    return false;
                }
            } catch (Exception ex) {
                Functions.HataEkle(ex, getClass().getName() + "_getForm_siDurum.ID", "", this);
            }
            if (getDetay().getSayimSekli().equalsIgnoreCase("Manuel")) {
                Spinner spinNeden = (Spinner) findViewById(R.id.activity_M32_EkipmanSayimDetay_Detail_neden_spinner);
                SpinnerItem siNeden = (SpinnerItem) spinNeden.getSelectedItem();
                try {
                    // Unlike the status, a chosen reason is written and marks the line unsent even
                    // when it equals the stored one.
                    if (siNeden.ID > 0) {
                        getDetay().setEkipmanSayimNedenID(siNeden.ID);
                        getDetay().setEkipmanSayimNedeni(siNeden.Value.toString());
                        getDetay().setSended(false);
                    } else if (getDetay().isMobilleTakipEdilecek() && getDetay().getDurumID() == 1) {
                        showToast(getString(R.string.ManuelSayimNedeniSeciniz));
                        return false;
                    }
                } catch (Exception ex) {
                    Functions.HataEkle(ex, getClass().getName() + "_getForm_siDurum.ID", "", this);
                }
            }

            // FileCount comes from the base activity; a line that requires a photo and has none
            // cannot be saved.
            if (getDetay().isEkipmanSayimindaFotografZorunlu() && FileCount == 0) {
                showToast(getString(R.string.fotografeklememecburiyetuyarisi));
                return false;
            }
            return true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_getForm", "", this);
        }
        return false;
    }

    @Override
    protected void FormSave() {
        try {
            // Saves only a valid line that is marked unsent; if nothing changed since the last
            // send, nothing is written and the screen stays open. A false result from Save also
            // keeps the screen open with no message.
            if (getForm()) {
                if (!getDetay().isSended()) {
                    if (getDetay().Save(this)) {
                        dismissProgress();
                        showToast(getString(R.string.kaydedildi));
                        oncekiActiviteyeGit();
                    }
                }
            }
        } catch (Exception ex) {
            showToast(getString(R.string.kaydetme_basarisiz));
            Functions.HataEkle(ex, getClass().getName() + "_FormSave", "", this);
        }
    }

    /**
     * Clears the shared line before the base cancel runs, so the next screen that reads it starts
     * without one; if clearing throws, false is returned and the base cancel is skipped.
     */
    @Override
    protected boolean FormCancel() {
        try {
            // işlem yapılan sayım detayı temizleniyor
            Project.islemYapilanEkipmanSayimDetay = null;

        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_FormCancel", "", this);
            return false;
        }
        return super.FormCancel();
    }

    /**
     * After the base activity adds the photo, the line is marked unsent and saved so the new file
     * goes into the next upload.
     */
    @Override
    protected void FormAddPhoto() {
        try {
            super.FormAddPhoto();

            // Kayıt yapılıyor.
            getDetay().setSended(false);
            getDetay().Save(this);
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_FormAddPhoto", "", this);
        }
    }

    /**
     * Starts the upload chain at its first stage.
     */
    private void setServerList() {
        setServerList(0);
    }

    /**
     * Status is the number of stages already done: below 1 sends counts, below 2 details, below 3
     * files, and a list with nothing pending is skipped. For example, Status 1 skips counts even
     * if some are pending; if no details or files are pending it closes the progress and returns.
     * Without internet it returns to the previous screen at once, sending nothing.
     */
    public void setServerList(int Status) {
        if (chekInternet()) {
            try {
                if (!isShowedSendProgress) {
                    showProgress(getString(R.string.veriler_gonderiliyor));
                    isShowedGetProgress = false;
                }
                List<M32_EkipmanSayimSurrogate_V2> surrogateEkipmanSayimiList = new M32_EkipmanSayimSurrogate_V2().getServerList(this);
                if (Status < 1 && surrogateEkipmanSayimiList.size() > 0) {
                    Gson gson = new Gson();
                    String jsonEkipmanSayimi = gson.toJson(surrogateEkipmanSayimiList);
                    Map<String, String> jsons = new HashMap<String, String>();
                    // Each post sends the session token as q1 and the pending records as a JSON
                    // array in q2.
                    jsons.put("q1", Project.FMCToken);
                    jsons.put("q2", jsonEkipmanSayimi);
                    APIClient.getInstance().Post_M32_SetEkipmanSayimlari(this, jsons);
                } else {
                    List<M32_EkipmanSayimDetaySurrogate> surrogateEkipmanSayimDetayList = new M32_EkipmanSayimDetaySurrogate().getServerList(this);
                    if (Status < 2 && surrogateEkipmanSayimDetayList.size() > 0) {
                        Gson gson = new Gson();
                        String jsonEkipmanSayimDetay = gson.toJson(surrogateEkipmanSayimDetayList);
                        Map<String, String> jsons = new HashMap<String, String>();
                        jsons.put("q1", Project.FMCToken);
                        jsons.put("q2", jsonEkipmanSayimDetay);
                        APIClient.getInstance().Post_M32_SetEkipmanSayimDetaylari(this, jsons);
                    } else {
                        List<G_DosyaSurrogate> ekipmanDosyaList = new G_DosyaSurrogate().getList(Enums.DosyaTablosuOrtakKodlar.EKIPMANSAYIMDETAY.toString(), this);
                        if (Status < 3 && ekipmanDosyaList.size() > 0) {
                            Gson gson = new Gson();
                            String jsonDosyalar = gson.toJson(ekipmanDosyaList);
                            Map<String, String> jsons = new HashMap<String, String>();
                            jsons.put("q1", Project.FMCToken);
                            jsons.put("q2", jsonDosyalar);
                            APIClient.getInstance().Post_M32_SetEkipmanSayimDetayDosyalari(this, jsons);
                        } else {
                            dismissProgress();
                            oncekiActiviteyeGit();
                        }
                    }
                }
            } catch (Exception ex) {
                Functions.HataEkle(ex, getClass().getName() + "_setServerList", "Kayıtları sunucuya gönderirken oluşan hatadır.", this);
            }
        } else {
            oncekiActiviteyeGit();
        }
    }

    @Override
    protected void onResponseData(WcfQeryTag resultDataObj) {
        super.onResponseData(resultDataObj);

        // A reply containing "timed out" is ignored entirely, so the chain does not advance to its
        // next stage.
        if (!resultDataObj.queryResponse.contains("timed out")) {
            if (resultDataObj.queryTag.equals("Post_M32_SetEkipmanSayimlari")) {
                try {
                    Type token = new TypeToken<List<M32_EkipmanSayimSurrogate_V2>>() {
                    }.getType();
                    // A null result shows a communication error toast but still moves on to the
                    // detail stage below.
                    List<M32_EkipmanSayimSurrogate_V2> serverModelObjects = (List<M32_EkipmanSayimSurrogate_V2>) JsonOperation.deserialize(resultDataObj.queryResponse, token);
                    if (serverModelObjects != null) {
                        String msj = "";
                        List<M32_EkipmanSayimSurrogate_V2> localModelObjects = new M32_EkipmanSayimSurrogate_V2().getList(this);
                        if (serverModelObjects.size() > 0) {
                            for (M32_EkipmanSayimSurrogate_V2 servObj : serverModelObjects) {
                                boolean isNotExist = true;
                                for (M32_EkipmanSayimSurrogate_V2 locObj : localModelObjects) {
                                    // Only a server count with LocalID 0 whose SayimID matches a
                                    // stored count is treated as existing; all others are saved.
                                    // For example, SayimID 5 with LocalID 0 and a local count 5 is
                                    // skipped, while LocalID 7 is saved whether it matches or not.
                                    if (servObj.getLocalID() == 0) {
                                        if (servObj.getSayimID() == locObj.getSayimID())
                                            isNotExist = false;
                                    }
                                }
                                if (isNotExist)
                                    servObj.Save(this);
                                // Only the last non-empty message is kept and shown once after the
                                // loop.
                                if (servObj.getMessageText() != null && servObj.getMessageText().length() > 0)
                                    msj = servObj.getMessageText();
                            }
                            if (!Functions.isStringNullOrEmpty(msj))
                                showToast(msj);
                        }
                    } else {
                        showToast(getString(R.string.sunucuVeriIletisimHatasi));
                    }
                    // An exception before this call is only logged and ends the chain at this
                    // stage.
                    setServerList(1);
                } catch (Exception ex) {
                    Functions.HataEkle(ex, getClass().getName() + "__onResponseData_" + resultDataObj.queryTag, resultDataObj.queryResponse, M32_EkipmanSayimDetay.this);
                }
            } else if (resultDataObj.queryTag.equals("Post_M32_SetEkipmanSayimDetaylari")) {
                try {
                    Type token = new TypeToken<List<M32_EkipmanSayimDetaySurrogate>>() {
                    }.getType();
                    List<M32_EkipmanSayimDetaySurrogate> serverModelObjects = (List<M32_EkipmanSayimDetaySurrogate>) JsonOperation.deserialize(resultDataObj.queryResponse, token);
                    if (serverModelObjects != null) {
                        String msj = "";
                        List<M32_EkipmanSayimDetaySurrogate> localModelObjects = new M32_EkipmanSayimDetaySurrogate().getList(this);
                        if (serverModelObjects.size() > 0) {
                            for (M32_EkipmanSayimDetaySurrogate servObj : serverModelObjects) {
                                boolean isNotExist = true;
                                for (M32_EkipmanSayimDetaySurrogate locObj : localModelObjects) {
                                    // Details are matched like counts, but a server line is also
                                    // treated as existing only if it comes back marked sent.
                                    if (servObj.getLocalID() == 0 && servObj.isSended()) {
                                        if (servObj.getSayimDetayID() == locObj.getSayimDetayID())
                                            isNotExist = false;
                                    }
                                }
                                if (isNotExist)
                                    servObj.Save(this);
                                if (servObj.getMessageText() != null && servObj.getMessageText().length() > 0)
                                    msj = servObj.getMessageText();
                            }
                            if (!Functions.isStringNullOrEmpty(msj))
                                showToast(msj);
                        }
                    } else {
                        showToast(getString(R.string.sunucuVeriIletisimHatasi));
                    }
                    // Moves on to the file stage, or finishes if no files are pending.
                    setServerList(2);
                } catch (Exception ex) {
                    Functions.HataEkle(ex, getClass().getName() + "_onResponseData_" + resultDataObj.queryTag, resultDataObj.queryResponse, M32_EkipmanSayimDetay.this);
                }
            } else if (resultDataObj.queryTag.equals("Post_M32_SetEkipmanSayimDetayDosyalari")) {
                try {
                    Type token = new TypeToken<List<G_DosyaSurrogate>>() {
                    }.getType();
                    List<G_DosyaSurrogate> serverModelObjects = (List<G_DosyaSurrogate>) JsonOperation.deserialize(resultDataObj.queryResponse, token);
                    if (serverModelObjects != null) {
                        String msj = "";
                        // Server files are not saved themselves; instead each stored file whose
                        // LocalID matches a server file marked sent is flagged sent and saved. For
                        // example, server file LocalID 3 marked sent flags local file 3; the same
                        // file not marked sent leaves it pending for the next upload.
                        List<G_DosyaSurrogate> localModelObjects = new G_DosyaSurrogate().getList(Enums.DosyaTablosuOrtakKodlar.EKIPMANSAYIMDETAY.toString(), this);
                        if (serverModelObjects.size() > 0) {
                            for (G_DosyaSurrogate servObj : serverModelObjects) {
                                for (G_DosyaSurrogate locObj : localModelObjects) {
                                    if (servObj.isSended()) {
                                        if (servObj.getLocalID() == locObj.getLocalID()) {
                                            locObj.setSended(true);
                                            locObj.Save(this);
                                        }
                                    }
                                }
                                if (servObj.getMessageText() != null && servObj.getMessageText().length() > 0)
                                    msj = servObj.getMessageText();
                            }
                            if (!Functions.isStringNullOrEmpty(msj))
                                showToast(msj);
                        }
                    } else {
                        showToast(getString(R.string.sunucuVeriIletisimHatasi));
                    }
                    // Stage 3 goes straight to closing the progress and returning to the previous
                    // screen.
                    setServerList(3);
                } catch (Exception ex) {
                    Functions.HataEkle(ex, getClass().getName() + "_onResponseData_" + resultDataObj.queryTag, resultDataObj.queryResponse, M32_EkipmanSayimDetay.this);
                }
            }
        }
    }
}
