/*
 * Downloads a newer APK and hands it to the system package installer, and can also ask the service
 * for the latest version information. Both actions depend on Project.MobilParametreler holding a
 * non-empty update APK URL. uygulamayiGuncelle runs an AsyncTask that downloads, off the main
 * thread, into a fixed file under the external download directory. Its onPostExecute then builds
 * an install intent for that same file. Progress and error toasts go through the host
 * SenkronBaseActivity when the context is one.
 */
package android.senkron.UIHelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.app.Enums;
import android.senkron.app.Project;

import androidx.core.content.FileProvider;

import iss.sfm.senkron.net.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public final class UygulamaGuncellemeYoneticisi {


    /**
     * The download and the install step both resolve the file "SenkronSFMMobile.apk" inside this
     * directory, so the name must stay the same in both places.
     */
    private final String APKNINKAYDEDILECEGIDOSYAYOLU = Environment.getExternalStorageDirectory() + "/download/";

    private final SenkronBaseActivity baseActivity;

    private final Context anaContext;


    /**
     * When the context is not a SenkronBaseActivity, baseActivity stays null, and progress and
     * failure toasts are skipped.
     */
    public UygulamaGuncellemeYoneticisi(Context anaContext) {
        this.anaContext = anaContext;
        if (anaContext instanceof SenkronBaseActivity)
            baseActivity = (SenkronBaseActivity) anaContext;
        else
            baseActivity = null;
    }

    public void uygulamayiGuncelle() {


        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (baseActivity != null)
                    baseActivity.showProgress(baseActivity.getString(R.string.guncellemeDosyalariIndiriliyor));
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                if (baseActivity != null)
                    baseActivity.dismissProgress();
                // true means doInBackground ended without an exception, which includes the case
                // where no URL was configured and nothing was downloaded.
                if (aBoolean) {
                    //region UI Thread
                    try {
                        File file = new File(APKNINKAYDEDILECEGIDOSYAYOLU + "SenkronSFMMobile.apk");
                        Uri uri = null;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            uri = Uri.fromFile(file);
                        } else {
                            uri = FileProvider.getUriForFile(baseActivity, "iss.sfm.senkron.net.provider", file);
                        }

                        if (uri != null) {
                            Intent promptInstall = new Intent(Intent.ACTION_VIEW);
                            promptInstall.setDataAndType(uri, "application/vnd.android.package-archive");
                            // NEW_TASK lets the installer start as its own task, and the
                            // read-permission grant lets it open the content URI.
                            promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            baseActivity.startActivity(promptInstall);
                        } else {
                            baseActivity.showToast(baseActivity.getString(R.string.uygulamaGuncellemeHatasi));
                        }
                    } catch (Exception ex) {
                        Functions.HataEkle(ex, "UygulamaGuncellemeYoneticisi_onPostExecute", "", baseActivity);
                    }
                    //endregion
                } else if (baseActivity != null) {
                    baseActivity.showToast(baseActivity.getString(R.string.uygulamaGuncellemeHatasi));
                }
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                try {

                    if (Project.MobilParametreler != null && Project.MobilParametreler.getUpdateApkURL() != null && Project.MobilParametreler.getUpdateApkURL().length() > 0) {
                        URL url = new URL(Project.MobilParametreler.getUpdateApkURL());
                        HttpURLConnection c = (HttpURLConnection) url.openConnection();
                        c.setRequestMethod("GET");
                        c.connect();


                        // mkdirs creates the directory if it is absent, and an existing APK with
                        // the same name is overwritten by the output stream.
                        File file = new File(APKNINKAYDEDILECEGIDOSYAYOLU);
                        file.mkdirs();
                        File outputFile = new File(file, "SenkronSFMMobile.apk");

                        FileOutputStream fos = new FileOutputStream(outputFile);

                        InputStream is = c.getInputStream();

                        // Copies in 10000-byte chunks until read returns -1 at end of stream; len1
                        // limits each write to the bytes actually read.
                        byte[] buffer = new byte[10000];
                        int len1 = 0;
                        while ((len1 = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len1);
                        }
                        fos.close();
                        is.close();
                    }
                    return true;
                } catch (Exception ex) {
                    // Network or file errors are logged and reported as false, which makes
                    // onPostExecute show the update error toast.
                    Functions.HataEkle(ex, "UygulamaGuncellemeYoneticisi_doInBackground", "", baseActivity);
                }
                return false;
            }
        }.execute();
    }

    /**
     *servisten güncel Sürüm bilgisini almak için kullanılır.
     */
    public void uygulamaYeniSurumKontrolu() {
        // Nothing is requested when no update URL is configured. The reply is tagged with the
        // short form of SON_SURUM_BILGISI, which the activity's response handler must match, in
        // the same way SplashScreen matches its parameter tag.
        if (Project.MobilParametreler != null && Project.MobilParametreler.getUpdateApkURL() != null && Project.MobilParametreler.getUpdateApkURL().length() > 0) {
            HashMap<String, String> parameters = new HashMap<String, String>();
            WcfQeryTag wcfQeryTag = new WcfQeryTag();
            wcfQeryTag.queryTag = Enums.ServisBilgileri.SON_SURUM_BILGISI.toShortString();
            baseActivity.getData(0, Enums.ServisBilgileri.SON_SURUM_BILGISI.toString(), parameters, wcfQeryTag);
        }
    }
}
