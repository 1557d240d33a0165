/*
 * Maps a task step's object-group row in the M16GorevAdimiNesneGrubu table through ORMLite, with
 * the same instance-based query, save and delete helpers as the section surrogate, linked to
 * parents by GorevAdimID and looked up by GorevAdimNesneGruplariID. Two static methods upload
 * rows: setCurrentServerList gathers every group of every step of the task held in
 * Project.islemYapilanGorev, while setServerList takes only rows whose Sended flag is false. Both
 * attach fresh system information to each row, serialize the list with Gson into the
 * GorevAdimNesneGrupListesi parameter, start a post through APIClient and show a progress message.
 * Helper failures are logged with Functions.HataEkle and turned into empty results or false.
 */
package android.senkron.business.M16_Gorev_Models;

import android.senkron.DataLayer.APIClient;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Config;
import android.senkron.app.Project;
import android.senkron.business.BaseObject;
import android.senkron.business.G_DosyaSurrogate;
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

@DatabaseTable(tableName = "M16GorevAdimiNesneGrubu")
public class M16_GorevAdimNesneGrubuSurrogate extends BaseObject {

        /**
         * Runs after the field initializers further down, so getList(int, ...) and the bulk Delete
         * filter on GorevAdimID and createForID matches GorevAdimNesneGruplariID.
         */
        public M16_GorevAdimNesneGrubuSurrogate() {
            MasterObjectFieldName  = "GorevAdimID";
            MasterIDFieldName  = "GorevAdimNesneGruplariID";
        }


        /**
         * Local key generated by ORMLite on insert; Save switches from create to update once it is
         * above zero.
         */
        @DatabaseField(generatedId = true)
        private int LocalID;

        public int getLocalID() {
            return LocalID;
        }

        public void setLocalID(int localID) {
            LocalID = localID;
        }

        /**
         * Column matched by createForID, separate from the local key.
         */
        @DatabaseField
        private int GorevAdimNesneGruplariID;

        public int getGorevAdimNesneGruplariID() {
            return this.GorevAdimNesneGruplariID;
        }

        public void setGorevAdimNesneGruplariID(int value) {
            this.GorevAdimNesneGruplariID = value;
        }

        @DatabaseField
        private int AktiviteAdimNesneGruplariID;

        public int getAktiviteAdimNesneGruplariID() {
            return this.AktiviteAdimNesneGruplariID;
        }

        public void setAktiviteAdimNesneGruplariID(int value) {
            this.AktiviteAdimNesneGruplariID = value;
        }

        /**
         * Parent column used by getList(int, ...) and the bulk Delete, and the key
         * setCurrentServerList uses to gather groups for each step.
         */
        @DatabaseField
        private int GorevAdimID;

        public int getGorevAdimID() {
            return this.GorevAdimID;
        }

        public void setGorevAdimID(int value) {
            this.GorevAdimID = value;
        }

        @DatabaseField
        private int AktiviteAdimID;

        public int getAktiviteAdimID() {
            return this.AktiviteAdimID;
        }

        public void setAktiviteAdimID(int value) {
            this.AktiviteAdimID = value;
        }

        @DatabaseField
        private int AktiviteID;

        public int getAktiviteID() {
            return this.AktiviteID;
        }

        public void setAktiviteID(int value) {
            this.AktiviteID = value;
        }

        @DatabaseField
        private int GorevID;

        public int getGorevID() {
            return this.GorevID;
        }

        public void setGorevID(int value) {
            this.GorevID = value;
        }

        @DatabaseField
        private int NesneGrupID;

        public int getNesneGrupID() {
            return this.NesneGrupID;
        }

        public void setNesneGrupID(int value) {
            this.NesneGrupID = value;
        }

        @DatabaseField
        private String NesneGrubu;

        public String getNesneGrubu() {
            return this.NesneGrubu;
        }

        public void setNesneGrubu(String value) {
            this.NesneGrubu = value;
        }

        @DatabaseField
        private int AktiviteAdimNesneGruplariDurumID;

        public int getAktiviteAdimNesneGruplariDurumID() {
            return this.AktiviteAdimNesneGruplariDurumID;
        }

        public void setAktiviteAdimNesneGruplariDurumID(int value) {
            this.AktiviteAdimNesneGruplariDurumID = value;
        }

        @DatabaseField
        private String AktiviteAdimNesneGruplariDurumu;

        public String getAktiviteAdimNesneGruplariDurumu() {
            return this.AktiviteAdimNesneGruplariDurumu;
        }

