/*
 * Groups the app's enums. Most pair each constant with an explicit integer code that is kept apart
 * from its ordinal. Several add a toString(Context) that swaps the constant's name for a localized
 * string resource and then turns underscores into spaces. ServisBilgileri builds REST endpoint
 * URLs from Config. The rest name HTTP methods, alarm ids and intervals, and stored table codes.
 */
package android.senkron.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import iss.sfm.senkron.net.R;

public class Enums {

    public enum Cinsiyet{
        Seçiniz(0),Erkek(1),Kadın(2);
        private int value;
        /**
         * getValue returns the code given in the declaration, not ordinal(). Any code that stores
         * or compares these should go through getValue.
         */
        private Cinsiyet(int value) {this.value = value;}
        public int getValue() {return value;}
    }

    /**
     * The codes run -1, 0, 1, so they differ from the ordinals. For example, Başarısız has ordinal
     * 0 but getValue() is -1.
     */
    public enum M1128_GorevDurumlari {
        Başarısız(-1), İşlem_Yapılmadı(0), Başarılı(1);
        private int value;
        private M1128_GorevDurumlari(int value) {this.value = value;}
        public int getValue() {
            return value;
        }

        public String toString(Context contex){
            // Starts from the constant's name and replaces it with its resource text, then changes
            // any underscore left to a space. For example, Başarılı becomes the Basarili string.
            // None of the three names is contained in another, so only this constant's own replace
            // call matches its name.
            return this.toString().replace("Başarısız",contex.getString(R.string.Enums_M1128_GorevDurumlari_Basarisiz)).replace("İşlem_Yapılmadı",contex.getString(R.string.Enums_M1128_GorevDurumlari_Islem_Yapilmadi)).replace("Başarılı",contex.getString(R.string.Enums_M1128_GorevDurumlari_Basarili)).replace("_"," ");
        }
    }



    /**
     * The codes 0 to 3 follow declaration order, so here getValue() happens to equal ordinal().
     */
    public enum M8_OlaylarIlgiliTanikMagdur{
        Seciniz(0),İlgili(1),Tanık(2),Mağdur(3);
        private int value;
        private M8_OlaylarIlgiliTanikMagdur(int value) {this.value = value;}
        public int getValue() {return value;}
    }

    public enum M2_UygunsuzlukTurleri {
        Yok(0),
        Minor(1),
        Major(2);
        private int value;
        private M2_UygunsuzlukTurleri(int value) {this.value = value;}
        public int getValue() {return value;}
        /**
         * Only Yok is changed, to an empty string. Minor and Major come back as their names, and
         * the context argument is never read.
         */
        public String toString(Context contex){return this.toString().replace("Yok","");}


    }

    /**
     * Each code is a distinct power of two, so a set of applications fits in one int as a bit mask
     * without overlap. For example, Denetim|Olaylar is 1|4 = 5, and (5 & Olaylar.getValue()) != 0
     * tests membership.
     */
    public enum MobilUygulamalar {
        Denetim(1),
        Haşere_Kontrol(2),
        Olaylar(4),
        Detaylı_Olay(8),
        Görev_Yönetimi(16),
        Ekipman_Sayımı(32),
        Acil_Olay(64),
        Malzemeler(128),
        Puantaj(256),
        Proje_Konumları(512);
        private int value;
        private MobilUygulamalar(int value) {this.value = value;}
        public int getValue() {return value;}

        /**
         * No constant name here is a substring of another, so each name is matched only by its own
         * replace call. The final step turns any underscore still left into a space. For example,
         * Görev_Yönetimi yields its resource text.
         */
        public String toString(Context contex){
            return this.toString()
                    .replace("Denetim",contex.getString(R.string.Enums_MobilUygulamalar_Denetim))
                    .replace("Haşere_Kontrol",contex.getString(R.string.Enums_MobilUygulamalar_Hasere_Kontrol))
                    .replace("Olaylar",contex.getString(R.string.Enums_MobilUygulamalar_Olaylar))
                    .replace("Detaylı_Olay",contex.getString(R.string.Enums_MobilUygulamalar_Olaylar_Detayli))
                    .replace("Görev_Yönetimi",contex.getString(R.string.Enums_MobilUygulamalar_Görev_Yönetimi))
                    .replace("Ekipman_Sayımı",contex.getString(R.string.Enums_MobilUygulamalar_Ekipman_Sayımı))
                    .replace("Acil_Olay",contex.getString(R.string.Enums_MobilUygulamalar_Acil_Olaylar))
                    .replace("Malzemeler",contex.getString(R.string.Enums_MobilUygulamalar_Malzemeler))
                    .replace("Puantaj",contex.getString(R.string.Enums_MobilUygulamalar_Puantaj))
                    .replace("Proje_Konumları",contex.getString(R.string.Enums_MobilUygulamalar_Proje_Konumları))
                    .replace("_"," ");
        }


