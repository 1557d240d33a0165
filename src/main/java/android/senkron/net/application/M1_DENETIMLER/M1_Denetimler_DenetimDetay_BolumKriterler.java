/*
 * Shows the criteria of the section picked on the sections screen, sorted by criterion number, and
 * lets the user filter them by text. Unless the set section forbids it, the user can also mark the
 * whole section as out of audit. All data comes from and goes back to static state on Project: the
 * screen reads the section's criterion list that the sections screen prepared. On a tap it stores
 * the chosen detail criterion and its matching set criterion there, then opens the criterion entry
 * screen with the tapped position.
 */
package android.senkron.net.application.M1_DENETIMLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Project;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSetBolumKriterleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_Denetimler_DenetimDetayKriterlerSurrogate;
import android.senkron.net.application.Navigation.M1_DenetimlerDenetimDetayBolumKriterAdapter;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class M1_Denetimler_DenetimDetay_BolumKriterler extends SenkronBaseListActivity {
	EditText kriterAra;
	M1_DenetimlerDenetimDetayBolumKriterAdapter adapter;
	CheckBox BolumDenetimDisiMi;
	boolean isNew = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m1_denetimler_denetim_detay_bolum_kriterler);
		View header=getHeaderView(R.layout.custom_actionbar, null);
		((TextView)header.findViewById(R.id.title_text)).setText(getString(R.string.title_activity_m1__denetimler__denetim_detay__bolum_kriterler));
		setHeaderView(header);
		list = (ListView)findViewById(R.id.lst_M1_Denetimler_DenetimDetay_BolumKriter);
		BolumDenetimDisiMi=(CheckBox)findViewById(R.id.swch_M1_Denetimler_DenetimDetay_BolumKriter_denetimDisiMi);
		kriterAra = (EditText)findViewById(R.id.edt_M1_Denetimler_DenetimDetay_BolumKriterAra);
		// The set section's rule decides whether the out-of-audit checkbox exists at all; when it
		// is hidden no listener is attached, so its state is never written back.
		if(Project.selectedDenetimSetBolumleri.isBolumDenetimDisiOlamaz()){
			BolumDenetimDisiMi.setVisibility(View.GONE);
		}
		else{
			BolumDenetimDisiMi.setVisibility(View.VISIBLE);
			BolumDenetimDisiMi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

				@Override
				public void onCheckedChanged(CompoundButton isChecked, boolean tiklanildimi) {
					// The checked state goes straight into the shared section object.
					// DenetimDetayBolumHesaplamalariYap on the sections screen reads that flag and
					// counts no criteria for such a section.
					Project.selectedDenetimDetayBolum.setDenetimDisi(tiklanildimi);
				}});
		
		}
		if(Project.currentDenetimDetay.getDenetimDetayLocalID()==0)isNew = true;
		
		// With a null or empty list no adapter is created, so the search listener below does
		// nothing on a keystroke.
		if (Project.DenetimDetayBolumKriterList!= null) {
			if (Project.DenetimDetayBolumKriterList.size() > 0) {
				
				// Kriterler kriter numarasına göre sıralanıyor.
				Collections.sort(Project.DenetimDetayBolumKriterList, new Comparator<M1_Denetimler_DenetimDetayKriterlerSurrogate>() {
					  @Override
					  public int compare(M1_Denetimler_DenetimDetayKriterlerSurrogate left, M1_Denetimler_DenetimDetayKriterlerSurrogate right) {
						  try{	  
						  // Any exception while comparing is logged and the pair is treated as
						  // equal, so sorting still finishes; for numbers 3 and 12 the result is
						  // negative, putting 3 first.
						  return Integer.valueOf(left.getKriterNo()).compareTo(right.getKriterNo());
						  }catch (Exception e) {
							Functions.HataEkle(e,"M1_Denetimler_DenetimDetay_Sort", "",(SenkronBaseActivity) getApplicationContext());
							return 0;
						}
					  }
				});
				// The adapter gets the same sorted list object, not a copy, so a tapped position
				// indexes Project.DenetimDetayBolumKriterList directly in the click handler.
				SetList(Project.DenetimDetayBolumKriterList);
				// Runs after the checkbox listener is attached, so when the checkbox is shown and
				// the stored flag is true, the listener fires and writes the same value back.
				SetBolumDisiBilgisi();
			}
		}
		kriterAra.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable e){
					String query = kriterAra.getText().toString().toLowerCase();
					if (adapter != null)
						adapter.filterKriterler(Functions.replaceTurkishCharacter(query.toLowerCase()));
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
	
	/**
	 * Syncs the checkbox with the shared section's out-of-audit flag; onCreate calls it only for a
	 * non-empty criterion list, so an empty section leaves the checkbox at its layout state.
	 */
	public void SetBolumDisiBilgisi() {
		BolumDenetimDisiMi.setChecked(Project.selectedDenetimDetayBolum.isDenetimDisi());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any menu resource, so no menu items are added.
		return true;
	}
	
	/**
	 * Goes back through the base class's oncekiActiviteyeGit rather than starting the sections
	 * screen as a new activity.
	 */
	public void btnGeri_Click(View view){
		oncekiActiviteyeGit();
	}
	
	private void SetList(List<M1_Denetimler_DenetimDetayKriterlerSurrogate> denetimBolumKriterleriSurrogates) {
		
		adapter = new M1_DenetimlerDenetimDetayBolumKriterAdapter(M1_Denetimler_DenetimDetay_BolumKriterler.this, denetimBolumKriterleriSurrogates);
		list.setAdapter(adapter);
							
		dismissProgress();
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	        	
	        	// Looks up the tapped criterion in the full list by object identity, not equality;
	        	// if nothing matches, the previous Project.selectedDenetimDetayBolumKriter is
	        	// kept.
	        	for(M1_Denetimler_DenetimDetayKriterlerSurrogate tmpCevap : Project.DenetimDetayBolumKriterListAll)
				{
					if (tmpCevap ==  Project.DenetimDetayBolumKriterList.get(position))
					{
						Project.selectedDenetimDetayBolumKriter = tmpCevap;
						break;
					}
				}
	        	
	        	// Matches the set criterion by criterion number within the section's set criteria
	        	// built by the sections screen; detail criterion 7 picks the set criterion whose
	        	// KriterNo is 7, otherwise the previous selection stays.
	        	for(M1_DenetimSetBolumKriterleriSurrogate tmpCevap : Project.currentDenetimSetBolumKriterList )
				{
					if (Integer.valueOf(tmpCevap.getKriterNo()).intValue() ==  Project.selectedDenetimDetayBolumKriter.getKriterNo())
					{
						Project.selectedDenetimSetBolumKriterleri = tmpCevap;
						break;
					}
				}
	        	
        		displayAc(position);
	          }
	        });
	}
	
	private void displayAc(int position)
	  {
	    Intent odak = new Intent(this,M1_Denetimler_DenetimDetay_KriterGiris.class);
	    // The tapped position is passed to the entry screen as the "position" extra.
	    odak.putExtra("position", position);
	    yeniActiviteyeGec(odak);
	    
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
