/*
 * Lets the user tick NesneGrubu records for the current task step and saves the ticked ones as
 * M16_GorevAdimNesneGrubuSurrogate link rows. The groups are read from local storage by the
 * Gorev's GorevTurID. setForm fetches them through getServerList only when the device is online,
 * not in offline mode and nothing is stored; onResponseData then replaces the stored rows and
 * calls setList. setList matches each item's selected flag to the step's existing links and shows
 * the items that match the search text. Item clicks toggle and save the flag at once, and FormSave
 * rebuilds the step's links from the flags.
 */
package android.senkron.net.application.M16_GOREVLER_YENI;

import android.os.Bundle;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Project;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_NesneGrubuSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevSurrogate;
import android.senkron.net.application.M16_GOREVLER_YENI.Navigation.M16_Yeni_NesneGrubuSecimListAdapter;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides the base list activity's setForm, FormRefresh, FormSave and onResponseData hooks, and
 * adds two click handlers for the filter and for items.
 */
public class M16_Yeni_NesneGrubuSecim extends SenkronBaseListActivity {
    /**
     * Boolean extra. When it is true, onCreate sets isFirstOpen.
     */
    public final static String EXTRA_KEY_ILK_CALISTIRMA = "extra.android.senkron.net.application.M16_GOREVLER_YENI.M16_Yeni_NesneGrubuSecim.IlkCalistirma";
    /**
     * Read as an int, not a boolean: only the value 1 turns on isOffLine, and a missing key reads
     * as 0 and leaves it off.
     */
    public final static String EXTRA_KEY_ISOFFLINE = "extra.android.senkron.net.application.M16_GOREVLER_YENI.M16_Yeni_NesneGrubuSecim.isOffLine";



    /**
     * Cast from Project.islemYapilanGorev in onCreate. Its GorevTurID keys every local read,
     * delete and server request here, and its AktiviteID and GorevID are copied into the saved
     * links.
     */
    private M16_Yeni_GorevSurrogate Gorev;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Yeni layout dosyasını setContentView ile ayarlıyoruz
            setContentView(R.layout.activity_m16_nesne_grubu_secim_yeni);

