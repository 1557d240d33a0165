/*
 * Shows audit projects as rows of project name, director and project manager, and narrows them
 * with a word search over those three fields. The constructor copies the passed items into a
 * backup list. The passed list stays the shown list that getCount and getView read and that
 * filterDenetimProjeler clears and refills. The adapter keeps the caller's list object, so
 * filtering changes the caller's list as well. notifyDataSetChanged redraws the rows.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.UIHelper.Functions;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimProjeleriSurrogate;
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
 * Denetim Projeleri List  Adaptor sinifi
 */
public class M1_DenetimProjelerListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<M1_DenetimProjeleriSurrogate> m1DenetimProjeleriSurrogates = null;

    /**
     * Backup of the items present at construction. Every filter starts from it, so items added to
     * the shown list afterwards are lost at the next filter call.
     */
    private ArrayList<M1_DenetimProjeleriSurrogate> arrayContanier;

    public M1_DenetimProjelerListAdapter(Context context,
                                         List<M1_DenetimProjeleriSurrogate> denetimProjeSurrogates) {
        this.context = context;
        this.m1DenetimProjeleriSurrogates = denetimProjeSurrogates;
        this.arrayContanier = new ArrayList<M1_DenetimProjeleriSurrogate>();
        arrayContanier.addAll(m1DenetimProjeleriSurrogates);
        inflater = LayoutInflater.from(this.context);
    }
    @Override
    public int getCount() {
        return m1DenetimProjeleriSurrogates.size();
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
     * Caches the three text views of an inflated row; the holder is stored as the row's tag.
     */
    public static class ViewHolder {
        TextView denetimProjeAdi;
        TextView denetimProjeDirektor;
        TextView denetimProjeYoneticisi;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Passing the parent with attachToRoot false lets the row's layout parameters be built
            // for the list, while the list itself attaches the returned view.
            view = inflater.inflate(R.layout.list_item_row_m1_denetim_projeler,
                    parent, false);

            holder.denetimProjeAdi = (TextView) view
                    .findViewById(R.id.txt_M1_Denetimler_ProjeAdi);
            holder.denetimProjeDirektor = (TextView) view
                    .findViewById(R.id.txt_M1_Denetimler_ProjeDirekturu);
            holder.denetimProjeYoneticisi = (TextView) view
                    .findViewById(R.id.txt_M1_Denetimler_ProjeYoneticisi);

            view.setTag(holder);
        } else {
            // A reused row keeps its holder, so only the three texts are set again.
            holder = (ViewHolder) view.getTag();
        }

        holder.denetimProjeAdi.setText(m1DenetimProjeleriSurrogates.get(
                position).getProjeAdi());
        holder.denetimProjeDirektor.setText(m1DenetimProjeleriSurrogates.get(
                position).getDirektor());
        holder.denetimProjeYoneticisi.setText(m1DenetimProjeleriSurrogates
                .get(position).getProjeYoneticisi());

        return view;
    }

    /**
     * Words are combined with AND and fields with OR. For "abc def", the first pass keeps projects
     * whose name, director or manager contains "abc", and the second narrows that result to those
     * that also contain "def". Field text is lowercased and run through replaceTurkishCharacter;
     * the query words are matched as given. An empty query restores the backup.
     */
    public void filterDenetimProjeler(String charText) {
        String[] queryWords = charText.split("\\s+");

        ArrayList<M1_DenetimProjeleriSurrogate> newData = new ArrayList<M1_DenetimProjeleriSurrogate>();
        m1DenetimProjeleriSurrogates.clear();
        if (charText.length() == 0) {
            m1DenetimProjeleriSurrogates.addAll(arrayContanier);
        } else {
            newData.addAll(arrayContanier);
            for (String word : queryWords) {
                m1DenetimProjeleriSurrogates.clear();
                for (M1_DenetimProjeleriSurrogate m1_denetimProjeleriSurrogate : newData) {
                    // A project can be added up to three times in one pass, once per matching
                    // field. The set step at the end removes the copies.
                    if (m1_denetimProjeleriSurrogate.getProjeAdi() != null && Functions.replaceTurkishCharacter(m1_denetimProjeleriSurrogate
                            .getProjeAdi().toLowerCase())
                            .contains(word)) {
                        m1DenetimProjeleriSurrogates
                                .add(m1_denetimProjeleriSurrogate);
                    }

                    if (m1_denetimProjeleriSurrogate.getDirektor() != null && Functions.replaceTurkishCharacter(m1_denetimProjeleriSurrogate
                            .getDirektor().toLowerCase()).contains(word)) {
                        m1DenetimProjeleriSurrogates
                                .add(m1_denetimProjeleriSurrogate);
                    }

                    if (m1_denetimProjeleriSurrogate.getProjeYoneticisi() != null && Functions.replaceTurkishCharacter(m1_denetimProjeleriSurrogate
                            .getProjeYoneticisi().toLowerCase()).contains(word)) {
                        m1DenetimProjeleriSurrogates
                                .add(m1_denetimProjeleriSurrogate);
                    }
                }
                // The matches for this word feed the next word's pass.
                newData.clear();
                newData.addAll(m1DenetimProjeleriSurrogates);
            }

            m1DenetimProjeleriSurrogates.clear();
            m1DenetimProjeleriSurrogates.addAll(newData);

        }

        // LinkedHashSet removes duplicates by equals and hashCode and keeps the first-seen order.
        final LinkedHashSet<M1_DenetimProjeleriSurrogate> hashSet = new LinkedHashSet<M1_DenetimProjeleriSurrogate>();
        hashSet.addAll(m1DenetimProjeleriSurrogates);
        m1DenetimProjeleriSurrogates.clear();
        m1DenetimProjeleriSurrogates.addAll(hashSet);

        notifyDataSetChanged();

    }
}
