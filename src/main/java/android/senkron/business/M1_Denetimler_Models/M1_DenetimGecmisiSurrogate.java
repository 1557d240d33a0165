/*
 * Holds one row of audit history as display values. Unlike the M1DenetimDetay entity it carries no
 * ORMLite annotations, so it maps to no table here, and its date and score are kept as text rather
 * than numbers.
 */
package android.senkron.business.M1_Denetimler_Models;

import android.senkron.business.BaseObject;

public class M1_DenetimGecmisiSurrogate extends BaseObject {
    public int DenetimID;
    public String Tarih;
    public String ProjeAdi;
    public String Adi;
    /**
     * Puani is a String here, so any number formatting happens before it is set; nothing in this
     * class parses it.
     */
    public String Puani;
    public String DegerlendirenAdiSoyadi;
    public String DenetimTuru;
    public String Aciklama;

    /**
     * DenetimID is the only numeric field; every accessor just copies a value in or out.
     */
    public int getDenetimID() {
        return DenetimID;
    }

    public void setDenetimID(int denetimID) {
        DenetimID = denetimID;
    }

    public String getTarih() {
        return Tarih;
    }

    public void setTarih(String tarih) {
        Tarih = tarih;
    }

    public String getAdi() {
        return Adi;
    }

    public void setAdi(String adi) {
        Adi = adi;
    }

    public String getProjeAdi() {
        return ProjeAdi;
    }

    public void setProjeAdi(String projeAdi) {
        ProjeAdi = projeAdi;
    }

    public String getDegerlendirenAdiSoyadi() {
        return DegerlendirenAdiSoyadi;
    }

    public void setDegerlendirenAdiSoyadi(String degerlendirenAdiSoyadi) {
        DegerlendirenAdiSoyadi = degerlendirenAdiSoyadi;
    }

    public String getPuani() {
        return Puani;
    }

    public void setPuani(String puani) {
        Puani = puani;
    }

    public String getDenetimTuru() {
        return DenetimTuru;
    }

    public void setDenetimTuru(String denetimTuru) {
        DenetimTuru = denetimTuru;
    }

    public String getAciklama() {
        return Aciklama;
    }

    public void setAciklama(String aciklama) {
        Aciklama = aciklama;
    }
}
