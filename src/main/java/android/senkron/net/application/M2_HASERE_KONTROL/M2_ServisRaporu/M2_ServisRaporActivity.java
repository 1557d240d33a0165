/*
 * Hosts the service report as a tabbed ViewPager of up to eight fragments, all working on the
 * report held in M2_Helper.servisRaporDetayRef. A page-change listener stops the user from leaving
 * a tab until that tab's isFragmentValid returns true. The back key asks for confirmation while
 * the report has a non-positive ID, then clears the shared report and related Project flags before
 * going back. NFC reads either store a tag number on the report or, when it matches the service's
 * stored tag, record the end-of-service reading time.
 */
package android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu;

import android.content.DialogInterface;
import android.os.Bundle;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.BaseM2Fragment;
import android.senkron.Utils.M2_Helper;
import android.senkron.app.Project;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_BaseActivity;
import android.senkron.net.application.R;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class M2_ServisRaporActivity extends M2_BaseActivity implements M2_Helper.onRaporFragmentAction {

    //region member variables
    private ViewPager viewPager;
    private mTabChangeListener mPageListener;
    private M2_Helper.mPagerTabsAdapter raporFragAdapter;
    /**
     * Index of the tab the user last validly settled on; -1 until the first scroll callback
     * records one.
     */
    private int selectedTab = -1;
    //endregion

    //region NFC
    public boolean isSetNFC = false;
    public TextView txtNFC = null;
    //endregion


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m2_hasere_kontrol_servis_rapor);
        // Equipment states are loaded into shared Project state before any tab fragment is built.
        Project.dmM2HasereEkipmanDurumlari = getHelper().getM2_EkipmanDurumlari();

        View header = getHeaderView(R.layout.custom_actionbar, null);
        TextView title_text = header.findViewById(R.id.title_text);
        title_text.setText(getString(R.string.Enums_MobilUygulamalar_Hasere_Kontrol));
        mActionBar.setDisplayShowHomeEnabled(false);
        this.setHeaderView(header);


        mPageListener = new mTabChangeListener();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The pager is only filled when a report is already loaded in the shared reference;
        // otherwise the tabs stay empty.
        if (viewPager != null && M2_Helper.servisRaporDetayRef != null)
            setupViewPager();

        TabLayout tabLayout = (TabLayout) findViewById(R.id.rapor_page_tabs);
        if (tabLayout != null)
            tabLayout.setupWithViewPager(viewPager);



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the validation listener so the pager no longer calls back into this destroyed
        // activity.
        viewPager.removeOnPageChangeListener(mPageListener);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Repeats the onCreate setup, building a new adapter with fresh fragment instances after
        // the state is restored.
        if (viewPager != null && M2_Helper.servisRaporDetayRef != null)
            setupViewPager();

        TabLayout tabLayout = (TabLayout) findViewById(R.id.rapor_page_tabs);
        if (tabLayout != null)
            tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager() {
        try {

            raporFragAdapter = new M2_Helper.mPagerTabsAdapter(getSupportFragmentManager());

            // The helper decides how many tabs appear; they are always taken in the fixed order
            // below, and a count above eight adds nothing for the extra indices.
            int fragCount = M2_Helper.getServis_Rapor_FragmentCount();
            for (int i = 0; i < fragCount; i++) {
                switch (i) {
                    case 0:
                        raporFragAdapter.addFragment(M2_ServisRaporuFragment.newInstance(), getResources().getString(R.string.servis_raporu));
                        break;
                    case 1:
                        raporFragAdapter.addFragment(M2_ServisAktiviteFragment.newInstance(), getResources().getString(R.string.aktivite));
                        break;
                    case 2:
                        raporFragAdapter.addFragment(M2_ServisSorumlulariFragment.newInstance(), getResources().getString(R.string.servis_sorumlulari));
                        break;
                    case 3:
                        raporFragAdapter.addFragment(M2_ServisMalzemelerFragment.newInstance(), getResources().getString(R.string.malzemeler));
                        break;
                    case 4:
                        raporFragAdapter.addFragment(M2_ServisEkipmanKontrolFragment.newInstance(), getResources().getString(R.string.ekipman_kontrolu));
                        break;
                    case 5:
                        raporFragAdapter.addFragment(M2_ServisIlaclanacakBolgelerFragment.newInstance(), getResources().getString(R.string.ilaclanacak_bolgeler));
                        break;
                    case 6:
                        raporFragAdapter.addFragment(M2_ServisUygunsuzluklarFragment.newInstance(), getResources().getString(R.string.servis_uygunsuzluklari));
                        break;
                    case 7:
                        raporFragAdapter.addFragment(M2_MusteriEk_AlanlariFragment.newInstance(), getResources().getString(R.string.musteri_ek_alanlari));
                        break;
                }
            }

            viewPager.setAdapter(raporFragAdapter);
            // The listener is added only after the adapter is set, because its validation looks
            // fragments up through raporFragAdapter.
            viewPager.addOnPageChangeListener(mPageListener);

        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A report whose ID is zero or negative is treated as unsaved, so leaving it needs
            // confirmation; with no report loaded, back goes straight out.
            if (M2_Helper.servisRaporDetayRef != null && M2_Helper.servisRaporDetayRef.servisRapor.ServisRaporID <= 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.raporu_kaydetmeden_cikmak_istediginize_eminmisiniz)
                        .setTitle(R.string.uyari);

                builder.setPositiveButton(R.string.tamam, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        geriGit();
                    }

                });

                builder.setNegativeButton(R.string.iptal, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Cancelling returns the user to the first tab instead of just closing the
                        // dialog.
                        viewPager.setCurrentItem(0, true);
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();

            } else
                geriGit();



            // Back is always consumed here; other keys return false without calling the base
            // class.
            return true;
        }

        return false;
    }

    private void geriGit() {

        // Resets the shared billing, delivery, file and equipment entry flags and clears the
        // shared report before navigating, so the next screen starts with none of this report's
        // state.
        Project.faturaTahsilatBilgiGirisi = false;
        Project.faturaTeslimBilgiGirisi = false;
        Project.dosyaTeslimBilgiGirisi = false;
        Project.ekipmanTeslimBilgiGirisi = false;
        M2_Helper.servisRaporDetayRef = null;
        oncekiActiviteyeGit();

    }

    @Override
    public void onRaporFragAction(int frag, String action) {

    }


    private class mTabChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            try {
                // The first callback only records the current page, and scrolling within the same
                // page changes nothing.
                if (selectedTab < 0 || selectedTab == position)
                    selectedTab = position;
                else {
                    // Validation waits until the offset is exactly 0, meaning the pager has
                    // settled on a new page. Example: from tab 3 (materials) the user swipes to 4;
                    // when position 4 arrives with offset 0, the fragment kept for index 3 is
                    // checked, and if it fails the pager snaps back to 3.
                    if (positionOffset == 0) {
                        BaseM2Fragment selectedFragment = (BaseM2Fragment) raporFragAdapter.getItem(selectedTab);
                        if (selectedFragment.isFragmentValid())
                            selectedTab = position;
                        else
                            viewPager.setCurrentItem(selectedTab);
                    }
                }
            } catch (Exception err) {
            }
        }
    }

    @Override
    public void nfcOkundu(String etiketNo) {

        if (M2_Helper.servisRaporDetayRef == null)
            return;

        // Insert mode: the read tag is saved on both the report and the related service, marked
        // for saving, and shown in txtNFC; the flag is cleared so the next read is a normal check.
        if (isSetNFC) {//insert mode
            M2_Helper.servisRaporDetayRef.servisRapor.setFirmaEtiketNo(etiketNo);
            isSetNFC = false;
            txtNFC.setText(etiketNo);
            txtNFC.setBackgroundColor(getResources().getColor(R.color.transparent));

            M2_Helper.servisRaporDetayRef.ilgiliServis.setFirmaEtiketNo(etiketNo);
            M2_Helper.servisRaporDetayRef.servisRapor.setFirmaEtiketNo(etiketNo);
            M2_Helper.servisRaporDetayRef.servisRapor.FirmaEtiketNoKaydet = true;
        } else {//servis ile ilgili mi...
            // Normal mode only acts when the service already has a tag and the read one matches it
            // ignoring case; a mismatch or a service without a tag does nothing.
            if (M2_Helper.servisRaporDetayRef.ilgiliServis.getFirmaEtiketNo() != null && M2_Helper.servisRaporDetayRef.ilgiliServis.getFirmaEtiketNo().length() > 0) {
                if (M2_Helper.servisRaporDetayRef.ilgiliServis.getFirmaEtiketNo().equalsIgnoreCase(etiketNo)) {

                    // The read time is taken once, so the stored end time and the toast text show
                    // the same value.
                    BaseDate nfcOkuma = new BaseDate();
                    M2_Helper.servisRaporDetayRef.servisRapor.setBitisEtiketOkutmaSaatiText(nfcOkuma.getGunAyYilSaatDakika());
                    M2_Helper.servisRaporDetayRef.servisRapor.setFirmaEtiketNo(etiketNo);
                    showToast(getString(R.string.okuma_tarihi) + " : " + nfcOkuma.getGunAyYilSaatDakika() + " (" + etiketNo + ")");
                }
            }
        }

    }
}
