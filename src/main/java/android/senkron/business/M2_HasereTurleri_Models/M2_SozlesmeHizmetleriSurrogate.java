/*
 * Maps one row of the local M2_SozlesmeHizmetleri table to a plain object through ORMLite, whose
 * DatabaseField annotations turn each annotated field into a column named after that field. The
 * class only holds data: each getter and setter reads or writes one public field with no checks or
 * conversion, so code using the fields and code using the accessors see the same state. Dates are
 * kept as strings exactly as set, and nothing here parses or compares them.
 */
package android.senkron.business.M2_HasereTurleri_Models;

import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The class declares no constructor, so Java supplies the no-argument one that ORMLite needs to
 * build instances when reading rows back. No field names a columnName, so renaming a field also
 * renames its column, and rows stored under the old name would no longer be read into it.
 */
@DatabaseTable(tableName = "M2_SozlesmeHizmetleri")
public class M2_SozlesmeHizmetleriSurrogate extends BaseObject {
	
	@DatabaseField(generatedId = true)    
	public int LocalID;
	
	/**
	 * This is a plain int column, not a key: ORMLite puts no uniqueness rule on it, so two local
	 * rows may carry the same value, and an unset value reads as 0.
	 */
	@DatabaseField
	public int SozlesmeHizmetID;
	
	@DatabaseField
	public int SozlesmeID;
	
	@DatabaseField
	public int HizmetTurID;

	@DatabaseField
	public int HizmetDurumID;

	/**
	 * This is stored and returned as the exact text given; an unset date stays null rather than
	 * taking any default.
	 */
	@DatabaseField
	public String BaslangicTarihi;

	@DatabaseField
	public String BitisTarihi;

	@DatabaseField
	public int Peryodu;

	@DatabaseField
	public int PeryodtakiServisSayisi;

	/**
	 * Because this is a primitive double, an unset price is stored as 0.0, unlike the two boxed
	 * Double fields further down, which can hold null.
	 */
	@DatabaseField
	public double BirimFiyat;

	@DatabaseField
	public String  OzelKodu1;

	@DatabaseField
	public String OzelKodu2;

	@DatabaseField
	public String Aciklama;

	@DatabaseField
	public int Sure;

	@DatabaseField
	public int OrtakEkipmanSHID;

	@DatabaseField
	public String IlaclanacakBolgeler;

	@DatabaseField
	public int SatisTurID;

	@DatabaseField
	public int SatisYapanPersonelID;

	@DatabaseField
	public int AriSozlesmeHizmetID;

	@DatabaseField
	public String YenilemeTarihi;

	/**
	 * These four boolean flags are false on any object built and never set.
	 */
	@DatabaseField
	public boolean PestisitKullanimCizelgesi;

	@DatabaseField
	public boolean EFKKontrolListesi;

	@DatabaseField
	public boolean KemirgenKontrolListesi;

	@DatabaseField
	public boolean HasereKontrolListesi;

	/**
	 * These three fields are separate String columns, and this class keeps no link between them.
	 * Any match between the names, codes and IDs must be kept by the code that sets them.
	 */
	@DatabaseField
	public String AltHizmetTurAdlari;

	@DatabaseField
	public String AltHizmetTurKodlari;

	@DatabaseField
	public String AltHizmetTurIDleri;

	@DatabaseField
	public int FirmaID;

	@DatabaseField
	public String SSAciklama;

	@DatabaseField
	public String IlkServisTarihi;

	@DatabaseField
	public String SonServisTarihi;

	@DatabaseField
	public int YinelemeDurumu;

	/**
	 * A boxed Double lets this column hold null, so getPrimIndirimOrani may return null. Unboxing
	 * that into a double throws NullPointerException, so check it before doing arithmetic.
	 */
	@DatabaseField
	public Double PrimIndirimOrani;

	@DatabaseField
	public Double IndirimliPrimBirimFiyat;

	@DatabaseField
	public int OdemeTurID;

	@DatabaseField
	public int ProjeID;

	@DatabaseField
	public int SubeID;

