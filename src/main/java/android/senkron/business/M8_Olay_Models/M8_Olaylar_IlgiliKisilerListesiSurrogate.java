/*
 * ORMLite maps each instance to one row of the M8OlaylarIlgiliKisiler table: the OlayID the row
 * belongs to, KisiTuruNo, CinsiyetNo and the AdSoyad, TcKimlikNo, Adres, TelefonNo and YasAraligi
 * strings, under a database-generated LocalID. Every persisted field but LocalID is public, so
 * callers may use either the field or its getter and setter; both reach the same value.
 */
package android.senkron.business.M8_Olay_Models;

import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "M8OlaylarIlgiliKisiler")
public class M8_Olaylar_IlgiliKisilerListesiSurrogate extends BaseObject {

    /**
     * The only private field; it is set by the database on insert and reads 0 before that.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    @DatabaseField
    public int OlayID;
    @DatabaseField
    public int KisiTuruNo;
    @DatabaseField
    public String AdSoyad;
    @DatabaseField
    public String TcKimlikNo;
    @DatabaseField
    public String Adres;
    @DatabaseField
    public String TelefonNo;
    @DatabaseField
    public String YasAraligi;
    @DatabaseField
    public int CinsiyetNo;

    /**
     * String names of the LocalID and OlayID columns, matching the field names that ORMLite uses
     * as column names by default.
     */
    public static final String LocalIDColumn = "LocalID";
    public static final String OlayIDColumn = "OlayID";

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public String getTcKimlikNo() {
        return TcKimlikNo;
    }

    public void setTcKimlikNo(String tcKimlikNo) {
        TcKimlikNo = tcKimlikNo;
    }

    public String getAdres() {
        return Adres;
    }

    public void setAdres(String adres) {
        Adres = adres;
    }

    public String getTelefonNo() {
        return TelefonNo;
    }

    public void setTelefonNo(String telefonNo) {
        TelefonNo = telefonNo;
    }

    public String getYasAraligi() {
        return YasAraligi;
    }

    public void setYasAraligi(String yasAraligi) {
        YasAraligi = yasAraligi;
    }

    public int getCinsiyetNo() {
        return CinsiyetNo;
    }

    public void setCinsiyetNo(int cinsiyetNo) {
        CinsiyetNo = cinsiyetNo;
    }

    public int getKisiTuruNo() {
        return KisiTuruNo;
    }

    public void setKisiTuruNo(int kisiTuruNo) {
        KisiTuruNo = kisiTuruNo;
    }

    public int getOlayID() {
        return OlayID;
    }

    public void setOlayID(int olayID) {
        OlayID = olayID;
    }

    public String getAdSoyad() {
        return AdSoyad;
    }

    public void setAdSoyad(String adSoyad) {
        AdSoyad = adSoyad;
    }

}
