/*
 * Lists the service's responsible staff and lets the user change one entry through a picker
 * activity. Tapping a row passes the row index to M2_PersonelSecDialogActivity under
 * "PERSONEL_SEC_DIALOG_INDEX" with request code 1111. On a successful result the same key is read
 * back and only that row is redrawn. The tab never blocks navigation, and the host must implement
 * M2_Helper.onRaporFragmentAction.
 */
package android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.senkron.UIHelper.BaseM2Fragment;
import android.senkron.UIHelper.RecyclerViewDivider;
import android.senkron.Utils.M2_Helper;
import android.senkron.net.application.Navigation.M2_ServisRaporu_Personeller_Adapter;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class M2_ServisSorumlulariFragment extends BaseM2Fragment implements M2_Helper.onRecyclerViewClick {
 
    /**
     * Host callback, set in onAttach and cleared in onDetach.
     */
    private M2_Helper.onRaporFragmentAction mListener;
    private M2_ServisRaporu_Personeller_Adapter mAdapter;

    public static M2_ServisSorumlulariFragment newInstance() {
        M2_ServisSorumlulariFragment fragment = new M2_ServisSorumlulariFragment();
        return fragment;
    }

    public M2_ServisSorumlulariFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Base-class flag that goes with the setUpToolbar override, which builds this tab's titled
        // header.
        hasCustomToolbar = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _view = inflater.inflate(R.layout.fragment_m2_servis_sorumlulari, container, false);
        return _view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void setUpToolbar() {
        View header = getHeaderView(R.layout.m2_servis_rapor_custom_toolbar);
        ((TextView) header.findViewById(R.id.title_text)).setText(getResources().getString(R.string.servis_sorumlulari));
        setCustomToolbar(header);
    }

    private void init() {
        // Requires _view from onCreateView, which is why init runs from onViewCreated.
        RecyclerView recyclerView = (RecyclerView) _view.findViewById(R.id.servis_sorumlari_recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(M2_Helper.Constants.RECYCLER_VERTICAL_ITEM_SPACE));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The fragment passes itself as the click listener, so row taps reach onItemClick and
        // onLongItemClick.
        mAdapter = new M2_ServisRaporu_Personeller_Adapter(getActivity(), this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean isFragmentValid() {
        // No checks are made here, so the pager's validation always lets the user leave this tab.
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the report callback interface makes attaching throw.
        if (context instanceof M2_Helper.onRaporFragmentAction) {
            mListener = (M2_Helper.onRaporFragmentAction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement M2_Helper.onRaporFragmentAction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onItemClick(Object object) {
        // The object must be an Integer row index; the cast unboxes it and throws if another type
        // is passed.
        int index = (int) object;
        Intent personel_sec_intent = new Intent(getContext(), M2_PersonelSecDialogActivity.class);
        personel_sec_intent.putExtra("PERSONEL_SEC_DIALOG_INDEX", index);
        // 1111 must match the check in onActivityResult, and the index goes out under the same
        // extra key that is read back there.
        startActivityForResult(personel_sec_intent, 1111);
    }

    @Override
    public void onLongItemClick(Object object) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            // -1 is the default when the result carries no index; in that case no row is
            // refreshed.
            int index = data.getIntExtra("PERSONEL_SEC_DIALOG_INDEX", -1);

            // Only the changed row is redrawn, so the adapter must read the selection from data
            // that the picker activity has already updated.
            if (index != -1)
                mAdapter.notifyItemChanged(index);
        }
    }
}