	/**
	 * The accessors from here down add nothing over the public fields: each getter returns its
	 * field, and each setter stores its argument unchanged, with no range or null check.
	 */
	public int getSozlesmeHizmetID() {
		return SozlesmeHizmetID;
	}

	public void setSozlesmeHizmetID(int sozlesmeHizmetID) {
		this.SozlesmeHizmetID = sozlesmeHizmetID;
	}

	public int getSozlesmeID() {
		return SozlesmeID;
	}

	public void setSozlesmeID(int sozlesmeID) {
		this.SozlesmeID = sozlesmeID;
	}

	public int getHizmetTurID() {
		return HizmetTurID;
	}

	public void setHizmetTurID(int hizmetTurID) {
		this.HizmetTurID = hizmetTurID;
	}

	public int getHizmetDurumID() {
		return HizmetDurumID;
	}

	public void setHizmetDurumID(int hizmetDurumID) {
		this.HizmetDurumID = hizmetDurumID;
	}

	public String getBaslangicTarihi() {
		return BaslangicTarihi;
	}

	public void setBaslangicTarihi(String baslangicTarihi) {
		this.BaslangicTarihi = baslangicTarihi;
	}

	public String getBitisTarihi() {
		return BitisTarihi;
	}

	public void setBitisTarihi(String bitisTarihi) {
		this.BitisTarihi = bitisTarihi;
	}

	public int getPeryodu() {
		return Peryodu;
	}

	public void setPeryodu(int peryodu) {
		this.Peryodu = peryodu;
	}

	public int getPeryodtakiServisSayisi() {
		return PeryodtakiServisSayisi;
	}

	public void setPeryodtakiServisSayisi(int peryodtakiServisSayisi) {
		this.PeryodtakiServisSayisi = peryodtakiServisSayisi;
	}

	public double getBirimFiyat() {
		return BirimFiyat;
	}

	public void setBirimFiyat(double birimFiyat) {
		this.BirimFiyat = birimFiyat;
	}

	public String getOzelKodu1() {
		return OzelKodu1;
	}

	public void setOzelKodu1(String ozelKodu1) {
		this.OzelKodu1 = ozelKodu1;
	}

	public String getOzelKodu2() {
		return OzelKodu2;
	}

	public void setOzelKodu2(String ozelKodu2) {
		this.OzelKodu2 = ozelKodu2;
	}

	public String getAciklama() {
		return Aciklama;
	}

	public void setAciklama(String aciklama) {
		this.Aciklama = aciklama;
	}

	public int getSure() {
		return Sure;
	}

	public void setSure(int sure) {
		this.Sure = sure;
	}

	public int getOrtakEkipmanSHID() {
		return OrtakEkipmanSHID;
	}

	public void setOrtakEkipmanSHID(int ortakEkipmanSHID) {
		this.OrtakEkipmanSHID = ortakEkipmanSHID;
	}

	public String getIlaclanacakBolgeler() {
		return IlaclanacakBolgeler;
	}

	public void setIlaclanacakBolgeler(String ilaclanacakBolgeler) {
		this.IlaclanacakBolgeler = ilaclanacakBolgeler;
	}

	public int getSatisTurID() {
		return SatisTurID;
	}

	public void setSatisTurID(int satisTurID) {
		this.SatisTurID = satisTurID;
	}

	public int getSatisYapanPersonelID() {
		return SatisYapanPersonelID;
	}

	public void setSatisYapanPersonelID(int satisYapanPersonelID) {
		this.SatisYapanPersonelID = satisYapanPersonelID;
	}

	public int getAriSozlesmeHizmetID() {
		return AriSozlesmeHizmetID;
	}

	public void setAriSozlesmeHizmetID(int ariSozlesmeHizmetID) {
		this.AriSozlesmeHizmetID = ariSozlesmeHizmetID;
	}

	public String getYenilemeTarihi() {
		return YenilemeTarihi;
	}

	public void setYenilemeTarihi(String yenilemeTarihi) {
		this.YenilemeTarihi = yenilemeTarihi;
	}

