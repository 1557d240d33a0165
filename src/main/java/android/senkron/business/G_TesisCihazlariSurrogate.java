/*
 * Maps one row of the ORMLite table "Cihazlar": a generated LocalID, a CihazID, the TesisID it
 * belongs to, a name and an active flag. It holds no query or save helpers of its own.
 */
package android.senkron.business;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Cihazlar")
public class G_TesisCihazlariSurrogate extends BaseObject {
    /**
     * The database assigns this ID on insert, and it stays 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    public int getLocalID() {
        return LocalID;
    }
    public void setLocalID(int localID) {
        this.LocalID = localID;
    }

    @DatabaseField
    private int CihazID;
    public int getCihazID() {
        return CihazID;
    }
    public void setCihazID(int cihazID) {
        this.CihazID = cihazID;
    }

    @DatabaseField
    private int TesisID;
    public int getTesisID() {
        return TesisID;
    }
    public void setTesisID(int tesisID) {
        this.TesisID = tesisID;
    }

    @DatabaseField
    private String CihazAdi;
    public String getCihazAdi() {
        return CihazAdi;
    }
    public void setCihazAdi(String cihazAdi) {
        this.CihazAdi = cihazAdi;
    }

    /**
     * The column is named after the field, AktifMi, even though the getter is called isAktif.
     */
    @DatabaseField
    private boolean AktifMi;
    public boolean isAktif() {
        return AktifMi;
    }
    public void setAktifMi(boolean aktifMi) {
        this.AktifMi = aktifMi;
    }
}
