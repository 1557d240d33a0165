/*
 * Stores projects in the local ORMLite table "Projeler" and wraps each lookup, list, save and
 * delete around the DAO that getdmObject takes from the activity's helper. Each row has a
 * database-generated LocalID and a separate ProjeID, and the lookups treat them as two different
 * keys. Query methods catch exceptions and fall back to an empty object or empty list, so their
 * callers get no exception; all but the Dao overloads log the error through Functions.HataEkle.
 * compareTo reads the shared static Project.SortFieldName, so that value must be set before a list
 * of projects is sorted.
 */
package android.senkron.business;

import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Project;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSetProjeleriSurrogate;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "Projeler")
public class G_ProjelerSurrogate extends BaseObject {
    /**
     * The database assigns LocalID on insert, so it stays 0 until the row is created; Save relies
     * on this to choose between create and update.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    public int getLocalID() {
        return LocalID;
    }
    public void setLocalID(int LocalID) {
        this.LocalID = LocalID;
    }

    /**
     * ProjeID is a different key from LocalID; createForID, getDenetimList and the tag fallback in
     * createFilter match on it.
     */
    @DatabaseField
    private int ProjeID;
    public int getProjeID() {
        return ProjeID;
    }
    public void setProjeID(int projeID) {
        ProjeID = projeID;
    }

    @DatabaseField
    private String ProjeKodu;
    public String getProjeKodu() {
        return ProjeKodu;
    }
    public void setProjeKodu(String projeKodu) {
        ProjeKodu = projeKodu;
    }

    @DatabaseField
    private String ProjeAdi;
    public String getProjeAdi() {
        return ProjeAdi;
    }
    public void setProjeAdi(String projeAdi) {
        ProjeAdi = projeAdi;
    }

    @DatabaseField
    private String NFCEtiketNo;
    public String getNFCEtiketNo() {
        return NFCEtiketNo;
    }
    public void setNFCEtiketNo(String NFCEtiketNo) {
        this.NFCEtiketNo = NFCEtiketNo;
    }
    /**
     * Query column name; it must equal the field name because ORMLite names the column after the
     * field by default.
     */
    public static final String NFCEtiketNoColumn="NFCEtiketNo";

    @DatabaseField
    private double Enlem;
    public double getEnlem() {
        return Enlem;
    }
    public void setEnlem(double enlem) {
        Enlem = enlem;
    }

    @DatabaseField
    private double Boylam;
    public double getBoylam() {
        return Boylam;
    }
    public void setBoylam(double boylam) {
        Boylam = boylam;
    }

    @DatabaseField
    private double Dogruluk;
    public double getDogruluk() {
        return Dogruluk;
    }
    public void setDogruluk(double dogruluk) {
        Dogruluk = dogruluk;
    }

    /**
     * When Project.SortFieldName is "MesafeKatsayisi", compareTo orders projects ascending by this
     * value.
     */
    @DatabaseField
    private double MesafeKatsayisi;
    public double getMesafeKatsayisi() {
        return MesafeKatsayisi;
    }
    public void setMesafeKatsayisi(double mesafeKatsayisi) {
        MesafeKatsayisi = mesafeKatsayisi;
    }

    @DatabaseField
    private String OkutmaSekli;
    public String getOkutmaSekli() {
        return OkutmaSekli;
    }
    public void setOkutmaSekli(String okutmaSekli) {
        OkutmaSekli = okutmaSekli;
    }

    /**
     * getServerList selects only rows where this flag is false.
     */
    @DatabaseField
    private boolean Sended;
    public boolean isSended() {
        return Sended;
    }
    public void setSended(boolean sended) {
        Sended = sended;
    }

    /**
     * createForID matches on ProjeID, while create and getList(int) match on LocalID.
     */
    private String MasterIDFieldName="ProjeID";
    private String MasterObjectFieldName = "LocalID";

    /**
     * Each call fetches the DAO again from the activity's helper; the overloads that take a Dao
     * skip this and never log.
     */
    public Dao<G_ProjelerSurrogate, Integer> getdmObject(SenkronBaseActivity c)
    {
        return c.getHelper().getProje();
    }

