/*
 * Lists the sections of the current audit detail with a score computed on the device, and lets the
 * user filter them by text. onCreate loads all answer-set answers, writes every section's
 * percentage score into the shared section objects, then builds the adapter. A tap selects the set
 * section and the detail section at the same position, so Project.currentDenetimBolumSetList and
 * Project.DenetimDetayBolumList must be kept in the same order. The tap then fills the two
 * per-section criterion lists on Project before opening the criteria screen.
 */
package android.senkron.net.application.M1_DENETIMLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Project;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSetBolumKriterleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSonucCevapSetCevaplariSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_Denetimler_DenetimDetayKriterlerSurrogate;
import android.senkron.net.application.Navigation.M1_DenetimDetayBolumAdapter;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class M1_Denetimler_DenetimDetay_Bolumleri extends SenkronBaseListActivity {
	EditText bolumAra;
	/**
	 * Filled from the database in onCreate; it stays null if the query throws.
	 */
	List<M1_DenetimSonucCevapSetCevaplariSurrogate> cevapSetCevaplari;
	M1_DenetimDetayBolumAdapter adapter;
	boolean isNew = false;
	/**
	 * Scratch list holding the answer options of the last criterion passed to GetKriterCevablari;
	 * it is replaced for each criterion during score calculation.
	 */
	List<M1_DenetimSonucCevapSetCevaplariSurrogate> kriterCevaplari;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m1_denetimler_denetim_detay_bolumleri);
		View header=getHeaderView(R.layout.custom_actionbar, null);
		((TextView)header.findViewById(R.id.title_text)).setText(getString(R.string.title_activity_m1__denetimler__denetim_detay__bolumleri));
		setHeaderView(header);
		list = (ListView)findViewById(R.id.lst_M1_Denetimler_DenetimDetay_Bolum);
		if(Project.currentDenetimDetay.getDenetimDetayLocalID()==0)isNew = true;
		
		// The DAO from the database helper is stored on Project before querying; a SQLException is
		// logged and onCreate carries on without the answers.
		Project.dmM1DenetimSonucCevapSetCevaplari = getHelper().getM1DenetimSonucCevapSetCevaplari();
		try {
			cevapSetCevaplari = Project.dmM1DenetimSonucCevapSetCevaplari.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
			Functions.HataEkle(e, "M1_Denetim_DenetimDetay_Bolumleri_CevapSetCevaplariAll", "",this);
		}
		
		// Bölüm puanları cihazda hesaplanıp state nesnesine kaydediliyor.
		DenetimDetayBolumHesaplamalariYap();
		
		// Must follow the score calculation so the adapter shows the freshly computed scores.
		SetList();
		bolumAra = (EditText)findViewById(R.id.edt_M1_Denetimler_DenetimDetay_BolumAra);
		bolumAra.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable e){
			    String query = bolumAra.getText().toString().toLowerCase();
			    // No null check is needed, because SetList always creates the adapter before this
			    // listener is added.
			    adapter.filterDenetimSetBolumleri(Functions.replaceTurkishCharacter(query.toLowerCase()));
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	public void btnGeri_Click(View view){
		// Back starts the audit detail screen as a new activity instead of returning through the
		// base class.
		yeniActiviteyeGec(new Intent(getApplicationContext(), M1_Denetimler_DenetimDetay.class));
	}
	
	public void SetList(){
		adapter = new M1_DenetimDetayBolumAdapter(M1_Denetimler_DenetimDetay_Bolumleri.this, Project.DenetimDetayBolumList);
		list.setAdapter(adapter);
		dismissProgress();
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		    {
		      @Override
		      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		      {
		    	  
		    	  // The same position indexes both the set-section list and the detail-section
		    	  // list, while the adapter is built on DenetimDetayBolumList alone.
		    	  Project.selectedDenetimSetBolumleri = Project.currentDenetimBolumSetList.get(position);
		    	  
		    	  // Set criteria belong to the selected section when their set-section ID matches.
		    	  Project.currentDenetimSetBolumKriterList = new ArrayList<M1_DenetimSetBolumKriterleriSurrogate>();
		    	  for(M1_DenetimSetBolumKriterleriSurrogate tmpCevap : Project.DenetimSetBolumKriterListAll)
					{
						if (tmpCevap.getDenetimSetBolumID() == Project.selectedDenetimSetBolumleri.getDenetimSetBolumID())
						{
							Project.currentDenetimSetBolumKriterList.add(tmpCevap);
						}
					}
		    	  
		    	  Project.selectedDenetimDetayBolum = Project.DenetimDetayBolumList.get(position);
		    	  
		    	  // Detail criteria are matched by object identity, so each must hold the very
		    	  // section instance stored in DenetimDetayBolumList.
		    	  Project.DenetimDetayBolumKriterList = new ArrayList<M1_Denetimler_DenetimDetayKriterlerSurrogate>();
		    	  for(M1_Denetimler_DenetimDetayKriterlerSurrogate tmpCevap : Project.DenetimDetayBolumKriterListAll)
					{
						if (tmpCevap.getDenetimDetayBolum() == Project.selectedDenetimDetayBolum)
						{
							Project.DenetimDetayBolumKriterList.add(tmpCevap);
						}
					}
		    	 
		    	  
		        // Both criterion lists must be filled before the criteria screen starts, because
		        // its onCreate sorts and displays them.
		        displayAc();
		      }
		    });
	}
	
	 private void displayAc()
	  {
	    Intent odak = new Intent(this,
	    		M1_Denetimler_DenetimDetay_BolumKriterler.class);
	    yeniActiviteyeGec(odak);
	    
	  }
	 
	 /**
	  * Scores each section as the percentage of target points earned over its counted criteria. It
	  * walks DenetimSetBolumKriterListAll and uses the same index j in
	  * DenetimDetayBolumKriterListAll, so these two full lists must be index-aligned. A criterion
	  * is skipped when its section is out of audit. It is also skipped when one of its answer
	  * options is marked out of evaluation and has a SonucSetCevapID equal to the detail
	  * criterion's OlcmeKriterID. Example: counted targets 10 and 20 with points 10 and 5 give
	  * 15/30*100 = 50.
	  */
	 public void DenetimDetayBolumHesaplamalariYap()
		{
		 	int detayBolumlerRowSize = Project.DenetimDetayBolumList.size();
	    	for(int i=0;i<detayBolumlerRowSize;i++)
	    	{
	    		double aldigiPuan = 0.0;
				double hedefPuan = 0.0;
				boolean ekleniyor = true;
				ArrayList<Integer> hesaplaniyor = new ArrayList<Integer>();
				
				for (int j = 0;j<Project.DenetimSetBolumKriterListAll.size();j++)
					{
					if(Project.DenetimSetBolumKriterListAll.get(j).getDenetimSetBolumID() == Project.DenetimDetayBolumList.get(i).getDenetimSetBolumID())
						{
						// Loads this criterion's answer options into kriterCevaplari for the
						// exclusion check below.
						GetKriterCevablari(Project.DenetimSetBolumKriterListAll.get(j));
						ekleniyor = true;
						
						// An out-of-audit section counts none of its criteria, so its target stays
						// 0 and its score becomes 0.
						if(Project.DenetimDetayBolumList.get(i).isDenetimDisi())
						{
							ekleniyor = false;
						}
						else if(kriterCevaplari != null)
						{
							for(M1_DenetimSonucCevapSetCevaplariSurrogate cevaplar : kriterCevaplari )
							{
								if(cevaplar.isDegerlendirmeDisi()){
									if(Project.DenetimDetayBolumKriterListAll.get(j).getOlcmeKriterID() == cevaplar.getSonucSetCevapID())
										ekleniyor = false;
								}
							}
						}
							
						if(ekleniyor){
							// Indexes are kept so points are summed only for the criteria whose
							// targets were summed.
							hesaplaniyor.add(j);
							hedefPuan+=Project.DenetimSetBolumKriterListAll.get(j).getHedefPuani();
						}
					}
				}
		
				for(Integer j : hesaplaniyor)
				{
					aldigiPuan+=Project.DenetimDetayBolumKriterListAll.get(j).getPuani();
				}
				
				// A zero target gives a score of 0 instead of dividing by zero. This happens when
				// no criteria match, when all of them are excluded, or when the section is out of
				// audit.
				if (hedefPuan==0) 
				{
					Project.DenetimDetayBolumList.get(i).setAldigiPuan(0.0);
					Project.DenetimDetayBolumList.get(i).setBolumHedefPuani(100.0);
				}
				else 
				{
					Project.DenetimDetayBolumList.get(i).setAldigiPuan(aldigiPuan/hedefPuan*100);
					// The section target is always stored as 100, since the earned value is
					// already a percentage.
					Project.DenetimDetayBolumList.get(i).setBolumHedefPuani(100.0);
				}
			}
	    }
	 
	 /**
	  * Replaces kriterCevaplari with a new list holding the given criterion's answer options, so
	  * the exclusion check sees only this criterion's options.
	  */
	 public void GetKriterCevablari(M1_DenetimSetBolumKriterleriSurrogate	tmpKriter){
	    	kriterCevaplari = null;
	    	
	    	kriterCevaplari = new ArrayList<M1_DenetimSonucCevapSetCevaplariSurrogate>();
	    	
	    	for(M1_DenetimSonucCevapSetCevaplariSurrogate denetimSonucCevapSetCevaplari: tmpKriter.getCevapSetCevaplari()){
	    		kriterCevaplari.add(denetimSonucCevapSetCevaplari);
			}
	    	
	    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// action_settings is consumed without any action; every other item is passed to the base
		// class.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
