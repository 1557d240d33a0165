/*
 * Lists object surrogates, one label per row showing the object name. Each bind inflates a new row
 * and tags the label with its surrogate.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.business.M16_Gorev_Models.M16_NesneSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class M16_NesnelerListAdapter extends BaseAdapter {

	Context context;
	List<M16_NesneSurrogate> Nesneler;
	LayoutInflater inflater;

	public M16_NesnelerListAdapter(Context context, List<M16_NesneSurrogate> NesnelerList) {

		super();

		this.context = context;
		this.Nesneler = NesnelerList;
	}

	@Override
	public int getCount() {

		return Nesneler.size();
	}

	@Override
	public Object getItem(int arg0) {

		return null;
	}

	@Override
	public long getItemId(int arg0) {

		return 0;
	}

	@Override
	public View getView(int index, View arg1, ViewGroup arg2) {

		// The recycled view is not reused; a new row is inflated on every call.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arg1 = inflater.inflate(R.layout.list_item_row_m16_nesneler, arg2, false);

		M16_NesneSurrogate nesneSurrogate = Nesneler.get(index);

		TextView lbl_M16_NesnelerList_NesneAdi = (TextView) arg1.findViewById(R.id.lbl_M16_Nesneler_NesneAdi);

		// getItem returns null, so this tag is how the clicked object is found.
		lbl_M16_NesnelerList_NesneAdi.setTag(nesneSurrogate);

		lbl_M16_NesnelerList_NesneAdi.setText(nesneSurrogate.getNesne());

		return arg1;
	}

}
