/*
 * Lists the nonconformities of the current service report, read straight from
 * M2_Helper.servisRaporDetayRef.raporUygunsuzluklari on every bind and count. The constructor
 * loads two colors, a fallback category name array and an ID-to-status-label map from resources.
 * Each row shows detection date, category, area and old and new status, colored green once a new
 * status is set and red otherwise. The adapter handles clicks itself: a row click passes the
 * position to the delegate, and the delete button, shown only for entries whose UygunsuzlukID is
 * 0, asks for confirmation before removing the entry from the shared list.
 */
package android.senkron.net.application.Navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.Utils.M2_Helper;
import android.senkron.business.M2_HasereTurleri_Models.M2_UygunsuzlukKategorileriSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class M2_ServisRaporu_Uygunsuzluk_Adapter extends RecyclerView.Adapter<M2_ServisRaporu_Uygunsuzluk_Adapter.ViewHolder>
    implements View.OnClickListener {

	private Context mContext ;
	private String[] kategoriList;
	private M2_Helper.onRecyclerViewClick delegate;
	/**
	 * Maps a status ID to its display label. It is built once in the constructor and used for both
	 * the old and the new status fields.
	 */
	private HashMap<Integer, String> mapDurumlari;
	
	private int redColor ;
	private int greenColor ;
	
	// Provide a suitable constructor (depends on the kind of dataset)
	public M2_ServisRaporu_Uygunsuzluk_Adapter( Context context , M2_Helper.onRecyclerViewClick mClickListener) {
	    super();
		
		Resources resources = context.getResources();
		
		this.mContext = context;
		
		this.redColor   = resources.getColor( R.color.material_red_100 ) ;
		this.greenColor = resources.getColor( R.color.material_green_100 ) ;
		

		// Fallback category names, indexed directly by category ID when the database lookup gives
		// no name.
		this.kategoriList =  resources.getStringArray(R.array.uygunsuzluk_kategorileri);
        this.delegate = mClickListener;
        
        // Uygunsuzluk durumları dizisi
        int[] uygunsuzluk_durumlari_id = resources.getIntArray(R.array.uygunsuzluk_durumlari_id);
        String[] uygunsuzluk_durumlari = resources.getStringArray(R.array.uygunsuzluk_durumlari);
        
        this.mapDurumlari = new HashMap<Integer, String>();
        // IDs and labels are paired by index up to the shorter array, so 4 IDs and 3 labels give 3
        // entries and the fourth ID gets no label. A repeated ID keeps the label of its last
        // occurrence.
        for ( int i = 0 ; i < Math.min(uygunsuzluk_durumlari_id.length, uygunsuzluk_durumlari.length); i++ ) {
            mapDurumlari.put(uygunsuzluk_durumlari_id[i], uygunsuzluk_durumlari[i]);
        }

	} // Constructor
	
	// Create new views (invoked by the layout manager)
    @SuppressLint("ResourceAsColor")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                               .inflate(R.layout.recyclerview_item_servis_uygunsuzluk, parent, false);
         

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }
    
    
    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        // Silme butonu yalnızca ID'si henüz atanmamış uygunsuzluklarda gösterilir
        if ( M2_Helper.servisRaporDetayRef.raporUygunsuzluklari.get(position).UygunsuzlukID == 0 ) {
            holder.silBtn.setVisibility(View.VISIBLE);
            
            // The holder goes in the tag so onClick can find the row's current adapter position.
            holder.silBtn.setTag(holder);
            
            holder.silBtn.setOnClickListener( M2_ServisRaporu_Uygunsuzluk_Adapter.this); 
        } else {
            holder.silBtn.setVisibility(View.INVISIBLE);
            
            holder.silBtn.setTag(holder);
            
            // The listener is cleared here because a recycled holder would otherwise keep the
            // delete listener from an earlier row with ID 0.
            holder.silBtn.setOnClickListener( null); 
        }        
            
        

        
        // A YeniUygunsuzlukDurumID above 0 means a new status has been chosen. A value of 0 or
        // less shows red.
        if (M2_Helper.servisRaporDetayRef.raporUygunsuzluklari.get(position).YeniUygunsuzlukDurumID > 0) {
            holder.contanier.setBackgroundColor( greenColor );
            
        } else {
            holder.contanier.setBackgroundColor( redColor );
            
        }
        
        holder.contanier.setTag(holder);
        // Row clicks go to this adapter's onClick, which tells them apart from delete clicks by
        // view ID.
        holder.contanier.setOnClickListener(this);
        
        BaseDate baseDate = new BaseDate( M2_Helper.servisRaporDetayRef.raporUygunsuzluklari.get(position).getTespitTarihi( ));
        holder.tespitTarihiField.setText( M2_Helper.addDublePoints( baseDate.getGunAyYil() ));

        // The category name is resolved in order. First comes the database record for this ID,
        // used if the category table has any rows and the record's ID is above 0. Next comes the
        // resource array entry at index ID, and last an empty string. For example, ID 3 with no
        // database match and a 5-item array shows kategoriList[3]; with a 3-item array it shows
        // empty text.
        int uygunsuzlukKategoriID = M2_Helper.servisRaporDetayRef.raporUygunsuzluklari.get(position).UygunsuzlukKategoriID;

        if (uygunsuzlukKategoriID > 0)  {
            M2_UygunsuzlukKategorileriSurrogate kategori_surrogate = new M2_UygunsuzlukKategorileriSurrogate();

            // mContext must be a SenkronBaseActivity here, or the cast throws ClassCastException.
            List<M2_UygunsuzlukKategorileriSurrogate> kategorilerSurrogatesDB = kategori_surrogate.getList((SenkronBaseActivity) mContext );

            if (kategorilerSurrogatesDB != null && kategorilerSurrogatesDB.size() > 0 ) {
                kategori_surrogate = kategori_surrogate.createForID(uygunsuzlukKategoriID , (SenkronBaseActivity) mContext );

                if ( kategori_surrogate != null && kategori_surrogate.getUygunsuzlukKategoriID() > 0 ) {
                    holder.kategoriField.setText(kategori_surrogate.getUygunsuzlukKategori());
                } else {
                    holder.kategoriField.setText(M2_Helper.addDublePoints(kategoriList.length > uygunsuzlukKategoriID ? kategoriList[uygunsuzlukKategoriID] : "" ));
                }
            } else {
                holder.kategoriField.setText(M2_Helper.addDublePoints(kategoriList.length > uygunsuzlukKategoriID ? kategoriList[uygunsuzlukKategoriID] : "" ));
            }

        } else {
            // IDs of 0 or less skip the database, and ID 0 uses kategoriList[0] when the array is
            // not empty.
            holder.kategoriField.setText( M2_Helper.addDublePoints( kategoriList.length > uygunsuzlukKategoriID ? kategoriList[uygunsuzlukKategoriID] : "") );
        }

        holder.bolgeField.setText( M2_Helper.addDublePoints(M2_Helper.servisRaporDetayRef.raporUygunsuzluklari.get(position).Bolge));
        // A status ID with no entry in mapDurumlari gives null from the map lookup.
        holder.eskiDurumField.setText( M2_Helper.addDublePoints(mapDurumlari.get(M2_Helper.servisRaporDetayRef.raporUygunsuzluklari.get(position).getUygunsuzlukDurumID())));
        holder.yeniDurumField.setText( M2_Helper.addDublePoints(mapDurumlari.get(M2_Helper.servisRaporDetayRef.raporUygunsuzluklari.get(position).getYeniUygunsuzlukDurumID())));
    }

    @Override
    public int getItemCount() {
        // The count is read live from the report each time, so it follows removals done in the
        // delete dialog.
        return M2_Helper.servisRaporDetayRef.getRaporUygunsuzluklari().size();
    }

    @Override
	public void onClick(View view) {
        
        // Both the row container and the delete button carry the ViewHolder as tag, set in
        // onBindViewHolder.
        int id = view.getId();
        
		ViewHolder holder = (ViewHolder)view.getTag();
		// The position is read at click time and captured for the dialog's confirm handler.
		final int position = holder.getAdapterPosition();
		
		if( id == R.id.servis_uygunsuzluk_contanier ) {
			
			// delegate is used without a null check, so row clicks need a listener passed to the
			// constructor.
			delegate.onItemClick(position);
		
		} else if( id == R.id.servis_uygunsuzluk_silBtn ) {
		    
            //Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder( mContext ); //Alert
            builder.setMessage(R.string.eklemis_oldugunuz_uygunsuzlugu_silmek_istediginizden_emin_misiniz)
                    .setTitle(R.string.uyari);
            
            builder.setPositiveButton(R.string.tamam, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The entry is removed from the shared report list before notifyItemRemoved,
                    // so getItemCount already returns the smaller size when RecyclerView processes
                    // the removal.
                    M2_Helper.servisRaporDetayRef.raporUygunsuzluklari.remove(position);
                    notifyItemRemoved( position );
                }
            });
            // Cancel only closes the dialog and leaves the list unchanged.
            builder.setNegativeButton(R.string.iptal, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    
                }
            });
            
            builder.create().show();
	
        
        }
	}

	// Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

    	public LinearLayout contanier;

        public TextView tespitTarihiField ;
        public TextView kategoriField ;
        public TextView bolgeField ;
        public TextView eskiDurumField ;
        public TextView yeniDurumField ;
        
        /**
         * Shown only for entries with UygunsuzlukID 0; see onBindViewHolder.
         */
        public Button silBtn;

        public ViewHolder(View v) {
            super(v);

            contanier = (LinearLayout) v.findViewById(R.id.servis_uygunsuzluk_contanier);

            tespitTarihiField= (TextView) v.findViewById(R.id.servis_uygunsuzluk_tespit_tarihiField);
            kategoriField    = (TextView) v.findViewById(R.id.servis_uygunsuzluk_kategoriField);
            bolgeField       = (TextView) v.findViewById(R.id.servis_uygunsuzluk_bolgeField);
            eskiDurumField   = (TextView) v.findViewById(R.id.servis_uygunsuzluk_eskiDurumField);
            yeniDurumField   = (TextView) v.findViewById(R.id.servis_uygunsuzluk_yeniDurumField);
            
            silBtn   = (Button) v.findViewById(R.id.servis_uygunsuzluk_silBtn);
 
        }



    }

	
     

	
}
