/*
 * Robolectric tests that run the app's general screens against a local Backend. They cover
 * start-up with the server up and down, login errors and a forced password change, PIN and NFC
 * login, the module tiles, settings, the selection screens, the background service's task count
 * and sleep check, sending the notification token, the update download, the photo viewer and error
 * reporting. Assertions check both the UI and the requests the backend recorded. Several tests
 * change static state in Project and Config; sunucuyaDon points the app back at the shared backend
 * after each test.
 */
package android.senkron;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Environment;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.senkron.DataLayer.DALManager;
import android.senkron.SenkronBackroundServices.SenkronNotificationService;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronErrorScreen;
import android.senkron.UIHelper.SplashScreen;
import android.senkron.Utils.NetworkChangeReceiver;
import android.senkron.Utils.UnCaughtException;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.G_PersonellerSurrogate;
import android.senkron.business.G_ProjelerSurrogate;
import android.senkron.business.G_TesisCihazlariSurrogate;
import android.senkron.business.G_TesislerSurrogate;
import android.senkron.net.application.*;
import android.senkron.net.application.M128_MALZEMELER.M128_Malzeme;
import android.senkron.net.application.M16_GOREVLER.M16_GorevGirisi;
import android.senkron.net.application.M16_GOREVLER.M16_Gorevler;
import android.senkron.net.application.M1_DENETIMLER.M1_Denetimler;
import android.senkron.net.application.M256_PUANTAJ.M256_ProjePuantajlari;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_MainPageActivity;
import android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimlari;
import android.senkron.net.application.M4_OLAYLAR.M4_Olaylar;
import android.senkron.net.application.M512_PROJE_KONUMLARI.M512_ProjeKonumlari;
import android.senkron.net.application.M64_ACILOLAYLAR.M64_AcilOlaylar;
import android.senkron.net.application.M8_OLAYLAR.M8_Olaylar;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Timer;

import stubs.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start, login and the screens and services that belong to no one module. */
@Config(qualifiers = "h1600dp") // every module tile on screen
public class BaslangicVeGenelEkranlarTest extends SenkronTest {
    /**
     * Set only by farkliVeriyle; null means the test uses the shared backend.
     */
    private Backend farkliSunucu;

    @After
    public void sunucuyaDon() {
        // Both the app's Config port and the senkron.serviceport property go back to the shared
        // backend, so the next test does not talk to a stopped server.
        android.senkron.app.Config.serviceport = String.valueOf(backend.port());
        System.setProperty("senkron.serviceport", String.valueOf(backend.port()));
        if (farkliSunucu != null) farkliSunucu.stop();
    }

