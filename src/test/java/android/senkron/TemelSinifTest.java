/*
 * Robolectric tests that check the behaviour the app's screens share, by driving real screens
 * through the helpers inherited from SenkronTest. The first test checks how one staff list screen
 * handles server answers, error bodies and a lost connection. The second walks from the launcher
 * through login to the settings screen's NFC and barcode tests. The third opens an event draft and
 * attaches a gallery photo. The tests share the application context, the backend's recorded
 * requests and static Project fields.
 */
package android.senkron;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.senkron.DataLayer.DBUtils;
import android.senkron.DataLayer.SenkronRemoteServiceManager;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.BaseDate;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.G_OlaySurrogate;
import android.senkron.business.G_PersonellerSurrogate;
import android.senkron.net.application.Ayarlar;
import android.senkron.net.application.BarkodOkuma;
import android.senkron.net.application.Giris;
import android.senkron.net.application.M64_ACILOLAYLAR.M64_AcilOlaylar;
import android.senkron.net.application.M8_OLAYLAR.M8_Olaylar;
import android.senkron.net.application.Moduller_Yeni;
import android.senkron.net.application.NfcOkuma;
import android.senkron.net.application.Personeller;
import android.senkron.net.application.R;
import android.senkron.net.application.SifreDegistir;
import android.senkron.net.application.AnaEkran;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayInputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base screen rules the screens rest on, through the screens that use them. */
public class TemelSinifTest extends SenkronTest {
    /**
     * The Robolectric application serves as the context for every Intent and system service used
     * here.
     */
    private final Context uygulama = RuntimeEnvironment.getApplication();

    /** setForm from the base's onStart asks once; the answer reaches onResponseData (JsonOperation reads it), a bad
     *  body keeps the stored rows, an error body goes to onErrorResponseData, a body naming Error is an answer (and
     *  DeleteByObject deletes a row of it), and offline getData answers "Internet Yok" after the caller has shown its
     *  progress, which then closes. */
    @Test
    public void yanitlarEkranaDagitilir() throws Exception {
        modulListesineGiris("yonetici", "Sifre123");
        // Counting before the screen opens lets the later asserts show that opening sent exactly
        // one staff request, and that nothing after it sent another.
        int istek = backend.requests("Post_GetPersoneller").size();
        Personeller ekran = (Personeller) ac(new Intent(uygulama, Personeller.class).putExtra(Personeller.EXTRA_KEY_BASEOBJECTID, 1));
        ListView liste = ekran.findViewById(R.id.lst_Personeller_Listesi);
        bekle(() -> liste.getAdapter() != null && liste.getAdapter().getCount() == 2); // the staff of facility 1
        // The table keeps three rows while the list shows two, so the list filters the stored rows
        // by the facility id passed in the extra.
        assertEquals(3, ekran.getHelper().getPersonel().countOf());
        assertEquals(istek + 1, backend.requests("Post_GetPersoneller").size());

        // The tag carries the staff list service's short name and a truncated JSON body, so
        // handing it straight to onResponse exercises a parse failure; the count staying at 3
        // shows the stored rows survive.
        WcfQeryTag bozuk = new WcfQeryTag(Enums.ServisBilgileri.PERSONEL_LISTESI.toShortString());
        bozuk.queryResponse = "[{\"PersonelID\": bozuk";
        ekran.onResponse(bozuk);
        assertEquals(3, ekran.getHelper().getPersonel().countOf());

        // Calling onPostExecute by reflection imitates the async task finishing, with the screen
        // passed as both listeners; the SenkronFaultException text comes back as the toast word
        // for word.
        ReflectionHelpers.callInstanceMethod(new SenkronRemoteServiceManager(1, "", ekran, ekran, null, bozuk), "onPostExecute",
                ClassParameter.from(String.class, "SenkronFaultException: Personel bulunamadı"));
        assertEquals("SenkronFaultException: Personel bulunamadı", ShadowToast.getTextOfLatestToast());
        ReflectionHelpers.callInstanceMethod(new SenkronRemoteServiceManager(1, "", ekran, ekran, null, bozuk), "onPostExecute",
                ClassParameter.from(String.class, "[{\"PersonelID\": 104, \"TesisID\": 1, \"AdiSoyadi\": \"Error Demir\"}]"));
        // The count drops from 3 to 1, so a valid answer replaces the stored rows rather than
        // adding to them.
        assertEquals(1, ekran.getHelper().getPersonel().countOf()); // a body with the word Error is still an answer
        G_PersonellerSurrogate kalan = ekran.getHelper().getPersonel().queryForAll().get(0);
        // The transaction callbacks are left empty because only the boolean result and the row
        // count are checked.
        assertTrue(kalan.DeleteByObject(kalan, new DBUtils.DBTransaction() { // the row itself is deleted
            public void onTransactionSucces(Class<?> sinif, int islem, List<?> satirlar) {}
            public void onTransactionError(Class<?> sinif, int islem, String hata) {}
        }, ekran.getHelper().getPersonel()));
        assertEquals(0, ekran.getHelper().getPersonel().countOf());

        // A null active network makes the connectivity check report offline.
        shadowOf((ConnectivityManager) uygulama.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(!ekran.chekInternet());
        Project.Cihaz = null; // a device the login did not name: the check asks the server, then shows its progress
        ekran.CihazKontrol(new Intent(uygulama, M64_AcilOlaylar.class));
        // Idling the main looper runs the work the check posted, so the toast and the dialog state
        // can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Internet Yok", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the progress the check showed; it must already be closed after the
        // offline answer.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        // The count is still the one from opening, so the offline path made no request.
        assertEquals(istek + 1, backend.requests("Post_GetPersoneller").size());
    }

    /** Ayarlar' change-password needs a login: after it the app goes on to Project.Targetintent, and back returns to Ayarlar;
     *  NfcOkuma (in Project.nfcDinleyenAktiviteler) gets an NFC intent's card id, BarkodOkuma the scanner's SCAN_RESULT. */
    @Test
    public void girisHedefeNfcVeBarkodEkranaGider() throws Exception {
        // The package's launch intent starts the launcher screen, and each ilerle names the screen
        // expected next.
        ac(uygulama.getPackageManager().getLaunchIntentForPackage(uygulama.getPackageName()));
        ilerle(AnaEkran.class);
        // Tapping the label "0" on the module list leads to Ayarlar.
        etiketeTikla(ilerle(Moduller_Yeni.class), "0");
        ilerle(Ayarlar.class).btn_Ayarlar_SifreDegistir_click(null);
        Giris giris = ilerle(Giris.class);
        ((EditText) giris.findViewById(R.id.txt_Giris_KullaniciAdi)).setText("yonetici");
        ((EditText) giris.findViewById(R.id.txt_Giris_Sifre)).setText("Sifre123");
        // After a successful login the app goes to SifreDegistir, the target that was set before
        // login.
        giris.btn_Giris_Kaydet_Click(null);
        // Back from SifreDegistir has to land on Ayarlar, which the next ilerle expects.
        ilerle(SifreDegistir.class).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        ilerle(Ayarlar.class).btn_Ayarlar_NFCTest_click(null);
        NfcOkuma nfc = ilerle(NfcOkuma.class);
        // The hidden createMockTag builds a tag with id bytes 04 A1 B2 0C and no technologies; the
        // screen must print each byte as two upper-case hex digits in order, for example 4 becomes
        // "04" and 0xA1 becomes "A1", which gives "04A1B20C".
        Tag kart = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag", ClassParameter.from(byte[].class, new byte[]{4, (byte) 0xA1, (byte) 0xB2, 0x0C}),
                ClassParameter.from(int[].class, new int[0]), ClassParameter.from(Bundle[].class, new Bundle[0]), ClassParameter.from(long.class, 0L));
        // onNewIntent is protected, so it is called by reflection through Activity, with the tag
        // in EXTRA_TAG of a tech-discovered intent.
        ReflectionHelpers.callInstanceMethod(Activity.class, nfc, "onNewIntent",
                ClassParameter.from(Intent.class, new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, kart)));
        assertEquals("04A1B20C", ((TextView) nfc.findViewById(R.id.txt_nfcOkuma_Value)).getText().toString());

