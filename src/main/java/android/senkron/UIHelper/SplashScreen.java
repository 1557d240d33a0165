/*
 * Shows the startup screen, loads the app's mobile parameters and then moves on to AnaEkran.
 * onCreate records the device serial in Project and calls servistenParametreleriAl. With internet
 * it asks the service for the parameters; without it, it goes straight to offLineStartUp. A
 * successful reply lands in onResponseData, which shows the returned image and caption, replaces
 * the locally stored parameter row and links, and publishes the parameters in
 * Project.MobilParametreler. A connection error or a processing exception falls back to
 * offLineStartUp, which shows the last stored row instead. Both paths end by starting a timer
 * thread that opens AnaEkran and finishes this activity.
 */
package android.senkron.UIHelper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Config;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_LinklerSurrogate;
import android.senkron.business.G_ParametrelerSurrogate;
import android.senkron.net.application.AnaEkran;
import android.widget.ImageView;
import android.widget.TextView;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import iss.sfm.senkron.net.R;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Uygulama açılış ekranıdır.
 */

public class SplashScreen extends SenkronBaseActivity {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    TextView programAdi;
    ImageView logoview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        programAdi = (TextView) findViewById(R.id.lbl_SplashScreen_text);
        logoview = (ImageView) findViewById(R.id.splashscreen);
        Project.CihazKimligi = Functions.getSeriNo(this);
        servistenParametreleriAl();

    }

    /**
     * Wcf Service'den uygulama açılarken ihtiyaç duyduğumuz parametreleri çekmemizi sağlayan fonksiyon.
     */
    public void servistenParametreleriAl() {
        // Without a connection no request is made, and the screen is driven entirely from the
        // local database.
        if (chekInternet()) {
            HashMap<String, String> parameters = new HashMap<String, String>();
            WcfQeryTag wcfQeryTag = new WcfQeryTag();
            // The short form of the enum is the tag that onResponseData later compares to
            // recognise this reply, while the full form names the service call.
            wcfQeryTag.queryTag = Enums.ServisBilgileri.PARAMETRELER.toShortString();
            getData(0, Enums.ServisBilgileri.PARAMETRELER.toString(), parameters, wcfQeryTag);
        } else {
            offLineStartUp();
        }
    }

    /**
     * Uygulamayı offline modda açabilmemizi sağlayan fonksiyon.
     * ilk girişte başarılı bir şekilde veriler lokal db ye kaydedildikten sonra offline kendisine erişebilmektedir.
     */
    private void offLineStartUp() {
        try {
            //region localden parametreleri al
            Project.dmGParametre = getHelper().getGParametre();

            QueryBuilder<G_ParametrelerSurrogate, Integer> queryBuilder = Project.dmGParametre.queryBuilder();
            queryBuilder.queryForFirst();
            // prepare our sql statement
            PreparedQuery<G_ParametrelerSurrogate> preparedQuery = queryBuilder.prepare();
            // Only the first element of the result is used. The table is expected to hold a single
            // row because onResponseData clears it before each save.
            List<G_ParametrelerSurrogate> parametreler = Project.dmGParametre.query(preparedQuery);

            // The stored image and caption are used only when a row exists and carries an image.
            // Otherwise a default drawable and the generic program title are shown.
            if (parametreler.size() > 0 && parametreler.get(0).getBaslangicResmi() != null) {
                // The stored image is raw bytes, decoded straight into a Bitmap.
                Bitmap imageBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(parametreler.get(0).getBaslangicResmi()));
                logoview.setImageBitmap(imageBitmap);
                programAdi.setText(parametreler.get(0).getBaslangicEkraniAltMetin());
            } else {

                // appID values other than 1, 2 and 3 reuse the last drawable.
                if (Config.appID == 1)
                    logoview.setImageResource(R.drawable.iss_splashscreen);
                else if (Config.appID == 2)
                    logoview.setImageResource(R.drawable.atalian_splashscreen);
                else if (Config.appID == 3)
                    logoview.setImageResource(R.drawable.sfmyeni_splashscreen);
                else
                    logoview.setImageResource(R.drawable.sfmyeni_splashscreen);
                programAdi.setText(getString(R.string.senkron_gorev_yonetimi));
            }
            // The thread waits on itself and nothing notifies it, so it simply times out after
            // 1500 ms. The finally block opens AnaEkran and finishes this screen even if the wait
            // is interrupted, so the user never stays on the splash.
            Thread timerThread = new Thread() {
                @Override
                public void run() {
                    try {
                        synchronized (this) {
                            wait(1500);
                        }
                    } catch (InterruptedException ex) {
                    } finally {
                        Intent intent = new Intent(getApplicationContext(), AnaEkran.class);
                        startActivity(intent);
                        finish();
                    }
                }
            };
            timerThread.start();
            //endregion
        } catch (Exception ex) {
            // Any failure is logged with the tag of the current response. If it happens before the
            // timer starts, no navigation follows from this path.
            Functions.HataEkle(ex, "LocaldenParametrelerAlinirkenHataOlustu_" + CurrentResponse.queryTag, "", this);
        }
    }

    @Override
    public void onErrorResponseData(final String errorMessage) {
        // A failed request still leads into the app: the progress is hidden, a toast is shown and
        // the locally stored parameters are used.
        dismissProgress();
        showToast("Connection Error");
        offLineStartUp();
    }

    /**
     * Servis tarafından dönen cevaba göre işlem başlatmamızı sağlayan fonksiyon
     *
     * @param queryResponse Servis tarafından dönen cevaptır.
     */
    @Override
    protected void onResponseData(WcfQeryTag queryResponse) {
        // Replies are matched by tag through the activity's CurrentResponse rather than through
        // the queryResponse argument, and other tags are ignored here.
        if (Enums.ServisBilgileri.PARAMETRELER.toShortString().equals(CurrentResponse.queryTag)) {
            try {
                //region ServisGetMobileParameters
                G_ParametrelerSurrogate serviseDonenParametreler = JsonOperation.deserialize(CurrentResponse.queryResponse, G_ParametrelerSurrogate.class);
                preferences = PreferenceManager.getDefaultSharedPreferences(this);
                editor = preferences.edit();
                if (serviseDonenParametreler != null) {
                    if (serviseDonenParametreler.getBaslangicResmi() != null) {
                        Bitmap imageBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(serviseDonenParametreler.getBaslangicResmi()));
                        logoview.setImageBitmap(imageBitmap);
                    } else {
                        if (Config.appID == 1)
                            logoview.setImageResource(R.drawable.iss_splashscreen);
                        else if (Config.appID == 2)
                            logoview.setImageResource(R.drawable.atalian_splashscreen);
                        else if (Config.appID == 3)
                            logoview.setImageResource(R.drawable.sfmyeni_splashscreen);
                        else
                            logoview.setImageResource(R.drawable.sfmyeni_splashscreen);
                    }

                    // Unlike offline startup, the fallback caption here is the app name.
                    if (serviseDonenParametreler.getBaslangicEkraniAltMetin() != null) {
                        programAdi.setText(serviseDonenParametreler.getBaslangicEkraniAltMetin());
                    } else {
                        programAdi.setText(getString(R.string.app_name));
                    }
                    // servisten gelen parametrelerin local db deki kaydı silinir daha sonra güncel bilgiler kaydedilir.
                    serviseDonenParametreler.clearTable(this);
                    serviseDonenParametreler.Save(this);

                    // Shared with other code; for example, UygulamaGuncellemeYoneticisi reads its
                    // update APK URL from here.
                    Project.MobilParametreler = serviseDonenParametreler;

                    Project.getLoginintentClass();
                    Project.getModulintentClass();

                    // The links table is cleared on every non-null reply, so links removed on the
                    // server also disappear locally, even when the reply has none.
                    G_LinklerSurrogate gLinklerSurrogate = new G_LinklerSurrogate();
                    gLinklerSurrogate.clearTable(this);
                    if (serviseDonenParametreler.getMobilLinkler() != null && serviseDonenParametreler.getMobilLinkler().size() > 0) {
                        for (G_LinklerSurrogate item : serviseDonenParametreler.getMobilLinkler()) {
                            item.setLink(item.getLink().replace(" ", "").replace("-", "/"));
                            if (!item.getLink().contains("http")) {
                                item.setLink("http://" + item.getLink());
                            }
                            item.Save(this);
                        }
                    }
                } else {
                    // A reply that deserialises to null keeps the defaults and skips all local
                    // saving.
                    if (Config.appID == 1)
                        logoview.setImageResource(R.drawable.iss_splashscreen);
                    else if (Config.appID == 2)
                        logoview.setImageResource(R.drawable.atalian_splashscreen);
                    else if (Config.appID == 3)
                        logoview.setImageResource(R.drawable.sfmyeni_splashscreen);
                    else
                        logoview.setImageResource(R.drawable.sfmyeni_splashscreen);
                    programAdi.setText(getString(R.string.app_name));
                }

                //region yönlendirme
                Thread timerThread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            synchronized (this) {
                                wait(1000);
                            }
                        } catch (InterruptedException ex) {
                        } finally {
                            Intent intent = new Intent(getApplicationContext(), AnaEkran.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                };
                timerThread.start();
                //endregion
            } catch (Exception ex) {
                // A failure while parsing or saving is logged, and the screen then falls back to
                // the local data.
                Functions.HataEkle(ex, "ServitenParametrelerAlinirkenHataOlustu_" + CurrentResponse.queryTag, "", this);
                offLineStartUp();
            }
        }
    }
}
