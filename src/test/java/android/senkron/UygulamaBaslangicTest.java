package android.senkron;

import android.app.Activity;
import android.content.Intent;
import android.senkron.UIHelper.SplashScreen;
import android.senkron.net.application.AnaEkran;
import android.senkron.net.application.Giris;
import android.senkron.net.application.Moduller_Yeni;
import android.senkron.net.application.R;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** The app from its launcher to the module list; `mvn test -Dtest=UygulamaBaslangicTest` is the README's start. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UygulamaBaslangicTest extends SenkronTest {
    @Test
    public void baslaticidanGirisleModulListesine() throws Exception {
        Intent baslatici = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity ekran = ac(baslatici);
        assertEquals(SplashScreen.class, ekran.getClass());
        ilerle(AnaEkran.class);
        etiketeTikla(ilerle(Moduller_Yeni.class), "-2");
        ekran = ilerle(Giris.class);
        ((EditText) ekran.findViewById(R.id.txt_Giris_KullaniciAdi)).setText("yonetici");
        ((EditText) ekran.findViewById(R.id.txt_Giris_Sifre)).setText("Sifre123");
        ((Giris) ekran).btn_Giris_Kaydet_Click(null);
        ekran = ilerle(Moduller_Yeni.class);
        etiketeTikla(ekran, "1");
    }
}
