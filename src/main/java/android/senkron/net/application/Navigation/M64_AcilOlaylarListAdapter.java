/*
 * Shows incident content icons in a list, one row per item, and decodes each item's icon bytes
 * into a bitmap. getItem and getItemId return fixed values, so click handlers identify a row
 * through the content ID stored as the row's tag.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.senkron.business.M8_Olay_Models.M8_OlayIcerigiSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.util.List;

public class M64_AcilOlaylarListAdapter extends BaseAdapter {

    Context context;
    List<M8_OlayIcerigiSurrogate> OlayIcerikleri;
    LayoutInflater inflater;

    public M64_AcilOlaylarListAdapter(Context context,
                                      List<M8_OlayIcerigiSurrogate> DosyaList) {
        this.context = context;
        this.OlayIcerikleri = DosyaList;
    }

    @Override
    public int getCount() {
        return OlayIcerikleri.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.list_item_row_m64_acil_olaylar,
                parent, false);

        final M8_OlayIcerigiSurrogate olayIcerigiSurrogate = OlayIcerikleri.get(position);
        final ImageView olayIcerigi = (ImageView) itemView.findViewById(R.id.list_item_row_olayicerigi_resim);

        // Without icon bytes, no bitmap is set on the image view.
        if (OlayIcerikleri.get(position).getIcon() != null) {
            olayIcerigi.setImageBitmap(BitmapFactory.decodeStream(new ByteArrayInputStream(OlayIcerikleri.get(position).getIcon())));
        }
        // The content ID is the row's only link back to its item.
        itemView.setTag(olayIcerigiSurrogate.getOlayIcerikID());
        return itemView;
    }
}
