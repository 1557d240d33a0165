/*
 * Edits one staff member's start and end time, duration, vehicle plate and distance on the shared
 * service report, shown as an activity that stays open until OK or cancel. The intent's index
 * picks an entry from M2_Helper.servisRaporDetayRef.raporPersonelleri, and initForm fills the
 * fields from it, falling back to the service's own start and end when the person has none.
 * Changing the duration or the start hour rebuilds the end date and hour through refreshEndHour.
 * OK checks that the span lies within the service's span, writes the values straight into the
 * shared entry and returns the index with RESULT_OK.
 */
package android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.senkron.UIHelper.AbstractDateTimePickerAction;
import android.senkron.UIHelper.BaseDate;
import android.senkron.Utils.M2_Helper;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisPlaniPersonelleriSurrogate;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_BaseActivity;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;
import java.util.Locale;

public class M2_PersonelSecDialogActivity extends M2_BaseActivity {

    private M2_ServisPlaniPersonelleriSurrogate selectedPerson = null;
    private BaseDate startDate;
    private TextView bitisSaati, bitisTarihi, basSaati;
    private TextInputEditText sureField, plakaField, aracField;
    private int selectedPersonelIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m2_personel_sec_dialog);
        setFinishOnTouchOutside(false);
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // A missing key, like missing extras, leaves the index at 0, so the first staff entry
            // is edited.
            selectedPersonelIndex = extras.getInt("PERSONEL_SEC_DIALOG_INDEX");
        }

        // The index must be inside the shared list; an out-of-range value throws here.
        selectedPerson = M2_Helper.servisRaporDetayRef.raporPersonelleri.get(selectedPersonelIndex);

        // A null entry leaves the form unfilled and its buttons without listeners.
        if(selectedPerson != null) {
            initForm();
        }
    }

    private void initForm(){

        String baslangicTarihi = null;
        // Null or empty start time falls back to the service's start date; the end time below
        // follows the same rule.
        if(selectedPerson.getBaslangicSaati() != null && !selectedPerson.getBaslangicSaati().isEmpty()){
            baslangicTarihi = selectedPerson.getBaslangicSaati();
        }else{
            baslangicTarihi = M2_Helper.servisRaporDetayRef.ilgiliServis.getBaslangicTarihi();
        }

        startDate = new BaseDate(baslangicTarihi);

        String bitisZamani = null;

        if(selectedPerson.getBitisSaati() != null && !selectedPerson.getBitisSaati().isEmpty()){
            bitisZamani = selectedPerson.getBitisSaati();
        }else{
            bitisZamani = M2_Helper.servisRaporDetayRef.ilgiliServis.getBitisTarihi();
        }

        BaseDate endDate = new BaseDate(bitisZamani);

        TextView personelSorumlusuText = findViewById(R.id.m2_servisRaporu_personelSec_sorumlusuField);
        personelSorumlusuText.setText(String.format(Locale.getDefault(), "%s %s", selectedPerson.getAdi(), selectedPerson.getSoyadi()));

        final TextView basTarihi = findViewById(R.id.m2_servisRaporu_personelSec_startDateField);
        basTarihi.setText(startDate.getGunAyYil());

        bitisTarihi = findViewById(R.id.m2_servisRaporu_personelSec_endDateField);
        bitisTarihi.setText(endDate.getGunAyYil());

        bitisSaati = findViewById(R.id.m2_servisRaporu_personelSec_endHourField);
        bitisSaati.setText(endDate.getSaatDakika());

        sureField = findViewById(R.id.txt_input_layout_personel_sure);
        // The initial duration is the minutes between end and start, with the end passed first; it
        // is set before the watcher is added, so it does not trigger a recalculation.
        sureField.setText(String.valueOf(BaseDate.findDiffInMin(endDate.getOrjinalTarih(), startDate.getOrjinalTarih())));

        // The watcher uses basSaati, which is only looked up further down; this works because
        // afterTextChanged runs on later edits, after initForm has finished.
        sureField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int sure = 0;
                try{
                    // Non-numeric text is replaced by "0"; that setText fires this watcher again,
                    // so the end is redrawn with zero minutes, equal to the start.
                    sure = Integer.valueOf(sureField.getText().toString());
                }catch(Exception e){
                    sureField.setText("0");
                }

                // End = start date field + start hour field + duration in minutes; the start date
                // field itself is never edited on this screen.
                refreshEndHour(sure, String.format(Locale.getDefault(), "%s %s", basTarihi.getText().toString(), basSaati.getText().toString()));
            }
        });

        basSaati = findViewById(R.id.m2_servisRaporu_personelSec_startHourField);
        basSaati.setText(startDate.getSaatDakika());
        basSaati.setClickable(true);
        basSaati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tarihSaatKutusuGoster(new AbstractDateTimePickerAction(basSaati.getId()) {
                    @Override
                    public void onTarihZamanKutusuKapandi(View view, Calendar secilenTarihSaat, int cagiriciInstanceId) {

                        // A null result means the picker closed without a choice, so nothing
                        // changes.
                        if(secilenTarihSaat != null) {
                            BaseDate selectedDate = new BaseDate(secilenTarihSaat);
                            basSaati.setText(selectedDate.getSaatDakika());
                            int sure = 0;
                            // Unlike the watcher, a bad duration here is treated as 0 without
                            // rewriting the field.
                            try{
                                sure = Integer.valueOf(sureField.getText().toString());
                            }catch(Exception e){
                            }

                            refreshEndHour(sure, String.format(Locale.getDefault(), "%s %s", basTarihi.getText().toString(), basSaati.getText().toString()));
                        }
                    }

                    @Override
                    public void tarihDegistiAction(CalendarView calendarView, int year, int month, int dayOfMonth, int cagiriciInstanceId) {

                    }

                    @Override
                    public void zamanDegistiAction(TimePicker view, int hourOfDay, int minute, int cagiriciInstanceId) {

                    }
                }, false, true, null, basSaati.getText().toString());
            }
        });

        plakaField = findViewById(R.id.txt_input_layout_personel_plaka);
        plakaField.setText(selectedPerson.getPlaka());

        aracField = findViewById(R.id.txt_input_layout_personel_aracKM);
        aracField.setText(String.valueOf(selectedPerson.getYol()));

        final Button okBtn = findViewById(R.id.servis_personelSec_dialogOKBTN);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values use the same "date hour" format that BaseDate is built from
                // elsewhere in this class.
                String baslangicTarihi = String.format(Locale.getDefault(), "%s %s", basTarihi.getText().toString(), basSaati.getText().toString());
                String bitisZamani = String.format(Locale.getDefault(), "%s %s", bitisTarihi.getText().toString(), bitisSaati.getText().toString());
                if(isPersonelHoursValid(baslangicTarihi, bitisZamani)){
                    // A non-numeric or empty duration or distance leaves the report data untouched
                    // and keeps the dialog open.
                    Integer suresi;
                    Integer yol;
                    try{
                        suresi = Integer.valueOf(sureField.getText().toString());
                        yol = Integer.valueOf(aracField.getText().toString());
                    }catch(NumberFormatException e){
                        return;
                    }
                    // Values are written into the shared entry itself, so the caller sees them
                    // without reading the result intent; the index only tells which row changed.
                    selectedPerson.BaslangicSaati = baslangicTarihi;
                    selectedPerson.BitisSaati = bitisZamani;
                    selectedPerson.Suresi = suresi;
                    selectedPerson.Plaka = plakaField.getText().toString();
                    selectedPerson.Yol = yol;
                    Intent intent = new Intent();
                    intent.putExtra("PERSONEL_SEC_DIALOG_INDEX", selectedPersonelIndex);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }else
                    showSnackBar(getResources().getString(R.string.servis_personeli_yanlis_zaman_araligi), null, null, M2_Helper.ERROR);
            }
        });

        final Button cancelBTN = findViewById(R.id.servis_personelSec_dialogCancelBTN);
        cancelBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing was written to the entry before this point, so cancelling leaves the
                // report unchanged.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Builds the end from the given start text plus sure minutes, always rewriting the hour and
     * the date only when it differs, so a duration crossing midnight moves the end date.
     */
    private void refreshEndHour(int sure, String baslangicTarihi){

        BaseDate endDate = new BaseDate(baslangicTarihi);
        endDate.addMinsToDate(sure);
        bitisSaati.setText(endDate.getSaatDakika());

        if(!bitisTarihi.getText().toString().equals(endDate.getGunAyYil()))
            bitisTarihi.setText(endDate.getGunAyYil());
    }

    /**
     * Valid when the staff start is on or after the service start and the service end is on or
     * after the staff end; equal bounds pass.
     */
    private boolean isPersonelHoursValid(String baslangicTarihi, String bitisTarihi){
        BaseDate startDate = new BaseDate(baslangicTarihi);
        BaseDate endDate = new BaseDate(bitisTarihi);

        BaseDate servisbaslangicTarihi = new BaseDate(M2_Helper.servisRaporDetayRef.ilgiliServis.getBaslangicTarihi());
        BaseDate servisbitisTarihi = new BaseDate(M2_Helper.servisRaporDetayRef.ilgiliServis.getBitisTarihi());

        return (startDate.isAfterOSameDate(servisbaslangicTarihi.getOrjinalTarih()) && servisbitisTarihi.isAfterOSameDate(endDate.getOrjinalTarih()));
    }

    //dialog kapanmasin
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called and false is returned for every key, so Activity's default key
        // handling does not run.
        return false;
    }
}
