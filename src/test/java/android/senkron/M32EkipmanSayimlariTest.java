/*
 * Drives the equipment-count screens of tile 32 end to end under Robolectric, from the count list
 * through project choice, a new count, counting items by tag, barcode or hand, the item screen,
 * and finishing and sending. Each test logs in, moves between screens with ilerle for the next
 * screen of a given class, and uses bekle where loading finishes later. Results are read in three
 * places: the tags of list rows, the local stores through the surrogates' getList, and the
 * requests and rows the backend recorded. The current count and project live in static Project
 * fields, and Config.appID and Project.MobilParametreler are static too, so tests that change them
 * put them back.
 */
package android.senkron;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.senkron.app.Config;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.G_ProjelerSurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimDetaySurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimDurumSurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimNedeniSurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimSurrogate_V2;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.Utils.NetworkChangeReceiver;
import android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimAciklama;
import android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimDetay;
import android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimDetaylari;
import android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimProjeDetay;
import android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimlari;
import android.senkron.net.application.Moduller_Yeni;
import android.senkron.net.application.Projeler;
import android.senkron.net.application.R;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Equipment counts (tile 32) against the stand-in: list and sync, project pick, a new count, counting items,
 *  the item screen, finishing and sending; then the rules they rest on. */
public class M32EkipmanSayimlariTest extends SenkronTest {

    /**
     * Runs before every test, so every count screen can receive NFC tags and see a fix. Location
     * permission is granted and the GPS provider enabled before any screen opens.
     */
    @Before
    public void nfcVeKonumluTelefon() { // an NFC phone, location on and allowed
        ShadowNfcAdapter.setNfcHardwareExists(true);
        // The NFC feature is declared on the package manager as well as on the adapter shadow, so
        // either check the app makes finds NFC present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Opening tile 32 syncs the reference lists and counts. The test then filters by text and
     * sorts by project code, comparing row counts with the unfiltered list.
     */
    @Test
    public void sayimListesiEsitlenirAranirVeSiralanir() throws Exception {
        M32_EkipmanSayimlari ekran = sayimListesi();
        // The first sync stores 3 count states and 2 count reasons locally. These lists back the
        // state and reason spinners used in later tests.
        assertEquals(3, new M32_EkipmanSayimDurumSurrogate().getList(ekran).size());
        assertEquals(2, new M32_EkipmanSayimNedeniSurrogate().getList(ekran).size());
        List<M32_EkipmanSayimSurrogate_V2> sayimlar = satirlar(ekran, R.id.activity_M32_EkipmanSayimlari_List);
        assertTrue(sayimlar.size() >= 2 && sayimlar.get(sayimlar.size() - 1).getSayimID() == 2); // newest first, the oldest (15.10.2026) last

        ((EditText) ekran.findViewById(R.id.activity_M32_EkipmanSayimlari_Top_Filter_Text)).setText("DEPO");
        // The filter is applied after the text change, not inside setText, so the test waits until
        // every shown row belongs to P002.
        bekle(() -> sayimSatirlari(ekran, R.id.activity_M32_EkipmanSayimlari_List).stream().allMatch(s -> s.getProjeKodu().equals("P002")));
        // allMatch is true on an empty list, so this anyMatch makes sure the filtered list still
        // holds count 2.
        assertTrue(sayimSatirlari(ekran, R.id.activity_M32_EkipmanSayimlari_List).stream().anyMatch(s -> s.getSayimID() == 2));

        ((EditText) ekran.findViewById(R.id.activity_M32_EkipmanSayimlari_Top_Filter_Text)).setText("");
        // The filter is cleared first so the sort runs over all counts; the size check below
        // compares against the list read before filtering.
        shadowOf(ekran).clickMenuItem(R.id.menu_sirala);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // Proje koduna göre
        List<M32_EkipmanSayimSurrogate_V2> sirali = satirlar(ekran, R.id.activity_M32_EkipmanSayimlari_List);
        assertEquals(sayimlar.size(), sirali.size());
        assertEquals("P001", sirali.get(0).getProjeKodu());
        assertEquals("P002", sirali.get(sirali.size() - 1).getProjeKodu());
    }

    /**
     * Selects a project three ways from the Projeler screen: a row tap, an NFC tag and a barcode
     * of the project code. Each choice is followed to the project's count screen.
     */
    @Test
    public void projeDokunarakNfcIleVeBarkodlaSecilirSayimlariGorulur() throws Exception {
        M32_EkipmanSayimProjeDetay ekran = projeSayimlari(sayimListesi(), proje(1));
        // sonIstek gives the newest recorded request for that name; q2 carries the chosen project
        // id as text.
        assertEquals("1", sonIstek("Post_M32_GetProjeEkipmanSayimlari").get("q2").getAsString());
        assertEquals("P001", ((TextView) ekran.findViewById(R.id.activity_M32_EkipmanSayimProjeDetay_ProjeKodu_Text)).getText().toString());
        List<M32_EkipmanSayimSurrogate_V2> sayimlar = satirlar(ekran, R.id.activity_M32_EkipmanSayimProjeDetay_List);
        // allMatch alone would pass on an empty list, so anyMatch also requires count 1 to be
        // among project 1's rows.
        assertTrue(sayimlar.stream().allMatch(s -> s.getProjeID() == 1) && sayimlar.stream().anyMatch(s -> s.getSayimID() == 1));

        Projeler projeler = geri(ekran, Projeler.class);
        // After going back, Projeler must be the activity holding NFC foreground dispatch before a
        // tag is delivered to it.
        assertSame(projeler, shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(projeler)).getEnabledActivity());
        projeler.nfcOkundu("04AA0002");
        ekran = ilerle(M32_EkipmanSayimProjeDetay.class);
        // ekran is reassigned below, so a final copy is needed for the lambdas that wait on and
        // read this screen.
        M32_EkipmanSayimProjeDetay p2 = ekran;
        bekle(() -> liste(p2, R.id.activity_M32_EkipmanSayimProjeDetay_List).getAdapter() != null);
        assertTrue(sayimSatirlari(p2, R.id.activity_M32_EkipmanSayimProjeDetay_List).stream().allMatch(s -> s.getProjeID() == 2));

        projeler = geri(ekran, Projeler.class);
        barkodOkut(projeler, "P001");
        ekran = ilerle(M32_EkipmanSayimProjeDetay.class);
        // Scanning the text P001 chooses project 1, and the choice is stored in the static
        // Project.islemYapilanProje.
        assertEquals(1, ((G_ProjelerSurrogate) Project.islemYapilanProje).getProjeID());
    }

