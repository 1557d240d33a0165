/*
 * ORMLite entity for table M1DenetimProjePersonelleri, the staff list of a project rather than of
 * a single audit. It carries the same person fields as the audit personnel table but has no
 * DenetimID. M1_DenetimDetaySurrogate.getDBProjePersoneller selects rows by ProjeIDColumn and
 * sorts them by AdiColumn.
 */
package android.senkron.business.M1_Denetimler_Models;

import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "M1DenetimProjePersonelleri")
public class M1_DenetimProjePersonelleriSurrogate extends BaseObject {
    /**
     * Generated local key, separate from PersonelID.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    @DatabaseField
    public int ProjeID;
    @DatabaseField
    public int PersonelID;
    @DatabaseField
    public String TCKimlikNo;
    @DatabaseField
    public String Adi;
    @DatabaseField
    public String Soyadi;
    @DatabaseField
    public String ProjeAdi;
    @DatabaseField
    public String Pozisyon;

    /**
     * Column names for query builders. Each equals its field name, the default ORMLite column
     * name, so a field and its constant must change together.
     */
    public static final String ProjeIDColumn = "ProjeID";
    public static final String PersonelIDColumn = "PersonelID";
    public static final String AdiColumn = "Adi";


    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getProjeID() {
        return ProjeID;
    }

    public void setProjeID(int projeID) {
        ProjeID = projeID;
    }

    public int getPersonelID() {
        return PersonelID;
    }

    public void setPersonelID(int personelID) {
        PersonelID = personelID;
    }

    public String getTCKimlikNo() {
        return TCKimlikNo;
    }

    /**
     * The parameter shadows the field, so the assignment goes through this.
     */
    public void setTCKimlikNo(String TCKimlikNo) {
        this.TCKimlikNo = TCKimlikNo;
    }

    public String getAdi() {
        return Adi;
    }

    public void setAdi(String adi) {
        Adi = adi;
    }

    public String getSoyadi() {
        return Soyadi;
    }

    public void setSoyadi(String soyadi) {
        Soyadi = soyadi;
    }

    public String getProjeAdi() {
        return ProjeAdi;
    }

    public void setProjeAdi(String projeAdi) {
        ProjeAdi = projeAdi;
    }

    public String getPozisyon() {
        return Pozisyon;
    }

    public void setPozisyon(String pozisyon) {
        Pozisyon = pozisyon;
    }
}
