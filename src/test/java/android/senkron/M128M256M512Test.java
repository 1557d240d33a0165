/*
 * Robolectric tests that drive three screens opened from the module list: material lookup by
 * barcode and NFC with its files opened as a picture or a PDF, the month's project timesheets
 * filtered by text, NFC and barcode, and project locations saved from a GPS fix, sent to the
 * backend and shown on a map. The helpers at the end simulate scanner answers, multi-finger
 * touches and the back key. They read list rows by binding a fresh view holder for each position
 * and joining the visible texts. Most tests count backend requests before an action and compare
 * afterwards, so they check only what that action added. m512Ac grants location permissions and
 * zeroes the static Project position, so location tests begin with no fix until konumVer supplies
 * one.
 */
package android.senkron;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.location.LocationManager;
import android.os.Looper;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.G_ProjelerSurrogate;
import android.senkron.business.M128_Malzemeler_Models.M128_MalzemeSurrogate;
import android.senkron.business.M256_Puantaj_Models.M256_GunlukPuantajDurumlariSurrogate;
import android.senkron.business.M256_Puantaj_Models.M256_TatillerSurrogate;
import android.senkron.net.application.M128_MALZEMELER.M128_Malzeme;
import android.senkron.net.application.M256_PUANTAJ.M256_ProjePuantajlari;
import android.senkron.net.application.M512_PROJE_KONUMLARI.M512_ProjeKonumlari;
import android.senkron.net.application.R;
import android.senkron.net.application.TouchImageView;
import android.senkron.net.application.Moduller_Yeni;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Materials (M128), project timesheets (M256) and project locations (M512), joined from the module list. */
public class M128M256M512Test extends SenkronTest {

    @Test
    public void m128_malzemeBarkodVeNfcIleBulunurDosyalariAcilir() throws Exception {
        M128_Malzeme ekran = kriko();
        goster(ekran);
        // The four fields are joined with single spaces, so an empty field would show up as a
        // double space and fail the match.
        assertEquals("MLZ-1001 Hidrolik Kriko 3 Ton Demirbaş Atölye Ekipmanları", yazi(ekran, R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_MalzemeKodu_Text)
                + " " + yazi(ekran, R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_MalzemeAdi_Text) + " " + yazi(ekran, R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_MalzemeTuru_Text)
                + " " + yazi(ekran, R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_MalzemeGrubu_Text));
        // The surrogate list read through the screen's context must hold the found material, id
        // 1001, first.
        assertEquals(1001, new M128_MalzemeSurrogate().getList(ekran).get(0).getMalzemeID());

        // Counted before the two clicks, so the later assertion demands exactly one file request
        // per file, whatever earlier steps requested.
        int dosyaIstegi = backend.requests("Post_GetDosya").size();
        dosyaSatiri(ekran, 0).performClick(); // kriko_fotograf.png: fetched, then shown in the picture viewer
        // The picture dialog is found by its fragment tag, not by any view on the screen.
        bekle(() -> ekran.getFragmentManager().findFragmentByTag("ViewPictureDialogFragment") != null);
        dosyaSatiri(ekran, 1).performClick(); // kriko_kullanim_kilavuzu.pdf: fetched, then handed to a PDF viewer
        bekle(() -> shadowOf(ekran).peekNextStartedActivity() != null);
        // The started intent carries the viewing intent in its EXTRA_INTENT extra, so the MIME
        // type is read from that inner intent.
        Intent pdf = shadowOf(ekran).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", pdf.getType());
        // The fetched bytes are written to SenkronDosya.pdf in the app's files directory; "%PDF"
        // is the header that PDF files begin with.
        assertTrue(new String(Files.readAllBytes(new File(ekran.getFilesDir(), "SenkronDosya.pdf").toPath())).startsWith("%PDF"));
        assertEquals(dosyaIstegi + 2, backend.requests("Post_GetDosya").size());

        // The screen must be registered as an NFC listener; the test then calls nfcOkundu directly
        // instead of delivering a tag.
        assertTrue(Project.nfcDinleyenAktiviteler.contains(M128_Malzeme.class));
        // Material 1002 has one file, so both the code and the file counter must change before the
        // condition holds.
        ekran.nfcOkundu("1002");
        bekle(() -> yazi(ekran, R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_MalzemeKodu_Text).equals("MLZ-1002")
                && yazi(ekran, R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_Dosya_Caption_Counter).equals("1"));
        // Still one stored material after the second lookup: a new lookup replaces the stored one
        // rather than adding to it.
        assertEquals(1, new M128_MalzemeSurrogate().getList(ekran).size());
    }

