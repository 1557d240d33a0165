/*
 * Maps one row of the ORMLite table "M16Gorev", a task, with its assigner and assignee, device,
 * type, status, facility, activity, start and end time text, repeat period, source, several
 * boolean options, a type number and a Sended flag. The fields marked @DatabaseField are the
 * stored columns. The nine list fields carry related data (types, personnel, object info, task and
 * nonconformity files, objects, steps, nonconformities, error messages) only in memory. Two helper
 * methods read child steps and objects from the shared DAOs in Project by matching this task's
 * GorevID, and they return fresh lists without filling the in-memory fields. Of the lists, only
 * HataMesajlari is created on demand.
 */
package android.senkron.business.M16_Gorev_Models;

import android.senkron.app.Project;
import android.senkron.business.BaseObject;
import android.senkron.business.G_CihazHataMesajiSurrogate;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.G_PersonellerSurrogate;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "M16Gorev")
public class M16_GorevSurrogate extends BaseObject {

    /**
     * ORMLite generates this on insert, and it stays 0 on an unsaved object. It is the local key,
     * while GorevID links child rows.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    /**
     * The key that getDBGorevAdimlari and getDBNesneler filter on. It must be set before those
     * calls, because the default 0 would select child rows stored with GorevID 0.
     */
    @DatabaseField
    private int GorevID;
    @DatabaseField
    private int AnaGorevID;
    /**
     * Dates and times are kept as plain strings in this and the other ...Text fields; this class
     * neither parses nor checks their format.
     */
    @DatabaseField
    private String GorevTarihiText;
    @DatabaseField
    private int AtayanPersonelID;
    @DatabaseField
    private String AtayanPersonel;
    @DatabaseField
    private int AtananPersonelID;
    @DatabaseField
    private String AtananPersonel;
    @DatabaseField
    private int CihazID;
    @DatabaseField
    private String CihazAdi;
    @DatabaseField
    private String CihazKimligi;
    @DatabaseField
    private int GorevTurID;
    @DatabaseField
    private String GorevTuru;
    @DatabaseField
    private int GorevDurumID;
    @DatabaseField
    private String GorevDurumu;
    @DatabaseField
    private int TesisID;
    @DatabaseField
    private String TesisAdi;
    @DatabaseField
    private int AktiviteID;
    @DatabaseField
    private int AktiviteDurumID;
    @DatabaseField
    private String AktiviteDurumu;
    @DatabaseField
    private String BaslamaSaatiText;
    @DatabaseField
    private String BitisSaatiText;
    @DatabaseField
    private int GorevSuresi;
    @DatabaseField
    private String TekrarPeriyodu;
    @DatabaseField
    private String Gorev;
    @DatabaseField
    private String Aciklama;
    @DatabaseField
    private int GorevKaynagi;
    @DatabaseField
    private String GorevKaynagiText;
    @DatabaseField
    private boolean Uygunsuzluk;
    @DatabaseField
    private boolean CihazaTanimla;
    @DatabaseField
    private boolean UygunsuzlukGirisiYapilmayacak;
    @DatabaseField
    private boolean BolumNesneGrubuKullan;
    @DatabaseField
    private int GorevTipi;
    /**
     * Stored with the row. Nothing here changes it except setSended.
     */
    @DatabaseField
    private boolean Sended;

    /**
     * None of the list fields below is a column, so a task loaded from the database has them all
     * null, and their contents are lost unless the caller saves the children separately.
     */
    private List<M16_GorevTuruSurrogate> GorevTurleri;
    private List<G_PersonellerSurrogate> Personeller;
    private List<M16_NesneBilgisiSurrogate> NesneBilgileri;
    private List<G_DosyaSurrogate> GorevDosyalari;
    private List<G_DosyaSurrogate> UygunsuzlukDosyalari;
    private List<M16_NesneSurrogate> Nesneler;
    /**
     * These two lists are public, so code can replace them directly without the setters. Both read
     * and write the same field.
     */
    public List<M16_GorevAdimiSurrogate> GorevAdimlari;
    public List<M16_GorevUygunsuzlukSurrogate> Uygunsuzluklar;
    private List<G_CihazHataMesajiSurrogate> HataMesajlari;

    /**
     * Creates an empty list on first access, so error messages can be appended without a null
     * check. A null passed to the setter is swapped for a new list on the next read.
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

    /**
     * Like the other list getters except getHataMesajlari, this returns null until a list is set.
     */
    public List<G_DosyaSurrogate> getUygunsuzlukDosyalari() {
        return UygunsuzlukDosyalari;
    }

    public void setUygunsuzlukDosyalari(List<G_DosyaSurrogate> uygunsuzlukDosyalari) {
        UygunsuzlukDosyalari = uygunsuzlukDosyalari;
    }

