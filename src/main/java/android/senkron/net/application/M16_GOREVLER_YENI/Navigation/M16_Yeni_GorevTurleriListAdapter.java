/*
 * Lists task types as rows showing only the type name. RecyclerView inflates each row in
 * onCreateViewHolder, CurrentViewHolder caches its views, and onBindViewHolder writes the name of
 * the M16_GorevTuruSurrogate at that position.
 */
package android.senkron.net.application.M16_GOREVLER_YENI.Navigation;

import android.content.Context;
import android.senkron.business.M16_Gorev_Models.M16_GorevTuruSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class M16_Yeni_GorevTurleriListAdapter extends RecyclerView.Adapter<M16_Yeni_GorevTurleriListAdapter.CurrentViewHolder> {
    private Context mCurrentContext;
    /**
     * Held by reference, not copied, so the adapter must be notified after callers change the
     * list.
     */
    private List<M16_GorevTuruSurrogate> mainItems;


    public M16_Yeni_GorevTurleriListAdapter(List<M16_GorevTuruSurrogate> mainItems, Context CurrentContext){
        this.mainItems = mainItems;
        mCurrentContext = CurrentContext;
    }

    /**
     * Caches the two layouts and the name field once per inflated row; in this adapter the layouts
     * are used only for tagging during binding.
     */
    public class CurrentViewHolder extends RecyclerView.ViewHolder {
        public View mainlayout;
        public View layout1;
        public TextView txtGorevTuru;

        public CurrentViewHolder(View itemView) {
            super(itemView);

            mainlayout = (View) itemView.findViewById(R.id.list_item_row_m16_gorev_turleri_yeni_view);
            layout1 = (View) itemView.findViewById(R.id.list_item_row_m16_gorev_turleri_yeni_layout);
            txtGorevTuru = (TextView) itemView.findViewById(R.id.list_item_row_m16_gorev_turleri_yeni_tasktype_text);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public M16_Yeni_GorevTurleriListAdapter.CurrentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_row_m16_gorevturleri_yeni, parent, false);
        M16_Yeni_GorevTurleriListAdapter.CurrentViewHolder viewHolder = new M16_Yeni_GorevTurleriListAdapter.CurrentViewHolder(view);
        return viewHolder;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(M16_Yeni_GorevTurleriListAdapter.CurrentViewHolder holder, int position) {
        M16_GorevTuruSurrogate mCurrentItem = mainItems.get(position);
        holder.txtGorevTuru.setText(mCurrentItem.getGorevTuru());

        // Ties item and row together both ways: the item keeps its holder and both layouts carry
        // the item, so code holding a layout can read the bound task type back with getTag().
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
