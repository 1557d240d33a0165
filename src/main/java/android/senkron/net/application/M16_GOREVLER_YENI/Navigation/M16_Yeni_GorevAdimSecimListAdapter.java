/*
 * Shows the sections that can be picked for a task step. Each row has a selection checkbox, the
 * section, facility and block-floor text, and a button labelled with the number of object groups.
 * onCreateViewHolder inflates the row, CurrentViewHolder caches its views, and onBindViewHolder
 * fills them from the M16_BolumSurrogate at that position. The group count is fetched during each
 * bind through M16_GorevAdimNesneGrubuSurrogate.getList, using the adapter's context.
 */
package android.senkron.net.application.M16_GOREVLER_YENI.Navigation;

import android.content.Context;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.business.M16_Gorev_Models.M16_BolumSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class M16_Yeni_GorevAdimSecimListAdapter extends RecyclerView.Adapter<M16_Yeni_GorevAdimSecimListAdapter.CurrentViewHolder>{

        private Context mCurrentContext;
        /**
         * Held by reference, not copied; rows reflect each item's own isSelected flag at bind
         * time.
         */
        private List<M16_BolumSurrogate> mainItems;


        public M16_Yeni_GorevAdimSecimListAdapter(List<M16_BolumSurrogate> mainItems, Context CurrentContext){
        this.mainItems = mainItems;
        mCurrentContext = CurrentContext;
        }

    public class CurrentViewHolder extends RecyclerView.ViewHolder {
        public View mainlayout;
        public View layout1;
        public ImageView icnBolum;
        public TextView txtBolum;
        public TextView txtTesis;
        public TextView txtBlok;
        public Button btnNesneGruplari;



        public CurrentViewHolder(View itemView) {
            super(itemView);
            mainlayout = (View) itemView.findViewById(R.id.list_item_row_m16_gorev_adim_secim_yeni_view);
            layout1 = (View) itemView.findViewById(R.id.list_item_row_m16_gorev_adim_secim_yeni_center_layout);
            icnBolum = (ImageView) itemView.findViewById(R.id.list_item_row_m16_gorev_adim_secim_yeni_bolum_check_icon);
            txtBolum      = (TextView) itemView.findViewById(R.id.list_item_row_m16_gorev_adim_secim_yeni_bolum_text);
            txtTesis      = (TextView) itemView.findViewById(R.id.list_item_row_m16_gorev_adim_secim_yeni_tesis_text);
            txtBlok       = (TextView) itemView.findViewById(R.id.list_item_row_m16_gorev_adim_secim_yeni_blokkat_text);
            btnNesneGruplari = (Button) itemView.findViewById(R.id.list_item_row_m16_gorev_adim_secim_yeni_nesne_grubu_secim_button);
        }
        }

    // Create new views (invoked by the layout manager)
    @Override
    public M16_Yeni_GorevAdimSecimListAdapter.CurrentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_row_m16_gorev_adim_secim_yeni, parent, false);
        M16_Yeni_GorevAdimSecimListAdapter.CurrentViewHolder viewHolder = new M16_Yeni_GorevAdimSecimListAdapter.CurrentViewHolder(view);
        return viewHolder;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(M16_Yeni_GorevAdimSecimListAdapter.CurrentViewHolder holder, int position) {
        M16_BolumSurrogate mCurrentItem = mainItems.get(position);

        // Both branches set the icon, so a recycled row never keeps the previous item's checkbox.
        if (mCurrentItem.isSelected()){
            holder.icnBolum.setImageResource(R.drawable.checkbox_selected);
        }else{
            holder.icnBolum.setImageResource(R.drawable.checkbox_up);
        }

        holder.txtBolum.setText(mCurrentItem.getBolumAdi());
        holder.txtTesis.setText(mCurrentItem.getTesisAdi());
        // Joins block name and floor number with a dash; for example, block A on floor 3 gives "A
        // - 3".
        String blokKatText = mCurrentItem.getBlokAdi() + " - "  + mCurrentItem.getBlokKatNo();
        holder.txtBlok.setText(blokKatText);

        // An ID of 0 skips the lookup and shows just "+". Otherwise the groups for that step are
        // counted, so 4 groups give "+(4)". Because of the cast, the context passed to the
        // constructor must be a SenkronBaseActivity whenever any item has a nonzero ID, or binding
        // throws ClassCastException.
        if (mCurrentItem.getGorevAdimID() != 0) {
            List<M16_GorevAdimNesneGrubuSurrogate> nesneGruplari = new M16_GorevAdimNesneGrubuSurrogate().getList(mCurrentItem.getGorevAdimID(), (SenkronBaseActivity) mCurrentContext);
            String gruplarLabel = "+" + "(" + String.valueOf(nesneGruplari.size())+ ")";
            holder.btnNesneGruplari.setText(gruplarLabel);
        }else{
            String gruplarLabel = "+";
            holder.btnNesneGruplari.setText(gruplarLabel);
        }

        // Cross-links the item and its row through tags, so code holding the button, the icon or
        // either layout can reach the bound section via getTag().
        mCurrentItem.setTag(holder);
        holder.mainlayout.setTag(mCurrentItem);
        holder.layout1.setTag(mCurrentItem);
        holder.icnBolum.setTag(mCurrentItem);
        holder.btnNesneGruplari.setTag(mCurrentItem);

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mainItems.size();
    }
}