        /**
         * Silences the lint warning for Resources.getDrawable(int), which is called here without a
         * theme.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        public Drawable getIcon(Context contex) {
            // Switches on the plain name, since toString() is not overridden here. Acil_Olay has
            // no case and gets the default settings icon. Some drawables are shared: Olaylar and
            // Detaylı_Olay both use incidents, and Ekipman_Sayımı and Puantaj both use
            // task_management.
            switch (this.toString()) {
                case "Denetim":
                    return contex.getResources().getDrawable(R.drawable.inspection);
                case "Haşere_Kontrol":
                    return contex.getResources().getDrawable(R.drawable.pest_control);
                case "Olaylar":
                    return contex.getResources().getDrawable(R.drawable.incidents);
                case "Detaylı_Olay":
                    return contex.getResources().getDrawable(R.drawable.incidents);
                case "Görev_Yönetimi":
                    return contex.getResources().getDrawable(R.drawable.asset_control);
                case "Ekipman_Sayımı":
                    return contex.getResources().getDrawable(R.drawable.task_management);
                case "Puantaj":
                    return  contex.getResources().getDrawable(R.drawable.task_management);
                case "Malzemeler":
                    return  contex.getResources().getDrawable(R.drawable.labelread);
                case "Proje_Konumları":
                    return  contex.getResources().getDrawable(R.drawable.inspection);
                default:
                    return contex.getResources().getDrawable(R.drawable.settings);
            }
        }
    }


    public enum M16_GorevTipleri {
        /**
         * The codes 0 to 2 follow declaration order. The same names carry different codes in
         * M16_GorevKaynaklari.
         */
        Planlı_Görev(0), Tek_Seferlik_Görev(1),Uygunsuzluk(2);
        private int value;
        private M16_GorevTipleri(int value) {this.value = value;}
        public int getValue() {return value;}

        public String toString(Context contex){
            return  this.toString()
                    .replace("Planlı_Görev",contex.getString(R.string.Enums_M16_GorevTipleri_Planli_Gorev))
                    .replace("Tek_Seferlik_Görev",contex.getString(R.string.Enums_M16_GorevTipleri_Tek_Seferlik_Gorev))
                    .replace("Uygunsuzluk",contex.getString(R.string.Enums_M16_GorevTipleri_Uygunsuzluk))
                    .replace("_"," ");
        }

    }

    public enum M16_AktiviteAdimNesneGruplariDurumlari{
        Denetlenmedi(1), Uygun_Değil(2), Uygun(3);
        private int value;
        private M16_AktiviteAdimNesneGruplariDurumlari(int value) {this.value = value;}
        public int getValue() {return value;}
        /**
         * Uygun_Değil is replaced before Uygun because Uygun is its prefix. In the other order,
         * Uygun_Değil would become the Uygun text followed by "_Değil", which then ends as "
         * Değil".
         */
        public String toString(Context contex){
            return this.toString()
                    .replace("Denetlenmedi",contex.getString(R.string.Enums_M16_AktiviteAdimNesneGruplariDurumlari_Denetlenmedi))
                    .replace("Uygun_Değil",contex.getString(R.string.Enums_M16_AktiviteAdimNesneGruplariDurumlari_Uygun_Degil))
                    .replace("Uygun",contex.getString(R.string.Enums_M16_AktiviteAdimNesneGruplariDurumlari_Uygun))
                    .replace("_"," ");
        }
    }

    public enum M16_AktiviteAdimDurumlari{
        /**
         * The codes start at 1, so getValue() is ordinal()+1. For example, Tamamlandı has ordinal
         * 2 and code 3. Başlandı and Tamamlandı carry the same codes in M16_AktiviteDurumlari.
         */
        Başlanmadı(1), Başlandı(2), Tamamlandı(3);
        private int value;
        private M16_AktiviteAdimDurumlari(int value) {this.value = value;}
        public int getValue() {return value;}
        public String toString(Context contex){
            return this.toString()
                    .replace("Başlanmadı",contex.getString(R.string.Enums_M16_AktiviteAdimDurumlari_Baslanmadi))
                    .replace("Başlandı",contex.getString(R.string.Enums_M16_AktiviteAdimDurumlari_Baslandi))
                    .replace("Tamamlandı",contex.getString(R.string.Enums_M16_AktiviteAdimDurumlari_Tamamlandi))
                    .replace("_"," ");
        }
    }

