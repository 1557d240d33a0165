/*
 * Maps one row of the M1DenetimSetBolumleri table through ORMLite. Each row holds a section's key,
 * its texts and flags, and loads its child criteria rows on demand. The string constants repeat
 * the column names that ORMLite takes from the field names, so query code can name columns without
 * typing them. getBolumKriterleri reads the DAO held on Project and filters by this object's
 * DenetimSetBolumID, so that field must be set, for example by loading the row, before the call.
 */
package android.senkron.business.M1_Denetimler_Models;

import android.senkron.app.Project;
import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.List;

@DatabaseTable(tableName = "M1DenetimSetBolumleri")
public class M1_DenetimSetBolumleriSurrogate extends BaseObject {

    /**
     * Each constant must equal the name of its field, since ORMLite names each column after its
     * field; renaming a field without its constant makes queries by that constant miss the column.
     */
    public static final String LocalIDColumn = "LocalID";
    public static final String DenetimSetBolumIDColumn = "DenetimSetBolumID";
    public static final String DenetimSetIDColumn = "DenetimSetID";
    public static final String BolumNoColumn = "BolumNo";
    public static final String BolumAdiColumn = "BolumAdi";
    public static final String AdiColumn = "Adi";
    public static final String KatSayisiColumn = "KatSayisi";
    public static final String DosyaProsedurReferansColumn = "DosyaProsedurReferans";
    public static final String BolumDenetimDisiOlamazColumn = "BolumDenetimDisiOlamaz";
    public static final String isSendedColumn = "Sended";
    public static final String DenetimDisiMiColumn = "DenetimDisiMi";


    /**
     * Filled by the database when ORMLite creates the row, and 0 on an instance built in code
     * until it is inserted; DenetimSetBolumID, not this value, is what the criteria query matches
     * on.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;

    @DatabaseField
    private int DenetimSetBolumID;

    @DatabaseField
    private int DenetimSetID;

    @DatabaseField
    private String BolumNo;

    @DatabaseField
    private String BolumAdi;

    @DatabaseField
    private String Adi;

    @DatabaseField
    private double KatSayisi;

    @DatabaseField
    private String DosyaProsedurReferans;

    @DatabaseField
    private boolean BolumDenetimDisiOlamaz;

    /**
     * Public as well as reachable through isSended/setSended, so code can change it directly;
     * either way a new value reaches the table only once the row is written through its DAO.
     */
    @DatabaseField
    public boolean Sended;

    @DatabaseField
    private boolean DenetimDisiMi;

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getDenetimSetBolumID() {
        return DenetimSetBolumID;
    }

    public void setDenetimSetBolumID(int denetimSetBolumID) {
        DenetimSetBolumID = denetimSetBolumID;
    }

    public int getDenetimSetID() {
        return DenetimSetID;
    }

    public void setDenetimSetID(int denetimSetID) {
        DenetimSetID = denetimSetID;
    }

    public boolean isBolumDenetimDisiOlamaz() {
        return BolumDenetimDisiOlamaz;
    }

    public void setBolumDenetimDisiOlamaz(boolean bolumDenetimDisiOlamaz) {
        BolumDenetimDisiOlamaz = bolumDenetimDisiOlamaz;
    }

    public String getBolumNo() {
        return BolumNo;
    }

    public void setBolumNo(String bolumNo) {
        BolumNo = bolumNo;
    }

    public String getBolumAdi() {
        return BolumAdi;
    }

    public void setBolumAdi(String bolumAdi) {
        BolumAdi = bolumAdi;
    }

    public String getAdi() {
        return Adi;
    }

    public void setAdi(String adi) {
        Adi = adi;
    }

    public double getKatSayisi() {
        return KatSayisi;
    }

    public void setKatSayisi(double katSayisi) {
        KatSayisi = katSayisi;
    }

    public String getDosyaProsedurReferans() {
        return DosyaProsedurReferans;
    }

    public void setDosyaProsedurReferans(String dosyaProsedurReferans) {
        DosyaProsedurReferans = dosyaProsedurReferans;
    }

    public boolean isDenetimDisiMi() {
        return DenetimDisiMi;
    }

    public void setDenetimDisiMi(boolean denetimDisiMi) {
        DenetimDisiMi = denetimDisiMi;
    }

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }

    /**
     * Returns the criteria rows whose DenetimSetBolumID equals this section's; for
     * DenetimSetBolumID 12 it runs WHERE DenetimSetBolumID = 12 against
     * Project.dmM1DenetimSetBolumKriterleri. A section with no criteria yields an empty list,
     * while an SQLException is printed and turned into null, so callers must check for null before
     * iterating.
     */
    public List<M1_DenetimSetBolumKriterleriSurrogate> getBolumKriterleri() {
        QueryBuilder<M1_DenetimSetBolumKriterleriSurrogate, Integer> bolumkq;
        bolumkq = Project.dmM1DenetimSetBolumKriterleri.queryBuilder();
        try {
            // The literal must match the column name in the criteria table, because it is not
            // taken from a constant of that class.
            bolumkq.where().eq("DenetimSetBolumID", getDenetimSetBolumID());
            bolumkq.orderBy("DenetimSetBolumID", true);
            PreparedQuery<M1_DenetimSetBolumKriterleriSurrogate> preparedQuery = bolumkq.prepare();
            List<M1_DenetimSetBolumKriterleriSurrogate> lstBolumKriterleri = Project.dmM1DenetimSetBolumKriterleri.query(preparedQuery);
            return lstBolumKriterleri;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
