/*
 * Gathers one service report and the rows recorded with it on the device into a single object
 * graph. It copies fields out of the locally stored surrogate rows into private nested payload
 * classes. The constructor is the only entry point: it builds the report and plan parts first,
 * then turns each of the five surrogate lists into a list of matching payload items, keeping the
 * input order. Every nested class is a plain field-by-field copy with no checks, so values pass
 * through unchanged, including nulls, zeros and empty strings.
 */
package android.senkron.business.M2_HasereTurleri_Models;

import android.senkron.business.BaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level container whose public fields are all filled by the constructor; nothing in this class
 * changes them afterwards.
 */
public class M2_OBjectToSave extends BaseObject {

    /**
     * Single-record parts: servisRaporu mirrors the report row, while servisPlani combines plan
     * fields with the report's coordinates.
     */
    public M2_OBjectToSave.ServisRaporu servisRaporu;
    public M2_OBjectToSave.ServisPlani servisPlani;

    /**
     * One list per child table. Each is a fresh ArrayList, so after construction none is null, and
     * a list is empty when its source list is empty.
     */
    public List<M2_OBjectToSave.RaporMalzemeleri> raporMalzemeleri;
    public List<M2_OBjectToSave.EkipmanKontrolleri> ekipmanKontrolleri;
    public List<M2_OBjectToSave.RaporHasereleri> raporHasereleri;
    public List<M2_OBjectToSave.ServisPlanPersonelleri> servisPlanPersonelleri;
    public List<M2_OBjectToSave.RaporUygunsuzluklari> raporUygunsuzluklari;

    /**
     * All seven arguments must be non-null. Both single objects are dereferenced inside the nested
     * constructors, and each list is walked with an enhanced for loop, which throws
     * NullPointerException on a null list. A null element inside a list also throws, because each
     * item constructor reads that element's fields.
     */
    public M2_OBjectToSave(M2_ServisRaporlariSurrogate servisRapor,
                           M2_ServisSorumlusununServisiSurrogate servisPlanSurrogate,
                           List<M2_ServisRaporMalzemeleriSurrogate> malzemeList,
                           List<M2_ServisRaporEkipmanKontrolleriSurrogate> ekipmanKontrolList,
                           List<M2_ServisRaporuHasereleriSurrogate> localHasereList,
                           List<M2_ServisPlaniPersonelleriSurrogate> localPersonelList,
                           List<M2_SozlesmeHizmetUygunsuzluklariSurrogate> localUygunsuzluklariList){

        // servisRapor is used twice: it supplies the whole report here and also the Enlem, Boylam
        // and Dogruluk values for the plan part on the next line.
        servisRaporu = new M2_OBjectToSave.ServisRaporu(servisRapor);
        servisPlani = new M2_OBjectToSave.ServisPlani(servisPlanSurrogate, servisRapor);

        // Lists start empty and each loop below appends in source order. For example, three
        // material rows in malzemeList become raporMalzemeleri entries 0, 1 and 2 in that same
        // order.
        raporMalzemeleri = new ArrayList<>();
        ekipmanKontrolleri = new ArrayList<>();
        raporHasereleri = new ArrayList<>();
        servisPlanPersonelleri = new ArrayList<>();
        raporUygunsuzluklari = new ArrayList<>();

        // One payload item is created per surrogate, so list sizes always equal the input sizes;
        // duplicates in the input stay duplicated.
        for (M2_ServisRaporMalzemeleriSurrogate surrogate: malzemeList){
            M2_OBjectToSave.RaporMalzemeleri malzemeleri= new M2_OBjectToSave.RaporMalzemeleri(surrogate);
            raporMalzemeleri.add(malzemeleri);
        }

        for (M2_ServisRaporEkipmanKontrolleriSurrogate surrogate:ekipmanKontrolList){
            M2_OBjectToSave.EkipmanKontrolleri kontrolleri = new M2_OBjectToSave.EkipmanKontrolleri(surrogate);
            ekipmanKontrolleri.add(kontrolleri);
        }

        for (M2_ServisRaporuHasereleriSurrogate surrogate:localHasereList){
            M2_OBjectToSave.RaporHasereleri hasereleri = new M2_OBjectToSave.RaporHasereleri(surrogate);
            raporHasereleri.add(hasereleri);
        }

        for (M2_ServisPlaniPersonelleriSurrogate surrogate:localPersonelList){
            M2_OBjectToSave.ServisPlanPersonelleri personelleri = new M2_OBjectToSave.ServisPlanPersonelleri(surrogate);
            servisPlanPersonelleri.add(personelleri);
        }
        // Non-conformity rows are converted last; like the other lists, each one is an independent
        // copy of its surrogate.
        for (M2_SozlesmeHizmetUygunsuzluklariSurrogate surrogate:localUygunsuzluklariList){
            M2_OBjectToSave.RaporUygunsuzluklari uygunsuzluklari = new M2_OBjectToSave.RaporUygunsuzluklari(surrogate);
            raporUygunsuzluklari.add(uygunsuzluklari);
        }
    }

