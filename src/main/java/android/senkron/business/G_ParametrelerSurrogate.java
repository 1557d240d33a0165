/*
 * Maps one row of the local Parametreler table through ORMLite and wraps the DAO calls that read,
 * save, clear and delete it. Each database method first gets the DAO from the activity's helper
 * via getdmObject and then runs its query. On an exception it reports through Functions.HataEkle
 * and returns a fallback (a fresh object, an empty list, 0 or false) instead of throwing. Save
 * picks insert or update from LocalID, so an object is updated in place only after create,
 * createForID or an earlier Save has given it a LocalID. The MobilLinkler list lives only in
 * memory and is filled and read through accessors that create it on first use.
 */
package android.senkron.business;

import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "Parametreler")
public class G_ParametrelerSurrogate extends BaseObject {
    /**
     * The database assigns this on insert, so it stays 0 until the first Save inserts the row;
     * Save relies on that 0 to choose create over update.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    @DatabaseField
    private int ParametreID;
    /**
     * Stored as a BLOB column; the getter and setter hand over the same array reference, so
     * changing the returned array changes this object.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] BaslangicResmi;
    @DatabaseField
    private String BaslangicEkraniAltMetin;
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] UygulamaResmi;
    @DatabaseField
    private String UygulamaAdi;
    @DatabaseField
    private String MusteriAdi;
    @DatabaseField
    private String UpdateApkURL;
    @DatabaseField
    private boolean Sonuc;
    @DatabaseField
    private int AcilOlaylarSutunSayisi;
    @DatabaseField
    private boolean GiristeTesisKontroluZorunlu;
    @DatabaseField
    private boolean GirisPinKontrolu;
    @DatabaseField
    private boolean ListMenuSekli;
    @DatabaseField
    private boolean UykuKontroluYap;
    @DatabaseField
    private boolean ProjeEkipmanSayimindaEtiketZorunlu;

    @DatabaseField
    private int MinimumUzunluk;
    @DatabaseField
    private int MinimumHarfSayisi;
    @DatabaseField
    private int MinimumKucukHarfSayisi;
    @DatabaseField
    private int MinimumBuyukHarfSayisi;
    @DatabaseField
    private int MinimumRakamSayisi;
    @DatabaseField
    private int SifreOmru;
    @DatabaseField
    private int PolitikaID;

    /**
     * Column name that createForID filters on, so that lookup matches ParametreID values rather
     * than the generated LocalID.
     */
    private String MasterIDFieldName = "ParametreID";
    /**
     * Not persisted; it stays null until one of the MobilLinkler accessors below creates an empty
     * list.
     */
    private List<G_LinklerSurrogate> MobilLinkler;

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        this.LocalID = localID;
    }

    public int getParametreID() {
        return ParametreID;
    }

    public void setParametreID(int parametreID) {
        this.ParametreID = parametreID;
    }

    public byte[] getBaslangicResmi() {
        return BaslangicResmi;
    }

    public void setBaslangicResmi(byte[] baslangicResmi) {
        this.BaslangicResmi = baslangicResmi;
    }

    public String getBaslangicEkraniAltMetin() {
        return BaslangicEkraniAltMetin;
    }

    public void setBaslangicEkraniAltMetin(String baslangicEkraniAltMetin) {
        this.BaslangicEkraniAltMetin = baslangicEkraniAltMetin;
    }

    public byte[] getUygulamaResmi() {
        return UygulamaResmi;
    }

    public void setUygulamaResmi(byte[] uygulamaResmi) {
        this.UygulamaResmi = uygulamaResmi;
    }

    public String getUygulamaAdi() {
        return UygulamaAdi;
    }

    public void setUygulamaAdi(String uygulamaAdi) {
        this.UygulamaAdi = uygulamaAdi;
    }

    public String getMusteriAdi() {
        return MusteriAdi;
    }

    public void setMusteriAdi(String musteriAdi) {
        this.MusteriAdi = musteriAdi;
    }

    public boolean isSonuc() {
        return Sonuc;
    }

    public void setSonuc(boolean sonuc) {
        this.Sonuc = sonuc;
    }

    public int getAcilOlaylarSutunSayisi() {
        return AcilOlaylarSutunSayisi;
    }

    public void setAcilOlaylarSutunSayisi(int acilOlaylarSutunSayisi) {
        this.AcilOlaylarSutunSayisi = acilOlaylarSutunSayisi;
    }

    public boolean isGiristeTesisKontroluZorunlu() {
        return GiristeTesisKontroluZorunlu;
    }

    public void setGiristeTesisKontroluZorunlu(boolean giristeTesisKontroluZorunlu) {
        this.GiristeTesisKontroluZorunlu = giristeTesisKontroluZorunlu;
    }

    public boolean isGirisPinKontrolu() {
        return GirisPinKontrolu;
    }

    public void setGirisPinKontrolu(boolean girisPinKontrolu) {
        this.GirisPinKontrolu = girisPinKontrolu;
    }

    public boolean isListMenuSekli() {
        return ListMenuSekli;
    }

    public void setListMenuSekli(boolean listMenuSekli) {
        this.ListMenuSekli = listMenuSekli;
    }

    public boolean isUykuKontroluYap() {
        return UykuKontroluYap;
    }

    public void setUykuKontroluYap(boolean uykuKontroluYap) {
        this.UykuKontroluYap = uykuKontroluYap;
    }

    /**
     * The stored value goes through Functions.HandleString, and then every " -" becomes "/". For
     * example, a stored "host -app.apk" comes back as "host/app.apk". The setter stores the raw
     * value unchanged.
     */
    public String getUpdateApkURL() {
        return Functions.HandleString(UpdateApkURL).replace(" -","/");
    }

    public void setUpdateApkURL(String updateApkURL) {
        this.UpdateApkURL = updateApkURL;
    }

    public boolean isProjeEkipmanSayimindaEtiketZorunlu() {
        return ProjeEkipmanSayimindaEtiketZorunlu;
    }

    public void setProjeEkipmanSayimindaEtiketZorunlu(boolean projeEkipmanSayimindaEtiketZorunlu) {
        this.ProjeEkipmanSayimindaEtiketZorunlu = projeEkipmanSayimindaEtiketZorunlu;
    }

    public int getPolitikaID() {
        return PolitikaID;
    }
    public void setPolitikaID(int politikaID) {
        PolitikaID = politikaID;
    }

    public int getMinimumUzunluk() {
        return MinimumUzunluk;
    }

    public void setMinimumUzunluk(int minimumUzunluk) {
        MinimumUzunluk = minimumUzunluk;
    }

    public int getMinimumHarfSayisi() {
        return MinimumHarfSayisi;
    }

    public void setMinimumHarfSayisi(int minimumHarfSayisi) {
        MinimumHarfSayisi = minimumHarfSayisi;
    }

    public int getMinimumKucukHarfSayisi() {
        return MinimumKucukHarfSayisi;
    }

    public void setMinimumKucukHarfSayisi(int minimumKucukHarfSayisi) {
        MinimumKucukHarfSayisi = minimumKucukHarfSayisi;
    }

    public int getMinimumBuyukHarfSayisi() {
        return MinimumBuyukHarfSayisi;
    }

    public void setMinimumBuyukHarfSayisi(int minimumBuyukHarfSayisi) {
        MinimumBuyukHarfSayisi = minimumBuyukHarfSayisi;
    }

    public int getMinimumRakamSayisi() {
        return MinimumRakamSayisi;
    }

    public void setMinimumRakamSayisi(int minimumRakamSayisi) {
        MinimumRakamSayisi = minimumRakamSayisi;
    }

    public int getSifreOmru() {
        return SifreOmru;
    }

    public void setSifreOmru(int sifreOmru) {
        SifreOmru = sifreOmru;
    }

    /**
     * This no-argument overload creates an empty list only when none exists and leaves an existing
     * list alone; the getter and add methods call it first so they never touch null.
     */
    public void setMobilLinkler() {
        if(MobilLinkler == null) MobilLinkler = new ArrayList<G_LinklerSurrogate>();
    }

    /**
     * Replaces the reference as given; passing null brings back the state that the lazy overload
     * above will refill with an empty list.
     */
    public void setMobilLinkler(List<G_LinklerSurrogate> mobilLinkler) {
        MobilLinkler = mobilLinkler;
    }
    public List<G_LinklerSurrogate> getMobilLinkler() {
        setMobilLinkler();
        return MobilLinkler;
    }

    /**
     * Skips the link when one with the same LocalID is already held. For example, with links 3 and
     * 5 present, adding another 5 does nothing. Unsaved links all have LocalID 0, so only the
     * first of them is kept.
     */
    public void addMobilLinkler(G_LinklerSurrogate Link) {
        setMobilLinkler();

        boolean ekleme = true;

        // The scan always covers the whole list, even after a match, so each add costs one pass
        // over the current links.
        for(G_LinklerSurrogate v : MobilLinkler)
            if(Link.getLocalID() == v.getLocalID())
                ekleme = false;

        if(ekleme) this.MobilLinkler.add(Link);
    }

    /**
     * Each element goes through the single-link overload, so duplicates inside the argument itself
     * are also dropped by LocalID.
     */
    public void addMobilLinkler(List<G_LinklerSurrogate> mobilLinkler) {
        for (G_LinklerSurrogate Link : mobilLinkler)
            addMobilLinkler(Link);
    }

    /**
     * Unlike setMobilLinkler(null), this leaves an empty list in place, so the getter returns it
     * directly.
     */
    public void ClearMobilLinkler(){
        MobilLinkler = new ArrayList<>();
    }

    /**
     * Every database method below goes through this, so each call needs an activity whose helper
     * can supply the Parametreler DAO.
     */
    public Dao<G_ParametrelerSurrogate, Integer> getdmObject(SenkronBaseActivity AnaContext) {
        return AnaContext.getHelper().getGParametre();
    }

    /**
     * Looks the row up by the given generated LocalID; the receiver's own fields are not used,
     * only its access to the DAO. queryForFirst yields null when no row matches. So a missing ID
     * returns null, while a query that throws returns a blank new object.
     */
    public G_ParametrelerSurrogate create(int objectID, SenkronBaseActivity AnaContext) {
        try {
            Dao<G_ParametrelerSurrogate, Integer> dmObject = getdmObject(AnaContext);
            QueryBuilder<G_ParametrelerSurrogate, Integer> qbL = dmObject.queryBuilder();

            qbL.where().eq("LocalID", objectID);

            G_ParametrelerSurrogate rc = qbL.queryForFirst();

            return rc;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", AnaContext);
        }
        return new G_ParametrelerSurrogate();
    }

    /**
     * Same lookup as create but on the column named by MasterIDFieldName. If several rows share
     * that value, the first one the database returns is used, and a miss again returns null.
     */
    public G_ParametrelerSurrogate createForID(int MasterID, SenkronBaseActivity AnaContext) {
        try {
            Dao<G_ParametrelerSurrogate, Integer> dmObject = getdmObject(AnaContext);
            QueryBuilder<G_ParametrelerSurrogate, Integer> qbL = dmObject.queryBuilder();

            qbL.where().eq(MasterIDFieldName, MasterID);

            G_ParametrelerSurrogate rc = qbL.queryForFirst();

            return rc;

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_createForID", "Kayıtları veri tabanından alırken oluşan hatadır.", AnaContext);
        }
        return new G_ParametrelerSurrogate();
    }

    /**
     * Returns every stored row; the null check and the catch together mean callers always receive
     * a list, empty on failure.
     */
    public List<G_ParametrelerSurrogate> getList(SenkronBaseActivity AnaContext) {
        try {
            List<G_ParametrelerSurrogate> liste = getdmObject(AnaContext).queryForAll();

            if (liste == null)
                liste = new ArrayList<G_ParametrelerSurrogate>();

            return liste;

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", AnaContext);
        }
        return new ArrayList<G_ParametrelerSurrogate>();
    }

    /**
     * Like getList, the result is never null. Errors are logged under the _getServerList tag, so
     * callers cannot tell an empty result from a failed query.
     */
    public List<G_ParametrelerSurrogate> getServerList(SenkronBaseActivity AnaContext) {
        try {
            Dao<G_ParametrelerSurrogate, Integer> dmObject = getdmObject(AnaContext);
            QueryBuilder<G_ParametrelerSurrogate, Integer> qb = dmObject.queryBuilder();

            qb.where().eq("Sended", false);

            List<G_ParametrelerSurrogate> liste = qb.query();

            if (liste == null)
                liste = new ArrayList<G_ParametrelerSurrogate>();

            return liste;

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", AnaContext);
        }
        return new ArrayList<G_ParametrelerSurrogate>();
    }

    /**
     * Deletes all rows but keeps the table, and returns the count reported by
     * TableUtils.clearTable. A result of 0 can mean either an empty table or a logged failure.
     */
    public int clearTable(SenkronBaseActivity AnaContext) {
        try {
            return TableUtils.clearTable(getdmObject(AnaContext).getConnectionSource(), G_ParametrelerSurrogate.class);
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.", AnaContext);
        }
        return 0;
    }

    /**
     * A LocalID above 0 means the row already exists, so it is updated by that ID. Otherwise
     * create inserts it and ORMLite writes the generated LocalID back into this object, so the
     * next Save updates it.
     */
    public boolean Save(SenkronBaseActivity AnaContext) {
        try {
            if (getLocalID() > 0) getdmObject(AnaContext).update(this);
            else getdmObject(AnaContext).create(this);
            return true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır.", AnaContext);
            return false;
        }
    }

    /**
     * The DAO deletes by the LocalID id field, so an object whose LocalID is still 0 matches no
     * stored row. False signals only an exception, never a missing row.
     */
    public boolean Delete(SenkronBaseActivity AnaContext) {
        try {
            getdmObject(AnaContext).delete(this);
            return true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", AnaContext);
            return false;
        }
    }
}
