/*
 * Lists the criteria of an audit section with their number and text, colours each row by its
 * answer, and filters them by word. Rows with control state 1 take colours from the linked answer:
 * red when negative, bright blue when out of evaluation, otherwise the status-ok colour. Rows with
 * any other state get the default colours. Drawing a state-1 row also reloads a shared Project
 * field through a lazily created DALManager. Filtering rebuilds the passed list from a backup
 * taken in the constructor, so the caller's list changes too.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.DataLayer.DALManager;
import android.senkron.UIHelper.Functions;
import android.senkron.app.Project;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSonucCevapSetCevaplariSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_Denetimler_DenetimDetayKriterlerSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class M1_DenetimlerDenetimDetayBolumKriterAdapter extends BaseAdapter{

    Context context;
    /**
     * Created on the first getHelper call and reused afterwards.
     */
    private DALManager databaseHelper = null;
    LayoutInflater inflater;

    List<M1_Denetimler_DenetimDetayKriterlerSurrogate> adapterDataList = null;

    /**
     * Backup of the criteria present at construction; every filter call starts from it.
     */
    private ArrayList<M1_Denetimler_DenetimDetayKriterlerSurrogate> arrayDataContanier;

    public M1_DenetimlerDenetimDetayBolumKriterAdapter(
            Context context,
            List<M1_Denetimler_DenetimDetayKriterlerSurrogate> denetimDetayBolumKriterleriSurrogates) {

        this.context = context;
        this.adapterDataList = denetimDetayBolumKriterleriSurrogates;
        this.arrayDataContanier = new ArrayList<M1_Denetimler_DenetimDetayKriterlerSurrogate>();
        arrayDataContanier.addAll(adapterDataList);
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Holds the three text views found once per inflated row.
     */
    public class ViewHolder {
        TextView denetimSetBolumKriterNo;
        TextView kriter;
        TextView soruNo;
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

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.list_item_row_m1_denetim_detay_bolum_kriter,
                    parent, false);

            holder.denetimSetBolumKriterNo = (TextView) convertView
                    .findViewById(R.id.txt_M1_Denetimler_DenetimDetay_BolumKriter_soruNo);

            holder.kriter = (TextView) convertView
                    .findViewById(R.id.txt_M1_Denetimler_DenetimDetay_BolumKriter_kriter);

            holder.soruNo = (TextView) convertView
                    .findViewById(R.id.lbl_M1_Denetimler_DenetimDetay_BolumKriter_soru);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The criterion number is followed by a colon, so number 5 shows as "5:".
        holder.denetimSetBolumKriterNo.setText(String
                .valueOf(adapterDataList.get(position).getKriterNo()) + ":");
        holder.kriter.setText(String.valueOf(adapterDataList.get(position)
                .getKriter()));

        // Any control state other than 1 resets the row to the default colours. This matters
        // because a recycled view still has the previous row's colours.
        if (adapterDataList.get(position).getKontrolDurumu() == 1) {
            // Reloads the shared Project field from the database helper every time such a row is
            // drawn.
            Project.dmM1DenetimSonucCevapSetCevaplari = getHelper()
                    .getM1DenetimSonucCevapSetCevaplari();
            M1_DenetimSonucCevapSetCevaplariSurrogate surrogate = adapterDataList
                    .get(position).getCevapSetCevap();

            // With no linked answer, the background and text colours are left as the view already
            // had them.
            if (surrogate != null) {
                // For a negative answer only the background changes; text colours stay as they
                // were.
                if (surrogate.isOlumsuz())
                    convertView.setBackgroundColor(context.getResources()
                            .getColor(R.color.red));
                else {
                    // Both non-negative cases set all three texts to BackGroundColor; they differ
                    // only in the row background.
                    if (surrogate.isDegerlendirmeDisi()) {
                        convertView
                                .setBackgroundColor(context
                                        .getResources()
                                        .getColor(
                                                R.color.holo_blue_bright));

                        holder.kriter.setTextColor(context.getResources()
                                .getColor(R.color.BackGroundColor));
                        holder.soruNo.setTextColor(context.getResources()
                                .getColor(R.color.BackGroundColor));
                        holder.denetimSetBolumKriterNo.setTextColor(context
                                .getResources().getColor(
                                        R.color.BackGroundColor));


                    } else {
                        convertView.setBackgroundColor(context.getResources()
                                .getColor(R.color.Statu_Ok));

                        holder.kriter.setTextColor(context.getResources()
                                .getColor(R.color.BackGroundColor));
                        holder.soruNo.setTextColor(context.getResources()
                                .getColor(R.color.BackGroundColor));
                        holder.denetimSetBolumKriterNo.setTextColor(context
                                .getResources().getColor(
                                        R.color.BackGroundColor));


                    }
                }
            }
        } else {
            // Default look: BackGroundColor background, white criterion text, and bright blue
            // number and label.
            convertView.setBackgroundColor(context.getResources().getColor(
                    R.color.BackGroundColor));
            holder.kriter.setTextColor(context.getResources().getColor(
                    R.color.white));
            holder.soruNo.setTextColor(context.getResources().getColor(
                    R.color.holo_blue_bright));
            holder.denetimSetBolumKriterNo.setTextColor(context.getResources()
                    .getColor(R.color.holo_blue_bright));

        }

        return convertView;
    }

    /**
     * Words are combined with AND; the criterion text or its number may match. The number is
     * matched as text, so number 12 matches the word "1" or "2". For "abc 12", the first pass
     * keeps criteria containing "abc", and the second keeps those of them that also contain "12".
     * The text is lowercased and run through replaceTurkishCharacter; the words are used as given.
     * An empty query restores the backup.
     */
    public void filterKriterler(String charText) {

        String[] queryWords = charText.split("\\s+");

        ArrayList<M1_Denetimler_DenetimDetayKriterlerSurrogate> newData = new ArrayList<M1_Denetimler_DenetimDetayKriterlerSurrogate>();
        adapterDataList.clear();
        if (charText.length() == 0) {
            adapterDataList.addAll(arrayDataContanier);
        }

        else {
            newData.addAll(arrayDataContanier);
            for (String word : queryWords) {
                adapterDataList.clear();
                for (M1_Denetimler_DenetimDetayKriterlerSurrogate surrogate : newData) {

                    // When both the text and the number match, the criterion is added twice; the
                    // set step at the end removes the copy.
                    if (surrogate.getKriter() != null
                            && Functions.replaceTurkishCharacter(surrogate.Kriter.toLowerCase()).contains(word)) {
                        adapterDataList.add(surrogate);
                    }

                    if (String.valueOf(surrogate.KriterNo).contains(word)) {
                        adapterDataList.add(surrogate);
                    }


                }
                // This word's matches are the input for the next word.
                newData.clear();
                newData.addAll(adapterDataList);
            }

            adapterDataList.clear();
            adapterDataList.addAll(newData);

        }

        // LinkedHashSet removes duplicates by equals and hashCode and keeps first-seen order.
        final LinkedHashSet<M1_Denetimler_DenetimDetayKriterlerSurrogate> hashSet = new LinkedHashSet<M1_Denetimler_DenetimDetayKriterlerSurrogate>();
        hashSet.addAll(adapterDataList);
        adapterDataList.clear();
        adapterDataList.addAll(hashSet);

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
