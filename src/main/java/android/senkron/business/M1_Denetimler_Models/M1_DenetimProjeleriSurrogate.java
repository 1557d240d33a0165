/*
 * ORMLite entity for table M1DenetimProjeleri, one row per project. It holds a generated LocalID,
 * ProjeID and further int ids, many String columns such as ProjeKodu, ProjeAdi, Il, Ilce and
 * NFCEtiketNo, and the booleans Aktif and Sended. Every field is a mapped column read and written
 * through plain getters and setters. All fields except Sended are private, which ORMLite still
 * maps through reflection. Values such as BaslangicTarihi and Telefon are plain text, so nothing
 * here parses or validates them. The static constants give query builders six column names without
 * repeating string literals.
 */
package android.senkron.business.M1_Denetimler_Models;

import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "M1DenetimProjeleri")
public class M1_DenetimProjeleriSurrogate extends BaseObject {

    /**
     * Key generated on insert and distinct from ProjeID, so a row carries both a local id and its
     * own ProjeID value, each with its own column constant.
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
    private int ProjeGrupID;
    /**
     * Ids such as DirektorID and ProjeYoneticisiID are stored beside the matching name columns;
     * nothing in this class keeps each id and its name in step.
     */
    @DatabaseField
    private int DirektorID;
    @DatabaseField
    private String Direktor;
    @DatabaseField
    private String DirektorYardimcisi;
    @DatabaseField
    private String GMY;
    @DatabaseField
    private String ProjeSorumlusu;
    @DatabaseField
    private int ProjeYoneticisiID;
    @DatabaseField
    private String ProjeYoneticisi;
    @DatabaseField
    private String PersonelSorumlusu;
    @DatabaseField
    private String BolgeYoneticisi;
    @DatabaseField
    private String Telefon;
    @DatabaseField
    private String MasrafMerkeziKodu;
    @DatabaseField
    private String MasrafMerkezi;
    /**
     * As a primitive boolean, Aktif is false on a project built in code until setAktif is called.
     */
    @DatabaseField
    private boolean Aktif;
    @DatabaseField
    private int KurumID;
    @DatabaseField
    private String KurumKodu;
    @DatabaseField
    private String KurumAdi;
    @DatabaseField
    private String ProjeMuduru;
    @DatabaseField
    private String Il;
    @DatabaseField
    private String Ilce;
    @DatabaseField
    private String Semt;
    @DatabaseField
    private String HizmetTuru;
    /**
     * Kept as a String, so any comparison or sort on it works on the text, not on a date.
     */
    @DatabaseField
    private String BaslangicTarihi;
    @DatabaseField
    private String Sube;
    /**
     * Stored as text, with the constant NFCEtiketNoColumn for lookups by tag.
     */
    @DatabaseField
    private String NFCEtiketNo;
    /**
     * Unlike the other columns this one is public, so code can set it directly as well as through
     * setSended; it starts false.
     */
    @DatabaseField
    public boolean Sended;


    /**
     * Each constant equals its field name, which ORMLite uses as the column name by default, so
     * renaming one of these fields means changing its constant as well.
     */
    public static final String ProjeIDColumn = "ProjeID";
    public static final String ProjeKoduColumn = "ProjeKodu";
    public static final String ProjeAdiColumn = "ProjeAdi";
    public static final String LocalIDColumn = "LocalID";
    public static final String NFCEtiketNoColumn = "NFCEtiketNo";
    public static final String ProjeSorumlusuColumn = "ProjeSorumlusu";

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getProjeID() {
        return ProjeID;
    }

    public void setProjeID(int projeID) {
        ProjeID = projeID;
    }

    public String getProjeKodu() {
        return ProjeKodu;
    }

    public void setProjeKodu(String projeKodu) {
        ProjeKodu = projeKodu;
    }

    public String getProjeAdi() {
        return ProjeAdi;
    }

    public void setProjeAdi(String projeAdi) {
        ProjeAdi = projeAdi;
    }

    public int getProjeGrupID() {
        return ProjeGrupID;
    }

    public void setProjeGrupID(int projeGrupID) {
        ProjeGrupID = projeGrupID;
    }

    public int getDirektorID() {
        return DirektorID;
    }

    public void setDirektorID(int direktorID) {
        DirektorID = direktorID;
    }

    public String getDirektor() {
        return Direktor;
    }

