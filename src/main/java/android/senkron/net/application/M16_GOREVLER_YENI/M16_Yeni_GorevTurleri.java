/*
 * Lists task types and writes the chosen one onto the shared task in Project.islemYapilanGorev.
 * The list is then the local table, which may first be replaced with a fresh server list. Online,
 * when a user is logged in and offline mode is not requested, getServerList posts the user and
 * onResponseData stores the result before calling setList. Otherwise setList reads the stored
 * types directly. A selection copies the type onto the task, saves it and returns to the previous
 * screen. That includes the automatic pick when exactly one type exists.
 */
package android.senkron.net.application.M16_GOREVLER_YENI;

import android.os.Bundle;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.M16_Gorev_Models.M16_GorevTuruSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevSurrogate;
import android.senkron.net.application.M16_GOREVLER_YENI.Navigation.M16_Yeni_GorevTurleriListAdapter;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M16_Yeni_GorevTurleri extends SenkronBaseListActivity {

    /**
     * These are the intent extra keys read in onCreate. ILK_CALISTIRMA is a boolean, ISOFFLINE is
     * an int where only 1 means offline, and BASEOBJECTID is an int.
     */
    public static final String EXTRA_KEY_ILK_CALISTIRMA = "extra.android.senkron.net.application.M16_GOREVLER_YENI.M16_Yeni_GorevTurleri.IlkCalistirma";
    public static final String EXTRA_KEY_ISOFFLINE = "extra.android.senkron.net.application.M16_GOREVLER_YENI.M16_Yeni_GorevTurleri.isOffLine";
    public static final String EXTRA_KEY_BASEOBJECTID = "extra.android.senkron.net.application.M16_GOREVLER_YENI.M16_Yeni_GorevTurleri.BaseObjectID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_m16_gorev_turleri_yeni);

            ActionBarView = this.getHeaderView(R.layout.custom_actionbar_withtoolbar, null);

            TitleTextView = ActionBarView.findViewById(R.id.title_text);
            this.setHeaderView(ActionBarView);

            SerachPanelView = findViewById(R.id.activity_m16_gorev_turleri_yeni_top_filter_layout);

            TitleTextView.setText(getString(R.string.gorevTuru));
            this.setEmptyActivityToolBarIcons();

            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // On a first run, Project.CurrentItemID is set to the planned-task type value.
                if (bundle.getBoolean(EXTRA_KEY_ILK_CALISTIRMA)) {
                    this.isFirstOpen = true;
                    Project.CurrentItemID = Enums.M16_GorevTipleri.Planlı_Görev.getValue();
                }
                if (bundle.getInt(EXTRA_KEY_ISOFFLINE) == 1)
                    this.isOffLine = true;
                BaseObjectID = bundle.getInt(EXTRA_KEY_BASEOBJECTID);
            }

        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_onCreate", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    public void setForm() {
        try {
            super.setForm();

            // All three conditions must hold for a server fetch. Otherwise the list comes only
            // from local storage, which may be empty.
            if (this.chekInternet() && Project.AktifKullanici != null && !isOffLine)
                getServerList();
            else
                setList();

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_setForm", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    private void setList() {
        try {
            M16_GorevTuruSurrogate gorevturu = new M16_GorevTuruSurrogate();
            List<M16_GorevTuruSurrogate> gorevturuList = gorevturu.getList(this);

            // With zero stored types an alert is shown and nothing is listed. With exactly one, it
            // is applied without asking and the screen closes straight away. With two or more, the
            // filtered list is shown.
            if (gorevturuList.size() == 0) {
                showAlert(getString(R.string.uyari), getString(R.string.gorevturleritanimlanmamis), getString(R.string.tamam), getString(R.string.tamam), false);
            } else if (gorevturuList.size() == 1) {
                for (M16_GorevTuruSurrogate gt : gorevturuList)
                    setGorevTuru(gt);
                oncekiActiviteyeGit();
            } else {

                if (gorevturuList != null && gorevturuList.size() > 0) {
                    List<M16_GorevTuruSurrogate> _gorevturuList = new ArrayList<M16_GorevTuruSurrogate>();

                    // The filter text is trimmed and upper-cased, then lower-cased again when
                    // compared. The match is therefore a case-insensitive substring test. For
                    // example, typing " bc " gives "BC", and then "bc" matches a type named
                    // "Abcd". An empty filter keeps every type.
                    FilterKeyText = ((EditText) findViewById(R.id.activity_m16_gorev_turleri_yeni_top_filter_text)).getText().toString().trim().toUpperCase();

                    for (M16_GorevTuruSurrogate gt : gorevturuList) {

                        if (FilterKeyText.length() == 0 || gt.getGorevTuru().toLowerCase().contains(FilterKeyText.trim().toLowerCase()))
                            _gorevturuList.add(gt);

                    }

                    RecyclerView recyclerView = findViewById(R.id.activity_m16_gorev_turleri_yeni_recycler_view);

                    M16_Yeni_GorevTurleriListAdapter adapter = new M16_Yeni_GorevTurleriListAdapter(_gorevturuList, this);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                    recyclerView.setLayoutManager(mLayoutManager);

                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapter);
                }
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_setList", "Liste hazırlanırken oluşan hatadır.", this);
        }
    }

    @Override
    protected void FormRefresh() {
        // In offline mode a refresh only re-reads local storage. It never defers to the base
        // refresh.
        if (isOffLine)
            setList();
        else super.FormRefresh();
    }

    public void getServerList() {
        try {

            // Pending error messages are attached to the active user before that user is
            // serialized. This way they travel inside the Kullanici JSON.
            Project.AktifKullanici.addNewHataMesajlari(this);

            String Kullanici = Project.AktifKullanici.toJson();
            Map<String, String> postData = new HashMap<String, String>();
            postData.put("Kullanici", Kullanici);
            APIClient.getInstance().Post_M16_GetGorevTuruListesi(this, postData);
            showProgress(getString(R.string.listeyukleniyor));
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getServerList", "Kayıtları sunucudan alırken oluşan hatadır.", this);

        }
    }

    @Override
    public void onResponseData(WcfQeryTag responseData) {
        super.onResponseData(responseData);

        try {
            // Only this request's tag is handled here. Other responses are passed to the base
            // class only.
            if ("Post_M16_GetGorevTuruListesi".equals(responseData.queryTag)) {
                List<M16_GorevTuruSurrogate> gorevturuList = (List<M16_GorevTuruSurrogate>) JsonOperation.deserialize(responseData.queryResponse, new TypeToken<List<M16_GorevTuruSurrogate>>() {
                }.getType());
                // A non-null list replaces the local table: it is cleared first, then each type is
                // saved. A null result leaves the stored types unchanged and shows a toast. In
                // both cases setList redraws from storage.
                if (gorevturuList != null) {

                    M16_GorevTuruSurrogate tmp = new M16_GorevTuruSurrogate();
                    tmp.clearTable(this);

                    for (M16_GorevTuruSurrogate gorevturu : gorevturuList) {
                        gorevturu.Save(this);
                    }

                } else showToast(getString(R.string.sunucuVeriIletisimHatasi));

                setList();
                dismissProgress();

            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_onResponseData_" + CurrentResponse.queryTag,  "", this);
        }

        // This call also runs when deserializing or saving throws, so the progress started in
        // getServerList is closed either way.
        dismissProgress();
    }


    /**
     * The type's ID, name and device flag are copied onto the shared task and saved. The device
     * flag later decides whether the detail screen shows a device name or a person.
     */
    private void setGorevTuru(M16_GorevTuruSurrogate GorevTuru) {
        try {
            M16_Yeni_GorevSurrogate gorev = (M16_Yeni_GorevSurrogate) Project.islemYapilanGorev;
            gorev.setGorevTurID(GorevTuru.getGorevTurID());
            gorev.setGorevTuru(GorevTuru.getGorevTuru());
            gorev.setCihazaTanimla(GorevTuru.isCihazaTanimla());
            gorev.Save(this);
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_setGorevTuru", "Görev kaydederken oluşan hatadır.", this);
        }
    }

    /**
     * Gerekli islem arama yapar.
     */

    public void M16_Yeni_GorevTurleri_Filter_Click(View v) {
        // Filtering reruns setForm. When online, that fetches from the server again before the
        // filter text is applied in setList.
        setForm();
    }

    public void M16_Yeni_GorevTurleri_Item_Select_Cilck(View v) {
        // The clicked view's tag must hold the M16_GorevTuruSurrogate of its row. The cast fails
        // for any other tag.
        setGorevTuru((M16_GorevTuruSurrogate) v.getTag());
        oncekiActiviteyeGit();
    }
}
