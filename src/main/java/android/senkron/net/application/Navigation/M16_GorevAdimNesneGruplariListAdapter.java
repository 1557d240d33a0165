/*
 * Builds one editable row per task-step object group, with a label, a note field, yes and no
 * buttons, photo buttons and a photo count. The row view is tagged with its group, and every child
 * control is tagged with the row view, so a handler given any control reaches the group through
 * two getTag calls. Note edits go straight to the database through a DALManager that is created on
 * first use. Each edit clears the group's sent flag and stores the group in
 * Project.islemYapilanGorevAdimNesneGrubu. The yes and no button colours follow the group's status
 * ID.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.graphics.Color;
import android.senkron.DataLayer.DALManager;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

public class M16_GorevAdimNesneGruplariListAdapter extends BaseAdapter{
	Context context;
	List<M16_GorevAdimNesneGrubuSurrogate> GorevAdimNesneGruplari;
	LayoutInflater inflater;
	/**
	 * Created by the first getHelper call and then shared by every row this adapter draws.
	 */
	private DALManager databaseHelper = null;

	public M16_GorevAdimNesneGruplariListAdapter(Context context, List<M16_GorevAdimNesneGrubuSurrogate> GorevAdimNesneGruplariList) {
		this.context = context;
		this.GorevAdimNesneGruplari = GorevAdimNesneGruplariList;
	}
	
	
	@Override
	public int getCount() {
		return GorevAdimNesneGruplari.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 inflater = (LayoutInflater) context
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // A fresh row is inflated on each call, so the listeners attached below belong to this
		 // row alone and no colour is left over from another item.
		 final View itemView = inflater.inflate(
               R.layout.list_item_row_m16_gorev_adim_nesne_gruplari, parent,
                 false);

		 M16_GorevAdimNesneGrubuSurrogate gorevAdimNesneGrubu = GorevAdimNesneGruplari.get(position);
		 TextView gorevAdimNesneGrubu_text = (TextView) itemView.findViewById(R.id.lbl_listitemrowm16gorevadimnesnegruplari_gorevadimnesnegrubu);
		 View btnEvet = itemView.findViewById(R.id.btn_listitemrowm16gorevadimnesnegruplari_evet);
		 View btnHayir = itemView.findViewById(R.id.btn_listitemrowm16gorevadimnesnegruplari_hayir);
		 View aciklamaLayout = itemView.findViewById(R.id.rl_listitemrowm16gorevadimnesnegruplari_acikalama);
		 EditText txtAciklama = (EditText) itemView.findViewById(R.id.txt_listitemrowm16gorevadimnesnegruplari_gorevadimnesnegrubu_Aciklama);
		 View btnResimEkle = itemView.findViewById(R.id.btn_listitemrowm16gorevadimnesnegruplari_ResimEkle);
		 View btnResimler = itemView.findViewById(R.id.btn_listitemrowm16gorevadimnesnegruplari_Resimler);
		 View btnKaydet = itemView.findViewById(R.id.btn_listitemrowm16gorevadimnesnegruplari_Kaydet);

		 TextView txtgorevAdimNesneGrubu_ResimSayisi = (TextView) itemView.findViewById(R.id.txt_listitemrowm16gorevadimnesnegruplari_gorevadimnesnegrubu_ResimSayisi);
		 // Two-level tagging: the row carries the group, and each control carries the row.
		 itemView.setTag(gorevAdimNesneGrubu);
		
		 gorevAdimNesneGrubu_text.setTag(itemView);
		 btnEvet.setTag(itemView);
		 btnHayir.setTag(itemView);
		
		 gorevAdimNesneGrubu_text.setText(gorevAdimNesneGrubu.getNesneGrubu());
		 // The note is filled before the TextWatcher below is attached, so loading the row does
		 // not write to the database.
		 txtAciklama.setText(gorevAdimNesneGrubu.getAciklama());
		 aciklamaLayout.setTag(itemView);
		 txtAciklama.setTag(itemView);
		 
		 btnResimEkle.setTag(itemView);
		 btnResimler.setTag(itemView);
		 btnKaydet.setTag(itemView);
		 
			txtAciklama.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
	            public void onFocusChange(View v, boolean hasFocus) {
					// Stored on every focus change, whether the field gains or loses focus.
					Project.CurrentItemView = v;
	            	// Saving happens only when the field loses focus. The row is found through the
	            	// field's tag, and the group through the row's tag.
	            	if(!hasFocus){
						try {
							View itemViewLocal = null;
							 itemViewLocal = (View)v.getTag();
							 M16_GorevAdimNesneGrubuSurrogate gorevAdimNesneGrubuLocal = (M16_GorevAdimNesneGrubuSurrogate)itemViewLocal.getTag();
							 if(gorevAdimNesneGrubuLocal != null){
										TextView txtLocalAciklama = (TextView) itemViewLocal.findViewById(R.id.txt_listitemrowm16gorevadimnesnegruplari_gorevadimnesnegrubu_Aciklama);
										gorevAdimNesneGrubuLocal.setAciklama(txtLocalAciklama.getText().toString());
										Project.dmM16GorevAdimiNesneGrubu =  getHelper().getM16GorevAdimiNesneGrubu();
										gorevAdimNesneGrubuLocal.setSended(false);
										Project.dmM16GorevAdimiNesneGrubu.update(gorevAdimNesneGrubuLocal);
										 
										 Project.islemYapilanGorevAdimNesneGrubu = gorevAdimNesneGrubuLocal;
							 }
						} catch (Exception e) {
							
						}
	            	}
	            }
				
			});
		 // Saves the note on every text change, with the same steps as the focus-loss handler. For
		 // example, typing five characters issues five updates.
		 txtAciklama.addTextChangedListener(new TextWatcher() {
		        public void afterTextChanged(Editable s) {
		        }
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		        }
		        public void onTextChanged(CharSequence s, int start, int before, int count) {
		        
									try {
					 // Uses the captured row view, not the tag of the changed view.
					 M16_GorevAdimNesneGrubuSurrogate gorevAdimNesneGrubuLocal = (M16_GorevAdimNesneGrubuSurrogate)itemView.getTag();
									TextView txtLocalAciklama = (TextView) itemView.findViewById(R.id.txt_listitemrowm16gorevadimnesnegruplari_gorevadimnesnegrubu_Aciklama);
									gorevAdimNesneGrubuLocal.setAciklama(txtLocalAciklama.getText().toString());
										Project.dmM16GorevAdimiNesneGrubu =  getHelper().getM16GorevAdimiNesneGrubu();
										// Clears the group's sent flag before updating, so each
										// edit is stored with the flag off.
										gorevAdimNesneGrubuLocal.setSended(false);
										Project.dmM16GorevAdimiNesneGrubu.update(gorevAdimNesneGrubuLocal);
										 Project.islemYapilanGorevAdimNesneGrubu = gorevAdimNesneGrubuLocal;
										} catch (Exception e) {
											
										}
		        }
		    });

		 // Reads the whole file table on each row draw and shows the count of the group's photos.
		 Project.dmDosya = getHelper().getDosya();
			 try {
				List<G_DosyaSurrogate> lstDosyalar = Project.dmDosya.queryForAll();
				int resimSayisi = 0;
				for (G_DosyaSurrogate d : lstDosyalar) {				
					// A file counts toward the group only when its master ID equals the group's
					// task ID, its ID equals the group's AktiviteAdimNesneGruplariID, and its
					// table code equals the GOREVADIMNESNEGRUBU name. For example, with task 12
					// and group 3, a file with master 12 and ID 3 counts, but one with master 12
					// and ID 4 does not.
					if(d.getMasterID() == gorevAdimNesneGrubu.getGorevID()&&d.getID()==gorevAdimNesneGrubu.getAktiviteAdimNesneGruplariID()){
						if(d.getTablo().equals(Enums.DosyaTablosuOrtakKodlar.GOREVADIMNESNEGRUBU.toString())){
							resimSayisi++;
						}
					}
				}
				// Set only after the loop finishes. If the query throws, the label keeps its
				// layout text.
				txtgorevAdimNesneGrubu_ResimSayisi.setText(String.valueOf(resimSayisi));
			}

			 catch (Exception e) { }
			 
			 
			 // Uygun turns the yes button green and Uygun_Değil turns the no button red. Any other
			 // status leaves both buttons with their layout colours.
			 if(gorevAdimNesneGrubu.getAktiviteAdimNesneGruplariDurumID()==Enums.M16_AktiviteAdimNesneGruplariDurumlari.Uygun.getValue()){
				 btnEvet.setBackgroundColor(Color.GREEN);		 
			 }else if(gorevAdimNesneGrubu.getAktiviteAdimNesneGruplariDurumID()==Enums.M16_AktiviteAdimNesneGruplariDurumlari.Uygun_Değil.getValue()){
				 btnHayir.setBackgroundColor(Color.RED);		 
			 }
		   return itemView;
	}
	
    protected DALManager getHelper() 
    {

		if (databaseHelper == null) {
			databaseHelper = new DALManager(context);
		}
		return databaseHelper;
	}
	

}
