/*
 * Feeds a ListView with audit-history rows: each M1_DenetimGecmisiSurrogate in the list given to
 * the constructor becomes one list_item_row_m1_denetim_gecmisi row that shows its project name,
 * set, date, evaluator, type, score and description. getCount follows the live size of that list.
 * getView binds the item at the requested position, inflating a row only when the ListView has
 * none to recycle and otherwise reusing the ViewHolder cached in the row.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimGecmisiSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class M1_DenetimlerGecmisiListAdapter extends BaseAdapter
{

    Context context;
    LayoutInflater inflater;
    /**
     * The constructor keeps this list by reference, so items the caller adds or removes show up
     * once the ListView refreshes; getCount throws NullPointerException if it is null.
     */
    List<M1_DenetimGecmisiSurrogate> adapterData = null;

    public M1_DenetimlerGecmisiListAdapter(Context _context, List<M1_DenetimGecmisiSurrogate> surrogate) {
        context = _context;
        adapterData = surrogate;
        // Made once here and reused for every row inflation in getView.
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return adapterData.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // seven TextViews are looked up once.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.list_item_row_m1_denetim_gecmisi, parent, false);

            viewHolder.denetimGecmisProjeAdi = (TextView) convertView.findViewById(R.id.lbl_M1_Denetimler_Gecmisi_ProjeAdi);
            viewHolder.denetimGecmisDenetimSeti = (TextView) convertView.findViewById(R.id.txt_M1_Denetimler_Gecmis_DenetimSeti);
            viewHolder.denetimGecmisDenetimTarih = (TextView) convertView.findViewById(R.id.txt_M1_Denetimler_Gecmis_tarihSaat);
            viewHolder.denetimGecmisDenetimDegerlendiren = (TextView) convertView.findViewById(R.id.txt_M1_Denetimler_Gecmis_degerlendiren);
            viewHolder.denetimGecmisDenetimTuru = (TextView) convertView.findViewById(R.id.txt_M1_Denetimler_Gecmis_denetimTuru);
            viewHolder.denetimGecmisDenetimPuan = (TextView) convertView.findViewById(R.id.txt_M1_Denetimler_Gecmis_denetimPuani);
            viewHolder.denetimGecmisDenetimAciklama= (TextView) convertView.findViewById(R.id.txt_M1_Denetimler_Gecmis_aciklama);
            // Storing the holder as the row's tag lets the else branch skip the findViewById
            // lookups when this row is recycled.
            convertView.setTag(viewHolder);
        }
        else viewHolder = (ViewHolder) convertView.getTag();

        // All seven texts are set on every call because a recycled row still shows the previous
        // item's values until they are overwritten.
        viewHolder.denetimGecmisProjeAdi.setText(adapterData.get(position).getProjeAdi());
        viewHolder.denetimGecmisDenetimSeti.setText(adapterData.get(position).getAdi());
        viewHolder.denetimGecmisDenetimTarih.setText(adapterData.get(position).getTarih());
        viewHolder.denetimGecmisDenetimDegerlendiren.setText(adapterData.get(position).getDegerlendirenAdiSoyadi());
        viewHolder.denetimGecmisDenetimTuru.setText(adapterData.get(position).getDenetimTuru());
        viewHolder.denetimGecmisDenetimPuan.setText(adapterData.get(position).getPuani());
        viewHolder.denetimGecmisDenetimAciklama.setText(adapterData.get(position).getAciklama());

        return convertView;
    }

    /**
     * Caches one row's TextViews; each inflated row keeps one instance in its tag.
     */
    public static class ViewHolder
    {
        TextView denetimGecmisProjeAdi;
        TextView denetimGecmisDenetimSeti;
        TextView denetimGecmisDenetimTarih;
        TextView denetimGecmisDenetimDegerlendiren;
        TextView denetimGecmisDenetimTuru;
        TextView denetimGecmisDenetimPuan;
        TextView denetimGecmisDenetimAciklama;
    }
}
