/*
 * Shows the project timesheet list and keeps a local table in step with the server before drawing
 * a sorted, filtered RecyclerView. setForm picks the path. With no local timesheet rows it
 * downloads them. Otherwise setServerList first posts pending project data, when online and there
 * is something to send. onResponseData reacts to each reply by its query tag, clearing and
 * refilling local tables and starting the next request. The isFirstOpen flag, set from the
 * launching intent, decides whether a finished upload leads to a fresh download or only a redraw;
 * scans, the filter button and the sort dialog all end in setList.
 */
package android.senkron.net.application.M256_PUANTAJ;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.RecyclerViewDivider;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Project;
import android.senkron.business.G_ProjelerKapsulSurrogate;
import android.senkron.business.G_ProjelerSurrogate;
import android.senkron.business.M256_Puantaj_Models.M256_GunlukPuantajDurumlariSurrogate;
import android.senkron.business.M256_Puantaj_Models.M256_ProjePuantajlariSurrogate;
import android.senkron.business.M256_Puantaj_Models.M256_TatillerSurrogate;
import android.senkron.net.application.M256_PUANTAJ.Navigation.M256_ProjePuantajlariListAdapter;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M256_ProjePuantajlari extends SenkronBaseListActivity {

    /**
     * Intent extra key read in onCreate; when it is true, the screen counts as a first open and
     * the shared sort field is reset.
     */
    public static final String EXTRA_KEY_ILKCALISTIRMAMI = "extra.android.senkron.net.application.Projeler.ilkcalistirmami";

    /**
     * Row picked by the last item button click, recovered through the tag chain that the list
     * adapter sets up in each bound row.
     */
    public M256_ProjePuantajlariSurrogate fProje;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_m256_projepuantajlari);

            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = ActionBarView.findViewById(R.id.title_text);
            setHeaderView(ActionBarView);

            TitleTextView.setText(getString(R.string.projeler));

            setListActivityToolBarIcons();

            isToolbarSearchIcon = false;
            isToolbarSearchMenuItem = false;

            SerachPanelView = findViewById(R.id.activity_m256_projepuantajlari_top_filter_layout);

            Bundle b = getIntent().getExtras();
            // getBoolean yields false when the key is absent, so only an explicit true marks a
            // first open. Clearing the shared Project.SortFieldName drops a sort choice left from
            // an earlier visit.
            if (b != null && b.getBoolean(EXTRA_KEY_ILKCALISTIRMAMI)) {
                isFirstOpen = true;
                Project.SortFieldName = null;
            }

        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + ".onCreate", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    public void setForm() {
        // An empty local table means nothing is cached yet, so the server is asked for timesheets.
        // With rows present, the upload path runs first and decides on its own whether to download
        // or just redraw.
        try {
            super.setForm();
            M256_ProjePuantajlariSurrogate tSurrogate = new M256_ProjePuantajlariSurrogate();
            List<M256_ProjePuantajlariSurrogate> tList = tSurrogate.getList(this);
            if (tList.size() == 0) {    //list first open or data not yet added
                getServerList();
            } else {
                setServerList();
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + ".setForm", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    /**
     * Rebuilds the whole list from the local table on every call, filtered by the current text of
     * the top filter field. It also ends any progress dialog left by the network paths and clears
     * isFirstOpen, so later uploads only redraw.
     */
    private void setList() {
        try {
            TextView filter = findViewById(R.id.activity_m256_projepuantajlari_top_filter_text);

            M256_ProjePuantajlariSurrogate surrogate = new M256_ProjePuantajlariSurrogate();
            List<M256_ProjePuantajlariSurrogate> rptDataList = surrogate.getList(filter.getText().toString(), this);
            // Ordering comes from the surrogate's own compareTo; the sort dialog only changes
            // Project.SortFieldName before this runs again.
            Collections.sort(rptDataList);
            M256_ProjePuantajlariListAdapter mAdapter = new M256_ProjePuantajlariListAdapter(this, rptDataList);

            RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.activity_m256_projepuantajlari_List);
            mRecyclerView.setHasFixedSize(true);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.addItemDecoration(new RecyclerViewDivider(Project.RECYCLER_VERTICAL_ITEM_SPACE));
            mRecyclerView.setAdapter(mAdapter);

            dismissProgress();
            isFirstOpen = false;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + ".setList", "Liste hazırlanırken oluşan hatadır.", this);
        }
    }

    @Override
    public void FormSort() {

        // The chosen entry is matched back by its displayed string, so these three labels must
        // stay distinct.
        final CharSequence[] secenekler = {getString(R.string.projekodunagoresirala), getString(R.string.projeadinagoresirala), getString(R.string.iptal)};


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.sirala));
        builder.setItems(secenekler, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Either sort choice stores a field name in Project.SortFieldName and redraws.
                // Cancel closes the dialog without a redraw.
                boolean testSecim = true;

                if (secenekler[item].equals(getString(R.string.projekodunagoresirala))) {
                    testSecim = true;
                    Project.SortFieldName = "ProjeKodu";
                } else if (secenekler[item].equals(getString(R.string.projeadinagoresirala))) {
                    testSecim = true;
                    Project.SortFieldName = "ProjeAdi";
                } else if (secenekler[item].equals(getString(R.string.iptal))) {
                    testSecim = false;
                    dialog.dismiss();
                }

                if (testSecim) {
                    setList();
                }
            }
        });

        SortMenuDialog = builder.create();
        SortMenuDialog.show();
    }

    private void setServerList() {
        // When offline, nothing is sent and the cached list is drawn as it is.
        if (chekInternet()) {
            try {
                G_ProjelerKapsulSurrogate kapsulSurrogate = G_ProjelerKapsulSurrogate.getPrapareServerList(this);

                // When projects are waiting, they go to the server as one JSON string under
                // "projeler", and the rest of the flow continues in the Post_SetProjeler reply.
                // With nothing to send, the same choice that reply makes is taken here at once:
                // download on a first open, otherwise redraw.
                if (kapsulSurrogate.getProjeler().size() > 0) {
                    String jsonData = kapsulSurrogate.toJson();

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("projeler", jsonData);
                    APIClient.getInstance().Post_SetProjeler(this, params);
                    showProgress(getString(R.string.veriler_gonderiliyor));
                } else {
                    if (isFirstOpen) {
                        getServerList();
                    } else {
                        setList();
                    }
                }
            } catch (Exception ex) {
                Functions.HataEkle(ex, getClass().getName() + ".setServerList", "Kayıtları sunucuya gönderirken oluşan hatadır.", this);
            }
        } else
            setList();
    }

    /**
     * Sends the active user as JSON under "Kullanici". The reply is handled in the
     * Post_M256_GetProjePuantajlari branch of onResponseData, which replaces the local timesheet
     * table.
     */
    public void getServerList() {
        try {
            Project.AktifKullanici.addNewHataMesajlari(this);

            String kullanici = Project.AktifKullanici.toJson();
            Map<String, String> params = new HashMap<String, String>();
            params.put("Kullanici", kullanici);
            APIClient.getInstance().Post_M256_GetProjePuantajlari(this, params);
            showProgress(getString(R.string.listeyukleniyor));
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + ".getServerList", "Kayıtları sunucudan alırken oluşan hatadır.", this);
        }
    }

    /**
     * Asks for the daily status codes and the holidays, with no parameters; their answers have
     * their own response branches.
     */
    public void getServerDurumList() {
        try {

            // One empty parameter map serves both requests.
            HashMap<String, String> params = new HashMap<String, String>();
            APIClient.getInstance().Get_M256_GetGunlukPuantajDurumlari(this, params);
            APIClient.getInstance().Get_M256_GetTatiller(this, params);
            showProgress(getString(R.string.listeyukleniyor));
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + ".getServerList", "Kayıtları sunucudan alırken oluşan hatadır.", this);
        }
    }

    @Override
    protected void onResponseData(WcfQeryTag response) {
        try {
            // A Post_M256_SetProjePuantajlari reply needs no work beyond the closing
            // dismissProgress.
            if (response.queryTag.equals("Post_M256_SetProjePuantajlari")) {
            } else if (response.queryTag.equals("Post_SetProjeler")) {
                if (isFirstOpen) {
                    getServerList();
                } else {
                    setList();
                }
            } else if (response.queryTag.equals("Post_M256_GetProjePuantajlari")) {
                List<M256_ProjePuantajlariSurrogate> gelenKayitlar = (List<M256_ProjePuantajlariSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M256_ProjePuantajlariSurrogate>>() {
                }.getType());
                // A null result leaves the existing table untouched, while an empty list still
                // clears it to zero rows.
                if (gelenKayitlar != null) {
                    M256_ProjePuantajlariSurrogate surrogate = new M256_ProjePuantajlariSurrogate();
                    // The timesheet table is cleared before saving the new records, so the local
                    // list matches the server reply exactly.
                    surrogate.clearTable(this);

                    for (M256_ProjePuantajlariSurrogate item : gelenKayitlar) {
                        item.Save(this);
                    }
                }
                dismissProgress();
                isFirstOpen = false;
                // Daily status codes and holidays follow the timesheets.
                getServerDurumList();

                // The list is drawn straight from the new timesheet rows without waiting for the
                // status and holiday replies. setList also closes the progress dialog that
                // getServerDurumList just opened.
                setList();
            } else if (response.queryTag.equals("Get_M256_GetGunlukPuantajDurumlari")) {
                List<M256_GunlukPuantajDurumlariSurrogate> gelenKayitlar = (List<M256_GunlukPuantajDurumlariSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M256_GunlukPuantajDurumlariSurrogate>>() {
                }.getType());
                if (gelenKayitlar != null) {
                    M256_GunlukPuantajDurumlariSurrogate surrogate = new M256_GunlukPuantajDurumlariSurrogate();
                    // Same replace-all pattern as the timesheets: a non-null reply wipes the
                    // status table and saves each received row.
                    surrogate.clearTable(this);

                    for (M256_GunlukPuantajDurumlariSurrogate item : gelenKayitlar)
                        item.Save(this);
                }
            } else if (response.queryTag.equals("Get_M256_GetTatiller")) {
                List<M256_TatillerSurrogate> gelenKayitlar = (List<M256_TatillerSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M256_TatillerSurrogate>>() {
                }.getType());
                if (gelenKayitlar != null) {
                    M256_TatillerSurrogate surrogate = new M256_TatillerSurrogate();
                    // The holiday table is replaced wholesale in the same way, so holidays removed
                    // on the server also disappear locally.
                    surrogate.clearTable(this);

                    for (M256_TatillerSurrogate item : gelenKayitlar)
                        item.Save(this);
                }
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + ".onResponseData_" + CurrentResponse.queryTag, "", this);
        }
        dismissProgress();
    }

    @Override
    public void nfcOkundu(String okunanVeri) {
        // The NFC reading becomes the filter text, so the list shows only the rows matching it.
        try {
            TextView filter = (TextView) findViewById(R.id.activity_m256_projepuantajlari_top_filter_text);
            filter.setText(okunanVeri);
            setList();
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + ".nfcOkundu", "Proje ararken oluşan hatadır.", this);
        }
    }

    @Override
    public void BarkodOkundu(String okunanVeri) {
        // A barcode scan fills the filter field just as NFC does and redraws the list with that
        // text.
        try {
            TextView filter = (TextView) findViewById(R.id.activity_m256_projepuantajlari_top_filter_text);
            filter.setText(okunanVeri);
            setList();
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + ".BarkodOkundu", "Proje ararken oluşan hatadır.", this);
        }
    }

    public void btn_M256_ProjePuantajlari_ItemSelect_Click(View view) {
        // All four row button handlers read the button's tag, which is the row layout, then that
        // layout's tag, which is the row record, and keep it in fProje.
        try {
            View mView = (View) view.getTag();
            fProje = (M256_ProjePuantajlariSurrogate) mView.getTag();
            setProjectLocation(false);
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + ".btn_M256_ProjePuantajlari_Prev_Click", "", this);
        }
    }

    public void btn_M256_ProjePuantajlari_Prev_Click(View view) {
        try {
            View mView = (View) view.getTag();
            fProje = (M256_ProjePuantajlariSurrogate) mView.getTag();
            setProjectLocation(false);
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + ".btn_M256_ProjePuantajlari_Prev_Click", "", this);
        }
    }

    public void btn_M256_ProjePuantajlari_Next_Click(View view) {
        try {
            View mView = (View) view.getTag();
            fProje = (M256_ProjePuantajlariSurrogate) mView.getTag();
            setProjectLocation(false);
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + ".btn_M256_ProjePuantajlari_Next_Click", "", this);
        }
    }

    public void btn_M256_ProjePuantajlari_DateSelect_Click(View view) {
        try {
            View mView = (View) view.getTag();
            fProje = (M256_ProjePuantajlariSurrogate) mView.getTag();
            setProjectLocation(false);
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + ".btn_M256_ProjePuantajlari_DateSelect_Click", "", this);
        }
    }

    private void setProjectLocation(boolean b) {

    }

    /**
     * Rereads whatever is typed in the filter field and redraws.
     */
    public void btn_M256_ProjePuantajlari_Filter_Click(View v){
        setList();
    }
}
