/*
 * Holds the app's process-wide state as public static fields. These cover which activity classes
 * act as login and module screens, which activities react to NFC scans or location updates, and an
 * ORMLite DAO for each record type. They also hold the records and lists currently being worked
 * on, plus session values such as coordinates, device identity and notification handles.
 * setProjectValues builds the activity stack, the NFC and location activity lists and the accepted
 * card types; these stay null until it runs. The two class getters read MobilParametreler on every
 * call, so it has to be assigned before either is used.
 */
package android.senkron.app;

import android.app.NotificationManager;
import android.content.Intent;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.senkron.SenkronBackroundServices.SenkronNotificationService;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.SenkronLocationListener;
import android.senkron.business.BaseObject;
import android.senkron.business.G_CihazKontrolSurrogate;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.G_KullaniciSurrogate;
import android.senkron.business.G_OlayTurleriSurrogate;
import android.senkron.business.G_ParametrelerSurrogate;
import android.senkron.business.G_PersonellerSurrogate;
import android.senkron.business.G_ProjelerSurrogate;
import android.senkron.business.G_TesisCihazlariSurrogate;
import android.senkron.business.G_TesislerSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevTuruSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevUygunsuzlukSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_NesneBilgisiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_NesneSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimDetaySurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimGecmisiSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimPersonelleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimProjePersonelleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimProjeleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSetBolumKriterleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSetBolumleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSetProjeleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSetleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSonucCevapSetCevaplariSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSonucCevapSetleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimUygunsuzluklariListesiSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_Denetimler_DenetimDetayBolumSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_Denetimler_DenetimDetayKriterlerSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_EkipmanDurumlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmeHizmetUygunsuzluklariSurrogate;
import android.senkron.business.M8_Olay_Models.M8_OlayBloklariSurrogate;
import android.senkron.business.M8_Olay_Models.M8_OlayBolumleriSurrogate;
import android.senkron.business.M8_Olay_Models.M8_OlayIcerigiSurrogate;
import android.senkron.business.M8_Olay_Models.M8_OlayRaporTurleriSurrogate;
import android.senkron.business.M8_Olay_Models.M8_Olaylar_IlgiliKisilerListesiSurrogate;
import android.senkron.net.application.Giris;
import android.senkron.net.application.GirisPinKontrolu;
import android.senkron.net.application.M128_MALZEMELER.M128_Malzeme;
import android.senkron.net.application.M16_GOREVLER.M16_GorevAdimlari;
import android.senkron.net.application.M16_GOREVLER.M16_Gorevler;
import android.senkron.net.application.M16_GOREVLER_YENI.M16_Yeni_GorevAdimlari;
import android.senkron.net.application.M256_PUANTAJ.M256_ProjePuantajlari;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_MainPageActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_NFCReadActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_NFCReadForListActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu.M2_ServisRaporActivity;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu.M2_Servis_EkipmankontrolDetayActivity;
import android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimDetaylari;
import android.senkron.net.application.M4_OLAYLAR.M4_Bolumler;
import android.senkron.net.application.M4_OLAYLAR.M4_Olaylar;
import android.senkron.net.application.M512_PROJE_KONUMLARI.M512_ProjeKonumlari;
import android.senkron.net.application.Moduller;
import android.senkron.net.application.Moduller_Yeni;
import android.senkron.net.application.NfcOkuma;
import android.senkron.net.application.Personeller;
import android.view.View;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ForeignCollection;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Every member is static, so all callers in the process read and write the same single copy of
 * this state.
 */
public class Project {

    public static final int RECYCLER_VERTICAL_ITEM_SPACE = 5;

    public static Intent Targetintent;
    public static Intent ProjelerTargetintent;
    /**
     * Starts as Giris.class, but getLoginintentClass recomputes it from MobilParametreler on every
     * call, so this initial value only matters to code that reads the field directly.
     */
    public static Class LoginintentClass=Giris.class;
    /**
     * Follows the same pattern as the login class: the initial Moduller_Yeni.class equals the
     * getter's fallback branch, and getModulintentClass overwrites it each time it runs.
     */
    public static Class ModulintentClass=Moduller_Yeni.class;
    public static Class GorevClass=M16_Gorevler.class;
    public static Intent Loginintent=null;
    /**
     * Null until setProjectValues runs, which replaces it with a new empty stack every time,
     * dropping whatever classes were pushed before.
     */
    public static Stack<Class> aktiviteYigini;
    /**
     * setProjectValues fills this with sixteen activity classes; since it builds a fresh list on
     * each call, calling it twice does not duplicate entries.
     */
    public static List<Class> nfcDinleyenAktiviteler;
    /**
     * Shaped like the tech-list array that Android's NFC foreground dispatch takes: a tag matches
     * when it supports every name in one inner array. Each inner array here holds a single name,
     * so a tag supporting either MifareUltralight or MifareClassic qualifies.
     */
    public static String[][] kabulEdilenNfcKartTipleri;
    public static List<Class> LokasyonDinleyenAktiviteler;

