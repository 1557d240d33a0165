/*
 * Shows the task types for the user to pick and stores the choice in Project.islemYapilanGorevTuru
 * before moving to the next activity. In offline mode it reads the local table: no rows shows a
 * warning, exactly one row is chosen automatically, and more are listed. Online mode requests the
 * list from the service with the person ID and device identity. The reply replaces the whole local
 * table and is then listed, so a later offline call sees the latest fetched set.
 */
package android.senkron.net.application.M16_GOREVLER;

import android.os.Bundle;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.M16_Gorev_Models.M16_GorevTuruSurrogate;
import android.senkron.net.application.Navigation.M16_GorevTurleriListAdapter;
import android.senkron.net.application.R;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M16_GorevTurleri extends SenkronBaseListActivity {

    /**
     * Offline çağrı gerekirse parametre ile gelen id tanımlayıcı.
     */
    public static final String EXTRA_KEY_ISOFFLINE = "extra.android.senkron.net.application.M16_GOREVLER.M16_GorevTurleri.isOffLine";


    /**
     * BaseObjectID için parametre anahtarı.
     */
    public static final String EXTRA_KEY_BASEOBJECTID = "extra.android.senkron.net.application.M16_GOREVLER.M16_GorevTurleri.BaseObjectID";


    /**
     * Holds the types currently shown; it is filled either from the local table or from the
     * deserialized reply.
     */
    List<M16_GorevTuruSurrogate> GorevTurleri;
    M16_GorevTurleriListAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m16_gorev_turleri);
        View headerView = getHeaderView(R.layout.custom_actionbar, null);
        ((TextView) headerView.findViewById(R.id.title_text)).setText(getString(R.string.title_activity_m16__gorev_turleri).toString());
        setHeaderView(headerView);
        list = (ListView) findViewById(R.id.lst_M16_GorevTurleri_Listesi);

// Ekran Parametreleri çekilir.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Only the value 1 turns offline mode on. A missing key reads as 0, so online is the
            // default.
            if (extras.getInt(EXTRA_KEY_ISOFFLINE) == 1)
                isOffLine = true;
            BaseObjectID = extras.getInt(EXTRA_KEY_BASEOBJECTID);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        getGorevTurleri();
    }

    public void getGorevTurleri() {
        if (isOffLine) {
            // Offline lookups run on every onStart, so the warning, auto-pick or list reflects the
            // table at that moment.
            Project.dmM16GorevTuru = this.getHelper().getM16GorevTuru();
            try {
                GorevTurleri = Project.dmM16GorevTuru.queryForAll();
                if (GorevTurleri.size() == 0) {
                    showAlert(getString(R.string.uyari), getString(R.string.gorevturleritanimlanmamis), getString(R.string.tamam), getString(R.string.tamam), false);
                } else if (GorevTurleri.size() == 1) {
                    // The loop runs once here, assigning the single type before moving on without
                    // showing the list.
                    for (M16_GorevTuruSurrogate en : GorevTurleri) {
                        Project.islemYapilanGorevTuru = en;
                    }
                    yeniActiviteyeGec();
                } else {
                    setList();
                }
            } catch (Exception ex) {
                Functions.HataEkle(ex, "M16_GorevTurleri_getGorevTurleri_dmM16GorevTuru", "", this);
            }
        } else {
            // Without a connection only a toast is shown, and the list keeps whatever adapter it
            // had.
            if (chekInternet()) {
        /* Listenin internetten çekilme işlemleri */
                Map<String, String> URLParams = new HashMap<String, String>();
                URLParams.put("PersonelID", Integer.toString(Project.AktifKullanici.getPersonelId()));
                URLParams.putAll(Functions.getCihazKimligi(this));
                WcfQeryTag queryTag = new WcfQeryTag();
                queryTag.queryTag = Enums.ServisBilgileri.M16_GOREVTURU_LISTESI.toShortString();
                getData(0, Enums.ServisBilgileri.M16_GOREVTURU_LISTESI.toString(), URLParams, queryTag);
        /* Listenin internetten çekilme işlemleri */
                showProgress(getString(R.string.gorevturleriyukleniyor));
            } else
                showToast(getString(R.string.internetbaglantisiyok));
        }
    }

    private void setList() {
        adapter = new M16_GorevTurleriListAdapter(this, GorevTurleri);
        list.setAdapter(adapter);
        dismissProgress();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The tapped view's tag is expected to hold an M16_GorevTuruSurrogate; it becomes the selected
     * type.
     */
    public void btn_Click(View tempView) {
        Project.islemYapilanGorevTuru = (M16_GorevTuruSurrogate) tempView.getTag();
        yeniActiviteyeGec();
    }

    @Override
    public void onErrorResponseData(String result) {
        super.onErrorResponseData(result);
    }

    @Override
    protected void onResponseData(WcfQeryTag in) {
        super.onResponseData(in);
        if (in.queryTag == Enums.ServisBilgileri.M16_GOREVTURU_LISTESI.toShortString()) {
            try {
                GorevTurleri = (List<M16_GorevTuruSurrogate>) JsonOperation.deserialize(
                        in.queryResponse,
                        new TypeToken<List<M16_GorevTuruSurrogate>>() {
                        }.getType());
                // A null result leaves the local table untouched and does not refresh the list.
                if (GorevTurleri != null) {
                    Project.dmM16GorevTuru = this.getHelper().getM16GorevTuru();
                    List<M16_GorevTuruSurrogate> mevcutlistesi = Project.dmM16GorevTuru.queryForAll();
                    // All stored rows are deleted before the received ones are inserted, so the
                    // table mirrors the reply instead of merging with it.
                    for (M16_GorevTuruSurrogate en : mevcutlistesi) {
                        Project.dmM16GorevTuru.delete(en);

                    }
                    for (M16_GorevTuruSurrogate entity : GorevTurleri) {
                        Project.dmM16GorevTuru.create(entity);
                    }
                    setList();
                }
            } catch (Exception ex) {
                Functions.HataEkle(ex, "M16_GorevTurleri_onResponseData_" + in.queryTag + "", "", M16_GorevTurleri.this);
            }
        }
    }
}//class
