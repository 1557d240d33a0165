/*
 * Holds a flat set of text and integer values with getters and setters and no ORMLite annotations.
 * Its JSON form comes from BaseObject.toJson, which also includes the inherited DeviceToken and
 * MessageText.
 */
package android.senkron.business;

public class G_CihazHataMesajiSurrogate extends BaseObject{
	/**
	 * Every string starts empty rather than null; Gson skips null fields by default, so each of
	 * these fields is written into the JSON even when it was never set.
	 */
	private String Baslik = "";
	private String Aciklama = "";
	private String HataTipi = "";
	private String HataMesaji = "";
	private String StackTrace = "";
	private String GelenYer = "";
	private String CihazKimligi = "";
	private String CihazImei = "";
	private String CihazModel = "";
	private String TarihText = "";
	private String VersiyonNo = "";
	/**
	 * The two integer ids default to 0, and that is what the JSON carries when no id was assigned.
	 */
	private int KullaniciID = 0;
	private int PersonelID = 0;
	private String KullaniciAdi = "";
	private String Adi = "";
	private String Soyadi = "";
	/**
	 * A plain text field rather than a java.util.TimeZone; it holds whatever string the caller
	 * sets and is serialized as such.
	 */
	private String TimeZone = "";
	public String getBaslik() {
		return Baslik;
	}
	public void setBaslik(String baslik) {
		Baslik = baslik;
	}
	public String getAciklama() {
		return Aciklama;
	}
	public void setAciklama(String aciklama) {
		Aciklama = aciklama;
	}
	public String getHataTipi() {
		return HataTipi;
	}
	public void setHataTipi(String hataTipi) {
		HataTipi = hataTipi;
	}
	public String getHataMesaji() {
		return HataMesaji;
	}
	public void setHataMesaji(String hataMesaji) {
		HataMesaji = hataMesaji;
	}
	public String getStackTrace() {
		return StackTrace;
	}
	public void setStackTrace(String stackTrace) {
		StackTrace = stackTrace;
	}
	public String getGelenYer() {
		return GelenYer;
	}
	public void setGelenYer(String gelenYer) {
		GelenYer = gelenYer;
	}
	public String getCihazKimligi() {
		return CihazKimligi;
	}
	public void setCihazKimligi(String cihazKimligi) {
		CihazKimligi = cihazKimligi;
	}
	public String getCihazModel() {
		return CihazModel;
	}
	public void setCihazModel(String cihazModel) {
		CihazModel = cihazModel;
	}
	public String getTarihText() {
		return TarihText;
	}
	public void setTarihText(String tarihText) {
		TarihText = tarihText;
	}
	public String getVersiyonNo() {
		return VersiyonNo;
	}
	public void setVersiyonNo(String versiyonNo) {
		VersiyonNo = versiyonNo;
	}
	public int getKullaniciID() {
		return KullaniciID;
	}
	public void setKullaniciID(int kullaniciID) {
		KullaniciID = kullaniciID;
	}
	public int getPersonelID() {
		return PersonelID;
	}
	public void setPersonelID(int personelID) {
		PersonelID = personelID;
	}
	public String getKullaniciAdi() {
		return KullaniciAdi;
	}
	public void setKullaniciAdi(String kullaniciAdi) {
		KullaniciAdi = kullaniciAdi;
	}
	public String getAdi() {
		return Adi;
	}
	public void setAdi(String adi) {
		Adi = adi;
	}
	public String getSoyadi() {
		return Soyadi;
	}
	public void setSoyadi(String soyadi) {
		Soyadi = soyadi;
	}
	public String getTimeZone() {
		return TimeZone;
	}
	public void setTimeZone(String timeZone) {
		TimeZone = timeZone;
	}
	/**
	 * The CihazImei setter comes before its getter here, unlike the other fields; the order has no
	 * effect, since Gson reads the field itself.
	 */
	public void setCihazImei(String cihazImei) {
		CihazImei = cihazImei;
	}
	public String getCihazImei() {
		return CihazImei;
	}

}
