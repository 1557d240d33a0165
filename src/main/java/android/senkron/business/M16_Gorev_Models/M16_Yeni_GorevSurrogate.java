/*
 * Stores one locally created task as a row of the M16GorevYeni table through an ORMLite DAO, and
 * sends such tasks to the server as Gson JSON. Rows are written by Save, read by create and the
 * getList variants, and removed either one at a time, as a cascade over the task's steps and their
 * object groups, or in bulk. Sending works in two modes: setCurrentServerList saves and posts the
 * single task held in Project.islemYapilanGorev, while setServerList posts every row whose Sended
 * flag is false. Both attach fresh system information to each record just before serializing it.
 */
package android.senkron.business.M16_Gorev_Models;

import android.senkron.DataLayer.APIClient;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Config;
import android.senkron.app.Project;
import android.senkron.business.BaseObject;
import android.senkron.business.G_SistemBilgisiSurrogate;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import iss.sfm.senkron.net.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@DatabaseTable(tableName = "M16GorevYeni")
public class M16_Yeni_GorevSurrogate extends BaseObject {

    @DatabaseField(generatedId = true)
    private int LocalID;

    /**
     * Server-side task id; the static Delete uses this value, not LocalID, to find the task's
     * steps.
     */
    @DatabaseField
    private int GorevID;

    @DatabaseField
    private int AnaGorevID;

    @DatabaseField
    private int AktiviteID;

    @DatabaseField
    private String GorevTarihiText;

    @DatabaseField
    private int AtayanPersonelID;

    @DatabaseField
    private String AtayanPersonel;

    @DatabaseField
    private int AtananPersonelID;

    @DatabaseField
    private String AtananPersonel;

    @DatabaseField
    private int CihazID;

    @DatabaseField
    private String CihazAdi;

    @DatabaseField
    private String CihazKimligi;

    @DatabaseField
    private int GorevTurID;

    @DatabaseField
    private String GorevTuru;

    @DatabaseField
    private boolean Uygunsuzluk;

    @DatabaseField
    private boolean CihazaTanimla;

    @DatabaseField
    private boolean UygunsuzlukGirisiYapilmayacak;

    @DatabaseField
    private boolean BolumNesneGrubuKullan;

    @DatabaseField
    private String Gorev;

    @DatabaseField
    private int GorevDurumID;

    @DatabaseField
    private String GorevDurumu;

    /**
     * Column named by MasterObjectFieldName, so the master-filtered getList returns the tasks of
     * one facility id.
     */
    @DatabaseField
    private int TesisID;

    @DatabaseField
    private String TesisAdi;

    @DatabaseField
    private String TekrarPeriyodu;

    @DatabaseField
    private int AktiviteDurumID;

    @DatabaseField
    private String AktiviteDurumu;

    @DatabaseField
    private String BaslamaSaatiText;

    @DatabaseField
    private int GorevSuresi;

    @DatabaseField
    private String BitisSaatiText;

    @DatabaseField
    private String Aciklama;

    @DatabaseField
    private int GorevKaynagi;

    @DatabaseField
    private String GorevKaynagiText;

    @DatabaseField
    private int GorevTipi;

    /**
     * Upload flag: getServerList picks rows where it is false, and clearTableValues removes only
     * rows where it is true. Nothing in this class sets it to true.
     */
    @DatabaseField
    private boolean Sended;

    G_SistemBilgisiSurrogate SistemBilgisi;

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getGorevID() {
        return GorevID;
    }

    public void setGorevID(int gorevID) {
        GorevID = gorevID;
    }

    public int getAnaGorevID() {
        return AnaGorevID;
    }

    public void setAnaGorevID(int anaGorevID) {
        AnaGorevID = anaGorevID;
    }

    public String getGorevTarihiText() {
        return GorevTarihiText;
    }

    public void setGorevTarihiText(String gorevTarihiText) {
        GorevTarihiText = gorevTarihiText;
    }

    public int getAtayanPersonelID() {
        return AtayanPersonelID;
    }

    public void setAtayanPersonelID(int atayanPersonelID) {
        AtayanPersonelID = atayanPersonelID;
    }

