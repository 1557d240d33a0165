/*
 * Robolectric tests that drive the M1 audit module screen by screen. Each run logs in, opens the
 * module and downloads definitions through the settings screen. It then creates audits, answers
 * criteria, attaches photos, picks staff, records a location, and saves, sends or deletes audits
 * and nonconformities. Each UI action is followed by ilerle with the class of the screen it leads
 * to, and the returned activity is what the next step acts on. Results are checked in three
 * places: the static Project lists, the local tables read through DALManager DAOs, and the JSON
 * requests and rows the backend recorded. The definitions must be downloaded first, because every
 * later screen lists sets, projects and staff from those tables.
 */
package android.senkron;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.senkron.DataLayer.DALManager;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.G_ProjeEtiketleriSurrogate;
import android.senkron.business.G_ProjelerSurrogate;
import android.senkron.business.M1_Denetimler_Models.*;
import android.senkron.net.application.M1_DENETIMLER.*;
import android.senkron.net.application.Projeler;
import android.senkron.net.application.R;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The M1 audit jobs from the module list against the stand-in. */
public class M1DenetimlerTest extends SenkronTest {

    @Test
    public void tanimlarProjelerVePersonelIndirilir() throws Exception {
        // One "Veri Al" with the set and project switches on fills every definition table, so each
        // count below is exactly what the backend serves for these definitions.
        tanimlariIndir(modul());
        assertEquals(2, tablo(M1_DenetimSetleriSurrogate.class).size());
        assertEquals(3, tablo(M1_DenetimSetBolumleriSurrogate.class).size());
        assertEquals(4, tablo(M1_DenetimSetBolumKriterleriSurrogate.class).size());
        assertEquals(1, tablo(M1_DenetimSonucCevapSetleriSurrogate.class).size());
        assertEquals(5, tablo(M1_DenetimSonucCevapSetCevaplariSurrogate.class).size());
        assertEquals(1, tablo(M1_DenetimSetProjeleriSurrogate.class).size());
        assertEquals(2, tablo(G_ProjelerSurrogate.class).size());
        assertEquals(3, tablo(G_ProjeEtiketleriSurrogate.class).size());
        assertEquals(3, tablo(M1_DenetimProjePersonelleriSurrogate.class).size());
        // The set request carries the ID of the user who logged in through modul, so definitions
        // are fetched per user.
        assertEquals("1", backend.requests("Get_M1_DenetimSetleri").get(0).get("KullaniciID").getAsString());
    }

    @Test
    public void projeIcinAcikUygunsuzluklarIndirilir() throws Exception {
        M1_Denetimler_Ayarlar ayarlar = tanimlariIndir(modul());
        ((Switch) ayarlar.findViewById(R.id.M1_Denetimler_Ayarlar_DenetimUygunsuzluklariSwitch)).setChecked(true);
        // Opens the project picker from settings; projeSec then chooses the row whose project code
        // is "P001".
        ayarlar.btn_DenetimlerAyarlarProjeSecClick(null);
        projeSec(ilerle(Projeler.class), "P001");
        ayarlar = ilerle(M1_Denetimler_Ayarlar.class); // Projeler'den dönüş: uygunsuzluk seçili, proje adı görünür
        assertTrue(((Switch) ayarlar.findViewById(R.id.M1_Denetimler_Ayarlar_DenetimUygunsuzluklariSwitch)).isChecked());
        assertEquals("Merkez Bina Lobi", metin(ayarlar, R.id.txt_M1_Denetimler_Ayarlar_ProjeSec));
        // The request count is taken before the click, so the wait below notices this download's
        // request and not one made earlier by tanimlariIndir.
        int n = backend.requests("Get_M1_DenetimUygunsuzluklarini").size();
        ayarlar.btn_M1_Denetimler_Ayalar_VeriAlClick(null);
        // ayarlar is reassigned above, so the lambdas cannot capture it; this effectively final
        // copy can be captured.
        M1_Denetimler_Ayarlar a = ayarlar;
        // A new request alone is not enough: the progress dialog is cleared only after the
        // response is stored, and the table is read only after that.
        bekle(() -> backend.requests("Get_M1_DenetimUygunsuzluklarini").size() > n && a.mDownloadProgressDialog == null);
        // Index n is the first request sent after the snapshot, that is, the one this click
        // triggered.
        JsonObject istek = backend.requests("Get_M1_DenetimUygunsuzluklarini").get(n);
        // The request is filtered by the chosen project (ID 1) and carries the current staff ID,
        // 101.
        assertEquals("1", istek.get("ProjeID").getAsString());
        assertEquals("101", istek.get("CurrentPersonelID").getAsString());
        List<M1_DenetimUygunsuzluklariListesiSurrogate> liste = tablo(M1_DenetimUygunsuzluklariListesiSurrogate.class);
        assertEquals(1, liste.size());
        // With the project filter, only the nonconformity on criterion 5001 is returned.
        assertEquals(5001, liste.get(0).DenetimKriterID);

        ayarlar.btn_DenetimlerAyarlarProjeTemizleClick(null); // no project left, every project's nonconformities come
        ayarlar.btn_M1_Denetimler_Ayalar_VeriAlClick(null);
        // n + 1 means a second new request, the one sent after the project was cleared.
        bekle(() -> backend.requests("Get_M1_DenetimUygunsuzluklarini").size() > n + 1 && a.mDownloadProgressDialog == null);
        // The table holds 2 rows, not 1 + 2 = 3, so the unfiltered download does not simply add to
        // the rows already stored.
        assertEquals(2, tablo(M1_DenetimUygunsuzluklariListesiSurrogate.class).size());
    }

