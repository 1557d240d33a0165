package android.senkron;

import android.app.Activity;
import android.content.Intent;
import android.senkron.DataLayer.DALManager;
import android.senkron.app.Project;
import android.senkron.Utils.M2_Helper;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisSorumlusununServisiSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporlariSurrogate;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_MainPageActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_NFCReadActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_NFCReadForListActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_SadeceEkipmanGirisiActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu.M2_Servis_EkipmankontrolDetayActivity;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporEkipmanKontrolleriSurrogate;
import android.os.Looper;
import android.widget.Spinner;
import com.google.gson.JsonObject;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu.M2_ServisRaporActivity;
import android.senkron.net.application.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: M2 pest control (Haşere Kontrol) from the module list, against the stand-in. */
public class M2HasereKontrolTest extends SenkronTest {

    /** Each test starts the app afresh: nobody logged in, no report or flags left in the static state. */
    @Before
    public void uygulamaDurumunuSifirla() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // the row view reaches onItemSelected, as on a device
        Project.AktifKullanici = null;
        Project.aktiviteYigini = null;
        Project.Targetintent = null;
        Project.currentUygunsuzlukDosyaList = null;
        Project.faturaTeslimBilgiGirisi = Project.faturaTahsilatBilgiGirisi = Project.dosyaTeslimBilgiGirisi = Project.ekipmanTeslimBilgiGirisi = false;
        M2_Helper.servisRaporDetayRef = null;
        M2_Helper.didSave = false;
    }

    /** Logged in, tile 2, "Veri Al" on the settings tab: the plans of the stand-in fill the list. */
    private M2_MainPageActivity planlariIndir() throws Exception {
        etiketeTikla(modulListesineGiris("yonetici", "Sifre123"), "2");
        M2_MainPageActivity ana = ilerle(M2_MainPageActivity.class);
        M2_Helper.kullaniciServisleriListesi = null;
        ana.findViewById(R.id.M1_Hasere_Kontrol_VeriAl_Btt).performClick();
        bekle(() -> M2_Helper.kullaniciServisleriListesi != null && M2_Helper.kullaniciServisleriListesi.size() == 3);
        goster(ana);
        return ana;
    }

    private static M2_ServisSorumlusununServisiSurrogate plan(int servisPlaniID) throws Exception {
        return DALManager.getInstance(null).getM2_ServisSorumlusunServisi_Yeni().queryForEq("ServisPlaniID", servisPlaniID).get(0);
    }

    private static View satir(M2_MainPageActivity ana, String firma) {
        RecyclerView liste = ana.findViewById(R.id.M2_Main_servis_recycler_view);
        for (int i = 0; i < liste.getChildCount(); i++)
            if (((TextView) liste.getChildAt(i).findViewById(R.id.servis_name)).getText().toString().contains(firma))
                return liste.getChildAt(i);
        return null;
    }

    private static M2_ServisRaporlariSurrogate rapor(int servisPlaniID) throws Exception {
        return DALManager.getInstance(null).getM2_ServisRaporlari().queryForId(plan(servisPlaniID).getServisRaporID());
    }

    /** The scanner the screen opened (CaptureActivity) hands back the read text. */
    private static void barkodOkut(Activity ekran, int istekKodu, String okunan) {
        ShadowActivity.IntentForResult istek = shadowOf(ekran).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), istek.intent.getComponent().getClassName());
        assertEquals(istekKodu, istek.requestCode);
        shadowOf(ekran).receiveResult(istek.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", okunan).putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
    }

    /** The save chain runs in the background behind a progress dialog. */
    private static void kayitBitsin() throws InterruptedException {
        bekle(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static View sagButon(Activity ekran) {
        return baslikButonu(ekran, R.id.rightBtn);
    }

    private static View baslikButonu(Activity ekran, int id) {
        return ((androidx.appcompat.app.AppCompatActivity) ekran).getSupportActionBar().getCustomView().findViewById(id);
    }

    /** Searches the list down to the one plan and returns its row. */
    private static View araVeSatir(M2_MainPageActivity ana, String arama, String firma) throws InterruptedException {
        ((EditText) ana.findViewById(R.id.txt_M2_HasereKontrol_ServisAra)).setText(arama);
        bekle(() -> satir(ana, firma) != null);
        return satir(ana, firma);
    }

    /** Plan 7002 from its row's long-press menu: equipment-only entry. */
    private M2_SadeceEkipmanGirisiActivity sadeceEkipmanGirisiAc() throws Exception {
        araVeSatir(planlariIndir(), "bogazici", "Boğaziçi").findViewById(R.id.servis_contanier).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        return ilerle(M2_SadeceEkipmanGirisiActivity.class);
    }

    @Test
    public void J1_veriAl_gununServisleri_arama_iptalGuncelle() throws Exception {
        M2_MainPageActivity ana = planlariIndir();
        assertEquals(3, DALManager.getInstance(ana).getM2_Malzemeler().countOf());
        assertEquals(4, DALManager.getInstance(ana).getM2_HasereTurleri().countOf());
        assertEquals(5, DALManager.getInstance(ana).getM2_EkipmanDurumlari().countOf());
        assertEquals(3, DALManager.getInstance(ana).getM2_SozlesmelerinHizmetEkipmanlari().countOf());
        assertEquals(": 3", ((TextView) ana.findViewById(R.id.services_Info_totalField)).getText().toString());
        assertNotNull(satir(ana, "Anadolu Gıda"));
        ((EditText) ana.findViewById(R.id.txt_M2_HasereKontrol_ServisAra)).setText("bogazici");
        bekle(() -> ((RecyclerView) ana.findViewById(R.id.M2_Main_servis_recycler_view)).getAdapter().getItemCount() == 1);
        ((EditText) ana.findViewById(R.id.txt_M2_HasereKontrol_ServisAra)).setText("");
        sagButon(ana).performClick();
        bekle(() -> {
            try { return plan(7003).getServisDurumu() == 99; } catch (Exception e) { return false; }
        });
        assertEquals("7001,7002,7003", backend.requests("Post_M2_Iptal_Edilen_Serviler").get(0).get("servisPlanIDleri").getAsString());
        assertEquals(10, plan(7001).getServisDurumu());
    }

    @Test
    public void J2_ziyaretBaslangicVeBitisiMusteriEtiketiyle() throws Exception {
        M2_MainPageActivity ana = planlariIndir();
        View satir = satir(ana, "Anadolu Gıda");
        satir.findViewById(R.id.islem_option_BTN).performClick();
        satir.findViewById(R.id.m2etiketbaslangicsaatiata).performClick();
        M2_NFCReadForListActivity listedenOkuma = ilerle(M2_NFCReadForListActivity.class);
        listedenOkuma.BarkodOku();
        barkodOkut(listedenOkuma, 0xc0de, "04A1B2C3");
        kayitBitsin();
        M2_MainPageActivity ana2 = ilerle(M2_MainPageActivity.class);
        M2_ServisRaporlariSurrogate kayit = rapor(7001);
        assertEquals("04A1B2C3", kayit.getFirmaEtiketNo());
        assertTrue(kayit.getBaslangicEtiketOkutmaSaatiText().length() > 0);
        assertEquals(kayit.ServisRaporID, plan(7001).getServisRaporID());
        assertEquals(2, DALManager.getInstance(null).getM2_SozlesmeHizmetUygunsuzluklari().countOf());

        bekle(() -> satir(ana2, "Anadolu Gıda") != null);
        satir(ana2, "Anadolu Gıda").performClick(); // start read: straight to the report
        M2_ServisRaporActivity rapor = ilerle(M2_ServisRaporActivity.class);
        sagButon(rapor).performClick(); // save asks for the exit read first
        M2_NFCReadActivity cikis = ilerle(M2_NFCReadActivity.class);
        cikis.nfcOkundu("0000");
        assertTrue(Functions_bos(M2_Helper.servisRaporDetayRef.servisRapor.getBitisEtiketOkutmaSaatiText()));
        cikis.nfcOkundu("04a1b2c3");
        ilerle(M2_ServisRaporActivity.class);
        bekle(() -> { try { return !Functions_bos(rapor(7001).getBitisEtiketOkutmaSaatiText()); } catch (Exception e) { return false; } });
    }

    private static boolean Functions_bos(String s) {
        return s == null || s.isEmpty();
    }

    @Test
    public void J4_sadeceEkipmanGirisi_barkodlaEkipmanKontrolu() throws Exception {
        M2_SadeceEkipmanGirisiActivity giris = sadeceEkipmanGirisiAc();
        sagButon(giris).performClick();
        barkodOkut(giris, 9997, "EKP-302-1");
        ShadowActivity.IntentForResult detayIstegi = shadowOf(giris).getNextStartedActivityForResult();
        assertEquals(4444, detayIstegi.requestCode);
        M2_Servis_EkipmankontrolDetayActivity detay = Robolectric.buildActivity(M2_Servis_EkipmankontrolDetayActivity.class, detayIstegi.intent).setup().get();
        goster(detay);
        ((Spinner) detay.findViewById(R.id.ekipman_kontrol_detay_durum_spinner)).setSelection(1); // Kontrol Edildi Aktivite Yok
        shadowOf(Looper.getMainLooper()).idle();
        detay.findViewById(R.id.ekipman_kontrol_OK_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detay).getResultCode());
        shadowOf(giris).receiveResult(detayIstegi.intent, Activity.RESULT_OK, null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the detail, already handled above
        baslikButonu(giris, R.id.leftBtn).performClick();
        ilerle(M2_MainPageActivity.class);
        M2_ServisSorumlusununServisiSurrogate plan = plan(7002);
        assertEquals(9999988, plan.getServisDurumu());
        M2_ServisRaporEkipmanKontrolleriSurrogate kontrol = DALManager.getInstance(null).getM2_ServisRaporEkipmanKontrolleri().queryForAll().get(0);
        assertEquals(1, kontrol.EkipmanDurumID);
        assertEquals(plan.getServisRaporID(), kontrol.ServisRaporID);
        assertTrue(kontrol.isEtiketOkutuldu());
        assertEquals(7002, rapor(7002).ServisPlaniID);
    }

    @Test
    public void J5_raporlariMerkezeYolla() throws Exception {
        M2_SadeceEkipmanGirisiActivity giris = sadeceEkipmanGirisiAc();
        giris.findViewById(R.id.M2_sadeceEkipman_aktivite_digerBTN).performClick();
        baslikButonu(giris, R.id.leftBtn).performClick();
        M2_MainPageActivity ana = ilerle(M2_MainPageActivity.class);
        ana.findViewById(R.id.M1_Hasere_Kontrol_Veriyolla_Btt).performClick();
        bekle(() -> { try { return plan(7002).getServisDurumu() == 100; } catch (Exception e) { return false; } });
        JsonObject gonderilen = backend.rows("GET_M2_ServisSorumlsununServisleri_Yeni").get(0);
        assertEquals(7002, gonderilen.get("ServisPlaniID").getAsInt());
        assertEquals(9999988, gonderilen.getAsJsonObject("servisRaporu").getAsJsonArray("EkipmanKontrolleri").get(0).getAsJsonObject().get("EkipmanDurumID").getAsInt());
        assertEquals(2, gonderilen.get("PersonelAdet").getAsInt());
        assertEquals(0, DALManager.getInstance(ana).getM2_ServisRaporlari().countOf());
        assertEquals(0, DALManager.getInstance(ana).getM2_ServisRaporEkipmanKontrolleri().countOf());
        assertEquals(0, DALManager.getInstance(ana).getM2_SozlesmelerinHizmetEkipmanlari().queryForEq("SozlesmeHizmetID", 302).size());
        assertEquals(2, DALManager.getInstance(ana).getM2_SozlesmelerinHizmetEkipmanlari().countOf());
    }
}
