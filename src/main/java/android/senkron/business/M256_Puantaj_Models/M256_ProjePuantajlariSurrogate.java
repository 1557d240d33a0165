/*
 * Maps one row of the local M256ProjePuantajlari table through ORMLite and carries its own
 * data-access methods, each of which gets the DAO from the passed activity through getdmObject.
 * Reads go through create (by LocalID), createForID (by ProjePuantajID), the two getList overloads
 * and getServerList (rows whose Sended flag is false). Writes go through Save, Delete and
 * clearTable. Every access method catches any exception and hands it to Functions.HataEkle with a
 * class-and-method tag. It then returns a fallback instead of throwing: a blank object, an empty
 * list, 0 or false. The query strings name columns by their Java field names, which ORMLite uses
 * as column names by default, so renaming a field also means changing the string that names it.
 */
package android.senkron.business.M256_Puantaj_Models;

import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.business.BaseObject;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "M256ProjePuantajlari")
public class M256_ProjePuantajlariSurrogate extends BaseObject {

    //region Fields

    @DatabaseField(generatedId = true)
    private int LocalID;
    /**
     * Matched by createForID through MasterIDFieldName. LocalID, by contrast, is generated by
     * ORMLite on insert and is the primary key that update and delete use; nothing in this class
     * assigns this value, so the caller must set it before saving.
     */
    @DatabaseField
    private int ProjePuantajID;
    @DatabaseField
    private int KurumID;
    @DatabaseField
    private int ProjeID;
    @DatabaseField
    private String ProjeKodu;
    @DatabaseField
    private String ProjeAdi;
    @DatabaseField
    private String NFCEtiketNo;
    @DatabaseField
    private boolean PuantajFM1;
    @DatabaseField
    private String PuantajFM1Adi;
    @DatabaseField
    private double PuantajFM1Orani;
    @DatabaseField
    private int Yil;
    @DatabaseField
    private int Ay;
    @DatabaseField
    private String TamamlanmaYuzdesi;
    @DatabaseField
    private int KisiSayisi;
    @DatabaseField
    private int ProjePuantajDurumID;
    @DatabaseField
    private String ProjePuantajDurumu;
    @DatabaseField
    private int PuantajGecikmeliGirisYetkisi;
    @DatabaseField
    private int PuantajGecikmeliGirisGunSayisi;
    @DatabaseField
    private String PuantajGecikmeliGirisDurumu;
    @DatabaseField
    private String KapanisTarihiText;
    @DatabaseField
    private boolean PuantajCizelgesiGecikmeliDoldurulabilir;
    @DatabaseField
    private int PuantajGunu;
    @DatabaseField
    private boolean FazlaMesaiDetayliGirilsin;
    @DatabaseField
    private double FTGunlukSaat;
    @DatabaseField
    private boolean BYYillikIzinTalebiZorunlu;
    @DatabaseField
    private boolean MYYillikIzinTalebiZorunlu;
    @DatabaseField
    private boolean PuantajCizelgesindePDKSDegerleriBaskin;
    @DatabaseField
    private boolean PuantajdaOryantasyonKullan;
    @DatabaseField
    private boolean PuantajCizelgesiPersonelEkle;
    @DatabaseField
    private int PuantajOtomatikGecikmeliGirisKontrolGunu;
    @DatabaseField
    private boolean PuantajdaGeciciPersoneliKaydet;
    @DatabaseField
    private boolean OperasyonMusteriBilgileriniGirsin;
    @DatabaseField
    private boolean PuantajResmiTatillerdeArifeGunuDahilDegil;
    @DatabaseField
    private boolean PuantajFazlaMesai18YasKontroluAktif;

    /**
     * Filter flag for getServerList, which returns only rows where it is false. Save writes
     * whatever value the caller set and never changes it itself.
     */
    @DatabaseField
    private boolean Sended;
    /**
     * Not annotated, so ORMLite does not persist it. It only supplies the column name createForID
     * filters on, so it must stay equal to the persisted field's name.
     */
    private String MasterIDFieldName = "ProjePuantajID";

