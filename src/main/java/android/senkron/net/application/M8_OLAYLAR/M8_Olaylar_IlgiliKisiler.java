/*
 * Lists the people linked to the incident held in Project.islemYapilanOlay and opens a detail
 * screen to add or edit one. onCreate sets up the header, the list view and currentOlay. onStart
 * rebuilds the adapter from currentOlay.getDBIlgiliKisiler each time the screen becomes visible,
 * so the list is rebuilt after the detail screen closes. The new-person button and row clicks hand
 * the chosen row, or null for a new one, to the detail screen through
 * Project.islemYapilanOlaylarIlgiliKisi. IlgiliKisiSil deletes a row by its local ID and rebuilds
 * the list.
 */
package android.senkron.net.application.M8_OLAYLAR;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Project;
import android.senkron.business.G_OlaySurrogate;
import android.senkron.business.M8_Olay_Models.M8_Olaylar_IlgiliKisilerListesiSurrogate;
import android.senkron.net.application.Navigation.M8_OlaylarIlgiliKisilerListAdapter;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.sql.SQLException;

public class M8_Olaylar_IlgiliKisiler extends SenkronBaseListActivity {
	G_OlaySurrogate currentOlay;
	M8_OlaylarIlgiliKisilerListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m8_olaylar_ilgilikisiler);

		// Actionbar settings
		View actionBarView = getHeaderView(R.layout.custom_actionbar, null);
		TextView title = (TextView) actionBarView
				.findViewById(R.id.title_text);
		title.setText(getString(R.string.title_activity_m8_olaylarilgilikisiler));
		setHeaderView(actionBarView);
		// The incident is read once and must already be set by the calling screen, because
		// setIlgiliKisilerList dereferences it on every start.
		currentOlay = (G_OlaySurrogate) Project.islemYapilanOlay;
		list = (ListView) findViewById(R.id.lst_M8_IlgiliKisiler_Listesi);

	}

	@Override
	protected void onStart() {
		super.onStart();
		setIlgiliKisilerList();
	}

	private void setIlgiliKisilerList() {
		
		// The detail screen's getForm assigns this shared DAO only when it creates a new person,
		// so saving an edited person relies on it having been set here first.
		Project.dmM8OlaylarIlgiliKisiler = getHelper().getM8OlaylarIlgiliKisiler();

		// A new adapter is built on each call instead of refreshing the old one.
		adapter = new M8_OlaylarIlgiliKisilerListAdapter(this, currentOlay.getDBIlgiliKisiler());
		list.setAdapter(adapter);
		dismissProgress();
	}

	 public void btn_Olay_Footer_OlayDetayi_Click(View v){
			Intent mainIntent = new Intent(getApplicationContext(),M8_Olaylar.class);
			yeniActiviteyeGec(mainIntent);
		}
		
		public void btn_Olay_Footer_IlgiliKisiler_Click(View v){
			// Starts this same screen again.
			Intent mainIntent = new Intent(getApplicationContext(),M8_Olaylar_IlgiliKisiler.class);
			yeniActiviteyeGec(mainIntent);
		}

	public void btn_YeniIlgiliKisi_Click(View v) {
		try {

			// A null selection makes the detail screen's setForm leave its fields empty and its
			// getForm insert a new record.
			Project.islemYapilanOlaylarIlgiliKisi = null;
			Intent mainIntent = new Intent(this,
					M8_Olaylar_IlgiliKisiler_Detay.class);
			yeniActiviteyeGec(mainIntent);

		} catch (Exception e) {
			Functions.HataEkle(e, "M8_Olaylar_IlgiliKisiler_btn_YeniIlgiliKisi_Click","",this);
		}
	}

	public void btn_Click(View v) {
		try {

			// The clicked view's tag must hold the row's surrogate; any other tag type throws
			// ClassCastException, which the catch hands to HataEkle.
			Project.islemYapilanOlaylarIlgiliKisi = (M8_Olaylar_IlgiliKisilerListesiSurrogate) v.getTag();
		
			Intent mainIntent = new Intent(this,
					M8_Olaylar_IlgiliKisiler_Detay.class);
			yeniActiviteyeGec(mainIntent);

		} catch (Exception e) {
			Functions.HataEkle(e, "M8_Olaylar_IlgiliKisiler_btn_Click","",this);
		}
	}
	
	/**
	 * Returns false only when the delete throws SQLException; a wrong tag type is thrown before
	 * the try and propagates. The deleted row stays in Project.islemYapilanOlaylarIlgiliKisi
	 * afterwards.
	 */
	public boolean IlgiliKisiSil(View v) {
		Project.islemYapilanOlaylarIlgiliKisi = (M8_Olaylar_IlgiliKisilerListesiSurrogate) v.getTag();
		Project.dmM8OlaylarIlgiliKisiler = getHelper().getM8OlaylarIlgiliKisiler();
		try {
			
			Project.dmM8OlaylarIlgiliKisiler.deleteById(((M8_Olaylar_IlgiliKisilerListesiSurrogate) Project.islemYapilanOlaylarIlgiliKisi).getLocalID());
			// Rebuilding after the delete keeps the removed row from staying on screen.
			setIlgiliKisilerList();
		} catch (SQLException e) {
			Functions.HataEkle(e, "M8_Olaylar_IlgiliKisiler_IlgiliKisiSil","",this);
			return false;
		}
		return true;
	}

}
