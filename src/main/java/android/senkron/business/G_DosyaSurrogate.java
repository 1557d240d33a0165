/*
 * Stores file attachments in the local ORMLite table "Dosya" and lets callers look them up, count
 * them, list the ones still to be sent, and delete them. Each instance is both a row and the entry
 * point for table operations. Instance methods reach the DAO through getdmObject, using the passed
 * activity's helper; the static count uses Project.dmDosya instead. A row is tied to its owning
 * record by the Tablo, MasterID and ID columns. The Sended flag decides which rows the
 * getServerList variants return and which rows the clear and DeleteForSended methods may remove.
 */
package android.senkron.business;

import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Project;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "Dosya")
public class G_DosyaSurrogate extends  BaseObject {

    private String MasterIDFieldName = "DosyaID";
    private String MasterObjectFieldName = "MasterID";

    /**
     * Filled by the database on insert. It stays 0 until then, and Save uses that value to choose
     * between insert and update.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    @DatabaseField(canBeNull = false,defaultValue ="0")
    private int DosyaID;
    @DatabaseField(canBeNull = false)
    private String DosyaAdi;
    /**
     * The file content can be kept as Base64 text, as raw bytes, or both. Neither column is
     * declared non-null.
     */
    @DatabaseField(dataType = DataType.LONG_STRING)
    private String DosyaBase64;
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] DosyaArray;
    @DatabaseField(canBeNull = false)
    private String Tablo;
    @DatabaseField(canBeNull = false,defaultValue ="0")
    private int MasterID;
    @DatabaseField(canBeNull = false,defaultValue ="0")
    private int ID;
    /**
     * The size is stored as text and the column is non-null. A Save with no size therefore fails
     * in the database, is logged, and Save returns false.
     */
    @DatabaseField(canBeNull = false)
    private String DosyaBoyutu;
    /**
     * New rows default to false. The getServerList queries pick rows that are false, while the
     * clear and DeleteForSended methods remove only rows that are true.
     */
    @DatabaseField(canBeNull = false,defaultValue ="false")
    private boolean Sended;

    public int getLocalID(){return LocalID;}
    public void setLocalID(int _LocalID){LocalID = _LocalID;}

    public int getDosyaID(){return DosyaID;}
    public void setDosyaID(int _DosyaID){DosyaID = _DosyaID;}

    public String getDosyaAdi(){return DosyaAdi;}
    public void setDosyaAdi(String _DosyaAdi){DosyaAdi = _DosyaAdi;}

    public String getDosyaBase64(){return DosyaBase64;}
    public void setDosyaBase64(String _DosyaBase64){DosyaBase64 = _DosyaBase64;}

    public byte[] getDosyaArray() {
        return DosyaArray;
    }

    public void setDosyaArray(byte[] _DosyaArray) {
        DosyaArray = _DosyaArray;
    }

    public String getTablo(){return Tablo;}
    public void setTablo(String _Tablo){Tablo = _Tablo;}

    public int getMasterID(){return MasterID;}
    public void setMasterID(int _MasterID){MasterID = _MasterID;}

    public int getID(){return ID;}
    public void setID(int _CIdx){ID = _CIdx;}

    public String getDosyaBoyutu(){return DosyaBoyutu;}
    public void setDosyaBoyutu(String _DosyaBoyutu){DosyaBoyutu = _DosyaBoyutu;}

    public boolean isSended(){return Sended;}
    public void setSended(boolean _Sended){Sended = _Sended;}

    @Override
    public String toString() {
        // Returns the file name, so it yields null until DosyaAdi is set.
        return getDosyaAdi();
    }

    public Dao<G_DosyaSurrogate, Integer> getdmObject(SenkronBaseActivity c) {
        // Every instance method reaches the database through this call, so the activity passed in
        // must not be null.
        return c.getHelper().getDosya();
    }

    /**
     * Looks up a row by its primary LocalID. queryForFirst returns null when nothing matches,
     * while a query error returns a new unsaved instance instead. Callers must handle both
     * outcomes.
     */
    public G_DosyaSurrogate create(int LocalID, SenkronBaseActivity c) {
        try
        {
            QueryBuilder<G_DosyaSurrogate, Integer> query = getdmObject(c).queryBuilder();
            query.where().eq("LocalID", LocalID);
            return query.queryForFirst();
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new G_DosyaSurrogate();
        }
    }

    /**
     * The parameter is named MasterID but is compared with the DosyaID column through
     * MasterIDFieldName.
     */
    public G_DosyaSurrogate createForID(int MasterID,SenkronBaseActivity c) {
        try
        {
            QueryBuilder<G_DosyaSurrogate, Integer> query = getdmObject(c).queryBuilder();
            query.where().eq(MasterIDFieldName, MasterID);
            return query.queryForFirst();
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, this.getClass().getName() + "_createForID", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new G_DosyaSurrogate();
        }
    }

    public List<G_DosyaSurrogate> getList(SenkronBaseActivity c) {
        try
        {
            List<G_DosyaSurrogate> returnValue = getdmObject(c).queryForAll();
            // Replaces a null result with an empty list, so callers can always iterate the result.
            return returnValue != null ? returnValue : new ArrayList<G_DosyaSurrogate>();
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<G_DosyaSurrogate>();
        }
    }

    /**
     * Filters by the Tablo name alone.
     */
    public List<G_DosyaSurrogate> getList(String BaseObjectTablo,SenkronBaseActivity c) {
        try
        {
            QueryBuilder<G_DosyaSurrogate, Integer> query = getdmObject(c).queryBuilder();
            query.where().eq("Tablo", BaseObjectTablo);

            List<G_DosyaSurrogate> returnValue = query.query();
            return returnValue != null ? returnValue : new ArrayList<G_DosyaSurrogate>();
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<G_DosyaSurrogate>();
        }
    }

    /**
     * Filters by MasterID and Tablo. Delete(int, String, c) and DeleteForSended build on this
     * query.
     */
    public List<G_DosyaSurrogate> getList(int MasterObjectID,String BaseObjectTablo,SenkronBaseActivity c) {
        try
        {
            QueryBuilder<G_DosyaSurrogate, Integer> query = getdmObject(c).queryBuilder();
            query.where().eq(MasterObjectFieldName, MasterObjectID)
                    .and().eq("Tablo", BaseObjectTablo);

            List<G_DosyaSurrogate> returnValue = query.query();
            return returnValue != null ? returnValue : new ArrayList<G_DosyaSurrogate>();
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<G_DosyaSurrogate>();
        }
    }

    /**
     * Matches all three owner keys. For example, getList(5, 12, "X", c) returns only rows with
     * MasterID 5, ID 12 and Tablo "X".
     */
    public List<G_DosyaSurrogate> getList(int MasterObjectID, int BaseObjectID, String BaseObjectTablo,SenkronBaseActivity c) {
        try
        {
            QueryBuilder<G_DosyaSurrogate, Integer> query = getdmObject(c).queryBuilder();
            query.where().eq(MasterObjectFieldName,MasterObjectID)
                    .and().eq("ID", BaseObjectID)
                    .and().eq("Tablo",BaseObjectTablo);

            List<G_DosyaSurrogate> returnValue = query.query();
            return returnValue != null ? returnValue : new ArrayList<G_DosyaSurrogate>();
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<G_DosyaSurrogate>();
        }
    }

    /**
     * Uses the same filter as the three-key getList but returns only the row count. An error gives
     * 0, which looks the same as having no files.
     */
    public int getLocalFileCount(int MasterObjectID, int BaseObjectID, String BaseObjectTablo,SenkronBaseActivity c) {
        try
        {
            QueryBuilder<G_DosyaSurrogate, Integer> query = getdmObject(c).queryBuilder();
            query.where().eq(MasterObjectFieldName,MasterObjectID)
                    .and().eq("ID", BaseObjectID)
                    .and().eq("Tablo",BaseObjectTablo);

            List<G_DosyaSurrogate> returnValue = query.query();
            returnValue = returnValue != null ? returnValue : new ArrayList<G_DosyaSurrogate>();
            return returnValue.size();
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return 0;
        }
    }

    /**
     * Static variant that needs no activity. It queries Project.dmDosya, so that DAO must be set
     * before the call. A SQLException returns 0 without being logged.
     */
    public static int getLocalFileCount(int MasterObjectID, int BaseObjectID, String BaseObjectTablo)
    {
        QueryBuilder<G_DosyaSurrogate, Integer> query = Project.dmDosya.queryBuilder();
        try
        {
            query.where()
                    .eq("MasterID",MasterObjectID)
                    .and()
                    .eq("ID",BaseObjectID)
                    .and()
                    .eq("Tablo",BaseObjectTablo);

            PreparedQuery<G_DosyaSurrogate> preparedQuery = query.prepare();
            List<G_DosyaSurrogate> returnValue = Project.dmDosya.query(preparedQuery);
            return returnValue.size();
        }
        catch (java.sql.SQLException e)
        {
            return 0;
        }
    }

    /**
     * Returns unsent rows from every table. Unlike the filtered variants, it does not set a device
     * token or message text on the rows.
     */
    public List<G_DosyaSurrogate> getServerList(SenkronBaseActivity c) {
        try
        {
            QueryBuilder<G_DosyaSurrogate, Integer> query = getdmObject(c).queryBuilder();
            query.where().eq("Sended", false);

            List<G_DosyaSurrogate> returnValue = query.query();
            return returnValue != null ? returnValue : new ArrayList<G_DosyaSurrogate>();
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<G_DosyaSurrogate>();
        }
    }

    public List<G_DosyaSurrogate> getServerList(String BaseObjectTablo,SenkronBaseActivity c) {
        try
        {
            QueryBuilder<G_DosyaSurrogate, Integer> query = getdmObject(c).queryBuilder();
            query.where().eq("Sended", false).and().eq("Tablo", BaseObjectTablo);

            List<G_DosyaSurrogate> returnValue = query.query();
            // Each returned row is stamped in memory with the current Project.FMCToken and an
            // empty message text. Nothing is saved back to the table.
            if (returnValue != null) {
                for (G_DosyaSurrogate Kayit : returnValue) {
                    Kayit.setDeviceToken(Project.FMCToken);
                    Kayit.setMessageText("");
                }
            } else returnValue = new ArrayList<G_DosyaSurrogate>();

            return returnValue;
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<G_DosyaSurrogate>();
        }
    }

    /**
     * Adds MasterID > 0 to the filter. Rows still at the column default MasterID 0, which are not
     * yet tied to an owner, are left out.
     */
    public List<G_DosyaSurrogate> getServerListSM(String BaseObjectTablo,SenkronBaseActivity c) {
        try {
            QueryBuilder<G_DosyaSurrogate, Integer> query = getdmObject(c).queryBuilder();
            query
                    .where()
                    .eq("Sended", false)
                    .and()
                    .eq("Tablo", BaseObjectTablo)
                    .and()
                    .gt(MasterObjectFieldName,0);

            List<G_DosyaSurrogate> returnValue = query.query();
            if (returnValue != null) {
                for (G_DosyaSurrogate Kayit : returnValue) {
                    Kayit.setDeviceToken(Project.FMCToken);
                    Kayit.setMessageText("");
                }
            } else returnValue = new ArrayList<G_DosyaSurrogate>();

            return returnValue;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<G_DosyaSurrogate>();
        }
    }

    public List<G_DosyaSurrogate> getServerList(int MasterObjectID, int BaseObjectID, String BaseObjectTablo,SenkronBaseActivity c) {
        try
        {
            QueryBuilder<G_DosyaSurrogate, Integer> query = getdmObject(c).queryBuilder();
            // Uses the literal "MasterID", the same column that MasterObjectFieldName names.
            query.where().eq("Sended", false)
                    .and().eq("MasterID",MasterObjectID)
                    .and().eq("ID",BaseObjectID)
                    .and().eq("Tablo",BaseObjectTablo);

            List<G_DosyaSurrogate> returnValue = query.query();
            if (returnValue != null) {
                for (G_DosyaSurrogate Kayit : returnValue) {
                    Kayit.setDeviceToken(Project.FMCToken);
                    Kayit.setMessageText("");
                }
            } else returnValue = new ArrayList<G_DosyaSurrogate>();

            return returnValue;
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<G_DosyaSurrogate>();
        }
    }

    /**
     * Removes only rows already marked Sended and keeps unsent ones. It returns 1 even if some
     * deletes fail, because Delete(c) catches its own errors and the loop ignores its false
     * result.
     */
    public int clearTableValues(SenkronBaseActivity c) {
        try {
            List<G_DosyaSurrogate> Kayitlar = getList(c);
            for (G_DosyaSurrogate Kayit : Kayitlar) {
                if (Kayit.isSended()) {
                    Kayit.Delete(c);
                }
            }
            return 1;
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, this.getClass().getName() + "_clearTableValues", "Kayıtları veri tabanından silerken oluşan hatadır.", c);
            return 0;
        }
    }

    /**
     * Same as the clear above, but limited to rows of one Tablo.
     */
    public int clearTableValues(String BaseObjectTablo,SenkronBaseActivity c) {
        try {
            List<G_DosyaSurrogate> Kayitlar = getList(BaseObjectTablo,c);
            for (G_DosyaSurrogate Kayit : Kayitlar) {
                if (Kayit.isSended()) {
                    Kayit.Delete(c);
                }
            }
            return 1;
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, this.getClass().getName() + "_clearTableValues", "Kayıtları veri tabanından silerken oluşan hatadır.", c);
            return 0;
        }
    }

    public int clearTable(SenkronBaseActivity c) {
        try {
            // Empties the whole table whatever the Sended value. It returns the result of
            // TableUtils.clearTable, or 0 after a logged error.
            return TableUtils.clearTable(this.getdmObject(c).getConnectionSource(), G_DosyaSurrogate.class);
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.", c);
            return 0;
        }
    }

    public boolean Save(SenkronBaseActivity c) {
        try {
            // A LocalID above 0 means the row was already inserted, so it is updated. Otherwise
            // create inserts it and ORMLite fills in the generated LocalID, so a second Save
            // updates the row instead of adding a duplicate.
            if(getLocalID()>0)
                this.getdmObject(c).update(this);
            else
                this.getdmObject(c).create(this);
            return true;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır.", c);
            return false;
        }
    }

    public boolean Delete(SenkronBaseActivity c) {
        try {
            // ORMLite deletes by the id field, so the row removed is the one whose LocalID matches
            // this instance.
            this.getdmObject(c).delete(this);
            return true;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", c);
            return false;
        }
    }

    /**
     * Deletes every row for this MasterID and Tablo whatever its Sended value. It returns true
     * even if a single Delete fails, because those failures are only logged.
     */
    public boolean Delete(int MasterObjectID, String BaseObjectTablo, SenkronBaseActivity c) {
        try {
            List<G_DosyaSurrogate> Kayitlar = getList(MasterObjectID, BaseObjectTablo, c);
            for (G_DosyaSurrogate Kayit : Kayitlar) {
                Kayit.Delete(c);
            }
            return true;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", c);
            return false;
        }
    }

    /**
     * Deletes the sent rows and keeps the unsent ones, and returns false if any unsent row
     * remains. For example, with one sent and one unsent row it deletes one row and returns false.
     * With no matching rows it returns true.
     */
    public boolean DeleteForSended(int MasterObjectID, String BaseObjectTablo, SenkronBaseActivity c) {
        try {
            boolean isDelete=true;
            List<G_DosyaSurrogate> Kayitlar = getList(MasterObjectID, BaseObjectTablo, c);
            for (G_DosyaSurrogate Kayit : Kayitlar) {
                if(Kayit.isSended()) {
                    Kayit.Delete(c);
                }
                else
                {
                    isDelete = false;
                }
            }
            return isDelete;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", c);
            return false;
        }
    }

    /**
     * Same as the two-key Delete, but narrowed by ID as well.
     */
    public boolean Delete(int MasterObjectID, int BaseObjectID, String BaseObjectTablo, SenkronBaseActivity c) {
        try {
            List<G_DosyaSurrogate> Kayitlar = getList(MasterObjectID, BaseObjectID, BaseObjectTablo, c);
            for (G_DosyaSurrogate Kayit : Kayitlar) {
                Kayit.Delete(c);
            }
            return true;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", c);
            return false;
        }
    }
}
