/*
 * Shows the service report's customer extra fields as a vertical list inside a fragment with its
 * own toolbar header, and opens a detail screen for a clicked row. onCreateView inflates the
 * layout into _view, then onViewCreated builds the RecyclerView and an adapter that gets this
 * fragment as its click listener. A clicked row's integer goes to
 * M2_ServisUygunsuzlukDetayActivity under request code 3333, and a RESULT_OK answer for that code
 * makes the adapter rebind every row. The host context must implement onRaporFragmentAction, or
 * attaching throws.
 */
package android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.senkron.UIHelper.BaseM2Fragment;
import android.senkron.UIHelper.RecyclerViewDivider;
import android.senkron.Utils.M2_Helper;
import android.senkron.net.application.Navigation.M2_ServisRaporu_Musteri_Ek_Alanlari_Adapter;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class M2_MusteriEk_AlanlariFragment extends BaseM2Fragment
                                            implements M2_Helper.onRecyclerViewClick {

    private RecyclerView recyclerView;
    private M2_Helper.onRaporFragmentAction mListener;
    private M2_ServisRaporu_Musteri_Ek_Alanlari_Adapter mAdapter;

    public static M2_MusteriEk_AlanlariFragment newInstance() {
        M2_MusteriEk_AlanlariFragment fragment = new M2_MusteriEk_AlanlariFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the fragment as supplying its own toolbar, whose header view setUpToolbar builds.
        this.hasCustomToolbar = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        _view = inflater.inflate(R.layout.fragment_m2_musteri_ek_alanlari, container, false);
        return _view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initForm reads _view, so it can only run after onCreateView has inflated and stored the
        // layout.
        initForm();
    }

    private void initForm(){

        recyclerView = (RecyclerView) _view.findViewById(R.id.servis_muteri_ek_alanlari_recyclerView);
        // Fixed size tells the RecyclerView that adapter changes never resize the view itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(M2_Helper.Constants.RECYCLER_VERTICAL_ITEM_SPACE));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Passing this as the click listener routes row taps to onItemClick and onLongItemClick
        // below.
        mAdapter = new M2_ServisRaporu_Musteri_Ek_Alanlari_Adapter(getActivity(), this);

        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setUpToolbar() {
        View toolbarHeaderView = getHeaderView(R.layout.m2_servis_rapor_custom_toolbar);
        TextView titleText = (TextView) toolbarHeaderView.findViewById(R.id.title_text);
        titleText.setText(getResources().getString(R.string.musteri_ek_alanlari));
        setCustomToolbar(toolbarHeaderView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context without onRaporFragmentAction fails at once rather than on first
        // use of mListener.
        if (context instanceof M2_Helper.onRaporFragmentAction) {
            mListener = (M2_Helper.onRaporFragmentAction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener on detach keeps the fragment from holding the old activity.
        mListener = null;
    }

    @Override
    public boolean isFragmentValid() {
        return true;
    }

    @Override
    public void onItemClick(Object clickedItem) {
        // The adapter must pass an Integer; any other type throws ClassCastException and null
        // throws on unboxing.
        int selectedUygunsuzlukIdx = (int) clickedItem;
        Intent detayIntent = new Intent(getContext(), M2_ServisUygunsuzlukDetayActivity.class);
        detayIntent.putExtra("SELECTED_UYGUNSUZLUK_DETAY", selectedUygunsuzlukIdx);
        // False opens the detail screen for an existing entry rather than a new one.
        detayIntent.putExtra("IS_SELECTED_UYGUNSUZLUK_DETAY_NEW", false);
        startActivityForResult(detayIntent, 3333);
    }

    @Override
    public void onLongItemClick(Object object) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the code sent in onItemClick is handled, and a cancelled result leaves the list as
        // it was.
        if (requestCode == 3333) {
            if (resultCode == Activity.RESULT_OK) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