    public List<M16_NesneBilgisiSurrogate> getNesneBilgileri() {
        return NesneBilgileri;
    }

    public void setNesneBilgileri(List<M16_NesneBilgisiSurrogate> nesneBilgileri) {
        NesneBilgileri = nesneBilgileri;
    }

    public List<G_PersonellerSurrogate> getPersoneller() {
        return Personeller;
    }

    public void setPersoneller(List<G_PersonellerSurrogate> personeller) {
        Personeller = personeller;
    }

    public List<M16_GorevTuruSurrogate> getGorevTurleri() {
        return GorevTurleri;
    }

    public void setGorevTurleri(List<M16_GorevTuruSurrogate> gorevTurleri) {
        GorevTurleri = gorevTurleri;
    }

    public List<G_DosyaSurrogate> getGorevDosyalari() {
        return GorevDosyalari;
    }

    public void setGorevDosyalari(List<G_DosyaSurrogate> gorevDosyalari) {
        GorevDosyalari = gorevDosyalari;
    }

    public List<M16_NesneSurrogate> getNesneler() {
        return Nesneler;
    }

    public void setNesneler(List<M16_NesneSurrogate> nesneler) {
        Nesneler = nesneler;
    }

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getGorevID() {
        return GorevID;
    }

    public void setGorevID(int gorevID) {
        GorevID = gorevID;
    }

    public int getAnaGorevID() {
        return AnaGorevID;
    }

    public void setAnaGorevID(int anaGorevID) {
        AnaGorevID = anaGorevID;
    }

    public String getGorevTarihiText() {
        return GorevTarihiText;
    }

    public void setGorevTarihiText(String gorevTarihiText) {
        GorevTarihiText = gorevTarihiText;
    }

    public int getAtayanPersonelID() {
        return AtayanPersonelID;
    }

    public void setAtayanPersonelID(int atayanPersonelID) {
        AtayanPersonelID = atayanPersonelID;
    }

    public String getAtayanPersonel() {
        return AtayanPersonel;
    }

    public void setAtayanPersonel(String atayanPersonel) {
        AtayanPersonel = atayanPersonel;
    }

    public int getAtananPersonelID() {
        return AtananPersonelID;
    }

    public void setAtananPersonelID(int atananPersonelID) {
        AtananPersonelID = atananPersonelID;
    }

    public String getAtananPersonel() {
        return AtananPersonel;
    }

    public void setAtananPersonel(String atananPersonel) {
        AtananPersonel = atananPersonel;
    }

    public int getCihazID() {
        return CihazID;
    }

    public void setCihazID(int cihazID) {
        CihazID = cihazID;
    }

    public String getCihazAdi() {
        return CihazAdi;
    }

    public void setCihazAdi(String cihazAdi) {
        CihazAdi = cihazAdi;
    }

    public String getCihazKimligi() {
        return CihazKimligi;
    }

    public void setCihazKimligi(String cihazKimligi) {
        CihazKimligi = cihazKimligi;
    }

    public int getGorevTurID() {
        return GorevTurID;
    }

    public void setGorevTurID(int gorevTurID) {
        GorevTurID = gorevTurID;
    }

    public String getGorevTuru() {
        return GorevTuru;
    }

    public void setGorevTuru(String gorevTuru) {
        GorevTuru = gorevTuru;
    }

    public boolean isUygunsuzluk() {
        return Uygunsuzluk;
    }

    public void setUygunsuzluk(boolean uygunsuzluk) {
        Uygunsuzluk = uygunsuzluk;
    }

    public boolean isCihazaTanimla() {
        return CihazaTanimla;
    }

    public void setCihazaTanimla(boolean cihazaTanimla) {
        CihazaTanimla = cihazaTanimla;
    }

    public boolean isUygunsuzlukGirisiYapilmayacak() {
        return UygunsuzlukGirisiYapilmayacak;
    }

    public void setUygunsuzlukGirisiYapilmayacak(boolean uygunsuzlukGirisiYapilmayacak) {
        UygunsuzlukGirisiYapilmayacak = uygunsuzlukGirisiYapilmayacak;
    }

    public boolean isBolumNesneGrubuKullan() {
        return BolumNesneGrubuKullan;
    }

    public void setBolumNesneGrubuKullan(boolean bolumNesneGrubuKullan) {
        BolumNesneGrubuKullan = bolumNesneGrubuKullan;
    }

    public String getGorev() {
        return Gorev;
    }

    public void setGorev(String gorev) {
        Gorev = gorev;
    }

    public int getGorevDurumID() {
        return GorevDurumID;
    }

