/*
 * Holds two int and four String values with no ORMLite annotations. Its fields are public, so code
 * may read and set them directly as well as through the accessors, which touch the same fields.
 */
package android.senkron.business;

public class KayitBilgileri extends BaseObject {
	public int KullaniciID;
	public String KullaniciAdi;
	public int PersonelID;
	public String AdiSoyadi;
	public String UygulamaVersiyonNo;
	public String CihazModeli;

	public int getKullaniciID() {
		return KullaniciID;
	}

	public void setKullaniciID(int kullaniciID) {
		KullaniciID = kullaniciID;
	}

	public String getKullaniciAdi() {
		return KullaniciAdi;
	}

	public void setKullaniciAdi(String kullaniciAdi) {
		KullaniciAdi = kullaniciAdi;
	}

	public int getPersonelID() {
		return PersonelID;
	}

	public void setPersonelID(int personelID) {
		PersonelID = personelID;
	}

	public String getAdiSoyadi() {
		return AdiSoyadi;
	}

	public void setAdiSoyadi(String adiSoyadi) {
		AdiSoyadi = adiSoyadi;
	}

	public String getUygulamaVersiyonNo() {
		return UygulamaVersiyonNo;
	}

	public void setUygulamaVersiyonNo(String uygulamaVersiyonNo) {
		UygulamaVersiyonNo = uygulamaVersiyonNo;
	}

	public String getCihazModeli() {
		return CihazModeli;
	}

	public void setCihazModeli(String cihazModeli) {
		CihazModeli = cihazModeli;
	}
}
