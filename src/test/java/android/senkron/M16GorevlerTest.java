/*
 * Drives the tasks module's screens end to end under Robolectric. Each test enters through
 * modulListesineGiris with the same user name and password, then walks the task screens by calling
 * their click handlers directly. It then checks three things: what the screens show, the local
 * rows read through DALManager, and the JSON the stub backend recorded for each endpoint. The
 * private helpers at the bottom chain the shared steps: gorevListesi opens the list, gorevAc opens
 * one task's detail by its text, and gorevBaslat does both and presses start. A screen is taken
 * with ilerle before it is used, because the handlers act on the screen that ilerle returned.
 */
package android.senkron;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.senkron.DataLayer.DALManager;
import android.senkron.SenkronBackroundServices.BacroundServiceWCFConnector;
import android.senkron.SenkronBackroundServices.SenkronNotificationService;
import android.senkron.app.Enums;
import android.senkron.business.G_PersonellerSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevUygunsuzlukSurrogate;
import android.senkron.business.SpinnerItem;
import android.senkron.net.application.Giris;
import android.senkron.net.application.M16_GOREVLER.M16_GorevAdimNesneGruplari;
import android.senkron.net.application.M16_GOREVLER.M16_GorevAdimSecim;
import android.senkron.net.application.M16_GOREVLER.M16_GorevAdimiAciklama;
import android.senkron.net.application.M16_GOREVLER.M16_GorevAdimiNesneGurubuAciklama;
import android.senkron.net.application.M16_GOREVLER.M16_GorevAdimlari;
import android.senkron.net.application.M16_GOREVLER.M16_GorevAta;
import android.senkron.net.application.M16_GOREVLER.M16_GorevDetayAciklama;
import android.senkron.net.application.M16_GOREVLER.M16_GorevDetayi;
import android.senkron.net.application.M16_GOREVLER.M16_GorevGirisi;
import android.senkron.net.application.M16_GOREVLER.M16_GorevTurleri;
import android.senkron.net.application.M16_GOREVLER.M16_GorevUygunsuzluk;
import android.senkron.net.application.M16_GOREVLER.M16_Gorevler;
import android.senkron.net.application.M16_GOREVLER.M16_NesneBilgileri;
import android.senkron.net.application.M16_GOREVLER.M16_NesneGrubuSecim;
import android.senkron.net.application.M16_GOREVLER.M16_Nesneler;
import android.senkron.net.application.Personeller;
import android.senkron.net.application.R;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tasks module (old set M16_GOREVLER) from the module list, against stubs/endpoints_m16.json. */
public class M16GorevlerTest extends SenkronTest {

    /**
     * Opening the list sends one Get_M16_GorevListesi request. The one-off, nonconformity and
     * planned tabs each show their own tasks, a search narrows the planned tab, and the detail of
     * a found task shows its staff, text and start label.
     */
    @Test
    public void gorevleriSekmelerdeGorAraVeDetayiAc() throws Exception {
        // The count is taken before the list is opened, so the check below proves that opening it
        // added exactly one request, whatever was recorded before.
        int istek = backend.requests("Get_M16_GorevListesi").size();
        M16_Gorevler liste = gorevListesi();
        assertEquals(istek + 1, backend.requests("Get_M16_GorevListesi").size());
        // The list as first opened holds these three tasks in adapter order; the last one is found
        // again on the planned tab further down.
        assertEquals(Arrays.asList("Kat temizlik kontrolü", "Gelecek yıl dış cephe yıkama", "Toplantı salonu kontrolü"), gorevler(liste));
        // The handlers are called with the tab button's own view, as a click from the layout would
        // pass it.
        liste.btn_TekSeferlikGorev_Click(liste.findViewById(R.id.btn_M16_Gorevler_TekSeferlik));
        assertEquals(Arrays.asList("Jeneratör yakıt kontrolü"), gorevler(liste));
        // The new-task control is shown on the one-off tab; goreviPersoneleAta checks it again
        // after returning to that tab.
        assertEquals(View.VISIBLE, liste.findViewById(R.id.m16_yeni_gorev).getVisibility());
        liste.btn_Uygunsuzluk_Click(liste.findViewById(R.id.btn_M16_Gorevler_Uygunsuzluk));
        assertEquals(Arrays.asList("Yangın dolabı camı kırık"), gorevler(liste));
        liste.btn_PlanliGorev_Click(liste.findViewById(R.id.btn_M16_Gorevler_Planli));
        ((TextView) liste.findViewById(R.id.txt_M16_Gorevler_Ara)).setText("SALON");
        // The handler is given null and reads the search text from the field set above.
        liste.btn_M16_Gorevler_Ara_Click(null);
        assertEquals(Arrays.asList("Toplantı salonu kontrolü"), gorevler(liste));

        M16_GorevDetayi detay = gorevAc(liste, "Toplantı salonu kontrolü");
        assertEquals("Ayşe Yılmaz", yazi(detay, R.id.lbl_M16_GorevDetayi_personel));
        assertTrue(yazi(detay, R.id.lbl_M16_GorevDetayi_gorev).endsWith("Toplantı salonu kontrolü"));
        // The task has not been started yet, so the start button shows the start label.
        assertEquals("Göreve Başla", yazi(detay, R.id.btn_M16_GorevDetayi_GoreveBasla));
    }

