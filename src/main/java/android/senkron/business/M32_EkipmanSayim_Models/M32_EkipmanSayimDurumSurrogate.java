/*
 * Maps one row of the M32EkipmanSayimDurum table through ORMLite and follows the same helper
 * pattern as the detail class in this package. Each method gets the DAO through getdmObject, runs
 * a query or DAO call, and turns any exception into a Functions.HataEkle call plus an empty list,
 * a fresh object, 0 or false. There is no master filter here, so lists cover the whole table, and
 * the Sended flag separates rows that clearTableValues keeps from rows it removes.
 */
package android.senkron.business.M32_EkipmanSayim_Models;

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

@DatabaseTable(tableName = "M32EkipmanSayimDurum")
public class M32_EkipmanSayimDurumSurrogate extends BaseObject {
    /**
     * Database-assigned key, 0 until create stores the generated value; Save and create(ID) both
     * depend on it.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    @DatabaseField
    private int EkipmanSayimDurumID;
    @DatabaseField
    private String SayimDurum;
    @DatabaseField
    private int UstSayimDurum;
    @DatabaseField
    private boolean AciklamaZorunlu;
    @DatabaseField
    private boolean ProjeZorunlu;
    @DatabaseField
    private boolean Secilebilir;
    @DatabaseField
    private boolean DestekAlindi;
    /**
     * getServerList selects rows where this is false; clearTableValues deletes only rows where it
     * is true.
     */
    @DatabaseField
    private boolean Sended;

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        this.LocalID = localID;
    }

    public int getEkipmanSayimDurumID() {
        return EkipmanSayimDurumID;
    }

    public void setEkipmanSayimDurumID(int ekipmanSayimDurumID) {
        this.EkipmanSayimDurumID = ekipmanSayimDurumID;
    }

    public String getSayimDurum() {
        return SayimDurum;
    }

    public void setSayimDurum(String sayimDurum) {
        this.SayimDurum = sayimDurum;
    }

    public int getUstSayimDurum() {
        return UstSayimDurum;
    }

    public void setUstSayimDurum(int ustSayimDurum) {
        this.UstSayimDurum = ustSayimDurum;
    }

    public boolean isAciklamaZorunlu() {
        return AciklamaZorunlu;
    }

    public void setAciklamaZorunlu(boolean aciklamaZorunlu) {
        this.AciklamaZorunlu = aciklamaZorunlu;
    }

    public boolean isProjeZorunlu() {
        return ProjeZorunlu;
    }

    public void setProjeZorunlu(boolean projeZorunlu) {
        this.ProjeZorunlu = projeZorunlu;
    }

    public boolean isSecilebilir() {
        return Secilebilir;
    }

    public void setSecilebilir(boolean secilebilir) {
        this.Secilebilir = secilebilir;
    }

    public boolean isDestekAlindi() {
        return DestekAlindi;
    }

    public void setDestekAlindi(boolean destekAlindi) {
        this.DestekAlindi = destekAlindi;
    }

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        this.Sended = sended;
    }

    /**
     * The DAO is fetched from the activity helper on every call, so each method needs a c with a
     * working helper.
     */
    public Dao<M32_EkipmanSayimDurumSurrogate, Integer> getdmObject(SenkronBaseActivity c) {
        return c.getHelper().getM32EkipmanSayimDurum();
    }

    /**
     * Returns the row whose LocalID equals ID, null if none matches (queryForFirst on an empty
     * result), or a new empty instance with LocalID 0 if the query throws; the receiver's own
     * fields are ignored.
     */
    public M32_EkipmanSayimDurumSurrogate create(int ID, SenkronBaseActivity c) {
        M32_EkipmanSayimDurumSurrogate obj = null;
        try {
            QueryBuilder<M32_EkipmanSayimDurumSurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            queryBuilder.where().eq("LocalID", ID);

            obj = queryBuilder.queryForFirst();

        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            obj = new M32_EkipmanSayimDurumSurrogate();
        }
        return obj;
    }

    /**
     * Returns all rows; a null result or an exception gives an empty ArrayList, so the result can
     * be iterated directly.
     */
    public List<M32_EkipmanSayimDurumSurrogate> getList(SenkronBaseActivity c) {
        List<M32_EkipmanSayimDurumSurrogate> List;

        try {
            List = getdmObject(c).queryForAll();

            if (List == null)
                return new ArrayList<>();

        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<>();
        }
        return List;
    }

    /**
     * Selects rows with Sended false; there is no SayimID overload here because this class has no
     * master column to filter on.
     */
    public List<M32_EkipmanSayimDurumSurrogate> getServerList(SenkronBaseActivity c) {
        List<M32_EkipmanSayimDurumSurrogate> List;

        try {

            QueryBuilder<M32_EkipmanSayimDurumSurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            queryBuilder.where().eq("Sended", false);

            List = queryBuilder.query();

            if (List == null)
                return new ArrayList<>();

        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<>();
        }
        return List;

    }

    /**
     * Deletes the rows already marked as sent. It returns 1 when the loop ends, even if individual
     * deletes failed, and 0 only when an exception escapes.
     */
    public int clearTableValues(SenkronBaseActivity c) {
        try {
            for (M32_EkipmanSayimDurumSurrogate obj : getList(c)) {
                if (obj.isSended())
                    obj.Delete(c);
            }
            return 1;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_clearTableValues", "Kayıtları veri tabanından silerken oluşan hatadır.", c);
        }
        return 0;

    }

    /**
     * Empties the table regardless of Sended; it returns the count from TableUtils.clearTable, or
     * 0 on failure.
     */
    public int clearTable(SenkronBaseActivity c) {
        try {

            return TableUtils.clearTable(getdmObject(c).getConnectionSource(), M32_EkipmanSayimDurumSurrogate.class);

        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.", c);
        }
        return 0;

    }

    /**
     * Chooses update for a positive LocalID and insert otherwise; the insert fills LocalID, so
     * saving the same instance again updates that row.
     */
    public boolean Save(SenkronBaseActivity c) {
        try {
            if (this.getLocalID() > 0)  // Zaten kayıtlıysa guncelleme
                getdmObject(c).update(this);
            else
                getdmObject(c).create(this);
            return true;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır.", c);
            return false;
        }
    }

    /**
     * Needs the row's LocalID to find it; it returns false only when the DAO call throws.
     */
    public boolean Delete(SenkronBaseActivity c) {
        try {
            getdmObject(c).delete(this);
            return true;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", c);
            return false;
        }
    }


    /**
     * The text form is SayimDurum, which is null if that field was never set.
     */
    @Override
    public String toString() {
        return this.getSayimDurum();
    }
}
