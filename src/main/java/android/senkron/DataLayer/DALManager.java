/*
 * Provides one shared database helper that builds the schema through DBSettings, rebuilds it on a
 * version change, and hands out OrmLite DAOs keyed by Integer for each entity class the app
 * stores. Callers reach it through getInstance, which builds it once from the application context,
 * while onCreate also points the shared reference at whichever instance ran it. Every DAO field
 * starts null and is filled by its getter on first use through the inherited getDao, then reused
 * for the life of the helper. A getter whose getDao call throws SQLException prints the trace,
 * returns null and tries again on its next call.
 */
package android.senkron.DataLayer;

import android.content.Context;
import android.senkron.business.AccelerometerSurrogate;
import android.senkron.business.G_CihazKimligiSurrogate;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.G_LinklerSurrogate;
import android.senkron.business.G_OlaySurrogate;
import android.senkron.business.G_OlayTurleriSurrogate;
import android.senkron.business.G_ParametrelerSurrogate;
import android.senkron.business.G_PersonellerSurrogate;
import android.senkron.business.G_ProjeEtiketleriSurrogate;
import android.senkron.business.G_ProjelerSurrogate;
import android.senkron.business.G_TesisCihazlariSurrogate;
import android.senkron.business.G_TesislerSurrogate;
import android.senkron.business.M128_Malzemeler_Models.M128_MalzemeSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_BolumSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevTuruSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevUygunsuzlukSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_NesneBilgisiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_NesneGrubuSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_NesneSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimDetaySurrogate;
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
import android.senkron.business.M256_Puantaj_Models.M256_GunlukPuantajDurumlariSurrogate;
import android.senkron.business.M256_Puantaj_Models.M256_ProjePuantajlariSurrogate;
import android.senkron.business.M256_Puantaj_Models.M256_TatillerSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_EkipmanDurumlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_HasereTurleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_MalzemelerSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisPlaniMusteriEkAlanlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisPlaniPersonelleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporEkipmanKontrolleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporMalzemeleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporlari_YeniSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporuHasereleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisSorumlusununServisiSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmeHizmetUygunsuzluklariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmeHizmetleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmelerinHizmetEkipmanlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_UygunsuzlukKategorileriSurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimDetaySurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimDurumSurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimNedeniSurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimSurrogate_V2;
import android.senkron.business.M4_Olay_Models.M4_OlayBolumleriSurrogate;
import android.senkron.business.M4_Olay_Models.M4_OlaySurrogate;
import android.senkron.business.M4_Olay_Models.M4_OlayTurleriSurrogate;
import android.senkron.business.M8_Olay_Models.M8_OlayBloklariSurrogate;
import android.senkron.business.M8_Olay_Models.M8_OlayBolumleriSurrogate;
import android.senkron.business.M8_Olay_Models.M8_OlayIcerigiSurrogate;
import android.senkron.business.M8_Olay_Models.M8_OlayRaporTurleriSurrogate;
import android.senkron.business.M8_Olay_Models.M8_Olaylar_IlgiliKisilerListesiSurrogate;
import android.util.Log;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Inherits connectionSource, getDao and the lifecycle hooks it overrides from DatabaseHelper. All
 * DAO caching below lives in instance fields, so each helper object has its own cache and only the
 * shared instance's cache is seen by getInstance callers.
 */
public class DALManager extends DatabaseHelper {


    /**
     * Shared reference read and written by getInstance under the class lock and also assigned in
     * onCreate; it stays null until one of those two runs.
     */
    private static DALManager mIntance = null;

    /**
     * Returns the shared helper and builds it on the first call. Being synchronized on the class,
     * concurrent first calls through this method create at most one helper. The application
     * context is passed on instead of the caller's, so a helper held in a static field does not
     * keep an Activity alive. Only the first call reads context: a null context then throws
     * NullPointerException, while later calls ignore the argument, even if it is null or a
     * different component.
     */
    public static synchronized DALManager getInstance(Context context) {

        // If onCreate has already run on a helper built through the public constructor, that
        // helper is returned here instead of a new one.
        if (mIntance == null) {
            mIntance = new DALManager(context.getApplicationContext());
        }
        return mIntance;
    }

    /**
     * Public as well as reachable through getInstance, so a helper can be built that is not the
     * shared one; its DAO fields are a separate cache from the shared helper's.
     */
    public DALManager(Context context) {
        super(context);
    }

