/*
 * Groups service operation names as string constants inside nested annotation types. RestAPI
 * itself is abstract and declares nothing else, so it only serves as a namespace, as in
 * RestAPI.M16.M16_POST_SET_GOREV. G holds names without a group tag. Each M-group holds names
 * whose values carry that same tag, for example "Post_M4_GetBolumler" in M4.
 */
package android.senkron.DataLayer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class RestAPI {
    /**
     * Fields declared in an annotation type are implicitly public static final. Only G is given
     * runtime retention; the other groups have the default class retention, which only matters if
     * they are used as annotations.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface G {
        String CIHAZ_KIMLIGINI_AL = "Get_GetCihazKimligi";
        String KULLANICI_LOGIN = "PostLogin";
        String KULLANICI_DEGISTIR = "PostSetKullanici";
        String CIHAZ_TOKEN_KAYDET = "GetCihazFCMTokenKaydet";
        String DOSYA_AL = "Post_GetDosyalar";
        String DOSYA_KAYDET = "PostDosyaKaydet";
        String DOSYA_GETIR = "Post_GetDosya";
        String HATA_KAYDET = "PostCihazdaOlusanHatalariKaydet";
        String GUNCEL_VERSIYON = "GetGuncelVersiyon";
        String GET_PROJEETIKETLERI = "Post_GetProjeEtiketListesi";
        String GET_PROJELER = "Post_GetProjeListesi";
        String SET_PROJELER = "Post_SetProjeler";
        String GET_TESISLER = "Post_G_GetTesisler";
        String SET_TOKEN = "Post_SetToken";
    }

    /**
     * Values are plain strings and are matched exactly, case included. Here one value starts with
     * "GET_" while its neighbours use "Get_".
     */
    public @interface M2 {

        String M2_GET_EKIPMAN_DURUMLARI = "Get_M2_Ekipman_Durumlari";
        String M2_GET_HASERETURLERI = "Get_M2_Hasere_Turleri";
        String M2_GET_MALZEMELER = "Get_M2_Malzemeleri";
        String M2_GET_SERVIS_SORUMLUSUN = "Get_M2_Sorumlusunun_Servisleri";
        /**
         * The name ends in YENI, but the value is spelled "ServisSorumlsununServisleri_Yeni", so
         * search by value, not by name.
         */
        String M2_GET_SERVIS_SORUMLUSUN_SERVISLERI_YENI = "GET_M2_ServisSorumlsununServisleri_Yeni";
        String M2_GET_UYGUNSUZLUK_KATEGORILERI = "Get_M2_Uygunsuzluk_Kategorileri";
        /**
         * The value, not the constant name, is what callers receive, and the two are spelled
         * differently here.
         */
        String M2_POST_IPTAL_EDILEN_SERVISLER = "Post_M2_Iptal_Edilen_Serviler";
        String M2_POST_SAVE_SERVIS_RAPOR = "Post_M2_Rapor_Kaydet";
        String M2_POST_SOZLESME_HIZMETLERI = "Post_M2_Sozlesme_Hizmetleri";
        String M2_POST_SOZLESME_HIZMET_EKIPMANLARI = "Post_M2_Sozlesme_Hizmet_Ekipmanlari";
        String M2_POST_SOZLESME_HIZMET_UYGUNSUZLUKLARI = "Post_M2_Sozlesme_Hizmet_Uygunsuzluklari";
        String M2_POST_SERVIS_PLAN_PERSONELLERI = "Post_M2_Servis_Plan_Personelleri";
    }

    /**
     * Each value starts with Post_, matching the POST in its constant name.
     */
    public @interface M4 {
        String M4_POST_GET_OLAYTURLERI = "Post_M4_GetOlayTurleri";
        String M4_POST_GET_OLAYBOLUMLERI = "Post_M4_GetBolumler";
        String M4_POST_SET_OLAYLAR = "Post_M4_SetOlaylar";
        String M4_POST_SET_OLAYDOSYALARI = "Post_M4_SetOlayDosyalari";
    }

    /**
     * The single Get_ value in this group is the one whose name reads M16_GET.
     */
    public @interface M16 {
        String M16_POST_GET_GOREV_LISTESI = "Post_M16_GetGorevListesi";
        String M16_POST_GET_GOREV_DETAY = "Post_M16_GetGorevDetay";
        String M16_POST_GET_BOLUM_LISTESI = "Post_M16_GetBolumListesi";
        String M16_GET_GET_GOREV_SAYISI = "Get_M16_GetGorevSayisi";
        String M16_POST_GET_GOREV_TURU_LISTESI = "Post_M16_GetGorevTuruListesi";
        String M16_POST_GET_NESNE_GRUBU_LISTESI = "Post_M16_GetNesneGrubuListesi";
        String M16_POST_GET_GOREV_ADIM_NESNE_GRUBU_LISTESI = "Post_M16_GetGorevAdimNesneGrubuListesi";
        String M16_POST_GET_GOREV_ADIMI_LISTESI = "Post_M16_GetGorevAdimiListesi";
        String M16_POST_SET_GOREV = "Post_M16_SetGorev";
        String M16_POST_SET_GOREV_DETAY = "Post_M16_SetGorevDetay";
        String M16_POST_SET_GOREV_ADIMLARI = "Post_M16_SetGorevAdimlari";
        String M16_POST_SET_GOREV_ADIM_NESNEGRUPLARI = "Post_M16_SetGorevAdimNesneGruplari";
    }

    /**
     * M32_POST_SET_EKIPMAN_SAYIM_DETAY_DASYALARI holds a value spelled with "Dosyalari", so look
     * it up by name in code and by value in logs.
     */
    public @interface M32 {

        String M32_POST_GET_EKIPMAN_SAYIM_DURUMLARI = "Post_M32_GetEkipmanSayimDurumlari";
        String M32_POST_GET_EKIPMAN_SAYIM_NEDENLERI = "Post_M32_GetEkipmanSayimNedenleri";
        String M32_POST_GET_PROJE_EKIPMAN_SAYIMLARI = "Post_M32_GetProjeEkipmanSayimlari";
        String M32_POST_SET_EKIPMAN_SAYIMLARI = "Post_M32_SetEkipmanSayimlari";
        String M32_POST_GET_EKIPMAN_SAYIMLARI = "Post_M32_GetEkipmanSayimlari";
        String M32_POST_SET_EKIPMAN_SAYIM_DETAYLARI = "Post_M32_SetEkipmanSayimDetaylari";
        String M32_POST_GET_EKIPMAN_SAYIM_DETAYLARI = "Post_M32_GetEkipmanSayimDetaylari";
        String M32_POST_SET_EKIPMAN_SAYIM_DETAY_DASYALARI = "Post_M32_SetEkipmanSayimDetayDosyalari";
        String M32_POST_SET_YENI_EKIPMAN_SAYIMI = "Post_M32_SetYeniEkipmanSayimi";
    }

    /**
     * Holds the two names for this group, both Post_ values.
     */
    public @interface M128 {

        String M128_POST_GET_MALZEME = "Post_M128_GetMalzeme";
        String M128_POST_GET_MALZEME_DOSYALARI = "Post_M128_GetMalzemeDosyalari";
    }

    /**
     * The two Get_ names come first, followed by the two Post_ names.
     */
    public @interface M256 {
        String M256_GET_GET_TATILLER = "Get_M256_GetTatiller";
        String M256_GET_GET_GUNLUK_PUANTAJ_DURUMLARI = "Get_M256_GetGunlukPuantajDurumlari";
        String M256_POST_GET_PROJE_PUANTAJLARI = "Post_M256_GetProjePuantajlari";
        String M256_POST_SET_PROJE_PUANTAJLARI = "Post_M256_SetProjePuantajlari";
    }
}
