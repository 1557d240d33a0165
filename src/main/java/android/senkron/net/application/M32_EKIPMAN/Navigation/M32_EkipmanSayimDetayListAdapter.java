/*
 * Binds equipment count detail records to list rows, one row per record, showing the equipment
 * code and name and a status strip whose colour depends on the record's DurumID.
 */
package android.senkron.net.application.M32_EKIPMAN.Navigation;

import android.content.Context;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimDetaySurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class M32_EkipmanSayimDetayListAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	List<M32_EkipmanSayimDetaySurrogate> EkipmanlarList;
	
	/**
	 * Keeps a reference to the caller's list rather than a copy, so getCount and getView always
	 * read the current contents of that list.
	 */
	public M32_EkipmanSayimDetayListAdapter(Context c, List<M32_EkipmanSayimDetaySurrogate> EkipmanList){
		context= c;
		this.EkipmanlarList = EkipmanList;
	}
 
	@Override
	public int getCount() {
		return EkipmanlarList.size();
	}

	/**
	 * Ignores convertView and inflates a fresh row on every call, so no row view is reused; the
	 * record is set as the tag of the inner layout so a click handler can read it back from the
	 * clicked view.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
 
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.list_item_row_m32_ekipman_sayim_detay, parent, false);
		View box = rowView.findViewById(R.id.list_item_row_m32_ekipman_sayim_detay_layout);
		TextView ekipmanKoduText = (TextView) rowView.findViewById(R.id.list_item_row_m32_ekipman_sayim_detay_ekipman_kodu_text);
		TextView malzemeAdiText = (TextView) rowView.findViewById(R.id.list_item_row_m32_ekipman_sayim_detay_malzeme_adi_text);
		TextView statusColorView = (TextView) rowView.findViewById(R.id.list_item_row_m32_ekipman_sayim_detay_status_color);
		M32_EkipmanSayimDetaySurrogate ekipman = EkipmanlarList.get(position);
 
		// Passes values for every row
		box.setTag(ekipman);
		ekipmanKoduText.setText(ekipman.getEkipmanKodu());
		malzemeAdiText.setText(ekipman.getEkipmanAdi());
		
		// Only DurumID 0 gives a red strip; any other value, for example 1 or -1, gives green.
		if(ekipman.getDurumID() == 0)
			statusColorView.setBackgroundColor(this.context.getResources().getColor(R.color.material_red_300));
		else
			statusColorView.setBackgroundColor(this.context.getResources().getColor(R.color.material_green_300));
		
		return rowView;
	}
 
	@Override
	public Object getItem(int position) {
		return null;
	}
 
	@Override
	public long getItemId(int position) {
		return 0;
	}
}
