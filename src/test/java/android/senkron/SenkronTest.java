package android.senkron;

import android.os.Looper;
import android.senkron.DataLayer.DALManager;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.security.Security;
import java.util.function.BooleanSupplier;

import stubs.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the backend stand-in on loopback, Android's crypto provider, a fresh local database. */
@RunWith(RobolectricTestRunner.class)
public abstract class SenkronTest {
    protected static Backend backend;

    @BeforeClass
    public static void sunucuyuBaslat() throws Exception {
        if (backend == null) {
            Security.insertProviderAt(new BouncyCastleProvider(), 1); // Android's DESede accepts Cyrpto's IV
            backend = Backend.start(0);
        }
    }

    @Before
    public void yerelVeritabaniniAc() {
        ReflectionHelpers.setStaticField(DALManager.class, "mIntance", null);
    }

    /** Runs the main looper until the condition holds: the app's server calls finish on background threads. */
    protected static void bekle(BooleanSupplier kosul) throws InterruptedException {
        for (long son = System.currentTimeMillis() + 20000; !kosul.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("zaman aşımı", System.currentTimeMillis() < son);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
