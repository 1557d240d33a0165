package android.senkron;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertNotNull;

/** The app from its launcher to the module list; `mvn test -Dtest=UygulamaBaslangicTest` is the README's start. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UygulamaBaslangicTest extends SenkronTest {
    @Test
    public void baslaticidanGirisleModulListesine() throws Exception {
        goster(modulListesineGiris("yonetici", "Sifre123"));
        // get(0) throws when no PostLogin arrived, so this proves the login reached the backend.
        assertNotNull(backend.requests("PostLogin").get(0));
    }
}
