/*
 * Maps one row of M1DenetimSetProjeleri through ORMLite, pairing a DenetimSetID with a ProjeID
 * under its own DenetimSetProjeID key, plus a persisted Sended flag.
 * M1_DenetimSetleriSurrogate.getDBDenetimSetProjeleri finds these rows by matching DenetimSetID,
 * so that value must equal the parent set's key for a row to be found.
 */
package android.senkron.business.M1_Denetimler_Models;

import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "M1DenetimSetProjeleri")
public class M1_DenetimSetProjeleriSurrogate extends BaseObject {


    /**
     * Assigned by the database on insert, and separate from DenetimSetProjeID.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;

    @DatabaseField
    private int DenetimSetProjeID;

    @DatabaseField
    private int DenetimSetID;

    @DatabaseField
    private int ProjeID;

    @DatabaseField
    private boolean Sended;

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getDenetimSetProjeID() {
        return DenetimSetProjeID;
    }

    public void setDenetimSetProjeID(int denetimSetProjeID) {
        DenetimSetProjeID = denetimSetProjeID;
    }

    public int getDenetimSetID() {
        return DenetimSetID;
    }

    public void setDenetimSetID(int denetimSetID) {
        DenetimSetID = denetimSetID;
    }

    public int getProjeID() {
        return ProjeID;
    }

    public void setProjeID(int projeID) {
        ProjeID = projeID;
    }

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }
}
