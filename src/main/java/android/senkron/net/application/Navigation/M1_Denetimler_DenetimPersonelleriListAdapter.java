/*
 * Lists the audit's personnel as rows that show first and last name, with a delete button per row.
 * getView inflates a fresh row on every call and wires tags so that code handling the label or
 * button can reach the row and, through the row, the surrogate.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimPersonelleriSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class M1_Denetimler_DenetimPersonelleriListAdapter extends BaseAdapter
{
    Context context;
    LayoutInflater inflater;
    List<M1_DenetimPersonelleriSurrogate> DenetimPersonelleri;

    public M1_Denetimler_DenetimPersonelleriListAdapter(Context _context, List<M1_DenetimPersonelleriSurrogate> DenetimPersonelleriList)
    {
        this.context = _context;
        this.DenetimPersonelleri = DenetimPersonelleriList;
    }

    @Override
    public int getCount() {
        return DenetimPersonelleri.size();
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

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored and a new row is inflated each time, so no state from a recycled
        // row can carry into this one.
        convertView = inflater.inflate(R.layout.list_item_row_m1_denetimler_denetimpersonelleri, parent, false);

        M1_DenetimPersonelleriSurrogate item = DenetimPersonelleri.get(position);
        TextView personelAdi = (TextView) convertView.findViewById(R.id.lbl_listitemrowm1denetimler_personelAdi);
        View imgPersonelSil = convertView.findViewById(R.id.btn_listitemrowm1denetimler_denetimpersoneli_sil);

        // The row carries its item; the label and delete button carry the row
        convertView.setTag(item);
        personelAdi.setTag(convertView);
        imgPersonelSil.setTag(convertView);

        // The names are joined with one space, and a null part prints as the text null, e.g. A and
        // null give "A null".
        personelAdi.setText(item.getAdi() + " " + item.getSoyadi());

        return convertView;
    }
}