    /**
     * A new count of project 1 is created on the server, then its items are fetched. It is stored
     * locally as not finished, and its three items start uncounted.
     */
    @Test
    public void yeniSayimProjeninEkipmanlariylaBaslar() throws Exception {
        M32_EkipmanSayimProjeDetay projeDetay = projeSayimlari(sayimListesi(), proje(1));
        M32_EkipmanSayimDetaylari ekran = yeniSayim(projeDetay);
        assertEquals("1", sonIstek("Post_M32_SetYeniEkipmanSayimi").get("q2").getAsString());
        M32_EkipmanSayimSurrogate_V2 sayim = (M32_EkipmanSayimSurrogate_V2) Project.islemYapilanEkipmanSayimi;
        // The detail request must name the id of the count that Yeni sayım just made, read from
        // Project.islemYapilanEkipmanSayimi.
        assertEquals(String.valueOf(sayim.getSayimID()), sonIstek("Post_M32_GetEkipmanSayimDetaylari").get("q2").getAsString());
        assertTrue(new M32_EkipmanSayimSurrogate_V2().getList(1, ekran).stream().anyMatch(s -> s.getSayimID() == sayim.getSayimID() && !s.isTamamlandi()));
        List<M32_EkipmanSayimDetaySurrogate> kalemler = satirlar(ekran, R.id.activity_M32_EkipmanSayimDetaylari_List);
        assertEquals("[EKP-101, EKP-102, EKP-103]", kodlar(kalemler));
        // Each item belongs to the new count, has a positive server detail id, and has DurumID 0,
        // the uncounted state.
        assertTrue(kalemler.stream().allMatch(k -> k.getSayimID() == sayim.getSayimID() && k.getSayimDetayID() > 0 && k.getDurumID() == 0));
        assertEquals("P001", ((TextView) ekran.findViewById(R.id.activity_M32_EkipmanSayimDetaylari_ProjeKodu_Text)).getText().toString());

        // Without a connection a new count cannot be made: the app goes back to the project's counts.
        projeDetay = geri(ekran, M32_EkipmanSayimProjeDetay.class);
        // The current network is kept so the finally block can restore it; otherwise every later
        // test in this run would start offline.
        ConnectivityManager cm = (ConnectivityManager) projeDetay.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ag = cm.getActiveNetworkInfo();
        try {
            shadowOf(cm).setActiveNetworkInfo(null);
            // The request count taken before the click must be unchanged after it, which shows no
            // create request was sent while offline.
            int istek = backend.requests("Post_M32_SetYeniEkipmanSayimi").size();
            projeDetay.btn_M32_EkipmanSayimProjeDetay_YeniSayim_Click(null);
            // The app passes through the item list screen and then returns to the project's
            // counts, so both screens are taken from the queue in this order.
            ilerle(M32_EkipmanSayimDetaylari.class);
            ilerle(M32_EkipmanSayimProjeDetay.class);
            assertEquals(istek, backend.requests("Post_M32_SetYeniEkipmanSayimi").size());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(ag);
            NetworkChangeReceiver.isOnline(projeDetay);
        }
    }

