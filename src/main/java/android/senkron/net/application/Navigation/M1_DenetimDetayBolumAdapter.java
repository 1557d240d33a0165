/*
 * Shows the audit's sections in a searchable list. Each row gives the section name, its KatSayisi
 * value, its AldigiPuan as a percentage and how many of its criteria have been checked, coloured
 * by isDenetimDisi and by whether all criteria are checked. Rows reuse recycled views through
 * ViewHolder, and the checked counts are recomputed on every bind from the shared lists in
 * Project. filterDenetimSetBolumleri rewrites the caller's list in place from a copy taken at
 * construction, then calls notifyDataSetChanged.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.DataLayer.DALManager;
import android.senkron.UIHelper.Functions;
import android.senkron.app.Project;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSetBolumKriterleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_Denetimler_DenetimDetayBolumSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_Denetimler_DenetimDetayKriterlerSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class M1_DenetimDetayBolumAdapter extends BaseAdapter {

    Context context;
    /**
     * Created on first call to getHelper and kept for the adapter's life.
     */
    private DALManager databaseHelper = null;

    /**
     * The caller's own list; filtering clears and refills it, so the caller sees the filtered
     * contents too.
     */
    List<M1_Denetimler_DenetimDetayBolumSurrogate> adapterDataList = null;
    LayoutInflater inflater;
    /**
     * Full copy of the list as given at construction; every filter starts from this copy, so items
     * added to the caller's list later are dropped on the next filter.
     */
    private ArrayList<M1_Denetimler_DenetimDetayBolumSurrogate> arrayDataContanier;

    public M1_DenetimDetayBolumAdapter(Context context, List<M1_Denetimler_DenetimDetayBolumSurrogate> denetimDetayBolumleriSurrogates) {
        super();
        this.context = context;
        this.adapterDataList = denetimDetayBolumleriSurrogates;
        this.arrayDataContanier = new ArrayList<>();
        this.arrayDataContanier.addAll(adapterDataList);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return adapterDataList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        // A null convertView means a new row: it is inflated once, its views are looked up and
        // cached in a ViewHolder stored as the row's tag. A recycled row reuses that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_row_m1_denetim_set_bolumler, null);
            holder.denetimSetBolumAdi = (TextView) convertView.findViewById(R.id.lbl_M1_Denetimler_DenetimDetay_Bolumleri_bolumAdi);
            holder.denetimSetBolumArilikPuani = (TextView) convertView.findViewById(R.id.txt_M1_Denetimler_DenetimDetay_Bolumleri_arilikPuani);
            holder.denetimSetBolumBasariYuzdesi = (TextView) convertView.findViewById(R.id.txt_M1_Denetimler_DenetimDetay_Bolumleri_basariYuzdesi);
            holder.denetimSetBolumBasariTamamlanan = (TextView) convertView.findViewById(R.id.txt_M1_Denetimler_DenetimDetay_Bolumleri_basariTamamlanan);
            holder.lbldenetimBolumArilikPuani = (TextView) convertView.findViewById(R.id.lbl_M1_Denetimler_DenetimDetay_Bolumleri_arilikPuani);
            holder.lbldenetimBolumBasariYuzdesi = (TextView) convertView.findViewById(R.id.lbl_M1_Denetimler_DenetimDetay_Bolumleri_basariYuzdesi);
            holder.lbldenetimBolumBasariTamamlanan = (TextView) convertView.findViewById(R.id.lbl_M1_Denetimler_DenetimDetay_Bolumleri_basariTamamlanan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // setting the denetim bolum adi
        holder.denetimSetBolumAdi.setText(adapterDataList.get(index).getBolumAdi());

        // setting the denetim bolum arilik puani
        holder.denetimSetBolumArilikPuani.setText(String.valueOf(adapterDataList.get(index).getKatSayisi()));

        // setting the denetim bolum basari yuzdesi
        DecimalFormat df = new DecimalFormat("0.00");
        // Score shown with two decimals after a percent sign, for example 87.5 gives "%87.50".
        holder.denetimSetBolumBasariYuzdesi.setText("%" + df.format(adapterDataList.get(index).getAldigiPuan()));

        // setting the denetim bolum basari tamamlanan
        int denetimSetBolumkriterSayisi = 0;
        int denetiminKontrolEdilenKriterleri = 0;
        for (M1_DenetimSetBolumKriterleriSurrogate item : Project.DenetimSetBolumKriterListAll) {
            if (item.getDenetimSetBolumID() == adapterDataList.get(index).getDenetimSetBolumID())
                denetimSetBolumkriterSayisi++;
        }

        for (M1_Denetimler_DenetimDetayKriterlerSurrogate item : Project.DenetimDetayBolumKriterListAll) {
            if (item.getDenetimDetayBolum() == adapterDataList.get(index) && item.getKontrolDurumu() == 1)
                denetiminKontrolEdilenKriterleri++;
        }

        // Shown as checked/total, for example 3 of 5 gives "3/5".
        holder.denetimSetBolumBasariTamamlanan.setText(denetiminKontrolEdilenKriterleri + "/" + denetimSetBolumkriterSayisi);

        // isDenetimDisi takes priority over completeness. Every branch sets all seven colours,
        // which is needed because a recycled row keeps the colours of its last item.
        if (adapterDataList.get(index).isDenetimDisi()) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.holo_blue_bright));
            holder.lbldenetimBolumArilikPuani.setTextColor(context.getResources().getColor(R.color.BackGroundColor));
            holder.lbldenetimBolumBasariYuzdesi.setTextColor(context.getResources().getColor(R.color.BackGroundColor));
            holder.lbldenetimBolumBasariTamamlanan.setTextColor(context.getResources().getColor(R.color.BackGroundColor));
            holder.denetimSetBolumArilikPuani.setTextColor(context.getResources().getColor(R.color.light_black));
            holder.denetimSetBolumBasariYuzdesi.setTextColor(context.getResources().getColor(R.color.light_black));
            holder.denetimSetBolumBasariTamamlanan.setTextColor(context.getResources().getColor(R.color.light_black));
        } else if (denetiminKontrolEdilenKriterleri == denetimSetBolumkriterSayisi) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.Statu_Ok));
            holder.lbldenetimBolumArilikPuani.setTextColor(context.getResources().getColor(R.color.BackGroundColor));
            holder.lbldenetimBolumBasariYuzdesi.setTextColor(context.getResources().getColor(R.color.BackGroundColor));
            holder.lbldenetimBolumBasariTamamlanan.setTextColor(context.getResources().getColor(R.color.BackGroundColor));
            holder.denetimSetBolumArilikPuani.setTextColor(context.getResources().getColor(R.color.light_black));
            holder.denetimSetBolumBasariYuzdesi.setTextColor(context.getResources().getColor(R.color.light_black));
            holder.denetimSetBolumBasariTamamlanan.setTextColor(context.getResources().getColor(R.color.light_black));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.BackGroundColor));
            holder.lbldenetimBolumArilikPuani.setTextColor(context.getResources().getColor(R.color.holo_blue_bright));
            holder.lbldenetimBolumBasariYuzdesi.setTextColor(context.getResources().getColor(R.color.holo_blue_bright));
            holder.lbldenetimBolumBasariTamamlanan.setTextColor(context.getResources().getColor(R.color.holo_blue_bright));
            holder.denetimSetBolumArilikPuani.setTextColor(context.getResources().getColor(R.color.TextColor));
            holder.denetimSetBolumBasariYuzdesi.setTextColor(context.getResources().getColor(R.color.TextColor));
            holder.denetimSetBolumBasariTamamlanan.setTextColor(context.getResources().getColor(R.color.TextColor));
        }

        return convertView;
    }

    /* public classes */
    public static class ViewHolder {
        TextView denetimSetBolumAdi;
        TextView denetimSetBolumArilikPuani;
        TextView denetimSetBolumBasariYuzdesi;
        TextView denetimSetBolumBasariTamamlanan;
        TextView lbldenetimBolumArilikPuani;
        TextView lbldenetimBolumBasariYuzdesi;
        TextView lbldenetimBolumBasariTamamlanan;
    }

    // filter the denetimbolumleri according to the search entry value
    public void filterDenetimSetBolumleri(String charText) {
        String[] splits = charText.split("\\s+");
        ArrayList<M1_Denetimler_DenetimDetayBolumSurrogate> tempList = new ArrayList<>();

        adapterDataList.clear();
        // Empty text restores the full copy without any matching.
        if (charText.length() == 0)
            adapterDataList.addAll(arrayDataContanier);
        else {
            tempList.addAll(arrayDataContanier);
            for (String s : splits) {
                adapterDataList.clear();
                for (M1_Denetimler_DenetimDetayBolumSurrogate row : tempList) {
                    if (row.getBolumAdi() != null) {
                        if (Functions.replaceTurkishCharacter(row.BolumAdi.toLowerCase()).contains(s)) {
                            adapterDataList.add(row);
                        }

                    }
                    // A row matching on both name and KatSayisi is added twice here; the set below
                    // removes the duplicate.
                    String kriterId = String.valueOf(row.KatSayisi);
                    if (kriterId.contains(s)) {
                        adapterDataList.add(row);
                    }

                }
                // The survivors of this word become the input for the next one.
                tempList.clear();
                tempList.addAll(adapterDataList);
            }

            adapterDataList.clear();
            adapterDataList.addAll(tempList);
        }

        // A LinkedHashSet drops duplicate rows while keeping their first order.
        LinkedHashSet<M1_Denetimler_DenetimDetayBolumSurrogate> uniqueList = new LinkedHashSet<>();
        uniqueList.addAll(adapterDataList);
        adapterDataList.clear();
        adapterDataList.addAll(uniqueList);
        // notify the adapter about the changes in the data list
        notifyDataSetChanged();
    }

    /**
     * Lazily creates the DALManager on first call; later calls return the same instance.
     */
    protected DALManager getHelper() {
        if (databaseHelper == null) {
            databaseHelper = new DALManager(context);
        }
        return databaseHelper;
    }

}
