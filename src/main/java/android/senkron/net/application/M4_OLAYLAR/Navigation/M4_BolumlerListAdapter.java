/*
 * Binds M4_OlayBolumleriSurrogate items to list rows that show their getBolumNo, getBolumAdi and
 * getTesisAdi text, and filters those rows by search text. The adapter keeps two references: the
 * full list given to the constructor, which the filter always searches, and the displayed list,
 * which getCount and getView read and which each filter result replaces. Both start as the same
 * list, so every item is shown until a filter runs.
 */
package android.senkron.net.application.M4_OLAYLAR.Navigation;

import android.content.Context;
import android.senkron.UIHelper.Functions;
import android.senkron.business.M4_Olay_Models.M4_OlayBolumleriSurrogate;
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

public class M4_BolumlerListAdapter extends BaseAdapter implements Filterable {

    Context context;
    List<M4_OlayBolumleriSurrogate> OlayBolumleriList;
    /**
     * Full list that the filter searches, so a search can be widened again and bring back rows an
     * earlier, narrower search dropped.
     */
    List<M4_OlayBolumleriSurrogate> DBOlayBolumleriList;
    LayoutInflater inflater;

    public M4_BolumlerListAdapter(Context context, List<M4_OlayBolumleriSurrogate> pBolumlerList) {
        this.context = context;
        this.OlayBolumleriList = pBolumlerList;
        this.DBOlayBolumleriList = pBolumlerList;
    }

    @Override
    public int getCount() {
        return OlayBolumleriList.size();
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

        // declare view that needed
        View vi = view;
        TextView BolumNoTxt;
        TextView BolumAdiTxt;
        TextView TesisAdiTxt;
        View BoxLyt;

        // inflate the layout using the specified layout for each row list
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on each call, so the view passed in is not reused. Passing
        // parent with false takes layout params from the parent without attaching the row to it.
        vi = inflater.inflate(R.layout.list_item_row_m4_bolumler, parent, false);

        BoxLyt = vi.findViewById(R.id.list_item_row_m4_bolumler_layout);
        BolumNoTxt = (TextView) vi.findViewById(R.id.list_item_row_m4_bolumler_bolum_no_text);
        BolumAdiTxt = (TextView) vi.findViewById(R.id.list_item_row_m4_bolumler_bolum_adi_text);
        TesisAdiTxt = (TextView) vi.findViewById(R.id.list_item_row_m4_bolumler_tesis_adi_text);

        // get object for current row
        M4_OlayBolumleriSurrogate item = OlayBolumleriList.get(position);

        // The item is stored as the layout's tag so that code holding this view can read the row's
        // item back.
        BoxLyt.setTag(item);

        BolumNoTxt.setText(item.getBolumNo());

        BolumAdiTxt.setText(item.getBolumAdi());

        TesisAdiTxt.setText(item.getTesisAdi());

        return vi;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter calls this on the UI thread after performFiltering finishes on a worker
                // thread. Replacing the displayed list here and notifying the adapter redraws the
                // rows.
                OlayBolumleriList = (List<M4_OlayBolumleriSurrogate>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<M4_OlayBolumleriSurrogate> FilteredList = new ArrayList<M4_OlayBolumleriSurrogate>();

                // Both sides are upper-cased, so matching ignores case. For example, the
                // constraint "ab" keeps a row named "Lab 2", because "LAB 2" contains "AB". An
                // empty constraint keeps every row, since every string contains the empty string.
                String SearchString = constraint.toString().toUpperCase();

                for (M4_OlayBolumleriSurrogate row : DBOlayBolumleriList) {

                    if (Functions.HandleString(row.getBolumNo()).toUpperCase().contains(SearchString)
                            || Functions.HandleString(row.getBolumAdi()).toUpperCase().contains(SearchString)
                            || Functions.HandleString(row.getTesisAdi()).toUpperCase().contains(SearchString)
                            ) {
                        FilteredList.add(row);
                    }
                }
                results.count = FilteredList.size();
                results.values = FilteredList;
                return results;
            }
        };
    }

}
