/*
 * Maps one answer set row of M1DenetimSonucCevapSetleri through ORMLite: its SonucCevapSetID key,
 * code, name, description, two option flags and a persisted Sended flag, with plain accessors and
 * no query logic. Only Varsayilan has a column-name constant. Queries on other columns must spell
 * out the field name, since ORMLite names each column after its field.
 */
package android.senkron.business.M1_Denetimler_Models;

import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "M1DenetimSonucCevapSetleri")
public class M1_DenetimSonucCevapSetleriSurrogate extends BaseObject {
    /**
     * Must stay equal to the Varsayilan field's name, which ORMLite uses as the column name.
     */
    public static final String VarsayilanColumn = "Varsayilan";


    /**
     * Assigned by the database on insert; SonucCevapSetID, not this value, is the key that answer
     * rows carry.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;

    /**
     * Held as an int here, while M1_DenetimSetleriSurrogate keeps its SonucCevapSetID as a String,
     * so a lookup from a set needs that text parsed to a number.
     */
    @DatabaseField
    private int SonucCevapSetID;

    @DatabaseField
    private String SonucCevapSetKodu;

    @DatabaseField
    private String SonucCevapSetAdi;

    @DatabaseField
    private String Aciklama;

    @DatabaseField
    private boolean PuaniYuzdelikHesapla;

    @DatabaseField
    private boolean Varsayilan;

    @DatabaseField
    private boolean Sended;

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getSonucCevapSetID() {
        return SonucCevapSetID;
    }

    public void setSonucCevapSetID(int sonucCevapSetID) {
        SonucCevapSetID = sonucCevapSetID;
    }

    public String getSonucCevapSetKodu() {
        return SonucCevapSetKodu;
    }

    public void setSonucCevapSetKodu(String sonucCevapSetKodu) {
        SonucCevapSetKodu = sonucCevapSetKodu;
    }

    public String getSonucCevapSetAdi() {
        return SonucCevapSetAdi;
    }

    public void setSonucCevapSetAdi(String sonucCevapSetAdi) {
        SonucCevapSetAdi = sonucCevapSetAdi;
    }

    public String getAciklama() {
        return Aciklama;
    }

    public void setAciklama(String aciklama) {
        Aciklama = aciklama;
    }

    public boolean isPuaniYuzdelikHesapla() {
        return PuaniYuzdelikHesapla;
    }

    public void setPuaniYuzdelikHesapla(boolean puaniYuzdelikHesapla) {
        PuaniYuzdelikHesapla = puaniYuzdelikHesapla;
    }

    public boolean isVarsayilan() {
        return Varsayilan;
    }

    public void setVarsayilan(boolean varsayilan) {
        Varsayilan = varsayilan;
    }

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }
}