    //endregion

    //region Properties

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getProjePuantajID() {
        return ProjePuantajID;
    }

    public void setProjePuantajID(int projePuantajID) {
        this.ProjePuantajID = projePuantajID;
    }

    public int getKurumID() {
        return KurumID;
    }

    public void setKurumID(int kurumID) {
        this.KurumID = kurumID;
    }

    public int getProjeID() {
        return ProjeID;
    }

    public void setProjeID(int projeID) {
        this.ProjeID = projeID;
    }

    public String getProjeKodu() {
        return ProjeKodu;
    }

    public void setProjeKodu(String projeKodu) {
        this.ProjeKodu = projeKodu;
    }

    public String getProjeAdi() {
        return ProjeAdi;
    }

    public void setProjeAdi(String projeAdi) {
        this.ProjeAdi = projeAdi;
    }

    public String getNFCEtiketNo() {
        return NFCEtiketNo;
    }

    public void setNFCEtiketNo(String NFCEtiketNo) {
        this.NFCEtiketNo = NFCEtiketNo;
    }

    public boolean isPuantajFM1() {
        return PuantajFM1;
    }

    public void setPuantajFM1(boolean puantajFM1) {
        this.PuantajFM1 = puantajFM1;
    }

    public String getPuantajFM1Adi() {
        return PuantajFM1Adi;
    }

    public void setPuantajFM1Adi(String puantajFM1Adi) {
        this.PuantajFM1Adi = puantajFM1Adi;
    }

    public double getPuantajFM1Orani() {
        return PuantajFM1Orani;
    }

    public void setPuantajFM1Orani(double puantajFM1Orani) {
        this.PuantajFM1Orani = puantajFM1Orani;
    }

    public int getYil() {
        return Yil;
    }

    public void setYil(int yil) {
        this.Yil = yil;
    }

    public int getAy() {
        return Ay;
    }

    public void setAy(int ay) {
        this.Ay = ay;
    }

    public String getTamamlanmaYuzdesi() {
        return TamamlanmaYuzdesi;
    }

    public void setTamamlanmaYuzdesi(String tamamlanmaYuzdesi) {
        this.TamamlanmaYuzdesi = tamamlanmaYuzdesi;
    }

    public int getKisiSayisi() {
        return KisiSayisi;
    }

    public void setKisiSayisi(int kisiSayisi) {
        this.KisiSayisi = kisiSayisi;
    }

    public int getProjePuantajDurumID() {
        return ProjePuantajDurumID;
    }

    public void setProjePuantajDurumID(int projePuantajDurumID) {
        this.ProjePuantajDurumID = projePuantajDurumID;
    }

    public String getProjePuantajDurumu() {
        return ProjePuantajDurumu;
    }

    public void setProjePuantajDurumu(String projePuantajDurumu) {
        this.ProjePuantajDurumu = projePuantajDurumu;
    }

    public int getPuantajGecikmeliGirisYetkisi() {
        return PuantajGecikmeliGirisYetkisi;
    }

    public void setPuantajGecikmeliGirisYetkisi(int puantajGecikmeliGirisYetkisi) {
        this.PuantajGecikmeliGirisYetkisi = puantajGecikmeliGirisYetkisi;
    }

    public int getPuantajGecikmeliGirisGunSayisi() {
        return PuantajGecikmeliGirisGunSayisi;
    }

    public void setPuantajGecikmeliGirisGunSayisi(int puantajGecikmeliGirisGunSayisi) {
        this.PuantajGecikmeliGirisGunSayisi = puantajGecikmeliGirisGunSayisi;
    }

    public String getPuantajGecikmeliGirisDurumu() {
        return PuantajGecikmeliGirisDurumu;
    }

    public void setPuantajGecikmeliGirisDurumu(String puantajGecikmeliGirisDurumu) {
        this.PuantajGecikmeliGirisDurumu = puantajGecikmeliGirisDurumu;
    }

    public String getKapanisTarihiText() {
        return KapanisTarihiText;
    }

    public void setKapanisTarihiText(String kapanisTarihiText) {
        KapanisTarihiText = kapanisTarihiText;
    }

