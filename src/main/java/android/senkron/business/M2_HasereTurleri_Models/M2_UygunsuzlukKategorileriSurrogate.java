/*
 * Maps rows of the M2_UygunsuzlukKategorileri table and carries the CRUD helpers for them, each of
 * which reaches the table through the DAO from getdmObject. The read methods build a query on that
 * DAO. On any exception they log through Functions.HataEkle and return a fallback (a blank object
 * or an empty list) instead of throwing. Save chooses insert or update from LocalID. getServerList
 * selects rows whose Sended flag is false. toString and compareTo both work on the category text,
 * so lists of these objects display and sort by that text.
 */
package android.senkron.business.M2_HasereTurleri_Models;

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

/**
 * Binds the class to the M2_UygunsuzlukKategorileri table; only fields marked with DatabaseField
 * become columns.
 */
@DatabaseTable(tableName = "M2_UygunsuzlukKategorileri")
public class M2_UygunsuzlukKategorileriSurrogate extends BaseObject {

    /**
     * Generated by the database on insert, so it stays 0 on a new object until Save creates the
     * row; Save relies on this to tell insert from update.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    @DatabaseField
    private int UygunsuzlukKategoriID;
    @DatabaseField
    private String UygunsuzlukKategori;
    @DatabaseField
    private String Oneri;
    @DatabaseField
    private String Aciklama;
    @DatabaseField
    private boolean AciklamaGirilebilir;
    /**
     * Only rows with this flag false are returned by getServerList.
     */
    @DatabaseField
    private boolean Sended;
    /**
     * These two names are not annotated, so they are not stored; they name the column that
     * createForID and the filtered getList match against, and both point to UygunsuzlukKategoriID.
     */
    private String MasterIDFieldName = "UygunsuzlukKategoriID";
    private String MasterObjectFieldName = "UygunsuzlukKategoriID";

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getUygunsuzlukKategoriID() {
        return UygunsuzlukKategoriID;
    }

    public void setUygunsuzlukKategoriID(int uygunsuzlukKategoriID) {
        UygunsuzlukKategoriID = uygunsuzlukKategoriID;
    }

    public String getUygunsuzlukKategori() {
        return UygunsuzlukKategori;
    }

    public void setUygunsuzlukKategori(String uygunsuzlukKategori) {
        UygunsuzlukKategori = uygunsuzlukKategori;
    }

    public String getOneri() {
        return Oneri;
    }

    public void setOneri(String oneri) {
        Oneri = oneri;
    }

    public String getAciklama() {
        return Aciklama;
    }

    public void setAciklama(String aciklama) {
        Aciklama = aciklama;
    }

    public boolean isAciklamaGirilebilir() {
        return AciklamaGirilebilir;
    }

