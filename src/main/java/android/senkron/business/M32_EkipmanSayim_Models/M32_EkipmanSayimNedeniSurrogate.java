/*
 * Stores one lookup row, holding a database-generated LocalID, an EkipmanSayimNedenID and its
 * text, through an ORMLite DAO that getdmObject takes from the activity's database helper. Every
 * query and write goes through that helper, so the SenkronBaseActivity passed in must have it
 * ready. Each method catches any exception, logs it with Functions.HataEkle and returns a fallback
 * value instead of throwing. The Sended flag splits the rows: getServerList returns those where it
 * is false, and clearTableValues deletes those where it is true.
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

@DatabaseTable(tableName = "M32EkipmanSayimNeden")
public class M32_EkipmanSayimNedeniSurrogate extends BaseObject {
    /**
     * The database assigns this on insert. A value of zero or less makes Save insert the row
     * rather than update it.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    @DatabaseField
    private int EkipmanSayimNedenID;
    @DatabaseField
    private String EkipmanSayimNedeni;
    /**
     * getServerList filters on this column and clearTableValues reads it. Inside this class, only
     * the setter changes it.
     */
    @DatabaseField
    private boolean Sended;

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getEkipmanSayimNedenID() {
        return EkipmanSayimNedenID;
    }

    public void setEkipmanSayimNedenID(int ekipmanSayimNedenID) {
        EkipmanSayimNedenID = ekipmanSayimNedenID;
    }

    public String getEkipmanSayimNedeni() {
        return EkipmanSayimNedeni;
    }

    public void setEkipmanSayimNedeni(String ekipmanSayimNedeni) {
        EkipmanSayimNedeni = ekipmanSayimNedeni;
    }

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }

    public Dao<M32_EkipmanSayimNedeniSurrogate, Integer> getdmObject(SenkronBaseActivity c) {
        return c.getHelper().getM32EkipmanSayimNedeni();
    }

    /**
     * Looks up by LocalID, not by EkipmanSayimNedenID. ORMLite's queryForFirst gives null when no
     * row matches, while a thrown error gives an empty new instance, so callers can receive either
     * one.
     */
    public M32_EkipmanSayimNedeniSurrogate create(int objectID, SenkronBaseActivity c) {
        try {
            QueryBuilder<M32_EkipmanSayimNedeniSurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            queryBuilder.where().eq("LocalID", objectID);
            return queryBuilder.queryForFirst();
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new M32_EkipmanSayimNedeniSurrogate();
        }
    }

    public List<M32_EkipmanSayimNedeniSurrogate> getList(SenkronBaseActivity c) {
        try {
            List<M32_EkipmanSayimNedeniSurrogate> baseObjectList = getdmObject(c).queryForAll();
            // The result is never null: an empty table or a failed query both give an empty list.
            return baseObjectList == null ? new ArrayList<M32_EkipmanSayimNedeniSurrogate>() : baseObjectList;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<M32_EkipmanSayimNedeniSurrogate>();
        }
    }

    public List<M32_EkipmanSayimNedeniSurrogate> getServerList(SenkronBaseActivity c) {
        try {
            QueryBuilder<M32_EkipmanSayimNedeniSurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            queryBuilder.where().eq("Sended", false);
            List<M32_EkipmanSayimNedeniSurrogate> baseObjectList = queryBuilder.query();
            return baseObjectList == null ? new ArrayList<M32_EkipmanSayimNedeniSurrogate>() : baseObjectList;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<M32_EkipmanSayimNedeniSurrogate>();
        }
    }

    /**
     * Deletes only rows whose Sended is true, one at a time through Delete. Delete logs and
     * absorbs its own failure, so the loop goes on and the method still returns 1. It returns 0
     * only when an exception reaches the catch below.
     */
    public int clearTableValues(SenkronBaseActivity c) {
        try {
            for (M32_EkipmanSayimNedeniSurrogate entity : getList(c)) {
                if (entity.isSended()) {
                    entity.Delete(c);
                }
            }

            return 1;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_clearTableValues", "Kayıtları veri tabanından silerken oluşan hatadır.", c);
            return 0;
        }
    }

    /**
     * Unlike clearTableValues, this removes every row whatever its Sended value. It returns
     * ORMLite's row count, or 0 after a logged error.
     */
    public int clearTable(SenkronBaseActivity c) {
        try {
            return TableUtils.clearTable(getdmObject(c).getConnectionSource(), M32_EkipmanSayimNedeniSurrogate.class);
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.", c);
            return 0;
        }
    }

    /**
     * Because LocalID is a generatedId, ORMLite writes the new key back into this object on
     * create. Example: a fresh object with LocalID 0 is inserted and receives 5; on the next Save,
     * 5 > 0 is true, so it updates.
     */
    public boolean Save(SenkronBaseActivity c) {
        try {
            if (getLocalID() > 0) {
                getdmObject(c).update(this);
            } else {
                getdmObject(c).create(this);
            }
            return true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır.", c);
            return false;
        }
    }

    public boolean Delete(SenkronBaseActivity c) {
        try {
            getdmObject(c).delete(this);
            return true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", c);
            return false;
        }
    }

    @Override
    public String toString() {
        // Shows this object as its EkipmanSayimNedeni text alone wherever it is converted to a
        // string.
        return getEkipmanSayimNedeni();
    }

}