            // Başlık çubuğunu ve içindeki başlık TextView'unu buluyoruz.
            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);

            // Üst bara başlık çubuğunu yerleştiririz.
            setHeaderView(ActionBarView);

            // Filtre panelini yeni layout'tan buluyoruz.
            SerachPanelView = findViewById(R.id.activity_m16_nesne_grubu_secim_yeni_top_filter_layout);
            TitleTextView.setText(getString(R.string.title_activity_m16__nesne_grubu_secim));
            setEmptyActivityToolBarIcons();

            // Shows the save icon and menu item and hides the settings ones.
            isSaveIcon = true;
            isSaveMenuItem = true;

            isSettingsIcon = false;
            isSettingsMenuItem = false;

            Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                if (extras.getBoolean(EXTRA_KEY_ILK_CALISTIRMA)) {
                    isFirstOpen = true;
                }
                Integer offlinedatan = extras.getInt(EXTRA_KEY_ISOFFLINE);
                if (offlinedatan == 1) {
                    isOffLine = true;
                }
                offlinedatan = null;
            }
            extras = null;
            // If this cast or an earlier step throws, the catch logs it and Gorev stays null, so
            // later calls that use it throw and are logged in their own catch blocks.
            Gorev = (M16_Yeni_GorevSurrogate) Project.islemYapilanGorev;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_onCreate", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    public void setForm() {
        try {
            super.setForm();

            M16_NesneGrubuSurrogate ng = new M16_NesneGrubuSurrogate();
            // This read only chooses the path, since setList reads the list again. Online, not
            // offline and zero stored rows goes to getServerList. Any stored row, no connection or
            // offline mode shows the local rows.
            List<M16_NesneGrubuSurrogate> fromDb = ng.getList(Gorev.getGorevTurID(), this);

            // fetch from server only when online and nothing is stored locally
            if (chekInternet() && !isOffLine && (fromDb == null || fromDb.size() == 0))
                getServerList();
            else
                setList();
            ng = null;
            fromDb = null;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_setForm", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    private void setList() {
        try {
            M16_NesneGrubuSurrogate ng = new M16_NesneGrubuSurrogate();
            List<M16_NesneGrubuSurrogate> fromDb = ng.getList(Gorev.getGorevTurID(), this);


            // With no stored groups for this GorevTurID the recycler view is not bound and an
            // alert is shown instead.
            if (fromDb != null && fromDb.size() != 0) {
                M16_Yeni_GorevAdimiSurrogate Gorevadim = (M16_Yeni_GorevAdimiSurrogate) Project.islemYapilanGorevAdimi;
                M16_GorevAdimNesneGrubuSurrogate gorevNesneler = new M16_GorevAdimNesneGrubuSurrogate();
                List<M16_GorevAdimNesneGrubuSurrogate> gorevNesneList = gorevNesneler.getList(Gorevadim.getGorevAdimID(), this);
                boolean isFound;
                // sync selection state with the groups already attached to the task step
                for (M16_NesneGrubuSurrogate nesne : fromDb) {
                    // An item counts as linked when any link row of the step has its NesneGrupID.
                    isFound = false;
                    for (M16_GorevAdimNesneGrubuSurrogate gnesne : gorevNesneList) {
                        if (nesne.getNesneGrupID() == gnesne.getNesneGrupID())
                            isFound = true;
                    }
                    // Only items whose flag differs are saved, so after this loop every linked
                    // item is selected and every unlinked one is not.
                    if (nesne.isSelected() != isFound) {
                        nesne.setSelected(isFound);
                        nesne.Save(this);
                    }
                }
                List<M16_NesneGrubuSurrogate> Listesi = new ArrayList<M16_NesneGrubuSurrogate>();

                // read the search text above the list
                final EditText searchInput = (EditText) findViewById(R.id.activity_m16_nesne_grubu_secim_yeni_top_filter_text);

                // The text is trimmed and upper-cased into the inherited FilterKeyText, but the
                // test below lower-cases both sides, so matching ignores case: typing "pump" keeps
                // a group named "Main PUMP", and an empty box keeps all items.
                FilterKeyText = searchInput.getText().toString().trim().toUpperCase();
                // keep the items whose group name contains the search text
                for (M16_NesneGrubuSurrogate item : fromDb) {
                    if (FilterKeyText.length() == 0 || item.getNesneGrubu().toLowerCase().contains(FilterKeyText.trim().toLowerCase()))
                        Listesi.add(item);
                }

                // bind the filtered list to the recycler view
                RecyclerView listView = findViewById(R.id.activity_m16_nesne_grubu_secim_yeni_recycler_view);

                // A new adapter and layout manager are built on each call, so every filter or
                // refresh rebinds the whole list.
                M16_Yeni_NesneGrubuSecimListAdapter recyclerAdapter = new M16_Yeni_NesneGrubuSecimListAdapter(Listesi, this);
                listView.setLayoutManager(new LinearLayoutManager(this));
                listView.setItemAnimator(new DefaultItemAnimator());
                listView.setAdapter(recyclerAdapter);
            } else
                showAlert(getString(R.string.uyari), getString(R.string.nesnebilgisitanimlanmamis), getString(R.string.tamam), getString(R.string.tamam), false);
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_setList", "Liste hazırlanırken oluşan hatadır.", this);
        }
    }

    @Override
    protected void FormRefresh() {
        // Offline mode only redraws from local rows. Online, the stored groups for this GorevTurID
        // are deleted before the base refresh, so a later setForm finds an empty table and takes
        // the server path. Without a connection nothing is deleted.
        if (isOffLine)
            setList();
        else {
            // remove items before get from server
            if (chekInternet()) {
                M16_NesneGrubuSurrogate ng = new M16_NesneGrubuSurrogate();
                ng.Delete(Gorev.getGorevTurID(), this);
                ng = null;
            }
            super.FormRefresh();
        }
    }

    @Override
    protected void FormSave() {
        try {
            M16_Yeni_GorevAdimiSurrogate Gorevadim = (M16_Yeni_GorevAdimiSurrogate) Project.islemYapilanGorevAdimi;

            M16_GorevAdimNesneGrubuSurrogate gorevNesneler = new M16_GorevAdimNesneGrubuSurrogate();
            // The step's links are deleted by GorevAdimID first, then one row is written per
            // selected group, so saving replaces the links rather than adding to them.
            gorevNesneler.Delete(Gorevadim.getGorevAdimID(), this);
            M16_NesneGrubuSurrogate ng = new M16_NesneGrubuSurrogate();

            for (M16_NesneGrubuSurrogate nesne : ng.getList(Gorev.getGorevTurID(), this)) {
                if (nesne.isSelected()) {
                    M16_GorevAdimNesneGrubuSurrogate newnesne = new M16_GorevAdimNesneGrubuSurrogate();
                    newnesne.setGorevAdimNesneGruplariID(0);
                    newnesne.setAktiviteAdimNesneGruplariID(0);
                    newnesne.setGorevAdimID(Gorevadim.getGorevAdimID());
                    newnesne.setAktiviteAdimID(Gorevadim.getAktiviteAdimID());
                    newnesne.setAktiviteID(Gorev.getAktiviteID());
                    newnesne.setGorevID(Gorev.getGorevID());
                    newnesne.setNesneGrupID(nesne.getNesneGrupID());
                    newnesne.setNesneGrubu(nesne.getNesneGrubu());
                    newnesne.setAktiviteAdimNesneGruplariDurumID(0);
                    newnesne.setAktiviteAdimNesneGruplariDurumu("");
                    newnesne.setOlumsuzDurum(false);
                    newnesne.setAciklama("");
                    newnesne.setSended(false);
                    // Saved once before getLocalID is read, then saved again with
                    // GorevAdimNesneGruplariID set to the negated local id: local id 12 becomes
                    // -12.
                    newnesne.Save(this);
                    // local records get a negative id derived from the local id
                    newnesne.setGorevAdimNesneGruplariID(newnesne.getLocalID() * -1);
                    newnesne.Save(this);
                    newnesne = null;
                }
            }
            gorevNesneler = null;
            ng = null;
            // Leaves the screen only after every selected group is written. An exception skips
            // this, shows a failure toast and logs the error.
            oncekiActiviteyeGit();
            Gorevadim = null;
        } catch (Exception e) {
            showToast(getString(R.string.kaydetme_basarisiz));
            Functions.HataEkle(e, this.getClass().getName() + "_FormSave", "", this);
        }
    }


    /**
     * Posts the Gorev's GorevTurID as a string field. onResponseData handles the reply tagged
     * Post_M16_GetNesneGrubuListesi and dismisses the progress dialog shown here.
     */
    public void getServerList() {
        try {
            Map<String, String> postparams = new HashMap<String, String>();
            postparams.put("GorevTurID", Integer.toString(Gorev.getGorevTurID()));
            APIClient.getInstance().Post_M16_GetNesneGrubuListesi(this, postparams);
            showProgress(getString(R.string.listeyukleniyor));
            postparams = null;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_getServerList", "Kayıtları sunucudan alırken oluşan hatadır.", this);
        }
    }

    @Override
    public void onResponseData(WcfQeryTag response) {
        // The base handler runs first, outside this try block.
        super.onResponseData(response);
        try {

            if (response.queryTag == "Post_M16_GetNesneGrubuListesi") {
                Type returnType = new TypeToken<List<M16_NesneGrubuSurrogate>>() {
                }.getType();
                List<M16_NesneGrubuSurrogate> tempList = (List<M16_NesneGrubuSurrogate>) JsonOperation.deserialize(response.queryResponse, returnType);
                // A null result leaves the stored rows as they are. Otherwise the stored groups
                // for this GorevTurID are replaced by the server list, and an empty server list
                // leaves none, so setList shows the alert.
                if (tempList != null) {
                    M16_NesneGrubuSurrogate ks = new M16_NesneGrubuSurrogate();
                    ks.Delete(Gorev.getGorevTurID(), this);
                    ks = null;
                    for (M16_NesneGrubuSurrogate item : tempList) {
                        item.Save(this);
                    }
                }
                tempList = null;
                setList();
                dismissProgress();
            }

        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_onResponseData_" + CurrentResponse.queryTag, "", this);
        }
        // Also called here, so the dialog closes when the tag does not match or an exception was
        // logged.
        dismissProgress();
    }

    /**
     * Runs setForm again. It reads storage again, may fetch from the server when nothing is
     * stored, and through setList applies the current search text.
     */
    public void M16_Yeni_NesneGrubuSecim_Filter_Click(View view) {
        setForm();
    }

    public void M16_Yeni_NesneGrubuSecim_Item_Select_Cilck(View view) {
        try {
            // Casts the view's tag to the item and the item's tag to the adapter's view holder. A
            // missing or different tag throws, and the catch logs it.
            M16_NesneGrubuSurrogate nphgroup = (M16_NesneGrubuSurrogate) view.getTag();
            nphgroup.setSelected(!nphgroup.isSelected());
            // The new flag is saved at once, and only this row's checkbox icon is redrawn, not the
            // whole list.
            nphgroup.Save(this);
            M16_Yeni_NesneGrubuSecimListAdapter.CurrentViewHolder cvh = (M16_Yeni_NesneGrubuSecimListAdapter.CurrentViewHolder) nphgroup.getTag();
            if (nphgroup.isSelected())
                cvh.icnNesneGrubu.setImageResource(R.drawable.checkbox_selected);
            else
                cvh.icnNesneGrubu.setImageResource(R.drawable.checkbox_up);
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_M16_Yeni_NesneGrubuSecim_Item_Select_Cilck", "Nesne grubu seçimi sırasında oluşan hatadır.", this);
        }
    }
}