    /**
     * This is a non-static inner class, like every nested class here, so each instance holds an
     * implicit reference to the enclosing M2_OBjectToSave. It can only be created from inside that
     * class, as the constructor does.
     */
    private class RaporUygunsuzluklari extends BaseObject {

        /**
         * EkleyenPersonelID is not assigned by the constructor below and so stays 0; every other
         * int here is copied from the surrogate.
         */
        public int  EkleyenPersonelID,
                UygunsuzlukID,
                UygunsuzlukKategoriID,
                UygunsuzlukDurumID,
                UygunsuzlukKontrolID,
                SubeID,
                FirmaID,
                YeniUygunsuzlukDurumID;

        /**
         * TerminTarihi and UygunsuzlukTuru are not assigned by the constructor below and so stay
         * null; the remaining strings come from the surrogate.
         */
        public String  TerminTarihi,
                UygunsuzlukTuru,
                TespitTarihi,
                Bolge,
                UygunsuzlukAciklamasi,
                Oneri,
                Tarih,
                Aciklama,
                TespitEdenSS;

        /**
         * Reads fourteen fields straight from the surrogate with no conversion, so its values,
         * including null strings, appear here unchanged.
         */
        public RaporUygunsuzluklari(M2_SozlesmeHizmetUygunsuzluklariSurrogate uygunsuzluk){
            this.UygunsuzlukID = uygunsuzluk.UygunsuzlukID;
            this.TespitTarihi = uygunsuzluk.TespitTarihi;
            this.Bolge = uygunsuzluk.Bolge;
            this.UygunsuzlukAciklamasi = uygunsuzluk.UygunsuzlukAciklamasi;
            this.UygunsuzlukKategoriID = uygunsuzluk.UygunsuzlukKategoriID;
            this.UygunsuzlukDurumID = uygunsuzluk.UygunsuzlukDurumID;
            this.Oneri = uygunsuzluk.Oneri;
            this.Tarih = uygunsuzluk.Tarih;
            this.Aciklama = uygunsuzluk.Aciklama;
            this.UygunsuzlukKontrolID = uygunsuzluk.UygunsuzlukKontrolID;
            this.SubeID = uygunsuzluk.SubeID;
            this.FirmaID = uygunsuzluk.FirmaID;
            this.YeniUygunsuzlukDurumID = uygunsuzluk.YeniUygunsuzlukDurumID;
            this.TespitEdenSS = uygunsuzluk.TespitEdenSS;
        }
    }

    /**
     * Carries only the report ID, HasereTurID and Bolgesi of each surrogate row; the surrogate's
     * other fields, if any, are not copied.
     */
    private class RaporHasereleri extends BaseObject {
        public int ServisRaporID, HasereTurID;
        public String Bolgesi;

        public RaporHasereleri(M2_ServisRaporuHasereleriSurrogate hasere) {
            this.ServisRaporID = hasere.ServisRaporID;
            this.HasereTurID = hasere.HasereTurID;
            this.Bolgesi = hasere.Bolgesi;
        }
    }

    private class ServisPlanPersonelleri extends BaseObject {

        public int ServisPlaniPersonelID,
                ServisPlaniID,
                PersonelID,
                Suresi,
                AriServisPlaniPersonelID,
                Yol;

