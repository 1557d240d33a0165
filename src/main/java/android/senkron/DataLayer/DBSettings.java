/*
 * Builds and tears down the local SQLite schema through ORMLite, one table per persisted surrogate
 * class. DbCreator calls createTable for each class in a fixed sequence grouped by module: the
 * accelerometer and G_ types first, then M1, M2, M4, M8, M16, M32, M128 and M256. DbDropper walks
 * the same classes in the same sequence with dropTable. Both methods take a ConnectionSource from
 * the caller and share no state. Calling DbDropper and then DbCreator rebuilds the schema from
 * empty, and that works only while both lists name the same classes.
 */
package android.senkron.DataLayer;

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
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporuHasereleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisSorumlusununServisiSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmeHizmetUygunsuzluklariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmeHizmetleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmelerinHizmetEkipmanlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_UygunsuzlukKategorileriSurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimDetaySurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimDurumSurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimNedeniSurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimSurrogate;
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

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Has only static methods and no fields, so its work needs no instance; each method acts solely on
 * the database reached through the ConnectionSource passed in.
 */
public class DBSettings {

    /**
     * Creates the tables one by one and stops at the first failure. A SQLException from any
     * createTable call propagates at once, and nothing here wraps the calls in a transaction, so
     * tables created before the failure stay in the database. For example, if the
     * M16_GorevSurrogate table already exists, the tables from AccelerometerSurrogate through
     * M16_NesneGrubuSurrogate are created and the rest are not. That partial schema makes a later
     * call to this method fail at its first existing table.
     */
    public static boolean DbCreator(ConnectionSource connectionSource) throws SQLException {
        // The tag is DatabaseHelper's class name, so these entries appear under that helper's tag
        // and not under DBSettings.
        Log.i(DatabaseHelper.class.getName(), "onCreate");
        // TableUtils.createTable builds a CREATE TABLE statement from the ORMLite annotations on
        // the class. Unlike createTableIfNotExists, it does not skip a table that is already
        // present, so this method expects a database without these tables, such as a fresh one or
        // one cleared by DbDropper.
        TableUtils.createTable(connectionSource, AccelerometerSurrogate.class);
        TableUtils.createTable(connectionSource, G_CihazKimligiSurrogate.class);
        TableUtils.createTable(connectionSource, G_DosyaSurrogate.class);
        TableUtils.createTable(connectionSource, G_OlaySurrogate.class);
        TableUtils.createTable(connectionSource, G_PersonellerSurrogate.class);
        TableUtils.createTable(connectionSource, G_OlayTurleriSurrogate.class);
        TableUtils.createTable(connectionSource, G_TesislerSurrogate.class);
        TableUtils.createTable(connectionSource, G_ProjelerSurrogate.class);
        TableUtils.createTable(connectionSource, G_ProjeEtiketleriSurrogate.class);
        TableUtils.createTable(connectionSource, G_LinklerSurrogate.class);
        TableUtils.createTable(connectionSource, G_ParametrelerSurrogate.class);
        TableUtils.createTable(connectionSource, G_TesisCihazlariSurrogate.class);
        // M1 tables start here. Each entry in this method has a matching dropTable line in
        // DbDropper at the same position, and keeping that match is what lets a drop-then-create
        // cycle succeed.
        TableUtils.createTable(connectionSource, M1_DenetimSetleriSurrogate.class);
        TableUtils.createTable(connectionSource, M1_DenetimSetProjeleriSurrogate.class);
        TableUtils.createTable(connectionSource, M1_DenetimSetBolumleriSurrogate.class);
        TableUtils.createTable(connectionSource, M1_DenetimSetBolumKriterleriSurrogate.class);
        TableUtils.createTable(connectionSource, M1_DenetimSonucCevapSetleriSurrogate.class);
        TableUtils.createTable(connectionSource, M1_DenetimSonucCevapSetCevaplariSurrogate.class);
        TableUtils.createTable(connectionSource, M1_DenetimProjeleriSurrogate.class);
        TableUtils.createTable(connectionSource, M1_DenetimUygunsuzluklariListesiSurrogate.class);
        TableUtils.createTable(connectionSource, M1_DenetimDetaySurrogate.class);
        TableUtils.createTable(connectionSource, M1_Denetimler_DenetimDetayBolumSurrogate.class);
        TableUtils.createTable(connectionSource, M1_Denetimler_DenetimDetayKriterlerSurrogate.class);
        TableUtils.createTable(connectionSource, M1_DenetimProjePersonelleriSurrogate.class);
        TableUtils.createTable(connectionSource, M1_DenetimPersonelleriSurrogate.class);
        // M2 block. A class added to this method but not to DbDropper keeps its table after a
        // drop, and the next DbCreator run then throws a SQLException at that class.
        TableUtils.createTable(connectionSource, M2_MalzemelerSurrogate.class);
        TableUtils.createTable(connectionSource, M2_HasereTurleriSurrogate.class);
        TableUtils.createTable(connectionSource, M2_ServisSorumlusununServisiSurrogate.class);
        TableUtils.createTable(connectionSource, M2_SozlesmeHizmetleriSurrogate.class);
        TableUtils.createTable(connectionSource, M2_SozlesmelerinHizmetEkipmanlariSurrogate.class);
        TableUtils.createTable(connectionSource, M2_ServisPlaniPersonelleriSurrogate.class);
        TableUtils.createTable(connectionSource, M2_SozlesmeHizmetUygunsuzluklariSurrogate.class);
        TableUtils.createTable(connectionSource, M2_ServisPlaniMusteriEkAlanlariSurrogate.class);
        TableUtils.createTable(connectionSource, M2_ServisRaporEkipmanKontrolleriSurrogate.class);
        TableUtils.createTable(connectionSource, M2_ServisRaporlariSurrogate.class);
        TableUtils.createTable(connectionSource, M2_ServisRaporMalzemeleriSurrogate.class);
        TableUtils.createTable(connectionSource, M2_ServisRaporuHasereleriSurrogate.class);
        TableUtils.createTable(connectionSource, M2_EkipmanDurumlariSurrogate.class);
        TableUtils.createTable(connectionSource, M2_UygunsuzlukKategorileriSurrogate.class);

        //Modul4_Olaylar
        TableUtils.createTable(connectionSource, M4_OlaySurrogate.class);
        TableUtils.createTable(connectionSource, M4_OlayBolumleriSurrogate.class);
        TableUtils.createTable(connectionSource, M4_OlayTurleriSurrogate.class);

        //Modul8_Olaylar TABLOLARI
        TableUtils.createTable(connectionSource, M8_Olaylar_IlgiliKisilerListesiSurrogate.class);
        TableUtils.createTable(connectionSource, M8_OlayIcerigiSurrogate.class);
        TableUtils.createTable(connectionSource, M8_OlayBolumleriSurrogate.class);
        TableUtils.createTable(connectionSource, M8_OlayBloklariSurrogate.class);
        TableUtils.createTable(connectionSource, M8_OlayRaporTurleriSurrogate.class);

        //Modul16_Gorev TABLOLARI
        TableUtils.createTable(connectionSource, M16_BolumSurrogate.class);
        TableUtils.createTable(connectionSource, M16_NesneGrubuSurrogate.class);
        TableUtils.createTable(connectionSource, M16_GorevSurrogate.class);
        TableUtils.createTable(connectionSource, M16_GorevAdimiSurrogate.class);
        // The Yeni classes are separate from M16_GorevSurrogate and M16_GorevAdimiSurrogate, so
        // each gets a table of its own. If their annotations named the same table as an earlier
        // class, this createTable would throw because that table already exists.
        TableUtils.createTable(connectionSource, M16_Yeni_GorevSurrogate.class);
        TableUtils.createTable(connectionSource, M16_Yeni_GorevAdimiSurrogate.class);
        TableUtils.createTable(connectionSource, M16_GorevTuruSurrogate.class);
        TableUtils.createTable(connectionSource, M16_GorevAdimNesneGrubuSurrogate.class);
        TableUtils.createTable(connectionSource, M16_NesneSurrogate.class);
        TableUtils.createTable(connectionSource, M16_NesneBilgisiSurrogate.class);
        TableUtils.createTable(connectionSource, M16_GorevUygunsuzlukSurrogate.class);
        //Modul 32_EkipmanSayim
        TableUtils.createTable(connectionSource, M32_EkipmanSayimSurrogate.class);
        // The _V2 class is created alongside M32_EkipmanSayimSurrogate, not in its place. Both
        // tables exist after this method runs, and DbDropper drops both.
        TableUtils.createTable(connectionSource, M32_EkipmanSayimSurrogate_V2.class);
        TableUtils.createTable(connectionSource, M32_EkipmanSayimDetaySurrogate.class);
        TableUtils.createTable(connectionSource, M32_EkipmanSayimDurumSurrogate.class);
        TableUtils.createTable(connectionSource, M32_EkipmanSayimNedeniSurrogate.class);
        //Modul 128_Malzemeler
        TableUtils.createTable(connectionSource, M128_MalzemeSurrogate.class);
        //Modul 256_Puantaj
        TableUtils.createTable(connectionSource, M256_TatillerSurrogate.class);
        TableUtils.createTable(connectionSource, M256_GunlukPuantajDurumlariSurrogate.class);
        TableUtils.createTable(connectionSource, M256_ProjePuantajlariSurrogate.class);

        // This line is reached only when every createTable call succeeded, so the result is always
        // true. A caller learns of a failure only through the thrown SQLException, never through a
        // false return.
        return true;
    }


