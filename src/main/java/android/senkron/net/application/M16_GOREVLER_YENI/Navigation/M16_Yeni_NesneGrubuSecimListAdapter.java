/*
 * A RecyclerView adapter that shows each object group as a row with its name and a checkbox icon
 * reflecting the item's selected flag. Binding cross-links each item and its row through view
 * tags, so code holding either the row layouts or the item can reach the other.
 */
package android.senkron.net.application.M16_GOREVLER_YENI.Navigation;

import android.content.Context;
import android.senkron.business.M16_Gorev_Models.M16_NesneGrubuSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class M16_Yeni_NesneGrubuSecimListAdapter extends RecyclerView.Adapter<M16_Yeni_NesneGrubuSecimListAdapter.CurrentViewHolder> {

    /**
     * Stored exactly as passed, not copied, so getItemCount and binding always reflect the
     * caller's current list; a null list fails at the first getItemCount.
     */
    private List<M16_NesneGrubuSurrogate> mainItems;
    private Context mCurrentContext;

    /**
     * Looks up the row's views once per inflated row, so later binds only set values on the cached
     * references.
     */
    public class CurrentViewHolder extends RecyclerView.ViewHolder {

        public View mainlayout,layout1;
        public TextView txtNesneGrubu;
        public ImageView icnNesneGrubu;
        public CurrentViewHolder(View view) {
            super(view);
            mainlayout = view.findViewById(R.id.list_item_row_m16_nesne_grubu_secim_yeni_view);
            layout1 = view.findViewById(R.id.list_item_row_m16_nesne_grubu_secim_yeni_layout);
            txtNesneGrubu =  (TextView)  view.findViewById(R.id.list_item_row_m16_nesne_grubu_secim_yeni_nesne_grubu_text);
            icnNesneGrubu = (ImageView) view.findViewById(R.id.list_item_row_m16_nesne_grubu_secim_yeni_nesne_grubu_check_icon);


        }
    }

    public M16_Yeni_NesneGrubuSecimListAdapter(List<M16_NesneGrubuSurrogate> moviesList, Context CurrentContext) {
        this.mainItems = moviesList;
        this.mCurrentContext = CurrentContext;
    }

    @Override
    public CurrentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_row_m16_nesne_grubu_secim_yeni, parent, false);

        return new CurrentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CurrentViewHolder holder, int position) {
        M16_NesneGrubuSurrogate mainItem = mainItems.get(position);
        holder.txtNesneGrubu.setText(mainItem.getNesneGrubu());
        // Both branches set the icon because holders are recycled; setting only the selected case
        // would let a reused row keep the previous item's checked icon.
        if (mainItem.isSelected()) {
            holder.icnNesneGrubu.setImageResource(R.drawable.checkbox_selected);
        } else {
            holder.icnNesneGrubu.setImageResource(R.drawable.checkbox_up);
        }

        // The item keeps a reference to whichever holder bound it last; since holders are
        // recycled, that holder may later display a different item.
        mainItem.setTag(holder);
        holder.mainlayout.setTag(mainItem);
        holder.layout1.setTag(mainItem);
    }

    @Override
    public int getItemCount() {
        return mainItems.size();
    }
}
