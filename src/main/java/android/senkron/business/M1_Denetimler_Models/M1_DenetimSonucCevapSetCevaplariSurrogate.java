/*
 * Maps one answer row of M1DenetimSonucCevapSetCevaplari through ORMLite. Each row holds its own
 * SonucSetCevapID key, the SonucCevapSetID of the answer set it belongs to, a SiraNo position, a
 * label, a numeric CevapDegeri, several flags and a UygunsuzlukTurID. It holds no query logic; the
 * column constants give query code the column names.
 */
package android.senkron.business.M1_Denetimler_Models;

import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "M1DenetimSonucCevapSetCevaplari")
public class M1_DenetimSonucCevapSetCevaplariSurrogate extends BaseObject {


    /**
     * Each constant equals the name of its field, which ORMLite uses as the column name; renaming
     * a field means changing the matching constant too.
     */
    public static final String LocalIDColumn = "LocalID";
    public static final String SonucSetCevapIDColumn = "SonucSetCevapID";
    public static final String SonucCevapSetIDColumn = "SonucCevapSetID";
    public static final String SiraNoColumn = "SiraNo";
    public static final String CevapAdiColumn = "CevapAdi";
    public static final String CevapDegeriColumn = "CevapDegeri";
    public static final String OlumsuzColumn = "Olumsuz";
    public static final String ManuelColumn = "Manuel";
    public static final String DegerlendirmeDisiColumn = "DegerlendirmeDisi";
    public static final String UygunsuzlukTurIDColumn = "UygunsuzlukTurID";
    public static final String isSendedColumn = "Sended";


    /**
     * Generated by the database on insert and 0 before that; it is distinct from SonucSetCevapID.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;

    @DatabaseField
    private int SonucSetCevapID;

    /**
     * Same name as the key field of M1_DenetimSonucCevapSetleriSurrogate and held as an int there
     * too, while M1_DenetimSetleriSurrogate stores a field of this name as a String.
     */
    @DatabaseField
    private int SonucCevapSetID;

    @DatabaseField
    private int SiraNo;

    @DatabaseField
    private String CevapAdi;

    /**
     * Stored as a double, so fractional values survive a round trip through the table; compare
     * such values with a tolerance rather than ==.
     */
    @DatabaseField
    private double CevapDegeri;

    @DatabaseField
    private boolean Olumsuz;

    @DatabaseField
    private boolean Manuel;

    @DatabaseField
    private boolean DegerlendirmeDisi;

    /**
     * A plain int with no foreign-key mapping, so an unset value is stored and read back as 0.
     */
    @DatabaseField
    private int UygunsuzlukTurID;

    @DatabaseField
    private boolean Sended;

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getSonucSetCevapID() {
        return SonucSetCevapID;
    }

    public void setSonucSetCevapID(int sonucSetCevapID) {
        SonucSetCevapID = sonucSetCevapID;
    }

    public int getSonucCevapSetID() {
        return SonucCevapSetID;
    }

    public void setSonucCevapSetID(int sonucCevapSetID) {
        SonucCevapSetID = sonucCevapSetID;
    }

    public int getSiraNo() {
        return SiraNo;
    }

    public void setSiraNo(int siraNo) {
        SiraNo = siraNo;
    }

    public String getCevapAdi() {
        return CevapAdi;
    }

    public void setCevapAdi(String cevapAdi) {
        CevapAdi = cevapAdi;
    }

    public double getCevapDegeri() {
        return CevapDegeri;
    }

    public void setCevapDegeri(double cevapDegeri) {
        CevapDegeri = cevapDegeri;
    }

    public boolean isOlumsuz() {
        return Olumsuz;
    }

    public void setOlumsuz(boolean olumsuz) {
        Olumsuz = olumsuz;
    }

    public boolean isManuel() {
        return Manuel;
    }

    public void setManuel(boolean manuel) {
        Manuel = manuel;
    }

    public boolean isDegerlendirmeDisi() {
        return DegerlendirmeDisi;
    }

    public void setDegerlendirmeDisi(boolean degerlendirmeDisi) {
        DegerlendirmeDisi = degerlendirmeDisi;
    }

    public int getUygunsuzlukTurID() {
        return UygunsuzlukTurID;
    }

    public void setUygunsuzlukTurID(int uygunsuzlukTurID) {
        UygunsuzlukTurID = uygunsuzlukTurID;
    }

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }
}