    /** The criterion's photo viewer deletes the criterion's photo and keeps showing only the criterion's. */
    @Test
    public void kriterinFotografiSilinirDenetiminkilerKalir() throws Exception {
        M1_Denetimler_DenetimDetay detay = hijyenDenetimiAc(tanimlariIndir(modul()));
        // Two photos are attached at audit level before any criterion is opened.
        fotografEkle(detay);
        fotografEkle(detay);
        M1_Denetimler_DenetimDetay_KriterGiris kriter = kriterAc(detay, 0, 0);
        // A third photo is attached from the criterion entry screen, so it belongs to the
        // criterion.
        fotografEkle(kriter);
        kriter.btn_FotograflarClick(null);
        M1_DenetimlerResimGosterisi resimler = ilerle(M1_DenetimlerResimGosterisi.class);
        ListView resimListesi = resimler.findViewById(R.id.lst_ResimGosterici_Listesi);
        // Row 0 is the criterion's only photo, because the viewer opened from the criterion lists
        // nothing else; its delete button asks for confirmation first.
        resimler.btn_Click(resimListesi.getAdapter().getView(0, null, resimListesi).findViewById(R.id.btn_listitemrowresimler_sil));
        onayla();
        assertEquals(0, resimListesi.getAdapter().getCount());
        // The audit's two photos survive in the shared in-memory list.
        assertEquals(2, Project.currentDenetimDosyaList.size());
        // None of the remaining photos is tagged with the criterion table, so the delete removed
        // exactly the criterion's file.
        for (G_DosyaSurrogate resim : Project.currentDenetimDosyaList)
            assertTrue(resim.getTablo(), !resim.getTablo().equals("OT_DenetimKriterler"));
    }

    @Test
    public void yeniDenetimIcinSetVeProjeSecilir() throws Exception {
        M1_DenetimGirisi giris = yeniDenetim(tanimlariIndir(modul()));
        satiraTikla(giris, R.id.lst_M1_Denetim_Girisi_DenetimGirisListesi, 1); // Güvenlik: NFC zorunlu, yalnız proje 2
        Projeler projeler = ilerle(Projeler.class);
        ListView liste = projeler.findViewById(R.id.activity_Projeler_List);
        // The security set is limited to one project, so the picker shows a single row.
        assertEquals(1, liste.getAdapter().getCount());
        projeler.btn_Projeler_ProjeSec_Click(liste.getAdapter().getView(0, null, liste)); // elle seçim reddedilir
        assertEquals(projeler.getString(R.string.NfcOkutulmadanDenetimOlusturulamaz), ShadowToast.getTextOfLatestToast());
        // Reading the project's tag both selects the project and opens the audit detail.
        projeler.nfcOkundu("04AA0002");
        M1_Denetimler_DenetimDetay detay = ilerle(M1_Denetimler_DenetimDetay.class);
        assertEquals("Depo Yükleme Alanı", ((TextView) detay.findViewById(R.id.lbl_M1_Denetimler_DenetimDetay_ProjeAdi)).getText().toString());
        assertEquals(2, Project.currentDenetimDetay.getDenetimSetID());
        assertEquals(2, Project.currentDenetimDetay.getProjeID());
        // The recording method is stored as "NFC", and it comes from how the project was chosen.
        assertEquals("NFC", Project.currentDenetimDetay.getKayitSekli());
        // This set has one criterion in total, so the flat criterion list holds one entry.
        assertEquals(1, Project.DenetimDetayBolumKriterListAll.size());
        // bu set NFC okutulmadan kapatılamaz: başka projenin etiketi de kabul edilmez
        Switch tamamlandi = detay.findViewById(R.id.swch_M1_Denetimler_DenetimDetay_Tamamlandi);
        // The completion switch refuses to turn on before a tag has been read on the detail
        // screen.
        tamamlandi.setChecked(true);
        assertFalse(tamamlandi.isChecked());
        // A tag belonging to another project still leaves the switch off.
        detay.nfcOkundu("04AA1001");
        assertFalse(tamamlandi.isChecked());
        // Only the selected project's tag lets the audit be marked complete.
        detay.nfcOkundu("04AA0002");
        assertTrue(tamamlandi.isChecked());
    }

