/*
 * Lists equipment counts stored on the device, filters them by typed text and opens a count, or
 * picks a project for a new one. On a first open with internet and a logged-in user, it first
 * syncs with the server as a chain of requests. setServerList pushes local counts, then count
 * details, then detail files. getServerList then pulls count statuses, count reasons and the
 * counts themselves, and the list is rebuilt from local storage at the end. onResponseData links
 * the stages: each server reply is handled under its query tag, which then starts the next stage
 * with a status number. The current selection is passed to other screens through static fields on
 * Project.
 */
package android.senkron.net.application.M32_EKIPMAN;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimDetaySurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimDurumSurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimNedeniSurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimSurrogate_V2;
import android.senkron.net.application.M32_EKIPMAN.Navigation.M32_EkipmanSayimlariListAdapter;
import android.senkron.net.application.Projeler;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List screen for equipment counts, built on SenkronBaseListActivity, which supplies the toolbar,
 * progress dialog, the isFirstOpen and FilterKeyText fields, and the onResponseData callback that
 * drives the sync chain.
 */
public class M32_EkipmanSayimlari extends SenkronBaseListActivity
{
    /**
     * Built by setList only when local storage returns a list, so it stays null until then; the
     * text watcher checks for null, but the filter button does not.
     */
    M32_EkipmanSayimlariListAdapter adapter;
    /**
     * When this boolean extra is true, onCreate marks the screen as a first open, which makes
     * setForm start the server sync instead of only reading local data.
     */
    public static final String EXTRA_KEY_ILKCALISTIRMAMI = "extra.android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimlari.ilkcalistirmami";
    EditText txtArama;
    /**
     * Flags checked by the send and fetch stages to decide whether to show or dismiss the progress
     * dialog; setList resets both to false when a chain ends.
     */
    boolean isShowedSendProgress = false;
    boolean isShowedGetProgress = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        try
        {
            // The base onCreate runs first, so that the layout and header set up below are applied
            // to an initialised activity.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_m32_ekipman_sayimlari);

            // Builds the custom action bar, sets its title and toolbar icons, then turns off the
            // barcode and toolbar search options; the filter panel view is registered as the
            // search panel instead.
            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
            setHeaderView(ActionBarView);
            TitleTextView.setText(getString(R.string.title_activity_m32_ekipman_sayimlari));
            setListActivityToolBarIcons();

            isBarcodeIcon = false;
            isBarcodeMenuItem = false;
            isToolbarSearchIcon = false;
            isToolbarSearchMenuItem = false;
            SerachPanelView = findViewById(R.id.activity_M32_EkipmanSayimlari_Top_Filter_Layout);

            // Clears the selections shared through Project. The project button and list click set
            // them again before opening the next screen, so a stale project, count or detail from
            // an earlier visit is not carried over.
            Project.islemYapilanProje = null;
            Project.islemYapilanEkipmanSayimi = null;
            Project.islemYapilanEkipmanSayimDetay = null;
            Project.SortFieldName = "";
            // With no extras, isFirstOpen keeps the base class value and the sort field stays
            // empty; only a true first-open extra clears the filter text and sorts by descending
            // date.
            Bundle extra = getIntent().getExtras();
            if (extra != null)
            {
                if (extra.getBoolean(EXTRA_KEY_ILKCALISTIRMAMI))
                {
                    isFirstOpen = true;
                    FilterKeyText = "";
                    Project.SortFieldName = "AzalanTarih";
                }
            }

            txtArama = (EditText) this.findViewById(R.id.activity_M32_EkipmanSayimlari_Top_Filter_Text);
            // Filters the list live as the user types in the search box.
            txtArama.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                    showProgress(getString(R.string.veriler_basariyla_yollandi));
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    // The filter text is lowercased here, so the adapter's filter receives
                    // lowercase input from this path.
                    FilterKeyText = txtArama.getText().toString().toLowerCase();
                    // Filtering starts only from two characters. An empty box resets the filter to
                    // show every row, and a single character leaves the previous filter in place.
                    // Typing "a" then "ab" filters only on "ab"; deleting back to "" shows all
                    // rows again.
                    if (FilterKeyText.length() > 1)
                    {
                        showProgress(getString(R.string.listeyukleniyor));
                        if (adapter != null) adapter.getFilter().filter(FilterKeyText);
                    }
                    else if (FilterKeyText.length() == 0 && adapter != null)
                    {
                        // An empty filter string is passed so the adapter's filter shows every row
                        // again.
                        adapter.getFilter().filter("");
                    }
                    // The progress dialog is closed on every keystroke, whichever branch ran.
                    dismissProgress();
                }

