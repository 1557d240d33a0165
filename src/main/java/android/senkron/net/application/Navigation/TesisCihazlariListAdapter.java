/*
 * Shows facility devices as rows with their name, inflating a new row for each position from the
 * caller's list.
 */
package android.senkron.net.application.Navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.senkron.business.G_TesisCihazlariSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class TesisCihazlariListAdapter extends BaseAdapter {

	LayoutInflater inflater = null;
	Context context = null;
	List<G_TesisCihazlariSurrogate> Cihazlar;

	public TesisCihazlariListAdapter(Context context, List<G_TesisCihazlariSurrogate> CihazlarList )
	{
		super();
		this.context = context;
		this.Cihazlar = CihazlarList;
	}
	
	@Override
	public int getCount() {
		return Cihazlar.size();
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
	public View getView(int position, View convertView, final ViewGroup parent) {
		inflater = ( LayoutInflater ) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.list_item_row_tesis_cihazlari, parent, false);
		// position indexes the caller's list directly, so it must be below getCount or get throws.
		final G_TesisCihazlariSurrogate Cihaz = this.Cihazlar.get(position);
		
		// Her bir satırı doldur
		TextView lbl_CihazAdi = (TextView) view.findViewById(R.id.lbl_TesisCihazlari_CihazAdi);
		// The row's tag is the device and the name label's tag is the row. A handler on the label
		// can therefore reach the device by reading the label's tag and then that view's tag.
		view.setTag(Cihaz);
		lbl_CihazAdi.setTag(view);
		lbl_CihazAdi.setText(Cihaz.getCihazAdi());
		
		
		return view;
	}
}
