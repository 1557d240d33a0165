/*
 * Shows facilities in a list and narrows them by a search text on code and name. DBTesisler holds
 * the full list as the source for every search, while Tesisler is what getCount and getView read;
 * both start as the same list. performFiltering builds a new list of matches, and publishResults
 * puts it into Tesisler and refreshes the list, leaving DBTesisler unchanged.
 */
package android.senkron.net.application.Navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.senkron.UIHelper.Functions;
import android.senkron.business.G_TesislerSurrogate;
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

public class TesislerListAdapter extends BaseAdapter implements Filterable {

	LayoutInflater inflater = null;
	Context context = null;
	List<G_TesislerSurrogate> Tesisler;
	List<G_TesislerSurrogate> DBTesisler;
	
	public TesislerListAdapter(Context context, List<G_TesislerSurrogate> TesislerList ) {
		super();
		this.context = context;
		this.Tesisler = TesislerList;
		
		this.DBTesisler = TesislerList;
	}
	
	@Override
	public int getCount() {
		return Tesisler.size();
	}
	
	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {
			
			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				Tesisler = (List<G_TesislerSurrogate>) results.values;
				notifyDataSetChanged();
			}
			
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				ArrayList<G_TesislerSurrogate> filteredArrayList = new ArrayList<G_TesislerSurrogate>();
				
				// Both the constraint and the fields are upper-cased, so matching ignores case:
				// "ank" becomes "ANK" and matches a name "Ankara" read as "ANKARA". An empty
				// constraint matches every facility, and a facility is added once even when both
				// fields match.
				String gelenValue = constraint.toString().toUpperCase();
				
				for (G_TesislerSurrogate tesis : DBTesisler)
				{
					if(Functions.HandleString((tesis.getTesisKodu())).toUpperCase().contains(gelenValue) || 
						Functions.HandleString((tesis.getTesisAdi())).toUpperCase().contains(gelenValue))
					{
						filteredArrayList.add(tesis);
					}
				}
				
				results.count = filteredArrayList.size();
				results.values = filteredArrayList;
				return results;
			}
			
			
		};
		
		return filter;
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		inflater = ( LayoutInflater ) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.list_item_row_tesisler, parent, false);
		
		// Her bir satırı doldur
		G_TesislerSurrogate Tesis = Tesisler.get(position);
		View RowLayout = (View) view.findViewById(R.id.list_item_row_tesisler_layout);
		TextView TesisAdiText = (TextView) view.findViewById(R.id.list_item_row_tesisler_tesis_adi_text);
		TextView TesisKoduText = (TextView) view.findViewById(R.id.list_item_row_tesisler_tesis_kodu_text);
		
		RowLayout.setTag(Tesis);
		TesisAdiText.setText(Tesis.getTesisAdi());
		TesisKoduText.setText(Tesis.getTesisKodu());
		
		return view;
	}

}
