package android.senkron;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.DALManager;
import android.senkron.UIHelper.SplashScreen;
import android.senkron.Utils.M2_Helper;
import android.senkron.app.Config;
import android.senkron.app.Project;
import android.senkron.net.application.AnaEkran;
import android.senkron.net.application.Giris;
import android.senkron.net.application.Moduller_Yeni;
import android.senkron.net.application.R;
import android.senkron.net.application.ResimGosterici;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the backend stand-in on loopback, Android's crypto provider, a fresh local database,
 *  and the host's part of the app's own flow (starting the screen each screen asks for). */
@RunWith(RobolectricTestRunner.class)
public abstract class SenkronTest {
    /**
     * Static and set only once, so every test class in the run shares one backend. Tests therefore
     * measure against counts taken before they act, not from zero.
     */
    protected static Backend backend;
    /**
     * Never reset, so screenshot numbers keep rising across all tests in the run and no file
     * overwrites an earlier one.
     */
    private static int ekranNo;

    @BeforeClass
    public static void sunucuyuBaslat() throws Exception {
        // @BeforeClass runs for every test class, and this check keeps the provider insertion and
        // the backend start to the first one.
        if (backend == null) {
            Security.insertProviderAt(new BouncyCastleProvider(), 1); // Android's DESede accepts Cyrpto's IV
            backend = Backend.start(0);
        }
    }

    /** The app's statics as their classes first set them: each test starts them so, as a new process would. */
    private static Map<Field, Object> ilkDurum;

