/*
 * Lists the steps of a task; each row shows the section name, facility, block and floor, and a
 * colour strip for the step's state. onCreateViewHolder inflates the row, CurrentViewHolder caches
 * its views once, and onBindViewHolder fills them from the M16_Yeni_GorevAdimiSurrogate at the
 * given position. Colours are read through the context passed to the constructor.
 */
package android.senkron.net.application.M16_GOREVLER_YENI.Navigation;

import android.content.Context;
import android.senkron.app.Enums;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevAdimiSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class M16_Yeni_GorevAdimlariListAdapter extends RecyclerView.Adapter<M16_Yeni_GorevAdimlariListAdapter.CurrentViewHolder> {
    /**
     * Used during binding to resolve colour resources, so it must stay non-null while rows are
     * bound.
     */
    private Context mCurrentContext;
    private List<M16_Yeni_GorevAdimiSurrogate> mainItems;


    public M16_Yeni_GorevAdimlariListAdapter(List<M16_Yeni_GorevAdimiSurrogate> mainItems, Context CurrentContext){
        this.mainItems = mainItems;
        mCurrentContext = CurrentContext;
    }

    /**
     * Holds the row's child views, looked up once per inflated row and reused when RecyclerView
     * recycles it.
     */
    public class CurrentViewHolder extends RecyclerView.ViewHolder {
        public View mainlayout;
        public View layout1;
        public TextView txtGorevAdimi;
        public TextView txtTesis;
        public TextView txtBlok;
        public TextView txtDurumRenk;
        public TextView txtDurum;

        public CurrentViewHolder(View itemView) {
            super(itemView);

            mainlayout = (View) itemView.findViewById(R.id.list_item_row_m16_gorev_adimlari_yeni_view);
            layout1 = (View) itemView.findViewById(R.id.list_item_row_m16_gorev_adimlari_yeni_layout);
            txtGorevAdimi = (TextView) itemView.findViewById(R.id.list_item_row_m16_gorev_adimlari_yeni_gorev_adimi_text);
            txtTesis = (TextView) itemView.findViewById(R.id.list_item_row_m16_gorev_adimlari_yeni_tesis_text);
            txtBlok = (TextView) itemView.findViewById(R.id.list_item_row_m16_gorev_adimlari_yeni_blok_text);
            txtDurumRenk = (TextView) itemView.findViewById(R.id.list_item_row_m16_gorev_adimlari_yeni_status_color);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public M16_Yeni_GorevAdimlariListAdapter.CurrentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_row_m16_gorev_adimlari_yeni, parent, false);
        M16_Yeni_GorevAdimlariListAdapter.CurrentViewHolder viewHolder = new M16_Yeni_GorevAdimlariListAdapter.CurrentViewHolder(view);
        return viewHolder;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(M16_Yeni_GorevAdimlariListAdapter.CurrentViewHolder holder, int position) {
        M16_Yeni_GorevAdimiSurrogate mCurrentItem = mainItems.get(position);
        holder.txtGorevAdimi.setText(mCurrentItem.getBolumAdi());
        holder.txtTesis.setText(mCurrentItem.getTesisAdi());
        // Block and floor are joined with a dash; for example, block B on floor 2 gives "B - 2".
        String blokKatText = mCurrentItem.getBlokAdi() + " - "  + mCurrentItem.getBlokKatNo();
        holder.txtBlok.setText(blokKatText);
        // Picks the strip colour from the step state: Başlanmadı gives red, Başlandı yellow,
        // Tamamlandı green, and any other ID gray. Every branch sets a colour, so a recycled row
        // never keeps the previous step's colour.
        if (mCurrentItem.getAktiviteAdimDurumID() == Enums.M16_AktiviteAdimDurumlari.Başlanmadı.getValue()){
            holder.txtDurumRenk.setBackgroundColor(mCurrentContext.getResources().getColor(R.color.material_red_300));
        }else if (mCurrentItem.getAktiviteAdimDurumID() == Enums.M16_AktiviteAdimDurumlari.Başlandı.getValue()){
            holder.txtDurumRenk.setBackgroundColor(mCurrentContext.getResources().getColor(R.color.material_yellow_300));
        }else if (mCurrentItem.getAktiviteAdimDurumID() == Enums.M16_AktiviteAdimDurumlari.Tamamlandı.getValue()){
            holder.txtDurumRenk.setBackgroundColor(mCurrentContext.getResources().getColor(R.color.material_green_300));
        }else{
            holder.txtDurumRenk.setBackgroundColor(mCurrentContext.getResources().getColor(R.color.material_gray_500));
        }

        // Links the item and row both ways through tags, so code holding either layout can reach
        // the bound step with getTag(), and the item can reach its holder.
        mCurrentItem.setTag(holder);
        holder.mainlayout.setTag(mCurrentItem);
        holder.layout1.setTag(mCurrentItem);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return mainItems.size();
    }
}
