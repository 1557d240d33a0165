/*
 * Shows photo records as list rows, each decoded into a bitmap for a TouchImageView with a delete
 * button beside it. The adapter keeps the caller's list as given and inflates a fresh row for
 * every position.
 */
package android.senkron.net.application.Navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.senkron.UIHelper.Functions;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.net.application.R;
import android.senkron.net.application.TouchImageView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import java.util.List;

public class ResimListAdapter extends BaseAdapter {

	LayoutInflater inflater = null;
	Context context = null;
	List<G_DosyaSurrogate> Dosyalar;

	public ResimListAdapter(Context context, List<G_DosyaSurrogate> DosyaList )
	{
		super();
		this.context = context;
		this.Dosyalar = DosyaList;
	}
	
	@Override
	public int getCount() {
		return Dosyalar.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		// Inflating with the parent and false takes layout params from the list without attaching
		// the row, because the adapter view attaches it itself.
		inflater = ( LayoutInflater ) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.list_item_row_resim, parent, false);
		final G_DosyaSurrogate Dosya = this.Dosyalar.get(position);
		
		// Her bir satırı doldur
		final TouchImageView img_Resim = (TouchImageView) view.findViewById(R.id.img_listitemrowresimler_resim);
		ImageButton btn_Sil = (ImageButton) view.findViewById(R.id.btn_listitemrowresimler_sil);
		
		Bitmap myBitmap = null;
		
		// Records holding a byte array are decoded at 400 by 400 and have their delete button
		// hidden. The rest are decoded from their Base64 text at 200 by 200 and keep the button
		// visible.
		if(Dosyalar.get(position).getDosyaArray() != null)
		{
			myBitmap = Functions.ImageToBitmap(Dosyalar.get(position).getDosyaArray(), 400, 400);
			btn_Sil.setVisibility(View.GONE);
		}
		else
		{
			myBitmap = Functions.ImageToBitmap(Base64.decode(Dosyalar.get(position).getDosyaBase64(), Base64.DEFAULT), 200, 200);
		}
		
		img_Resim.setImageBitmap(myBitmap);;
		// The row carries the photo's local ID, and the delete button carries the row, so a delete handler
		// can reach the ID through the button.
		view.setTag(Dosya.getLocalID());
		btn_Sil.setTag(view); // Silmek için
		return view;
	}
}