    public String getAtayanPersonel() {
        return AtayanPersonel;
    }

    public void setAtayanPersonel(String atayanPersonel) {
        AtayanPersonel = atayanPersonel;
    }

    public int getAtananPersonelID() {
        return AtananPersonelID;
    }

    public void setAtananPersonelID(int atananPersonelID) {
        AtananPersonelID = atananPersonelID;
    }

    /**
     * Some getters pass the stored text through Functions.HandleString and others return it as
     * stored; Gson reads the fields directly, so the JSON carries the stored values, not the
     * getter results.
     */
    public String getAtananPersonel() {
        return Functions.HandleString(AtananPersonel);
    }

    public void setAtananPersonel(String atananPersonel) {
        AtananPersonel = atananPersonel;
    }

    public int getCihazID() {
        return CihazID;
    }

    public void setCihazID(int cihazID) {
        CihazID = cihazID;
    }

    public String getCihazAdi() {
        return Functions.HandleString(CihazAdi);
    }

    public void setCihazAdi(String cihazAdi) {
        CihazAdi = cihazAdi;
    }

    public String getCihazKimligi() {
        return CihazKimligi;
    }

    public void setCihazKimligi(String cihazKimligi) {
        CihazKimligi = cihazKimligi;
    }

    public int getGorevTurID() {
        return GorevTurID;
    }

    public void setGorevTurID(int gorevTurID) {
        GorevTurID = gorevTurID;
    }

    public String getGorevTuru() {
        return Functions.HandleString(GorevTuru);
    }

    public void setGorevTuru(String gorevTuru) {
        GorevTuru = gorevTuru;
    }

    public boolean isUygunsuzluk() {
        return Uygunsuzluk;
    }

    public void setUygunsuzluk(boolean uygunsuzluk) {
        Uygunsuzluk = uygunsuzluk;
    }

    public boolean isCihazaTanimla() {
        return CihazaTanimla;
    }

    public void setCihazaTanimla(boolean cihazaTanimla) {
        CihazaTanimla = cihazaTanimla;
    }

    public boolean isUygunsuzlukGirisiYapilmayacak() {
        return UygunsuzlukGirisiYapilmayacak;
    }

    public void setUygunsuzlukGirisiYapilmayacak(boolean uygunsuzlukGirisiYapilmayacak) {
        UygunsuzlukGirisiYapilmayacak = uygunsuzlukGirisiYapilmayacak;
    }

    public boolean isBolumNesneGrubuKullan() {
        return BolumNesneGrubuKullan;
    }

    public void setBolumNesneGrubuKullan(boolean bolumNesneGrubuKullan) {
        BolumNesneGrubuKullan = bolumNesneGrubuKullan;
    }

    public String getGorev() {
        return Functions.HandleString(Gorev);
    }

    public void setGorev(String gorev) {
        Gorev = gorev;
    }

    public int getGorevDurumID() {
        return GorevDurumID;
    }

    public void setGorevDurumID(int gorevDurumID) {
        GorevDurumID = gorevDurumID;
    }

    public String getGorevDurumu() {
        return GorevDurumu;
    }

    public void setGorevDurumu(String gorevDurumu) {
        GorevDurumu = gorevDurumu;
    }

    public int getTesisID() {
        return TesisID;
    }

    public void setTesisID(int tesisID) {
        TesisID = tesisID;
    }

    public String getTesisAdi() {
        return TesisAdi;
    }

    public void setTesisAdi(String tesisAdi) {
        TesisAdi = tesisAdi;
    }

    public String getTekrarPeriyodu() {
        return TekrarPeriyodu;
    }

    public void setTekrarPeriyodu(String tekrarPeriyodu) {
        TekrarPeriyodu = tekrarPeriyodu;
    }

    public int getAktiviteID() {
        return AktiviteID;
    }

    public void setAktiviteID(int aktiviteID) {
        AktiviteID = aktiviteID;
    }

    public int getAktiviteDurumID() {
        return AktiviteDurumID;
    }

    public void setAktiviteDurumID(int aktiviteDurumID) {
        AktiviteDurumID = aktiviteDurumID;
    }

