/*
 * Shows the locally stored projects, keeps them in step with the server, and lets the user save
 * the device's current position as a project's location or open that location on a map. setForm
 * starts the sync: with no local projects it downloads the list, otherwise it uploads first
 * through setServerList. Replies reach onResponseData by query tag, and each step starts the next
 * one. A download refills the project table and then requests tags, and the tag reply builds the
 * list. An upload reply saves the returned projects and builds the list. With no internet, each
 * step falls back to local data.
 */
package android.senkron.net.application.M512_PROJE_KONUMLARI;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.RecyclerViewDivider;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Project;
import android.senkron.business.G_CihazHataMesajiSurrogate;
import android.senkron.business.G_ProjeEtiketleriSurrogate;
import android.senkron.business.G_ProjelerKapsulSurrogate;
import android.senkron.business.G_ProjelerSurrogate;
import android.senkron.net.application.M512_PROJE_KONUMLARI.Navigation.M512_ProjeKonumlariListAdapter;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M512_ProjeKonumlari extends SenkronBaseListActivity {

    /**
     * Boolean intent extra. When it is true, onCreate marks the screen as first opened and clears
     * the shared sort field, so no earlier sort choice carries over.
     */
    public static final String EXTRA_KEY_ILKCALISTIRMAMI = "extra.android.senkron.net.application.Projeler.ilkcalistirmami";

    /**
     * Device and project positions used by the distance check in setProjectLocation. Both are
     * rebuilt on every check.
     */
    private Location CurrentLocation = null;
    private Location ProjectLocation = null;
    /**
     * Project taken from the last tapped row button. setProjectLocation and its confirm dialog
     * both read it, so a later tap changes which project a pending dialog acts on.
     */
    public G_ProjelerSurrogate fProje;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_m512_projekonumlari);

            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
            setHeaderView(ActionBarView);

            TitleTextView.setText(getString(R.string.projeler));

            setListActivityToolBarIcons();

            isToolbarSearchIcon = false;
            isToolbarSearchMenuItem = false;

            SerachPanelView = findViewById(R.id.activity_m512_projekonumlari_top_filter_layout);

            Bundle b = getIntent().getExtras();
            if (b != null) {
                // getBoolean returns false when the extra is missing, so only an explicit true
                // changes isFirstOpen and the sort field.
                if (b.getBoolean(EXTRA_KEY_ILKCALISTIRMAMI)) {
                    isFirstOpen = true;
                    Project.SortFieldName = null;
            }
            }

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + ".onCreate", "Ekranı hazırlarken oluşan hatadır.", M512_ProjeKonumlari.this);
        }
    }

    @Override
    public void setForm() {

        try {

            super.setForm();

            // An empty local table means there is nothing to upload, so the list is fetched from
            // the server. Otherwise local projects go up first, and the reply or the offline
            // fallback builds the list.
            List<G_ProjelerSurrogate> serverlist = new G_ProjelerSurrogate().getList(this);
            if (serverlist.size() == 0) {
                getServerList();
            } else {
                setServerList();
            }

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + ".setForm", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    private void setList() {

        try {

            TextView txtFilterEntryNo = (TextView) findViewById(R.id.activity_m512_projekonumlari_top_filter_text);

            // The typed filter text narrows the query. This is why the NFC and barcode handlers
            // fill this field before calling setList.
            List<G_ProjelerSurrogate> gelenler = new G_ProjelerSurrogate().getList(txtFilterEntryNo.getText().toString(), this);
            Collections.sort(gelenler);

            M512_ProjeKonumlariListAdapter adapter = null;
            // A new adapter is built on every call, so the list reflects the latest query and sort
            // choice.
            adapter = new M512_ProjeKonumlariListAdapter(M512_ProjeKonumlari.this, gelenler);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_m512_projekonumlari_List);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new RecyclerViewDivider(Project.RECYCLER_VERTICAL_ITEM_SPACE));
            recyclerView.setAdapter(adapter);

            // Ends any progress dialog left by a server call. Clearing isFirstOpen means a later
            // setServerList with nothing to upload rebuilds the list instead of downloading again.
            dismissProgress();
            isFirstOpen = false;

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + ".setList", "Liste hazırlanırken oluşan hatadır.", this);
        }
    }

    @Override
    public void FormSort() {

        // Picking either sort option stores a field name in the shared Project.SortFieldName and
        // rebuilds the list. Cancel only closes the dialog.
        final CharSequence[] secenekler = {getString(R.string.projekodunagoresirala), getString(R.string.projeadinagoresirala), getString(R.string.iptal)};

        AlertDialog.Builder builder = new AlertDialog.Builder(M512_ProjeKonumlari.this);
        builder.setTitle(getString(R.string.sirala));
        builder.setItems(secenekler, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                boolean mustFillter = true;

                // Choices are matched by their display string, not by their index.
                if (secenekler[item].equals(getString(R.string.projekodunagoresirala))) {
                    Project.SortFieldName = "ProjeKodu";
                } else if (secenekler[item].equals(getString(R.string.projeadinagoresirala))) {
                    Project.SortFieldName = "ProjeAdi";
                } else if (secenekler[item].equals(getString(R.string.mesafeyegoresirala))) {
                    Project.SortFieldName = "MesafeKatsayisi";
                } else if (secenekler[item].equals(getString(R.string.iptal))) {
                    mustFillter = false;
                    dialog.dismiss();
                }

                if (mustFillter) {
                    setList();
                }
            }
        });
        SortMenuDialog = builder.create();
        SortMenuDialog.show();
    }

    private void setServerList() {

        if (chekInternet()) {
            try {

                // Collects the projects to upload. If there are none, a first open still downloads
                // the server list, while later calls just rebuild the list from local data.
                G_ProjelerKapsulSurrogate inputData = G_ProjelerKapsulSurrogate.getPrapareServerList(this);

                if (inputData.getProjeler().size() > 0) {

                    String kapsul = inputData.toJson();

                    Map<String, String> queryValues = new HashMap<>();
                    queryValues.put("projeler", kapsul);

                    // The reply arrives in onResponseData under the tag Post_SetProjeler, and the
                    // progress dialog shown here is dismissed there.
                    APIClient.getInstance().Post_SetProjeler(this, queryValues);
                    showProgress(getString(R.string.veriler_gonderiliyor));

                } else {

                    if (isFirstOpen) {
                        getServerList();
                    } else {
                        setList();
                    }
                }
            } catch (Exception ex) {
                Functions.HataEkle(ex, this.getClass().getName() + ".setServerList", "Kayıtları sunucuya gönderirken oluşan hatadır.", this);
            }
        } else {
            setList();
        }
    }


    public void getServerList() {

        if (chekInternet()) {
            try {

                Map<String, String> queryValues = new HashMap<>();
                // The only parameter is the shared Project.FMCToken, sent as q. The reply is
                // handled under Post_GetProjeListesi.
                queryValues.put("q", Project.FMCToken);

                APIClient.getInstance().Post_GetProjeListesi(this, queryValues);
                showProgress(getString(R.string.projelistesiyukleniyor));
            } catch (Exception ex) {
                Functions.HataEkle(ex, this.getClass().getName() + ".getServerList", "Kayıtları sunucudan alırken oluşan hatadır.", this);
            }
        } else {
            setList();
        }
    }

    public void getServerProjeEtiketleriList() {

        if (chekInternet()) {
            try {

                Map<String, String> queryValues = new HashMap<>();
                queryValues.put("q", Project.FMCToken);

                // The reply is handled under Post_GetProjeEtiketListesi, which is the last step of
                // the download chain and builds the list.
                APIClient.getInstance().Post_GetProjeEtiketListesi(this, queryValues);
                showProgress(getString(R.string.projelistesiyukleniyor));
            } catch (Exception ex) {
                Functions.HataEkle(ex, this.getClass().getName() + ".getServerProjeEtiketleriList", "Kayıtları sunucudan alırken oluşan hatadır.", this);
            }
        } else {
            // Offline, this falls back to setForm, which ends in setList whether or not local
            // projects exist, because every server call it could make also goes offline.
            setForm();
        }
    }

    @Override
    protected void onResponseData(WcfQeryTag pQuery) {
        super.onResponseData(pQuery);
        // Replies containing "timed out" skip all handling, but the progress dialog is still
        // dismissed at the end.
        if (!pQuery.queryResponse.contains("timed out")) {
            if (pQuery.queryTag.equals("Post_SetProjeler")) {

                G_ProjelerKapsulSurrogate inputData = JsonOperation.deserialize(pQuery.queryResponse, G_ProjelerKapsulSurrogate.class);

                if (inputData != null) {

                    // Returned projects are saved only when the server marks the whole batch as
                    // sent.
                    if (inputData.isSended()) {
                        if(inputData.getProjeler() != null) {
                            if(inputData.getProjeler().size() > 0) {
                                for (G_ProjelerSurrogate projeKaydet : inputData.getProjeler()) {
                                    projeKaydet.Save(this);
                                }
                            }
                        }
                    }

                    String msgText = "";
                    // Each non-empty server message is shown as its own toast and then cleared.
                    for (G_CihazHataMesajiSurrogate row : inputData.getHataMesajlari()) {
                        msgText = row.getAciklama();
                        if(msgText.length() > 0) {
                            showToast(msgText);
                            msgText = "";
                        }
                    }
                    if (!Functions.isStringNullOrEmpty(msgText)) {
                        showToast(msgText);
                    }

                    // This branch dismisses progress itself and returns early, so the shared
                    // dismissProgress at the end is not reached.
                    isFirstOpen = false;
                    setList();
                    dismissProgress();
                    return;

                } else {
                    showToast(getString(R.string.sunucuVeriIletisimHatasi));
                }
            } else if (pQuery.queryTag.equals("Post_GetProjeListesi")) {

                try {

                    Type listType = new TypeToken<List<G_ProjelerSurrogate>>() {
                    }.getType();

                    List<G_ProjelerSurrogate> inputData = (List) JsonOperation.deserialize(pQuery.queryResponse, listType);

                    if (inputData != null) {

                        // The local table is cleared only after the reply parses into a list, so
                        // an unreadable reply leaves the existing data in place. The server list
                        // then replaces it.
                        new G_ProjelerSurrogate().clearTable(this);
                        String messajTxt = "";

                        if (inputData.size() > 0) {

                            // Only projects marked as sent are stored. For the rest, only the last
                            // message text is kept, so at most one toast is shown.
                            for (G_ProjelerSurrogate projeKaydet : inputData) {
                                if (projeKaydet.isSended()) {
                                    projeKaydet.Save(this);
                                } else {
                                    messajTxt = projeKaydet.getMessageText();
                                }
                            }

                            if (!Functions.isStringNullOrEmpty(messajTxt)) {
                                showToast(messajTxt);
                            }
                        }

                        // Tags are requested next, and their reply builds the list, so the list is
                        // drawn only after both tables are refilled.
                        isFirstOpen = false;
                        getServerProjeEtiketleriList();


                    } else {
                        showToast(getString(R.string.sunucuVeriIletisimHatasi));
                    }
                } catch (Exception e) {
                    Functions.HataEkle(e, this.getClass().getName() + "__onResponseData_" + pQuery.queryTag, pQuery.queryResponse, this);
                }
            } else if (pQuery.queryTag.equals("Post_GetProjeEtiketListesi")) {

                try {

                    Type listType = new TypeToken<List<G_ProjeEtiketleriSurrogate>>() {
                    }.getType();

                    List<G_ProjeEtiketleriSurrogate> inputData = (List) JsonOperation.deserialize(pQuery.queryResponse, listType);

                    if (inputData != null) {

                        // Same pattern as the project download: clear the table, store the entries
                        // marked sent, and show the last message from the others.
                        new G_ProjeEtiketleriSurrogate().clearTable(this);
                        String messajTxt = "";

                        if (inputData.size() > 0) {

                            for (G_ProjeEtiketleriSurrogate projeKaydet : inputData) {
                                if (projeKaydet.isSended()) {
                                    projeKaydet.Save(this);
                                } else {
                                    messajTxt = projeKaydet.getMessageText();
                                }
                            }

                            if (!Functions.isStringNullOrEmpty(messajTxt)) {
                                showToast(messajTxt);
                            }
                        }

                        setList();

                    } else {
                        showToast(getString(R.string.sunucuVeriIletisimHatasi));
                    }
                } catch (Exception e) {
                    Functions.HataEkle(e, this.getClass().getName() + "__onResponseData_" + pQuery.queryTag, pQuery.queryResponse, this);
                }
            }
        }
        dismissProgress();
    }

    @Override
    public void nfcOkundu(String pOkunanVeri) {
        try {
            // The scanned value becomes the filter text, so the rebuilt list shows only projects
            // that match it.
            TextView txtFilterEntryNo = (TextView) findViewById(R.id.activity_m512_projekonumlari_top_filter_text);
            txtFilterEntryNo.setText(pOkunanVeri);
            setList();
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + ".nfcOkundu", "Proje ararken oluşan hatadır.", M512_ProjeKonumlari.this);
        }
    }

    @Override
    public void BarkodOkundu(String pOkunanVeri) {
        try {
            // Same as the NFC path: the scanned value becomes the filter text, then the list is
            // rebuilt.
            TextView txtFilterEntryNo = (TextView) findViewById(R.id.activity_m512_projekonumlari_top_filter_text);
            txtFilterEntryNo.setText(pOkunanVeri);
            setList();
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + ".BarkodOkundu", "Proje ararken oluşan hatadır.", M512_ProjeKonumlari.this);
        }
    }

    private void setProjectLocation(boolean SecilenOnay){

        try{

            // A sum of zero is treated as having no position fix yet, for example when latitude,
            // longitude and accuracy are all still 0.
            if (Project.CurrentLatitude + Project.CurrentLongitude  + Project.CurrentAccuracy == 0) {
                showToast(getString(R.string.lokasyon_ariyor));
            } else {

                if(fProje != null)  {

                    // A project with latitude 0 is treated as having no stored location and takes
                    // the current one directly. SecilenOnay is true only after the user confirms
                    // overwriting an existing location.
                    if(fProje.getEnlem() == 0 || SecilenOnay) {

                        // The project is marked unsent and saved locally, then setServerList
                        // starts the upload path.
                        fProje.setSended(false);
                        fProje.setEnlem(Project.CurrentLatitude);
                        fProje.setBoylam(Project.CurrentLongitude);
                        fProje.setDogruluk(Project.CurrentAccuracy);
                        fProje.Save(this);

                        setServerList();

                    } else {

                        CurrentLocation = new Location("");
                        CurrentLocation.setLatitude(Project.CurrentLatitude);
                        CurrentLocation.setLongitude(Project.CurrentLongitude);
                        CurrentLocation.setAccuracy((float) Project.CurrentAccuracy);

                        if(CurrentLocation != null) {

                            ProjectLocation = new Location("");
                            ProjectLocation.setLatitude(fProje.getEnlem());
                            ProjectLocation.setLongitude(fProje.getBoylam());
                            ProjectLocation.setAccuracy((float) fProje.getDogruluk());

                            // distanceTo returns metres. A project 250 m away brings up a
                            // confirmation dialog, while one 150 m away only gets a toast saying
                            // the position is within 200 m.
                            float CurrentDistance = CurrentLocation.distanceTo(ProjectLocation);
                            if (CurrentDistance >= 200) {
                                final CharSequence[] secenekler = {getString(R.string.evet), getString(R.string.hayir)};
                                AlertDialog.Builder builder = new AlertDialog.Builder(M512_ProjeKonumlari.this);
                                builder.setTitle(getString(R.string.proje_konumunu_degistir));
                                builder.setItems(secenekler, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int item) {

                                        if (secenekler[item].equals(getString(R.string.evet))) {
                                            // Confirming calls back in with SecilenOnay true,
                                            // which skips the distance check and overwrites the
                                            // stored location with the current position.
                                            setProjectLocation(true);
                                        } else if (secenekler[item].equals(getString(R.string.hayir))) {
                                            dialog.dismiss();
                                        }
                                    }
                                });

                                AlertDialog Info = builder.create();
                                Info.show();

                            } else {
                                showToast(getString(R.string.konum_200_mt_icinde));
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + ".setProjectLocation", "", this);
        }
    }

    public void btn_M512_ProjeKonumlari_SetLocation_Click(View v) {

        try {
            // The button's tag holds a view whose own tag holds the row's project. If either cast
            // fails, the catch passes the error to Functions.HataEkle.
            View vwTag = (View) v.getTag();
            fProje = (G_ProjelerSurrogate) vwTag.getTag();
            setProjectLocation(false);

        } catch (Exception ex) {
            Functions.HataEkle(ex, "btn_M512_ProjeKonumlari_SetLocation_Click", "", M512_ProjeKonumlari.this);
        }
    }

    public void btn_M512_ProjeKonumlari_ShowOnTheMap_Click(View v) {

        try {

            View vwTag = (View) v.getTag();
            fProje = (G_ProjelerSurrogate)vwTag.getTag();

            // Builds a place URL at the project's coordinates with zoom 15. For example, latitude
            // 41.0 and longitude 29.0 give place/41.0,29.0/@41.0,29.0,15z.
            String strUri = "https://www.google.com/maps/place/" + fProje.getEnlem() + "," + fProje.getBoylam() + "/@" + fProje.getEnlem() + "," + fProje.getBoylam() + ",15z";
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(strUri));
            // Setting the package limits the intent to the maps app. If that app is not installed,
            // startActivity throws ActivityNotFoundException, which the catch passes to
            // Functions.HataEkle.
            i.setPackage("com.google.android.apps.maps");
            startActivity(i);

        } catch (Exception ex) {
            Functions.HataEkle(ex, "btn_M512_ProjeKonumlari_ShowOnTheMap_Click", "", M512_ProjeKonumlari.this);
        }
    }

    public void btn_M512_ProjeKonumlari_Filter_Click(View v) {
        // Rebuilds the list using the current filter text.
        setList();
    }
}
