/*
 * Maps one row of M1DenetimSetleri through ORMLite: a set's key, code, name, description, type and
 * several boolean options, plus a method that loads the set's project link rows. The constants
 * name columns for query code. TumProjeler and the two Nfc flags are stored columns without a
 * constant, so queries on them must spell out the name. getDBDenetimSetProjeleri goes through the
 * DAO held on Project and matches on DenetimSetID, which must be set before the call; LocalID
 * plays no part in the lookup.
 */
package android.senkron.business.M1_Denetimler_Models;

import android.senkron.app.Project;
import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.List;

@DatabaseTable(tableName = "M1DenetimSetleri")
public class M1_DenetimSetleriSurrogate extends BaseObject {

    /**
     * Each value equals its field's name because ORMLite names columns after fields.
     * DenetimTuruColumn and DenetimTuruIDColumn point to two different columns, one text and one
     * int.
     */
    public static final String LocalIDColumn = "LocalID";
    public static final String DenetimSetIDColumn = "DenetimSetID";
    public static final String KoduColumn = "Kodu";
    public static final String AdiColumn = "Adi";
    public static final String AciklamaColumn = "Aciklama";
    public static final String KaydedenKisiDegisiklikYapabilirColumn = "KaydedenKisiDegisiklikYapabilir";
    public static final String SonucCevapSetIDColumn = "SonucCevapSetID";
    public static final String DenetimTuruColumn = "DenetimTuru";
    public static final String DenetimTuruIDColumn = "DenetimTuruID";
    public static final String PersonelSecimliColumn = "PersonelSecimli";
    public static final String isSendedColumn = "Sended";

    /**
     * Generated by the database on insert and 0 on an unsaved instance; links to project rows use
     * DenetimSetID instead.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;

    @DatabaseField
    private int DenetimSetID;

    @DatabaseField
    private String Kodu;

    @DatabaseField
    private String Adi;

    @DatabaseField
    private String Aciklama;

    @DatabaseField
    private boolean KaydedenKisiDegisiklikYapabilir;

    @DatabaseField
    private boolean TumProjeler;

    /**
     * Held as text here, while the answer set tables keep SonucCevapSetID as an int, so matching a
     * set to its answers needs a conversion between the two.
     */
    @DatabaseField
    private String SonucCevapSetID;

    /**
     * Public besides its getter and setter, so it can be written directly; a change is stored only
     * when the row is written through its DAO.
     */
    @DatabaseField
    public int DenetimTuruID;

    @DatabaseField
    private String DenetimTuru;

    @DatabaseField
    private boolean PersonelSecimli;


    @DatabaseField
    private boolean NfcOkutulmadanDenetimOlusturulamaz;

    @DatabaseField
    private boolean NfcOkutulmadanDenetimKapatilamaz;


    @DatabaseField
    private boolean Sended;

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getDenetimSetID() {
        return DenetimSetID;
    }

    public void setDenetimSetID(int denetimSetID) {
        DenetimSetID = denetimSetID;
    }

    public String getKodu() {
        return Kodu;
    }

    public void setKodu(String kodu) {
        Kodu = kodu;
    }

    public String getAdi() {
        return Adi;
    }

    public void setAdi(String adi) {
        Adi = adi;
    }

    public String getAciklama() {
        return Aciklama;
    }

    public void setAciklama(String aciklama) {
        Aciklama = aciklama;
    }

    public boolean isKaydedenKisiDegisiklikYapabilir() {
        return KaydedenKisiDegisiklikYapabilir;
    }

    public void setKaydedenKisiDegisiklikYapabilir(boolean kaydedenKisiDegisiklikYapabilir) {
        KaydedenKisiDegisiklikYapabilir = kaydedenKisiDegisiklikYapabilir;
    }

    public boolean isTumProjeler() {
        return TumProjeler;
    }

    public void setTumProjeler(boolean tumProjeler) {
        TumProjeler = tumProjeler;
    }

    public String getSonucCevapSetID() {
        return SonucCevapSetID;
    }

    public void setSonucCevapSetID(String sonucCevapSetID) {
        SonucCevapSetID = sonucCevapSetID;
    }

    public int getDenetimTuruID() {
        return DenetimTuruID;
    }

    public void setDenetimTuruID(int denetimTuruID) {
        DenetimTuruID = denetimTuruID;
    }

    public String getDenetimTuru() {
        return DenetimTuru;
    }

    public void setDenetimTuru(String denetimTuru) {
        DenetimTuru = denetimTuru;
    }

    public boolean isPersonelSecimli() {
        return PersonelSecimli;
    }

    public void setPersonelSecimli(boolean personelSecimli) {
        PersonelSecimli = personelSecimli;
    }

    public boolean isNfcOkutulmadanDenetimOlusturulamaz() {
        return NfcOkutulmadanDenetimOlusturulamaz;
    }

    public void setNfcOkutulmadanDenetimOlusturulamaz(boolean nfcOkutulmadanDenetimOlusturulamaz) {
        NfcOkutulmadanDenetimOlusturulamaz = nfcOkutulmadanDenetimOlusturulamaz;
    }

    public boolean isNfcOkutulmadanDenetimKapatilamaz() {
        return NfcOkutulmadanDenetimKapatilamaz;
    }

    public void setNfcOkutulmadanDenetimKapatilamaz(boolean nfcOkutulmadanDenetimKapatilamaz) {
        NfcOkutulmadanDenetimKapatilamaz = nfcOkutulmadanDenetimKapatilamaz;
    }

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }

    /**
     * Returns every M1_DenetimSetProjeleriSurrogate row whose DenetimSetID equals this set's; for
     * DenetimSetID 5 that is WHERE DenetimSetID = 5 on Project.dmM1DenetimSetProjeleri. No matches
     * give an empty list, while an SQLException is printed and returns null. A null result
     * therefore means the read failed, not that no projects are linked.
     */
    public List<M1_DenetimSetProjeleriSurrogate> getDBDenetimSetProjeleri(){
        QueryBuilder<M1_DenetimSetProjeleriSurrogate, Integer> queryBuilder = Project.dmM1DenetimSetProjeleri.queryBuilder();
        try {
            queryBuilder.where().eq("DenetimSetID", this.getDenetimSetID());
            return  queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
