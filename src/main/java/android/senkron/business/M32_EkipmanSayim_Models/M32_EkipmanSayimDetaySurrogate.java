/*
 * Maps one row of the M32EkipmanSayimDetay table through ORMLite and carries the helpers that
 * read, save and delete such rows. Each database method gets the DAO from the activity's helper
 * via getdmObject, then runs a query or DAO call. On any exception it passes the error to
 * Functions.HataEkle and returns an empty list, a fresh object, 0 or false instead of throwing.
 * Rows are grouped by the SayimID column and split by the Sended flag: getServerList returns rows
 * still unsent, and the Sended-aware delete helpers remove only rows already marked as sent.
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

/**
 * The string queries below ("LocalID", "Sended", "SayimID") match field names because no
 * annotation sets a columnName, so renaming one of those fields also renames its column and breaks
 * those queries.
 */
@DatabaseTable(tableName = "M32EkipmanSayimDetay")
public class M32_EkipmanSayimDetaySurrogate extends BaseObject {
    /**
     * Database-assigned key: it is zero on a new instance until the DAO's create writes the
     * generated value back into it, and Save relies on that value to choose update on later calls.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    @DatabaseField
    private int MasterLocalID;
    @DatabaseField
    private int SayimDetayID;
    @DatabaseField
    private int SayimID;
    @DatabaseField
    private int EkipmanID;
    @DatabaseField
    private String EkipmanKodu;
    @DatabaseField
    private String SeriNo;
    @DatabaseField
    private String MalzemenKodu;
    @DatabaseField
    private String EkipmanAdi;
    @DatabaseField
    private String NFCEtiketNo;
    @DatabaseField
    private int DurumID;
    @DatabaseField
    private int AltDurumID1;
    @DatabaseField
    private int AltDurumID2;
    @DatabaseField
    private String Aciklama;
    @DatabaseField
    private String SayimSekli;
    @DatabaseField
    private String SayimSaati;
    @DatabaseField
    private String EkipmanSayimDurumu;
    @DatabaseField
    private int EkipmanSayimNedenID;
    @DatabaseField
    private boolean MobilleTakipEdilecek;
    @DatabaseField
    private String EkipmanSayimNedeni;
    @DatabaseField
    private double Enlem;
    @DatabaseField
    private double Boylam;
    @DatabaseField
    private double Dogruluk;
    @DatabaseField
    private boolean EkipmanSayimindaFotografZorunlu;
    /**
     * False while the row still has to be sent; getServerList selects rows where it is false, and
     * clearTableValues, DeleteForSended and DeleteAllForSended remove only rows where it is true.
     */
    @DatabaseField
    private boolean Sended;
    /**
     * Not annotated, so it is never stored; it names the column that the master-filtered getList
     * and getServerList compare against the given MasterObjectID.
     */
    private String MasterObjectFieldName = "SayimID";

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        this.LocalID = localID;
    }

    public int getMasterLocalID() {
        return MasterLocalID;
    }

    public void setMasterLocalID(int masterLocalID) {
        this.MasterLocalID = masterLocalID;
    }

    public int getSayimDetayID() {
        return SayimDetayID;
    }

    public void setSayimDetayID(int sayimDetayID) {
        this.SayimDetayID = sayimDetayID;
    }

    public int getSayimID() {
        return SayimID;
    }

    public void setSayimID(int sayimID) {
        this.SayimID = sayimID;
    }

    public int getEkipmanID() {
        return EkipmanID;
    }

    public void setEkipmanID(int ekipmanID) {
        this.EkipmanID = ekipmanID;
    }

    public String getEkipmanKodu() {
        return EkipmanKodu;
    }

    public void setEkipmanKodu(String ekipmanKodu) {
        this.EkipmanKodu = ekipmanKodu;
    }

    public String getSeriNo() {
        return SeriNo;
    }

    public void setSeriNo(String seriNo) {
        this.SeriNo = seriNo;
    }

    public String getMalzemenKodu() {
        return MalzemenKodu;
    }

    public void setMalzemenKodu(String malzemenKodu) {
        this.MalzemenKodu = malzemenKodu;
    }

    public String getEkipmanAdi() {
        return EkipmanAdi;
    }

    public void setEkipmanAdi(String ekipmanAdi) {
        this.EkipmanAdi = ekipmanAdi;
    }

    public String getNFCEtiketNo() {
        return NFCEtiketNo;
    }

    public void setNFCEtiketNo(String NFCEtiketNo) {
        this.NFCEtiketNo = NFCEtiketNo;
    }

    public int getDurumID() {
        return DurumID;
    }

    public void setDurumID(int durumID) {
        this.DurumID = durumID;
    }

    public int getAltDurumID1() {
        return AltDurumID1;
    }

    public void setAltDurumID1(int altDurumID1) {
        this.AltDurumID1 = altDurumID1;
    }

    public int getAltDurumID2() {
        return AltDurumID2;
    }

    public void setAltDurumID2(int altDurumID2) {
        this.AltDurumID2 = altDurumID2;
    }

    public String getAciklama() {
        return Aciklama;
    }

    public void setAciklama(String aciklama) {
        this.Aciklama = aciklama;
    }

    public String getSayimSekli() {
        return SayimSekli;
    }

    public void setSayimSekli(String sayimSekli) {
        this.SayimSekli = sayimSekli;
    }

    public String getSayimSaati() {
        return SayimSaati;
    }

    public void setSayimSaati(String sayimSaati) {
        this.SayimSaati = sayimSaati;
    }

    public String getEkipmanSayimDurumu() {
        return EkipmanSayimDurumu;
    }

    public void setEkipmanSayimDurumu(String ekipmanSayimDurumu) {
        this.EkipmanSayimDurumu = ekipmanSayimDurumu;
    }

    public int getEkipmanSayimNedenID() {
        return EkipmanSayimNedenID;
    }

    public void setEkipmanSayimNedenID(int ekipmanSayimNedenID) {
        this.EkipmanSayimNedenID = ekipmanSayimNedenID;
    }

    public boolean isMobilleTakipEdilecek() {
        return MobilleTakipEdilecek;
    }

    public void setMobilleTakipEdilecek(boolean mobilleTakipEdilecek) {
        this.MobilleTakipEdilecek = mobilleTakipEdilecek;
    }

    public String getEkipmanSayimNedeni() {
        return EkipmanSayimNedeni;
    }

    public void setEkipmanSayimNedeni(String ekipmanSayimNedeni) {
        this.EkipmanSayimNedeni = ekipmanSayimNedeni;
    }

    public double getEnlem() {
        return Enlem;
    }

    public void setEnlem(double enlem) {
        this.Enlem = enlem;
    }

    public double getBoylam() {
        return Boylam;
    }

    public void setBoylam(double boylam) {
        this.Boylam = boylam;
    }

    public double getDogruluk() {
        return Dogruluk;
    }

    public void setDogruluk(double dogruluk) {
        this.Dogruluk = dogruluk;
    }

    public boolean isEkipmanSayimindaFotografZorunlu() {
        return EkipmanSayimindaFotografZorunlu;
    }

    public void setEkipmanSayimindaFotografZorunlu(boolean ekipmanSayimindaFotografZorunlu) {
        this.EkipmanSayimindaFotografZorunlu = ekipmanSayimindaFotografZorunlu;
    }

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        this.Sended = sended;
    }

    /**
     * Every database method here goes through this DAO, so c must have a working helper; the DAO
     * is looked up again on each call rather than kept in the entity.
     */
    public Dao<M32_EkipmanSayimDetaySurrogate, Integer> getdmObject(SenkronBaseActivity c) {
        return c.getHelper().getM32EkipmanSayimDetay();
    }

    /**
     * Loads the row whose LocalID equals ID and ignores the receiver's own fields. It returns null
     * when no row matches, because queryForFirst yields null on an empty result, but returns a new
     * empty instance when the query throws, so callers must handle both outcomes.
     */
    public M32_EkipmanSayimDetaySurrogate create(int ID, SenkronBaseActivity c) {
        M32_EkipmanSayimDetaySurrogate obj = null;
        try {
            QueryBuilder<M32_EkipmanSayimDetaySurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            queryBuilder.where().eq("LocalID", ID);

            obj = queryBuilder.queryForFirst();

        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            // This fallback has LocalID 0, so calling Save on it inserts a new row instead of
            // updating one.
            obj = new M32_EkipmanSayimDetaySurrogate();
        }
        return obj;
    }

    /**
     * Returns every row regardless of SayimID or Sended; a null result or a failure gives an empty
     * ArrayList, so callers can iterate without a null check.
     */
    public List<M32_EkipmanSayimDetaySurrogate> getList(SenkronBaseActivity c) {
        List<M32_EkipmanSayimDetaySurrogate> List;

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
     * Filters on the column named by MasterObjectFieldName, which is SayimID, so MasterObjectID
     * must be a SayimID value; for example getList(5, c) returns the rows whose SayimID is 5.
     */
    public List<M32_EkipmanSayimDetaySurrogate> getList(int MasterObjectID, SenkronBaseActivity c) {
        List<M32_EkipmanSayimDetaySurrogate> List;

        try {

            QueryBuilder<M32_EkipmanSayimDetaySurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            queryBuilder.where().eq(this.MasterObjectFieldName, MasterObjectID);

            List = queryBuilder.query();

            if (List == null)
                return new ArrayList<>();

        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<>();
        }
        return List;

    }

    /**
     * Selects rows with Sended false across all SayimID groups; these are the rows that
     * clearTableValues and the Sended-aware delete helpers leave in place.
     */
    public List<M32_EkipmanSayimDetaySurrogate> getServerList(SenkronBaseActivity c) {
        List<M32_EkipmanSayimDetaySurrogate> List;

        try {

            QueryBuilder<M32_EkipmanSayimDetaySurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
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
     * Same as the master-filtered getList but also requires Sended false; for SayimID 5 it returns
     * only the unsent rows of that group.
     */
    public List<M32_EkipmanSayimDetaySurrogate> getServerList(int MasterObjectID, SenkronBaseActivity c) {
        List<M32_EkipmanSayimDetaySurrogate> List;

        try {

            QueryBuilder<M32_EkipmanSayimDetaySurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            queryBuilder.where().eq(this.MasterObjectFieldName, MasterObjectID).and().eq("Sended", false);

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
     * Deletes each row already marked as sent and keeps unsent ones. It returns 1 once the loop
     * ends, even when some Delete calls returned false, because Delete handles its own errors; an
     * empty table also gives 1, and 0 comes only from an exception that escapes.
     */
    public int clearTableValues(SenkronBaseActivity c) {
        try {
            for (M32_EkipmanSayimDetaySurrogate obj : getList(c)) {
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
     * Empties the whole table, unsent rows included, unlike clearTableValues; it returns the count
     * reported by TableUtils.clearTable, or 0 on failure.
     */
    public int clearTable(SenkronBaseActivity c) {
        try {

            return TableUtils.clearTable(getdmObject(c).getConnectionSource(), M32_EkipmanSayimDetaySurrogate.class);

        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.", c);
        }
        return 0;

    }

    /**
     * Inserts when LocalID is 0 or less and updates otherwise. After an insert the DAO writes the
     * generated key into LocalID, so a second Save on the same instance updates that row instead
     * of adding a duplicate.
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
     * Deletes by the instance's id, so it needs the LocalID of a loaded or saved row; it returns
     * false only when the DAO call throws.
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
     * Removes every row of the given SayimID, sent or not. The result of each Delete is ignored,
     * so true means the loop completed, not that every row was removed.
     */
    public boolean Delete(int MasterObjectID, SenkronBaseActivity c) {
        try {
            for (M32_EkipmanSayimDetaySurrogate obj : getList(MasterObjectID, c)) {
                obj.Delete(c);

            }
            return true;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", c);
            return false;
        }
    }

    /**
     * Removes the sent rows of one SayimID and keeps the rest. It returns false if any unsent row
     * remained: rows flagged sent, unsent, sent leave one row behind and give false. An empty
     * group gives true.
     */
    public boolean DeleteForSended(int MasterObjectID, SenkronBaseActivity c) {
        try {

            boolean result = true;

            for (M32_EkipmanSayimDetaySurrogate obj : getList(MasterObjectID, c)) {
                if (obj.isSended())
                    obj.Delete(c);
                else
                    result = false;

            }
            return result;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", c);
            return false;
        }
    }

    /**
     * Applies the DeleteForSended rule to the whole table: it returns true only when no unsent row
     * was found, so false tells the caller that some rows are still unsent and were kept.
     */
    public boolean DeleteAllForSended(SenkronBaseActivity c) {
        try {

            boolean result = true;

            for (M32_EkipmanSayimDetaySurrogate obj : getList(c)) {
                if (obj.isSended())
                    obj.Delete(c);
                else
                    result = false;

            }
            return result;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", c);
            return false;
        }
    }

    /**
     * The text form is EkipmanAdi, which is null when that field was never set.
     */
    @Override
    public String toString() {
        return this.getEkipmanAdi();
    }
}
