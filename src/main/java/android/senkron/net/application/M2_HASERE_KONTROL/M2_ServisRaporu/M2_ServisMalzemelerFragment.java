/*
 * Shows the service report's materials in a list and lets the user add more through a separate
 * activity, refreshing the list when that activity reports success. The materials live in the
 * shared report held by M2_Helper.servisRaporDetayRef, which isFragmentValid reads to block
 * leaving the tab while a required usage rate is empty. The host must implement
 * M2_Helper.onRaporFragmentAction, or attaching fails. The view is inflated in onCreateView and
 * wired in init from onViewCreated, so the RecyclerView exists before any activity result arrives.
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
import android.senkron.Utils.UnCaughtException;
import android.senkron.business.M2_HasereTurleri_Models.M2_MalzemelerSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporMalzemeleriSurrogate;
import android.senkron.net.application.Navigation.M2_ServisRaporu_Malzemeler_Adapter;
import android.senkron.net.application.R;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public class M2_ServisMalzemelerFragment extends BaseM2Fragment {

    /**
     * Host activity, set in onAttach and cleared in onDetach so a detached fragment does not keep
     * the activity reachable.
     */
    private M2_Helper.onRaporFragmentAction mListener;
    private RecyclerView recyclerView;
    private M2_ServisRaporu_Malzemeler_Adapter mAdapter;

    public static M2_ServisMalzemelerFragment newInstance() {
        M2_ServisMalzemelerFragment fragment = new M2_ServisMalzemelerFragment();
        return fragment;
    }

    public M2_ServisMalzemelerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Base-class flag that goes with the setUpToolbar override below, where this fragment
        // builds its own header.
        hasCustomToolbar = true;
        // Replaces the process-wide default handler for uncaught exceptions on every thread, and
        // does so again each time a fragment instance is created.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(getContext()));



    }

    @Override
    public void setUpToolbar() {
        View header = getHeaderView(R.layout.m2_servis_rapor_custom_toolbar);
        ((TextView) header.findViewById(R.id.title_text)).setText(getResources().getString(R.string.malzemeler));
        // The left button of the shared toolbar layout is hidden but still takes up its space,
        // since INVISIBLE keeps it in the layout.
        Button genericRightBtn = header.findViewById(R.id.leftBtn);
        genericRightBtn.setVisibility(View.INVISIBLE);

        Button rightMalzemeler = header.findViewById(R.id.rightBtn);
        rightMalzemeler.setVisibility(View.VISIBLE);
        // Leading space separates the label from the icon area; the default locale only affects
        // formatting of the single string argument.
        rightMalzemeler.setText(String.format(Locale.getDefault()," %s",getResources().getString(R.string.malzeme_ekle)));

        // The icon is forced to a 20dp square, converted to pixels for this screen, because
        // setCompoundDrawables uses the drawable's bounds as they are.
        Drawable img = getContext().getResources().getDrawable (R.drawable.basla_icon);
        int k = Functions.dpToPx(20, getContext());
        if (img != null) {
            img.setBounds(0, 0, k, k);
        }
        rightMalzemeler.setCompoundDrawablePadding (Functions.dpToPx(5, getContext()));
        rightMalzemeler.setCompoundDrawables (null, null, img, null);
        rightMalzemeler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent malzeme_Ekle_intent = new Intent(getContext(), M2_RaporMalzemeEkleActivity.class);
                // The result comes back to onActivityResult with this same request code.
                startActivityForResult(malzeme_Ekle_intent, M2_Helper.Constants.MALZEME_EKLE_REQUEST);
            }
        });
        setCustomToolbar(header);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled add, leaves the current adapter untouched.
        if (requestCode == M2_Helper.Constants.MALZEME_EKLE_REQUEST && resultCode == Activity.RESULT_OK) {
            // A fresh adapter is built and set instead of notifying the old one, so the list is
            // rebuilt from scratch after a material was added.
            mAdapter = new M2_ServisRaporu_Malzemeler_Adapter(getActivity());
            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _view = inflater.inflate(R.layout.fragment_m2_malzemeler, container, false);
        return _view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // _view must already be inflated by onCreateView, which is why init runs from
        // onViewCreated.
        recyclerView = (RecyclerView) _view.findViewById(R.id.servis_malzemeler_recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(M2_Helper.Constants.RECYCLER_VERTICAL_ITEM_SPACE));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new M2_ServisRaporu_Malzemeler_Adapter(getActivity());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean isFragmentValid() {


        // Requires the shared report to be set when called, and passes when either list is empty.
        // For each selected material whose usage rate is required, any report row with the same
        // MalzemeID and a null or empty KO fails the check. Example: material 7 is required and
        // its row has KO "", so the first such match shows the error and returns false.
        for (M2_MalzemelerSurrogate malzemeData : M2_Helper.servisRaporDetayRef.secilenMalzemeler) {
            if (malzemeData.isKullanimOraniZorunlu()) {

                for (M2_ServisRaporMalzemeleriSurrogate rapor_malzemeData : M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri) {

                    if (rapor_malzemeData.MalzemeID == malzemeData.getMalzemeID()
                            && Functions.isStringNullOrEmpty(rapor_malzemeData.KO)) {

                        // The name is HTML-encoded because the message is parsed with
                        // Html.fromHtml, so characters such as < in a material name show as text.
                        String mMalzemeAdi = TextUtilsCompat.htmlEncode(malzemeData.getMalzemeAdi());
                        showSnackBar(Html.fromHtml(getResources().getString(R.string.malzeme_kullanim_orani_zorunlu,mMalzemeAdi)), null, null, M2_Helper.ERROR);

                        return false;
                    }
                }
            }
        }

        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing the report callback interface is accepted; any other context
        // throws, so the fragment cannot be attached elsewhere.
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

}
