/*
 * RecyclerView adapter showing one card per mobile application, with its name and icon. Both views
 * carry the application ID as their tag, so a click on either one identifies the module. The list
 * passed in is kept by reference and is not copied here.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.business.MobilUygulama;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ModulsAdapter extends RecyclerView.Adapter<ModulsAdapter.MyViewHolder> {

    private Context mContext;
    private List<MobilUygulama> modulList;

    /**
     * Inner class, so each holder keeps a reference to its adapter; it finds the name and photo
     * views once per inflated card.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail, overflow;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.person_name);
            thumbnail = (ImageView) view.findViewById(R.id.person_photo);
        }
    }


    public ModulsAdapter(Context mContext, List<MobilUygulama> modulList) {
        this.mContext = mContext;
        this.modulList = modulList;
    }

    @Override
    public ModulsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moduller_card_view_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        MobilUygulama uygulama = modulList.get(position);
        holder.title.setText(uygulama.getUygulamaAdi());
        // Unlike ModulListAdapter, the ID is tagged as returned, not converted to a String.
        holder.title.setTag(uygulama.getUygulamaID());
        holder.thumbnail.setImageDrawable(uygulama.getUygulamaIcon());
        holder.thumbnail.setTag(uygulama.getUygulamaID());
    }

    @Override
    public int getItemCount() {
        return modulList.size();
    }

}