    /** Two fingers moving apart on the photo dialog's picture make it larger. */
    @Test
    public void m128_fotografIkiParmaklaBuyutulur() throws Exception {
        M128_Malzeme ekran = kriko();
        dosyaSatiri(ekran, 0).performClick();
        bekle(() -> ekran.getFragmentManager().findFragmentByTag("ViewPictureDialogFragment") != null);
        TouchImageView resim = ((DialogFragment) ekran.getFragmentManager().findFragmentByTag("ViewPictureDialogFragment")).getDialog().findViewById(R.id.img_ViewPictureDialogFragment);
        // The scale is read before the gesture, so the test demands only growth, not a particular
        // factor.
        float once = olcek(resim);
        // Index 1 shifted into the action's pointer-index bits marks the second finger for
        // POINTER_DOWN and POINTER_UP; with a shift of 8 this is 0x100.
        int ikinci = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        resim.dispatchTouchEvent(dokunus(MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger lands at (300,300) while the first stays at (100,100), about 283 px
        // apart.
        resim.dispatchTouchEvent(dokunus(MotionEvent.ACTION_POINTER_DOWN | ikinci, 100, 100, 300, 300));
        // Each move pushes both fingers 50 px outward on each axis; at d = 150 they sit at
        // (-50,-50) and (450,450), about 707 px apart, 2.5 times the start.
        for (int d = 50; d <= 150; d += 50)
            resim.dispatchTouchEvent(dokunus(MotionEvent.ACTION_MOVE, 100 - d, 100 - d, 300 + d, 300 + d));
        // The second finger lifts where the last move left it, then the first finger lifts.
        resim.dispatchTouchEvent(dokunus(MotionEvent.ACTION_POINTER_UP | ikinci, -50, -50, 450, 450));
        resim.dispatchTouchEvent(dokunus(MotionEvent.ACTION_UP, -50, -50));
        assertTrue(once + " -> " + olcek(resim), olcek(resim) > once);
    }

    /**
     * Matrix.getValues fills nine entries in row-major order; MSCALE_X is the horizontal scale
     * factor.
     */
    private static float olcek(TouchImageView resim) {
        float[] degerler = new float[9];
        resim.getImageMatrix().getValues(degerler);
        return degerler[Matrix.MSCALE_X];
    }

    /**
     * A static event clock shared by every dokunus call, so event times keep rising across the
     * whole gesture.
     */
    private static long dokunusZamani;

    /** A touch of one or two fingers at the given x, y pairs. */
    private static MotionEvent dokunus(int eylem, float... xy) {
        // xy holds x, y pairs, so the finger count is half its length; four values give two
        // fingers, and an odd trailing value is dropped by integer division.
        MotionEvent.PointerProperties[] parmaklar = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] yerler = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < parmaklar.length; i++) {
            parmaklar[i] = new MotionEvent.PointerProperties();
            // The ids 0 and 1 match the pointer indices that the index bits in eylem refer to.
            parmaklar[i].id = i;
            parmaklar[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            yerler[i] = new MotionEvent.PointerCoords();
            yerler[i].x = xy[2 * i];
            yerler[i].y = xy[2 * i + 1];
        }
        // Each event is stamped 20 ms after the previous one.
        dokunusZamani += 20;
        // Down time 0, then metaState 0, buttonState 0, x and y precision 1, deviceId 0, edgeFlags
        // 0, source 0 and flags 0.
        return MotionEvent.obtain(0, dokunusZamani, eylem, parmaklar.length, parmaklar, yerler, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A screen that listens for location asks for the permissions that its listener checks. */
    @Test
    public void m512_konumIzniIstenir() throws Exception {
        // modulAc scrolls first because tile 512 sits near the end of the list.
        modulAc(modulListesineGiris("yonetici", "Sifre123"), "512");
        // containsAll lets the request include other permissions, as long as both location
        // permissions are among them.
        ShadowActivity.PermissionsRequest istek = shadowOf(ilerle(M512_ProjeKonumlari.class)).getLastRequestedPermission();
        assertTrue(Arrays.asList(istek.requestedPermissions).containsAll(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)));
    }

    @Test
    public void m256_ayinProjePuantajlariTatilVeDurumlarlaGelirSuzulur() throws Exception {
        // Saved so the reopened screen can later be shown to fetch holidays again.
        int tatilIstegi = backend.requests("Get_M256_GetTatiller").size();
        etiketeTikla(modulListesineGiris("yonetici", "Sifre123"), "256");
        M256_ProjePuantajlari ekran = ilerle(M256_ProjePuantajlari.class);
        RecyclerView liste = ekran.findViewById(R.id.activity_m256_projepuantajlari_List);
        // Three rows, three holidays and four daily status records must all be present before any
        // row text is checked.
        bekle(() -> satirlar(liste).size() == 3 && new M256_TatillerSurrogate().getList(ekran).size() == 3
                && new M256_GunlukPuantajDurumlariSurrogate().getList(ekran).size() == 4);
        goster(ekran);
        // contains leaves row order free; the numbers and percentage are part of each row's joined
        // text.
        assertTrue(satirlar(liste).contains("P001 Merkez Bina Lobi Giriş yapılıyor Zamanında 12 %45"));
        assertTrue(satirlar(liste).contains("P002 Depo Yükleme Alanı Onaylandı Zamanında 4 %100"));

        ((EditText) ekran.findViewById(R.id.activity_m256_projepuantajlari_top_filter_text)).setText("P003");
        // The filter handler is called directly with a null view; text P003 must leave one row.
        ekran.btn_M256_ProjePuantajlari_Filter_Click(null);
        assertEquals(1, satirlar(liste).size());
        // The NFC value replaces the text filter, and the first row must then begin with P002.
        ekran.nfcOkundu("04AA0002");
        assertTrue(satirlar(liste).get(0).startsWith("P002"));
        // A null button makes barkodOkundu use the toolbar's barcode action.
        barkodOkundu(ekran, null, "P001");
        assertEquals(1, satirlar(liste).size());
        assertTrue(satirlar(liste).get(0).startsWith("P001"));

        int istek = backend.requests("Post_M256_GetProjePuantajlari").size(); // opened again: the month is fetched afresh, not added twice
        // The back key returns to the module list, where tile 256 is tapped again.
        etiketeTikla(geriDon(ekran), "256");
        M256_ProjePuantajlari yeniden = ilerle(M256_ProjePuantajlari.class);
        // More than one holiday request since the count was taken means the reopened screen
        // fetched holidays again.
        bekle(() -> backend.requests("Get_M256_GetTatiller").size() > tatilIstegi + 1);
        // Exactly one more timesheet request and still three rows: the month is loaded afresh
        // instead of being appended.
        assertEquals(istek + 1, backend.requests("Post_M256_GetProjePuantajlari").size());
        assertEquals(3, satirlar(yeniden.findViewById(R.id.activity_m256_projepuantajlari_List)).size());
    }

    @Test
    public void m512_gpsKonumuProjeyeKaydedilirGonderilirHaritadaGosterilir() throws Exception {
        M512_ProjeKonumlari ekran = m512Ac();
        RecyclerView liste = ekran.findViewById(R.id.activity_m512_projekonumlari_List);
        // Read before any change, so p1's stored coordinates serve as the baseline for the
        // expected values below.
        G_ProjelerSurrogate p1 = proje(ekran, "P001");
        // backend.rows lists sent project rows, so the first row sent by this test is found at
        // this index.
        int gonderilen = backend.rows("Post_SetProjeler").size();
        ((EditText) ekran.findViewById(R.id.activity_m512_projekonumlari_top_filter_text)).setText("depo");
        // The text "depo" must leave exactly one row.
        ekran.btn_M512_ProjeKonumlari_Filter_Click(null);
        assertEquals(1, satirlar(liste).size());
        // NFC tag 04AA0001 replaces the text filter and puts P001 first.
        ekran.nfcOkundu("04AA0001");
        assertTrue(satirlar(liste).get(0).startsWith("P001"));
        barkodOkundu(ekran, null, "P002");
        assertTrue(satirlar(liste).get(0).startsWith("P002"));
        // P001 is left in row 0, so the row buttons clicked below act on it.
        barkodOkundu(ekran, null, "P001");

        konumVer(p1.getEnlem() + 0.01, p1.getBoylam(), 12); // about 1.1 km north: ask, "Evet" moves it
        satirdakiDugme(liste, 0, R.id.list_item_row_m512_projekonumlari_location_setlocation_button).performClick();
        // The question dialog is recognised by its title string.
        AlertDialog soru = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ekran.getString(R.string.proje_konumunu_degistir), shadowOf(soru).getTitle().toString());
        // Item 0 accepts the move and starts the send.
        shadowOf(soru).clickOnItem(0);
        bekle(() -> backend.rows("Post_SetProjeler").size() > gonderilen);
        // The row at the old count is the first one this click sent.
        JsonObject giden = backend.rows("Post_SetProjeler").get(gonderilen);
        assertEquals(p1.getProjeID(), giden.get("ProjeID").getAsInt());
        assertEquals(p1.getEnlem() + 0.01, giden.get("Enlem").getAsDouble(), 1e-9);
        // The stored project is marked sent only once the send has completed.
        bekle(() -> proje(ekran, "P001").isSended());
        assertEquals(p1.getEnlem() + 0.01, proje(ekran, "P001").getEnlem(), 1e-9);
        // Still two projects: the save updated P001 instead of adding a row.
        assertEquals(2, new G_ProjelerSurrogate().getList(ekran).size());

        satirdakiDugme(liste, 0, R.id.list_item_row_m512_projekonumlari_location_showonthemap_button).performClick();
        Intent harita = shadowOf(ekran).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, harita.getAction());
        // The URL is built from latitude and longitude joined by a comma with Java's
        // double-to-string; only the prefix is compared, so more path or parameters may follow.
        assertTrue(harita.getDataString().startsWith("https://www.google.com/maps/place/" + (p1.getEnlem() + 0.01) + "," + p1.getBoylam()));
    }

