/*
 * Shows projects in a list and narrows them by a search text. The constructor stores one list in
 * two fields. DBProjelerList keeps the full set as the source for every search, while ProjelerList
 * is what getCount and getView read. The filter builds a new list in performFiltering, and
 * publishResults swaps it into ProjelerList and refreshes the list. DBProjelerList is never
 * replaced, so a later search still sees all projects. The context must be a SenkronBaseActivity,
 * because the filter casts it to one to query tags.
 */
package android.senkron.net.application.Navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.business.G_ProjeEtiketleriSurrogate;
import android.senkron.business.G_ProjelerSurrogate;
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

public class ProjelerListAdapter extends BaseAdapter implements Filterable {

	LayoutInflater inflater = null;
	Context context = null;
	List<G_ProjelerSurrogate> ProjelerList;
	List<G_ProjelerSurrogate> DBProjelerList;
	
	public ProjelerListAdapter(Context context, List<G_ProjelerSurrogate> ProjeList ) {
		super();
		this.context = context;
		this.ProjelerList = ProjeList;
		
		this.DBProjelerList = ProjeList;
	}
	
	@Override
	public int getCount() {
		return ProjelerList.size();
	}
	
	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {
			
			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// results.values is the ArrayList built in performFiltering, and only the
				// displayed list is replaced by it.
				ProjelerList = (List<G_ProjelerSurrogate>) results.values;
				notifyDataSetChanged();
			}
			
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				ArrayList<G_ProjelerSurrogate> filteredArrayList = new ArrayList<G_ProjelerSurrogate>();
				
				// The constraint and each field are lowercased, so matching ignores case: "AB"
				// becomes "ab" and matches a code "XAB-1" read as "xab-1". An empty constraint is
				// contained in every string, so all projects pass.
				constraint = constraint.toString().toLowerCase();
				
				// Etiket sorgusu
				List<G_ProjeEtiketleriSurrogate> LocalEtiketler =  new G_ProjeEtiketleriSurrogate().getList(constraint.toString(), (SenkronBaseActivity) context);
				
				for (G_ProjelerSurrogate proje : DBProjelerList)
				{
					boolean isInList = Functions.HandleString((proje.getProjeKodu())).toLowerCase().contains(constraint) || 
										Functions.HandleString((proje.getProjeAdi())).toLowerCase().contains(constraint) || 
										Functions.HandleString((proje.getNFCEtiketNo())).toLowerCase().contains(constraint);
					
					// Etiket listesinde var mı diye bakılacak
					if(!isInList)
					{
						// A project not matched by text is still kept if any tag returned for the
						// search has a positive ProjeID equal to the project's ID. Null tags and
						// tag IDs of zero or less never match.
						for (G_ProjeEtiketleriSurrogate etiket : LocalEtiketler)
						{
							if(etiket != null && etiket.getProjeID() > 0)
							{
								if(proje.getProjeID() == etiket.getProjeID())
								{
									isInList = true;
								}
							}
						}
					}
				
					if(isInList)
					{
						filteredArrayList.add(proje);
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
		// A new row is inflated on every call without reusing convertView. The project is stored
		// as the row layout's tag so a click handler can read it back.
		inflater = ( LayoutInflater ) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.list_item_row_projeler, parent, false);
		
		View RowLayout = (View) view.findViewById(R.id.activity_projeler_row_layout);
		TextView ProjeKoduText = (TextView) view.findViewById(R.id.activity_projeler_row_projekodu_text);
		TextView ProjeAdiText = (TextView) view.findViewById(R.id.activity_projeler_row_projeadi_text);
		
		// Her bir satırı doldur
		G_ProjelerSurrogate Proje = this.ProjelerList.get(position);
		RowLayout.setTag(Proje);
		ProjeKoduText.setText(Proje.getProjeKodu());
		ProjeAdiText.setText(Proje.getProjeAdi());
		
		return view;
	}

}
