/*
 * ORMLite entity for table M1DenetimPersonelleri, linking one person to one audit record together
 * with a copy of their TCKimlikNo, name, project and position text.
 * M1_DenetimDetaySurrogate.getDBPersoneller finds these rows by matching DenetimID against the
 * audit's DenetimDetayLocalID. Rows are therefore found only when DenetimID holds that local ID
 * rather than some other id.
 */
package android.senkron.business.M1_Denetimler_Models;

import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "M1DenetimPersonelleri")
public class M1_DenetimPersonelleriSurrogate extends BaseObject {
    /**
     * This row's own generated key; it is private but still mapped, and ORMLite sets it on insert.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    @DatabaseField
    public int DenetimID;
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
     * These constants equal the field names, which ORMLite uses as column names by default.
     * Renaming a field without updating its constant breaks the queries that use it.
     */
    public static final String DenetimIDColumn = "DenetimID";
    public static final String ProjeIDColumn = "ProjeID";
    public static final String PersonelIDColumn = "PersonelID";

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getDenetimID() {
        return DenetimID;
    }

    public void setDenetimID(int denetimID) {
        DenetimID = denetimID;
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
     * The parameter shares the field's name, so this. is needed to reach the field.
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
