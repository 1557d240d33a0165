package android.senkron;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.net.application.Moduller_Yeni;
import android.senkron.net.application.R;
import android.senkron.net.application.TesisCihazlari;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The backend stand-in, one endpoint family at a time, through the app's own callers. */
public class SunucuTest extends SenkronTest {
    /**
     * Robolectric's application context, used to build the intents and to reach the connectivity
     * service and the package manager.
     */
    private final Context uygulama = RuntimeEnvironment.getApplication();

    /** GET: TesisCihazlari' query reaches the stand-in percent-encoded and comes back with the devices of facility 1. */
    @Test
    public void tesisCihazlariGetSorgusuyla() throws Exception {
        modulListesineGiris("yonetici", "Sifre123");
        TesisCihazlari ekran = (TesisCihazlari) ac(new Intent(uygulama, TesisCihazlari.class).putExtra(TesisCihazlari.EXTRA_KEY_BASEOBJECTID, 1));
        ListView liste = ekran.findViewById(R.id.lst_TesisCihazlari_Listesi);
        bekle(() -> liste.getAdapter() != null);
        assertEquals(2, liste.getAdapter().getCount());
        // The adapter count and the stored row count are both 2, so every saved device row of
        // facility 1 is listed.
        assertEquals(2, ekran.getHelper().getCihaz().countOf());
        List<JsonObject> istekler = backend.requests("GetTesisCihazlariListesi");
        // Only the latest request is read, so requests recorded earlier in the run do not affect
        // these checks.
        JsonObject istek = istekler.get(istekler.size() - 1);
        assertEquals("1", istek.get("TesisID").getAsString());
        assertEquals("1", istek.get("KullaniciID").getAsString());
        assertTrue(istek.has("cihazKimligi"));
    }

    /** POST + send: Functions.HataEkle sends the error as one flat JSON value; the stand-in keeps the row (read back
     *  with the user's name and Sended); offline nothing is sent. */
    @Test
    public void hataKaydiGonderilir() throws Exception {
        Moduller_Yeni ekran = modulListesineGiris("yonetici", "Sifre123");
        // Rows already stored before this test are counted first, so only the row added here is
        // checked.
        int once = backend.rows("PostCihazdaOlusanHatalariKaydet").size();
        ConnectivityManager ag = (ConnectivityManager) uygulama.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo bagli = ag.getActiveNetworkInfo();
        // With no active network chekInternet is false, so the next HataEkle call must not reach
        // the backend.
        shadowOf(ag).setActiveNetworkInfo(null);
        assertTrue(!ekran.chekInternet());
        Functions.HataEkle(new IllegalStateException("Çevrimdışı hata"), "SunucuTest_cevrimdisi", "", ekran);
        // Restores the original network info so that the second call, and later tests, see a
        // connection.
        shadowOf(ag).setActiveNetworkInfo(bagli);
        assertTrue(ekran.chekInternet());
        Functions.HataEkle(new IllegalStateException("Deneme hatası"), "SunucuTest_hata", "Şifre ekranı açılırken", ekran);
        // Sending is asynchronous, so this waits for the new row before reading the rows.
        bekle(() -> backend.rows("PostCihazdaOlusanHatalariKaydet").size() > once);
        List<JsonObject> satirlar = backend.rows("PostCihazdaOlusanHatalariKaydet");
        // Exactly one new row: by this point the offline error has not reached the backend, not
        // even after the connection came back.
        assertEquals(once + 1, satirlar.size());
        JsonObject hata = satirlar.get(once);
        assertEquals("SunucuTest_hata", hata.get("GelenYer").getAsString());
        assertEquals("Şifre ekranı açılırken", hata.get("Aciklama").getAsString());
        assertEquals("Deneme hatası", hata.get("HataMesaji").getAsString());
        assertEquals("yonetici", hata.get("KullaniciAdi").getAsString());
        assertEquals("Moduller_Yeni", hata.get("Baslik").getAsString());
        assertTrue(hata.get("Sended").getAsBoolean());
    }

    /** Error: an endpoint the stand-in does not serve answers 404, which getData hands to onErrorResponseData (a toast). */
    @Test
    public void hataYanitiEkranaUlasir() throws Exception {
        Moduller_Yeni ekran = modulListesineGiris("yonetici", "Sifre123");
        // TESIS_LISTESI is an endpoint the backend answers with 404. The request id is 0 and there
        // are no parameters.
        ekran.getData(0, Enums.ServisBilgileri.TESIS_LISTESI.toString(), new HashMap<String, String>(),
                new WcfQeryTag(Enums.ServisBilgileri.TESIS_LISTESI.toShortString()));
        // "Conn Error" is the toast that onErrorResponseData shows for the 404.
        bekle(() -> "Conn Error".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** GetSonSurumBilgisi: the same version says "up to date"; another one, asked when the module list opens, offers the
     *  update with the stand-in's text and closes the modules until the app is updated. */
    @Test
    public void yeniSurumKontrolu() throws Exception {
        Moduller_Yeni ekran = modulListesineGiris("yonetici", "Sifre123");
        Project.MobilParametreler.setUpdateApkURL("http://127.0.0.1/SenkronSFMMobile.apk");
        ekran.UygulamaYeniSurumKontrolu(true);
        bekle(() -> ekran.getString(R.string.surum_guncel).equals(ShadowToast.getTextOfLatestToast()));
        // A matching version leaves the update flag cleared.
        assertTrue(!Project.isNotApplicationUpdated);

        // Changing the installed versionName makes it differ from the version the backend reports,
        // so the next check finds an update.
        shadowOf(uygulama.getPackageManager()).getInternalMutablePackageInfo(uygulama.getPackageName()).versionName = "2023.9.1";
        // No explicit call is made here, because opening the module list runs the version check
        // itself.
        Moduller_Yeni yeni = (Moduller_Yeni) ac(new Intent(uygulama, Moduller_Yeni.class));
        bekle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog uyari = ShadowDialog.getLatestDialog();
        assertEquals("Güncel sürüm", ((TextView) uyari.findViewById(android.R.id.message)).getText().toString());
        // The flag stays set until the app is updated, and while it is set modules refuse to open.
        assertTrue(Project.isNotApplicationUpdated);
        uyari.dismiss();
        // Tapping a module while the flag is set shows the install-update toast and leaves the
        // module closed.
        etiketeTikla(yeni, "8");
        assertEquals(yeni.getString(R.string.uygulamaGuncellemesiLutfenGuncelUygulamayiYukleyin), ShadowToast.getTextOfLatestToast());
    }
}
