/*
 * ORMLite maps each instance to one row of the M8OlayBloklari table, holding BlokID, TesisID and
 * BlokAdi beside a LocalID key; the Column constants give three of those column names as strings.
 */
package android.senkron.business.M8_Olay_Models;

import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "M8OlayBloklari")
public class M8_OlayBloklariSurrogate extends BaseObject
{
    /**
     * Filled in by the database on insert because of generatedId, so a new object reads 0 here
     * until it is created.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    @DatabaseField
    private int BlokID;
    @DatabaseField
    private int TesisID;
    @DatabaseField
    private String BlokAdi;

    public static final String BlokIDColumn = "BlokID";
    public static final String TesisIDColumn = "TesisID";
    public static final String BlokAdiColumn = "BlokAdi";

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getBlokID() {
        return BlokID;
    }

    public void setBlokID(int bolumID) {
        this.BlokID = bolumID;
    }

    public int getTesisID() {
        return TesisID;
    }

    public void setTesisID(int tesisID) {
        this.TesisID = tesisID;
    }

    public String getBlokAdi() {
        return BlokAdi;
    }

    public void setBlokAdi(String bolumAdi) {
        this.BlokAdi = bolumAdi;
    }


}
