/*
 * Maps one locally stored section row of the M16Bolumler table through ORMLite and carries its own
 * data-access helpers, so a throwaway instance is often created just to query or clear the table.
 * Each helper gets the Dao from the activity's helper via getdmObject and runs one query or
 * update. The logging helpers record any exception through Functions.HataEkle with the activity
 * and fall back to an empty list, a blank object, false or zero instead of throwing. Parent
 * lookups depend on the constructor naming TesisID as the parent column and BolumID as the lookup
 * column. The Sended flag separates rows still to upload, read by getServerList, from rows
 * clearTableValues may delete.
 */
package android.senkron.business.M16_Gorev_Models;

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

@DatabaseTable(tableName = "M16Bolumler")
public class M16_BolumSurrogate extends BaseObject {

    /**
     * Field initializers run before this body, so these assignments replace the empty strings
     * declared further down; getList(int, ...) therefore filters on TesisID and createForID on
     * BolumID.
     */
    public M16_BolumSurrogate()
    {
        MasterObjectFieldName = "TesisID";
        MasterIDFieldName = "BolumID";

    }

    /**
     * Local primary key filled by ORMLite on insert; Save treats any value above zero as an
     * existing row and updates instead of inserting.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    @DatabaseField
    private int TesisID;

    public int getTesisID() {
        return TesisID;
    }

    public void setTesisID(int tesisID) {
        TesisID = tesisID;
    }

    @DatabaseField
    private String TesisKodu;

    /**
     * Returned raw, unlike the name getters below that pass their value through
     * Functions.HandleString.
     */
    public String getTesisKodu() {
        return TesisKodu;
    }

    public void setTesisKodu(String tesisKodu) {
        TesisKodu = tesisKodu;
    }

    @DatabaseField
    private String TesisAdi;

    public String getTesisAdi() {
        return Functions.HandleString(TesisAdi);
    }

    public void setTesisAdi(String tesisAdi) {
        TesisAdi = tesisAdi;
    }

    @DatabaseField
    private String BlokAdi;

    public String getBlokAdi() {
        return Functions.HandleString(BlokAdi);
    }

    public void setBlokAdi(String blokAdi) {
        BlokAdi = blokAdi;
    }

    @DatabaseField
    private String BlokKatNo;

    public String getBlokKatNo() {
        return Functions.HandleString(BlokKatNo);
    }

    public void setBlokKatNo(String blokKatNo) {
        BlokKatNo = blokKatNo;
    }

    @DatabaseField
    private int BolumID;

    /**
     * Identifier matched by createForID, separate from the local key LocalID.
     */
    public int getBolumID() {
        return this.BolumID;
    }

    public void setBolumID(int value) {
        this.BolumID = value;
    }

    @DatabaseField
    private String BolumNo;

    public String getBolumNo() {
        return Functions.HandleString(BolumNo);
    }

    public void setBolumNo(String bolumNo) {
        BolumNo = bolumNo;
    }

    @DatabaseField
    private String BolumAdi;

    public String getBolumAdi() {
        return Functions.HandleString(BolumAdi);
    }

    public void setBolumAdi(String bolumAdi) {
        BolumAdi = bolumAdi;
    }

    @DatabaseField
    private int GorevAdimID;

    public int getGorevAdimID() {
        return GorevAdimID;
    }

    public void setGorevAdimID(int gorevAdimID) {
        GorevAdimID = gorevAdimID;
    }

