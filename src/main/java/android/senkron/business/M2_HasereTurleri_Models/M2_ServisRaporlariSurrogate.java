/*
 * Maps one row of the M2_ServisRaporlari table to a plain object through ORMLite. Each
 * @DatabaseField member becomes a column, named after the field unless columnName says otherwise.
 * The getter/setter pairs read and write those same public fields directly, with no checks or
 * conversion. ORMLite builds instances with the implicit no-argument constructor, so the field
 * initializers set defaults for new reports, and values read from a row then replace them. Int
 * fields whose names end in ID are stored as plain ints with no foreign-key option, so ORMLite
 * neither joins nor loads anything through them.
 */
package android.senkron.business.M2_HasereTurleri_Models;

import android.senkron.business.BaseObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The table name is fixed here, so renaming the class leaves the table alone. Renaming a field
 * does change its column, because only ServisRaporID gives an explicit columnName.
 */
@DatabaseTable(tableName="M2_ServisRaporlari")
public class M2_ServisRaporlariSurrogate extends BaseObject {

    /**
     * With generatedId=true the database assigns the key on insert. A new object holds 0 until
     * ORMLite's create writes the generated value back into this field. Two accessor pairs, the
     * LocalID one and the plain ServisRaporID one, both work on this same field.
     */
    @DatabaseField(columnName="ServisRaporID",generatedId=true)
    public int ServisRaporID;
    /**
     * Unlike most String fields here, ServisRaporNo has no initializer, so it is null on a new
     * object rather than an empty string. Code that compares or concatenates it must allow for
     * null.
     */
    @DatabaseField
    public String ServisRaporNo;

    /**
     * Dates are kept as text here and in the other date-like fields. The class does no parsing or
     * format check, so whatever string the setter receives is saved unchanged.
     */
    @DatabaseField
    public String Tarih = "";

    /**
     * Works like the accessor block further down, just placed beside its field.
     */
    public String getTarih()
    {
        return Tarih;
    }

    public void setTarih(String value)
    {
        Tarih = value;
    }
    
    /**
     * As a primitive int, FirmaID starts at 0 on a new object, which cannot be told apart from an
     * explicit 0.
     */
    @DatabaseField
    public int FirmaID;
    @DatabaseField
    public String BaslangicTarihi = "";
    @DatabaseField
    public String BitisTarihi = "";
    @DatabaseField
    public String Aciklama = "";

    @DatabaseField
    public int ServisSuresi;
    
    @DatabaseField
    public String Imzalayan = "";
    
    @DatabaseField
    public boolean AktiviteVar = false;
    
    @DatabaseField
    public String AktiviteAciklamasi = "";
    
    @DatabaseField
    public boolean DuzelticiHizmetVerildi = false;
    
    /**
     * This is the only boolean field that starts true; every other boolean here starts false. A
     * new report therefore counts as having this flag set until a caller clears it.
     */
    @DatabaseField
    public boolean KoruyucuHizmetVerildi = true;
    
    @DatabaseField
    public String SanitasyonTecritAciklamasi = "";
    
    @DatabaseField
    public int ServisDurumID;
    
    /**
     * Faturalanacak, Onaylandi and Faturalandi are ints rather than booleans. Faturalanacak starts
     * at 0, while the other two start at -1, so on a new object -1 separates never set from an
     * explicit 0.
     */
    @DatabaseField
    public int Faturalanacak;
    
    @DatabaseField
    public int Onaylandi = -1;
    
    @DatabaseField
    public String OnayTarihi = ""; 
    
    @DatabaseField
    public int Faturalandi = -1;
    
    @DatabaseField
    public String FaturaTarihi = "";
    
    /**
     * FaturaNo is an int, while ServisRaporNo and SatisFisiNo are Strings. A value with leading
     * zeros or letters cannot be held here, and an unset value reads as 0.
     */
    @DatabaseField
    public int FaturaNo;
    
    @DatabaseField
    public String FaturaAciklamasi = "";
    
    @DatabaseField
    public int ServisVerilememeNedeniID;
    