        public void setAktiviteAdimNesneGruplariDurumu(String value) {
            this.AktiviteAdimNesneGruplariDurumu = value;
        }

        @DatabaseField
        private boolean OlumsuzDurum;

        public boolean isOlumsuzDurum() {
            return this.OlumsuzDurum;
        }

        public void setOlumsuzDurum(boolean value) {
            this.OlumsuzDurum = value;
        }

        @DatabaseField
        private String Aciklama;

        public String getAciklama() {
            return this.Aciklama;
        }

        public void setAciklama(String value) {
            this.Aciklama = value;
        }




        /**
         * False for rows not yet uploaded; setServerList sends only those, and clearTableValues
         * deletes only rows where it is true.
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
         * Not a database column, so the Dao never stores it, but Gson still writes it into the
         * upload JSON whenever it is set.
         */
        private List<G_DosyaSurrogate> Resimler;

        public List<G_DosyaSurrogate> getResimler() {
            return Resimler;
        }

        public void setResimler(List<G_DosyaSurrogate> resimler) {
            Resimler = resimler;
        }


        /**
         * Also not stored in the table; both upload methods fill it just before serialization so
         * it goes out with each row.
         */
        private G_SistemBilgisiSurrogate SistemBilgisi;
        public G_SistemBilgisiSurrogate getSistemBilgisi() {
            return SistemBilgisi;
        }

        public void setSistemBilgisi(G_SistemBilgisiSurrogate SistemBilgisi) {
            this.SistemBilgisi = SistemBilgisi;
        }

        /**
         * Replaces any earlier value with a new G_SistemBilgisiSurrogate built from the activity.
         */
        public void setSistemBilgisi(SenkronBaseActivity c) {
            this.SistemBilgisi = new  G_SistemBilgisiSurrogate(c);
        }

        // Veritabanı nesnesi referansı döndürür. M16GorevAdimiNesneGrubu nesnesini SenkronBaseActivity'deki helper'dan alır.
        public Dao<M16_GorevAdimNesneGrubuSurrogate, Integer> getdmObject(SenkronBaseActivity c)
        {
            return c.getHelper().getM16GorevAdimiNesneGrubu();
        }


