/*
 * Sends named requests to one remote service and hands each outcome to a caller-supplied
 * DataClientResult. Every public endpoint method adds a fixed endpoint name to urlBase, uses that
 * same name as the query tag, and passes both to one of two private helpers, which send with
 * method type 0 (GET) or 1 (POST). Both helpers check NetworkChangeReceiver.isConnected before
 * doing anything else. When it is false, the callback gets an error string and no request object
 * is built. When it is true, a SenkronRemoteServiceManager is built with listeners that forward to
 * the callback, and it is executed. The public methods return nothing, so callers see results only
 * through the callback.
 */
package android.senkron.DataLayer;

import android.senkron.Utils.NetworkChangeReceiver;
import android.senkron.app.Config;

import java.sql.SQLException;
import java.util.Map;

public class APIClient {
    /**
     * Built once, when the class is initialised, from Config as serverurl + ":" + serviceport +
     * ServisTag. Later changes to those Config values do not reach this string. Each endpoint name
     * is added right after ServisTag with no separator, so any slash before the name must already
     * be part of ServisTag.
     */
    private static final String urlBase = Config.serverurl + ":" + Config.serviceport + Config.ServisTag;
    /**
     * Created lazily by getInstance and never reset. It holds no per-request state, so every
     * caller shares one stateless dispatcher.
     */
    private static APIClient mInstance;

    /**
     * Combines the success and error listener contracts, so one object can take either outcome of
     * a call. onResponse may throw SQLException. The forwarding listeners in the helpers declare
     * the same exception and do not catch it, so it passes up to whatever invokes the success
     * listener.
     */
    public interface DataClientResult extends RemoteServiceListener.SuccessListener, RemoteServiceListener.ErrorListener {
        @Override
        void onErrorResponse(String error);

        @Override
        void onResponse(WcfQeryTag qTag) throws SQLException;
    }


    /**
     * Private, so the only way to get an instance is through getInstance.
     */
    private APIClient() {

    }

    /**
     * Because the method is static synchronized, it already holds the APIClient.class lock. The
     * null check and the creation therefore run under one lock, and at most one instance is ever
     * made.
     */
    public static synchronized APIClient getInstance() {
        if (mInstance == null) {
            // This re-enters the same APIClient.class monitor that the synchronized method already
            // holds. It adds no extra exclusion.
            synchronized (APIClient.class) {
                mInstance = new APIClient();
            }
        }
        return mInstance;
    }

    // Method type 0 = GET
    private void APIClientGet(final DataClientResult callback, Map<String, String> params, String callUrl, String qTag) {
        // Reads a static connectivity flag kept by NetworkChangeReceiver. The result depends on
        // that flag being current when the call is made, not on a live network probe.
        if (NetworkChangeReceiver.isConnected) {
            // The first argument, 0, selects the request method. The listeners are new anonymous
            // wrappers for each call, so no listener state is shared between requests. The last
            // argument wraps the tag string in a new WcfQeryTag, which lets the response name the
            // endpoint it answers.
            SenkronRemoteServiceManager senkronGetRemoteServiceManager = new SenkronRemoteServiceManager(0, callUrl,
                    new RemoteServiceListener.SuccessListener() {
                        @Override
                        public void onResponse(WcfQeryTag qTag) throws SQLException {
                                // Passes the WcfQeryTag straight on to the caller. Callers that
                                // share one callback among several endpoints can tell the replies
                                // apart by its tag.
                                callback.onResponse(qTag);
                        }
                    },
                    new RemoteServiceListener.ErrorListener() {
                        @Override
                        public void onErrorResponse(String error) {
                            // Error strings from the manager reach the caller unchanged, in the
                            // same channel as the offline message below.
                            callback.onErrorResponse(error);
                        }
                    },
                    params, new WcfQeryTag(qTag)
            );
            // The request starts here. The helper returns right after, and any result arrives
            // later through the two wrappers above.
            senkronGetRemoteServiceManager.execute();
        } else {
            // When offline, onErrorResponse is called at once, on the calling thread, before this
            // method returns. Callers must be ready for the error callback to run during their own
            // call.
            callback.onErrorResponse("Internet Yok");
        }
    }

