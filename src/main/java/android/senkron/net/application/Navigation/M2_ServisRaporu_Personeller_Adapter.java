/*
 * Shows the staff of the current service report in a list, one row per person with full name and
 * duration. Rows come from the report's raporPersonelleri list in M2_Helper.servisRaporDetayRef,
 * captured once in the constructor, so that report must be loaded before the adapter is built.
 * Binding stores each row's position as the row view's tag, and the holder's click handler
 * forwards that tag to the supplied listener.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.senkron.Utils.M2_Helper;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisPlaniPersonelleriSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class M2_ServisRaporu_Personeller_Adapter extends RecyclerView.Adapter<M2_ServisRaporu_Personeller_Adapter.ViewHolder> {

	
	private M2_Helper.onRecyclerViewClick mClickListener;

	private Drawable colorListSuresiYok ;
	private Drawable colorListSuresiVar ;

	private Context mContext ;
	
	/**
	 * This is the same list object as the report's raporPersonelleri, so later changes to that
	 * list show up after a notify call. Replacing the report's list with a new one does not reach
	 * this field.
	 */
	private List<M2_ServisPlaniPersonelleriSurrogate> mDataset;

	 
	public M2_ServisRaporu_Personeller_Adapter(Context context , M2_Helper.onRecyclerViewClick mClickListener) {
	    super();

	    this.mClickListener = mClickListener;
		this.mDataset = M2_Helper.servisRaporDetayRef.raporPersonelleri;

		mContext = context;

		// Rows with a nonzero duration use the header shadow drawable, and rows with zero duration
		// use the green shadow.
		colorListSuresiVar = context.getResources().getDrawable(R.drawable.servis_aktivite_item_header_shadow);
		colorListSuresiYok = mContext.getResources().getDrawable(R.drawable.servis_personel_suresi_greenbck_shadow);

	} // Constructor

	public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public LinearLayout contanier;

		public TextView personelAdi ;
		public TextView suresiLabel ;

		private M2_Helper.onRecyclerViewClick mClickListener;
		public ViewHolder(View v , M2_Helper.onRecyclerViewClick mClickListener) {
			super(v);
			// The whole row is the click target. The tag read in onClick is the position stored by
			// onBindViewHolder.
			v.setOnClickListener(this);

			personelAdi = (TextView) v.findViewById(R.id.servis_personel_adi);
			suresiLabel = (TextView) v.findViewById(R.id.servis_personel_suresi);

			contanier	= (LinearLayout) v.findViewById(R.id.servis__item_personeller_contanier);

			this.mClickListener = mClickListener;

		}

		@Override
		public void onClick(View view) {
			// With a null listener clicks do nothing; otherwise the listener gets the Integer
			// position as an Object.
			if (mClickListener != null) mClickListener.onItemClick(view.getTag());
		}

	}
	
	
	@Override
    public M2_ServisRaporu_Personeller_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent,
																			 int viewType) {
        // create a new view
        View v = (View) LayoutInflater.from(parent.getContext())
                               .inflate(R.layout.recyclerview_item_servis_personeler, parent, false);
        
        M2_ServisRaporu_Personeller_Adapter.ViewHolder vh = new M2_ServisRaporu_Personeller_Adapter.ViewHolder(v , mClickListener );
        return vh;
    }
    
    
    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final M2_ServisRaporu_Personeller_Adapter.ViewHolder holder, final int position) {

		holder.personelAdi.setText( String.format( "%s %s" , mDataset.get(position).getAdi() , mDataset.get(position).Soyadi ));
        
        // Zero duration gives a green background and hides the duration with INVISIBLE, which
        // keeps its space so the row layout stays the same. Both branches set background and
        // visibility because holders are recycled between rows.
        if ( mDataset.get(position).getSuresi() == 0) {
        	holder.contanier.setBackground(colorListSuresiYok );
            holder.suresiLabel.setVisibility(View.INVISIBLE);
        } else {
        	holder.contanier.setBackground(colorListSuresiVar );
            holder.suresiLabel.setVisibility(View.VISIBLE);
        }
        
        // The text is set even when hidden, so a duration of 0 still writes "0".
        holder.suresiLabel.setText( String.valueOf( mDataset.get(position).getSuresi() ) );

        // This is the position as of this bind, and it is the value the listener receives on
        // click.
        holder.itemView.setTag(position);
		
        
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }





   
    
}
