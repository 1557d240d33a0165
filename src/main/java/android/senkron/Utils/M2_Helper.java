/*
 * Holds the shared state and helpers behind the service-report screens: static lists and
 * references that background tasks fill and read, int constant groups checked by IntDef
 * annotations, and callback interfaces for adapters and fragments. Reads go through M2_DB_Utils,
 * where each method wraps a surrogate getAll or getByField call in a DBTransaction callback,
 * captures the outcome in a one-element array and returns it right after the call. Saves read
 * servisRaporDetayRef and write through the DAOs that DALManager hands out.
 * BackgroundWorkerFactory turns a SERVIS_RAPOR_FRAGMENT code into an AsyncTask that runs one save
 * off the main thread and reports back to a BackgroundTaskInterface. servisRaporDetayRef must be
 * set before any save or the equipment-check init runs, because those paths dereference it without
 * a null check.
 */
package android.senkron.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.os.AsyncTask;
import android.senkron.DataLayer.DALManager;
import android.senkron.DataLayer.DBUtils;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.SnackbarWrapper;
import android.senkron.app.Project;
import android.senkron.business.BaseObject;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_EkipmanDurumlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_HasereTurleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_MalzemelerSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisPlaniMusteriEkAlanlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisPlaniPersonelleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporDetaySurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporEkipmanKontrolleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporMalzemeleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporuHasereleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisSorumlusununServisiSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmeHizmetUygunsuzluklariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmeHizmetleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmelerinHizmetEkipmanlariSurrogate;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.tabs.TabLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * The type parameter T is used only by the instance method sortByDate; every other member is
 * static, so an instance is needed only to call that method, using the empty constructor below.
 */
public class M2_Helper<T extends BaseObject> {

