/*
 * Screen where one audit criterion is scored. It fills read-only labels from the shared
 * Project.selectedDenetimDetayBolumKriter, offers a filtered list of answers from the criterion's
 * answer set next to a fixed four-entry nonconformity list, and writes the user's choices back
 * into that same shared object. onCreate builds both spinners first, then lets SetForm restore
 * earlier input, and only then attaches the listener, whose handler OlcmeSpinnerActions enables or
 * fills the result, observation switch and nonconformity type from the chosen answer's flags. Both
 * save buttons check the result against the criterion's minimum and target before copying the
 * inputs. The second button also stores the criterion's photos and reopens this screen for the
 * next criterion in Project.DenetimDetayBolumKriterList, or goes back when none remains.
 */
package android.senkron.net.application.M1_DENETIMLER;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSetBolumKriterleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSonucCevapSetCevaplariSurrogate;
import android.senkron.net.application.Navigation.M1_DenetimlerSpinnerAdapter;
import android.senkron.net.application.R;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads its input from, and writes its output to, static fields of Project, so the selected
 * criterion, set criterion and section must be set before this activity starts.
 * OlcmeKriterSpinnerIndex holds a spinner position, not an answer ID: position 0 is the "--" entry
 * and position n maps to spinnerOlcmeCavapData index n - 1.
 */
public class M1_Denetimler_DenetimDetay_KriterGiris extends SenkronBaseActivity {

