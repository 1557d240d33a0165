/*
 * Shows the equipment checks of the shared service report in M2_Helper.servisRaporDetayRef as a
 * searchable list, lets the user set one status on every non-manual check at once, open a single
 * check by tapping it or scanning its barcode, and save the report. onCreate loads the status
 * table into Project.dmM2HasereEkipmanDurumlari; the bulk-status listeners and the save path then
 * look statuses up in it by name. When M2_Helper reports a background load in progress,
 * checkDataIsReady polls until it ends and then rebuilds the list. Saving first validates every
 * check, then runs three background workers in a fixed order, each started only from the previous
 * one's success callback.
 */
package android.senkron.net.application.M2_HASERE_KONTROL;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.RecyclerViewDivider;
import android.senkron.Utils.M2_Helper;
import android.senkron.app.Project;
import android.senkron.business.M2_HasereTurleri_Models.M2_EkipmanDurumlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporEkipmanKontrolleriSurrogate;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu.M2_Servis_EkipmankontrolDetayActivity;
import android.senkron.net.application.Navigation.M2_Servis_Raporu_Ekipman_Adapter;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.zxing.client.android.CaptureActivity;

import java.sql.SQLException;
import java.util.Locale;

/**
 * Implements M2_Helper.onRecyclerViewClick so the list adapter, which receives this activity as
 * its listener in init, can forward row taps to onItemClick.
 */
public class M2_SadeceEkipmanGirisiActivity extends M2_BaseActivity implements M2_Helper.onRecyclerViewClick{

