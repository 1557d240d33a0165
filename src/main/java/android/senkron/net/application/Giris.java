/*
 * Login screen that checks a typed user name and password with the server and, on success, stores
 * the returned user globally and opens the next screen. setForm fills in the last saved user name.
 * FormSave validates both fields, encrypts them with Cyrpto and sends a G_KullaniciSurrogate as
 * JSON through getData. onResponseData handles the reply that carries the same query tag. The
 * reply handling relies on preferences and editor being set in setForm, and it can stop on a
 * password-expiry alert whose button leads to SifreDegistir through buttonClick.
 */
package android.senkron.net.application;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_CihazHataMesajiSurrogate;
import android.senkron.business.G_KullaniciSurrogate;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class Giris extends SenkronBaseActivity {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    private EditText txtKullaniciAdi;
    private EditText txtSifre;

    /**
     * Whether the password shows as plain text; it starts hidden and flips on each click of the
     * eye button.
     */
    boolean isPaswordVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_giris);
            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
            setHeaderView(ActionBarView);
            TitleTextView.setText(getString(R.string.title_activity_giris));

            setDefaultActivityToolBarIcons();

            // Login has no save icon or save menu item; the login button calls FormSave directly.
            isSaveIcon = false;
            isSaveMenuItem = false;

            txtKullaniciAdi = (EditText) findViewById(R.id.txt_Giris_KullaniciAdi);
            txtSifre = (EditText) findViewById(R.id.txt_Giris_Sifre);
        } catch (Exception e) {
            showToast(getString(R.string.sistemhatasi));
            Functions.HataEkle(e, "Giris_onCreate", "Giriş ekranını hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    protected void setForm() {
        try {
            super.setForm();

            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            editor = preferences.edit();

            String lastUserName = preferences.getString("lastUserName", "");

            // An empty default means no name was saved yet, so focus goes to the user name field.
            // Otherwise the saved name is filled in and focus moves to the password.
            if (TextUtils.isEmpty(lastUserName))
                txtKullaniciAdi.requestFocus();
            else {
                txtKullaniciAdi.setText(lastUserName);
                txtSifre.requestFocus();
            }
        } catch (Exception e) {
            showToast(getString(R.string.sistemhatasi));
            Functions.HataEkle(e, "Giris_setForm", "Giriş ekranını hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    protected void FormSave() {
        try {
            // Runs before validation, so it is called even when a field turns out to be empty.
            getServerParameters();

            View control = null;
            // Set true when a required field is empty, so true means validation failed. Only the
            // first empty field gets the error, checking user name before password.
            boolean isFormOK = false;

            String girilenKullaniciAdi = txtKullaniciAdi.getText().toString();
            String girilenSifre = txtSifre.getText().toString();

            if (TextUtils.isEmpty(girilenKullaniciAdi)) {
                txtKullaniciAdi.setError(getString(R.string.kullaniciadi_giriniz));
                control = txtKullaniciAdi;
                isFormOK = true;
            } else if (TextUtils.isEmpty(girilenSifre)) {
                txtSifre.setError(getString(R.string.sifre_giriniz));
                control = txtSifre;
                isFormOK = true;
            }

            if (isFormOK) {
                // There was an control; don't attempt Giris and focus the first
                // form field with an control.
                control.requestFocus();
            } else {
                // internet check
                if (!chekInternet())
                    return;

                // encrypt
                girilenKullaniciAdi = "{0}" + new Cyrpto()._encrypt(girilenKullaniciAdi);
                girilenSifre = "{0}" + new Cyrpto()._encrypt(girilenSifre);

                // send to server
                G_KullaniciSurrogate kullanici = new G_KullaniciSurrogate();
                kullanici.setKullaniciAdi(girilenKullaniciAdi);
                kullanici.setSifre(girilenSifre);
                kullanici.setDeviceToken(Project.FMCToken);
                kullanici.setSended(false);
                kullanici.addHataMesajlari(this);
                kullanici.setCihazlar();
                String surrogateJson = kullanici.toJson();
                Map<String, String> map = new HashMap<String, String>();
                WcfQeryTag SVCTag = new WcfQeryTag();
                map.put("Kullanici", surrogateJson);
                // The short tag lets onResponseData recognise the matching reply, while the
                // request itself goes out under the long service name.
                SVCTag.queryTag = Enums.ServisBilgileri.KULLANICI_LOGIN.toShortString();
                getData(1, Enums.ServisBilgileri.KULLANICI_LOGIN.toString(), map, SVCTag);
                // The progress dialog stays up until onResponseData dismisses it.
                showProgress(getString(R.string.kullanici_kontrol_ediliyor));
            }
        } catch (Exception e) {
            showToast(getString(R.string.kaydetme_basarisiz));
            Functions.HataEkle(e, "Giris_FormSave", "Kullanıcı giriş yaparken oluşan hatadır.", this);
        }
    }

    @Override
    protected void onResponseData(WcfQeryTag SVCTag) {
        super.onResponseData(SVCTag);
        try {
            // Only the login reply is handled here; replies with other tags pass through after the
            // base class has seen them.
            if (SVCTag.queryTag == Enums.ServisBilgileri.KULLANICI_LOGIN.toShortString()) {
                G_KullaniciSurrogate kullaniciSurrogate = JsonOperation.deserialize(SVCTag.queryResponse,
                        G_KullaniciSurrogate.class);

                // Dismissed before any check, so the dialog closes for a null reply and a failed
                // login as well.
                dismissProgress();

                if (kullaniciSurrogate == null) {
                    showToast(getString(R.string.sunucuVeriIletisimHatasi));
                    return;
                }

                // Login failed: show the first error message returned by the server
                if (!kullaniciSurrogate.isSended() || kullaniciSurrogate.getKullaniciId() <= 0) {
                    // This default stays when no returned message has a non-empty Aciklama,
                    // including when the list is empty.
                    String hataMesaji = getString(R.string.sunucuVeriIletisimHatasi);

                    for (G_CihazHataMesajiSurrogate tmpHataMesaji : kullaniciSurrogate.getHataMesajlari()) {
                        if (tmpHataMesaji.getAciklama().length() > 0) {
                            hataMesaji = tmpHataMesaji.getAciklama();
                            break;
                        }
                    }

                    showToast(hataMesaji);
                    return;
                }

                Project.AktifKullanici = kullaniciSurrogate;

                // The saved isDisableAlert choice is reloaded only for users allowed to turn off
                // alerts. For other users Project.isDisableAlert keeps its current value, which is
                // then written back below.
                if (kullaniciSurrogate.isMobilUyarilariKapatabilir())
                    Project.isDisableAlert = preferences.getBoolean("isDisableAlert", false);

                editor.putInt("PersonelID", kullaniciSurrogate.getPersonelId());
                editor.putString("CihazKimligi", Functions.getSeriNo(this));
                editor.putString("CihazImei", Functions.getIMEI(this));
                editor.putBoolean("MobilUyarilariKapatabilir", kullaniciSurrogate.isMobilUyarilariKapatabilir());
                editor.putBoolean("isDisableAlert", Project.isDisableAlert);
                // Saves the name from the text field, because girilenKullaniciAdi now holds the
                // encrypted form. setForm reads this value on the next visit.
                editor.putString("lastUserName", txtKullaniciAdi.getText().toString());
                // commit writes synchronously, so the values are stored before navigation starts.
                editor.commit();

                Project.AktifKullanici.setCihazlarProject();// Projeye referans edilen cihazları alır
                // The expiry check applies only when a positive SifreOmru is set and the user is
                // not an Active Directory account; otherwise the next screen opens at once.
                if (Project.MobilParametreler.getSifreOmru() > 0 && !Project.AktifKullanici.isActiveDirectory()) {
                    BaseDate simdi = new BaseDate();
                    BaseDate sifreDegisimTarihi = new BaseDate(Project.AktifKullanici.getSifreDegisimTarihiText());
                    // Example: a password changed on day D with SifreOmru 90 expires at D plus 90
                    // days. On day D plus 91 that moment is before now, so the alert shows and
                    // navigation waits for buttonClick.
                    sifreDegisimTarihi.addDaysToDate(Project.MobilParametreler.getSifreOmru());

                    if (sifreDegisimTarihi.getOrjinalTarihCalendar().getTime().before(simdi.getOrjinalTarihCalendar().getTime())) {
                        showAlert(getString(R.string.uyari), getString(R.string.sifre_suresi_dolmustur), getString(R.string.tamam), getString(R.string.tamam), false);
                    } else
                        yeniActiviteyeGec();
                } else
                    yeniActiviteyeGec();
            }
        } catch (Exception e) {
            showToast(getString(R.string.kaydetme_basarisiz));
            Functions.HataEkle(e, "Giris_onResponseData", "Kullanıcı giriş yaparken oluşan hatadır.", this);
        }
    }

    @Override
    public void buttonClick(int whichButton) {
        // whichButton is ignored, so any button reported here opens SifreDegistir. This includes
        // either of the two tamam buttons on the expiry alert.
        Intent actIntent = new Intent(getApplicationContext(), SifreDegistir.class);
        yeniActiviteyeGec(actIntent);// atlanacak activity
    }

    public void btn_Giris_ShowPassword_Click(View view) {
        ImageButton imageButton = (ImageButton) findViewById(R.id.btn_Giris_ShowPassword);

        // The shown state uses the visibility icon and the hidden state uses visibility_off;
        // setPasswordEditText then applies the new flag to the field.
        if (isPaswordVisible) {
            setImageButton(imageButton, R.drawable.visibility_off);
            isPaswordVisible = false;
        } else {
            setImageButton(imageButton, R.drawable.visibility);
            isPaswordVisible = true;
        }

        Functions.setPasswordEditText(txtSifre, isPaswordVisible);
    }

    public void btn_Giris_Kaydet_Click(View view) {
        FormSave();
    }
}
