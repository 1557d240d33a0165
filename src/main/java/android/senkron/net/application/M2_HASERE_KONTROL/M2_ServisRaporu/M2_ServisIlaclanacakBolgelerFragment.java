/*
 * Shows the areas to be sprayed for the contract service of the report held in
 * M2_Helper.servisRaporDetayRef, under a header that carries only a title. The field is filled
 * once, while the view is created, so a later change to the shared report appears only when the
 * view is rebuilt.
 */
package android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu;

import android.content.Context;
import android.os.Bundle;
import android.senkron.UIHelper.BaseM2Fragment;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronTextView;
import android.senkron.Utils.M2_Helper;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class M2_ServisIlaclanacakBolgelerFragment extends BaseM2Fragment {
    private M2_Helper.onRaporFragmentAction mListener;

    public M2_ServisIlaclanacakBolgelerFragment() {
        // Required empty public constructor
    }

    public static M2_ServisIlaclanacakBolgelerFragment newInstance() {
       return new M2_ServisIlaclanacakBolgelerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasCustomToolbar = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this._view = inflater.inflate(R.layout.fragment_m2_servis_ilaclanacak_bolgeler, container, false);
        // servisRaporDetayRef and its ilgiliSozlesmeHizmet are read with no null checks, so both
        // must be set before this page builds its view.
        initForm();
        return _view;
    }

    private void initForm(){
            SenkronTextView ilaclanacakBolgelerField = (SenkronTextView) this._view.findViewById(R.id.servis_ilacnacak_bolgerler_field);
            // A null or empty value disables the field and leaves its text unset. Otherwise the
            // field is enabled and shows the text.
            if (Functions.isStringNullOrEmpty(M2_Helper.servisRaporDetayRef.ilgiliSozlesmeHizmet.IlaclanacakBolgeler)) {
                ilaclanacakBolgelerField.disableField();
            } else {
                ilaclanacakBolgelerField.enableField();
                ilaclanacakBolgelerField.setText(M2_Helper.servisRaporDetayRef.ilgiliSozlesmeHizmet.IlaclanacakBolgeler);
            }
    }

    @Override
    public void setUpToolbar(){
        View view = this.getHeaderView(R.layout.m2_servis_rapor_custom_toolbar);
        TextView navigtaionBarTitle = view.findViewById(R.id.title_text);
        navigtaionBarTitle.setText(getResources().getString(R.string.ilaclanacak_bolgeler));

        super.setCustomToolbar(view);
    }

    @Override
    public boolean isFragmentValid() {
        return  true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement onRaporFragmentAction, or attaching throws a RuntimeException.
        if(context instanceof M2_Helper.onRaporFragmentAction){
            mListener = (M2_Helper.onRaporFragmentAction) context;
        }
        else
            throw new RuntimeException(context.toString()
                    + " must implement M2_Helper.onRaporFragmentAction");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released on detach so the fragment keeps no reference to the old activity.
        mListener = null;
    }
}