    // Method type 1 = POST
    private void APIClientPost(final DataClientResult callback, Map<String, String> params, String callUrl, String qTag) {
        // Same flow as the GET helper except for method type 1. Any change to the connectivity
        // check, the listener wiring or the offline message must be made in both helpers to keep
        // them alike.
        if (NetworkChangeReceiver.isConnected) {
            SenkronRemoteServiceManager senkronPostRemoteServiceManager = new SenkronRemoteServiceManager(1, callUrl,
                    new RemoteServiceListener.SuccessListener() {
                        @Override
                        public void onResponse(WcfQeryTag qTag) throws SQLException {
                            callback.onResponse(qTag);
                        }
                    },
                    new RemoteServiceListener.ErrorListener() {
                        @Override
                        public void onErrorResponse(String error) {
                            callback.onErrorResponse(error);
                        }
                    },
                    params, new WcfQeryTag(qTag)
            );
            // Starts the POST request. The params map goes to the manager unchanged, and this
            // class never reads or copies it.
            senkronPostRemoteServiceManager.execute();
        } else {
            // The offline reply is the same fixed string as for GET, so callers cannot tell a GET
            // from a POST by this error.
            callback.onErrorResponse("Internet Yok");
        }
    }

    // Version
    public void GetGuncelVersiyon(DataClientResult callback, Map<String, String> params) {
        // Every endpoint method follows this pattern. The URL is urlBase plus the endpoint name,
        // and the tag is that same name. For example, this call goes to urlBase +
        // "GetGuncelVersiyon" and comes back tagged "GetGuncelVersiyon".
        String callurl = urlBase + "GetGuncelVersiyon";
        String qTag = "GetGuncelVersiyon";
        // Sent with GET. params is passed through and may hold whatever the manager needs for this
        // endpoint.
        APIClientGet(callback, params, callurl, qTag);
    }


    // Giris Login
    public void PostLogin(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "PostLogin";
        String qTag = "PostLogin";
        // Sent with POST. Its reply tag is "PostLogin", which is the same as the method name here,
        // unlike several later endpoints.
        APIClientPost(callback, params, callurl, qTag);
    }

    // Giris Kullanici
    public void PostSetKullanici(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "PostSetKullanici";
        String qTag = "PostSetKullanici";
        APIClientPost(callback, params, callurl, qTag);
    }


    // Giris Hata
    public void PostCihazdaOlusanHatalariKaydet(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "PostCihazdaOlusanHatalariKaydet";
        String qTag = "PostCihazdaOlusanHatalariKaydet";
        // Error reports are also sent through the connectivity check. When offline, this call
        // itself fails at once with the offline message.
        APIClientPost(callback, params, callurl, qTag);
    }