    public boolean isPuantajCizelgesiGecikmeliDoldurulabilir() {
        return PuantajCizelgesiGecikmeliDoldurulabilir;
    }

    public void setPuantajCizelgesiGecikmeliDoldurulabilir(boolean puantajCizelgesiGecikmeliDoldurulabilir) {
        this.PuantajCizelgesiGecikmeliDoldurulabilir = puantajCizelgesiGecikmeliDoldurulabilir;
    }

    public int getPuantajGunu() {
        return PuantajGunu;
    }

    public void setPuantajGunu(int puantajGunu) {
        this.PuantajGunu = puantajGunu;
    }

    public boolean isFazlaMesaiDetayliGirilsin() {
        return FazlaMesaiDetayliGirilsin;
    }

    public void setFazlaMesaiDetayliGirilsin(boolean fazlaMesaiDetayliGirilsin) {
        this.FazlaMesaiDetayliGirilsin = fazlaMesaiDetayliGirilsin;
    }

    public double getFTGunlukSaat() {
        return FTGunlukSaat;
    }

    public void setFTGunlukSaat(double FTGunlukSaat) {
        this.FTGunlukSaat = FTGunlukSaat;
    }

    public boolean isBYYillikIzinTalebiZorunlu() {
        return BYYillikIzinTalebiZorunlu;
    }

    public void setBYYillikIzinTalebiZorunlu(boolean BYYillikIzinTalebiZorunlu) {
        this.BYYillikIzinTalebiZorunlu = BYYillikIzinTalebiZorunlu;
    }

    public boolean isMYYillikIzinTalebiZorunlu() {
        return MYYillikIzinTalebiZorunlu;
    }

    public void setMYYillikIzinTalebiZorunlu(boolean MYYillikIzinTalebiZorunlu) {
        this.MYYillikIzinTalebiZorunlu = MYYillikIzinTalebiZorunlu;
    }

    public boolean isPuantajCizelgesindePDKSDegerleriBaskin() {
        return PuantajCizelgesindePDKSDegerleriBaskin;
    }

    public void setPuantajCizelgesindePDKSDegerleriBaskin(boolean puantajCizelgesindePDKSDegerleriBaskin) {
        this.PuantajCizelgesindePDKSDegerleriBaskin = puantajCizelgesindePDKSDegerleriBaskin;
    }

    public boolean isPuantajdaOryantasyonKullan() {
        return PuantajdaOryantasyonKullan;
    }

    public void setPuantajdaOryantasyonKullan(boolean puantajdaOryantasyonKullan) {
        this.PuantajdaOryantasyonKullan = puantajdaOryantasyonKullan;
    }

    public boolean isPuantajCizelgesiPersonelEkle() {
        return PuantajCizelgesiPersonelEkle;
    }

    public void setPuantajCizelgesiPersonelEkle(boolean puantajCizelgesiPersonelEkle) {
        this.PuantajCizelgesiPersonelEkle = puantajCizelgesiPersonelEkle;
    }

    public int getPuantajOtomatikGecikmeliGirisKontrolGunu() {
        return PuantajOtomatikGecikmeliGirisKontrolGunu;
    }

    public void setPuantajOtomatikGecikmeliGirisKontrolGunu(int puantajOtomatikGecikmeliGirisKontrolGunu) {
        this.PuantajOtomatikGecikmeliGirisKontrolGunu = puantajOtomatikGecikmeliGirisKontrolGunu;
    }

    public boolean isPuantajdaGeciciPersoneliKaydet() {
        return PuantajdaGeciciPersoneliKaydet;
    }

    public void setPuantajdaGeciciPersoneliKaydet(boolean puantajdaGeciciPersoneliKaydet) {
        PuantajdaGeciciPersoneliKaydet = puantajdaGeciciPersoneliKaydet;
    }

    public boolean isOperasyonMusteriBilgileriniGirsin() {
        return OperasyonMusteriBilgileriniGirsin;
    }

