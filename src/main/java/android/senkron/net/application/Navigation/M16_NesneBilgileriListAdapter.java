/*
 * Lists object-information surrogates, one label per row showing the info text. Each bind inflates
 * a new row and tags the label with its surrogate.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.business.M16_Gorev_Models.M16_NesneBilgisiSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class M16_NesneBilgileriListAdapter extends BaseAdapter {

	Context context;
	List<M16_NesneBilgisiSurrogate> NesneBilgileri;
	LayoutInflater inflater;

	public M16_NesneBilgileriListAdapter(Context context, List<M16_NesneBilgisiSurrogate> NesneBilgileriList) {

		super();

		this.context = context;
		this.NesneBilgileri = NesneBilgileriList;
	}

	@Override
	public int getCount() {

		return NesneBilgileri.size();
	}

	@Override
	public Object getItem(int arg0) {

		// Always null; the surrogate is reachable only through the label's tag.
		return null;
	}

	@Override
	public long getItemId(int arg0) {

		return 0;
	}

	@Override
	public View getView(int index, View arg1, ViewGroup arg2) {

		// The recycled view in arg1 is discarded in favour of a new inflation on each call.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arg1 = inflater.inflate(R.layout.list_item_row_m16_nesne_bilgileri, arg2, false);

		M16_NesneBilgisiSurrogate nesneBilgisiSurrogate = NesneBilgileri.get(index);

		TextView lbl_M16_NesneBilgileriList_Bilgi = (TextView) arg1.findViewById(R.id.lbl_M16_NesneBilgileri_Bilgi);

		// The tag lets a handler on the label read the surrogate for this row.
		lbl_M16_NesneBilgileriList_Bilgi.setTag(nesneBilgisiSurrogate);

		lbl_M16_NesneBilgileriList_Bilgi.setText(nesneBilgisiSurrogate.getBilgi());

		return arg1;
	}

}
