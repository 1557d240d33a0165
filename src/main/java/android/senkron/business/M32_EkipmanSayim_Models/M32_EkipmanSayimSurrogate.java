/*
 * Carries one count record. Fields marked @DatabaseField become columns of the M32EkipmanSayim
 * table. The four lists are plain fields that ORMLite neither writes nor reads, so they live only
 * on the object instance that was filled in. The class has no query or save methods of its own and
 * moves data only through getters and setters. Only the error-message list is created on demand;
 * the other three stay null until their setters run.
 */
package android.senkron.business.M32_EkipmanSayim_Models;

import android.senkron.business.BaseObject;
import android.senkron.business.G_CihazHataMesajiSurrogate;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "M32EkipmanSayim")
public class M32_EkipmanSayimSurrogate extends BaseObject {
    /**
     * The database generates this key. It is kept separate from SayimID, and nothing in this class
     * links the two.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    @DatabaseField
    private int SayimID;
    @DatabaseField
    private int ProjeID;
    @DatabaseField
    private String ProjeKodu;
    @DatabaseField
    private String ProjeAdi;
    @DatabaseField
    private int PersonelID;
    /**
     * Holds the date as text; nothing in this class parses it.
     */
    @DatabaseField
    private String TarihText;
    /**
     * Also stored as text, with no parsing or checking here.
     */
    @DatabaseField
    private String OnaylamaTarihi;
    @DatabaseField
    private String Aciklama;
    @DatabaseField
    private boolean Tamamlandi;
    @DatabaseField
    private boolean Sended;

    /**
     * Not annotated, so it is not a column. It holds only what setEkipmanSayimDetay was given and
     * is null before that call.
     */
    private List<M32_EkipmanSayimDetaySurrogate> EkipmanSayimDetay;
    /**
     * Not stored either; it stays null until set.
     */
    private List<M32_EkipmanSayimDurumSurrogate> EkipmanSayimDurumlari;
    /**
     * Not stored either; it stays null until set.
     */
    private List<M32_EkipmanSayimNedeniSurrogate> EkipmanSayimNedenleri;
    /**
     * Not a column. getHataMesajlari keeps it from being seen as null.
     */
    private List<G_CihazHataMesajiSurrogate> HataMesajlari;

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getSayimID() {
        return SayimID;
    }

    public void setSayimID(int sayimID) {
        SayimID = sayimID;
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

    public int getPersonelID() {
        return PersonelID;
    }

    public void setPersonelID(int personelID) {
        PersonelID = personelID;
    }

    public String getTarihText() {
        return TarihText;
    }

    public void setTarihText(String tarihText) {
        TarihText = tarihText;
    }

    public String getOnaylamaTarihi() {
        return OnaylamaTarihi;
    }

    public void setOnaylamaTarihi(String onaylamaTarihi) {
        OnaylamaTarihi = onaylamaTarihi;
    }

    public String getAciklama() {
        return Aciklama;
    }

    public void setAciklama(String aciklama) {
        Aciklama = aciklama;
    }

    public boolean isTamamlandi() {
        return Tamamlandi;
    }

    public void setTamamlandi(boolean tamamlandi) {
        Tamamlandi = tamamlandi;
    }

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }

    public List<M32_EkipmanSayimDetaySurrogate> getEkipmanSayimDetay() {
        return EkipmanSayimDetay;
    }

    public void setEkipmanSayimDetay(List<M32_EkipmanSayimDetaySurrogate> ekipmanSayimDetay) {
        EkipmanSayimDetay = ekipmanSayimDetay;
    }

    public List<M32_EkipmanSayimDurumSurrogate> getEkipmanSayimDurumlari() {
        return EkipmanSayimDurumlari;
    }

    public void setEkipmanSayimDurumlari(List<M32_EkipmanSayimDurumSurrogate> ekipmanSayimDurumlari) {
        EkipmanSayimDurumlari = ekipmanSayimDurumlari;
    }

    public List<M32_EkipmanSayimNedeniSurrogate> getEkipmanSayimNedenleri() {
        return EkipmanSayimNedenleri;
    }

    public void setEkipmanSayimNedenleri(List<M32_EkipmanSayimNedeniSurrogate> ekipmanSayimNedenleri) {
        EkipmanSayimNedenleri = ekipmanSayimNedenleri;
    }

    public List<G_CihazHataMesajiSurrogate> getHataMesajlari() {
        // Builds an empty list on first access so callers can add messages without a null check.
        // If setHataMesajlari(null) is called, the next get replaces it with a new empty list.
        if (HataMesajlari == null){
            HataMesajlari = new ArrayList<G_CihazHataMesajiSurrogate>();
        }
        return HataMesajlari;
    }

    public void setHataMesajlari(List<G_CihazHataMesajiSurrogate> hataMesajlari) {
        HataMesajlari = hataMesajlari;
    }
}