                @Override
                public void afterTextChanged(Editable s)
                {

                }
            });
        }
        catch (Exception ex)
        {
            Functions.HataEkle(ex, this.getClass().getName() + "_.onCreate", "Ekran\u0131 haz\u0131rlarken olu\u015fan hatad\u0131r.", this);
        }
    }

    /**
     * Picks between a server sync and a local-only load when the form is set up.
     */
    @Override
    public void setForm()
    {
        try
        {
            super.setForm();

            // All three must hold: first open, a working connection and a logged-in user.
            // Otherwise, and on later refreshes once isFirstOpen has been cleared, only the local
            // table is shown.
            if (isFirstOpen && chekInternet() && Project.AktifKullanici != null)
            {
                setServerList();
            }
            else
            {
                setList();
            }
        }
        catch (Exception ex)
        {
            Functions.HataEkle(ex, this.getClass().getName() + "_setForm", "Ekran\u0131 haz\u0131rlarken olu\u015fan hatad\u0131r.", this);
        }
    }

    /**
     * Rebuilds the list from local storage, and is the last step of every sync path and every
     * offline fallback.
     */
    private void setList()
    {
        try
        {
            // If local storage returns null, no adapter is set and any previous list stays on
            // screen. The progress flags are still reset and the dialog still dismissed below.
            List<M32_EkipmanSayimSurrogate_V2> Liste = new M32_EkipmanSayimSurrogate_V2().getList(this);
            if (Liste != null)
            {
                // Sorting uses the surrogate's natural ordering, so the order shown depends on
                // that class's compareTo.
                Collections.sort(Liste);
                list = (ListView) findViewById(R.id.activity_M32_EkipmanSayimlari_List);
                adapter = new M32_EkipmanSayimlariListAdapter(this, Liste);
                list.setAdapter(adapter);
            }
            // Reset here because every chain of requests ends in setList, so the next sync starts
            // with both progress flags cleared.
            isShowedSendProgress = false;
            isShowedGetProgress = false;
            dismissProgress();

        }
        catch (Exception ex)
        {
            Functions.HataEkle(ex, this.getClass().getName() + "_.setList", "Liste haz\u0131rlan\u0131rken olu\u015fan hatad\u0131r.", this);
        }
    }

    /**
     * Shows a sort menu with project code, project name and cancel; picking a field stores it in
     * Project.SortFieldName and rebuilds the list.
     */
    @Override
    public void FormSort()
    {
        final CharSequence[] secenekler = {
                getString(R.string.projekodunagoresirala),
                getString(R.string.projeadinagoresirala),
                getString(R.string.iptal)
        };
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.sirala));
        alert.setItems(secenekler, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                // Stays true for any real sort choice, so the list is rebuilt; only the cancel
                // option clears it, closes the dialog and skips the rebuild.
                boolean isNewSelection = true;
                if (secenekler[item].equals(getString(R.string.projekodunagoresirala)))
                {
                    Project.SortFieldName = "ProjeKodu";
                }
                else if (secenekler[item].equals(getString(R.string.projeadinagoresirala)))
                {
                    Project.SortFieldName = "ProjeAdi";
                }
                else if (secenekler[item].equals(getString(R.string.tarihegoreazalan)))
                {
                    // Date sort values are set only when the chosen label matches one of these
                    // date strings.
                    Project.SortFieldName = "AzalanTarih";
                }
                else if (secenekler[item].equals(getString(R.string.tarihegoreartan)))
                {
                    Project.SortFieldName = "ArtanTarih";
                }
                else if (secenekler[item].equals(getString(R.string.iptal)))
                {
                    dialog.dismiss();
                    isNewSelection = false;
                }
                // setList reads and sorts the rows again, so the sort field just stored is in
                // effect when the adapter is rebuilt.
                if (isNewSelection)
                {
                    setList();
                }
            }
        });

        SortMenuDialog = alert.create();
        SortMenuDialog.show();
    }

    /**
     * Clears the shared project, count and detail selections before the base refresh reloads the
     * screen.
     */
    @Override
    protected void FormRefresh()
    {
        Project.islemYapilanProje = null;
        Project.islemYapilanEkipmanSayimi = null;
        Project.islemYapilanEkipmanSayimDetay = null;
        super.FormRefresh();
    }

    /**
     * Starts the upload chain from its first stage, which sends the equipment counts.
     */
    private void setServerList()
    {
        setServerList(0);
    }

    /**
     * Upload stage selector. The status is the lowest stage still to send: 0 counts, 1 details, 2
     * detail files, 3 or more none. A stage is skipped when its pending list is empty. With status
     * 0 and no counts but three pending details, the details are sent at once. Each upload reply
     * calls this again with the next number, and offline it only shows local data.
     */
    public void setServerList(final int Status)
    {
        if (chekInternet())
        {
            try
            {
                // The sending message is shown whenever the send flag is false, and the get flag
                // is cleared so the download phase shows its own message.
                if (!isShowedSendProgress)
                {
                    showProgress(getString(R.string.veriler_gonderiliyor));
                    isShowedGetProgress = false;
                }

                M32_EkipmanSayimSurrogate_V2 EkipmanSayimSurrogate = new M32_EkipmanSayimSurrogate_V2();
                List<M32_EkipmanSayimSurrogate_V2> EkipmanSayimList = EkipmanSayimSurrogate.getServerList(this);
                // Counts are sent only at status 0 and only if getServerList on the surrogate
                // returns rows; otherwise control falls through to the details stage in the same
                // call.
                if (Status < 1 && EkipmanSayimList.size() > 0)
                {
                    String json = new Gson().toJson(EkipmanSayimList);
                    Map<String, String> params = new HashMap<String, String>();
                    // Every upload sends the same two fields: q1 holds Project.FMCToken and q2
                    // holds the pending rows as JSON from Gson.
                    params.put("q1", Project.FMCToken);
                    params.put("q2", json);
                    APIClient.getInstance().Post_M32_SetEkipmanSayimlari(this, params);
                }
                else
                {
                    M32_EkipmanSayimDetaySurrogate EkipmanSayimDetaySurrogate = new M32_EkipmanSayimDetaySurrogate();
                    List<M32_EkipmanSayimDetaySurrogate> EkipmanSayimDetayList = EkipmanSayimDetaySurrogate.getServerList(this);
                    // Details are sent when the status is below 2; an empty detail list moves on
                    // to the file stage in the same call.
                    if (Status < 2 && EkipmanSayimDetayList.size() > 0)
                    {
                        String json = new Gson().toJson(EkipmanSayimDetayList);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("q1", Project.FMCToken);
                        params.put("q2", json);
                        APIClient.getInstance().Post_M32_SetEkipmanSayimDetaylari(this, params);
                    }
                    else
                    {
                        G_DosyaSurrogate dosyaSurrogate = new G_DosyaSurrogate();
                        List<G_DosyaSurrogate> list = dosyaSurrogate.getList(Enums.DosyaTablosuOrtakKodlar.EKIPMANSAYIMDETAY.toString(), this);
                        // Files are read by the EKIPMANSAYIMDETAY table code, so only files
                        // attached to count details are sent at this stage.
                        if (Status < 3 && list.size() > 0)
                        {
                            String json = new Gson().toJson(list);
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("q1", Project.FMCToken);
                            params.put("q2", json);
                            APIClient.getInstance().Post_M32_SetEkipmanSayimDetayDosyalari(this, params);
                        }
                        else
                        {
                            // Nothing is left to upload. On a first open the download chain runs
                            // next, after isFirstOpen is cleared so it does not repeat. Otherwise
                            // the list is rebuilt from local data.
                            dismissProgress();
                            if (isFirstOpen)
                            {
                                isFirstOpen = false;
                                getServerList();
                            }
                            else
                            {
                                setList();
                            }
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                Functions.HataEkle(ex, this.getClass().getName() + "_setServerList", "Kay\u0131tlar\u0131 sunucuya g\u00f6nderirken olu\u015fan hatad\u0131r.", this);
            }
        }
        else
        {
            // Offline, the upload is skipped and the list shows what is stored locally.
            setList();
        }
    }

    /**
     * Starts the download chain with the statuses stage (1).
     */
    public void getServerList()
    {
        getServerList(1);
    }

    /**
     * Download stage selector. Status 1 requests statuses, 2 requests reasons, -1 ends by
     * rebuilding the list, and any other value, 0 included, requests the counts. The replies run
     * the order 1, 2, 0, -1, so the counts are fetched last and the list is then shown.
     */
    public void getServerList(int Status)
    {
        if (chekInternet())
        {
            try
            {
                // Closes the upload progress dialog if it was flagged as shown, before the loading
                // message is shown.
                if (isShowedSendProgress)
                {
                    dismissProgress();
                    isShowedSendProgress = false;
                }
                if (!isShowedGetProgress)
                {
                    showProgress(getString(R.string.listeyukleniyor));
                }

                // -1 is sent only after the counts reply is handled, so reaching it means the
                // download is complete.
                if (Status == -1)
                {
                    setList();
                }
                else if (Status == 1)
                {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("q", Project.FMCToken);
                    APIClient.getInstance().Post_M32_GetEkipmanSayimDurumlari(this, params);
                }
                else if (Status == 2)
                {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("q", Project.FMCToken);
                    APIClient.getInstance().Post_M32_GetEkipmanSayimNedenleri(this, params);
                }
                else
                {
                    // The request sends a single q parameter holding Project.FMCToken.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("q", Project.FMCToken);
                    APIClient.getInstance().Post_M32_GetEkipmanSayimlari(this, params);
                }
            }
            catch (Exception ex)
            {
                Functions.HataEkle(ex, this.getClass().getName() + "_.getServerList", "Kay\u0131tlar\u0131 sunucudan al\u0131rken olu\u015fan hatad\u0131r.", this);
            }
        }
        else
        {
            setList();
        }
    }

    /**
     * Handles each server reply by its query tag, stores the result locally, then starts the next
     * stage of the upload or download chain.
     */
    @Override
    protected void onResponseData(WcfQeryTag response)
    {
        super.onResponseData(response);
        // A reply whose text contains "timed out" is ignored, and no next stage is started from
        // here.
        if (!response.queryResponse.contains("timed out"))
        {
            // Statuses reply. The local table is cleared only after the JSON parses; if it does
            // not, the old rows are kept and a communication error toast is shown.
            if (response.queryTag.equals("Post_M32_GetEkipmanSayimDurumlari"))
            {
                try
                {
                    List<M32_EkipmanSayimDurumSurrogate> items = (List<M32_EkipmanSayimDurumSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M32_EkipmanSayimDurumSurrogate>>()
                    {
                    }.getType());
                    if (items != null)
                    {
                        //desirialize işlemi başarılı
                        new M32_EkipmanSayimDurumSurrogate().clearTable(this);
                        // Only items marked as sent are saved. For the others only their message
                        // is kept, and the last one wins, so at most one warning toast is shown
                        // per reply.
                        String UyarıMesaji = "";
                        if (items.size() > 0)
                        {
                            for (M32_EkipmanSayimDurumSurrogate item : items)
                            {
                                if (item.isSended())
                                {
                                    item.Save(this);
                                }
                                else
                                {
                                    UyarıMesaji = item.getMessageText();
                                }
                            }

                            if (!Functions.isStringNullOrEmpty(UyarıMesaji))
                            {
                                showToast(UyarıMesaji);
                            }
                        }
                    }
                    else
                    {
                        showToast(getString(R.string.sunucuVeriIletisimHatasi));
                    }
                }
                catch (Exception ex)
                {
                    Functions.HataEkle(ex, this.getClass().getName() + "__onResponseData_" + response.queryTag, response.queryResponse, this);
                }
                // Runs even after a parse failure or exception, so the chain always moves on to
                // the reasons stage.
                isFirstOpen = false;
                // Statuses are done, so the next request fetches the count reasons.
                getServerList(2);
            }
            else if (response.queryTag.equals("Post_M32_GetEkipmanSayimNedenleri"))
            {
                try
                {
                    List<M32_EkipmanSayimNedeniSurrogate> items = (List<M32_EkipmanSayimNedeniSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M32_EkipmanSayimNedeniSurrogate>>()
                    {
                    }.getType());
                    if (items != null)
                    {
                        //desirialize işlemi başarılı
                        new M32_EkipmanSayimNedeniSurrogate().clearTable(this);
                        String UyarıMesaji = "";
                        if (items.size() > 0)
                        {
                            for (M32_EkipmanSayimNedeniSurrogate item : items)
                            {
                                if (item.isSended())
                                {
                                    item.Save(this);
                                }
                                else
                                {
                                    UyarıMesaji = item.getMessageText();
                                }
                            }

                            if (!Functions.isStringNullOrEmpty(UyarıMesaji))
                            {
                                showToast(UyarıMesaji);
                            }
                        }
                    }
                    else
                    {
                        showToast(getString(R.string.sunucuVeriIletisimHatasi));
                    }
                }
                catch (Exception ex)
                {
                    Functions.HataEkle(ex, this.getClass().getName() + "__onResponseData_" + response.queryTag, response.queryResponse, this);
                }
                isFirstOpen = false;
                // Status 0 in getServerList falls to its last branch, which requests the counts
                // themselves.
                getServerList(0);
            }
            else if (response.queryTag.equals("Post_M32_GetEkipmanSayimlari"))
            {
                try
                {
                    List<M32_EkipmanSayimSurrogate_V2> items = (List<M32_EkipmanSayimSurrogate_V2>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M32_EkipmanSayimSurrogate_V2>>()
                    {
                    }.getType());
                    if (items != null)
                    {
                        //desirialize işlemi başarılı
                        M32_EkipmanSayimSurrogate_V2 EkipmanSayimSurrogate = new M32_EkipmanSayimSurrogate_V2();
                        // clearTableValues runs before getList, so the rows read back are the ones
                        // this call keeps, and they are the rows used to skip duplicates below.
                        EkipmanSayimSurrogate.clearTableValues(this);
                        // Read once before the loop, so rows saved from this reply are not
                        // compared against each other.
                        List<M32_EkipmanSayimSurrogate_V2> SeverEkipmanSayimItems = EkipmanSayimSurrogate.getList(this);
                        String UyarıMesaji = "";
                        if (items.size() > 0)
                        {
                            for (M32_EkipmanSayimSurrogate_V2 item : items)
                            {
                                boolean isSave = true;
                                for (M32_EkipmanSayimSurrogate_V2 SeverItem : SeverEkipmanSayimItems)
                                {
                                    // A server item with LocalID 0 is skipped when a kept local
                                    // row already has its SayimID. LocalID 0 with SayimID 42 and a
                                    // local row 42 is not saved; an item with LocalID 7 is always
                                    // saved.
                                    if (item.getLocalID() == 0 && item.getSayimID() == SeverItem.getSayimID())
                                    {
                                        isSave = false;
                                    }
                                }
                                if (isSave)
                                {
                                    item.Save(this);
                                }
                                // The message of any item with text replaces the earlier one, so
                                // only the last message in the list is toasted.
                                if (item.getMessageText() != null && item.getMessageText().length() > 0)
                                {
                                    UyarıMesaji = item.getMessageText();
                                }
                            }
                            if (!Functions.isStringNullOrEmpty(UyarıMesaji))
                            {
                                showToast(UyarıMesaji);
                            }
                        }
                    }
                    else
                    {
                        showToast(getString(R.string.sunucuVeriIletisimHatasi));
                    }
                }
                catch (Exception ex)
                {
                    Functions.HataEkle(ex, this.getClass().getName() + "__onResponseData_" + response.queryTag, response.queryResponse, this);
                }
                isFirstOpen = false;
                // Counts are stored, so -1 ends the download chain by rebuilding the list.
                getServerList(-1);
            }
            else if (response.queryTag.equals("Post_M32_SetEkipmanSayimlari"))
            {
                try
                {
                    List<M32_EkipmanSayimSurrogate_V2> items = (List<M32_EkipmanSayimSurrogate_V2>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M32_EkipmanSayimSurrogate_V2>>()
                    {
                    }.getType());
                    if (items != null)
                    {
                        //desirialize işlemi başarılı
                        M32_EkipmanSayimSurrogate_V2 EkipmanSayimSurrogate = new M32_EkipmanSayimSurrogate_V2();
                        // Counts upload reply. No table is cleared here; the same LocalID 0 /
                        // SayimID match as the fetch decides which returned items are saved.
                        List<M32_EkipmanSayimSurrogate_V2> SeverEkipmanSayimItems = EkipmanSayimSurrogate.getList(this);
                        String UyarıMesaji = "";
                        if (items.size() > 0)
                        {
                            for (M32_EkipmanSayimSurrogate_V2 item : items)
                            {
                                boolean isSave = true;
                                for (M32_EkipmanSayimSurrogate_V2 SeverItem : SeverEkipmanSayimItems)
                                {
                                    if (item.getLocalID() == 0)
                                    {
                                        if (item.getSayimID() == SeverItem.getSayimID())
                                        {
                                            isSave = false;
                                        }
                                    }
                                }
                                if (isSave)
                                {
                                    item.Save(this);
                                }
                                if (item.getMessageText() != null && item.getMessageText().length() > 0)
                                {
                                    UyarıMesaji = item.getMessageText();
                                }
                            }
                            if (!Functions.isStringNullOrEmpty(UyarıMesaji))
                            {
                                showToast(UyarıMesaji);
                            }
                        }
                    }
                    else
                    {
                        showToast(getString(R.string.sunucuVeriIletisimHatasi));
                    }
                    // Moves the upload on to the details stage. Because the call sits inside the
                    // try, an exception while saving stops the chain at this point.
                    setServerList(1);
                }
                catch (Exception ex)
                {
                    Functions.HataEkle(ex, this.getClass().getName() + "__onResponseData_" + response.queryTag, response.queryResponse, this);
                }
            }
            else if (response.queryTag.equals("Post_M32_SetEkipmanSayimDetaylari"))
            {
                try
                {
                    List<M32_EkipmanSayimDetaySurrogate> items = (List<M32_EkipmanSayimDetaySurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M32_EkipmanSayimDetaySurrogate>>()
                    {
                    }.getType());
                    if (items != null)
                    {
                        //desirialize işlemi başarılı
                        M32_EkipmanSayimDetaySurrogate EkipmanSayimDetaySurrogate = new M32_EkipmanSayimDetaySurrogate();
                        List<M32_EkipmanSayimDetaySurrogate> SeverEkipmanSayimDetayItems = EkipmanSayimDetaySurrogate.getList(this);
                        String UyarıMesaji = "";
                        if (items.size() > 0)
                        {
                            for (M32_EkipmanSayimDetaySurrogate item : items)
                            {
                                boolean isSave = true;
                                for (M32_EkipmanSayimDetaySurrogate SeverItem : SeverEkipmanSayimDetayItems)
                                {
                                    // A returned detail is skipped only when it has LocalID 0, is
                                    // marked as sent and its SayimDetayID matches a local detail;
                                    // all other returned details are saved.
                                    if (item.getLocalID() == 0 && item.isSended())
                                    {
                                        if (item.getSayimDetayID() == SeverItem.getSayimDetayID())
                                        {
                                            isSave = false;
                                        }
                                    }
                                }
                                if (isSave)
                                {
                                    item.Save(this);
                                }
                                if (item.getMessageText() != null && item.getMessageText().length() > 0)
                                {
                                    UyarıMesaji = item.getMessageText();
                                }
                            }
                            if (!Functions.isStringNullOrEmpty(UyarıMesaji))
                            {
                                showToast(UyarıMesaji);
                            }
                        }
                    }
                    else
                    {
                        showToast(getString(R.string.sunucuVeriIletisimHatasi));
                    }
                    // Moves the upload on to the file stage (2), under the same rule that an
                    // exception above stops the chain.
                    setServerList(2);
                }
                catch (Exception ex)
                {
                    Functions.HataEkle(ex, this.getClass().getName() + "__onResponseData_" + response.queryTag, response.queryResponse, this);
                }
            }
            else if (response.queryTag.equals("Post_M32_SetEkipmanSayimDetayDosyalari"))
            {
                try
                {
                    List<G_DosyaSurrogate> items = (List<G_DosyaSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<G_DosyaSurrogate>>()
                    {
                    }.getType());
                    if (items != null)
                    {
                        //desirialize işlemi başarılı
                        G_DosyaSurrogate SeverDosyalar = new G_DosyaSurrogate();
                        // Stored file rows for the count-detail table code go through
                        // clearTableValues first, then the remaining local files are read for
                        // matching.
                        SeverDosyalar.clearTableValues(Enums.DosyaTablosuOrtakKodlar.EKIPMANSAYIMDETAY.toString(), this);
                        List<G_DosyaSurrogate> LocalDosyalar = SeverDosyalar.getList(Enums.DosyaTablosuOrtakKodlar.EKIPMANSAYIMDETAY.toString(), this);
                        String UyarıMesaji = "";
                        if (items.size() > 0)
                        {
                            for (G_DosyaSurrogate item : items)
                            {
                                for (G_DosyaSurrogate LocalItem : LocalDosyalar)
                                {
                                    // Matching is by LocalID. Each local file whose LocalID equals
                                    // a returned item marked as sent is flagged as sent and saved
                                    // again; returned items are not saved themselves.
                                    if (item.isSended() && item.getLocalID() == LocalItem.getLocalID())
                                    {
                                        LocalItem.setSended(true);
                                        LocalItem.Save(this);
                                    }
                                }
                                if (item.getMessageText() != null && item.getMessageText().length() > 0)
                                {
                                    UyarıMesaji = item.getMessageText();
                                }
                            }
                            if (!Functions.isStringNullOrEmpty(UyarıMesaji))
                            {
                                showToast(UyarıMesaji);
                            }
                        }
                    }
                    else
                    {
                        showToast(getString(R.string.sunucuVeriIletisimHatasi));
                    }
                    // Status 3 leaves nothing to upload, so setServerList dismisses the progress
                    // and either starts the download chain or rebuilds the list.
                    setServerList(3);
                }
                catch (Exception ex)
                {
                    Functions.HataEkle(ex, this.getClass().getName() + "__onResponseData_" + response.queryTag, response.queryResponse, this);
                }
            }
        }
    }

    //region "Button Click"
    ///<summary>
    ///<para>Acıklama  : EkipmanSayimlari Activity için, Form üzerinde yer alan Proje Seç butonu.</para>
    ///<para>Parametre : View v - Sistem tarafından gönderiyor</para>
    ///<para>Döndürür  : void</para>
    ///<para>Detaylar  :<br></br>
    ///<br></br>- Offline proje seç butonu tıklandığında çalışır.
    ///<br></br>- Projeler Activity açılır, istenen proje seçilir.
    ///<br></br>- Proje seçildikten sonra M32_EkipmanSayimProjeDetay ekranına geçilir.
    ///</para>
    ///</summary>
    public void btn_M32_EkipmanSayimlari_ProjeSec_Click(View v)
    {
        // Opens the project picker. The count detail screen is stored in
        // Project.ProjelerTargetintent, so Projeler can start it once a project is chosen.
        try
        {
            // Cleared so the detail screen opens for a new count, not for one chosen earlier.
            Project.islemYapilanEkipmanSayimi = null;
            Intent intent = new Intent(this, M32_EkipmanSayimProjeDetay.class);
            intent.putExtra("extra.android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimProjeDetay.ilkcalistirmami", true);
            // The intent variable is reused: the detail intent is kept only through
            // Project.ProjelerTargetintent, and the picker opens in offline mode.
            Project.ProjelerTargetintent = intent;
            intent = new Intent(this, Projeler.class);
            intent.putExtra("extra.android.senkron.net.application.Projeler.ilkcalistirmami", true);
            intent.putExtra("extra.android.senkron.net.application.Projeler.offline", true);
            // The contains check keeps Projeler from being added to the NFC listener list more
            // than once across repeated clicks.
            if (!Project.nfcDinleyenAktiviteler.contains(Projeler.class))
                Project.nfcDinleyenAktiviteler.add(Projeler.class);
            yeniActiviteyeGec(intent);
        }
        catch (Exception ex)
        {
            showToast(getString(R.string.sistemhatasi));
            Functions.HataEkle(ex, this.getClass().getName() + "_btn_M32_EkipmanSayimlari_ProjeSec_Click", "", this);
        }
    }

    ///<summary>
    ///<para>Acıklama  : EkipmanSayimlari Activity için, Form üzerinde yer alan Ara butonu.</para>
    ///<para>Parametre : View v - Sistem tarafından gönderiyor</para>
    ///<para>Döndürür  : void</para>
    ///<para>Detaylar  :<br></br> Arama alanına girilen metne göre listede arama yapar.</para>
    ///</summary>
    public void btn_M32_EkipmanSayimlari_Filter_Click(View v)
    {
        try
        {
            // Uses the box text as typed, without lowercasing. If no list was built, adapter is
            // null and the exception is logged through HataEkle.
            FilterKeyText = txtArama.getText().toString();
            adapter.getFilter().filter(FilterKeyText);
        }
        catch (Exception ex)
        {
            Functions.HataEkle(ex, this.getClass().getName() + "_btn_M32_EkipmanSayimlari_Filter_Click", "", this);
        }
    }

    ///<summary>
    ///<para>Açıklama  : EkipmanSayimlari Activity için, Form üzerinde yer alan EkipmanSayimlari listesi.</para>
    ///<para>Parametre : View v - Sistem tarafından gönderiyor</para>
    ///<para>Döndürür  : void</para>
    ///<para>Detaylar :<br></br>
    ///Seçilen sayım tamamlanmamışsa Project.islemYapilanEkipmanSayimi atanır ve M32_EkipmanSayimDetaylari ekranına geçilir.<br></br>
    ///Uygulama güncel değilse uyarı gösterilir.
    ///</para>
    ///</summary>
    public void btn_M32_EkipmanSayimlari_ListItem_Cilck(View v)
    {
        try
        {
            // Each list row carries its count surrogate as the view tag, set by the list adapter.
            M32_EkipmanSayimSurrogate_V2 temp = (M32_EkipmanSayimSurrogate_V2) v.getTag();
            // An outdated app blocks opening any count. A count marked complete is ignored without
            // a message, so only open counts reach the detail screen.
            if (Project.isNotApplicationUpdated)
            {
                showToast(getString(R.string.uygulamaGuncellemesiLutfenGuncelUygulamayiYukleyin));
            }
            else if (!temp.isTamamlandi())
            {
                // The tapped count is stored on Project for the detail screen to read, and the
                // first-open extra is set to true on the detail intent.
                Project.islemYapilanEkipmanSayimi = (M32_EkipmanSayimSurrogate_V2) v.getTag();
                Intent intent = new Intent(this, M32_EkipmanSayimDetaylari.class);
                intent.putExtra("extra.android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimDetaylari.ilkcalistirmami", true);
                yeniActiviteyeGec(intent);
            }
        }
        catch (Exception ex)
        {
            Functions.HataEkle(ex, this.getClass().getName() + "_btn_M32_EkipmanSayimlari_ListItem_Cilck", "", this);
        }
    }
    //endregion
}