    /**
     * The result is null when no row has this LocalID, because queryForFirst returns null on an
     * empty result, but it is a blank object when the query throws; callers must handle both
     * cases.
     */
    public G_ProjelerSurrogate create(int objectID, SenkronBaseActivity c)
    {
        G_ProjelerSurrogate newObject;
        try {
            QueryBuilder<G_ProjelerSurrogate, Integer> qBuilder = getdmObject(c).queryBuilder();
            qBuilder.where().eq(MasterObjectFieldName, objectID);
            newObject = qBuilder.queryForFirst();
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            newObject = new G_ProjelerSurrogate();
        }
        return  newObject;
    }

    /**
     * Same contract as create, but keyed on ProjeID; if several rows share a ProjeID, only the
     * first one returned is used.
     */
    public G_ProjelerSurrogate createForID(int MasterID, SenkronBaseActivity c)
    {
        G_ProjelerSurrogate newObject;
        try {
            QueryBuilder<G_ProjelerSurrogate, Integer> qBuilder = getdmObject(c).queryBuilder();
            qBuilder.where().eq(MasterIDFieldName, MasterID);
            newObject = qBuilder.queryForFirst();
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_createForID", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            newObject = new G_ProjelerSurrogate();
        }
        return  newObject;
    }

    /**
     * Silent variant for callers that already hold a DAO: a failure gives a blank object and is
     * not logged.
     */
    public G_ProjelerSurrogate create(int objectID, Dao<G_ProjelerSurrogate, Integer> dmObject)
    {
        G_ProjelerSurrogate newObject;
        try {
            QueryBuilder<G_ProjelerSurrogate, Integer> qBuilder = dmObject.queryBuilder();
            qBuilder.where().eq(MasterObjectFieldName, objectID);
            newObject = qBuilder.queryForFirst();
        } catch (Exception ex) {
            newObject = new G_ProjelerSurrogate();
        }
        return  newObject;
    }

    /**
     * Exact match on the NFC tag number; the result is null when no row has that tag.
     */
    public G_ProjelerSurrogate createNFC(String NFCText, SenkronBaseActivity c)
    {
        G_ProjelerSurrogate newObject;
        try {
            QueryBuilder<G_ProjelerSurrogate, Integer> qBuilder = getdmObject(c).queryBuilder();
            qBuilder.where().eq(NFCEtiketNoColumn, NFCText);
            newObject = qBuilder.queryForFirst();
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_createNFC", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            newObject = new G_ProjelerSurrogate();
        }
        return  newObject;
    }

    /**
     * Scans every project in memory and returns the first match. Code, name and NFC number are
     * all upper-cased, so FilterText only matches them in that case.
     * A null code, name or tag number throws, which ends the whole search in the catch block.
     */
    public G_ProjelerSurrogate createFilter(String FilterText, SenkronBaseActivity c)
    {
        // The method can return a matching row, the result of createForID (which may be null), or
        // a blank object, either when nothing matched or after an error.
        G_ProjelerSurrogate newObject;
        try {
            List<G_ProjelerSurrogate> alst = getdmObject(c).queryForAll();
            if (alst != null && alst.size() > 0) {
                for (G_ProjelerSurrogate objVeri : alst) {
                    if (objVeri.getProjeKodu().toUpperCase().contains(FilterText)
                            || objVeri.getProjeAdi().toUpperCase().contains(FilterText)
                            || objVeri.getNFCEtiketNo().toUpperCase().contains(FilterText))
                        return objVeri;
                }
            }
            //Etiketlerden veriyi çekmeyi deniyoruz...
            G_ProjeEtiketleriSurrogate objEtiket = new G_ProjeEtiketleriSurrogate().createEtikenNo(FilterText, c);
            // A ProjeID of 0 or less counts as "no project", so a tag row without a project falls
            // through to the blank result.
            if (objEtiket != null && objEtiket.getProjeID() > 0)
                return new G_ProjelerSurrogate().createForID(objEtiket.getProjeID(), c);

            newObject = new G_ProjelerSurrogate();
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_createFilter", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            newObject =  new G_ProjelerSurrogate();
        }
        return  newObject;
    }

