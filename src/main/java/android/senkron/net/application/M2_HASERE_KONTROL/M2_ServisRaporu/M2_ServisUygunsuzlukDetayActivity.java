/*
 * Shows one nonconformity record from a service report and lets the user edit it, attach photos
 * and save it back into shared project state. The record being edited is
 * Project.currentUygunsuzluk. onCreate fixes the status ID/name arrays once. onResume then
 * rebuilds the whole form through initForm, which picks which fields are editable from the
 * record's local ID and control ID. getForm copies the widgets back into the record.
 * saveUygunsuzluk validates, calls getForm and, for a new record, appends it to
 * M2_Helper.servisRaporDetayRef.raporUygunsuzluklari. Photos taken or picked go into
 * Project.currentUygunsuzlukDosyaList, tagged with the base-class MasterObjectID, BaseObjectID and
 * BaseObjectTablo values that initForm sets.
 */
package android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.senkron.UIHelper.AbstractDateTimePickerAction;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.BaseDateTimePicker;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.UIHelper.SenkronEditText;
import android.senkron.UIHelper.SenkronTextView;
import android.senkron.Utils.M2_Helper;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmeHizmetUygunsuzluklariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_UygunsuzlukKategorileriSurrogate;
import android.senkron.business.SpinnerItem;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_BaseActivity;
import android.senkron.net.application.R;
import android.senkron.net.application.ResimGosterici;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M2_ServisUygunsuzlukDetayActivity extends M2_BaseActivity {


    private Spinner kategoriSpinner, durumSpinner, uygunsuzlukturuspiner;
    private SenkronEditText bolgeField, uygunsuzlukAciklama, oneriField, kontrolAciklamafield;
    private M2_SozlesmeHizmetUygunsuzluklariSurrogate selectedUygunsuzluk;
    /**
     * Status IDs, index-aligned with durumlari; getForm and getindexOfID turn a status spinner
     * position into an ID and back through this array, so its order must follow the spinner's
     * entries.
     */
    private int[] ids;
    private String[] durumlari;
    private ScrollView mainS;

    public SenkronTextView terminTarihi;
    public BaseDateTimePicker datePickerDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m2_servis_uygunsuzluk_detay);

        Resources res = getResources();
        ids = res.getIntArray(R.array.uygunsuzluk_durumlari_id);
        durumlari = res.getStringArray(R.array.uygunsuzluk_durumlari);
        int[] tmpIds = new int[4];
        String[] tmpDurumlari = new String[4];
        // Points at the same object as Project.currentUygunsuzluk, so changes through either name
        // reach the shared record.
        selectedUygunsuzluk = Project.currentUygunsuzluk;
        //Eğer seçilen için bu kayıt yeni değil ise önerilen dosya bilgileri ekle yapısını kaldır.
        if(Project.currentUygunsuzluk.getLocalID() > 0)
        {
            Button button = (Button)findViewById(R.id.btn_M2_uygunsuzluk_detay_resimekle);
            button.setVisibility(View.GONE);
            // İkinci durum (index 1) listeden çıkarılır
            int orn=1;
            // Skips index 1 by stepping i past it, while orn only counts copied entries. With five
            // entries, source indices 0, 2, 3, 4 fill slots 0 to 3.
            for (int i = 0; i < ids.length; i++) {
                if (i == 1) i++;
                tmpIds[orn-1] = ids[i];
                tmpDurumlari[orn-1] = durumlari[i];
                orn++;
            }
            ids = tmpIds;
            durumlari = tmpDurumlari;
        }

        // onActivityResult appends photos to this list without a null check, so it must exist
        // before any photo comes back.
        if (Project.currentUygunsuzlukDosyaList == null)
            Project.currentUygunsuzlukDosyaList = new ArrayList<>();


    }
    @Override
    public void onResume() {
        super.onResume();
        // initForm runs on every resume, not only once, so returning from the camera or gallery
        // re-reads every widget value from selectedUygunsuzluk. That is why btn_FotografEkleClick
        // calls getForm before leaving the screen.
        initForm();
    }

    @Override
    public boolean getForm() {
        try {
            selectedUygunsuzluk.Bolge = this.bolgeField.getText().toString();
            this.selectedUygunsuzluk.Oneri = this.oneriField.getText().toString();
            this.selectedUygunsuzluk.Aciklama = this.kontrolAciklamafield.getText().toString();
            this.selectedUygunsuzluk.UygunsuzlukAciklamasi = this.uygunsuzlukAciklama.getText().toString();
            this.selectedUygunsuzluk.YeniUygunsuzlukDurumID = this.ids[this.durumSpinner.getSelectedItemPosition()];
            SpinnerItem spinedItem = (SpinnerItem) uygunsuzlukturuspiner.getSelectedItem();
            if(spinedItem.ID > 0)
                selectedUygunsuzluk.UygunsuzlukTuru = spinedItem.Value;
            else
                selectedUygunsuzluk.UygunsuzlukTuru ="";
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void initForm()
    {


        SenkronTextView lblTespitEden  = (SenkronTextView) findViewById(R.id.uygunsuzluk_detay_tespit_tarihiField);
        lblTespitEden.disableField();
        // The detection time is shown read-only.
        BaseDate tespit = new BaseDate(selectedUygunsuzluk.TespitTarihi);
        lblTespitEden.setText(tespit.getGunAyYilSaatDakika());


        MasterObjectID = 0;
        // Photos are tagged with the detection timestamp, down to seconds, as their table value,
        // while both IDs stay 0. This is how images added before the record has a local ID stay
        // tied to it.
        BaseObjectTablo = tespit.getGunAyYilSaatDakikaSaniye();
        BaseObjectID = 0;

        bolgeField  = (SenkronEditText) findViewById(R.id.uygunsuzluk_detay_bolgeField);

        //Edittextleri hareket alınabilir yap hareket alanı varken scroll çalışmadığı için
        bolgeField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mainS.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        uygunsuzlukAciklama  = (SenkronEditText) findViewById(R.id.uygunsuzluk_detay_aciklamaField);
        mainS  = (ScrollView) findViewById(R.id.mainS);
        //Edittextleri hareket alınabilir yap hareket alanı varken scroll çalışmadığı için
        uygunsuzlukAciklama.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mainS.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        terminTarihi  = (SenkronTextView) findViewById(R.id.uygunsuzluk_detay_termin_tarihiField);

        // An empty or short deadline string is not parsed and leaves the field blank.
        if(selectedUygunsuzluk.TerminTarihi.length()>5) {
            BaseDate termin = new BaseDate(selectedUygunsuzluk.TerminTarihi);
            terminTarihi.setText(termin.getGunAyYilSaatDakika());
        }

        oneriField  = (SenkronEditText) findViewById(R.id.uygunsuzluk_detay_oneriField);
        kontrolAciklamafield = (SenkronEditText) findViewById(R.id.uygunsuzluk_detay_kontrol_aciklamaField);


        kategoriSpinner = (Spinner) findViewById(R.id.uygunsuzluk_detay_kategoriField);
        durumSpinner = (Spinner) findViewById(R.id.uygunsuzluk_detay_durumuField);
        uygunsuzlukturuspiner = (Spinner) findViewById(R.id.uygunsuzluk_detay_uygunsuzlukturuField);

        //Edittextleri hareket alınabilir yap hareket alanı varken scroll çalışmadığı için
        oneriField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mainS.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Three modes. An existing record with a control ID only allows the control description
        // and status to change. An existing record without one allows the descriptive fields but
        // not status or control description. A new record allows the descriptive fields but locks
        // status and control description.
        if(selectedUygunsuzluk.getLocalID() > 0)
        {
            if(selectedUygunsuzluk.UygunsuzlukKontrolID > 0) {
                kategoriSpinner.setEnabled(false);
                bolgeField.setKeyListener(null);
                kontrolAciklamafield.enableField(true);
                oneriField.setKeyListener(null);
                uygunsuzlukturuspiner.setEnabled(false);
                terminTarihi.disableField();
                durumSpinner.setEnabled(true);
                uygunsuzlukAciklama.setKeyListener(null);
            }
            else
            {
                // The current user is recorded as the adder whenever the record's own fields are
                // editable.
                selectedUygunsuzluk.EkleyenPersonelID = Project.AktifKullanici.getPersonelId();
                kategoriSpinner.setEnabled(true);
                bolgeField.enableField(true);
                kontrolAciklamafield.disableField(true);
                oneriField.enableField(true);
                uygunsuzlukturuspiner.setEnabled(false);
                durumSpinner.setEnabled(false);
                uygunsuzlukAciklama.enableField(true);
            }
        }
        else {
            selectedUygunsuzluk.EkleyenPersonelID = Project.AktifKullanici.getPersonelId();
            // A new record's Aciklama is prefilled with the status name for
            // YeniUygunsuzlukDurumID, taken from the unfiltered arrays because onCreate filters
            // only for existing records. If the ID is not in the arrays, this stores null.
            selectedUygunsuzluk.Aciklama = getUygunsuzlukDurumFromID(selectedUygunsuzluk.YeniUygunsuzlukDurumID);
            durumSpinner.setEnabled(false);
            kontrolAciklamafield.disableField(true);
        }

        // The category listener attached here fires when the spinner lays out, after this method
        // returns. A category with its own suggestion or description text therefore replaces the
        // values set just below.
        setUpSpinners(kategoriSpinner, durumSpinner, uygunsuzlukturuspiner);

        bolgeField.setText(selectedUygunsuzluk.Bolge);
        uygunsuzlukAciklama.setText(selectedUygunsuzluk.getUygunsuzlukAciklamasi());
        oneriField.setText(selectedUygunsuzluk.Oneri);
        kontrolAciklamafield.setText(selectedUygunsuzluk.getAciklama());


        kontrolAciklamafield.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mainS.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        Button btnIptal = (Button) findViewById(R.id.servis_uygunsuzluk_detay_dialogCancelBTN);
        btnIptal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                // Clears the shared image list handed to ResimGosterici so a later screen does not
                // show this record's photos.
                ResimGosterici.gosterilecekResimler = null;
                finish();
            }
        });

        Button btnTamam = (Button) findViewById(R.id.servis_uygunsuzluk_detay_dialogOKBTN);

        btnTamam.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The activity stays open when validation fails, so the user can correct the form.
                if (saveUygunsuzluk())
                    finish();
            }
        });
    }

    /**
     * Closes any previous picker first, so only one date dialog is open at a time. The picker
     * offers a date without a time.
     */
    public void btn_M2_Uygunsuzluk_TerminTarihi_Click(View view) {
        try {
            hideDatePickerDialog();
            datePickerDialog = new BaseDateTimePicker(this, new AbstractDateTimePickerAction(view.getId()) {
                @Override
                public void onTarihZamanKutusuKapandi(View view, Calendar tarihSaat, int calisanController) {
                    if (tarihSaat != null) {
                        Project.islemYapilanTarih = new BaseDate(tarihSaat);
                        // The label shows only day, month and year, while the record keeps the
                        // day-month-year-hour-minute form. This matches what initForm expects when
                        // it reparses TerminTarihi. A null calendar clears both.
                        terminTarihi.setText(Project.islemYapilanTarih.getGunAyYil());
                        selectedUygunsuzluk.TerminTarihi = Project.islemYapilanTarih.getGunAyYilSaatDakika();
                    } else {
                        terminTarihi.setText("");
                        selectedUygunsuzluk.TerminTarihi = "";
                    }
                }
                @Override
                public void tarihDegistiAction(CalendarView takvim, int yil, int ay, int gun, int calisanController) { }
                @Override
                public void zamanDegistiAction(TimePicker timePicker, int saat, int dakika, int calisanController) { }
            });
            datePickerDialog.setTarihAlaniGozuksunmu(true);
            datePickerDialog.setSaatAlaniGozuksunmu(false);
            datePickerDialog.goster();
        } catch (Exception ex) {
            showToast(getString(R.string.sistemhatasi));
            Functions.HataEkle(ex, "MM2_ServisRaporu_btn_M2_Uygunsuzluk_TerminTarihi_Click", "Seçilen tarih gün listesini açarken oluşan hatadır.", this);
        }
    }
    public void hideDatePickerDialog() {
        try {
            if (datePickerDialog != null)
                datePickerDialog.gizle();
        } catch (Exception ex) {
            Functions.HataEkle(ex, "M2_ServisRaporu_hideDatePickerDialog", "", this);
        }
    }

    /**
     * Needs a chosen category and a non-empty control description. On success it copies the form
     * into the record, registers a new record in the report list once, and sets RESULT_OK. On
     * failure it only shows a message and returns false.
     */
    private boolean saveUygunsuzluk() {

        try {
            Spinner kategoriSpinner = (Spinner) findViewById(R.id.uygunsuzluk_detay_kategoriField);
            Object secilen = kategoriSpinner.getSelectedItem();
            // Position 0 is the "select a category" placeholder, of spinFill (ID 0) and of the
            // fallback list alike, so it counts as no choice.
            if (kategoriSpinner.getSelectedItemPosition() <= 0 || (secilen instanceof SpinnerItem && ((SpinnerItem) secilen).ID == 0)) {
                showToast(getString(R.string.kategori_seciniz));
                return false;
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_saveUygunsuzluk", "", this);
            showToast(getString(R.string.sistemhatasi));
            return false;
        }

        if (Functions.isStringNullOrEmpty(kontrolAciklamafield.getText().toString())) {
            showSnackBar(getResources().getString(R.string.uygunsuzluk_aciklamasi_gir), null, null, M2_Helper.ERROR);
            kontrolAciklamafield.setValidState(false);
            // The field is marked invalid, and any later edit marks it valid again. The save is
            // not retried automatically.
            kontrolAciklamafield.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    kontrolAciklamafield.setValidState(true);
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            return false;
        }

        // getForm's result is ignored here, so a failed copy still ends in RESULT_OK.
        getForm();
        if (Project.currentUygunsuzluk.getLocalID() == 0) {
            boolean eklendi = false;
            // Because selectedUygunsuzluk is Project.currentUygunsuzluk, a second save of the same
            // new record, for example via btn_FotograflarClick and then OK, finds itself by
            // TespitTarihi and is not added twice.
            for (M2_SozlesmeHizmetUygunsuzluklariSurrogate uygunsuzluk : M2_Helper.servisRaporDetayRef.raporUygunsuzluklari) {
                if (uygunsuzluk.getTespitTarihi() == Project.currentUygunsuzluk.getTespitTarihi()) {
                    eklendi = true;
                    break;
                }
            }
            if (eklendi == false)
                M2_Helper.servisRaporDetayRef.raporUygunsuzluklari.add(selectedUygunsuzluk);
        }
        setResult(RESULT_OK);
        ResimGosterici.gosterilecekResimler = null;
        return true;

    }

    private void setUpSpinners(Spinner kategoriSpn, Spinner durumSpn, Spinner uygunsuzlukturuSpn) {

        List<SpinnerItem> liste = null;
        // Categories come from the local list and are sorted by their Comparable order. The first
        // option is a "select a category" entry, and the saved category is then selected by ID.
        // With no stored categories, a resource array is used instead, and the saved category ID
        // is used directly as the position.
        List<M2_UygunsuzlukKategorileriSurrogate> uygunsuzluk_kategorileri = (List<M2_UygunsuzlukKategorileriSurrogate>) new M2_UygunsuzlukKategorileriSurrogate().getList(this);
        if (uygunsuzluk_kategorileri != null && uygunsuzluk_kategorileri.size() > 0) {
            Collections.sort(uygunsuzluk_kategorileri);
            liste = new ArrayList<SpinnerItem>();
            for (M2_UygunsuzlukKategorileriSurrogate kategori : uygunsuzluk_kategorileri) {
                liste.add(new SpinnerItem(kategori.getUygunsuzlukKategoriID(), kategori.getUygunsuzlukKategori()));
            }

            Functions.spinFill(this, kategoriSpn, liste, getString(R.string.kategori_seciniz));
            kategoriSpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    try {

                        Spinner spinnerKategori = (Spinner) findViewById(R.id.uygunsuzluk_detay_kategoriField);
                        TextView oneriField = (TextView) findViewById(R.id.uygunsuzluk_detay_oneriField);
                        TextView aciklamaField = (TextView) findViewById(R.id.uygunsuzluk_detay_aciklamaField);

                        SpinnerItem item = (SpinnerItem) spinnerKategori.getSelectedItem();
                        // getCurrentActivitiy is used because this inside the listener is the
                        // listener, not the activity. Any exception, such as from the placeholder
                        // item, is swallowed, and the fields keep their state.
                        M2_UygunsuzlukKategorileriSurrogate kategori = new M2_UygunsuzlukKategorileriSurrogate().createForID(item.ID, getCurrentActivitiy());
                        boolean kontrolde = selectedUygunsuzluk.getLocalID() > 0 && selectedUygunsuzluk.UygunsuzlukKontrolID > 0;
                        Project.currentUygunsuzluk.setUygunsuzlukKategoriID(item.ID);


                        // A category with its own suggestion fills the field and locks it.
                        // Otherwise the field is re-enabled, but it is only made typeable again
                        // when the record is not under control, where initForm removed its key
                        // listener.
                        if (kategori.getOneri() != null && kategori.getOneri().length() > 0) {
                            oneriField.setText(kategori.getOneri());
                            oneriField.setEnabled(false);
                            oneriField.setInputType(0);
                        } else {
                            oneriField.setEnabled(true);
                            if (!kontrolde)
                                oneriField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        }

                        // The description follows the same rule, except that a category's text can
                        // stay editable when isAciklamaGirilebilir is true.
                        if (kategori.getAciklama() != null && kategori.getAciklama().length() > 0) {
                            aciklamaField.setText(kategori.getAciklama());
                            aciklamaField.setEnabled(kategori.isAciklamaGirilebilir());
                            if (kategori.isAciklamaGirilebilir())
                                aciklamaField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            else
                                aciklamaField.setInputType(0);
                        } else {
                            aciklamaField.setEnabled(true);
                            if (!kontrolde)
                                aciklamaField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        }

                    } catch (Exception e) {

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            Functions.SpinSel(kategoriSpn, selectedUygunsuzluk.UygunsuzlukKategoriID);

        } else {
            ArrayAdapter<CharSequence> kategoriAdapter = ArrayAdapter.createFromResource(this, R.array.uygunsuzluk_kategorileri, R.layout.custom_spinner_item);
            kategoriAdapter.setDropDownViewResource(R.layout.spinner_item_row_denetimler);
            kategoriSpn.setAdapter(kategoriAdapter);
            kategoriSpn.setSelection(selectedUygunsuzluk.UygunsuzlukKategoriID);

        }


        ArrayAdapter<CharSequence> adapter;
        // A new record lists all statuses. An existing record uses the separate _mevcut array,
        // whose entries must line up with the filtered ids from onCreate.
        if (Project.currentUygunsuzluk.getLocalID() == 0)
            adapter = ArrayAdapter.createFromResource(this, R.array.uygunsuzluk_durumlari, R.layout.custom_spinner_item);
        else
            adapter = ArrayAdapter.createFromResource(this, R.array.uygunsuzluk_durumlari_mevcut, R.layout.custom_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_item_row_denetimler);
        durumSpn.setAdapter(adapter);
        // A status ID not found in ids falls back to the first entry.
        durumSpn.setSelection(getindexOfID(selectedUygunsuzluk.getUygunsuzlukDurumID()));

        List<SpinnerItem> uygunsuzlukturlistesi = new ArrayList<SpinnerItem>();

        // Type options are built from the enum, with each constant's value as ID and its name as
        // text, and an empty placeholder first.
        for ( Enums.M2_UygunsuzlukTurleri p : Enums.M2_UygunsuzlukTurleri.values() ) {
            uygunsuzlukturlistesi.add(new SpinnerItem(p.getValue(),p.toString()));
        }
        Functions.spinFill(this, uygunsuzlukturuSpn, uygunsuzlukturlistesi, "");

    }

    /**
     * Pairs IDs and names up to the shorter array's length. With a repeated ID, the later name
     * wins. An unknown ID yields null.
     */
    public String getUygunsuzlukDurumFromID(int id) {
        Map<Integer, String> items = new HashMap<Integer, String>();
        for (int i = 0; i < Math.min(ids.length, durumlari.length); i++)
            items.put(ids[i], durumlari[i]);
        return items.get(id);
    }

    /**
     * Returns the first matching position, or 0 when the ID is absent.
     */
    private int getindexOfID(int id) {
        for (int i = 0; i < ids.length; i++)
            if (ids[i] == id)
                return i;
        return 0;
    }

    public void btn_FotografEkleClick(View v) {
        // Field values are saved into the record first, because the form is rebuilt from it when
        // the camera or gallery returns.
        if (getForm()) {
            showTakePictureMenuDialog();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TAKE_PICTURE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    showProgress(getString(R.string.fotografEkleniyor));
                    // Both branches decode the image at fileUri into a Bitmap and convert it to a
                    // G_DosyaSurrogate. They tag it with the IDs and table set in initForm and
                    // append it to the shared photo list. Any failure shows a toast, and the
                    // progress dialog is dismissed either way.
                    System.gc();
                    Bitmap fotograf = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                    G_DosyaSurrogate photo = Functions.resmiBase64eCevir(fotograf);
                    photo.setID(BaseObjectID);
                    photo.setMasterID(MasterObjectID);
                    photo.setTablo(BaseObjectTablo);
                    Project.currentUygunsuzlukDosyaList.add(photo);
                    // The camera's temporary file is deleted once it has been converted. A gallery
                    // image is not deleted, since the user picked an existing file.
                    new File(fileUri.getPath()).delete();
                    fileUri = null;
                } catch (Exception e) {
                    showToast(getString(R.string.fotografCekmeHatasi));
                } finally {
                    dismissProgress();
                }
            }
            // The code passed to super is replaced after this method has handled the result.
            requestCode = -9999999;
        } else if (requestCode == READ_ON_GALERI_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                fileUri = data.getData();
                try {
                    if (fileUri != null) {
                        showProgress(getString(R.string.fotografEkleniyor));
                        System.gc();
                        Bitmap fotograf = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                        G_DosyaSurrogate photo = Functions.resmiBase64eCevir(fotograf);
                        photo.setID(BaseObjectID);
                        photo.setMasterID(MasterObjectID);
                        photo.setTablo(BaseObjectTablo);
                        Project.currentUygunsuzlukDosyaList.add(photo);
                        fileUri = null;
                    }
                } catch (Exception e) {
                    showToast(getString(R.string.fotografEklemeHatasi));
                } finally {
                    dismissProgress();
                }

            }
            requestCode = -9999999;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void btn_FotograflarClick(View view) {
        // Saving first registers a new record in the report before its photos are shown. The
        // result is ignored, so the photo menu opens even if validation failed.
        saveUygunsuzluk();
        ResimGosterici.gosterilecekResimler = Project.currentUygunsuzlukDosyaList;
        showPictureMenuDialog();
    }

    private SenkronBaseActivity getCurrentActivitiy() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called, so the Activity's default key handling is skipped and every key is
        // reported as unhandled.
        return false;
    }
}