    /**
     * Counts EKP-101 by NFC with one fix, EKP-103 by barcode with a second fix, and opens EKP-102
     * by hand without saving. The stored method, state and location of each item are then checked.
     */
    @Test
    public void ekipmanEtiketleBarkodlaVeElleKonumuylaSayilir() throws Exception {
        M32_EkipmanSayimDetaylari ekran = yeniSayim(projeSayimlari(sayimListesi(), proje(1)));
        // Accuracy 8 is stored as a float and prints as 8.0 in the check below.
        konumVer(41.0083, 28.9785, 8);
        // The tag is written in lower case here and still opens the item screen, so the tag lookup
        // does not depend on case.
        ekran.nfcOkundu("04bb0101");
        M32_EkipmanSayimDetay detay = ilerle(M32_EkipmanSayimDetay.class);
        assertEquals("NFC", ((EditText) detay.findViewById(R.id.activity_M32_EkipmanSayimDetay_Detail_sayim_sekli_text)).getText().toString());
        // The existing comment says the state is Yerinde; that state is stored as DurumID 1 in the
        // check below.
        shadowOf(detay).clickMenuItem(R.id.menu_kaydet); // scanned: the state is Yerinde
        ekran = ilerle(M32_EkipmanSayimDetaylari.class);

        konumVer(41.0090, 28.9790, 5);
        barkodOkut(ekran, "04BB0103");
        shadowOf(ilerle(M32_EkipmanSayimDetay.class)).clickMenuItem(R.id.menu_kaydet);
        ekran = ilerle(M32_EkipmanSayimDetaylari.class);

        kaleme(ekran, "EKP-102");
        // The hand-opened item is left with back rather than saved. It still keeps Manuel, DurumID
        // 0 and the second fix.
        ekran = geri(ilerle(M32_EkipmanSayimDetay.class), M32_EkipmanSayimDetaylari.class);

        List<M32_EkipmanSayimDetaySurrogate> kalemler = kalemler(ekran);
        // kalemler sorts by equipment code, so the three entries are EKP-101, EKP-102 and EKP-103.
        // Doubles print without trailing zeros, so 41.0090 shows as 41.009.
        assertEquals("[NFC 1 41.0083 28.9785 8.0, Manuel 0 41.009 28.979 5.0, Barkod 1 41.009 28.979 5.0]", kalemler.stream()
                .map(k -> k.getSayimSekli() + " " + k.getDurumID() + " " + k.getEnlem() + " " + k.getBoylam() + " " + k.getDogruluk()).toList().toString());
        // Every item has a count time and none is marked sent, including the one only opened,
        // since nothing has been sent yet.
        assertTrue(kalemler.stream().allMatch(k -> k.getSayimSaati() != null && !k.isSended()));
    }

