/*
 * Binds task-step surrogates to ListView rows. Each call to getView inflates a fresh row, fills
 * the section, facility and block labels from the item at that position, and colours the status
 * view by the step's status ID. The same surrogate is set as the tag on all four row views, so a
 * handler on any of them can read the item back. The adapter holds the caller's list itself, so
 * getCount and getView always reflect that list's current contents.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.graphics.Color;
import android.senkron.app.Enums;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimiSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class M16_GorevAdimlariListAdapter extends BaseAdapter {
    List<M16_GorevAdimiSurrogate> GorevAdimlariList;
    Context context;
    LayoutInflater inflater;

    public M16_GorevAdimlariListAdapter(Context context, List<M16_GorevAdimiSurrogate> GorevAdimlariList) {
        super();
        this.context = context;
        this.GorevAdimlariList = GorevAdimlariList;
    }

    @Override
    public int getCount() {
        return GorevAdimlariList.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view passed in is ignored, so no
        // colour or text from an earlier item can carry over into this row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.list_item_row_m16_gorev_adimlari, viewGroup, false);

        M16_GorevAdimiSurrogate gorevAdimiSurrogate = GorevAdimlariList.get(position);

        TextView lbl_ListItemRowM16GorevAdimlari_GorevAdimi = (TextView) view.findViewById(R.id.lbl_listitemrowm16gorevadimlari_gorevadimi);
        TextView lbl_ListItemRowM16GorevAdimlari_Tesis = (TextView) view.findViewById(R.id.lbl_listitemrowm16gorevadimlari_tesis);
        TextView lbl_ListItemRowM16GorevAdimlari_Blok = (TextView) view.findViewById(R.id.lbl_listitemrowm16gorevadimlari_blok);
        TextView btn_ListItemRowM16GorevAdimlari_Durum = (TextView) view.findViewById(R.id.btn_listitemrowm16gorevadimlari_durum);

        // Every view in the row carries the same surrogate as its tag; this is the only way to
        // reach the item, since getItem returns null.
        lbl_ListItemRowM16GorevAdimlari_GorevAdimi.setTag(gorevAdimiSurrogate);
        lbl_ListItemRowM16GorevAdimlari_Tesis.setTag(gorevAdimiSurrogate);
        lbl_ListItemRowM16GorevAdimlari_Blok.setTag(gorevAdimiSurrogate);
        btn_ListItemRowM16GorevAdimlari_Durum.setTag(gorevAdimiSurrogate);

        lbl_ListItemRowM16GorevAdimlari_GorevAdimi.setText(gorevAdimiSurrogate.getBolumAdi());
        lbl_ListItemRowM16GorevAdimlari_Tesis.setText(gorevAdimiSurrogate.getTesisAdi());
        // Block name and floor number are joined with a dash, for example "Blok A" and 3 give
        // "Blok A - 3".
        lbl_ListItemRowM16GorevAdimlari_Blok.setText(gorevAdimiSurrogate.getBlokAdi() + " - " + gorevAdimiSurrogate.getBlokKatNo());
        //set status color.
        if (gorevAdimiSurrogate.getAktiviteAdimDurumID() == Enums.M16_AktiviteAdimDurumlari.Başlanmadı.getValue())
            btn_ListItemRowM16GorevAdimlari_Durum.setBackgroundColor(Color.RED);
        else if (gorevAdimiSurrogate.getAktiviteAdimDurumID() == Enums.M16_AktiviteAdimDurumlari.Başlandı.getValue())
            btn_ListItemRowM16GorevAdimlari_Durum.setBackgroundColor(Color.YELLOW);
        else if (gorevAdimiSurrogate.getAktiviteAdimDurumID() == Enums.M16_AktiviteAdimDurumlari.Tamamlandı.getValue())
            btn_ListItemRowM16GorevAdimlari_Durum.setBackgroundColor(Color.GREEN);
        else
            btn_ListItemRowM16GorevAdimlari_Durum.setBackgroundColor(Color.GRAY);

        // By now the status view is painted red for Başlanmadı, yellow for Başlandı, green for
        // Tamamlandı and gray for any other ID, so every row ends with a defined colour.
        return view;
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers must take the item from the view tags set in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Always 0, so row IDs do not tell items apart.
        return 0;
    }

}
