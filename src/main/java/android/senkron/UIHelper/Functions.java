package android.senkron.UIHelper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.DALManager;
import android.senkron.DataLayer.DBSettings;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.Utils.NetworkChangeReceiver;
import android.senkron.app.Config;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_CihazHataMesajiSurrogate;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.SpinnerItem;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.telephony.TelephonyManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Uygulamanın her yerinden çağrılan ortak yardımcı metodlar.
 */
public class Functions {

    /** Hatayı loga yazar; cihaz bilgileriyle birlikte, internet varsa sunucuya da gönderir. */
    public static void HataEkle(Exception e, String gelenYer, String aciklama, SenkronBaseActivity c) {
        try {
            Log.e(gelenYer, aciklama, e);
            G_CihazHataMesajiSurrogate hata = new G_CihazHataMesajiSurrogate();
            if (c != null) {
                SetErrorMessageDefaultValues(hata, c);
                hata.setBaslik(c.getClass().getSimpleName());
            }
            hata.setGelenYer(HandleString(gelenYer));
            hata.setAciklama(HandleString(aciklama));
            hata.setHataTipi(e.getClass().getName());
            hata.setHataMesaji(HandleString(e.getMessage()));
            hata.setStackTrace(Log.getStackTraceString(e));
            if (NetworkChangeReceiver.isConnected) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("HataMesaji", hata.toJson());
                APIClient.getInstance().PostCihazdaOlusanHatalariKaydet(new APIClient.DataClientResult() {
                    @Override
                    public void onErrorResponse(String error) {
                        Log.w("Functions_HataEkle", error);
                    }

                    @Override
                    public void onResponse(WcfQeryTag qTag) {
                    }
                }, params);
            }
        } catch (Exception ex) {
            Log.e("Functions_HataEkle", "Hata kaydedilemedi.", ex);
        }
    }

    /** Cihaz, uygulama ve aktif kullanıcı bilgilerini hata kaydına yazar. */
    public static void SetErrorMessageDefaultValues(G_CihazHataMesajiSurrogate hata, Context c) {
        hata.setCihazKimligi(getSeriNo(c));
        hata.setCihazImei(getIMEI(c));
        hata.setCihazModel(cihazModel());
        hata.setTarihText(new BaseDate().getGunAyYilSaatDakikaSaniye());
        hata.setVersiyonNo(uygulamaVersiyonuAl(c));
        hata.setTimeZone(getTimeZone());
        if (Project.AktifKullanici != null) {
            hata.setKullaniciID(Project.AktifKullanici.getKullaniciId());
            hata.setPersonelID(Project.AktifKullanici.getPersonelId());
            hata.setKullaniciAdi(Project.AktifKullanici.getKullaniciAdi());
            hata.setAdi(Project.AktifKullanici.getAdi());
            hata.setSoyadi(Project.AktifKullanici.getSoyadi());
        }
    }

    public static boolean isStringNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String HandleString(String s) {
        return s == null ? "" : s;
    }

    /** Aramalarda Türkçe harfleri Latin karşılıklarına çevirir. */
    public static String replaceTurkishCharacter(String s) {
        return HandleString(s).replace("ç", "c").replace("Ç", "C").replace("ğ", "g").replace("Ğ", "G")
                .replace("ı", "i").replace("İ", "I").replace("ö", "o").replace("Ö", "O")
                .replace("ş", "s").replace("Ş", "S").replace("ü", "u").replace("Ü", "U");
    }

    /** Servis isteklerine eklenen cihaz kimliği parametreleri. */
    public static Map<String, String> getCihazKimligi(Context c) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cihazKimligi", getSeriNo(c));
        params.put("lCihazImei", getIMEI(c));
        return params;
    }

    /** Cihazın seri numarası; alınamazsa ANDROID_ID. */
    public static String getSeriNo(Context c) {
        String seriNo = Build.SERIAL;
        try {
            if (Build.VERSION.SDK_INT >= 26)
                seriNo = Build.getSerial();
        } catch (Exception e) {
            seriNo = "";
        }
        if (isStringNullOrEmpty(seriNo) || Build.UNKNOWN.equals(seriNo))
            seriNo = HandleString(Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID));
        return seriNo;
    }

    /** API 29 ve sonrasında ya da izin yoksa boş döner. */
    public static String getIMEI(Context c) {
        try {
            if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(c, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                return HandleString(((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
        } catch (Exception e) {
            Log.w("Functions_getIMEI", e);
        }
        return "";
    }

    public static String cihazModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String uygulamaVersiyonuAl(Context c) {
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Cyrpto'nun şifreleme anahtarı (Config.BES). */
    public static String getBES() {
        return Config.BES;
    }

    public static int dpToPx(int dp, Context c) {
        return Math.round(dp * c.getResources().getDisplayMetrics().density);
    }

    public static double roundAvoid(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }

    /** İlk sıraya ID'si 0 olan seçim metnini koyarak spinner'ı doldurur. */
    public static void spinFill(Context c, Spinner spinner, List<SpinnerItem> items, String ilkSatir) {
        List<SpinnerItem> liste = new ArrayList<SpinnerItem>();
        liste.add(new SpinnerItem(0, ilkSatir));
        liste.addAll(items);
        ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(c, android.R.layout.simple_spinner_item, liste);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /** ID'si verilen SpinnerItem'ı seçer. */
    public static void SpinSel(Spinner spinner, int id) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((SpinnerItem) spinner.getItemAtPosition(i)).ID == id) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    public static void setPasswordEditText(EditText editText, boolean gorunsun) {
        editText.setTransformationMethod(gorunsun ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static Bitmap ImageToBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** Resmi en az genislik x yukseklik kalacak şekilde küçülterek açar. */
    public static Bitmap ImageToBitmap(byte[] data, int genislik, int yukseklik) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= genislik && options.outHeight / (options.inSampleSize * 2) >= yukseklik)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** Resmi en fazla 1024 piksele küçültüp JPEG/Base64 dosya kaydı yapar; Tablo ve ID'leri çağıran doldurur. */
    public static G_DosyaSurrogate resmiBase64eCevir(Bitmap resim) {
        float oran = Math.min(1f, 1024f / Math.max(resim.getWidth(), resim.getHeight()));
        Bitmap kucuk = Bitmap.createScaledBitmap(resim, Math.round(resim.getWidth() * oran), Math.round(resim.getHeight() * oran), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        kucuk.compress(Bitmap.CompressFormat.JPEG, 80, out);
        G_DosyaSurrogate dosya = new G_DosyaSurrogate();
        dosya.setDosyaAdi(System.currentTimeMillis() + ".jpg");
        dosya.setDosyaBase64(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        dosya.setDosyaBoyutu(String.valueOf(out.size()));
        dosya.setSended(false);
        return dosya;
    }

    /** Görevin yerel kaydını, adımlarını, nesne gruplarını, uygunsuzluklarını ve dosyalarını siler. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void KayitliGorevVerileriniSil(SenkronBaseActivity c, M16_GorevSurrogate gorev) {
        try {
            DALManager db = c.getHelper();
            int gorevID = gorev.getGorevID();
            M16_GorevSurrogate kayitli = gorev.getLocalID() > 0 ? db.getM16Gorev().queryForId(gorev.getLocalID()) : null;
            if (kayitli != null) {
                gorevID = kayitli.getGorevID();
                db.getM16Gorev().delete(kayitli);
            }
            if (gorevID <= 0)
                return;
            for (Dao dao : new Dao[]{db.getM16Gorev(), db.getM16GorevAdimi(), db.getM16GorevAdimiNesneGrubu(), db.getM16GorevUygunsuzluk()}) {
                DeleteBuilder silinecek = dao.deleteBuilder();
                silinecek.where().eq("GorevID", gorevID);
                silinecek.delete();
            }
            DeleteBuilder<G_DosyaSurrogate, Integer> dosyalar = db.getDosya().deleteBuilder();
            dosyalar.where().eq("MasterID", gorevID).and().in("Tablo", Enums.DosyaTablosuOrtakKodlar.GOREV.toString(),
                    Enums.DosyaTablosuOrtakKodlar.GOREVADIMNESNEGRUBU.toString(), Enums.DosyaTablosuOrtakKodlar.GOREVUYGUGUNSUZLUK.toString());
            dosyalar.delete();
        } catch (Exception e) {
            HataEkle(e, "Functions_KayitliGorevVerileriniSil", "Görev verilerini silerken oluşan hatadır.", c);
        }
    }

    /** Tüm yerel tabloları silip yeniden oluşturur. */
    public static boolean YerelVeritabaniniSifirla(SenkronBaseActivity c) {
        try {
            DALManager db = c.getHelper();
            DBSettings.DbDropper(db.getGParametre().getConnectionSource());
            DBSettings.DbCreator(db.getGParametre().getConnectionSource());
            return true;
        } catch (Exception e) {
            HataEkle(e, "Functions_YerelVeritabaniniSifirla", "Yerel veritabanını sıfırlarken oluşan hatadır.", c);
            return false;
        }
    }
}