    public static boolean isNotApplicationUpdated;
    public static boolean isDisableAlert;
    public static String CurrentLocation = "";

    /**
     * These are static doubles, so all three read 0.0 until a location value is stored; at that
     * point a 0.0 pair cannot be told apart from a real fix by the value alone.
     */
    public static double CurrentLatitude,CurrentLongitude,CurrentAccuracy;
    public static G_KullaniciSurrogate AktifKullanici;
    public static G_CihazKontrolSurrogate Cihaz=null;
    /**
     * Null until assigned elsewhere; getLoginintentClass and getModulintentClass dereference it
     * without a check, so calling either while it is null throws NullPointerException.
     */
    public static G_ParametrelerSurrogate MobilParametreler=null;
    /**
     * ORMLite DAOs, one per record type, each keyed by an Integer id. They all start null and must
     * be created against the database before any query goes through them.
     */
    public static Dao<G_DosyaSurrogate, Integer> dmDosya = null;
    public static Dao<G_PersonellerSurrogate, Integer>dmPersonel=null;
    public static Dao<G_TesisCihazlariSurrogate, Integer>dmCihaz=null;
    public static Dao<G_TesislerSurrogate, Integer>dmTesis=null;
    public static Dao<G_ProjelerSurrogate, Integer>dmProje=null;
    public static Dao<M1_DenetimSetleriSurrogate, Integer>dmM1DenetimSetleri=null;
    public static Dao<M1_DenetimSetProjeleriSurrogate, Integer>dmM1DenetimSetProjeleri=null;
    public static Dao<M1_DenetimSetBolumleriSurrogate, Integer>dmM1DenetimSetBolumleri=null;
    public static Dao<M1_DenetimSetBolumKriterleriSurrogate, Integer>dmM1DenetimSetBolumKriterleri=null;
    public static Dao<M1_DenetimSonucCevapSetleriSurrogate, Integer>dmM1DenetimSonucCevapSetleri=null;
    public static Dao<M1_DenetimSonucCevapSetCevaplariSurrogate, Integer>dmM1DenetimSonucCevapSetCevaplari=null;
    public static Dao<M1_DenetimProjeleriSurrogate, Integer>dmM1DenetimProjeleri=null;
    public static Dao<M1_DenetimUygunsuzluklariListesiSurrogate, Integer>dmM1DenetimUygunsuzluklariListesi=null;
    public static Dao<M1_DenetimDetaySurrogate, Integer>dmM1DenetimDetay=null;
    public static Dao<M1_Denetimler_DenetimDetayBolumSurrogate, Integer>dmM1DenetimDetayBolum=null;
    public static Dao<M1_Denetimler_DenetimDetayKriterlerSurrogate, Integer>dmM1DenetimDetayKriter=null;
    public static Dao<M1_DenetimProjePersonelleriSurrogate, Integer>dmM1DenetimProjePersonelleri=null;
    public static Dao<M1_DenetimPersonelleriSurrogate, Integer>dmM1DenetimPersonelleri=null;
    public static Dao<M2_EkipmanDurumlariSurrogate, Integer>dmM2HasereEkipmanDurumlari=null;
    public static Dao<M8_Olaylar_IlgiliKisilerListesiSurrogate, Integer>dmM8OlaylarIlgiliKisiler=null;
    public static Dao<M8_OlayIcerigiSurrogate, Integer>dmM8OlaylarOlayIcerigi=null;
    public static Dao<M8_OlayRaporTurleriSurrogate, Integer>dmM8OlaylarOlayRaporTurleri=null;
    public static Dao<M8_OlayBolumleriSurrogate, Integer>dmM8OlaylarOlayBolumleri=null;
    public static Dao<M8_OlayBloklariSurrogate, Integer>dmM8OlaylarOlayBloklari=null;
    public static Dao<G_OlayTurleriSurrogate, Integer>dmM8OlaylarOlayTurleri=null;
    public static Dao<M16_GorevSurrogate, Integer>dmM16Gorev=null;
    public static Dao<M16_GorevTuruSurrogate, Integer>dmM16GorevTuru=null;
    public static Dao<M16_GorevAdimiSurrogate, Integer>dmM16GorevAdimi=null;
    public static Dao<M16_GorevAdimNesneGrubuSurrogate, Integer>dmM16GorevAdimiNesneGrubu=null;
    public static Dao<M16_NesneSurrogate, Integer>dmM16Nesne=null;
    public static Dao<M16_NesneBilgisiSurrogate, Integer>dmM16NesneBilgisi=null;
    public static Dao<M16_GorevUygunsuzlukSurrogate, Integer>dmM16GorevUygunsuzluk=null;
    public static Dao<G_ParametrelerSurrogate, Integer>dmGParametre=null;