    /** A second stand-in whose data differs in the given fields ("parametreler.GirisPinKontrolu=true"); the app talks to it. */
    private void farkliVeriyle(String... alanlar) throws Exception {
        // Copies the whole data tree into a temporary directory, so the edits affect only this
        // test's server.
        Path dizin = Files.createTempDirectory("stubs");
        FileUtils.copyDirectory(new File("stubs"), dizin.toFile());
        for (String alan : alanlar) {
            // The limit of 3 splits on the first two dots or equals signs only, so dots inside the
            // value survive; "parametreler.UykuKontroluYap=true" gives data/parametreler.json,
            // field UykuKontroluYap and value true.
            String[] a = alan.split("[.=]", 3);
            Path dosya = dizin.resolve("data/" + a[0] + ".json");
            JsonObject tablo = JsonParser.parseString(new String(Files.readAllBytes(dosya), StandardCharsets.UTF_8)).getAsJsonObject();
            // The value is parsed as JSON, so string values must carry their own quotes; add
            // replaces any existing field of that name.
            tablo.add(a[1], JsonParser.parseString(a[2]));
            Files.write(dosya, tablo.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The directory is passed through the senkron.stubs property only while the second Backend
        // starts, and the property is cleared right after.
        System.setProperty("senkron.stubs", dizin.toString());
        farkliSunucu = Backend.start(0);
        System.clearProperty("senkron.stubs");
        // From here on the app sends its requests to the new server, until sunucuyaDon.
        android.senkron.app.Config.serviceport = String.valueOf(farkliSunucu.port());
    }

    /**
     * Resolves the package's launcher intent and checks that the first screen is SplashScreen.
     */
    private static Activity baslat() throws Exception {
        Application uygulama = RuntimeEnvironment.getApplication();
        Activity splash = ac(uygulama.getPackageManager().getLaunchIntentForPackage(uygulama.getPackageName()));
        assertEquals(SplashScreen.class, splash.getClass());
        return splash;
    }

    /**
     * Clicks a button of the latest dialog, which must be an AlertDialog, then idles the main
     * looper so the click's posted work runs before the next assertion.
     */
    private static void dugme(int hangisi) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(hangisi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View etiketli(Activity ekran, String etiket) {
        return etiketli(ekran.getWindow().getDecorView(), etiket);
    }

    /**
     * Depth-first search for the first TextView whose tag's string equals the label, the way
     * module tiles such as "-2" are found; returns null when nothing matches.
     */
    private static View etiketli(View v, String etiket) {
        if (v.getTag() != null && etiket.equals(v.getTag().toString()) && v instanceof TextView) return v;
        View bulunan = null;
        // The loop stops at the first child subtree that yields a match, so earlier children win.
        for (int i = 0; bulunan == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            bulunan = etiketli(((ViewGroup) v).getChildAt(i), etiket);
        return bulunan;
    }

    /**
     * Makes both the NFC adapter and the package manager report NFC hardware.
     */
    private static void nfcOlsun() {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    /**
     * Builds a fresh row from the adapter instead of reading an attached child, so it works on a
     * list that has not been laid out.
     */
    private static View satir(ListView liste, int sira) {
        return liste.getAdapter().getView(sira, null, liste);
    }

    /**
     * Each call consumes one started activity intent, so a test checking several launches reads
     * them in order.
     */
    private static Intent sonrakiEkran() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String sonToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Starts once with the server up, then again with the port set to 1 and the notification
     * service listed as running. The second start must still reach the module list without
     * starting the service again.
     */
    @Test
    public void cevrimiciVeSunucuYokkenBaslangic() throws Exception {
        Activity splash = baslat();
        TextView altMetin = splash.findViewById(R.id.lbl_SplashScreen_text);
        bekle(() -> "Senkron Test Sunucusu".equals(altMetin.getText().toString()));
        AnaEkran anaEkran = ilerle(AnaEkran.class);
        Intent servis = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SenkronNotificationService.class.getName(), servis.getComponent().getClassName());
        ListView cekmece = anaEkran.findViewById(R.id.list_slidermenu); // module list, settings, exit
        assertEquals(3, cekmece.getAdapter().getCount());
        anaEkran.dataChanges(3); // the notification count has no item to show it on
        assertEquals(3, cekmece.getAdapter().getCount());
        ilerle(Moduller_Yeni.class);
        cekmece.performItemClick(null, 1, 1);
        assertEquals(Ayarlar.class.getName(), sonrakiEkran().getComponent().getClassName());
        // By this point a NetworkChangeReceiver is registered with the application.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(r -> r.broadcastReceiver instanceof NetworkChangeReceiver));
        // Exactly one parameter row is stored after the first start; the start with the server
        // down relies on it.
        assertEquals(1, DALManager.getInstance(anaEkran).getGParametre().queryForAll().size());

        android.senkron.app.Config.serviceport = "1"; // the server is down: the stored row gives the start screen
        // A running-service entry with the service's component makes
        // SenkronBackroundServiceWatcher report the service as working.
        ActivityManager.RunningServiceInfo calisan = new ActivityManager.RunningServiceInfo();
        calisan.service = servis.getComponent();
        shadowOf((ActivityManager) anaEkran.getSystemService(Activity.ACTIVITY_SERVICE)).setServices(Collections.singletonList(calisan));
        splash = baslat();
        bekle(() -> "Connection Error".equals(sonToast()));
        assertEquals("Senkron Test Sunucusu", ((TextView) splash.findViewById(R.id.lbl_SplashScreen_text)).getText().toString());
        ilerle(AnaEkran.class);
        assertNull("çalışan servis yeniden başlatılmaz", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        ilerle(Moduller_Yeni.class);
    }

    /**
     * Covers an empty user name, a wrong password, and an expired password that must be changed.
     * The new password is checked against the rules and against its repetition before
     * PostSetKullanici sends user 3.
     */
    @Test
    public void girisHatalariVeSuresiDolanSifre() throws Exception {
        baslat();
        ilerle(AnaEkran.class);
        etiketeTikla(ilerle(Moduller_Yeni.class), "-2");
        Giris giris = ilerle(Giris.class);
        EditText ad = giris.findViewById(R.id.txt_Giris_KullaniciAdi), sifre = giris.findViewById(R.id.txt_Giris_Sifre);
        giris.btn_Giris_Kaydet_Click(null);
        assertEquals(giris.getString(R.string.kullaniciadi_giriniz), ad.getError().toString());
        ad.setText("yonetici");
        sifre.setText("Yanlis1");
        giris.btn_Giris_Kaydet_Click(null);
        bekle(() -> "Kullanıcı adı veya şifre hatalı.".equals(sonToast()));
        assertNull(Project.AktifKullanici);

        ad.setText("eskisifre"); // changed on 01.01.2020, SifreOmru 90 days
        sifre.setText("Eski789");
        giris.btn_Giris_Kaydet_Click(null);
        // Waits for the expiry dialog; its positive button leads on to SifreDegistir.
        bekle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        dugme(DialogInterface.BUTTON_POSITIVE);
        SifreDegistir degistir = ilerle(SifreDegistir.class);
        EditText yeni = degistir.findViewById(R.id.txt_SifreDegistir_YeniSifre), tekrar = degistir.findViewById(R.id.txt_SifreDegistir_YeniSifreTekrar);
        // Each candidate breaks exactly one rule: "Ab1" is too short, "abcdef1" has no capital and
        // "ABCDEFG" has no digit.
        for (String kuralDisi : new String[]{"Ab1", "abcdef1", "ABCDEFG"}) { // length 6, a capital, a digit
            yeni.setText(kuralDisi);
            degistir.btn_SifreDegistir_Kaydet_Click(null);
            assertTrue(kuralDisi, yeni.getError().toString().startsWith(degistir.getString(R.string.sifre_uygun_degil)));
        }
        // A password with non-ASCII letters passes the rules; the two fields differ only in the
        // last digit, so only the match check fails.
        yeni.setText("Çiçek2024");
        tekrar.setText("Çiçek2025");
        degistir.btn_SifreDegistir_Kaydet_Click(null);
        assertEquals(degistir.getString(R.string.sifre_sifretekrar_farkli), tekrar.getError().toString());
        tekrar.setText("Çiçek2024");
        degistir.btn_SifreDegistir_Kaydet_Click(null);
        Moduller_Yeni moduller = ilerle(Moduller_Yeni.class);
        // The first PostSetKullanici request carries user ID 3, and the module screen shows that
        // user's name.
        assertEquals(3, backend.requests("PostSetKullanici").get(0).getAsJsonObject("Kullanici").get("kullaniciId").getAsInt());
        assertEquals("Zeynep Kaya", ((TextView) moduller.findViewById(R.id.lbl_Moduller_KullaniciAdi)).getText().toString());
    }

    /**
     * With PIN login and the list-style menu turned on in the parameters, login goes through
     * GirisPinKontrolu. An empty PIN is rejected on the device, an unknown PIN by the server, and
     * an NFC card read logs in the card's owner.
     */
    @Test
    public void listeMenusuVePinIleGiris() throws Exception {
        farkliVeriyle("parametreler.GirisPinKontrolu=true", "parametreler.ListMenuSekli=true");
        nfcOlsun();
        baslat();
        ilerle(AnaEkran.class);
        etiketeTikla(ilerle(Moduller.class), "-2");
        GirisPinKontrolu pin = ilerle(GirisPinKontrolu.class);
        // The PIN screen is the activity that NFC reading is enabled for.
        assertSame(pin, shadowOf(NfcAdapter.getDefaultAdapter(pin)).getEnabledActivity());
        EditText pinKodu = pin.findViewById(R.id.txt_GirisPinKontrolu_PinKodu);
        pin.btn_GirisPinKontrolu_Kaydet_Click(null);
        assertEquals(pin.getString(R.string.gecersizPinKodu), pinKodu.getError().toString());
        pinKodu.setText("0000");
        pin.btn_GirisPinKontrolu_Kaydet_Click(null);
        bekle(() -> "PIN kodu tanımlı değil.".equals(sonToast()));
        pin.nfcOkundu("04112233"); // Zeynep Kaya's card
        Moduller moduller = ilerle(Moduller.class);
        // The saved last user name is the card owner's login, eskisifre.
        assertEquals("eskisifre", PreferenceManager.getDefaultSharedPreferences(pin).getString("lastUserName", ""));
        assertEquals(3, ((ListView) moduller.findViewById(R.id.lstModuListesi)).getAdapter().getCount()); // Denetim, Ayarlar, Çıkış
        // Tile tag "1" opens M1_Denetimler in the list menu, just as it does in the tile grid.
        etiketeTikla(moduller, "1");
        assertEquals(M1_Denetimler.class.getName(), sonrakiEkran().getComponent().getClassName());
    }

    /**
     * Walks every module tile, the emergency tile's confirm dialog, and the links list in a
     * dialog, across a recreated activity and on its own screen, then logs out.
     */
    @Test
    public void modulKutulariAcilOlayLinklerVeCikis() throws Exception {
        Moduller_Yeni moduller = modulListesineGiris("yonetici", "Sifre123"); // mask 1023: every module, with Puantaj (256)
        Object[][] moduleGore = {{"1", M1_Denetimler.class}, {"2", M2_MainPageActivity.class}, {"4", M4_Olaylar.class},
                {"8", M8_Olaylar.class}, {"16", M16_Gorevler.class}, {"32", M32_EkipmanSayimlari.class}, {"64", M64_AcilOlaylar.class},
                {"128", M128_Malzeme.class}, {"256", M256_ProjePuantajlari.class}, {"512", M512_ProjeKonumlari.class}, {"0", Ayarlar.class}};
        // Tags are module values, powers of two whose sum 1023 is the user's mask, with 0 for
        // Ayarlar. The failure message is the tag.
        for (Object[] m : moduleGore) {
            etiketeTikla(moduller, (String) m[0]);
            assertEquals((String) m[0], ((Class<?>) m[1]).getName(), sonrakiEkran().getComponent().getClassName());
        }
        assertEquals(moduller.getString(R.string.Enums_MobilUygulamalar_Puantaj), ((TextView) etiketli(moduller, "256")).getText().toString());

        etiketeTikla(moduller, "-99"); // the emergency tile: asks first, "Hayır" cancels
        dugme(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(moduller.getString(R.string.iptal_edildi), sonToast());
        // Counting earlier PostOlayKaydet requests keeps the check independent of reports sent
        // before.
        int olaylar = backend.requests("PostOlayKaydet").size();
        etiketeTikla(moduller, "-99");
        dugme(DialogInterface.BUTTON_POSITIVE);
        bekle(() -> backend.requests("PostOlayKaydet").size() == olaylar + 1);
        JsonObject olay = backend.requests("PostOlayKaydet").get(olaylar).getAsJsonObject("olay");
        // The confirmed report is flagged as an emergency and carries facility 1.
        assertTrue(olay.get("AcilOlay").getAsBoolean());
        assertEquals(1, olay.get("TesisID").getAsInt());

        etiketeTikla(moduller, "-3"); // links from the parameters, opened in the browser
        bekle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView linkler = ShadowDialog.getLatestDialog().findViewById(R.id.item_select_dialog_fragment_list);
        satir(linkler, 0).performClick();
        Intent tarayici = sonrakiEkran();
        assertEquals(Intent.ACTION_VIEW, tarayici.getAction());
        assertEquals("http://portal.senkron.example/duyurular", tarayici.getDataString());
        // A separate controller lets the test recreate the activity, as a rotation does, while the
        // links dialog is open.
        ActivityController<Moduller_Yeni> donen = Robolectric.buildActivity(Moduller_Yeni.class, new Intent(moduller, Moduller_Yeni.class)).setup();
        etiketeTikla(donen.get(), "-3");
        shadowOf(Looper.getMainLooper()).idle();
        donen.recreate(); // turned with the list open
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(donen.get().getFragmentManager().findFragmentByTag("ItemSelectDialogFragment")); // the list, gone with its items, closes
        Linkler linklerEkrani = (Linkler) ac(new Intent(moduller, Linkler.class));
        satir(linklerEkrani.findViewById(R.id.activity_linkler_list), 0).performClick();
        assertEquals("http://portal.senkron.example/duyurular", sonrakiEkran().getDataString());

        etiketeTikla(moduller, "-1"); // logout: the list again, with the login tile
        assertNull(Project.AktifKullanici);
        assertNotNull(etiketli((Moduller_Yeni) ac(sonrakiEkran()), "-2"));
    }

    /**
     * Settings: device information, the alert toggle, the barcode and NFC test screens, and wiping
     * the local database. It also covers the two actions that send the user through Giris with
     * Project.Targetintent set to the screen that comes afterwards.
     */
    @Test
    public void ayarlar() throws Exception {
        etiketeTikla(modulListesineGiris("yonetici", "Sifre123"), "0");
        Ayarlar ayarlar = ilerle(Ayarlar.class);
        // no serial number and no ANDROID_ID on this host, so the screen says so
        assertEquals(ayarlar.getString(R.string.cihaz_kimligi_uyari_metni_iss), ((TextView) ayarlar.findViewById(R.id.lbl_Ayarlar_SeriNo)).getText().toString());
        assertEquals(Functions.cihazModel(), ((TextView) ayarlar.findViewById(R.id.lbl_Ayarlar_Model)).getText().toString());
        assertEquals(ayarlar.getString(R.string.kullanicidegistir), ((TextView) ayarlar.findViewById(R.id.btn_Ayarlar_Giris)).getText().toString());
        ToggleButton uyarilar = ayarlar.findViewById(R.id.btn_Ayarlar_UyariMesajiAcKapat);
        assertTrue(uyarilar.isShown() && uyarilar.isChecked());
        uyarilar.performClick(); // alerts off, kept for the background service
        // Turning the toggle off saves isDisableAlert as true in the default shared preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(ayarlar).getBoolean("isDisableAlert", false));

        ayarlar.btn_Ayarlar_BarkodTest_click(null);
        BarkodOkuma barkod = ilerle(BarkodOkuma.class);
        barkod.btn_BorkodOkuma_BarkodOku_Click(null);
        // The scan is requested for a result by intent action, and the result's SCAN_RESULT extra
        // becomes the field text.
        Intent tarayici = shadowOf(barkod).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", tarayici.getAction());
        shadowOf(barkod).receiveResult(tarayici, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "P001"));
        assertEquals("P001", ((TextView) barkod.findViewById(R.id.txt_BorkodOkuma_Barkod)).getText().toString());
        ayarlar.btn_Ayarlar_NFCTest_click(null);
        NfcOkuma nfc = ilerle(NfcOkuma.class);
        nfc.nfcOkundu("04A1B2C3");
        assertEquals("04A1B2C3", ((TextView) nfc.findViewById(R.id.txt_nfcOkuma_Value)).getText().toString());

        ayarlar.btn_Ayarlar_YerelVeritabaniniSifirla_Click(null);
        assertEquals(ayarlar.getString(R.string.yerelveritabanibasarilibirsekildesilindi), sonToast());
        assertTrue(DALManager.getInstance(ayarlar).getGParametre().queryForAll().isEmpty());

        ayarlar.btn_Ayarlar_Giris_click(null); // switch user: log in, then back to Ayarlar
        ilerle(Giris.class);
        assertEquals(Ayarlar.class.getName(), Project.Targetintent.getComponent().getClassName());
        ayarlar.btn_Ayarlar_SifreDegistir_click(null); // change password: log in, then SifreDegistir
        ilerle(Giris.class);
        assertEquals(SifreDegistir.class.getName(), Project.Targetintent.getComponent().getClassName());
    }

    /**
     * Drives the staff, device, project and facility pickers. Each one sorts, filters, or reads
     * NFC or a barcode, and stores the choice in Project. Personeller and Projeler then start the
     * waiting screen.
     */
    @Test
    public void secimEkranlari() throws Exception {
        nfcOlsun();
        Moduller_Yeni moduller = modulListesineGiris("yonetici", "Sifre123");
        Intent cagiran = new Intent(moduller, M16_GorevGirisi.class); // the screen waiting for the choice

        Project.Targetintent = cagiran; // Personeller: staff of facility 1, by sort, search, NFC, barcode and tap
        Personeller personeller = (Personeller) ac(new Intent(moduller, Personeller.class)
                .putExtra(Personeller.EXTRA_KEY_ISOFFLINE, 0).putExtra(Personeller.EXTRA_KEY_BASEOBJECTID, 1));
        assertSame(personeller, shadowOf(NfcAdapter.getDefaultAdapter(personeller)).getEnabledActivity());
        ListView liste = personeller.findViewById(R.id.lst_Personeller_Listesi);
        bekle(() -> liste.getAdapter() != null && liste.getAdapter().getCount() == 2);
        personeller.FormSort();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // by department: Temizlik before Yönetim
        assertEquals("Zeynep Kaya", ((G_PersonellerSurrogate) satir(liste, 0).getTag()).getAdiSoyadi());
        ((EditText) personeller.findViewById(R.id.txt_Personeller_Ara)).setText("yön");
        personeller.btn_Personeller_Ara_Click(null);
        // The search text "yön" leaves one of the two staff; clearing it and searching again
        // restores the full list.
        assertEquals(1, liste.getAdapter().getCount());
        ((EditText) personeller.findViewById(R.id.txt_Personeller_Ara)).setText("");
        personeller.btn_Personeller_Ara_Click(null);
        // Card 04112233 picks staff 103 and starts the waiting screen.
        personeller.nfcOkundu("04112233");
        assertEquals(cagiran, sonrakiEkran());
        assertEquals(103, ((G_PersonellerSurrogate) Project.islemYapilanPersonel).getPersonelID());
        personeller.btn_Barcode_Click(null);
        // The barcode S101 picks staff 101, and tapping the first row after the department sort
        // picks 103 again.
        shadowOf(personeller).receiveResult(shadowOf(personeller).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "S101"));
        assertEquals(101, ((G_PersonellerSurrogate) Project.islemYapilanPersonel).getPersonelID());
        satir(liste, 0).findViewById(R.id.activity_personel_row_personel_layout).performClick();
        assertEquals(103, ((G_PersonellerSurrogate) Project.islemYapilanPersonel).getPersonelID());

        ListView cihazlar = ac(new Intent(moduller, TesisCihazlari.class) // TesisCihazlari: devices of facility 1
                .putExtra(TesisCihazlari.EXTRA_KEY_ISOFFLINE, 0).putExtra(TesisCihazlari.EXTRA_KEY_BASEOBJECTID, 1)).findViewById(R.id.lst_TesisCihazlari_Listesi);
        bekle(() -> cihazlar.getAdapter() != null && cihazlar.getAdapter().getCount() == 2);
        // The facility from EXTRA_KEY_BASEOBJECTID is sent as TesisID.
        assertEquals("1", backend.requests("GetTesisCihazlariListesi").get(0).get("TesisID").getAsString());
        satir(cihazlar, 1).findViewById(R.id.lbl_TesisCihazlari_CihazAdi).performClick();
        assertEquals("Tablet Kat 2", ((G_TesisCihazlariSurrogate) Project.islemYapilanCihaz).getCihazAdi());

        ConnectivityManager ag = (ConnectivityManager) moduller.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo bagli = ag.getActiveNetworkInfo();
        shadowOf(ag).setActiveNetworkInfo(null); // Projeler offline with no project stored: an empty list, the server not asked again and again
        ListView bosListe = ac(new Intent(moduller, Projeler.class).putExtra(Projeler.EXTRA_KEY_ILKCALISTIRMAMI, true)).findViewById(R.id.activity_Projeler_List);
        assertEquals(0, bosListe.getAdapter().getCount());
        shadowOf(ag).setActiveNetworkInfo(bagli);
        Project.ProjelerTargetintent = cagiran; // Projeler: from the server on first open; sort, filter, NFC, barcode (a label too), tap
        // Counting label-list requests beforehand lets the wait below require exactly one new
        // request for this first open.
        int etiketIstekleri = backend.requests("Post_GetProjeEtiketListesi").size();
        Projeler projeler = (Projeler) ac(new Intent(moduller, Projeler.class).putExtra(Projeler.EXTRA_KEY_ILKCALISTIRMAMI, true));
        ListView projeListesi = projeler.findViewById(R.id.activity_Projeler_List);
        bekle(() -> backend.requests("Post_GetProjeEtiketListesi").size() == etiketIstekleri + 1 && projeListesi.getAdapter().getCount() == 2);
        projeler.FormSort();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // by code (by name "Depo ..." came first)
        assertEquals("P001", ((G_ProjelerSurrogate) satir(projeListesi, 0).getTag()).getProjeKodu());
        ((EditText) projeler.findViewById(R.id.activity_Projeler_Top_Filter_Text)).setText("04AA1001"); // P001's second label, as NFC ids read
        bekle(() -> projeListesi.getAdapter().getCount() == 1 && ((G_ProjelerSurrogate) satir(projeListesi, 0).getTag()).getProjeID() == 1);
        ((EditText) projeler.findViewById(R.id.activity_Projeler_Top_Filter_Text)).setText("lobi");
        bekle(() -> projeListesi.getAdapter().getCount() == 1);
        // An NFC read sets OkutmaSekli to "NFC" and a row tap sets it to "Manuel"; the barcode
        // read matches P001's label, as the filter did.
        projeler.nfcOkundu("04AA0002");
        assertEquals("NFC", ((G_ProjelerSurrogate) Project.islemYapilanProje).getOkutmaSekli());
        assertEquals(2, ((G_ProjelerSurrogate) Project.islemYapilanProje).getProjeID());
        projeler.BarkodOkundu("04AA1001");
        assertEquals(1, ((G_ProjelerSurrogate) Project.islemYapilanProje).getProjeID());
        satir(projeListesi, 0).performClick();
        assertEquals("Manuel", ((G_ProjelerSurrogate) Project.islemYapilanProje).getOkutmaSekli());
        assertEquals(cagiran, sonrakiEkran());

        Tesisler tesisler = (Tesisler) ac(new Intent(moduller, Tesisler.class) // Tesisler: search and tap
                .putExtra(Tesisler.EXTRA_KEY_ILKCALISTIRMAMI, true).putExtra(Tesisler.EXTRA_KEY_ISOFFLINE, 0));
        // The wait allows for the facility list to be filled after the screen opens.
        bekle(() -> ((ListView) tesisler.findViewById(R.id.activity_Tesisler_List)).getAdapter() != null);
        ListView tesisListesi = tesisler.findViewById(R.id.activity_Tesisler_List);
        assertEquals(2, tesisListesi.getAdapter().getCount());
        ((EditText) tesisler.findViewById(R.id.activity_Tesisler_Top_Filter_Text)).setText("depo");
        // The filter result is waited for rather than checked at once.
        bekle(() -> tesisListesi.getAdapter().getCount() == 1);
        satir(tesisListesi, 0).performClick();
        assertEquals("T002", ((G_TesislerSurrogate) Project.islemYapilanTesis).getTesisKodu());
    }

    /**
     * Runs the notification service with short intervals and the sleep check turned on. It polls
     * the task count for staff 101, reports once when nothing answers, and posts notification 100.
     * It clears Moduller.uykuKontrolCevapVerildiMi once it has seen the answer.
     */
    @Test
    public void arkaPlanServisiGorevSayisiVeUykuKontrolu() throws Exception {
        farkliVeriyle("parametreler.UykuKontroluYap=true");
        ServiceController<SenkronNotificationService> denetci = Robolectric.buildService(SenkronNotificationService.class);
        SenkronNotificationService servis = denetci.get(); // minutes made milliseconds
        // The intervals are set before create, so the timers start with the short values.
        servis.set_timerInterval(200);
        ReflectionHelpers.setField(servis, "uykuKontrolAnaTimerInterval", 300);
        ReflectionHelpers.setField(servis, "uykuKontrolAraKontrolIntegvar", 50);
        ReflectionHelpers.setField(servis, "uykuKontrolSonucKontrolInterval", 500);
        denetci.create();
        try {
            Moduller_Yeni moduller = modulListesineGiris("yonetici", "Sifre123");
            // Staff 101 belongs to the logged-in user and appears in the task-count poll.
            bekle(() -> farkliSunucu.requests("Get_M16_GorevSayisi").stream().anyMatch(r -> r.get("PersonelID").getAsString().equals("101")));
            ShadowNotificationManager bildirimler = shadowOf((NotificationManager) moduller.getSystemService(Context.NOTIFICATION_SERVICE));
            bekle(() -> farkliSunucu.requests("Post_PersonelUykuKontrol").size() == 1); // no movement, no answer: reported
            assertEquals("101", farkliSunucu.requests("Post_PersonelUykuKontrol").get(0).get("PersonelID").getAsString());
            bekle(() -> bildirimler.getNotification(100) != null); // asked again, and answered from the notification
            // Delivering a new intent to Moduller_Yeni sets Moduller.uykuKontrolCevapVerildiMi.
            ReflectionHelpers.callInstanceMethod(moduller, "onNewIntent", ClassParameter.from(Intent.class, new Intent(moduller, Moduller_Yeni.class)));
            assertTrue(Moduller.uykuKontrolCevapVerildiMi);
            bekle(() -> !Moduller.uykuKontrolCevapVerildiMi); // the service has seen the answer
            // There is still one report, since an answered check sends nothing more.
            assertEquals(1, farkliSunucu.requests("Post_PersonelUykuKontrol").size());
        } finally {
            // Each timer the service started is cancelled so its thread does not outlive the test;
            // null fields are skipped.
            for (String zamanlayici : new String[]{"timer", "uykuKontrolTimer", "uykuKontrolKucukTimer", "uykuKontrolSonucTimer"})
                if (ReflectionHelpers.getField(servis, zamanlayici) != null) ((Timer) ReflectionHelpers.getField(servis, zamanlayici)).cancel();
        }
    }

    /**
     * Sending the token needs READ_PHONE_STATE. Without it, setToken leaves Project.FMCToken
     * empty; once granted, it posts the token with user 1 and stores it.
     */
    @Test
    public void bildirimJetonu() throws Exception {
        Moduller_Yeni moduller = modulListesineGiris("yonetici", "Sifre123");
        // Waits until the automatic token fetch has failed in this environment, so it cannot
        // disturb the request count taken next.
        bekle(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("Fetching FCM registration token failed")));
        int gonderilen = backend.requests("Post_SetToken").size();
        ReflectionHelpers.callInstanceMethod(moduller, "setToken", ClassParameter.from(String.class, "jeton-1")); // no READ_PHONE_STATE: kept back
        assertEquals("", Project.FMCToken);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ReflectionHelpers.callInstanceMethod(moduller, "setToken", ClassParameter.from(String.class, "jeton-1"));
        bekle(() -> backend.requests("Post_SetToken").size() == gonderilen + 1);
        JsonObject jeton = backend.requests("Post_SetToken").get(gonderilen).getAsJsonObject("settoken");
        assertEquals("jeton-1", jeton.get("FCMToken").getAsString());
        assertEquals(1, jeton.get("KullaniciID").getAsInt());
        assertEquals("jeton-1", Project.FMCToken);
    }

    /**
     * A newer server version with an APK address sets Project.isNotApplicationUpdated. The shake
     * report is then held back with a toast, and confirming the dialog downloads the APK to the
     * external download folder and opens the installer intent.
     */
    @Test
    public void guncellemeKontroluVeIndirme() throws Exception {
        farkliVeriyle("surum.VersiyonNo=\"2024.1.1\"", // the server sends '/' as " -"
                "parametreler.UpdateApkURL=\"http: - -127.0.0.1:" + backend.port() + " -MobileService -Rest -SenkronSFMMobile.apk\"");
        baslat();
        ilerle(AnaEkran.class);
        Moduller_Yeni moduller = ilerle(Moduller_Yeni.class);
        bekle(() -> Project.isNotApplicationUpdated);
        moduller.setAcilOlay(); // the shake's report waits for the update
        assertEquals(moduller.getString(R.string.uygulamaGuncellemesiLutfenGuncelUygulamayiYukleyin), sonToast());
        dugme(DialogInterface.BUTTON_POSITIVE); // "Güncelle"
        Intent[] kur = new Intent[1];
        // The array lets the lambda keep the intent it pulled, since each pull consumes one.
        bekle(() -> (kur[0] = sonrakiEkran()) != null);
        // The installer intent is recognised by the Android package archive MIME type.
        assertEquals("application/vnd.android.package-archive", kur[0].getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "download/SenkronSFMMobile.apk");
        // The saved file must equal what the backend serves for that path, quotes included.
        assertEquals("\"SENKRON-APK\"", FileUtils.readFileToString(apk, StandardCharsets.UTF_8));
    }

    /**
     * Photos of two records are stored. The viewer for master 8 lists one, deleting it leaves
     * master 7's photo, and the zoom screen decodes a photo's bytes into TouchImageView.
     */
    @Test
    public void resimGostericiVeYakinlastirma() throws Exception {
        Application uygulama = RuntimeEnvironment.getApplication();
        G_DosyaSurrogate[] resimler = new G_DosyaSurrogate[2]; // two records' unsent photos
        for (int i = 0; i < 2; i++) {
            resimler[i] = Functions.resmiBase64eCevir(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
            resimler[i].setMasterID(7 + i);
            // Both photos share ID 1 and table GOREV, so only MasterID tells them apart.
            resimler[i].setID(1);
            resimler[i].setTablo("GOREV");
            DALManager.getInstance(uygulama).getDosya().create(resimler[i]);
        }
        ResimGosterici gosterici = (ResimGosterici) ac(new Intent(uygulama, ResimGosterici.class)
                .putExtra(ResimGosterici.EXTRA_KEY_MASTEROBJECTID, 8).putExtra(ResimGosterici.EXTRA_KEY_BASEOBJECTID, 1).putExtra(ResimGosterici.EXTRA_KEY_BASEOBJECTTABLO, "GOREV"));
        ListView liste = gosterici.findViewById(R.id.lst_ResimGosterici_Listesi);
        assertEquals(1, liste.getAdapter().getCount());
        satir(liste, 0).findViewById(R.id.btn_listitemrowresimler_sil).performClick();
        dugme(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, liste.getAdapter().getCount());
        java.util.List<G_DosyaSurrogate> kalan = DALManager.getInstance(uygulama).getDosya().queryForAll();
        assertEquals(1, kalan.size());
        assertEquals("the other record's photo stays", 7, kalan.get(0).getMasterID());

        // The zoom screen takes raw bytes, so the stored Base64 text is decoded first.
        byte[] resim = Base64.decode(resimler[0].getDosyaBase64(), Base64.DEFAULT);
        Activity zoom = ac(new Intent(uygulama, ResimGostericiZoom.class).putExtra(ResimGostericiZoom.DOSYA, resim));
        assertNotNull(((TouchImageView) zoom.findViewById(R.id.img_listitemrowresimler_resim_zoom)).getDrawable());
    }

    /**
     * Opening Personeller with nobody logged in fails in onCreate. The error shows as a toast and
     * is recorded with its origin, title and type. UnCaughtException then opens SenkronErrorScreen
     * with the heading and the exception text.
     */
    @Test
    public void hataBildirimiVeHataEkrani() throws Exception {
        Application uygulama = RuntimeEnvironment.getApplication();
        ac(new Intent(uygulama, Personeller.class).putExtra(Personeller.EXTRA_KEY_ISOFFLINE, 1)); // nobody logged in: the screen's error goes to the server
        assertEquals(uygulama.getString(R.string.sistemhatasi), sonToast());
        // The error row is found by GelenYer, the location label the screen passes when recording
        // the error.
        bekle(() -> backend.rows("PostCihazdaOlusanHatalariKaydet").stream().anyMatch(r -> r.get("GelenYer").getAsString().equals("Personeller_onCreate")));
        JsonObject hata = backend.rows("PostCihazdaOlusanHatalariKaydet").stream().filter(r -> r.get("GelenYer").getAsString().equals("Personeller_onCreate")).findFirst().get();
        assertEquals("Personeller", hata.get("Baslik").getAsString());
        assertEquals(NullPointerException.class.getName(), hata.get("HataTipi").getAsString());

        // The handler is called directly, and the activity it starts is read back as the next
        // started intent.
        new UnCaughtException(uygulama).uncaughtException(Thread.currentThread(), new IllegalStateException("deneme hatası"));
        Activity ekran = ac(sonrakiEkran());
        String yazi = ((TextView) ekran.findViewById(R.id.lbl_senkron_errorscreen_text)).getText().toString();
        // The shown text starts with beklenmeyen_hata and contains the exception's message.
        assertTrue(yazi, ekran instanceof SenkronErrorScreen && yazi.startsWith(uygulama.getString(R.string.beklenmeyen_hata)) && yazi.contains("deneme hatası"));
    }
}
