/*
 * Lists the materials of the current service report
 * (M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri) and lets each row be expanded, edited or
 * deleted. Display names come from a map built once in the constructor from secilenMalzemeler,
 * keyed by MalzemeID. Quantity and usage-rate edits are written straight into the report row
 * through per-field text watchers. A long press on the usage-rate field offers the material's
 * semicolon-separated rates in a single-choice dialog. The delete button removes the material from
 * both lists.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.content.DialogInterface;
import android.senkron.UIHelper.SenkronViewAnimationUtils;
import android.senkron.UIHelper.SnackbarWrapper;
import android.senkron.Utils.M2_Helper;
import android.senkron.business.M2_HasereTurleri_Models.M2_MalzemelerSurrogate;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

public class M2_ServisRaporu_Malzemeler_Adapter extends RecyclerView.Adapter<M2_ServisRaporu_Malzemeler_Adapter.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * MalzemeID to display name. Only materials present in secilenMalzemeler at construction are
     * in the map. A repeated MalzemeID keeps the last name put.
     */
    private HashMap<Integer, String> malzemeAdiList;
    private int expandedPosition;
    private Context mContext;

    public M2_ServisRaporu_Malzemeler_Adapter(Context context) {
        this.malzemeAdiList = new HashMap<>();
        this.expandedPosition = -1;
        this.mContext = context;

        for (int i=0; i< M2_Helper.servisRaporDetayRef.secilenMalzemeler.size(); i++) {
            malzemeAdiList.put(M2_Helper.servisRaporDetayRef.secilenMalzemeler.get(i).MalzemeID, M2_Helper.servisRaporDetayRef.secilenMalzemeler.get(i).getMalzemeAdi());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_servis_malzeme, parent, false);
        final ViewHolder holder = new ViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The name is looked up by the report row's MalzemeID, so the two lists need not share
        // order.
        holder.malzemeAdi.setText(malzemeAdiList.get(M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri.get(position).getMalzemeID()));
        holder.malzemeAdi.setOnClickListener(this);
        holder.malzemeAdi.setTag(holder);

        // Miktari is shown as its integer text.
        holder.miktarField.setText(String.valueOf(M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri.get(position).Miktari));
        holder.miktarField.setTag(holder);
        // The tag is set on the line before, and the watcher reads the holder from that tag in its
        // constructor, so this order must be kept.
        holder.miktarField.addTextChangedListener(new mTextWatcher(holder.miktarField));

        // A null KO is shown as an empty field.
        holder.kullaninOrani.setText(M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri.get(position).KO != null ? M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri.get(position).KO : "");
        holder.kullaninOrani.setTag(holder);
        holder.kullaninOrani.setOnLongClickListener(this);
        holder.kullaninOrani.addTextChangedListener(new mTextWatcher(holder.kullaninOrani));

        holder.expandableLL.setVisibility(View.GONE);
        holder.expandBTN.setTag(holder);
        holder.expandBTN.setOnClickListener(this);
        holder.silBtn.setTag(holder);
        holder.silBtn.setOnClickListener(this);

        final boolean isExpanded = (position == this.expandedPosition);
        if (isExpanded) {
            holder.expandBTN.setRotation(0.0f);
            SenkronViewAnimationUtils.expand(holder.expandableLL);
        } else {
            holder.expandBTN.setRotation(-90.0f);
            SenkronViewAnimationUtils.collapse(holder.expandableLL);
        }
    }

    @Override
    public int getItemCount() {
        return M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri.size();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        ViewHolder holder = (ViewHolder) v.getTag();

        int position = holder.getAdapterPosition();
        // Guards against taps on a row that is being removed or is not yet laid out.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        if (id == R.id.malzeme_item_expandBTN || id == R.id.malzeme_item_adi)
        {
            if (this.expandedPosition >= 0) {
                notifyItemChanged(this.expandedPosition);
            }
            // Tapping the expanded row again collapses it (-1). Otherwise the tapped row becomes
            // the expanded one.
            this.expandedPosition = this.expandedPosition == position ? -1 : position;

            SenkronViewAnimationUtils.expand(holder.expandableLL);
            holder.expandBTN.animate().rotationBy(90.0f).start();
        }
        else {
            // Removes only the first selected material whose MalzemeID matches the report row.
            // Example: deleting position 1 with MalzemeID 7 drops the first ID-7 entry from
            // secilenMalzemeler, then report row 1, then animates its removal.
            for (M2_MalzemelerSurrogate malzeme : M2_Helper.servisRaporDetayRef.secilenMalzemeler) {
                if (malzeme.MalzemeID == M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri.get(position).MalzemeID) {
                    M2_Helper.servisRaporDetayRef.secilenMalzemeler.remove(malzeme);
                    break;
                }
            }
            M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri.remove(M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri.get(position));
            notifyItemRemoved(position);
        }
    }

    @Override
    public boolean onLongClick(View v) {

        ViewHolder holder = (ViewHolder) v.getTag();
        final int position = holder.getAdapterPosition();

        if (M2_Helper.servisRaporDetayRef.secilenMalzemeler.get(position).getKullanimOranlari() != null && !M2_Helper.servisRaporDetayRef.secilenMalzemeler.get(position).getKullanimOranlari().isEmpty()) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.select_dialog_singlechoice);

            // Example: "25;50;100" becomes three choices. Picking one stores that string in the
            // report row's KO and rebinds the row, which also updates the field's text.
            String[] oranlar = M2_Helper.servisRaporDetayRef.secilenMalzemeler.get(position).getKullanimOranlari().split(";");
            for (String ko :oranlar) {
                arrayAdapter.add(ko);
            }

            builder.setNegativeButton(mContext.getResources().getString(R.string.iptal), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri.get(position).KO = arrayAdapter.getItem(which);
                    notifyItemChanged(position);
                }
            }).show();

        }
        else {
            // Shown when the material has no usage rates defined (null or empty).
            SnackbarWrapper.make(mContext, mContext.getResources().getString(R.string.kullanim_orani_tanimlanmamis), -1, M2_Helper.INFO).show();
        }
        return true;
    }

    /**
     * Holds one field and its row. The position is read from the holder on every change, so edits
     * follow the row if it moves.
     */
    private static class mTextWatcher implements TextWatcher {

        private ViewHolder holder;
        private View view;

        private mTextWatcher(View v) {
            this.holder = (ViewHolder) v.getTag();
            this.view = v;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            int position = holder.getAdapterPosition();

            switch (view.getId()) {

                case R.id.txt_malzeme_miktar:{
                    int miktar = 0;
                    try {
                        // Empty or non-numeric text, e.g. "" or "3a", is stored as 0.
                        miktar = Integer.parseInt(s.toString());
                    }
                    catch (NumberFormatException e) {
                        miktar = 0;
                    }
                    M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri.get(position).Miktari=miktar;
                }
                break;

                case R.id.txt_malzeme_kullaninOrani: {
                    // Usage-rate text is stored as typed, with no check against the defined rates.
                    M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri.get(position).KO=s.toString();
                }
                break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Caches the row's views. The adapter accesses these private fields directly because it is the
     * enclosing class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView malzemeAdi;
        private AppCompatImageButton expandBTN;
        private TextInputEditText miktarField;
        private TextInputEditText kullaninOrani;
        private LinearLayout expandableLL;
        private Button silBtn;

        public ViewHolder(final View itemView) {
            super(itemView);
            malzemeAdi = itemView.findViewById(R.id.malzeme_item_adi);
            expandBTN = itemView.findViewById(R.id.malzeme_item_expandBTN);
            miktarField = itemView.findViewById(R.id.txt_malzeme_miktar);
            kullaninOrani = itemView.findViewById(R.id.txt_malzeme_kullaninOrani);
            expandableLL = itemView.findViewById(R.id.malzeme_item_content);
            silBtn = itemView.findViewById(R.id.malzeme_item_silBTN);
        }
    }
}