    public void setDirektor(String direktor) {
        Direktor = direktor;
    }

    public String getDirektorYardimcisi() {
        return DirektorYardimcisi;
    }

    public void setDirektorYardimcisi(String direktorYardimcisi) {
        DirektorYardimcisi = direktorYardimcisi;
    }

    public String getGMY() {
        return GMY;
    }

    /**
     * The parameter shares the field's name, so this. is needed to reach the field.
     */
    public void setGMY(String GMY) {
        this.GMY = GMY;
    }

    public String getProjeSorumlusu() {
        return ProjeSorumlusu;
    }

    public void setProjeSorumlusu(String projeSorumlusu) {
        ProjeSorumlusu = projeSorumlusu;
    }

    public int getProjeYoneticisiID() {
        return ProjeYoneticisiID;
    }

    public void setProjeYoneticisiID(int projeYoneticisiID) {
        ProjeYoneticisiID = projeYoneticisiID;
    }

    public String getProjeYoneticisi() {
        return ProjeYoneticisi;
    }

    public void setProjeYoneticisi(String projeYoneticisi) {
        ProjeYoneticisi = projeYoneticisi;
    }

    public String getPersonelSorumlusu() {
        return PersonelSorumlusu;
    }

    public void setPersonelSorumlusu(String personelSorumlusu) {
        PersonelSorumlusu = personelSorumlusu;
    }

    public String getBolgeYoneticisi() {
        return BolgeYoneticisi;
    }

    public void setBolgeYoneticisi(String bolgeYoneticisi) {
        BolgeYoneticisi = bolgeYoneticisi;
    }

    public String getTelefon() {
        return Telefon;
    }

    public void setTelefon(String telefon) {
        Telefon = telefon;
    }

    public String getMasrafMerkeziKodu() {
        return MasrafMerkeziKodu;
    }

    public void setMasrafMerkeziKodu(String masrafMerkeziKodu) {
        MasrafMerkeziKodu = masrafMerkeziKodu;
    }

    public String getMasrafMerkezi() {
        return MasrafMerkezi;
    }

    public void setMasrafMerkezi(String masrafMerkezi) {
        MasrafMerkezi = masrafMerkezi;
    }

    public boolean isAktif() {
        return Aktif;
    }

    public void setAktif(boolean aktif) {
        Aktif = aktif;
    }

    public int getKurumID() {
        return KurumID;
    }

    public void setKurumID(int kurumID) {
        KurumID = kurumID;
    }

    public String getKurumKodu() {
        return KurumKodu;
    }

    public void setKurumKodu(String kurumKodu) {
        KurumKodu = kurumKodu;
    }

    public String getKurumAdi() {
        return KurumAdi;
    }

    public void setKurumAdi(String kurumAdi) {
        KurumAdi = kurumAdi;
    }

    public String getProjeMuduru() {
        return ProjeMuduru;
    }

    public void setProjeMuduru(String projeMuduru) {
        ProjeMuduru = projeMuduru;
    }

    public String getIl() {
        return Il;
    }

    public void setIl(String il) {
        Il = il;
    }

    public String getIlce() {
        return Ilce;
    }

    public void setIlce(String ilce) {
        Ilce = ilce;
    }

    public String getSemt() {
        return Semt;
    }

    public void setSemt(String semt) {
        Semt = semt;
    }

    public String getHizmetTuru() {
        return HizmetTuru;
    }

    public void setHizmetTuru(String hizmetTuru) {
        HizmetTuru = hizmetTuru;
    }

    public String getBaslangicTarihi() {
        return BaslangicTarihi;
    }

    public void setBaslangicTarihi(String baslangicTarihi) {
        BaslangicTarihi = baslangicTarihi;
    }

    public String getSube() {
        return Sube;
    }

    public void setSube(String sube) {
        Sube = sube;
    }

    public String getNFCEtiketNo() {
        return NFCEtiketNo;
    }

    /**
     * This uses the same shadowing as setGMY: this. selects the field.
     */
    public void setNFCEtiketNo(String NFCEtiketNo) {
        this.NFCEtiketNo = NFCEtiketNo;
    }

    public boolean isSended() {
        return Sended;
    }

    /**
     * Only changes the in-memory flag; the stored column keeps its old value until the record is
     * written through a DAO.
     */
    public void setSended(boolean sended) {
        Sended = sended;
    }
}
