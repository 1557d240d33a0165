/*
 * Shows audit sets as list rows of set name and audit type, and narrows them with a word search.
 * The constructor copies the passed items into a backup list. The passed list itself stays the
 * shown list: getCount and getView read it, and filterDenetimSet clears and refills it from the
 * backup. The adapter holds the caller's list object, so filtering changes that list for the
 * caller too. notifyDataSetChanged then redraws the rows.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.UIHelper.Functions;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSetleriSurrogate;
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
 * Denetim Seti List  Adaptor sinifi
 */
public class M1_DenetimGirisiListAdapter extends BaseAdapter {


    Context context;
    List<M1_DenetimSetleriSurrogate> m1_denetimSetleriSurrogates = null;
    LayoutInflater inflater;
    /**
     * Backup of the items present at construction. Every filter rebuilds the shown list from it,
     * so items added to the shown list later disappear at the next filter call.
     */
    private ArrayList<M1_DenetimSetleriSurrogate> denetimSetleriSurrogateArrayList;

    public M1_DenetimGirisiListAdapter(Context context,
                                       List<M1_DenetimSetleriSurrogate> denetimSetSurrogates) {
        this.context = context;
        this.m1_denetimSetleriSurrogates = denetimSetSurrogates;
        this.denetimSetleriSurrogateArrayList = new ArrayList<M1_DenetimSetleriSurrogate>();
        denetimSetleriSurrogateArrayList.addAll(m1_denetimSetleriSurrogates);
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Keeps the row's two text views so a recycled row needs no second lookup.
     */
    public static class ViewHolder {
        TextView denetimSetAdi;
        TextView denetimSetTuru;
    }

    @Override
    public int getCount() {
        return m1_denetimSetleriSurrogates.size();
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
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_row_m1_denetim_set,
                    null);

            holder.denetimSetAdi = (TextView) view
                    .findViewById(R.id.denetim_set_adi);
            holder.denetimSetTuru = (TextView) view
                    .findViewById(R.id.denetim_set_turu);

            view.setTag(holder);

        } else {
            // A recycled row already carries the holder set when it was inflated, so only its
            // texts are refreshed below.
            holder = (ViewHolder) view.getTag();
        }
        holder.denetimSetAdi.setText(m1_denetimSetleriSurrogates.get(position)
                .getAdi());
        holder.denetimSetTuru.setText(m1_denetimSetleriSurrogates.get(position)
                .getDenetimTuru());

        return view;
    }

    /**
     * Words are combined with AND and fields with OR. For "abc def", the first pass keeps items
     * whose name or type contains "abc", and the second keeps those of them that also contain
     * "def". Field text is lowercased and passed through replaceTurkishCharacter before matching,
     * but the query words are used as given. An empty query restores the full backup.
     */
    public void filterDenetimSet(String charText) {

        String[] queryWords = charText.split("\\s+");

        ArrayList<M1_DenetimSetleriSurrogate> newData = new ArrayList<M1_DenetimSetleriSurrogate>();
        m1_denetimSetleriSurrogates.clear();
        if (charText.length() == 0) {
            m1_denetimSetleriSurrogates.addAll(denetimSetleriSurrogateArrayList);
        } else {
            newData.addAll(denetimSetleriSurrogateArrayList);

            for (String word : queryWords) {
                m1_denetimSetleriSurrogates.clear();
                for (M1_DenetimSetleriSurrogate m1_denetimSetleriSurrogate : newData) {

                    // An item whose name and type both match is added twice. The copy is carried
                    // into the next pass and removed by the set step at the end.
                    if (m1_denetimSetleriSurrogate.getAdi() != null && Functions.replaceTurkishCharacter(m1_denetimSetleriSurrogate.getAdi().toLowerCase()).contains(word)) {
                        m1_denetimSetleriSurrogates.add(m1_denetimSetleriSurrogate);
                    }

                    if (m1_denetimSetleriSurrogate.getDenetimTuru() != null && Functions.replaceTurkishCharacter(m1_denetimSetleriSurrogate.getDenetimTuru().toLowerCase()).contains(word)) {
                        m1_denetimSetleriSurrogates.add(m1_denetimSetleriSurrogate);
                    }


                }
                // The items kept for this word become the input for the next word.
                newData.clear();
                newData.addAll(m1_denetimSetleriSurrogates);
            }

            m1_denetimSetleriSurrogates.clear();
            m1_denetimSetleriSurrogates.addAll(newData);
        }

        // LinkedHashSet drops duplicates by the items' equals and hashCode while keeping
        // first-seen order.
        final LinkedHashSet<M1_DenetimSetleriSurrogate> hashSet = new LinkedHashSet<M1_DenetimSetleriSurrogate>();
        hashSet.addAll(m1_denetimSetleriSurrogates);
        m1_denetimSetleriSurrogates.clear();
        m1_denetimSetleriSurrogates.addAll(hashSet);

        notifyDataSetChanged();

    }

}