    @DatabaseField
    public String ServisSorumlulari = "";
    
    @DatabaseField
    public int ServisPlaniID;
    
    @DatabaseField
    public String Diger = "";
    
    /**
     * The Senitasyon prefix on these three fields differs from the Sanitasyon prefix used
     * elsewhere. Column names come from field names, so both spellings are part of the table
     * layout and must stay as they are to match existing rows.
     */
    @DatabaseField
    public String SenitasyonCevabi = "";
    
    @DatabaseField
    public String SenitasyonCevapYazan= "";
    
    @DatabaseField
    public String SenitasyonCevapTarihi= "";
    
    @DatabaseField
    public String AciklamaYedek= "";
    
    /**
     * SSBaslangicTarih and SSBitisTarihi are separate text columns from BaslangicTarihi and
     * BitisTarihi. Setting one pair never changes the other.
     */
    @DatabaseField
    public String SSBaslangicTarih= "";
    
    @DatabaseField
    public String SSBitisTarihi= "";
    
    @DatabaseField
    public boolean TahsilatAlindi = false;
    
    /**
     * TahsilatTutari, NakitTahsilatTutari and KrediTahsilatTutari are stored independently.
     * Nothing here keeps the first equal to the sum of the other two or in step with
     * TahsilatAlindi.
     */
    @DatabaseField
    public double TahsilatTutari;
    
    @DatabaseField
    public boolean MusteriBilgilendirme= false;
    
    @DatabaseField
    public boolean SanitasyonveTecritSorunuVar= false;
    
    @DatabaseField
    public boolean FaturaTeslimEdildi = false;
    
    @DatabaseField
    public int AriServisRaporID;
    
    @DatabaseField
    public boolean BarkodVarMi = false;
    
    @DatabaseField
    public boolean OkumaVarMi = false;
    
    @DatabaseField
    public String IlaclanamayanBolgeler = "";
    
    /**
     * DosyaTeslimEden is an int, and DosyaTeslimEdenAdi at its own column holds a separate string.
     * The class never fills one from the other, so a caller changing one must update the other if
     * both are shown. The same holds for EkipmanTeslimEden and EkipmanTeslimEdenAdi.
     */
    @DatabaseField
    public int DosyaTeslimEden;
    
    @DatabaseField
    public String DosyaTeslimAlan = "";
    
    @DatabaseField
    public int EkipmanTeslimEden;
    
    @DatabaseField
    public String EkipmanTeslimAlan = "";
    
    @DatabaseField
    public boolean DosyaDurumu = false;
    
    @DatabaseField
    public boolean EkipmanDurumu = false;

    @DatabaseField
    public boolean FirmaLokasyonKaydet = false;

    /**
     * Enlem, Boylam and Dogruluk start at 0.0, which these fields alone cannot distinguish from a
     * real reading of zero. Their setters touch neither KoordinatBilgiAlindiMi nor
     * FirmaLokasyonKaydet, so a caller relying on those flags must set them itself.
     */
    @DatabaseField
    public double Enlem;

    @DatabaseField
    public double Boylam;

    @DatabaseField
    public double Dogruluk;

    @DatabaseField
    public boolean KoordinatBilgiAlindiMi = false;
    
    @DatabaseField
    public String DosyaTeslimEdenAdi = "";
    
    @DatabaseField
    public String EkipmanTeslimEdenAdi = "";

    @DatabaseField
    public double NakitTahsilatTutari;

    @DatabaseField
    public double KrediTahsilatTutari;

    /**
     * SatisFisiNo and YazarKasaPosTNo start as empty strings. SatisFisiKesildi is a separate
     * boolean that no setter here updates when these change.
     */
    @DatabaseField
    public String SatisFisiNo = "";

    @DatabaseField
    public String YazarKasaPosTNo = "";

    @DatabaseField
    public boolean SatisFisiKesildi = false;

    @DatabaseField
    public boolean FirmaEtiketNoKaydet = false;

    /**
     * FirmaEtiketNo and the FirmaEtiketNoKaydet flag above are independent columns. Storing a
     * value does not set the flag.
     */
    @DatabaseField
    public String FirmaEtiketNo = "";

