/*
 * Settings activity: onCreate sets the layout and custom header and clears the save flags, and
 * setForm fills the device labels and shows or hides buttons from the shared Project state. The
 * alert toggle writes Project.isDisableAlert and saves it with device and user fields to the
 * default SharedPreferences. Other buttons open the login, password change, barcode and NFC test
 * screens, or reset the local database behind a progress dialog. Failures in setup and in the
 * toggle are caught, shown as a system error toast and logged through Functions.HataEkle.
 */
package android.senkron.net.application;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Config;
import android.senkron.app.Project;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

public class Ayarlar extends SenkronBaseActivity {

    /**
     * Reassigned on each alert toggle click; not used anywhere else in this class.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Switch uyariMesajlariniAcKapat;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any failure during setup is caught here, so the screen stays open with an error toast
        // instead of crashing.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_ayarlar);
            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar,null);
            TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
            setHeaderView(ActionBarView);
            TitleTextView.setText(getString(R.string.ayarlar_title));

            setDefaultActivityToolBarIcons();
            // Cleared after the default toolbar setup, turning off the isSaveIcon and
            // isSaveMenuItem flags.
            isSaveIcon = false;
            isSaveMenuItem = false;
        }
        catch (Exception ex) {
            showToast(getString(R.string.sistemhatasi));
            Functions.HataEkle(ex, "Ayarlar_onCreate"
                    , "Ayarlar ekranını hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    protected void setForm() {
        try {

            TextView IMEI = (TextView) findViewById(R.id.lbl_Ayarlar_IMEI);
            IMEI.setText(Functions.getIMEI(this));

            TextView SeriNo = (TextView) findViewById(R.id.lbl_Ayarlar_SeriNo);
            SeriNo.setText(Functions.getSeriNo(this));

            // From API 29 the IMEI label is hidden; if the serial text is empty it is replaced by
            // a warning string, the _iss variant when Config.appID is 1.
            if (Build.VERSION.SDK_INT >= 29)
            {
                IMEI.setVisibility(View.GONE);

                if(SeriNo.getText().toString().length() == 0)
                {
                    if (Config.appID == 1)
                        SeriNo.setText(getString(R.string.cihaz_kimligi_uyari_metni_iss));
                    else
                        SeriNo.setText(getString(R.string.cihaz_kimligi_uyari_metni));
                }
            }

            TextView Model = (TextView) findViewById(R.id.lbl_Ayarlar_Model);
            Model.setText(Functions.cihazModel());

            TextView TimeZone = (TextView) findViewById(R.id.lbl_Ayarlar_TimeZone);
            TimeZone.setText(Functions.getTimeZone());

            // A logged-in user is one with KullaniciId above 0; for them the login button shows
            // the kullanicidegistir text.
            if (Project.AktifKullanici != null && Project.AktifKullanici.getKullaniciId() > 0) {
                Button btn_Ayarlar_Giris = (Button) findViewById(R.id.btn_Ayarlar_Giris);
                btn_Ayarlar_Giris.setText(getText(R.string.kullanicidegistir));
            }

            //Şifre değiştir butonu
            View btn_SifreDegistir = (View) findViewById(R.id.btn_Ayarlar_SifreDegistir);
            // The PIN check parameter hides the password button for everyone; only when it is off
            // or missing does the user's ActiveDirectory flag matter.
            if (Project.MobilParametreler != null && Project.MobilParametreler.isGirisPinKontrolu()) {
                btn_SifreDegistir.setVisibility(View.GONE);
            }
            else if (Project.AktifKullanici != null && Project.AktifKullanici.getKullaniciId() > 0) {
                //Active Directory ile giriş yapıldığında şifre değiştirme butonu gizleniyor.
                if (Project.AktifKullanici.isActiveDirectory())
                    btn_SifreDegistir.setVisibility(View.GONE);
            }

            /**Uyarı mesajlarını kapatmak butonunu ekrana çizdiriyoruz*/
            ToggleButton uyariMesajiAcKapat = (ToggleButton) findViewById(R.id.btn_Ayarlar_UyariMesajiAcKapat);
            // The toggle shows alerts as enabled, so its checked state is the inverse of
            // isDisableAlert.
            if (Project.isDisableAlert) {
                uyariMesajiAcKapat.setChecked(false);
            } else {
                uyariMesajiAcKapat.setChecked(true);
            }

