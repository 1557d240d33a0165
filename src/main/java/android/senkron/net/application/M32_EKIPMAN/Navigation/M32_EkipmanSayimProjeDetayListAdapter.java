/*
 * Shows count records as rows with a date and a colour for whether the count is completed, and
 * filters them by a search text. The constructor points SayimlarList and DBSayimlarList at the
 * same list. getCount and getView read SayimlarList, while the filter scans DBSayimlarList.
 * Publishing a result replaces only SayimlarList with a new list, so every search still starts
 * from the full set. A record matches on project code, project name or NFC tag number, or on a
 * project ID returned by a tag lookup for the same text.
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

public class M32_EkipmanSayimProjeDetayListAdapter extends BaseAdapter implements Filterable {

	Context context;
	LayoutInflater inflater;
	List<M32_EkipmanSayimSurrogate_V2> SayimlarList;
	/**
	 * Holds the full, unfiltered set that performFiltering iterates; only the constructor assigns
	 * it.
	 */
	List<M32_EkipmanSayimSurrogate_V2> DBSayimlarList;
	
	public M32_EkipmanSayimProjeDetayListAdapter(Context c, List<M32_EkipmanSayimSurrogate_V2> SayimList){
		context= c;
		this.SayimlarList = SayimList;
		this.DBSayimlarList = SayimList;
	}
 
	@Override
	public int getCount() {
		return SayimlarList.size();
	}

	/**
	 * Inflates a new row per call without reusing convertView, and tags the inner layout with the
	 * record so click handlers can get it from the view.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
 
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.list_item_row_m32_ekipman_sayim_proje_detaylari, parent, false);
		View box = rowView.findViewById(R.id.list_item_row_m32_ekipman_proje_sayimlari_layout);
		TextView dateText = (TextView) rowView.findViewById(R.id.list_item_row_m32_ekipman_proje_sayimlari_date_text);
		TextView statusColorView = (TextView) rowView.findViewById(R.id.list_item_row_m32_ekipman_proje_sayimlari_status_color);
		M32_EkipmanSayimSurrogate_V2 sayim = SayimlarList.get(position);

		// Passes values for every row
		box.setTag(sayim);
		dateText.setText(sayim.getTarihText());

		// A completed count is green and an open one red; the detail adapter uses the opposite
		// rule on DurumID.
		if(sayim.isTamamlandi())
			statusColorView.setBackgroundColor(this.context.getResources().getColor(R.color.material_green_300));
		else
			statusColorView.setBackgroundColor(this.context.getResources().getColor(R.color.material_red_300));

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
 
            	// Runs on the UI thread after filtering finishes; the cast holds because
            	// performFiltering always stores an ArrayList of the same type.
            	SayimlarList = (List<M32_EkipmanSayimSurrogate_V2>) results.values;
                 notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

            	FilterResults results = new FilterResults();
                ArrayList<M32_EkipmanSayimSurrogate_V2> FilteredArrayNames = new ArrayList<M32_EkipmanSayimSurrogate_V2>();
                
                // Lowercasing here and on each field makes the contains checks case-insensitive;
                // an empty text matches every record, because any string contains the empty
                // string, which restores the full list.
                constraint = constraint.toString().toLowerCase();
                // Requires the adapter's context to be a SenkronBaseActivity, otherwise this cast
                // throws; the lookup is done once per filter run, not once per record.
                List<G_ProjeEtiketleriSurrogate> etiketProjeleri = new G_ProjeEtiketleriSurrogate().getList(constraint.toString(), (SenkronBaseActivity) context);
                
                for (M32_EkipmanSayimSurrogate_V2 s : DBSayimlarList) {
                	boolean etiketEkle = false;
                    if (Functions.HandleString(s.getProjeKodu()).toLowerCase().contains(constraint) || Functions.HandleString(s.getProjeAdi()).toLowerCase().contains(constraint)
                    		|| Functions.HandleString(s.getNFCEtiketNo()).toLowerCase().contains(constraint)) {
                        etiketEkle = true;
                    }
                    else{
	                    // otherwise match projects found by tag
	                    for(G_ProjeEtiketleriSurrogate p:etiketProjeleri){
	                    	// Skips null entries and IDs of 0 or below. For example, with text
	                    	// "ab", a record whose ProjeKodu is "XAB1" passes the first test,
	                    	// while one with ProjeID 12 passes here only if the lookup returned
	                    	// project 12.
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