    /**
     * TextView KriterNO
     */
    TextView kriterNo;
    /**
     * TextView Kriter
     */
    TextView kriter;
    /**
     * TextView MinDeger
     */
    TextView minDeger;
    /**
     * TextView MaxDeger
     */
    TextView  maxDeger;
    /**
     * Spinner Ölçme kriteri
     */
 Spinner olcmeKriteriSpinner;
    /**
     * EditText Sonuc
     */
    EditText sonuc;
    /**
     * Switch Gözlem mi ?
     */
    Switch gozlemSwitch;
    /**
     * EditText Kriter Açıklama
     */
    EditText kriterAciklama;
    /**
     * Spinner Uygunuzluk türü
     */
    Spinner uygunsuzlukTuruSpinner;
    /**
     * Drawable Resim
     */
    Drawable drawable;
    /**
     * Spinner adapter
     */
    M1_DenetimlerSpinnerAdapter spinnerAdapter;
    /**
     * Ölçme spinner verisi
     */
    ArrayList<M1_DenetimSonucCevapSetCevaplariSurrogate> spinnerOlcmeCavapData;
    /**
     * Ölçme spinner metinleri
     */
    ArrayList<String> spinnerOlcmeCavapDataTxt;
    /**
     * Uygunsuzluk türü spinner verisi
     */
    ArrayList<String> spinnerUygunsuzlukData;
    /**
     * Kriter Cevap Ölçme listesi
     */
    List<M1_DenetimSonucCevapSetCevaplariSurrogate> kriterCevaplariList;
    /**
     * Öçme spinneri
     */
    private final String OLCME_SPINNER = "OlcmeSpinnerTag";
    /**
     * Uygunsuzluk spinneri
     */
    private final String UYGUNSUZLUK_SPINNER = "UygunsuzlukSpinnerTag";
    /**
     * Cevap olumsuz mu
     */
    private boolean cevapOlumsuzMu = false;
    /**
     * Cevap manuel mi
     */
    private boolean cevapManuelMi = false;
    /**
     * Puan değerlendirme dışı mı
     */
    private boolean cevapDegerlendirmeDisiMi = false;
    /**
     * Puan değeri
     */
    private double cevapDegeri;
    /**
     * Uygunsuzluk spinner index
     */
    private int UygunsuzlukSpinnerIndex = 0;
    /**
     * Ölçme spinner index
     */
    private int OlcmeKriterSpinnerIndex = 0;
    /**
     * Copied in onCreate from the selected section; when true the measurement spinner is disabled
     * and cannot take focus.
     */
    private boolean isDenetimDisi;
    /**
     * Spinner değiştiğinde bu değişkeni kullanarak bazı işlemlerimizi yapacağız
     * İlk seçim form doldurulurken yapıldığı için o seçimde sonuç ve uygunsuzluk değerleri değiştirilmez
     */
    private boolean spinnerIsInit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m1_denetimler_denetim_detay_kriter_giris);


        // The header layout holds the title and both right-hand buttons; it is installed with
        // setHeaderView only after the buttons are configured.
        View view = getHeaderView(R.layout.custom_bar_denetimler_two_bttns, null);
        final TextView title = (TextView) view.findViewById(R.id.title_text);
        title.setText(getString(R.string.title_activity_m1__denetimler__denetim_detay__kriter_giris));


        /* Fotoğraf listesi init edilmeli */
        if (Project.currentDenetimKriterDosyaList == null)
            Project.currentDenetimKriterDosyaList = new ArrayList<>();
        //Kaydet butonunu ayarlıyoruz.
        Button rightBtn = (Button) view.findViewById(R.id.btn_M1_Denetimler_CustomBar_rightBtt);
        // The second button is hidden by default in this header layout's use and is shown here as
        // "Kaydet Yeni", the save-and-continue action.
        Button rightBtn2 = (Button) view.findViewById(R.id.btn_M1_Denetimler_CustomBar_rightBtt2);
        // The getDrawable overload that takes a theme exists only from API 21, so older devices
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            drawable = getResources().getDrawable(R.drawable.senkron_ok_icon, null);
        else
            drawable = getResources().getDrawable(R.drawable.senkron_ok_icon);


        if (drawable != null) {
            // Bounds are 8% of the intrinsic size, e.g. a 200 by 200 icon gets 16 by 16 bounds;
            // setCompoundDrawables draws a drawable at its own bounds, so these bounds decide the
            // shown size.
            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 0.08),
                    (int) (drawable.getIntrinsicHeight() * 0.08));
            // ScaleDrawable.getDrawable returns the wrapped drawable, so the icon placed on the
            // button is the original drawable with the bounds set above.
            ScaleDrawable sd = new ScaleDrawable(drawable, 0, 20, 20);
            drawable = sd.getDrawable();
            rightBtn.setCompoundDrawables(null, null, drawable, null);
        }
        rightBtn.setText(getString(R.string.kaydet));
        rightBtn2.setText("Kaydet Yeni");
        rightBtn2.setVisibility(View.VISIBLE);


        // Plain save: validates, writes to the shared criterion and returns to the previous
        // screen.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KriterKaydet();
            }
        });
        // Save and continue: validates, writes to the shared criterion, stores photos and opens
        // the next criterion.
        rightBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KriterKaydetDevamet();
            }
        });


        mActionBar.setDisplayShowHomeEnabled(false);
        this.setHeaderView(view);

        // Views are looked up only after setContentView, since findViewById searches the layout
        // set there.
        kriterNo = (TextView) findViewById(R.id.txt_M1_Denetimler_DenetimDetay_KriterGiris_kriterNo);
        kriter = (TextView) findViewById(R.id.txt_M1_Denetimler_DenetimDetay_KriterGiris_kriter);
        minDeger = (TextView) findViewById(R.id.txt_M1_Denetimler_DenetimDetay_KriterGiris_minDeger);
        maxDeger = (TextView) findViewById(R.id.txt_M1_Denetimler_DenetimDetay_KriterGiris_maxDeger);
        olcmeKriteriSpinner = (Spinner) findViewById(R.id.spinner_M1_Denetimler_DenetimDetay_KriterGiris_olcmeKriteri);
        sonuc = (EditText) findViewById(R.id.editTxt_M1_Denetimler_DenetimDetay_KriterGiris_sonuc);
        gozlemSwitch = (Switch) findViewById(R.id.switch_M1_Denetimler_DenetimDetay_KriterGiris_gozlemMi);
        kriterAciklama = (EditText) findViewById(R.id.edt_M1_Denetimler_DenetimDetay_KriterGiris_aciklama);
        uygunsuzlukTuruSpinner = (Spinner) findViewById(R.id.spinner_M1_Denetimler_DenetimDetay_KriterGiris_uygunsuzlukTuru);
        isDenetimDisi = Project.selectedDenetimSetBolumleri.isDenetimDisiMi();


        /*
        eğer denetim dışı ise ölçme kriteri kapatılmalı.
         */
        if (isDenetimDisi) {
            olcmeKriteriSpinner.setEnabled(false);
            olcmeKriteriSpinner.setFocusable(false);
        } else {
            olcmeKriteriSpinner.setEnabled(true);
            olcmeKriteriSpinner.setFocusable(true);
        }


        // The answer-set data manager is placed on the shared Project state before the selected
        // set criterion's answers are read below.
        Project.dmM1DenetimSonucCevapSetCevaplari = getHelper().getM1DenetimSonucCevapSetCevaplari();
        try {
            /*
            kriterCevaplariList ;
            Seçili kriterin cevap seti cevaplarını alır. Buradan cevapları alıp spinnera dolduracağız.
             */
            kriterCevaplariList = Project.selectedDenetimSetBolumKriterleri.getCevapSetCevaplari();
        } catch (Exception e) {
            // A failure is logged and reported through Functions.HataEkle under this tag;
            // kriterCevaplariList then keeps its previous value.
            e.printStackTrace();
            Functions.HataEkle(e, "M1_Denetim_DenetimDetay_KriterlerGirisi_CevapSetCevaplari",
                    "", M1_Denetimler_DenetimDetay_KriterGiris.this);
        }
        /*Ölçme ve uygunsuzluk spinnerlarını dolduruyoruz*/
        SetSpinnerOlcmeCevap();
        // Passing -1 selects the "--" entry without reading spinnerOlcmeCavapData.
        SetSpinnerUygunsuzlukTuru(-1);
        // SetForm searches spinnerOlcmeCavapData for the saved answer, so the measurement spinner
        // data must be built before this call.
        SetForm();
        // Only the measurement spinner receives the listener; its first event is treated as the
        // form-filling selection through spinnerIsInit.
        olcmeKriteriSpinner.setOnItemSelectedListener(new SpinnerListener());
    }

    // "fotoğraf ekle" buttonun OnClick metodu
    public void btn_FotografEkleClick(View view) {

        //Sayfa verilerini yeniler
        getForm();


        // fotoğraf ekleme menüsünü gösterir
        showTakePictureMenuDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // results of camera
        if (requestCode == TAKE_PICTURE_REQUEST_CODE) {
            // A cancelled camera result adds nothing, but the request code is still reset below.
            if (resultCode == RESULT_OK) {

                G_DosyaSurrogate dogs = null;
                try {
                    showProgress(getString(R.string.fotografEkleniyor));
                    System.gc();
                    // The photo is decoded from fileUri, converted by Functions.resmiBase64eCevir,
                    // and tagged with the IDs that SetForm assigned.
                    final Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                    dogs = Functions.resmiBase64eCevir(bitmap);
                    // MasterObjectID, BaseObjectID and BaseObjectTablo come from SetForm, tying
                    // the photo to this criterion and the current audit detail.
                    dogs.setID(BaseObjectID);
                    dogs.setMasterID(MasterObjectID);
                    dogs.setTablo(BaseObjectTablo);
                    Project.currentDenetimDosyaList.add(dogs);
                    // After conversion the camera file is deleted and fileUri cleared, so only the
                    // converted copy in Project.currentDenetimDosyaList remains.
                    File file = new File(fileUri.getPath());
                    file.delete();
                    fileUri = null;
                } catch (Exception ignored) {
                    // Any failure in decoding or conversion only shows a toast; the photo is not
                    // added, and the finally block still closes the progress dialog.
                    showToast(getString(R.string.fotografCekmeHatasi));
                } finally {
                    dismissProgress();

                }

            }
            // The request code is set to -1 before the super call at the end, so the base class
            // receives -1 rather than this request code.
            requestCode = -1;
        } else if (requestCode == READ_ON_GALERI_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {

                // For a gallery pick the URI comes from the result intent; unlike the camera
                // branch, the picked file is not deleted.
                fileUri = data.getData();

                try {

                    // A null URI adds nothing, and no progress dialog is shown.
                    if (fileUri != null) {
                        showProgress(getString(R.string.fotografEkleniyor));
                        System.gc();
                        final Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                        G_DosyaSurrogate dogs = Functions.resmiBase64eCevir(bitmap);
                        dogs.setID(BaseObjectID);
                        dogs.setMasterID(MasterObjectID);
                        dogs.setTablo(BaseObjectTablo);
                        Project.currentDenetimDosyaList.add(dogs);
                        fileUri = null;

                    }
                } catch (Exception ignored) {

                    showToast(getString(R.string.fotografEklemeHatasi));
                } finally {
                    dismissProgress();
                }


            }
            requestCode = -1;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the image viewer with the same three IDs used to tag photos, so it can find this
     * criterion's photos.
     */
    public void btn_FotograflarClick(View view) {
        Intent intent = new Intent(getApplicationContext(), M1_DenetimlerResimGosterisi.class);
        // Projede resim göstereceğimiz başka da yerler olduğu için hangi extralar işlemde ise bir KEY değeri atıyoruz
        intent.putExtra("extra.android.senkron.net.application.ResimGosterici.MasterObjectID", MasterObjectID);
        intent.putExtra("extra.android.senkron.net.application.ResimGosterici.BaseObjectID", BaseObjectID);
        intent.putExtra("extra.android.senkron.net.application.ResimGosterici.BaseObjectTablo", BaseObjectTablo);
        yeniActiviteyeGec(intent);

    }

    private void SetForm() {
        // These three values are set before any photo can be added, since onActivityResult and
        // btn_FotograflarClick read them.
        MasterObjectID = Project.selectedDenetimDetayBolumKriter.DenetimSetBolumKriterID;
        BaseObjectTablo = "OT_DenetimKriterler";
        BaseObjectID = Project.currentDenetimDetay.getDenetimDetayLocalID();
        kriterNo.setText(String.valueOf(Project.selectedDenetimDetayBolumKriter.getKriterNo()));
        kriter.setText(Project.selectedDenetimDetayBolumKriter.getKriter());
        minDeger.setText(String.valueOf(Project.selectedDenetimDetayBolumKriter.getHedefPuaniMinumum()));
        maxDeger.setText(String.valueOf(Project.selectedDenetimDetayBolumKriter.getHedefPuani()));
        // Scores are written with String.valueOf, so a double such as 5 appears as "5.0".
        sonuc.setText(String.valueOf(Project.selectedDenetimDetayBolumKriter.getPuani()));
        /*
        Daha önce giriş yapılmış ise oraya göre yapılan seçimleri aktif etmek için
         */
        int olcmeKriterID = Project.selectedDenetimDetayBolumKriter.getOlcmeKriterID();
        // Spinner position is j + 1 because position 0 holds "--". For example, if the saved ID
        // matches spinnerOlcmeCavapData index 2, position 3 is selected; with no match the spinner
        // stays on "--". If several entries match, the last one wins.
        for (int j = 0; j < spinnerOlcmeCavapData.size(); j++) {
            if (olcmeKriterID == spinnerOlcmeCavapData.get(j).getSonucSetCevapID()) {
                olcmeKriteriSpinner.setSelection(j + 1);
            }
        }


        sonuc.setText(String.valueOf(Project.selectedDenetimDetayBolumKriter.getPuani()));
        // The switch starts disabled; OlcmeSpinnerActions enables it only for an answer that is
        // not negative, manual or out of evaluation.
        gozlemSwitch.setEnabled(false);
        gozlemSwitch.setFocusable(false);


        if (Project.selectedDenetimDetayBolumKriter.isGozlem())
            gozlemSwitch.setChecked(true);
        // Nonconformity ID 0 means none. IDs 1 to 3 equal positions in the list built by
        // SetUygunzukCevapData, so the ID is used directly as the selection.
        if (Project.selectedDenetimDetayBolumKriter.getUygunsuzlukTurID() != 0) {
            uygunsuzlukTuruSpinner.setEnabled(true);
            uygunsuzlukTuruSpinner.setFocusable(true);
            uygunsuzlukTuruSpinner.setSelection(Project.selectedDenetimDetayBolumKriter.getUygunsuzlukTurID());
        }
        kriterAciklama.setText(Project.selectedDenetimDetayBolumKriter.getAciklama());


    }

    /*
    Ölçme kriteri spinnerine veri atar
     */
    private void SetSpinnerOlcmeCevap() {
        // The data list is reset here; SetCevalariList then fills it together with the text list.
        spinnerOlcmeCavapData = new ArrayList<>();
        SetCevalariList();
        // spinnerAdapter is a single field shared by both spinners, so after
        // SetSpinnerUygunsuzlukTuru runs it refers to the nonconformity adapter.
        spinnerAdapter = new M1_DenetimlerSpinnerAdapter(M1_Denetimler_DenetimDetay_KriterGiris.this, spinnerOlcmeCavapDataTxt, OLCME_SPINNER);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        olcmeKriteriSpinner.setAdapter(spinnerAdapter);
    }

    /*
    Uygunsuzluk türü spinnerine veri atar
     */
    private void SetSpinnerUygunsuzlukTuru(int position) {
        // The list and adapter are rebuilt on every call, including each time OlcmeSpinnerActions
        // calls this method.
        spinnerUygunsuzlukData = new ArrayList<>();
        SetUygunzukCevapData();
        spinnerAdapter = new M1_DenetimlerSpinnerAdapter(M1_Denetimler_DenetimDetay_KriterGiris.this, spinnerUygunsuzlukData, UYGUNSUZLUK_SPINNER);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        uygunsuzlukTuruSpinner.setAdapter(spinnerAdapter);
        // A non-negative position is an index into spinnerOlcmeCavapData, which is the measurement
        // spinner position minus 1.
        if (position < 0)
            uygunsuzlukTuruSpinner.setSelection(0);
        else {
            int uygunsuzlukTurID = spinnerOlcmeCavapData.get(position).getUygunsuzlukTurID();
            if (uygunsuzlukTurID == 0) {
                /*
                cevapta uygunsuzluk türü yoksa kriterin hedef puanına göre seçilir.
                */
                int puan = (int) Project.selectedDenetimSetBolumKriterleri.getHedefPuani();
                if (puan <= 1) {
                    uygunsuzlukTuruSpinner.setSelection(1);
                } else if (puan <= 3) {
                    uygunsuzlukTuruSpinner.setSelection(2);
                } else {
                    uygunsuzlukTuruSpinner.setSelection(3);
                }
            } else {
                // The answer's own nonconformity ID is used as a spinner position, which matches
                // the fixed order of the list.
                uygunsuzlukTuruSpinner.setSelection(uygunsuzlukTurID);
            }
        }
    }

    /*
     Uygunsuzluk türüne veri atar
    */
    private void SetUygunzukCevapData() {
        /**
         * 0 : --
         1 : Minör
         2 : Major
         3 : Kritik
         */
        String minor = getResources().getString(R.string.minor);
        // The array order makes each position equal its stored ID: 0 none, 1 minor, 2 major, 3
        // critical.
        String major = getResources().getString(R.string.major);
        String kritik = getResources().getString(R.string.kritik);
        String[] uygunsuzlukTurleri = {"--", minor, major, kritik};
        for (String spinnerTxt : uygunsuzlukTurleri)
            spinnerUygunsuzlukData.add(spinnerTxt);

    }

    private void SetCevalariList() {
        /**
         * 1. Ölçme kriteri spinnerın ilk elemanı hep "--" olacak
         */
        spinnerOlcmeCavapDataTxt = new ArrayList<>();
        // This entry keeps each text index one higher than the matching data index.
        spinnerOlcmeCavapDataTxt.add("--");
        /**
         * Kriter listedeki kriterleri kontrol edip uygun olanları spinnera ekler.
         */

        boolean denetim_disi_sahada_ddolamaz = Project.selectedDenetimSetBolumKriterleri.isDDOlamaz();
        boolean denetim_disi_sahada_manuelSonucGirilebilir = Project.selectedDenetimSetBolumKriterleri.isManuelSonucGirilebilir();
        for (M1_DenetimSonucCevapSetCevaplariSurrogate cevap : kriterCevaplariList) {
            boolean cevabinDegerlendirmeDisiOlmasi = cevap.isDegerlendirmeDisi();// cevabın değerlendirme dışıolup olmamasını kontrol eder
            boolean cevabinManuelOlmasi = cevap.isManuel();// cevabın manuel olup olmamasını kontrol eder

            /*
            DD olamaz : kriter değerlendirme dışı olamıyorsa listedeki değerlendirme dışı cevaplar eklenmez.
             */
            /*
            Manuel sonuç girilemez : manuel sonuç girilemiyorsa listedeki manuel cevaplar eklenmez.
             */
            boolean durum = !(cevabinDegerlendirmeDisiOlmasi ? denetim_disi_sahada_ddolamaz : cevabinManuelOlmasi && !denetim_disi_sahada_manuelSonucGirilebilir);
            // An out-of-evaluation answer is dropped only when the criterion disallows out of
            // evaluation. Any other manual answer is dropped only when manual results are not
            // allowed. An answer that is both out of evaluation and manual is judged by the first
            // rule alone.
            if (durum) {
                // Both lists grow together, so text entry i + 1 always describes data entry i.
                spinnerOlcmeCavapData.add(cevap);// uygun cevapları listeye ekler
                spinnerOlcmeCavapDataTxt.add(cevap.getCevapAdi());//uygun cevapları listeye ekler
            }
        }
    }

    private void KriterKaydet() {
        // The raw field text is validated before any part of the shared criterion is changed.
        String sonuc2 = String.valueOf(sonuc.getText());
        // An empty result or any other text that is not a number is rejected. The accepted range
        // is from the minimum target to the target, both inclusive.
        if (sonuc2.equals("") || sonucAralikDisiMi(sonuc2)) {
            // The message shows only the target score, not the minimum.
            showToast(getString(R.string.sonuc_alani_yanlis) + " " + String.valueOf(Project.selectedDenetimDetayBolumKriter.getHedefPuani()));
        } else {

            // A check state of 1 is set on every successful save.
            Project.selectedDenetimDetayBolumKriter.setKontrolDurumu(1);

        /*
         Ölçme kriterine göre güncellenmesi lazım
        */
            if (OlcmeKriterSpinnerIndex == 0)
                Project.selectedDenetimDetayBolumKriter.setOlcmeKriterID(OlcmeKriterSpinnerIndex);
            else
                Project.selectedDenetimDetayBolumKriter.setOlcmeKriterID(spinnerOlcmeCavapData.get(OlcmeKriterSpinnerIndex - 1).getSonucSetCevapID());

            // The description and the observation flag are copied from the form as they are.
            Project.selectedDenetimDetayBolumKriter.setAciklama(String.valueOf(kriterAciklama.getText()));
        /*
        Gözlem mi update edilmeli
        */
            if (gozlemSwitch.isChecked())
                Project.selectedDenetimDetayBolumKriter.setGozlem(true);
            else
                Project.selectedDenetimDetayBolumKriter.setGozlem(false);
        /*
        Uygunsuzluk türü update edilmeli
        */
            if (uygunsuzlukTuruSpinner.getSelectedItemPosition() == 0 ||
                    uygunsuzlukTuruSpinner.getSelectedItemPosition() > 3)
                Project.selectedDenetimDetayBolumKriter.setUygunsuzlukTurID(0);
            else
                Project.selectedDenetimDetayBolumKriter.setUygunsuzlukTurID(uygunsuzlukTuruSpinner.getSelectedItemPosition());

            // This parse cannot fail here, because sonucAralikDisiMi has already parsed the same
            // text.
            Project.selectedDenetimDetayBolumKriter.setPuani(Double.valueOf(sonuc2));

            // Changes stay in the shared Project object; this method writes nothing to the
            // database.
            oncekiActiviteyeGit();
        }
    }

    /**
     * Returns true when the text is out of range or not a number. For example, with minimum 0 and
     * target 5, "5" passes, "5.1" fails and "abc" fails.
     */
    private boolean sonucAralikDisiMi(String sonuc2) {
        try {
            double deger = Double.valueOf(sonuc2);
            return deger < Project.selectedDenetimDetayBolumKriter.getHedefPuaniMinumum() ||
                    deger > Project.selectedDenetimDetayBolumKriter.getHedefPuani();
        } catch (NumberFormatException e) {
            // Unparseable text counts as out of range, so both save methods reject it.
            return true;
        }
    }

    //Kaydet yeni
    private void KriterKaydetDevamet() {
        // Validation and the field copying below follow the same steps as KriterKaydet.
        String sonuc2 = String.valueOf(sonuc.getText());
        if (sonuc2.equals("") || sonucAralikDisiMi(sonuc2)) {
            showToast(getString(R.string.sonuc_alani_yanlis) + " " + String.valueOf(Project.selectedDenetimDetayBolumKriter.getHedefPuani()));
        } else {

            // Check state is set to 1 exactly as in KriterKaydet.
            Project.selectedDenetimDetayBolumKriter.setKontrolDurumu(1);


            if (OlcmeKriterSpinnerIndex == 0)
                Project.selectedDenetimDetayBolumKriter.setOlcmeKriterID(OlcmeKriterSpinnerIndex);
            else
                Project.selectedDenetimDetayBolumKriter.setOlcmeKriterID(spinnerOlcmeCavapData.get(OlcmeKriterSpinnerIndex - 1).getSonucSetCevapID());

            Project.selectedDenetimDetayBolumKriter.setAciklama(String.valueOf(kriterAciklama.getText()));

            if (gozlemSwitch.isChecked())
                Project.selectedDenetimDetayBolumKriter.setGozlem(true);
            else
                Project.selectedDenetimDetayBolumKriter.setGozlem(false);

            if (uygunsuzlukTuruSpinner.getSelectedItemPosition() == 0 ||
                    uygunsuzlukTuruSpinner.getSelectedItemPosition() > 3)
                Project.selectedDenetimDetayBolumKriter.setUygunsuzlukTurID(0);
            else
                Project.selectedDenetimDetayBolumKriter.setUygunsuzlukTurID(uygunsuzlukTuruSpinner.getSelectedItemPosition());

            // After the scores are saved, the photos in Project.currentDenetimKriterDosyaList are
            // written below.
            Project.selectedDenetimDetayBolumKriter.setPuani(Double.valueOf(sonuc2));
            /*
               // RESİMLERİ EKLE
                  */
            try {
                // Each file's ID is replaced with the criterion's local ID before create. Because
                // the try surrounds the whole loop, a SQLException stops at that file and the
                // files after it are not written.
                for (G_DosyaSurrogate dosya : Project.currentDenetimKriterDosyaList) {
                    /**
                     * Bu fotoğrafın ekleneceği kriterin idsi verildi
                     */
                    dosya.setID(Project.selectedDenetimDetayBolumKriter.getLocalDenetimDetayKriterID());
                    Project.dmDosya.create(dosya);
                }
            } catch (SQLException e) {
                // The error is logged with this tag and the method carries on to navigation.
                Functions.HataEkle(e, "DenetimKriterDetayDosyaKaydet_addPics", "", M1_Denetimler_DenetimDetay_KriterGiris.this);
            }
            /**
             * nextindex listenin uzunluğundan büyük değilse diğer kritere yönelendiriliyoruz
             */
            int nextIndex = Project.DenetimDetayBolumKriterList.indexOf(Project.selectedDenetimDetayBolumKriter) + 1;
            // nextIndex is the current position plus one. For example, in a list of 5 at index 4
            // it becomes 5, which is not below 5, so the method goes back instead. If the
            // criterion is not in the list, indexOf gives -1 and nextIndex becomes 0.
            if (nextIndex < Project.DenetimDetayBolumKriterList.size()) {
                Project.selectedDenetimDetayBolumKriter = Project.DenetimDetayBolumKriterList.get(nextIndex);
                /**
                 * denetim set kriterlerinin bilgilerini almak için gerekli
                 */
                for (M1_DenetimSetBolumKriterleriSurrogate kriter : Project.currentDenetimSetBolumKriterList) {
                    // The set criterion is matched by criterion number; if none matches,
                    // Project.selectedDenetimSetBolumKriterleri keeps its previous value.
                    if (Integer.valueOf(kriter.getKriterNo()) == Project.selectedDenetimDetayBolumKriter.getKriterNo()) {
                        Project.selectedDenetimSetBolumKriterleri = kriter;
                        break;
                    }
                }
                // diğer kritere yönlendiriyoruz
                yeniActiviteyeGec(new Intent(M1_Denetimler_DenetimDetay_KriterGiris.this, M1_Denetimler_DenetimDetay_KriterGiris.class));
                // Returning here skips oncekiActiviteyeGit, so the new screen opens instead of
                // going back.
                return;
            }
            // Reached only when the current criterion was the last one in the list.
            oncekiActiviteyeGit();
        }

    }

    /**
     * Returns true without adding any items to the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Dispatches a selection by the tag on the selected item's view, comparing it with the same
     * strings given to the adapters as their third argument.
     */
    private class SpinnerListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {

            if (v.getTag().equals(OLCME_SPINNER)) {
                OlcmeSpinnerActions(position);
            } else if (v.getTag().equals(UYGUNSUZLUK_SPINNER)) {
                UygunsuzlukSpinnerActions(position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * Ölçme kriteri spinerinin index değerlerini alır
     */
    private void OlcmeSpinnerActions(int position) {
        //ölçme kriterin indeksini almak için
        OlcmeKriterSpinnerIndex = position;
        /*
           ölçme kriteri spinner ındexinde 0 seçili ise diğer bütün işlemler false olacak sonuç en düşük değeri almalı. bulunduğu cevapların değişmlesi lazım
         */
        gozlemSwitch.setEnabled(false);
        // These controls are reset on every selection, including the first; the branches below
        // re-enable only what the chosen answer allows.
        gozlemSwitch.setFocusable(false);
        gozlemSwitch.setChecked(false);
        uygunsuzlukTuruSpinner.setEnabled(false);
        sonuc.setEnabled(false);
        /*
            çünkü spinnerın ilk elemanı birşey seçilmedi
         */
        if (position == 0) {
            // Runs even on the first event, so "--" always puts the criterion's minimum target
            // into the result field.
            uygunsuzlukTuruSpinner.setSelection(0);
            sonuc.setText(String.valueOf(Project.selectedDenetimSetBolumKriterleri.getHedefPuaniMinumum()));
        }
        /*
            seçilen cevabın türüne göre değişecek
         */
        else {
            // Flags are read from index position - 1 because position 0 is the "--" entry.
            cevapOlumsuzMu = spinnerOlcmeCavapData.get(position - 1).isOlumsuz();
            cevapManuelMi = spinnerOlcmeCavapData.get(position - 1).isManuel();
            cevapDegerlendirmeDisiMi = spinnerOlcmeCavapData.get(position - 1).isDegerlendirmeDisi();
            cevapDegeri = spinnerOlcmeCavapData.get(position - 1).getCevapDegeri();
            // Branch order decides precedence: negative first, then manual, then out of
            // evaluation. An answer that is both negative and manual therefore leaves the result
            // field disabled.
            if (cevapOlumsuzMu) {
                uygunsuzlukTuruSpinner.setEnabled(true);
                if (spinnerIsInit) {
                    SetSpinnerUygunsuzlukTuru(position - 1);
                    sonuc.setText(String.valueOf(Project.selectedDenetimSetBolumKriterleri.getHedefPuaniMinumum()));
                }
            } else if (cevapManuelMi) {
                // Only manual answers make the result field editable; its value is then limited by
                // sonucAralikDisiMi on save.
                sonuc.setEnabled(true);
                if (spinnerIsInit) {
                    sonuc.setText(String.valueOf(Project.selectedDenetimSetBolumKriterleri.getHedefPuaniMinumum()));
                    uygunsuzlukTuruSpinner.setEnabled(true);
                    SetSpinnerUygunsuzlukTuru(position - 1);
                }
            } else if (cevapDegerlendirmeDisiMi) {
                // An out-of-evaluation answer gets the minimum target and no nonconformity, with
                // the switch and result field left disabled.
                if (spinnerIsInit) {
                    sonuc.setText(String.valueOf(Project.selectedDenetimSetBolumKriterleri.getHedefPuaniMinumum()));
                    uygunsuzlukTuruSpinner.setSelection(0);
                }
            } else {
                // A plain answer allows the observation switch and computes its result from the
                // answer's value.
                gozlemSwitch.setEnabled(true);
                gozlemSwitch.setFocusable(true);
                if (spinnerIsInit) {
                    // The result is the answer value times the target. For example, value 0.5 with
                    // target 10 gives "5.0".
                    sonuc.setText(String.valueOf(cevapDegeri * Project.selectedDenetimSetBolumKriterleri.getHedefPuani()));
                    uygunsuzlukTuruSpinner.setSelection(0);
                }


            }
        }
        // Set after the first event, so only later user choices overwrite the result and
        // nonconformity values restored by SetForm.
        spinnerIsInit = true;
    }

    /**
     * Uygunsuzluk türü spinerinin index değerlerini alır
     */
    private void UygunsuzlukSpinnerActions(int position) {
        // Records the position; the save methods read the nonconformity spinner's selected
        // position directly.
        UygunsuzlukSpinnerIndex = position;
    }

}
