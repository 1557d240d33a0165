/*
 * Shows project staff as rows of full name and position. getView inflates a fresh row for every
 * position and does not reuse the recycled view. The staff list is kept by reference, not copied.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimProjePersonelleriSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class M1_DenetimPersonelleriListAdapter extends BaseAdapter{

    Context context;
    LayoutInflater inflater;

    List<M1_DenetimProjePersonelleriSurrogate> Personeller;

    public M1_DenetimPersonelleriListAdapter(Context context,List<M1_DenetimProjePersonelleriSurrogate> PersonellerList) {

        this.context = context;
        this.Personeller = PersonellerList;
    }

    @Override
    public int getCount() {

        return Personeller.size();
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


        // The inflater is fetched from the system service on each call, so the field only holds
        // the most recent one.
        inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = inflater.inflate(R.layout.list_item_row_tesis_personelleri, parent,false);
        M1_DenetimProjePersonelleriSurrogate surrogate= Personeller.get(position);
        final TextView lbl_Personel=(TextView) itemView.findViewById(R.id.lbl_TesisPersonelleri_Personel);
        final TextView lbl_sorumlulukAlanı=(TextView) itemView.findViewById(R.id.lbl_TesisPersonelleri_Departman);


        // The tags link each label to its row and the row to its staff item, so code that holds a
        // label can reach the item.
        itemView.setTag(surrogate);
        lbl_Personel.setTag(itemView);
        lbl_sorumlulukAlanı.setTag(itemView);

        // String concatenation prints a null part as "null": name "A" with a null surname shows "A
        // null".
        lbl_Personel.setText(surrogate.getAdi()+" "+surrogate.getSoyadi());
        lbl_sorumlulukAlanı.setText(surrogate.getPozisyon());
        return itemView;
    }
}
