/*
 * Binds NavDrawerItem entries to drawer_list_item rows, setting the icon, the title and the
 * counter. Row views are reused through convertView. The adapter keeps a reference to the given
 * list, so changes to that list reach the drawer on the next bind.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * AnaEkran'ın yan menü listesi.
 */
public class NavDrawerListAdapter extends BaseAdapter {
	Context context;
	ArrayList<NavDrawerItem> navDrawerItems;

	public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
		this.context = context;
		this.navDrawerItems = navDrawerItems;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
		NavDrawerItem item = navDrawerItems.get(position);
		((ImageView) convertView.findViewById(R.id.drawer_list_item_icon)).setImageResource(item.icon);
		((TextView) convertView.findViewById(R.id.drawer_list_item_title)).setText(item.title);
		TextView counter = (TextView) convertView.findViewById(R.id.drawer_list_item_counter);
		counter.setText(item.count);
		// GONE takes the counter out of the layout. The text is set either way, so a reused row
		// never shows an earlier item's number.
		counter.setVisibility(item.isCounterVisible ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
