/*
 * Maps one row of table M1DenetimUygunsuzluklariListesi to a plain object whose public fields
 * ORMLite stores under their own field names, with getters and setters over them. Two helpers
 * query through DAOs held on Project. The static getGonderilecekUygunsuzluklar returns every row
 * whose ServeraYollanacakmi equals 1, ordered by Tarih. getResimlerFromDB loads file rows keyed by
 * DenetimKriterID and TabloName into the unstored resimler list, so it has to run before
 * getResimler returns anything but null. The getter for KapatanPersonelAdiSoyadi also fills a
 * blank name from the active user.
 */
package android.senkron.business.M1_Denetimler_Models;

import android.senkron.UIHelper.Functions;
import android.senkron.app.Project;
import android.senkron.business.BaseObject;
import android.senkron.business.G_DosyaSurrogate;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.List;

/**
 * The table name here is what the DAO on Project reads and writes, and it differs from TabloName
 * below, which is only used to filter file rows.
 */
@DatabaseTable(tableName = "M1DenetimUygunsuzluklariListesi")
public class M1_DenetimUygunsuzluklariListesiSurrogate extends BaseObject {

    /**
     * Filled in by the database when the row is created through ORMLite, so it stays 0 on objects
     * that have not been inserted yet.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;

    /**
     * Carries no DatabaseField annotation, so it is never stored or loaded with the row; it stays
     * null until setResimler or getResimlerFromDB assigns it.
     */
    private List<G_DosyaSurrogate> resimler;

    /**
     * Without a columnName, each column is named exactly after its field, which is why the queries
     * below can use string names such as "Tarih" and "ServeraYollanacakmi".
     */
    @DatabaseField
    public String ProjeAdi;
    @DatabaseField
    public String Tarih;
    @DatabaseField
    public String DenetimFormNo;
    @DatabaseField
    public String BolumAdi;
    @DatabaseField
    public String Kriter;
    @DatabaseField
    public String Uygunsuzlukturu;
    @DatabaseField
    public boolean Gozlem;
    @DatabaseField
    public String DuzelticiFaaliyetler;
    @DatabaseField
    public String OnleyiciFaaliyetler;
    @DatabaseField
    public String GelisimeAcikKonular;
    @DatabaseField
    public String DegerlendirenPersonelAdi;
    /**
     * Besides being stored, this value is the MasterID key getResimlerFromDB uses to find this
     * record's files, so changing it changes which files are loaded.
     */
    @DatabaseField
    public int DenetimKriterID;
    @DatabaseField
    public int KapatanPersonelID;
    @DatabaseField
    public String KapatanPersonelAdiSoyadi;
    @DatabaseField
    public String KapatmaTarihi;
    @DatabaseField
    public int KontrolDurumu;
    @DatabaseField
    public String KapatanPersonel;
    @DatabaseField
    public String KontrolDurumuYazi;
    @DatabaseField
    public String Direktor;
    @DatabaseField
    public String DirektorYardimcisi;
    @DatabaseField
    public int MinorAdet;
    @DatabaseField
    public int MajorAdet;
    @DatabaseField
    public int KritikAdet;
    @DatabaseField
    public String DenetimSeti;
    @DatabaseField
    public String DFPlanlamaTarihi;
    @DatabaseField
    public String DFGerceklesmeTarihi;
    @DatabaseField
    public String KriterAciklamasi;
    @DatabaseField
    public String DenetimBolumNo;
    @DatabaseField
    public String DenetimKriterNo;
    @DatabaseField
    public int UygunsuzlukTurID;

    @DatabaseField
    public int ProjeID;
    @DatabaseField
    public int DenetimSetID;
    @DatabaseField
    public int DenetimBolumID;
    @DatabaseField
    public int DenetimSetBolumID;
    @DatabaseField
    public int DenetimSetBolumKriterID;
    @DatabaseField
    public int OlcmeKriterID;
    @DatabaseField
    public double Puani;
    @DatabaseField
    public double HedefPuani;
    @DatabaseField
    public double HedefPuaniMinumum;
    /**
     * Only rows holding exactly 1 here are returned by getGonderilecekUygunsuzluklar; 0 or any
     * other value keeps a row out of that list.
     */
    @DatabaseField
    public int ServeraYollanacakmi;
    @DatabaseField
    public int KaydedenPersonelID;
    @DatabaseField
    public int DirektorID;
    @DatabaseField
    public int DirektorYardimcisiID;
    @DatabaseField
    public int KaliteGuvencecimi;
    @DatabaseField
    public String KontrolTarihi;

