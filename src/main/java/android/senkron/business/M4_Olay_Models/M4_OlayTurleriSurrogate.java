/*
 * Maps one row of the M4OlayTurleri table through ORMLite, pairing an OlayTurID with its OlayTuru
 * text and a TesisID, and the class does its own data access. getdmObject supplies the DAO from
 * the activity's helper. The finder and list methods log failures through Functions.HataEkle and
 * return an empty list or object instead of throwing. Save inserts or updates depending on
 * LocalID, and rows with Sended false stay in getServerList's result. toString and compareTo both
 * use OlayTuru.
 */
package android.senkron.business.M4_Olay_Models;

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

@DatabaseTable(tableName = "M4OlayTurleri")
public class M4_OlayTurleriSurrogate extends android.senkron.business.BaseObject
        {
                /**
                 * Key generated by the database on insert. It is 0 on an object not yet stored,
                 * and Save reads that as an insert.
                 */
                @DatabaseField(generatedId=true)
                private int LocalID;
                @DatabaseField
                private int OlayTurID;
                @DatabaseField
                private String OlayTuru;
                @DatabaseField
                private int TesisID;
                /**
                 * False until something marks the row sent; getServerList selects on this column.
                 */
                @DatabaseField
                private boolean Sended;

                /**
                 * Column name that getList(int, ...) filters on. It has no DatabaseField
                 * annotation, so ORMLite does not store it.
                 */
                private String MasterObjectFieldName = "TesisID";
        
        
                    public int getLocalID() {
                        return LocalID;
                    }
        
                    public void setLocalID(int value) {
                        this.LocalID = value;
                    }

                    public int getOlayTurID() {
                        return OlayTurID;
                    }
        
                    public void setOlayTurID(int value) {
                        this.OlayTurID = value;
                    }

                    public String getOlayTuru() {
                        return OlayTuru;
                    }
        
                    public void setOlayTuru(String value) {
                        this.OlayTuru = value;
                    }

                    public int getTesisID() {
                        return TesisID;
                    }
        
                    public void setTesisID(int value) {
                        this.TesisID = value;
                    }

                    public boolean isSended() {
                        return Sended;
                    }
        
                    public void setSended(boolean value) {
                        this.Sended = value;
                    }


        /**
         * Fetches the DAO from the activity's helper on every call, so each method here needs a
         * SenkronBaseActivity whose getHelper works.
         */
        public Dao<M4_OlayTurleriSurrogate, Integer> getdmObject(SenkronBaseActivity sa) {
            return sa.getHelper().getM4OlaylarOlayTurleri();
        }

        /**
         * Loads the stored row whose LocalID matches, without changing this object. It returns
         * null when no row matches, because queryForFirst gives null then. When the query throws,
         * it returns a new empty object, so callers must handle both results.
         */
        public M4_OlayTurleriSurrogate create(int LocalID, SenkronBaseActivity senkronBaseActivity) {
            try {
                Dao<M4_OlayTurleriSurrogate, Integer> pdmSurrogate = getdmObject(senkronBaseActivity);
                QueryBuilder<M4_OlayTurleriSurrogate, Integer> qb = pdmSurrogate.queryBuilder();
                qb.where().eq("LocalID", LocalID);
                return qb.queryForFirst();
                } catch (Exception ex) {
                Functions.HataEkle(ex,
                    getClass().getName() + "_Create",
                    "Kayıtları veri tabanından alırken oluşan hatadır.",
                    senkronBaseActivity);
                return new M4_OlayTurleriSurrogate();
            }
         }

       /**
        * Returns every row. On an exception it logs the error and returns an empty list, so
        * callers never get null.
        */
       public List<M4_OlayTurleriSurrogate> getList(SenkronBaseActivity senkronBaseActivity) {
        List<M4_OlayTurleriSurrogate> pdmSurrogateList = null;
        try {
            Dao<M4_OlayTurleriSurrogate, Integer> pdmSurrogate = getdmObject(senkronBaseActivity);
            pdmSurrogateList = pdmSurrogate.queryForAll();
        } catch (Exception ex) {
            Functions.HataEkle(ex,
                    getClass().getName() + "_getList",
                    "Kayıtları veri tabanından alırken oluşan hatadır.",
                    senkronBaseActivity);
        }
        if (pdmSurrogateList == null) pdmSurrogateList = new ArrayList<M4_OlayTurleriSurrogate>();
       return pdmSurrogateList;
    }

      /**
       * Returns the rows whose TesisID equals ParentID. For example, ParentID 4 gives every row
       * stored with TesisID 4. On failure it returns an empty list.
       */
      public List<M4_OlayTurleriSurrogate> getList(int ParentID, SenkronBaseActivity senkronBaseActivity) {
        List<M4_OlayTurleriSurrogate> pdmSurrogateList = null;
        try {
            Dao<M4_OlayTurleriSurrogate, Integer> pdmSurrogate = getdmObject(senkronBaseActivity);
            QueryBuilder<M4_OlayTurleriSurrogate, Integer> qb = pdmSurrogate.queryBuilder();
            qb.where().eq(MasterObjectFieldName, ParentID);
            pdmSurrogateList = qb.query();
        } catch (Exception ex) {
            Functions.HataEkle(ex,
                    getClass().getName() + "_getList",
                    "Kayıtları veri tabanından alırken oluşan hatadır.",
                    senkronBaseActivity);
        }
        if (pdmSurrogateList == null) pdmSurrogateList = new ArrayList<M4_OlayTurleriSurrogate>();
       return pdmSurrogateList;
    }


    /**
     * Returns the rows with Sended false. Unlike the M4_OlaySurrogate version, there is no
     * OlayTurID filter here. A row stays in the result until Sended is set to true and saved.
     */
    public List<M4_OlayTurleriSurrogate> getServerList(SenkronBaseActivity senkronBaseActivity) {
        List<M4_OlayTurleriSurrogate> pdmSurrogateList = null;
        try {
            Dao<M4_OlayTurleriSurrogate, Integer> pdmSurrogate = getdmObject(senkronBaseActivity);
            QueryBuilder<M4_OlayTurleriSurrogate, Integer> qb = pdmSurrogate.queryBuilder();
            qb.where().eq("Sended", false);
            pdmSurrogateList = qb.query();
        } catch (Exception ex) {
            Functions.HataEkle(ex,
                    getClass().getName() + "_getServerList",
                    "Kayıtları veri tabanından alırken oluşan hatadır.",
                    senkronBaseActivity);
        }
        if (pdmSurrogateList == null) pdmSurrogateList = new ArrayList<M4_OlayTurleriSurrogate>();
       return pdmSurrogateList;
    }
        
        
                /**
                 * Deletes every row of the table through TableUtils and returns the count
                 * clearTable reports. If that call throws, it logs the error and returns 0.
                 */
                public int clearTable(SenkronBaseActivity sa) {
                    int r = 0;
                    try {
                        r = TableUtils.clearTable(getdmObject(sa).getConnectionSource(),
                                M4_OlayTurleriSurrogate.class);
                    } catch (Exception ex) {
                        Functions.HataEkle(ex,
                                getClass().getName() + "_clearTable",
                                "Tabloyu temizlerken oluşan hatadır.",
                                sa);
                    }
                return r;
                }

                /**
                 * Inserts when LocalID is 0 or less and updates otherwise. After an insert,
                 * ORMLite writes the generated id back into LocalID, so a second Save updates that
                 * row. It returns false only when the DAO call throws.
                 */
                public boolean Save(SenkronBaseActivity sa) {
                    boolean ret = true;
                    try {
                        if (this.getLocalID() > 0) {
                            getdmObject(sa).update(this);
                        } else {
                            getdmObject(sa).create(this);
                        }
                    } catch (Exception ex) {
                        Functions.HataEkle(ex,
                                getClass().getName() + "_Save",
                                "Veri tabanına kaydederken oluşan hatadır.",
                                sa);
                        ret = false;
                    }

                    return ret;
                }

                /**
                 * Deletes by the object's id, so LocalID must point at a stored row. It returns
                 * false only when the DAO call throws.
                 */
                public boolean Delete(SenkronBaseActivity sa) {
                    boolean ret = true;
                    try {
                        getdmObject(sa).delete(this);
                    } catch (Exception ex) {
                        Functions.HataEkle(ex,
                                getClass().getName() + "_Delete",
                                "Veri tabanından silerken oluşan hatadır.",
                                sa);
                        ret = false;
                    }
                    return ret;
                }

                /**
                 * Shows OlayTuru as it is stored, with no null handling.
                 */
                @Override
                public String toString() {
                    return this.getOlayTuru();
                }

                /**
                 * Orders by OlayTuru. rc must be an M4_OlayTurleriSurrogate, or the cast throws
                 * ClassCastException. This object's OlayTuru must be non-null, or compareTo throws
                 * NullPointerException.
                 */
                @Override
                public int compareTo(BaseObject rc) {
                    M4_OlayTurleriSurrogate myc = (M4_OlayTurleriSurrogate) rc;
                    return this.getOlayTuru().compareTo(myc.getOlayTuru());
                }

        }