    public enum M16_AktiviteDurumlari{
        /**
         * The codes start at 1. The first state is Planlandı here, where M16_AktiviteAdimDurumlari
         * uses Başlanmadı.
         */
        Planlandı(1), Başlandı(2), Tamamlandı(3);
        private int value;
        private M16_AktiviteDurumlari(int value) {this.value = value;}
        public int getValue() {return value;}
        public String toString(Context contex){
            return this.toString()
                    .replace("Planlandı",contex.getString(R.string.Enums_M16_AktiviteDurumlari_Planlandi))
                    .replace("Başlandı",contex.getString(R.string.Enums_M16_AktiviteDurumlari_Baslandi))
                    .replace("Tamamlandı",contex.getString(R.string.Enums_M16_AktiviteDurumlari_Tamamlandi))
                    .replace("_"," ");
        }
    }

    public enum M16_GorevKaynaklari {
        /**
         * Planlı_Görev and Uygunsuzluk also appear in M16_GorevTipleri, but with other codes: 2
         * here against 0 there, and 4 against 2. A code from one enum cannot be read as the other.
         */
        Plansız_Görev(1),Planlı_Görev(2),Müşteri_İsteği(3),Uygunsuzluk(4);
        private int value;
        private M16_GorevKaynaklari(int value) {this.value = value;}
        public int getValue() {return value;}
        public String toString(Context contex){
            return this.toString()
                    .replace("Plansız_Görev",contex.getString(R.string.Enums_M16_GorevKaynaklari_Plansiz_Gorev))
                    .replace("Planlı_Görev",contex.getString(R.string.Enums_M16_GorevKaynaklari_Planli_Gorev))
                    .replace("Müşteri_İsteği",contex.getString(R.string.Enums_M16_GorevKaynaklari_Musteri_Istegi))
                    .replace("Uygunsuzluk",contex.getString(R.string.Enums_M16_GorevKaynaklari_Uygunsuzluk))
                    .replace("_"," ");
        }
    }

    /**
     * Each constant holds one REST operation name. toString() expands it to a full URL, and
     * toShortString() returns the name alone.
     */
    public enum ServisBilgileri {
        KULLANICI_LOGIN("PostLogin"),
        KULLANICI_DEGISTIR("PostSetKullanici"),
        KULLANICI_GIRIS_PIN_KONTROL("GetKullaniciPinKontrol"),
        PARAMETRELER("GetParametreler"),
        SON_SURUM_BILGISI("GetSonSurumBilgisi"),
        HATA_KAYDET("PostCihazdaOlusanHatalariKaydet"),
        PERSONEL_LISTESI("Post_GetPersoneller"),
        TESIS_PERSONEL_LISTESI("GetTesisPersonelListesi"),
        TESIS_CIHAZ_LISTESI("GetTesisCihazlariListesi"),
        TESIS_LISTESI("GetTesisListesi"),
        PROJE_LISTESI("GetProjeListesi"),
        CIHAZ_KONTROL("GetCihazKontrol"),
        DOSYA_KAYDET("PostDosyaKaydet"),
        CIHAZ_TOKEN_KAYDET("GetCihazFCMTokenKaydet"),
        OLAY_KAYDET("PostOlayKaydet"),
        OLAY_M64_KAYDET("PostOlayM64Kaydet"),
        OLAY_BILGILERI("Get_M8_OlayBilgileri"),
        M4_OlayBilgileri("Get_M4_OlayBilgileri"),
        M8_OlayTurleri("Get_M8_OlayTurleri"),
        M64_OlayIcerikleri("Get_M64_OlayIcerikleri"),