    public void setOperasyonMusteriBilgileriniGirsin(boolean operasyonMusteriBilgileriniGirsin) {
        this.OperasyonMusteriBilgileriniGirsin = operasyonMusteriBilgileriniGirsin;
    }

    public boolean isPuantajResmiTatillerdeArifeGunuDahilDegil() {
        return PuantajResmiTatillerdeArifeGunuDahilDegil;
    }

    public void setPuantajResmiTatillerdeArifeGunuDahilDegil(boolean puantajResmiTatillerdeArifeGunuDahilDegil) {
        this.PuantajResmiTatillerdeArifeGunuDahilDegil = puantajResmiTatillerdeArifeGunuDahilDegil;
    }

    public boolean isPuantajFazlaMesai18YasKontroluAktif() {
        return PuantajFazlaMesai18YasKontroluAktif;
    }

    public void setPuantajFazlaMesai18YasKontroluAktif(boolean puantajFazlaMesai18YasKontroluAktif) {
        this.PuantajFazlaMesai18YasKontroluAktif = puantajFazlaMesai18YasKontroluAktif;
    }

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }



    //endregion

    //region Constructor

    public M256_ProjePuantajlariSurrogate() {

    }

    //endregion

    //region CRUD

    //Veritabanı objemin ilgili database'e erişmem için kullanacağım dao objesini döndürür...İlgili database burada set edilmiştir...



    public Dao<M256_ProjePuantajlariSurrogate, Integer> getdmObject(SenkronBaseActivity c) {
        // Every CRUD method fetches the DAO through here on each call, and create and createForID
        // call it twice per lookup, so the activity's helper must be usable before any of them
        // runs.
        return c.getHelper().getM256ProjePuantajlari();
    }

    //Tek obje döner
    public M256_ProjePuantajlariSurrogate create(int objectID, SenkronBaseActivity c) {
        try {
            QueryBuilder<M256_ProjePuantajlariSurrogate, Integer> qb = getdmObject(c).queryBuilder();

            // LocalID is the generated primary key, so at most one row can match.
            qb.where().eq("LocalID", objectID);
            PreparedQuery<M256_ProjePuantajlariSurrogate> preparedQuery = qb.prepare();
            // queryForFirst yields null when no row has this LocalID, so a caller gets null for
            // "not found" but a fresh object for a failed query.
            M256_ProjePuantajlariSurrogate ret = getdmObject(c).queryForFirst(preparedQuery);

            return ret;
        } catch (Exception ex) {

            Functions.HataEkle(ex, this.getClass().getName() + ".Create", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
            // This blank instance has LocalID 0, so calling Save on it would insert a new row
            // rather than update an existing one.
            return new M256_ProjePuantajlariSurrogate();
        }
    }

    public M256_ProjePuantajlariSurrogate createForID(int MasterID, SenkronBaseActivity c) {
        try {
            QueryBuilder<M256_ProjePuantajlariSurrogate, Integer> qb = getdmObject(c).queryBuilder();

            // Filters on the column named by MasterIDFieldName. If several local rows share that
            // value, queryForFirst returns only the first one the database yields, since no
            // ordering is applied.
            qb.where().eq(MasterIDFieldName, MasterID);
            PreparedQuery<M256_ProjePuantajlariSurrogate> preparedQuery = qb.prepare();
            M256_ProjePuantajlariSurrogate ret = getdmObject(c).queryForFirst(preparedQuery);

            return ret;
        } catch (Exception ex) {

            Functions.HataEkle(ex, this.getClass().getName() + ".createForID", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
            return new M256_ProjePuantajlariSurrogate();
        }
    }

    //Liste döner
    public List<M256_ProjePuantajlariSurrogate> getList(SenkronBaseActivity c) {

        try {

            List<M256_ProjePuantajlariSurrogate> ret = null;
            ret = getdmObject(c).queryForAll();

            // Ensures callers always receive a non-null list, whether the DAO returns null or the
            // query throws.
            if (ret == null)
                ret = new ArrayList<M256_ProjePuantajlariSurrogate>();


            return ret;

        } catch (Exception ex) {
            Functions.HataEkle(ex,this.getClass().getName()+".getList","Kayıtları veri tabanından alırken oluşan hatadır.",c);
            return new ArrayList<M256_ProjePuantajlariSurrogate>();
        }
    }

    //Liste döner
    public List<M256_ProjePuantajlariSurrogate> getList(String FilterKey, SenkronBaseActivity c) {

        try {
            List<M256_ProjePuantajlariSurrogate> ret = new ArrayList<>();

             // A null FilterKey throws here, and the catch then logs it and returns an empty list.
             // An empty key skips filtering and returns every row.
             if (FilterKey.length() == 0) {

                ret = getdmObject(c).queryForAll();


            } else {
                QueryBuilder<M256_ProjePuantajlariSurrogate, Integer> qb = getdmObject(c).queryBuilder();
                // Exact equality on any one of three columns, with no partial match. For example,
                // FilterKey "P-01" returns a row whose ProjeKodu is "P-01" but not one whose
                // ProjeKodu is "P-010".
                qb.where().eq("ProjeKodu", FilterKey).or().eq("ProjeAdi", FilterKey).or().eq("NFCEtiketNo",FilterKey);

                PreparedQuery<M256_ProjePuantajlariSurrogate> preparedQuery = qb.prepare();
                ret = getdmObject(c).query(preparedQuery);

            }

            if (ret == null)
                ret = new ArrayList<M256_ProjePuantajlariSurrogate>();


            return ret;


        } catch (Exception ex) {

            Functions.HataEkle(ex, this.getClass().getName() + ".getList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
            return new ArrayList<M256_ProjePuantajlariSurrogate>();
        }
    }



    public List<M256_ProjePuantajlariSurrogate> getServerList(SenkronBaseActivity c) {

        try {

            QueryBuilder<M256_ProjePuantajlariSurrogate, Integer> qb = getdmObject(c).queryBuilder();
            // Only rows whose Sended is false are returned, so a row saved with Sended true never
            // appears here.
            qb.where().eq("Sended", false);

            PreparedQuery<M256_ProjePuantajlariSurrogate> preparedQuery = qb.prepare();
            List<M256_ProjePuantajlariSurrogate> ret = getdmObject(c).query(preparedQuery);

            if (ret == null)
                ret = new ArrayList<M256_ProjePuantajlariSurrogate>();


            return ret;


        } catch (Exception ex) {

            Functions.HataEkle(ex, this.getClass().getName() + ".getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
            return new ArrayList<M256_ProjePuantajlariSurrogate>();
        }
    }


    public int clearTable(SenkronBaseActivity c) {
        try {
            // Deletes every row but keeps the table itself. A failure also returns 0, so 0 alone
            // does not tell an empty table from an error.
            return TableUtils.clearTable(getdmObject(c).getConnectionSource(), M256_ProjePuantajlariSurrogate.class);
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + ".clearTable", "Tabloyu temizlerken oluşan hatadır.",c);
            return 0;
        }
    }

    public boolean Save(SenkronBaseActivity c) {

        try {
            // A positive LocalID updates that row by primary key. A LocalID of 0 inserts a new
            // row, and ORMLite then writes the generated key back into LocalID. Example: a new
            // object with LocalID 0 is created, LocalID becomes say 7, and the next Save on the
            // same object updates row 7 instead of inserting again.
            if (this.getLocalID() > 0)
                getdmObject(c).update(this);
            else
                getdmObject(c).create(this);


            // true only means no exception was thrown. The affected-row count from update is
            // ignored, so updating a LocalID that no longer exists in the table still returns
            // true.
            return true;

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + ".Save", "Veri tabanına kaydederken oluşan hatadır.",c);
            return false;
        }
    }

    public boolean Delete(SenkronBaseActivity c) {
        try {

            // Deletes by LocalID. An object whose LocalID is 0 matches no row, yet the method
            // still returns true.
            getdmObject(c).delete(this);

            return true;

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + ".Delete", "Veri tabanından silerken oluşan hatadır.",c);
            return false;
        }
    }
    //endregion


}