    /**
     * Sets state, reason, note and a gallery photo on EKP-102 by hand, saves, and reads the stored
     * item and its file back.
     */
    @Test
    public void ekipmaninDurumuNedeniNotuVeFotografiKaydedilir() throws Exception {
        M32_EkipmanSayimDetaylari ekran = yeniSayim(projeSayimlari(sayimListesi(), proje(1)));
        kaleme(ekran, "EKP-102");
        M32_EkipmanSayimDetay detay = ilerle(M32_EkipmanSayimDetay.class);
        sec(detay, R.id.activity_M32_EkipmanSayimDetay_Detail_durum_spinner, "Arızalı");
        sec(detay, R.id.activity_M32_EkipmanSayimDetay_Detail_neden_spinner, "Etiket okunmuyor");
        ((EditText) detay.findViewById(R.id.activity_M32_EkipmanSayimDetay_Detail_acikalama_text)).setText("Kapak kırık");
        fotografEkle(detay);
        shadowOf(detay).clickMenuItem(R.id.menu_kaydet);
        ekran = ilerle(M32_EkipmanSayimDetaylari.class);

        // Index 1 is EKP-102 because kalemler sorts by code; Arızalı is stored with DurumID 2 and
        // the reason with id 1.
        M32_EkipmanSayimDetaySurrogate k = kalemler(ekran).get(1);
        assertEquals("EKP-102 2 Arızalı 1 Etiket okunmuyor Kapak kırık false", k.getEkipmanKodu() + " " + k.getDurumID() + " " + k.getEkipmanSayimDurumu() + " "
                + k.getEkipmanSayimNedenID() + " " + k.getEkipmanSayimNedeni() + " " + k.getAciklama() + " " + k.isSended());
        // The photo is found by the item's server detail id, its local id and the table name
        // MD_EkipmanSayimDetaylari, and exactly one is stored.
        assertEquals(1, new G_DosyaSurrogate().getList(k.getSayimDetayID(), k.getLocalID(), "MD_EkipmanSayimDetaylari", ekran).size());
    }

    @Test
    public void sayimBitirilirNotuEklenirVeGonderilir() throws Exception {
        // Config.appID is static and read by the send flow, so it is saved here and restored in
        // finally for the next tests.
        int appID = Config.appID;
        try {
            // appID 1: Gönder sends the finished count at once and goes back to the project's counts.
            M32_EkipmanSayimDetaylari ekran = sayilmisYeniSayim(projeSayimlari(sayimListesi(), proje(2)));
            // The id is read while this count is still the current one.
            int sayimID = ((M32_EkipmanSayimSurrogate_V2) Project.islemYapilanEkipmanSayimi).getSayimID();
            ekran.btn_M32_EkipmanSayimDetaylari_Gonder_Click(null);
            M32_EkipmanSayimProjeDetay projeDetay = ilerle(M32_EkipmanSayimProjeDetay.class);
            // gonderilen returns the last row sent with that SayimID, so a later resend of the
            // same count would be the one checked.
            assertTrue(gonderilen("Post_M32_SetEkipmanSayimlari", "SayimID", sayimID).get("Tamamlandi").getAsBoolean());
            // Both items of project 2 go to the server with DurumID 1, the state a scanned item
            // gets.
            assertEquals(2, backend.rows("Post_M32_SetEkipmanSayimDetaylari").stream().filter(r -> r.get("SayimID").getAsInt() == sayimID && r.get("DurumID").getAsInt() == 1).count());
            assertTrue(new M32_EkipmanSayimSurrogate_V2().getList(2, projeDetay).stream().anyMatch(s -> s.getSayimID() == sayimID && s.isTamamlandi() && s.isSended()));
            // EKP-201 is the item photographed in sayilmisYeniSayim; its server detail id is the
            // MasterID the uploaded file must carry.
            int forklift = backend.rows("Post_M32_SetEkipmanSayimDetaylari").stream().filter(r -> r.get("SayimID").getAsInt() == sayimID
                    && r.get("EkipmanKodu").getAsString().equals("EKP-201")).findFirst().orElseThrow().get("SayimDetayID").getAsInt();
            JsonObject fotograf = gonderilen("Post_M32_SetEkipmanSayimDetayDosyalari", "MasterID", forklift);
            assertTrue(fotograf.get("Tablo").getAsString().equals("MD_EkipmanSayimDetaylari") && !fotograf.get("DosyaBase64").getAsString().isEmpty());
            // After the upload the local file row of that item is marked sent.
            assertTrue(new G_DosyaSurrogate().getList(forklift, "MD_EkipmanSayimDetaylari", projeDetay).get(0).isSended());

            // Another appID: the count's note screen comes first; the note goes with the next sync.
            Config.appID = 2;
            // projeDetay is the screen the first send returned to, so the second count is made on
            // project 2 as well.
            ekran = sayilmisYeniSayim(projeDetay);
            int sayimID2 = ((M32_EkipmanSayimSurrogate_V2) Project.islemYapilanEkipmanSayimi).getSayimID();
            ekran.btn_M32_EkipmanSayimDetaylari_Gonder_Click(null);
            M32_EkipmanSayimAciklama not = ilerle(M32_EkipmanSayimAciklama.class);
            ((EditText) not.findViewById(R.id.activity_m16_gorev_adimi_aciklama_yeni_aciklama_text)).setText("Forklift bakımda");
            // Saving the note returns to the project's counts without sending anything, as the
            // next check shows.
            shadowOf(not).clickMenuItem(R.id.menu_kaydet);
            projeDetay = ilerle(M32_EkipmanSayimProjeDetay.class);
            assertTrue(backend.rows("Post_M32_SetEkipmanSayimlari").stream().noneMatch(r -> r.get("SayimID").getAsInt() == sayimID2));

            // Back three times: project counts to Projeler, then the count list, then the module
            // list. Reopening tile 32 runs the first-open sync that sends the waiting count.
            Moduller_Yeni moduller = geri(geri(geri(projeDetay, Projeler.class), M32_EkipmanSayimlari.class), Moduller_Yeni.class);
            etiketeTikla(moduller, "32");
            M32_EkipmanSayimlari liste = ilerle(M32_EkipmanSayimlari.class);
            // The count list gets its adapter only after the sync, so this wait is what makes the
            // rows below present.
            bekle(() -> liste(liste, R.id.activity_M32_EkipmanSayimlari_List).getAdapter() != null);
            JsonObject gonderilen = gonderilen("Post_M32_SetEkipmanSayimlari", "SayimID", sayimID2);
            assertEquals("Forklift bakımda true", gonderilen.get("Aciklama").getAsString() + " " + gonderilen.get("Tamamlandi").getAsBoolean());
            assertEquals(2, backend.rows("Post_M32_SetEkipmanSayimDetaylari").stream().filter(r -> r.get("SayimID").getAsInt() == sayimID2).count());
        } finally {
            Config.appID = appID;
        }
    }