        /**
         * Looks up by local key: null when nothing matches, a blank new object when the query
         * throws.
         */
        public M16_GorevAdimNesneGrubuSurrogate create(int objectID,SenkronBaseActivity c) {
            try
            {
                Dao<M16_GorevAdimNesneGrubuSurrogate, Integer> dmObject = getdmObject(c);
                QueryBuilder<M16_GorevAdimNesneGrubuSurrogate, Integer> queryBuilder =dmObject.queryBuilder();
                queryBuilder.where().eq("LocalID", objectID);
                return queryBuilder.queryForFirst();
            }
            catch (Exception e)
            {
                Functions.HataEkle(e, getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
                return new M16_GorevAdimNesneGrubuSurrogate();
            }
        }

        /**
         * First row whose GorevAdimNesneGruplariID equals MasterID, e.g. 9 gives WHERE
         * GorevAdimNesneGruplariID = 9; duplicates beyond the first are ignored.
         */
        public M16_GorevAdimNesneGrubuSurrogate createForID(int MasterID, SenkronBaseActivity c) {
            try
            {
                Dao<M16_GorevAdimNesneGrubuSurrogate, Integer> dmObject = getdmObject(c);
                QueryBuilder<M16_GorevAdimNesneGrubuSurrogate, Integer> queryBuilder =dmObject.queryBuilder();
                queryBuilder.where().eq(MasterIDFieldName, MasterID);
                return queryBuilder.queryForFirst();
            }
            catch (Exception e)
            {
                Functions.HataEkle(e, getClass().getName() + "_createForID", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
                return new M16_GorevAdimNesneGrubuSurrogate();
            }
        }

        //Veritabanından tüm kayıtları listede döndürür. Hata oluşursa SenkronBaseActivity c ile kaydedilir ve boş liste döner
        public java.util.List<M16_GorevAdimNesneGrubuSurrogate> getList(SenkronBaseActivity c) {
            try
            {
                java.util.List<M16_GorevAdimNesneGrubuSurrogate> list = getdmObject(c).queryForAll();
                // The null check lets callers iterate the result directly.
                if (list == null)
                return new ArrayList<M16_GorevAdimNesneGrubuSurrogate>();
                else
                return list;
            }
            catch (Exception e)
            {
                Functions.HataEkle(e, getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
                return new ArrayList<M16_GorevAdimNesneGrubuSurrogate>();
            }
        }

    private String MasterObjectFieldName = "";
    private String MasterIDFieldName = "";

        /**
         * Groups of one task step: MasterObjectID 40 runs WHERE GorevAdimID = 40. An empty result
         * means either no match or a logged failure.
         */
        public List<M16_GorevAdimNesneGrubuSurrogate> getList(int MasterObjectID, SenkronBaseActivity c) {
            try
            {
                java.util.List<M16_GorevAdimNesneGrubuSurrogate> list;
                Dao<M16_GorevAdimNesneGrubuSurrogate, Integer> dmObject = getdmObject(c);
                QueryBuilder<M16_GorevAdimNesneGrubuSurrogate, Integer> queryBuilder = dmObject.queryBuilder();

                queryBuilder.where().eq(MasterObjectFieldName, MasterObjectID);
                list = queryBuilder.query();
                if (list == null)
                return new ArrayList<M16_GorevAdimNesneGrubuSurrogate>();
                else
                return list;
            }
            catch (Exception e)
            {
                Functions.HataEkle(e, getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
                return new ArrayList<M16_GorevAdimNesneGrubuSurrogate>();
            }
        }

        /**
         * Rows with Sended = false, the input for setServerList.
         */
        public java.util.List<M16_GorevAdimNesneGrubuSurrogate> getServerList(SenkronBaseActivity c) {
            try
            {
                Dao<M16_GorevAdimNesneGrubuSurrogate, Integer> dmObject = getdmObject(c);
                QueryBuilder<M16_GorevAdimNesneGrubuSurrogate, Integer> queryBuilder =dmObject.queryBuilder();
                queryBuilder.where().eq("Sended", false);
                java.util.List<M16_GorevAdimNesneGrubuSurrogate> list = queryBuilder.query();
                if (list == null)
                return new ArrayList<M16_GorevAdimNesneGrubuSurrogate>();
                else
                return list;
            }
            catch (Exception e)
            {
                Functions.HataEkle(e, getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
                return new ArrayList<M16_GorevAdimNesneGrubuSurrogate>();
            }
        }
        //Gönderilmiş (Sended) kayıtları veritabanından siler. Hata oluşursa SenkronBaseActivity c ile kaydedilir
        public int clearTableValues(SenkronBaseActivity c)  {
            // Deletes rows already uploaded, one at a time; Delete logs its own errors, so the
            // result is 1 unless an exception reaches this catch.
            try
            {
                List<M16_GorevAdimNesneGrubuSurrogate> list = getList(c);
                for (M16_GorevAdimNesneGrubuSurrogate item : list) {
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
                // Empties the whole table, sent or not; returns what TableUtils.clearTable
                // reports, or 0 after a logged failure.
                result = TableUtils.clearTable(getdmObject(c).getConnectionSource(), M16_GorevAdimNesneGrubuSurrogate.class);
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
                // Example: LocalID 0 leads to create, after which ORMLite writes the generated key
                // into LocalID, so a second Save updates that same row instead of inserting again.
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
         * Same rule for callers holding the Dao; errors are only reported as false, nothing is
         * logged.
         */
        public boolean Save(Dao<M16_GorevAdimNesneGrubuSurrogate, Integer> dmObject) {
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
                // ORMLite deletes by the id field, so only LocalID decides which row goes.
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
                // Removes all groups of one step through GorevAdimID; a failing item is logged
                // inside Delete and the loop continues.
                List<M16_GorevAdimNesneGrubuSurrogate> objectList = getList(MasterObjectID,c);
                for (M16_GorevAdimNesneGrubuSurrogate item : objectList) {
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


    /**
     * Gives the text shown for this object, which is NesneGrubu exactly as stored, null included.
     */
    @Override
    public String toString() {
                return getNesneGrubu();
        }

    /**
     * Orders ascending by NesneGrubu using String.compareTo, which is case-sensitive; the cast
     * requires the argument to be this class, otherwise a ClassCastException is thrown.
     */
    @Override
    public int compareTo(BaseObject compareBaseObject) {
        M16_GorevAdimNesneGrubuSurrogate compareGorevAdimNesneGrubuSurrogate = (M16_GorevAdimNesneGrubuSurrogate) compareBaseObject;

        //ascending order
        return this.getNesneGrubu().compareTo(compareGorevAdimNesneGrubuSurrogate.getNesneGrubu());
    }

    /**
     * Uploads the object groups of the task currently being worked on, whatever their Sended
     * state, and returns true only when the post call was made; the rows are not marked Sended
     * here. Without a connection it shows a toast naming Config.serverurl and returns false.
     */
    public static final boolean setCurrentServerList(SenkronBaseActivity c) {
        if (c.chekInternet()) {
            try {
                // Requires Project.islemYapilanGorev to hold an M16_Yeni_GorevSurrogate; another
                // type throws ClassCastException, which the catch below logs before the method
                // returns false.
                M16_Yeni_GorevSurrogate gorev = (M16_Yeni_GorevSurrogate) Project.islemYapilanGorev;

                // Two-level walk: the task's steps by GorevID, then each step's groups by
                // GorevAdimID; e.g. three steps with 2, 0 and 4 groups give a list of 6.
                List<M16_Yeni_GorevAdimiSurrogate> gorevAdimiListesi = new M16_Yeni_GorevAdimiSurrogate().getList(gorev.getGorevID(),c);
                List<M16_GorevAdimNesneGrubuSurrogate> gorevAdimNesnegrubuGonderilecekListesi = new ArrayList<>();

                // İşlem yapılan görevin tüm adımlarına ait nesne grupları gönderilecek listeye eklenir
                for (M16_Yeni_GorevAdimiSurrogate gorevAdimi : gorevAdimiListesi) {

                    List<M16_GorevAdimNesneGrubuSurrogate> gorevAdimNesneGrubuListesi = new M16_GorevAdimNesneGrubuSurrogate().getList(gorevAdimi.getGorevAdimID(),c);

                    for (M16_GorevAdimNesneGrubuSurrogate item : gorevAdimNesneGrubuListesi) {
                        item.setSistemBilgisi(c);
                        gorevAdimNesnegrubuGonderilecekListesi.add(item);
                    }
                }

                // An empty list sends nothing and returns false, so the caller can tell no upload
                // was started.
                if (gorevAdimNesnegrubuGonderilecekListesi.size() > 0) {
                    // Gson writes every non-static, non-transient field, so SistemBilgisi and
                    // Resimler travel alongside the column values.
                    String jsonlist = new Gson().toJson(gorevAdimNesnegrubuGonderilecekListesi);

                    Map<String, String> parameters = new HashMap<String, String>();
                    parameters.put("GorevAdimNesneGrupListesi", jsonlist);

                    // The post is issued before the progress message appears; the true that
                    // follows reflects only that this call returned without throwing.
                    APIClient.getInstance().Post_M16_SetGorevAdimNesneGruplari(c, parameters);
                    c.showProgress(c.getString(R.string.veriler_gonderiliyor));

                    return true;
                } else {
                    return false;
                }

            } catch (Exception e) {
                // Logged under the activity's class name rather than this class, then control
                // falls through to return false.
                Functions.HataEkle(e, c.getClass().getName() + "_setServerList", "Kayıtları sunucuya gönderirken oluşan hatadır.", c);
            }

            return false;
        } else {
            c.showToast(Config.serverurl + " " + c.getString(R.string.sunucuBaglantisiYok));
            return false;
        }
    }

        /**
         * Same upload as setCurrentServerList, but limited to rows with Sended false from the
         * whole table, not one task, as found by getServerList.
         */
        public static final boolean setServerList(SenkronBaseActivity c) {
        if (c.chekInternet()) {
            try {

                List<M16_GorevAdimNesneGrubuSurrogate> gorevAdimiNesneListesi = new  M16_GorevAdimNesneGrubuSurrogate().getServerList(c) ;


                // System information is attached only in memory right before serialization; it is
                // not written back to the table.
                for (M16_GorevAdimNesneGrubuSurrogate item : gorevAdimiNesneListesi) {
                    item.setSistemBilgisi(c);
                }

                if (gorevAdimiNesneListesi.size()>0) {
                    String jsonlist = new Gson().toJson(gorevAdimiNesneListesi);

                    Map<String, String> parameters = new HashMap<String, String>();
                    parameters.put("GorevAdimNesneGrupListesi", jsonlist);

                    APIClient.getInstance().Post_M16_SetGorevAdimNesneGruplari(c, parameters);
                    c.showProgress(c.getString(R.string.veriler_gonderiliyor));

                    return true;
                }
                else
                {
                    return false;
                }

            } catch (Exception e) {
                Functions.HataEkle(e, c.getClass().getName() + "_setServerList", "Kayıtları sunucuya gönderirken oluşan hatadır.", c);
            }

            return false;
        } else {
            // No connection: the toast shows Config.serverurl followed by the localized
            // no-connection text.
            c.showToast ( Config.serverurl + " " + c.getString( R.string.sunucuBaglantisiYok) );
            return false;
        }
    }

    }
