/*
 * Lists counts with their date, project code and project name, and filters them with the same
 * two-list scheme as the project detail adapter. SayimlarList and DBSayimlarList start as one
 * shared list. The filter always scans DBSayimlarList and then swaps SayimlarList for the new
 * result list, after which getCount and getView show only the matches. A record passes when its
 * project code, name or NFC tag number contains the lowercased text, or when its ProjeID matches a
 * positive project ID from the tag lookup.
 */
package android.senkron.net.application.M32_EKIPMAN.Navigation;

import android.content.Context;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.business.G_ProjeEtiketleriSurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimSurrogate_V2;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class M32_EkipmanSayimlariListAdapter extends BaseAdapter implements Filterable {

	Context context;
	LayoutInflater inflater;
	/**
	 * SayimlarList is what gets shown; DBSayimlarList is the unfiltered source and is never
	 * replaced after construction.
	 */
	List<M32_EkipmanSayimSurrogate_V2> SayimlarList, DBSayimlarList;
	
	public M32_EkipmanSayimlariListAdapter(Context c, List<M32_EkipmanSayimSurrogate_V2> ProjeList){
		context= c;
		this.SayimlarList = ProjeList;
		this.DBSayimlarList = ProjeList;
	}
 
	@Override
	public int getCount() {
		return SayimlarList.size();
	}

	/**
	 * Builds each row from scratch and ignores convertView; the record goes into the layout's tag
	 * so the view-based click handlers can retrieve it.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.list_item_row_m32_ekipman_sayimlari, parent, false);
		View box = rowView.findViewById(R.id.list_item_row_m32_ekipman_sayimlari_layout);
		TextView dateText = (TextView) rowView.findViewById(R.id.list_item_row_m32_ekipman_sayimlari_date_text);
		TextView projeKoduText = (TextView) rowView.findViewById(R.id.list_item_row_m32_ekipman_sayimlari_proje_kodu_text);
		TextView projeAdiText = (TextView) rowView.findViewById(R.id.list_item_row_m32_ekipman_sayimlari_proje_adi_text);
		M32_EkipmanSayimSurrogate_V2 proje = SayimlarList.get(position);

		// Passes values for every row
		box.setTag(proje);
		dateText.setText(proje.getTarihText());
		projeKoduText.setText(proje.getProjeKodu());
		projeAdiText.setText(proje.getProjeAdi());
		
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
	
	
	@SuppressWarnings("unchecked")
	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {

            @SuppressWarnings("unused")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
 
                 // Swaps the displayed list on the UI thread and redraws; the unchecked cast
                 // matches the ArrayList built in performFiltering.
                 SayimlarList = (List<M32_EkipmanSayimSurrogate_V2>) results.values;
                 notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

            	FilterResults results = new FilterResults();
                ArrayList<M32_EkipmanSayimSurrogate_V2> FilteredArrayNames = new ArrayList<M32_EkipmanSayimSurrogate_V2>();
                
                // Lowercases the text so the field comparisons below ignore case; an empty text
                // keeps every record.
                constraint = constraint.toString().toLowerCase();
                // Casts the context to SenkronBaseActivity for the lookup, so the adapter must be
                // built with such an activity.
                List<G_ProjeEtiketleriSurrogate> etiketProjeleri = new G_ProjeEtiketleriSurrogate().getList(constraint.toString(), (SenkronBaseActivity) context);
                
                for (M32_EkipmanSayimSurrogate_V2 s : DBSayimlarList) {
                	boolean etiketEkle = false;
                    // Text matches short-circuit: a record found by code, name or NFC tag number
                    // never reaches the project ID loop.
                    if (Functions.HandleString(s.getProjeKodu()).toLowerCase().contains(constraint) || Functions.HandleString(s.getProjeAdi()).toLowerCase().contains(constraint)
                    		|| Functions.HandleString(s.getNFCEtiketNo()).toLowerCase().contains(constraint)) {
                        etiketEkle = true;
                    }
                    else{
	                    // otherwise match projects found by tag
	                    for(G_ProjeEtiketleriSurrogate p:etiketProjeleri){
	                    	// Entries that are null or have an ID of 0 or below are ignored, so
	                    	// only a positive, equal ProjeID adds the record; a record matched by
	                    	// several entries is still added once.
	                    	if(p != null && p.getProjeID() > 0){
	                    		if(s.getProjeID() == p.getProjeID())
	                    			etiketEkle = true;
	                    	}
	                    }
                    }
                    
                    if (etiketEkle) {
                        FilteredArrayNames.add(s);
                    }
                }
                // Set the Filtered result to return
                results.count = FilteredArrayNames.size();
                results.values = FilteredArrayNames;
                return results;
            }
        };
        return filter;
	}
}