    /**
     * Source-only annotation that limits int parameters to the four message levels below; the init
     * tasks pass ERROR as the last argument of SnackbarWrapper.make.
     */
    @IntDef({WARNING, ERROR, SUCCESS, INFO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MSG_TYPE{}
    public static final int WARNING = 0;
    public static final int ERROR = 1;
    public static final int SUCCESS = 2;
    public static final int INFO = 3;

    /**
     * The allowed values are EKIPMAN_TESLIM (3), DOSYA_TESLIM (2) and FATURA_TESLIM (0); the two
     * *_FIELD constants are not part of this annotation's set.
     */
    @IntDef({EKIPMAN_TESLIM, DOSYA_TESLIM, FATURA_TESLIM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SWITCH_TYPE{}
    /**
     * These field constants belong to a separate group: DOSYA_TESLIM_FIELD has the same value 0 as
     * FATURA_TESLIM, so a single switch that mixes the two groups cannot tell those two apart.
     */
    public static final int EKIPMAN_TESLIM_FIELD = 1;
    public static final int DOSYA_TESLIM_FIELD = 0;
    public static final int FATURA_TESLIM = 0;
    public final static int EKIPMAN_TESLIM = 3;
    public final static int DOSYA_TESLIM = 2;

    /**
     * The values 1, 5 and 4 are neither contiguous nor zero-based, so they work as codes to
     * compare against but not as array or list indices.
     */
    @IntDef({MUSTERI_BILGIRME, SATIS_FISI, TAHSILAT_ALINDI})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TEXTFIELD_TYPE{}
    public final static int TAHSILAT_ALINDI = 1;
    public final static int SATIS_FISI = 5;
    public final static int MUSTERI_BILGIRME = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SAVE_UPDATE{}

    /**
     * Each of these eight codes (0 to 7) selects exactly one M2_DB_Utils save method in
     * BackgroundWorkerFactory, and onRaporFragmentAction passes the same codes, so a new code
     * needs a matching case there or the factory leaves its worker null.
     */
    @IntDef({SERVIS_RAPOR_SAVE, SERVIS_SORUMLUSUM_SAVE, SERVIS_EKIPMAN_KONTROLLERI_SAVE
            , SERVIS_MALZEMELER_SAVE, SERVIS_HASERE_AKTIVITESI_SAVE, SERVIS_RAPOR_PERSONELLERI_SAVE
            , SERVIS_RAPOR_UYGUNSUZLUK_SAVE, SERVIS_RAPOR_UYGUNSUZLUK_RESIMLERI_SAVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SERVIS_RAPOR_FRAGMENT{}
    public final static int SERVIS_RAPOR_SAVE = 0;
    public final static int SERVIS_SORUMLUSUM_SAVE = 1;
    public final static int SERVIS_EKIPMAN_KONTROLLERI_SAVE = 2;
    public final static int SERVIS_MALZEMELER_SAVE = 3;
    public final static int SERVIS_HASERE_AKTIVITESI_SAVE = 4;
    public final static int SERVIS_RAPOR_PERSONELLERI_SAVE = 5;
    public final static int SERVIS_RAPOR_UYGUNSUZLUK_SAVE = 6;
    public final static int SERVIS_RAPOR_UYGUNSUZLUK_RESIMLERI_SAVE = 7;

    /**
     * Page positions 0 to 7 for the report's tabbed pager; there are eight of them, which matches
     * the fixed count that getServis_Rapor_FragmentCount returns.
     */
    public static final int SERVIS_RAPORU = 0;
    public static final int SERVIS_AKTIVITE = 1;
    public static final int SERVIS_SORUMLULARI = 2;
    public static final int SERVIS_MALZEMELER = 3;
    public static final int SERVIS_EKIPMAN_KONTROL = 4;
    public static final int SERVIS_ILACLANACAK_BOLGELER = 5;
    public static final int SERVIS_UYGUNSUZLUKLAR = 6;
    public static final int MUSTERI_EK_ALANLARI = 7;

    /**
     * Groups the status labels used by getServisStatusForCode, the request codes and intent extra
     * keys used between screens, and the result and receiver keys built from PACKAGE_NAME.
     */
    public static final class Constants{
        /**
         * Each label is returned by getServisStatusForCode for the status code written in its
         * name; for example, code 100 yields servisStatus100 and code 0 yields servisStatus0.
         */
        public final static String servisStatus100 = "BY.";
        public final static String servisStatus99 = "İ.";
        public final static String servisStatus10 = "P.";
        public final static String servisStatus20 = "Vrd.";
        public final static String servisStatus90 = "Vmd.";
        public final static String servisStatus9999988 = "SE.";
        public final static String servisStatus0 = "___";

        /**
         * The request codes 9997, 1111, 4444, 3333, 5555 and 2222 are all distinct, so a result
         * handler that switches on them can tell every result apart; a new code must avoid these
         * values.
         */
        public final static int REQUEST_READ_BARCODE = 9997;
        public final static int RECYCLER_VERTICAL_ITEM_SPACE = 5;
        public final static int PERSONEL_SEC_REQUEST = 1111;
        public final static int EKIPMAN_DETAY_REQUEST = 4444;
        public final static int UYGUNSUZLUK_DETAY_REQUEST = 3333;
        public final static int SERVIS_DOSYALARI_REQUEST = 5555;
        /**
         * String keys for intent extras; the sending and receiving sides must use the same
         * constant, because a mismatched key just reads as an absent extra.
         */
        public final static String SELECTED_PERSONEL_INDEX = "PERSONEL_SEC_DIALOG_INDEX";
        public final static String BAR_KOD_OKUDU = "BAR_KOD_OKUDU";
        public final static String SELECTED_EKIPMAN_DETAY = "SELECTED_EKIPMAN_DETAY";
        public final static String SELECTED_UYGUNSUZLUK_DETAY = "SELECTED_UYGUNSUZLUK_DETAY";
        public final static String IS_SELECTED_UYGUNSUZLUK_DETAY_NEW = "IS_SELECTED_UYGUNSUZLUK_DETAY_NEW";
        public static final int MALZEME_EKLE_REQUEST = 2222;
        public static final int MALZEME_EKLE_ANIM_DURATION = 250;

        public static final int SUCCESS_RESULT = 0;
        public static final int FAILURE_RESULT = 1;
        /**
         * The three keys below are PACKAGE_NAME plus a suffix; for example, RECEIVER becomes
         * android.senkron.net.sfm.mobile.RECEIVER, which keeps them apart from keys that other
         * packages use.
         */
        public static final String PACKAGE_NAME = "android.senkron.net.sfm.mobile";
        public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";
        public static final String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_DATA_KEY";
        public static final String LOCATION_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_DATA_EXTRA";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FONT_TYPE{}
    /**
     * FONT_AWESOME resolves to fonts/fontawesome-webfont.ttf. getTypeFace loads it through
     * createFromAsset, so the path is relative to the app's assets folder.
     */
    public final static String FontsROOT = "fonts/";
    public final static String FONT_AWESOME = FontsROOT + "fontawesome-webfont.ttf";
    /**
     * Null until InitInBackground runs. After that task's doInBackground it is never null, because
     * a failed read is replaced with an empty list.
     */
    public static List<M2_HasereTurleriSurrogate> allHasereTurleri;
    /**
     * Cache of loaded typefaces keyed by asset path and shared by every caller. getTypeFace also
     * synchronizes on this object, so the check and the insert happen as one step.
     */
    private static final Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();
    public static List<M2_ServisSorumlusununServisiSurrogate> kullaniciServisleriListesi;

    /**
     * Filled by InitInBackground in the same way as allHasereTurleri: null before the task runs,
     * and an empty list rather than null if the read fails.
     */
    public static List<M2_MalzemelerSurrogate> allMalzemeler;
    /**
     * The report being edited, shared by every save method in M2_DB_Utils and by
     * initEkipmanKontrolleri. It must be assigned before any of them runs, because they
     * dereference it directly.
     */
    public static M2_ServisRaporDetaySurrogate servisRaporDetayRef;
    public static M2_EkipmanDurumlariSurrogate ekipmanDurumlariRef;
    public static boolean didSave;

    /**
     * item may be null according to the annotations, so implementations must check it before use.
     */
    public interface onRecyclerViewClick {
        void onItemClick(@Nullable Object item);
        void onLongItemClick(@Nullable Object item);
    }

    /**
     * action is limited to the SERVIS_RAPOR_FRAGMENT codes, the same codes that
     * BackgroundWorkerFactory accepts.
     */
    public interface onRaporFragmentAction{
        void onRaporFragAction(@SERVIS_RAPOR_FRAGMENT int action, String value);
    }

    /**
     * Both methods are called from onPostExecute, so they run on the main thread, and each worker
     * run calls exactly one of them.
     */
    public interface BackgroundTaskInterface {
        void onTaskSucces();
        void onTaskFailure();
    }

    public interface OnLocationReceivedListener {
        void onLocationReceived(int resultCode, LocationOldApi locationOldApi, Location location, String address);
    }

    /**
     * Builds the task but does not start it: the caller must fetch it with getWorker and call
     * execute. An AsyncTask can be executed only once, so each save run needs a new factory.
     */
    public static class BackgroundWorkerFactory{
        private AsyncTask<Void, Void, Boolean> worker;
        private BackgroundTaskInterface mDelegate;
        private Context mContext;
        /**
         * An op outside 0 to 7 matches no case and leaves worker null.
         */
        public BackgroundWorkerFactory(@SERVIS_RAPOR_FRAGMENT int op, BackgroundTaskInterface delegate, Context context) {
            mDelegate = delegate;
            mContext = context;
            // The eight cases have the same shape and differ only in which M2_DB_Utils save method
            // doInBackground calls.
            switch (op){
                case SERVIS_RAPOR_SAVE:
                    worker = new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            // Runs on a background thread; the boolean that saveServisRapor
                            // returns is boxed into the task result.
                            return M2_Helper.M2_DB_Utils.saveServisRapor(mContext);
                        }

                        @Override
                        protected void onPostExecute(Boolean isSuccesfull) {
                            // The save methods return a primitive boolean, so isSuccesfull is
                            // never null here and unboxing it cannot throw.
                            if(isSuccesfull){
                                mDelegate.onTaskSucces();
                            }else {
                                mDelegate.onTaskFailure();
                            }
                        }
                    };
                    break;
                case SERVIS_SORUMLUSUM_SAVE:
                    worker = new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            // Writes servisRaporDetayRef.ilgiliServis; when this reports success,
                            // the related service row has been created or updated.
                            return M2_Helper.M2_DB_Utils.saveIligiliServis(mContext);
                        }

                        @Override
                        protected void onPostExecute(Boolean isSuccesfull) {
                            if(isSuccesfull){
                                mDelegate.onTaskSucces();
                            }else {
                                mDelegate.onTaskFailure();
                            }
                        }
                    };
                    break;
                case SERVIS_EKIPMAN_KONTROLLERI_SAVE:
                    worker = new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            // Saves every equipment-check entry; entries that
                            // initEkipmanKontrolleri created with ID 0 are linked to the report
                            // inside the save.
                            return M2_Helper.M2_DB_Utils.saveEkipmanKontrolleri(mContext);
                        }
                        @Override
                        protected void onPostExecute(Boolean isSuccesfull) {
                            if(isSuccesfull){
                                mDelegate.onTaskSucces();
                            }else {
                                mDelegate.onTaskFailure();
                            }
                        }
                    };
                    break;
                case SERVIS_MALZEMELER_SAVE:
                    worker = new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            // The materials save deletes the report's existing material rows
                            // before it writes the current ones.
                            return M2_Helper.M2_DB_Utils.saveMalzemeler(mContext);
                        }
                        @Override
                        protected void onPostExecute(Boolean isSuccesfull) {
                            if(isSuccesfull){
                                mDelegate.onTaskSucces();
                            }else {
                                mDelegate.onTaskFailure();
                            }
                        }
                    };
                    break;
                case SERVIS_HASERE_AKTIVITESI_SAVE:
                    worker = new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            // The pest-activity save follows the same delete-then-write order as
                            // the materials save.
                            return M2_Helper.M2_DB_Utils.saveHasereAktivite(mContext);
                        }
                        @Override
                        protected void onPostExecute(Boolean isSuccesfull) {
                            if(isSuccesfull){
                                mDelegate.onTaskSucces();
                            }else {
                                mDelegate.onTaskFailure();
                            }
                        }
                    };
                    break;
                case SERVIS_RAPOR_PERSONELLERI_SAVE:
                    worker= new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            // The staff save updates only staff rows that already have an ID.
                            return M2_Helper.M2_DB_Utils.saveServisPersonelleri(mContext);
                        }
                        @Override
                        protected void onPostExecute(Boolean isSuccesfull) {
                            if(isSuccesfull){
                                mDelegate.onTaskSucces();
                            }else {
                                mDelegate.onTaskFailure();
                            }
                        }
                    };
                    break;
                case SERVIS_RAPOR_UYGUNSUZLUK_SAVE:
                    worker = new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            // The nonconformity save also writes any matching files from
                            // Project.currentUygunsuzlukDosyaList.
                            return M2_Helper.M2_DB_Utils.saveRaporUygunsuzlklari(mContext);
                        }
                        @Override
                        protected void onPostExecute(Boolean isSuccesfull) {
                            if(isSuccesfull){
                                mDelegate.onTaskSucces();
                            }else {
                                mDelegate.onTaskFailure();
                            }
                        }
                    };
                    break;
                case SERVIS_RAPOR_UYGUNSUZLUK_RESIMLERI_SAVE:
                    worker= new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            return M2_Helper.M2_DB_Utils.saveDosyalar(mContext);
                        }
                        @Override
                        protected void onPostExecute(Boolean isSuccesfull) {
                            if(isSuccesfull){
                                mDelegate.onTaskSucces();
                            }else {
                                mDelegate.onTaskFailure();
                            }
                        }
                    };
                    break;
            }
        }

        /**
         * Returns null when the constructor received an unknown op, so callers must not call
         * execute on the result without checking it.
         */
        public AsyncTask<Void, Void, Boolean> getWorker() {
            return worker;
        }
    }

    /**
     * Every read method returns the data list when its success callback fires, null when its error
     * callback fires, and the initial empty ArrayList if neither fires. The array is read right
     * after the surrogate call, so the callback must have run before that call returns.
     */
    public static class M2_DB_Utils{
        public static List<M2_HasereTurleriSurrogate> getHasereTurleriFromDB(Context ctx){
            // A one-element array is used because the anonymous callback can only capture
            // effectively final locals; the array reference stays final while its slot can be
            // reassigned. The raw List type makes the return an unchecked conversion.
            final List[] dbData = {new ArrayList<>()};
            DBUtils.DBTransaction dbTransactionSufficiency = new DBUtils.DBTransaction() {
                @Override
                public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                    // The list is stored as delivered by the callback, so the caller receives the
                    // same list object.
                    dbData[0] = dataSet;
                }

                @Override
                public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                    // Callers must handle null; InitInBackground, for example, replaces a null
                    // result with an empty list.
                    dbData[0] = null;
                }
            };
            // DALManager supplies the DAO for the table, and the surrogate instance only serves as
            // the object that getAll is called on.
            new M2_HasereTurleriSurrogate().getAll(dbTransactionSufficiency, DALManager.getInstance(ctx).getM2_HasereTurleri());
            return dbData[0];
        }

        public static List<M2_MalzemelerSurrogate> getMalzemeleriFromDB(Context ctx){
            final List[] dbData = {new ArrayList<>()};
            DBUtils.DBTransaction dbTransactionSufficiency = new DBUtils.DBTransaction() {
                @Override
                public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                    dbData[0] = dataSet;
                }

                @Override
                public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                    dbData[0] = null;
                }
            };
            new M2_MalzemelerSurrogate().getAll(dbTransactionSufficiency, DALManager.getInstance(ctx).getM2_Malzemeler());
            return dbData[0];
        }

        /**
         * Filters on the ServisRaporID column with the given ID and returns a list, which is empty
         * if no row matches.
         */
        public static List<M2_ServisRaporlariSurrogate> getServisRaporiFromDB(int servisRaporID, Context context){
            final List[] dbData = {new ArrayList<>()};
            DBUtils.DBTransaction dbTransactionSufficiency = new DBUtils.DBTransaction() {
                @Override
                public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                    dbData[0] = dataSet;
                }

                @Override
                public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                    dbData[0] = null;
                }
            };
            new M2_ServisRaporlariSurrogate().getByField(servisRaporID,
                    "ServisRaporID", dbTransactionSufficiency, DALManager.getInstance(context).getM2_ServisRaporlari());
            return dbData[0];
        }

        /**
         * Returns all equipment-check rows whose ServisRaporID equals the given report ID.
         */
        public static List<M2_ServisRaporEkipmanKontrolleriSurrogate> getEkipmanKontrolleriForServisRaporID(int servisRaporID, Context context){
            final List[] dbData = {new ArrayList<>()};
            DBUtils.DBTransaction dbTransactionSufficiency = new DBUtils.DBTransaction() {
                @Override
                public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                    dbData[0] = dataSet;
                }

                @Override
                public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                    dbData[0] = null;
                }
            };

            new M2_ServisRaporEkipmanKontrolleriSurrogate().getByField(servisRaporID,
                    "ServisRaporID", dbTransactionSufficiency, DALManager.getInstance(context).getM2_ServisRaporEkipmanKontrolleri());
            return dbData[0];
        }

        /**
         * Returns the material rows saved for one report, filtered on ServisRaporID.
         */
        public static List<M2_ServisRaporMalzemeleriSurrogate> getServisRaporMalzemelerFromDB(int servisRaporID, Context context){
            final List[] dbData = {new ArrayList<>()};
            DBUtils.DBTransaction dbTransactionSufficiency = new DBUtils.DBTransaction() {
                @Override
                public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                    dbData[0] = dataSet;
                }

                @Override
                public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                    dbData[0] = null;
                }
            };

            new M2_ServisRaporMalzemeleriSurrogate().getByField(servisRaporID,
                    "ServisRaporID", dbTransactionSufficiency, DALManager.getInstance(context).getM2_ServisRaporMalzemeleri());
            return dbData[0];
        }

        /**
         * Passes the whole ID list as the match value for MalzemeID, so one call returns the
         * catalogue materials for all the given IDs.
         */
        public static List<M2_MalzemelerSurrogate> getServisRaporSecilenMalzemelerFromDB(List<Object> malzemelerIDs, Context context){
            final List[] dbData = {new ArrayList<>()};
            DBUtils.DBTransaction dbTransactionSufficiency = new DBUtils.DBTransaction() {
                @Override
                public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                    dbData[0] = dataSet;
                }

                @Override
                public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                    dbData[0] = null;
                }
            };

            new M2_MalzemelerSurrogate().getByField(malzemelerIDs,
                    "MalzemeID", dbTransactionSufficiency, DALManager.getInstance(context).getM2_Malzemeler());
            return dbData[0];
        }

        /**
         * Filters on ServisPlaniID, not on a report ID, so the caller must pass the service plan's
         * ID.
         */
        public static List<M2_ServisPlaniPersonelleriSurrogate> getServisPlanPersoneleriFromDB(int servisPlanID, Context context){
            final List[] dbData = {new ArrayList<>()};
            DBUtils.DBTransaction dbTransactionSufficiency = new DBUtils.DBTransaction() {
                @Override
                public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                    dbData[0] = dataSet;
                }

                @Override
                public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                    dbData[0] = null;
                }
            };
            new M2_ServisPlaniPersonelleriSurrogate().getByField(servisPlanID,
                    "ServisPlaniID", dbTransactionSufficiency, DALManager.getInstance(context).getM2_ServisPlaniPersonelleri());
            return dbData[0];
        }

        /**
         * Returns the pest-activity rows for one report, filtered on ServisRaporID.
         */
        public static List<M2_ServisRaporuHasereleriSurrogate> getHasereAktiviteFromDB(int servisRaporID, Context context){
            final List[] dbData = {new ArrayList<>()};
            DBUtils.DBTransaction dbTransactionSufficiency = new DBUtils.DBTransaction() {
                @Override
                public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                    dbData[0] = dataSet;
                }

                @Override
                public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                    dbData[0] = null;
                }
            };
            new M2_ServisRaporuHasereleriSurrogate().getByField(servisRaporID,
                    "ServisRaporID", dbTransactionSufficiency, DALManager.getInstance(context).getM2_ServisRaporuHasereleri());
            return dbData[0];
        }

        /**
         * Filters nonconformity rows on SozlesmeHizmetID, the same key that
         * saveRaporUygunsuzlklari deletes by.
         */
        public static List<M2_SozlesmeHizmetUygunsuzluklariSurrogate> getSozlesmeUygunsuzlukForSozlesmeHizmetID(int sozlesmeHizmetID, Context context){
            final List[] dbData = {new ArrayList<>()};
            DBUtils.DBTransaction dbTransactionSufficiency = new DBUtils.DBTransaction() {
                @Override
                public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                    dbData[0] = dataSet;
                }

                @Override
                public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                    dbData[0] = null;
                }
            };
            new M2_SozlesmeHizmetUygunsuzluklariSurrogate().getByField(sozlesmeHizmetID,
                    "SozlesmeHizmetID", dbTransactionSufficiency, DALManager.getInstance(context).getM2_SozlesmeHizmetUygunsuzluklari());
            return dbData[0];
        }

        /**
         * Returns contract-service rows whose SozlesmeHizmetID equals the given ID.
         */
        public static List<M2_SozlesmeHizmetleriSurrogate> getServisSozlemesiFromDB(int sozlesmeHizmetID, Context context){
            final List[] dbData = {new ArrayList<>()};
            DBUtils.DBTransaction dbTransactionSufficiency = new DBUtils.DBTransaction() {
                @Override
                public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                    dbData[0] = dataSet;
                }

                @Override
                public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                    dbData[0] = null;
                }
            };

            new M2_SozlesmeHizmetleriSurrogate().getByField(sozlesmeHizmetID,
                    "SozlesmeHizmetID", dbTransactionSufficiency, DALManager.getInstance(context).getM2_SozlesmeHizmetleri());
            return dbData[0];
        }

        /**
         * The customer extra fields are looked up by FirmaID, so this is the only read here that
         * takes a firm ID.
         */
        public static List<M2_ServisPlaniMusteriEkAlanlariSurrogate> getMusteriEkAlanlariFromDB(int FirmaID, Context context){
            final List[] dbData = {new ArrayList<>()};
            DBUtils.DBTransaction dbTransactionSufficiency = new DBUtils.DBTransaction() {
                @Override
                public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                    dbData[0] = dataSet;
                }

                @Override
                public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                    dbData[0] = null;
                }
            };

            new M2_ServisPlaniMusteriEkAlanlariSurrogate().getByField(FirmaID,
                    "FirmaID", dbTransactionSufficiency, DALManager.getInstance(context).getM2_ServisPlaniMusteriEkAlanlari());
            return dbData[0];
        }

        /**
         * Only an SQLException becomes false. A null servisRaporDetayRef or servisRapor throws
         * instead, and in a worker that throw happens inside doInBackground.
         */
        public static boolean saveServisRapor(Context context){
            try {
                DALManager.getInstance(context).getM2_ServisRaporlari().createOrUpdate(servisRaporDetayRef.servisRapor);
            } catch (SQLException e) {
                return false;
            }
            return true;
        }

        public static boolean saveIligiliServis(Context context){
            try {
                DALManager.getInstance(context).getM2_ServisSorumlusunServisi_Yeni().createOrUpdate(servisRaporDetayRef.ilgiliServis);
            } catch (SQLException e) {
                return false;
            }
            return true;
        }

        /**
         * Items with a positive ServisEkipmanKontrolID are written as they are. Others, such as
         * the ID-0 entries built by initEkipmanKontrolleri, first get ServisRaporID from
         * ilgiliServis so the new row links to the report. The first exception stops the loop and
         * returns false, and rows already written stay written.
         */
        public static boolean saveEkipmanKontrolleri(Context context){
            try{
                for (M2_ServisRaporEkipmanKontrolleriSurrogate item: servisRaporDetayRef.raporEkipmanKontrolleri){
                    if(item.ServisEkipmanKontrolID > 0){
                        DALManager.getInstance(context).getM2_ServisRaporEkipmanKontrolleri().createOrUpdate(item);
                    }else {
                        item.ServisRaporID = servisRaporDetayRef.ilgiliServis.getServisRaporID();
                        DALManager.getInstance(context).getM2_ServisRaporEkipmanKontrolleri().createOrUpdate(item);
                    }
                }
            }catch (Exception e){
                return false;
            }
            return true;
        }

        /**
         * Replaces the report's materials by deleting then writing. For example, with report 42
         * holding three saved rows and two current selections, all three rows are deleted, then
         * both selections are stamped with 42 and written.
         */
        public static boolean saveMalzemeler(Context context){
            try{
                int servisRaporID = servisRaporDetayRef.servisRapor.ServisRaporID;
                // The flag starts false, so a delete whose callback never fires counts as a
                // failure and nothing is written.
                final boolean[] isDeleteSucces = {false};
                new M2_ServisRaporMalzemeleriSurrogate().DeleteByField("ServisRaporID", servisRaporID, new DBUtils.DBTransaction() {
                    @Override
                    public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                        isDeleteSucces[0] = true;
                    }
                    @Override
                    public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                        isDeleteSucces[0] = false;
                    }
                }, DALManager.getInstance(context).getM2_ServisRaporMalzemeleri());
                if(isDeleteSucces[0]){
                    for (M2_ServisRaporMalzemeleriSurrogate selectedMalzeme: servisRaporDetayRef.servisRaporMalzemeleri) {
                        // Each item is stamped with the report ID before it is written, so new
                        // selections that have no report ID yet still link to the report.
                        selectedMalzeme.ServisRaporID = servisRaporID;
                        DALManager.getInstance(context).getM2_ServisRaporMalzemeleri().createOrUpdate(selectedMalzeme);
                    }
                }else {
                    // If the delete fails, the method returns before writing anything, so the old
                    // rows remain.
                    return false;
                }
            }catch (Exception e){
                return false;
            }
            return true;
        }

        /**
         * Same delete-then-write pattern as saveMalzemeler, keyed on the current report's
         * ServisRaporID; if a write throws partway, the deleted rows are not restored here and
         * false is returned.
         */
        public static boolean saveHasereAktivite(Context context){
            try{
                int servisRaporID = servisRaporDetayRef.servisRapor.ServisRaporID;
                M2_ServisRaporuHasereleriSurrogate tempInfo = new M2_ServisRaporuHasereleriSurrogate();
                final boolean[] isDeleteSucces = {false};
                tempInfo.DeleteByField("ServisRaporID", servisRaporID,
                        new DBUtils.DBTransaction() {
                            @Override
                            public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                                isDeleteSucces[0] = true;
                            }
                            @Override
                            public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                                isDeleteSucces[0] = false;
                            }
                        },
                        DALManager.getInstance(context).getM2_ServisRaporuHasereleri());
                if (isDeleteSucces[0]){
                    for (M2_ServisRaporuHasereleriSurrogate selectedHasere: servisRaporDetayRef.servisRaporHasereleri ) {
                        selectedHasere.ServisRaporID = servisRaporID;
                        DALManager.getInstance(context).getM2_ServisRaporuHasereleri().createOrUpdate(selectedHasere);
                    }
                }else {
                    return false;
                }
            }catch (Exception e){
                return false;
            }
            return true;
        }

        /**
         * Only rows with a nonzero ServisPlaniPersonelID are written, so it updates existing staff
         * rows and never creates new ones; nothing is deleted first.
         */
        public static boolean saveServisPersonelleri(Context context){
            try {
                for (M2_ServisPlaniPersonelleriSurrogate item: servisRaporDetayRef.raporPersonelleri) {
                    if(item.ServisPlaniPersonelID == 0){
                        continue;
                    }
                    DALManager.getInstance(context).getM2_ServisPlaniPersonelleri().createOrUpdate(item);
                }
            }catch (Exception e){
                return false;
            }
            return true;
        }

        /**
         * Deletes every nonconformity row under the service's SozlesmeHizmetID, then inserts each
         * current item with create rather than createOrUpdate. Because of that ordering, re-saving
         * does not hit rows that are already there.
         */
        public static boolean saveRaporUygunsuzlklari(Context context){
            try {
                int sozlesmeHizmetID = servisRaporDetayRef.ilgiliServis.getSozlesmeHizmetID();
                M2_SozlesmeHizmetUygunsuzluklariSurrogate tempInfo = new M2_SozlesmeHizmetUygunsuzluklariSurrogate();
                final boolean[] isDeleteSucces = {false};
                tempInfo.DeleteByField("SozlesmeHizmetID", sozlesmeHizmetID,
                        new DBUtils.DBTransaction() {
                            @Override
                            public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                                isDeleteSucces[0] = true;
                            }
                            @Override
                            public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                                isDeleteSucces[0] = false;
                            }
                        },
                        DALManager.getInstance(context).getM2_SozlesmeHizmetUygunsuzluklari());

                if (isDeleteSucces[0]){
                    for (M2_SozlesmeHizmetUygunsuzluklariSurrogate selectedUygunsuzluk: servisRaporDetayRef.raporUygunsuzluklari) {
                        selectedUygunsuzluk.SozlesmeHizmetID = sozlesmeHizmetID;
                        DALManager.getInstance(context).getM2_SozlesmeHizmetUygunsuzluklari().create(selectedUygunsuzluk);
                        // If the shared file list is null, the files are skipped but the
                        // nonconformity rows are still written.
                        if (Project.currentUygunsuzlukDosyaList != null)
                        for (G_DosyaSurrogate selectedUygunsuzlukResim: Project.currentUygunsuzlukDosyaList) {
                            // A file is written when its getTablo() value equals the item's
                            // getTespitTarihi() value. For example, with an item valued X and
                            // files valued X, X and Y, the two X files are saved. A null
                            // getTablo() throws, and the outer catch turns that into false.
                            if (selectedUygunsuzlukResim.getTablo().equals(selectedUygunsuzluk.getTespitTarihi())){
                                DALManager.getInstance(context).getG_Dosyalar().createOrUpdate(selectedUygunsuzlukResim);
                            }
                        }
                    }
                }else {
                    return false;
                }
            }catch (Exception e){
                return false;
            }
            return true;
        }

        public static boolean saveDosyalar(Context context){
            return true;
        }

        /**
         * Runs eight deletes in a fixed order: report IDs key the reports, materials, equipment
         * checks and pest rows; plan IDs key the plan staff; contract IDs key the nonconformities,
         * contract services and service equipment. Every delete runs even after one fails.
         */
        public static boolean deleteAfterSending(List<Object> servisRaporIds, List<Object> servisPlanIds, List<Object> sozlesmeIds, Context context){
            // result starts true and only the error callbacks clear it, so the method returns
            // false if any delete reported an error; a delete that fires no callback counts as
            // success.
            final boolean[] result = {true};
            new M2_ServisRaporlariSurrogate().DeleteByField("ServisRaporID", servisRaporIds, new DBUtils.DBTransaction() {
                        @Override
                        public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {}
                        @Override
                        public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                            result[0] = false;
                        }
                    }
                    , DALManager.getInstance(context).getM2_ServisRaporlari());

            new M2_ServisRaporMalzemeleriSurrogate().DeleteByField("ServisRaporID", servisRaporIds, new DBUtils.DBTransaction() {
                        @Override
                        public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {}
                        @Override
                        public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                            result[0] = false;
                        }
                    }
                    , DALManager.getInstance(context).getM2_ServisRaporMalzemeleri());

            new M2_ServisRaporEkipmanKontrolleriSurrogate().DeleteByField("ServisRaporID", servisRaporIds, new DBUtils.DBTransaction() {
                        @Override
                        public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {}
                        @Override
                        public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                            result[0] = false;
                        }
                    }
                    , DALManager.getInstance(context).getM2_ServisRaporEkipmanKontrolleri());

            new M2_ServisPlaniPersonelleriSurrogate().DeleteByField("ServisPlaniID", servisPlanIds, new DBUtils.DBTransaction() {
                        @Override
                        public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {}
                        @Override
                        public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                            result[0] = false;
                        }
                    }
                    , DALManager.getInstance(context).getM2_ServisPlaniPersonelleri());


            new M2_ServisRaporuHasereleriSurrogate().DeleteByField("ServisRaporID", servisRaporIds, new DBUtils.DBTransaction() {
                        @Override
                        public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {}
                        @Override
                        public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                            result[0] = false;
                        }
                    }
                    , DALManager.getInstance(context).getM2_ServisRaporuHasereleri());

            new M2_SozlesmeHizmetUygunsuzluklariSurrogate().DeleteByField("SozlesmeHizmetID", sozlesmeIds, new DBUtils.DBTransaction() {
                        @Override
                        public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {}
                        @Override
                        public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                            result[0] = false;
                        }
                    }
                    , DALManager.getInstance(context).getM2_SozlesmeHizmetUygunsuzluklari());

            new M2_SozlesmeHizmetleriSurrogate().DeleteByField("SozlesmeHizmetID", sozlesmeIds, new DBUtils.DBTransaction() {
                        @Override
                        public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {}
                        @Override
                        public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                            result[0] = false;
                        }
                    }
                    , DALManager.getInstance(context).getM2_SozlesmeHizmetleri());

            new M2_SozlesmelerinHizmetEkipmanlariSurrogate().DeleteByField("SozlesmeHizmetID", sozlesmeIds, new DBUtils.DBTransaction() {
                        @Override
                        public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {}
                        @Override
                        public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                            result[0] = false;
                        }
                    }
                    , DALManager.getInstance(context).getM2_SozlesmelerinHizmetEkipmanlari());

            return result[0];
        }

        /**
         * Sets ServisDurumu to 100 on every plan row whose ServisPlaniID is in the list;
         * getServisStatusForCode maps that value to servisStatus100.
         */
        public static boolean updateServisPlanAfterSave(List<Object> servisPlanIds, Context context){
            // The new array holds false, so the method returns true only when the success callback
            // has fired before UpdateField returns.
            final boolean[] result = new boolean[1];
            new M2_ServisSorumlusununServisiSurrogate().UpdateField("ServisDurumu", 100,
                    "ServisPlaniID", servisPlanIds, new DBUtils.DBTransaction() {
                        @Override
                        public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                            result[0] = true;
                        }

                        @Override
                        public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                            result[0] = false;
                        }
                    }, DALManager.getInstance(context).getM2_ServisSorumlusunServisi_Yeni());
            return result[0];
        }
    }

    public interface MalzemeAdapterListener {
        void malzemeActivity(boolean hasUsedMalzeme);
    }

    public M2_Helper() {}

    /**
     * Starts a new load task on each call. AsyncTask.execute must be called on the main thread,
     * and callers learn the outcome only through isDataReady and isLoadingData.
     */
    public static void initDataInBackground(Context ctx){
        InitInBackground initWebServices = new InitInBackground(ctx);
        initWebServices.execute();
    }

    /**
     * Requires servisRaporDetayRef to be set; otherwise the task catches the failure and reports
     * code 12.
     */
    public static void initEkipmanKontrolleriInBackground(Context ctx){
        initEkipmanKontrolleri initWebServices = new initEkipmanKontrolleri(ctx);
        initWebServices.execute();
    }

    /**
     * ASYNC INIT
     */
    private static class InitInBackground extends AsyncTask<Void, Void, Integer>{

        private Context mContext;

        InitInBackground(Context ctx){
            mContext = ctx;
        }

        @Override
        protected void onPreExecute() {
            // Set on the main thread before the load starts and cleared in onPostExecute, whatever
            // the outcome.
            isLoadingData = true;
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // Result codes: 0 means both reads succeeded, 9 means only the pest-type read failed,
            // 10 means only the material read failed and 11 means both failed. For example, a
            // failed pest read sets 9, and a failed material read then sees a nonzero code and
            // sets 11.
            Integer retCode = 0;

            //GET HASERE_TURLERI
            allHasereTurleri = M2_Helper.M2_DB_Utils.getHasereTurleriFromDB(mContext);
            if(allHasereTurleri == null){
                retCode = 9;
                // Readers never see null after this task, even when the read fails.
                allHasereTurleri = new ArrayList<>();
            }

            //GET MALZEMELER
            allMalzemeler = M2_Helper.M2_DB_Utils.getMalzemeleriFromDB(mContext);
            if(allMalzemeler == null){
                retCode =  (retCode == 0)? 10 : 11 ;
                allMalzemeler = new ArrayList<>();
            }

            return retCode;
        }

        @Override
        protected void onPostExecute(Integer resultCode) {
            isLoadingData = false;
            // Only code 0 marks the data ready; any other code shows a snackbar with the code, for
            // example "Error Rapor init 11", and leaves isDataReady false.
            if(resultCode == 0){
                isDataReady = true;
            }
            else {
                SnackbarWrapper.make(mContext , String.format(Locale.getDefault(), "Error Rapor init %d", resultCode), BaseTransientBottomBar.LENGTH_LONG, M2_Helper.ERROR).show();
                isDataReady = false;
            }
        }
    }
    /**
     * Both flags are written only in onPreExecute and onPostExecute, so on the main thread.
     * isDataReady stays false until a successful run, and a later failed run sets it back to
     * false.
     */
    public static boolean isDataReady = false;
    public static boolean isLoadingData = false;

    /**
     * ASYNC INIT EKIPMAN KONTROLLERI
     */
    private static class initEkipmanKontrolleri extends AsyncTask<Void, Void, Integer>{

        private Context mContext;

        initEkipmanKontrolleri(Context ctx){
            mContext = ctx;
        }

        @Override
        protected void onPreExecute() {
            isLoadingEkipmanKontrol = true;
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // Returns 0 on success and 12 if anything in the loop throws.
            Integer retCode = 0;

            try {
                // A null equipment list adds nothing but still returns 0, so isEkipmanKontrolReady
                // becomes true with no entries.
                if(servisRaporDetayRef.sozlesmeHizmetEkipmanlari != null) {
                    //create if does not exists - and set ekipmanRef
                    for (M2_SozlesmelerinHizmetEkipmanlariSurrogate ekipman: servisRaporDetayRef.sozlesmeHizmetEkipmanlari) {
                        M2_ServisRaporEkipmanKontrolleriSurrogate temp;
                        // If the equipment already has check rows, the first one is reused and its
                        // ID is copied onto the equipment; the collection is copied into an
                        // ArrayList so index 0 can be read.
                        if(ekipman.getEkipmanKontrolleri() != null && ekipman.getEkipmanKontrolleri().size() > 0)
                        {
                            temp = new ArrayList<M2_ServisRaporEkipmanKontrolleriSurrogate>(ekipman.getEkipmanKontrolleri()).get(0);
                            ekipman.ServisEkipmanKontrolID = temp.ServisEkipmanKontrolID;
                        }else {
                            // With no existing row, the equipment gets ID 0 and a new check for
                            // its SozlesmeHizmetEkipmanID that points back to it.
                            // saveEkipmanKontrolleri later gives such entries the report ID.
                            ekipman.ServisEkipmanKontrolID = 0;
                            temp = new M2_ServisRaporEkipmanKontrolleriSurrogate(ekipman.SozlesmeHizmetEkipmanID);
                            temp.ekipman = ekipman;
                        }
                        // Entries are appended without clearing the list first, so each run adds
                        // one entry per equipment to whatever the list already holds.
                        servisRaporDetayRef.raporEkipmanKontrolleri.add(temp);
                    }
                }
            }catch (Exception ex){
                // Any exception, such as a null servisRaporDetayRef or a null
                // raporEkipmanKontrolleri, ends the loop with code 12; entries added before the
                // failure stay in the list.
                retCode = 12;
            }

            return retCode;
        }

        @Override
        protected void onPostExecute(Integer resultCode) {
            isLoadingEkipmanKontrol = false;
            // Code 0 marks the checks ready; code 12 shows "Error Rapor init 12" and leaves the
            // flag false.
            if(resultCode == 0){
                isEkipmanKontrolReady = true;
            }
            else {
                SnackbarWrapper.make(mContext , String.format(Locale.getDefault(), "Error Rapor init %d", resultCode), BaseTransientBottomBar.LENGTH_LONG, M2_Helper.ERROR).show();
                isEkipmanKontrolReady = false;
            }
        }
    }
    /**
     * Same convention as isDataReady and isLoadingData, but for the equipment-check task, and also
     * written only on the main thread.
     */
    public static boolean isEkipmanKontrolReady = false;
    public static boolean isLoadingEkipmanKontrol = false;

    /**
     * Prefixes the input with a colon and a space, so "abc" becomes ": abc", and a null input
     * gives ": null" because %s formats null as that text.
     */
    public static String addDublePoints(String in){
        return  String.format(Locale.getDefault(), ": %s", in);
    }

    /**
     * Short status label for a service status code, empty for unknown codes
     */
    public static String getServisStatusForCode(int code){
        // Seven codes have labels; for example, 20 returns servisStatus20 and 15 falls to the
        // default.
        switch (code){
            case 0:
                return Constants.servisStatus0;
            case 10:
                return Constants.servisStatus10;
            case 20:
                return Constants.servisStatus20;
            case 90:
                return Constants.servisStatus90;
            case 99:
                return Constants.servisStatus99;
            case 100:
                return Constants.servisStatus100;
            case 9999988:
                return Constants.servisStatus9999988;
            default:
                return "";
        }
    }

    /**
     * Fixed at 8 to match the page constants SERVIS_RAPORU through MUSTERI_EK_ALANLARI (0 to 7),
     * so adding a page means changing both.
     */
    public static int getServis_Rapor_FragmentCount(){
        return 8;
    }

    /**
     * @param dataSet - data to be sorted
     * @param field - field to sort by - field value must be a date string
     * @param asc - sort asc or desc
     * @return - filled and sorted list
     */
    public List<T> sortByDate(List<T> dataSet, final Field field, final boolean asc){
        // Sorts the given list in place and returns that same list object, so the list must be
        // modifiable.
        Collections.sort(dataSet, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                BaseDate one = null;
                Object oneTemp = null;
                Object twoTemp = null;

                BaseDate two = null;
                try {
                    // Reads the field by reflection; if access fails, the trace is printed and
                    // both values stay null, so compare returns 0 for that pair.
                    oneTemp = field.get(o1);
                    twoTemp = field.get(o2);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Only the first value's type is checked. When it is not a String, compare returns
                // 0, and because Collections.sort is stable those elements keep their relative
                // order.
                if(oneTemp instanceof String){
                    one = new BaseDate((String)oneTemp);
                    two = new BaseDate((String) twoTemp);
                }

                if(one != null && two != null) {
                    // For dates A earlier than B, ascending order returns a negative value and
                    // puts A first; descending swaps the operands so B comes first.
                    if (asc)
                        return one.getOrjinalTarih().compareTo(two.getOrjinalTarih());
                    else
                        return two.getOrjinalTarih().compareTo(one.getOrjinalTarih());
                }else
                    return 0;
            }
        });
        return dataSet;
    }

    /**
     * Simple interface to display recycler-view content based on cell's selected
     */
    public interface onReadLabelForSelectedRow {
        void onInitRow(Object row);
        void onReadLabel(Object row, int position);
    }

    /**
     * Log tag used only when getTypeFace fails to load a font.
     */
    private static final String TAG = "Typefaces";
    public static Typeface getTypeFace(Context context, String assetPath) {
        synchronized (fontCache) {
            // A failed load caches nothing and returns null, so the next call with that path tries
            // again; Hashtable cannot hold null values anyway.
            if (!fontCache.containsKey(assetPath)) {
                try {
                    Typeface t = Typeface.createFromAsset(context.getAssets(), assetPath);
                    fontCache.put(assetPath, t);
                }
                catch (Exception e) {
                    Log.e(TAG, "Could not get typeface '" + assetPath + "' because " + e.getMessage());
                    return null;
                }
            }
            // Reads inside the same lock, so a font is created only once per path even when
            // threads call at the same time.
            return fontCache.get(assetPath);
        }
    }

    public static void changeTabsFont(TabLayout tabLayout, Context ctx) {

        // Depends on the TabLayout's first child being a ViewGroup of tab views, each of which is
        // itself a ViewGroup; a different structure makes these casts throw. With no tabs added
        // yet, the loop does nothing.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                // Every TextView in a tab gets the Font Awesome typeface, loaded through the
                // application context so the cache does not hold an activity. setLineSpacing(5, 1)
                // adds 5 pixels of extra spacing and keeps the multiplier at 1.
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(getTypeFace(ctx.getApplicationContext(), M2_Helper.FONT_AWESOME));
                    ((TextView) tabViewChild).setLineSpacing(5, 1);
                }
            }
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment always grows together, so
     * one position indexes both.
     */
    public static class mPagerTabsAdapter  extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public mPagerTabsAdapter (FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to size minus 1 throws IndexOutOfBoundsException, so fragments
            // must be added before the pager asks for them.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the title list at the same index as getItem, relying on addFragment keeping
            // the two lists the same length.
            return mFragmentTitles.get(position);
        }
    }
}
