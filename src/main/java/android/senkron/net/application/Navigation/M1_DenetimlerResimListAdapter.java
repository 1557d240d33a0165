/*
 * Shows image thumbnails for a list of G_DosyaSurrogate files whose content is held as a Base64
 * string. getView decodes the item's string to bytes, turns them into a bitmap through
 * Functions.ImageToBitmap with 200 by 200 passed as the size, and stores the row index on the
 * row's delete button.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.senkron.UIHelper.Functions;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.net.application.R;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.List;

/**
 * Denetimler sistemi image adapter
 *
 */
public class M1_DenetimlerResimListAdapter extends BaseAdapter
{
    Context context;
    LayoutInflater inflater;
    List<G_DosyaSurrogate> Dosyalar;

    public M1_DenetimlerResimListAdapter(Context _mContext, List<G_DosyaSurrogate> dosyaList)
    {
        this.context = _mContext;
        this.Dosyalar = dosyaList;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.Dosyalar.size();
    }

    public Object getItem(int position) {
        return this.Dosyalar.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A row is inflated only when none is recycled; the holder kept in its tag saves the two
        // lookups on later binds.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.list_item_row_resim, parent,false);

            viewHolder.resim = (ImageView) convertView.findViewById(R.id.img_listitemrowresimler_resim);
            viewHolder.bttn = (ImageButton)convertView.findViewById(R.id.btn_listitemrowresimler_sil);

            convertView.setTag(viewHolder);
        }
        else viewHolder = (ViewHolder) convertView.getTag();

        // Decoding runs on every bind with no cache, so scrolling back to a row decodes its image
        // again; Base64.decode throws IllegalArgumentException on malformed input.
        byte[] b = Base64.decode(this.Dosyalar.get(position).getDosyaBase64(), Base64.DEFAULT);

        Bitmap resim = Functions.ImageToBitmap(b,200,200);
        viewHolder.resim.setImageBitmap(resim);
        // The button's tag is refreshed on every bind, so after recycling, code that reads it gets
        // the index of the item now shown, e.g. 3 for the fourth file in Dosyalar.
        viewHolder.bttn.setTag(position);

        return convertView;
    }

    public static class ViewHolder
    {
        ImageView resim;
        ImageButton bttn;
    }
}
