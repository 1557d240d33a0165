/*
 * Lists audits as rows of project name, audit set name and date, highlights completed audits, and
 * narrows the list by word search. Each row's holder saves the layout's own background and label
 * colours when the row is inflated. A recycled row for an uncompleted audit gets those saved
 * values back. filterDenetimler rebuilds the passed list from a backup taken in the constructor,
 * so the caller's list changes too, then calls notifyDataSetChanged. getHelper creates a
 * DALManager lazily.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.senkron.DataLayer.DALManager;
import android.senkron.UIHelper.Functions;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimDetaySurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Denetimler Listesi adaptor sinifi.
 *
 */

public class M1_DenetimlerDenetimListAdapter extends BaseAdapter {

    Context context;
    /**
     * Created on the first getHelper call and reused afterwards.
     */
    private DALManager databaseHelper = null;
    LayoutInflater inflater;
    List<M1_DenetimDetaySurrogate> m1DenetimDetayList = null;

    /**
     * Backup of the audits present at construction; every filter call rebuilds the shown list from
     * it.
     */
    private ArrayList<M1_DenetimDetaySurrogate> arrayContanier;

    public M1_DenetimlerDenetimListAdapter(Context context,
                                           List<M1_DenetimDetaySurrogate> denetimDetayList) {

        this.context = context;
        this.m1DenetimDetayList = denetimDetayList;
        this.arrayContanier = new ArrayList<M1_DenetimDetaySurrogate>();
        arrayContanier.addAll(m1DenetimDetayList);
        inflater = LayoutInflater.from(this.context);

    }

    @Override
    public int getCount() {

        return m1DenetimDetayList.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    /**
     * Besides the text views, keeps the background and label colours that the row had when
     * inflated, so the highlight can be undone on reuse.
     */
    public static class ViewHolder {
        TextView denetimProjeAdi;
        TextView denetimSetAdi;
        TextView denetimTarih;
        TextView lbldenetim_seti;
        TextView lbltarih;
        Drawable defaultBackground;
        ColorStateList defaultLblDenetimSetiColors;
        ColorStateList defaultLblTarihColors;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        final ViewHolder holder;

        if (view == null) {

            holder = new ViewHolder();

            view = inflater.inflate(R.layout.list_item_row_m1_denetimler,
                    parent, false);

            holder.denetimProjeAdi = (TextView) view
                    .findViewById(R.id.txt_M1_Denetimler_projeAdi);

            holder.denetimSetAdi = (TextView) view
                    .findViewById(R.id.txt_M1_Denetimler_denetimSetiAdi);

            holder.denetimTarih = (TextView) view
                    .findViewById(R.id.txt_M1_Denetimler_tarih);

            holder.lbldenetim_seti = (TextView) view
                    .findViewById(R.id.lbl_M1_Denetimler_denetimSetiAdi);

            holder.lbltarih = (TextView) view
                    .findViewById(R.id.lbl_M1_Denetimler_tarih);

            // These are read right after inflation, before any highlight, so they hold the
            // layout's own look. Read from a recycled view, they would hold the previous row's
            // colours.
            holder.defaultBackground = view.getBackground();
            holder.defaultLblDenetimSetiColors = holder.lbldenetim_seti.getTextColors();
            holder.defaultLblTarihColors = holder.lbltarih.getTextColors();

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.denetimProjeAdi.setText(m1DenetimDetayList.get(position)
                .getDenetimProjeAdi());
        holder.denetimSetAdi.setText(m1DenetimDetayList.get(position)
                .getDenetimSetAdi());
        holder.denetimTarih.setText(m1DenetimDetayList.get(position).getTarih());

        // Completed rows get the highlight colours; other rows get the layout's own colours back.
        if (m1DenetimDetayList.get(position).isTamamlandi()) {

            // A ColorDrawable made from the status-ok colour. Only the two labels turn light
            // black; the value texts keep their colours.
            view.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(
                    R.color.Statu_Ok)));

            holder.lbldenetim_seti.setTextColor(context.getResources().getColor(
                    R.color.light_black));

            holder.lbltarih.setTextColor(context.getResources().getColor(
                    R.color.light_black));

        } else {

            // Restoring the saved drawable and colour lists removes a previous completed row's
            // highlight from the reused view.
            view.setBackgroundDrawable(holder.defaultBackground);

            holder.lbldenetim_seti.setTextColor(holder.defaultLblDenetimSetiColors);

            holder.lbltarih.setTextColor(holder.defaultLblTarihColors);

        }

        return view;
    }

    /**
     * Words are combined with AND and fields with OR across project name, set name and date. For
     * "abc def", the first pass keeps audits where any of the three contains "abc", and the second
     * narrows that result to those also containing "def". The date is matched as plain text. Field
     * text is lowercased and run through replaceTurkishCharacter, and the words are used as given.
     * An empty query restores the backup.
     */
    public void filterDenetimler(String charText) {

        String[] queryWords = charText.split("\\s+");

        ArrayList<M1_DenetimDetaySurrogate> newData = new ArrayList<M1_DenetimDetaySurrogate>();

        m1DenetimDetayList.clear();

        if (charText.length() == 0) {
            m1DenetimDetayList.addAll(arrayContanier);
        } else {

            newData.addAll(arrayContanier);

            for (String word : queryWords) {
                m1DenetimDetayList.clear();
                for (M1_DenetimDetaySurrogate m1_denetimDetaySurrogate : newData) {

                    // The null check goes through the getter, while the text is read from the
                    // field. An audit can be added once per matching field, and the set step at
                    // the end removes the copies.
                    if (m1_denetimDetaySurrogate.getDenetimProjeAdi() != null && Functions.replaceTurkishCharacter(m1_denetimDetaySurrogate
                            .DenetimProjeAdi.toLowerCase()).contains(word)) {
                        m1DenetimDetayList.add(m1_denetimDetaySurrogate);
                    }

                    if (m1_denetimDetaySurrogate.getDenetimSetAdi() != null && Functions.replaceTurkishCharacter(m1_denetimDetaySurrogate
                            .DenetimSetAdi.toLowerCase()).contains(word)) {
                        m1DenetimDetayList.add(m1_denetimDetaySurrogate);
                    }

                    if (m1_denetimDetaySurrogate.getTarih() != null && Functions.replaceTurkishCharacter(m1_denetimDetaySurrogate
                            .Tarih.toLowerCase()).contains(word)) {
                        m1DenetimDetayList.add(m1_denetimDetaySurrogate);
                    }

                }
                // The matches for this word become the input for the next word.
                newData.clear();
                newData.addAll(m1DenetimDetayList);
            }

            m1DenetimDetayList.clear();
            m1DenetimDetayList.addAll(newData);

        }

        // LinkedHashSet removes duplicates by equals and hashCode and keeps first-seen order.
        final LinkedHashSet<M1_DenetimDetaySurrogate> hashSet = new LinkedHashSet<M1_DenetimDetaySurrogate>();
        hashSet.addAll(m1DenetimDetayList);
        m1DenetimDetayList.clear();
        m1DenetimDetayList.addAll(hashSet);

        notifyDataSetChanged();

    }

    /**
     * Creates one DALManager on first use and returns the same one on later calls.
     */
    protected DALManager getHelper() {
        if (databaseHelper == null) {
            databaseHelper = new DALManager(context);
        }
        return databaseHelper;
    }

}
