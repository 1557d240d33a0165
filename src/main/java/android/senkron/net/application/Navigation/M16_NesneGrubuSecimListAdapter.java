/*
 * Lists the object groups of a task step, each row holding the group name and a status button.
 * Tags are set in two levels: the row view holds the surrogate, and the label and button hold the
 * row view. A handler on either child therefore reads the row from the tag and the surrogate from
 * the row's tag.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.graphics.Color;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

public class M16_NesneGrubuSecimListAdapter extends BaseAdapter {
    Context context;
    List<M16_GorevAdimNesneGrubuSurrogate> GorevAdimNesneGruplari;
    LayoutInflater inflater;

    public M16_NesneGrubuSecimListAdapter(Context context,
                                          List<M16_GorevAdimNesneGrubuSurrogate> GorevAdimNesneGruplariList) {
        super();
        this.context = context;
        this.GorevAdimNesneGruplari = GorevAdimNesneGruplariList;
    }

    @Override
    public int getCount() {

        return GorevAdimNesneGruplari.size();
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
    public View getView(int index, View arg1, ViewGroup viewGroup) {
        // A fresh row on every call means the green status never lingers on a row reused for an
        // item without a LocalID.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arg1 = inflater.inflate(R.layout.list_item_row_m16_nesne_grubu_secim, viewGroup, false);

        M16_GorevAdimNesneGrubuSurrogate nesneGrubuSurrogate = GorevAdimNesneGruplari.get(index);

        TextView lbl_Adapter_Nesne_Grubu = (TextView) arg1.findViewById(R.id.lbl_listitemrow_M16_NesneGrubuSecim_gorevadimnesnegrubu);
        ImageButton btn_Adapter_Nesne_Grubu_Durum = (ImageButton) arg1.findViewById(R.id.btn_listitemrow_M16_NesneGrubuSecim_Durum);

        lbl_Adapter_Nesne_Grubu.setText(nesneGrubuSurrogate.getNesneGrubu());
        // The button turns green only when LocalID is above 0; at 0 or below it keeps the layout's
        // own background.
        if (nesneGrubuSurrogate.getLocalID() > 0)
            btn_Adapter_Nesne_Grubu_Durum.setBackgroundColor(Color.GREEN);

        // The row is tagged first, and the children point to the row rather than to the surrogate,
        // so reaching the item from a child takes two getTag calls.
        arg1.setTag(nesneGrubuSurrogate);
        lbl_Adapter_Nesne_Grubu.setTag(arg1);
        btn_Adapter_Nesne_Grubu_Durum.setTag(arg1);

        return arg1;
    }
}