    /**
     * Drops the tables for the same classes, in the same order as DbCreator. Every call passes
     * ignoreErrors as true, so an error from executing a DROP statement, such as a table that does
     * not exist, is skipped and the sequence continues. This lets the method run against an empty
     * or partly built database.
     */
    public static boolean DbDropper(ConnectionSource connectionSource) throws SQLException {
        // This line uses the same tag and the same "onCreate" message as DbCreator, so the log
        // line alone does not show which of the two methods ran.
        Log.i(DatabaseHelper.class.getName(), "onCreate");
        // The third argument is ORMLite's ignoreErrors flag. With false, a missing table would
        // abort the rest of the drop sequence with a SQLException.
        TableUtils.dropTable(connectionSource, AccelerometerSurrogate.class, true);
        TableUtils.dropTable(connectionSource, G_CihazKimligiSurrogate.class, true);
        TableUtils.dropTable(connectionSource, G_DosyaSurrogate.class, true);
        TableUtils.dropTable(connectionSource, G_OlaySurrogate.class, true);
        TableUtils.dropTable(connectionSource, G_PersonellerSurrogate.class, true);
        TableUtils.dropTable(connectionSource, G_OlayTurleriSurrogate.class, true);
        TableUtils.dropTable(connectionSource, G_TesislerSurrogate.class, true);
        TableUtils.dropTable(connectionSource, G_ProjelerSurrogate.class, true);
        TableUtils.dropTable(connectionSource, G_ProjeEtiketleriSurrogate.class, true);
        TableUtils.dropTable(connectionSource, G_LinklerSurrogate.class, true);
        TableUtils.dropTable(connectionSource, G_ParametrelerSurrogate.class, true);
        TableUtils.dropTable(connectionSource, G_TesisCihazlariSurrogate.class, true);
        // Drops run in creation order, not reverse order. If the database refuses a drop for any
        // reason, ignoreErrors skips it silently, that table stays, and the following DbCreator
        // call fails on it.
        TableUtils.dropTable(connectionSource, M1_DenetimSetleriSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M1_DenetimSetProjeleriSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M1_DenetimSetBolumleriSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M1_DenetimSetBolumKriterleriSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M1_DenetimSonucCevapSetleriSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M1_DenetimSonucCevapSetCevaplariSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M1_DenetimProjeleriSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M1_DenetimUygunsuzluklariListesiSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M1_DenetimDetaySurrogate.class, true);
        TableUtils.dropTable(connectionSource, M1_Denetimler_DenetimDetayBolumSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M1_Denetimler_DenetimDetayKriterlerSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M1_DenetimProjePersonelleriSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M1_DenetimPersonelleriSurrogate.class, true);
        // Every class created in DbCreator's M2 block must also appear here. A table left out here
        // survives the drop and breaks the next create cycle at that class.
        TableUtils.dropTable(connectionSource, M2_MalzemelerSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M2_HasereTurleriSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M2_ServisSorumlusununServisiSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M2_SozlesmeHizmetleriSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M2_SozlesmelerinHizmetEkipmanlariSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M2_ServisPlaniPersonelleriSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M2_SozlesmeHizmetUygunsuzluklariSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M2_ServisPlaniMusteriEkAlanlariSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M2_ServisRaporEkipmanKontrolleriSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M2_ServisRaporlariSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M2_ServisRaporMalzemeleriSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M2_ServisRaporuHasereleriSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M2_EkipmanDurumlariSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M2_UygunsuzlukKategorileriSurrogate.class, true);

        //Modul4_Olaylar
        TableUtils.dropTable(connectionSource, M4_OlaySurrogate.class, true);
        TableUtils.dropTable(connectionSource, M4_OlayBolumleriSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M4_OlayTurleriSurrogate.class, true);

        //Modul8_Olaylar TABLOLARI
        TableUtils.dropTable(connectionSource, M8_Olaylar_IlgiliKisilerListesiSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M8_OlayIcerigiSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M8_OlayBolumleriSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M8_OlayBloklariSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M8_OlayRaporTurleriSurrogate.class, true);

        //Modul16_Gorev TABLOLARI
        TableUtils.dropTable(connectionSource, M16_BolumSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M16_NesneGrubuSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M16_GorevSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M16_GorevAdimiSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M16_Yeni_GorevSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M16_Yeni_GorevAdimiSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M16_GorevTuruSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M16_GorevAdimNesneGrubuSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M16_NesneSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M16_NesneBilgisiSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M16_GorevUygunsuzlukSurrogate.class, true);
        //Modul 32_EkipmanSayim
        TableUtils.dropTable(connectionSource, M32_EkipmanSayimSurrogate.class, true);
        // Drops both the original and the _V2 M32 tables, mirroring DbCreator.
        TableUtils.dropTable(connectionSource, M32_EkipmanSayimSurrogate_V2.class, true);
        TableUtils.dropTable(connectionSource, M32_EkipmanSayimDetaySurrogate.class, true);
        TableUtils.dropTable(connectionSource, M32_EkipmanSayimDurumSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M32_EkipmanSayimNedeniSurrogate.class, true);
        //Modul 128_Malzemeler
        TableUtils.dropTable(connectionSource, M128_MalzemeSurrogate.class, true);
        //Modul 256_Puantaj
        TableUtils.dropTable(connectionSource, M256_TatillerSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M256_GunlukPuantajDurumlariSurrogate.class, true);
        TableUtils.dropTable(connectionSource, M256_ProjePuantajlariSurrogate.class, true);
        // Returns true after every dropTable call has run, including calls whose errors were
        // ignored, so true does not prove that every table is gone.
        return true;
    }
}
