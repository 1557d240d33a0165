/*
 * Describes a project row in the M32Proje table: a database-generated LocalID together with
 * ProjeID, ProjeKodu, ProjeAdi, ProjeSorumlusuID and a Sended flag. The class exposes these only
 * through getters and setters and has no query or save logic of its own.
 */
package android.senkron.business.M32_EkipmanSayim_Models;

import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "M32Proje")
public class M32_ProjeSurrogate extends BaseObject {
    /**
     * The database assigns this key on insert. It is kept apart from ProjeID, and nothing here
     * links the two.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    @DatabaseField
    private int ProjeID;
    @DatabaseField
    private String ProjeKodu;
    @DatabaseField
    private String ProjeAdi;
    @DatabaseField
    private int ProjeSorumlusuID;
    /**
     * Stored as a column like the other fields. Within this class, only its two accessors read or
     * set it.
     */
    @DatabaseField
    private boolean Sended;

    public int getProjeSorumlusuID() {
        return ProjeSorumlusuID;
    }

    public void setProjeSorumlusuID(int projeSorumlusuID) {
        ProjeSorumlusuID = projeSorumlusuID;
    }

    public String getProjeAdi() {
        return ProjeAdi;
    }

    public void setProjeAdi(String projeAdi) {
        ProjeAdi = projeAdi;
    }

    public String getProjeKodu() {
        return ProjeKodu;
    }

    public void setProjeKodu(String projeKodu) {
        ProjeKodu = projeKodu;
    }

    public int getProjeID() {
        return ProjeID;
    }

    public void setProjeID(int projeID) {
        ProjeID = projeID;
    }

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }

}
