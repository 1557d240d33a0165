package android.senkron;

import android.app.Activity;
import android.content.Intent;
import android.senkron.DataLayer.DALManager;
import android.senkron.app.Project;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.senkron.net.application.M16_GOREVLER.M16_GorevAdimNesneGruplari;
import android.senkron.net.application.M16_GOREVLER.M16_GorevAdimiAciklama;
import android.senkron.net.application.M16_GOREVLER.M16_GorevAdimlari;
import android.senkron.net.application.M16_GOREVLER.M16_GorevDetayi;
import android.senkron.net.application.M16_GOREVLER.M16_Gorevler;
import android.senkron.net.application.R;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the tasks module (old set M16_GOREVLER) from the module list, against stubs/endpoints_m16.json. */
public class M16GorevlerTest extends SenkronTest {

    @Before
    public void yeniSurec() { // each test is a fresh start of the app: no user, no screen stack, no target screen
        Project.AktifKullanici = null;
        Project.aktiviteYigini = null;
        Project.Targetintent = null;
    }

    @Test
    public void gorevleriSekmelerdeGorAraVeDetayiAc() throws Exception {
        M16_Gorevler liste = gorevListesi();
        assertEquals(Arrays.asList("Kat temizlik kontrolü", "Gelecek yıl dış cephe yıkama", "Toplantı salonu kontrolü"), gorevler(liste));
        liste.btn_TekSeferlikGorev_Click(liste.findViewById(R.id.btn_M16_Gorevler_TekSeferlik));
        assertEquals(Arrays.asList("Jeneratör yakıt kontrolü"), gorevler(liste));
        assertEquals(View.VISIBLE, liste.findViewById(R.id.m16_yeni_gorev).getVisibility());
        liste.btn_Uygunsuzluk_Click(liste.findViewById(R.id.btn_M16_Gorevler_Uygunsuzluk));
        assertEquals(Arrays.asList("Yangın dolabı camı kırık"), gorevler(liste));
        liste.btn_PlanliGorev_Click(liste.findViewById(R.id.btn_M16_Gorevler_Planli));
        ((TextView) liste.findViewById(R.id.txt_M16_Gorevler_Ara)).setText("SALON");
        liste.btn_M16_Gorevler_Ara_Click(null);
        assertEquals(Arrays.asList("Toplantı salonu kontrolü"), gorevler(liste));

        M16_GorevDetayi detay = gorevAc(liste, "Toplantı salonu kontrolü");
        assertEquals("Ayşe Yılmaz", yazi(detay, R.id.lbl_M16_GorevDetayi_personel));
        assertTrue(yazi(detay, R.id.lbl_M16_GorevDetayi_gorev).endsWith("Toplantı salonu kontrolü"));
        assertEquals("Göreve Başla", yazi(detay, R.id.btn_M16_GorevDetayi_GoreveBasla));
    }

    @Test
    public void gorevBaslatAdimSecNfcBarkodDokunmaVeAdimNotu() throws Exception {
        M16_GorevAdimlari adimlar = gorevBaslat("Kat temizlik kontrolü");
        JsonObject gonderilen = son(backend.requests("Post_M16_GetGorevAktivitesi")).getAsJsonObject("Gorev");
        assertEquals(2, gonderilen.get("AktiviteDurumID").getAsInt());
        DALManager db = DALManager.getInstance(adimlar);
        M16_GorevSurrogate kayitli = db.getM16Gorev().queryForEq("GorevID", 1601).get(0);
        assertEquals(2, kayitli.getAktiviteDurumID());
        assertEquals(2, db.getM16GorevAdimi().queryForEq("GorevID", 1601).size());
        assertEquals(3, db.getM16GorevAdimiNesneGrubu().queryForEq("GorevID", 1601).size());
        assertEquals(Arrays.asList(3L, 4L, 2L, 1L), Arrays.asList(db.getM16Nesne().countOf(), db.getM16NesneBilgisi().countOf(),
                db.getM16GorevTuru().countOf(), db.getDosya().countOf()));
        assertEquals(2, ((ListView) adimlar.findViewById(R.id.lst_M16_GorevAdimlari_Litesi)).getAdapter().getCount());

        adimlar.nfcOkundu("04A1B2C301");
        geri(ilerle(M16_GorevAdimNesneGruplari.class));
        adimlar = ilerle(M16_GorevAdimlari.class);
        adimlar.btn_BarkodOku_Click(null);
        Intent tarayici = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(adimlar).receiveResult(tarayici, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "B-102"));
        geri(ilerle(M16_GorevAdimNesneGruplari.class));
        adimlar = ilerle(M16_GorevAdimlari.class);
        satir(adimlar, R.id.lst_M16_GorevAdimlari_Litesi, 1).findViewById(R.id.lbl_listitemrowm16gorevadimlari_gorevadimi).performClick();
        M16_GorevAdimiAciklama not = ilerle(M16_GorevAdimiAciklama.class);
        ((TextView) not.findViewById(R.id.txt_M16_GorevAdimiAciklama_Aciklama)).setText("Sandalyeler dağınık");
        not.btn_KaydetClick(null);
        ilerle(M16_GorevAdimNesneGruplari.class);

