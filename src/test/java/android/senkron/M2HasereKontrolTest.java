/*
 * Runs the pest control module end to end under Robolectric: it logs in, opens tile 2, downloads
 * plans from the backend, then drives the main list, the report tabs, the child screens, and the
 * label and barcode reads, and checks rows stored through DALManager and JSON the backend
 * received. The helpers chain together: planlariIndir fills the list, raporuAc and
 * etiketleRaporuAc open a report, and sonucIcinAc opens a screen started for a result, which the
 * test later answers by hand with receiveResult. Screens share state through static M2_Helper
 * fields (kullaniciServisleriListesi, servisRaporDetayRef) and the local database. Steps therefore
 * follow the app's order: download before opening a plan, fill before saving, save before sending.
 */
package android.senkron;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.location.LocationManager;
import android.os.Looper;
import android.senkron.DataLayer.DALManager;
import android.senkron.Utils.M2_Helper;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisPlaniPersonelleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporEkipmanKontrolleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporMalzemeleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporuHasereleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisSorumlusununServisiSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmeHizmetUygunsuzluklariSurrogate;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_MainPageActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_NFCReadActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_NFCReadForListActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_SadeceEkipmanGirisiActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu.M2_PersonelSecDialogActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu.M2_RaporMalzemeEkleActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu.M2_ServisRaporActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu.M2_ServisUygunsuzlukDetayActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu.M2_Servis_EkipmankontrolDetayActivity;
import android.senkron.net.application.R;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.CaptureActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M2 pest control (Haşere Kontrol) from the module list, against the stand-in. */
public class M2HasereKontrolTest extends SenkronTest {