    /**
     * Starting a task posts Post_M16_GetGorevAktivitesi with status 2 and stores the task and its
     * related rows locally. A step is then reached by an NFC tag and another by a barcode, and a
     * note is written on a step.
     */
    @Test
    public void gorevBaslatAdimSecNfcBarkodDokunmaVeAdimNotu() throws Exception {
        int istek = backend.requests("Post_M16_GetGorevAktivitesi").size();
        M16_GorevAdimlari adimlar = gorevBaslat("Kat temizlik kontrolü");
        assertEquals(istek + 1, backend.requests("Post_M16_GetGorevAktivitesi").size());
        JsonObject gonderilen = son(backend.requests("Post_M16_GetGorevAktivitesi")).getAsJsonObject("Gorev");
        // The task goes out with AktiviteDurumID 2, and the stored copy read next holds the same
        // value.
        assertEquals(2, gonderilen.get("AktiviteDurumID").getAsInt());
        DALManager db = DALManager.getInstance(adimlar);
        M16_GorevSurrogate kayitli = db.getM16Gorev().queryForEq("GorevID", 1601).get(0);
        assertEquals(2, kayitli.getAktiviteDurumID());
        // Task 1601 brings 2 steps and 3 object groups into the local tables.
        assertEquals(2, db.getM16GorevAdimi().queryForEq("GorevID", 1601).size());
        assertEquals(3, db.getM16GorevAdimiNesneGrubu().queryForEq("GorevID", 1601).size());
        // The stub answer also fills the lookup tables: 3 objects, 4 object infos, 2 task types
        // and 1 file row.
        assertEquals(Arrays.asList(3L, 4L, 2L, 1L), Arrays.asList(db.getM16Nesne().countOf(), db.getM16NesneBilgisi().countOf(),
                db.getM16GorevTuru().countOf(), db.getDosya().countOf()));
        assertEquals(2, ((ListView) adimlar.findViewById(R.id.lst_M16_GorevAdimlari_Litesi)).getAdapter().getCount());

        // A tag that belongs to a step of this task opens that step's object groups. The Back key
        // on the groups screen then returns to the steps, and the steps screen is taken again.
        adimlar.nfcOkundu("04A1B2C301");
        geri(ilerle(M16_GorevAdimNesneGruplari.class));
        adimlar = ilerle(M16_GorevAdimlari.class);
        // The barcode button starts a scanner activity. The test answers that same intent with
        // RESULT_OK and a SCAN_RESULT extra, as a scanner app would.
        adimlar.btn_BarkodOku_Click(null);
        Intent tarayici = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(adimlar).receiveResult(tarayici, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "B-102"));
        geri(ilerle(M16_GorevAdimNesneGruplari.class));
        adimlar = ilerle(M16_GorevAdimlari.class);
        // A click on the label of row 1 (the second step) opens that step's note screen.
        satir(adimlar, R.id.lst_M16_GorevAdimlari_Litesi, 1).findViewById(R.id.lbl_listitemrowm16gorevadimlari_gorevadimi).performClick();
        M16_GorevAdimiAciklama not = ilerle(M16_GorevAdimiAciklama.class);
        ((TextView) not.findViewById(R.id.txt_M16_GorevAdimiAciklama_Aciklama)).setText("Sandalyeler dağınık");
        birAnBaskaUygulama(not);
        not.btn_KaydetClick(null);
        ilerle(M16_GorevAdimNesneGruplari.class);