    public String getAktiviteDurumu() {
        return AktiviteDurumu;
    }

    public void setAktiviteDurumu(String aktiviteDurumu) {
        AktiviteDurumu = aktiviteDurumu;
    }

    public String getBaslamaSaatiText() {
        return Functions.HandleString(BaslamaSaatiText);
    }

    public void setBaslamaSaatiText(String baslamaSaatiText) {
        BaslamaSaatiText = baslamaSaatiText;
    }

    public int getGorevSuresi() {
        return GorevSuresi;
    }

    public void setGorevSuresi(int gorevSuresi) {
        GorevSuresi = gorevSuresi;
    }

    public String getBitisSaatiText() {
        return Functions.HandleString(BitisSaatiText);
    }

    public void setBitisSaatiText(String bitisSaatiText) {
        BitisSaatiText = bitisSaatiText;
    }

    public String getAciklama() {
        return Aciklama;
    }

    public void setAciklama(String aciklama) {
        Aciklama = aciklama;
    }

    public int getGorevKaynagi() {
        return GorevKaynagi;
    }

    public void setGorevKaynagi(int gorevKaynagi) {
        GorevKaynagi = gorevKaynagi;
    }

    public String getGorevKaynagiText() {
        return GorevKaynagiText;
    }

    public void setGorevKaynagiText(String gorevKaynagiText) {
        GorevKaynagiText = gorevKaynagiText;
    }

    public int getGorevTipi() {
        return GorevTipi;
    }

