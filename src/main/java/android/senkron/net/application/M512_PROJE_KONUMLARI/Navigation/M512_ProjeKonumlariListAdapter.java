/*
 * Binds a list of G_ProjelerSurrogate items to list_item_row_m512_projekonumlari rows, one row per
 * item, showing code, name, latitude, longitude and accuracy. onCreateViewHolder inflates a row,
 * and MyViewHolder looks up its views once; onBindViewHolder then fills them for a given position.
 * Each row layout's tag holds its item, and every child view's tag holds the row layout, so code
 * given any of these views can reach the item through two getTag calls.
 */
package android.senkron.net.application.M512_PROJE_KONUMLARI.Navigation;

import android.content.Context;
import android.senkron.business.G_ProjelerSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class M512_ProjeKonumlariListAdapter extends RecyclerView.Adapter<M512_ProjeKonumlariListAdapter.MyViewHolder> {

    private Context mContext;

    /**
     * The constructor stores this reference without copying it; positions in getItemCount and
     * onBindViewHolder index straight into the caller's list.
     */
    private List<G_ProjelerSurrogate> Projeler;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public View rowlayout;

        public TextView txtProjeKodu;
        public TextView txtProjeAdi;
        public TextView txtEnlem;
        public TextView txtBoylam;
        public TextView txtDogruluk;

        public ImageButton btnHarita;
        public ImageButton btnLokasyonKaydet;

        /**
         * Looks up every child view once per inflated row, so binding a recycled holder needs no
         * further findViewById calls.
         */
        public MyViewHolder(View view) {
            super(view);

            rowlayout = view.findViewById(R.id.list_item_row_m512_projekonumlari_layout);
            txtProjeKodu = (TextView)view.findViewById(R.id.list_item_row_m512_projekonumlari_projekodu_text);
            txtProjeAdi = (TextView)view.findViewById(R.id.list_item_row_m512_projekonumlari_projeadi_text);
            txtEnlem = (TextView)view.findViewById(R.id.list_item_row_m512_projekonumlari_location_latitude_text);
            txtBoylam = (TextView)view.findViewById(R.id.list_item_row_m512_projekonumlari_location_longitude_text);
            txtDogruluk = (TextView)view.findViewById(R.id.list_item_row_m512_projekonumlari_location_accuracy_text);

            btnHarita = (ImageButton)view.findViewById(R.id.list_item_row_m512_projekonumlari_location_showonthemap_button);
            btnLokasyonKaydet = (ImageButton)view.findViewById(R.id.list_item_row_m512_projekonumlari_location_setlocation_button);
        }
    }

    public M512_ProjeKonumlariListAdapter(Context context, List<G_ProjelerSurrogate> Projeler) {
        this.mContext = context;
        this.Projeler = Projeler;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_row_m512_projekonumlari, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        G_ProjelerSurrogate _projeler = Projeler.get(position);

        holder.rowlayout.setTag(_projeler);

        holder.txtProjeKodu.setTag(holder.rowlayout);
        holder.txtProjeAdi.setTag(holder.rowlayout);
        holder.txtEnlem.setTag(holder.rowlayout);
        holder.txtBoylam.setTag(holder.rowlayout);
        holder.txtDogruluk.setTag(holder.rowlayout);

        holder.btnHarita.setTag(holder.rowlayout);
        holder.btnLokasyonKaydet.setTag(holder.rowlayout);

        holder.txtProjeKodu.setText(_projeler.getProjeKodu());
        holder.txtProjeAdi.setText(_projeler.getProjeAdi());
        // Coordinates are shown as raw Double.toString output with no rounding or formatting, so
        // 41.0 appears as "41.0".
        holder.txtEnlem.setText(Double.toString(_projeler.getEnlem()));
        holder.txtBoylam.setText(Double.toString(_projeler.getBoylam()));
        holder.txtDogruluk.setText(Double.toString(_projeler.getDogruluk()));

        // A latitude of exactly 0.0 is treated as no location, and the map button is hidden. The
        // else branch is needed because a recycled holder may still carry GONE from an earlier
        // row.
        if (_projeler.getEnlem()==0)
            holder.btnHarita.setVisibility(View.GONE);
        else
            holder.btnHarita.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return Projeler.size();
    }
}