        List<M16_GorevAdimiSurrogate> adim = db.getM16GorevAdimi().queryBuilder().orderBy("AdimNo", true).where().eq("GorevID", 1601).query();
        assertEquals(Arrays.asList("NFC Etiketi Okutuldu", "Barkod Etiketi Okutuldu"), Arrays.asList(adim.get(0).getAdimGerceklesmeSekli(), adim.get(1).getAdimGerceklesmeSekli()));
        assertEquals(Arrays.asList(2, 2), Arrays.asList(adim.get(0).getAktiviteAdimDurumID(), adim.get(1).getAktiviteAdimDurumID()));
        assertEquals("Sandalyeler dağınık", adim.get(1).getAciklama());
    }

    // --- the app's own way in, and small readers of its screens

    private M16_Gorevler gorevListesi() throws Exception {
        etiketeTikla(modulListesineGiris("yonetici", "Sifre123"), "16");
        M16_Gorevler liste = ilerle(M16_Gorevler.class);
        bekle(() -> ((ListView) liste.findViewById(R.id.lst_M16_Gorevler_Litesi)).getAdapter() != null);
        return liste;
    }

    private M16_GorevDetayi gorevAc(M16_Gorevler liste, String gorev) throws Exception {
        ListView l = liste.findViewById(R.id.lst_M16_Gorevler_Litesi);
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View v = l.getAdapter().getView(i, null, l).findViewById(R.id.btn_listitemrowm16gorev_gorev);
            if (((M16_GorevSurrogate) v.getTag()).getGorev().equals(gorev)) {
                v.performClick();
                return ilerle(M16_GorevDetayi.class);
            }
        }
        throw new AssertionError("görev yok: " + gorev);
    }

    private M16_GorevAdimlari gorevBaslat(String gorev) throws Exception {
        M16_GorevDetayi detay = gorevAc(gorevListesi(), gorev);
        detay.btn_GoreveBasla_DevamEt_Click(null);
        return ilerle(M16_GorevAdimlari.class);
    }

    private static List<String> gorevler(M16_Gorevler liste) {
        ListView l = liste.findViewById(R.id.lst_M16_Gorevler_Litesi);
        List<String> adlar = new ArrayList<>();
        for (int i = 0; i < l.getAdapter().getCount(); i++)
            adlar.add(((M16_GorevSurrogate) l.getAdapter().getView(i, null, l).findViewById(R.id.btn_listitemrowm16gorev_gorev).getTag()).getGorev());
        return adlar;
    }

    private static View satir(Activity ekran, int listeId, int sira) {
        ListView l = ekran.findViewById(listeId);
        return l.getAdapter().getView(sira, null, l);
    }

    private static void geri(Activity ekran) { // the Back key, as the screens handle it in onKeyDown
        ekran.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static String yazi(Activity ekran, int id) {
        return ((TextView) ekran.findViewById(id)).getText().toString();
    }

    private static JsonObject son(List<JsonObject> liste) {
        assertTrue(liste.size() > 0);
        return liste.get(liste.size() - 1);
    }
}
