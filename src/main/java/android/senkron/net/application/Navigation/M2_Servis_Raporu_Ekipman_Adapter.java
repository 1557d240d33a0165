/*
 * Binds the current service report's contract equipment to a RecyclerView and colours each row by
 * the equipment control that shares its SozlesmeHizmetEkipmanID. The report comes from the shared
 * M2_Helper.servisRaporDetayRef. A map built in the constructor turns an equipment ID into an
 * index in the report's control list, and both binding and clicks go through that map. Clicks hand
 * the control index, not the row position, to the delegate. Binding also writes to the report,
 * adding or removing the automatic İSG pest entry as tracked statuses appear or vanish, while
 * filterServisler narrows the shown rows from a full copy kept aside.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.senkron.UIHelper.Functions;
import android.senkron.Utils.M2_Helper;
import android.senkron.business.M2_HasereTurleri_Models.M2_HasereTurleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporEkipmanKontrolleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporuHasereleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmelerinHizmetEkipmanlariSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * ArrayList surrogatelarını Adaptere burada bağlıyoruz
 */

@SuppressWarnings("unchecked")
public class M2_Servis_Raporu_Ekipman_Adapter extends RecyclerView.Adapter<M2_Servis_Raporu_Ekipman_Adapter.ViewHolder> implements View.OnClickListener {
    private Drawable ekipman_veri_Var, ekipma_isgkontrol, baska_tarafa, ekipman_veri_yok, ekipman_veri_transparent;
    private M2_ServisRaporEkipmanKontrolleriSurrogate dummy;
    /**
     * Rows on screen; filterServisler clears and refills it in place, and positions from the
     * RecyclerView index into it.
     */
    private List<M2_SozlesmelerinHizmetEkipmanlariSurrogate> mDataset;
    /**
     * Unfiltered copy taken once in the constructor; every filter run starts from it, so an empty
     * query restores every row.
     */
    private ArrayList<M2_SozlesmelerinHizmetEkipmanlariSurrogate> arrayContanier = new ArrayList<>();
    /**
     * True until the row whose position equals the control count is bound; while it is true, each
     * bind first gives the row the transparent background.
     */
    private boolean ilkGiris;
    private M2_Helper.onRecyclerViewClick delegate;
    /**
     * Maps SozlesmeHizmetEkipmanID to its index in raporEkipmanKontrolleri, so a row finds its
     * control without scanning the list.
     */
    private ArrayMap<Integer,Integer> ekipmanKontrolMap;

    // Provide a suitable constructor (depends on the kind of dataset)
    public M2_Servis_Raporu_Ekipman_Adapter(Context cntxt, M2_Helper.onRecyclerViewClick mClickListener) {
        // Copied so that filtering changes only this list and never the report's own equipment
        // list.
        mDataset = new ArrayList<>(M2_Helper.servisRaporDetayRef.sozlesmeHizmetEkipmanlari);
        arrayContanier.addAll(mDataset);

        Resources res = cntxt.getResources();
        ekipman_veri_Var = res.getDrawable(R.drawable.ekipman_aktivite_var_bck);
        ekipma_isgkontrol = res.getDrawable(R.drawable.ekipman_isgkontrol);
        baska_tarafa = res.getDrawable(R.drawable.ekipman_baskasi_tarafindan);
        ekipman_veri_yok = res.getDrawable(R.drawable.ekipman_aktivite_yok);
        ekipman_veri_transparent = res.getDrawable(R.drawable.ekipman_aktivite_transparent);
        
        delegate = mClickListener;
        ilkGiris = true;

        ekipmanKontrolMap = new ArrayMap<>();
        // Built once, so it reflects the control list as it is at construction; on a duplicate ID
        // the later index wins, e.g. controls with IDs 7, 9, 7 give 7→2 and 9→1.
        for (int i = 0; i < M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri.size(); i++) {
            ekipmanKontrolMap.put(M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri.get(i).SozlesmeHizmetEkipmanID, i);
        }
    }

