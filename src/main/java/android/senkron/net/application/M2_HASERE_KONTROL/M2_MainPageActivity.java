/*
 * Hosts a two-tab main screen, operations at index 0 and settings at index 1, and answers its
 * fragments' callbacks. When an NFC tag is read, it looks for the user's service whose company tag
 * number matches, refuses services in three blocked states, and otherwise rebuilds the shared
 * report detail in M2_Helper.servisRaporDetayRef from local database lookups before opening
 * M2_ServisRaporActivity. A failed lookup shows a numbered error snackbar and leaves an empty list
 * or blank object, so building goes on. Every method catches its exceptions and logs them through
 * Functions.HataEkle instead of propagating them.
 */
package android.senkron.net.application.M2_HASERE_KONTROL;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.DBUtils;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.Utils.M2_Helper;
import android.senkron.app.Project;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporDetaySurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporMalzemeleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisSorumlusununServisiSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmeHizmetleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmelerinHizmetEkipmanlariSurrogate;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu.M2_ServisRaporActivity;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class M2_MainPageActivity extends M2_BaseActivity implements
        M2_AyarlarFragment.M2_AyarlarFragmentListenerInterface,
        M2_IslemlerFragment.M2_IslemlerFragmentListenerInterface {
    /**
     * Kept as a field so the fragment callbacks can switch tabs and reach the adapter after
     * onCreate; it stays null if the layout has no pager, and those callbacks then throw and log.
     */
    ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_m2_hasere_kontrol_main);
            final View inflatedHeader = getHeaderView(R.layout.custom_actionbar, null);
            TextView headerTitle = inflatedHeader.findViewById(R.id.title_text);
            headerTitle.setText(this.getString(R.string.Enums_MobilUygulamalar_Hasere_Kontrol));
            mActionBar.setDisplayShowHomeEnabled(false);
            setHeaderView(inflatedHeader);
            viewPager = findViewById(R.id.viewpager);

            if (viewPager != null) {
                setupViewPager(viewPager);
            }

            TabLayout tabs = findViewById(R.id.main_page_tabs);
            if (tabs != null) {
                tabs.setupWithViewPager(viewPager);
            }
            M2_Helper.changeTabsFont(tabs, this);
        }catch (Exception e){
            Functions.HataEkle(e, this.getClass().getName() + ".onCreate", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }
    private void setupViewPager(ViewPager viewPager) {
        try {
            // Tab order is fixed here: onUserDidSynchronize expects the operations fragment at
            // position 0 and senkronizeYap expects settings at position 1.
            M2_Helper.mPagerTabsAdapter adapter = new M2_Helper.mPagerTabsAdapter(getSupportFragmentManager());

            // Each tab title is the label, a line break, then an icon string, formatted with the
            // device locale.
            adapter.addFragment(M2_IslemlerFragment.newInstance(), String.format(Locale.getDefault(), "%s \n %s",
                    getResources().getString(R.string.islemler), getResources().getString(R.string.calculator_icon)));
            adapter.addFragment(M2_AyarlarFragment.newInstance(), String.format(Locale.getDefault(), "%s \n %s",
                    getResources().getString(R.string.ayarlar), getResources().getString(R.string.settings_icon)));

            viewPager.setAdapter(adapter);
        }catch (Exception e){
            Functions.HataEkle(e, this.getClass().getName() + ".setupViewPager", "Sayfalamada oluşan hatadır.", this);
        }
    }

    @Override
    public void onUserDidSynchronize() {
        try {
            // Both casts rely on setupViewPager having installed an mPagerTabsAdapter whose first
            // item is the operations fragment; a null pager or another adapter throws and is
            // logged.
            M2_IslemlerFragment frag = (M2_IslemlerFragment) ((M2_Helper.mPagerTabsAdapter) viewPager.getAdapter()).getItem(0);
            if (frag != null) {
                // The form is reinitialised before the pager animates to it, so the tab is
                // refreshed before it is shown.
                frag.initForm();
                viewPager.setCurrentItem(0, true);
            }
        }catch (Exception e){
            Functions.HataEkle(e, this.getClass().getName() + ".onUserDidSynchronize", "Senkronizasyonda oluşan hatadır.", this);
        }
    }

    @Override
    public void senkronizeYap() {
        try {
            // Only switches to the settings tab; no synchronization work happens in this method.
            viewPager.setCurrentItem(1, true);
        }catch (Exception e){
            Functions.HataEkle(e, this.getClass().getName() + ".senkronizeYap", "Senkronizasyonda oluşan hatadır.", this);
        }
    }

    @Override
    public void nfcOkundu(String okunanEtiketID) {
        try {
            // This toast appears for every tag read, before the lookup, whether or not a matching
            // service is then found.
            showToast(getString(R.string.eslesenkayitbulunamadi) + "(" + okunanEtiketID + ")");

            // Services are matched on company tag number ignoring case; rows without a tag number
            // are skipped, and a null or empty list ends the method with nothing else done.
            if(M2_Helper.kullaniciServisleriListesi != null && M2_Helper.kullaniciServisleriListesi.size() > 0){
                for(M2_ServisSorumlusununServisiSurrogate row : M2_Helper.kullaniciServisleriListesi){
                    if(row.getFirmaEtiketNo() != null && row.getFirmaEtiketNo().equalsIgnoreCase(okunanEtiketID)){
                        if(row.getServisDurumu() == 99){//99 = iptal edilmiş
                            showToast(getString(R.string.servis_iptal_edilmis));
                            return;
                        }else if(row.getServisDurumu() == 100){//100 = onaylanmış
                            showToast(getString(R.string.rapor_merkeze_yollanmis));
                            return;
                        }else if(row.getServisDurumu() == 9999988){//9999988 = Sadece ekipman kontrolü yapıldı, rapor girilemez
                            showToast(getString(R.string.sadece_ekipman_kontrolu_girisi_yapildigindan_rapor_girilemez));
                            return;
                        }
                        //NFC Etiketi okutuldu. Yeni sayfaya gidilmeli
                        initRaporEntityForSelectedServis(row);
                        // The start time is stamped only when empty, so reading the same tag again
                        // keeps the first reading's time on the report.
                        if(M2_Helper.servisRaporDetayRef.servisRapor.getBaslangicEtiketOkutmaSaatiText() == null || M2_Helper.servisRaporDetayRef.servisRapor.getBaslangicEtiketOkutmaSaatiText().length() == 0){
                            BaseDate bDate = new BaseDate();
                            M2_Helper.servisRaporDetayRef.servisRapor.setBaslangicEtiketOkutmaSaatiText(bDate.getGunAyYilSaatDakika());
                        }
                        // Only the first service with this tag rebuilds the shared report and
                        // opens a report screen.
                        M2_Helper.servisRaporDetayRef.servisRapor.FirmaEtiketNo = okunanEtiketID;
                        Intent intent = new Intent(this, M2_ServisRaporActivity.class);
                        // The exit label read (M2_NFCReadActivity) returns to the report.
                        Project.Targetintent = intent;
                        yeniActiviteyeGec(intent);
                        return;
                    }
                }
            }
        }catch (Exception e){
            Functions.HataEkle(e, this.getClass().getName() + ".nfcOkundu", "NFC okurken oluşan hatadır.", this);
        }
    }
    /**
     * Replaces M2_Helper.servisRaporDetayRef with a new detail object for the chosen service and
     * fills it one lookup at a time in a fixed order. Each list is first set to an empty ArrayList
     * and replaced by a copy of the lookup result only when that result is non-null; a null result
     * shows an error snackbar numbered 01 to 09 in lookup order. nfcOkundu reads the shared object
     * right after this returns.
     */
    private void initRaporEntityForSelectedServis(M2_ServisSorumlusununServisiSurrogate selectedItem){
        try {
            M2_Helper.servisRaporDetayRef = new M2_ServisRaporDetaySurrogate();
            M2_Helper.servisRaporDetayRef.ilgiliServis = selectedItem;
            List raporGirislerForNoForm = M2_Helper.M2_DB_Utils.getSozlesmeUygunsuzlukForSozlesmeHizmetID(selectedItem.getSozlesmeHizmetID(), this);
            M2_Helper.servisRaporDetayRef.raporUygunsuzluklari = new ArrayList<>();
            if (raporGirislerForNoForm == null) {
                // rootView is null, so the message takes the application-context path of
                // showSnackBar.
                showSnackBar("Error Rapor init 01", null, null, M2_Helper.ERROR);
            } else {
                M2_Helper.servisRaporDetayRef.raporUygunsuzluklari = new ArrayList<>(raporGirislerForNoForm);
            }

            List<M2_SozlesmeHizmetleriSurrogate> sozlesmeForSelectedKontrol = M2_Helper.M2_DB_Utils.getServisSozlemesiFromDB(selectedItem.getSozlesmeHizmetID(), this);
            // anyElement picks between the first row and a blank object: null shows error 02, an
            // empty list shows the mevcut_sozlesme_bulunamadı toast, and both fall back to a new
            // M2_SozlesmeHizmetleriSurrogate.
            boolean anyElement = true;
            if (sozlesmeForSelectedKontrol == null) {
                showSnackBar("Error Rapor init 02", null, null, M2_Helper.ERROR);
                anyElement = false;
            }
            if (sozlesmeForSelectedKontrol != null) {
                if (sozlesmeForSelectedKontrol.size() <= 0) {
                    Toast.makeText(this, getResources().getString(R.string.mevcut_sozlesme_bulunamadı), Toast.LENGTH_SHORT).show();
                    anyElement = false;
                }
            }
            // Only the first row is used; any further rows for the same ID are ignored.
            M2_Helper.servisRaporDetayRef.ilgiliSozlesmeHizmet = anyElement ? sozlesmeForSelectedKontrol.get(0) : (new M2_SozlesmeHizmetleriSurrogate());

            List<M2_ServisRaporlariSurrogate> servisRaporForSelectedKontrol = M2_Helper.M2_DB_Utils.getServisRaporiFromDB(selectedItem.getServisRaporID(), this);
            // Reset for the report lookup; here an empty result falls back to a blank report
            // silently, and only null shows error 03, so nfcOkundu always has an object to write
            // the start time and tag number into.
            anyElement = true;
            if (servisRaporForSelectedKontrol == null) {
                showSnackBar("Error Rapor init 03", null, null, M2_Helper.ERROR);
                anyElement = false;
            }
            if (servisRaporForSelectedKontrol != null) {
                if (servisRaporForSelectedKontrol.size() <= 0) {
                    anyElement = false;
                }
            }
            M2_Helper.servisRaporDetayRef.servisRapor = anyElement ? servisRaporForSelectedKontrol.get(0) : (new M2_ServisRaporlariSurrogate());

            List malzemePoolForSelectedRapor = M2_Helper.M2_DB_Utils.getServisRaporMalzemelerFromDB(selectedItem.getServisRaporID(), this);
            M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri = new ArrayList<>();
            if (malzemePoolForSelectedRapor == null) {
                showSnackBar("Error Rapor init 04", null, null, M2_Helper.ERROR);
            } else {
                M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri = new ArrayList<>(malzemePoolForSelectedRapor);
            }

            // IDs come from the materials just loaded, so if error 04 left that list empty, the
            // selected-material lookup runs with an empty ID list.
            List<Object> usedIds = new ArrayList<>();
            for (M2_ServisRaporMalzemeleriSurrogate malzemeRow : M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri)
                usedIds.add(malzemeRow.getMalzemeID());
            List malzemeForRapor = M2_Helper.M2_DB_Utils.getServisRaporSecilenMalzemelerFromDB(usedIds, this);
            M2_Helper.servisRaporDetayRef.secilenMalzemeler = new ArrayList<>();
            if (malzemeForRapor == null) {
                showSnackBar("Error Rapor init 05", null, null, M2_Helper.ERROR);
            } else {
                M2_Helper.servisRaporDetayRef.secilenMalzemeler = new ArrayList<>(malzemeForRapor);
            }

            List personelForSelectedRapor = M2_Helper.M2_DB_Utils.getServisPlanPersoneleriFromDB(selectedItem.getServisPlaniID(), this);
            M2_Helper.servisRaporDetayRef.raporPersonelleri = new ArrayList<>();
            if (personelForSelectedRapor == null) {
                showSnackBar("Error Rapor init 06", null, null, M2_Helper.ERROR);
            } else {
                M2_Helper.servisRaporDetayRef.raporPersonelleri = new ArrayList<>(personelForSelectedRapor);
            }

            M2_Helper.servisRaporDetayRef.sozlesmeHizmetEkipmanlari = new ArrayList<>();
            // Equipment arrives through a callback rather than a return value; the list keeps its
            // empty value if the callback reports an error, while on success it takes the result
            // list itself, uncopied, and if that is null no toast appears.
            M2_SozlesmelerinHizmetEkipmanlariSurrogate.getRaporEkipmanlari(selectedItem.getSozlesmeHizmetID(), new DBUtils.DBTransaction() {
                @Override
                public void onTransactionSucces(Class<?> cls, int opCode, List<?> OpResultSet) {
                    M2_Helper.servisRaporDetayRef.sozlesmeHizmetEkipmanlari = (List<M2_SozlesmelerinHizmetEkipmanlariSurrogate>) OpResultSet;
                    if(M2_Helper.servisRaporDetayRef.sozlesmeHizmetEkipmanlari != null){
                        if(M2_Helper.servisRaporDetayRef.sozlesmeHizmetEkipmanlari.size() <= 0)
                            showToast(getString(R.string.ekipman_bulunamadi));
                    }
                }

                @Override
                public void onTransactionError(Class<?> cls, int opCode, String message) {
                    // An error shows both the numbered snackbar 07 and the transaction's own
                    // message.
                    showSnackBar("Error Rapor init 07", null, null, M2_Helper.ERROR);
                    showToast(message);
                }
            }, this);

            List hasereleriForSelectedRapor = M2_Helper.M2_DB_Utils.getHasereAktiviteFromDB(selectedItem.getServisRaporID(), this);
            M2_Helper.servisRaporDetayRef.servisRaporHasereleri = new ArrayList<>();
            if (hasereleriForSelectedRapor == null) {
                showSnackBar("Error Rapor init 08", null, null, M2_Helper.ERROR);
            } else {
                M2_Helper.servisRaporDetayRef.servisRaporHasereleri = new ArrayList<>(hasereleriForSelectedRapor);
            }

            List ekAlanForFirma = M2_Helper.M2_DB_Utils.getMusteriEkAlanlariFromDB(selectedItem.getFirmaID(), this);
            M2_Helper.servisRaporDetayRef.musteriEkAlanlari = new ArrayList<>();
            if (ekAlanForFirma == null) {
                showSnackBar("Error Rapor init 09", null, null, M2_Helper.ERROR);
            } else {
                M2_Helper.servisRaporDetayRef.musteriEkAlanlari = new ArrayList<>(ekAlanForFirma);
            }
            // Equipment checks start as an empty list, and the two background initialisers are
            // called with this activity as the last step, after every list above has been
            // assigned.
            M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri = new ArrayList<>();
            M2_Helper.initEkipmanKontrolleriInBackground(this);

            M2_Helper.initDataInBackground(this);
        }catch (Exception e){
            Functions.HataEkle(e, this.getClass().getName() + ".initRaporEntityForSelectedServis", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }
}