    /**
     * The start and end read times are plain text columns, with no time type or format enforced.
     * Each time is paired with its own description column for the start and end reads.
     */
    @DatabaseField
    public String BaslangicEtiketOkutmaSaatiText = "";

    @DatabaseField
    public String BaslangicEtiketAciklama = "";

    @DatabaseField
    public String BitisEtiketOkutmaSaatiText = "";

    @DatabaseField
    public String BitisEtiketAciklama = "";

    /**
     * Each pair below reads or writes exactly one field and returns it as stored. String setters
     * accept null and store it, replacing the empty-string default.
     */
    public int getServisRaporLocalID() { return ServisRaporID; }
    public void setServisRaporLocalID(int value) { ServisRaporID = value; }
    public String  getServisRaporNo() { return ServisRaporNo; }
    public void setServisRaporNo(String value) { ServisRaporNo = value; }
    public int  getFirmaID() { return FirmaID; }
    public void setFirmaID(int value) { FirmaID = value; }
    public String  getBaslangicTarihi() { return BaslangicTarihi; }
    public void setBaslangicTarihi(String value) { BaslangicTarihi = value; }
    public String  getBitisTarihi() { return BitisTarihi; }
    public void setBitisTarihi(String value) { BitisTarihi = value; }
    public int  getServisSuresi() { return ServisSuresi; }
    public void setServisSuresi(int value) { ServisSuresi = value; }
    public String  getImzalayan() { return Imzalayan; }
    public void setImzalayan(String value) { Imzalayan = value; }
    public String  getAciklama() { return Aciklama; }
    public void setAciklama(String value) { Aciklama = value; }
    public boolean  isAktiviteVar() { return AktiviteVar; }
    public void setAktiviteVar(boolean value) { AktiviteVar = value; }
    public String  getAktiviteAciklamasi() { return AktiviteAciklamasi; }
    public void setAktiviteAciklamasi(String value) { AktiviteAciklamasi = value; }
    public boolean  isDuzelticiHizmetVerildi() { return DuzelticiHizmetVerildi; }
    public void setDuzelticiHizmetVerildi(boolean value) { DuzelticiHizmetVerildi = value; }
    public boolean  isKoruyucuHizmetVerildi() { return KoruyucuHizmetVerildi; }
    public void setKoruyucuHizmetVerildi(boolean value) { KoruyucuHizmetVerildi = value; }
    public String  getSanitasyonTecritAciklamasi() { return SanitasyonTecritAciklamasi; }
    public void setSanitasyonTecritAciklamasi(String value) { SanitasyonTecritAciklamasi = value; }
    public int  getServisDurumID() { return ServisDurumID; }
    public void setServisDurumID(int value) { ServisDurumID = value; }
    public int  getFaturalanacak() { return Faturalanacak; }
    public void setFaturalanacak(int value) { Faturalanacak = value; }
    public int  getOnaylandi() { return Onaylandi; }
    public void setOnaylandi(int value) { Onaylandi = value; }
    public String  getOnayTarihi() { return OnayTarihi; }
    public void setOnayTarihi(String value) { OnayTarihi = value; }
    public int  getFaturalandi() { return Faturalandi; }
    public void setFaturalandi(int value) { Faturalandi = value; }
    public String  getFaturaTarihi() { return FaturaTarihi; }
    public void setFaturaTarihi(String value) { FaturaTarihi = value; }
    /**
     * Unlike its neighbours, FaturaNo is typed int on both getter and setter, matching the int
     * field.
     */
    public int getFaturaNo() { return FaturaNo; }
    public void setFaturaNo(int value) {FaturaNo = value; }
    