    public void setGorevDurumID(int gorevDurumID) {
        GorevDurumID = gorevDurumID;
    }

    public String getGorevDurumu() {
        return GorevDurumu;
    }

    public void setGorevDurumu(String gorevDurumu) {
        GorevDurumu = gorevDurumu;
    }

    public int getTesisID() {
        return TesisID;
    }

    public void setTesisID(int tesisID) {
        TesisID = tesisID;
    }

    public String getTesisAdi() {
        return TesisAdi;
    }

    public void setTesisAdi(String tesisAdi) {
        TesisAdi = tesisAdi;
    }

    public String getTekrarPeriyodu() {
        return TekrarPeriyodu;
    }

    public void setTekrarPeriyodu(String tekrarPeriyodu) {
        TekrarPeriyodu = tekrarPeriyodu;
    }

    public int getAktiviteID() {
        return AktiviteID;
    }

    public void setAktiviteID(int aktiviteID) {
        AktiviteID = aktiviteID;
    }

    public int getAktiviteDurumID() {
        return AktiviteDurumID;
    }

    public void setAktiviteDurumID(int aktiviteDurumID) {
        AktiviteDurumID = aktiviteDurumID;
    }

    public String getAktiviteDurumu() {
        return AktiviteDurumu;
    }

    public void setAktiviteDurumu(String aktiviteDurumu) {
        AktiviteDurumu = aktiviteDurumu;
    }

    public String getBaslamaSaatiText() {
        return BaslamaSaatiText;
    }

    public void setBaslamaSaatiText(String baslamaSaatiText) {
        BaslamaSaatiText = baslamaSaatiText;
    }

    public int getGorevSuresi() {
        return GorevSuresi;
    }

    public void setGorevSuresi(int gorevSuresi) {
        GorevSuresi = gorevSuresi;
    }

    public String getBitisSaatiText() {
        return BitisSaatiText;
    }

    public void setBitisSaatiText(String bitisSaatiText) {
        BitisSaatiText = bitisSaatiText;
    }

    public String getAciklama() {
        return Aciklama;
    }

    public void setAciklama(String aciklama) {
        Aciklama = aciklama;
    }

    public int getGorevKaynagi() {
        return GorevKaynagi;
    }

    public void setGorevKaynagi(int gorevKaynagi) {
        GorevKaynagi = gorevKaynagi;
    }

    public String getGorevKaynagiText() {
        return GorevKaynagiText;
    }

    public void setGorevKaynagiText(String gorevKaynagiText) {
        GorevKaynagiText = gorevKaynagiText;
    }

    public int getGorevTipi() {
        return GorevTipi;
    }

    public void setGorevTipi(int gorevTipi) {
        GorevTipi = gorevTipi;
    }

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }

    /**
     * Returns only what was placed in memory, which is null after a database load.
     * getDBGorevAdimlari reads the stored steps instead.
     */
    public List<M16_GorevAdimiSurrogate> getGorevAdimlari() {
        return GorevAdimlari;
    }

    public void setGorevAdimlari(List<M16_GorevAdimiSurrogate> gorevAdimlari) {
        GorevAdimlari = gorevAdimlari;
    }

    public List<M16_GorevUygunsuzlukSurrogate> getUygunsuzluklar() {
        return Uygunsuzluklar;
    }

    public void setUygunsuzluklar(List<M16_GorevUygunsuzlukSurrogate> uygunsuzluklar) {
        Uygunsuzluklar = uygunsuzluklar;
    }

    /**
     * Queries Project.dmM16GorevAdimi for step rows whose "GorevID" column equals this task's
     * GorevID. For example, a task with GorevID 42 gets every stored step carrying 42, in no order
     * set here. The result is not written into GorevAdimlari, so each call queries again.
     */
    public List<M16_GorevAdimiSurrogate> getDBGorevAdimlari(){
        try {
            return Project.dmM16GorevAdimi.queryBuilder().where()
                           .eq("GorevID", getGorevID())
                           .query();
        } catch (SQLException ex) {
            // A failed query returns null, unlike an empty list for no matches, so callers need a
            // null check before looping.
            return null;
        }
    }

    /**
     * Works like getDBGorevAdimlari but reads Project.dmM16Nesne, filtering on the column
     * "GorevID". It does not fill the Nesneler field either.
     */
    public List<M16_NesneSurrogate> getDBNesneler(){
        try {
            return Project.dmM16Nesne.queryBuilder().where()
                           .eq("GorevID", getGorevID())
                           .query();
        } catch (SQLException ex) {
            // The SQLException is dropped here as well. Null means the read failed, not that the
            // task has no objects.
            return null;
        }
    }

}