    @Before
    public void yeniSurec() throws Exception {
        // The snapshot is taken on the first call, before any test has touched these statics.
        // Reading a field initializes its class, so the stored values are those of the static
        // initializers.
        if (ilkDurum == null) {
            ilkDurum = new HashMap<>();
            for (Class<?> c : new Class<?>[]{Project.class, Config.class, DALManager.class, APIClient.class, M2_Helper.class, ResimGosterici.class, Moduller_Yeni.class})
                for (Field f : c.getDeclaredFields())
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                        f.setAccessible(true);
                        ilkDurum.put(f, f.get(null));
                    }
        }
        // This restores the same object references. A mutable object held in a static, such as a
        // list or map, keeps whatever earlier tests put into it.
        for (Map.Entry<Field, Object> alan : ilkDurum.entrySet()) alan.getKey().set(null, alan.getValue());
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear(); // its roots are the last test's folders
        System.clearProperty("robolectric.useRealSpinnerSelection"); // a test class that drives spinners as a device does sets it
        FirebaseApp.clearInstancesForTest(); // Android starts the manifest's FirebaseInitProvider with each process
        // Runs the provider again after the clear above, so app code asking for the default
        // FirebaseApp finds one.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "iss.sfm.senkron.net.firebaseinitprovider");
    }

    /** Runs the main looper until the condition holds: the app's server calls finish on background threads. */
    protected static void bekle(BooleanSupplier kosul) throws InterruptedException {
        // Fails after 20000 ms of wall time. The condition is checked before any idle, so one that
        // already holds returns without running the looper.
        for (long son = System.currentTimeMillis() + 20000; !kosul.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("zaman aşımı", System.currentTimeMillis() < son);
            // Runs the work that background threads have posted to the main thread, such as reply
            // callbacks.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The app from its launcher to the module list, logged in with a user of the stand-in's data. */
    protected static Moduller_Yeni modulListesineGiris(String kullaniciAdi, String sifre) throws Exception {
        Context uygulama = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, and its first screen must be SplashScreen.
        assertEquals(SplashScreen.class, ac(uygulama.getPackageManager().getLaunchIntentForPackage(uygulama.getPackageName())).getClass());
        ilerle(AnaEkran.class);
        // Before login the module list opens first; tapping the tile tagged "-2" must lead to
        // Giris.
        etiketeTikla(ilerle(Moduller_Yeni.class), "-2");
        Giris giris = ilerle(Giris.class);
        ((EditText) giris.findViewById(R.id.txt_Giris_KullaniciAdi)).setText(kullaniciAdi);
        ((EditText) giris.findViewById(R.id.txt_Giris_Sifre)).setText(sifre);
        // Called directly with a null View, so this handler must not use its argument.
        giris.btn_Giris_Kaydet_Click(null);
        return ilerle(Moduller_Yeni.class);
    }

    /** Starts the screen an intent names, as Android would, and shows it. */
    protected static Activity ac(Intent intent) throws Exception {
        // The intent must name an explicit component; asSubclass throws if the class is not an
        // Activity.
        Class<? extends Activity> sinif = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity ekran = Robolectric.buildActivity(sinif, intent).setup().get();
        goster(ekran);
        return ekran;
    }

    /** Waits for the app to start its next screen, checks which one it is and starts it. */
    protected static <T extends Activity> T ilerle(Class<T> beklenen) throws Exception {
        Intent[] sonraki = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each screen is handed out once.
        // The array carries it out of the lambda.
        bekle(() -> (sonraki[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(beklenen.getName(), sonraki[0].getComponent().getClassName());
        return beklenen.cast(ac(sonraki[0]));
    }

    /** A GPS fix, as the device's location service would hand it to the app's listener. */
    protected static void konumVer(double enlem, double boylam, float dogruluk) {
        Location konum = new Location(LocationManager.GPS_PROVIDER);
        konum.setLatitude(enlem);
        konum.setLongitude(boylam);
        konum.setAccuracy(dogruluk);
        konum.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(konum);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the screen's texts and, with native graphics, writes target/ekranlar/NN-Screen.png. */
    protected static void goster(Activity ekran) throws Exception {
        View kok = ekran.getWindow().getDecorView();
        StringBuilder yazilar = new StringBuilder();
        yazilariTopla(kok, yazilar);
        System.out.println("[" + ekran.getClass().getSimpleName() + "]" + yazilar);
        // Drawing only pays off with native graphics or after layout. Math.max keeps createBitmap
        // away from a zero size, which it rejects.
        if (GraphicsMode.Mode.NATIVE.name().equals(System.getProperty("robolectric.graphicsMode", "")) || kok.getWidth() > 0) {
            Bitmap resim = Bitmap.createBitmap(Math.max(kok.getWidth(), 1), Math.max(kok.getHeight(), 1), Bitmap.Config.ARGB_8888);
            kok.draw(new Canvas(resim));
            // For example, the third screen shown, a Giris, is written as
            // target/ekranlar/03-Giris.png. Past 99 the number takes three digits.
            File dosya = new File("target/ekranlar", String.format("%02d-%s.png", ++ekranNo, ekran.getClass().getSimpleName()));
            dosya.getParentFile().mkdirs();
            try (FileOutputStream cikis = new FileOutputStream(dosya)) {
                resim.compress(Bitmap.CompressFormat.PNG, 100, cikis);
            }
        }
    }

    /** Taps the first shown view whose tag reads as the given text (a module tile, a list row ...). */
    protected static void etiketeTikla(Activity ekran, String etiket) {
        View v = etiketliGorunum(ekran.getWindow().getDecorView(), etiket);
        assertTrue("görünüm yok: " + etiket, v != null && v.performClick());
    }

    private static View etiketliGorunum(View v, String etiket) {
        // Hidden views and everything under them are skipped. The search is depth-first in child
        // order, and the first match is the one tapped.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The tag is compared through toString, so an Integer tag 8 matches "8". A tagged view
        // without a click listener is passed over, and its children are still searched.
        if (v.getTag() != null && etiket.equals(v.getTag().toString()) && v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View bulunan = etiketliGorunum(((ViewGroup) v).getChildAt(i), etiket);
            if (bulunan != null) return bulunan;
        }
        return null;
    }

    private static void yazilariTopla(View v, StringBuilder yazilar) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, and each text is preceded by " | ".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) yazilar.append(" | ").append(((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) yazilariTopla(((ViewGroup) v).getChildAt(i), yazilar);
    }
}
