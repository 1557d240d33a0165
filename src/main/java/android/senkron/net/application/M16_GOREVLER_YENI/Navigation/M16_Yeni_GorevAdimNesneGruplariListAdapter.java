/*
 * Binds each object group of a task step into a row with its name, a pass/fail checkbox pair, an
 * editable note and a local photo count. RecyclerView calls onCreateViewHolder to inflate a row,
 * CurrentViewHolder looks up its child views once, and onBindViewHolder fills that holder from
 * mainItems at a position. Note edits are written back into the bound item and saved, both on each
 * text change and when the field loses focus. After binding, the item and the row's views point to
 * each other through tags, and the note listeners use these tags to find the item for a reused
 * row.
 */
package android.senkron.net.application.M16_GOREVLER_YENI.Navigation;

import android.content.Context;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class M16_Yeni_GorevAdimNesneGruplariListAdapter extends RecyclerView.Adapter<M16_Yeni_GorevAdimNesneGruplariListAdapter.CurrentViewHolder> {
    private Context mCurrentContext;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so
     * callers must notify the adapter after changing it.
     */
    private List<M16_GorevAdimNesneGrubuSurrogate> mainItems;


    public M16_Yeni_GorevAdimNesneGruplariListAdapter(List<M16_GorevAdimNesneGrubuSurrogate> mainItems, Context CurrentContext){
        this.mainItems = mainItems;
        mCurrentContext = CurrentContext;
    }

    /**
     * Caches the row's child views so binding does not repeat findViewById; these fields are set
     * once here and reused when the row is recycled.
     */
    public class CurrentViewHolder extends RecyclerView.ViewHolder {
        public View mainlayout;
        public View layout1;
        public TextView txtNesneGrubu;
        public ImageView icnOk;
        public ImageView icnIgnore;
        public EditText txtAciklama;
        public ImageView icnPhoto;
        public TextView txtPhotoCount;


        public CurrentViewHolder(View itemView) {
            super(itemView);
            mainlayout = (View) itemView.findViewById(R.id.list_item_row_m16_gorev_adim_nesne_gruplari_yeni_view);
            layout1 = (View) itemView.findViewById(R.id.list_item_row_m16_gorev_adim_nesne_gruplari_yeni_layout);
            txtNesneGrubu = (TextView) itemView.findViewById(R.id.list_item_row_m16_gorev_adim_nesne_gruplari_yeni_nesne_grubu_text);
            icnOk = (ImageView) itemView.findViewById(R.id.list_item_row_m16_gorev_adim_nesne_gruplari_yeni_nesne_grubu_ok_check_icon);
            icnIgnore = (ImageView) itemView.findViewById(R.id.list_item_row_m16_gorev_adim_nesne_gruplari_yeni_nesne_grubu_ignore_check_icon);
            txtAciklama = (EditText) itemView.findViewById(R.id.list_item_row_m16_gorev_adim_nesne_gruplari_yeni_nesne_grubu_aciklama_text);
            icnPhoto = (ImageView) itemView.findViewById(R.id.list_item_row_m16_gorev_adim_nesne_gruplari_yeni_detail_camera_button);
            txtPhotoCount = (TextView) itemView.findViewById(R.id.list_item_row_m16_gorev_adim_nesne_gruplari_yeni_detail_photo_count_text);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public M16_Yeni_GorevAdimNesneGruplariListAdapter.CurrentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_row_m16_gorev_adim_nesne_gruplari_yeni, parent, false);
        M16_Yeni_GorevAdimNesneGruplariListAdapter.CurrentViewHolder viewHolder = new M16_Yeni_GorevAdimNesneGruplariListAdapter.CurrentViewHolder(view);
        return viewHolder;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final M16_Yeni_GorevAdimNesneGruplariListAdapter.CurrentViewHolder holder, int position) {
        final M16_GorevAdimNesneGrubuSurrogate mCurrentItem = mainItems.get(position);

        holder.txtNesneGrubu.setText(mCurrentItem.getNesneGrubu());
        // Maps the state ID to the two checkboxes: Uygun marks only the green one, Uygun_Değil
        // marks only the red one, and any other ID shows both unmarked. Every branch sets both
        // icons, so a recycled row never keeps the previous item's marks.
        if (mCurrentItem.getAktiviteAdimNesneGruplariDurumID() == Enums.M16_AktiviteAdimNesneGruplariDurumlari.Uygun.getValue()){
            holder.icnOk.setImageResource(R.drawable.checkbox_selected_green);
            holder.icnIgnore.setImageResource(R.drawable.checkbox_up_red);
        }else if(mCurrentItem.getAktiviteAdimNesneGruplariDurumID() == Enums.M16_AktiviteAdimNesneGruplariDurumlari.Uygun_Değil.getValue()){
            holder.icnOk.setImageResource(R.drawable.checkbox_up_green);
            holder.icnIgnore.setImageResource(R.drawable.checkbox_selected_red);
        }else{
            holder.icnOk.setImageResource(R.drawable.checkbox_up_green);
            holder.icnIgnore.setImageResource(R.drawable.checkbox_up_red);
        }

        // tag the current item first so listeners of a recycled view don't save this text into the previous item
        holder.txtAciklama.setTag(mCurrentItem);
        holder.txtAciklama.setText(mCurrentItem.getAciklama());

        // Because the row is reused across items, the watcher reads the item from the field's tag
        // instead of capturing mCurrentItem, so it writes to whatever item the row shows at that
        // moment.
        holder.txtAciklama.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the whole current text into the item and saves it on every change, so
                // each keystroke is persisted. Any exception from the cast or the save is caught
                // and dropped, and typing is never interrupted.
                try {
                    M16_GorevAdimNesneGrubuSurrogate tag = (M16_GorevAdimNesneGrubuSurrogate) holder.txtAciklama.getTag();
                    tag.setAciklama(holder.txtAciklama.getText().toString());
                    tag.Save(new SenkronBaseActivity());
                }catch (Exception ex){

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Stores the view whose focus changed in the shared Project.CurrentItemView, whether it
        // gained or lost focus, and saves the note again when focus is lost.
        holder.txtAciklama.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Project.CurrentItemView = v;
                if (!hasFocus) {
                    try {
                        M16_GorevAdimNesneGrubuSurrogate tag = (M16_GorevAdimNesneGrubuSurrogate) holder.txtAciklama.getTag();
                        tag.setAciklama(holder.txtAciklama.getText().toString());
                        tag.Save(new SenkronBaseActivity());
                    }catch (Exception ex){

                    }
                }
            }
        });

        // Counts locally stored files filed under the GOREVADIMNESNEGRUBU table code for this
        // group's ID. For example, 3 shows a visible "3" badge, while 0 hides the badge.
        int fotoSayisi = G_DosyaSurrogate.getLocalFileCount(mCurrentItem.getAktiviteAdimNesneGruplariID(), mCurrentItem.getAktiviteAdimNesneGruplariID(), Enums.DosyaTablosuOrtakKodlar.GOREVADIMNESNEGRUBU.toString());
        if (fotoSayisi == 0){
            holder.txtPhotoCount.setVisibility(View.GONE);
            // Clears the previous item's count from a recycled row, even though the badge is
            // hidden.
            holder.txtPhotoCount.setText(String.valueOf("0"));
        }
        else{
            holder.txtPhotoCount.setVisibility(View.VISIBLE);
            holder.txtPhotoCount.setText(String.valueOf(fotoSayisi));
        }

        // Links item and row both ways: the item keeps its holder, and every child view gets the
        // item as its tag, so code holding one of these views can reach the bound item through
        // getTag().
        mCurrentItem.setTag(holder);
        holder.mainlayout.setTag(mCurrentItem);
        holder.layout1.setTag(mCurrentItem);
        holder.icnOk.setTag(mCurrentItem);
        holder.icnIgnore.setTag(mCurrentItem);
        holder.txtAciklama.setTag(mCurrentItem);
        holder.icnPhoto.setTag(mCurrentItem);
        holder.txtPhotoCount.setTag(mCurrentItem);

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mainItems.size();
    }
}