    @Test
    public void denetimYapilirFotografPersonelKonumlaKaydedilirVeSilinir() throws Exception {
        M1_Denetimler_DenetimDetay detay = hijyenDenetimiAc(tanimlariIndir(modul()));
        // One audit-level photo; a criterion photo follows, so the later viewers have something to
        // tell apart.
        fotografEkle(detay);
        // bölüm 1: Uygun (10/10), Uygun Değil (0/10, major); bölüm 2: Uygun (20/20)
        M1_Denetimler_DenetimDetay_KriterGiris kriter = kriterAc(detay, 0, 0);
        fotografEkle(kriter);
        kriter.btn_FotograflarClick(null);
        M1_DenetimlerResimGosterisi resimler = ilerle(M1_DenetimlerResimGosterisi.class);
        // The viewer opened from the criterion shows only the criterion's photo, not the audit's.
        assertEquals(1, ((ListView) resimler.findViewById(R.id.lst_ResimGosterici_Listesi)).getAdapter().getCount());
        // Back is triggered with a bare View, because the handler only needs a non-null argument
        // here.
        resimler.btn_Geri_Click(new View(resimler));
        kriter = ilerle(M1_Denetimler_DenetimDetay_KriterGiris.class);
        cevapla(kriter, "Uygun");
        tikla(kriter, R.id.btn_M1_Denetimler_CustomBar_rightBtt2); // Kaydet Yeni: sıradaki kriter
        kriter = ilerle(M1_Denetimler_DenetimDetay_KriterGiris.class);
        cevapla(kriter, "Uygun Değil");
        // Answering "Uygun Değil" selects nonconformity type position 2 by itself, which the later
        // major count of 1 relies on.
        assertEquals(2, ((Spinner) kriter.findViewById(R.id.spinner_M1_Denetimler_DenetimDetay_KriterGiris_uygunsuzlukTuru)).getSelectedItemPosition());
        // Plain save goes back to the section's criterion list, which is then backed out of twice
        // to reach the detail.
        tikla(kriter, R.id.btn_M1_Denetimler_CustomBar_rightBtt);
        ilerle(M1_Denetimler_DenetimDetay_BolumKriterler.class).btnGeri_Click(null);
        ilerle(M1_Denetimler_DenetimDetay_Bolumleri.class).btnGeri_Click(null);
        detay = ilerle(M1_Denetimler_DenetimDetay.class);
        // Section index 1, criterion 0: the only criterion of the second section.
        kriter = kriterAc(detay, 1, 0);
        cevapla(kriter, "Uygun");
        tikla(kriter, R.id.btn_M1_Denetimler_CustomBar_rightBtt);
        ilerle(M1_Denetimler_DenetimDetay_BolumKriterler.class).btnGeri_Click(null);
        ilerle(M1_Denetimler_DenetimDetay_Bolumleri.class).btnGeri_Click(null);
        detay = ilerle(M1_Denetimler_DenetimDetay.class);
        // Section percentages are weighted; pooling the points would give 30 / 40 = 75%. Section 1
        // scores 10 of 20 = 50% and section 2 scores 100%. With section 1 worth 40 (as the %40,00
        // check in the scoring test shows) and section 2 the remaining 60, 0.5 × 40 + 1.0 × 60 =
        // 80. The replace makes the check independent of the locale's decimal separator.
        assertEquals("%80,00", metin(detay, R.id.txt_M1_Denetimler_DenetimDetay_denetimBasariPuani).replace('.', ','));
        // The single "Uygun Değil" answer counts as one major nonconformity.
        assertEquals("1", metin(detay, R.id.txt_M1_Denetimler_DenetimDetay_majorUygunsuzluk));
        // fotoğraflar: denetimin fotoğrafı silinir, kriterinki kalır
        detay.btn_FotograflarClick(null);
        resimler = ilerle(M1_DenetimlerResimGosterisi.class);
        ListView resimListesi = resimler.findViewById(R.id.lst_ResimGosterici_Listesi);
        // The audit-level viewer lists both the audit photo and the criterion photo.
        assertEquals(2, resimListesi.getAdapter().getCount());
        resimler.btn_Click(resimListesi.getAdapter().getView(0, null, resimListesi).findViewById(R.id.btn_listitemrowresimler_sil));
        onayla();
        assertEquals(1, resimListesi.getAdapter().getCount());
        resimler.btn_Geri_Click(new View(resimler));
        detay = ilerle(M1_Denetimler_DenetimDetay.class);
        // ekip: projenin personelinden Zeynep seçilir
        detay = personelSec(detay, 1);
        // konum
        Context uygulama = RuntimeEnvironment.getApplication();
        // Fine location is granted first so that KonumEkle can register for GPS updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) uygulama.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Starts the location request; the shadow manager holds the listener until a fix is
        // simulated.
        detay.KonumEkle(null);
        Location konum = new Location(LocationManager.GPS_PROVIDER);
        konum.setLatitude(41.0083);
        konum.setLongitude(28.9785);
        konum.setAccuracy(8);
        // The simulated fix is delivered to the registered listener, and idling the looper lets
        // the activity store it.
        shadowOf(lm).simulateLocation(konum);
        bosta();
        ((Switch) detay.findViewById(R.id.swch_M1_Denetimler_DenetimDetay_Tamamlandi)).setChecked(true);
        ((EditText) detay.findViewById(R.id.edt_M1_Denetimler_DenetimDetay_aciklama)).setText("Aylık denetim");
        detay.btn_KaydetClick(null);
        M1_Denetimler liste = kaydedilinceListeye();
        M1_DenetimDetaySurrogate kayit = tablo(M1_DenetimDetaySurrogate.class).get(0);
        // The saved score equals the 80 shown on screen.
        assertEquals(80.0, kayit.getPuani(), 0.001);
        // Both the completion flag and the flag saying coordinates were taken must be persisted.
        assertTrue(kayit.isTamamlandi() && kayit.isKoordinatBilgiAlindiMi());
        assertEquals(41.0083, kayit.getEnlem(), 1e-9);
        assertEquals("Aylık denetim", kayit.getAciklama());
        assertEquals(1, tablo(M1_DenetimPersonelleriSurrogate.class).size());
        assertEquals(202, tablo(M1_DenetimPersonelleriSurrogate.class).get(0).getPersonelID());
        // Only one file row remains: the criterion's photo, stored against master ID 111 of the
        // criterion table.
        assertEquals(1, tablo(G_DosyaSurrogate.class).size());
        assertEquals("OT_DenetimKriterler", tablo(G_DosyaSurrogate.class).get(0).getTablo());
        assertEquals(111, tablo(G_DosyaSurrogate.class).get(0).getMasterID());
        List<M1_Denetimler_DenetimDetayKriterlerSurrogate> kriterler = tablo(M1_Denetimler_DenetimDetayKriterlerSurrogate.class);
        // All three criteria are stored, and each has a positive answer ID, meaning each was
        // answered.
        assertEquals(3, kriterler.size());
        for (M1_Denetimler_DenetimDetayKriterlerSurrogate k : kriterler)
            assertTrue(k.getOlcmeKriterID() > 0);
        // listeden uzun basış -> Sil -> onay
        uzunBas(liste, 0);
        // Long press opens the action dialog, and DenetimSil maps to its first item.
        islemSec(Enums.DenetimIslemSec.DenetimSil);
        onayla();
        assertEquals(0, tablo(M1_DenetimDetaySurrogate.class).size());
        // Deleting the audit also removes its criterion rows.
        assertEquals(0, tablo(M1_Denetimler_DenetimDetayKriterlerSurrogate.class).size());
    }


