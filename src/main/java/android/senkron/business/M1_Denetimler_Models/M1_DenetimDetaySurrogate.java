/*
 * Maps one audit record to the ORMLite table M1DenetimDetay: DenetimFormNo, text dates and times,
 * project, set and evaluator ids, the Puani score, status flags and captured coordinates. Its
 * section rows come through an eager foreign collection when the record is read. Personnel and
 * image lists live only in memory until a caller sets them. The query helpers reach the database
 * through static DAOs on Project, and the instance helpers filter by this record's
 * DenetimDetayLocalID or DenetimSetID, so they only find rows once the record is stored or loaded.
 * Each helper returns null when its SQL call throws.
 */
package android.senkron.business.M1_Denetimler_Models;

import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.BaseObject;
import android.senkron.business.G_DosyaSurrogate;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.List;

@DatabaseTable(tableName = "M1DenetimDetay")
public class M1_DenetimDetaySurrogate extends BaseObject {

    /**
     * Key generated by the database on insert; until then the int stays 0, and the child queries
     * below filter on this value.
     */
    @DatabaseField(generatedId = true)
    public int DenetimDetayLocalID;
    @DatabaseField
    public String DenetimFormNo;
    @DatabaseField
    public String Tarih;
    @DatabaseField
    public int ProjeID;
    @DatabaseField
    public int DenetimSetID;
    @DatabaseField
    public int DegerlendirenID;
    /**
     * The column is declared with a default of 0.00, while the Java field itself starts at 0.0
     * like any double.
     */
    @DatabaseField(defaultValue = "0.00")
    public double Puani;
    @DatabaseField
    public String Aciklama;
    @DatabaseField
    public boolean DegerlendirilenKabul;
    @DatabaseField
    public boolean Tamamlandi;
    @DatabaseField
    public boolean WebdeYayinla;
    @DatabaseField
    public int DenetimTuruID;
    @DatabaseField
    public int KaydedenPersonelID;
    @DatabaseField
    public int KaydedenKullaniciID;
    /**
     * The transient modifier means Java serialization skips these two name fields.
     */
    @DatabaseField
    public transient String DenetimProjeAdi;
    @DatabaseField
    public transient String DenetimSetAdi;
    @DatabaseField
    public String KayitSekli;
    @DatabaseField
    public String MobilKayitSaati;
    @DatabaseField
    public String BaslangicSaati;
    @DatabaseField
    public String BitisSaati;
    /**
     * Neither list is a database column: both exist only in memory, start as null and change only
     * through their setters. getDBPersoneller and getDBResimler read the stored rows instead.
     */
    private List<M1_DenetimPersonelleriSurrogate> DenetimPersonelleri;
    private List<G_DosyaSurrogate> Resimler;
    /**
     * ORMLite fills this from section rows whose foreign field points at this record, loading it
     * when the record is read and following nested eager collections down to two levels.
     */
    @ForeignCollectionField(eager = true, maxEagerLevel = 2)
    private ForeignCollection<M1_Denetimler_DenetimDetayBolumSurrogate> denetimDetayBolumler;

    // Koordinat kolonlarÄ±
    @DatabaseField
    private double Enlem;
    @DatabaseField
    private double Boylam;
    @DatabaseField
    private double Dogruluk;
    /**
     * Private like the three coordinate columns above, yet still mapped, since ORMLite reads
     * annotated fields regardless of visibility; as a primitive boolean it is false until set.
     */
    @DatabaseField
    private boolean KoordinatBilgiAlindiMi;

    public List<G_DosyaSurrogate> getResimler() {
        return Resimler;
    }

    public void setResimler(List<G_DosyaSurrogate> resimler) {
        Resimler = resimler;
    }

    /**
     * Returns the collection ORMLite assigns when this record is read; iterating it walks the
     * section rows that were loaded eagerly.
     */
    public ForeignCollection<M1_Denetimler_DenetimDetayBolumSurrogate> getDenetimDetayBolumler() {
        return denetimDetayBolumler;
    }

    public void setDenetimDetayBolumler(ForeignCollection<M1_Denetimler_DenetimDetayBolumSurrogate> denetimDetayBolumler) {
        this.denetimDetayBolumler = denetimDetayBolumler;
    }

    public int getDenetimDetayLocalID() {
        return DenetimDetayLocalID;
    }

    public void setDenetimDetayLocalID(int denetimDetayLocalID) {
        DenetimDetayLocalID = denetimDetayLocalID;
    }

    public String getDenetimFormNo() {
        return DenetimFormNo;
    }

