/*
 * Maps rows of table M256GunlukPuantajDurumlari through ORMLite and carries its own data-access
 * methods. Each method fetches the DAO from the helper of the activity passed in. Rows can be read
 * by LocalID, by KurumID, all at once, or only those with Sended false. Save inserts or updates
 * depending on whether LocalID is set. On any exception the methods report it through
 * Functions.HataEkle, tagged with class and method name, and return a fallback of an empty object
 * or list, 0 or false rather than throwing.
 */
package android.senkron.business.M256_Puantaj_Models;

import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.business.BaseObject;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "M256GunlukPuantajDurumlari")
public class M256_GunlukPuantajDurumlariSurrogate extends BaseObject {

    /**
     * Generated by the database on create; Save treats 0 as not yet stored.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;

    @DatabaseField
    private int KurumID;

    @DatabaseField
    private String GunlukPuantajDurumKodu;

    @DatabaseField
    private String GunlukPuantajDurumu;

    @DatabaseField
    private String CalismaSekli;

    @DatabaseField
    private double DurumDegeri;

    @DatabaseField
    public boolean IleriTarihePlanla;

    @DatabaseField
    private int FontRengi;

    @DatabaseField
    private int ArkaPlanRengi;

    @DatabaseField
    private boolean Ucretli;

    @DatabaseField
    private boolean Geldi;

    @DatabaseField
    private boolean Oryantasyon;

    @DatabaseField
    private boolean HaftaTatili;

    @DatabaseField
    private boolean YillikIzin;

    @DatabaseField
    private boolean KisaCalisma;

    /**
     * getServerList returns only rows where this is false; no method here sets it.
     */
    @DatabaseField
    private boolean Sended;

    public int getLocalID() {
        return LocalID;
    }
    public void setLocalID(int value) {
        this.LocalID = value;
    }

    public int getKurumID() {
        return KurumID;
    }
    public void setKurumID(int value) {
        this.KurumID = value;
    }

    public String getGunlukPuantajDurumKodu() { return this.GunlukPuantajDurumKodu; }
    public void setGunlukPuantajDurumKodu(String value) { this.GunlukPuantajDurumKodu = value; }

    public String getGunlukPuantajDurumu() { return this.GunlukPuantajDurumu; }
    public void setGunlukPuantajDurumu(String value) { this.GunlukPuantajDurumu = value; }

    public String getCalismaSekli() { return this.CalismaSekli; }
    public void setCalismaSekli(String value) { this.CalismaSekli = value; }

    public double getDurumDegeri() { return this.DurumDegeri; }
    public void setDurumDegeri(double value) { this.DurumDegeri = value; }

    public boolean isIleriTarihePlanla() { return this.IleriTarihePlanla; }
    public void setIleriTarihePlanla(boolean value) { this.IleriTarihePlanla = value; }

    public int getFontRengi() { return this.FontRengi; }
    public void setFontRengi(int value) { this.FontRengi = value; }

    public int getArkaPlanRengi() { return this.ArkaPlanRengi; }
    public void setArkaPlanRengi(int value) { this.ArkaPlanRengi = value; }

    public boolean isUcretli() { return this.Ucretli; }
    public void setUcretli(boolean value) { this.Ucretli = value; }

    public boolean isGeldi() { return this.Geldi; }
    public void setGeldi(boolean value) { this.Geldi = value; }

    public boolean isOryantasyon() { return this.Oryantasyon; }
    public void setOryantasyon(boolean value) { this.Oryantasyon= value; }

    public boolean isHaftaTatili() { return this.HaftaTatili; }
    public void setHaftaTatili(boolean value) { this.HaftaTatili = value; }

    public boolean isYillikIzin() { return this.YillikIzin; }
    public void setYillikIzin(boolean value) { this.YillikIzin = value; }

    public boolean isKisaCalisma() { return this.KisaCalisma; }
    public void setKisaCalisma(boolean value) { this.KisaCalisma = value; }

    public boolean isSended() {
        return Sended;
    }
    public void setSended(boolean value){
        this.Sended = value;
    }

    /**
     * Field names used as column names by createForID and getList(int); they work because those
     * columns take the default field names, and having no annotation they are not stored.
     */
    private String MasterIDFieldName = "LocalID";
    private String MasterObjectFieldName = "KurumID";
    /**
     * Fetched again on every call, so the methods that use it twice make two helper lookups.
     */
    public Dao<M256_GunlukPuantajDurumlariSurrogate, Integer> getdmObject(SenkronBaseActivity c) {
        return c.getHelper().getM256GunlukPuantajDurumlari();
    }