        M1_DENETIM_VERI_YOLLA("Post_M1_Denetim"),
        M1_UYGUNSUZLUK_YOLLA("Post_M1_DenetimUygunsuzluk"),
        M1_DENETIM_PROJELER("Get_M1_Projeler"),
        M1_DENETIM_SETLERI("Get_M1_DenetimSetleri"),
        M1_DENETIM_SET_PROJELERI("Get_M1_DenetimSetProjeleri"),
        M1_DENETIMPROJEPERSONELLERI("Get_M1_DenetimProjePersonelleri"),
        M1_DENETIM_SET_BOLUM_KRITERLERINI("Get_M1_DenetimSetBolumKritelerini"),
        M1_DENETIM_SONUC_CEVAP_SETLERINI("Get_M1_DenetimSonucCevapSetlerini"),
        M1_DENETIM_SONUC_CEVAP_SET_CEVAPLARINI("Get_M1_DenetimSonucCevapSetCevaplarini"),
        M1_DENETIM_UYGUNSUZLUKLARINI("Get_M1_DenetimUygunsuzluklarini"),
        M1_DENETIM_GECMIS("Get_M1_DenetimGecmisi"),
        M1_DENETIM_SET_BOLUMLERINI("Get_M1_DenetimSetBolumlerini"),
        M16_GOREV_SAYISI("Get_M16_GorevSayisi"),
        M16_GOREV_LISTESI("Get_M16_GorevListesi"),
        M16_GET_GOREV_AKTIVITESI("Post_M16_GetGorevAktivitesi"),
        M16_SET_GOREV_AKTIVITESI("Post_M16_SetGorevAktivitesi"),
        M16_SET_YENI_GOREV("Post_M16_SetYeniGorev"),
        M16_GOREVTURU_LISTESI("Get_M16_GorevTurleri"),
        M16_TESIS_BOLUM_ADIM_LISTESI("Get_M16_TesisBolumGorevAdimiListesi"),
        M16_GOREV_ADIM_NESNE_GRUP_LISTESI("Get_M16_GorevAdimiNesneGrupListesi"),
        M16_SET_GOREV_PERSONELI("Post_M16_SetGorevPersoneli"),
        PERSONEL_UYKU_KONTROL("Post_PersonelUykuKontrol");

        private int value;
        private final String text;
        private ServisBilgileri(final String text) {this.text = text;}
        @Override
        public String toString() {return  Config.serverurl +":" + Config.serviceport + "/MobileService/Rest/" + text;}

        /**
         * Returns the operation name without host, port or path. For example,
         * PERSONEL_UYKU_KONTROL gives Post_PersonelUykuKontrol.
         */
        public String toShortString() {
            return text;
        }

    }

    public enum BaglantiTipleri{
        GET("GET"),
        POST("POST");

        private int value;
        private final String text;
        private BaglantiTipleri(final String text) {this.text = text;}
        /**
         * Returns the HTTP method token exactly as declared, GET or POST.
         */
        @Override
        public String toString() {return  text;}


    }


    /**
     * Fixed integer ids, each distinct from the others.
     */
    public enum AlarmManagerIdleri{
        GOREVKONTROLALARMMANAGER(1111),HATAYONETICISIALARMMANAGER(2222),UYGULAMAGUNCELLEMEALARMMANAGER(3333),
        YENIGOREVMANAGER(4444);
        private int value;
        private AlarmManagerIdleri(int value) {this.value = value;}
        public int getValue() {return value;}

    }

    /**
     * Uses the same constant names as AlarmManagerIdleri, except that YENIGOREVMANAGER has no
     * entry here. The numbers carry no unit in this code.
     */
    public enum AlarmManagerCalismaSureleri{
        GOREVKONTROLALARMMANAGER(1), HATAYONETICISIALARMMANAGER(15), UYGULAMAGUNCELLEMEALARMMANAGER(60);
        private int value;
        private AlarmManagerCalismaSureleri(int value) {this.value = value;}
        public int getValue() {return value;}

    }

    public enum DenetimIslemSec {
        DenetimSil(1),
        MerkezeGonder(2);
        private int value;
        private DenetimIslemSec(int value) {this.value = value;}
        /**
         * The codes start at 1, so DenetimSil is 1 and MerkezeGonder is 2, each one more than its
         * ordinal.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Each constant stores a table code string apart from its own name.
     */
    public enum DosyaTablosuOrtakKodlar {
        GOREV("GY_Gorevler"),
        GOREVADIMNESNEGRUBU("GY_AktiviteAdimNesneGruplari"),
        GOREVUYGUGUNSUZLUK("GY_AktiviteAdimUygunsuzluklari"),
        OLAYNESNESI("SM_Olaylar"),
        DENETIMLER("OT_Denetimler"),
        DENETIMDETAYKRITER("OT_DenetimKriterler"),
        MALZEMELER("MD_Malzemeler"),
        SERVISRAPORUUYGUNSUZLUK("PS_HK_Uygunsuzluklar"),
        EKIPMANSAYIMDETAY("MD_EkipmanSayimDetaylari");

        private int value;
        private final String text;
        private DosyaTablosuOrtakKodlar(final String text) {this.text = text;}

        @Override
        public String toString() {
            return text;
        }

    }
}
