/*
 * Maps one row of the M4OlayBolumleri table through ORMLite, and the class does its own data
 * access. getdmObject fetches the DAO from the activity's helper, and each query, save and delete
 * goes through it. The read methods never throw: they log through Functions.HataEkle and fall back
 * to an empty list, or for create to a new empty object. Save picks insert or update from LocalID,
 * and the Sended flag decides which rows getServerList returns. toString and compareTo both use
 * BolumAdi.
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

@DatabaseTable(tableName = "M4OlayBolumleri")
public class M4_OlayBolumleriSurrogate extends android.senkron.business.BaseObject
        {
                /**
                 * Key generated by the database on insert. It is 0 on an object not yet stored,
                 * and Save reads that as an insert.
                 */
                @DatabaseField(generatedId=true)
                private int LocalID;
                @DatabaseField
                private int BolumID;
                @DatabaseField
                private String BolumAdi;
                @DatabaseField
                private String BolumNo;
                @DatabaseField
                private int BlokID;
                @DatabaseField
                private int TesisID;
                @DatabaseField
                private String TesisAdi;
                /**
                 * False for rows not yet sent; getServerList selects on this column.
                 */
                @DatabaseField
                private boolean Sended;

                /**
                 * Column name that getList(int, ...) filters on. It has no DatabaseField
                 * annotation, so ORMLite does not store it as a column.
                 */
                private String MasterObjectFieldName = "TesisID";
        
        
                    public int getLocalID() {
                        return LocalID;
                    }
        
                    public void setLocalID(int value) {
                        this.LocalID = value;
                    }

                    public int getBolumID() {
                        return BolumID;
                    }
        
                    public void setBolumID(int value) {
                        this.BolumID = value;
                    }

                    public String getBolumAdi() {
                        return BolumAdi;
                    }
        
                    public void setBolumAdi(String value) {
                        this.BolumAdi = value;
                    }

                    public String getBolumNo() {
                        return BolumNo;
                    }
        
                    public void setBolumNo(String value) {
                        this.BolumNo = value;
                    }

                    public int getBlokID() {
                        return BlokID;
                    }
        
                    public void setBlokID(int value) {
                        this.BlokID = value;
                    }

                    public int getTesisID() {
                        return TesisID;
                    }
        
                    public void setTesisID(int value) {
                        this.TesisID = value;
                    }

                    public String getTesisAdi() {
                        return TesisAdi;
                    }
        
                    public void setTesisAdi(String value) {
                        this.TesisAdi = value;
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
        public Dao<M4_OlayBolumleriSurrogate, Integer> getdmObject(SenkronBaseActivity sa) {
            return sa.getHelper().getM4OlaylarOlayBolumleri();
        }

        /**
         * Loads the stored row whose LocalID matches. It does not build or change the object it is
         * called on. It returns null when no row matches, because queryForFirst gives null then.
         * When the query throws, it returns a new empty object instead, so "not found" and
         * "failed" come back as different results.
         */
        public M4_OlayBolumleriSurrogate create(int LocalID, SenkronBaseActivity senkronBaseActivity) {
            try {
                Dao<M4_OlayBolumleriSurrogate, Integer> pdmSurrogate = getdmObject(senkronBaseActivity);
                QueryBuilder<M4_OlayBolumleriSurrogate, Integer> qb = pdmSurrogate.queryBuilder();
                qb.where().eq("LocalID", LocalID);
                return qb.queryForFirst();
                } catch (Exception ex) {
                Functions.HataEkle(ex,
                    getClass().getName() + "_Create",
                    "Kayıtları veri tabanından alırken oluşan hatadır.",
                    senkronBaseActivity);
                return new M4_OlayBolumleriSurrogate();
            }
         }

       /**
        * Returns every row in the table. On an exception it logs the error and returns an empty
        * list, so callers never get null.
        */
       public List<M4_OlayBolumleriSurrogate> getList(SenkronBaseActivity senkronBaseActivity) {
        List<M4_OlayBolumleriSurrogate> pdmSurrogateList = null;
        try {
            Dao<M4_OlayBolumleriSurrogate, Integer> pdmSurrogate = getdmObject(senkronBaseActivity);
            pdmSurrogateList = pdmSurrogate.queryForAll();
        } catch (Exception ex) {
            Functions.HataEkle(ex,
                    getClass().getName() + "_getList",
                    "Kayıtları veri tabanından alırken oluşan hatadır.",
                    senkronBaseActivity);
        }
        // Covers the failure path, where the list is still null after the catch.
        if (pdmSurrogateList == null) pdmSurrogateList = new ArrayList<M4_OlayBolumleriSurrogate>();
       return pdmSurrogateList;
    }

      /**
       * Returns the rows whose TesisID, the column named by MasterObjectFieldName, equals
       * ParentID. For example, ParentID 7 gives every row with TesisID 7. It uses the same
       * empty-list fallback as getList.
       */
      public List<M4_OlayBolumleriSurrogate> getList(int ParentID, SenkronBaseActivity senkronBaseActivity) {
        List<M4_OlayBolumleriSurrogate> pdmSurrogateList = null;
        try {
            Dao<M4_OlayBolumleriSurrogate, Integer> pdmSurrogate = getdmObject(senkronBaseActivity);
            QueryBuilder<M4_OlayBolumleriSurrogate, Integer> qb = pdmSurrogate.queryBuilder();
            qb.where().eq(MasterObjectFieldName, ParentID);
            pdmSurrogateList = qb.query();
        } catch (Exception ex) {
            Functions.HataEkle(ex,
                    getClass().getName() + "_getList",
                    "Kayıtları veri tabanından alırken oluşan hatadır.",
                    senkronBaseActivity);
        }
        if (pdmSurrogateList == null) pdmSurrogateList = new ArrayList<M4_OlayBolumleriSurrogate>();
       return pdmSurrogateList;
    }


    /**
     * Returns the rows whose Sended is false. A row stays in this result until something sets
     * Sended to true and saves it.
     */
    public List<M4_OlayBolumleriSurrogate> getServerList(SenkronBaseActivity senkronBaseActivity) {
        List<M4_OlayBolumleriSurrogate> pdmSurrogateList = null;
        try {
            Dao<M4_OlayBolumleriSurrogate, Integer> pdmSurrogate = getdmObject(senkronBaseActivity);
            QueryBuilder<M4_OlayBolumleriSurrogate, Integer> qb = pdmSurrogate.queryBuilder();
            qb.where().eq("Sended", false);
            pdmSurrogateList = qb.query();
        } catch (Exception ex) {
            Functions.HataEkle(ex,
                    getClass().getName() + "_getServerList",
                    "Kayıtları veri tabanından alırken oluşan hatadır.",
                    senkronBaseActivity);
        }
        if (pdmSurrogateList == null) pdmSurrogateList = new ArrayList<M4_OlayBolumleriSurrogate>();
       return pdmSurrogateList;
    }
        
        
                /**
                 * Deletes every row of the table through TableUtils and returns the count that
                 * clearTable reports. If that call throws, it logs the error and returns 0.
                 */
                public int clearTable(SenkronBaseActivity sa) {
                    int r = 0;
                    try {
                        r = TableUtils.clearTable(getdmObject(sa).getConnectionSource(),
                                M4_OlayBolumleriSurrogate.class);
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
                 * ORMLite writes the generated id back into LocalID, so a second Save on the same
                 * object updates that row. It returns false only when the DAO call throws.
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
                 * Shows BolumAdi as it is stored, with no null handling.
                 */
                @Override
                public String toString() {
                    return this.getBolumAdi();
                }

                /**
                 * Orders by BolumAdi. rc must be an M4_OlayBolumleriSurrogate, or the cast throws
                 * ClassCastException. This object's BolumAdi must be non-null, or compareTo throws
                 * NullPointerException.
                 */
                @Override
                public int compareTo(BaseObject rc) {
                    M4_OlayBolumleriSurrogate myc = (M4_OlayBolumleriSurrogate) rc;
                    return this.getBolumAdi().compareTo(myc.getBolumAdi());
                }

        }