    public void setGorevTipi(int gorevTipi) {
        GorevTipi = gorevTipi;
    }

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }

    public G_SistemBilgisiSurrogate getSistemBilgisi() {
        return SistemBilgisi;
    }

    public void setSistemBilgisi(G_SistemBilgisiSurrogate sistemBilgisi) {
        SistemBilgisi = sistemBilgisi;
    }

    /**
     * Builds a new system-info object from the activity on every call, so each upload carries
     * values taken at send time.
     */
    public void setSistemBilgisi(SenkronBaseActivity c) {
        SistemBilgisi = new G_SistemBilgisiSurrogate(c);
    }

    /**
     * Must match the field name exactly, because ORMLite uses field names as column names here.
     * Being a non-static instance field, it is also written into each record's Gson JSON.
     */
    private String MasterObjectFieldName = "TesisID";


    /**
     * Every persistence method in this class reaches the table through this DAO, taken from the
     * activity's database helper.
     */
    public Dao<M16_Yeni_GorevSurrogate, Integer> getdmObject(SenkronBaseActivity c) {
        return c.getHelper().getM16GorevYeni();
    }

    /**
     * Despite its name, this only looks up an existing row by its LocalID and inserts nothing.
     */
    public M16_Yeni_GorevSurrogate create(int objectID, SenkronBaseActivity c) {
        try {

            QueryBuilder<M16_Yeni_GorevSurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            queryBuilder.where().eq("LocalID", objectID);
            // queryForFirst returns null when no row has this LocalID, so callers can get null
            // here, but an empty new object when the query throws.
            M16_Yeni_GorevSurrogate obj = queryBuilder.queryForFirst();
            return obj;

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Create",
                    "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new M16_Yeni_GorevSurrogate();
        }
    }

    public List<M16_Yeni_GorevSurrogate> getList(SenkronBaseActivity c) {
        try {
            List<M16_Yeni_GorevSurrogate> list = getdmObject(c).queryForAll();
            // Guards against a null result so callers can always iterate the list.
            if (list == null)
                list = new ArrayList<M16_Yeni_GorevSurrogate>();

            return list;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getList",
                    "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<M16_Yeni_GorevSurrogate>();
        }
    }

    /**
     * Returns the tasks whose TesisID equals MasterObjectID, or an empty list on error.
     */
    public List<M16_Yeni_GorevSurrogate> getList(int MasterObjectID, SenkronBaseActivity c) {
        try {
            QueryBuilder<M16_Yeni_GorevSurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            queryBuilder.where().eq(MasterObjectFieldName, MasterObjectID);
            List<M16_Yeni_GorevSurrogate> list = queryBuilder.query();
            if (list == null)
                list = new ArrayList<M16_Yeni_GorevSurrogate>();

            return list;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getList",
                    "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<M16_Yeni_GorevSurrogate>();
        }
    }

    public List<M16_Yeni_GorevSurrogate> getServerList(SenkronBaseActivity c) {
        try {
            QueryBuilder<M16_Yeni_GorevSurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            // The column string "Sended" must stay in step with the field name; renaming the field
            // without this string makes the query fail, and the catch turns that into an empty
            // list.
            queryBuilder.where().eq("Sended", false);
            List<M16_Yeni_GorevSurrogate> list = queryBuilder.query();
            if (list == null)
                list = new ArrayList<M16_Yeni_GorevSurrogate>();

            return list;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getServerList",
                    "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new ArrayList<M16_Yeni_GorevSurrogate>();
        }
    }

    /**
     * Removes only rows already sent, keeping unsent ones for a later setServerList. Each row's
     * Delete catches and logs its own failure, so the loop continues and 1 is still returned; 0
     * comes only if something outside those calls throws.
     */
    public int clearTableValues(SenkronBaseActivity c) {
        try {
            List<M16_Yeni_GorevSurrogate> list = this.getList(c);
            for (M16_Yeni_GorevSurrogate i : list) {
                if (i.isSended())
                    i.Delete(c);
            }
            return 1;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_clearTableValues",
                    "Kayıtları veri tabanından silerken oluşan hatadır.", c);
            return 0;
        }
    }

    public int clearTable(SenkronBaseActivity c) {
        try {
            // Unlike clearTableValues, this empties the whole table whatever the Sended flag, and
            // returns the count that ORMLite reports.
            return TableUtils.clearTable(getdmObject(c).getConnectionSource(), M16_Yeni_GorevSurrogate.class);
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_clearTable",
                    "Tabloyu temizlerken oluşan hatadır.", c);
            return 0;
        }
    }

    public boolean Save(SenkronBaseActivity c) {
        try {

            // Chooses the operation from LocalID: a new object with LocalID 0 is inserted and
            // receives a generated key, say 7, so a later Save on the same object updates row 7
            // instead of adding a duplicate.
            if (getLocalID() > 0)
                getdmObject(c).update(this);
            else
                getdmObject(c).create(this);

            return true;

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Save",
                    "Veri tabanına kaydederken oluşan hatadır.", c);
            return false;
        }
    }

    /**
     * Same insert-or-update rule, but it uses a DAO supplied by the caller and logs nothing on
     * failure; the caller only sees false.
     */
    public boolean Save(Dao<M16_Yeni_GorevSurrogate, Integer> dmObject) {
        try {

            if (getLocalID() > 0)
                dmObject.update(this);
            else
                dmObject.create(this);

            return true;

        } catch (Exception ex) {

            return false;
        }
    }

    /**
     * Deletes the row matched by this object's LocalID, leaving any related step rows in place;
     * the static overload removes those as well.
     */
    public boolean Delete(SenkronBaseActivity c) {
        try {
            getdmObject(c).delete(this);
            return true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Delete",
                    "Veri tabanından silerken oluşan hatadır.", c);
            return false;
        }
    }

    /**
     * Cascade delete in child-first order: for each step found by the task's GorevID, its
     * object-group rows go first, then the step, and finally the task itself. Errors are logged
     * under the activity's class name, not this class's name.
     */
    public static boolean Delete(M16_Yeni_GorevSurrogate Gorev, SenkronBaseActivity c) {
        try {

            //1. Önce bağlı olan GorevAdimlari ile ilgili tablolar silinir.
            List<M16_Yeni_GorevAdimiSurrogate> gorevAdimiList = new M16_Yeni_GorevAdimiSurrogate().getList(Gorev.getGorevID(), c);
            // The step list is read in full before deletion starts, so removing steps does not
            // disturb this loop.
            for (M16_Yeni_GorevAdimiSurrogate yeniGorevAdimi : gorevAdimiList) {
                //Nesne Grubu
                new M16_GorevAdimNesneGrubuSurrogate().Delete(yeniGorevAdimi.getGorevAdimID(), c);
                yeniGorevAdimi.Delete(c);
            }

            // The return value of this Delete is not checked; once these calls complete the method
            // returns true.
            Gorev.Delete(c);
            return true;

        } catch (Exception ex) {
            Functions.HataEkle(ex, c.getClass().getName() + "_Delete",
                    "Veri tabanından silerken oluşan hatadır.", c);
            return false;
        }
    }


    /**
     * Sends only the task currently being worked on. Any exception, including a failed cast when
     * the held task is another type, is logged and gives false.
     */
    public static final boolean setCurrentServerList(final SenkronBaseActivity c) {
        // Without a connection nothing is saved or sent; the method returns false after showing a
        // toast.
        if (c.chekInternet()) {

            try {
                // Relies on the shared task object having been set before this call; it is cast,
                // not copied, so changes made here are seen by every holder of that reference.
                M16_Yeni_GorevSurrogate yeniGorev = (M16_Yeni_GorevSurrogate) Project.islemYapilanGorev;
                yeniGorev.setSistemBilgisi(c);
                // The task is stored locally before upload, so it is kept even if the post does
                // not go through.
                yeniGorev.Save(c);

                List<M16_Yeni_GorevSurrogate> list = new ArrayList<M16_Yeni_GorevSurrogate>();
                list.add(yeniGorev);

                if (list.size() > 0) {
                    // The endpoint takes a JSON array even for a single task, so the one task is
                    // wrapped in a list before serializing.
                    String json = new Gson().toJson(list);
                    Map<String, String> nvp = new HashMap<String, String>();
                    // Both upload methods send the array under the same form key, GorevListesi, to
                    // the same APIClient call.
                    nvp.put("GorevListesi", json);
                    APIClient.getInstance().Post_M16_SetGorev(c, nvp);
                    // The progress indicator is shown after the post call is made; true means the
                    // request was handed to APIClient, not that the server accepted it.
                    c.showProgress(c.getString(R.string.veriler_gonderiliyor));

                    return true;
                }

                return false;

            } catch (Exception ex) {
                Functions.HataEkle(ex, c.getClass().getName() + "_setServerList",
                        "Kayıtları sunucuya gönderirken oluşan hatadır.", c);

                return false;
            }

        } else {
            c.showToast(Config.serverurl + " " + c.getString(R.string.sunucuBaglantisiYok));
            return false;
        }
    }

    /**
     * Uploads every unsent task in one request. It returns true when a request was issued, and
     * false when offline, when there is nothing to send, or on error.
     */
    public static final boolean setServerList(final SenkronBaseActivity c) {
        if (c.chekInternet()) {

            try {
                M16_Yeni_GorevSurrogate yeniGorev = new M16_Yeni_GorevSurrogate();
                // Uses a blank instance only to reach the query; the list holds the rows whose
                // Sended flag is false.
                List<M16_Yeni_GorevSurrogate> list = yeniGorev.getServerList(c);

                // System information is attached in memory only, because these objects are not
                // saved again here.
                for (M16_Yeni_GorevSurrogate i : list) {
                    i.setSistemBilgisi(c);
                }

                // With zero unsent rows no request is made, so a false result can simply mean
                // nothing was pending.
                if (list.size() > 0) {
                    String json = new Gson().toJson(list);
                    Map<String, String> nvp = new HashMap<String, String>();
                    nvp.put("GorevListesi", json);
                    APIClient.getInstance().Post_M16_SetGorev(c, nvp);
                    c.showProgress(c.getString(R.string.veriler_gonderiliyor));

                    return true;
                }

                // Sended is not changed in this method, so the same rows stay selected by
                // getServerList until some other code marks them as sent.
                return false;

            } catch (Exception ex) {
                Functions.HataEkle(ex, c.getClass().getName() + "_setServerList",
                        "Kayıtları sunucuya gönderirken oluşan hatadır.", c);

                return false;
            }

        } else {
            // The toast puts the configured server URL in front of the no-connection message, so
            // the user sees which server could not be reached.
            c.showToast(Config.serverurl + " " + c.getString(R.string.sunucuBaglantisiYok));
            return false;
        }
    }


}
