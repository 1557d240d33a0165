/*
 * Lists the people linked to an incident, showing each one's person type, full name and phone
 * number. Every row view, including the delete button, carries the person surrogate as its tag, so
 * a click handler elsewhere can act on that exact person without using a position. getItem returns
 * null and getItemId returns 0.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.app.Enums;
import android.senkron.business.M8_Olay_Models.M8_Olaylar_IlgiliKisilerListesiSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

public class M8_OlaylarIlgiliKisilerListAdapter extends BaseAdapter {

    Context context;
    List<M8_Olaylar_IlgiliKisilerListesiSurrogate> Nesneler;
    LayoutInflater inflater;

    public M8_OlaylarIlgiliKisilerListAdapter(Context context,
                                              List<M8_Olaylar_IlgiliKisilerListesiSurrogate> NesnelerList) {
        this.context = context;
        this.Nesneler = NesnelerList;
    }

    @Override
    public int getCount() {
        return Nesneler.size();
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
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.list_item_row_m8_olaylar_ilgilikisiler,
                parent, false);

        final M8_Olaylar_IlgiliKisilerListesiSurrogate ilgiliKisilerSurrogate = Nesneler.get(position);

        Button ilgilikisisil = (Button) itemView.findViewById(R.id.btn_listitemrow_m8_olaylar_ilgilikisisil);
        TextView tvtanikMagdur = (TextView) itemView.findViewById(R.id.btn_listitemrow_m8_olaylar_ilgilitanikmagdur);
        TextView tvilgikisi = (TextView) itemView.findViewById(R.id.btn_listitemrow_m8_olaylar_ilgilikisi);
        TextView tvtelefonNo = (TextView) itemView.findViewById(R.id.btn_listitemrow_m8_olaylar_telefonnumarasi);

        // The same object goes on all four views, so whichever one is tapped yields the person.
        ilgilikisisil.setTag(ilgiliKisilerSurrogate);
        tvtanikMagdur.setTag(ilgiliKisilerSurrogate);
        tvilgikisi.setTag(ilgiliKisilerSurrogate);
        tvtelefonNo.setTag(ilgiliKisilerSurrogate);

        // kisiTuruNo is used as an ordinal into the enum's constants: 0 shows the first constant's
        // name and 1 the second, while a value outside 0 to values().length-1 throws
        // ArrayIndexOutOfBoundsException.
        int kisiTuruNo = ilgiliKisilerSurrogate.getKisiTuruNo();
        tvtanikMagdur.setText(Enums.M8_OlaylarIlgiliTanikMagdur.values()[kisiTuruNo].name());
        tvilgikisi.setText(ilgiliKisilerSurrogate.getAdSoyad());
        tvtelefonNo.setText(ilgiliKisilerSurrogate.getTelefonNo());

        return itemView;
    }
}
