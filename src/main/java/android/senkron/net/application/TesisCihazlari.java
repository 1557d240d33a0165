/*
 * Lists the devices of one facility and picks the device to work on. When offline it filters the
 * locally stored devices by the facility of the current task in Project.islemYapilanGorev. When
 * online it asks the service for the facility's devices, and onResponseData replaces the local
 * device table with the answer before showing it. The selected device is stored in
 * Project.islemYapilanCihaz, either automatically when only one exists or through btn_Click, and
 * yeniActiviteyeGec moves on. onStart triggers the load each time the screen becomes visible.
 */
package android.senkron.net.application;

import android.os.Bundle;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_TesisCihazlariSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.senkron.net.application.Navigation.TesisCihazlariListAdapter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TesisCihazlari extends SenkronBaseListActivity {

    /**
     * The offline flag is read as an int, and only the value 1 switches to offline mode;
     * Bundle.getInt yields 0 for a missing key, so a missing BASEOBJECTID becomes facility 0.
     */
    public static final String EXTRA_KEY_ISOFFLINE = "extra.android.senkron.net.application.TesisCihazlari.isOffLine";
    public static final String EXTRA_KEY_BASEOBJECTID = "extra.android.senkron.net.application.TesisCihazlari.BaseObjectID";

    /**
     * Replaced as a whole by each load and handed to the adapter in setCihazlarList.
     */
    List<G_TesisCihazlariSurrogate> Cihazlar;
    TesisCihazlariListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tesis_cihazlari);

        View headerView = getHeaderView(R.layout.custom_actionbar, null);
        TextView titleTextView = (TextView) headerView.findViewById(R.id.title_text);

        titleTextView.setText(getString(R.string.title_activity_tesis_cihazlari));
        setHeaderView(headerView);
        list = (ListView) findViewById(R.id.lst_TesisCihazlari_Listesi);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            int intTmpIsOffLine = extras.getInt(TesisCihazlari.EXTRA_KEY_ISOFFLINE);
            if (intTmpIsOffLine == 1) isOffLine = true;
            BaseObjectID = extras.getInt(TesisCihazlari.EXTRA_KEY_BASEOBJECTID);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate repeats the query each time the activity returns to
        // the foreground, for example after coming back from the next screen.
        getCihazlar();

    }

    private void getCihazlar() {

        if (isOffLine) {

            Project.dmCihaz = getHelper().getCihaz();
            Cihazlar = new ArrayList<G_TesisCihazlariSurrogate>();

            try {
                // The cast requires the current task to be an M16_GorevSurrogate; any other type
                // throws, and the catch below logs it, leaving no list shown.
                M16_GorevSurrogate Gorev = (M16_GorevSurrogate) Project.islemYapilanGorev;
                for (G_TesisCihazlariSurrogate item : Project.dmCihaz.queryForAll()) {
                    if (item.getTesisID() == Gorev.getTesisID())
                        Cihazlar.add(item);
                }

                // Zero matches shows an alert, exactly one is selected and skips the list, and two
                // or more are listed for the user to choose.
                if (Cihazlar.size() == 0) {
                    showAlert(getString(R.string.uyari), getString(R.string.tesiscihazitanimlanmamis), getString(R.string.tamam), getString(R.string.tamam), false);
                } else if (Cihazlar.size() == 1) {
                    // The loop with break just takes the single element of the list.
                    for (G_TesisCihazlariSurrogate item : Cihazlar) {
                        Project.islemYapilanCihaz = item;
                        break;
                    }
                    yeniActiviteyeGec();
                } else
                    setCihazlarList();
            } catch (Exception e) {
                Functions.HataEkle(e, "M16_GorevDetayi_getCihazlar_dmCihaz", "", this);
            }
        } else {
            if (chekInternet()) {

                Map<String, String> parametreler = new HashMap<String, String>();
                WcfQeryTag ActionParameter = new WcfQeryTag();
                parametreler.putAll(Functions.getCihazKimligi(this));
                parametreler.put("KullaniciID", String.valueOf(Project.AktifKullanici.getKullaniciId()));
                parametreler.put("TesisID", String.valueOf(BaseObjectID));
                ActionParameter.queryTag = Enums.ServisBilgileri.TESIS_CIHAZ_LISTESI.toShortString();
                // The request is asynchronous; its result reaches onResponseData, which recognises
                // it by the queryTag set above and dismisses the progress shown next.
                getData(0, Enums.ServisBilgileri.TESIS_CIHAZ_LISTESI.toString(), parametreler, ActionParameter);
                showProgress(getString(R.string.title_activity_tesis_cihazlari));

            } else
                showToast(getString(R.string.internetbaglantisiyok));
        }
    }

    /**
     * Also dismisses progress, so calling it from the offline branch is harmless when no dialog is
     * open.
     */
    private void setCihazlarList() {
        adapter = new TesisCihazlariListAdapter(this, Cihazlar);
        list.setAdapter(adapter);
        dismissProgress();
    }

    /**
     * Returns true without inflating any items.
     */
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

    public void btn_Click(View v) {
        try {
            // The clicked view's tag holds another View whose own tag holds the device, hence two
            // getTag hops; any other tag shape throws and is logged.
            Project.islemYapilanCihaz = (G_TesisCihazlariSurrogate) ((View) v.getTag()).getTag();
            yeniActiviteyeGec();

        } catch (Exception e) {
            Functions.HataEkle(e, "TesisCihazlari_btn_Click", "", this);
        }
    }

    @Override
    public void onErrorResponseData(String data) {

        super.onErrorResponseData(data);
    }

    @Override
    protected void onResponseData(WcfQeryTag action) {
        if (action.queryTag == Enums.ServisBilgileri.TESIS_CIHAZ_LISTESI.toShortString()) {
            try {

                Cihazlar = (List<G_TesisCihazlariSurrogate>) JsonOperation.deserialize(action.queryResponse, new TypeToken<List<G_TesisCihazlariSurrogate>>() {
                }.getType());
                dismissProgress();
                if (Cihazlar != null) {
                    // Every stored device is deleted and each received one created, so a later
                    // offline load filters exactly this set; a null result leaves the table
                    // untouched and shows no list.
                    Project.dmCihaz = getHelper().getCihaz();
                    for (G_TesisCihazlariSurrogate item : Project.dmCihaz.queryForAll()) {
                        Project.dmCihaz.delete(item);
                    }
                    for (G_TesisCihazlariSurrogate item : Cihazlar) {
                        Project.dmCihaz.create(item);
                    }
                    // Unlike the offline path, a single device is preselected here but the list is
                    // still shown and no navigation happens.
                    if (Cihazlar.size() == 1) {
                        for (G_TesisCihazlariSurrogate item : Cihazlar) {
                            Project.islemYapilanCihaz = item;
                            break;
                        }
                    }
                    setCihazlarList();

                }
            } catch (Exception e) {
                Functions.HataEkle(e, "TesisPersonelleri_onResponseData_" + action.queryTag, "", this);
            }
        }
    }

}
