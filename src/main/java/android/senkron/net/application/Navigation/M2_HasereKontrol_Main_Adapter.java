/*
 * Shows service records as expandable RecyclerView cards and filters them by firm name. The
 * constructor keeps the caller's list as mDataset, which onBindViewHolder reads, and also takes a
 * full copy that filterServisler rebuilds mDataset from. Each card's background color comes from
 * the record's status code. Only statuses 9999988, 0 and 10 get an expand button and a long-click
 * menu. The expand button routes through the adapter's own onClick, which opens the option panel
 * and, for records with a label number, calls mReadLabelListener.onInitRow and then shows start
 * and end label-read buttons according to the shared M2_Helper.servisRaporDetayRef report.
 */
package android.senkron.net.application.Navigation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronViewAnimationUtils;
import android.senkron.UIHelper.SnackbarWrapper;
import android.senkron.Utils.M2_Helper;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisSorumlusununServisiSurrogate;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_NFCReadForListActivity;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class M2_HasereKontrol_Main_Adapter extends RecyclerView.Adapter<M2_HasereKontrol_Main_Adapter.ViewHolder> implements View.OnClickListener {
    /**
     * The caller's list is stored by reference, so filterServisler clearing and refilling it also
     * changes the list the caller passed in.
     */
    private List<M2_ServisSorumlusununServisiSurrogate> mDataset;

    /**
     * Resolved once in the constructor: green for status 20, red for 99, blue for 100, yellow for
     * 9999988 and white for any other status.
     */
    private int vrd_backgrngColor, i_backgrngColor, by_backgrngColor, se_backgrngColor, default_backgrngColor;
    private M2_Helper.onRecyclerViewClick mClickListener;
    private M2_Helper.onReadLabelForSelectedRow mReadLabelListener;
    public int durum;
    /**
     * Reassigned on every bind and used only to format that row's date range.
     */
    private BaseDate startTime, endTime;
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        private M2_Helper.onRecyclerViewClick mClickListener;
        public RelativeLayout contanier;
        public  TextView servisAdi, aciklamaField, noField,hizmetfield,servisTuruField,uaField,adresfield,telefonField,nfcField,tarihField,servisStatusField;
        private LinearLayout itemListContanier;
        private Button expandBtn,optionFirst,etiketbaslangicsaatiata,etiketbitissaatiata;

        public ViewHolder(View v,M2_Helper.onRecyclerViewClick mClickListener) {
            super(v);
            // The whole item view reports taps to this holder, which forwards the view's tag;
            // onBindViewHolder sets that tag to the row's record.
            v.setOnClickListener(this);

            contanier=v.findViewById(R.id.servis_contanier);
            servisAdi = (TextView)(v.findViewById(R.id.servis_name));
            aciklamaField=v.findViewById(R.id.servis_cardAciklamaField);
            noField=v.findViewById(R.id.servis_card_noField);
            hizmetfield=v.findViewById(R.id.servis_card_hizmetField);
            servisTuruField=v.findViewById(R.id.servis_card_servisTuruField);
            uaField=v.findViewById(R.id.servis_card_UAField);
            adresfield=v.findViewById(R.id.servis_card_adresField);
            telefonField=v.findViewById(R.id.servis_card_telefonField);
            nfcField=v.findViewById(R.id.servis_card_nfcField);
            tarihField=v.findViewById(R.id.servis_card_tarihField);
            servisStatusField=v.findViewById(R.id.servis_card_servisStatusField);

            itemListContanier=v.findViewById(R.id.islmerler_item_menu);
            expandBtn=v.findViewById(R.id.islem_option_BTN);
            optionFirst=v.findViewById(R.id.list_item_first);
            etiketbaslangicsaatiata=v.findViewById(R.id.m2etiketbaslangicsaatiata);
            etiketbitissaatiata=v.findViewById(R.id.m2etiketbitissaatiata);


            this.mClickListener=mClickListener;
        }

        @Override
        public void onClick(View view) {
            // With a null listener, taps are ignored.
            if (mClickListener!=null)mClickListener.onItemClick(view.getTag());
        }
    }

    /**
     * A copy of the list as passed to the constructor; filterServisler always starts from this
     * copy, never from the current mDataset.
     */
    private ArrayList<M2_ServisSorumlusununServisiSurrogate> arrayContanier = new ArrayList<>();
    /**
     * uygunsuzlukMap maps a SozlesmeHizmetID, as a string, to the text shown in uaField; context
     * supplies resources and the snackbar host.
     */
    public M2_HasereKontrol_Main_Adapter(List<M2_ServisSorumlusununServisiSurrogate> myDataset, HashMap<String,String> uygunsuzlukMap, M2_Helper.onRecyclerViewClick mClickListener, Context context, M2_Helper.onReadLabelForSelectedRow eventListener ) {
        Resources r=context.getResources();

        this.mDataset=myDataset;
        arrayContanier.addAll(myDataset);
        this.uygunsuzlukMap =uygunsuzlukMap;
        this.mClickListener=mClickListener;
        this.mReadLabelListener=eventListener;
        vrd_backgrngColor = r.getColor(R.color.material_green_200);
        i_backgrngColor = r.getColor(R.color.material_red_200);
        by_backgrngColor = r.getColor(R.color.material_blue_200);
        se_backgrngColor = r.getColor(R.color.material_yellow_200);
        default_backgrngColor= r.getColor(R.color.white);
        this.context=context;
    }


    @Override
    public M2_HasereKontrol_Main_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //inflate an xml file here and pass to viewholder it makes view with xml file

        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_m2_hasere,parent,false);

        // The holder receives mClickListener at creation, so item taps work for every status,
        // including rows without the expand menu.
        final M2_HasereKontrol_Main_Adapter.ViewHolder vh =new M2_HasereKontrol_Main_Adapter.ViewHolder(v,mClickListener);


        return vh;
    }
    public Context context;

    @Override
    public void onBindViewHolder(final M2_HasereKontrol_Main_Adapter.ViewHolder holder, int position) {

        holder.servisAdi.setText(mDataset.get(position).getFirmaAdi());
        // The description is hidden when it is empty or exactly equals that fixed text, including
        // its carriage return and spaces. getSSAciklama must not return null, because isEmpty is
        // called on it.
        if(mDataset.get(position).getSSAciklama().isEmpty() || mDataset.get(position).getSSAciklama().equals("\r  ---/---  ")){
            holder.aciklamaField.setVisibility(View.GONE);
        } else {
            holder.aciklamaField.setVisibility(View.VISIBLE);
            holder.aciklamaField.setText(mDataset.get(position).getSSAciklama());
        }
        // %d with the default locale prints the plan ID as an integer, e.g. ": 1234".
        holder.noField.setText(String.format(Locale.getDefault(),": %d",mDataset.get(position).getServisPlaniID()));
        holder.hizmetfield.setText(String.format(": %s",mDataset.get(position).getHizmetKodu()));
        holder.servisTuruField.setText(String.format(": %s",mDataset.get(position).getServisTuru()));
        // The ID is turned into a string key, e.g. 57 becomes "57". When the map has no entry for
        // it, the field shows ": null".
        holder.uaField.setText(String.format(": %s",  uygunsuzlukMap.get(String.valueOf(mDataset.get(position).getSozlesmeHizmetID()))));
        holder.adresfield.setText(String.format(": %s",  mDataset.get(position).getAdres()));
        holder.telefonField.setText(String.format(": %s",  mDataset.get(position).getTelNo1()));
        // The label number is only written when it is non-null; otherwise a recycled holder keeps
        // the text of the row it showed before.
        if(mDataset.get(position).getFirmaEtiketNo() !=null)holder.nfcField.setText(String.format(": %s",  mDataset.get(position).getFirmaEtiketNo()));

        startTime=new BaseDate(mDataset.get(position).getBaslangicTarihi());
        endTime =new BaseDate(mDataset.get(position).getBitisTarihi());

        // The start shows day, month, year and time, but the end shows only its time, giving "
        // <start>-<end time>".
        holder.tarihField.setText(String.format(" %s-%s", startTime.getGunAyYilSaatDakika(), endTime.getSaatDakika()));
        holder.servisStatusField.setText(M2_Helper.getServisStatusForCode(mDataset.get(position).getServisDurumu()));

        // ViewHolder.onClick reads this tag and passes it to onItemClick.
        holder.itemView.setTag(mDataset.get(position));

    // durum is a single adapter-wide field overwritten on every bind; the long-click check
    // below reads the status of the holder's current row when pressed.
    durum =mDataset.get(position).getServisDurumu();
        if (durum ==20){
            holder.contanier.setBackgroundColor(vrd_backgrngColor);
        }else if (durum ==99){
            holder.contanier.setBackgroundColor(i_backgrngColor);
        }else if (durum ==100){
            holder.contanier.setBackgroundColor(by_backgrngColor);
        }else if (durum ==9999988){
            holder.contanier.setBackgroundColor(se_backgrngColor);
        }else {
            holder.contanier.setBackgroundColor(default_backgrngColor);
        }

        // The panel starts collapsed on every bind, and its tag false records that state for
        // onClick. The buttons are tagged with the holder so the shared click handlers can find
        // the row.
        if (durum ==9999988 || durum ==0 || durum ==10){
            holder.itemListContanier.setVisibility(View.GONE);
            holder.expandBtn.setVisibility(View.VISIBLE);
            holder.itemListContanier.setTag(false);
            holder.optionFirst.setTag(holder);
            holder.etiketbaslangicsaatiata.setTag(holder);
            holder.etiketbitissaatiata.setTag(holder);
            holder.expandBtn.setTag(holder);
            // The adapter's onClick casts the view's tag to ViewHolder, so any view given this
            // listener must carry a holder tag.
            holder.expandBtn.setOnClickListener(this);
            // The long-click listener is attached only in this branch and is not cleared in the
            // else branch, so a recycled holder can keep it; that is why onLongClick rechecks the
            // status of the row the holder shows now.
            holder.contanier.setOnLongClickListener(new View.OnLongClickListener() {
                public AlertDialog SelectSadeceEkipmanGirisi;

                @Override
                public boolean onLongClick(View v) {

                    int rowDurum = mDataset.get(holder.getAdapterPosition()).getServisDurumu();
                    if (rowDurum ==9999988 || rowDurum ==0 || rowDurum ==10){

                        // The dialog has one option; picking it passes the holder's current record
                        // to mClickListener.onLongItemClick, and "Kapat" only closes the dialog.
                        final CharSequence[] secenekler = {
                                holder.contanier.getContext().getString(R.string.sadece_ekipman_giris_yap)
                        };
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(holder.contanier.getContext());
                        builder.setTitle("Seçiniz");
                        builder.setCancelable(true);
                        builder.setItems(secenekler, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {

                                if (secenekler[item].equals(holder.contanier.getContext().getString(R.string.sadece_ekipman_giris_yap))) {
                                    int position = holder.getAdapterPosition();
                                    mClickListener.onLongItemClick(mDataset.get(position));
                                }
                            }
                        });

                        builder.setNegativeButton("Kapat", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });


                        SelectSadeceEkipmanGirisi = builder.create();
                        SelectSadeceEkipmanGirisi.show();
                    }else{
                        // Rows whose status is outside the three editable values get a warning
                        // snackbar instead of the menu.
                        SnackbarWrapper.make(context, "Daha önce kayıt edilmiş", 1, M2_Helper.WARNING);
                    }

                    // Returning true consumes the long press, so the normal item click does not
                    // also fire.
                    return true;
                }
            });
        }else {
            // For other statuses only the expand button is hidden, so the expand path in onClick
            // cannot be reached from this row.
            holder.expandBtn.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {

        // Only expandBtn uses this listener, and its tag is the holder set in onBindViewHolder.
        final M2_HasereKontrol_Main_Adapter.ViewHolder holder =(M2_HasereKontrol_Main_Adapter.ViewHolder)view.getTag();

        // mIndex is captured here for the row being expanded; the listeners below read the
        // holder's current position when clicked.
        final int mIndex=holder.getAdapterPosition();
        // A false tag means the panel is collapsed. The tag is set to true after expanding and
        // back to false after collapsing, so each press toggles the panel.
        boolean show=(boolean) holder.itemListContanier.getTag();
        if(!show){

            SenkronViewAnimationUtils.expand(holder.itemListContanier);
            holder.itemListContanier.setTag(true);
            // Both label buttons are made visible first, and the checks below hide the ones that
            // do not apply.
            holder.etiketbaslangicsaatiata.setVisibility(View.VISIBLE);
            holder.etiketbitissaatiata.setVisibility(View.VISIBLE);
            // Gives the same result as the long-click menu's option: the current row's record goes
            // to onLongItemClick.
            holder.optionFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClickListener.onLongItemClick(mDataset.get(holder.getAdapterPosition()));
                }
            });
            M2_ServisSorumlusununServisiSurrogate item=mDataset.get(mIndex);
            // Label buttons are offered only for records with a non-empty FirmaEtiketNo; otherwise
            // both are hidden.
            if (item.getFirmaEtiketNo()!=null&&item.getFirmaEtiketNo().length()>0) {
                // onInitRow runs before the two checks read
                // M2_Helper.servisRaporDetayRef.servisRapor, so they see that shared report's
                // state after the call.
                mReadLabelListener.onInitRow(item);
                // Example: with no start time, only the start button shows. With a start time but
                // no end time, only the end button shows. With both times set, neither shows. The
                // end button stays hidden until a start time exists, even though its listener is
                // set below.
                if (M2_Helper.servisRaporDetayRef.servisRapor.getBaslangicEtiketOkutmaSaatiText() == null || M2_Helper.servisRaporDetayRef.servisRapor.getBaslangicEtiketOkutmaSaatiText().length() == 0) {

                    holder.etiketbitissaatiata.setVisibility(View.GONE);
                    holder.etiketbaslangicsaatiata.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // GIRIS and CIKIS tell onReadLabel whether this is the start or the
                            // end read.
                            mReadLabelListener.onReadLabel(mDataset.get(holder.getAdapterPosition()), M2_NFCReadForListActivity.GIRIS);

                        }
                    });
                } else {
                    holder.etiketbaslangicsaatiata.setVisibility(View.GONE);

                }

                if (M2_Helper.servisRaporDetayRef.servisRapor.getBitisEtiketOkutmaSaatiText() == null || M2_Helper.servisRaporDetayRef.servisRapor.getBitisEtiketOkutmaSaatiText().length() == 0) {

                    holder.etiketbitissaatiata.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mReadLabelListener.onReadLabel(mDataset.get(holder.getAdapterPosition()), M2_NFCReadForListActivity.CIKIS);

                        }
                    });
                } else {
                    holder.etiketbitissaatiata.setVisibility(View.GONE);
                }
            }else {
                holder.etiketbaslangicsaatiata.setVisibility(View.GONE);
                holder.etiketbitissaatiata.setVisibility(View.GONE);
            }

        }else{

            SenkronViewAnimationUtils.collapse(holder.itemListContanier);
            holder.itemListContanier.setTag(false);
        }


    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
    private HashMap<String,String> uygunsuzlukMap;


    /**
     * Splits the query on whitespace, and each token narrows the previous token's survivors by
     * substring match on the lowercased, Turkish-character-replaced firm name. Tokens themselves
     * are not normalized. Example: "abc def" keeps only names containing both "abc" and "def".
     * Empty text restores the full copy.
     */
    public void filterServisler(String text) {
        String[] texts = text.split("\\s+");
        ArrayList<M2_ServisSorumlusununServisiSurrogate> cachedServisler = new ArrayList<>();
        mDataset.clear();
        if (text.length() == 0) {
            mDataset.addAll(arrayContanier);
        } else {
            cachedServisler.addAll(arrayContanier);
            for (String t : texts) {
                mDataset.clear();
                for (M2_ServisSorumlusununServisiSurrogate a : cachedServisler) {
                    if (a.getFirmaAdi() != null && Functions.replaceTurkishCharacter(a.getFirmaAdi().toLowerCase()).contains(t)) {
                        mDataset.add(a);
                    }
                }
                // Survivors of this token become the input for the next one.
                cachedServisler.clear();
                cachedServisler.addAll(mDataset);
            }
            mDataset.clear();
            mDataset.addAll(cachedServisler);

        }
        // The LinkedHashSet drops equal records while keeping their order.
        Set<M2_ServisSorumlusununServisiSurrogate> set = new LinkedHashSet<>();
        set.addAll(mDataset);
        mDataset.clear();
        mDataset.addAll(set);

        notifyDataSetChanged();
    }

}
