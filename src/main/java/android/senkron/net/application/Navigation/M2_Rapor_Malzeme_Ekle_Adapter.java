/*
 * Lists the materials that can still be added to a service report and lets the user toggle each
 * one in or out of selectedMalzemeler. The constructor builds availableMalzemeler from
 * M2_Helper.allMalzemeler, removes entries whose MalzemeID is already in
 * M2_Helper.servisRaporDetayRef.secilenMalzemeler, copies the result for filtering and requires
 * the context to implement MalzemeAdapterListener. Tapping a row's button toggles its selection,
 * animates the row and tells the delegate whether anything is selected. filterServisler narrows
 * the list by material name.
 */
package android.senkron.net.application.Navigation;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.senkron.UIHelper.Functions;
import android.senkron.Utils.M2_Helper;
import android.senkron.business.M2_HasereTurleri_Models.M2_MalzemelerSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class M2_Rapor_Malzeme_Ekle_Adapter extends RecyclerView.Adapter<M2_Rapor_Malzeme_Ekle_Adapter.ViewHolder>
        implements View.OnClickListener {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView kodField, birimField, adField;
        private LinearLayout contentBody;
        private RelativeLayout btnBckng;
        private AppCompatImageButton addClearBTN;

        public ViewHolder(final View v) {
            super(v);
            kodField = v.findViewById(R.id.malzme_kod_field);
            birimField = v.findViewById(R.id.malzme_birim_field);
            adField = v.findViewById(R.id.malzme_adi_field);
            contentBody = v.findViewById(R.id.malzeme_ekle_content);
            addClearBTN = v.findViewById(R.id.malzeme_item_ekle_btn);
            btnBckng = v.findViewById(R.id.malzeme_ekle_btn_bckng);
        }
    }

    private Context mContext;
    private Drawable colorBckAdd, colorBckDelete;
    /**
     * Kept separate from availableMalzemeler, so selections persist while filtering changes the
     * visible rows; contains and remove match entries by equals.
     */
    public List<M2_MalzemelerSurrogate> selectedMalzemeler;
    private int malzemeAdded;
    private int normalBodyColor;
    private List<M2_MalzemelerSurrogate> availableMalzemeler;
    private M2_Helper.MalzemeAdapterListener delegate;
    private ArrayList<M2_MalzemelerSurrogate> arrayContanier = new ArrayList<>();
    public M2_Rapor_Malzeme_Ekle_Adapter(Context context) {
        this.mContext = context;
        colorBckAdd = context.getResources().getDrawable(R.drawable.add_btn_bck);
        colorBckDelete = mContext.getResources().getDrawable(R.drawable.clear_btn_bckng);
        selectedMalzemeler = new ArrayList<>();
        malzemeAdded = mContext.getResources().getColor(R.color.material_green_400);
        normalBodyColor = mContext.getResources().getColor(R.color.material_gray_300);

        // get available malzemeler
        availableMalzemeler = new ArrayList<>();
        // Each allMalzemeler entry whose MalzemeID equals that of an already chosen material is
        // removed, using the allMalzemeler object itself so the copied entry matches.
        availableMalzemeler.addAll(M2_Helper.allMalzemeler);
        for (M2_MalzemelerSurrogate m : M2_Helper.servisRaporDetayRef.secilenMalzemeler) {
            for (M2_MalzemelerSurrogate m2 : M2_Helper.allMalzemeler) {
                if (m.MalzemeID == m2.MalzemeID) {
                    availableMalzemeler.remove(m2);
                }
            }
        }
        // The copy is taken after the removal, so filtering never brings already chosen materials
        // back.
        arrayContanier.addAll(availableMalzemeler);
        // A context that does not implement the listener makes the constructor throw a
        // RuntimeException.
        if (context instanceof M2_Helper.MalzemeAdapterListener) {
            delegate = (M2_Helper.MalzemeAdapterListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement M2_Helper.MalzemeAdapterListener");
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate an xml file here and pass to viewholder it makes view with xml file
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_malzme_ekle, parent, false);
        return new M2_Rapor_Malzeme_Ekle_Adapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Holders are recycled, so every bind restores the look from selectedMalzemeler: selected
        // rows get the delete background, the green body and a button rotated 45 degrees.
        if (selectedMalzemeler.contains(availableMalzemeler.get(position))) {
            holder.btnBckng.setBackground(colorBckDelete);
            holder.contentBody.setBackgroundColor(malzemeAdded);
            holder.addClearBTN.setRotation(45);

        } else {
            holder.btnBckng.setBackground(colorBckAdd);
            holder.contentBody.setBackgroundColor(normalBodyColor);
            holder.addClearBTN.setRotation(0);
        }
        holder.kodField.setText(String.format(Locale.getDefault(), ": %s", availableMalzemeler.get(position).getMalzemeKodu()));
        holder.birimField.setText(String.format(Locale.getDefault(), ": %s", availableMalzemeler.get(position).getBirimi()));
        holder.adField.setText(String.format(Locale.getDefault(), ": %s", availableMalzemeler.get(position).getMalzemeAdi()));


        // The button and its background area share one handler, which finds the row through the
        // holder tag.
        holder.addClearBTN.setOnClickListener(this);
        holder.btnBckng.setOnClickListener(this);
        holder.btnBckng.setTag(holder);
        holder.addClearBTN.setTag(holder);


    }

    @Override
    public int getItemCount() {
        return availableMalzemeler.size();
    }

    @Override
    public void onClick(View v) {
        M2_Rapor_Malzeme_Ekle_Adapter.ViewHolder vh = (M2_Rapor_Malzeme_Ekle_Adapter.ViewHolder) v.getTag();
        // The position is read at click time, so it points to the row shown now, even after
        // filtering.
        int currentBindPosition = vh.getAdapterPosition();
        if (selectedMalzemeler.contains(availableMalzemeler.get(currentBindPosition))) {
            selectedMalzemeler.remove(availableMalzemeler.get(currentBindPosition));
            changeColorForEvent(false, vh);
        } else {
            selectedMalzemeler.add(availableMalzemeler.get(currentBindPosition));
            changeColorForEvent(true, vh);

        }
        // The delegate gets true while at least one material is selected, e.g. false right after
        // the last one is removed.
        delegate.malzemeActivity(selectedMalzemeler.size() > 0);
    }

    /**
     * Animates the body color and button rotation over 250 ms toward the new state, while the
     * button background drawable is swapped at once.
     */
    private void changeColorForEvent(boolean add, ViewHolder viewHolder) {
        if (add) {

            ObjectAnimator colorFade =
                    ObjectAnimator.ofObject(viewHolder.contentBody, "backgroundColor", new ArgbEvaluator(), normalBodyColor, malzemeAdded);
            colorFade.setDuration(250);
            colorFade.start();


            ObjectAnimator rotate =
                    ObjectAnimator.ofObject(viewHolder.addClearBTN, "rotation", new ArgbEvaluator(), 0, 45);
            rotate.setDuration(250);
            rotate.start();
            viewHolder.btnBckng.setBackground(colorBckDelete);

        } else {

            ObjectAnimator colorFade =
                    ObjectAnimator.ofObject(viewHolder.contentBody, "backgroundColor", new ArgbEvaluator(), malzemeAdded, normalBodyColor);
            colorFade.setDuration(250);
            colorFade.start();

            ObjectAnimator rotate =
                    ObjectAnimator.ofObject(viewHolder.addClearBTN, "rotation", new ArgbEvaluator(), 45, 0);
            rotate.setDuration(250);
            rotate.start();

            viewHolder.btnBckng.setBackground(colorBckAdd);
        }
    }

    /**
     * Works like the service list filter: whitespace-separated tokens each narrow the result by
     * substring match on the normalized material name, and empty text restores the constructor's
     * copy.
     */
    public void filterServisler(String text) {
        String[] texts = text.split("\\s+");
        ArrayList<M2_MalzemelerSurrogate> cachedServisler = new ArrayList<>();
        availableMalzemeler.clear();
        if (text.length() == 0) {
            availableMalzemeler.addAll(arrayContanier);
        } else {
            cachedServisler.addAll(arrayContanier);
            for (String t : texts) {
                availableMalzemeler.clear();
                for (M2_MalzemelerSurrogate a : cachedServisler) {
                    if (a.getMalzemeAdi() != null && Functions.replaceTurkishCharacter(a.getMalzemeAdi().toLowerCase()).contains(t)) {
                        availableMalzemeler.add(a);
                    }
                }
                cachedServisler.clear();
                cachedServisler.addAll(availableMalzemeler);
            }
            availableMalzemeler.clear();
            availableMalzemeler.addAll(cachedServisler);

        }
        // Equal entries are dropped while keeping their order, and then the whole list is redrawn.
        Set<M2_MalzemelerSurrogate> set = new LinkedHashSet<>();
        set.addAll(availableMalzemeler);
        availableMalzemeler.clear();
        availableMalzemeler.addAll(set);
        notifyDataSetChanged();
    }
}