    /** The 200 m rule, which locations count as unsent, and the PDF-or-image choice. */
    @Test
    public void kurallar_200MetreGonderilmemisKonumPdfYaDaResim() throws Exception {
        M512_ProjeKonumlari ekran = m512Ac();
        RecyclerView liste = ekran.findViewById(R.id.activity_m512_projekonumlari_List);
        barkodOkundu(ekran, null, "P001");
        G_ProjelerSurrogate p1 = proje(ekran, "P001");
        int istek = backend.requests("Post_SetProjeler").size();
        // 0.001 degrees of latitude is about 111 m, inside the 200 m limit.
        konumVer(p1.getEnlem() + 0.001, p1.getBoylam(), 12); // about 110 m: kept, only a toast
        satirdakiDugme(liste, 0, R.id.list_item_row_m512_projekonumlari_location_setlocation_button).performClick();
        // The toast is the only effect: the location is unchanged and the project stays marked
        // sent.
        assertEquals(ekran.getString(R.string.konum_200_mt_icinde), ShadowToast.getTextOfLatestToast());
        assertEquals(p1.getEnlem(), proje(ekran, "P001").getEnlem(), 1e-9);
        assertTrue(proje(ekran, "P001").isSended());

        G_ProjelerSurrogate p2 = proje(ekran, "P002"); // no stored location: saved without asking
        // Zero latitude, longitude and accuracy make P002 a project with no stored location.
        p2.setEnlem(0);
        p2.setBoylam(0);
        p2.setDogruluk(0);
        p2.Save(ekran);
        barkodOkundu(ekran, null, "P002");
        // Reset so a dialog from earlier in the test can't be taken for a new one.
        ShadowAlertDialog.reset();
        satirdakiDugme(liste, 0, R.id.list_item_row_m512_projekonumlari_location_setlocation_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog(); // only the sending progress, no question
        // Passes when there is no dialog at all or when its title is not the move question.
        assertTrue(dialog == null || !ekran.getString(R.string.proje_konumunu_degistir).equals(String.valueOf(shadowOf(dialog).getTitle())));
        bekle(() -> backend.requests("Post_SetProjeler").size() > istek && proje(ekran, "P002").isSended());
        // P002 takes the fix given above for P001, because konumVer's position is still current.
        assertEquals(p1.getEnlem() + 0.001, proje(ekran, "P002").getEnlem(), 1e-9);

        // Unsent = Sended false and some location; a row without a location, or one already sent, stays home.
        G_ProjelerSurrogate bos = proje(ekran, "P001");
        // P001 is unsent but has no location, so the reopened screen must not send it.
        bos.setSended(false);
        bos.setEnlem(0);
        bos.setBoylam(0);
        bos.setDogruluk(0);
        bos.Save(ekran);
        G_ProjelerSurrogate yeni = proje(ekran, "P002");
        // P002 is unsent and moved 0.005 degrees, so it is the one that must go out.
        yeni.setSended(false);
        yeni.setEnlem(yeni.getEnlem() + 0.005);
        yeni.Save(ekran);
        modulAc(geriDon(ekran), "512"); // reopened from the module list: pending locations go first
        M512_ProjeKonumlari yeniden = ilerle(M512_ProjeKonumlari.class);
        // Index istek + 1 skips P002's earlier send, so this is the request made on reopening.
        bekle(() -> backend.requests("Post_SetProjeler").size() > istek + 1);
        List<String> gidenKodlar = new ArrayList<>();
        // Project codes are collected from the body's projeler.Projeler array.
        backend.requests("Post_SetProjeler").get(istek + 1).getAsJsonObject("projeler").getAsJsonArray("Projeler")
                .forEach(p -> gidenKodlar.add(p.getAsJsonObject().get("ProjeKodu").getAsString()));
        // Only P002 goes out; P001, having no location, is left out.
        assertEquals(List.of("P002"), gidenKodlar);
        bekle(() -> proje(yeniden, "P002").isSended());

        // The name picks the viewer (".pdf" = PDF viewer, else pictures); content kept from the first open needs no second call.
        etiketeTikla(geriDon(yeniden), "128");
        M128_Malzeme malzeme = ilerle(M128_Malzeme.class);
        barkodOkundu(malzeme, malzeme.findViewById(R.id.activity_M128_Malzeme_Top_Filter_Text), "1001");
        // The counter "2" confirms both files are listed before any is clicked.
        bekle(() -> yazi(malzeme, R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_Dosya_Caption_Counter).equals("2"));
        // This first open fetches the second file's content.
        dosyaSatiri(malzeme, 1).performClick();
        bekle(() -> shadowOf(malzeme).getNextStartedActivity() != null);
        // Counted after the first open; the two opens below must add no file requests.
        int dosyaIstegi = backend.requests("Post_GetDosya").size();
        // The test treats record 502 as the second listed file; non-empty base64 shows the first
        // open stored its content.
        G_DosyaSurrogate pdf = new G_DosyaSurrogate().createForID(502, malzeme);
        assertTrue(pdf.getDosyaBase64().length() > 0);
        // Only the stored name changes, to .png, so the next click must open the picture dialog
        // with the same content.
        pdf.setDosyaAdi("kilavuz.png");
        pdf.Save(malzeme);
        dosyaSatiri(malzeme, 1).performClick();
        bekle(() -> malzeme.getFragmentManager().findFragmentByTag("ViewPictureDialogFragment") != null);
        // Back to .pdf, so the next click goes to the PDF viewer again.
        pdf.setDosyaAdi("kilavuz.pdf");
        pdf.Save(malzeme);
        dosyaSatiri(malzeme, 1).performClick();
        assertEquals("application/pdf", ((Intent) shadowOf(malzeme).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // No new file requests: both later opens used the stored content.
        assertEquals(dosyaIstegi, backend.requests("Post_GetDosya").size());
    }

    /** Saving a location before the GPS has a fix only says so; nothing is stored or sent. */
    @Test
    public void hata_gpsKonumuYokkenKonumKaydedilmez() throws Exception {
        M512_ProjeKonumlari ekran = m512Ac();
        RecyclerView liste = ekran.findViewById(R.id.activity_m512_projekonumlari_List);
        // The first row's view tag is its project record, captured before the click.
        G_ProjelerSurrogate ilk = (G_ProjelerSurrogate) satir(liste, 0).itemView.getTag();
        int istek = backend.requests("Post_SetProjeler").size();
        // Project.Current* are zero from m512Ac and konumVer is not called, so there is no fix.
        satirdakiDugme(liste, 0, R.id.list_item_row_m512_projekonumlari_location_setlocation_button).performClick();
        assertEquals(ekran.getString(R.string.lokasyon_ariyor), ShadowToast.getTextOfLatestToast());
        assertEquals(ilk.getEnlem(), proje(ekran, ilk.getProjeKodu()).getEnlem(), 1e-9);
        assertTrue(proje(ekran, ilk.getProjeKodu()).isSended());
        // Equal counts mean nothing was sent.
        assertEquals(istek, backend.requests("Post_SetProjeler").size());
    }

    // ---------------------------------------------------------------------------------------------------------------

    /** Scrolls the module list to its end, where the last tiles are, and taps the tile. */
    private static void modulAc(Moduller_Yeni moduller, String modulID) {
        RecyclerView liste = moduller.findViewById(R.id.moduller_recycler_view);
        // Scrolls to the last adapter position so the final tiles are bound before the tap.
        liste.scrollToPosition(liste.getAdapter().getItemCount() - 1);
        // Idling the main looper lets the scroll and layout run before the tile is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        etiketeTikla(moduller, modulID);
    }

    /** Tile 128, material 1001 found by its barcode, with its two files listed. */
    private static M128_Malzeme kriko() throws Exception {
        etiketeTikla(modulListesineGiris("yonetici", "Sifre123"), "128");
        M128_Malzeme ekran = ilerle(M128_Malzeme.class);
        // The scan starts from the filter text field's own click, with value 1001.
        barkodOkundu(ekran, ekran.findViewById(R.id.activity_M128_Malzeme_Top_Filter_Text), "1001");
        bekle(() -> yazi(ekran, R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_Dosya_Caption_Counter).equals("2"));
        return ekran;
    }

    /** The back key, as a person leaves the screen, and the module list it returns to. */
    private static Moduller_Yeni geriDon(Activity ekran) throws Exception {
        // onKeyDown is called directly with a back-key down event; the module list reached after
        // it is returned.
        ekran.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return ilerle(Moduller_Yeni.class);
    }

    /** Logs in, lets the GPS listen (permission granted, provider on, no fix yet) and opens tile 512 with its loaded list. */
    private M512_ProjeKonumlari m512Ac() throws Exception {
        Context uygulama = RuntimeEnvironment.getApplication();
        // Granted on the application before the screen opens, so its permission check already
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The GPS provider is switched on so the screen can listen for it.
        shadowOf((LocationManager) uygulama.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The chained assignment zeroes all three static values. Being static, they would
        // otherwise carry a fix over from another test.
        Project.CurrentLatitude = Project.CurrentLongitude = Project.CurrentAccuracy = 0;
        modulAc(modulListesineGiris("yonetici", "Sifre123"), "512");
        M512_ProjeKonumlari ekran = ilerle(M512_ProjeKonumlari.class);
        RecyclerView liste = ekran.findViewById(R.id.activity_m512_projekonumlari_List);
        // The condition waits for both project rows to load.
        bekle(() -> satirlar(liste).size() == 2);
        goster(ekran);
        return ekran;
    }

    /** The scan started by the screen's own button (or, without one, the toolbar's barcode action), and the scanner's answer. */
    private static void barkodOkundu(Activity ekran, View dugme, String deger) {
        while (shadowOf(ekran).getNextStartedActivityForResult() != null) ; // screens started before
        if (dugme != null)
            dugme.performClick();
        else
            shadowOf(ekran).clickMenuItem(R.id.menu_barkod);
        // The scan must be the ZXing SCAN intent.
        ShadowActivity.IntentForResult istek = shadowOf(ekran).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", istek.intent.getAction());
        while (shadowOf(ekran).getNextStartedActivity() != null) ;
        // The answer is delivered as RESULT_OK with a SCAN_RESULT extra, matched to the original
        // scan intent.
        shadowOf(ekran).receiveResult(istek.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", deger));
    }

    /**
     * Linear search of the stored projects by code; returns null when no code matches, so callers
     * that dereference it fail on an absent code.
     */
    private static G_ProjelerSurrogate proje(SenkronBaseActivity ekran, String kod) {
        for (G_ProjelerSurrogate p : new G_ProjelerSurrogate().getList(ekran))
            if (kod.equals(p.getProjeKodu())) return p;
        return null;
    }

    /**
     * Assumes the view at id is a TextView; otherwise the cast throws.
     */
    private static String yazi(Activity ekran, int id) {
        return ((TextView) ekran.findViewById(id)).getText().toString();
    }

    private static View dosyaSatiri(M128_Malzeme ekran, int sira) {
        ListView liste = ekran.findViewById(R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_Dosya_List);
        // getView with no recycled view builds the row the adapter would show, so clicking it runs
        // whatever listener the adapter attached.
        return liste.getAdapter().getView(sira, null, liste);
    }

    /** The texts of the list's rows as the adapter binds them. */
    private static List<String> satirlar(RecyclerView liste) {
        List<String> satirlar = new ArrayList<>();
        // A null adapter gives an empty list instead of an exception, so conditions can be checked
        // before the adapter is set.
        for (int i = 0; liste.getAdapter() != null && i < liste.getAdapter().getItemCount(); i++)
            satirlar.add(yazilar(satir(liste, i).itemView).trim());
        return satirlar;
    }

    /**
     * Creates and binds a new holder on every call, apart from whatever is on screen, so two calls
     * return different views.
     */
    private static RecyclerView.ViewHolder satir(RecyclerView liste, int sira) {
        RecyclerView.Adapter adapter = liste.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(liste, adapter.getItemViewType(sira));
        adapter.bindViewHolder(h, sira);
        return h;
    }

    private static View satirdakiDugme(RecyclerView liste, int sira, int id) {
        return satir(liste, sira).itemView.findViewById(id);
    }

    private static String yazilar(View v) {
        // Hidden views (INVISIBLE or GONE) add nothing, and neither do their children.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Any TextView subclass, such as a Button, adds its text and a space and stops here;
        // satirlar trims the final space, so "P001", "Merkez Bina" gives "P001 Merkez Bina".
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder s = new StringBuilder();
        // A view that is not a ViewGroup fails the loop condition at once and adds an empty
        // string.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++)
            s.append(yazilar(((android.view.ViewGroup) v).getChildAt(i)));
        return s.toString();
    }
}