    public String  getFaturaAciklamasi() { return FaturaAciklamasi; }
    public void setFaturaAciklamasi(String value) { FaturaAciklamasi = value; }
    public int  getServisVerilememeNedeniID() { return ServisVerilememeNedeniID; }
    public void setServisVerilememeNedeniID(int value) { ServisVerilememeNedeniID = value; }
    public String  getServisSorumlulari() { return ServisSorumlulari; }
    public void setServisSorumlulari(String value) { ServisSorumlulari = value; }
    public int  getServisPlaniID() { return ServisPlaniID; }
    public void setServisPlaniID(int value) { ServisPlaniID = value; }
    public String  getDiger() { return Diger; }
    public void setDiger(String value) { Diger = value; }
    public String  getSenitasyonCevabi() { return SenitasyonCevabi; }
    public void setSenitasyonCevabi(String value) { SenitasyonCevabi = value; }
    public String  getSenitasyonCevapYazan() { return SenitasyonCevapYazan; }
    public void setSenitasyonCevapYazan(String value) { SenitasyonCevapYazan = value; }
    public String  getSenitasyonCevapTarihi() { return SenitasyonCevapTarihi; }
    public void setSenitasyonCevapTarihi(String value) { SenitasyonCevapTarihi = value; }
    public String  getAciklamaYedek() { return AciklamaYedek; }
    public void setAciklamaYedek(String value) { AciklamaYedek = value; }
    public String  getSSBaslangicTarih() {return SSBaslangicTarih; }
    public void setSSBaslangicTarih(String value) { SSBaslangicTarih = value; }
    public String  getSSBitisTarihi() {return SSBitisTarihi; }
    public void setSSBitisTarihi(String value) { SSBitisTarihi = value; }
    
    public double getTahsilatTutari() {return TahsilatTutari;}
    public void setTahsilatTutari(double value) {TahsilatTutari = value;}
    public boolean  isTahsilatAlindi() { return TahsilatAlindi; }
    public void setTahsilatAlindi(boolean value) { TahsilatAlindi = value; }
    public boolean  isMusteriBilgilendirme() { return MusteriBilgilendirme; }
    public void setMusteriBilgilendirme(boolean value) { MusteriBilgilendirme = value; }
    public boolean  isSanitasyonveTecritSorunuVar() { return SanitasyonveTecritSorunuVar; }
    public void setSanitasyonveTecritSorunuVar(boolean value) { SanitasyonveTecritSorunuVar = value; }
    public boolean  isFaturaTeslimEdildi() { return FaturaTeslimEdildi; }
    public void setFaturaTeslimEdildi(boolean value) { FaturaTeslimEdildi = value; }
    /**
     * Returns the stored int as is. A new object gives 0 because this field has no initializer.
     */
    public int getAriServisRaporID() { return AriServisRaporID;     }
    public void  setAriServisRaporID(int value){ AriServisRaporID = value;}
    public boolean  isBarkodVarMi() { return BarkodVarMi; }
    public void setBarkodVarMi(boolean value) { BarkodVarMi = value; }
    public boolean  isOkumaVarMi() { return OkumaVarMi; }
    public void setOkumaVarMi(boolean value) { OkumaVarMi = value; }
    public String  getIlaclanamayanBolgeler() { return IlaclanamayanBolgeler; }
    public void setIlaclanamayanBolgeler(String value) { IlaclanamayanBolgeler = value; }
    public int  getDosyaTeslimEden() { return DosyaTeslimEden; }
    public void setDosyaTeslimEden(int value) { DosyaTeslimEden = value; }
    public String  getDosyaTeslimAlan() { return DosyaTeslimAlan; }
    public void setDosyaTeslimAlan(String value) { DosyaTeslimAlan = value; }
    public int  getEkipmanTeslimEden() { return EkipmanTeslimEden; }
    public void setEkipmanTeslimEden(int value) { EkipmanTeslimEden = value; }
    public String  getEkipmanTeslimAlan() { return EkipmanTeslimAlan; }
    public void setEkipmanTeslimAlan(String value) { EkipmanTeslimAlan = value; }
    public boolean  isDosyaDurumu() { return DosyaDurumu; }
    public void setDosyaDurumu(boolean value) { DosyaDurumu = value; }
    /**
     * EkipmanDurumu has two getters, this one and isEkipmanDurumu further down. Both return the
     * same field, so either can be used, and callers already using one keep working.
     */
    public boolean  getEkipmanDurumu() { return EkipmanDurumu; }
    public void setEkipmanDurumu(boolean value) { EkipmanDurumu = value; }
    public boolean isFirmaLokasyonKaydet() { return FirmaLokasyonKaydet; }
    public void setFirmaLokasyonKaydet(boolean value) { FirmaLokasyonKaydet = value; }
    public double getEnlem() {return Enlem;}
    public void setEnlem(double value) { Enlem = value; }
    public double getBoylam() {return Boylam;}
    public void setBoylam(double value) { Boylam = value; }
    public double getDogruluk() {return Dogruluk;}
    public void setDogruluk(double value) { Dogruluk = value; }
    /**
     * Reports only what a caller stored. The coordinate setters above never change it.
     */
    public boolean isKoordinatBilgiAlindiMi() { return KoordinatBilgiAlindiMi; }
    public void setKoordinatBilgiAlindiMi(boolean value) { KoordinatBilgiAlindiMi = value; }
    public String getDosyaTeslimEdenAdi() {return DosyaTeslimEdenAdi;}
    public void setDosyaTeslimEdenAdi(String value) {DosyaTeslimEdenAdi=value;}
    public String getEkipmanTeslimEdenAdi(){return EkipmanTeslimEdenAdi;}
    public void setEkipmanTeslimEdenAdi(String value){EkipmanTeslimEdenAdi = value;}
    public String getSatisFisiNo() {return SatisFisiNo;}
    public void setSatisFisiNo(String value) { SatisFisiNo = value; }
    public String getYazarKasaPosTNo() {return YazarKasaPosTNo;}
    public void setYazarKasaPosTNo(String value) { YazarKasaPosTNo = value; }
    public double getNakitTahsilatTutari(){return NakitTahsilatTutari;}
    public void setNakitTahsilatTutari(double value){ NakitTahsilatTutari = value;}
    public double getKrediTahsilatTutari(){return KrediTahsilatTutari;}
    public void setKrediTahsilatTutari(double value){KrediTahsilatTutari = value;}

