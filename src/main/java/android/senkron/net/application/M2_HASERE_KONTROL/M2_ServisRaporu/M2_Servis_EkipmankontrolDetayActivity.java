/*
 * Edits one equipment-control record of the current service report, taken by index from the shared
 * list M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri and changed in place. onCreate reads
 * the intent extras, and onResume refreshes the header and builds the form on its first pass.
 * Building the form loads the status spinner from the local database behind a placeholder entry
 * and registers eight count fields under the letter tags A to H; a shared text watcher sums them
 * into a read-only total. Choosing a status sets the activity radio button and enables the count
 * fields the equipment allows. Saving checks the label, the status and the total, copies the form
 * into the record, marks it manual and finishes with RESULT_OK; a barcode or NFC read that matches
 * the equipment number marks the label read.
 */
package android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu;

import android.os.Bundle;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronEditText;
import android.senkron.Utils.M2_Helper;
import android.senkron.app.Project;
import android.senkron.business.M2_HasereTurleri_Models.M2_EkipmanDurumlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporEkipmanKontrolleriSurrogate;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_BaseActivity;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own TextWatcher, so one listener instance serves all eight count fields;
 * only afterTextChanged does any work.
 */
public class M2_Servis_EkipmankontrolDetayActivity extends M2_BaseActivity implements TextWatcher{
    /**
     * Comes from the BAR_KOD_OKUDU extra; when true, initForm stamps the current time and the
     * reachable status instead of showing the stored values.
     */
    private boolean barKodOkudunMu;
    /**
     * This is the list element itself, so the assignments in saveEkipmanKontrol change the shared
     * report directly; only RESULT_OK or RESULT_CANCELED is sent back.
     */
    private M2_ServisRaporEkipmanKontrolleriSurrogate selectedEkipmanKontrolleri;
    private SenkronEditText okumaTarihi, cihazEkipmanDurumu,  oncekiEkipmanDurumu, aciklama, etiketaciklama;
    private RadioButton aktiviteVar, aktiviteYok;
    private RadioGroup aktiviteVarYokBtnGrup;
    private Spinner ekipmanDurumSpinner;
    /**
     * Stays false until the spinner's first onItemSelected callback has run, which lets that
     * callback tell the programmatic initial selection from a user choice.
     */
    private boolean isSpinnerInit = false;
    /**
     * Text of the last selected status, used to tell whether the description still holds text
     * filled in automatically.
     */
    private String sonDurumMetni = "";
    private ArrayMap<Integer, Integer> durumIndexMap;
    List<M2_EkipmanDurumlariSurrogate> EkipmanDurumlariList = new ArrayList<>();

    ArrayList<String> spinnerEkipmanDurumDataTxt;
    ArrayList<M2_EkipmanDurumlariSurrogate> spinnerEkipmanDurumData;

    /**
     * Maps the tags A to H to their count fields; the tags match the record fields A to H and the
     * codes in MalzemeGrupEkipmanKontrolAlanlari, and an empty map tells onResume that initForm
     * has not run yet.
     */
    private ArrayMap<String, SenkronEditText> aktiviteFieldsMap;
    private SenkronEditText aktiviteSayisi, karasinekField, sivrisinekField, mantarField, guveField, ariField, digerField, yuruyenField, kemiregenField;

