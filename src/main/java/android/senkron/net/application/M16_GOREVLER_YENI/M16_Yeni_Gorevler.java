/*
 * Lists the user's tasks of one type (planned, one-off or nonconformity), with the type held in
 * the shared Project.CurrentItemID. setForm highlights the button for the current type, then
 * either fetches from the server or lists from local storage. A server fetch happens only on a
 * first open, when the device is online and a user is logged in. The reply is saved locally in
 * onResponseData, which then calls setList. setList filters stored tasks by type, filter text and
 * end time into the recycler view. Item and button clicks check time windows and update the shared
 * Project state before moving to other screens.
 */
package android.senkron.net.application.M16_GOREVLER_YENI;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevSurrogate;
import android.senkron.net.application.M16_GOREVLER_YENI.Navigation.M16_Yeni_GorevlerListAdapter;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base list activity callbacks drive this screen: setForm builds the list and onResponseData
 * receives server replies.
 */
public class M16_Yeni_Gorevler extends SenkronBaseListActivity {

    /**
     * Int extra with the task type to show, copied into Project.CurrentItemID in onCreate.
     */
    public static final String EXTRA_KEY_GOREV_GOREVTIPI = "extra.android.senkron.net.application.M16_GOREVLER_YENI.M16_Gorevler.GorevTipi";
    /**
     * Boolean extra; when true, the screen opens on planned tasks and sets isFirstOpen, so the
     * first setForm loads from the server.
     */
    public static final String EXTRA_KEY_ILK_CALISTIRMA = "extra.android.senkron.net.application.M16_GOREVLER_YENI.M16_Gorevler.IlkCalistirma";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_m16_gorevler_yeni);

            //HeaderView içerisine başlık elde ediliyor
            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = ActionBarView.findViewById(R.id.title_text);
            setHeaderView(ActionBarView);

            //SearchView Seçimi Yapılıyor
            SerachPanelView = (View) findViewById(R.id.activity_m16_gorevler_yeni_top_filter_layout);

            //Başlık atanıyor
            TitleTextView.setText(getString(R.string.gorevler));

            //ToolBar içerisinde gösterilecek simgeleri belirleniyor
            setListActivityToolBarIcons();

            // All search, barcode and sort toolbar options are turned off for this list.
            isToolbarSearchIcon = false;
            isToolbarSearchMenuItem = false;
            isBarcodeIcon = false;
            isBarcodeMenuItem = false;
            isSortIcon = false;
            isSortMenuItem = false;

            Bundle intentExtra = getIntent().getExtras();
            if (intentExtra != null) {
                // If the key is missing, Bundle.getInt returns 0, and setForm turns any value that
                // matches none of the three types into planned tasks.
                Project.CurrentItemID = intentExtra.getInt(EXTRA_KEY_GOREV_GOREVTIPI);
                if (intentExtra.getBoolean(EXTRA_KEY_ILK_CALISTIRMA)) {
                    isFirstOpen = true;
                    // A first run overrides whatever type was passed and always starts on planned
                    // tasks.
                    Project.CurrentItemID = Enums.M16_GorevTipleri.Planlı_Görev.getValue();
                }
            }

            // Clears the shared selection (task, step, object group, object, personnel,
            // nonconformity, task kind), so screens opened from here do not inherit a previous
            // context.
            Project.islemYapilanGorev = null;
            Project.islemYapilanGorevAdimi = null;
            Project.islemYapilanGorevAdimNesneGrubu = null;
            Project.islemYapilanNesne = null;
            Project.islemYapilanNesneBilgisi = null;
            Project.islemYapilanPersonel = null;
            Project.islemYapilanUygunsuzluk = null;
            Project.islemYapilanGorevTuru = null;

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_onCreate", "Ekran\u0131 haz\u0131rlarken olu\u015fan hatad\u0131r.", this);
        }
    }

    @Override
    public void setForm() {
        try {
            super.setForm();

            View addNewButtonLayout = findViewById(R.id.activity_m16_gorevler_yeni_addtask_button);

            // Only the one-off task list offers adding a new task; the add button is hidden for
            // the other two types.
            if (Project.CurrentItemID == Enums.M16_GorevTipleri.Tek_Seferlik_Görev.getValue()) {
                addNewButtonLayout.setVisibility(View.VISIBLE);
            } else {
                addNewButtonLayout.setVisibility(View.GONE);
            }

            Button planliGorevButton = (Button) findViewById(R.id.activity_m16_gorevler_yeni_bottom_layout_planli_button);
            Button tekSeferlikGorevButton = (Button) findViewById(R.id.activity_m16_gorevler_yeni_bottom_layout_tekseferlik_button);
            Button uygunsuzlukButton = (Button) findViewById(R.id.activity_m16_gorevler_yeni_bottom_layout_uygunsuzluk_button);

            // All three type buttons are reset to gray first, so after the highlight below only
            // the current type's button shows the primary color.
            planliGorevButton.setBackgroundColor(getResources().getColor(R.color.material_gray_400));
            tekSeferlikGorevButton.setBackgroundColor(getResources().getColor(R.color.material_gray_400));
            uygunsuzlukButton.setBackgroundColor(getResources().getColor(R.color.material_gray_400));

            Button setActiveButton = null;

            if (Project.CurrentItemID == Enums.M16_GorevTipleri.Planlı_Görev.getValue()) {
                setActiveButton = planliGorevButton;
            } else if (Project.CurrentItemID == Enums.M16_GorevTipleri.Tek_Seferlik_Görev.getValue()) {
                setActiveButton = tekSeferlikGorevButton;
            } else if (Project.CurrentItemID == Enums.M16_GorevTipleri.Uygunsuzluk.getValue()) {
                setActiveButton = uygunsuzlukButton;
            } else {
                // An unknown type is written back to the shared Project.CurrentItemID as planned
                // tasks, so setList filters on a valid type.
                Project.CurrentItemID = Enums.M16_GorevTipleri.Planlı_Görev.getValue();
                setActiveButton = planliGorevButton;
            }

            setActiveButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

            // Even when online, setServerList fetches from the server only on a first open;
            // otherwise the local table is listed.
            if (chekInternet() && Project.AktifKullanici != null) {
                setServerList();
            } else {
                setList();
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_setForm", "Ekran\u0131 haz\u0131rlarken olu\u015fan hatad\u0131r.", this);
        }
    }

    /**
     * Builds the visible list from the local task table. It deletes empty records, keeps tasks of
     * the current type whose title contains the filter text, and drops tasks whose end time is
     * more than an hour past.
     */
    private void setList() {
        try {
            M16_Yeni_GorevSurrogate gorev = new M16_Yeni_GorevSurrogate();
            // When nothing is stored, the block below is skipped and the recycler view is left as
            // it was.
            List<M16_Yeni_GorevSurrogate> kayitlar = (List<M16_Yeni_GorevSurrogate>) gorev.getList(this);
            if (kayitlar != null && kayitlar.size() > 0) {
                List<M16_Yeni_GorevSurrogate> filterList = new ArrayList<>();

                EditText filterText = (EditText) findViewById(R.id.activity_m16_gorevler_yeni_top_filter_text);
                // The filter is stored upper-cased, but both sides are lower-cased when compared,
                // so matching ignores case.
                FilterKeyText = filterText.getText().toString().trim().toUpperCase();

                for (M16_Yeni_GorevSurrogate selectedItem : kayitlar) {
                    // A record with no server id and no title is deleted from local storage and
                    // skipped.
                    if (selectedItem.getGorevID() <= 0 && (selectedItem.getGorev() == null || selectedItem.getGorev().length() == 0)) {
                        selectedItem.Delete(this);
                        continue;
                    }

                    if (Project.CurrentItemID == selectedItem.getGorevTipi()) {
                        // An empty filter text lets every task of the current type through.
                        if (FilterKeyText.length() == 0 || selectedItem.getGorev().toLowerCase().contains(FilterKeyText.trim().toLowerCase())) {
                            //Bitiş zamanı kontrolü yapılıyor
                            BaseDate bitisTarih = new BaseDate(selectedItem.getBitisSaatiText());
                            // Cutoff is now minus 60 minutes. For example, at 14:00 the cutoff is
                            // 13:00: a task ending 13:30 is listed, one ending 12:59 is not, and
                            // one ending exactly 13:00 is listed because it is not before the
                            // cutoff.
                            Calendar rightNow = Calendar.getInstance();
                            //Dakika olarak değişim yapılıyor, şimdiden bir saat öncesine çekiliyor
                            rightNow.add(Calendar.MINUTE, -60);
                            //Bitiş tarihi bu zamandan önce olan kayıtlar listelenmiyor
                            if (!bitisTarih.getOrjinalTarihCalendar().getTime().before(rightNow.getTime())) {
                                filterList.add(selectedItem);
                            }
                        }
                    }
                }

                // A new adapter and layout manager are set on each call, so the list fully
                // reflects the latest filter and type.
                RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_m16_gorevler_yeni_recycler_view);
                M16_Yeni_GorevlerListAdapter mAdapter = new M16_Yeni_GorevlerListAdapter(filterList, this);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(mAdapter);
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_setList", "Liste haz\u0131rlan\u0131rken olu\u015fan hatad\u0131r.", this);
        }
    }

    /**
     * Besides clearing the shared selection, it empties the local task and task step tables before
     * the base refresh runs.
     */
    @Override
    protected void FormRefresh() {
        Project.islemYapilanGorev = null;
        Project.islemYapilanGorevAdimi = null;
        Project.islemYapilanGorevAdimNesneGrubu = null;
        Project.islemYapilanNesne = null;
        Project.islemYapilanNesneBilgisi = null;
        Project.islemYapilanPersonel = null;
        Project.islemYapilanUygunsuzluk = null;
        Project.islemYapilanGorevTuru = null;
        new M16_Yeni_GorevSurrogate().clearTable(this);
        new M16_Yeni_GorevAdimiSurrogate().clearTable(this);
        super.FormRefresh();
    }

    /**
     * isFirstOpen is reset before the request, so later setForm calls from the type buttons or the
     * filter only re-list local data.
     */
    private void setServerList() {
        try {
            if (isFirstOpen) {
                isFirstOpen = false;
                getServerList();
            } else {
                setList();
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_setServerList", "Kay\u0131tlar\u0131 sunucuya g\u00f6nderirken olu\u015fan hatad\u0131r.", this);
        }
    }

    /**
     * Adds the user's error messages, then posts the user as JSON under the key "Kullanici".
     * Project.AktifKullanici must be non-null, which setForm checks before routing here. The reply
     * arrives later in onResponseData.
     */
    public void getServerList() {
        try {
            //Kullanıcı hata kontrolünü AddNewHataMesajlari fonksiyonu ile ekliyoruz
            Project.AktifKullanici.addNewHataMesajlari(this);
            String kullanici = Project.AktifKullanici.toJson();
            Map<String, String> params = new HashMap<String, String>();
            params.put("Kullanici", kullanici);
            APIClient.getInstance().Post_M16_GetGorevListesi(this, params);
            // The progress dialog opened here is closed in onResponseData.
            showProgress(getString(R.string.listeyukleniyor));
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getServerList", "Kay\u0131tlar\u0131 sunucudan al\u0131rken olu\u015fan hatad\u0131r.", this);
        }
    }

    @Override
    public void onResponseData(WcfQeryTag response) {

        super.onResponseData(response);

        try {
            if (response.queryTag == "Post_M16_GetGorevListesi") {
                // The reply is parsed as a JSON array of task surrogates.
                List<M16_Yeni_GorevSurrogate> gorevler = (List<M16_Yeni_GorevSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M16_Yeni_GorevSurrogate>>() {
                }.getType());
                if (gorevler != null) {
                    M16_Yeni_GorevSurrogate kayit = new M16_Yeni_GorevSurrogate();
                    kayit.clearTableValues(this);

                    // Already stored tasks are loaded so that server tasks with a GorevID already
                    // present locally are not saved a second time.
                    List<M16_Yeni_GorevSurrogate> kayitlar = (List<M16_Yeni_GorevSurrogate>) kayit.getList(this);

                    for (M16_Yeni_GorevSurrogate gorev : gorevler) {
                        // Only tasks flagged as sent are stored. A task not flagged as sent
                        // carries a system error message, which is shown as a toast if it is not
                        // empty.
                        if (gorev.isSended()) {
                            boolean insertKayit = true;
                            // The local copy wins: the server task is saved only when no stored
                            // record has the same GorevID.
                            for (M16_Yeni_GorevSurrogate tmpKayit : kayitlar) {
                                if (gorev.getGorevID() == tmpKayit.getGorevID()) {
                                    insertKayit = false;
                                }
                            }
                            if (insertKayit) {
                                gorev.Save(this);
                            }
                        } else {
                            if (gorev.getSistemBilgisi() != null && gorev.getSistemBilgisi().getHataMesaji() != null && gorev.getSistemBilgisi().getHataMesaji().length() > 0) {
                                showToast(gorev.getSistemBilgisi().getHataMesaji());
                            }
                        }
                    }
                } else {
                    // When the reply cannot be parsed into a list, a communication error toast is
                    // shown. The list is still built from whatever is stored locally.
                    showToast(getString(R.string.sunucuVeriIletisimHatasi));
                }
                setList();
                dismissProgress();
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_onResponseData_" + CurrentResponse.queryTag, "", this);
        }
        // Closes the progress dialog again, for replies with another tag and when an exception was
        // caught above.
        dismissProgress();
    }

    /**
     * Starts creating a new task. An outdated application is stopped here with a toast before any
     * shared state is changed.
     */
    public void M16_Gorevler_YeniGorev_Click(View v) {
        try {
            if (Project.isNotApplicationUpdated) {
                showToast(getString(R.string.uygulamaGuncellemesiLutfenGuncelUygulamayiYukleyin));
                return;
            }

            Project.islemYapilanGorev = null;
            Project.islemYapilanGorevAdimi = null;
            Project.islemYapilanGorevAdimNesneGrubu = null;
            Project.islemYapilanNesne = null;
            Project.islemYapilanNesneBilgisi = null;
            Project.islemYapilanPersonel = null;
            Project.islemYapilanUygunsuzluk = null;
            Project.islemYapilanGorevTuru = null;

            // Stores an intent back to this screen in the shared Project state before the device
            // check with login runs.
            Project.Targetintent = new Intent(this, this.getClass());
            Intent intent = new Intent(M16_Yeni_Gorevler.this, M16_Yeni_YeniGorev.class);
            CihazKontrolWithLogin(intent);
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_M16_Gorevler_YeniGorev_Click", "", this);
        }
    }

    /**
     * Hides the keyboard so the filter field does not stay focused, then re-filters the stored
     * records without calling the server.
     */
    public void M16_Gorevler_Filter_Click(View v) {
        //Filtreden çıkılmadan kayıtlar listenemiyor - FiltertextEdit aktif durumda kalmasını engelliyor
        Functions.hideKeyboard(M16_Yeni_Gorevler.this);
        setList();
    }

    /**
     * Each type button sets the shared type and reruns setForm, which re-highlights the buttons,
     * shows or hides the add button, and re-lists.
     */
    public void M16_Gorevler_PlanliGorev_Click(View v) {
        Project.CurrentItemID = Enums.M16_GorevTipleri.Planlı_Görev.getValue();
        setForm();
    }

    public void M16_Gorevler_TekSeferlikGorev_Click(View v) {
        Project.CurrentItemID = Enums.M16_GorevTipleri.Tek_Seferlik_Görev.getValue();
        setForm();
    }

    public void M16_Gorevler_Uygunsuzluk_Click(View v) {
        Project.CurrentItemID = Enums.M16_GorevTipleri.Uygunsuzluk.getValue();
        setForm();
    }

    /**
     * The clicked view's tag holds the task. It is stored as the shared selected task before the
     * time checks, so it stays set even when an alert blocks opening.
     */
    public void M16_Gorevler_ListItem_Cilck(View v) {
        try {
            M16_Yeni_GorevSurrogate bsObject = (M16_Yeni_GorevSurrogate) v.getTag();

            Project.islemYapilanGorev = (M16_Yeni_GorevSurrogate) v.getTag();

            //Başlama zamanı geçerlilik kontrolü sağlanıyor ====================
            BaseDate baslamaSaati = new BaseDate(bsObject.getBaslamaSaatiText());
            BaseDate bitisSaati = new BaseDate(bsObject.getBitisSaatiText());

            //Başlama saatinden en fazla 10 dakika önce açılabilir
            Calendar currentDate1 = Calendar.getInstance();
            // A task may be opened up to 10 minutes before it starts. For example, at 09:00 the
            // limit is 09:10: a start of 09:05 is accepted and a start of 09:15 shows the
            // out-of-range alert.
            currentDate1.add(Calendar.MINUTE, 10);

            Calendar currentDate2 = Calendar.getInstance();

            if (baslamaSaati.getOrjinalTarihCalendar().getTime().after(currentDate1.getTime())) {
                showAlert(getString(R.string.hataBaslik), getString(R.string.secilen_kayit_gecerli_zaman_araligi_disinda), getString(R.string.tamam), getString(R.string.tamam), false);
            } else if (bitisSaati.getOrjinalTarihCalendar().getTime().before(currentDate2.getTime())) {
                showAlert(getString(R.string.hataBaslik), getString(R.string.secilen_kayit_gecerli_zaman_araligi_disinda), getString(R.string.tamam), getString(R.string.tamam), false);
            } else {
                Intent intent = new Intent(M16_Yeni_Gorevler.this, M16_Yeni_GorevDetayi.class);
                // Tasks flagged as bound to the device go through the device check with login;
                // other tasks open the detail screen directly.
                if (bsObject.isCihazaTanimla()) {
                    //Cihaza tanımlı görevler için cihaz kontrolü yapılıyor
                    CihazKontrolWithLogin(intent);
                } else {
                    yeniActiviteyeGec(intent);
                }
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_M16_Gorevler_ListItem_Cilck", "", this);
        }
    }
}