        public String BaslangicSaati,
                BitisSaati,
                Plaka;

        /**
         * Copies every personnel field except the surrogate's Adi and Soyadi, which have no
         * counterpart in this class, and its LocalID database key.
         */
        public ServisPlanPersonelleri(M2_ServisPlaniPersonelleriSurrogate localPersonel) {
            this.ServisPlaniPersonelID = localPersonel.ServisPlaniPersonelID;
            this.ServisPlaniID = localPersonel.ServisPlaniID;
            this.PersonelID = localPersonel.PersonelID;
            this.BaslangicSaati = localPersonel.BaslangicSaati;
            this.BitisSaati = localPersonel.BitisSaati;
            this.Suresi = localPersonel.Suresi;
            this.AriServisPlaniPersonelID = localPersonel.AriServisPlaniPersonelID;
            this.Plaka = localPersonel.Plaka;
            this.Yol = localPersonel.Yol;
        }
    }

    private class ServisPlani extends BaseObject {
        public int ServisRaporID, ServisDurumu, ServisPlaniID, SozlesmeHizmetID;
        public String BaslangicTarihi, BitisTarihi;
        public double Enlem, Boylam, Dogruluk;
        public boolean SatisFisiKesildi;

        /**
         * Built from two sources. Identifiers, dates and status come through the plan surrogate's
         * getters, while Enlem, Boylam and Dogruluk come from the report, so this part carries the
         * same position as servisRaporu.
         */
        public ServisPlani(M2_ServisSorumlusununServisiSurrogate kullaniciServis, M2_ServisRaporlariSurrogate rapor) {

            // ServisRaporID is read from the plan surrogate, not from rapor, so it can differ from
            // servisRaporu.ServisRaporID when the two inputs disagree.
            this.ServisRaporID = kullaniciServis.getServisRaporID();
            this.BaslangicTarihi = kullaniciServis.getBaslangicTarihi();
            this.BitisTarihi = kullaniciServis.getBitisTarihi();
            this.ServisDurumu = kullaniciServis.getServisDurumu();
            this.ServisPlaniID = kullaniciServis.getServisPlaniID();
            this.SozlesmeHizmetID = kullaniciServis.getSozlesmeHizmetID();
            this.Enlem = rapor.Enlem;
            this.Boylam = rapor.Boylam;
            this.Dogruluk = rapor.Dogruluk;
            // Set to false on every construction, whatever the inputs hold; by contrast,
            // ServisRaporu copies SatisFisiKesildi from the report surrogate.
            this.SatisFisiKesildi = false;
        }
    }

    private class EkipmanKontrolleri extends BaseObject {
        public int ServisEkipmanKontrolID,
                ServisRaporID,
                SozlesmeHizmetEkipmanID,
                EkipmanDurumID,
                A,
                B,
                C,
                D,
                E,
                F,
                G,
                H,
                AktiviteSayisi;

        public String Aciklama,
                CihazEkipmanDurumu,
                CihazOkumaTarihi,
                EtiketAciklamasi,
                GlueboardDegisimAciklamasi;

        public boolean Aktivite,
                EtiketOkutuldu,
                GlueboardDegisimi;

        /**
         * Assigns all 21 declared fields one to one from the surrogate, including the int fields A
         * through H, which are copied as they stand.
         */
        public EkipmanKontrolleri(M2_ServisRaporEkipmanKontrolleriSurrogate ekipmanKontroller){
            this.ServisEkipmanKontrolID = ekipmanKontroller.ServisEkipmanKontrolID;
            this.ServisRaporID = ekipmanKontroller.ServisRaporID;
            this.SozlesmeHizmetEkipmanID = ekipmanKontroller.SozlesmeHizmetEkipmanID;
            this.EkipmanDurumID = ekipmanKontroller.EkipmanDurumID;
            this.Aciklama = ekipmanKontroller.Aciklama;
            this.Aktivite = ekipmanKontroller.Aktivite;
            this.A = ekipmanKontroller.A;
            this.B = ekipmanKontroller.B;
            this.C = ekipmanKontroller.C;
            this.D = ekipmanKontroller.D;
            this.E = ekipmanKontroller.E;
            this.F = ekipmanKontroller.F;
            this.G = ekipmanKontroller.G;
            this.H = ekipmanKontroller.H;
            this.CihazEkipmanDurumu = ekipmanKontroller.CihazEkipmanDurumu;
            this.CihazOkumaTarihi = ekipmanKontroller.CihazOkumaTarihi;
            this.EtiketAciklamasi = ekipmanKontroller.EtiketAciklamasi;
            this.EtiketOkutuldu = ekipmanKontroller.EtiketOkutuldu;
            this.AktiviteSayisi = ekipmanKontroller.AktiviteSayisi;
            this.GlueboardDegisimi = ekipmanKontroller.GlueboardDegisimi;
            this.GlueboardDegisimAciklamasi = ekipmanKontroller.GlueboardDegisimAciklamasi;
        }
    }

