/*
 * Maps one row of the ORMLite table "M16GorevAdimi", a single step of a task, with its step and
 * activity IDs, step number, section, block and facility labels, status, execution text, scan-time
 * text and a Sended flag. Only fields marked @DatabaseField are stored as columns. The two list
 * fields live only in memory and come back null after a reload. Related object groups are read
 * straight from the database through the shared DAO Project.dmM16GorevAdimiNesneGrubu, matched on
 * this step's AktiviteAdimID. That ID must be set first, and the DAO must be ready before the
 * call.
 */
package android.senkron.business.M16_Gorev_Models;

import android.senkron.app.Project;
import android.senkron.business.BaseObject;
import android.senkron.business.G_CihazHataMesajiSurrogate;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "M16GorevAdimi")
public class M16_GorevAdimiSurrogate extends BaseObject {

    /**
     * ORMLite fills this on insert, and it stays 0 until the row is created. It is the local key,
     * separate from the AktiviteAdimID used to find related rows.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    @DatabaseField
    private int AktiviteAdimID;
    @DatabaseField
    private int AktiviteID;
    @DatabaseField
    private int GorevID;
    @DatabaseField
    private int AdimNo;
    @DatabaseField
    private String Aciklama;
    @DatabaseField
    private int BolumID;
    @DatabaseField
    private String BolumNo;
    @DatabaseField
    private String BolumAdi;
    @DatabaseField
    private String BlokAdi;
    @DatabaseField
    private String BlokKatNo;
    @DatabaseField
    private int TesisID;
    @DatabaseField
    private String TesisKodu;
    @DatabaseField
    private String TesisAdi;
    @DatabaseField
    private int AktiviteAdimDurumID;
    @DatabaseField
    private String AktiviteAdimDurumu;
    @DatabaseField
    private String AdimGerceklesmeSekli;
    @DatabaseField
    private String OkutmaSaatiText;
    /**
     * Stored as a column. Nothing in this class changes it except the setter.
     */
    @DatabaseField
    private boolean Sended;

    /**
     * Neither list is annotated, so neither is saved with the row or restored when the row is read
     * back.
     */
    private List<G_CihazHataMesajiSurrogate> HataMesajlari;
    private List<M16_GorevAdimNesneGrubuSurrogate> GorevAdimNesneGruplari;

    /**
     * Creates the list on first access, so callers can add messages without a null check. If the
     * setter stores null, the next call here replaces it with a fresh empty list.
     */
    public List<G_CihazHataMesajiSurrogate> getHataMesajlari() {
        if (HataMesajlari == null) {
            HataMesajlari = new ArrayList<>();
        }
        return HataMesajlari;
    }

    public void setHataMesajlari(List<G_CihazHataMesajiSurrogate> hataMesajlari) {
        HataMesajlari = hataMesajlari;
    }


    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getAktiviteAdimID() {
        return AktiviteAdimID;
    }

    public void setAktiviteAdimID(int aktiviteAdimID) {
        AktiviteAdimID = aktiviteAdimID;
    }

    public int getAktiviteID() {
        return AktiviteID;
    }

    public void setAktiviteID(int aktiviteID) {
        AktiviteID = aktiviteID;
    }

    public int getGorevID() {
        return GorevID;
    }

    public void setGorevID(int gorevID) {
        GorevID = gorevID;
    }

    public int getAdimNo() {
        return AdimNo;
    }

    public void setAdimNo(int adimNo) {
        AdimNo = adimNo;
    }

    public String getAciklama() {
        return Aciklama;
    }

    public void setAciklama(String aciklama) {
        Aciklama = aciklama;
    }

    public int getBolumID() {
        return BolumID;
    }

    public void setBolumID(int bolumID) {
        BolumID = bolumID;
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

    public String getBlokAdi() {
        return BlokAdi;
    }

    public void setBlokAdi(String blokAdi) {
        BlokAdi = blokAdi;
    }

    public String getBlokKatNo() {
        return BlokKatNo;
    }

    public void setBlokKatNo(String blokKatNo) {
        BlokKatNo = blokKatNo;
    }

    public int getTesisID() {
        return TesisID;
    }

    public void setTesisID(int tesisID) {
        TesisID = tesisID;
    }

    public String getTesisKodu() {
        return TesisKodu;
    }

    public void setTesisKodu(String tesisKodu) {
        TesisKodu = tesisKodu;
    }

    public String getTesisAdi() {
        return TesisAdi;
    }

    public void setTesisAdi(String tesisAdi) {
        TesisAdi = tesisAdi;
    }

    public int getAktiviteAdimDurumID() {
        return AktiviteAdimDurumID;
    }

    public void setAktiviteAdimDurumID(int aktiviteAdimDurumID) {
        AktiviteAdimDurumID = aktiviteAdimDurumID;
    }

    public String getAktiviteAdimDurumu() {
        return AktiviteAdimDurumu;
    }

    public void setAktiviteAdimDurumu(String aktiviteAdimDurumu) {
        AktiviteAdimDurumu = aktiviteAdimDurumu;
    }

    public String getAdimGerceklesmeSekli() {
        return AdimGerceklesmeSekli;
    }

    public void setAdimGerceklesmeSekli(String adimGerceklesmeSekli) {
        AdimGerceklesmeSekli = adimGerceklesmeSekli;
    }

    public String getOkutmaSaatiText() {
        return OkutmaSaatiText;
    }

    public void setOkutmaSaatiText(String okutmaSaatiText) {
        OkutmaSaatiText = okutmaSaatiText;
    }

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }

    /**
     * Unlike getHataMesajlari, this returns null until the setter is called. It never reads the
     * database; use getDBGorevAdimNesneGruplari for stored rows.
     */
    public List<M16_GorevAdimNesneGrubuSurrogate> getGorevAdimNesneGruplari() {
        return GorevAdimNesneGruplari;
    }

    public void setGorevAdimNesneGruplari(List<M16_GorevAdimNesneGrubuSurrogate> gorevAdimNesneGruplari) {
        GorevAdimNesneGruplari = gorevAdimNesneGruplari;
    }

    /**
     * Builds a WHERE on the column named "AktiviteAdimID" with this step's current value, so a
     * step whose ID is still 0 matches rows stored with 0. The result is a new list on each call
     * and is not kept in GorevAdimNesneGruplari. If no row matches, the query gives an empty list.
     */
    public List<M16_GorevAdimNesneGrubuSurrogate> getDBGorevAdimNesneGruplari(){
        try {
            return Project.dmM16GorevAdimiNesneGrubu.queryBuilder().where()
                    .eq("AktiviteAdimID", getAktiviteAdimID())
                    .query();
        } catch (SQLException ex) {
            // The SQLException is dropped, so null here means the query failed, while an empty
            // list means it found no rows. Callers must check for null before iterating.
            return null;
        }
    }
}
