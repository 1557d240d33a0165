package android.senkron;

import android.senkron.DataLayer.DALManager;
import android.senkron.Utils.M2_Helper;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisSorumlusununServisiSurrogate;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_MainPageActivity;
import android.senkron.net.application.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
        ana.getSupportActionBar().getCustomView().findViewById(R.id.rightBtn).performClick();
        bekle(() -> {
            try { return plan(7003).getServisDurumu() == 99; } catch (Exception e) { return false; }
        });
        assertEquals("7001,7002,7003", backend.requests("Post_M2_Iptal_Edilen_Serviler").get(0).get("servisPlanIDleri").getAsString());
        assertEquals(10, plan(7001).getServisDurumu());
    }
}
