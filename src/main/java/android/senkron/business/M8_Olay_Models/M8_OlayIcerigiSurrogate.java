/*
 * ORMLite maps each instance to one row of the M8OlayIcerigi table: OlayIcerikID, TesisID,
 * OlayTurID, the OlayIcerigi text, the Acil and EsgalGerekli flags and an Icon blob, keyed by a
 * database-generated LocalID. Four Column constants name the id and text columns as strings.
 */
package android.senkron.business.M8_Olay_Models;

import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "M8OlayIcerigi")
public class M8_OlayIcerigiSurrogate extends BaseObject {

    /**
     * Assigned by the database when the row is inserted; stays 0 on an object that has not been
     * created.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    @DatabaseField
    private int OlayIcerikID;
    @DatabaseField
    private int TesisID;
    @DatabaseField
    private int OlayTurID;
    @DatabaseField
    private String OlayIcerigi;
    @DatabaseField
    private boolean Acil;
    @DatabaseField
    private boolean EsgalGerekli;
    /**
     * The explicit BYTE_ARRAY type stores the array as raw bytes in the column.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] Icon;

    /** sqlite table database field*/
    public static final String OlayIcerikIDColumn = "OlayIcerikID";
    /** sqlite table database field*/
    public static final String TesisIDColumn = "TesisID";
    /** sqlite table database field*/
    public static final String OlayTurIDColumn = "OlayTurID";
    /** sqlite table database field*/
    public static final String OlayIcerigiColumn = "OlayIcerigi";

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getTesisID() {
        return TesisID;
    }

    public void setTesisID(int tesisID) {
        TesisID = tesisID;
    }

    public int getOlayTurID() {
        return OlayTurID;
    }

    public void setOlayTurID(int olayTurID) {
        OlayTurID = olayTurID;
    }

    public String getOlayIcerigi() {
        return OlayIcerigi;
    }

    public void setOlayIcerigi(String olayIcerigi) {
        OlayIcerigi = olayIcerigi;
    }

    public boolean getAcil() {
        return Acil;
    }

    public boolean getEsgalGerekli() {
        return EsgalGerekli;
    }

    public void setEsgalGerekli(boolean esgalGerekli) {
        EsgalGerekli = esgalGerekli;
    }

    public int getOlayIcerikID() {
        return OlayIcerikID;
    }

    /**
     * Sets OlayIcerikID, the value getOlayIcerikID returns.
     */
    public void setIcerikID(int id) {
        OlayIcerikID = id;
    }

    /**
     * Returns the array held by this object, not a copy, so writing into it changes the stored
     * icon.
     */
    public  byte[] getIcon() {
        return Icon;
    }
}
