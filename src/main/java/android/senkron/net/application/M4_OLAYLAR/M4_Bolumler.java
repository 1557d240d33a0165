/*
 * Lets the user assign a section to the current event by reading the section's NFC tag or barcode;
 * tapping a list row only shows a hint. setForm loads the facility's sections through setList and
 * binds them to the list. getDetay lazily loads or creates the event that both scan handlers
 * update. A matching scan stores the section's ID and name on the event, marks it unsent, saves it
 * and returns to the previous screen.
 */
package android.senkron.net.application.M4_OLAYLAR;

import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Project;
import android.senkron.business.M4_Olay_Models.M4_OlayBolumleriSurrogate;
import android.senkron.business.M4_Olay_Models.M4_OlaySurrogate;
import android.senkron.net.application.M4_OLAYLAR.Navigation.M4_BolumlerListAdapter;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class M4_Bolumler extends SenkronBaseListActivity {

	private M4_OlaySurrogate fOlay;
	/**
	 * Stays null when the lookup in setList returns null; the scan handlers iterate it.
	 */
	private List<M4_OlayBolumleriSurrogate> fOlayBolumleri;
	private M4_BolumlerListAdapter adapter;
	private EditText txtArama;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_m4_bolumler);

			ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
			TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
			FileCountTextView = (TextView) ActionBarView.findViewById(R.id.title_PhotoCounter);
			setHeaderView(ActionBarView);
			TitleTextView.setText(getString(R.string.bolumler));

			setEmptyActivityToolBarIcons();
			isBarcodeIcon = true;
			isBarcodeMenuItem = true;

			SerachPanelView = findViewById(R.id.activity_M4_Bolumler_Top_Filter_Layout);
			
			txtArama = (EditText) findViewById(R.id.activity_M4_Bolumler_Top_Filter_Text);
			txtArama.addTextChangedListener(new TextWatcher() {
				    @Override
				    public void afterTextChanged(Editable s) {
				    }

				    @Override
				    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				    	// Shows a progress message before each edit; onTextChanged dismisses it
				    	// after the same edit.
				    	showProgress(getString(R.string.veriler_basariyla_yollandi));
				    }

				    @Override
				    public void onTextChanged(CharSequence s, int start, int before, int count) {
				    	FilterKeyText = txtArama.getText().toString().toLowerCase();
				    	// Texts longer than one character filter, an empty text resets the list,
				    	// and a single character leaves the list unchanged; the null checks cover
				    	// the case where setList built no adapter.
				    	if(FilterKeyText.length() > 1){
				    		showProgress(getString(R.string.listeyukleniyor));
							if (adapter != null) adapter.getFilter().filter(FilterKeyText); 
				    	}
						else if (FilterKeyText.length() == 0 && adapter != null){
							adapter.getFilter().filter("");
						}
						dismissProgress();
				    }
				    
				});
			
		} catch (Exception ex) {
			Functions.HataEkle(ex, this.getClass().getName() + "_onCreate",
					"Ekranı hazırlarken oluşan hatadır.", this);
		}
	}

	@Override
	public void setForm() {
		try {
			super.setForm();
			setList();
			
		} catch (Exception ex) {
			Functions.HataEkle(ex, this.getClass().getName() + "_setForm",
					"Ekranı hazırlarken oluşan hatadır.", this);
		}
	}

	/**
	 * Takes the facility ID from the event, so calling it also creates or loads the event through
	 * getDetay.
	 */
	private void setList() {
		try {
			fOlayBolumleri = new M4_OlayBolumleriSurrogate().getList(getDetay().getTesisID(), this);
			if (fOlayBolumleri != null) {

				// sort sections
				Collections.sort(fOlayBolumleri);

				// set adapter
				this.list = (ListView) findViewById(R.id.activity_M4_Bolumler_List);
				adapter = new M4_BolumlerListAdapter(this, fOlayBolumleri);
				list.setAdapter(adapter);
			}
		} catch (Exception ex) {
			Functions.HataEkle(ex, this.getClass().getName() + "_setList",
					"Ekran hazırlanırken oluşan hatadır.", this);
		}
	}

	
	/**
	 * Caches the event in fOlay. When Project.CurrentObjectID is 0, it creates an event for the
	 * active user's facility and saves it once to get a local ID. It then saves it again with
	 * OlayID set to the negated local ID, so local ID 7 gives OlayID -7. Finally it stores 7 in
	 * Project.CurrentObjectID so later calls reload the same event. Otherwise it loads the event
	 * by that ID.
	 */
	private M4_OlaySurrogate getDetay() {
		if (fOlay == null) {
			fOlay = new M4_OlaySurrogate();
			if (Project.CurrentObjectID == 0) {
				fOlay = new M4_OlaySurrogate();
				fOlay.setTesisID(Project.AktifKullanici.getTesisID());
				fOlay.setMessageText("");
				fOlay.setSended(false);
				fOlay.Save(this);
				fOlay.setOlayID(fOlay.getLocalID() * -1);
				fOlay.Save(this);

				Project.CurrentObjectID = fOlay.getLocalID();
			} else {
				fOlay = fOlay.create(Project.CurrentObjectID, this);
			}
		}
		return fOlay;
	}

	@Override
	public void nfcOkundu(String data) {
		dismissProgress();
		try {
			M4_OlayBolumleriSurrogate bd;
			Iterator<M4_OlayBolumleriSurrogate> it = fOlayBolumleri.iterator();
			while (it.hasNext()) {
				bd = (M4_OlayBolumleriSurrogate) it.next();

				// The scanned text must equal the section number exactly, with case counted; if no
				// section matches, the loop ends without any change or message.
				if (data
						.equals(bd.getBolumNo())) {
					getDetay().setBolumID(bd.getBolumID());
					getDetay().setLokasyon(bd.getBolumAdi());
					getDetay().setSended(false);
					getDetay().Save(this);

					// Stops at the first matching section and leaves the screen, so later entries
					// with the same number are never used.
					oncekiActiviteyeGit();
					break;
				}
			}
		} catch (Exception ex) {
			Functions.HataEkle(ex, this.getClass().getName() + ".nfcOkundu",
					data
							+ " " + getString(R.string.etiket_no_ile_bolum_bulunamadi),
					this);
		}
	}
	
	public void btn_M4_Bolumler_Filter_Click(View v){
		try{
			 // Unlike the text watcher, this path filters with the text as typed, without
			 // lowercasing it and without a length check.
			 FilterKeyText = txtArama.getText().toString();
			 adapter.getFilter().filter(FilterKeyText);
			 
		}
		catch (Exception ex) {
			Functions.HataEkle(ex, this.getClass().getName() + "_btn_M4_Bolumler_Filter_Click",
					"",
					this);
		}
	}
	
	@Override
	public void BarkodOkundu(String data) {
		dismissProgress();
		try {
			M4_OlayBolumleriSurrogate bd;
			Iterator<M4_OlayBolumleriSurrogate> it = fOlayBolumleri.iterator();
			while (it.hasNext()) {
				bd = (M4_OlayBolumleriSurrogate) it.next();

				// Works like nfcOkundu: the first section whose number equals the barcode is
				// stored on the event, the event is saved and the previous screen is opened.
				if (data
						.equals(bd.getBolumNo())) {
					getDetay().setBolumID(bd.getBolumID());
					getDetay().setLokasyon(bd.getBolumAdi());
					getDetay().setSended(false);
					getDetay().Save(this);

					oncekiActiviteyeGit();
					break;
				}
			}
		} catch (Exception ex) {
			Functions.HataEkle(ex, this.getClass().getName() + ".BarkodOkundu",
					data
							+ " " + getString(R.string.etiket_no_ile_bolum_bulunamadi),
					this);
		}
	}
	
	
	/**
	 * Row taps never select a section; they only show a message that selection is made by
	 * scanning.
	 */
	public void btn_M4_Bolumler_ListItem_Cilck(View v){
		try{
			showToast(getString(R.string.sadece_nfc_ile_secim_yapabilirsiniz));
		}
		catch (Exception ex) {
			Functions.HataEkle(ex, this.getClass().getName() + "_btn_M32_EkipmanSayimlari_ListItem_Cilck",
					"",
					this);
		}
	}
	
}
