/*
 * The context must be a SenkronBaseActivity, because a row tap casts it to hand the chosen object
 * to onItemSelectClick. Rows use the platform's one-text layout and are reused through
 * convertView.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * ItemSelectDialogFragment'ın listesi: her satır nesnenin toString'ini gösterir, tıklanan nesne
 * aktivitenin onItemSelectClick'ine gider.
 */
public class ItemSelectDialogFragmentListAdapter extends BaseAdapter {
	Context context;
	List<Object> items;

	public ItemSelectDialogFragmentListAdapter(Context context, List<Object> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		// The item is captured as final for the click listener; String.valueOf shows a null item
		// as "null" instead of throwing.
		final Object item = items.get(position);
		((TextView) convertView).setText(String.valueOf(item));
		// A new listener is set on every bind, so a recycled row reports the item now at its
		// position, not the one it first showed.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((SenkronBaseActivity) context).onItemSelectClick(item);
			}
		});
		return convertView;
	}
}
