/*
 * Lets the user edit the description of the task step held in Project.islemYapilanGorevAdimi, save
 * it and continue to the object-groups screen. setForm fills the text field from that shared step.
 * The save handler checks the text, writes it to the step, updates the step's row and opens
 * M16_GorevAdimNesneGruplari. Cancel only returns to the previous activity.
 */
package android.senkron.net.application.M16_GOREVLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Project;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimiSurrogate;
import android.senkron.net.application.R;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

public class M16_GorevAdimiAciklama extends SenkronBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m16_gorev_adimi_aciklama);
		
		View headerView = super.getHeaderView(R.layout.custom_actionbar, null);
		TextView titlelabel = (TextView) headerView.findViewById(R.id.title_text); 
		titlelabel.setText(super.getString(R.string.title_activity_m16__gorev_adimi_aciklama));
		super.setHeaderView(headerView);
	}
	
	@Override
	protected void setForm() {
		// Read once per screen, so text typed before the user leaves the app a moment stays.
		M16_GorevAdimiSurrogate islemYapilanGorevAdimi = (M16_GorevAdimiSurrogate)Project.islemYapilanGorevAdimi;
		((TextView)findViewById(R.id.txt_M16_GorevAdimiAciklama_Aciklama)).setText(islemYapilanGorevAdimi.getAciklama());
	}
	
	public void btn_KaydetClick(View view){
		M16_GorevAdimiSurrogate islemYapilanGorevAdimi = (M16_GorevAdimiSurrogate)Project.islemYapilanGorevAdimi;
		
		TextView txtAciklama = (TextView)findViewById(R.id.txt_M16_GorevAdimiAciklama_Aciklama);
		// Only plain spaces are removed before the length check, so "   " is rejected with a
		// toast, but text made only of tabs or line breaks passes.
		if(txtAciklama.getText().toString().replace(" ", "").length() == 0)
			super.showToast(getString(R.string.aciklamaGiriniz));
		else{
			// The shared step takes the new text before the database update, so if update throws,
			// the in-memory step already holds it.
			islemYapilanGorevAdimi.setAciklama(txtAciklama.getText().toString());
			try {
				Project.dmM16GorevAdimi = super.getHelper().getM16GorevAdimi();
				Project.dmM16GorevAdimi.update(islemYapilanGorevAdimi);
				Project.islemYapilanGorevAdimi = islemYapilanGorevAdimi;
				Intent intent = new Intent(getApplicationContext(), M16_GorevAdimNesneGruplari.class);
				intent.putExtra("extra.android.senkron.net.application.M16_GorevAdimlari.GorevAdimiVerileriniGonder", 1);
				super.yeniActiviteyeGec(intent);
			} catch (Exception e) {
				// On any failure the error is recorded and the screen stays open.
				Functions.HataEkle(e, "M16_GorevAdimiAciklama_btn_KaydetClick", "", this);
			}
		}
		
	}
	
	public void btn_IptalClick(View view){
		super.oncekiActiviteyeGit();
	}
	
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return true;
	}
}