        nfc.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ilerle(Ayarlar.class).btn_Ayarlar_BarkodTest_click(null);
        BarkodOkuma barkod = ilerle(BarkodOkuma.class);
        barkod.btn_BorkodOkuma_BarkodOku_Click(null);
        // The scan starts the ZXing capture activity for a result; keeping its intent lets the
        // result be matched to that request.
        Intent tarayici = shadowOf(barkod).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.CaptureActivity", tarayici.getComponent().getClassName());
        // A RESULT_OK reply carrying SCAN_RESULT must be shown unchanged in the barcode field.
        shadowOf(barkod).receiveResult(tarayici, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "8690000000017"));
        assertEquals("8690000000017", ((TextView) barkod.findViewById(R.id.txt_BorkodOkuma_Barkod)).getText().toString());
    }

    /** M8_Olaylar sets its own form in onCreate: one draft, its times in BaseDate's second format shown to the minute;
     *  a gallery photo becomes a G_DosyaSurrogate row of the draft and the photo count. */
    @Test
    public void olayTaslagiTarihVeFotograf() throws Exception {
        // Tapping the label "8" opens the events screen, which creates its draft in onCreate.
        etiketeTikla(modulListesineGiris("yonetici", "Sifre123"), "8");
        M8_Olaylar olay = ilerle(M8_Olaylar.class);
        List<G_OlaySurrogate> taslaklar = olay.getHelper().getOlay().queryForAll();
        assertEquals(1, taslaklar.size());
        String saat = taslaklar.get(0).getOlaySaatiText();
        // Formatting the stored time again with seconds gives the same text, so the draft keeps
        // its time in that format.
        assertEquals(saat, new BaseDate(saat).getGunAyYilSaatDakikaSaniye());
        assertEquals(new BaseDate(saat).getGunAyYilSaatDakika(), ((TextView) olay.findViewById(R.id.txt_M8_Olaylar_OlaySaatiText)).getText().toString());

        olay.btn_FotografEkleClick(null);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second item of the add-photo menu starts the gallery pick.
        menu.getListView().performItemClick(null, 1, 1);
        Intent galeri = shadowOf(olay).getNextStartedActivityForResult().intent;
        Uri resim = Uri.parse("content://media/external/images/media/7");
        // Registering a stream for the content Uri lets the screen open the picked image through
        // the content resolver.
        shadowOf(uygulama.getContentResolver()).registerInputStream(resim, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        shadowOf(olay).receiveResult(galeri, Activity.RESULT_OK, new Intent().setData(resim));
        List<G_DosyaSurrogate> dosyalar = olay.getHelper().getDosya().queryForAll();
        assertEquals(1, dosyalar.size());
        // The file row is tied to the draft because its ID equals the draft's OlayID and its table
        // code is OLAYNESNESI.
        assertEquals(taslaklar.get(0).getOlayID(), dosyalar.get(0).getID());
        assertEquals(Enums.DosyaTablosuOrtakKodlar.OLAYNESNESI.toString(), dosyalar.get(0).getTablo());
        // The photos button shows the attached count in parentheses at its end.
        assertTrue(((TextView) olay.findViewById(R.id.btn_M8_Olaylar_Resimler)).getText().toString().endsWith("(1)"));
    }
}