	public boolean isPestisitKullanimCizelgesi() {
		return PestisitKullanimCizelgesi;
	}

	public void setPestisitKullanimCizelgesi(boolean pestisitKullanimCizelgesi) {
		this.PestisitKullanimCizelgesi = pestisitKullanimCizelgesi;
	}

	public boolean isEFKKontrolListesi() {
		return EFKKontrolListesi;
	}

	/**
	 * Without a this qualifier the name still binds to the field, because the parameter differs in
	 * the case of its first letter. The same holds in setSSAciklama, setOdemeTurID and setProjeID.
	 */
	public void setEFKKontrolListesi(boolean eFKKontrolListesi) {
		EFKKontrolListesi = eFKKontrolListesi;
	}

	public boolean isKemirgenKontrolListesi() {
		return KemirgenKontrolListesi;
	}

	public void setKemirgenKontrolListesi(boolean kemirgenKontrolListesi) {
		this.KemirgenKontrolListesi = kemirgenKontrolListesi;
	}

	public boolean isHasereKontrolListesi() {
		return HasereKontrolListesi;
	}

	public void setHasereKontrolListesi(boolean hasereKontrolListesi) {
		this.HasereKontrolListesi = hasereKontrolListesi;
	}

	public String getAltHizmetTurAdlari() {
		return AltHizmetTurAdlari;
	}

	public void setAltHizmetTurAdlari(String altHizmetTurAdlari) {
		this.AltHizmetTurAdlari = altHizmetTurAdlari;
	}
	
	public String getAltHizmetTurKodlari() {
		return AltHizmetTurKodlari;
	}

	public void setAltHizmetTurKodlari(String altHizmetTurKodlari) {
		this.AltHizmetTurKodlari = altHizmetTurKodlari;
	}
	public String getAltHizmetTurIDleri() {
		return AltHizmetTurIDleri;
	}

	public void setAltHizmetTurIDleri(String altHizmetTurIDleri) {
		this.AltHizmetTurIDleri = altHizmetTurIDleri;
	}

	public int getFirmaID() {
		return FirmaID;
	}

	public void setFirmaID(int firmaID) {
		this.FirmaID = firmaID;
	}

	public String getSSAciklama() {
		return SSAciklama;
	}

	public void setSSAciklama(String sSAciklama) {
		SSAciklama = sSAciklama;
	}


	public String getIlkServisTarihi() {
		return IlkServisTarihi;
	}

	public void setIlkServisTarihi(String ilkServisTarihi) {
		this.IlkServisTarihi = ilkServisTarihi;
	}

	public String getSonServisTarihi() {
		return SonServisTarihi;
	}

	public void setSonServisTarihi(String sonServisTarihi) {
		this.SonServisTarihi = sonServisTarihi;
	}

	public int getYinelemeDurumu() {
		return YinelemeDurumu;
	}

	public void setYinelemeDurumu(int yinelemeDurumu) {
		this.YinelemeDurumu = yinelemeDurumu;
	}

	public Double getPrimIndirimOrani() {
		return PrimIndirimOrani;
	}

	public void setPrimIndirimOrani(Double primIndirimOrani) {
		this.PrimIndirimOrani = primIndirimOrani;
	}

	/**
	 * This returns the boxed value as stored, possibly null; nothing here computes it from
	 * BirimFiyat or PrimIndirimOrani.
	 */
	public Double getIndirimliPrimBirimFiyat() {
		return IndirimliPrimBirimFiyat;
	}

	public void setIndirimliPrimBirimFiyat(Double indirimliPrimBirimFiyat) {
		this.IndirimliPrimBirimFiyat = indirimliPrimBirimFiyat;
	}

	public int getOdemeTurID() {
		return OdemeTurID;
	}

	public void setOdemeTurID(int odemeTurID) {
		OdemeTurID = odemeTurID;
	}

	public int getProjeID() {
		return ProjeID;
	}

	public void setProjeID(int projeID) {
		ProjeID = projeID;
	}

	public int getSubeID() {
		return SubeID;
	}

	public void setSubeID(int subeID) {
		this.SubeID = subeID;
	}
}
