/*
 * Adapter that shows one row per G_LinklerSurrogate with its getEtiket text. getView inflates a
 * new row on every call and does not reuse convertView. getCount follows the list's size.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.business.G_LinklerSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class LinklerListAdapter extends BaseAdapter{
	Context context;
	List<G_LinklerSurrogate> Linkler;
	LayoutInflater inflater;

	public LinklerListAdapter(Context context, List<G_LinklerSurrogate> LinklerList) {
		this.context = context;
		this.Linkler = LinklerList;
	}
	
	
	@Override
	public int getCount() {
		return Linkler.size();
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
				R.layout.list_item_row_linkler, parent,
	                false);

		 G_LinklerSurrogate gorevAdimi = Linkler.get(position);
		 TextView personeladi_text = (TextView) itemView.findViewById(R.id.activity_linkler_row_personel_text);
		 View rowLayout = itemView.findViewById(R.id.activity_linkler_row_layout);
		 // Tags the row layout, not the root view, with the link, so a click handler on that
		 // layout can get the item back with getTag.
		 rowLayout.setTag(gorevAdimi);
		 personeladi_text.setText(gorevAdimi.getEtiket());

		   return itemView;
	}
	

}