    /**
     * Static and not final, so one shared value serves as the Tablo filter in every instance's
     * getResimlerFromDB; reassigning it anywhere changes the match for all of them.
     */
    public static String TabloName = "OT_DenetimKriterler";

    public int getLocalID() {
	return LocalID;
    }

    public void setLocalID(int localID) {
	LocalID = localID;
    }

    public String getProjeAdi() {
	return ProjeAdi;
    }

    public void setProjeAdi(String projeAdi) {
	ProjeAdi = projeAdi;
    }

    public String getTarih() {
	return Tarih;
    }

    public void setTarih(String tarih) {
	Tarih = tarih;
    }

    public String getDenetimFormNo() {
	return DenetimFormNo;
    }

    public void setDenetimFormNo(String denetimFormNo) {
	DenetimFormNo = denetimFormNo;
    }

    public String getBolumAdi() {
	return BolumAdi;
    }

    public void setBolumAdi(String bolumAdi) {
	BolumAdi = bolumAdi;
    }

    public String getKriter() {
	return Kriter;
    }

    public void setKriter(String kriter) {
	Kriter = kriter;
    }

    public String getUygunsuzlukturu() {
	return Uygunsuzlukturu;
    }

    public void setUygunsuzlukturu(String uygunsuzlukturu) {
	Uygunsuzlukturu = uygunsuzlukturu;
    }

    public boolean isGozlem() {
	return Gozlem;
    }

    public void setGozlem(boolean gozlem) {
	Gozlem = gozlem;
    }

    public String getDuzelticiFaaliyetler() {
	return DuzelticiFaaliyetler;
    }

    public void setDuzelticiFaaliyetler(String duzelticiFaaliyetler) {
	DuzelticiFaaliyetler = duzelticiFaaliyetler;
    }

    public String getOnleyiciFaaliyetler() {
	return OnleyiciFaaliyetler;
    }

    public void setOnleyiciFaaliyetler(String onleyiciFaaliyetler) {
	OnleyiciFaaliyetler = onleyiciFaaliyetler;
    }

    public String getGelisimeAcikKonular() {
	return GelisimeAcikKonular;
    }

    public void setGelisimeAcikKonular(String gelisimeAcikKonular) {
	GelisimeAcikKonular = gelisimeAcikKonular;
    }

    public String getDegerlendirenPersonelAdi() {
	return DegerlendirenPersonelAdi;
    }

    public void setDegerlendirenPersonelAdi(String degerlendirenPersonelAdi) {
	DegerlendirenPersonelAdi = degerlendirenPersonelAdi;
    }

    public int getDenetimKriterID() {
	return DenetimKriterID;
    }

    public void setDenetimKriterID(int denetimKriterID) {
	DenetimKriterID = denetimKriterID;
    }

    public int getKapatanPersonelID() {
	return KapatanPersonelID;
    }

    public void setKapatanPersonelID(int kapatanPersonelID) {
	KapatanPersonelID = kapatanPersonelID;
    }

    public String getKapatmaTarihi() {
	return KapatmaTarihi;
    }

    public void setKapatmaTarihi(String kapatmaTarihi) {
	KapatmaTarihi = kapatmaTarihi;
    }

    public int getKontrolDurumu() {
	return KontrolDurumu;
    }

    public void setKontrolDurumu(int kontrolDurumu) {
	KontrolDurumu = kontrolDurumu;
    }

    public String getKapatanPersonel() {
	return KapatanPersonel;
    }

    public void setKapatanPersonel(String kapatanPersonel) {
	KapatanPersonel = kapatanPersonel;
    }

    public String getKontrolDurumuYazi() {
	return KontrolDurumuYazi;
    }

    public void setKontrolDurumuYazi(String kontrolDurumuYazi) {
	KontrolDurumuYazi = kontrolDurumuYazi;
    }

    public String getDirektor() {
	return Direktor;
    }