    /**
     * Returns every project, or an empty list on error; it never returns null.
     */
    public List<G_ProjelerSurrogate>  getList(SenkronBaseActivity c){
        List<G_ProjelerSurrogate> alstResult;
        try {
            alstResult = getdmObject(c).queryForAll();
            if(alstResult == null)
                alstResult = new ArrayList<>();
        }catch (Exception ex){
            Functions.HataEkle(ex, getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            alstResult = new ArrayList<>();
        }

        return alstResult;
    }

    /**
     * LocalID is the generated primary key, so this list holds at most one project.
     */
    public List<G_ProjelerSurrogate> getList(int MasterObjectID, SenkronBaseActivity c){
        List<G_ProjelerSurrogate> alstResult;
        try {
            QueryBuilder<G_ProjelerSurrogate, Integer> qBuilder = getdmObject(c).queryBuilder();
            qBuilder.where().eq(MasterObjectFieldName, MasterObjectID);
            alstResult = qBuilder.query();
            if(alstResult == null)
                alstResult = new ArrayList<>();
        }catch (Exception ex){
            Functions.HataEkle(ex, getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            alstResult = new ArrayList<>();
        }

        return alstResult;
    }

    public List<G_ProjelerSurrogate> getList(String FilterKey, SenkronBaseActivity c){
        List<G_ProjelerSurrogate> alstResult = new ArrayList<>();
        try {
            // An empty key returns all rows; a null key throws here, is caught, and gives an empty
            // list.
            if(FilterKey.length() == 0)
                alstResult = getdmObject(c).queryForAll();
            else {
                QueryBuilder<G_ProjelerSurrogate, Integer> qBuilder = getdmObject(c).queryBuilder();
                // Matches ProjeKodu or the tag number exactly, or ProjeAdi as a substring in three
                // casings; for the key "Ab" the patterns are %Ab%, %AB% and %ab%.
                qBuilder.where()
                        .eq("ProjeKodu", FilterKey)
                        .or()
                        .like("ProjeAdi", "%" + FilterKey + "%")
                        .or()
                        .like("ProjeAdi", "%" + FilterKey.toUpperCase() + "%")
                        .or()
                        .like("ProjeAdi", "%" + FilterKey.toLowerCase() + "%")
                        .or()
                        .eq(NFCEtiketNoColumn, FilterKey);
                alstResult = qBuilder.query();
            }
            if(alstResult == null)
                alstResult = new ArrayList<>();
        }catch (Exception ex){
            Functions.HataEkle(ex, getClass().getName() + ".getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            alstResult = new ArrayList<>();
        }

        return alstResult;
    }

    /**
     * Returns the projects linked to a DenetimSetID by M1_DenetimSetProjeleri rows, joined in
     * memory on ProjeID.
     */
    public List<G_ProjelerSurrogate> getDenetimList(int DenetimSetID, SenkronBaseActivity c){
        List<G_ProjelerSurrogate> alstResult;
        List<G_ProjelerSurrogate> alst;
        List<M1_DenetimSetProjeleriSurrogate> alstM1DenetimSetProjeleri;
        try {
            alst = getdmObject(c).queryForAll();
            alstResult = new ArrayList<>();
            // Both tables are loaded in full and compared in nested loops, so the work grows with
            // projects times link rows.
            alstM1DenetimSetProjeleri = c.getHelper().getM1DenetimSetProjeleri().queryForAll();
            for (G_ProjelerSurrogate obj:alst) {
                for (M1_DenetimSetProjeleriSurrogate objM1:alstM1DenetimSetProjeleri) {
                    // A project is added once for each matching link row, so two link rows with
                    // the same set and project add it twice.
                    if(objM1.getDenetimSetID() == DenetimSetID && objM1.getProjeID() == obj.getProjeID())
                       alstResult.add(obj);
                }
            }
        }catch (Exception ex){
            Functions.HataEkle(ex, getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            alstResult = new ArrayList<>();
        }

        return alstResult;
    }

    /**
     * Collects unsent projects that have location data; any error gives an empty list.
     */
    public List<G_ProjelerSurrogate> getServerList(SenkronBaseActivity c) {
        List<G_ProjelerSurrogate> alstResult;
        List<G_ProjelerSurrogate> alst;
        try {
            QueryBuilder<G_ProjelerSurrogate, Integer> qBuilder = getdmObject(c).queryBuilder();
            qBuilder.where().eq("Sended", false);
            alst = qBuilder.query();
            if (alst == null)
                alst = new ArrayList<>();
            alstResult = new ArrayList<>();
            for (G_ProjelerSurrogate obj : alst) {
                // A row is kept only when Enlem, Boylam and Dogruluk do not sum to zero; a project
                // with all three still at 0 is left out.
                if (obj.Enlem + obj.Boylam + obj.Dogruluk != 0)
                    alstResult.add(obj);
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            alstResult = new ArrayList<>();
        }

        return alstResult;
    }

    /**
     * Deletes every row in the table and returns the count from TableUtils.clearTable, or 0 if it
     * throws.
     */
    public int clearTable(SenkronBaseActivity c){
        int sonuc = 0;
        try {
            sonuc = TableUtils.clearTable(getdmObject(c).getConnectionSource(), G_ProjelerSurrogate.class);
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.", c);
        }
        return sonuc;
    }

    /**
     * Updates when LocalID > 0 and creates otherwise; after create, ORMLite writes the generated
     * LocalID back into this object, so a second Save updates the row.
     */
    public boolean Save(SenkronBaseActivity c)
    {
        boolean durum = false;

        try {
            if(this.getLocalID() > 0)
                getdmObject(c).update(this);
            else
                getdmObject(c).create(this);
            durum = true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır.", c);
        }
        return durum;
    }

    /**
     * Same insert-or-update rule as Save(SenkronBaseActivity), but errors only show in the false
     * result and are not logged.
     */
    public boolean Save(Dao<G_ProjelerSurrogate, Integer> dmObject)
    {
        boolean durum = false;

        try {
            if(this.getLocalID() > 0)
                dmObject.update(this);
            else
                dmObject.create(this);
            durum = true;
        } catch (Exception ex) {
            durum = false;
        }
        return durum;
    }

    /**
     * Returns true whenever delete does not throw; the deleted-row count is ignored, so true does
     * not prove that a row was removed.
     */
    public boolean Delete(SenkronBaseActivity c)
    {
        boolean durum = false;

        try {
            getdmObject(c).delete(this);
            durum = true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", c);
        }
        return durum;
    }

    @Override
    public String toString() {
        // A project with code "P1" and name "Depo" prints as "(P1) Depo"; null fields print as
        // "null".
        return "(" + getProjeKodu() + ") " + getProjeAdi();
    }

    @Override
    public int compareTo(BaseObject compareBaseObject) {
        // Passing a BaseObject that is not a G_ProjelerSurrogate throws ClassCastException;
        // Project.SortFieldName must be non-null, because equals is called on it.
        G_ProjelerSurrogate comparePerson = (G_ProjelerSurrogate) compareBaseObject;
        //ascending order
        if(Project.SortFieldName.equals("MesafeKatsayisi"))
        {
            // Compared numerically, which gives ascending order by MesafeKatsayisi; the string
            // branches below throw when this object's code or name is null.
            if(this.getMesafeKatsayisi() < comparePerson.getMesafeKatsayisi())
                return -1;
            else if(this.getMesafeKatsayisi() > comparePerson.getMesafeKatsayisi())
                return 1;
            else
                return 0;
        }
        else if(Project.SortFieldName.equals("ProjeKodu"))
            return this.getProjeKodu().compareTo(comparePerson.getProjeKodu());
        else
            return this.getProjeAdi().compareTo(comparePerson.getProjeAdi());
    }

}