    @Test
    public void tamamlananDenetimlerListedenVeAyarlardanGonderilir() throws Exception {
        M1_Denetimler_Ayarlar bos = tanimlariIndir(modul());
        // With nothing saved, sending only shows a message and makes no request.
        bos.btn_M1_Denetimler_Ayalar_VeriYollaClick(null); // gönderilecek kayıt yok: uyarı, istek yok
        // The message dialog may appear after background work, so the test waits for an androidx
        // AlertDialog to become the latest dialog.
        bekle(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertEquals(bos.getString(R.string.kayitli_denetim_ve_uygunsuzluk_bulunamadi), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, backend.requests("Post_M1_Denetim").size());
        // Audit A is complete and carries one audit-level photo.
        M1_Denetimler liste = kisaDenetim(bos, true); // A: fotoğraflı
        liste = kisaDenetim(liste, false);                                 // B
        // Audit C is saved incomplete, with staff row 0, so the bulk send must skip it.
        personelSec(hijyenDenetimiAc(liste), 0).btn_KaydetClick(null);     // C: tamamlanmamış, ekipli
        liste = kaydedilinceListeye();
        int b = 0;
        while (Project.currentDenetimlerList.get(b).getDenetimDetayLocalID() != 2) b++;
        uzunBas(liste, b);
        // The second action-dialog item sends the single audit to the server after confirmation.
        islemSec(Enums.DenetimIslemSec.MerkezeGonder);
        onayla();
        // Once sent, B is deleted locally, leaving A and C.
        bekle(() -> backend.rows("Post_M1_Denetim").size() == 1 && tablo0(M1_DenetimDetaySurrogate.class) == 2);
        liste.btn_Denetim_Footer_Ayarlar_Click(null);
        M1_Denetimler_Ayarlar ayarlar = ilerle(M1_Denetimler_Ayarlar.class);
        // Bulk send from settings sends the remaining completed audit, A, and keeps C.
        ayarlar.btn_M1_Denetimler_Ayalar_VeriYollaClick(null);
        bekle(() -> backend.rows("Post_M1_Denetim").size() == 2 && tablo0(M1_DenetimDetaySurrogate.class) == 1);
        // Rows are indexed in send order: B went first through the list, then A from settings.
        JsonObject gidenA = backend.rows("Post_M1_Denetim").get(1), gidenB = backend.rows("Post_M1_Denetim").get(0);
        assertEquals(1, gidenA.getAsJsonArray("Resimler").size());
        // A's photo travels with it under the audit table name.
        assertEquals("OT_Denetimler", gidenA.getAsJsonArray("Resimler").get(0).getAsJsonObject().get("Tablo").getAsString());
        assertEquals(0, gidenB.getAsJsonArray("Resimler").size());
        assertEquals(1, gidenA.get("ProjeID").getAsInt());
        assertTrue(gidenA.get("Tamamlandi").getAsBoolean());
        // Both sections are sent, including the one marked out of scope.
        assertEquals(2, gidenA.getAsJsonArray("denetimDetayBolumler").size());
        // Sent audits take their file rows with them, and C had none.
        assertEquals(0, tablo0(G_DosyaSurrogate.class));
        // Staff row 0 (ID 201) belongs to C, which was not sent, so it stays.
        assertEquals(201, tablo(M1_DenetimPersonelleriSurrogate.class).get(0).getPersonelID()); // C'nin ekibi kalır
    }

    @Test
    public void uygunsuzlukKapatilirVeGonderilir() throws Exception {
        M1_Denetimler_Ayarlar ayarlar = tanimlariIndir(modul());
        ((Switch) ayarlar.findViewById(R.id.M1_Denetimler_Ayarlar_DenetimUygunsuzluklariSwitch)).setChecked(true);
        ayarlar.btn_M1_Denetimler_Ayalar_VeriAlClick(null);
        // With no project chosen, both nonconformities are downloaded.
        bekle(() -> tablo0(M1_DenetimUygunsuzluklariListesiSurrogate.class) == 2 && ayarlar.mDownloadProgressDialog == null);
        ayarlar.btn_Denetim_Footer_Uygunsuzluk_Click(null);
        M1_Denetimler_Uygunsuzluk liste = ilerle(M1_Denetimler_Uygunsuzluk.class);
        int i = 0;
        while (Project.DenetimUygunsuzluklarList.get(i).DenetimKriterID != 5001) i++;
        satiraTikla(liste, R.id.lst_M1_Denetimler_UygunzuluklarListesi, i);
        M1_Denetimler_UygusuzlukDetay detay = ilerle(M1_Denetimler_UygusuzlukDetay.class);
        Spinner durum = detay.findViewById(R.id.spinner_M1_DenetimlerUygunsuzlukDetay_kontrolDurumu);
        // The status spinner is editable for the staff member who recorded the nonconformity.
        assertTrue(durum.isEnabled()); // kaydeden personel
        // Position 2 is the closing status; animation is off, and bosta runs the listener that
        // fills in who closed it.
        durum.setSelection(2, false);
        bosta();
        // The closer's name is filled in with the current user's name.
        assertEquals("Ayşe Yılmaz", metin(detay, R.id.edt_M1_Denetimler_UygunsuzlukDetay_kapatanPersonel));
        ((EditText) detay.findViewById(R.id.edt_M1_Denetimler_UygunsuzlukDetay_duzelticiFaaliyetler)).setText("Sabunluklar dolduruldu");
        // Saving a closed nonconformity ends on the settings screen, from which it is sent.
        tikla(detay, R.id.btn_M1_Denetimler_CustomBar_rightBtt);
        ilerle(M1_Denetimler_Ayarlar.class).btn_M1_Denetimler_Ayalar_VeriYollaClick(null);
        // After sending, the closed row is deleted locally, so only one of the two remains.
        bekle(() -> backend.rows("Post_M1_DenetimUygunsuzluk").size() == 1 && tablo0(M1_DenetimUygunsuzluklariListesiSurrogate.class) == 1);
        JsonObject giden = backend.rows("Post_M1_DenetimUygunsuzluk").get(0);
        assertEquals(5001, giden.get("DenetimKriterID").getAsInt());
        assertEquals(2, giden.get("KontrolDurumu").getAsInt());
        // The closer's ID is the current staff ID, 101, seen in the download requests.
        assertEquals(101, giden.get("KapatanPersonelID").getAsInt());
        assertEquals("Sabunluklar dolduruldu", giden.get("DuzelticiFaaliyetler").getAsString());
        // The row left behind is the other nonconformity, 5002.
        assertEquals(5002, tablo(M1_DenetimUygunsuzluklariListesiSurrogate.class).get(0).DenetimKriterID);
    }

    @Test
    public void denetimGecmisiProjeIcinGoruntulenir() throws Exception {
        tanimlariIndir(modul()).btn_Denetim_Footer_Gecmis_Click(null);
        M1_Denetimler_Gecmis gecmis = ilerle(M1_Denetimler_Gecmis.class);
        gecmis.btn_DenetimlerProjeSecClick(null);
        // A barcode read with the project code selects the project, just as tapping its row would.
        ilerle(Projeler.class).BarkodOkundu("P001");
        gecmis = ilerle(M1_Denetimler_Gecmis.class);
        assertEquals("Merkez Bina Lobi", metin(gecmis, R.id.lbl_M1_Denetimler_Gecmis_ProjeSec));
        // The refresh button fetches the history and opens the list screen with the results.
        gecmis.btn_M1_Denetimler_Gecmis_guncelleClick(null);
        M1_Denetimler_Gecmis_Listelle listele = ilerle(M1_Denetimler_Gecmis_Listelle.class);
        // Two history entries come back for project 1.
        assertEquals(2, ((ListView) listele.findViewById(R.id.lst_M1_Denetimler_gecmisList)).getAdapter().getCount());
        assertEquals("1", backend.requests("Get_M1_DenetimGecmisi").get(0).get("ProjeID").getAsString());
    }

    @Test
    public void puanlamaVeTamamlamaKurallariCevapsizKriterUyarisi() throws Exception {
        M1_Denetimler_Ayarlar ayarlar = tanimlariIndir(modul());
        // cevabın değeri CevapDegeri x HedefPuani; aralık dışı sonuç kaydedilmez
        M1_Denetimler_DenetimDetay_KriterGiris kriter = kriterAc(hijyenDenetimiAc(ayarlar), 0, 0);
        // The answer's value is CevapDegeri times HedefPuani: this criterion's target is 10, so
        // "Kısmen Uygun" gives 5.0.
        cevapla(kriter, "Kısmen Uygun");
        assertEquals("5.0", metin(kriter, R.id.editTxt_M1_Denetimler_DenetimDetay_KriterGiris_sonuc));
        cevapla(kriter, "Puan Gir");
        ((EditText) kriter.findViewById(R.id.editTxt_M1_Denetimler_DenetimDetay_KriterGiris_sonuc)).setText("15");
        tikla(kriter, R.id.btn_M1_Denetimler_CustomBar_rightBtt);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(kriter.getString(R.string.sonuc_alani_yanlis)));
        ((EditText) kriter.findViewById(R.id.editTxt_M1_Denetimler_DenetimDetay_KriterGiris_sonuc)).setText("."); // not a number: the same warning
        // The toast is cleared so the next check cannot pass on the toast left by the previous
        // save.
        ShadowToast.reset();
        tikla(kriter, R.id.btn_M1_Denetimler_CustomBar_rightBtt);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(kriter.getString(R.string.sonuc_alani_yanlis)));
        // Neither rejected save stored an answer; the criterion's answer ID is still 0.
        assertEquals(0, Project.selectedDenetimDetayBolumKriter.getOlcmeKriterID());
        // "Değerlendirme Dışı" cevabı bölümün hedefinden düşer: bölüm 1 = 10 / 10
        cevapla(kriter, "Değerlendirme Dışı");
        tikla(kriter, R.id.btn_M1_Denetimler_CustomBar_rightBtt);
        // Row 1 is the second criterion of section 1.
        satiraTikla(ilerle(M1_Denetimler_DenetimDetay_BolumKriterler.class), R.id.lst_M1_Denetimler_DenetimDetay_BolumKriter, 1);
        kriter = ilerle(M1_Denetimler_DenetimDetay_KriterGiris.class);
        cevapla(kriter, "Uygun");
        tikla(kriter, R.id.btn_M1_Denetimler_CustomBar_rightBtt);
        ilerle(M1_Denetimler_DenetimDetay_BolumKriterler.class).btnGeri_Click(null);
        M1_Denetimler_DenetimDetay_Bolumleri bolumler = ilerle(M1_Denetimler_DenetimDetay_Bolumleri.class);
        // The excluded criterion drops out of the section's target, so 10 of 10 gives 100.
        assertEquals(100.0, Project.DenetimDetayBolumList.get(0).getAldigiPuan(), 0.001);
        // bölüm 2 cevapsız: tamamlanamaz, kayıt yapılmaz (bölüm 1: 40 x 100%)
        bolumler.btnGeri_Click(null);
        M1_Denetimler_DenetimDetay detay = ilerle(M1_Denetimler_DenetimDetay.class);
        // Section 2 is unanswered, so only section 1 counts: 40 × 100% = %40,00.
        assertEquals("%40,00", metin(detay, R.id.txt_M1_Denetimler_DenetimDetay_denetimBasariPuani).replace('.', ','));
        ((Switch) detay.findViewById(R.id.swch_M1_Denetimler_DenetimDetay_Tamamlandi)).setChecked(true);
        // Saving as completed with an unanswered criterion shows a dialog naming that criterion's
        // question, and nothing is stored.
        detay.btn_KaydetClick(null);
        bosta();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("Atıklar ayrıştırılıyor mu?"));
        assertEquals(0, tablo0(M1_DenetimDetaySurrogate.class));
        // tamamlanmadan kaydedilir; kayıtlı denetim varken tanımlar indirilmez
        ((Switch) detay.findViewById(R.id.swch_M1_Denetimler_DenetimDetay_Tamamlandi)).setChecked(false);
        // With the switch off, the same audit saves as incomplete.
        detay.btn_KaydetClick(null);
        kaydedilinceListeye().btn_Denetim_Footer_Ayarlar_Click(null);
        assertEquals(1, tablo0(M1_DenetimDetaySurrogate.class));
        ayarlar = ilerle(M1_Denetimler_Ayarlar.class);
        ((Switch) ayarlar.findViewById(R.id.M1_Denetimler_Ayarlar_DenetimSetiSwitch)).setChecked(true);
        int n = backend.requests("Get_M1_DenetimSetleri").size();
        ayarlar.btn_M1_Denetimler_Ayalar_VeriAlClick(null);
        // A saved audit blocks the set download: only a toast is shown.
        assertEquals(ayarlar.getString(R.string.kayitli_denetim_var), ShadowToast.getTextOfLatestToast());
        bosta();
        // The request count is unchanged, so no set request was sent.
        assertEquals(n, backend.requests("Get_M1_DenetimSetleri").size());
        // denetim dışı bölüm puandan çıkar, kalanlar ölçeklenir: bölüm 2 tek başına %100
        M1_Denetimler liste = kisaDenetim(ayarlar, false);
        // The second saved audit scores 100: section 1 is excluded, so section 2 alone makes up
        // the whole score.
        assertEquals(100.0, tablo(M1_DenetimDetaySurrogate.class).get(1).getPuani(), 0.001);
    }

    // ---- yardımcılar ----

    /** Hijyen denetimi: bölüm 1 denetim dışı, bölüm 2 "Uygun"; tamamlanıp kaydedilir. */
    private static M1_Denetimler kisaDenetim(Activity ekran, boolean fotografli) throws Exception {
        // The audit is opened on the first set for the project with code "P001".
        M1_Denetimler_DenetimDetay detay = hijyenDenetimiAc(ekran);
        if (fotografli)
            fotografEkle(detay);
        // The custom bar's right button on the detail screen opens the section list.
        tikla(detay, R.id.btn_M1_Denetimler_CustomBar_rightBtt);
        satiraTikla(ilerle(M1_Denetimler_DenetimDetay_Bolumleri.class), R.id.lst_M1_Denetimler_DenetimDetay_Bolum, 0);
        M1_Denetimler_DenetimDetay_BolumKriterler kriterler = ilerle(M1_Denetimler_DenetimDetay_BolumKriterler.class);
        ((android.widget.CheckBox) kriterler.findViewById(R.id.swch_M1_Denetimler_DenetimDetay_BolumKriter_denetimDisiMi)).setChecked(true);
        kriterler.btnGeri_Click(null);
        satiraTikla(ilerle(M1_Denetimler_DenetimDetay_Bolumleri.class), R.id.lst_M1_Denetimler_DenetimDetay_Bolum, 1);
        satiraTikla(ilerle(M1_Denetimler_DenetimDetay_BolumKriterler.class), R.id.lst_M1_Denetimler_DenetimDetay_BolumKriter, 0);
        M1_Denetimler_DenetimDetay_KriterGiris kriter = ilerle(M1_Denetimler_DenetimDetay_KriterGiris.class);
        cevapla(kriter, "Uygun");
        tikla(kriter, R.id.btn_M1_Denetimler_CustomBar_rightBtt);
        ilerle(M1_Denetimler_DenetimDetay_BolumKriterler.class).btnGeri_Click(null);
        ilerle(M1_Denetimler_DenetimDetay_Bolumleri.class).btnGeri_Click(null);
        detay = ilerle(M1_Denetimler_DenetimDetay.class);
        ((Switch) detay.findViewById(R.id.swch_M1_Denetimler_DenetimDetay_Tamamlandi)).setChecked(true);
        // Saving goes back through the project and set pickers, which kaydedilinceListeye backs
        // out of.
        detay.btn_KaydetClick(null);
        return kaydedilinceListeye();
    }

    /** Detayın "Personeller" sekmesinden projenin personelinden biri seçilir. */
    private static M1_Denetimler_DenetimDetay personelSec(M1_Denetimler_DenetimDetay detay, int sira) throws Exception {
        detay.btn_M1_DenetimPersonelleri_Footer_Click(null);
        ilerle(M1_Denetimler_DenetimPersonelleri.class).btn_DenetimPersoneli_Click(null);
        M1_Denetimler_DenetimPersonelleriSecim secim = ilerle(M1_Denetimler_DenetimPersonelleriSecim.class);
        ListView personeller = secim.findViewById(R.id.lst_M1_Denetimler_PersonelSecim_Litesi);
        // The chosen project has two assignable staff out of the three downloaded.
        assertEquals(2, personeller.getAdapter().getCount());
        View satir = personeller.getAdapter().getView(sira, null, personeller);
        // The handler receives the row's status button, as a real tap on that button would send
        // it.
        secim.btnOK_Click(satir.findViewById(R.id.btn_listitemrow_M1_Denetimler_ProjePersonelleri_Durum));
        secim.btn_Tamam_Click(null);
        // The footer leads back to the detail screen with the team applied.
        ilerle(M1_Denetimler_DenetimPersonelleri.class).btn_DenetimDetay_Footer_Click(null);
        return ilerle(M1_Denetimler_DenetimDetay.class);
    }

    /**
     * Wraps the checked exception from tablo so the count can be used in the bekle conditions
     * without a throws clause.
     */
    private static int tablo0(Class<?> sinif) {
        try {
            return tablo(sinif).size();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Kaydedilen yeni denetimden geri: proje seçimi, set seçimi, denetim listesi. */
    private static M1_Denetimler kaydedilinceListeye() throws Exception {
        // After a new audit is saved, the project picker and then the set picker are on top; each
        // is closed with the back key, in that order.
        ilerle(Projeler.class).onKeyDown(KeyEvent.KEYCODE_BACK, null);
        ilerle(M1_DenetimGirisi.class).onKeyDown(KeyEvent.KEYCODE_BACK, null);
        return ilerle(M1_Denetimler.class);
    }

    private static M1_Denetimler modul() throws Exception {
        // Logs in and taps the module's label "1" in the module list.
        etiketeTikla(modulListesineGiris("yonetici", "Sifre123"), "1");
        return ilerle(M1_Denetimler.class);
    }

    /** Ayarlar: "Denetim Seti" ve "Projeler" açık, "Veri Al". */
    private static M1_Denetimler_Ayarlar tanimlariIndir(M1_Denetimler denetimler) throws Exception {
        denetimler.btn_Denetim_Footer_Ayarlar_Click(null);
        M1_Denetimler_Ayarlar ayarlar = ilerle(M1_Denetimler_Ayarlar.class);
        ((Switch) ayarlar.findViewById(R.id.M1_Denetimler_Ayarlar_DenetimSetiSwitch)).setChecked(true);
        ((Switch) ayarlar.findViewById(R.id.M1_Denetimler_Ayarlar_ProjelerSwitch)).setChecked(true);
        // The wait watches for a new staff request and the dismissed progress dialog, so the test
        // goes on only after the download has finished.
        int n = backend.requests("Get_M1_DenetimProjePersonelleri").size();
        ayarlar.btn_M1_Denetimler_Ayalar_VeriAlClick(null);
        bekle(() -> backend.requests("Get_M1_DenetimProjePersonelleri").size() > n && ayarlar.mDownloadProgressDialog == null);
        return ayarlar;
    }

    private static M1_DenetimGirisi yeniDenetim(Activity ekran) throws Exception {
        // Only the audit list and the settings screen are accepted; any other screen fails the
        // cast.
        if (!(ekran instanceof M1_Denetimler)) {
            ((M1_Denetimler_Ayarlar) ekran).btn_Denetim_Footer_Denetimler_Click(null);
            ekran = ilerle(M1_Denetimler.class);
        }
        ((M1_Denetimler) ekran).btn_YeniDenetim_Click(null);
        return ilerle(M1_DenetimGirisi.class);
    }

    /** Yeni denetim: "Genel Hijyen Denetimi" seti, "Merkez Bina Lobi" projesi elle seçilir. */
    private static M1_Denetimler_DenetimDetay hijyenDenetimiAc(Activity ekran) throws Exception {
        // Set row 0 is the hygiene set.
        satiraTikla(yeniDenetim(ekran), R.id.lst_M1_Denetim_Girisi_DenetimGirisListesi, 0);
        projeSec(ilerle(Projeler.class), "P001");
        return ilerle(M1_Denetimler_DenetimDetay.class);
    }

    /**
     * Picks a project by the code on each row's tag, not by position, and fails if no row has that
     * code.
     */
    private static void projeSec(Projeler projeler, String kod) {
        ListView liste = projeler.findViewById(R.id.activity_Projeler_List);
        for (int i = 0; i < liste.getAdapter().getCount(); i++) {
            View satir = liste.getAdapter().getView(i, null, liste);
            if (kod.equals(((G_ProjelerSurrogate) satir.getTag()).getProjeKodu())) {
                projeler.btn_Projeler_ProjeSec_Click(satir);
                return;
            }
        }
        throw new AssertionError("proje yok: " + kod);
    }

    /** Detaydan "Başla" -> bölüm -> kriter. */
    private static M1_Denetimler_DenetimDetay_KriterGiris kriterAc(M1_Denetimler_DenetimDetay detay, int bolum, int kriter) throws Exception {
        tikla(detay, R.id.btn_M1_Denetimler_CustomBar_rightBtt);
        satiraTikla(ilerle(M1_Denetimler_DenetimDetay_Bolumleri.class), R.id.lst_M1_Denetimler_DenetimDetay_Bolum, bolum);
        satiraTikla(ilerle(M1_Denetimler_DenetimDetay_BolumKriterler.class), R.id.lst_M1_Denetimler_DenetimDetay_BolumKriter, kriter);
        return ilerle(M1_Denetimler_DenetimDetay_KriterGiris.class);
    }

    /**
     * Answers are matched by the spinner's item text; bosta lets the selection listener fill in
     * the result field.
     */
    private static void cevapla(M1_Denetimler_DenetimDetay_KriterGiris kriter, String cevap) {
        Spinner s = kriter.findViewById(R.id.spinner_M1_Denetimler_DenetimDetay_KriterGiris_olcmeKriteri);
        for (int i = 0; i < s.getAdapter().getCount(); i++)
            if (cevap.equals(s.getAdapter().getItem(i))) {
                s.setSelection(i, false);
                bosta();
                return;
            }
        throw new AssertionError("cevap yok: " + cevap);
    }

    /** Fotoğraf ekle -> Galeri -> seçilen resim. */
    private static void fotografEkle(Activity ekran) throws Exception {
        // Reflection lets one helper serve any activity that has a public
        // btn_FotografEkleClick(View).
        ekran.getClass().getMethod("btn_FotografEkleClick", View.class).invoke(ekran, (View) null);
        bosta();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        bosta();
        // nanoTime keeps file names apart when one test attaches several photos.
        File dosya = new File(ekran.getCacheDir(), "resim" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(dosya)) {
            // An 8×8 PNG is enough for the activity to load an image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery pick the activity started for a result; its intent is needed to route the
        // reply.
        Intent istek = shadowOf(ekran).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, istek.getAction());
        // Removes the same gallery start from the application's queue, so only later screens
        // remain in it.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // galeri, uygulamanın dışında
        // Returns the file's Uri as the gallery's answer.
        shadowOf(ekran).receiveResult(istek, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(dosya)));
        bosta();
    }

    private static void uzunBas(Activity ekran, int sira) {
        ListView liste = ekran.findViewById(R.id.lst_M1_Denetimler_Listesi);
        // The long-click listener is called directly with a freshly built row view, so no touch
        // events are needed.
        liste.getOnItemLongClickListener().onItemLongClick(liste, liste.getAdapter().getView(sira, null, liste), sira, sira);
        bosta();
    }

    /** DenetimIslemSecDialog'da bir işlem seçilir. */
    private static void islemSec(Enums.DenetimIslemSec islem) {
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 deletes; any other action, here only MerkezeGonder, is item 1. This dialog is the
        // framework AlertDialog, not the androidx one.
        d.getListView().performItemClick(null, islem == Enums.DenetimIslemSec.DenetimSil ? 0 : 1, 0);
        bosta();
    }

    private static void onayla() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        bosta();
    }

    private static void satiraTikla(Activity ekran, int listeId, int sira) {
        ListView liste = ekran.findViewById(listeId);
        // The row view is built by the adapter and not attached, which is enough for click
        // handlers that read the position or the tag.
        liste.performItemClick(liste.getAdapter().getView(sira, null, liste), sira, sira);
    }

    private static void tikla(Activity ekran, int id) {
        // performClick returns true only when a click listener is attached, so an unwired button
        // fails here.
        assertTrue(ekran.findViewById(id).performClick());
    }

    private static String metin(Activity ekran, int id) {
        return ((TextView) ekran.findViewById(id)).getText().toString();
    }

    private static void bosta() {
        // Runs the main-looper tasks that are due, including those posted with up to 50 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static <T> List<T> tablo(Class<T> sinif) throws Exception {
        // Reads every row of the entity's table fresh from the database.
        return DALManager.getInstance(RuntimeEnvironment.getApplication()).getDao(sinif).queryForAll();
    }
}