    public void setDenetimFormNo(String denetimFormNo) {
        DenetimFormNo = denetimFormNo;
    }

    public String getTarih() {
        return Tarih;
    }

    public void setTarih(String tarih) {
        Tarih = tarih;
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

    public int getDegerlendirenID() {
        return DegerlendirenID;
    }

    public void setDegerlendirenID(int degerlendirenID) {
        DegerlendirenID = degerlendirenID;
    }

    public double getPuani() {
        return Puani;
    }

    public void setPuani(double puani) {
        Puani = puani;
    }

    public String getAciklama() {
        return Aciklama;
    }

    public void setAciklama(String aciklama) {
        Aciklama = aciklama;
    }

    public boolean isDegerlendirilenKabul() {
        return DegerlendirilenKabul;
    }

    public void setDegerlendirilenKabul(boolean degerlendirilenKabul) {
        DegerlendirilenKabul = degerlendirilenKabul;
    }

    public boolean isTamamlandi() {
        return Tamamlandi;
    }

    public void setTamamlandi(boolean tamamlandi) {
        Tamamlandi = tamamlandi;
    }

    public boolean isWebdeYayinla() {
        return WebdeYayinla;
    }

    public void setWebdeYayinla(boolean webdeYayinla) {
        WebdeYayinla = webdeYayinla;
    }

    public int getDenetimTuruID() {
        return DenetimTuruID;
    }

    public void setDenetimTuruID(int denetimTuruID) {
        DenetimTuruID = denetimTuruID;
    }

    public int getKaydedenPersonelID() {
        return KaydedenPersonelID;
    }

    public void setKaydedenPersonelID(int kaydedenPersonelID) {
        KaydedenPersonelID = kaydedenPersonelID;
    }

    public int getKaydedenKullaniciID() {
        return KaydedenKullaniciID;
    }

    public void setKaydedenKullaniciID(int kaydedenKullaniciID) {
        KaydedenKullaniciID = kaydedenKullaniciID;
    }

    public String getDenetimProjeAdi() {
        return DenetimProjeAdi;
    }

    public void setDenetimProjeAdi(String denetimProjeAdi) {
        DenetimProjeAdi = denetimProjeAdi;
    }

    public String getDenetimSetAdi() {
        return DenetimSetAdi;
    }

    public void setDenetimSetAdi(String denetimSetAdi) {
        DenetimSetAdi = denetimSetAdi;
    }

    public String getKayitSekli() {
        return KayitSekli;
    }

    public void setKayitSekli(String kayitSekli) {
        KayitSekli = kayitSekli;
    }

    public String getMobilKayitSaati() {
        return MobilKayitSaati;
    }

    public void setMobilKayitSaati(String mobilKayitSaati) {
        MobilKayitSaati = mobilKayitSaati;
    }

    public String getBaslangicSaati() {
        return BaslangicSaati;
    }

    public void setBaslangicSaati(String baslangicSaati) {
        BaslangicSaati = baslangicSaati;
    }

    public String getBitisSaati() {
        return BitisSaati;
    }

    public void setBitisSaati(String bitisSaati) {
        BitisSaati = bitisSaati;
    }

    /**
     * Column name for queries on DegerlendirenID; it matches the field name because ORMLite names
     * columns after fields unless told otherwise.
     */
    public static String DegerlendirenIDColumn = "DegerlendirenID";

    public List<M1_DenetimPersonelleriSurrogate> getDenetimPersonelleri() {
        return DenetimPersonelleri;
    }

    public void setDenetimPersonelleri(List<M1_DenetimPersonelleriSurrogate> denetimPersonelleri) {
        DenetimPersonelleri = denetimPersonelleri;
    }


    /**
     * Loads image files tied to this audit, matching either of the two table codes; it
     * returns null when the query fails.
     */
    public List<G_DosyaSurrogate> getDBResimler() {
        Project.dmDosya.queryBuilder();
        try {
            // The or() of the two Tablo tests comes first and and() then joins it with the ID
            // test, giving (Tablo = first code OR Tablo = second code) AND ID = this record's
            // local ID.
            Where where = Project.dmDosya.queryBuilder().where();
            where.or(
                    where.eq("Tablo", Enums.DosyaTablosuOrtakKodlar.DENETIMLER.toString()),
                    where.eq("Tablo", Enums.DosyaTablosuOrtakKodlar.DENETIMDETAYKRITER.toString()));
            where.and().eq("ID", this.getDenetimDetayLocalID());
            // Runs the built query on the dmDosya DAO and returns every matching file row.
            return where.query();
        } catch (SQLException e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Loads the personnel rows whose DenetimID holds this record's local ID, sorted by Adi
     * ascending. A record not yet inserted has ID 0 and so matches only rows stored with DenetimID
     * 0.
     */
    public List<M1_DenetimPersonelleriSurrogate> getDBPersoneller() {
        QueryBuilder<M1_DenetimPersonelleriSurrogate, Integer> queryBuilder = Project.dmM1DenetimPersonelleri.queryBuilder();
        try {
            queryBuilder.where().eq(M1_DenetimPersonelleriSurrogate.DenetimIDColumn, this.getDenetimDetayLocalID());
            queryBuilder.orderBy("Adi", true);
            PreparedQuery<M1_DenetimPersonelleriSurrogate> preparedQuery = queryBuilder.prepare();
            List<M1_DenetimPersonelleriSurrogate> list = Project.dmM1DenetimPersonelleri.query(preparedQuery);
            return list;
        } catch (SQLException e) {

        }
        return null;
    }

    /**
     * Loads the section rows of this record's set by matching DenetimSetID; no order is set, so
     * rows come back in whatever order the database returns them.
     */
    public List<M1_DenetimSetBolumleriSurrogate> getDBDenetimSetBolumleri() {
        QueryBuilder<M1_DenetimSetBolumleriSurrogate, Integer> queryBuilder = Project.dmM1DenetimSetBolumleri.queryBuilder();
        try {
            queryBuilder.where().eq("DenetimSetID", this.getDenetimSetID());
            PreparedQuery<M1_DenetimSetBolumleriSurrogate> preparedQuery = queryBuilder.prepare();
            List<M1_DenetimSetBolumleriSurrogate> list = Project.dmM1DenetimSetBolumleri.query(preparedQuery);
            return list;
        } catch (SQLException e) {
            return null;

        }
    }

    /**
     * Static, so it needs no instance, and returns every record in the table with Tamamlandi true,
     * sorted by Tarih ascending. Since Tarih is text, the sort follows the string order of the
     * stored values.
     */
    public static List<M1_DenetimDetaySurrogate> getTamamlanmisDenetimler() {
        QueryBuilder<M1_DenetimDetaySurrogate, Integer> queryBuilder = Project.dmM1DenetimDetay.queryBuilder();
        try {
            queryBuilder.where().eq("Tamamlandi", true);
            queryBuilder.orderBy("Tarih", true);
            PreparedQuery<M1_DenetimDetaySurrogate> preparedQuery = queryBuilder.prepare();
            List<M1_DenetimDetaySurrogate> list = Project.dmM1DenetimDetay.query(preparedQuery);
            return list;
        } catch (SQLException e) {
            return null;
        }

    }

    /**
     * Static lookup of the staff rows for the given ProjeID, sorted by name through the column
     * constants of M1_DenetimProjePersonelleriSurrogate.
     */
    public static List<M1_DenetimProjePersonelleriSurrogate> getDBProjePersoneller(int ProjeID) {
        QueryBuilder<M1_DenetimProjePersonelleriSurrogate, Integer> queryBuilder = Project.dmM1DenetimProjePersonelleri.queryBuilder();
        try {
            queryBuilder.where().eq(M1_DenetimProjePersonelleriSurrogate.ProjeIDColumn, ProjeID);
            queryBuilder.orderBy(M1_DenetimProjePersonelleriSurrogate.AdiColumn, true);
            PreparedQuery<M1_DenetimProjePersonelleriSurrogate> preparedQuery = queryBuilder.prepare();
            List<M1_DenetimProjePersonelleriSurrogate> list = Project.dmM1DenetimProjePersonelleri.query(preparedQuery);
            return list;
        } catch (SQLException e) {
            return null;
        }
    }

    public double getEnlem() {
        return Enlem;
    }

    public void setEnlem(double enlem) {
        Enlem = enlem;
    }

    public double getBoylam() {
        return Boylam;
    }

    public void setBoylam(double boylam) {
        Boylam = boylam;
    }

    public double getDogruluk() {
        return Dogruluk;
    }

    public void setDogruluk(double dogruluk) {
        Dogruluk = dogruluk;
    }

    public boolean isKoordinatBilgiAlindiMi() {
        return KoordinatBilgiAlindiMi;
    }

    public void setKoordinatBilgiAlindiMi(boolean koordinatBilgiAlindiMi) {
        KoordinatBilgiAlindiMi = koordinatBilgiAlindiMi;
    }
}