    private class RaporMalzemeleri extends BaseObject {
        public int ServisRaporID,
                MalzemeID,
                Miktari,
                AdresID;

        /**
         * BirimFiyat is kept as a double and Miktari as an int, so no rounding or unit change
         * happens here; any total is left to the receiver.
         */
        public double BirimFiyat;
        public String KO;

        public RaporMalzemeleri(M2_ServisRaporMalzemeleriSurrogate malzemeleriSurrogate) {
            this.ServisRaporID = malzemeleriSurrogate.ServisRaporID;
            this.MalzemeID = malzemeleriSurrogate.MalzemeID;
            this.Miktari = malzemeleriSurrogate.Miktari;
            this.BirimFiyat = malzemeleriSurrogate.BirimFiyat;
            this.AdresID = malzemeleriSurrogate.AdresID;
            this.KO = malzemeleriSurrogate.KO;
        }
    }

    private class ServisRaporu extends BaseObject {

        /**
         * Faturalanacak, Onaylandi and Faturalandi are held as ints here rather than booleans, so
         * whatever integer the surrogate stores passes through unchanged.
         */
        public int ServisRaporID,
                FirmaID,
                ServisSuresi,
                ServisDurumID,
                Faturalanacak,
                Onaylandi,
                Faturalandi,
                FaturaNo,
                ServisVerilememeNedeniID,
                ServisPlaniID,
                AriServisRaporID,
                DosyaTeslimEden,
                EkipmanTeslimEden;

        public double Enlem,
                Boylam,
                Dogruluk,
                TahsilatTutari,
                NakitTahsilatTutari,
                KrediKartiTahsilatTutari;

        public String ServisRaporNo,
                Tarih,
                BaslangicTarihi,
                BitisTarihi,
                Imzalayan,
                Aciklama,
                AktiviteAciklamasi,
                SanitasyonTecritAciklamasi,
                OnayTarihi,
                FaturaTarihi,
                FaturaAciklamasi,
                ServisSorumlulari,
                Diger,
                SenitasyonCevabi,
                SenitasyonCevapYazan,
                SenitasyonCevapTarihi,
                AciklamaYedek,
                SSBaslangicTarih,
                SSBitisTarihi,
                IlaclanamayanBolgeler,
                DosyaTeslimAlan,
                EkipmanTeslimAlan,
                SatisFisiNo,
                YazarKasaPosTNo;

        public boolean AktiviteVar,
                DuzelticiHizmetVerildi,
                KoruyucuHizmetVerildi,
                TahsilatAlindi,
                MusteriBilgilendirme,
                SanitasyonveTecritSorunuVar,
                FaturaTeslimEdildi,
                BarkodVarMi,
                OkumaVarMi,
                DosyaDurumu,
                EkipmanDurumu,
                KoordinatBilgiAlindiMi,
                SatisFisiKesildi;

