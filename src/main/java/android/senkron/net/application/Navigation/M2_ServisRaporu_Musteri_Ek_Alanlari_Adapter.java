package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.Utils.M2_Helper;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisPlaniMusteriEkAlanlariSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Lists the extra customer fields of the shared report held in M2_Helper.servisRaporDetayRef; it
 * keeps no copy, so the list must be replaced there before notifying.
 */
public class M2_ServisRaporu_Musteri_Ek_Alanlari_Adapter extends RecyclerView.Adapter<M2_ServisRaporu_Musteri_Ek_Alanlari_Adapter.ViewHolder> {

	private Context mContext ;
	private String[] kategoriList;
	private M2_Helper.onRecyclerViewClick delegate;
	private HashMap<Integer, String> mapDurumlari;

	// Provide a suitable constructor (depends on the kind of dataset)
	public M2_ServisRaporu_Musteri_Ek_Alanlari_Adapter(Context context , M2_Helper.onRecyclerViewClick mClickListener) {
	    super();
		
		// The returned resources are discarded; this call has no effect on the adapter.
		context.getResources();
		
		this.mContext = context;
		
        this.delegate = mClickListener;
        
		 
	} // Constructor
	
	// Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        View v = (View) LayoutInflater.from(parent.getContext())
                               .inflate(R.layout.recyclerview_item_musteri_ek_alanlar, parent, false);
         

        ViewHolder vh = new ViewHolder(v );
        return vh;
    }
    
    
    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
    	holder.contanier.setTag( holder);
        
		// Each item is cast to M2_ServisPlaniMusteriEkAlanlariSurrogate; any other element type in
		// the list throws ClassCastException at bind time.
		String dinamikFormAlani = ((M2_ServisPlaniMusteriEkAlanlariSurrogate) M2_Helper.servisRaporDetayRef.getMusteriEkAlanlari().get(position)).getDinamikFormAlani();
		String detayMetin = ((M2_ServisPlaniMusteriEkAlanlariSurrogate) M2_Helper.servisRaporDetayRef.getMusteriEkAlanlari().get(position)).getDetayMetin();
		
		// Label shows the field name and the second text view its entered detail, one row per
		// extra field.
		holder.ek_alanLabel.setText( dinamikFormAlani );
		holder.ek_alanField.setText(detayMetin);
        
        
        
    }

    @Override
    public int getItemCount() {
        int sayi = 0;
        
        // A null list counts as zero rows, but servisRaporDetayRef itself must be set or this
        // throws.
        if (M2_Helper.servisRaporDetayRef.getMusteriEkAlanlari() != null ) {
            sayi = M2_Helper.servisRaporDetayRef.getMusteriEkAlanlari().size();
        }
        
        return sayi;
    }


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

    	public LinearLayout contanier;

        public TextView ek_alanLabel ;
        public TextView ek_alanField ;
     

        public ViewHolder(View v) {
            super(v);

            contanier = (LinearLayout) v.findViewById(R.id.musteri_ek_alanlari_text_contanier);

            ek_alanLabel = (TextView) v.findViewById(R.id.ek_alanLabel);
            ek_alanField = (TextView) v.findViewById(R.id.ek_alanField);
            
 
        }



    }

	

     

}
