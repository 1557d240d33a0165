/*
 * Binds each timesheet record to a list row showing its code, name, status, delayed-entry state,
 * head count and completion percentage. The adapter keeps the caller's list by reference, and the
 * item count is that list's size, so the activity builds a new adapter whenever the data changes.
 * Each bound row stores its record in the row layout's tag and points every text field's tag at
 * that layout, which lets the activity's click handlers get back to the record from any field in
 * two getTag steps.
 */
package android.senkron.net.application.M256_PUANTAJ.Navigation;

import android.content.Context;
import android.senkron.business.M256_Puantaj_Models.M256_ProjePuantajlariSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class M256_ProjePuantajlariListAdapter extends RecyclerView.Adapter<M256_ProjePuantajlariListAdapter.MyViewHolder> {

    private Context mContext;
    private List<M256_ProjePuantajlariSurrogate> Projeler;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View rowlayout;
        public TextView txtProjeKodu;
        public TextView txtProjeAdi;
        public TextView txtDurum;
        public TextView txtGecikmeliGiris;
        public TextView txtKisiSayisi;
        public TextView txtTamamlamaOrani;


        /**
         * Looks up each child view once per inflated row, so rebinding to another position only
         * resets tags and texts.
         */
        public MyViewHolder(View view) {
            super(view);
            rowlayout = (View) view.findViewById(R.id.list_item_row_m256_projepuantajlari_layout);
            txtProjeKodu = (TextView) view.findViewById(R.id.list_item_row_m256_projepuantajlari_projekodu_text);
            txtProjeAdi = (TextView) view.findViewById(R.id.list_item_row_m256_projepuantajlari_projeadi_text);
            txtDurum = (TextView) view.findViewById(R.id.list_item_row_m256_projepuantajlari_durum_text);
            txtGecikmeliGiris = (TextView) view.findViewById(R.id.list_item_row_m256_projepuantajlari_gecikmeligirisdurumu_text);
            txtKisiSayisi = (TextView) view.findViewById(R.id.list_item_row_m256_projepuantajlari_kisisayisi_text);
            txtTamamlamaOrani = (TextView) view.findViewById(R.id.list_item_row_m256_projepuantajlari_tamamlanmaorani_text);
        }
    }


    public M256_ProjePuantajlariListAdapter(Context mContext, List<M256_ProjePuantajlariSurrogate> Projeler) {
        this.mContext = mContext;
        this.Projeler = Projeler;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_row_m256_projepuantajlari, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        M256_ProjePuantajlariSurrogate proje = Projeler.get(position);

        // The row layout carries the record, and each field carries the row layout. Because tags
        // are reset on every bind, a recycled view always leads to its current record.
        holder.rowlayout.setTag(proje);
        holder.txtProjeKodu.setTag(holder.rowlayout);
        holder.txtProjeAdi.setTag(holder.rowlayout);
        holder.txtDurum.setTag(holder.rowlayout);
        holder.txtGecikmeliGiris.setTag(holder.rowlayout);
        holder.txtKisiSayisi.setTag(holder.rowlayout);
        holder.txtTamamlamaOrani.setTag(holder.rowlayout);

        holder.txtProjeKodu.setText(proje.getProjeKodu());
        holder.txtProjeAdi.setText(proje.getProjeAdi());

        holder.txtDurum.setText(proje.getProjePuantajDurumu());
        holder.txtGecikmeliGiris.setText(proje.getPuantajGecikmeliGirisDurumu());
        // The head count is an int and is turned into text first; passing the int to setText would
        // be read as a string resource id.
        holder.txtKisiSayisi.setText(Integer.toString(proje.getKisiSayisi()));
        holder.txtTamamlamaOrani.setText(proje.getTamamlanmaYuzdesi());
    }

    @Override
    public int getItemCount() {
        return Projeler.size();
    }
}