    private Button leftBtn, aktiviteVarBtn, aktiviteYokBtn, digerSorumlusuGirisBtn;
    private TextInputEditText ekipmanAra;
    private TextView clearTextBtn;
    /**
     * Fixed once in onCreate from whether the report already has an ID above zero; it picks the
     * button label and the success message, and decides whether save copies status, plan and firm
     * IDs first.
     */
    private boolean isUpdate;
    private M2_Servis_Raporu_Ekipman_Adapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Holds the status row most recently looked up by a bulk button or by save; when a lookup
     * fails the field keeps its previous value and only the checks get the fallback values.
     */
    private M2_EkipmanDurumlariSurrogate IlgiliEkipmanDurumu;
    /**
     * The two request codes let onActivityResult tell a scanner result from a return from the
     * equipment detail screen.
     */
    private final int REQUEST_CODE = 9997, BASKA_STAFTAN_GIDI = 4444;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m2_sadece_ekipman_girisi);

        // Loaded before any listener exists, because the three bulk buttons and saveEkipmanGiris
        // all query this table by status name.
        Project.dmM2HasereEkipmanDurumlari = getHelper().getM2_EkipmanDurumlari();

        final View view = getHeaderView(R.layout.m2_servis_rapor_custom_toolbar, null);
        leftBtn = view.findViewById(R.id.leftBtn);
        leftBtn.setVisibility(View.VISIBLE);
        // A report ID above zero means the report was saved before, so the left button reads as an
        // update instead of a save.
        isUpdate = M2_Helper.servisRaporDetayRef.servisRapor.ServisRaporID > 0;

        setLeftBtnText(isUpdate ? getResources().getString(R.string.guncele) : getResources().getString(R.string.kaydet));
        leftBtn.setTypeface(M2_Helper.getTypeFace(this, "fonts/fontawesome-webfont.ttf"));
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveEkipmanGiris();
            }
        });

        Button rightBtn = view.findViewById(R.id.rightBtn);
        rightBtn.setVisibility(View.VISIBLE);
        // With no equipment checks in the report the scan button stays disabled, so a barcode can
        // only be matched when at least one check exists.
        if(M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri.size()<=0)
            rightBtn.setEnabled(false);

        rightBtn.setText(String.format(Locale.getDefault(), " %s", getResources().getString(R.string.barkod_oku)));
        Drawable rightIcon = getResources().getDrawable(R.drawable.barcode_scan);
        // The 30 dp size converted to pixels is shared by all three icons; setBounds is required
        // because setCompoundDrawables draws a drawable using the bounds already set on it.
        final int size = Functions.dpToPx(30, getApplicationContext());
        if (rightIcon != null) {
            rightIcon.setBounds(0, 0, size, size);
        }
        rightBtn.setCompoundDrawablePadding(Functions.dpToPx(5, getApplicationContext()));
        rightBtn.setCompoundDrawables(null, null, rightIcon, null);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanBarCode();
            }
        });

        Button rightIlkBtn = view.findViewById(R.id.rightIlkBtn);
        Drawable rightIlkIcon = getResources().getDrawable(R.drawable.up_circle_24x24);
        if (rightIlkIcon != null) {
            rightIlkIcon.setBounds(0, 0, size, size);
        }
        rightIlkBtn.setPadding(5, 0, 5, 0);
        rightIlkBtn.setVisibility(View.VISIBLE);
        rightIlkBtn.setCompoundDrawablePadding(Functions.dpToPx(5,this));
        rightIlkBtn.setCompoundDrawables(null, null, rightIlkIcon, null);
        rightIlkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goListToUp();
            }
        });

        Button rightOrtaBtn = view.findViewById(R.id.rightOrtaBtn);
        Drawable rightOrtaIcon = getResources().getDrawable(R.drawable.down_circle_24x24);
        if (rightOrtaIcon != null) {
            rightOrtaIcon.setBounds(0, 0, size, size);
        }
        rightOrtaBtn.setPadding(5, 0, 5, 0);
        rightOrtaBtn.setVisibility(View.VISIBLE);
        rightOrtaBtn.setCompoundDrawablePadding(Functions.dpToPx(5,this));
        rightOrtaBtn.setCompoundDrawables(null, null, rightOrtaIcon, null);
        rightOrtaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goListToDown();
            }
        });

        mActionBar.setDisplayShowHomeEnabled(false);
        // The inflated header fills the whole action bar, replacing its home area, so the four
        // buttons above become the toolbar.
        mActionBar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

        // init builds the list at once from whatever data is present; checkDataIsReady may build
        // it again after a background load finishes.
        init();

        checkDataIsReady();
    }

    private void goListToUp(){
        recyclerView.scrollToPosition(0);
    }

    private void goListToDown(){
        recyclerView.scrollToPosition(mAdapter.getItemCount()-1);
    }

    private void setLeftBtnText(String defaultText){
        // The label is HTML-encoded so characters in the resource show literally, then joined
        // after the save_icon string; the Font Awesome typeface set on the button renders that
        // icon text.
        String encodedText = TextUtilsCompat.htmlEncode(defaultText);
        Spanned result = Html.fromHtml(String.format(Locale.getDefault(), "%s  %s",
                getResources().getString(R.string.save_icon), encodedText));
        leftBtn.setText(String.format(Locale.getDefault(), " %s", result));
    }

    private void checkDataIsReady(){
        // While the load flag is set and the ready flag is not, it re-checks every 500 ms, showing
        // the "INIT" progress only on the first pass. Once the condition clears, init runs again
        // only if progress was showing; if no wait happened, the list built in onCreate is kept.
        if(!M2_Helper.isEkipmanKontrolReady && M2_Helper.isLoadingEkipmanKontrol){
            if(!isProgressShowing())
                showProgress("INIT");
            final Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkDataIsReady();
                }
            }, 500);
        }
        else{
            if(isProgressShowing()){
                dismissProgress();
                init();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Every key press, not only Back, leaves through oncekiActiviteyeGit; returning false
        // reports the event as not consumed.
        oncekiActiviteyeGit();
        return false;
    }

    private void saveEkipmanGiris(){

        // Nothing is written unless every check has a status; ekipmanKayitKontrolu shows the error
        // itself.
        if(ekipmanKayitKontrolu()){
            // Only a new report gets its service status set here, to the ID of the status row with
            // that exact name, on both the report and ilgiliServis.
            if(!isUpdate){
                try {
                    IlgiliEkipmanDurumu = Project.dmM2HasereEkipmanDurumlari.queryForEq("EkipmanDurumu","Girişi Başkası Tarafından Yapılacak").get(0);
                    M2_Helper.servisRaporDetayRef.servisRapor.ServisDurumID = IlgiliEkipmanDurumu.getEkipmanDurumID();
                    M2_Helper.servisRaporDetayRef.ilgiliServis.setServisDurumu(IlgiliEkipmanDurumu.getEkipmanDurumID());
                }
                catch (SQLException | IndexOutOfBoundsException e) {
                    M2_Helper.servisRaporDetayRef.servisRapor.ServisDurumID = 0;
                    M2_Helper.servisRaporDetayRef.ilgiliServis.setServisDurumu(0);
                }
                // Plan and firm IDs come from ilgiliServis only for new reports; an existing
                // report keeps its own.
                M2_Helper.servisRaporDetayRef.servisRapor.ServisPlaniID = M2_Helper.servisRaporDetayRef.ilgiliServis.getServisPlaniID();
                M2_Helper.servisRaporDetayRef.servisRapor.FirmaID = M2_Helper.servisRaporDetayRef.ilgiliServis.getFirmaID();
            }

            // Worker 0 runs first; its success starts worker 1, whose success starts worker 2. A
            // failure at any step shows that step's own error text and stops the chain, so later
            // steps never run.
            M2_Helper.BackgroundWorkerFactory servisRaporKaydet = new M2_Helper.BackgroundWorkerFactory(0, new M2_Helper.BackgroundTaskInterface() {
                @Override
                public void onTaskSucces() {

                    // After worker 0 succeeds, the report's current ServisRaporID is copied to
                    // ilgiliServis so both objects carry the same ID before worker 1 runs.
                    M2_Helper.servisRaporDetayRef.ilgiliServis.setServisRaporID(M2_Helper.servisRaporDetayRef.servisRapor.ServisRaporID);

                    final M2_Helper.BackgroundWorkerFactory ekipmanKontrolRaporlariKaydet = new M2_Helper.BackgroundWorkerFactory(1, new M2_Helper.BackgroundTaskInterface() {
                        @Override
                        public void onTaskSucces() {

                            M2_Helper.BackgroundWorkerFactory planUpdate = new M2_Helper.BackgroundWorkerFactory(2, new M2_Helper.BackgroundTaskInterface() {

                                @Override
                                public void onTaskSucces() {
                                    // isUpdate was fixed when the screen opened, so a first save
                                    // reports saved, not updated, and then the screen closes.
                                    String sonucMesaji = isUpdate ? getResources().getString(R.string.rapor_basariyla_guncellendi) : getResources().getString(R.string.rapor_basariyla_kaydedildi);
                                    showSnackBar(sonucMesaji,null,null,M2_Helper.SUCCESS);
                                    oncekiActiviteyeGit();
                                }

                                @Override
                                public void onTaskFailure() {
                                    showSnackBar("Error Ekipman 1",null,null,M2_Helper.ERROR);
                                }
                            }, getApplicationContext());
                            planUpdate.getWorker().execute();

                        }

                        @Override
                        public void onTaskFailure() {
                            showSnackBar("Error Ekipman 2",null,null,M2_Helper.ERROR);
                        }
                    }, getApplicationContext());
                    ekipmanKontrolRaporlariKaydet.getWorker().execute();
                }

                @Override
                public void onTaskFailure() {
                    showSnackBar("Error Ekipman 3",null,null,M2_Helper.ERROR);
                }
            }, getApplicationContext());
            servisRaporKaydet.getWorker().execute();
        }
    }

    /**
     * Walks every check in order and stops at the first whose EkipmanDurumID is 0 or less, showing
     * an error and returning false. An empty list returns true. As a side effect it sets
     * BarkodVarMi to true once any visited equipment has a non-empty SozlesmeHizmetEkipmanNo; it
     * never sets it back to false.
     */
    private boolean ekipmanKayitKontrolu() {

        for(M2_ServisRaporEkipmanKontrolleriSurrogate raporEkipmanKontrol : M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri){

            if(raporEkipmanKontrol.EkipmanDurumID <= 0 ){
                showSnackBar(getResources().getString(R.string.ekipman_durumu_gir),null,null,M2_Helper.ERROR);
                return false;
            }
            if(!M2_Helper.servisRaporDetayRef.servisRapor.BarkodVarMi && !Functions.isStringNullOrEmpty(raporEkipmanKontrol.ekipman.SozlesmeHizmetEkipmanNo))
                M2_Helper.servisRaporDetayRef.servisRapor.BarkodVarMi = true;
        }
        return true;
    }

    private void init(){

        TextView su_anki_hizmetler = findViewById(R.id.M2_sadeceEkipman_total_EkipmanBTN);
        // The total shown counts contract equipment from getSozlesmeHizmetEkipmanlari, not the
        // number of report checks.
        su_anki_hizmetler.setText(getResources().getString(R.string.toplam_ekipman_sayisi, M2_Helper.servisRaporDetayRef.getSozlesmeHizmetEkipmanlari().size()));

        ekipmanAra = findViewById(R.id.txt_M2_sadeceEkipman_ekipmanara);
        ekipmanAra.clearFocus();

        clearTextBtn = findViewById(R.id.sadeceEkipman_clear_text_Btn);
        clearTextBtn.setTypeface(M2_Helper.getTypeFace(this, "fonts/fontawesome-webfont.ttf"));
        clearTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the TextWatcher, which hides this button and filters
                // with an empty query.
                ekipmanAra.setText("");
            }
        });

        setUpSearchFeature();

        aktiviteVarBtn = findViewById(R.id.M2_ekipmanKontrol_aktivite_varBTN);
        aktiviteVarBtn.setOnClickListener(new aktiviteVarBtnListener());

        aktiviteYokBtn = findViewById(R.id.M2_ekipmanKontrol_aktivite_yokBTN);
        aktiviteYokBtn.setOnClickListener(new aktiviteYokBtnListener());

        digerSorumlusuGirisBtn = findViewById(R.id.M2_sadeceEkipman_aktivite_digerBTN);
        digerSorumlusuGirisBtn.setOnClickListener(new baskaTarafaYapacak());

        recyclerView = findViewById(R.id.servis_sadeceEkipman_recyclerView);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerViewDivider divider = new RecyclerViewDivider(M2_Helper.Constants.RECYCLER_VERTICAL_ITEM_SPACE);
        recyclerView.addItemDecoration(divider);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets this activity both as context and as the click listener behind
        // onItemClick.
        mAdapter = new M2_Servis_Raporu_Ekipman_Adapter(this, this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * For every non-manual check it sets the status named in the query, copies that status name
     * into Aciklama, and zeroes Aktivite, AktiviteSayisi and A through H; manual checks are left
     * untouched. The lookup runs again for each check.
     */
    private class baskaTarafaYapacak implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            for(M2_ServisRaporEkipmanKontrolleriSurrogate ekipmanKontrol : M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri){
                if(!ekipmanKontrol.isManuel()){
                    try{
                        IlgiliEkipmanDurumu = Project.dmM2HasereEkipmanDurumlari.queryForEq("EkipmanDurumu", "Girişi Başkası Tarafından Yapılacak").get(0);
                        ekipmanKontrol.EkipmanDurumID = IlgiliEkipmanDurumu.getEkipmanDurumID();
                        ekipmanKontrol.Aciklama = IlgiliEkipmanDurumu.getEkipmanDurumu();
                    }
                    catch (SQLException | IndexOutOfBoundsException e) {
                        ekipmanKontrol.EkipmanDurumID = 0;
                        ekipmanKontrol.Aciklama = "Girişi Başkası Tarafından Yapılacak durumu tanımlanmamış!";
                    }
                    ekipmanKontrol.Aktivite = false;
                    ekipmanKontrol.AktiviteSayisi = 0;
                    ekipmanKontrol.A = 0;ekipmanKontrol.B = 0;ekipmanKontrol.C = 0;ekipmanKontrol.D = 0;ekipmanKontrol.E = 0;ekipmanKontrol.F = 0;ekipmanKontrol.G = 0;ekipmanKontrol.H = 0;
                }
            }
            // Any row may have changed, so the whole list is redrawn.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern as baskaTarafaYapacak with a different status name, but it sets Aktivite to
     * true and leaves AktiviteSayisi and A through H as they were.
     */
    private class aktiviteVarBtnListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            for(M2_ServisRaporEkipmanKontrolleriSurrogate ekipmanKontrol : M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri){
                if(!ekipmanKontrol.isManuel()){
                    try{
                        IlgiliEkipmanDurumu = Project.dmM2HasereEkipmanDurumlari.queryForEq("EkipmanDurumu", "Kontrol Edildi Aktivite Var").get(0);
                        ekipmanKontrol.EkipmanDurumID = IlgiliEkipmanDurumu.getEkipmanDurumID();
                        ekipmanKontrol.Aciklama = IlgiliEkipmanDurumu.getEkipmanDurumu();
                    }
                    catch (SQLException | IndexOutOfBoundsException e) {
                        ekipmanKontrol.EkipmanDurumID = 0;
                        ekipmanKontrol.Aciklama = "Kontrol Edildi Aktivite Var durumu tanımlanmamış!";
                    }
                    ekipmanKontrol.Aktivite = true;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern with another status name; like baskaTarafaYapacak it clears Aktivite,
     * AktiviteSayisi and A through H.
     */
    private class aktiviteYokBtnListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            for(M2_ServisRaporEkipmanKontrolleriSurrogate ekipmanKontrol : M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri){
                if(!ekipmanKontrol.isManuel()){
                    try {
                        IlgiliEkipmanDurumu  = Project.dmM2HasereEkipmanDurumlari.queryForEq("EkipmanDurumu", "Kontrol Edildi Aktivite Yok").get(0);
                        ekipmanKontrol.EkipmanDurumID = IlgiliEkipmanDurumu.getEkipmanDurumID();
                        ekipmanKontrol.Aciklama = IlgiliEkipmanDurumu.getEkipmanDurumu();
                    }
                    catch (SQLException | IndexOutOfBoundsException e) {
                        ekipmanKontrol.EkipmanDurumID = 0;
                        ekipmanKontrol.Aciklama = "Kontrol Edildi Aktivite Yok durumu tanımlanmamış!";
                    }
                    ekipmanKontrol.Aktivite = false;
                    ekipmanKontrol.AktiviteSayisi = 0;
                    ekipmanKontrol.A = 0;ekipmanKontrol.B = 0;ekipmanKontrol.C = 0;ekipmanKontrol.D = 0;ekipmanKontrol.E = 0;ekipmanKontrol.F = 0;ekipmanKontrol.G = 0;ekipmanKontrol.H = 0;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts the ZXing CaptureActivity through its SCAN action; the result comes back in
     * onActivityResult under REQUEST_CODE.
     */
    private void scanBarCode()
    {
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.setAction("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_MODE", "SCAN_MODE,PRODUCT_MODE, CODE_39, CODE_93, CODE_128, DATA_MATRIX, ITF, CODABAR,QR_CODE");
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A return from the detail screen refreshes the list only on RESULT_OK, since that screen
        // works on the shared check objects.
        if(requestCode == BASKA_STAFTAN_GIDI){
            if (resultCode == Activity.RESULT_OK) {
                mAdapter.notifyDataSetChanged();
            }
        }
        else if(requestCode == REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("SCAN_RESULT");
                String format = data.getStringExtra("SCAN_RESULT_FORMAT");

                // QR codes carry extra data; keep only the part after "21"
                if (format.equals("QR_CODE")) {
                    // Only the first "21" is used and only when it is past the first character:
                    // "AB21CD" gives index 2, skip to 4, result "CD"; "X2121Y" gives "21Y"; a
                    // value with no "21", or starting with it, is kept whole.
                    int index = result.indexOf("21");
                    if (index > 0) {
                        index = index + 2;
                        result = result.substring(index);
                    }
                }
                // Handle successful scan
                barkodOkundu(result);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Handle cancel
                Toast.makeText(this, getString(R.string.iptal_edildi), Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Looks for the first contract equipment whose number equals the scanned text exactly, case
     * included, opens the detail screen with that list index and the BAR_KOD_OKUDU flag, and
     * returns; when nothing matches it shows an error.
     */
    private void barkodOkundu(String SozlesmeHizmetEkipmanNo){

        for(int idx = 0; idx < M2_Helper.servisRaporDetayRef.sozlesmeHizmetEkipmanlari.size(); idx++){
            if(SozlesmeHizmetEkipmanNo.equals(M2_Helper.servisRaporDetayRef.sozlesmeHizmetEkipmanlari.get(idx).SozlesmeHizmetEkipmanNo)){
                Intent baskaTarafindanGiris = new Intent(this, M2_Servis_EkipmankontrolDetayActivity.class);
                baskaTarafindanGiris.putExtra("SELECTED_EKIPMAN_DETAY",idx);
                baskaTarafindanGiris.putExtra("BAR_KOD_OKUDU", true);
                startActivityForResult(baskaTarafindanGiris, BASKA_STAFTAN_GIDI);
                return;
            }
        }
        showSnackBar(getResources().getString(R.string.barkoda_tanimli_ekipman_yok),null,null,M2_Helper.ERROR);
    }

    private void setUpSearchFeature(){

        ekipmanAra.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lowercased with the default locale and then passed through
                // replaceTurkishCharacter, so the adapter filters on a normalized string.
                String query = ekipmanAra.getText().toString().toLowerCase();

                // The clear button is visible only while the field holds text.
                if(s.length() > 0)
                    clearTextBtn.setVisibility(View.VISIBLE);
                else
                    clearTextBtn.setVisibility(View.GONE);

                query = Functions.replaceTurkishCharacter(query.toLowerCase());
                mAdapter.filterServisler(query);
            }
        });
    }

    @Override
    public void onItemClick(Object pozisyon) {
        // The adapter must pass an Integer; the cast unboxes it into the index sent as
        // SELECTED_EKIPMAN_DETAY, without the barcode flag that barkodOkundu adds.
        int secilenPos = (int)pozisyon;
        Intent baskaTarafindanGiris = new Intent(this, M2_Servis_EkipmankontrolDetayActivity.class);
        baskaTarafindanGiris.putExtra("SELECTED_EKIPMAN_DETAY",secilenPos);
        startActivityForResult(baskaTarafindanGiris, BASKA_STAFTAN_GIDI);
    }

    /**
     * A long press has no effect here.
     */
    @Override
    public void onLongItemClick(Object pozisyon) {

    }



}