    /**
     * Covers the rules around finishing and counting: no finish before any item has a state, a
     * tag-only parameter, and a reason for hand counts. It also checks the photo an item may
     * require and the order and colour of counted rows.
     */
    @Test
    public void sayilmisKalemElleSayimNedeniVeFotografKurallari() throws Exception {
        M32_EkipmanSayimDetaylari ekran = yeniSayim(projeSayimlari(sayimListesi(), proje(1)));
        M32_EkipmanSayimSurrogate_V2 sayim = (M32_EkipmanSayimSurrogate_V2) Project.islemYapilanEkipmanSayimi;
        // Only items with a state count as done: the count cannot be finished before.
        ekran.btn_M32_EkipmanSayimDetaylari_Gonder_Click(null);
        // The warning is shown as a dialog whose message view is compared with the string
        // resource.
        assertEquals(ekran.getString(R.string.m32_ekipman_sayim_detay_tamamlama_uyarisi), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(new M32_EkipmanSayimSurrogate_V2().getList(1, ekran).stream().anyMatch(s -> s.getSayimID() == sayim.getSayimID() && s.isTamamlandi()));

        // By hand only where the parameters allow it.
        Project.MobilParametreler.setProjeEkipmanSayimindaEtiketZorunlu(true);
        kaleme(ekran, "EKP-101");
        assertEquals(ekran.getString(R.string.sadece_ediket_okutarak_giris_yapilabilir), ShadowToast.getTextOfLatestToast());
        // No activity was started by the tap, so the item screen did not open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Project.MobilParametreler.setProjeEkipmanSayimindaEtiketZorunlu(false);

        // A tracked item counted by hand as Yerinde needs a reason.
        kaleme(ekran, "EKP-101");
        M32_EkipmanSayimDetay detay = ilerle(M32_EkipmanSayimDetay.class);
        sec(detay, R.id.activity_M32_EkipmanSayimDetay_Detail_durum_spinner, "Yerinde");
        shadowOf(detay).clickMenuItem(R.id.menu_kaydet);
        // Saving is refused with a toast and the item screen stays open, since isFinishing is
        // false.
        assertEquals(detay.getString(R.string.ManuelSayimNedeniSeciniz), ShadowToast.getTextOfLatestToast());
        assertFalse(detay.isFinishing());
        sec(detay, R.id.activity_M32_EkipmanSayimDetay_Detail_neden_spinner, "Etiket yok");
        shadowOf(detay).clickMenuItem(R.id.menu_kaydet);
        ekran = ilerle(M32_EkipmanSayimDetaylari.class);

        // An item that asks for a photo is saved only with one, also when it is scanned (its state is then fixed to Yerinde).
        ekran.nfcOkundu("04BB0102");
        detay = ilerle(M32_EkipmanSayimDetay.class);
        Spinner durum = detay.findViewById(R.id.activity_M32_EkipmanSayimDetay_Detail_durum_spinner);
        assertEquals("Yerinde " + false, durum.getSelectedItem() + " " + durum.isEnabled());
        shadowOf(detay).clickMenuItem(R.id.menu_kaydet);
        // Without a photo the save is refused even though the state is fixed, and the screen stays
        // open.
        assertEquals(detay.getString(R.string.fotografeklememecburiyetuyarisi), ShadowToast.getTextOfLatestToast());
        assertFalse(detay.isFinishing());
        fotografEkle(detay);
        shadowOf(detay).clickMenuItem(R.id.menu_kaydet);
        ekran = ilerle(M32_EkipmanSayimDetaylari.class);

        // Items still to count come first (red), counted ones after (green).
        List<M32_EkipmanSayimDetaySurrogate> sira = satirlar(ekran, R.id.activity_M32_EkipmanSayimDetaylari_List);
        // EKP-103, still uncounted, comes first; the counted EKP-101 and EKP-102 follow in code
        // order.
        assertEquals("[EKP-103, EKP-101, EKP-102]", kodlar(sira));
        // Row 0 is the uncounted item and row 2 a counted one, read from the status strip's
        // background colour.
        assertEquals(ekran.getColor(R.color.material_red_300), seritRengi(ekran, 0));
        assertEquals(ekran.getColor(R.color.material_green_300), seritRengi(ekran, 2));
    }

    /**
     * A tag belonging to an item outside the current count opens nothing. It only shows a
     * not-found toast.
     */
    @Test
    public void baskaSayimdakiEtiketOkutulursaEkipmanBulunamadiDenir() throws Exception {
        M32_EkipmanSayimDetaylari ekran = yeniSayim(projeSayimlari(sayimListesi(), proje(2)));
        ekran.nfcOkundu("04BB0101"); // an item of project 1
        assertEquals(ekran.getString(R.string.m32_ekipman_sayim_detay_bulunamadi), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // No item gained a count method or a state, so the scan changed nothing stored.
        assertTrue(kalemler(ekran).stream().allMatch(k -> k.getSayimSekli() == null && k.getDurumID() == 0));
    }

    // region Steps

    /** Tile 32: the count list after its first-open sync. */
    private M32_EkipmanSayimlari sayimListesi() throws Exception {
        // Logs in with the given user and password and taps the tile whose label is 32 on the
        // module list.
        etiketeTikla(modulListesineGiris("yonetici", "Sifre123"), "32");
        M32_EkipmanSayimlari ekran = ilerle(M32_EkipmanSayimlari.class);
        // The adapter is set only once the first sync has built the list, so its presence is the
        // signal to go on.
        bekle(() -> liste(ekran, R.id.activity_M32_EkipmanSayimlari_List).getAdapter() != null);
        return ekran;
    }

    /** [Proje seç] -> Projeler, where secim picks one -> that project's counts after their sync. */
    private M32_EkipmanSayimProjeDetay projeSayimlari(M32_EkipmanSayimlari sayimlar, java.util.function.Consumer<Projeler> secim) throws Exception {
        // The click handler is called directly with a null View, so the handler must not read its
        // argument.
        sayimlar.btn_M32_EkipmanSayimlari_ProjeSec_Click(null);
        Projeler projeler = ilerle(Projeler.class);
        // The list must have at least one row, since the chooser taps a row by its tag and
        // satiraTikla throws when none matches.
        bekle(() -> liste(projeler, R.id.activity_Projeler_List).getAdapter() != null && liste(projeler, R.id.activity_Projeler_List).getAdapter().getCount() > 0);
        secim.accept(projeler);
        M32_EkipmanSayimProjeDetay ekran = ilerle(M32_EkipmanSayimProjeDetay.class);
        bekle(() -> liste(ekran, R.id.activity_M32_EkipmanSayimProjeDetay_List).getAdapter() != null);
        return ekran;
    }

    private static java.util.function.Consumer<Projeler> proje(int projeID) {
        // Returns a chooser that taps the Projeler row whose tag is the project with this id.
        return p -> satiraTikla(p, R.id.activity_Projeler_List, o -> ((G_ProjelerSurrogate) o).getProjeID() == projeID);
    }

    /** [Yeni sayım] -> the new count's equipment list. */
    private M32_EkipmanSayimDetaylari yeniSayim(M32_EkipmanSayimProjeDetay projeDetay) throws Exception {
        // Counts the detail requests before the click. The wait then needs a newer request as well
        // as an adapter, so the list shown is the new count's and not an earlier one.
        int n = backend.requests("Post_M32_GetEkipmanSayimDetaylari").size();
        projeDetay.btn_M32_EkipmanSayimProjeDetay_YeniSayim_Click(null);
        M32_EkipmanSayimDetaylari ekran = ilerle(M32_EkipmanSayimDetaylari.class);
        bekle(() -> backend.requests("Post_M32_GetEkipmanSayimDetaylari").size() > n && liste(ekran, R.id.activity_M32_EkipmanSayimDetaylari_List).getAdapter() != null);
        return ekran;
    }

    /** A new count of project 2 with both its items scanned and saved, the first with a photo. */
    private M32_EkipmanSayimDetaylari sayilmisYeniSayim(M32_EkipmanSayimProjeDetay projeDetay) throws Exception {
        M32_EkipmanSayimDetaylari ekran = yeniSayim(projeDetay);
        // Both items of project 2 are scanned in turn and saved; only the first gets a photo. Each
        // save returns to the item list, so ekran is replaced each time.
        for (String etiket : new String[]{"04BB0201", "04BB0202"}) {
            ekran.nfcOkundu(etiket);
            M32_EkipmanSayimDetay detay = ilerle(M32_EkipmanSayimDetay.class);
            if (etiket.equals("04BB0201"))
                fotografEkle(detay);
            shadowOf(detay).clickMenuItem(R.id.menu_kaydet);
            ekran = ilerle(M32_EkipmanSayimDetaylari.class);
        }
        return ekran;
    }

    /** A tap on an item of the count (counting it by hand). */
    private static void kaleme(M32_EkipmanSayimDetaylari ekran, String ekipmanKodu) {
        // Taps the row whose tagged item has this equipment code; a missing code fails with satır
        // yok.
        satiraTikla(ekran, R.id.activity_M32_EkipmanSayimDetaylari_List, k -> ((M32_EkipmanSayimDetaySurrogate) k).getEkipmanKodu().equals(ekipmanKodu));
    }

    private static <T extends Activity> T geri(SenkronBaseActivity ekran, Class<T> onceki) throws Exception {
        // The back key goes through the activity's own onKeyDown so its back handling runs. The
        // screen expected next is then taken with ilerle.
        ekran.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return ilerle(onceki);
    }

    /** The toolbar's barcode button, and the scanner's answer. */
    private static void barkodOkut(SenkronBaseActivity ekran, String deger) {
        ekran.BarkodOku();
        // BarkodOku starts the scanner for a result; that intent is needed to route the answer
        // back.
        Intent tarayici = shadowOf(ekran).getNextStartedActivityForResult().intent;
        // A started-for-result activity is also queued as a started activity; taking it here keeps
        // later getNextStartedActivity checks, as in the rules tests, from seeing the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The scanned text travels in the SCAN_RESULT extra of an OK result.
        shadowOf(ekran).receiveResult(tarayici, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", deger));
    }

    /** The toolbar's photo button -> "from the gallery" -> a picked picture. */
    private static void fotografEkle(SenkronBaseActivity ekran) throws Exception {
        shadowOf(ekran).clickMenuItem(R.id.menu_fotograf_ekle);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent galeri = shadowOf(ekran).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The content Uri is registered on the resolver shadow with a real 8×8 PNG, so the app
        // reads actual image bytes and the uploaded base64 is not empty.
        Uri resim = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(ekran.getContentResolver()).registerInputStream(resim, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(ekran).receiveResult(galeri, Activity.RESULT_OK, new Intent().setData(resim));
    }

    /**
     * Selects the last row whose text matches. If none matches the selection is left as it was,
     * and the assert then fails unless that row already showed the text.
     */
    private static void sec(Activity ekran, int spinnerId, String metin) {
        Spinner s = ekran.findViewById(spinnerId);
        for (int i = 0; i < s.getCount(); i++)
            if (s.getItemAtPosition(i).toString().equals(metin))
                s.setSelection(i);
        assertEquals(metin, s.getSelectedItem().toString());
    }

    // endregion

    // region Reading the screen and the stores

    private static ListView liste(Activity ekran, int id) {
        return ekran.findViewById(id);
    }

    /** The objects the list's rows carry as their tag, in the order shown. */
    @SuppressWarnings("unchecked")
    private static <T> List<T> satirlar(Activity ekran, int listeId) {
        // Builds each row afresh with getView(i, null, l) and reads the tag of its first tagged,
        // clickable view. The list follows the adapter order, which is the order shown.
        ListView l = liste(ekran, listeId);
        List<T> nesneler = new ArrayList<>();
        for (int i = 0; i < l.getAdapter().getCount(); i++)
            nesneler.add((T) etiketli(l.getAdapter().getView(i, null, l)).getTag());
        return nesneler;
    }

    private static List<M32_EkipmanSayimSurrogate_V2> sayimSatirlari(Activity ekran, int listeId) {
        return satirlar(ekran, listeId);
    }

    /**
     * Walks rows in adapter order and clicks the first whose tag passes the test. A fresh row view
     * is made for each check.
     */
    private static void satiraTikla(Activity ekran, int listeId, Predicate<Object> hangisi) {
        ListAdapter a = liste(ekran, listeId).getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View satir = etiketli(a.getView(i, null, liste(ekran, listeId)));
            if (hangisi.test(satir.getTag())) {
                satir.performClick();
                return;
            }
        }
        throw new AssertionError("satır yok");
    }

    private static View etiketli(View v) {
        // Depth-first: a view qualifies only if it has both a tag and a click listener, so rows
        // whose root is a plain container are searched through their children.
        if (v.getTag() != null && v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View bulunan = etiketli(((ViewGroup) v).getChildAt(i));
            if (bulunan != null) return bulunan;
        }
        // Null means no such view; callers then fail when they read its tag.
        return null;
    }

    private static int seritRengi(Activity ekran, int satir) {
        ListView l = liste(ekran, R.id.activity_M32_EkipmanSayimDetaylari_List);
        // The strip's background must be a ColorDrawable for its colour to be read; red and green
        // mark uncounted and counted rows.
        return ((ColorDrawable) l.getAdapter().getView(satir, null, l).findViewById(R.id.list_item_row_m32_ekipman_sayim_detay_status_color).getBackground()).getColor();
    }

    /** The current count's items as stored, in equipment code order. */
    private static List<M32_EkipmanSayimDetaySurrogate> kalemler(SenkronBaseActivity ekran) {
        // Reads the items of the current count from the local store, not the screen, and sorts by
        // code as strings, so EKP-101 comes before EKP-102.
        List<M32_EkipmanSayimDetaySurrogate> l = new M32_EkipmanSayimDetaySurrogate().getList(((M32_EkipmanSayimSurrogate_V2) Project.islemYapilanEkipmanSayimi).getSayimID(), ekran);
        l.sort((a, b) -> a.getEkipmanKodu().compareTo(b.getEkipmanKodu()));
        return l;
    }

    private static String kodlar(List<M32_EkipmanSayimDetaySurrogate> l) {
        return l.stream().map(M32_EkipmanSayimDetaySurrogate::getEkipmanKodu).toList().toString();
    }

    private static JsonObject sonIstek(String ad) {
        List<JsonObject> l = backend.requests(ad);
        // Fails with an index error if no request of that name was recorded.
        return l.get(l.size() - 1);
    }

    private static JsonObject gonderilen(String ad, String alan, int deger) {
        // reduce((a, b) -> b) keeps the last matching row, and orElseThrow fails the test when
        // none was sent.
        return backend.rows(ad).stream().filter(r -> r.get(alan).getAsInt() == deger).reduce((a, b) -> b).orElseThrow();
    }

    // endregion
}