    /**
     * Returns null when no row has that LocalID, since queryForFirst yields null on no match; an
     * empty new object comes back only when the query throws.
     */
    public M256_GunlukPuantajDurumlariSurrogate create(int objectID,SenkronBaseActivity c) {
        try {
            QueryBuilder qb = getdmObject(c).queryBuilder();
            qb.where().eq("LocalID", objectID);
            return getdmObject(c).queryForFirst(qb.prepare());
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
            return  new M256_GunlukPuantajDurumlariSurrogate();
        }
    }

    /**
     * Same LocalID query as create, reached through MasterIDFieldName; returns null on no match
     * and a new empty object after an exception.
     */
    public M256_GunlukPuantajDurumlariSurrogate createForID(int MasterID,SenkronBaseActivity c) {
        try {
            QueryBuilder qb = getdmObject(c).queryBuilder();
            qb.where().eq(MasterIDFieldName, MasterID);
            return getdmObject(c).queryForFirst(qb.prepare());
        } catch (Exception e) {
            Functions.HataEkle(e,this.getClass().getName() + "_createForID", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
        }
        return  new M256_GunlukPuantajDurumlariSurrogate();
    }

    /**
     * Never returns null: both a null result and a failure turn into an empty list.
     */
    public List<M256_GunlukPuantajDurumlariSurrogate> getList(SenkronBaseActivity c) {
        try {
            List<M256_GunlukPuantajDurumlariSurrogate> list = getdmObject(c).queryForAll();
            return list == null ? new ArrayList<M256_GunlukPuantajDurumlariSurrogate>() : list;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
        }
        return new ArrayList<M256_GunlukPuantajDurumlariSurrogate>();
    }

    /**
     * Filters on KurumID through MasterObjectFieldName, with the same empty-list fallbacks as the
     * overload above.
     */
    public List<M256_GunlukPuantajDurumlariSurrogate> getList(int MasterObjectID,SenkronBaseActivity c) {
        try {
            QueryBuilder qb = getdmObject(c).queryBuilder();
            qb.where().eq(MasterObjectFieldName, MasterObjectID);
            List<M256_GunlukPuantajDurumlariSurrogate> list = getdmObject(c).query(qb.prepare());
            return list == null ? new ArrayList<M256_GunlukPuantajDurumlariSurrogate>() : list;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
        }
        return new ArrayList<M256_GunlukPuantajDurumlariSurrogate>();
    }

    public List<M256_GunlukPuantajDurumlariSurrogate> getServerList(SenkronBaseActivity c) {
        try {
            QueryBuilder qb = getdmObject(c).queryBuilder();
            qb.where().eq("Sended",false);
            List<M256_GunlukPuantajDurumlariSurrogate> list = getdmObject(c).query(qb.prepare());
            return list == null ? new ArrayList<M256_GunlukPuantajDurumlariSurrogate>() : list;
        } catch (Exception e) {
            Functions.HataEkle(e,this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
        }
        return new ArrayList<M256_GunlukPuantajDurumlariSurrogate>();
    }

    /**
     * Deletes every row of the table, not only this object's, and returns the count reported by
     * TableUtils.clearTable, or 0 on failure.
     */
    public int clearTable(SenkronBaseActivity c) {
        try {
            return TableUtils.clearTable(getdmObject(c).getConnectionSource(), M256_GunlukPuantajDurumlariSurrogate.class);
        } catch (Exception e) {

            Functions.HataEkle(e, this.getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.",c);
        }
        return 0;
    }

    /**
     * Chooses update or create from LocalID: a new object with LocalID 0 is created and gets a
     * generated id, say 7, so a second Save updates row 7. A caller-set positive LocalID with no
     * matching row goes to update, which writes nothing, yet true is still returned.
     */
    public boolean Save(SenkronBaseActivity c) {
        try {
            if (getLocalID() > 0)
                getdmObject(c).update(this);
            else
                getdmObject(c).create(this);
            return true;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır.",c);
        }
        return false;
    }

    /**
     * Deletes by LocalID and ignores the deleted-row count, so true means only that no exception
     * occurred.
     */
    public boolean Delete(SenkronBaseActivity c) {
        try {
            getdmObject(c).delete(this);
            return true;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.",c);
        }
        return false;
    }
}
