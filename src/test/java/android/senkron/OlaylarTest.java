/*
 * Runs the incident screens from the module list under Robolectric: M4 simple incidents, M8
 * detailed incidents with related persons, M64 emergency buttons that open a prefilled M8 form,
 * and the quick emergency report sent by a tile or by shaking the phone. Each test counts the
 * backend's recorded requests or rows first and compares after acting, so rows from earlier work
 * do not matter. The local store, reached through DALManager, is checked for sent flags, server
 * ids and file counts. Helpers for spinner choice, time choice, photos, dialogs and shakes each
 * idle the main looper, so the app's posted work has run before the next assertion.
 */
package android.senkron;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.senkron.DataLayer.DALManager;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.M4_Olay_Models.M4_OlaySurrogate;
import android.senkron.net.application.M4_OLAYLAR.M4_Bolumler;
import android.senkron.net.application.M64_ACILOLAYLAR.M64_AcilOlaylar;
import android.senkron.net.application.M8_OLAYLAR.M8_Olaylar;
import android.senkron.net.application.M8_OLAYLAR.M8_Olaylar_IlgiliKisiler;
import android.senkron.net.application.M8_OLAYLAR.M8_Olaylar_IlgiliKisiler_Detay;
import android.senkron.net.application.M4_OLAYLAR.M4_Olaylar;
import android.senkron.net.application.Moduller_Yeni;
import android.senkron.net.application.R;
import android.senkron.net.application.Tesisler;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Incidents M4, M8, M64 and the quick emergency report, from the module list against the stand-in. */
public class OlaylarTest extends SenkronTest {

