/*
 * PIN screen that logs a user in with a typed PIN or with a value read from an NFC tag. Both
 * routes end in getKullanici. It puts a new G_KullaniciSurrogate carrying the code into
 * Project.AktifKullanici, sends it as JSON and shows progress. On success, onResponseData replaces
 * that object with the server's user and opens the next screen. preferences and editor are set in
 * setForm and used when the reply arrives.
 */
package android.senkron.net.application;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.senkron.DataLayer.WcfQeryTag;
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

public class GirisPinKontrolu extends SenkronBaseActivity {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    private EditText txtPinKodu;

    boolean isPaswordVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_giris_pin_kontrolu);
            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
            setHeaderView(ActionBarView);
            TitleTextView.setText(getString(R.string.title_activity_giris_pin_kontrolu));
            setDefaultActivityToolBarIcons();

            isSaveIcon = false;
            isSaveMenuItem = false;

            txtPinKodu = (EditText) findViewById(R.id.txt_GirisPinKontrolu_PinKodu);
        } catch (Exception e) {
            showToast(getString(R.string.sistemhatasi));
            Functions.HataEkle(e, "GirisPinKontrolu_onCreate", "Giriş ekranını hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    protected void setForm() {
        try {
            super.setForm();

            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            editor = preferences.edit();

            // The PIN field always gets focus; no earlier value is filled in.
            txtPinKodu.requestFocus();
        } catch (Exception e) {
            showToast(getString(R.string.sistemhatasi));
            Functions.HataEkle(e, "GirisPinKontrolu_setForm", "Giriş ekranını hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    protected void FormSave() {
        try {
            getServerParameters();

            // Becomes true when the PIN is empty, so true means validation failed.
            boolean isFormOK = false;
            View control = null;
            String pinKodu = txtPinKodu.getText().toString();

            if (TextUtils.isEmpty(pinKodu)) {
                txtPinKodu.setError(getString(R.string.gecersizPinKodu));
                control = txtPinKodu;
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

                getKullanici(pinKodu);
            }
        } catch (Exception e) {
            showToast(getString(R.string.kaydetme_basarisiz));
            Functions.HataEkle(e, "GirisPinKontrolu_FormSave", "Kullanıcı giriş yaparken oluşan hatadır.", this);
        }
    }

    @Override
    public void nfcOkundu(String okunanNFCDegeri) {
        super.nfcOkundu(okunanNFCDegeri);
        try {
            // A scanned NFC value is used exactly like a typed PIN, with no empty check. Failures
            // here only print a stack trace.
            getKullanici(okunanNFCDegeri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getKullanici(String pinNFCKodu) {
        // The connection check is repeated here because nfcOkundu calls getKullanici without going
        // through FormSave.
        if (!chekInternet())
            return;

        // The global user is replaced before the server answers. Until a reply arrives, and after
        // a failed one, Project.AktifKullanici holds only this request object.
        Project.AktifKullanici = new G_KullaniciSurrogate();
        Project.AktifKullanici.setPinKodu(pinNFCKodu);
        Project.AktifKullanici.setDeviceToken(Project.FMCToken);
        Project.AktifKullanici.addHataMesajlari(this);
        Project.AktifKullanici.setCihazlar();

        String surrogateJson = Project.AktifKullanici.toJson();
        Map<String, String> map = new HashMap<String, String>();
        WcfQeryTag SVCTag = new WcfQeryTag();
        map.put("Kullanici", surrogateJson);
        // onResponseData matches this short tag, while the request goes out under the long service
        // name.
        SVCTag.queryTag = Enums.ServisBilgileri.KULLANICI_GIRIS_PIN_KONTROL.toShortString();
        getData(1, Enums.ServisBilgileri.KULLANICI_GIRIS_PIN_KONTROL.toString(), map, SVCTag);
        showProgress(getString(R.string.kullanici_kontrol_ediliyor));
    }

    @Override
    protected void onResponseData(WcfQeryTag SVCTag) {
        super.onResponseData(SVCTag);
        try {
            if (SVCTag.queryTag == Enums.ServisBilgileri.KULLANICI_GIRIS_PIN_KONTROL.toShortString()) {
                G_KullaniciSurrogate kullaniciSurrogate = JsonOperation.deserialize(SVCTag.queryResponse, G_KullaniciSurrogate.class);

                // Dismissed before any check, so the dialog closes for a null reply and a rejected
                // PIN as well.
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

                // The stored isDisableAlert choice is reloaded only when the user may turn off
                // alerts. For other users the current global value is kept and written back below.
                if (kullaniciSurrogate.isMobilUyarilariKapatabilir())
                    Project.isDisableAlert = preferences.getBoolean("isDisableAlert", false);

                editor.putInt("PersonelID", kullaniciSurrogate.getPersonelId());
                editor.putString("CihazKimligi", Functions.getSeriNo(this));
                editor.putString("CihazImei", Functions.getIMEI(this));
                editor.putBoolean("MobilUyarilariKapatabilir", kullaniciSurrogate.isMobilUyarilariKapatabilir());
                editor.putBoolean("isDisableAlert", Project.isDisableAlert);
                // The name comes from the server reply, since no name is typed here; the Giris
                // screen fills it in on its next visit.
                editor.putString("lastUserName", kullaniciSurrogate.getKullaniciAdi());
                editor.commit();

                Project.AktifKullanici.setCihazlarProject();// Projeye referans edilen cihazları alır
                // Unlike Giris, no password-expiry check is made, so a successful reply always
                // navigates.
                yeniActiviteyeGec();
            }
        } catch (Exception e) {
            showToast(getString(R.string.kaydetme_basarisiz));
            Functions.HataEkle(e, "GirisPinKontrolu_onResponseData", "Kullanıcı giriş yaparken oluşan hatadır.", this);
        }
    }

    public void btn_GirisPinKontrolu_ShowPassword_Click(View view) {
        ImageButton imageButton = (ImageButton) findViewById(R.id.btn_GirisPinKontrolu_ShowPassword);

        // Flips the flag and swaps the icon, with visibility for a shown PIN and visibility_off
        // for a hidden one; setPasswordEditText then applies the flag.
        if (isPaswordVisible) {
            setImageButton(imageButton, R.drawable.visibility_off);
            isPaswordVisible = false;
        } else {
            setImageButton(imageButton, R.drawable.visibility);
            isPaswordVisible = true;
        }

        Functions.setPasswordEditText(txtPinKodu, isPaswordVisible);
    }

    public void btn_GirisPinKontrolu_Kaydet_Click(View view) {
        FormSave();
    }
}