    private CheckBox chkGlueboardDegisimi;
    private SenkronEditText glueboardegisimaciklama;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m2_servis_ekipmankontrol_detay);

        // Index of the record in the shared list, chosen by the calling screen.
        int selectedEkpimanInd = (int) getIntent().getSerializableExtra("SELECTED_EKIPMAN_DETAY");
        this.barKodOkudunMu = getIntent().getBooleanExtra("BAR_KOD_OKUDU", false);

        selectedEkipmanKontrolleri = M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri.get(selectedEkpimanInd);

        aktiviteVar                 = findViewById(R.id.ekipman_kontrol_aktivite_var);
        aktiviteYok                 = findViewById(R.id.ekipman_kontrol_aktivite_yok);
        aktiviteSayisi              =  findViewById(R.id.cihaz_ekipman_aktivate_sayisi_field);
        // The total is only computed from the per-pest fields and is never typed, so it stays
        // disabled.
        aktiviteSayisi.disableField();
        // Created empty here and filled only in initForm, which is the state onResume checks.
        aktiviteFieldsMap           = new ArrayMap<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, unlike initForm, so the header always reflects the record's
        // equipment.
        initHeader();
        // The form is built on the first resume only, so a status or counts chosen stay when the
        // screen returns to the foreground.
        if (aktiviteFieldsMap.isEmpty())
            initForm();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, the back key included, runs the save path: on failed validation a snackbar
        // shows and the activity stays open, and on success it finishes with RESULT_OK; returning
        // false reports the event as unhandled.
        saveEkipmanKontrol();
        return false;
    }

    private void initForm() {
        // The spinner must exist first because aktiviteGirilenAlanlariAyarla, called at the end of
        // this method, reads its selected item.
        initSpinner();
        final Button cancelBtn  = findViewById(R.id.ekipman_kontrol_cancel_btn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                M2_Servis_EkipmankontrolDetayActivity.this.setResult(RESULT_CANCELED);
                M2_Servis_EkipmankontrolDetayActivity.this.finish();
            }
        });

        final Button okBtn         = findViewById(R.id.ekipman_kontrol_OK_btn);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveEkipmanKontrol();
            }
        });

        okumaTarihi                = findViewById(R.id.cihaz_ekipman_okuma_tarihi_field);
        // Read time and equipment status are display-only; they change only through the barcode
        // path below.
        okumaTarihi.disableField(true);

        cihazEkipmanDurumu         = findViewById(R.id.cihaz_ekipman_durumu_field);
        cihazEkipmanDurumu.disableField(true);

        // A barcode read on the calling screen stamps this visit: the current time as read time,
        // the reachable status string, and the label marked read, which also hides the label
        // explanation layout below.
        if (this.barKodOkudunMu) {
            BaseDate tarih = new BaseDate();
            okumaTarihi.setText(tarih.getGunAyYilSaatDakika());
            cihazEkipmanDurumu.setText(getResources().getString(R.string.ekipman_ulasilabilir));
            selectedEkipmanKontrolleri.setEtiketOkutuldu(true);
        } else {
            // Otherwise the stored read time is shown reformatted, or the field stays blank when
            // none was stored.
            if (!Functions.isStringNullOrEmpty(selectedEkipmanKontrolleri.CihazOkumaTarihi)) {
                BaseDate tarih = new BaseDate(selectedEkipmanKontrolleri.CihazOkumaTarihi);
                okumaTarihi.setText(tarih.getGunAyYilSaatDakika());
            }
            cihazEkipmanDurumu.setText(selectedEkipmanKontrolleri.CihazEkipmanDurumu);
        }

        // Label explanation is only needed while the label is unread and the equipment has a number
		if (selectedEkipmanKontrolleri.isEtiketOkutuldu() || selectedEkipmanKontrolleri.ekipman.getSozlesmeHizmetEkipmanNo().length() == 0) {
            findViewById(R.id.cihaz_ekipman_etiket_aciklam_layout).setVisibility(View.GONE);
        }

        View glueboard_degisim_layout = findViewById(R.id.cihaz_ekipman_glueboard_degisim_layout);
        View glueboard_aciklama_layout = findViewById(R.id.cihaz_ekipman_glueboard_aciklama_layout);

        // The replacement checkbox shows only for glueboard equipment, and its explanation only
        // while a replacement is recorded.
        if (this.selectedEkipmanKontrolleri.ekipman.isGlueboard())
            glueboard_degisim_layout.setVisibility(View.VISIBLE);
        else
            glueboard_degisim_layout.setVisibility(View.GONE);

        if (this.selectedEkipmanKontrolleri.isGlueboardDegisimi())
            glueboard_aciklama_layout.setVisibility(View.VISIBLE);
        else
            glueboard_aciklama_layout.setVisibility(View.GONE);

        aktiviteVarYokBtnGrup       = findViewById(R.id.ekipman_kontrol_radiogrup);

        oncekiEkipmanDurumu         = findViewById(R.id.cihaz_ekipman_onceki_durumu_field);
        oncekiEkipmanDurumu.setSelectAllOnFocus(true);
        oncekiEkipmanDurumu.disableField(true);
        oncekiEkipmanDurumu.setText(selectedEkipmanKontrolleri.OncekiServisEkipmanDurumu);

        aciklama                    = findViewById(R.id.cihaz_ekipman_aciklam_field);
        aciklama.setText(selectedEkipmanKontrolleri.Aciklama);

        etiketaciklama              = findViewById(R.id.cihaz_ekipman_etiket_aciklama_field);
        etiketaciklama.setText(selectedEkipmanKontrolleri.EtiketAciklamasi);

        chkGlueboardDegisimi        = findViewById(R.id.cihaz_ekipman_glueboard_degisim_checkbox);
        chkGlueboardDegisimi.setChecked(selectedEkipmanKontrolleri.isGlueboardDegisimi());

        glueboardegisimaciklama     = findViewById(R.id.cihaz_ekipman_glueboard_aciklama_field);
        glueboardegisimaciklama.setText(selectedEkipmanKontrolleri.GlueboardDegisimAciklamasi);

        // Each count field starts disabled; only aktiviteGirilenAlanlariAyarla enables it, when
        // the status and the equipment's allowed-field list permit.
        karasinekField              = findViewById(R.id.cihaz_ekipman_karasinek_field);
        karasinekField.setSelectAllOnFocus(true);
        karasinekField.disableField(true);
        // The tag lets saveAktiviteHasereSayisi route the value back to the matching record field.
        karasinekField.setTag("A");
        aktiviteFieldsMap.put("A", karasinekField);
        karasinekField.setText(String.valueOf(selectedEkipmanKontrolleri.A));

        sivrisinekField             = findViewById(R.id.cihaz_ekipman_sivrisinek_field);
        sivrisinekField.setSelectAllOnFocus(true);
        sivrisinekField.disableField(true);
        sivrisinekField.setTag("B");
        aktiviteFieldsMap.put("B", sivrisinekField);
        sivrisinekField.setText(String.valueOf(selectedEkipmanKontrolleri.B));

        mantarField                 = findViewById(R.id.cihaz_ekipman_mantar_field);
        mantarField.setSelectAllOnFocus(true);
        mantarField.disableField(true);
        mantarField.setTag("C");
        aktiviteFieldsMap.put("C", mantarField);
        mantarField.setText(String.valueOf(selectedEkipmanKontrolleri.C));

        guveField                   = findViewById(R.id.cihaz_ekipman_guve_field);
        guveField.setSelectAllOnFocus(true);
        guveField.disableField(true);
        guveField.setTag("D");
        aktiviteFieldsMap.put("D", guveField);
        guveField.setText(String.valueOf(selectedEkipmanKontrolleri.D));

        ariField                    = findViewById(R.id.cihaz_ekipman_ari_field);
        ariField.setSelectAllOnFocus(true);
        ariField.disableField(true);
        ariField.setTag("E");
        aktiviteFieldsMap.put("E", ariField);
        ariField.setText(String.valueOf(selectedEkipmanKontrolleri.E));

        digerField                  = findViewById(R.id.cihaz_ekipman_diger_field);
        digerField.setSelectAllOnFocus(true);
        digerField.disableField(true);
        digerField.setTag("F");
        aktiviteFieldsMap.put("F", digerField);
        digerField.setText(String.valueOf(selectedEkipmanKontrolleri.F));

        yuruyenField                = findViewById(R.id.cihaz_ekipman_yuruyen_haserat_field);
        yuruyenField.setSelectAllOnFocus(true);
        yuruyenField.disableField(true);
        yuruyenField.setTag("G");
        aktiviteFieldsMap.put("G", yuruyenField);
        yuruyenField.setText(String.valueOf(selectedEkipmanKontrolleri.G));

        kemiregenField              = findViewById(R.id.cihaz_ekipman_kemirgen_field);
        kemiregenField.setSelectAllOnFocus(true);
        kemiregenField.disableField(true);
        kemiregenField.setTag("H");
        aktiviteFieldsMap.put("H", kemiregenField);
        kemiregenField.setText(String.valueOf(selectedEkipmanKontrolleri.H));

        // The total is computed before the listeners are attached, so filling the fields above did
        // not trigger the watcher.
        setAktiviteToplamSayisi();
        setListenerToFields();

        // A zero total means no counts were stored, so defaults from the allowed-field list are
        // written in; a non-zero total keeps the stored counts and only enables the fields, e.g.
        // stored A=2 and B=1 give total 3 and keep 2 and 1.
        if (aktiviteSayisi.getText().toString().equals("0"))
            aktiviteGirilenAlanlariAyarla(false);
        else
            aktiviteGirilenAlanlariAyarla(true);
    }

    private void setListenerToFields() {
        // Every count field shares this activity as its watcher, so any edit, including text set
        // by code, recomputes the total.
        for (SenkronEditText field : aktiviteFieldsMap.values()) {
            field.addTextChangedListener(this);
        }
    }

    private void saveEkipmanKontrol() {
        // Saving needs either a read label or a label explanation when the equipment has a number;
        // the explanation layout is hidden otherwise.
        if (!this.selectedEkipmanKontrolleri.isEtiketOkutuldu() && etiketaciklama.getText().toString().length() == 0 && this.selectedEkipmanKontrolleri.ekipman.getSozlesmeHizmetEkipmanNo().length() != 0) {
            showSnackBar(getResources().getString(R.string.lutfen_etiket_okutun_veya_aciklama_yazin), findViewById(android.R.id.content), null, M2_Helper.ERROR);
            return;
        }

        // An unparseable total counts as 0, so the activity-status check below rejects it.
        int aktiviteSayisiInt = 0;
        try {
            aktiviteSayisiInt   = Integer.parseInt(aktiviteSayisi.getText().toString());
        } catch (Exception e) { }

        // Position 0 is the placeholder inserted by initSpinner, so it means no status was chosen.
        if (ekipmanDurumSpinner.getSelectedItemPosition() == 0) {
            showSnackBar(getResources().getString(R.string.ekiman_durumu_girme_zorunlu), findViewById(android.R.id.content), null, M2_Helper.ERROR);
            return;
        } else if (((M2_EkipmanDurumlariSurrogate) ekipmanDurumSpinner.getSelectedItem()).getEkipmanDurumu().contains("Aktivite Var") && aktiviteSayisiInt <= 0) {
            showSnackBar(getResources().getString(R.string.aktivite_sayisi_giriniz), findViewById(android.R.id.content), null, M2_Helper.ERROR);
            return;
        }

        // The stored current status becomes the previous status before being overwritten with the
        // displayed one, on the first save only: a record saved by hand already holds this service's.
        if (!this.selectedEkipmanKontrolleri.isManuel())
            this.selectedEkipmanKontrolleri.OncekiServisEkipmanDurumu   = this.selectedEkipmanKontrolleri.CihazEkipmanDurumu;
        this.selectedEkipmanKontrolleri.CihazEkipmanDurumu          = cihazEkipmanDurumu.getText().toString();
        this.selectedEkipmanKontrolleri.CihazOkumaTarihi            = okumaTarihi.getText().toString();
        // The record keeps only the chosen status's ID, taken from the spinner item.
        this.selectedEkipmanKontrolleri.EkipmanDurumID              = ((M2_EkipmanDurumlariSurrogate) ekipmanDurumSpinner.getSelectedItem()).getEkipmanDurumID();

        int selectedRadioID                                         = aktiviteVarYokBtnGrup.getCheckedRadioButtonId();
        // The radio button follows the status text through the spinner listener, so Aktivite
        // normally agrees with the chosen status.
        this.selectedEkipmanKontrolleri.Aktivite                    = selectedRadioID == R.id.ekipman_kontrol_aktivite_var;
        this.selectedEkipmanKontrolleri.Aciklama                    = aciklama.getText().toString();
        this.selectedEkipmanKontrolleri.EtiketAciklamasi            = etiketaciklama.getText().toString();
        this.selectedEkipmanKontrolleri.GlueboardDegisimi           = chkGlueboardDegisimi.isChecked();
        this.selectedEkipmanKontrolleri.GlueboardDegisimAciklamasi  = glueboardegisimaciklama.getText().toString();

        this.selectedEkipmanKontrolleri.AktiviteSayisi              = Integer.parseInt(aktiviteSayisi.getText().toString());
        // Marks the record as saved from this screen; a later save then skips the previous-status
        // shift above.
        this.selectedEkipmanKontrolleri.setManuel(true);
        // Counts are copied after AktiviteSayisi, so the A to H values stored agree with the total
        // just stored.
        saveAktiviteHasereSayisi();
        setResult(RESULT_OK);
        finish();
    }

    private void saveAktiviteHasereSayisi() {
        for (SenkronEditText field: aktiviteFieldsMap.values()) {
            // Tags are the letters set in initForm; empty or non-numeric text is stored as 0.
            String fieldTag = (String) field.getTag();
            int value = 0;
            try {
                value = Integer.parseInt(field.getText().toString());
            } catch (Exception e) { }
            switch (fieldTag) {
                case "A":
                    selectedEkipmanKontrolleri.A    = value;
                    break;
                case "B":
                    selectedEkipmanKontrolleri.B    = value;
                    break;
                case "C":
                    selectedEkipmanKontrolleri.C    = value;
                    break;
                case "D":
                    selectedEkipmanKontrolleri.D    = value;
                    break;
                case "E":
                    selectedEkipmanKontrolleri.E    = value;
                    break;
                case "F":
                    selectedEkipmanKontrolleri.F    = value;
                    break;
                case "G":
                    selectedEkipmanKontrolleri.G    = value;
                    break;
                case "H":
                    selectedEkipmanKontrolleri.H    = value;
                    break;
            }
        }
    }

    private void initHeader() {
        TextView adi = findViewById(R.id.ekipman_kontrol_header_adi_field);
        adi.setText(M2_Helper.addDublePoints(selectedEkipmanKontrolleri.ekipman.MalzemeAdi));
        TextView bolge = findViewById(R.id.ekipman_kontrol_header_bolge_field);
        bolge.setText(M2_Helper.addDublePoints(selectedEkipmanKontrolleri.ekipman.Bolge));
        TextView istasyonNo = findViewById(R.id.ekipman_kontrol_header_istasyonNo_field);
        istasyonNo.setText(M2_Helper.addDublePoints(String.valueOf(selectedEkipmanKontrolleri.ekipman.IstasyonNo)));
        TextView barkodNo = findViewById(R.id.ekipman_kontrol_header_barkodNo_field);
        barkodNo.setText(M2_Helper.addDublePoints(selectedEkipmanKontrolleri.ekipman.SozlesmeHizmetEkipmanNo));
    }

    /**
     * Enables only the allowed fields, and only when the selected status text contains Aktivite
     * Var and the equipment has an allowed-field list; otherwise nothing changes. When ilkGirismi
     * is false, each enabled field is also overwritten with the number after its comma, or 0 if
     * there is none: the list "A,5*C" enables A and C and sets A to 5 and C to 0.
     */
    private void aktiviteGirilenAlanlariAyarla(boolean ilkGirismi) {
        if (((M2_EkipmanDurumlariSurrogate) ekipmanDurumSpinner.getSelectedItem()).getEkipmanDurumu().contains("Aktivite Var") && !Functions.isStringNullOrEmpty(selectedEkipmanKontrolleri.ekipman.MalzemeGrupEkipmanKontrolAlanlari)) {
            // Entries look like "A,5*B,0*...": field tag followed by its default count
            String[] splitedAlanlar = selectedEkipmanKontrolleri.ekipman.MalzemeGrupEkipmanKontrolAlanlari.split("\\*");
            for (String izinliAlan: splitedAlanlar) {

                // Empty segments, such as the one between two adjacent asterisks, are skipped.
                if (!Functions.isStringNullOrEmpty(izinliAlan)) {
                    String[] splitedAlan = izinliAlan.split(",");
                    aktiviteFieldsMap.get(splitedAlan[0]).enableField(true);
                    if (!ilkGirismi) {
                        String aktiviteSayisi = splitedAlan.length > 1 && splitedAlan[1] != null ? splitedAlan[1] : "0";
                        aktiviteFieldsMap.get(splitedAlan[0]).setText(aktiviteSayisi);
                    }
                }
            }
        }
    }

    private void setAktiviteToplamSayisi() {
        // Sums all eight fields, treating unparseable text as 0; for example, 2, 1 and six empty
        // fields give 3. Writing the total does not re-trigger this method because the total field
        // has no watcher.
        int toplamAaktiviteSayisi = 0;
        for (SenkronEditText field: aktiviteFieldsMap.values()) {
            int aktiviteSayisi = 0;
            try {
                aktiviteSayisi = Integer.parseInt(field.getText().toString());
            } catch (Exception e) { }
            toplamAaktiviteSayisi += aktiviteSayisi;
        }
        aktiviteSayisi.setText(String.valueOf(toplamAaktiviteSayisi));
    }

    /**
     * Only disables the fields and keeps their values, so counts already entered stay in the total
     * and are saved.
     */
    private void disableAllAktiviteFields() {
        for (SenkronEditText field: aktiviteFieldsMap.values()) {
            field.disableField(true);
        }
    }

    private void initSpinner() {
        try {
            // The status list is read from the local database; on SQLException the list stays the
            // initial empty one, so the spinner holds only the placeholder.
            Project.dmM2HasereEkipmanDurumlari              = getHelper().getM2_EkipmanDurumlari();
            PreparedQuery<M2_EkipmanDurumlariSurrogate> sql = Project.dmM2HasereEkipmanDurumlari.queryBuilder().prepare();

            EkipmanDurumlariList = Project.dmM2HasereEkipmanDurumlari.query(sql);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        // A placeholder with no ID goes at index 0, and saveEkipmanKontrol treats that position as
        // no choice.
        M2_EkipmanDurumlariSurrogate ekipmanDurumlari   = new M2_EkipmanDurumlariSurrogate();
        ekipmanDurumlari.setEkipmanDurumu("Ekipman Durumu Se\u00e7iniz");
        EkipmanDurumlariList.add(0, ekipmanDurumlari);

        ekipmanDurumSpinner     = findViewById(R.id.ekipman_kontrol_detay_durum_spinner);
        // ArrayAdapter shows each item through its toString, and the listener's text checks depend
        // on that displayed text.
        ArrayAdapter dataAdapter = new ArrayAdapter(this, R.layout.spinner_item_row_denetimler, EkipmanDurumlariList);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item_row_denetimler);
        ekipmanDurumSpinner.setAdapter(dataAdapter);
        // Cleared before the listener is attached, so the listener treats the selection set next
        // as the initial one.
        isSpinnerInit = false;

        // Without a stored status, or when araBul finds no matching ID, the placeholder at
        // position 0 stays selected.
        if (selectedEkipmanKontrolleri.getEkipmanDurum() != null) {
            int selectedIndex = araBul(EkipmanDurumlariList);
            ekipmanDurumSpinner.setSelection(selectedIndex);
        }

        ekipmanDurumSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The row view's text is the status text, and it is tested by substring for
                // Aktivite Var.
                TextView tw = (TextView) view;
                if (tw.getText().toString().contains("Aktivite Var")) {
                    aktiviteVar.setChecked(true);
                    // On the initial selection only the radio button is set and the fields keep
                    // what initForm gave them; after that, a user choice of an activity status
                    // writes in the defaults.
                    if (M2_Servis_EkipmankontrolDetayActivity.this.isSpinnerInit) {
                        aktiviteGirilenAlanlariAyarla(false);
                    }
                } else {
                    aktiviteYok.setChecked(true);
                    if (M2_Servis_EkipmankontrolDetayActivity.this.isSpinnerInit) {
                        // A non-activity status chosen by the user locks all count fields but
                        // keeps their values.
                        disableAllAktiviteFields();
                    }
                }
                // Only a later user choice fills the description field with the status text, when
                // it is empty or still the previous status's text; a description typed or loaded
                // earlier is kept.
                String aciklamaMetni = aciklama.getText().toString();
                if (isSpinnerInit && (aciklamaMetni.length() == 0 || aciklamaMetni.equals(sonDurumMetni)))
                    aciklama.setText(tw.getText());
                sonDurumMetni = tw.getText().toString();
                // Set after the branch so the initial selection is skipped exactly once; each
                // onResume rebuilds the spinner and clears this flag, so the first callback after
                // a resume is skipped too.
                isSpinnerInit = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private int araBul(List<M2_EkipmanDurumlariSurrogate> liste) {
        // Linear search by status ID; it returns the index of the first match, or 0, the
        // placeholder, when nothing matches.
        for (M2_EkipmanDurumlariSurrogate ekipmanDurumlari : liste) {
            if (ekipmanDurumlari.getEkipmanDurumID() == selectedEkipmanKontrolleri.getEkipmanDurum().getEkipmanDurumID()) {
                return liste.indexOf(ekipmanDurumlari);
            }
        }
        return 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Recomputes the total after every change to any count field.
        setAktiviteToplamSayisi();
    }

    @Override
    public void nfcOkundu(String nfcVeri) {
        // An NFC payload equal to the equipment number marks the label read and hides the
        // explanation, which lifts the label check in saveEkipmanKontrol; a payload that does not
        // match is ignored without feedback.
        if (selectedEkipmanKontrolleri.getEkipman().SozlesmeHizmetEkipmanNo.equals(nfcVeri)){
            selectedEkipmanKontrolleri.setEtiketOkutuldu(true);
            findViewById(R.id.cihaz_ekipman_etiket_aciklam_layout).setVisibility(View.GONE);
        }
    }


    /**
     * Starts a scan through BarkodOku, whose result arrives in BarkodOkundu; any exception is
     * passed to Functions.HataEkle instead of being thrown.
     */
    public void M2_Servis_EkipmankontrolDetayActivity_BarkodOku_Click(View v){
        try
        {
            BarkodOku();
        }
        catch (Exception ex)
        {
            Functions.HataEkle(ex, "M2_Servis_EkipmankontrolDetayActivity_BarkodOku_Click", "M2_Servis_EkipmankontrolDetayActivity_BarkodOku_Click", M2_Servis_EkipmankontrolDetayActivity.this);
        }
    }
    @Override
    public void BarkodOkundu(String barkodNo) {
        // Same rule as nfcOkundu: only a barcode equal to the equipment number marks the label
        // read.
        if (selectedEkipmanKontrolleri.getEkipman().SozlesmeHizmetEkipmanNo.equals(barkodNo)){
            selectedEkipmanKontrolleri.setEtiketOkutuldu(true);
            findViewById(R.id.cihaz_ekipman_etiket_aciklam_layout).setVisibility(View.GONE);
        }
    }

    public void M2_Servis_EkipmankontrolDetayActivity_GlueBoardDegisimi_Click(View v) {
        try {
            CheckBox glueboardDegisimi  =   findViewById(R.id.cihaz_ekipman_glueboard_degisim_checkbox);
            View glueboardaciklama      = findViewById(R.id.cihaz_ekipman_glueboard_aciklama_layout);

            // The record is updated as soon as the box is clicked, not only on save, and the
            // explanation layout is shown or hidden to match.
            selectedEkipmanKontrolleri.setGlueboardDegisimi(glueboardDegisimi.isChecked());
            if (selectedEkipmanKontrolleri.isGlueboardDegisimi())
                glueboardaciklama.setVisibility(View.VISIBLE);
            else
                glueboardaciklama.setVisibility(View.GONE);

        } catch (Exception ex) {
            Functions.HataEkle(ex, "M2_Servis_EkipmankontrolDetayActivity_GlueBoardDegisimi_Click", "M2_Servis_EkipmankontrolDetayActivity_GlueBoardDegisimi_Click", M2_Servis_EkipmankontrolDetayActivity.this);
        }
    }
}
