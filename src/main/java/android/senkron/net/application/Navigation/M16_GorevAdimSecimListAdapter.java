/*
 * Adapter listing task steps, each with its section, facility and block/floor text, a status
 * button and an add-object-group button. The row view is tagged with its step, and each child
 * control is tagged with the row view, so a click handler reaches the step through two getTag
 * calls. Steps with a positive local ID get a green status button. When such a step also has
 * object groups, the add button turns green and shows their count. A new row is inflated on every
 * call.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.graphics.Color;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimiSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

public class M16_GorevAdimSecimListAdapter extends BaseAdapter{
	Context context;
	List<M16_GorevAdimiSurrogate> GorevAdimlariList;
	LayoutInflater inflater;

	public M16_GorevAdimSecimListAdapter(Context context, List<M16_GorevAdimiSurrogate> GorevAdimlariList) {
		this.context = context;
		this.GorevAdimlariList = GorevAdimlariList;
	}
	
	
	@Override
	public int getCount() {
		return GorevAdimlariList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		 inflater = (LayoutInflater) context
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 View itemView = null;
		 itemView = inflater.inflate(
				R.layout.list_item_row_m16_gorev_adim_secim, parent,
	                false);

		 M16_GorevAdimiSurrogate gorevAdimi = GorevAdimlariList.get(position);
		 TextView gorevadimi_text = (TextView) itemView.findViewById(R.id.lbl_listitemrow_M16_GorevAdimSecim_gorevadimi);
		 TextView tesis_text = (TextView) itemView.findViewById(R.id.lbl_listitemrow_M16_GorevAdimSecim_tesis);
		 TextView blok_text = (TextView) itemView.findViewById(R.id.lbl_listitemrow_M16_GorevAdimSecim_blok);
		 ImageButton btnDurum = (ImageButton) itemView.findViewById(R.id.btn_listitemrowm_M16_GorevAdimSecim_durum);
		 TextView btnNesneGrubuEkle = (TextView) itemView.findViewById(R.id.btn_listitemrowm_M16_GorevAdimSecim_NesneGrubuEkle);
		 itemView.setTag(gorevAdimi);
		 
		 gorevadimi_text.setText(gorevAdimi.getBolumAdi());
		 tesis_text.setText(gorevAdimi.getTesisAdi());
		 // Joins block name and floor with a dash. For example, block A and floor 2 give "A - 2".
		 blok_text.setText(gorevAdimi.getBlokAdi()+" - "+gorevAdimi.getBlokKatNo());
		 // Only steps with a local ID above 0 are coloured. All other steps keep the layout's
		 // defaults.
		 if(gorevAdimi.getLocalID()>0){
			 btnDurum.setBackgroundColor(Color.GREEN);
			 if(gorevAdimi.getGorevAdimNesneGruplari()!=null && gorevAdimi.getGorevAdimNesneGruplari().size()>0){
				 // For example, three groups give "+(3)". A null or empty list leaves the button's
				 // layout text.
				 btnNesneGrubuEkle.setText("+"+"("+String.valueOf(gorevAdimi.getGorevAdimNesneGruplari().size())+")");
				 btnNesneGrubuEkle.setBackgroundColor(Color.GREEN);
			 }
		 }
		 // Each child carries the row view, not the step, so handlers go through the row's tag to
		 // reach the step.
		 gorevadimi_text.setTag(itemView);
		 tesis_text.setTag(itemView);
		 blok_text.setTag(itemView);
		 btnDurum.setTag(itemView);
		 btnNesneGrubuEkle.setTag(itemView);
		   return itemView;
	}
	

}
