/*
 * Lists tasks; each row shows a title, date text, task text, and a status label with a colour
 * strip derived from the task's times and state. onBindViewHolder takes the title from either the
 * device or the assigned person, then parses the start and end times with BaseDate. It compares
 * those times against the current time before falling back to the stored state. The context given
 * to the constructor supplies colours and the label text for each state, and binding ends by
 * linking item and row through tags.
 */
package android.senkron.net.application.M16_GOREVLER_YENI.Navigation;

import android.content.Context;
import android.senkron.UIHelper.BaseDate;
import android.senkron.app.Enums;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

public class M16_Yeni_GorevlerListAdapter extends RecyclerView.Adapter<M16_Yeni_GorevlerListAdapter.CurrentViewHolder> {
    private Context mCurrentContext;
    private List<M16_Yeni_GorevSurrogate> mainItems;


    public M16_Yeni_GorevlerListAdapter(List<M16_Yeni_GorevSurrogate> mainItems, Context CurrentContext){
        this.mainItems = mainItems;
        mCurrentContext = CurrentContext;
    }

    public class CurrentViewHolder extends RecyclerView.ViewHolder {
        public View mainlayout;
        public View layout1;
        public TextView txtGorevBaslik;
        public TextView txtSaat;
        public TextView txtDurum;
        public TextView txtDurumRenk;
        public TextView txtGorev;

        public CurrentViewHolder(View itemView) {
            super(itemView);

            mainlayout = (View) itemView.findViewById(R.id.list_item_row_m16_gorevler_yeni_view);
            layout1 = (View) itemView.findViewById(R.id.list_item_row_m16_gorevler_yeni_layout);
            txtGorevBaslik = (TextView) itemView.findViewById(R.id.list_item_row_m16_gorevler_yeni_taskcaption_text);
            txtSaat = (TextView) itemView.findViewById(R.id.list_item_row_m16_gorevler_yeni_time_text);
            txtDurum = (TextView) itemView.findViewById(R.id.list_item_row_m16_gorevler_yeni_status_text);
            txtDurumRenk = (TextView) itemView.findViewById(R.id.list_item_row_m16_gorevler_yeni_status_color);
            txtGorev = (TextView) itemView.findViewById(R.id.list_item_row_m16_gorevler_yeni_gorev_task_text);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public M16_Yeni_GorevlerListAdapter.CurrentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_row_m16_gorevler_yeni, parent, false);
        M16_Yeni_GorevlerListAdapter.CurrentViewHolder viewHolder = new M16_Yeni_GorevlerListAdapter.CurrentViewHolder(view);
        return viewHolder;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(M16_Yeni_GorevlerListAdapter.CurrentViewHolder holder, int position) {
        M16_Yeni_GorevSurrogate mCurrentItem = mainItems.get(position);
        // Tasks assigned to a device are titled with the device name; otherwise the assigned
        // person's name is shown.
        if (mCurrentItem.isCihazaTanimla()){
            holder.txtGorevBaslik.setText(mCurrentItem.getCihazAdi());
        }else{
            holder.txtGorevBaslik.setText(mCurrentItem.getAtananPersonel());
        }
        holder.txtSaat.setText(mCurrentItem.getGorevTarihiText());
        holder.txtGorev.setText(mCurrentItem.getGorev());
        BaseDate   baslamaSaatDate = new BaseDate(mCurrentItem.getBaslamaSaatiText());
        BaseDate   bitisSaatDate       = new BaseDate(mCurrentItem.getBitisSaatiText());
        // Two readings of the clock: one shifted 10 minutes ahead for the start check, and one at
        // the present moment for the end check.
        Calendar   on_dakika_sonra = Calendar.getInstance();
        on_dakika_sonra.add(Calendar.MINUTE,10);
        Calendar   simdi_time          = Calendar.getInstance();
        // Cleared first so a recycled row does not keep the previous task's label when a
        // time-based branch below leaves it unset.
        holder.txtDurum.setText("");
        // Time checks come before the state, so they win. With now at 09:00, a start of 09:15 is
        // after 09:10 and shows gray_500. A start of 09:05 moves on to the end check, and an end
        // of 08:50 shows gray_800 even for a completed task. Only a task inside that window is
        // coloured and labelled by its AktiviteDurumID.
        if (baslamaSaatDate.getOrjinalTarihCalendar().getTime().after(on_dakika_sonra.getTime())) {
            // In the two time-based branches txtDurum is not set, so the status text stays empty.
            holder.txtDurumRenk.setBackgroundColor(mCurrentContext.getResources().getColor(R.color.material_gray_500));
        }else  if (bitisSaatDate.getOrjinalTarihCalendar().getTime().before(simdi_time.getTime())){
            holder.txtDurumRenk.setBackgroundColor(mCurrentContext.getResources().getColor(R.color.material_gray_800));
        } else if (mCurrentItem.getAktiviteDurumID() == Enums.M16_AktiviteDurumlari.Planlandı.getValue()){
            holder.txtDurumRenk.setBackgroundColor(mCurrentContext.getResources().getColor(R.color.material_red_300));
            holder.txtDurum.setText(Enums.M16_AktiviteDurumlari.Planlandı.toString(mCurrentContext));
        }else if (mCurrentItem.getAktiviteDurumID() == Enums.M16_AktiviteDurumlari.Başlandı.getValue()){
            holder.txtDurumRenk.setBackgroundColor(mCurrentContext.getResources().getColor(R.color.material_yellow_300));
            holder.txtDurum.setText(Enums.M16_AktiviteDurumlari.Başlandı.toString(mCurrentContext));
        }else if (mCurrentItem.getAktiviteDurumID() == Enums.M16_AktiviteDurumlari.Tamamlandı.getValue()){
            holder.txtDurumRenk.setBackgroundColor(mCurrentContext.getResources().getColor(R.color.material_green_300));
            holder.txtDurum.setText(Enums.M16_AktiviteDurumlari.Tamamlandı.toString(mCurrentContext));
        }
        // Cross-links item and row through tags, so code holding either layout can read back the
        // bound task with getTag().
        mCurrentItem.setTag(holder);
        holder.mainlayout.setTag(mCurrentItem);
        holder.layout1.setTag(mCurrentItem);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mainItems.size();
    }
}
