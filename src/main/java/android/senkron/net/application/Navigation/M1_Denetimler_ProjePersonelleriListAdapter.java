/*
 * Lists project personnel for selection, one row per M1_DenetimProjePersonelleriSurrogate, showing
 * the full name and a status button. The button is coloured green when the person's PersonelID
 * matches any entry in the shared static Project.DenetimPersonelleriList, so the row shows the
 * current selection each time it is bound. As in the audit personnel adapter, the row's tag holds
 * the item, and the label and button tags hold the row.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.graphics.Color;
import android.senkron.app.Project;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimPersonelleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimProjePersonelleriSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

public class M1_Denetimler_ProjePersonelleriListAdapter extends BaseAdapter
{
    Context context;
    LayoutInflater inflater;
    List<M1_DenetimProjePersonelleriSurrogate> ProjePersonelleri;
    /**
     * Stored by the constructor, but getView checks selection against
     * Project.DenetimPersonelleriList, not this list.
     */
    List<M1_DenetimPersonelleriSurrogate> DenetimPersonelleri;


    public M1_Denetimler_ProjePersonelleriListAdapter(Context _context, List<M1_DenetimProjePersonelleriSurrogate> ProjePersonelList,  List<M1_DenetimPersonelleriSurrogate> denetimPersonelList)
    {
        this.context = _context;
        this.ProjePersonelleri = ProjePersonelList;
        this.DenetimPersonelleri = denetimPersonelList;
    }

    @Override
    public int getCount() {
        return ProjePersonelleri.size();
    }

    @Override
    public Object getItem(int id) {
        return null;
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call. The green background is only ever set, never
        // reset, so reusing convertView would let a recycled row stay green for an unselected
        // person.
        convertView = inflater.inflate(R.layout.list_item_row_m1_denetimler_projepersonelleri_secim, parent, false);

        M1_DenetimProjePersonelleriSurrogate item = ProjePersonelleri.get(position);

        TextView lblProjePersonelleri = (TextView) convertView.findViewById(R.id.lbl_listitemrow_M1_Denetimler_projepersonelleri);
        ImageButton imgBtnProjePersonelDurum =
                (ImageButton) convertView.findViewById(R.id.btn_listitemrow_M1_Denetimler_ProjePersonelleri_Durum);


        lblProjePersonelleri.setText(item.getAdi() +" "+ item.getSoyadi());

        // Mark personnel already selected for the audit
        for(M1_DenetimPersonelleriSurrogate personeller : Project.DenetimPersonelleriList)
        {
            // The loop keeps running after a match; a second match only sets the same colour
            // again.
            if(item.PersonelID ==  personeller.PersonelID)
                imgBtnProjePersonelDurum.setBackgroundColor(Color.GREEN);
        }

        // The row carries its item; the label and status button carry the row
        convertView.setTag(item);
        lblProjePersonelleri.setTag(convertView);
        imgBtnProjePersonelDurum.setTag(convertView);

        return convertView;
    }
}
