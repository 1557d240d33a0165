/*
 * Shows the main module menu: a header with the app and customer names, the signed-in user's name,
 * the version, and a list of modules the user's permission bitmask allows, plus Settings and Exit
 * entries. onStart rebuilds the list through getModulList each time the screen becomes visible,
 * and ModulAc turns a tapped entry's tag back into a module ID to open the matching screen through
 * the base class gate methods. When a user is signed in, a shake opens a confirmation dialog, and
 * tagButtonClick sends an emergency event to the service on confirmation. The shake detector is
 * created in onCreate, started in onResume and again after each dialog answer, stopped in onStop,
 * and destroyed in onDestroy.
 */
package android.senkron.net.application;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.UIHelper.UygulamaGuncellemeYoneticisi;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_CihazHataMesajiSurrogate;
import android.senkron.business.G_OlaySurrogate;
import android.senkron.business.MobilUygulama;
import android.senkron.net.application.M16_GOREVLER.M16_Gorevler;
import android.senkron.net.application.M1_DENETIMLER.M1_Denetimler;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_MainPageActivity;
import android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimlari;
import android.senkron.net.application.M4_OLAYLAR.M4_Olaylar;
import android.senkron.net.application.M64_ACILOLAYLAR.M64_AcilOlaylar;
import android.senkron.net.application.M8_OLAYLAR.M8_Olaylar;
import android.senkron.net.application.Navigation.ModulListAdapter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.tbouron.shakedetector.library.ShakeDetector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Moduller extends SenkronBaseListActivity {

    /**
     * Public intent extra keys for other code to use; this class does not read them.
     */
    public static final String EXTRA_KEY_GUNCELLEMENOTIFICATION = "extra.senkron.net.modulsecim.guncellemenotification";
    public static final String EXTRA_KEY_ILKCALISTIRMAMI = "extra.senkron.net.modulsecim.ilkcalistirmami";
    private static final String YES_ACTION = "com.tinbytes.simplenotificationapp.YES_ACTION";
    /**
     * Static flag that processIntentAction sets to true, so it outlives this instance and is
     * shared by any code that reads it.
     */
    public static boolean uykuKontrolCevapVerildiMi;
    ModulListAdapter adapter;
    List<MobilUygulama> moduller;
    /**
     * Tag that marks the shake confirmation dialog, so tagButtonClick can tell its answers apart
     * from those of the update dialog.
     */
    private String OlayBildirimButtonTag = "OlayBildirimButtonTag";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moduller);

        View headerVsction = getHeaderView(R.layout.custom_actionbar, null);
        TextView mainTitle = (TextView) headerVsction.findViewById(R.id.title_text);
        TextView secondTitle = (TextView) headerVsction.findViewById(R.id.title_text_2);
        // Both titles fall back when MobilParametreler or its fields are null, and any other
        // exception is logged instead of stopping the screen from opening.
        try {
            if (Project.MobilParametreler != null && Project.MobilParametreler.getUygulamaAdi() != null) {
                mainTitle.setText(Project.MobilParametreler.getUygulamaAdi());
            } else {
                mainTitle.setText(getString(R.string.app_name));
            }
            if (Project.MobilParametreler != null && Project.MobilParametreler.getMusteriAdi() != null) {
                secondTitle.setText(Project.MobilParametreler.getMusteriAdi());
            } else {
                secondTitle.setText("");
            }
        } catch (Exception e) {
            Functions.HataEkle(e, "LocaldenParametrelerAlinirkenHataOlustu_" + CurrentResponse.queryTag, "", this);
        }
        setHeaderView(headerVsction);

        // Assigns the inherited list field, which getModulList later fills with an adapter.
        list = (ListView) findViewById(R.id.lstModuListesi);

        TextView kullaniciAdiTV = (TextView) findViewById(R.id.lbl_Moduller_KullaniciAdi);
        if (kullaniciAdiTV != null) {
            // Cleared here and filled by getModulList once a signed-in user is known.
            kullaniciAdiTV.setText("");
        }

        TextView versiyonNoTV = (TextView) findViewById(R.id.lbl_Moduller_VersiyonNo);
        if (versiyonNoTV != null) {
            versiyonNoTV.setText(String.format("v %s", Functions.uygulamaVersiyonuAl(this)));
        }

        // The false argument is passed to the base class new-version check, whose answer comes
        // back through tagButtonClick under the SON_SURUM_BILGISI tag.
        super.UygulamaYeniSurumKontrolu(false);
        // Shake-to-report is set up only for a signed-in user, because the emergency event in
        // tagButtonClick reads that user's name and personnel ID.
        if (Project.AktifKullanici != null) {
            ShakeDetector.create(this, new ShakeDetector.OnShakeListener() {
                @Override
                public void OnShake() {
                    // Stops listening first, so further shakes while the dialog is open do not
                    // open more dialogs; tagButtonClick starts it again after any answer.
                    ShakeDetector.stop();
                    Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    // Vibrate for 500 milliseconds
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        v.vibrate(500);
                    }
                    v.vibrate(500);
                    showAlertWithBttTag(getString(R.string.uyari), getString(R.string.m4_acilOlayBildiriminde_bulunmak_uzeresiniz_emin_misiniz), getString(R.string.hayir), getString(R.string.evet), OlayBildirimButtonTag, true);
                }
            });
            // Sets a sensitivity threshold of 15.0 and asks for a single shake before OnShake
            // fires.
            ShakeDetector.updateConfiguration(15.0f, 1);

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Any intent delivered to this running activity is treated as the answer to the
        // sleep-check notification.
        processIntentAction(intent);
        super.onNewIntent(intent);
    }

    private void processIntentAction(Intent intent) {
        uykuKontrolCevapVerildiMi = true;
        Toast.makeText(Moduller.this, "Uyumadığınız kaydedildi", Toast.LENGTH_SHORT).show();
        // Removes that notification, found by its shared ID, so it no longer shows once the answer
        // is recorded.
        Project.notificationManager.cancel(Project.NOTIFY_ID);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running in onStart rather than onCreate means a login or logout done on another screen
        // shows up when the user comes back here.
        getModulList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start listening for shakes
        ShakeDetector.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ShakeDetector.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShakeDetector.destroy();
    }

    /**
     * Builds the entries in a fixed order: allowed modules, then a Login entry only when there is
     * no user, then Settings (ID 0) and Exit (ID -1), which are always last, and every ID is one
     * of the numbers ModulAc switches on.
     */
    public void getModulList() {
        moduller = new ArrayList<>();
        int yetki = 0;
        if (Project.AktifKullanici != null && Project.AktifKullanici.getKullaniciId() > 0) {
            TextView kullaniciAdiTV = (TextView) findViewById(R.id.lbl_Moduller_KullaniciAdi);
            if (kullaniciAdiTV != null) {
                kullaniciAdiTV.setText(Project.AktifKullanici.getAdiSoyadi());
            }
            yetki = Project.AktifKullanici.getMobilUygulamaYetkisi();
            for (Enums.MobilUygulamalar value : Enums.MobilUygulamalar.values()) {
                // A module is kept only when all its bits are set in the permission mask, for
                // example with yetki 5, value 4 passes since 4 & 5 = 4, while value 2 fails since
                // 2 & 5 = 0.
                if ((value.getValue() & yetki) == value.getValue()) {
                    MobilUygulama uygulama = new MobilUygulama();
                    uygulama.setUygulamaID(value.getValue());
                    uygulama.setUygulamaIcon(value.getIcon(this));
                    uygulama.setUygulamaAdi(value.toString(this));
                    moduller.add(uygulama);
                }
            }
        }
        // A user ID of 0 or no user at all adds a Login entry with ID -2, so a signed-out user
        // still has a way in from the empty list.
        if (moduller.size() == 0 && (Project.AktifKullanici == null || Project.AktifKullanici.getKullaniciId() == 0)) {
            MobilUygulama uygulama = new MobilUygulama();
            uygulama.setUygulamaID(-2);
            uygulama.setUygulamaAdi(getString(R.string.giris));
            moduller.add(uygulama);
        }
        MobilUygulama uygulamaAyarlar = new MobilUygulama();
        uygulamaAyarlar.setUygulamaID(0);
        uygulamaAyarlar.setUygulamaAdi(getString(R.string.ayarlar_title));
        moduller.add(uygulamaAyarlar);
        MobilUygulama uygulamaCikis = new MobilUygulama();
        uygulamaCikis.setUygulamaID(-1);
        uygulamaCikis.setUygulamaAdi(getString(R.string.cikis));
        moduller.add(uygulamaCikis);

        adapter = new ModulListAdapter(this, moduller);
        list.setAdapter(adapter);

        // Closes any progress dialog still open, such as the one shown while the emergency event
        // is being sent.
        dismissProgress();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the action bar gets an empty options menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void buttonClick(int button) {

    }

    @Override
    public void tagButtonClick(int button, String bttnTag) {
        // Button 1 is the first, cancel-side button of the dialog and button 2 the confirming one,
        // matching the order of the labels passed to the dialog call.
        if (bttnTag.equals(Enums.ServisBilgileri.SON_SURUM_BILGISI.toString())) {
            if (button == 1) {
                showToast(getString(R.string.iptal_edildi));
            } else if (button == 2) {
                UygulamaGuncellemeYoneticisi uygulamaGuncellemeYoneticisi = new UygulamaGuncellemeYoneticisi(this) ;
                uygulamaGuncellemeYoneticisi.uygulamayiGuncelle();
            }
        } else if (bttnTag.equals(OlayBildirimButtonTag)) {
            // Cancelling the emergency dialog shows a toast and restarts shake detection, which
            // OnShake had stopped.
            if (button == 1) {
                showToast(getString(R.string.iptal_edildi));
                ShakeDetector.start();
            } else {
                try {
                    Map<String, String> inPara = new HashMap<String, String>();
                    WcfQeryTag queryTag = new WcfQeryTag();
                    G_OlaySurrogate olay = new G_OlaySurrogate();
                    olay.setAciklama(getString(R.string.acil_olay_bildirim_aciklamasi));
                    // Project.Cihaz and AktifKullanici are read without null checks, and a null
                    // there throws before the request is sent, so it ends in the catch below and
                    // is logged.
                    olay.setTesisID(Project.Cihaz.getTesisID());
                    olay.setBildirenKisi(Project.AktifKullanici.getAdiSoyadi());
                    olay.setPersonelID(Project.AktifKullanici.getPersonelId());
                    // One BaseDate supplies the same current time for the event time, the
                    // detection date and the end date.
                    BaseDate date = new BaseDate();
                    olay.setOlaySaatiText(date.getGunAyYilSaatDakikaSaniye());
                    olay.setOlayTespitTarihiText(date.getGunAyYilSaatDakikaSaniye());
                    olay.setOlayBitisTarihiText(date.getGunAyYilSaatDakikaSaniye());
                    olay.setAcilOlay(true);
                    G_CihazHataMesajiSurrogate hataBilgisi = new G_CihazHataMesajiSurrogate();
                    // Adds one device error record with default values to the event before it is
                    // turned into JSON under the key olay.
                    Functions.SetErrorMessageDefaultValues(hataBilgisi,this);
                    olay.getHataMesajlari().add(hataBilgisi);
                    inPara.put("olay", olay.toJson());
                    queryTag.queryTag = Enums.ServisBilgileri.OLAY_KAYDET.toShortString();
                    // Sends the request with code 1 and the short OLAY_KAYDET tag, which the base
                    // class passes back with the response.
                    getData(1, Enums.ServisBilgileri.OLAY_KAYDET.toString(), inPara, queryTag);
                    showProgress(getString(R.string.olay_girisi));
                    // This success message is shown only when the request was built and sent
                    // without throwing.
                    Toast.makeText(getApplicationContext(), getString(R.string.acil_olay_bildirim_sonuc_mesaji), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Functions.HataEkle(e, "M4_Olaylar_setForm_OlayDataManager", "", this);
                }
                // Detection restarts whether sending worked or failed, so another shake can report
                // again.
                ShakeDetector.start();
            }
        } else {
            // Answers from any other dialog also restart detection, since OnShake stopped it
            // before a dialog opened.
            ShakeDetector.start();
        }
    }


    public void ModulAc(View v) {
        try {
            // The view's tag holds the module ID as text, and a missing or non-numeric tag throws
            // and is logged by the catch at the end.
            int bttnTag = Integer.parseInt(v.getTag().toString());
            Intent intent = null;
            switch (bttnTag) {
                case 1: // Denetimler
                    // Module screens open through the base class gate methods rather than
                    // startActivity, and the gate chosen differs per module, as the calls here
                    // show.
                    super.loginKontrol(new Intent(getApplicationContext(), M1_Denetimler.class));
                    break;
                case 2: // Hasere kontrol
                    super.loginKontrol(new Intent(getApplicationContext(), M2_MainPageActivity.class));
                    break;
                case 4: // Olaylar
                    super.CihazKontrolWithLogin(new Intent(Moduller.this, M4_Olaylar.class));
                    break;
                case 64: // Acil olaylar
                    super.CihazKontrol(new Intent(Moduller.this, M64_AcilOlaylar.class));
                    break;
                case 32: // Ekipman sayimlari
                    super.loginKontrol(new Intent(getApplicationContext(), M32_EkipmanSayimlari.class));
                    break;
                case 8:
                    super.loginKontrol(new Intent(getApplicationContext(), M8_Olaylar.class));
                    break;
                case 256: // Puantaj
                    showToast("Puantaj");
                    break;
                case 16: // Gorevler
                    super.loginKontrol(new Intent(getApplicationContext(), M16_Gorevler.class));
                    break;
                case -2: // Giris
                    // Login opens the screen class stored in Project.ModulintentClass, again
                    // behind loginKontrol.
                    super.loginKontrol(new Intent(getApplicationContext(), Project.ModulintentClass));
                    break;
                case 0: // Ayarlar
                    // Settings is the one case that only stores an intent, and it is opened after
                    // the switch.
                    intent = new Intent(getApplicationContext(), Ayarlar.class);
                    break;
                case -1: // Programdan Cikma
                    finish();
                    // finish alone would only close this screen, so System.exit(0) is called to
                    // end the whole process.
                    System.exit(0);
                    break;
            }
            if (intent != null) {
                // Positive IDs would go through the login check, and ID 0 (Settings) goes straight
                // to yeniActiviteyeGec, so settings stay reachable while signed out.
                if (bttnTag > 0) {
                    loginKontrol(intent);
                } else {
                    yeniActiviteyeGec(intent);
                }
            }
        } catch (Exception e) {
            Functions.HataEkle(e, "Moduller_ModulAc", "", this);
        }
    }
}
