/*
 * Shows a list of file records as rows, each displaying the record's file name. The record's local
 * ID is set as a tag on both the row container and the name text, so a click handler on either
 * view can tell which record was touched.
 */
package android.senkron.net.application.M128_MALZEMELER.Navigation;

import android.content.Context;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class M128_MalzemeDosyaListAdapter extends BaseAdapter {

	Context context;
	List<G_DosyaSurrogate> objectlist;
	LayoutInflater inflater;

	public M128_MalzemeDosyaListAdapter(Context context,
			List<G_DosyaSurrogate> Dosyalar) {
		this.context = context;
		this.objectlist = Dosyalar;
	}

	@Override
	public int getCount() {
		// The row count follows the list given to the constructor. That list is stored by
		// reference, not copied, so changes to it show up after the list view refreshes.
		return this.objectlist.size();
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
	public View getView(int position, View view, ViewGroup parent) {
		TextView txtDosyaAdi;

		inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.list_item_row_m128_malzeme_dosya,
				parent, false);

		// The position comes straight from the list view and indexes the same list that getCount
		// sizes, so it stays in range while that list is unchanged.
		G_DosyaSurrogate resultp = objectlist.get(position);

		View v = itemView
				.findViewById(R.id.activity_M128_Malzeme_Dosya_Row);
		v.setTag(resultp.getLocalID());

		txtDosyaAdi = (TextView) itemView
				.findViewById(R.id.activity_M128_Malzeme_Dosya_Row_DosyaAdi_Text);
		txtDosyaAdi.setTag(resultp.getLocalID());
		txtDosyaAdi.setText(resultp.getDosyaAdi());

		return itemView;
	}
}
