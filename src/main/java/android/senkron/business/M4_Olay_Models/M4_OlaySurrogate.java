/*
 * Maps one row of the M4Olay table through ORMLite, and the class does its own data access through
 * the DAO that getdmObject takes from the activity's helper. The read methods log failures through
 * Functions.HataEkle and return empty lists instead of throwing, and Save picks insert or update
 * from LocalID. getServerList returns only unsent rows with a positive OlayTurID. clearTableValues
 * deletes rows that are already sent or have OlayTurID 0, and leaves the rest in place. The text
 * getters pass values through Functions.HandleString, and getOlaySaatiText can overwrite its field
 * when read.
 */
package android.senkron.business.M4_Olay_Models;

import android.senkron.UIHelper.BaseDate;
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

@DatabaseTable(tableName = "M4Olay")
public class M4_OlaySurrogate extends android.senkron.business.BaseObject
        {
                /**
                 * Key generated by the database on insert. It is 0 on an object not yet stored,
                 * and Save reads that as an insert.
                 */
                @DatabaseField(generatedId=true)
                private int LocalID;
                @DatabaseField
                private int OlayID;
                @DatabaseField
                private int TesisID;

                public int getBolumID() {
                    return BolumID;
                }

                public void setBolumID(int BolumID) {
                    this.BolumID = BolumID;
                }

                @DatabaseField
                private int BolumID;

                public int getOlayTurID() {
                    return OlayTurID;
                }

                public void setOlayTurID(int OlayTurID) {
                    this.OlayTurID = OlayTurID;
                }

                /**
                 * A value of 0 makes getServerList skip the row and clearTableValues delete it.
                 * Any value above 0 lets an unsent row be returned for sending.
                 */
                @DatabaseField
                private int OlayTurID;
                @DatabaseField
                private String Aciklama;
                @DatabaseField
                private String BildirenKisi;
                @DatabaseField
                private String Lokasyon;

                public int getPersonelID() {
                    return PersonelID;
                }

                public void setPersonelID(int PersonelID) {
                    this.PersonelID = PersonelID;
                }

                @DatabaseField
                private int PersonelID;
                /**
                 * Stored as text, not as a date column. getOlaySaatiText may replace it when it is
                 * read.
                 */
                @DatabaseField
                private String OlaySaatiText;
                /**
                 * False until the row is marked sent. getServerList selects on it, and
                 * clearTableValues deletes rows where it is true.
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

                    public int getOlayID() {
                        return OlayID;
                    }
        
                    public void setOlayID(int value) {
                        this.OlayID = value;
                    }

                    public int getTesisID() {
                        return TesisID;
                    }
        
                    public void setTesisID(int value) {
                        this.TesisID = value;
                    }

                    public String getAciklama() {
                        // Returns the value passed through Functions.HandleString rather than the
                        // raw field. toString and compareTo both read it through this getter.
                        return Functions.HandleString(Aciklama);
                    }
        
                    public void setAciklama(String value) {
                        this.Aciklama = value;
                    }

                    public String getBildirenKisi() {
                        return Functions.HandleString(BildirenKisi);
                    }
        
                    public void setBildirenKisi(String value) {
                        this.BildirenKisi = value;
                    }

                    public String getLokasyon() {
                        return Functions.HandleString(Lokasyon);
                    }
        
                    public void setLokasyon(String value) {
                        this.Lokasyon = value;
                    }

                    public String getOlaySaatiText() {
                        // Reading this can change state. If the HandleString result is empty or
                        // contains 1901, the field is overwritten with the current day, month,
                        // year, hour and minute from BaseDate. A Save after this read then stores
                        // that replacement. Any other stored text comes back unchanged. The return
                        // value is the field itself, not the HandleString result.
                        if (Functions.HandleString(OlaySaatiText).length() == 0 ||
                        Functions.HandleString(OlaySaatiText).contains("1901")) {
                            this.OlaySaatiText = new BaseDate().getGunAyYilSaatDakika();
                        }
                        return OlaySaatiText;
                    }
        
                    public void setOlaySaatiText(String value) {
                        this.OlaySaatiText = value;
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
        public Dao<M4_OlaySurrogate, Integer> getdmObject(SenkronBaseActivity sa) {
            return sa.getHelper().getM4Olaylar();
        }

        /**
         * Loads the stored row whose LocalID matches, without changing this object. It returns
         * null when no row matches, because queryForFirst gives null then. When the query throws,
         * it returns a new empty object.
         */
        public M4_OlaySurrogate create(int LocalID, SenkronBaseActivity senkronBaseActivity) {
            try {
                Dao<M4_OlaySurrogate, Integer> pdmSurrogate = getdmObject(senkronBaseActivity);
                QueryBuilder<M4_OlaySurrogate, Integer> qb = pdmSurrogate.queryBuilder();
                qb.where().eq("LocalID", LocalID);
                return qb.queryForFirst();
                } catch (Exception ex) {
                Functions.HataEkle(ex,
                    getClass().getName() + "_Create",
                    "Kayıtları veri tabanından alırken oluşan hatadır.",
                    senkronBaseActivity);
                return new M4_OlaySurrogate();
            }
         }

       /**
        * Returns every row. On an exception it logs the error and returns an empty list instead of
        * null.
        */
       public List<M4_OlaySurrogate> getList(SenkronBaseActivity senkronBaseActivity) {
        List<M4_OlaySurrogate> pdmSurrogateList = null;
        try {
            Dao<M4_OlaySurrogate, Integer> pdmSurrogate = getdmObject(senkronBaseActivity);
            pdmSurrogateList = pdmSurrogate.queryForAll();
        } catch (Exception ex) {
            Functions.HataEkle(ex,
                    getClass().getName() + "_getList",
                    "Kayıtları veri tabanından alırken oluşan hatadır.",
                    senkronBaseActivity);
        }
        if (pdmSurrogateList == null) pdmSurrogateList = new ArrayList<M4_OlaySurrogate>();
       return pdmSurrogateList;
    }

      /**
       * Returns the rows whose TesisID, the column named by MasterObjectFieldName, equals
       * ParentID. On failure it returns an empty list.
       */
      public List<M4_OlaySurrogate> getList(int ParentID, SenkronBaseActivity senkronBaseActivity) {
        List<M4_OlaySurrogate> pdmSurrogateList = null;
        try {
            Dao<M4_OlaySurrogate, Integer> pdmSurrogate = getdmObject(senkronBaseActivity);
            QueryBuilder<M4_OlaySurrogate, Integer> qb = pdmSurrogate.queryBuilder();
            qb.where().eq(MasterObjectFieldName, ParentID);
            pdmSurrogateList = qb.query();
        } catch (Exception ex) {
            Functions.HataEkle(ex,
                    getClass().getName() + "_getList",
                    "Kayıtları veri tabanından alırken oluşan hatadır.",
                    senkronBaseActivity);
        }
        if (pdmSurrogateList == null) pdmSurrogateList = new ArrayList<M4_OlaySurrogate>();
       return pdmSurrogateList;
    }


    /**
     * Works in two steps. The query picks rows with Sended false, then the loop keeps only those
     * with OlayTurID above 0. For example, unsent rows with OlayTurID 0 and 3 give a list holding
     * only the second.
     */
    public List<M4_OlaySurrogate> getServerList(SenkronBaseActivity senkronBaseActivity) {
        List<M4_OlaySurrogate> pdmSurrogateList = null;
        try {
            Dao<M4_OlaySurrogate, Integer> pdmSurrogate = getdmObject(senkronBaseActivity);
            QueryBuilder<M4_OlaySurrogate, Integer> qb = pdmSurrogate.queryBuilder();
            qb.where().eq("Sended", false);
            pdmSurrogateList = qb.query();
        } catch (Exception ex) {
            Functions.HataEkle(ex,
                    getClass().getName() + "_getServerList",
                    "Kayıtları veri tabanından alırken oluşan hatadır.",
                    senkronBaseActivity);
        }
        // Covers the failure path, so the filter loop below always has a list to walk.
        if (pdmSurrogateList == null) pdmSurrogateList = new ArrayList<M4_OlaySurrogate>();

        // Builds a new list, so the caller gets only the filtered rows and never null.
        List<M4_OlaySurrogate> ret  = new ArrayList<M4_OlaySurrogate>();
        for (M4_OlaySurrogate r: pdmSurrogateList) {
            if(r.getOlayTurID()>0){
                ret.add(r);
            }
        }

        return ret;
    }
        
        
                /**
                 * Deletes every row through TableUtils, whatever Sended or OlayTurID hold. It
                 * returns the count clearTable reports, or 0 after logging an error.
                 */
                public int clearTable(SenkronBaseActivity sa) {
                    int r = 0;
                    try {
                        r = TableUtils.clearTable(getdmObject(sa).getConnectionSource(),
                                M4_OlaySurrogate.class);
                    } catch (Exception ex) {
                        Functions.HataEkle(ex,
                                getClass().getName() + "_clearTable",
                                "Tabloyu temizlerken oluşan hatadır.",
                                sa);
                    }
                return r;
                }

                /**
                 * Deletes, one at a time, each row that is already sent or has OlayTurID 0. Unsent
                 * rows with a type are kept for getServerList.
                 */
                public int clearTableValues(SenkronBaseActivity sa) {
                    int r = 0;
                    try {
                        List<M4_OlaySurrogate> ret  = getList(sa);
                        for (M4_OlaySurrogate r2: ret) {
                            // Delete catches and logs its own failures, so one failed delete does
                            // not stop the loop.
                            if (r2.isSended() || r2.getOlayTurID()==0){
                                r2.Delete(sa);
                            }
                        }
                        // Set once the loop finishes. It is 1 even if some Delete calls returned
                        // false or getList fell back to an empty list, and it stays 0 only when
                        // something in the try block throws.
                        r = 1;
                    } catch (Exception ex) {
                        Functions.HataEkle(ex,
                                getClass().getName() + "_clearTableValues",
                                "Kayıtları veri tabanından silerken oluşan hatadır.",
                                sa);
                    }
                return r;
                }


                /**
                 * Inserts when LocalID is 0 or less and updates otherwise. After an insert,
                 * ORMLite writes the generated id back into LocalID, so saving again updates the
                 * same row. It returns false only when the DAO call throws.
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
                 * Shows Aciklama through its getter, so it gets the HandleString result.
                 */
                @Override
                public String toString() {
                    return this.getAciklama();
                }

                /**
                 * Orders by getAciklama. rc must be an M4_OlaySurrogate, or the cast throws
                 * ClassCastException.
                 */
                @Override
                public int compareTo(BaseObject rc) {
                    M4_OlaySurrogate myc = (M4_OlaySurrogate) rc;
                    return this.getAciklama().compareTo(myc.getAciklama());
                }

        }
