/*
 * Lists mobile application modules by name and inflates a new row on each call. The name view's
 * tag holds the application ID as a String, which is how a click handler learns which module was
 * picked; getItem returns null and getItemId returns 0.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.business.MobilUygulama;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ModulListAdapter extends BaseAdapter {

    Context context;
    List<MobilUygulama> MobilUygulamaList;
    LayoutInflater inflater;

    public ModulListAdapter(Context context, List<MobilUygulama> ModulList) {
        this.context = context;
        this.MobilUygulamaList = ModulList;
    }

    @Override
    public int getCount() {
        return MobilUygulamaList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.list_item_row_moduller, parent, false);
        TextView tvModulAdi = (TextView) itemView.findViewById(R.id.lbl_listitemrowmoduller_ModulAdi);

        MobilUygulama mobilUygulama = MobilUygulamaList.get(position);
        tvModulAdi.setText(mobilUygulama.getUygulamaAdi());
        // Stored through String.valueOf, so readers must parse it back rather than cast it to a
        // number.
        tvModulAdi.setTag(String.valueOf(mobilUygulama.getUygulamaID()));
        return itemView;
    }
}
