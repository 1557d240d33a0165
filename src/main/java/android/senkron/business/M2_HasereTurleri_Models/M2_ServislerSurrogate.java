package android.senkron.business.M2_HasereTurleri_Models;

import android.senkron.business.BaseObject;
import android.senkron.business.G_KullaniciSurrogate;

import java.util.ArrayList;
import java.util.List;

/**
 * This object is not mapped to a table. It only groups the plans and nonconformity categories
 * handled in one operation (IslemGUID, IslemTarihi, kullanici).
 */
public class M2_ServislerSurrogate extends BaseObject {
    private String IslemGUID;
    private String IslemTarihi;
    private G_KullaniciSurrogate kullanici;

    private int HareketTuru;


    private List<M2_ServisSorumlusununServisiSurrogate> servisPlanlari;
    private List<M2_UygunsuzlukKategorileriSurrogate>uygunsuzlukKategorileri;
    public String getIslemGUID() {
        return IslemGUID;
    }

    public void setIslemGUID(String islemGUID) {
        this.IslemGUID = islemGUID;
    }

    public String getIslemTarihi() {
        return IslemTarihi;
    }

    public void setIslemTarihi(String islemTarihi) {
        this.IslemTarihi = islemTarihi;
    }


    public G_KullaniciSurrogate getKullanici() {
        return kullanici;
    }

    public void setKullanici(G_KullaniciSurrogate kullanici) {
        this.kullanici = kullanici;
    }


    public int getHareketTuru() {
        return HareketTuru;
    }

    public void setHareketTuru(int hareketTuru) {
        this.HareketTuru = hareketTuru;
    }


    /**
     * Lazily creates an empty list so callers can add to the result without a null check.
     * setServisPlanlari(null) resets it to that lazy state.
     */
    public List<M2_ServisSorumlusununServisiSurrogate> getServisPlanlari() {

        if (servisPlanlari == null)
            servisPlanlari = new ArrayList<M2_ServisSorumlusununServisiSurrogate>();
        return servisPlanlari;
    }

    public void setServisPlanlari(List<M2_ServisSorumlusununServisiSurrogate> servisPlanlari) {
        this.servisPlanlari = servisPlanlari;
    }


    private String UygulamaVersiyonu;

    private String ResultMesaj;

    public String getUygulamaVersiyonu() {
        return UygulamaVersiyonu;
    }

    public void setUygulamaVersiyonu(String uygulamaVersiyonu) {
        this.UygulamaVersiyonu = uygulamaVersiyonu;
    }

    public String getResultMesaj() {
        return ResultMesaj;
    }

    public void setResultMesaj(String resultMesaj) {
        ResultMesaj = resultMesaj;
    }

    /**
     * This overload ignores its argument and leaves the field unchanged. To fill the list, use
     * addUygunsuzlukKategorileri.
     */
    public void setUygunsuzlukKategorileri(List<M2_UygunsuzlukKategorileriSurrogate> UygunsuzlukKategorileri)
    {
    }

    /**
     * Ensures the list exists; an existing list is kept as it is.
     */
    public void setUygunsuzlukKategorileri()
    {
        if(uygunsuzlukKategorileri==null)
        {
            uygunsuzlukKategorileri = new ArrayList<M2_UygunsuzlukKategorileriSurrogate>();
        }
    }

    public List<M2_UygunsuzlukKategorileriSurrogate> getUygunsuzlukKategorileri()
    {
        setUygunsuzlukKategorileri();
        return uygunsuzlukKategorileri;
    }
    /**
     * Adds a category only if none with the same LocalID is already present, so the list holds at
     * most one entry per LocalID. The lookup is a linear scan of the list.
     */
    public void addUygunsuzlukKategorileri(M2_UygunsuzlukKategorileriSurrogate M2_Kategori)
    {
        setUygunsuzlukKategorileri();
        boolean add = true;
        for (M2_UygunsuzlukKategorileriSurrogate kat:uygunsuzlukKategorileri) {
            // The == comparison assumes getLocalID returns a primitive type.
            if(M2_Kategori.getLocalID()==kat.getLocalID()){
                add = false;
            }
        }
        if(add)
            uygunsuzlukKategorileri.add(M2_Kategori);
    }

    /**
     * Duplicates inside the given list are also dropped, because each item is checked against the
     * list as it grows. For LocalIDs 1, 2 and 1, only two entries are added. A null argument
     * throws.
     */
    public void addUygunsuzlukKategorileri(List<M2_UygunsuzlukKategorileriSurrogate> UygunsuzlukKategorileri)
    {
        for (M2_UygunsuzlukKategorileriSurrogate kat:UygunsuzlukKategorileri) {
            addUygunsuzlukKategorileri(kat);
        }


    }
    /**
     * Replaces the list with a new empty one instead of clearing it in place, so a list obtained
     * earlier from getUygunsuzlukKategorileri keeps its old items.
     */
    public void ClearUygunsuzlukKategorileri()
    {
        uygunsuzlukKategorileri = new ArrayList<M2_UygunsuzlukKategorileriSurrogate>();
    }
}
