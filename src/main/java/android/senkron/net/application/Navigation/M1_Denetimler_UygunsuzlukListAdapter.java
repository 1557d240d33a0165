/*
 * Lists audit nonconformities and filters them by typed text. The constructor keeps the caller's
 * list as the shown list and copies its contents into arrayDataContanier, which is the unfiltered
 * source for every later filter call. filterUygunsuzluk rebuilds the shown list in place from that
 * copy and calls notifyDataSetChanged, so getCount and getView follow the filtered result. Rows
 * are colour-coded by getServeraYollanacakmi and show a G marker when isGozlem is true.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.UIHelper.Functions;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimUygunsuzluklariListesiSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class M1_Denetimler_UygunsuzlukListAdapter extends BaseAdapter
{
    Context context;
    LayoutInflater inflater;

    /**
     * Shared with the caller: filterUygunsuzluk clears and refills this same list object, so the
     * caller's list changes too.
     */
    List<M1_DenetimUygunsuzluklariListesiSurrogate> adapterDataList = null;
    /**
     * Snapshot taken once in the constructor. Later additions to the caller's list are not in it,
     * so each filter call works only from the contents the list had at construction.
     */
    private ArrayList<M1_DenetimUygunsuzluklariListesiSurrogate> arrayDataContanier;

    public M1_Denetimler_UygunsuzlukListAdapter(Context _mContext, List<M1_DenetimUygunsuzluklariListesiSurrogate> denetimUygunsuzluklar) {

        this.context = _mContext;
        this.adapterDataList = denetimUygunsuzluklar;


        this.arrayDataContanier = new ArrayList<M1_DenetimUygunsuzluklariListesiSurrogate>();
        this.arrayDataContanier.addAll(adapterDataList);

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return adapterDataList.size();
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

        ViewHolder viewHolder ;

        if (convertView == null)
        {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.list_item_row_m1_denetimler_uygunsuzluklar, parent, false);

            viewHolder.projeAdi = (TextView) convertView.findViewById(R.id.lbl_M1_Denetimler_Uygunsuzluk_ProjeAdi);
            viewHolder.denetimSet = (TextView) convertView.findViewById(R.id.txt_M1_Denetimler_Uygunsuzluk_DenetimSeti);
            viewHolder.kriter = (TextView) convertView.findViewById(R.id.txt_M1_Denetimler_Uygunsuzluk_Kriter);
            viewHolder.aciklama = (TextView) convertView.findViewById(R.id.txt_M1_Denetimler_Uygunsuzluk_Aciklama);
            viewHolder.tarih = (TextView) convertView.findViewById(R.id.txt_M1_Denetimler_Uygunsuzluk_Tarih);
            viewHolder.gozlem = (TextView) convertView.findViewById(R.id.txt_M1_Denetimler_Uygunsuzluk_Gozlem);
            viewHolder.durum = (TextView) convertView.findViewById(R.id.txt_M1_Denetimler_Uygunsuzluk_Durum);

            viewHolder.lblDenetimSet = (TextView) convertView.findViewById(R.id.lbl_M1_Denetimler_Uygunsuzluk_DenetimSeti);
            viewHolder.lblKriter = (TextView) convertView.findViewById(R.id.lbl_M1_Denetimler_Uygunsuzluk_Kriter);
            viewHolder.lblAciklama = (TextView) convertView.findViewById(R.id.lbl_M1_Denetimler_Uygunsuzluk_Aciklama);
            viewHolder.lblTarih = (TextView) convertView.findViewById(R.id.lbl_M1_Denetimler_Uygunsuzluk_Tarih);
            viewHolder.lblDurum = (TextView) convertView.findViewById(R.id.lbl_M1_Denetimler_Uygunsuzluk_Durum);

            convertView.setTag(viewHolder);
        }
        else viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.projeAdi.setText(adapterDataList.get(position).getProjeAdi());
        viewHolder.denetimSet.setText(adapterDataList.get(position).getDenetimSeti());
        viewHolder.kriter.setText(adapterDataList.get(position).getKriter());
        viewHolder.aciklama.setText(adapterDataList.get(position).getKriterAciklamasi());
        viewHolder.tarih.setText(adapterDataList.get(position).getTarih());
        viewHolder.durum.setText(adapterDataList.get(position).getKontrolDurumuYazi());

        // Visibility is set in both branches because a recycled row may still show the G of its
        // previous item.
        if(adapterDataList.get(position).isGozlem())
        {
            viewHolder.gozlem.setVisibility(View.VISIBLE);
            viewHolder.gozlem.setText("G");
        }
        else viewHolder.gozlem.setVisibility(View.GONE);

        // A value of 1 gives the Statu_Ok background with BackGroundColor values and TextColor
        // captions. Any other value, including 0, gives the BackGroundColor background with
        // TextColor values and holo_blue_bright captions. Both branches set the same views, so a
        // recycled row never keeps the other scheme.
        if(adapterDataList.get(position).getServeraYollanacakmi() == 1)
        {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.Statu_Ok));

            viewHolder.denetimSet.setTextColor(context.getResources().getColor(R.color.BackGroundColor));
            viewHolder.kriter.setTextColor(context.getResources().getColor(R.color.BackGroundColor));
            viewHolder.durum.setTextColor(context.getResources().getColor(R.color.BackGroundColor));

            viewHolder.lblDenetimSet.setTextColor(context.getResources().getColor(R.color.TextColor));
            viewHolder.lblKriter.setTextColor(context.getResources().getColor(R.color.TextColor));
            viewHolder.lblTarih.setTextColor(context.getResources().getColor(R.color.TextColor));
            viewHolder.lblAciklama.setTextColor(context.getResources().getColor(R.color.TextColor));
            viewHolder.lblDurum.setTextColor(context.getResources().getColor(R.color.TextColor));


        }
        else
        {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.BackGroundColor));

            viewHolder.denetimSet.setTextColor(context.getResources().getColor(R.color.TextColor));
            viewHolder.kriter.setTextColor(context.getResources().getColor(R.color.TextColor));
            viewHolder.durum.setTextColor(context.getResources().getColor(R.color.TextColor));

            viewHolder.lblDenetimSet.setTextColor(context.getResources().getColor(R.color.holo_blue_bright));
            viewHolder.lblKriter.setTextColor(context.getResources().getColor(R.color.holo_blue_bright));
            viewHolder.lblTarih.setTextColor(context.getResources().getColor(R.color.holo_blue_bright));
            viewHolder.lblAciklama.setTextColor(context.getResources().getColor(R.color.holo_blue_bright));
            viewHolder.lblDurum.setTextColor(context.getResources().getColor(R.color.holo_blue_bright));
        }

        return convertView;
    }

    // Each whitespace-separated word narrows the previous result further
    public void filterUygunsuzluk(String chartext)
    {
        // Splits on runs of whitespace, e.g. "beton kat" gives the tokens beton and kat. The
        // tokens are compared as typed, while field values are lowercased and passed through
        // Functions.replaceTurkishCharacter.
        String spl[] = chartext.split("\\s+");


        ArrayList<M1_DenetimUygunsuzluklariListesiSurrogate> temp = new ArrayList<M1_DenetimUygunsuzluklariListesiSurrogate>();
        adapterDataList.clear();
        // Empty text restores the full snapshot without any matching.
        if (chartext.length() == 0)
        {
            adapterDataList.addAll(arrayDataContanier);
        }
        else
        {
            // temp holds the items that survived the previous token; the first token starts from
            // the whole snapshot.
            temp.addAll(arrayDataContanier);

            for(String spl1 : spl)
            {
                // Each token pass rebuilds adapterDataList from temp only, so the tokens combine
                // as AND: with beton then kat, an item survives only if some field contains beton
                // and some field, the same one or another, contains kat.
                adapterDataList.clear();
                for (M1_DenetimUygunsuzluklariListesiSurrogate filter : temp)
                {
                    // An item is appended once per matching field, so an item matching both its
                    // project name and its criterion is added twice; null fields are skipped and
                    // never match.
                    if(filter.getProjeAdi() != null)
                        if (Functions.replaceTurkishCharacter(filter.ProjeAdi.toLowerCase()).contains(spl1) )
                            adapterDataList.add(filter);

                    if(filter.getKriter() != null)
                        if (Functions.replaceTurkishCharacter(filter.Kriter.toLowerCase()).contains(spl1))
                            adapterDataList.add(filter);

                    if(filter.getDenetimSeti() != null)
                        if (Functions.replaceTurkishCharacter(filter.DenetimSeti.toLowerCase()).contains(spl1))
                            adapterDataList.add(filter);

                    if(filter.getTarih() != null)
                        if (Functions.replaceTurkishCharacter(filter.Tarih.toLowerCase()).contains(spl1))
                            adapterDataList.add(filter);

                    if(filter.getKontrolDurumuYazi() != null)
                        if (Functions.replaceTurkishCharacter(filter.KontrolDurumuYazi.toLowerCase()).contains(spl1))
                            adapterDataList.add(filter);
                }
                // temp becomes this token's result, duplicates included, and feeds the next token.
                temp.clear();
                temp.addAll(adapterDataList);
            }

            adapterDataList.clear();
            adapterDataList.addAll(temp);
        }
        // Drop duplicates added by multiple matching fields, keeping order
        Set<M1_DenetimUygunsuzluklariListesiSurrogate> hs = new LinkedHashSet<M1_DenetimUygunsuzluklariListesiSurrogate>();
        // This runs after both branches. An item that matches two fields in each of two passes is
        // listed four times before this step and once after it, at the position where it first
        // appeared.
        hs.addAll(adapterDataList);
        adapterDataList.clear();
        adapterDataList.addAll(hs);

        // Makes the ListView call getCount and getView again against the refiltered list.
        notifyDataSetChanged();
    }

    /**
     * The value views and their caption labels are held separately because the status colouring
     * gives the captions a different colour from the values.
     */
    public static class ViewHolder
    {
        TextView projeAdi;
        TextView denetimSet;
        TextView kriter;
        TextView aciklama;
        TextView tarih;
        TextView gozlem;
        TextView durum;

        TextView lblDenetimSet;
        TextView lblKriter;
        TextView lblTarih;
        TextView lblAciklama;
        TextView lblDurum;
    }
}