    public void setDirektor(String direktor) {
	Direktor = direktor;
    }

    public String getDirektorYardimcisi() {
	return DirektorYardimcisi;
    }


    public void setDirektorYardimcisi(String direktorYardimcisi) {
	DirektorYardimcisi = direktorYardimcisi;
    }

    public int getMinorAdet() {
	return MinorAdet;
    }

    public void setMinorAdet(int minorAdet) {
	MinorAdet = minorAdet;
    }

    public int getMajorAdet() {
	return MajorAdet;
    }

    public void setMajorAdet(int majorAdet) {
	MajorAdet = majorAdet;
    }

    public int getKritikAdet() {
	return KritikAdet;
    }

    public void setKritikAdet(int kritikAdet) {
	KritikAdet = kritikAdet;
    }

    public String getDenetimSeti() {
	return DenetimSeti;
    }

    public void setDenetimSeti(String denetimSeti) {
	DenetimSeti = denetimSeti;
    }

    public String getDFPlanlamaTarihi() {
	return DFPlanlamaTarihi;
    }

    public void setDFPlanlamaTarihi(String DFPlanlamaTarihi) {
	this.DFPlanlamaTarihi = DFPlanlamaTarihi;
    }

    public String getDFGerceklesmeTarihi() {
	return DFGerceklesmeTarihi;
    }

    public void setDFGerceklesmeTarihi(String DFGerceklesmeTarihi) {
	this.DFGerceklesmeTarihi = DFGerceklesmeTarihi;
    }

    public String getKriterAciklamasi() {
	return KriterAciklamasi;
    }

    public void setKriterAciklamasi(String kriterAciklamasi) {
	KriterAciklamasi = kriterAciklamasi;
    }

    public String getDenetimBolumNo() {
	return DenetimBolumNo;
    }

    public void setDenetimBolumNo(String denetimBolumNo) {
	DenetimBolumNo = denetimBolumNo;
    }

    public String getDenetimKriterNo() {
	return DenetimKriterNo;
    }

    public void setDenetimKriterNo(String denetimKriterNo) {
	DenetimKriterNo = denetimKriterNo;
    }

    public int getUygunsuzlukTurID() {
	return UygunsuzlukTurID;
    }

    public void setUygunsuzlukTurID(int uygunsuzlukTurID) {
	UygunsuzlukTurID = uygunsuzlukTurID;
    }

    public String getKapatanPersonelAdiSoyadi() {
	// The getter has a side effect. When the stored name is empty after HandleString and an active
	// user with a personel id above 0 exists, that user's full name is written into the field
	// before returning. For example, an empty value with an active user of id 7 returns and keeps
	// that user's name, and a later save persists it. A non-empty value, or no active user,
	// returns the field unchanged.
	if (Functions.HandleString(KapatanPersonelAdiSoyadi).length() == 0 && Project.AktifKullanici != null && Project.AktifKullanici.getPersonelId() > 0) {
	    KapatanPersonelAdiSoyadi = Project.AktifKullanici.getAdiSoyadi();
	}
	return KapatanPersonelAdiSoyadi;
    }

    public void setKapatanPersonelAdiSoyadi(String kapatanPersonelAdiSoyadi) {
	KapatanPersonelAdiSoyadi = kapatanPersonelAdiSoyadi;
    }

    public String getKontrolTarihi() {
	return KontrolTarihi;
    }

    public void setKontrolTarihi(String kontrolTarihi) {
	KontrolTarihi = kontrolTarihi;
    }

    public int getProjeID() {
	return ProjeID;
    }

    public void setProjeID(int projeID) {
	ProjeID = projeID;
    }

    public int getDenetimSetID() {
	return DenetimSetID;
    }

    public void setDenetimSetID(int denetimSetID) {
	DenetimSetID = denetimSetID;
    }

    public int getDenetimBolumID() {
	return DenetimBolumID;
    }

    public void setDenetimBolumID(int denetimBolumID) {
	DenetimBolumID = denetimBolumID;
    }

    public int getDenetimSetBolumID() {
	return DenetimSetBolumID;
    }

    public void setDenetimSetBolumID(int denetimSetBolumID) {
	DenetimSetBolumID = denetimSetBolumID;
    }