    /**
     * Runs before every test, so the property is set before any activity the test builds creates
     * its spinners.
     */
    @Before
    public void gercekSpinnerSecimi() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // the row view reaches onItemSelected, as on a device
    }

    /** Logged in, tile 2, "Veri Al" on the settings tab: the plans of the stand-in fill the list. */
    private M2_MainPageActivity planlariIndir() throws Exception {
        // Logs in and taps the tile labelled "2" on the module list; the next activity started
        // must then be the M2 main page.
        etiketeTikla(modulListesineGiris("yonetici", "Sifre123"), "2");
        M2_MainPageActivity ana = ilerle(M2_MainPageActivity.class);
        // Clearing the static list first makes the wait below depend on this download, because a
        // list left from an earlier download would satisfy it at once.
        M2_Helper.kullaniciServisleriListesi = null;
        ana.findViewById(R.id.M1_Hasere_Kontrol_VeriAl_Btt).performClick();
        // Polls until the download has filled the list with exactly three plans, the 7001, 7002
        // and 7003 that the tests below use.
        bekle(() -> M2_Helper.kullaniciServisleriListesi != null && M2_Helper.kullaniciServisleriListesi.size() == 3);
        goster(ana);
        return ana;
    }

    /**
     * Reads one plan row from the local database by plan ID; get(0) throws
     * IndexOutOfBoundsException when the download stored no plan with that ID.
     */
    private static M2_ServisSorumlusununServisiSurrogate plan(int servisPlaniID) throws Exception {
        return DALManager.getInstance(null).getM2_ServisSorumlusunServisi_Yeni().queryForEq("ServisPlaniID", servisPlaniID).get(0);
    }

    /**
     * Scans only the child views the RecyclerView has laid out and returns the first whose
     * servis_name text contains the firm name; a row not yet bound or scrolled away gives null.
     */
    private static View satir(M2_MainPageActivity ana, String firma) {
        RecyclerView liste = ana.findViewById(R.id.M2_Main_servis_recycler_view);
        for (int i = 0; i < liste.getChildCount(); i++)
            if (((TextView) liste.getChildAt(i).findViewById(R.id.servis_name)).getText().toString().contains(firma))
                return liste.getChildAt(i);
        return null;
    }

    /**
     * Follows the plan's ServisRaporID to its report row; ORMLite's queryForId returns null when
     * no report with that ID is stored.
     */
    private static M2_ServisRaporlariSurrogate rapor(int servisPlaniID) throws Exception {
        return DALManager.getInstance(null).getM2_ServisRaporlari().queryForId(plan(servisPlaniID).getServisRaporID());
    }

    /** The scanner the screen opened (CaptureActivity) hands back the read text. */
    private static void barkodOkut(Activity ekran, int istekKodu, String okunan) {
        // Each call takes the next pending start-for-result off the screen, so every scan the test
        // answers needs its own start.
        ShadowActivity.IntentForResult istek = shadowOf(ekran).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), istek.intent.getComponent().getClassName());
        // Example: 0xc0de sent through a fragment can arrive with an index in the upper 16 bits,
        // such as 0x1c0de; masking with 0xffff leaves 0xc0de to compare.
        assertEquals(istekKodu, istek.requestCode & 0xffff); // a fragment's request carries its index above
        // Replies the way the scanner does, with the text under SCAN_RESULT and CODE_128 as the
        // format, on the original request intent so the request code matches.
        shadowOf(ekran).receiveResult(istek.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", okunan).putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
    }

    /** The save chain runs in the background behind a progress dialog. */
    private static void kayitBitsin() throws InterruptedException {
        // Checks the most recently created dialog, so call it while the progress dialog is still
        // the latest one shown.
        bekle(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static View sagButon(Activity ekran) {
        return baslikButonu(ekran, R.id.rightBtn);
    }

    /**
     * The header buttons live in the action bar's custom view, not the activity layout, so
     * findViewById on the activity would miss them; the cast requires an AppCompatActivity.
     */
    private static View baslikButonu(Activity ekran, int id) {
        return ((androidx.appcompat.app.AppCompatActivity) ekran).getSupportActionBar().getCustomView().findViewById(id);
    }

    /** Opens the screen a report tab asked for with startActivityForResult and returns it with its request. */
    private static <T extends Activity> T sonucIcinAc(Activity ekran, Class<T> sinif, ShadowActivity.IntentForResult[] istek) throws Exception {
        // The array is an out parameter: the caller keeps istek[0] so it can answer the parent
        // with receiveResult once the child screen is done.
        istek[0] = shadowOf(ekran).getNextStartedActivityForResult();
        assertEquals(sinif.getName(), istek[0].intent.getComponent().getClassName());
        // Builds the child from the same intent the parent sent, so its extras reach onCreate;
        // setup() carries it through create, start and resume.
        T acilan = Robolectric.buildActivity(sinif, istek[0].intent).setup().get();
        goster(acilan);
        return acilan;
    }

    /**
     * Sets text on a view inside a list row or dialog; the TextView cast also covers EditText
     * fields.
     */
    private static void yaz(View kok, int id, String metin) {
        ((TextView) kok.findViewById(id)).setText(metin);
    }

    private static void yaz(Activity ekran, int id, String metin) {
        ((TextView) ekran.findViewById(id)).setText(metin);
    }

    /**
     * Forces a measure (MeasureSpec 0, unspecified) and a 480 by 2000 px layout before reading a
     * child, because a RecyclerView adds no children until laid out; sira counts laid-out
     * children, so it matches the adapter position only while the list starts at its top.
     */
    private static View listeSatiri(Activity ekran, int listeId, int sira) {
        RecyclerView liste = ekran.findViewById(listeId);
        liste.measure(0, 0);
        liste.layout(0, 0, 480, 2000);
        return liste.getChildAt(sira);
    }

    /** Materials tab: the first material picked from the list (kept while the app is left a moment), with its usage rate. */
    private static void malzemeEkle(M2_ServisRaporActivity rapor) throws Exception {
        ((ViewPager) rapor.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Runs the work the page change posted, so the fragment of page 3 is attached before its
        // views are touched.
        shadowOf(Looper.getMainLooper()).idle();
        // On the materials page the header's right button opens the material picker for a result.
        sagButon(rapor).performClick();
        ShadowActivity.IntentForResult[] istek = new ShadowActivity.IntentForResult[1];
        M2_RaporMalzemeEkleActivity malzemeEkle = sonucIcinAc(rapor, M2_RaporMalzemeEkleActivity.class, istek);
        // Adds the first material in the picker's list through that row's add button.
        listeSatiri(malzemeEkle, R.id.rapor_malzemele_ekle_recyclerView, 0).findViewById(R.id.malzeme_item_ekle_btn).performClick();
        // Pausing and resuming the picker checks that the picked material survives the screen
        // leaving the foreground; its OK button must still be clickable afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(malzemeEkle);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(malzemeEkle);
        assertTrue(malzemeEkle.findViewById(R.id.malzeme_ekle_OK_btn).isClickable());
        malzemeEkle.findViewById(R.id.malzeme_ekle_OK_btn).performClick();
        // The parent gets RESULT_OK with null data; the material still reaches the saved report,
        // as servisRaporunuDoldurVeYereldeKaydet checks, so it does not travel in the intent.
        shadowOf(rapor).receiveResult(istek[0].intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The rate is typed into the first row of the report's materials list, and the save must
        // keep this exact text, "%0,005", as the material's KO.
        yaz(listeSatiri(rapor, R.id.servis_malzemeler_recyclerView, 0), R.id.txt_malzeme_kullaninOrani, "%0,005");
    }

    /** The report page: number, signer, note, the five switches with what they ask for. */
    private static void raporSayfasiniDoldur(M2_ServisRaporActivity rapor, String raporNo) {
        // The signer field is required: kural_eksikRaporKaydedilmez_malzemesizVeImzalayansiz shows
        // a save refused while it is empty.
        yaz(rapor, R.id.servisRaporuRaporNofield, raporNo);
        yaz(rapor, R.id.servisRaporuImzaField, "Zeynep Kaya");
        yaz(rapor, R.id.servisRaporuAciklamaField, "Mutfakta aktivite görülmedi");
        // Each performClick toggles its switch, so this only turns all five on when every one
        // starts off.
        for (int anahtar : new int[]{R.id.servisRaporuFaturaTeslimSwitch, R.id.servisRaporuTahsilatAlindiSwitch, R.id.servisRaporuDosyaTeslimSwitch,
                R.id.servisRaporuEkipmanTeslimSwitch, R.id.servisRaporuMusterihakindaBilgilendirSwitch})
            rapor.findViewById(anahtar).performClick();
        // The amount typed here is read back as TahsilatTutari 900 after the save in
        // servisRaporunuDoldurVeYereldeKaydet.
        yaz(rapor, R.id.servisRaporuTahsilatTutariField, "900");
        yaz(rapor, R.id.servisRaporuDosyaTeslimAlanField, "Resepsiyon");
        yaz(rapor, R.id.servisRaporuTeslimAlanField, "Kiler sorumlusu");
    }

    /** Plan 7001's customer label read on the list: its report opens. */
    private M2_ServisRaporActivity etiketleRaporuAc() throws Exception {
        // nfcOkundu is called directly on the main page, so no NFC intent or tag object is
        // involved.
        planlariIndir().nfcOkundu("04A1B2C3");
        return ilerle(M2_ServisRaporActivity.class);
    }

    /** Save asks for the exit label first; read, it goes back to the report. */
    private static M2_ServisRaporActivity cikisEtiketiyleKaydet(M2_ServisRaporActivity rapor) throws Exception {
        sagButon(rapor).performClick();
        // The exit read uses the same code as the entry read, so it matches;
        // ziyaretBaslangicVeBitisiMusteriEtiketiyle shows a different code left without effect.
        ilerle(M2_NFCReadActivity.class).nfcOkundu("04A1B2C3");
        return ilerle(M2_ServisRaporActivity.class);
    }

    /** The report of plan 7002 (no customer label): straight from its row to the report screen. */
    private M2_ServisRaporActivity raporuAc() throws Exception {
        araVeSatir(planlariIndir(), "bogazici", "Boğaziçi").performClick();
        return ilerle(M2_ServisRaporActivity.class);
    }

    /** Searches the list down to the one plan and returns its row. */
    private static View araVeSatir(M2_MainPageActivity ana, String arama, String firma) throws InterruptedException {
        ((EditText) ana.findViewById(R.id.txt_M2_HasereKontrol_ServisAra)).setText(arama);
        // The search filters the list asynchronously, so the row is waited for; satir is then
        // called once more to return that row.
        bekle(() -> satir(ana, firma) != null);
        return satir(ana, firma);
    }

    /** Plan 7002 from its row's long-press menu: equipment-only entry. */
    private M2_SadeceEkipmanGirisiActivity sadeceEkipmanGirisiAc() throws Exception {
        araVeSatir(planlariIndir(), "bogazici", "Boğaziçi").findViewById(R.id.servis_contanier).performLongClick();
        // Item 0 of the menu the long-press opens is the equipment-only entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        return ilerle(M2_SadeceEkipmanGirisiActivity.class);
    }

    /** The icon font of the main page's buttons is loaded from the app's assets. */
    @Test
    public void anaSayfaIkonYazitipiAssetlerden() throws Exception {
        etiketeTikla(modulListesineGiris("yonetici", "Sifre123"), "2");
        M2_MainPageActivity ana = ilerle(M2_MainPageActivity.class);
        Typeface ikonlar = ((TextView) ana.findViewById(R.id.clear_text_Btn)).getTypeface();
        assertNotNull(ikonlar);
        // assertSame, not assertEquals: the helper must return the very Typeface instance the
        // button already holds.
        assertSame(M2_Helper.getTypeFace(ana, M2_Helper.FONT_AWESOME), ikonlar);
    }

    /**
     * Downloads plans, checks the reference tables stored, filters and clears the search, posts
     * the cancel list with the right button, then runs a download with two switches off.
     */
    @Test
    public void veriAl_gununServisleri_arama_iptalGuncelle() throws Exception {
        M2_MainPageActivity ana = planlariIndir();
        // Reference counts the download stores: 3 materials, 4 pest types, 5 equipment statuses
        // and 3 contract equipment rows.
        assertEquals(3, DALManager.getInstance(ana).getM2_Malzemeler().countOf());
        assertEquals(4, DALManager.getInstance(ana).getM2_HasereTurleri().countOf());
        assertEquals(5, DALManager.getInstance(ana).getM2_EkipmanDurumlari().countOf());
        assertEquals(3, DALManager.getInstance(ana).getM2_SozlesmelerinHizmetEkipmanlari().countOf());
        // The total label shows the plan count after a colon and a space.
        assertEquals(": 3", ((TextView) ana.findViewById(R.id.services_Info_totalField)).getText().toString());
        assertNotNull(satir(ana, "Anadolu Gıda"));
        ((EditText) ana.findViewById(R.id.txt_M2_HasereKontrol_ServisAra)).setText("bogazici");
        // The filter acts on the adapter, so its item count is checked rather than the children on
        // screen.
        bekle(() -> ((RecyclerView) ana.findViewById(R.id.M2_Main_servis_recycler_view)).getAdapter().getItemCount() == 1);
        ((EditText) ana.findViewById(R.id.txt_M2_HasereKontrol_ServisAra)).setText("");
        // On the main page the right button posts the plan IDs; the wait ends when plan 7003's
        // stored status becomes 99.
        sagButon(ana).performClick();
        bekle(() -> {
            try { return plan(7003).getServisDurumu() == 99; } catch (Exception e) { return false; }
        });
        // The IDs are joined in list order, the start-time order that
        // gununServisleriBaslangicSaatineGore checks, and plan 7001 keeps status 10.
        assertEquals("7001,7003,7002", backend.requests("Post_M2_Iptal_Edilen_Serviler").get(0).get("servisPlanIDleri").getAsString()); // by start time
        assertEquals(10, plan(7001).getServisDurumu());
        ((Switch) ana.findViewById(R.id.M1_Hasere_Kontrol_Ayarlar_hesereTurleriSwitch)).setChecked(false); // materials alone: the sync ends too
        ((Switch) ana.findViewById(R.id.M1_Hasere_Kontrol_Ayarlar_servisPlanlariSwitch)).setChecked(false);
        // With two switches off the download still shows progress, and the wait needs that
        // progress to end.
        ana.findViewById(R.id.M1_Hasere_Kontrol_VeriAl_Btt).performClick();
        assertTrue(ana.isProgressShowing());
        bekle(() -> !ana.isProgressShowing());
    }

    /**
     * Plan 7001's visit: the start time is taken by scanning the customer label from the row's
     * option menu, and the end time by the exit label read on save.
     */
    @Test
    public void ziyaretBaslangicVeBitisiMusteriEtiketiyle() throws Exception {
        M2_MainPageActivity ana = planlariIndir();
        View satir = satir(ana, "Anadolu Gıda");
        // The option button shows the row's actions; the next click starts the label read for the
        // visit start.
        satir.findViewById(R.id.islem_option_BTN).performClick();
        satir.findViewById(R.id.m2etiketbaslangicsaatiata).performClick();
        M2_NFCReadForListActivity listedenOkuma = ilerle(M2_NFCReadForListActivity.class);
        // BarkodOku opens the scanner, and barkodOkut then checks request code 0xc0de and hands
        // back the label.
        listedenOkuma.BarkodOku();
        barkodOkut(listedenOkuma, 0xc0de, "04A1B2C3");
        // The start read is saved in the background, and the main page is opened again once it is
        // done.
        kayitBitsin();
        M2_MainPageActivity ana2 = ilerle(M2_MainPageActivity.class);
        M2_ServisRaporlariSurrogate kayit = rapor(7001);
        assertEquals("04A1B2C3", kayit.getFirmaEtiketNo());
        assertTrue(kayit.getBaslangicEtiketOkutmaSaatiText().length() > 0);
        // The plan row now points at the new report, so rapor(7001) finds it from here on.
        assertEquals(kayit.ServisRaporID, plan(7001).getServisRaporID());
        // After the start read the local table holds two nonconformities for this contract.
        assertEquals(2, DALManager.getInstance(null).getM2_SozlesmeHizmetUygunsuzluklari().countOf());

        // ana2 is a new main page instance, so its list is waited for again.
        bekle(() -> satir(ana2, "Anadolu Gıda") != null);
        satir(ana2, "Anadolu Gıda").performClick(); // start read: straight to the report
        M2_ServisRaporActivity rapor = ilerle(M2_ServisRaporActivity.class);
        sagButon(rapor).performClick(); // save asks for the exit read first
        M2_NFCReadActivity cikis = ilerle(M2_NFCReadActivity.class);
        // A code that does not match the customer label leaves the exit time empty, and the same
        // read screen takes the next read.
        cikis.nfcOkundu("0000");
        assertTrue(bos(M2_Helper.servisRaporDetayRef.servisRapor.getBitisEtiketOkutmaSaatiText()));
        // Lower case is accepted: this read matches 04A1B2C3 and the exit time gets stored.
        cikis.nfcOkundu("04a1b2c3");
        ilerle(M2_ServisRaporActivity.class);
        // The exit time reaches the stored report only when the save finishes, so it is polled.
        bekle(() -> { try { return !bos(rapor(7001).getBitisEtiketOkutmaSaatiText()); } catch (Exception e) { return false; } });
    }

    /**
     * True for null or empty text.
     */
    private static boolean bos(String s) {
        return s == null || s.isEmpty();
    }

    /** The day's services are listed by start time (the stand-in sends 7002, at 14:00, before 7003). */
    @Test
    public void gununServisleriBaslangicSaatineGore() throws Exception {
        planlariIndir();
        // Maps the static list, as the download left it, to plan IDs in order.
        assertEquals(Arrays.asList(7001, 7003, 7002), M2_Helper.kullaniciServisleriListesi.stream().map(M2_ServisSorumlusununServisiSurrogate::getServisPlaniID).collect(Collectors.toList()));
    }

    /** A label read on the list, then Save and the exit label read: back on the same report. */
    @Test
    public void listedeOkunanEtiketinRaporunaDonulur() throws Exception {
        // Opens the report with the label, then saves through the exit label; the report on screen
        // afterwards must still belong to plan 7001, read from the shared servisRaporDetayRef.
        M2_ServisRaporActivity rapor = cikisEtiketiyleKaydet(etiketleRaporuAc());
        assertEquals(7001, M2_Helper.servisRaporDetayRef.ilgiliServis.getServisPlaniID());
        goster(rapor);
    }

    /** The check of an equipment whose last status is İSG (EKP-301-2) starts with that status; its row, reused for
     *  EKP-301-1 with no data, shows the no-data background. */
    @Test
    public void sonDurumuIsgOlanEkipmaninKontrolu() throws Exception {
        M2_ServisRaporActivity rapor = etiketleRaporuAc();
        ((ViewPager) rapor.findViewById(R.id.viewpager)).setCurrentItem(4);
        // Lets the equipment page (index 4) attach before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView ekipmanlar = rapor.findViewById(R.id.servis_ekipman_recyclerView);
        // One view holder is bound by hand to position 1 and then to position 0, which mimics
        // recycling: position 0 must set its own background rather than keep position 1's.
        RecyclerView.ViewHolder satir = ekipmanlar.getAdapter().createViewHolder(ekipmanlar, 0);
        ekipmanlar.getAdapter().bindViewHolder(satir, 1);
        ekipmanlar.getAdapter().bindViewHolder(satir, 0);
        // getCreatedFromResId gives the drawable resource the background was built from.
        assertEquals(R.drawable.ekipman_aktivite_yok, shadowOf(satir.itemView.getBackground()).getCreatedFromResId());
        // Clicking the second row (EKP-301-2) opens its detail for a result.
        listeSatiri(rapor, R.id.servis_ekipman_recyclerView, 1).performClick();
        M2_Servis_EkipmankontrolDetayActivity detay = sonucIcinAc(rapor, M2_Servis_EkipmankontrolDetayActivity.class, new ShadowActivity.IntentForResult[1]);
        // The spinner's starting choice is checked by its shown text.
        assertEquals("Aktivite Var İSG Takip Edilecek", ((Spinner) detay.findViewById(R.id.ekipman_kontrol_detay_durum_spinner)).getSelectedItem().toString());
    }

    /** Plan 7001's report, its two open nonconformities from earlier visits given a status, is saved and sent. */
    @Test
    public void acikUygunsuzluklarlaRaporKaydedilipGonderilir() throws Exception {
        M2_ServisRaporActivity rapor = etiketleRaporuAc();
        ViewPager sayfalar = rapor.findViewById(R.id.viewpager);
        raporSayfasiniDoldur(rapor, "SR-1003");
        sayfalar.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 1's activity switch is turned on for this report.
        rapor.findViewById(R.id.servis_aktivite_switch).performClick(); // EKP-301-2 is followed for İSG
        malzemeEkle(rapor);
        sayfalar.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        // The "no activity" button on the equipment page sets every equipment at once.
        rapor.findViewById(R.id.M2_ekipmanKontrol_aktivite_yokBTN).performClick();
        sayfalar.setCurrentItem(6);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult[] istek = new ShadowActivity.IntentForResult[1];
        // Two rows, one per open nonconformity; each is opened, closed and answered in turn, and
        // the single istek slot is reused.
        for (int i = 0; i < 2; i++) {
            listeSatiri(rapor, R.id.servis_uygunsuzluklar_recyclerView, i).performClick();
            M2_ServisUygunsuzlukDetayActivity uygunsuzluk = sonucIcinAc(rapor, M2_ServisUygunsuzlukDetayActivity.class, istek);
            Spinner durum = uygunsuzluk.findViewById(R.id.uygunsuzluk_detay_durumuField);
            // Both fields must be editable, since the loop changes each of them.
            assertTrue(durum.isEnabled() && uygunsuzluk.findViewById(R.id.uygunsuzluk_detay_kontrol_aciklamaField).isEnabled()); // open to a person
            durum.setSelection(2); // Kapatıldı
            shadowOf(Looper.getMainLooper()).idle();
            yaz(uygunsuzluk, R.id.uygunsuzluk_detay_kontrol_aciklamaField, "Giderildi");
            uygunsuzluk.findViewById(R.id.servis_uygunsuzluk_detay_dialogOKBTN).performClick();
            // The reply carries no data; the closed status still reaches the sent JSON below.
            shadowOf(rapor).receiveResult(istek[0].intent, Activity.RESULT_OK, null);
        }
        // The right button acts per page (picker on page 3, new nonconformity on page 6); on page
        // 0 it saves the report.
        sayfalar.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // cikisEtiketiyleKaydet returns a new report activity instance, so rapor is reassigned
        // before use.
        rapor = cikisEtiketiyleKaydet(rapor);
        // With the exit label read, this second press runs the save itself.
        sagButon(rapor).performClick();
        kayitBitsin();
        goster(rapor);
        // After the save plan 7001's status is 20, the same value
        // servisRaporunuDoldurVeYereldeKaydet checks for 7002.
        assertEquals(20, plan(7001).getServisDurumu());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the detail screens, handled above
        rapor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // saved: leaves at once
        // Counts the rows posted so far, so the row this send adds is found at index satirlar.
        int satirlar = backend.rows("GET_M2_ServisSorumlsununServisleri_Yeni").size();
        ilerle(M2_MainPageActivity.class).findViewById(R.id.M1_Hasere_Kontrol_Veriyolla_Btt).performClick();
        // Sending runs in the background, so the test waits for a new row.
        bekle(() -> backend.rows("GET_M2_ServisSorumlsununServisleri_Yeni").size() > satirlar);
        JsonObject gonderilen = backend.rows("GET_M2_ServisSorumlsununServisleri_Yeni").get(satirlar);
        assertEquals(7001, gonderilen.get("ServisPlaniID").getAsInt());
        // Both nonconformities are in the sent plan, each with YeniUygunsuzlukDurumID 40.
        assertEquals(2, gonderilen.getAsJsonArray("sozlesmeUygunsuzluklari").size());
        for (JsonElement uygunsuzluk : gonderilen.getAsJsonArray("sozlesmeUygunsuzluklari"))
            assertEquals(40, uygunsuzluk.getAsJsonObject().get("YeniUygunsuzlukDurumID").getAsInt());
    }

    @Test
    public void sadeceEkipmanGirisi_barkodlaEkipmanKontrolu() throws Exception {
        M2_SadeceEkipmanGirisiActivity giris = sadeceEkipmanGirisiAc();
        // The right button opens the scanner with request code 9997.
        sagButon(giris).performClick();
        barkodOkut(giris, 9997, "EKP-302-1");
        ShadowActivity.IntentForResult[] detayIstegi = new ShadowActivity.IntentForResult[1];
        M2_Servis_EkipmankontrolDetayActivity detay = sonucIcinAc(giris, M2_Servis_EkipmankontrolDetayActivity.class, detayIstegi);
        // Compared without the 0xffff mask barkodOkut uses, so this request must come straight
        // from the activity.
        assertEquals(4444, detayIstegi[0].requestCode);
        ((Spinner) detay.findViewById(R.id.ekipman_kontrol_detay_durum_spinner)).setSelection(2); // Kontrol Edildi Aktivite Var: H (kemirgen) 1
        shadowOf(Looper.getMainLooper()).idle();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detay); // the app left a moment: the choice stays
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detay);
        shadowOf(Looper.getMainLooper()).idle();
        detay.findViewById(R.id.ekipman_kontrol_OK_btn).performClick();
        // OK sets RESULT_OK on the detail itself; the parent still gets the reply by hand on the
        // next line.
        assertEquals(Activity.RESULT_OK, shadowOf(detay).getResultCode());
        shadowOf(giris).receiveResult(detayIstegi[0].intent, Activity.RESULT_OK, null);
        // Reopening from the list must show position 2 again, so the choice was stored and not
        // only held by the closed screen.
        listeSatiri(giris, R.id.servis_sadeceEkipman_recyclerView, 0).performClick(); // opened again from the list: the status chosen is shown
        detay = sonucIcinAc(giris, M2_Servis_EkipmankontrolDetayActivity.class, detayIstegi);
        assertEquals(2, ((Spinner) detay.findViewById(R.id.ekipman_kontrol_detay_durum_spinner)).getSelectedItemPosition());
        detay.findViewById(R.id.ekipman_kontrol_OK_btn).performClick(); // saved twice in one service
        shadowOf(giris).receiveResult(detayIstegi[0].intent, Activity.RESULT_OK, null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the detail, already handled above
        // The left header button leaves the entry screen for the main page.
        baslikButonu(giris, R.id.leftBtn).performClick();
        ilerle(M2_MainPageActivity.class);
        M2_ServisSorumlusununServisiSurrogate plan = plan(7002);
        // After the equipment-only entry, plan 7002's stored status is 9999988.
        assertEquals(9999988, plan.getServisDurumu());
        M2_ServisRaporEkipmanKontrolleriSurrogate kontrol = DALManager.getInstance(null).getM2_ServisRaporEkipmanKontrolleri().queryForAll().get(0);
        // The choice at spinner position 2 is stored as EkipmanDurumID 6.
        assertEquals(6, kontrol.EkipmanDurumID);
        assertEquals(1, kontrol.H);
        assertEquals("", kontrol.OncekiServisEkipmanDurumu); // not this service's own status
        // The check is tied to the report made for plan 7002, and that report points back to the
        // plan.
        assertEquals(plan.getServisRaporID(), kontrol.ServisRaporID);
        assertTrue(kontrol.isEtiketOkutuldu());
        assertEquals(7002, rapor(7002).ServisPlaniID);
    }

    @Test
    public void raporlariMerkezeYolla() throws Exception {
        M2_SadeceEkipmanGirisiActivity giris = sadeceEkipmanGirisiAc();
        // The "diğer" button on the equipment-only page sets the equipment's status; the sent
        // status is checked below as 9999988.
        giris.findViewById(R.id.M2_sadeceEkipman_aktivite_digerBTN).performClick();
        baslikButonu(giris, R.id.leftBtn).performClick();
        M2_MainPageActivity ana = ilerle(M2_MainPageActivity.class);
        // Request and row counts are taken before sending, so each assertion below counts only
        // what this test sends.
        int istekler = backend.requests("GET_M2_ServisSorumlsununServisleri_Yeni").size(), satirlar = backend.rows("GET_M2_ServisSorumlsununServisleri_Yeni").size();
        ana.findViewById(R.id.M1_Hasere_Kontrol_Veriyolla_Btt).performClick();
        // The send is done when plan 7002's stored status becomes 100.
        bekle(() -> { try { return plan(7002).getServisDurumu() == 100; } catch (Exception e) { return false; } });
        JsonObject gonderilen = backend.rows("GET_M2_ServisSorumlsununServisleri_Yeni").get(satirlar);
        assertEquals(7002, gonderilen.get("ServisPlaniID").getAsInt());
        // The status sent for the equipment check comes from the button pressed above.
        assertEquals(9999988, gonderilen.getAsJsonObject("servisRaporu").getAsJsonArray("EkipmanKontrolleri").get(0).getAsJsonObject().get("EkipmanDurumID").getAsInt());
        // The plan goes out with a staff count of 2.
        assertEquals(2, gonderilen.get("PersonelAdet").getAsInt());
        assertEquals(satirlar + 1, backend.rows("GET_M2_ServisSorumlsununServisleri_Yeni").size()); // plans without a report stay
        ana.findViewById(R.id.M1_Hasere_Kontrol_Veriyolla_Btt).performClick(); // a sent report (100) is not sent again
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ana.getString(R.string.yeni_kayitli_rapor_bulunamadi), ShadowToast.getTextOfLatestToast());
        // Only one new request over both presses: the second press was stopped locally before any
        // request.
        assertEquals(istekler + 1, backend.requests("GET_M2_ServisSorumlsununServisleri_Yeni").size());
        // After the send the local report and check rows are gone, and so are the contract
        // equipment rows of service 302: 3 downloaded, 0 left for 302, 2 in all.
        assertEquals(0, DALManager.getInstance(ana).getM2_ServisRaporlari().countOf());
        assertEquals(0, DALManager.getInstance(ana).getM2_ServisRaporEkipmanKontrolleri().countOf());
        assertEquals(0, DALManager.getInstance(ana).getM2_SozlesmelerinHizmetEkipmanlari().queryForEq("SozlesmeHizmetID", 302).size());
        assertEquals(2, DALManager.getInstance(ana).getM2_SozlesmelerinHizmetEkipmanlari().countOf());
    }

    /**
     * Fills every report tab for plan 7002, saves locally, then reads each stored row back.
     */
    @Test
    public void servisRaporunuDoldurVeYereldeKaydet() throws Exception {
        M2_ServisRaporActivity rapor = raporuAc();
        ViewPager sayfalar = rapor.findViewById(R.id.viewpager);
        raporSayfasiniDoldur(rapor, "SR-1001");

        sayfalar.setCurrentItem(1); // pest activity: mice in the pantry
        shadowOf(Looper.getMainLooper()).idle();
        // Turning on page 1's activity switch lets the pest rows be filled.
        rapor.findViewById(R.id.servis_aktivite_switch).performClick();
        // Expanding row 0 shows its switch and fields; the idle lets the row bind again before it
        // is read.
        listeSatiri(rapor, R.id.servis_aktivite_recyclerView, 0).findViewById(R.id.aktivite_item_expandBTN).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row is fetched again after the expand, because the list may have replaced the child
        // view.
        View fare = listeSatiri(rapor, R.id.servis_aktivite_recyclerView, 0);
        fare.findViewById(R.id.aktivite_item_switch).performClick();
        yaz(fare, R.id.akitive_item_digerField, "Kiler");
        yaz(fare, R.id.akitive_item_issAksiyonu, "Yem istasyonu eklendi");

        ShadowActivity.IntentForResult[] istek = new ShadowActivity.IntentForResult[1];
        sayfalar.setCurrentItem(2); // staff: the first person's plate and km
        shadowOf(Looper.getMainLooper()).idle();
        listeSatiri(rapor, R.id.servis_sorumlari_recyclerView, 0).performClick();
        // Clicking a staff row opens the person dialog for a result.
        M2_PersonelSecDialogActivity personel = sonucIcinAc(rapor, M2_PersonelSecDialogActivity.class, istek);
        yaz(personel, R.id.txt_input_layout_personel_plaka, "34 XYZ 99");
        yaz(personel, R.id.txt_input_layout_personel_aracKM, ""); // the km cleared: OK keeps the dialog open
        personel.findViewById(R.id.servis_personelSec_dialogOKBTN).performClick();
        // Still open: OK with an empty km did not finish the dialog.
        assertFalse(personel.isFinishing());
        yaz(personel, R.id.txt_input_layout_personel_aracKM, "18");
        personel.findViewById(R.id.servis_personelSec_dialogOKBTN).performClick();
        // Unlike the other child screens, this one's result intent is handed back, carrying the
        // plate and km.
        shadowOf(rapor).receiveResult(istek[0].intent, Activity.RESULT_OK, shadowOf(personel).getResultIntent());

        malzemeEkle(rapor);

        sayfalar.setCurrentItem(4); // equipment: all checked, no activity
        shadowOf(Looper.getMainLooper()).idle();
        rapor.findViewById(R.id.M2_ekipmanKontrol_aktivite_yokBTN).performClick();

        sayfalar.setCurrentItem(6); // a new nonconformity
        shadowOf(Looper.getMainLooper()).idle();
        // On page 6 the right button opens a new nonconformity.
        sagButon(rapor).performClick();
        M2_ServisUygunsuzlukDetayActivity uygunsuzluk = sonucIcinAc(rapor, M2_ServisUygunsuzlukDetayActivity.class, istek);
        ((Spinner) uygunsuzluk.findViewById(R.id.uygunsuzluk_detay_kategoriField)).setSelection(2);
        ((Spinner) uygunsuzluk.findViewById(R.id.uygunsuzluk_detay_durumuField)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        yaz(uygunsuzluk, R.id.uygunsuzluk_detay_bolgeField, "Kiler kapısı");
        yaz(uygunsuzluk, R.id.uygunsuzluk_detay_kontrol_aciklamaField, "Kapı altı açık");
        uygunsuzluk.findViewById(R.id.btn_M2_uygunsuzluk_detay_resimekle).performClick(); // a photo from the gallery
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The gallery pick is the next activity the detail started for a result.
        ShadowActivity.IntentForResult galeri = shadowOf(uygunsuzluk).getNextStartedActivityForResult();
        Uri resim = Uri.parse("content://media/external/images/media/7");
        // A real 4 by 4 PNG is registered under the content URI, so the screen can open and decode
        // the chosen image.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(uygunsuzluk.getContentResolver()).registerInputStream(resim, new ByteArrayInputStream(png.toByteArray()));
        // The gallery's reply carries the image URI as its data.
        shadowOf(uygunsuzluk).receiveResult(galeri.intent, Activity.RESULT_OK, new Intent().setData(resim));
        uygunsuzluk.findViewById(R.id.servis_uygunsuzluk_detay_dialogOKBTN).performClick();
        shadowOf(rapor).receiveResult(istek[0].intent, Activity.RESULT_OK, null);

        sayfalar.setCurrentItem(5); // areas to treat and the customer's extra fields, read only
        shadowOf(Looper.getMainLooper()).idle();
        // Page 5 is read only; its areas text is shown as stored with the plan.
        assertEquals("Mutfak, kiler, otopark", ((TextView) rapor.findViewById(R.id.servis_ilacnacak_bolgerler_field)).getText().toString());
        sayfalar.setCurrentItem(7);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 7 lists one extra customer field.
        assertEquals(1, ((RecyclerView) rapor.findViewById(R.id.servis_muteri_ek_alanlari_recyclerView)).getAdapter().getItemCount());

        sayfalar.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Saved from page 0, where the right button saves.
        sagButon(rapor).performClick();
        kayitBitsin();
        goster(rapor);

        M2_ServisSorumlusununServisiSurrogate plan = plan(7002);
        M2_ServisRaporlariSurrogate kayit = rapor(7002);
        assertEquals(20, plan.getServisDurumu());
        assertEquals("SR-1001", kayit.ServisRaporNo);
        assertEquals("Zeynep Kaya", kayit.Imzalayan);
        // Delta 0: the stored amount must be exactly 900, as typed.
        assertEquals(900, kayit.TahsilatTutari, 0);
        assertEquals(60, kayit.ServisSuresi);
        M2_ServisRaporMalzemeleriSurrogate malzeme = DALManager.getInstance(rapor).getM2_ServisRaporMalzemeleri().queryForEq("ServisRaporID", kayit.ServisRaporID).get(0);
        assertEquals(501, malzeme.getMalzemeID());
        // The typed rate is stored as text, with its percent sign and comma.
        assertEquals("%0,005", malzeme.getKO());
        M2_ServisRaporEkipmanKontrolleriSurrogate kontrol = DALManager.getInstance(rapor).getM2_ServisRaporEkipmanKontrolleri().queryForEq("ServisRaporID", kayit.ServisRaporID).get(0);
        // "No activity" for all equipment stores EkipmanDurumID 1, while the detail choice in the
        // equipment-only test stored 6.
        assertEquals(1, kontrol.EkipmanDurumID);
        // The new nonconformity is stored on service 302; spinner position 2 in both spinners
        // gives category 2 and status 30.
        M2_SozlesmeHizmetUygunsuzluklariSurrogate yeni = DALManager.getInstance(rapor).getM2_SozlesmeHizmetUygunsuzluklari().queryForEq("SozlesmeHizmetID", 302).get(0);
        assertEquals(2, yeni.UygunsuzlukKategoriID);
        assertEquals(30, yeni.YeniUygunsuzlukDurumID);
        assertEquals("Kapı altı açık", yeni.Aciklama);
        // The photo row in G_Dosyalar is found by the nonconformity's TespitTarihi in its Tablo
        // column.
        assertEquals(1, DALManager.getInstance(rapor).getG_Dosyalar().queryForEq("Tablo", yeni.TespitTarihi).size()); // its photo
        M2_ServisRaporuHasereleriSurrogate hasere = DALManager.getInstance(rapor).getM2_ServisRaporuHasereleri().queryForEq("ServisRaporID", kayit.ServisRaporID).get(0);
        // Row 0's pest is stored as type 1, with the area and action typed in that row.
        assertEquals(1, hasere.getHasereTurID());
        assertEquals("Kiler", hasere.getBolgesi());
        assertEquals("Yem istasyonu eklendi", hasere.getAksiyon());
        assertTrue(kayit.AktiviteVar);
        // Staff member 8021 is the first row on page 2; the dialog's plate is stored, and its km
        // becomes Yol 18.
        M2_ServisPlaniPersonelleriSurrogate ilkPersonel = DALManager.getInstance(rapor).getM2_ServisPlaniPersonelleri().queryForEq("ServisPlaniPersonelID", 8021).get(0);
        assertEquals("34 XYZ 99", ilkPersonel.Plaka);
        assertEquals(18, ilkPersonel.Yol);
    }

    @Test
    public void kural_eksikRaporKaydedilmez_malzemesizVeImzalayansiz() throws Exception {
        M2_ServisRaporActivity rapor = raporuAc();
        // Saving with no material is refused first, before the signer is checked.
        sagButon(rapor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rapor.getString(R.string.malzeme_kaydi_gerekli), ShadowToast.getTextOfLatestToast());
        // A material is added, so the next save passes that rule and reaches the signer check.
        malzemeEkle(rapor);
        ((ViewPager) rapor.findViewById(R.id.viewpager)).setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        yaz(rapor, R.id.servisRaporuRaporNofield, "SR-1002");
        sagButon(rapor).performClick(); // the signer's name left empty
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rapor.getString(R.string.musteri_imzasi_giriniz), ShadowToast.getTextOfLatestToast());
        // Neither refusal stored a report or moved plan 7002's status from 10, and no progress
        // dialog stays open.
        assertEquals(0, DALManager.getInstance(rapor).getM2_ServisRaporlari().countOf());
        assertEquals(10, plan(7002).getServisDurumu());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** "Koordinat Al": a fix under 200 m from the customer keeps the customer's point; 200 m or more asks to move it. */
    @Test
    public void kural_konum200MetreKontrolu() throws Exception {
        araVeSatir(planlariIndir(), "camlica", "Çamlıca").performClick(); // customer at 41.02, 29.06
        M2_ServisRaporActivity rapor = ilerle(M2_ServisRaporActivity.class);
        // The permission and the GPS provider are set up before the button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) rapor.getSystemService(Context.LOCATION_SERVICE));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // Pressing Koordinat Al asks for a fix, which simulateLocation then delivers.
        rapor.findViewById(R.id.servisRaporuKoordinatAlBtn).performClick();
        // Worked distance: 0.0001° of latitude is about 11.1 m and 0.0001° of longitude at 41° is
        // about 8.4 m, so the fix is about 13.9 m off, under 200 m.
        gps.simulateLocation(konum(41.0201, 29.0601)); // about 14 m away
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the dialog shown after the fix.
        onayla();
        M2_ServisRaporlariSurrogate r = M2_Helper.servisRaporDetayRef.servisRapor;
        assertTrue(r.KoordinatBilgiAlindiMi);
        assertEquals(41.0201, r.Enlem, 1e-9);
        // Under 200 m the customer's point stays: FirmaLokasyonKaydet stays false and FirmaEnlem
        // stays 41.02, while the report keeps the fix in Enlem.
        assertTrue(!r.FirmaLokasyonKaydet);
        assertEquals(41.02, M2_Helper.servisRaporDetayRef.ilgiliServis.FirmaEnlem, 1e-9);

        rapor.findViewById(R.id.servisRaporuKoordinatAlBtn).performClick(); // taken already: asks first
        // Confirms that a new coordinate is to be taken.
        onayla();
        shadowOf(Looper.getMainLooper()).idle();
        // 0.01° of latitude is about 1.1 km, far over 200 m.
        gps.simulateLocation(konum(41.03, 29.06)); // about 1.1 km away
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the fix dialog, after which a list dialog asks whether to move the customer's
        // point.
        onayla();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // "Evet": move the customer's point
        assertTrue(r.FirmaLokasyonKaydet);
        // "Evet" moves the customer's latitude to the new fix.
        assertEquals(41.03, M2_Helper.servisRaporDetayRef.ilgiliServis.FirmaEnlem, 1e-9);
    }

    /** "Tamam" on the dialog on screen. */
    private static void onayla() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so the next dialog or state change is in place.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a GPS fix with 5 m accuracy and the current time, the fields a device fix carries.
     */
    private static Location konum(double enlem, double boylam) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(enlem);
        l.setLongitude(boylam);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        return l;
    }
}