        /**
         * Every one of the 56 declared fields is assigned from the surrogate field of the same
         * name, with one exception: the last line.
         */
        public ServisRaporu(M2_ServisRaporlariSurrogate servisRapor) {
            this.ServisRaporID = servisRapor.ServisRaporID;
            this.ServisRaporNo = servisRapor.ServisRaporNo;
            this.FirmaID = servisRapor.FirmaID;
            this.Tarih = servisRapor.Tarih;
            this.BaslangicTarihi = servisRapor.BaslangicTarihi;
            this.BitisTarihi = servisRapor.BitisTarihi;
            this.ServisSuresi = servisRapor.ServisSuresi;
            this.Imzalayan = servisRapor.Imzalayan;
            this.Aciklama = servisRapor.Aciklama;
            this.AktiviteVar = servisRapor.AktiviteVar;
            this.AktiviteAciklamasi = servisRapor.AktiviteAciklamasi;
            this.DuzelticiHizmetVerildi = servisRapor.DuzelticiHizmetVerildi;
            this.KoruyucuHizmetVerildi = servisRapor.KoruyucuHizmetVerildi;
            this.SanitasyonTecritAciklamasi = servisRapor.SanitasyonTecritAciklamasi;
            this.ServisDurumID = servisRapor.ServisDurumID;
            this.Faturalanacak = servisRapor.Faturalanacak;
            this.Onaylandi = servisRapor.Onaylandi;
            this.OnayTarihi = servisRapor.OnayTarihi;
            this.Faturalandi = servisRapor.Faturalandi;
            this.FaturaTarihi = servisRapor.FaturaTarihi;
            this.FaturaNo = servisRapor.FaturaNo;
            this.FaturaAciklamasi = servisRapor.FaturaAciklamasi;
            this.ServisVerilememeNedeniID = servisRapor.ServisVerilememeNedeniID;
            this.ServisSorumlulari = servisRapor.ServisSorumlulari;
            this.ServisPlaniID = servisRapor.ServisPlaniID;
            this.Diger = servisRapor.Diger;
            this.SenitasyonCevabi = servisRapor.SenitasyonCevabi;
            this.SenitasyonCevapYazan = servisRapor.SenitasyonCevapYazan;
            this.SenitasyonCevapTarihi = servisRapor.SenitasyonCevapTarihi;
            this.AciklamaYedek = servisRapor.AciklamaYedek;
            this.SSBaslangicTarih = servisRapor.SSBaslangicTarih;
            this.SSBitisTarihi = servisRapor.SSBitisTarihi;
            this.TahsilatTutari = servisRapor.TahsilatTutari;
            this.TahsilatAlindi = servisRapor.TahsilatAlindi;
            this.MusteriBilgilendirme = servisRapor.MusteriBilgilendirme;
            this.SanitasyonveTecritSorunuVar = servisRapor.SanitasyonveTecritSorunuVar;
            this.FaturaTeslimEdildi = servisRapor.FaturaTeslimEdildi;
            this.AriServisRaporID = servisRapor.AriServisRaporID;
            this.BarkodVarMi = servisRapor.BarkodVarMi;
            this.OkumaVarMi = servisRapor.OkumaVarMi;
            this.IlaclanamayanBolgeler = servisRapor.IlaclanamayanBolgeler;
            this.DosyaTeslimEden = servisRapor.DosyaTeslimEden;
            this.DosyaTeslimAlan = servisRapor.DosyaTeslimAlan;
            this.EkipmanTeslimEden = servisRapor.EkipmanTeslimEden;
            this.EkipmanTeslimAlan = servisRapor.EkipmanTeslimAlan;
            this.DosyaDurumu = servisRapor.DosyaDurumu;
            this.EkipmanDurumu = servisRapor.EkipmanDurumu;
            this.Enlem = servisRapor.Enlem;
            this.Boylam = servisRapor.Boylam;
            this.Dogruluk = servisRapor.Dogruluk;
            this.KoordinatBilgiAlindiMi = servisRapor.KoordinatBilgiAlindiMi;
            this.SatisFisiKesildi = servisRapor.SatisFisiKesildi;
            this.SatisFisiNo = servisRapor.SatisFisiNo;
            this.YazarKasaPosTNo = servisRapor.YazarKasaPosTNo;
            this.NakitTahsilatTutari = servisRapor.NakitTahsilatTutari;
            // This is the only field whose source name differs. The surrogate's
            // KrediTahsilatTutari fills KrediKartiTahsilatTutari, so renaming either side means
            // updating this line.
            this.KrediKartiTahsilatTutari = servisRapor.KrediTahsilatTutari;
        }
    }
}
