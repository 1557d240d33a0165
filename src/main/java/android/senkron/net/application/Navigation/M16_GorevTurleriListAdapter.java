/*
 * Lists task-type surrogates, one label per row showing the type text. Each bind inflates a new
 * row and tags the label with its surrogate, so a click on the label can recover the selected
 * type.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.business.M16_Gorev_Models.M16_GorevTuruSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class M16_GorevTurleriListAdapter extends BaseAdapter {

	Context context;
	List<M16_GorevTuruSurrogate> GorevTurleri;
	LayoutInflater inflater;

	public M16_GorevTurleriListAdapter(Context context, List<M16_GorevTuruSurrogate> GorevTurleriList) {

		super();

		this.context = context;
		this.GorevTurleri = GorevTurleriList;
	}

	@Override
	public int getCount() {

		return GorevTurleri.size();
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

		// The recycled view in arg1 is replaced by a fresh inflation on every call.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arg1 = inflater.inflate(R.layout.list_item_row_m16_gorevturleri, arg2, false);

		M16_GorevTuruSurrogate gorevTuruSurrogate = GorevTurleri.get(index);

		TextView lbl_M16_GorevlerList_GorevTuru = (TextView) arg1.findViewById(R.id.lbl_M16_GorevTurleri_GorevTuru);

		// Since getItem returns null, this tag is the way to reach the surrogate from the row.
		lbl_M16_GorevlerList_GorevTuru.setTag(gorevTuruSurrogate);

		lbl_M16_GorevlerList_GorevTuru.setText(gorevTuruSurrogate.getGorevTuru());

		return arg1;
	}

}