    @DatabaseField
    private boolean Selected;
    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    /**
     * False while the row still needs uploading; getServerList selects rows where it is false and
     * clearTableValues deletes rows where it is true.
     */
    @DatabaseField
    private boolean Sended;

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }

    // Veritabanı nesnesi referansı döndürür. M16Bolumler nesnesini SenkronBaseActivity'deki helper'dan alır.
    public Dao<M16_BolumSurrogate, Integer> getdmObject(SenkronBaseActivity c)
    {
        return c.getHelper().getM16Bolumler();
    }


    /**
     * Looks up by local key: queryForFirst yields null when no row matches, but a thrown query
     * yields a new blank object, so callers must handle both outcomes.
     */
    public M16_BolumSurrogate create(int objectID, SenkronBaseActivity c) {
        try
        {
            Dao<M16_BolumSurrogate, Integer> dmObject = getdmObject(c);
            QueryBuilder<M16_BolumSurrogate, Integer> queryBuilder =dmObject.queryBuilder();
            queryBuilder.where().eq("LocalID", objectID);
            return queryBuilder.queryForFirst();
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new M16_BolumSurrogate();
        }
    }

    /**
     * Returns the first row whose BolumID equals MasterID, e.g. createForID(5, c) runs WHERE
     * BolumID = 5; if several rows share that id only one is returned.
     */
    public M16_BolumSurrogate createForID(int MasterID, SenkronBaseActivity c) {
        try
        {
            Dao<M16_BolumSurrogate, Integer> dmObject = getdmObject(c);
            QueryBuilder<M16_BolumSurrogate, Integer> queryBuilder =dmObject.queryBuilder();
            queryBuilder.where().eq(MasterIDFieldName, MasterID);
            return queryBuilder.queryForFirst();
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, getClass().getName() + "_createForID", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new M16_BolumSurrogate();
        }
    }

    //Veritabanından tüm kayıtları listede döndürür. Hata oluşursa SenkronBaseActivity c ile kaydedilir ve boş liste döner
    public java.util.List<M16_BolumSurrogate> getList(SenkronBaseActivity c) {
        try
        {
            java.util.List<M16_BolumSurrogate> list = getdmObject(c).queryForAll();
            // The null check lets callers iterate the result without a null test of their own.
            if (list == null)
                return new ArrayList<M16_BolumSurrogate>();
            else
                return list;
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<M16_BolumSurrogate>();
        }
    }


    /**
     * Column names read only by getList(int, ...) and createForID; their working values come from
     * the constructor.
     */
    private String MasterObjectFieldName = "";
    private String MasterIDFieldName = "";

    /**
     * Returns the sections of one facility: with MasterObjectID 12 the query is WHERE TesisID =
     * 12.
     */
    public List<M16_BolumSurrogate> getList(int MasterObjectID, SenkronBaseActivity c) {
        try
        {
            java.util.List<M16_BolumSurrogate> list;
            Dao<M16_BolumSurrogate, Integer> dmObject = getdmObject(c);
            QueryBuilder<M16_BolumSurrogate, Integer> queryBuilder = dmObject.queryBuilder();

            queryBuilder.where().eq(MasterObjectFieldName, MasterObjectID);
            list = queryBuilder.query();
            if (list == null)
                return new ArrayList<M16_BolumSurrogate>();
            else
                return list;
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<M16_BolumSurrogate>();
        }
    }

    /**
     * Rows not yet uploaded, selected by Sended = false.
     */
    public java.util.List<M16_BolumSurrogate> getServerList(SenkronBaseActivity c) {
        try
        {
            Dao<M16_BolumSurrogate, Integer> dmObject = getdmObject(c);
            QueryBuilder<M16_BolumSurrogate, Integer> queryBuilder =dmObject.queryBuilder();
            queryBuilder.where().eq("Sended", false);
            java.util.List<M16_BolumSurrogate> list = queryBuilder.query();
            if (list == null)
                return new ArrayList<M16_BolumSurrogate>();
            else
                return list;
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<M16_BolumSurrogate>();
        }
    }
    //Gönderilmiş (Sended) kayıtları veritabanından siler. Hata oluşursa SenkronBaseActivity c ile kaydedilir
    public int clearTableValues(SenkronBaseActivity c)  {
        // Loads every row and deletes only those marked Sended, one at a time; Delete logs and
        // absorbs its own failures, so this returns 1 unless an exception reaches the catch below.
        try
        {
            List<M16_BolumSurrogate> list = getList(c);
            for (M16_BolumSurrogate item : list) {
                if(item.isSended())
                {
                    item.Delete(c);
                }
            }

            return 1;

        }
        catch (Exception e)
        {
            Functions.HataEkle(e, getClass().getName() + "_clearTableValues", "Kayıtları veri tabanından silerken oluşan hatadır.", c);
            return 0;
        }
    }

    public int clearTable(SenkronBaseActivity c) {
        int result = 0;
        try
        {
            // Removes every row whatever its Sended state, unlike clearTableValues; the result is
            // what TableUtils.clearTable reports, or 0 after a logged failure.
            result = TableUtils.clearTable(getdmObject(c).getConnectionSource(), M16_BolumSurrogate.class);
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.", c);
        }
        return result;
    }
    //Veritabanına kaydetme işlemini yapar. LocalID boş ise kaydeder doluysa günceller. Hata oluşursa SenkronBaseActivity c ile kaydedilir
    public boolean Save(SenkronBaseActivity c) {
        try
        {
            // Example: a new object with LocalID 0 is inserted and ORMLite writes the generated
            // key, say 7, back into LocalID, so the next Save updates row 7.
            if (getLocalID() > 0)
            {
                getdmObject(c).update(this);
            }
            else
            {
                getdmObject(c).create(this);
            }
            return true;
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır.", c);
            return false;
        }
    }

    /**
     * Same insert-or-update rule for callers that already hold the Dao, but a failure is neither
     * logged nor rethrown, only reported as false.
     */
    public boolean Save(Dao<M16_BolumSurrogate, Integer> dmObject) {
        try
        {
            if (getLocalID() > 0)
            {
                dmObject.update(this);
            }
            else
            {
                dmObject.create(this);
            }
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }
    //Veritabanından silme işlemini yapar. Hata oluşursa SenkronBaseActivity c ile kaydedilir
    public boolean Delete(SenkronBaseActivity c) {
        try
        {
            // ORMLite deletes by the id field, so LocalID must identify a stored row for anything
            // to be removed.
            getdmObject(c).delete(this);
            return true;
        }
        catch(Exception e)
        {
            Functions.HataEkle(e, getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.",c);
            return false;
        }
    }

    //Bir üst nesneye bağlı olan kayıtları toplu siler. Hata oluşursa SenkronBaseActivity c ile kaydedilir
    public boolean Delete(int MasterObjectID,SenkronBaseActivity c) {
        try
        {
            // Removes every section of the given facility, found through TesisID; each Delete
            // handles its own error, so the loop goes on past a failing row and still returns
            // true.
            List<M16_BolumSurrogate> objectList = getList(MasterObjectID,c);
            for (M16_BolumSurrogate item : objectList) {
                item.Delete(c);
            }
            return true;
        }
        catch(Exception e)
        {
            Functions.HataEkle(e, getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.",c);
            return false;
        }
    }


}
