/*
 * Shows a list of records in a RecyclerView and opens M2_ServisUygunsuzlukDetayActivity either for
 * a new record (toolbar button) or for a tapped row. The record being edited is passed through the
 * static Project.currentUygunsuzluk field, which is set just before each launch. Both launches use
 * request code 3333, and onActivityResult redraws the list only when that code comes back with
 * RESULT_OK. The host activity must implement onRaporFragmentAction, otherwise onAttach throws.
 */
package android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.senkron.UIHelper.BaseM2Fragment;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.RecyclerViewDivider;
import android.senkron.Utils.M2_Helper;
import android.senkron.app.Project;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmeHizmetUygunsuzluklariSurrogate;
import android.senkron.net.application.Navigation.M2_ServisRaporu_Uygunsuzluk_Adapter;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public class M2_ServisUygunsuzluklarFragment extends BaseM2Fragment implements M2_Helper.onRecyclerViewClick {

    private M2_Helper.onRaporFragmentAction mListener;
    private M2_ServisRaporu_Uygunsuzluk_Adapter mAdapter;
    private RecyclerView recyclerView;

    public static M2_ServisUygunsuzluklarFragment newInstance() {
        return new M2_ServisUygunsuzluklarFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks this fragment as supplying its own toolbar, which setUpToolbar builds below.
        hasCustomToolbar = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in _view because initForm looks up the list through it, so
        // onCreateView must run before onViewCreated calls initForm.
        _view = inflater.inflate(R.layout.fragment_m2_servis_uygunsuzluklar, container, false);
        return _view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initForm();
    }

    private void initForm(){
        recyclerView = _view.findViewById(R.id.servis_uygunsuzluklar_recyclerView);
        // Tells the RecyclerView that content changes do not alter its own size, so it can skip
        // re-measuring on updates.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        recyclerView.addItemDecoration(new RecyclerViewDivider(M2_Helper.Constants.RECYCLER_VERTICAL_ITEM_SPACE));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // This fragment is passed as the onRecyclerViewClick callback, which is how row taps reach
        // onItemClick.
        mAdapter = new M2_ServisRaporu_Uygunsuzluk_Adapter(getActivity(), this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setUpToolbar() {
        View customToolBar = getHeaderView(R.layout.m2_servis_rapor_custom_toolbar);

        TextView titleText = customToolBar.findViewById(R.id.title_text);
        titleText.setText(getResources().getString(R.string.servis_uygunsuzluklari));

        Button toolBarLeftButton = customToolBar.findViewById(R.id.leftBtn);
        // INVISIBLE rather than GONE, so the hidden button still takes up its space in the toolbar
        // layout.
        toolBarLeftButton.setVisibility(View.INVISIBLE);

        Button toolBarRightButton = customToolBar.findViewById(R.id.rightBtn);
        toolBarRightButton.setVisibility(View.VISIBLE);
        toolBarRightButton.setText(String.format(Locale.getDefault(), " %s", getResources().getString(R.string.yeni)));
        Drawable startDraw = getContext().getResources().getDrawable(R.drawable.basla_icon);
        // 20 dp is converted to pixels for the icon size. Bounds must be set by hand because
        // setCompoundDrawables uses the drawable's own bounds and does not apply its intrinsic
        // size.
        int drawableSize = Functions.dpToPx(20, getContext());
        if (startDraw != null) {
            startDraw.setBounds(0, 0, drawableSize, drawableSize);
        }
        toolBarRightButton.setCompoundDrawablePadding(Functions.dpToPx(5, getContext()));
        // The icon goes in the right-hand slot, after the button text.
        toolBarRightButton.setCompoundDrawables(null ,null , startDraw, null);
        toolBarRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Replaces whatever record was last stored in Project.currentUygunsuzluk with a
                // new one before the detail screen opens.
                Project.currentUygunsuzluk = new M2_SozlesmeHizmetUygunsuzluklariSurrogate(1);

                Intent servisUygunsuzlukDetayIntent = new Intent(getContext(), M2_ServisUygunsuzlukDetayActivity.class);
                // Uses the same request code 3333 that onActivityResult checks.
                startActivityForResult(servisUygunsuzlukDetayIntent, 3333);
            }
        });

        setCustomToolbar(customToolBar);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // Dropping the listener on detach means the fragment holds no reference to the activity it
        // has left.
        mListener = null;
    }

    @Override
    public void onItemClick(Object _refId) {
        // _refId must be a non-null Integer. It indexes raporUygunsuzluklari, so a value of 2
        // selects the third entry. A null value or a value of another type throws here.
        int rowid = (int) _refId;
        Intent servisUygunsuzlukDetayIntent = new Intent(getContext(), M2_ServisUygunsuzlukDetayActivity.class);

        Project.currentUygunsuzluk = M2_Helper.servisRaporDetayRef.raporUygunsuzluklari.get(rowid);
        startActivityForResult(servisUygunsuzlukDetayIntent, 3333);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 3333 && resultCode == Activity.RESULT_OK){
            // Only OK results refresh the list, so a cancelled edit leaves the rows untouched.
            // notifyDataSetChanged rebinds every row, not just the edited one.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLongItemClick(Object _refId){
    }

    @Override
    public boolean isFragmentValid(){
        // Nothing on this screen is checked, so it always reports itself as valid.
        return true;
    }
}