    /**
     * Second accessor pair on the generated key, identical in effect to getServisRaporLocalID and
     * setServisRaporLocalID. Setting it on an object that will be updated changes which row
     * ORMLite writes to.
     */
    public int getServisRaporID() {return ServisRaporID;}
    public void setServisRaporID(int value){ServisRaporID = value;}

    /**
     * The is-prefixed twin of getEkipmanDurumu, returning the same boolean field.
     */
    public boolean isEkipmanDurumu()
    {
        return EkipmanDurumu;
    }
    
    public boolean isFirmaEtiketNoKaydet() { return FirmaEtiketNoKaydet; }
    public void setFirmaEtiketNoKaydet(boolean value) { FirmaEtiketNoKaydet = value; }

    public String getFirmaEtiketNo() { return FirmaEtiketNo; }
    public void setFirmaEtiketNo(String value) { FirmaEtiketNo = value; }

    public String getBaslangicEtiketOkutmaSaatiText() { return BaslangicEtiketOkutmaSaatiText; }
    public void setBaslangicEtiketOkutmaSaatiText(String value) { BaslangicEtiketOkutmaSaatiText = value; }

    public String getBaslangicEtiketAciklama() { return BaslangicEtiketAciklama; }
    public void setBaslangicEtiketAciklama(String value) { BaslangicEtiketAciklama = value; }

    public String getBitisEtiketOkutmaSaatiText() { return BitisEtiketOkutmaSaatiText; }
    public void setBitisEtiketOkutmaSaatiText(String value) { BitisEtiketOkutmaSaatiText = value; }

    public String getBitisEtiketAciklama() { return BitisEtiketAciklama; }
    public void setBitisEtiketAciklama(String value) { BitisEtiketAciklama = value; }
    
    /**
     * SatisFisiKesildi is declared near the sales-slip fields but has its accessors last. Like
     * every other setter here, it changes only its own field.
     */
    public boolean isSatisFisiKesildi() { return SatisFisiKesildi; }
    public void setSatisFisiKesildi(boolean value ) { SatisFisiKesildi = value; }
}