    public void setAciklamaGirilebilir(boolean aciklamaGirilebilir) {
        AciklamaGirilebilir = aciklamaGirilebilir;
    }

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }


    // CRUD
    public Dao<M2_UygunsuzlukKategorileriSurrogate, Integer> getdmObject(SenkronBaseActivity c) {
        // Every CRUD method below goes through this DAO, so c must supply a working database
        // helper.
        return c.getHelper().getM2_UygunsuzlukKategorileri();
    }

    /**
     * Matches on the local generated key; queryForFirst gives null when no row has that LocalID,
     * so a blank object comes back only when the query throws.
     */
    public M2_UygunsuzlukKategorileriSurrogate create(int objectID, SenkronBaseActivity c) {
        M2_UygunsuzlukKategorileriSurrogate tempObj;
        try {
            QueryBuilder<M2_UygunsuzlukKategorileriSurrogate, Integer> builder = getdmObject(c).queryBuilder();
            builder.where().eq("LocalID", objectID);
            tempObj = builder.queryForFirst();
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            tempObj = new M2_UygunsuzlukKategorileriSurrogate();
        }
        return tempObj;
    }

    /**
     * Matches on UygunsuzlukKategoriID rather than LocalID; if several rows share that value, only
     * the first one found is returned.
     */
    public M2_UygunsuzlukKategorileriSurrogate createForID(int MasterID, SenkronBaseActivity c) {
        M2_UygunsuzlukKategorileriSurrogate tempObj;
        try {
            QueryBuilder<M2_UygunsuzlukKategorileriSurrogate, Integer> builder = getdmObject(c).queryBuilder();
            builder.where().eq(this.MasterIDFieldName, MasterID);
            tempObj = builder.queryForFirst();
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_createForID", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            tempObj = new M2_UygunsuzlukKategorileriSurrogate();
        }
        return tempObj;
    }

    public List<M2_UygunsuzlukKategorileriSurrogate> getList(SenkronBaseActivity c) {
        List<M2_UygunsuzlukKategorileriSurrogate> liste;
        try {
            Dao<M2_UygunsuzlukKategorileriSurrogate, Integer> builder = getdmObject(c);
            liste = builder.queryForAll();
            // Keeps the result non-null so callers can iterate without checking.
            if (liste == null) {
                liste = new ArrayList<M2_UygunsuzlukKategorileriSurrogate>();
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            liste = new ArrayList<M2_UygunsuzlukKategorileriSurrogate>();
        }
        return liste;
    }


    /**
     * Returns every row whose UygunsuzlukKategoriID equals the argument, e.g. passing 5 yields all
     * rows with UygunsuzlukKategoriID 5, or an empty list if none or on error.
     */
    public List<M2_UygunsuzlukKategorileriSurrogate> getList(int MasterObjectID, SenkronBaseActivity c) {
        List<M2_UygunsuzlukKategorileriSurrogate> liste;
        try {
            QueryBuilder<M2_UygunsuzlukKategorileriSurrogate, Integer> builder = getdmObject(c).queryBuilder();
            builder.where().eq(MasterObjectFieldName, MasterObjectID);
            liste = builder.query();
            if (liste == null) {
                liste = new ArrayList<M2_UygunsuzlukKategorileriSurrogate>();
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            liste = new ArrayList<M2_UygunsuzlukKategorileriSurrogate>();
        }
        return liste;
    }

    public List<M2_UygunsuzlukKategorileriSurrogate> getServerList(SenkronBaseActivity c) {
        List<M2_UygunsuzlukKategorileriSurrogate> liste;
        try {
            QueryBuilder<M2_UygunsuzlukKategorileriSurrogate, Integer> builder = getdmObject(c).queryBuilder();
            // Selects rows whose Sended is false.
            builder.where().eq("Sended", false);
            liste = builder.query();
            if (liste == null) {
                liste = new ArrayList<M2_UygunsuzlukKategorileriSurrogate>();
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            liste = new ArrayList<M2_UygunsuzlukKategorileriSurrogate>();
        }
        return liste;
    }

    public int clearTable(SenkronBaseActivity c) {
        int result = 0;
        try {
            // The count reported by TableUtils is returned; on failure result stays 0, which looks
            // the same as clearing an empty table.
            result = TableUtils.clearTable(getdmObject(c).getConnectionSource(), M2_UygunsuzlukKategorileriSurrogate.class);
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.", c);
        }
        return result;
    }

    public boolean Save(SenkronBaseActivity c) {
        boolean result;
        try {
            // A new object has LocalID 0 and is created; ORMLite then writes the generated key
            // (say 7) back into LocalID, so a second Save on the same object updates row 7.
            if (this.getLocalID() > 0) {
                getdmObject(c).update(this);
            } else {
                getdmObject(c).create(this);
            }
            result = true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır.", c);
            result = false;
        }
        return result;
    }

    public boolean Delete(SenkronBaseActivity c) {
        boolean result;
        try {
            // ORMLite deletes by the id field, so the row removed is the one whose LocalID matches
            // this object; true means only that no exception was raised.
            getdmObject(c).delete(this);
            result = true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", c);
            result = false;
        }
        return result;
    }


    @Override
    public String toString() {
        // The category text is what list views show; it can be null if the field was never set.
        return this.getUygunsuzlukKategori();
    }

    @Override
    public int compareTo(BaseObject compareBaseObject) {
        // The cast throws ClassCastException for any other BaseObject subclass, and a null
        // category text on this object throws NullPointerException in the comparison.
        M2_UygunsuzlukKategorileriSurrogate objM2UygunsuzlukKategorileriSruogate = (M2_UygunsuzlukKategorileriSurrogate) compareBaseObject;
        return this.getUygunsuzlukKategori().compareTo(objM2UygunsuzlukKategorileriSruogate.getUygunsuzlukKategori());
    }

}
