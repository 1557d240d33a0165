/*
 * Edit form for one person linked to an incident. setForm fills the two enum-backed spinners and,
 * when Project.islemYapilanOlaylarIlgiliKisi holds a row, copies that row's fields into the views.
 * getForm writes the views back and saves. A null selection means a new person: getForm first
 * inserts an empty row, then fills it and updates it, so every save ends in an update. On success
 * Kaydet clears the shared selection and returns to the previous screen. On failure the exception
 * goes to Functions.HataEkle and the screen stays open.
 */
package android.senkron.net.application.M8_OLAYLAR;

import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_OlaySurrogate;
import android.senkron.business.M8_Olay_Models.M8_Olaylar_IlgiliKisilerListesiSurrogate;
import android.senkron.business.SpinnerItem;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

public class M8_Olaylar_IlgiliKisiler_Detay extends SenkronBaseActivity {
	TextView AdSoyad;
	TextView TcKimlikNo;
	TextView Adres;
	TextView TelefonNo;
	TextView YasAraligi;
	Spinner spnIlgiliTanikMagdur;
	Spinner spnCinsiyet;

	/**
	 * Null until setForm finds a selection or getForm creates a row. If the update fails after a
	 * create, this still holds the created row, so a retry updates that row instead of inserting a
	 * second one.
	 */
	M8_Olaylar_IlgiliKisilerListesiSurrogate currentIlgiliKisi;
	private Dao<M8_Olaylar_IlgiliKisilerListesiSurrogate, Integer> OlayIlgiliKisilerDataManager = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m8_olaylar_ilgilikisiler_detay);

		// Actionbar settings
		View actionBarView = getHeaderView(R.layout.custom_actionbar, null);
		TextView title = (TextView) actionBarView
				.findViewById(R.id.title_text);
		title.setText(getString(R.string.title_activity_m8_olaylarilgilikisi));
		setHeaderView(actionBarView);
		AdSoyad = (TextView) findViewById(R.id.txt_M8_Olaylar_olayIlgiliKisiAdiSoyadi);
		TcKimlikNo = (TextView) findViewById(R.id.txt_M8_Olaylar_olayIlgiliKisiTcKimlikNo);
		Adres = (TextView) findViewById(R.id.txt_M8_Olaylar_olayIlgiliKisiAdres);
		TelefonNo = (TextView) findViewById(R.id.txt_M8_Olaylar_olayIlgiliKisiTelefonNumarasi);
		YasAraligi = (TextView) findViewById(R.id.txt_M8_Olaylar_olayIlgiliKisiYasAraligi);

		spnIlgiliTanikMagdur = (Spinner) findViewById(R.id.spn_M8_Olaylar_IlgiliKisilerIlgiliTanikMagdur);
		spnCinsiyet = (Spinner) findViewById(R.id.spn_M8_Olaylar_IlgiliKisiler_Cinsiyet);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// setForm runs only on the first start, from the base class, so the user's edits are kept
		// when the screen becomes visible again.
	}
	
	private void setIlgiliTanikMagdurSpinner(){
		try 
		{
			List<SpinnerItem> spinnerItemList = new ArrayList<SpinnerItem>();
			for(Enums.M8_OlaylarIlgiliTanikMagdur r:Enums.M8_OlaylarIlgiliTanikMagdur.values()){
				// Each enum constant becomes one item, with getValue as its ID and the constant's
				// name as its text.
				spinnerItemList.add(new SpinnerItem(r.getValue(), r.toString()));
	    	}
			Functions.spinFill(this,spnIlgiliTanikMagdur, spinnerItemList,"");
		}
		catch (Exception e)
		{
			Functions.HataEkle(e, "M16_Olay_setIlgiliTanikMagdurSpinner","",this);
		}
	}
	
	private void setCinsiyetSpinner(){
		try 
		{
			List<SpinnerItem> spinnerItemList = new ArrayList<SpinnerItem>();
			for(Enums.Cinsiyet r:Enums.Cinsiyet.values()){
				spinnerItemList.add(new SpinnerItem(r.getValue(), r.toString()));
	    	}
			Functions.spinFill(this,spnCinsiyet, spinnerItemList,"");
		}
		catch (Exception e)
		{
			Functions.HataEkle(e, "M16_Olay_setCinsiyetSpinner","",this);
		}
	}
	
	@Override
	protected void setForm(){
		setIlgiliTanikMagdurSpinner();
		setCinsiyetSpinner();
		currentIlgiliKisi = (M8_Olaylar_IlgiliKisilerListesiSurrogate) Project.islemYapilanOlaylarIlgiliKisi;
		if (currentIlgiliKisi != null) {
			// Passes the record's local ID to the base class field BaseObjectID.
			BaseObjectID=currentIlgiliKisi.getLocalID();
			Adres.setText(currentIlgiliKisi.getAdres());
			TelefonNo.setText(currentIlgiliKisi.getTelefonNo());
			YasAraligi.setText(currentIlgiliKisi.getYasAraligi());
			TcKimlikNo.setText(currentIlgiliKisi.getTcKimlikNo());
			AdSoyad.setText(currentIlgiliKisi.getAdSoyad());
			// Selected by item ID: spinFill puts its prompt row before the enum values.
			Functions.SpinSel(spnIlgiliTanikMagdur, currentIlgiliKisi.getKisiTuruNo());
			Functions.SpinSel(spnCinsiyet, currentIlgiliKisi.getCinsiyetNo());
		}
	}
	
	public void btn_IlgiliKisilerKaydetClick(View v) {
		Kaydet();
	}

	@Override
	protected boolean getForm() {
		try {
			// The incident ID is read first. A missing or wrong-typed incident throws here, before
			// anything is written, and getForm returns false.
			int olayID = ((G_OlaySurrogate)Project.islemYapilanOlay).getOlayID();
			// These locals only carry a selected ID onward. An ID of 0 or below skips the setter,
			// so the record keeps its previous value. For example, a person saved with CinsiyetNo
			// 2 keeps 2 when the selected item's ID is 0.
			int tanikMagdurNo = -1;
			int cinsiyetNo=-1;
			SpinnerItem selectedIlgiliTanikMagdur = (SpinnerItem)spnIlgiliTanikMagdur.getSelectedItem();
			SpinnerItem selectedCinsiyet = (SpinnerItem)spnCinsiyet.getSelectedItem();

			if (currentIlgiliKisi == null) {
				Project.dmM8OlaylarIlgiliKisiler = getHelper().getM8OlaylarIlgiliKisiler();
				currentIlgiliKisi = new M8_Olaylar_IlgiliKisilerListesiSurrogate();
				// Inserting an empty row first gives the update below a stored record to change,
				// both for new and for existing people.
				Project.dmM8OlaylarIlgiliKisiler.create(currentIlgiliKisi);
			}
			currentIlgiliKisi.setAdSoyad(AdSoyad.getText().toString());
			currentIlgiliKisi.setTcKimlikNo(TcKimlikNo.getText().toString());
			currentIlgiliKisi.setAdres(Adres.getText().toString());
			if(selectedIlgiliTanikMagdur.ID>0){
				tanikMagdurNo= selectedIlgiliTanikMagdur.ID;
				currentIlgiliKisi.setKisiTuruNo(tanikMagdurNo);
			}
			if(selectedCinsiyet.ID>0){
				cinsiyetNo= selectedCinsiyet.ID;
				currentIlgiliKisi.setCinsiyetNo(cinsiyetNo);
			}

			currentIlgiliKisi.setTelefonNo(TelefonNo.getText().toString());
			currentIlgiliKisi.setYasAraligi(YasAraligi.getText().toString());
			currentIlgiliKisi.setOlayID(olayID);
			// For an existing person this uses the DAO last stored in the shared field by another
			// screen.
			Project.dmM8OlaylarIlgiliKisiler.update(currentIlgiliKisi);
			// Clearing the selection after a successful save means a later open without an
			// explicit selection starts a new person.
			Project.islemYapilanOlaylarIlgiliKisi = null;
		} catch (Exception e) {
			Functions.HataEkle(e, "M8_Olaylar_getForm_OlayDataManager","",this);
			return false;
		}
		return true;
	}

	private void Kaydet() {

		// Leaves the screen only when getForm reports success.
		if (getForm())
			GeriGit();
	}

	private void GeriGit() {
		oncekiActiviteyeGit();
	}

}
