/*
 * Shows one row per pest type from M2_Helper.allHasereTurleri and keeps the report's pest activity
 * entries (M2_Helper.servisRaporDetayRef.servisRaporHasereleri) in step with each row's switch and
 * its two text fields. aktiveVarSwitchPos records per position whether the row is switched on, and
 * the fragment listener is told whether any row is on. Only one row can be expanded at a time
 * (expandedPosition). The two shared text watchers follow that row and write region and action
 * text into the entry for its pest type, creating the entry if needed. Positions in mNotValidList
 * are drawn with the invalid header until that row is toggled or expanded.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.senkron.UIHelper.SenkronEditText;
import android.senkron.UIHelper.SenkronViewAnimationUtils;
import android.senkron.Utils.M2_Helper;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporuHasereleriSurrogate;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu.M2_ServisAktiviteFragment;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * @see android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu.M2_ServisAktiviteFragment
 */

public class M2_ServisRaporu_Aktivite_Adapter extends RecyclerView.Adapter<M2_ServisRaporu_Aktivite_Adapter.ViewHolder> implements View.OnClickListener {

    /**
     * Indexed by adapter position. It is sized once in the constructor, so allHasereTurleri must
     * keep that size while this adapter is in use.
     */
    public boolean[] aktiveVarSwitchPos;
    private M2_ServisAktiviteFragment.AktiviteVarListener mAkiviteListener;
    private Drawable colorHeaderAktiviteVar;
    private Drawable colorHeaderAktiviteYok;
    private Drawable colorNotValid;
    /**
     * Holds positions, not pest IDs. Entries are removed by value, which is why callers pass boxed
     * Integers.
     */
    public ArrayList<Integer> mNotValidList;
    /**
     * -1 means no row is expanded.
     */
    private int expandedPosition;
    /**
     * One watcher per field kind, shared by every row. mPosition is -1 while it tracks no row. The
     * second constructor argument picks the field: 0 for the region field and 1 for the action
     * field.
     */
    private mAktiviteTextWatcher bolgeWatcher;
    private mAktiviteTextWatcher aksiyonWatcher;

