/*
 * Holds a user's account data together with two in-memory lists: device records and device error
 * messages. The class has no ORMLite annotations, so it stores nothing itself. Both list getters
 * create an empty list on demand, so they never return null. setCihazlar() pushes the shared
 * Project.Cihaz into this object's device list, and setCihazlarProject copies the first listed
 * device back into Project.Cihaz.
 */
package android.senkron.business;

import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Project;

import java.util.ArrayList;
import java.util.List;

public class G_KullaniciSurrogate extends BaseObject
{
    private int kullaniciId;
    private int personelId;
    private String kullaniciAdi;
    private String adi;
    private String soyadi;
    private String adiSoyadi;
    private String sifre;
    private String pinKodu;
    private int mobilUygulamaYetkisi;
    private int TesisID;
    private int DepoAdresID;
    private boolean MobilUyarilariKapatabilir;
    private String SifreDegisimTarihiText;
    private boolean ActiveDirectory;
    private boolean Sended;
    /**
     * Both lists start as null. The getters and add methods create them on first use.
     */
    private List<G_CihazKontrolSurrogate> Cihazlar;
    private List<G_CihazHataMesajiSurrogate> HataMesajlari;

    public int getKullaniciId(){return kullaniciId;}
    public void setKullaniciId(int _kullaniciId){kullaniciId=_kullaniciId;}

    public int getPersonelId(){return personelId;}
    public void setPersonelId(int _personelId){personelId = _personelId;}

    public String getKullaniciAdi(){return kullaniciAdi;}
    public void setKullaniciAdi(String _kullaniciAdi){kullaniciAdi=_kullaniciAdi;}

    public String getAdi(){return adi;}
    public void setAdi(String _adi){adi=_adi;}

    public String getSoyadi(){return soyadi;}
    public void setSoyadi(String _soyadi){soyadi=_soyadi;}

    public String getAdiSoyadi(){return adiSoyadi;}
    public void setAdiSoyadi(String _adiSoyadi){adiSoyadi = _adiSoyadi;}

    public String getSifre(){return sifre;}
    public void setSifre(String _sifre){sifre=_sifre;}

    public String getPinKodu(){return pinKodu;}
    public void setPinKodu(String _pinKodu){pinKodu=_pinKodu;}

    public int getMobilUygulamaYetkisi(){return mobilUygulamaYetkisi;}
    public void setMobilUygulamaYetkisi(int _mobilUygulamaYetkisi){mobilUygulamaYetkisi=_mobilUygulamaYetkisi;}

    public int getTesisID(){return TesisID;}
    public void setTesisID(int _TesisID){TesisID=_TesisID;}

    public int getDepoAdresID(){return DepoAdresID;}
    public void setDepoAdresID(int _DepoAdresID){DepoAdresID=_DepoAdresID;}

    public boolean isMobilUyarilariKapatabilir(){return MobilUyarilariKapatabilir;}
    public void setMobilUyarilariKapatabilir(boolean _MobilUyarilariKapatabilir){MobilUyarilariKapatabilir=_MobilUyarilariKapatabilir;}

    public String getSifreDegisimTarihiText(){return SifreDegisimTarihiText;}
    public void setSifreDegisimTarihiText(String _SifreDegisimTarihiText){SifreDegisimTarihiText=_SifreDegisimTarihiText;}

    public boolean isActiveDirectory(){return ActiveDirectory;}
    public void setActiveDirectory(boolean _ActiveDirectory){ActiveDirectory=_ActiveDirectory;}

    public boolean isSended(){return Sended;}
    public void setSended(boolean _Sended){Sended=_Sended;}

    //***********************CihazLicence *************************

    public void setCihazlar()
    {
        // Appends Project.Cihaz itself, not a copy, or a new empty device when it is null. It then
        // overwrites CihazSaatiText on every device in the list with the current date and time.
        // Calling this twice appends the same device twice.
        if (Cihazlar == null) Cihazlar = new ArrayList<G_CihazKontrolSurrogate>();
        G_CihazKontrolSurrogate kayit;
        if (Project.Cihaz!=null)
            kayit=Project.Cihaz;
        else
            kayit=new G_CihazKontrolSurrogate();

        Cihazlar.add(kayit);

        for (G_CihazKontrolSurrogate kayit1 : Cihazlar) {
            kayit1.setCihazSaatiText(new BaseDate().getGunAyYilSaatDakikaSaniye());
        }
    }

