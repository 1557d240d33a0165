package android.senkron;

import android.app.Activity;
import android.content.Intent;
import android.senkron.DataLayer.DALManager;
import android.senkron.Utils.M2_Helper;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisSorumlusununServisiSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporlariSurrogate;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_MainPageActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_NFCReadActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_NFCReadForListActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu.M2_ServisRaporActivity;
import android.senkron.net.application.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: M2 pest control (Haşere Kontrol) from the module list, against the stand-in. */
public class M2HasereKontrolTest extends SenkronTest {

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
        shadowOf(ekran).receiveResult(istek.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", okunan));
    }

    /** The save chain runs in the background behind a progress dialog. */
    private static void kayitBitsin() throws InterruptedException {
        bekle(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static View sagButon(Activity ekran) {
        return ((androidx.appcompat.app.AppCompatActivity) ekran).getSupportActionBar().getCustomView().findViewById(R.id.rightBtn);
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
}
