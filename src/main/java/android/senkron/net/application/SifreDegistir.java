/*
 * Lets a signed-in user set a new password and sends it to a remote service. setForm decides
 * whether the screen applies: with no active user it starts a login, for an Active Directory user
 * it goes back, and otherwise it shows the user's name. FormSave checks both fields against the
 * minimums in Project.MobilParametreler, encrypts the password and posts the user as JSON through
 * getData. onResponseData then either makes the returned user the active one and moves on, or
 * shows the server's first error. Project.AktifKullanici is the shared state read and written
 * throughout, and FormCancel clears it.
 */
package android.senkron.net.application;

import android.content.Intent;
import android.os.Bundle;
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

public class SifreDegistir extends SenkronBaseActivity {

    private EditText txtSifre;
    private EditText txtSifreTekar;
    /**
     * Tracks whether both password fields show plain text. It starts false and the show-password
     * button toggles it.
     */
    boolean isPaswordVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState){
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_sifredegistir);
            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
            setHeaderView(ActionBarView);
            TitleTextView.setText(getString(R.string.sifredegistir));

            setDefaultActivityToolBarIcons();

            txtSifre = (EditText) findViewById(R.id.txt_SifreDegistir_YeniSifre);
            txtSifreTekar = (EditText) findViewById(R.id.txt_SifreDegistir_YeniSifreTekrar);
        }catch(Exception ex){
            showToast(getString(R.string.sistemhatasi));
            Functions.HataEkle(ex,getClass().getName() + ".onCreate","Şifre değiştirme ekranını hazırlarken oluşan hatadır.",this);
        }
    }// end onCreate()

    @Override
    protected void setForm(){
        try{
            super.setForm();
            if (Project.AktifKullanici == null) {
                // With no active user, login is started with an intent for this same screen, and
                // the name label is left unset.
                login(new Intent(getApplicationContext(), SifreDegistir.class));
            }else if(Project.AktifKullanici.isActiveDirectory()){
                // Active Directory accounts leave the screen at once, so their password is never
                // changed here.
                oncekiActiviteyeGit();
            }else{
                ((TextView) findViewById(R.id.lbl_SifreDegistir_KullaniciAdi)).setText(Project.AktifKullanici.getAdiSoyadi());
            }

            }catch(Exception ex){
            showToast(getString(R.string.sistemhatasi));
                Functions.HataEkle(ex,getClass().getName() + ".setForm","Şifre değiştirme ekranını hazırlarken oluşan hatadır.",this);
        }
    } // end setForm()

    /**
     * Returns false as soon as a configured minimum is not met; a minimum of 0 or less turns that
     * check off. Each character is put into one group: ASCII or Turkish upper case letters, ASCII
     * or Turkish lower case letters, or digits. Symbols and other letters count only toward the
     * length. Example with a minimum length of 8 and a minimum of 2 digits: "Abcdefg1" passes the
     * length check but has one digit, so the result is false.
     */
    private boolean isPasswordValid(String password) {
        int noofSmallChars = 0;
        int noOfBigChars = 0;
        int noOfDigit = 0;

        if (Project.MobilParametreler.getMinimumUzunluk() > 0 && password.length() < Project.MobilParametreler.getMinimumUzunluk()) {
            return false;
        }else{
            for(int i = 0; i < password.length(); i++) {
                String subStr = password.substring(i, i + 1);
                if(subStr.matches("[A-Z]") || subStr.matches("[İÖÜŞÇĞ]"))
                    noOfBigChars++;
                else if(subStr.matches("[a-z]") ||  subStr.matches("[ıöüşçğ]"))
                    noofSmallChars++;
                else if(subStr.matches("([0-9])"))
                    noOfDigit++;
            }
        }

        // The letter minimum counts lower and upper case together, so "ab12" meets a minimum of 2
        // letters with no upper case at all.
        if (Project.MobilParametreler.getMinimumHarfSayisi()  > 0 &&
                (noofSmallChars + noOfBigChars) < Project.MobilParametreler.getMinimumHarfSayisi()) {
            return false;
        }else if(Project.MobilParametreler.getMinimumKucukHarfSayisi()  > 0 &&
                noofSmallChars < Project.MobilParametreler.getMinimumKucukHarfSayisi()) {
            return false;
        }else if(Project.MobilParametreler.getMinimumBuyukHarfSayisi()  > 0 &&
                noOfBigChars < Project.MobilParametreler.getMinimumBuyukHarfSayisi()) {
            return false;
        }else if(Project.MobilParametreler.getMinimumRakamSayisi()  > 0 &&
                noOfDigit < Project.MobilParametreler.getMinimumRakamSayisi()) {
            return false;
        }

        return true;
    }

    @Override
    protected void FormSave() {
        try {
            boolean cancel = false;
            View focusView = null;
            // This is read before any validation, so a missing active user throws here and ends in
            // the catch with a save-failed toast.
            String kullaniciAdi = Project.AktifKullanici.getKullaniciAdi();
            String yeniSifre = txtSifre.getText().toString();
            String yeniSifreTekar = txtSifreTekar.getText().toString();


            // The checks run in order and stop at the first failure, so only one field gets an
            // error on each attempt.
            if (TextUtils.isEmpty(yeniSifre)) {
                txtSifre.setError(getString(R.string.sifre_giriniz));
                focusView = txtSifre;
                cancel = true;
            }else if (!isPasswordValid(yeniSifre)) {
                // The message lists every configured minimum, not only the one that failed,
                // because isPasswordValid does not report which rule broke.
                String str = getString(R.string.sifre_uygun_degil);
                if (Project.MobilParametreler.getMinimumUzunluk() > 0) {
                    str += "\n " +
                            getString(R.string.minimum) + " " +
                            Integer.toString(Project.MobilParametreler.getMinimumUzunluk()) + " " +
                            getString(R.string.karakter);
                }
                if (Project.MobilParametreler.getMinimumHarfSayisi() > 0) {
                    str += "\n " +
                            getString(R.string.enaz) + " " +
                            Integer.toString(Project.MobilParametreler.getMinimumHarfSayisi()) + " " +
                            getString(R.string.harf);
                }
                if (Project.MobilParametreler.getMinimumKucukHarfSayisi() > 0) {
                    str += "\n " +
                            getString(R.string.enaz) + " " +
                            Integer.toString(Project.MobilParametreler.getMinimumKucukHarfSayisi()) + " " +
                            getString(R.string.kucukharf);
                }
                if (Project.MobilParametreler.getMinimumBuyukHarfSayisi() > 0) {
                    str += "\n " +
                            getString(R.string.enaz) + " " + Integer.toString(Project.MobilParametreler.getMinimumBuyukHarfSayisi()) + " " +
                            getString(R.string.buyukharf);
                }
                if (Project.MobilParametreler.getMinimumRakamSayisi() > 0) {
                    str += "\n " +
                            getString(R.string.enaz) + " " +
                            Integer.toString(Project.MobilParametreler.getMinimumRakamSayisi()) + " " +
                            getString(R.string.rakam);
                }

                txtSifre.setError(str);
                focusView = txtSifre;
                cancel = true;
            }else if (TextUtils.isEmpty(yeniSifreTekar)) {
                txtSifreTekar.setError(getString(R.string.sifretekrar_giriniz));
                focusView = txtSifreTekar;
                cancel = true;
            } else if (!txtSifre.getText().toString().equals(
                    yeniSifreTekar)) {
                txtSifreTekar.setError(getString(R.string.sifre_sifretekrar_farkli));
                focusView = txtSifreTekar;
                cancel = true;
            }

            // focusView is never null here when cancel is true, because every failing branch sets
            // both.
            if (cancel) {
                // There was an error; don't attempt save the form and focus the
                // first
                // form field with an error.
                focusView.requestFocus();
            } else {
                // When chekInternet returns false, nothing is sent and no progress is shown.
                if (chekInternet()) {
                    Cyrpto cypt = new Cyrpto();
                    // The literal prefix "{0}" is joined to the encrypted password before it goes
                    // into the user object.
                    String pwst = "{0}" + cypt._encrypt(yeniSifre);

                    G_KullaniciSurrogate user = new G_KullaniciSurrogate();
                    user.setKullaniciId(Project.AktifKullanici.getKullaniciId());
                    user.setKullaniciAdi(kullaniciAdi);
                    user.setSifre(pwst);
                    // Only the ID, name, password and an unsent flag are set here. On success, the
                    // user object from the server's reply becomes the active user, not this one.
                    user.setSended(false);
                    user.addHataMesajlari(this);

                    String kullaniciDegisJson = user.toJson();

                    Map<String, String> postData = new HashMap<String, String>();
                    WcfQeryTag req = new WcfQeryTag();
                    postData.put("Kullanici", kullaniciDegisJson);
                    // The query tag marks the request so that onResponseData can recognise the
                    // matching reply.
                    req.queryTag = Enums.ServisBilgileri.KULLANICI_DEGISTIR.toShortString();
                    getData(1, Enums.ServisBilgileri.KULLANICI_DEGISTIR.toString(), postData, req);
                    // Progress is shown after getData is called and is dismissed in onResponseData
                    // once a reply with this tag arrives.
                    showProgress(getString(R.string.kaydediliyor));
                }
            } //if (cancel)
        }catch(Exception ex){
            showToast(getString(R.string.kaydetme_basarisiz));
            Functions.HataEkle(ex,getClass().getName()+ ".FormSave","Kullanıcı şifre kaydederken oluşan hatadır.",this);
        }
    }

    @Override
    protected boolean FormCancel() {

        // Cancelling clears the shared active user before the base class handles the cancel, so
        // later screens see no signed-in user.
        Project.AktifKullanici=null;

        return super.FormCancel();
    }

    @Override
    protected void onResponseData(WcfQeryTag response) {
        try {
            if (response.queryTag == Enums.ServisBilgileri.KULLANICI_DEGISTIR.toShortString()) {
                final G_KullaniciSurrogate kdbs = JsonOperation.deserialize(response.queryResponse, G_KullaniciSurrogate.class);

                dismissProgress();
                if (kdbs != null) {
                    // Success needs both the sent flag and a user ID above 0 in the reply;
                    // anything else is treated as a rejection.
                    if (kdbs.isSended() && kdbs.getKullaniciId() > 0) {
                        Project.AktifKullanici = kdbs;
                        showToast(getString(R.string.kaydedildi));

                        // If Project.Targetintent points to a different screen, that screen is
                        // opened next; when it is null or points to this screen, the user goes
                        // back instead.
                        if (Project.Targetintent != null &&
                                !Project.Targetintent.getComponent().getClassName().equalsIgnoreCase(getClass().getName())) {

                            yeniActiviteyeGec();
                        } else {
                            oncekiActiviteyeGit();
                        }
                    } else {
                        String kayitHatasi = getString(R.string.sunucuVeriIletisimHatasi);
                        // Only the first error message in the reply is shown; if the list is
                        // empty, the generic communication error remains.
                        for (G_CihazHataMesajiSurrogate cgh : kdbs.getHataMesajlari()) {
                            kayitHatasi = cgh.getAciklama();
                            break;
                        }
                        showToast(kayitHatasi);
                    }
                } else {
                    // A reply that deserializes to null is reported as a communication error.
                    showToast(getString(R.string.sunucuVeriIletisimHatasi));
                }
            }
        }catch(Exception ex){
            showToast(getString(R.string.kaydetme_basarisiz));
            Functions.HataEkle(ex,getClass().getName() + ".onResponseData","Kullanıcı şifre kaydederken oluşan hatadır.",this);
        }
    }

    /**
     * Metodların tanımları
     **/

    public void btn_SifreDegistir_ShowPassword_Click(View v) {

        ImageButton ShowPassword = (ImageButton) findViewById(R.id.btn_SifreDegistir_ShowPassword);

        // Each click flips the icon and the flag, then applies the same visibility to both fields
        // so they always match.
        if(isPaswordVisible){
            setImageButton(ShowPassword, R.drawable.visibility_off);
            isPaswordVisible = false;
        }else{
            setImageButton(ShowPassword, R.drawable.visibility);
            isPaswordVisible = true;
        }
        Functions.setPasswordEditText(txtSifre,isPaswordVisible);
        Functions.setPasswordEditText(txtSifreTekar,isPaswordVisible);
    }

    public void btn_SifreDegistir_Kaydet_Click(View v) {
        FormSave();
    }
}