    public void setCihazlar(List<G_CihazKontrolSurrogate> _Cihazlar)
    {
        // Accepts null. The next getCihazlar or add call then starts a new empty list.
        Cihazlar = _Cihazlar;
    }

    public List<G_CihazKontrolSurrogate> getCihazlar()
    {
        if (Cihazlar == null) Cihazlar = new ArrayList<G_CihazKontrolSurrogate>();
        return Cihazlar;
    }

    public void addCihazlar(G_CihazKontrolSurrogate Cihaz)
    {
        if (Cihazlar == null) Cihazlar = new ArrayList<G_CihazKontrolSurrogate>();
        Cihazlar.add(Cihaz);
    }

    public void addCihazlar(List<G_CihazKontrolSurrogate> _Cihazlar)
    {
        if (Cihazlar == null) Cihazlar = new ArrayList<G_CihazKontrolSurrogate>();
        // Skips any incoming device whose getCihazID equals, by ==, one already in the list,
        // including devices added earlier in the same call. For example, existing IDs {1} and
        // incoming {1, 2, 2} add a single device with ID 2. _Cihazlar must not be null.
        for (G_CihazKontrolSurrogate Cihaz : _Cihazlar) {
            boolean add = true;
            for (G_CihazKontrolSurrogate cctemp : Cihazlar) {
                if (Cihaz.getCihazID() == cctemp.getCihazID())
                    add = false;
            }

            if (add)
                Cihazlar.add(Cihaz);
        }
    }

    public void ClearCihazlar()
    {
        Cihazlar = new ArrayList<G_CihazKontrolSurrogate>();
    }

    public void setCihazlarProject()
    {
        // Copies only the first device into Project.Cihaz. A null or empty list leaves
        // Project.Cihaz unchanged.
        if (Cihazlar!= null) {
            for (G_CihazKontrolSurrogate CihazKontrolRII : Cihazlar) {
                Project.Cihaz = CihazKontrolRII;
                break;
            }
        }
    }


    //*****************Hata Mesajlari **********************************

    public void setHataMesajlari()
    {
        // This no-argument overload only creates an empty list when none exists. The adders and
        // the getter call it before they touch the list.
        if (HataMesajlari == null) HataMesajlari = new ArrayList<G_CihazHataMesajiSurrogate>();
    }

    public void setHataMesajlari(List<G_CihazHataMesajiSurrogate> _HataMesajlari)
    {
        HataMesajlari = _HataMesajlari;
    }

    public void addNewHataMesajlari(SenkronBaseActivity AnaContext)
    {
        // Replaces the whole list with one message filled in by
        // Functions.SetErrorMessageDefaultValues and drops any earlier messages.
        // addHataMesajlari(SenkronBaseActivity) appends such a message instead.
        HataMesajlari = new ArrayList<G_CihazHataMesajiSurrogate>();
        G_CihazHataMesajiSurrogate HataMesaji = new G_CihazHataMesajiSurrogate();
        Functions.SetErrorMessageDefaultValues(HataMesaji, AnaContext);
        HataMesajlari.add(HataMesaji);
    }

    public void addHataMesajlari(SenkronBaseActivity AnaContext)
    {
        setHataMesajlari();
        G_CihazHataMesajiSurrogate HataMesaji = new G_CihazHataMesajiSurrogate();
        Functions.SetErrorMessageDefaultValues(HataMesaji, AnaContext);
        HataMesajlari.add(HataMesaji);
    }

    public void addHataMesajlari(G_CihazHataMesajiSurrogate HataMesaji)
    {
        setHataMesajlari();
        HataMesajlari.add(HataMesaji);
    }

    public void addHataMesajlari(List<G_CihazHataMesajiSurrogate> _HataMesajlari)
    {
        setHataMesajlari();
        // Appends every message without checking for duplicates, unlike addCihazlar. The argument
        // must not be null, since the loop iterates it.
        for (G_CihazHataMesajiSurrogate HataMesaji : _HataMesajlari)
        {
            HataMesajlari.add(HataMesaji);
        }
    }

    public List<G_CihazHataMesajiSurrogate> getHataMesajlari()
    {
        setHataMesajlari();
        return HataMesajlari;
    }

    public void ClearHataMesajlari()
    {
        // Assigns a new list instead of clearing the old one. A list obtained earlier from
        // getHataMesajlari keeps its entries.
        HataMesajlari = new ArrayList<G_CihazHataMesajiSurrogate>();
    }
}