    // DOSYA METODLARI ============================
    //DOSYA  KAYDETME
    public void PostDosyaKaydet(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "PostDosyaKaydet";
        String qTag = "PostDosyaKaydet";
        // Endpoints with the same callback object can be told apart only by comparing qTag against
        // these exact name strings.
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_GetDosya(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_GetDosya";
        String qTag = "Post_GetDosya";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_GetDosyalar(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_GetDosyalar";
        String qTag = "Post_GetDosyalar";
        APIClientPost(callback, params, callurl, qTag);
    }//=================================DOSYA


    // Login Olmamis Cihaz Kimligi Al
    public void Get_GetCihazKimligi(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Get_GetCihazKimligi";
        String qTag = "Get_GetCihazKimligi";
        // Sent with GET, so the parameters follow whatever convention the manager uses for type 0.
        APIClientGet(callback, params, callurl, qTag);
    }

    // Login Olmamis Cihazda Bildirimler Alabilmek icin Kaydet
    public void GetCihazFCMTokenKaydet(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "GetCihazFCMTokenKaydet";
        String qTag = "GetCihazFCMTokenKaydet";
        // Despite the registration name, this goes through the GET helper with method type 0.
        APIClientGet(callback, params, callurl, qTag);
    }

    public void Post_SetToken(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_SetToken";
        String qTag = "Post_SetToken";
        // Sent with POST to urlBase + "Post_SetToken".
        APIClientPost(callback, params, callurl, qTag);
    }


    public void Post_SetProjeler(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_SetProjeler";
        String qTag = "Post_SetProjeler";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_GetProjeListesi(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_GetProjeListesi";
        String qTag = "Post_GetProjeListesi";
        APIClientPost(callback, params, callurl, qTag);
    }



    public void Post_GetProjeEtiketListesi(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_GetProjeEtiketListesi";
        String qTag = "Post_GetProjeEtiketListesi";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_G_GetTesisler(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_G_GetTesisler";
        String qTag = "Post_G_GetTesisler";
        // The tag is "Post_G_GetTesisler". Code that dispatches on tags must use this exact
        // string.
        APIClientPost(callback, params, callurl, qTag);
    }


    //GET PISI METODLARI ============================
    public void GET_M2_Malzemeleri(DataClientResult callback, Map<String, String> params) {
        // The URL and tag begin with "Get_" while the method name begins with "GET_". Tag
        // comparisons must use the string shown here, not the method name.
        String callurl = urlBase + "Get_M2_Malzemeleri";
        String qTag = "Get_M2_Malzemeleri";
        APIClientGet(callback, params, callurl, qTag);
    }

    public void GET_M2_HasereTurleri(DataClientResult callback, Map<String, String> params) {
        // The endpoint string "Get_M2_Hasere_Turleri" has an underscore inside what the method
        // name writes as HasereTurleri. Responses carry this string as their tag.
        String callurl = urlBase + "Get_M2_Hasere_Turleri";
        String qTag = "Get_M2_Hasere_Turleri";
        APIClientGet(callback, params, callurl, qTag);
    }

    public void GET_M2_Sorumlusunun_Servisleri(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Get_M2_Sorumlusunun_Servisleri";
        String qTag = "Get_M2_Sorumlusunun_Servisleri";
        APIClientGet(callback, params, callurl, qTag);
    }

    public void GET_M2_ServisSorumlusunun_Servisleri_Yeni(DataClientResult callback, Map<String, String> params) {
        // This call goes through the POST helper, so it is sent with method type 1 even though the
        // name starts with GET. Its endpoint string is spelled differently from the method name.
        String callurl = urlBase + "GET_M2_ServisSorumlsununServisleri_Yeni";
        String qTag = "GET_M2_ServisSorumlsununServisleri_Yeni";
        APIClientPost(callback, params, callurl, qTag);
    }


    public void GET_M2_Ekipman_Durumlari(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Get_M2_Ekipman_Durumlari";
        String qTag = "Get_M2_Ekipman_Durumlari";
        // Sent with GET, to urlBase + "Get_M2_Ekipman_Durumlari".
        APIClientGet(callback, params, callurl, qTag);
    }


    public void POST_M2_Sozlesme_Hizmetleri(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M2_Sozlesme_Hizmetleri";
        String qTag = "Post_M2_Sozlesme_Hizmetleri";
        APIClientPost(callback, params, callurl, qTag);
    }


    public void POST_M2_Sozlesme_Hizmet_Ekimanlari(DataClientResult callback, Map<String, String> params) {
        // The endpoint and tag are "Post_M2_Sozlesme_Hizmet_Ekipmanlari". This is the string to
        // match in responses; the method name is spelled differently.
        String callurl = urlBase + "Post_M2_Sozlesme_Hizmet_Ekipmanlari";
        String qTag = "Post_M2_Sozlesme_Hizmet_Ekipmanlari";
        APIClientPost(callback, params, callurl, qTag);
    }


    public void GET_M2_Uygunsuzluk_Kategorileri(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Get_M2_Uygunsuzluk_Kategorileri";
        String qTag = "Get_M2_Uygunsuzluk_Kategorileri";
        // Sent with POST through APIClientPost, even though the method and endpoint names begin
        // with Get.
        APIClientPost(callback, params, callurl, qTag);
    }


    public void POST_M2_Sozlesme_Hizmet_Uygunsuzluklari(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M2_Sozlesme_Hizmet_Uygunsuzluklari";
        String qTag = "Post_M2_Sozlesme_Hizmet_Uygunsuzluklari";
        APIClientPost(callback, params, callurl, qTag);
    }


    public void POST_M2_Servis_Plan_Personeleri(DataClientResult callback, Map<String, String> params) {
        // The endpoint string is "Post_M2_Servis_Plan_Personelleri", which does not match the
        // method name letter for letter.
        String callurl = urlBase + "Post_M2_Servis_Plan_Personelleri";
        String qTag = "Post_M2_Servis_Plan_Personelleri";
        APIClientPost(callback, params, callurl, qTag);
    }


    public void POST_M2_Iptal_EdilenServileri(DataClientResult callback, Map<String, String> params) {
        // The URL and tag use "Post_M2_Iptal_Edilen_Serviler", not the method name's form.
        String callurl = urlBase + "Post_M2_Iptal_Edilen_Serviler";
        String qTag = "Post_M2_Iptal_Edilen_Serviler";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void POST_M2_Veri_Yolla(DataClientResult callback, Map<String, String> params) {
        // The method name differs from its endpoint. This call posts to urlBase +
        // "Post_M2_Rapor_Kaydet", and the reply is tagged "Post_M2_Rapor_Kaydet".
        String callurl = urlBase + "Post_M2_Rapor_Kaydet";
        String qTag = "Post_M2_Rapor_Kaydet";
        APIClientPost(callback, params, callurl, qTag);
    }
    //GET PISI  ===================================

    public void Post_M4_GetOlayTurleri(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M4_GetOlayTurleri";
        String qTag = "Post_M4_GetOlayTurleri";
        // From here on, the M4, M16, M32, M128 and M256 methods use their own method name as both
        // the endpoint and the tag. The HTTP method, though, is picked by the helper each one
        // calls.
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M4_GetBolumler(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M4_GetBolumler";
        String qTag = "Post_M4_GetBolumler";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M4_SetOlaylar(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M4_SetOlaylar";
        String qTag = "Post_M4_SetOlaylar";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M4_SetOlayDosyalari(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M4_SetOlayDosyalari";
        String qTag = "Post_M4_SetOlayDosyalari";
        APIClientPost(callback, params, callurl, qTag);
    }

    //GÖREV WCF ===================================
    public void Get_M16_GetGorevSayisi(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Get_M16_GetGorevSayisi";
        String qTag = "Get_M16_GetGorevSayisi";
        // This is the only M16 call that goes through the GET helper. The other M16 calls use
        // POST.
        APIClientGet(callback, params, callurl, qTag);
    }

    public void Post_M16_GetGorevListesi(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M16_GetGorevListesi";
        String qTag = "Post_M16_GetGorevListesi";
        // Sent with POST, to urlBase + "Post_M16_GetGorevListesi".
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M16_GetGorevTuruListesi(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M16_GetGorevTuruListesi";
        String qTag = "Post_M16_GetGorevTuruListesi";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M16_GetBolumListesi(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M16_GetBolumListesi";
        String qTag = "Post_M16_GetBolumListesi";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M16_GetNesneGrubuListesi(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M16_GetNesneGrubuListesi";
        String qTag = "Post_M16_GetNesneGrubuListesi";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M16_SetGorev(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M16_SetGorev";
        String qTag = "Post_M16_SetGorev";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M16_SetGorevAdimlari(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M16_SetGorevAdimlari";
        String qTag = "Post_M16_SetGorevAdimlari";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M16_SetGorevAdimNesneGruplari(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M16_SetGorevAdimNesneGruplari";
        String qTag = "Post_M16_SetGorevAdimNesneGruplari";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M16_GetGorevDetay(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M16_GetGorevDetay";
        String qTag = "Post_M16_GetGorevDetay";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M16_SetGorevDetay(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M16_SetGorevDetay";
        String qTag = "Post_M16_SetGorevDetay";
        // Sent with POST, like the other M16 set calls.
        APIClientPost(callback, params, callurl, qTag);
    }
    //GÖREV WCF ===================================

    public void Post_M32_GetEkipmanSayimlari(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M32_GetEkipmanSayimlari";
        String qTag = "Post_M32_GetEkipmanSayimlari";
        // Every M32 method below calls APIClientPost, so each is sent with method type 1.
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M32_SetEkipmanSayimlari(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M32_SetEkipmanSayimlari";
        String qTag = "Post_M32_SetEkipmanSayimlari";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M32_SetYeniEkipmanSayimi(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M32_SetYeniEkipmanSayimi";
        String qTag = "Post_M32_SetYeniEkipmanSayimi";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M32_GetProjeEkipmanSayimlari(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M32_GetProjeEkipmanSayimlari";
        String qTag = "Post_M32_GetProjeEkipmanSayimlari";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M32_GetEkipmanSayimDetaylari(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M32_GetEkipmanSayimDetaylari";
        String qTag = "Post_M32_GetEkipmanSayimDetaylari";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M32_SetEkipmanSayimDetaylari(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M32_SetEkipmanSayimDetaylari";
        String qTag = "Post_M32_SetEkipmanSayimDetaylari";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M32_SetEkipmanSayimDetayDosyalari(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M32_SetEkipmanSayimDetayDosyalari";
        String qTag = "Post_M32_SetEkipmanSayimDetayDosyalari";
        // Sent with POST. It goes through the same connectivity check as every other call, so when
        // offline it fails at once without building a request.
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M32_GetEkipmanSayimDurumlari(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M32_GetEkipmanSayimDurumlari";
        String qTag = "Post_M32_GetEkipmanSayimDurumlari";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M32_GetEkipmanSayimNedenleri(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M32_GetEkipmanSayimNedenleri";
        String qTag = "Post_M32_GetEkipmanSayimNedenleri";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M128_GetMalzeme(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M128_GetMalzeme";
        String qTag = "Post_M128_GetMalzeme";
        // Sent with POST. Its reply is tagged "Post_M128_GetMalzeme".
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M128_GetMalzemeDosyalari(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M128_GetMalzemeDosyalari";
        String qTag = "Post_M128_GetMalzemeDosyalari";
        APIClientPost(callback, params, callurl, qTag);
    }


    public void Post_M256_GetProjePuantajlari(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M256_GetProjePuantajlari";
        String qTag = "Post_M256_GetProjePuantajlari";
        // Sent with POST to urlBase + "Post_M256_GetProjePuantajlari".
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Post_M256_SetProjePuantajlari(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Post_M256_SetProjePuantajlari";
        String qTag = "Post_M256_SetProjePuantajlari";
        APIClientPost(callback, params, callurl, qTag);
    }

    public void Get_M256_GetTatiller(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Get_M256_GetTatiller";
        String qTag = "Get_M256_GetTatiller";
        // The Get prefix matches the endpoint string, but the call goes through APIClientPost and
        // is sent with method type 1.
        APIClientPost(callback, params, callurl, qTag);
    }


    public void Get_M256_GetGunlukPuantajDurumlari(DataClientResult callback, Map<String, String> params) {
        String callurl = urlBase + "Get_M256_GetGunlukPuantajDurumlari";
        String qTag = "Get_M256_GetGunlukPuantajDurumlari";
        // This also uses APIClientPost, so it is sent as a POST to urlBase +
        // "Get_M256_GetGunlukPuantajDurumlari" and tagged with that same string.
        APIClientPost(callback, params, callurl, qTag);
    }


}
