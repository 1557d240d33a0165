/*
 * Lets the user choose which sections of the current task's facility become steps of that task. On
 * start it asks a web service for the facility's step list, and onResponseData merges the reply
 * with the steps already stored on the task before showing it. Tapping a row's status button
 * toggles the step: an unselected step is created in the local database, and a selected one is
 * deleted together with its object groups. Search filters the downloaded list in memory, and
 * adding object groups selects the step first if needed before opening M16_NesneGrubuSecim.
 */
package android.senkron.net.application.M16_GOREVLER;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Colors;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.senkron.net.application.Navigation.M16_GorevAdimSecimListAdapter;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M16_GorevAdimSecim extends SenkronBaseListActivity {
	
	/**
	 * This holds the last downloaded step list. It is null until a response arrives, and while it
	 * is null the search button does nothing.
	 */
	List<M16_GorevAdimiSurrogate> gorevadimlari;
	
	M16_GorevAdimSecimListAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m16_gorev_adim_secim);
		
		final View customView = getHeaderView(R.layout.custom_actionbar, null);
		((TextView) customView.findViewById(R.id.title_text))
				.setText(getString(R.string.title_activity_m16__gorev_adim_secim));
		setHeaderView(customView);
		
		this.list = (ListView) findViewById(R.id.lst_M16_GorevAdimSecim_Litesi);
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();

		GorevAdimlariniListele();
	}

	public void GorevAdimlariniListele() {
		
		
		M16_GorevSurrogate surGorev = (M16_GorevSurrogate) Project.islemYapilanGorev;
		// The previous result is cleared so a search before the new reply arrives has no effect.
		gorevadimlari = null;
		
		Map<String, String> params = new HashMap<String, String>();

		WcfQeryTag qt = new WcfQeryTag();
		

		params.put(
				"PersonelID",
				Integer.toString(Project.AktifKullanici.
						getPersonelId()));
		
		// The device identity values from Functions.getCihazKimligi are sent in the same parameter
		// map as the personnel and facility IDs.
		params.putAll(Functions.getCihazKimligi(this));
		
		params.put(
				"TesisID",
				Integer.toString(surGorev.
						getTesisID()));
		
		
		// The short service name tags the request, and onResponseData compares it to route the
		// reply.
		qt.queryTag = Enums.ServisBilgileri.M16_TESIS_BOLUM_ADIM_LISTESI.toShortString();
        
		getData(0, Enums.ServisBilgileri.M16_TESIS_BOLUM_ADIM_LISTESI.toString(), params, qt);
		
		// The progress dialog opened here is closed in onResponseData, but only for a reply
		// carrying this tag.
		this.showProgress(getString(R.string.title_activity_m16__gorev_adim_secim));
	}
		
	
	public void btn_Click(View sender)
	{
		try {
			
			View viewparent = (View)sender.getTag();
			ImageButton btnGorevAdimi = (ImageButton)viewparent
					.findViewById(R.id.btn_listitemrowm_M16_GorevAdimSecim_durum);	
			
			TextView btnGorevAdimiNesneGrubuAdd = (TextView)viewparent
					.findViewById(R.id.btn_listitemrowm_M16_GorevAdimSecim_NesneGrubuEkle);
			
			
			M16_GorevAdimiSurrogate gasdm = (M16_GorevAdimiSurrogate) viewparent.getTag();
			
			// A positive LocalID means the step is already stored for this task, so this tap
			// removes it.
			if(gasdm.getLocalID() > 0)
			{
				
					Project.dmM16GorevAdimi = getHelper().getM16GorevAdimi();
					Project.dmM16GorevAdimiNesneGrubu = getHelper().getM16GorevAdimiNesneGrubu();
					// The step's object groups are deleted before the step itself. The IDs are
					// then zeroed so the next tap takes the create branch again.
					Project.dmM16GorevAdimiNesneGrubu.delete(gasdm.getDBGorevAdimNesneGruplari());
					Project.dmM16GorevAdimi.deleteById(gasdm.getLocalID());
					gasdm.setLocalID(0);
					gasdm.setGorevID(0);
					gasdm.setAktiviteAdimID(0);
					
					btnGorevAdimi.setBackgroundColor(Colors.BackGroungColor);
					btnGorevAdimiNesneGrubuAdd.setBackgroundColor(Colors.BackGroungColor);
					
					Project.islemYapilanGorevAdimi = null;								
				
			}
			else
			{
				M16_GorevSurrogate surGorev = (M16_GorevSurrogate) Project.islemYapilanGorev;
				Project.dmM16GorevAdimi = getHelper().getM16GorevAdimi();
				gasdm.setGorevID(surGorev.getGorevID());
				Project.dmM16GorevAdimi.create(gasdm);			
				// AktiviteAdimID is copied from LocalID after create, which the code relies on to
				// have filled the new local ID, and the second update stores it. For example, a
				// create giving LocalID 7 leaves both fields at 7.
				gasdm.setAktiviteAdimID(gasdm.getLocalID());
				Project.dmM16GorevAdimi.update(gasdm);
				
				btnGorevAdimi.setBackgroundColor(Color.GREEN);
				Project.islemYapilanGorevAdimi = gasdm;
			}
			
		} catch (Exception e) {
			Functions.HataEkle(e, "M16_GorevAdimSecim_btn_Click", "" , this);
		}
		
	}
	
	public void btn_NesneGrubuEkle_Click(View sender)
	{
		View viewparent = (View)sender.getTag();
		ImageButton btnGorevAdimi = (ImageButton)viewparent
				.findViewById(R.id.btn_listitemrowm_M16_GorevAdimSecim_durum);
		M16_GorevAdimiSurrogate gasdm = (M16_GorevAdimiSurrogate) viewparent.getTag();
		Project.islemYapilanGorevAdimi = gasdm;
		// A step that is not yet stored is first selected through btn_Click. That call gets the
		// same sender, whose tag is the row view it expects.
		if(gasdm.getLocalID() == 0)
		{
			btn_Click(sender);
		}
		
		if(Project.islemYapilanGorevAdimi != null)
		{
			Intent myIntent = new Intent(M16_GorevAdimSecim.this,
					M16_NesneGrubuSecim.class);
			M16_GorevAdimSecim.this.yeniActiviteyeGec(myIntent);
		}
	}
	
	public void btn_Tamam_Click(View sender)
	{
		oncekiActiviteyeGit();
	}
	
	public void btn_M16_GorevAdimSecim_Ara_Click(View sender)
	{
		
		if(gorevadimlari != null)
		{	
			TextView txtAra = (TextView) M16_GorevAdimSecim.this
					.findViewById(R.id.txt_M16_GorevAdimSecim_Ara);
			
			// The query is trimmed and upper-cased. An empty query restores the full downloaded
			// list instead of filtering.
			String L_AracilarAra = txtAra.getText().toString().trim()
					.toUpperCase();
			
			if (L_AracilarAra.length() > 0) {
				
				List<M16_GorevAdimiSurrogate> AramaSonucu = new ArrayList<M16_GorevAdimiSurrogate>();
				
				for (M16_GorevAdimiSurrogate Kt : gorevadimlari) {
					// A row matches when the query appears anywhere in its section number, section
					// name, block name, block floor number or facility name, ignoring case. For
					// example, "KAT" matches a floor number of "kat 2".
					if (Kt.getBolumNo().toUpperCase()
							.contains(L_AracilarAra)
						|| Kt.getBolumAdi().toUpperCase()
							.contains(L_AracilarAra)
							|| Kt.getBlokAdi().toUpperCase()
							.contains(L_AracilarAra)
							|| Kt.getBlokKatNo().toUpperCase()
							.contains(L_AracilarAra)
							|| Kt.getTesisAdi().toUpperCase()
							.contains(L_AracilarAra) ) {
						
						AramaSonucu.add(Kt);
					}
				}
				
				
				this.list = (ListView) findViewById(R.id.lst_M16_GorevAdimSecim_Litesi);
				
				adapter = new M16_GorevAdimSecimListAdapter(
						M16_GorevAdimSecim.this,
						AramaSonucu);

				this.list.setAdapter(adapter);
				
			} else {

				this.list = (ListView) findViewById(R.id.lst_M16_GorevAdimSecim_Litesi);
				
				adapter = new M16_GorevAdimSecimListAdapter(
						M16_GorevAdimSecim.this,
						gorevadimlari);
				this.list.setAdapter(adapter);
			}
			// The progress dialog is closed here without having been shown by the search.
			this.dismissProgress();
		}
	}
	
	@Override
	public void onErrorResponseData(String result) {
		super.onErrorResponseData(result);
		
	}

	@Override
	protected void onResponseData(WcfQeryTag qryt) {
		super.onResponseData(qryt);
		
		if (qryt.queryTag == Enums.ServisBilgileri.M16_TESIS_BOLUM_ADIM_LISTESI
				.toShortString()) {
			try {
				
	        	gorevadimlari = (List) JsonOperation.deserialize(qryt.queryResponse, 
	        			new TypeToken<List<M16_GorevAdimiSurrogate>>(){}.getType());
				
	        	
	    		if (gorevadimlari != null) 		{
	        	
		        	M16_GorevSurrogate surGorev = (M16_GorevSurrogate) Project.islemYapilanGorev;
	        	
		        	Project.dmM16GorevAdimi 
							= getHelper().getM16GorevAdimi();
		        	
		    		// For each step already stored on the task, every downloaded step with the
		    		// same BolumID takes over its local, task and step IDs. That way rows that
		    		// were already chosen show as selected.
		    		for (M16_GorevAdimiSurrogate dbAdim : surGorev.getDBGorevAdimlari()) {
	
		    			for (M16_GorevAdimiSurrogate adim : gorevadimlari) {
		    				if(dbAdim.getBolumID() == adim.getBolumID())
		    				{
		    					adim.setLocalID(dbAdim.getLocalID());
		    					adim.setGorevID(dbAdim.getGorevID());
		    					adim.setAktiviteAdimID(dbAdim.getAktiviteAdimID());
		    					
		    					Project.dmM16GorevAdimiNesneGrubu = getHelper().getM16GorevAdimiNesneGrubu();
		    					
		    					List<M16_GorevAdimNesneGrubuSurrogate> gorevadimnesnegruplari = new ArrayList<M16_GorevAdimNesneGrubuSurrogate>();
		    					
		    					// All stored groups are read for each matching step and filtered
		    					// by AktiviteAdimID, so only that step's groups are attached to
		    					// the downloaded copy.
		    					for (M16_GorevAdimNesneGrubuSurrogate dbGrup : Project.dmM16GorevAdimiNesneGrubu.queryForAll()) {
		    						if(dbGrup.getAktiviteAdimID() == dbAdim.getAktiviteAdimID())
		    							gorevadimnesnegruplari.add(dbGrup);
								}
		    					adim.setGorevAdimNesneGruplari(gorevadimnesnegruplari);
		    				}
						}
						
					}	    		
	    		
	        	adapter = new M16_GorevAdimSecimListAdapter(
	        			M16_GorevAdimSecim.this, 
	        			gorevadimlari);
	        	this.list.setAdapter(adapter);
	    		}
			 
			} catch (Exception e) {
				Functions.HataEkle(e,
						"M16_GorevAdimSecim_onResponseData_" + qryt.queryTag,
						"", this);
			}

			// The dialog is closed even when parsing or merging failed, after the error has been
			// logged.
			this.dismissProgress();
		}
	}

	

}