    /**
     * Runs before every test so spinner choices behave as they do after layout on a device.
     */
    @Before
    public void gercekSpinnerSecimi() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // as on a device: after layout, with the row's view
    }

    @Test
    public void m4OlayGirisiFotograflaGonderilir() throws Exception {
        // Both counts are taken before login, so the checks below compare exact increases of one
        // row each.
        int gonderilen = backend.rows("Post_M4_SetOlaylar").size(), gonderilenDosya = backend.rows("Post_M4_SetOlayDosyalari").size();
        Moduller_Yeni moduller = modulListesineGiris("yonetici", "Sifre123");
        etiketeTikla(moduller, "4");
        M4_Olaylar form = ilerle(M4_Olaylar.class);
        Spinner turler = form.findViewById(R.id.activity_M4_Olaylar_olay_turu_spinner);
        // The type spinner is filled after the screen opens, so the test waits for 3 entries.
        bekle(() -> turler.getCount() == 3); // prompt + the 2 types of the user's facility

        form.findViewById(R.id.activity_M4_Olaylar_tesis_text).performClick();
        Tesisler tesisler = ilerle(Tesisler.class);
        etiketeTikla(tesisler, "Merkez Bina");
        form = ilerle(M4_Olaylar.class);
        assertEquals("Merkez Bina", metin(form, R.id.activity_M4_Olaylar_tesis_text));

        form.M4_Olaylar_Lokasyon_Sec_Cilck(null);
        M4_Bolumler bolumler = ilerle(M4_Bolumler.class);
        // The scanner is started from the location list; its answer is delivered there and the
        // list returns to the form with the matching location.
        bolumler.BarkodOku();
        Intent tarayici = shadowOf(bolumler).getNextStartedActivity();
        shadowOf(bolumler).receiveResult(tarayici, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "04D5E6F7"));
        form = ilerle(M4_Olaylar.class);
        assertEquals("Otopark", metin(form, R.id.activity_M4_Olaylar_lokasyon_text));

        sec(form, R.id.activity_M4_Olaylar_olay_turu_spinner, "Yangın");
        // The hour and minute picked here must appear at the end of the sent time text, checked
        // below.
        saatSec(form, R.id.activity_M4_Olaylar_olay_saati_text, 9, 45);
        ((EditText) form.findViewById(R.id.activity_M4_Olaylar_bildiren_kisi_text)).setText("Güvenlik Ali");
        ((EditText) form.findViewById(R.id.activity_M4_Olaylar_acikalama_text)).setText("Otoparkta duman görüldü");
        fotografEkle(form);

        // Saving sends the incident and its photo and ends on the module list.
        shadowOf(form).clickMenuItem(R.id.menu_kaydet);
        ilerle(Moduller_Yeni.class);
        List<JsonObject> olaylar = backend.rows("Post_M4_SetOlaylar"), dosyalar = backend.rows("Post_M4_SetOlayDosyalari");
        assertEquals(gonderilen + 1, olaylar.size());
        JsonObject olay = olaylar.get(olaylar.size() - 1);
        assertEquals(2, olay.get("OlayTurID").getAsInt());
        assertEquals(1, olay.get("TesisID").getAsInt());
        assertEquals(2, olay.get("BolumID").getAsInt());
        assertEquals("Otopark", olay.get("Lokasyon").getAsString());
        assertEquals("Güvenlik Ali", olay.get("BildirenKisi").getAsString());
        assertEquals("Otoparkta duman görüldü", olay.get("Aciklama").getAsString());
        // The sent time text is also the failure message, so a mismatch shows the value that was
        // sent.
        assertTrue(olay.get("OlaySaatiText").getAsString(), olay.get("OlaySaatiText").getAsString().endsWith("09:45"));
        assertEquals(gonderilenDosya + 1, dosyalar.size());
        JsonObject dosya = dosyalar.get(dosyalar.size() - 1);
        assertEquals(olay.get("OlayID").getAsInt(), dosya.get("MasterID").getAsInt()); // the server's id, not the draft's
        // The first stored incident is marked sent and carries the server's OlayID after the
        // upload.
        M4_OlaySurrogate yerel = DALManager.getInstance(RuntimeEnvironment.getApplication()).getM4Olaylar().queryForAll().get(0);
        assertTrue(yerel.isSended());
        assertEquals(olay.get("OlayID").getAsInt(), yerel.getOlayID());
        G_DosyaSurrogate yerelDosya = DALManager.getInstance(RuntimeEnvironment.getApplication()).getDosya().queryForAll().get(0);
        // The stored photo row is also marked sent after its upload.
        assertTrue(yerelDosya.isSended());
    }

    /** The camera stops the screen and starts it again; what was typed before the photo stays. */
    @Test
    public void m4KameraDonusundeYazilanlarKalir() throws Exception {
        // m4Taslak has already added a gallery photo, so the camera photo below makes two files.
        M4_Olaylar form = m4Taslak(modulListesineGiris("yonetici", "Sifre123"), "Yangın", "Otoparkta duman görüldü");
        ((EditText) form.findViewById(R.id.activity_M4_Olaylar_bildiren_kisi_text)).setText("Güvenlik Ali");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Camera permission was granted just before, so the camera choice, item 0 of the photo
        // menu, starts the camera directly.
        shadowOf(form).clickMenuItem(R.id.menu_fotograf_ekle);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent kamera = shadowOf(form).getNextStartedActivity();
        // No camera app runs, so the test writes a PNG itself to the path held in the form's
        // private fileUri field, where the result handler will look.
        try (FileOutputStream cikis = new FileOutputStream(ReflectionHelpers.<Uri>getField(form, "fileUri").getPath())) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, cikis);
        }
        Instrumentation cihaz = InstrumentationRegistry.getInstrumentation(); // the lifecycle of a camera round trip
        cihaz.callActivityOnPause(form);
        cihaz.callActivityOnStop(form);
        cihaz.callActivityOnRestart(form);
        cihaz.callActivityOnStart(form);
        // The result arrives after onStart and before onResume, the order a device uses after a
        // camera round trip.
        shadowOf(form).receiveResult(kamera, Activity.RESULT_OK, null);
        cihaz.callActivityOnResume(form);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Yangın", ((Spinner) form.findViewById(R.id.activity_M4_Olaylar_olay_turu_spinner)).getSelectedItem().toString());
        assertEquals("Güvenlik Ali", metin(form, R.id.activity_M4_Olaylar_bildiren_kisi_text));
        assertEquals("Otoparkta duman görüldü", metin(form, R.id.activity_M4_Olaylar_acikalama_text));
        // Two file rows: the gallery photo from m4Taslak and the camera photo just returned.
        assertEquals(2, DALManager.getInstance(form).getDosya().countOf());
    }

    /** The photos sent with one incident are not sent again with the next. */
    @Test
    public void m4GonderilenFotograflarTekrarGonderilmez() throws Exception {
        // The first incident is saved with its photo; the second draft gets its own photo from
        // m4Taslak, so exactly one new file row may appear.
        M4_Olaylar form = m4Taslak(modulListesineGiris("yonetici", "Sifre123"), "Yangın", "Otoparkta duman görüldü");
        fotografEkle(form);
        shadowOf(form).clickMenuItem(R.id.menu_kaydet);
        Moduller_Yeni moduller = ilerle(Moduller_Yeni.class);
        int dosyaSayisi = backend.rows("Post_M4_SetOlayDosyalari").size();
        form = m4Taslak(moduller, "Yangın", "Yangın söndürüldü");
        shadowOf(form).clickMenuItem(R.id.menu_kaydet);
        ilerle(Moduller_Yeni.class);
        assertEquals(dosyaSayisi + 1, backend.rows("Post_M4_SetOlayDosyalari").size());
    }

    @Test
    public void m8AyrintiliOlayIlgiliKisilerleGonderilir() throws Exception {
        // PostOlayKaydet carries the whole M8 incident, including its pictures and related persons
        // in one row.
        int gonderilen = backend.rows("PostOlayKaydet").size();
        etiketeTikla(modulListesineGiris("yonetici", "Sifre123"), "8");
        M8_Olaylar form = ilerle(M8_Olaylar.class);
        Spinner raporTuru = form.findViewById(R.id.spn_M8_Olaylar_OlayRaporTuru);
        // The report types load after the screen opens; 3 entries are awaited before anything is
        // chosen.
        bekle(() -> raporTuru.getCount() == 3);

        form.findViewById(R.id.btn_M8_Tesis).performClick();
        etiketeTikla(ilerle(Tesisler.class), "Merkez Bina");
        form = ilerle(M8_Olaylar.class);
        assertEquals("Merkez Bina", ((TextView) form.findViewById(R.id.txt_M8_TesisText)).getText().toString());
        sec(form, R.id.spn_M8_Olaylar_OlayTuru, "Hırsızlık");
        sec(form, R.id.spn_M8_Olaylar_OlayIcerigi, "Çanta çalındı");
        Switch esgal = form.findViewById(R.id.swch_M8_olaylar_esgal);
        // The Esgal switch must be enabled after the type and content are chosen, before it can be
        // checked.
        assertTrue(esgal.isEnabled());
        esgal.setChecked(true);
        sec(form, R.id.spn_M8_Olaylar_OlayBlok, "A Blok");
        sec(form, R.id.spn_M8_Olaylar_OlayBolum, "Otopark");
        sec(form, R.id.spn_M8_Olaylar_OlayRaporTuru, "Kesin Rapor");
        saatSec(form, R.id.txt_M8_Olaylar_OlaySaatiText, 8, 30);
        saatSec(form, R.id.txt_M8_Olaylar_OlayTespitSaatiText, 8, 40);
        saatSec(form, R.id.txt_M8_Olaylar_OlayBitisSaatiText, 9, 15);
        ((EditText) form.findViewById(R.id.txt_M8_Olaylar_BildirenKisi)).setText("Güvenlik Ali");
        ((EditText) form.findViewById(R.id.txt_M8_Olaylar_OlayKisi)).setText("Danışma görevlisi");
        ((EditText) form.findViewById(R.id.txt_M8_Olaylar_Lokasyon)).setText("Otopark girişi");
        ((EditText) form.findViewById(R.id.txt_M8_Olaylar_olayGkmGorevlisi)).setText("Veli Kaya");
        ((EditText) form.findViewById(R.id.txt_M8_Olaylar_olayIslemBilgileri)).setText("Kamera kaydı alındı");
        ((EditText) form.findViewById(R.id.txt_M8_Olaylar_Aciklama)).setText("Ziyaretçinin çantası çalındı");
        // The screen's own photo button is pressed first, then a gallery picture is added through
        // the photo menu.
        form.btn_FotografEkleClick(null);
        fotografEkle(form);

        form.btn_Olay_Footer_IlgiliKisiler_Click(null);
        M8_Olaylar_IlgiliKisiler kisiler = ilerle(M8_Olaylar_IlgiliKisiler.class);
        kisiler.btn_YeniIlgiliKisi_Click(null);
        // rol and cinsiyet are indexes into the enums whose text the spinners show; each save
        // returns to the person list.
        kisiler = kisiKaydet(ilerle(M8_Olaylar_IlgiliKisiler_Detay.class), "Zeynep Ak", 3, 2);
        kisiler.btn_YeniIlgiliKisi_Click(null);
        kisiler = kisiKaydet(ilerle(M8_Olaylar_IlgiliKisiler_Detay.class), "Can Er", 2, 1);
        ListView liste = kisiler.findViewById(R.id.lst_M8_IlgiliKisiler_Listesi);
        assertEquals(2, liste.getAdapter().getCount());
        // Row 1 is Can Er, saved with role index 2, which shows as Tanık; the phone number is
        // added here.
        liste.getAdapter().getView(1, null, liste).findViewById(R.id.btn_listitemrow_m8_olaylar_ilgilikisi).performClick();
        M8_Olaylar_IlgiliKisiler_Detay detay = ilerle(M8_Olaylar_IlgiliKisiler_Detay.class);
        assertEquals("Tanık", ((Spinner) detay.findViewById(R.id.spn_M8_Olaylar_IlgiliKisilerIlgiliTanikMagdur)).getSelectedItem().toString());
        ((EditText) detay.findViewById(R.id.txt_M8_Olaylar_olayIlgiliKisiTelefonNumarasi)).setText("05321112233");
        detay.btn_IlgiliKisilerKaydetClick(null);
        kisiler = ilerle(M8_Olaylar_IlgiliKisiler.class);
        liste = kisiler.findViewById(R.id.lst_M8_IlgiliKisiler_Listesi);
        // Deleting row 0 removes Zeynep Ak at once, leaving one person to send.
        liste.getAdapter().getView(0, null, liste).findViewById(R.id.btn_listitemrow_m8_olaylar_ilgilikisisil).performClick();
        assertEquals(1, liste.getAdapter().getCount());
        kisiler.btn_Olay_Footer_OlayDetayi_Click(null);
        form = ilerle(M8_Olaylar.class);
        form.btn_KaydetClick(null);
        Moduller_Yeni moduller = ilerle(Moduller_Yeni.class);

        List<JsonObject> olaylar = backend.rows("PostOlayKaydet");
        assertEquals(gonderilen + 1, olaylar.size());
        JsonObject olay = olaylar.get(olaylar.size() - 1);
        for (String[] alan : new String[][]{{"TesisID", "1"}, {"OlayTurID", "1"}, {"OlayIcerikID", "1"}, {"BlokID", "1"}, {"BolumID", "2"},
                {"RaporTuruID", "2"}, {"Esgal", "true"}, {"Yakalama", "false"}, {"BildirenKisi", "Güvenlik Ali"}, {"OlayBolumKisi", "Danışma görevlisi"},
                {"Lokasyon", "Otopark girişi"}, {"GKMGorevlisi", "Veli Kaya"}, {"IlgiliIslemBilgileri", "Kamera kaydı alındı"}, {"Aciklama", "Ziyaretçinin çantası çalındı"}})
            assertEquals(alan[0], alan[1], olay.get(alan[0]).getAsString());
        assertTrue(olay.get("OlaySaatiText").getAsString().endsWith("08:30:00") && olay.get("OlayTespitTarihiText").getAsString().endsWith("08:40:00")
                && olay.get("OlayBitisTarihiText").getAsString().endsWith("09:15:00"));
        assertEquals(1, olay.getAsJsonArray("Resimler").size());
        assertEquals(1, olay.getAsJsonArray("IlgiliKisilerListesi").size());
        JsonObject kisi = olay.getAsJsonArray("IlgiliKisilerListesi").get(0).getAsJsonObject();
        // KisiTuruNo and CinsiyetNo come out as the enum indexes 2 and 1 passed to kisiKaydet,
        // with the phone added on the edit.
        assertEquals("Can Er 2 1 05321112233", kisi.get("AdSoyad").getAsString() + " " + kisi.get("KisiTuruNo") + " " + kisi.get("CinsiyetNo") + " " + kisi.get("TelefonNo").getAsString());
        // A saved incident clears Project.islemYapilanOlay, so the next M8 form starts empty.
        assertEquals(null, Project.islemYapilanOlay);


        etiketeTikla(moduller, "8"); // cancel: back to the module list, nothing sent
        form = ilerle(M8_Olaylar.class);
        ((EditText) form.findViewById(R.id.txt_M8_Olaylar_Aciklama)).setText("Vazgeçildi");
        form.btn_IptalClick(null);
        ilerle(Moduller_Yeni.class);
        // Cancelling sends nothing: the row count is still the one from the save above.
        assertEquals(gonderilen + 1, backend.rows("PostOlayKaydet").size());
        assertEquals(null, Project.islemYapilanOlay);
    }

    private static String metin(Activity ekran, int id) {
        // The view must be an EditText; the cast fails otherwise.
        return ((EditText) ekran.findViewById(id)).getText().toString();
    }

    @Test
    public void m64AcilOlayButonuM8denGonderilir() throws Exception {
        int gonderilen = backend.rows("PostOlayKaydet").size();
        // Tile 64 fills Project.Cihaz with the device's facility, checked below as facility 1.
        etiketeTikla(modulListesineGiris("yonetici", "Sifre123"), "64"); // the device check comes first
        M64_AcilOlaylar acil = ilerle(M64_AcilOlaylar.class);
        assertEquals(1, Project.Cihaz.getTesisID());
        TableLayout butonlar = acil.findViewById(R.id.tbl_Layout_acilOlaylar);
        // The buttons are built after loading, so the test waits for the table's single row.
        bekle(() -> butonlar.getChildCount() == 1); // 2 contents, 2 columns (AcilOlaylarSutunSayisi)
        // Button ids here are content ids: content 2 has an icon and becomes an ImageButton.
        assertTrue(acil.findViewById(2) instanceof ImageButton); // the content with an icon
        acil.findViewById(3).performClick(); // "Şüpheli şahıs" (text button)

        M8_Olaylar form = ilerle(M8_Olaylar.class);
        Spinner tur = form.findViewById(R.id.spn_M8_Olaylar_OlayTuru), icerik = form.findViewById(R.id.spn_M8_Olaylar_OlayIcerigi);
        // The content is selected after the type list loads, so the wait is on the content spinner
        // showing the pressed button's text.
        bekle(() -> icerik.getSelectedItem() != null && "Şüpheli şahıs".equals(icerik.getSelectedItem().toString()));
        assertEquals("Hırsızlık", tur.getSelectedItem().toString());
        // Type, content and facility come from the button and the device, so all three are locked.
        assertTrue(!tur.isEnabled() && !icerik.isEnabled() && !form.findViewById(R.id.btn_M8_Tesis).isEnabled());
        assertEquals("Merkez Bina", ((TextView) form.findViewById(R.id.txt_M8_TesisText)).getText().toString());
        sec(form, R.id.spn_M8_Olaylar_OlayBlok, "B Blok");
        sec(form, R.id.spn_M8_Olaylar_OlayBolum, "Kat 2");
        // After saving, the app returns to the emergency buttons rather than the module list.
        form.btn_KaydetClick(null);
        ilerle(M64_AcilOlaylar.class);

        List<JsonObject> olaylar = backend.rows("PostOlayKaydet");
        assertEquals(gonderilen + 1, olaylar.size());
        JsonObject olay = olaylar.get(olaylar.size() - 1);
        // The sent row is marked as an emergency, with facility 1, type 1, content 3 and section
        // 4, and the content's name as its description.
        assertEquals("true 1 1 3 4 Şüpheli şahıs", olay.get("AcilOlay") + " " + olay.get("TesisID") + " " + olay.get("OlayTurID") + " "
                + olay.get("OlayIcerikID") + " " + olay.get("BolumID") + " " + olay.get("Aciklama").getAsString());
    }

    @Test
    public void modulListesindenHizliAcilOlayBildirimi() throws Exception {
        int gonderilen = backend.rows("PostOlayKaydet").size();
        // The device must be registered first, or the emergency tile and shake report have no
        // facility.
        Moduller_Yeni moduller = cihaziTanit();
        RecyclerView kutular = moduller.findViewById(R.id.moduller_recycler_view);
        // The emergency tile sits after the modules; scrolling there and idling lets the
        // RecyclerView bind its view before it is tapped.
        kutular.scrollToPosition(kutular.getAdapter().getItemCount() - 1); // the emergency tile comes after the 9 modules
        shadowOf(Looper.getMainLooper()).idle();
        etiketeTikla(moduller, "-99");
        onayla(DialogInterface.BUTTON_POSITIVE); // Evet
        // The report is sent after the confirmation, so the test waits for the new row.
        bekle(() -> backend.rows("PostOlayKaydet").size() == gonderilen + 1);
        salla(moduller);
        onayla(DialogInterface.BUTTON_POSITIVE);
        bekle(() -> backend.rows("PostOlayKaydet").size() == gonderilen + 2);
        // Both reports, by tile and by shake, carry the same fields and the fixed description
        // string.
        for (JsonObject olay : backend.rows("PostOlayKaydet").subList(gonderilen, gonderilen + 2)) {
            assertEquals("true 1 101 Ayşe Yılmaz", olay.get("AcilOlay") + " " + olay.get("TesisID") + " " + olay.get("PersonelID") + " " + olay.get("BildirenKisi").getAsString());
            assertEquals(moduller.getString(R.string.acil_olay_bildirim_aciklamasi), olay.get("Aciklama").getAsString());
        }
        assertEquals(moduller.getString(R.string.acil_olay_bildirim_sonuc_mesaji), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void yanlislikleSallamaHayirlaGonderilmez() throws Exception {
        int gonderilen = backend.rows("PostOlayKaydet").size();
        Moduller_Yeni moduller = cihaziTanit();
        salla(moduller);
        // Answering Hayır cancels with a toast and sends nothing.
        onayla(DialogInterface.BUTTON_NEGATIVE); // Hayır
        assertEquals(moduller.getString(R.string.iptal_edildi), ShadowToast.getTextOfLatestToast());
        // A second shake must still reach detection after a cancel.
        salla(moduller); // detection is on again
        onayla(DialogInterface.BUTTON_NEGATIVE);
        shadowOf(Looper.getMainLooper()).idle();
        // The final idle lets any queued send run before the count is compared; it must be
        // unchanged.
        assertEquals(gonderilen, backend.rows("PostOlayKaydet").size());
    }

    @Test
    public void turuSecilmeyenOlayGonderilmezVazgecilinceTaslakSilinir() throws Exception {
        // requests, not rows, are counted, so even a request with no rows would show up.
        int m4 = backend.requests("Post_M4_SetOlaylar").size(), m8 = backend.requests("PostOlayKaydet").size();
        Moduller_Yeni moduller = modulListesineGiris("yonetici", "Sifre123");
        etiketeTikla(moduller, "4");
        M4_Olaylar form = ilerle(M4_Olaylar.class);
        Spinner turler = form.findViewById(R.id.activity_M4_Olaylar_olay_turu_spinner);
        bekle(() -> turler.getCount() == 3);
        fotografEkle(form);
        shadowOf(form).clickMenuItem(R.id.menu_kaydet);
        // Without a type the save is refused with a toast, although a photo is attached.
        assertEquals(form.getString(R.string.olayTuruSeciniz), ShadowToast.getTextOfLatestToast());
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back asks for confirmation; Evet leaves without saving and deletes the draft and its
        // photo.
        onayla(DialogInterface.BUTTON_POSITIVE); // Evet: leave without saving
        moduller = ilerle(Moduller_Yeni.class);
        DALManager veri = DALManager.getInstance(RuntimeEnvironment.getApplication());
        // Both the incident and file tables are empty afterwards.
        assertEquals(0, veri.getM4Olaylar().countOf() + veri.getDosya().countOf());

        etiketeTikla(moduller, "8"); // M8: no facility, so no type either
        M8_Olaylar m8Form = ilerle(M8_Olaylar.class);
        Spinner raporTuru = m8Form.findViewById(R.id.spn_M8_Olaylar_OlayRaporTuru);
        bekle(() -> raporTuru.getCount() == 3);
        m8Form.btn_KaydetClick(null);
        assertEquals(m8Form.getString(R.string.olayTuruSeciniz), ShadowToast.getTextOfLatestToast());
        // The idle runs anything the refused save may have queued before the two request counts
        // are compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(m4, backend.requests("Post_M4_SetOlaylar").size());
        assertEquals(m8, backend.requests("PostOlayKaydet").size());
    }

    /**
     * A draft saved before a restart and a new incident are sent together. Each photo must carry
     * its own incident's server id.
     */
    @Test
    public void taslakFotograflariOlaylarininSunucuNumarasiylaGider() throws Exception {
        int istek = backend.requests("Post_M4_SetOlaylar").size(), olaySayisi = backend.rows("Post_M4_SetOlaylar").size();
        int dosyaSayisi = backend.rows("Post_M4_SetOlayDosyalari").size();
        M4_Olaylar form = m4Taslak(modulListesineGiris("yonetici", "Sifre123"), "Hırsızlık", "Eski taslak");
        form.findViewById(R.id.activity_M4_Olaylar_tesis_text).performClick(); // saved, then the app is left on the facility list
        ilerle(Tesisler.class);
        G_DosyaSurrogate eskiFoto = DALManager.getInstance(RuntimeEnvironment.getApplication()).getDosya().queryForAll().get(0);
        // Until sent, a draft's photo points to its incident by minus the local id.
        assertEquals(-eskiFoto.getID(), eskiFoto.getMasterID()); // the draft's provisional id: -LocalID

        // yeniSurec starts the app again while the first draft is still unsent.
        yeniSurec(); // the app starts again: a new draft, the old one still waits
        int turIstegi = backend.requests("Post_M4_GetOlayTurleri").size();
        form = m4Taslak(modulListesineGiris("yonetici", "Sifre123"), "Yangın", "Yeni olay");
        // The incident types are not requested again after the restart, so no new type request is
        // recorded.
        assertEquals(turIstegi, backend.requests("Post_M4_GetOlayTurleri").size()); // reference lists load once
        shadowOf(form).clickMenuItem(R.id.menu_kaydet);
        ilerle(Moduller_Yeni.class);

        // Exactly one more send request is recorded, yet it carries two incident rows, the old
        // draft and the new one.
        assertEquals(istek + 1, backend.requests("Post_M4_SetOlaylar").size());
        List<JsonObject> olaylar = backend.rows("Post_M4_SetOlaylar").subList(olaySayisi, olaySayisi + 2);
        List<JsonObject> dosyalar = backend.rows("Post_M4_SetOlayDosyalari").subList(dosyaSayisi, dosyaSayisi + 2);
        assertEquals(2, backend.rows("Post_M4_SetOlayDosyalari").size() - dosyaSayisi);
        int eslesen = 0;
        for (JsonObject dosya : dosyalar)
            for (JsonObject olay : olaylar)
                if (olay.get("LocalID").getAsInt() == dosya.get("ID").getAsInt() && ++eslesen > 0)
                    assertEquals(olay.get("Aciklama").getAsString(), olay.get("OlayID").getAsInt(), dosya.get("MasterID").getAsInt());
        assertEquals(2, eslesen);
        // Both server ids are positive and differ, so each photo went to a different incident.
        assertTrue(olaylar.get(0).get("OlayID").getAsInt() > 0 && olaylar.get(0).get("OlayID").getAsInt() != olaylar.get(1).get("OlayID").getAsInt());
    }

    /** Tile 4: a new incident with the type, the description and a photo. */
    private static M4_Olaylar m4Taslak(Moduller_Yeni moduller, String tur, String aciklama) throws Exception {
        // Opens a fresh M4 form, waits for its 3 type entries, picks the type, writes the
        // description and adds one gallery photo.
        etiketeTikla(moduller, "4");
        M4_Olaylar form = ilerle(M4_Olaylar.class);
        Spinner turler = form.findViewById(R.id.activity_M4_Olaylar_olay_turu_spinner);
        bekle(() -> turler.getCount() == 3);
        sec(form, R.id.activity_M4_Olaylar_olay_turu_spinner, tur);
        ((EditText) form.findViewById(R.id.activity_M4_Olaylar_acikalama_text)).setText(aciklama);
        fotografEkle(form);
        return form;
    }

    /** Logs in and registers the device (GetCihazKontrol, asked by tile 64), back on the module list with the emergency tile. */
    private static Moduller_Yeni cihaziTanit() throws Exception {
        // Opening tile 64 runs the device check; back then returns to the module list, now with
        // the emergency tile.
        etiketeTikla(modulListesineGiris("yonetici", "Sifre123"), "64");
        ilerle(M64_AcilOlaylar.class).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return ilerle(Moduller_Yeni.class);
    }

    /** Two strong opposite accelerations on every axis, as the ShakeDetector counts a shake. */
    private static void salla(Activity ekran) {
        SensorManager sensorler = (SensorManager) ekran.getSystemService(Context.SENSOR_SERVICE);
        // One event at +25 and one at −25 on all three axes, as the doc comment describes for a
        // shake.
        for (float x : new float[]{25f, -25f}) {
            shadowOf(sensorler).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[]{x, x, x}).setTimestamp(System.nanoTime()).build());
        }
        // The idle lets the confirmation dialog the shake opens be shown before onayla clicks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void onayla(int buton) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(buton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the spinner row that shows the text, as a tap in its list would. */
    private static void sec(Activity ekran, int id, String yazi) {
        Spinner spinner = ekran.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++)
            if (yazi.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                // Idling after the selection runs the spinner's selection callback before the next
                // step; the first matching row wins.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        // A missing text fails with the spinner's entry count, which shows whether its list loaded
        // at all.
        throw new AssertionError(yazi + " yok: " + spinner.getCount());
    }

    /** Taps the time field and sets the time in the picker. */
    private static void saatSec(Activity ekran, int id, int saat, int dakika) {
        ekran.findViewById(id).performClick();
        android.app.AlertDialog kutu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The picker is found by its id inside the dialog the field's tap opened; setting it and
        // pressing OK writes the time into the field.
        TimePicker saatKutusu = kutu.findViewById(R.id.tarih_saat_kutusu_saat);
        saatKutusu.setCurrentHour(saat);
        saatKutusu.setCurrentMinute(dakika);
        kutu.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static M8_Olaylar_IlgiliKisiler kisiKaydet(M8_Olaylar_IlgiliKisiler_Detay detay, String adSoyad, int rol, int cinsiyet) throws Exception {
        ((EditText) detay.findViewById(R.id.txt_M8_Olaylar_olayIlgiliKisiAdiSoyadi)).setText(adSoyad);
        ((EditText) detay.findViewById(R.id.txt_M8_Olaylar_olayIlgiliKisiTcKimlikNo)).setText("12345678901");
        ((EditText) detay.findViewById(R.id.txt_M8_Olaylar_olayIlgiliKisiAdres)).setText("Ankara");
        ((EditText) detay.findViewById(R.id.txt_M8_Olaylar_olayIlgiliKisiYasAraligi)).setText("30-40");
        // rol and cinsiyet are ordinals; the spinners are matched by the enum constants' text.
        sec(detay, R.id.spn_M8_Olaylar_IlgiliKisilerIlgiliTanikMagdur, Enums.M8_OlaylarIlgiliTanikMagdur.values()[rol].toString());
        sec(detay, R.id.spn_M8_Olaylar_IlgiliKisiler_Cinsiyet, Enums.Cinsiyet.values()[cinsiyet].toString());
        // The save returns to the person list, which is returned for the next step.
        detay.btn_IlgiliKisilerKaydetClick(null);
        return ilerle(M8_Olaylar_IlgiliKisiler.class);
    }

    /** Adds a gallery picture through the base's photo menu, as the toolbar's photo icon does. */
    private static void fotografEkle(Activity ekran) throws Exception {
        shadowOf(ekran).clickMenuItem(R.id.menu_fotograf_ekle);
        androidx.appcompat.app.AlertDialog menu = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView secenekler = menu.getListView();
        // Item 1 of the photo menu is the gallery choice, which starts the picker activity taken
        // next.
        secenekler.performItemClick(secenekler, 1, 1);
        Intent galeri = shadowOf(ekran).getNextStartedActivity();
        File resim = new File(ekran.getCacheDir(), "resim.png");
        try (FileOutputStream cikis = new FileOutputStream(resim)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, cikis);
        }
        // A 4×4 PNG in the cache directory is returned as a file Uri, so the app reads a real
        // image from disk.
        shadowOf(ekran).receiveResult(galeri, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(resim)));
    }
}