    /**
     * Single-record slots that are all null at start, so any reader has to handle the null case
     * until a record is stored.
     */
    public static M1_DenetimSetleriSurrogate selectedDenetimSetleri = null;
    public static M1_DenetimSetBolumleriSurrogate selectedDenetimSetBolumleri = null;
    public static M1_DenetimSetBolumKriterleriSurrogate selectedDenetimSetBolumKriterleri = null;
    public static M1_DenetimUygunsuzluklariListesiSurrogate selectedDenetimUygunsuzluk = null;
    public static M1_Denetimler_DenetimDetayBolumSurrogate selectedDenetimDetayBolum = null;
    public static M1_Denetimler_DenetimDetayKriterlerSurrogate selectedDenetimDetayBolumKriter = null;

    public static M1_DenetimDetaySurrogate currentDenetimDetay = null;
    public static M2_SozlesmeHizmetUygunsuzluklariSurrogate currentUygunsuzluk = null;
    /**
     * Typed as ORMLite ForeignCollection, so they hold child rows reached through a parent
     * record's foreign key rather than a plain list.
     */
    public static ForeignCollection<M1_Denetimler_DenetimDetayBolumSurrogate> currentDenetimDetayBolumCollection = null;
    public static ForeignCollection<M1_Denetimler_DenetimDetayKriterlerSurrogate> currentDenetimDetayBolumKriterCollection = null;

    public static List<M1_Denetimler_DenetimDetayBolumSurrogate> DenetimDetayBolumList = null;
    public static List<M1_Denetimler_DenetimDetayKriterlerSurrogate> DenetimDetayBolumKriterList = null;
    public static List<M1_Denetimler_DenetimDetayKriterlerSurrogate> DenetimDetayBolumKriterListAll = null;

    public static List<M1_DenetimGecmisiSurrogate> denetimGecmisiList = null;

    public static List<M1_DenetimPersonelleriSurrogate> DenetimPersonelleriList = null;

    public static List<M1_DenetimSetBolumKriterleriSurrogate> DenetimSetBolumKriterListAll = null;

    public static List<M1_DenetimDetaySurrogate> currentDenetimlerList = null;
    public static List<M1_DenetimSetBolumleriSurrogate> currentDenetimBolumSetList=null;
    public static List<M1_DenetimSetBolumKriterleriSurrogate> currentDenetimSetBolumKriterList=null;

    public static List<G_DosyaSurrogate> currentDenetimDosyaList=null;
    public static List<G_DosyaSurrogate> currentUygunsuzlukDosyaList=null;
    public static List<G_DosyaSurrogate> currentDenetimKriterDosyaList=null;

    public static List<M1_DenetimUygunsuzluklariListesiSurrogate> DenetimUygunsuzluklarList=null;

    public static List<G_OlayTurleriSurrogate> OlayTurleriList=null;
    /**
     * Has no initializer, so it is null, not an empty list, until one is assigned.
     */
    public static List<BaseDate> islemYapilanTarihler;

    /**
     * Declared as the common BaseObject type, so code reading one of these slots must cast to the
     * concrete class that was stored there; a wrong cast fails with ClassCastException at run
     * time.
     */
    public static BaseObject islemYapilanOlaylarIlgiliKisi =null;
    public static BaseObject islemYapilanGorev=null;
    public static BaseObject islemYapilanGorevAdimi=null;
    public static BaseObject islemYapilanGorevAdimNesneGrubu=null;
    public static BaseObject islemYapilanNesne=null;
    public static BaseObject islemYapilanNesneBilgisi=null;
    public static BaseObject islemYapilanPersonel=null;
    public static BaseObject islemYapilanUygunsuzluk=null;
    public static BaseObject islemYapilanGorevTuru=null;
    public static BaseObject islemYapilanTesis=null;
    public static BaseObject islemYapilanBolum=null;
    public static BaseObject islemYapilanOlay=null;
    public static BaseObject islemYapilanProje = null;
    public static BaseObject islemYapilanEkipmanSayimi = null;
    public static BaseObject islemYapilanEkipmanSayimDetay = null;
    public static BaseObject islemYapilanCihaz = null;
    public static BaseObject islemYapilanServisRaporu = null;

    public static BaseDate islemYapilanTarih=null;


    public static SenkronNotificationService backService = null;
    /**
     * A fixed notification id; with NotificationManager, posting again under the same id updates
     * the existing notification instead of adding a second one.
     */
    public static final int NOTIFY_ID=100;
    public static NotificationManager notificationManager = null;

    public static SenkronLocationListener locationListener = null;