    /**
     * Runs the parent's creation step first, then asks DBSettings.DbCreator to build the schema on
     * the inherited connectionSource. A SQLException is logged and rethrown unchecked, which stops
     * the method before the final assignment. On success the shared reference is pointed at this
     * helper, replacing any earlier one, so getInstance from then on returns the helper whose
     * creation step just ran.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Log.i(DatabaseHelper.class.getName(), "onCreate");
            DBSettings.DbCreator(connectionSource);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            // Rethrown unchecked with the SQLException as its cause, so callers of onCreate get a
            // RuntimeException and no checked exception.
            throw new RuntimeException(e);
        }

        // Reached only after DbCreator returned without throwing.
        mIntance = this;
    }

    /**
     * Handles a version change without migrating: after the parent's step, DBSettings.DbDropper
     * runs on the same connectionSource and then this class's onCreate runs, which calls the
     * parent's onCreate and DbCreator again and resets the shared reference. Neither version
     * number is used here beyond passing it to the parent, so an upgrade from 3 to 4 and one from
     * 1 to 9 take exactly the same path.
     */
    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        super.onUpgrade(oldVersion, newVersion);
        try {
            Log.i(DatabaseHelper.class.getName(), "onUpgrade");
            DBSettings.DbDropper(connectionSource);
            // A RuntimeException thrown by onCreate is not caught by the SQLException handler
            // below and leaves this method unchanged.
            onCreate();
        } catch (SQLException e) {
            // Only a SQLException from DbDropper can land here, since onCreate converts its own
            // SQLException into a RuntimeException before returning.
            Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
            throw new RuntimeException(e);
        }

    }

    /**
     * Only delegates to the parent; no cached DAO field and not the shared reference are cleared,
     * so getInstance keeps returning this same helper after it is closed.
     */
    @Override
    public void close() {
        super.close();
    }

    //Tüm table-entity mapping burada olacak

    private Dao<G_OlaySurrogate, Integer> Olay = null;
    /**
     * Typed to M8_OlayIcerigiSurrogate, the same entity class as M8OlaylarOlayIcerikleri further
     * down; the two fields are filled by separate getters, each calling getDao on its own first
     * use.
     */
    private Dao<M8_OlayIcerigiSurrogate, Integer> OlayIcerikleri = null;
    /**
     * Typed to G_DosyaSurrogate, as is G_Dosyalar in the service report group; getDosya and
     * getG_Dosyalar each fill their own field from getDao with that class.
     */
    private Dao<G_DosyaSurrogate, Integer> Dosya = null;
    /**
     * Holds the DAO for G_TesisCihazlariSurrogate, served by getCihaz; G_CihazKimligiSurrogate is
     * kept apart in CihazKimligi.
     */
    private Dao<G_TesisCihazlariSurrogate, Integer> Cihaz = null;
    /**
     * Like every Dao field in this class, starts null and is keyed by Integer, so id lookups made
     * through it take Integer values.
     */
    private Dao<G_PersonellerSurrogate, Integer> Personel = null;
    private Dao<G_TesislerSurrogate, Integer> Tesis = null;
    private Dao<G_ProjelerSurrogate, Integer> Proje = null;

    //Görev Tanımlama
    private Dao<M16_GorevSurrogate, Integer> M16Gorev = null;
    /**
     * M16_GorevSurrogate and its related classes here are distinct from M16_Yeni_GorevSurrogate
     * and M16_Yeni_GorevAdimiSurrogate, whose fields M16GorevYeni and M16GorevAdimiYeni are
     * declared lower down.
     */
    private Dao<M16_GorevTuruSurrogate, Integer> M16GorevTuru = null;
    private Dao<M16_GorevAdimiSurrogate, Integer> M16GorevAdimi = null;
    private Dao<M16_GorevAdimNesneGrubuSurrogate, Integer> M16GorevAdimiNesneGrubu = null;
    private Dao<M16_NesneSurrogate, Integer> M16Nesne = null;
    private Dao<M16_NesneBilgisiSurrogate, Integer> M16NesneBilgisi = null;
    private Dao<M16_GorevUygunsuzlukSurrogate, Integer> M16GorevUygunsuzluk = null;
    //Stok
    private Dao<M32_EkipmanSayimDetaySurrogate, Integer> M32EkipmanSayimDetay = null;
    /**
     * M32_EkipmanSayimSurrogate_V2, the remaining M32 entity, is held in M32EkipmanSayimV2 further
     * down rather than in this group.
     */
    private Dao<M32_EkipmanSayimDurumSurrogate, Integer> M32EkipmanSayimDurum = null;
    private Dao<M32_EkipmanSayimNedeniSurrogate, Integer> M32EkipmanSayimNedeni = null;
    //Denetimlerim
    private Dao<M1_DenetimSetleriSurrogate, Integer> M1DenetimlerSetleri = null;
    private Dao<M1_DenetimSetProjeleriSurrogate, Integer> M1DenetimSetProjeleri = null;
    private Dao<M1_DenetimSetBolumleriSurrogate, Integer> M1DenetimlerSetBolumleri = null;
    private Dao<M1_DenetimSetBolumKriterleriSurrogate, Integer> M1DenetimlerSetBolumKriterleri = null;
    private Dao<M1_DenetimSonucCevapSetleriSurrogate, Integer> M1DenetimSonucCevapSetleri = null;
    private Dao<M1_DenetimSonucCevapSetCevaplariSurrogate, Integer> M1DenetimSonucCevapSetCevaplari = null;
    private Dao<M1_DenetimProjeleriSurrogate, Integer> M1DenetimProjeleri = null;
    private Dao<M1_DenetimPersonelleriSurrogate, Integer> M1DenetimPersonelleri = null;
    private Dao<M1_DenetimProjePersonelleriSurrogate, Integer> M1DenetimProjePersonelleri = null;
    /**
     * The field name ends in Yeni while its getter is getM1DenetimUygunsuzluklariListesi; renaming
     * either one must keep that getter reading and writing this field.
     */
    private Dao<M1_DenetimUygunsuzluklariListesiSurrogate, Integer> M1DenetimUygunsuzluklariListesiYeni = null;
    private Dao<M1_DenetimDetaySurrogate, Integer> M1DenetimDetay = null;
    private Dao<M1_Denetimler_DenetimDetayBolumSurrogate, Integer> M1DenetimDetayBolum = null;
    private Dao<M1_Denetimler_DenetimDetayKriterlerSurrogate, Integer> M1DenetimDetayKriterler = null;
    //Servis Raporları
    private Dao<M2_MalzemelerSurrogate, Integer> M2Malzemeler = null;
    private Dao<M2_HasereTurleriSurrogate, Integer> M2HasereTurleri = null;
    /**
     * Filled by getM2_ServisSorumlusunServisi_Yeni with M2_ServisSorumlusununServisiSurrogate,
     * whose class name differs in spelling from the field.
     */
    private Dao<M2_ServisSorumlusununServisiSurrogate, Integer> M2ServisSorumlusunServisi_Yeni = null;
    private Dao<M2_SozlesmeHizmetleriSurrogate, Integer> M2_SozlesmeHizmetleri = null;
    private Dao<M2_ServisPlaniPersonelleriSurrogate, Integer> M2_ServisPlaniPersonelleri = null;
    private Dao<M2_ServisPlaniMusteriEkAlanlariSurrogate, Integer> M2_ServisPlaniMusteriEkAlanlari = null;
    private Dao<M2_SozlesmelerinHizmetEkipmanlariSurrogate, Integer> M2_SozlesmelerinHizmetEkipmanlari = null;
    private Dao<M2_SozlesmeHizmetUygunsuzluklariSurrogate, Integer> M2_SozlesmeHizmetUygunsuzluklari = null;
    private Dao<G_DosyaSurrogate, Integer> G_Dosyalar = null;
    /**
     * M2_ServisRaporlari and M2_ServisRaporlari_Yeni hold DAOs for two separate entity classes,
     * each filled by its own getter.
     */
    private Dao<M2_ServisRaporlariSurrogate, Integer> M2_ServisRaporlari = null;
    private Dao<M2_ServisRaporlari_YeniSurrogate, Integer> M2_ServisRaporlari_Yeni = null;
    private Dao<M2_ServisRaporMalzemeleriSurrogate, Integer> M2_ServisRaporMalzemeleri = null;
    private Dao<M2_ServisRaporuHasereleriSurrogate, Integer> M2_ServisRaporuHasereleri = null;
    private Dao<M2_EkipmanDurumlariSurrogate, Integer> M2_EkipmanDurumlari = null;
    /**
     * Sits among the service report fields but is typed to G_ParametrelerSurrogate and served by
     * getGParametre.
     */
    private Dao<G_ParametrelerSurrogate, Integer> GParametre = null;

    //Olaylar Listesi
    private Dao<M8_Olaylar_IlgiliKisilerListesiSurrogate, Integer> M8OlaylarIlgiliKisiler = null;
    private Dao<M8_OlayIcerigiSurrogate, Integer> M8OlaylarOlayIcerikleri = null;
    private Dao<M8_OlayRaporTurleriSurrogate, Integer> M8OlaylarOlayRaporTurleri = null;
    /**
     * Sits with the M8 fields yet is typed to G_OlayTurleriSurrogate; M4_OlayTurleriSurrogate has
     * its own field, M4OlaylarOlayTurleri, further down.
     */
    private Dao<G_OlayTurleriSurrogate, Integer> M8OlaylarOlayTurleri = null;
    private Dao<M8_OlayBloklariSurrogate, Integer> M8OlaylarOlayBloklari = null;
    private Dao<M8_OlayBolumleriSurrogate, Integer> M8OlaylarOlayBolumleri = null;
    /**
     * An M4 entity placed in the M8 group; M4Olaylar and M4OlaylarOlayTurleri are declared in
     * their own block below.
     */
    private Dao<M4_OlayBolumleriSurrogate, Integer> M4OlaylarOlayBolumleri = null;

    //Sensörler
    private Dao<AccelerometerSurrogate, Integer> Accelerometer = null;
    //Cihaz Kimliiği
    private Dao<G_CihazKimligiSurrogate, Integer> CihazKimligi = null;
    //ProjeEtiketleri
    private Dao<G_ProjeEtiketleriSurrogate, Integer> ProjeEtiketleri = null;
    //Linkler
    private Dao<G_LinklerSurrogate, Integer> Linkler = null;
    //NesneBilgileri
    private Dao<M16_BolumSurrogate, Integer> M16Bolumler = null;
    /**
     * M16_NesneGrubuSurrogate is a different class from M16_GorevAdimNesneGrubuSurrogate held in
     * M16GorevAdimiNesneGrubu above, and each has its own getter.
     */
    private Dao<M16_NesneGrubuSurrogate, Integer> M16NesneGrubu = null;

    private Dao<M16_Yeni_GorevSurrogate, Integer> M16GorevYeni = null;
    private Dao<M16_Yeni_GorevAdimiSurrogate, Integer> M16GorevAdimiYeni = null;

    /**
     * Filled by getM32EkipmanSayimV2, the only getter that serves M32_EkipmanSayimSurrogate_V2.
     */
    private Dao<M32_EkipmanSayimSurrogate_V2, Integer> M32EkipmanSayimV2 = null;

    //Servis Raporu - Ekipman Kontrolleri
    private Dao<M2_ServisRaporEkipmanKontrolleriSurrogate, Integer> M2_ServisRaporEkipmanKontrolleri = null;

    //Servis Raporu - UygunsuzlukKategorileri
    //M2_UygunsuzlukKategorileriSurrogate
    private Dao<M2_UygunsuzlukKategorileriSurrogate, Integer> M2_UygunsuzlukKategorileri = null;

    //M4_Olay_Models
    private Dao<M4_OlaySurrogate, Integer> M4Olaylar = null;
    /**
     * Filled by getM4OlaylarOlayTurleri with M4_OlayTurleriSurrogate, a different class from the
     * G_OlayTurleriSurrogate behind getM8OlaylarOlayTurleri.
     */
    private Dao<M4_OlayTurleriSurrogate, Integer> M4OlaylarOlayTurleri = null;


    //Partimoni Modülü
    //M128_Malzemeler
    private Dao<M128_MalzemeSurrogate, Integer> M128_Malzemeler = null;

    //Puntaj Modülü
    private Dao<M256_TatillerSurrogate, Integer> M256_Tatiller = null;
    /**
     * The M256 fields are filled by the three getM256 getters at the end of the class, each
     * following the same lazy rule as the rest.
     */
    private Dao<M256_GunlukPuantajDurumlariSurrogate, Integer> M256_GunlukPuantajDurumlari = null;
    private Dao<M256_ProjePuantajlariSurrogate, Integer> M256_ProjePuantajlari = null;


    //Tüm table-entity mapping getter burada olacak.
    public Dao<G_OlaySurrogate, Integer> getOlay() {
        // Lazy pattern shared by every getter below: when the field is null, getDao is asked for
        // the DAO of the entity class and the result is stored, so later calls return the stored
        // object without calling getDao again. For example, a first call whose getDao throws
        // returns null and leaves the field null, and a second call whose getDao succeeds stores
        // and returns the DAO, which every later call then reuses.
        if (Olay == null) {
            try {
                Olay = getDao(G_OlaySurrogate.class);
            } catch (SQLException e) {
                // The exception is not rethrown, so a caller sees only a null return and must
                // check for it before using the DAO.
                e.printStackTrace();
            }
        }
        return Olay;
    }

    /**
     * Resolves the same entity class as getM8OlaylarOlayIcerikleri but caches into OlayIcerikleri,
     * so a null result here says nothing about whether the other getter has already succeeded.
     */
    public Dao<M8_OlayIcerigiSurrogate, Integer> getOlayIcerikleri() {
        if (OlayIcerikleri == null) {
            try {
                OlayIcerikleri = getDao(M8_OlayIcerigiSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return OlayIcerikleri;
    }

    /**
     * Shares its entity class with getG_Dosyalar; each caches separately, so the first use of each
     * makes its own getDao call with G_DosyaSurrogate.
     */
    public Dao<G_DosyaSurrogate, Integer> getDosya() {
        if (Dosya == null) {
            try {
                Dosya = getDao(G_DosyaSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return Dosya;
    }

    /**
     * Its field is declared near the bottom of the field list, after the sensor field, but it
     * follows the same null-then-fill rule as every other getter.
     */
    public Dao<G_CihazKimligiSurrogate, Integer> getCihazKimligi() {
        if (CihazKimligi == null) {
            try {
                CihazKimligi = getDao(G_CihazKimligiSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return CihazKimligi;
    }

    /**
     * The class passed to getDao is G_TesisCihazlariSurrogate, so callers get a Dao typed to that
     * class.
     */
    public Dao<G_TesisCihazlariSurrogate, Integer> getCihaz() {
        if (Cihaz == null) {
            try {
                Cihaz = getDao(G_TesisCihazlariSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return Cihaz;
    }

    /**
     * Ids passed to queryForId or deleteById on the returned DAO must be Integer, matching the
     * second type argument.
     */
    public Dao<G_PersonellerSurrogate, Integer> getPersonel() {
        if (Personel == null) {
            try {
                Personel = getDao(G_PersonellerSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return Personel;
    }

    /**
     * Once stored, no method of this class sets this field back to null, so the same DAO object is
     * returned for the life of the helper.
     */
    public Dao<G_TesislerSurrogate, Integer> getTesis() {
        if (Tesis == null) {
            try {
                Tesis = getDao(G_TesislerSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return Tesis;
    }

    /**
     * G_ProjeEtiketleriSurrogate is a separate entity reached through getProjeEtiketleri, with its
     * own cached DAO.
     */
    public Dao<G_ProjelerSurrogate, Integer> getProje() {
        if (Proje == null) {
            try {
                Proje = getDao(G_ProjelerSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return Proje;
    }

    /**
     * Returns null only while getDao keeps throwing for G_ProjeEtiketleriSurrogate; a successful
     * call is cached and reused.
     */
    public Dao<G_ProjeEtiketleriSurrogate, Integer> getProjeEtiketleri() {
        if (ProjeEtiketleri == null) {
            try {
                ProjeEtiketleri = getDao(G_ProjeEtiketleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return ProjeEtiketleri;
    }

    /**
     * Caches into Linkler, which is declared in the lower part of the field list and is read by no
     * other method.
     */
    public Dao<G_LinklerSurrogate, Integer> getLinkler() {
        if (Linkler == null) {
            try {
                Linkler = getDao(G_LinklerSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return Linkler;
    }

    /**
     * Serves M16_GorevSurrogate; getM16GorevYeni serves the separate class M16_Yeni_GorevSurrogate
     * and caches a separate DAO.
     */
    public Dao<M16_GorevSurrogate, Integer> getM16Gorev() {
        if (M16Gorev == null) {
            try {
                M16Gorev = getDao(M16_GorevSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M16Gorev;
    }

    /**
     * Returns the DAO for M16_GorevTuruSurrogate, cached in M16GorevTuru after the first
     * successful getDao call.
     */
    public Dao<M16_GorevTuruSurrogate, Integer> getM16GorevTuru() {
        if (M16GorevTuru == null) {
            try {
                M16GorevTuru = getDao(M16_GorevTuruSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M16GorevTuru;
    }

    /**
     * Serves M16_GorevAdimiSurrogate; M16_Yeni_GorevAdimiSurrogate goes through
     * getM16GorevAdimiYeni instead.
     */
    public Dao<M16_GorevAdimiSurrogate, Integer> getM16GorevAdimi() {
        if (M16GorevAdimi == null) {
            try {
                M16GorevAdimi = getDao(M16_GorevAdimiSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M16GorevAdimi;
    }

    /**
     * The getter and field carry Adimi in their names while the entity class is
     * M16_GorevAdimNesneGrubuSurrogate; it is distinct from the class served by getM16NesneGrubu.
     */
    public Dao<M16_GorevAdimNesneGrubuSurrogate, Integer> getM16GorevAdimiNesneGrubu() {
        if (M16GorevAdimiNesneGrubu == null) {
            try {
                M16GorevAdimiNesneGrubu = getDao(M16_GorevAdimNesneGrubuSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M16GorevAdimiNesneGrubu;
    }

    /**
     * Its field is declared under the NesneBilgileri heading, apart from the other M16 fields, yet
     * it is filled the same way.
     */
    public Dao<M16_BolumSurrogate, Integer> getM16Bolumler() {
        if (M16Bolumler == null) {
            try {
                M16Bolumler = getDao(M16_BolumSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M16Bolumler;
    }

    /**
     * Serves M16_NesneGrubuSurrogate, cached in M16NesneGrubu and independent of
     * M16GorevAdimiNesneGrubu.
     */
    public Dao<M16_NesneGrubuSurrogate, Integer> getM16NesneGrubu() {
        if (M16NesneGrubu == null) {
            try {
                M16NesneGrubu = getDao(M16_NesneGrubuSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M16NesneGrubu;
    }

    /**
     * Returns the DAO for M16_NesneSurrogate; M16_NesneBilgisiSurrogate is reached through
     * getM16NesneBilgisi.
     */
    public Dao<M16_NesneSurrogate, Integer> getM16Nesne() {
        if (M16Nesne == null) {
            try {
                M16Nesne = getDao(M16_NesneSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M16Nesne;
    }

    /**
     * Cached in M16NesneBilgisi after the first successful getDao call and returned unchanged
     * afterwards.
     */
    public Dao<M16_NesneBilgisiSurrogate, Integer> getM16NesneBilgisi() {
        if (M16NesneBilgisi == null) {
            try {
                M16NesneBilgisi = getDao(M16_NesneBilgisiSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M16NesneBilgisi;
    }

    /**
     * Serves M16_GorevUygunsuzlukSurrogate; a failed getDao call is retried on the next call since
     * the field stays null.
     */
    public Dao<M16_GorevUygunsuzlukSurrogate, Integer> getM16GorevUygunsuzluk() {
        if (M16GorevUygunsuzluk == null) {
            try {
                M16GorevUygunsuzluk = getDao(M16_GorevUygunsuzlukSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M16GorevUygunsuzluk;
    }

    /**
     * Serves M16_Yeni_GorevSurrogate, whose field is declared after the M16 block together with
     * M16GorevAdimiYeni.
     */
    public Dao<M16_Yeni_GorevSurrogate, Integer> getM16GorevYeni() {
        if (M16GorevYeni == null) {
            try {
                M16GorevYeni = getDao(M16_Yeni_GorevSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M16GorevYeni;
    }

    /**
     * Returns the DAO for M16_Yeni_GorevAdimiSurrogate, independent of the one returned by
     * getM16GorevAdimi.
     */
    public Dao<M16_Yeni_GorevAdimiSurrogate, Integer> getM16GorevAdimiYeni() {
        if (M16GorevAdimiYeni == null) {
            try {
                M16GorevAdimiYeni = getDao(M16_Yeni_GorevAdimiSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M16GorevAdimiYeni;
    }

    /**
     * The name ends in V2, matching the entity class M32_EkipmanSayimSurrogate_V2 that is passed
     * to getDao.
     */
    public Dao<M32_EkipmanSayimSurrogate_V2, Integer> getM32EkipmanSayimV2() {
        if (M32EkipmanSayimV2 == null) {
            try {
                M32EkipmanSayimV2 = getDao(M32_EkipmanSayimSurrogate_V2.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M32EkipmanSayimV2;
    }

    /**
     * Serves M32_EkipmanSayimDetaySurrogate; declared first in the Stok group but obtained only
     * when this getter is first called.
     */
    public Dao<M32_EkipmanSayimDetaySurrogate, Integer> getM32EkipmanSayimDetay() {
        if (M32EkipmanSayimDetay == null) {
            try {
                M32EkipmanSayimDetay = getDao(M32_EkipmanSayimDetaySurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M32EkipmanSayimDetay;
    }

    /**
     * Returns the DAO for M32_EkipmanSayimDurumSurrogate, cached in M32EkipmanSayimDurum.
     */
    public Dao<M32_EkipmanSayimDurumSurrogate, Integer> getM32EkipmanSayimDurum() {
        if (M32EkipmanSayimDurum == null) {
            try {
                M32EkipmanSayimDurum = getDao(M32_EkipmanSayimDurumSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M32EkipmanSayimDurum;
    }

    /**
     * Returns the DAO for M32_EkipmanSayimNedeniSurrogate; null while getDao keeps failing.
     */
    public Dao<M32_EkipmanSayimNedeniSurrogate, Integer> getM32EkipmanSayimNedeni() {
        if (M32EkipmanSayimNedeni == null) {
            try {
                M32EkipmanSayimNedeni = getDao(M32_EkipmanSayimNedeniSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M32EkipmanSayimNedeni;
    }

    /**
     * The getter name uses Denetimler while the entity class is M1_DenetimSetleriSurrogate;
     * callers get a Dao typed to that class.
     */
    public Dao<M1_DenetimSetleriSurrogate, Integer> getM1DenetimlerSetleri() {
        if (M1DenetimlerSetleri == null) {
            try {
                M1DenetimlerSetleri = getDao(M1_DenetimSetleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M1DenetimlerSetleri;
    }

    /**
     * Serves M1_DenetimSetProjeleriSurrogate, cached in M1DenetimSetProjeleri.
     */
    public Dao<M1_DenetimSetProjeleriSurrogate, Integer> getM1DenetimSetProjeleri() {
        if (M1DenetimSetProjeleri == null) {
            try {
                M1DenetimSetProjeleri = getDao(M1_DenetimSetProjeleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M1DenetimSetProjeleri;
    }

    /**
     * Serves M1_DenetimSetBolumleriSurrogate; the name uses Denetimler as with
     * getM1DenetimlerSetleri.
     */
    public Dao<M1_DenetimSetBolumleriSurrogate, Integer> getM1DenetimlerSetBolumleri() {
        if (M1DenetimlerSetBolumleri == null) {
            try {
                M1DenetimlerSetBolumleri = getDao(M1_DenetimSetBolumleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M1DenetimlerSetBolumleri;
    }

    /**
     * Serves M1_DenetimSetBolumKriterleriSurrogate, distinct from
     * M1_Denetimler_DenetimDetayKriterlerSurrogate behind getM1DenetimDetayKriterler.
     */
    public Dao<M1_DenetimSetBolumKriterleriSurrogate, Integer> getM1DenetimlerSetBolumKriterleri() {
        if (M1DenetimlerSetBolumKriterleri == null) {
            try {
                M1DenetimlerSetBolumKriterleri = getDao(M1_DenetimSetBolumKriterleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M1DenetimlerSetBolumKriterleri;
    }

    /**
     * Returns the DAO for M1_DenetimSonucCevapSetleriSurrogate; its answers use a separate class
     * reached through getM1DenetimSonucCevapSetCevaplari.
     */
    public Dao<M1_DenetimSonucCevapSetleriSurrogate, Integer> getM1DenetimSonucCevapSetleri() {
        if (M1DenetimSonucCevapSetleri == null) {
            try {
                M1DenetimSonucCevapSetleri = getDao(M1_DenetimSonucCevapSetleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M1DenetimSonucCevapSetleri;
    }

    /**
     * Serves M1_DenetimSonucCevapSetCevaplariSurrogate with its own cached DAO.
     */
    public Dao<M1_DenetimSonucCevapSetCevaplariSurrogate, Integer> getM1DenetimSonucCevapSetCevaplari() {
        if (M1DenetimSonucCevapSetCevaplari == null) {
            try {
                M1DenetimSonucCevapSetCevaplari = getDao(M1_DenetimSonucCevapSetCevaplariSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M1DenetimSonucCevapSetCevaplari;
    }

    /**
     * Serves M1_DenetimProjeleriSurrogate, a different class from M1_DenetimSetProjeleriSurrogate.
     */
    public Dao<M1_DenetimProjeleriSurrogate, Integer> getM1DenetimProjeleri() {
        if (M1DenetimProjeleri == null) {
            try {
                M1DenetimProjeleri = getDao(M1_DenetimProjeleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M1DenetimProjeleri;
    }

    /**
     * Serves M1_DenetimPersonelleriSurrogate; M1_DenetimProjePersonelleriSurrogate has its own
     * getter below.
     */
    public Dao<M1_DenetimPersonelleriSurrogate, Integer> getM1DenetimPersonelleri() {
        if (M1DenetimPersonelleri == null) {
            try {
                M1DenetimPersonelleri = getDao(M1_DenetimPersonelleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M1DenetimPersonelleri;
    }

    /**
     * Returns the DAO for M1_DenetimProjePersonelleriSurrogate, cached in
     * M1DenetimProjePersonelleri.
     */
    public Dao<M1_DenetimProjePersonelleriSurrogate, Integer> getM1DenetimProjePersonelleri() {
        if (M1DenetimProjePersonelleri == null) {
            try {
                M1DenetimProjePersonelleri = getDao(M1_DenetimProjePersonelleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M1DenetimProjePersonelleri;
    }

    /**
     * Reads and writes the field M1DenetimUygunsuzluklariListesiYeni even though the getter name
     * lacks the Yeni suffix.
     */
    public Dao<M1_DenetimUygunsuzluklariListesiSurrogate, Integer> getM1DenetimUygunsuzluklariListesi() {
        if (M1DenetimUygunsuzluklariListesiYeni == null) {
            try {
                M1DenetimUygunsuzluklariListesiYeni = getDao(M1_DenetimUygunsuzluklariListesiSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M1DenetimUygunsuzluklariListesiYeni;
    }

    /**
     * Serves M1_DenetimDetaySurrogate; its section and criterion rows use the M1_Denetimler
     * classes behind the next two getters.
     */
    public Dao<M1_DenetimDetaySurrogate, Integer> getM1DenetimDetay() {
        if (M1DenetimDetay == null) {
            try {
                M1DenetimDetay = getDao(M1_DenetimDetaySurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M1DenetimDetay;
    }

    /**
     * Serves M1_Denetimler_DenetimDetayBolumSurrogate, cached in M1DenetimDetayBolum.
     */
    public Dao<M1_Denetimler_DenetimDetayBolumSurrogate, Integer> getM1DenetimDetayBolum() {
        if (M1DenetimDetayBolum == null) {
            try {
                M1DenetimDetayBolum = getDao(M1_Denetimler_DenetimDetayBolumSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M1DenetimDetayBolum;
    }

    /**
     * Serves M1_Denetimler_DenetimDetayKriterlerSurrogate, cached in M1DenetimDetayKriterler.
     */
    public Dao<M1_Denetimler_DenetimDetayKriterlerSurrogate, Integer> getM1DenetimDetayKriterler() {
        if (M1DenetimDetayKriterler == null) {
            try {
                M1DenetimDetayKriterler = getDao(M1_Denetimler_DenetimDetayKriterlerSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M1DenetimDetayKriterler;
    }

    /**
     * The getter has an underscore while the field M2Malzemeler does not; M128_MalzemeSurrogate is
     * a separate class behind getM128Malzemeler.
     */
    public Dao<M2_MalzemelerSurrogate, Integer> getM2_Malzemeler() {
        if (M2Malzemeler == null) {
            try {
                M2Malzemeler = getDao(M2_MalzemelerSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M2Malzemeler;
    }

    /**
     * Returns the DAO for M2_HasereTurleriSurrogate, cached in M2HasereTurleri.
     */
    public Dao<M2_HasereTurleriSurrogate, Integer> getM2_HasereTurleri() {
        if (M2HasereTurleri == null) {
            try {
                M2HasereTurleri = getDao(M2_HasereTurleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M2HasereTurleri;
    }

    /**
     * Passes M2_ServisSorumlusununServisiSurrogate to getDao; the getter and field names spell it
     * differently and add Yeni.
     */
    public Dao<M2_ServisSorumlusununServisiSurrogate, Integer> getM2_ServisSorumlusunServisi_Yeni() {
        if (M2ServisSorumlusunServisi_Yeni == null) {
            try {
                M2ServisSorumlusunServisi_Yeni = getDao(M2_ServisSorumlusununServisiSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M2ServisSorumlusunServisi_Yeni;
    }

    /**
     * Serves M2_ServisRaporlari_YeniSurrogate; getM2_ServisRaporlari serves the separate class
     * M2_ServisRaporlariSurrogate.
     */
    public Dao<M2_ServisRaporlari_YeniSurrogate, Integer> getM2_ServisRaporlari_Yeni() {
        if (M2_ServisRaporlari_Yeni == null) {
            try {
                M2_ServisRaporlari_Yeni = getDao(M2_ServisRaporlari_YeniSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M2_ServisRaporlari_Yeni;
    }

    /**
     * Returns the DAO for M2_SozlesmeHizmetleriSurrogate, cached in the field of the same name.
     */
    public Dao<M2_SozlesmeHizmetleriSurrogate, Integer> getM2_SozlesmeHizmetleri() {
        if (M2_SozlesmeHizmetleri == null) {
            try {
                M2_SozlesmeHizmetleri = getDao(M2_SozlesmeHizmetleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M2_SozlesmeHizmetleri;
    }

    /**
     * Serves M2_ServisPlaniPersonelleriSurrogate with its own cached DAO.
     */
    public Dao<M2_ServisPlaniPersonelleriSurrogate, Integer> getM2_ServisPlaniPersonelleri() {
        if (M2_ServisPlaniPersonelleri == null) {
            try {
                M2_ServisPlaniPersonelleri = getDao(M2_ServisPlaniPersonelleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M2_ServisPlaniPersonelleri;
    }

    /**
     * Serves M2_ServisPlaniMusteriEkAlanlariSurrogate, cached after the first successful getDao
     * call.
     */
    public Dao<M2_ServisPlaniMusteriEkAlanlariSurrogate, Integer> getM2_ServisPlaniMusteriEkAlanlari() {
        if (M2_ServisPlaniMusteriEkAlanlari == null) {
            try {
                M2_ServisPlaniMusteriEkAlanlari = getDao(M2_ServisPlaniMusteriEkAlanlariSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M2_ServisPlaniMusteriEkAlanlari;
    }

    /**
     * Serves M2_SozlesmelerinHizmetEkipmanlariSurrogate; null only while getDao keeps throwing.
     */
    public Dao<M2_SozlesmelerinHizmetEkipmanlariSurrogate, Integer> getM2_SozlesmelerinHizmetEkipmanlari() {
        if (M2_SozlesmelerinHizmetEkipmanlari == null) {
            try {
                M2_SozlesmelerinHizmetEkipmanlari = getDao(M2_SozlesmelerinHizmetEkipmanlariSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M2_SozlesmelerinHizmetEkipmanlari;
    }

    /**
     * Serves M2_SozlesmeHizmetUygunsuzluklariSurrogate; M2_UygunsuzlukKategorileriSurrogate is
     * reached through getM2_UygunsuzlukKategorileri.
     */
    public Dao<M2_SozlesmeHizmetUygunsuzluklariSurrogate, Integer> getM2_SozlesmeHizmetUygunsuzluklari() {
        if (M2_SozlesmeHizmetUygunsuzluklari == null) {
            try {
                M2_SozlesmeHizmetUygunsuzluklari = getDao(M2_SozlesmeHizmetUygunsuzluklariSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M2_SozlesmeHizmetUygunsuzluklari;
    }

    /**
     * Serves M2_ServisRaporEkipmanKontrolleriSurrogate, whose field is declared under its own
     * heading below the M16 and M32 additions.
     */
    public Dao<M2_ServisRaporEkipmanKontrolleriSurrogate, Integer> getM2_ServisRaporEkipmanKontrolleri() {
        if (M2_ServisRaporEkipmanKontrolleri == null) {
            try {
                M2_ServisRaporEkipmanKontrolleri = getDao(M2_ServisRaporEkipmanKontrolleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M2_ServisRaporEkipmanKontrolleri;
    }

    /**
     * Returns the DAO for M2_UygunsuzlukKategorileriSurrogate, cached in the field of the same
     * name.
     */
    public Dao<M2_UygunsuzlukKategorileriSurrogate, Integer> getM2_UygunsuzlukKategorileri() {
        if (M2_UygunsuzlukKategorileri == null) {
            try {
                M2_UygunsuzlukKategorileri = getDao(M2_UygunsuzlukKategorileriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M2_UygunsuzlukKategorileri;
    }

    /**
     * Second getter for G_DosyaSurrogate, alongside getDosya; it fills G_Dosyalar and never reads
     * Dosya.
     */
    public Dao<G_DosyaSurrogate, Integer> getG_Dosyalar() {
        if (G_Dosyalar == null) {
            try {
                G_Dosyalar = getDao(G_DosyaSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return G_Dosyalar;
    }

    /**
     * Serves M2_ServisRaporlariSurrogate, independent of getM2_ServisRaporlari_Yeni.
     */
    public Dao<M2_ServisRaporlariSurrogate, Integer> getM2_ServisRaporlari() {
        if (M2_ServisRaporlari == null) {
            try {
                M2_ServisRaporlari = getDao(M2_ServisRaporlariSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M2_ServisRaporlari;
    }

    /**
     * Serves M2_ServisRaporMalzemeleriSurrogate with its own cached DAO.
     */
    public Dao<M2_ServisRaporMalzemeleriSurrogate, Integer> getM2_ServisRaporMalzemeleri() {
        if (M2_ServisRaporMalzemeleri == null) {
            try {
                M2_ServisRaporMalzemeleri = getDao(M2_ServisRaporMalzemeleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M2_ServisRaporMalzemeleri;
    }

    /**
     * Serves M2_ServisRaporuHasereleriSurrogate, cached in the field of the same name.
     */
    public Dao<M2_ServisRaporuHasereleriSurrogate, Integer> getM2_ServisRaporuHasereleri() {
        if (M2_ServisRaporuHasereleri == null) {
            try {
                M2_ServisRaporuHasereleri = getDao(M2_ServisRaporuHasereleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M2_ServisRaporuHasereleri;
    }

    /**
     * Returns the DAO for M2_EkipmanDurumlariSurrogate; a failure leaves the field null for a
     * retry.
     */
    public Dao<M2_EkipmanDurumlariSurrogate, Integer> getM2_EkipmanDurumlari() {
        if (M2_EkipmanDurumlari == null) {
            try {
                M2_EkipmanDurumlari = getDao(M2_EkipmanDurumlariSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M2_EkipmanDurumlari;
    }

    /**
     * Serves G_ParametrelerSurrogate; the field GParametre is declared in the service report
     * group.
     */
    public Dao<G_ParametrelerSurrogate, Integer> getGParametre() {
        if (GParametre == null) {
            try {
                GParametre = getDao(G_ParametrelerSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return GParametre;
    }

    /**
     * Serves AccelerometerSurrogate, the only entity in the sensor group, with the same
     * null-then-fill rule.
     */
    public Dao<AccelerometerSurrogate, Integer> getAccelerometer() {
        if (Accelerometer == null) {
            try {
                Accelerometer = getDao(AccelerometerSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return Accelerometer;
    }

    /**
     * Serves M8_Olaylar_IlgiliKisilerListesiSurrogate, cached in M8OlaylarIlgiliKisiler.
     */
    public Dao<M8_Olaylar_IlgiliKisilerListesiSurrogate, Integer> getM8OlaylarIlgiliKisiler() {
        if (M8OlaylarIlgiliKisiler == null) {
            try {
                M8OlaylarIlgiliKisiler = getDao(M8_Olaylar_IlgiliKisilerListesiSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M8OlaylarIlgiliKisiler;
    }

    /**
     * Same entity class as getOlayIcerikleri but a separate field, so each getter makes its own
     * first getDao call.
     */
    public Dao<M8_OlayIcerigiSurrogate, Integer> getM8OlaylarOlayIcerikleri() {
        if (M8OlaylarOlayIcerikleri == null) {
            try {
                M8OlaylarOlayIcerikleri = getDao(M8_OlayIcerigiSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M8OlaylarOlayIcerikleri;
    }

    /**
     * Returns the DAO for M8_OlayRaporTurleriSurrogate, cached in M8OlaylarOlayRaporTurleri.
     */
    public Dao<M8_OlayRaporTurleriSurrogate, Integer> getM8OlaylarOlayRaporTurleri() {
        if (M8OlaylarOlayRaporTurleri == null) {
            try {
                M8OlaylarOlayRaporTurleri = getDao(M8_OlayRaporTurleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M8OlaylarOlayRaporTurleri;
    }

    /**
     * Despite the M8 prefix, passes G_OlayTurleriSurrogate to getDao, so callers get a Dao typed
     * to that class.
     */
    public Dao<G_OlayTurleriSurrogate, Integer> getM8OlaylarOlayTurleri() {
        if (M8OlaylarOlayTurleri == null) {
            try {
                M8OlaylarOlayTurleri = getDao(G_OlayTurleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M8OlaylarOlayTurleri;
    }

    /**
     * Serves M4_OlaySurrogate, a different class from G_OlaySurrogate behind getOlay.
     */
    public Dao<M4_OlaySurrogate, Integer> getM4Olaylar() {
        if (M4Olaylar == null) {
            try {
                M4Olaylar = getDao(M4_OlaySurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M4Olaylar;
    }

    /**
     * Serves M4_OlayTurleriSurrogate; getM8OlaylarOlayTurleri serves G_OlayTurleriSurrogate
     * instead.
     */
    public Dao<M4_OlayTurleriSurrogate, Integer> getM4OlaylarOlayTurleri() {
        if (M4OlaylarOlayTurleri == null) {
            try {
                M4OlaylarOlayTurleri = getDao(M4_OlayTurleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M4OlaylarOlayTurleri;
    }

    /**
     * Returns the DAO for M8_OlayBloklariSurrogate, cached in M8OlaylarOlayBloklari.
     */
    public Dao<M8_OlayBloklariSurrogate, Integer> getM8OlaylarOlayBloklari() {
        if (M8OlaylarOlayBloklari == null) {
            try {
                M8OlaylarOlayBloklari = getDao(M8_OlayBloklariSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M8OlaylarOlayBloklari;
    }

    /**
     * Serves M4_OlayBolumleriSurrogate, distinct from M8_OlayBolumleriSurrogate behind the next
     * getter.
     */
    public Dao<M4_OlayBolumleriSurrogate, Integer> getM4OlaylarOlayBolumleri() {
        if (M4OlaylarOlayBolumleri == null) {
            try {
                M4OlaylarOlayBolumleri = getDao(M4_OlayBolumleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M4OlaylarOlayBolumleri;
    }

    /**
     * Serves M8_OlayBolumleriSurrogate with its own cached DAO.
     */
    public Dao<M8_OlayBolumleriSurrogate, Integer> getM8OlaylarOlayBolumleri() {
        if (M8OlaylarOlayBolumleri == null) {
            try {
                M8OlaylarOlayBolumleri = getDao(M8_OlayBolumleriSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M8OlaylarOlayBolumleri;
    }

    /**
     * The getter has no underscore while the field M128_Malzemeler does; both refer to
     * M128_MalzemeSurrogate.
     */
    public Dao<M128_MalzemeSurrogate, Integer> getM128Malzemeler() {
        if (M128_Malzemeler == null) {
            try {
                M128_Malzemeler = getDao(M128_MalzemeSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M128_Malzemeler;
    }

    /**
     * Serves M256_TatillerSurrogate, cached in M256_Tatiller after the first successful getDao
     * call.
     */
    public Dao<M256_TatillerSurrogate, Integer> getM256Tatiller() {
        if (M256_Tatiller == null) {
            try {
                M256_Tatiller = getDao(M256_TatillerSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M256_Tatiller;
    }

    /**
     * Serves M256_GunlukPuantajDurumlariSurrogate; null only while getDao keeps throwing.
     */
    public Dao<M256_GunlukPuantajDurumlariSurrogate, Integer> getM256GunlukPuantajDurumlari() {
        if (M256_GunlukPuantajDurumlari == null) {
            try {
                M256_GunlukPuantajDurumlari = getDao(M256_GunlukPuantajDurumlariSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M256_GunlukPuantajDurumlari;
    }
    /**
     * Last getter in the class; serves M256_ProjePuantajlariSurrogate and keeps the same rule that
     * a failed lookup is retried on the next call.
     */
    public Dao<M256_ProjePuantajlariSurrogate, Integer> getM256ProjePuantajlari() {
        if (M256_ProjePuantajlari == null) {
            try {
                M256_ProjePuantajlari = getDao(M256_ProjePuantajlariSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return M256_ProjePuantajlari;
    }
}
