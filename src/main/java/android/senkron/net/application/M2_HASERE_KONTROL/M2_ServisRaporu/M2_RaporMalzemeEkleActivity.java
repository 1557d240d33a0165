/*
 * Lets the user pick materials from a searchable list and appends them to the shared service
 * report. The adapter reports through malzemeActivity whether anything is selected, which switches
 * the OK button between clickable and greyed out. Search text is lower-cased and stripped of
 * Turkish characters before it reaches the adapter's filter. OK appends the selection to the
 * report and returns RESULT_OK; cancel returns RESULT_CANCELED without touching the report.
 */
package android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.RecyclerViewDivider;
import android.senkron.Utils.M2_Helper;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporMalzemeleriSurrogate;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_BaseActivity;
import android.senkron.net.application.Navigation.M2_Rapor_Malzeme_Ekle_Adapter;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

public class M2_RaporMalzemeEkleActivity extends M2_BaseActivity
        implements M2_Helper.MalzemeAdapterListener {

    private TextInputEditText searchField;
    private M2_Rapor_Malzeme_Ekle_Adapter adapter;
    private Button okBtn;
    private TextView clearTextBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m2_rapor_malzeme_ekle);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list, adapter and listeners are built on the first resume only, so the selections
        // and the filter stay when the screen returns to the foreground.
        if (adapter == null)
            initForm();
    }

    private void initForm(){

        searchField = findViewById(R.id.txt_M2_HasereKontrol_rapor_malzeme_ekle_field);
        RecyclerView recyclerView = findViewById(R.id.rapor_malzemele_ekle_recyclerView);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerViewDivider(M2_Helper.Constants.RECYCLER_VERTICAL_ITEM_SPACE));

        clearTextBtn = findViewById(R.id.malzeme_clear_text_Btn);
        // The icon font lets the clear button's text render as a glyph.
        Typeface iconFont = M2_Helper.getTypeFace(this, "fonts/fontawesome-webfont.ttf");
        clearTextBtn.setTypeface(iconFont);

        clearTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the search watcher, which hides this button and resets the filter
                // with empty text.
                searchField.setText("");
            }
        });

        adapter = new M2_Rapor_Malzeme_Ekle_Adapter(this);

        recyclerView.setAdapter(adapter);

        setUpSearchFeature();

        okBtn = findViewById(R.id.malzeme_ekle_OK_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected items are appended to what the report already holds; nothing already in
                // the lists is removed.
                if(adapter.selectedMalzemeler != null){
                    M2_Helper.servisRaporDetayRef.secilenMalzemeler.addAll(adapter.selectedMalzemeler);

                    for(int i = 0; i < adapter.selectedMalzemeler.size(); i++){
                        // Each selected material also gets a new report-material row built from
                        // its MalzemeID, in the same order as the selection.
                        M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri.add(new M2_ServisRaporMalzemeleriSurrogate(adapter.selectedMalzemeler.get(i).MalzemeID));
                    }
                }
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        // OK starts unclickable until the adapter reports a selection; this call needs okBtn
        // assigned above.
        setOkBtnEnabled(false);

        Button cancelBTN = findViewById(R.id.malzeme_ekle_cancel_btn);
        cancelBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
    }

    private void setUpSearchFeature() {

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lower-casing uses the default locale, before Turkish characters are replaced for
                // the filter.
                String filterText = searchField.getText().toString().toLowerCase();

                // The clear button is shown only while there is text to clear.
                if(s.length() > 0){
                    clearTextBtn.setVisibility(View.VISIBLE);
                }else{
                    clearTextBtn.setVisibility(View.GONE);
                }

                adapter.filterServisler(Functions.replaceTurkishCharacter(filterText.toLowerCase()));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning false without calling super skips Activity's default key handling for every
        // key.
        return false;
    }

    @Override
    public void malzemeActivity(boolean secili) {
        // Called by the adapter when its selection changes; true makes OK usable again.
        setOkBtnEnabled(secili);
    }

    /**
     * Only clickability and text colour change; the grey colour signals that OK does nothing.
     */
    private void setOkBtnEnabled(boolean b) {
        if(b) {
            okBtn.setClickable(true);
            okBtn.setTextColor(getResources().getColor(R.color.black));
        }else{
            okBtn.setClickable(false);
            okBtn.setTextColor(getResources().getColor(R.color.material_gray_800_opac));
        }
    }
}