    /**
     * Boxed Boolean flags starting at false; if one is ever set to null, unboxing it in a
     * condition throws NullPointerException.
     */
    public static Boolean dosyaTeslimBilgiGirisi = false, ekipmanTeslimBilgiGirisi = false, faturaTeslimBilgiGirisi = false, faturaTahsilatBilgiGirisi = false;
    public static int CurrentObjectID = 0, CurrentItemID = 0;
    public static String SortFieldName = "";

    public static View CurrentItemView;
    public static String CurrentFileCaption;
    public static byte[] CurrentFileByteArray;

    public static String CihazKimligi="";
    public static BaseDate CurrentTime;
    /**
     * Has no initializer, so it is null until a list is assigned and a lookup against it needs a
     * null check first.
     */
    public static List<String> GooglePlayServiceKullanilmayanCihazlar;
    public static String FMCToken = "";

    /**
     * Boxed like the flags above and starts false, with the same null-unboxing risk if it is
     * cleared to null.
     */
    public static Boolean isClosing=false;

    /**
     * Builds the shared activity registries and the card-type list from scratch. Each call
     * replaces the previous objects, so any reference other code kept to an old list no longer
     * sees entries in the new one.
     */
    public static void setProjectValues() {

        aktiviteYigini = new Stack<>();

        //NFC Tarama yapılabilen aktiviteler
        nfcDinleyenAktiviteler = new ArrayList<>();
        // Entries are grouped by module prefix: the general screens first, then M2, M4, M16 (both
        // the old and new step screens), M32, M256, M512 and M128.
        nfcDinleyenAktiviteler.add(NfcOkuma.class);
        nfcDinleyenAktiviteler.add(GirisPinKontrolu.class);
        nfcDinleyenAktiviteler.add(Personeller.class);

        nfcDinleyenAktiviteler.add(M2_NFCReadActivity.class);
        nfcDinleyenAktiviteler.add(M2_NFCReadForListActivity.class);
        nfcDinleyenAktiviteler.add(M2_MainPageActivity.class);
        nfcDinleyenAktiviteler.add(M2_ServisRaporActivity.class);
        nfcDinleyenAktiviteler.add(M2_Servis_EkipmankontrolDetayActivity.class);

        nfcDinleyenAktiviteler.add(M4_Olaylar.class);
        nfcDinleyenAktiviteler.add(M4_Bolumler.class);

        nfcDinleyenAktiviteler.add(M16_GorevAdimlari.class);
        nfcDinleyenAktiviteler.add(M16_Yeni_GorevAdimlari.class);

        nfcDinleyenAktiviteler.add(M32_EkipmanSayimDetaylari.class);

        nfcDinleyenAktiviteler.add(M256_ProjePuantajlari.class);
        nfcDinleyenAktiviteler.add(M512_ProjeKonumlari.class);
        nfcDinleyenAktiviteler.add(M128_Malzeme.class);

        //Okutulacak NFC kartlarınının listesi
        kabulEdilenNfcKartTipleri = new String[][]{
                {MifareUltralight.class.getName()},
                {MifareClassic.class.getName()}};

        //Lokasyon Bilgisi Otomatik almak istedigimiz aktiviteler
        LokasyonDinleyenAktiviteler=new ArrayList<>();
        // M32_EkipmanSayimDetaylari and M512_ProjeKonumlari also appear in the NFC list, so these
        // two activities are registered for both scans and location updates.
        LokasyonDinleyenAktiviteler.add(M32_EkipmanSayimDetaylari.class);
        LokasyonDinleyenAktiviteler.add(M512_ProjeKonumlari.class);

    }

    /**
     * Picks the login screen from MobilParametreler: GirisPinKontrolu when isGirisPinKontrolu() is
     * true, Giris otherwise. The choice is written back into LoginintentClass before it is
     * returned, so the result always reflects the parameters at the moment of the call.
     */
    public static Class getLoginintentClass() {
        if (MobilParametreler.isGirisPinKontrolu())
            LoginintentClass = GirisPinKontrolu.class;
        else
            LoginintentClass = Giris.class;
        return LoginintentClass;
    }

    /**
     * A value set here holds only until the next getLoginintentClass call, which overwrites it
     * from MobilParametreler.
     */
    public static void setLoginintentClass(Class loginintentClass) { LoginintentClass = loginintentClass; }

    /**
     * Chooses the module menu screen: Moduller when isListMenuSekli() is true, Moduller_Yeni
     * otherwise. The choice is stored in ModulintentClass as well as returned.
     */
    public static Class getModulintentClass() {
        if (MobilParametreler.isListMenuSekli()) {
            ModulintentClass = Moduller.class;
        } else {
            ModulintentClass = Moduller_Yeni.class;
        }
        return ModulintentClass;
    }

    /**
     * Like the login setter, a value set here is replaced the next time getModulintentClass runs.
     */
    public static void setModulintentClass(Class modulintentClass) { ModulintentClass = modulintentClass; }

}