    @Override
    public M2_Servis_Raporu_Ekipman_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                                                     int viewType) {
        // create a new view
        View contact = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_ekipman, parent, false);
        return new ViewHolder(contact);
    }

    /**
     * Fills the text fields, then picks the background from the row's control: a colour by status,
     * the colour for the last tracked status, or the no-data colour; the barcode icon shows when
     * the control has a device reading date.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your data set at this position
        holder.barkodNo.setText(M2_Helper.addDublePoints(mDataset.get(position).SozlesmeHizmetEkipmanNo));
        holder.istasyonNo.setText(M2_Helper.addDublePoints(String.valueOf(mDataset.get(position).IstasyonNo)));
        holder.bolge.setText(M2_Helper.addDublePoints(mDataset.get(position).Bolge));
        holder.ekipmanAdi.setText(M2_Helper.addDublePoints(mDataset.get(position).MalzemeAdi));

        // With three controls, rows at positions 0 to 3 get the transparent background first, and
        // binding position 3 clears the flag; the branches below replace it unless a status lookup
        // throws.
        if(ilkGiris){
            holder.contanier.setBackground(ekipman_veri_transparent);
        if(position==M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri.size()){
            ilkGiris=false;
        }}

        // The holder is stored as the tag so onClick can read its current adapter position.
        holder.contanier.setTag(holder);
        holder.contanier.setClickable(true);
        holder.contanier.setOnClickListener(this);
        
        // A row whose ID has no control is shown without data and is not bound further.
        Integer kontrolIndex = ekipmanKontrolMap.get(mDataset.get(position).SozlesmeHizmetEkipmanID);
        if (kontrolIndex == null) {
            holder.contanier.setBackground(ekipman_veri_transparent);
            holder.barcode_icon.setVisibility(View.GONE);
            return;
        }
        try {
            dummy = M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri.get(kontrolIndex);
        } catch (Exception ex) {
        }
        // A control counts as having data when it has a status ID, a control ID or an activity.
        if (dummy.EkipmanDurumID > 0 || dummy.ServisEkipmanKontrolID > 0 || dummy.isAktivite()) {
            try {
                // Out-of-evaluation is tested first, so a status that is also tracked gets
                // baska_tarafa and adds no İSG entry.
                if(dummy.getEkipmanDurum().isDegerlendirmeDisi()){
                    holder.contanier.setBackground(baska_tarafa);
                }else if (dummy.getEkipmanDurum().isTakipEdilecek()) {
                    holder.contanier.setBackground(ekipma_isgkontrol);
                    yoksaEkle();
                } else {
                    holder.contanier.setBackground(ekipman_veri_Var);
                }
            } catch (Exception ex) {
            }

            // A status that is not tracked removes the İSG entry only when no control in the
            // report has a tracked status.
            try {
                // Checked across the whole report, so one untracked row cannot drop the İSG entry
                // another row still needs; if the status lookup throws, nothing is removed.
                if (!dummy.getEkipmanDurum().isTakipEdilecek() && !takipEdilenVar()) {
                    varsaSil();
                }
            } catch (Exception ex) {
            }
        }
        else if (dummy.ekipman.getSonEkipmanDurumu() != null && dummy.ekipman.getSonEkipmanDurumu().isTakipEdilecek()) {
            // The tracked last status is copied onto the control, which is marked manual; once
            // EkipmanDurumID is above zero, later binds of this row take the first branch.
            dummy.setManuel(true);
            dummy.EkipmanDurumID = dummy.ekipman.getSonEkipmanDurumID();
            holder.contanier.setBackground(ekipma_isgkontrol);
            yoksaEkle();
        }
        else {
            // No data and no tracked last status: a reused row must not keep another row's colour.
            holder.contanier.setBackground(ekipman_veri_yok);
        }

        if (!dummy.getCihazOkumaTarihi().equals("")) {
            holder.barcode_icon.setVisibility(View.VISIBLE);
        } else {
            holder.barcode_icon.setVisibility(View.GONE);
        }
    }
    
    /**
     * Adds a pest entry with the İSG type and region "İsg Otomatik" unless the report already has
     * one of that type, so repeated binds add it only once. The type ID comes from the last type
     * whose name contains "İSG", or stays 0 if none does.
     */
    private void yoksaEkle() {
        int isgHasereTurID = 0;
        for (M2_HasereTurleriSurrogate ht : M2_Helper.allHasereTurleri) {
            if (ht.getHasereTuru().contains("İSG")) {
                isgHasereTurID = ht.getHasereTurID();
            }
        }

        boolean ekle = true;
        for (M2_ServisRaporuHasereleriSurrogate hsh : M2_Helper.servisRaporDetayRef.servisRaporHasereleri) {
            if (hsh.getHasereTurID() == isgHasereTurID) {
                ekle = false;
            }
        }

        if (ekle) {
            M2_ServisRaporuHasereleriSurrogate srh = new M2_ServisRaporuHasereleriSurrogate();
            srh.HasereTurID = isgHasereTurID;
            srh.Bolgesi = "İsg Otomatik";
            M2_Helper.servisRaporDetayRef.servisRaporHasereleri.add(srh);
        }
    }

    /**
     * Uses the same type search as yoksaEkle and removes at most one matching pest entry per call,
     * at the index indexOf gives for the last match; with no match, the list is left as is.
     */
    private void varsaSil() {
        int isgHasereTurID = 0;
        for (M2_HasereTurleriSurrogate ht : M2_Helper.allHasereTurleri) {
            if (ht.getHasereTuru().contains("İSG")) {
                isgHasereTurID = ht.getHasereTurID();
            }
        }

        boolean bulundu = false;
        int index = -1;
        for (M2_ServisRaporuHasereleriSurrogate hsh : M2_Helper.servisRaporDetayRef.servisRaporHasereleri) {
            if (hsh.getHasereTurID() == isgHasereTurID) {
                bulundu = true;
                index = M2_Helper.servisRaporDetayRef.servisRaporHasereleri.indexOf(hsh);
            }
        }

        if (bulundu) {
            M2_Helper.servisRaporDetayRef.servisRaporHasereleri.remove(index);
        }
    }

    /**
     * Returns true as soon as any control in the report has a tracked status; controls whose
     * status lookup throws are skipped.
     */
    private boolean takipEdilenVar() {
        for (M2_ServisRaporEkipmanKontrolleriSurrogate k : M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri) {
            try {
                if (k.getEkipmanDurum().isTakipEdilecek()) {
                    return true;
                }
            } catch (Exception ex) {
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public void onClick(View view) {
        // The adapter position refers to the filtered list, so the row's ID is looked up again;
        // rows without a control ignore the click.
        ViewHolder holder = (ViewHolder) view.getTag();
        int selected = holder.getAdapterPosition();
        Integer index = ekipmanKontrolMap.get(mDataset.get(selected).SozlesmeHizmetEkipmanID);
        if (index == null) {
            return;
        }
        delegate.onItemClick(index);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout contanier;
        private TextView barkodNo, istasyonNo, bolge, ekipmanAdi;
        private ImageView barcode_icon;

        public ViewHolder(final View v) {
            super(v);
            contanier = (LinearLayout) v.findViewById(R.id.ekipman_item_contanier);
            barkodNo = (TextView) v.findViewById(R.id.ekipman_barkodNo_field);
            istasyonNo = (TextView) v.findViewById(R.id.ekipman_istasyonNo_field);
            bolge = (TextView) v.findViewById(R.id.ekipman_bolge_field);
            ekipmanAdi = (TextView) v.findViewById(R.id.ekipman_adi_field);
            barcode_icon = (ImageView) v.findViewById(R.id.barcode_icon);
        }
    }
    
    /**
     * Keeps the items in which every whitespace-separated term appears in the name, region,
     * equipment number or station number, each field first lowercased and passed through
     * replaceTurkishCharacter.
     */
    public void filterServisler(String text) {
        String[] array = text.split("\\s+");

        ArrayList<M2_SozlesmelerinHizmetEkipmanlariSurrogate> copyContanier = new ArrayList<>();
        mDataset.clear();

        if (text.length() == 0) {
            mDataset.addAll(arrayContanier);
        } else {
            copyContanier.addAll(arrayContanier);
            // Each term filters what the previous term kept: for "depo 12", the first pass keeps
            // the items with "depo" in any field, and the second keeps those of them that contain
            // "12".
            for (String toSearch : array) {
                mDataset.clear();
                // An item is added once for each matching field, so it can appear several times in
                // one pass.
                for (Object obj : copyContanier) {
                    M2_SozlesmelerinHizmetEkipmanlariSurrogate item = (M2_SozlesmelerinHizmetEkipmanlariSurrogate) obj;
                    if (item.MalzemeAdi != null) {
                        if (Functions.replaceTurkishCharacter(item.MalzemeAdi.toLowerCase()).contains(toSearch))
                            mDataset.add(item);
                    }
                    if (item.Bolge != null) {
                        if (Functions.replaceTurkishCharacter(item.Bolge.toLowerCase()).contains(toSearch))
                            mDataset.add(item);
                    }
                    if (item.SozlesmeHizmetEkipmanNo != null) {
                        if (Functions.replaceTurkishCharacter(item.SozlesmeHizmetEkipmanNo.toLowerCase()).contains(toSearch))
                            mDataset.add(item);
                    }
                    if (Functions.replaceTurkishCharacter(String.valueOf(item.IstasyonNo).toLowerCase()).contains(toSearch))
                        mDataset.add(item);
                }
                copyContanier.clear();
                copyContanier.addAll(mDataset);
            }
            mDataset.clear();
            mDataset.addAll(copyContanier);
        }

        // LinkedHashSet drops repeats and keeps first-seen order, e.g. A, A, B, A becomes A, B.
        Set<M2_SozlesmelerinHizmetEkipmanlariSurrogate> unique = new LinkedHashSet<>();
        unique.addAll(mDataset);
        mDataset.clear();
        mDataset.addAll(unique);

        notifyDataSetChanged();
    }
}
