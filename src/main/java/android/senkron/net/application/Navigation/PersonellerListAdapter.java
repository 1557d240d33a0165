/*
 * Lists personnel with their name, registry number and department, inflating a new row on each
 * call. The tags form a two-step chain: the row root holds the personnel surrogate, and each
 * layout, caption and text view holds the row root. A handler on any of them therefore reaches the
 * person with ((View) v.getTag()).getTag(). Because getItem returns null and getItemId returns 0,
 * this chain is the way to the data.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.business.G_PersonellerSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class PersonellerListAdapter extends BaseAdapter {

    Context context;
    List<G_PersonellerSurrogate> Personeller;
    LayoutInflater inflater;

    public PersonellerListAdapter(Context context, List<G_PersonellerSurrogate> PersonellerList) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_row_personel, parent, false);

        final G_PersonellerSurrogate PersonelSurrogate = Personeller.get(position);

        View rlpersonel = view.findViewById(R.id.activity_personel_row_personel_layout);
        TextView lblpersonelCaption = (TextView) view.findViewById(R.id.activity_personel_row_personel_caption);
        TextView tvpersonelAdi = (TextView) view.findViewById(R.id.activity_personel_row_personel_text);

        View rlsicilno = view.findViewById(R.id.activity_personel_row_sicilno_layout);
        TextView lblsicilNoCaption = (TextView) view.findViewById(R.id.activity_personel_row_sicilno_caption);
        TextView tvsicilNo = (TextView) view.findViewById(R.id.activity_personel_row_sicilno_text);

        View rldepartman = view.findViewById(R.id.activity_personel_row_departman_layout);
        TextView lbldepartmanCaption = (TextView) view.findViewById(R.id.activity_personel_row_departman_caption);
        TextView tvdepartman = (TextView) view.findViewById(R.id.activity_personel_row_departman_text);

        // The root is the only view tagged with the surrogate itself, and the nine child views
        // point back to the root.
        view.setTag(PersonelSurrogate);
        rlpersonel.setTag(view);
        lblpersonelCaption.setTag(view);
        tvpersonelAdi.setTag(view);

        rlsicilno.setTag(view);
        lblsicilNoCaption.setTag(view);
        tvsicilNo.setTag(view);

        rldepartman.setTag(view);
        lbldepartmanCaption.setTag(view);
        tvdepartman.setTag(view);

        // Caption text is not set here; only the three value fields are filled.
        tvpersonelAdi.setText(PersonelSurrogate.getAdiSoyadi());
        tvsicilNo.setText(PersonelSurrogate.getSicilNo());
        tvdepartman.setText(PersonelSurrogate.getDepartman());

        return view;
    }
}