        // The rows are sorted by AdimNo so that index 0 is the first step and index 1 the second.
        List<M16_GorevAdimiSurrogate> adim = db.getM16GorevAdimi().queryBuilder().orderBy("AdimNo", true).where().eq("GorevID", 1601).query();
        // Each step records how it was reached: the first by the NFC tag and the second by the
        // barcode. Both steps now hold status 2.
        assertEquals(Arrays.asList("NFC Etiketi Okutuldu", "Barkod Etiketi Okutuldu"), Arrays.asList(adim.get(0).getAdimGerceklesmeSekli(), adim.get(1).getAdimGerceklesmeSekli()));
        assertEquals(Arrays.asList(2, 2), Arrays.asList(adim.get(0).getAktiviteAdimDurumID(), adim.get(1).getAktiviteAdimDurumID()));
        assertEquals("Sandalyeler dağınık", adim.get(1).getAciklama());
    }

    /**
     * On the groups screen, one group gets a yes, and another gets a note, a photo and a no. The
     * no leads through the objects, the object info and the staff screens into a nonconformity
     * with its own photo. Cancelling the group's description screen then drops that group's photo.
     */
    @Test
    public void nesneGruplariEvetHayirNotFotografVeUygunsuzluk() throws Exception {
        gorevBaslat("Kat temizlik kontrolü").nfcOkundu("04A1B2C301");
        M16_GorevAdimNesneGruplari gruplar = ilerle(M16_GorevAdimNesneGruplari.class);
        satir(gruplar, R.id.lst_M16_GorevAdimNesneGruplari_Litesi, 0).findViewById(R.id.btn_listitemrowm16gorevadimnesnegruplari_evet).performClick();
        // The row view is kept in cop so that the note, the photo and the no are all done on the
        // same view.
        View cop = satir(gruplar, R.id.lst_M16_GorevAdimNesneGruplari_Litesi, 1);
        ((TextView) cop.findViewById(R.id.txt_listitemrowm16gorevadimnesnegruplari_gorevadimnesnegrubu_Aciklama)).setText("Kapaklar kırık");
        // This photo button opens two menus, and the first item is taken in each.
        fotografCek(gruplar, () -> cop.findViewById(R.id.btn_listitemrowm16gorevadimnesnegruplari_ResimEkle).performClick(), 2);
        assertEquals("1", ((TextView) cop.findViewById(R.id.txt_listitemrowm16gorevadimnesnegruplari_gorevadimnesnegrubu_ResimSayisi)).getText().toString());
        // satir builds a new view for row 1, so this reads the photo count as the adapter draws it
        // now, not as the old view holds it.
        assertEquals("1", ((TextView) satir(gruplar, R.id.lst_M16_GorevAdimNesneGruplari_Litesi, 1).findViewById(R.id.txt_listitemrowm16gorevadimnesnegruplari_gorevadimnesnegrubu_ResimSayisi)).getText().toString()); // as the row is drawn
        // The no on the group with the note opens the objects of that group.
        cop.findViewById(R.id.btn_listitemrowm16gorevadimnesnegruplari_hayir).performClick();

        M16_Nesneler nesneler = ilerle(M16_Nesneler.class);
        assertEquals(1, ((ListView) nesneler.findViewById(R.id.lst_M16_Nesneler_Listesi)).getAdapter().getCount());
        satir(nesneler, R.id.lst_M16_Nesneler_Listesi, 0).findViewById(R.id.lbl_M16_Nesneler_NesneAdi).performClick();
        ilerle(M16_NesneBilgileri.class); // the object has one info ("Dolu"), so it goes straight on to the staff
        // The staff chosen here becomes the nonconformity's assigned staff, 103 in the saved row
        // below.
        Personeller personeller = ilerle(Personeller.class);
        assertEquals(M16_Nesneler.class, android.senkron.app.Project.aktiviteYigini.peek()); // Back from the staff skips the one-info screen
        personelSec(personeller, "Zeynep Kaya");
        M16_GorevUygunsuzluk uygunsuzluk = ilerle(M16_GorevUygunsuzluk.class);
        assertEquals("Zeynep Kaya", yazi(uygunsuzluk, R.id.txt_M16_GorevUygunsuzluk_personel));
        ((TextView) uygunsuzluk.findViewById(R.id.txt_M16_GorevUygunsuzluk_Yorum)).setText("Boşaltılmamış");
        // The nonconformity screen's photo button opens only one menu.
        fotografCek(uygunsuzluk, () -> uygunsuzluk.btn_FotografEkleClick(null), 1);
        uygunsuzluk.btn_KaydetClick(null);
        // Saving goes back to the groups screen, which still lists the step's 2 groups.
        assertEquals(2, ((ListView) ilerle(M16_GorevAdimNesneGruplari.class).findViewById(R.id.lst_M16_GorevAdimNesneGruplari_Litesi)).getAdapter().getCount());
        assertEquals(M16_GorevAdimlari.class, android.senkron.app.Project.aktiviteYigini.peek()); // Back from the groups goes to the steps

        DALManager db = DALManager.getInstance(uygunsuzluk);
        List<M16_GorevAdimNesneGrubuSurrogate> grup = db.getM16GorevAdimiNesneGrubu().queryBuilder().orderBy("AktiviteAdimNesneGruplariID", true).where().eq("AktiviteAdimID", 7001).query();
        // The rows are sorted by group row id. The first group, answered yes, holds 3; the second,
        // answered no, holds 2 and keeps its note.
        assertEquals(Arrays.asList(3, 2), Arrays.asList(grup.get(0).getAktiviteAdimNesneGruplariDurumID(), grup.get(1).getAktiviteAdimNesneGruplariDurumID()));
        assertEquals("Kapaklar kırık", grup.get(1).getAciklama());
        assertEquals(1, db.getM16GorevUygunsuzluk().countOf());
        M16_GorevUygunsuzlukSurrogate kayit = db.getM16GorevUygunsuzluk().queryForAll().get(0);
        // The record ties together the task (1601), the step (7001), the group (22), the object
        // (33), the object info (44) and the staff chosen on the staff screen (103).
        assertEquals(Arrays.asList(1601, 7001, 22, 33, 44, 103), Arrays.asList(kayit.getGorevID(), kayit.getAktiviteAdimID(), kayit.getNesneGrupID(),
                kayit.getNesneID(), kayit.getNesneBilgiID(), kayit.getAtananPersonelID()));
        // The comment is the group, object and info names followed by the typed text, joined with
        // " - ".
        assertEquals("Çöp Kutuları - Çöp Kovası - Dolu - Boşaltılmamış", kayit.getYorum());
        // A group photo is filed under GY_AktiviteAdimNesneGruplari with the group row id (9002).
        // The nonconformity photo is filed under GY_AktiviteAdimUygunsuzluklari with the record's
        // local id. Both use the task id as MasterID.
        assertEquals(1, db.getDosya().queryBuilder().where().eq("Tablo", "GY_AktiviteAdimNesneGruplari").and().eq("MasterID", 1601).and().eq("ID", 9002).countOf());
        assertEquals(1, db.getDosya().queryBuilder().where().eq("Tablo", "GY_AktiviteAdimUygunsuzluklari").and().eq("MasterID", 1601).and().eq("ID", kayit.getLocalID()).countOf());

        android.senkron.app.Project.islemYapilanGorevAdimNesneGrubu = grup.get(1); // its own description screen: cancel drops its photos
        ((M16_GorevAdimiNesneGurubuAciklama) ac(new Intent(RuntimeEnvironment.getApplication(), M16_GorevAdimiNesneGurubuAciklama.class))).btn_IptalClick(null);
        // After the cancel, the group's photo row is gone from the file table.
        assertEquals(0, db.getDosya().queryBuilder().where().eq("Tablo", "GY_AktiviteAdimNesneGruplari").and().eq("MasterID", 1601).and().eq("ID", 9002).countOf());
    }

    /**
     * Completing the only step of "Toplantı salonu kontrolü" and then the task posts the whole
     * task with status 3. Once sent, the local task and step rows are deleted.
     */
    @Test
    public void goreviTamamlaVeGonder() throws Exception {
        M16_GorevAdimlari adimlar = gorevBaslat("Toplantı salonu kontrolü");
        // BarkodOkundu is called directly with the code, without the round trip to the scanner.
        adimlar.BarkodOkundu("B-102");
        M16_GorevAdimNesneGruplari gruplar = ilerle(M16_GorevAdimNesneGruplari.class);
        satir(gruplar, R.id.lst_M16_GorevAdimNesneGruplari_Litesi, 0).findViewById(R.id.btn_listitemrowm16gorevadimnesnegruplari_evet).performClick();
        // Row 0 has a yes, so the step can be completed and the screen returns to the steps.
        gruplar.btn_AdimiTamamla_Click(null);
        adimlar = ilerle(M16_GorevAdimlari.class);
        adimlar.btn_GoreviTamamla_Click(null);
        M16_Gorevler liste = ilerle(M16_Gorevler.class);

        JsonObject gorev = son(backend.rows("Post_M16_SetGorevAktivitesi"));
        // Task 1605 goes out with status 3 and assigned staff 101. Its one step 7005 and that
        // step's first group are also at 3.
        assertEquals(Arrays.asList(1605, 3, 101), Arrays.asList(gorev.get("GorevID").getAsInt(), gorev.get("AktiviteDurumID").getAsInt(), gorev.get("AtananPersonelID").getAsInt()));
        JsonObject adim = gorev.getAsJsonArray("GorevAdimlari").get(0).getAsJsonObject();
        assertEquals(Arrays.asList(7005, 3, 3), Arrays.asList(adim.get("AktiviteAdimID").getAsInt(), adim.get("AktiviteAdimDurumID").getAsInt(),
                adim.getAsJsonArray("GorevAdimNesneGruplari").get(0).getAsJsonObject().get("AktiviteAdimNesneGruplariDurumID").getAsInt()));
        DALManager db = DALManager.getInstance(liste);
        // The sum is 0 only when both the task row and its step rows are gone.
        assertEquals(0, db.getM16Gorev().queryForEq("GorevID", 1605).size() + db.getM16GorevAdimi().queryForEq("GorevID", 1605).size());
    }

    /**
     * Builds a one-off task from the entry screen: type, staff, time, duration, text, source and
     * steps with one object group. Saving posts it to Post_M16_SetYeniGorev and clears the local
     * draft.
     */
    @Test
    public void yeniGorevGirVeGonder() throws Exception {
        M16_Gorevler liste = gorevListesi();
        liste.btn_TekSeferlikGorev_Click(liste.findViewById(R.id.btn_M16_Gorevler_TekSeferlik));
        liste.btn_YeniGorev_Click(null);
        M16_GorevGirisi giris = ilerle(M16_GorevGirisi.class);
        giris.btn_GurevTuruClick(null);
        M16_GorevTurleri turler = ilerle(M16_GorevTurleri.class);
        // The type list is read only once its adapter is set.
        bekle(() -> ((ListView) turler.findViewById(R.id.lst_M16_GorevTurleri_Listesi)).getAdapter() != null);
        satir(turler, R.id.lst_M16_GorevTurleri_Listesi, 0).findViewById(R.id.lbl_M16_GorevTurleri_GorevTuru).performClick();
        giris = ilerle(M16_GorevGirisi.class);
        giris.btn_PersonelClick(null);
        personelSec(ilerle(Personeller.class), "Zeynep Kaya");
        giris = ilerle(M16_GorevGirisi.class);
        // The time button opens a dialog with a TimePicker. Setting 14:30 and pressing OK gives
        // the " 14:30" checked in GorevTarihiText below.
        giris.btn_GorevSaatiClick(giris.findViewById(R.id.txt_M16_GorevGirisi_GorevSaatiText));
        android.app.AlertDialog saat = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((TimePicker) saat.findViewById(R.id.tarih_saat_kutusu_saat)).setHour(14);
        ((TimePicker) saat.findViewById(R.id.tarih_saat_kutusu_saat)).setMinute(30);
        saat.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((TextView) giris.findViewById(R.id.txt_M16_GorevGirisi_GorevSuresiText)).setText("45");
        ((TextView) giris.findViewById(R.id.txt_M16_GorevGirisi_Aciklama)).setText("Toplantı sonrası temizlik");
        Spinner kaynak = giris.findViewById(R.id.spn_M16_GorevGirisi_GorevKaynagi); // kept over the step picking
        // Selects the source item whose ID equals the customer-request enum value; the posted
        // GorevKaynagi of 3 checks that this choice survived the step screens.
        for (int i = 0; i < kaynak.getCount(); i++)
            if (((SpinnerItem) kaynak.getItemAtPosition(i)).ID == Enums.M16_GorevKaynaklari.Müşteri_İsteği.getValue())
                kaynak.setSelection(i);
        giris.btn_GorevAdimlari_Click(null);
        M16_GorevAdimSecim secim = ilerle(M16_GorevAdimSecim.class);
        bekle(() -> ((ListView) secim.findViewById(R.id.lst_M16_GorevAdimSecim_Litesi)).getAdapter() != null);
        assertEquals(3, ((ListView) secim.findViewById(R.id.lst_M16_GorevAdimSecim_Litesi)).getAdapter().getCount());
        // The status button of row 0 picks the first step. On row 1, adding an object group also
        // puts that step in the task, so two steps are posted.
        satir(secim, R.id.lst_M16_GorevAdimSecim_Litesi, 0).findViewById(R.id.btn_listitemrowm_M16_GorevAdimSecim_durum).performClick();
        satir(secim, R.id.lst_M16_GorevAdimSecim_Litesi, 1).findViewById(R.id.btn_listitemrowm_M16_GorevAdimSecim_NesneGrubuEkle).performClick();
        M16_NesneGrubuSecim nesneGrubu = ilerle(M16_NesneGrubuSecim.class);
        bekle(() -> ((ListView) nesneGrubu.findViewById(R.id.lst_M16_NesneGrubuSecim_Listesi)).getAdapter() != null);
        // Row 1 of the group picker is marked, and Back returns to the step picker with that
        // choice kept.
        satir(nesneGrubu, R.id.lst_M16_NesneGrubuSecim_Listesi, 1).findViewById(R.id.btn_listitemrow_M16_NesneGrubuSecim_Durum).performClick();
        geri(nesneGrubu);
        ilerle(M16_GorevAdimSecim.class).btn_Tamam_Click(null);
        ilerle(M16_GorevGirisi.class).btn_KaydetClick(null);
        M16_Gorevler donus = ilerle(M16_Gorevler.class);

        JsonObject gorev = son(backend.rows("Post_M16_SetYeniGorev"));
        // Posted values: type 1, assigned staff 103 chosen above, assigner 101, duration 45 and
        // source 3.
        assertEquals(Arrays.asList(1, 103, 101, 45, 3), Arrays.asList(gorev.get("GorevTurID").getAsInt(), gorev.get("AtananPersonelID").getAsInt(),
                gorev.get("AtayanPersonelID").getAsInt(), gorev.get("GorevSuresi").getAsInt(), gorev.get("GorevKaynagi").getAsInt()));
        assertEquals("Toplantı sonrası temizlik", gorev.get("Gorev").getAsString());
        assertTrue(gorev.get("GorevTarihiText").getAsString().contains(" 14:30"));
        assertEquals(2, gorev.getAsJsonArray("GorevAdimlari").size());
        JsonObject ikinci = gorev.getAsJsonArray("GorevAdimlari").get(1).getAsJsonObject();
        // The two steps go out in list order with BolumID 11 and 12. Only the second carries a
        // group, NesneGrupID 22.
        assertEquals(Arrays.asList(11, 12), Arrays.asList(gorev.getAsJsonArray("GorevAdimlari").get(0).getAsJsonObject().get("BolumID").getAsInt(), ikinci.get("BolumID").getAsInt()));
        assertEquals(22, ikinci.getAsJsonArray("GorevAdimNesneGruplari").get(0).getAsJsonObject().get("NesneGrupID").getAsInt());
        bekle(() -> ((ListView) donus.findViewById(R.id.lst_M16_Gorevler_Litesi)).getAdapter() != null);
        assertEquals(0, DALManager.getInstance(donus).getM16Gorev().countOf()); // sent: the local draft (no status yet) is cleared
    }

    /**
     * Assigning the one-off task "Jeneratör yakıt kontrolü" to a staff member posts
     * Post_M16_SetGorevPersoneli with task 1602, assigned 103 and assigner 101, then goes back to
     * the list.
     */
    @Test
    public void goreviPersoneleAta() throws Exception {
        M16_Gorevler liste = gorevListesi();
        liste.btn_TekSeferlikGorev_Click(liste.findViewById(R.id.btn_M16_Gorevler_TekSeferlik));
        gorevAc(liste, "Jeneratör yakıt kontrolü").btn_GoreviAta_Click(null);
        ilerle(M16_GorevAta.class).btn_PersonelClick(null);
        personelSec(ilerle(Personeller.class), "Zeynep Kaya");
        M16_GorevAta ata = ilerle(M16_GorevAta.class);
        assertEquals("Zeynep Kaya", yazi(ata, R.id.txt_M16_GorevAta_AtananPersonelText));
        ata.btn_Click(null);
        M16_Gorevler tekSeferlik = ilerle(M16_Gorevler.class);
        JsonObject gorev = son(backend.rows("Post_M16_SetGorevPersoneli"));
        // The chosen staff is 103 and the assigner is 101, the same staff id that the count poll
        // sends in gorevSayisiBildirimiGorevListesiniAcar.
        assertEquals(Arrays.asList(1602, 103, 101), Arrays.asList(gorev.get("GorevID").getAsInt(), gorev.get("AtananPersonelID").getAsInt(), gorev.get("AtayanPersonelID").getAsInt()));
        bekle(() -> ((ListView) tekSeferlik.findViewById(R.id.lst_M16_Gorevler_Litesi)).getAdapter() != null);
        assertEquals(View.VISIBLE, tekSeferlik.findViewById(R.id.m16_yeni_gorev).getVisibility()); // back on the one-off tab
    }

    /**
     * Entering the app starts the notification service, whose count poll raises a notification.
     * Tapping that notification leads through the login screen straight to the task list.
     */
    @Test
    public void gorevSayisiBildirimiGorevListesiniAcar() throws Exception {
        modulListesineGiris("yonetici", "Sifre123");
        Intent servis = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SenkronNotificationService.class.getName(), servis.getComponent().getClassName());
        // The service is built from the intent the app started, so it runs with that intent's
        // extras.
        SenkronNotificationService hizmet = Robolectric.buildService(SenkronNotificationService.class, servis).create().get();
        NotificationManager bildirimler = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The wait runs until a notification appears. The service's timer is cancelled in finally
        // so that its polling stops even when the wait fails.
        try {
            bekle(() -> shadowOf(bildirimler).getAllNotifications().size() > 0);
        } finally {
            ((Timer) ReflectionHelpers.getField(hizmet, "timer")).cancel();
        }
        // The poll sends the logged-in staff id as PersonelID "101".
        assertEquals("101", son(backend.requests("Get_M16_GorevSayisi")).get("PersonelID").getAsString());
        assertEquals("-1", new BacroundServiceWCFConnector().httpPost(Enums.ServisBilgileri.M16_GOREV_SAYISI.toString() + "Yok", 0,
                new HashMap<String, String>(), 2000)); // a failed poll gives no count, not the last answer
        // The notification's content intent is opened as the tap would open it, and it leads to
        // the login screen.
        Intent dokun = shadowOf(shadowOf(bildirimler).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Giris giris = (Giris) ac(dokun);
        ((EditText) giris.findViewById(R.id.txt_Giris_KullaniciAdi)).setText("yonetici");
        ((EditText) giris.findViewById(R.id.txt_Giris_Sifre)).setText("Sifre123");
        giris.btn_Giris_Kaydet_Click(null);
        ilerle(M16_Gorevler.class);
    }

    /**
     * Checks the order and status rules: a step out of order warns but still opens its groups, and
     * a step stays at 2 until every group is checked. Finishing a task with an open step asks for
     * a note, which is posted with status 3.
     */
    @Test
    public void adimVeGorevDurumKurallari() throws Exception {
        M16_GorevAdimlari adimlar = gorevBaslat("Kat temizlik kontrolü");
        DALManager db = DALManager.getInstance(adimlar);
        adimlar.BarkodOkundu("B-102"); // step 2 before step 1: a warning, then its groups all the same
        assertEquals(adimlar.getString(R.string.lutfen_adim_kontrollerini_sirayla_tamamlayiniz), uyari());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        M16_GorevAdimNesneGruplari gruplar = ilerle(M16_GorevAdimNesneGruplari.class);
        gruplar.btn_AdimiTamamla_Click(null); // a group not checked yet: the step stays started
        assertEquals(gruplar.getString(R.string.nesne_grup_kontrollerini_tamamlamalisiniz), ShadowToast.getTextOfLatestToast());
        assertEquals(2, db.getM16GorevAdimi().queryForEq("AktiviteAdimID", 7002).get(0).getAktiviteAdimDurumID());
        satir(gruplar, R.id.lst_M16_GorevAdimNesneGruplari_Litesi, 0).findViewById(R.id.btn_listitemrowm16gorevadimnesnegruplari_evet).performClick();
        gruplar.btn_AdimiTamamla_Click(null);
        // With row 0 answered, completing the step moves 7002 from 2 to 3.
        assertEquals(3, db.getM16GorevAdimi().queryForEq("AktiviteAdimID", 7002).get(0).getAktiviteAdimDurumID());

        adimlar = ilerle(M16_GorevAdimlari.class);
        adimlar.btn_GoreviTamamla_Click(null); // step 1 not done: the task is finished with a note
        M16_GorevDetayAciklama not = ilerle(M16_GorevDetayAciklama.class);
        ((TextView) not.findViewById(R.id.txt_M16_GorevDetayAciklama_Aciklama)).setText("Giriş holü kapalıydı");
        birAnBaskaUygulama(not);
        not.btn_KaydetClick(null);
        ilerle(M16_GorevAdimlari.class);
        ilerle(M16_Gorevler.class);
        // Task 1601 is posted with status 3 and the note, even though its first step was never
        // done.
        JsonObject gorev = son(backend.rows("Post_M16_SetGorevAktivitesi"));
        assertEquals(Arrays.asList(1601, 3), Arrays.asList(gorev.get("GorevID").getAsInt(), gorev.get("AktiviteDurumID").getAsInt()));
        assertEquals("Giriş holü kapalıydı", gorev.get("Aciklama").getAsString());
    }

    /**
     * A task that starts in the future only warns and opens nothing. A tag that belongs to no step
     * of the task only shows a toast and changes no step's status.
     */
    @Test
    public void zamaniGelmemisGorevVeTanimsizEtiket() throws Exception {
        M16_Gorevler liste = gorevListesi();
        ListView l = liste.findViewById(R.id.lst_M16_Gorevler_Litesi);
        // Row 1 is "Gelecek yıl dış cephe yıkama", the second task of the list as first opened.
        l.getAdapter().getView(1, null, l).findViewById(R.id.btn_listitemrowm16gorev_gorev).performClick(); // starts in 2099
        assertEquals(liste.getString(R.string.secilen_kayit_gecerli_zaman_araligi_disinda), uyari());
        // A null next activity shows that the click started no screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        gorevAc(liste, "Kat temizlik kontrolü").btn_GoreveBasla_DevamEt_Click(null);
        M16_GorevAdimlari adimlar = ilerle(M16_GorevAdimlari.class);
        adimlar.nfcOkundu("04FFFFFFFF"); // a tag of no step of this task
        assertEquals(adimlar.getString(R.string.gorevAdimiBulunamadi), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // No step of task 1601 has a status other than 1, so the unknown tag left every step as it
        // was.
        assertEquals(0, DALManager.getInstance(adimlar).getM16GorevAdimi().queryBuilder().where().eq("GorevID", 1601).and().ne("AktiviteAdimDurumID", 1).countOf());
    }

    // --- the app's own way in, and small readers of its screens

    private M16_Gorevler gorevListesi() throws Exception {
        // Clicks the entry labelled "16" in the module list and waits for the task list's adapter,
        // so callers can read rows at once.
        etiketeTikla(modulListesineGiris("yonetici", "Sifre123"), "16");
        M16_Gorevler liste = ilerle(M16_Gorevler.class);
        bekle(() -> ((ListView) liste.findViewById(R.id.lst_M16_Gorevler_Litesi)).getAdapter() != null);
        return liste;
    }

    /**
     * Each row's task button carries its M16_GorevSurrogate as the view tag. Rows are scanned in
     * adapter order, and the first row whose task text matches exactly is clicked. If no row
     * matches, the test fails with AssertionError.
     */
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

    /**
     * Opens a fresh list, then the named task's detail, and presses start/continue; the result is
     * the steps screen.
     */
    private M16_GorevAdimlari gorevBaslat(String gorev) throws Exception {
        M16_GorevDetayi detay = gorevAc(gorevListesi(), gorev);
        detay.btn_GoreveBasla_DevamEt_Click(null);
        return ilerle(M16_GorevAdimlari.class);
    }

    /**
     * Reads each row's task text from its button tag, in adapter order.
     */
    private static List<String> gorevler(M16_Gorevler liste) {
        ListView l = liste.findViewById(R.id.lst_M16_Gorevler_Litesi);
        List<String> adlar = new ArrayList<>();
        for (int i = 0; i < l.getAdapter().getCount(); i++)
            adlar.add(((M16_GorevSurrogate) l.getAdapter().getView(i, null, l).findViewById(R.id.btn_listitemrowm16gorev_gorev).getTag()).getGorev());
        return adlar;
    }

    /**
     * getView is given a null convertView, so each call builds a new row view. Clicks on that view
     * run the adapter's listeners on the row's own data.
     */
    private static View satir(Activity ekran, int listeId, int sira) {
        ListView l = ekran.findViewById(listeId);
        return l.getAdapter().getView(sira, null, l);
    }

    /** A photo from the camera: the screen's button, its menu(s) (first item), the camera's answer in the file the app named. */
    private static void fotografCek(Activity ekran, Runnable dugme, int menuSayisi) throws Exception {
        // Camera permission is granted first so the button goes on to its menu. The latest dialog
        // is read on each pass, so a menu opened by the first menu's item is the one clicked next.
        // A 40×30 PNG is written to the screen's fileUri, so the app finds a real image there when
        // RESULT_OK arrives with null data.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        dugme.run();
        for (int i = 0; i < menuSayisi; i++)
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent kamera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, kamera.getAction());
        Uri dosya = ReflectionHelpers.getField(ekran, "fileUri");
        try (FileOutputStream cikis = new FileOutputStream(dosya.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, cikis);
        }
        shadowOf(ekran).receiveResult(kamera, Activity.RESULT_OK, null);
    }

    /** Another app a moment, before the typed text is saved. */
    private static void birAnBaskaUygulama(Activity ekran) {
        // Pause, stop, restart, start and resume are called in the order Android uses when another
        // app comes in front and then leaves, without destroying the screen.
        Instrumentation cihaz = InstrumentationRegistry.getInstrumentation();
        cihaz.callActivityOnPause(ekran);
        cihaz.callActivityOnStop(ekran);
        cihaz.callActivityOnRestart(ekran);
        cihaz.callActivityOnStart(ekran);
        cihaz.callActivityOnResume(ekran);
    }

    /**
     * Every row whose full name matches is clicked, so duplicate names would each be clicked. The
     * wait first makes sure the staff list has loaded.
     */
    private static void personelSec(Personeller personeller, String adi) throws Exception {
        bekle(() -> ((ListView) personeller.findViewById(R.id.lst_Personeller_Listesi)).getAdapter() != null);
        ListView l = personeller.findViewById(R.id.lst_Personeller_Listesi);
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View v = l.getAdapter().getView(i, null, l);
            if (((G_PersonellerSurrogate) v.getTag()).getAdiSoyadi().equals(adi))
                v.findViewById(R.id.activity_personel_row_personel_layout).performClick();
        }
    }

    private static String uyari() { // the message of the alert the screen shows last
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void geri(Activity ekran) { // the Back key, as the screens handle it in onKeyDown
        ekran.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Reads the text of a TextView on the screen by its id.
     */
    private static String yazi(Activity ekran, int id) {
        return ((TextView) ekran.findViewById(id)).getText().toString();
    }

    /**
     * Asserts that the list is not empty, so a missing request fails as an assertion. It then
     * returns the most recently recorded item.
     */
    private static JsonObject son(List<JsonObject> liste) {
        assertTrue(liste.size() > 0);
        return liste.get(liste.size() - 1);
    }
}