    public M2_ServisRaporu_Aktivite_Adapter(Context context, M2_ServisAktiviteFragment.AktiviteVarListener listener) {
        this.colorHeaderAktiviteVar = context.getResources().getDrawable(R.drawable.servis_aktivite_var_header_shadow);
        this.colorHeaderAktiviteYok = context.getResources().getDrawable(R.drawable.servis_aktivite_item_header_shadow);
        this.colorNotValid = context.getResources().getDrawable(R.drawable.akitite_item_notvalid_header_shadow);
        mNotValidList = new ArrayList<>();
        this.expandedPosition = -1;
        aktiveVarSwitchPos = new boolean[M2_Helper.allHasereTurleri.size()];
        this.mAkiviteListener = listener;
        this.bolgeWatcher = new mAktiviteTextWatcher(-1, 0);
        this.aksiyonWatcher = new mAktiviteTextWatcher(-1, 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_servis_aktivite, parent, false);
        final ViewHolder holder = new ViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Detaching the shared watchers before any setText below stops this row's stored text from
        // being written back into whichever entry the watchers last tracked.
        holder.diger.removeTextChangedListener(bolgeWatcher);
        holder.aksiyon.removeTextChangedListener(aksiyonWatcher);

        holder.aktiviteAdi.setText(M2_Helper.allHasereTurleri.get(position).getHasereTuru());
        // Reset to the unchecked look first, because a recycled holder keeps the previous row's
        // state. The old change listener is detached first so these calls cannot fire it for the
        // previous binding.
        holder.aktiviteSwitch.setOnCheckedChangeListener(null);
        holder.aktiviteSwitch.setChecked(false);
        holder.headerLL.setBackground(colorHeaderAktiviteYok);
        holder.diger.disableField(true);
        holder.aksiyon.disableField(true);

        int hasereID = M2_Helper.allHasereTurleri.get(position).HasereTurID;

        // A row counts as on if the report already has an entry for its pest type, or if the user
        // switched it on earlier in this adapter's life. In the second case getAktiveForHasereID
        // creates and appends an empty entry.
        if (isAktiviteForHasereID(hasereID) || aktiveVarSwitchPos[position]) {

            aktiveVarSwitchPos[position] = true;

            M2_ServisRaporuHasereleriSurrogate aktivite = getAktiveForHasereID(hasereID);

            holder.headerLL.setBackground(colorHeaderAktiviteVar);
            holder.aktiviteSwitch.setChecked(true);
            holder.diger.setText(aktivite.getBolgesi());
            holder.aksiyon.setText(aktivite.getAksiyon());
            // At least one row is on, so the listener is told true without scanning the array.
            setDelegateStatus(true);
        }

        holder.expandableLL.setVisibility(View.GONE);

        holder.aktiviteAdi.setTag(holder);
        holder.aktiviteAdi.setOnClickListener(this);
        holder.expandBTN.setTag(holder);
        holder.expandBTN.setOnClickListener(this);
        holder.aktiviteSwitch.setTag(holder);
        holder.aktiviteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Kept boxed on purpose: List.remove(Object) drops the value, while remove(int)
                // would drop by index.
                final Integer integer = holder.getAdapterPosition();
                mNotValidList.remove(integer);

                if (isChecked) {

                    // Fields are enabled here, but their text reaches the report only while the
                    // watchers' mPosition equals expandedPosition. In practice that means the row
                    // is expanded.
                    aktiveVarSwitchPos[integer] = true;
                    holder.headerLL.setBackground(colorHeaderAktiviteVar);
                    holder.diger.enableField(true);
                    holder.aksiyon.enableField(true);

                    //Update tracking positions
                    bolgeWatcher.mPosition = integer;
                    aksiyonWatcher.mPosition = integer;

                    //Attach necessary text watchers to new listener position
                    holder.diger.addTextChangedListener(bolgeWatcher);
                    holder.aksiyon.addTextChangedListener(aksiyonWatcher);

                } else {

                    aktiveVarSwitchPos[integer] = false;

                    bolgeWatcher.mPosition = -1;
                    aksiyonWatcher.mPosition = -1;

                    //Remove necessary text watchers
                    holder.diger.removeTextChangedListener(bolgeWatcher);
                    holder.aksiyon.removeTextChangedListener(aksiyonWatcher);

                    holder.headerLL.setBackground(colorHeaderAktiviteYok);
                    holder.diger.disableField(true);
                    holder.aksiyon.disableField(true);
                }

                // Recomputed over every position, because switching this row off does not mean all
                // rows are off.
                setDelegateStatus(checkIfIsAktivite());
            }
        });

        holder.diger.setTag(holder);
        holder.aksiyon.setTag(holder);

        // Watchers are attached only to the expanded row and only when it is on. As a result, at
        // most one row feeds text into the report at a time.
        boolean isExpanded = (position == expandedPosition);
        if (isExpanded) {
            if (aktiveVarSwitchPos[position]) {
                holder.diger.enableField(true);
                holder.aksiyon.enableField(true);

                //Update tracking positions
                bolgeWatcher.mPosition = position;
                aksiyonWatcher.mPosition = position;

                //Attach necessary text watchers to new listener position
                holder.diger.addTextChangedListener(bolgeWatcher);
                holder.aksiyon.addTextChangedListener(aksiyonWatcher);
            }
            holder.expandBTN.setRotation(0.0f);
            SenkronViewAnimationUtils.expand(holder.expandableLL);
        } else {
            holder.expandBTN.setRotation(-90.0f);
            SenkronViewAnimationUtils.collapse(holder.expandableLL);
        }

        // Applied last, so the invalid header overrides the on/off background chosen above.
        if (mNotValidList.contains(position)) {
            holder.headerLL.setBackground(colorNotValid);
        }
    }

    /**
     * Returns true as soon as any position is on. An empty array gives false.
     */
    private boolean checkIfIsAktivite() {
        for (boolean check : aktiveVarSwitchPos) {
            if (check) {
                return true;
            }
        }
        return false;
    }

    /**
     * The listener may be null, in which case the status is dropped.
     */
    private void setDelegateStatus(boolean isAktivite) {
        if (mAkiviteListener != null) {
            mAkiviteListener.onAkitiviteAction(isAktivite);
        }
    }

    @Override
    public int getItemCount() {
        return M2_Helper.allHasereTurleri.size();
    }

    @Override
    public void onClick(View v) {

        ViewHolder holder = (ViewHolder) v.getTag();
        if (this.expandedPosition >= 0) {
            notifyItemChanged(this.expandedPosition);
        }
        this.expandedPosition = this.expandedPosition == holder.getAdapterPosition() ? -1 : holder.getAdapterPosition();

        // Expanding a row clears its invalid mark, so the rebind below draws the normal header.
        mNotValidList.remove(Integer.valueOf(expandedPosition));

        notifyItemChanged(this.expandedPosition);
        holder.expandBTN.animate().rotationBy(90.0f).start();
    }

    /**
     * Linear search by HasereTurID. When no entry matches, a new one with only the ID set is
     * appended to the report list, so this call can grow that list.
     */
    private M2_ServisRaporuHasereleriSurrogate getAktiveForHasereID(int hasereID) {

        for (M2_ServisRaporuHasereleriSurrogate aktivite : M2_Helper.servisRaporDetayRef.servisRaporHasereleri) {

            if (aktivite.HasereTurID == hasereID) {
                return aktivite;
            }
        }

        M2_ServisRaporuHasereleriSurrogate yeniAktivite = new M2_ServisRaporuHasereleriSurrogate();
        yeniAktivite.HasereTurID = hasereID;
        M2_Helper.servisRaporDetayRef.servisRaporHasereleri.add(yeniAktivite);

        return yeniAktivite;
    }

    /**
     * Read-only counterpart of getAktiveForHasereID: it checks for an entry without creating one.
     */
    private boolean isAktiviteForHasereID(int hasereID) {

        for (M2_ServisRaporuHasereleriSurrogate aktivite : M2_Helper.servisRaporDetayRef.servisRaporHasereleri) {

            if (aktivite.HasereTurID == hasereID) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the row position to its pest type and then stores the region text on that type's entry,
     * creating the entry first if it is missing.
     */
    private void onBolgeEntry(int position, String entry) {

        M2_ServisRaporuHasereleriSurrogate tempAktivite = getAktiveForHasereID(M2_Helper.allHasereTurleri.get(position).getHasereTurID());

        M2_Helper.servisRaporDetayRef.servisRaporHasereleri.get(M2_Helper.servisRaporDetayRef.servisRaporHasereleri.indexOf(tempAktivite)).setBolgesi(entry);
    }

    private void onAksiyonEntry(int position, String entry) {

        M2_ServisRaporuHasereleriSurrogate tempAktivite = getAktiveForHasereID(M2_Helper.allHasereTurleri.get(position).getHasereTurID());

        M2_Helper.servisRaporDetayRef.servisRaporHasereleri.get(M2_Helper.servisRaporDetayRef.servisRaporHasereleri.indexOf(tempAktivite)).setAksiyon(entry);

    }

    //Object to track attached listener's position
    private class mAktiviteTextWatcher implements TextWatcher {

        public int mPosition;
        public int txtID;

        private mAktiviteTextWatcher(int positon, int txtID) {
            this.mPosition = positon;
            this.txtID = txtID;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Region text needs txtID 0 and a real tracked row. Otherwise, when the tracked
            // position matches the expanded one, the text is stored as the action.
            if (mPosition == expandedPosition && mPosition != -1 && txtID == 0) {
                onBolgeEntry(mPosition, s.toString());
            } else if (mPosition == expandedPosition) {
                onAksiyonEntry(mPosition, s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Caches the row's views. diger is the region field and aksiyon is the action field, as the
     * watchers use them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public Switch aktiviteSwitch;
        public AppCompatImageButton expandBTN;
        public TextView aktiviteAdi;
        public SenkronEditText diger;
        public SenkronEditText aksiyon;
        public LinearLayout expandableLL;
        public LinearLayout headerLL;

        public ViewHolder(final View itemView) {
            super(itemView);
            aktiviteSwitch = (Switch) itemView.findViewById(R.id.aktivite_item_switch);
            expandBTN = (AppCompatImageButton) itemView.findViewById(R.id.aktivite_item_expandBTN);
            aktiviteAdi = (TextView) itemView.findViewById(R.id.aktivite_item_adi);
            diger = (SenkronEditText) itemView.findViewById(R.id.akitive_item_digerField);
            aksiyon = (SenkronEditText) itemView.findViewById(R.id.akitive_item_issAksiyonu);
            expandableLL = (LinearLayout) itemView.findViewById(R.id.aktivite_item_content);
            headerLL = (LinearLayout) itemView.findViewById(R.id.aktivite_item_header);

        }
    }
}