    public int getDenetimSetBolumKriterID() {
	return DenetimSetBolumKriterID;
    }

    public void setDenetimSetBolumKriterID(int denetimSetBolumKriterID) {
	DenetimSetBolumKriterID = denetimSetBolumKriterID;
    }

    public int getOlcmeKriterID() {
	return OlcmeKriterID;
    }

    public void setOlcmeKriterID(int olcmeKriterID) {
	OlcmeKriterID = olcmeKriterID;
    }

    public double getPuani() {
	return Puani;
    }

    public void setPuani(double puani) {
	Puani = puani;
    }

    public double getHedefPuani() {
	return HedefPuani;
    }

    public void setHedefPuani(double hedefPuani) {
	HedefPuani = hedefPuani;
    }

    public double getHedefPuaniMinumum() {
	return HedefPuaniMinumum;
    }

    public void setHedefPuaniMinumum(double hedefPuaniMinumum) {
	HedefPuaniMinumum = hedefPuaniMinumum;
    }

    public int getServeraYollanacakmi() {
	return ServeraYollanacakmi;
    }

    public void setServeraYollanacakmi(int serveraYollanacakmi) {
	ServeraYollanacakmi = serveraYollanacakmi;
    }

    public int getKaydedenPersonelID() {
	return KaydedenPersonelID;
    }

    public void setKaydedenPersonelID(int kaydedenPersonelID) {
	KaydedenPersonelID = kaydedenPersonelID;
    }

    public int getDirektorID() {
	return DirektorID;
    }

    public void setDirektorID(int direktorID) {
	DirektorID = direktorID;
    }

    public int getDirektorYardimcisiID() {
	return DirektorYardimcisiID;
    }

    public void setDirektorYardimcisiID(int direktorYardimcisiID) {
	DirektorYardimcisiID = direktorYardimcisiID;
    }

    public int getKaliteGuvencecimi() {
	return KaliteGuvencecimi;
    }

    public void setKaliteGuvencecimi(int kaliteGuvencecimi) {
	KaliteGuvencecimi = kaliteGuvencecimi;
    }

    /**
     * Builds a where-plus-orderBy query on the shared DAO and runs it as one prepared statement.
     */
    public static List<M1_DenetimUygunsuzluklariListesiSurrogate> getGonderilecekUygunsuzluklar() {
	QueryBuilder<M1_DenetimUygunsuzluklariListesiSurrogate, Integer> query = Project.dmM1DenetimUygunsuzluklariListesi
		.queryBuilder();
	try {
	    query.where().eq("ServeraYollanacakmi", 1);
	    // Tarih is a text column, so ascending order follows the string comparison of the stored
	    // values rather than any parsed date.
	    query.orderBy("Tarih", true);
	    PreparedQuery<M1_DenetimUygunsuzluklariListesiSurrogate> preparedQuery = query.prepare();
	    // An SQLException falls through the empty catch to the null return below, so callers can
	    // get null as well as an empty list.
	    return Project.dmM1DenetimUygunsuzluklariListesi.query(preparedQuery);
	} catch (SQLException e) {
	}
	return null;
    }

    /**
     * Returns null unless getResimlerFromDB or setResimler has already run for this instance.
     */
    public List<G_DosyaSurrogate> getResimler() {
	return resimler;
    }

    public void setResimler(List<G_DosyaSurrogate> resimler) {
	this.resimler = resimler;
    }

    /**
     * Returns nothing despite its name. It selects file rows whose MasterID equals
     * getDenetimKriterID() and whose Tablo equals TabloName, then stores them through setResimler.
     * With DenetimKriterID still 0, it queries MasterID 0.
     */
    public void getResimlerFromDB() {
	QueryBuilder<G_DosyaSurrogate, Integer> query = Project.dmDosya.queryBuilder();
	try {
	    query.where().eq("MasterID", getDenetimKriterID()).and().eq("Tablo", TabloName);
	    PreparedQuery<G_DosyaSurrogate> preparedQuery = query.prepare();
	    // If preparing or running the query throws SQLException, this assignment is skipped and
	    // resimler keeps whatever it held before.
	    setResimler(Project.dmDosya.query(preparedQuery));
	} catch (SQLException e) {
	}
    }
}