            // Only a logged-in user allowed by isMobilUyarilariKapatabilir gets the toggle made
            // visible; otherwise it keeps its layout visibility.
            if (Project.AktifKullanici != null && Project.AktifKullanici.getKullaniciId() > 0) {
                if(Project.AktifKullanici.isMobilUyarilariKapatabilir()) {
                    uyariMesajiAcKapat.setVisibility(View.VISIBLE);
                }
            }

            uyariMesajiAcKapat.requestFocus();

        }
        catch (Exception ex) {
            showToast(getString(R.string.sistemhatasi));
            Functions.HataEkle(ex, "Ayarlar_setForm"
                    , "Ayarlar ekranını hazırlarken oluşan hatadır.", this);
        }
    }

    /**
     * Both handlers pass the target screen's Intent to the base login method.
     */
    public void btn_Ayarlar_Giris_click(View view) {
        login(new Intent(getApplicationContext(), Ayarlar.class));
    }

    public void btn_Ayarlar_SifreDegistir_click(View view) {
        login(new Intent(getApplicationContext(), SifreDegistir.class));
    }

    public void btn_Ayarlar_BarkodTest_click(View view) {
        yeniActiviteyeGec(new Intent(getApplicationContext(), android.senkron.net.application.BarkodOkuma.class));
    }

    public void btn_Ayarlar_NFCTest_click(View view) {
        yeniActiviteyeGec(new Intent(getApplicationContext(), android.senkron.net.application.NfcOkuma.class));
    }

    /**
     * Acts only for a logged-in user; otherwise the button flips visually but
     * Project.isDisableAlert and the stored preferences stay as they were. Unchecking it, for
     * example, sets isDisableAlert to true.
     */
    public void btn_Ayarlar_UyariMesajiAcKapat_click(View view)
    {
        try {
            if (Project.AktifKullanici != null && Project.AktifKullanici.getKullaniciId() > 0) {
                ToggleButton toggleBtn = (ToggleButton) view;
                Project.isDisableAlert = !toggleBtn .isChecked();
                preferences = PreferenceManager.getDefaultSharedPreferences(this);
                editor = preferences.edit();
                editor.putInt("PersonelID", Project.AktifKullanici.getPersonelId());
                editor.putString("CihazKimligi", Functions.getSeriNo(this));
                editor.putString("CihazImei", Functions.getIMEI(this));
                editor.putBoolean("MobilUyarilariKapatabilir", Project.AktifKullanici.isMobilUyarilariKapatabilir());
                editor.putBoolean("isDisableAlert", Project.isDisableAlert);
                // commit writes synchronously on the calling thread before the handler returns.
                editor.commit();
            }
        }
        catch (Exception ex) {
            showToast(getString(R.string.sistemhatasi));
            Functions.HataEkle(ex, "Ayarlar_setForm"
                    , "Ayarlar ekranını hazırlarken oluşan hatadır.", this);
        }
    }

    /**
     * The reset runs on the calling thread between showProgress and dismissProgress; either
     * outcome dismisses the dialog and shows its own toast.
     */
    public void btn_Ayarlar_YerelVeritabaniniSifirla_Click(View view) {
        //PROGRESS: Shows progress dialog
        showProgress(getString(R.string.yerelveritabanisiliniyor));

        if (Functions.YerelVeritabaniniSifirla(this)) {
            dismissProgress();
            showToast(getString(R.string.yerelveritabanibasarilibirsekildesilindi));
        }
        else {
            dismissProgress();
            showToast(getString(R.string.localveritabanisilmesirasindahataolustu));
        }
    }



}
