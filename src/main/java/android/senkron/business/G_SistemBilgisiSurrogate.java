/*
 * Collects device details, app version, a date text and the identity of the active user into one
 * object. The no-argument constructor leaves every field at its default of "" or 0. The activity
 * constructor fills the device and app fields through Functions helpers, and it copies the user
 * fields from the shared static Project.AktifKullanici only when a user is set. Fields are
 * initialised to "" and 0 instead of null, so a partly filled object still has non-null strings.
 */
package android.senkron.business;

import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Project;

public class G_SistemBilgisiSurrogate extends BaseObject {
    public String getCihazKimligi() {
        return CihazKimligi;
    }
    public void setCihazKimligi(String cihazKimligi) {
        CihazKimligi = cihazKimligi;
    }
    private String CihazKimligi = "";

    public String getCihazImei() {
        return CihazImei;
    }
    public void setCihazImei(String cihazImei) {
        CihazImei = cihazImei;
    }
    private String CihazImei = "";

    public String getCihazModel() {
        return CihazModel;
    }
    public void setCihazModel(String cihazModel) {
        CihazModel = cihazModel;
    }
    private String CihazModel = "";

    public String getTarihText() {
        return TarihText;
    }
    public void setTarihText(String tarihText) {
        TarihText = tarihText;
    }
    private String TarihText = "";

    public String getVersiyonNo() {
        return VersiyonNo;
    }
    public void setVersiyonNo(String versiyonNo) {
        VersiyonNo = versiyonNo;
    }
    private String VersiyonNo = "";

    public String getTimeZone() {
        return TimeZone;
    }
    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }
    private String TimeZone = "";

    public int getKullaniciID() {
        return KullaniciID;
    }

    public void setKullaniciID(int kullaniciID) {
        KullaniciID = kullaniciID;
    }

    private int KullaniciID = 0;

    public int getPersonelID() {
        return PersonelID;
    }

    public void setPersonelID(int personelID) {
        PersonelID = personelID;
    }

    private int PersonelID = 0;

    public String getKullaniciAdi() {
        return KullaniciAdi;
    }

    public void setKullaniciAdi(String kullaniciAdi) {
        KullaniciAdi = kullaniciAdi;
    }

    private String KullaniciAdi = "";

    public String getAdi() {
        return Adi;
    }
    public void setAdi(String adi) {
        Adi = adi;
    }
    private String Adi = "";

    public String getSoyadi() {
        return Soyadi;
    }
    public void setSoyadi(String soyadi) {
        Soyadi = soyadi;
    }
    private String Soyadi = "";

    public int getHataNo() {
        return HataNo;
    }
    public void setHataNo(int hataNo) {
        HataNo = hataNo;
    }
    private int HataNo = 0;

    public String getHataMesaji() {
        return HataMesaji;
    }
    public void setHataMesaji(String hataMesaji) {
        HataMesaji = hataMesaji;
    }
    private String HataMesaji = "";

    /**
     * Leaves every field at "" or 0, to be filled later through the setters.
     */
    public G_SistemBilgisiSurrogate()
    {

    }
    /**
     * The activity gives the helpers access to the device and package, for the serial number, IMEI
     * and app version.
     */
    public G_SistemBilgisiSurrogate(SenkronBaseActivity c)
    {
        this.setCihazKimligi(Functions.getSeriNo(c));
        this.setCihazModel(Functions.cihazModel());
        this.setTarihText(new BaseDate().getGunAyYilSaatDakikaSaniye());
        this.setVersiyonNo(Functions.uygulamaVersiyonuAl(c));
        this.setTimeZone(this.getTimeZone());
        this.setCihazImei(Functions.getIMEI(c));
        // With no active user, KullaniciID and PersonelID stay 0 and the name fields stay "".
        if(Project.AktifKullanici != null)
        {
            this.setKullaniciID(Project.AktifKullanici.getKullaniciId());
            this.setPersonelID(Project.AktifKullanici.getPersonelId());
            this.setKullaniciAdi(Project.AktifKullanici.getKullaniciAdi());
            this.setAdi(Project.AktifKullanici.getAdi());
            this.setSoyadi(Project.AktifKullanici.getSoyadi());
        }
        // Sets the error number to 0 and the message to an empty string.
        this.setHataNo(0);
        this.setHataMesaji("");
    }

}
