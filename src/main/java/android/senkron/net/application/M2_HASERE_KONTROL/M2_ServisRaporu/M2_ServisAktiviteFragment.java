/*
 * Edits the activity section of the service report held in M2_Helper.servisRaporDetayRef. A switch
 * sets AktiviteVar and flips DuzelticiHizmetVerildi and KoruyucuHizmetVerildi between true and
 * false. While the switch is on, the description field writes AktiviteAciklamasi on every
 * keystroke. If the pest types are loaded, a RecyclerView shows per-type rows through
 * M2_ServisRaporu_Aktivite_Adapter, which gets a listener that can turn the main switch on or off.
 * When the fragment becomes visible it polls M2_Helper's loading flags behind a progress dialog,
 * then rebuilds its views. isFragmentValid compares the switch with the rows marked in the adapter
 * and with the stored pest entries.
 */
package android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.senkron.UIHelper.BaseM2Fragment;
import android.senkron.UIHelper.RecyclerViewDivider;
import android.senkron.UIHelper.SenkronEditText;
import android.senkron.Utils.M2_Helper;
import android.senkron.Utils.UnCaughtException;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporuHasereleriSurrogate;
import android.senkron.net.application.Navigation.M2_ServisRaporu_Aktivite_Adapter;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class M2_ServisAktiviteFragment extends BaseM2Fragment implements TextWatcher {


    private SenkronEditText akitviteDiger;
    private Switch aktiviteSwitch;
    private M2_Helper.onRaporFragmentAction mListener;
    /**
     * Static, so it is shared across instances and reassigned by every init() run that finds the
     * pest types loaded.
     */
    public static RecyclerView recyclerView;
    private M2_ServisRaporu_Aktivite_Adapter mAdapter;

    public static M2_ServisAktiviteFragment newInstance() {


        return new M2_ServisAktiviteFragment();
    }

    public M2_ServisAktiviteFragment() {
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before any view exists, so it checks for a null switch; onDetach clears the field
        // and onCreate is the only place it is set again.
        mAkiviteListener = new AktiviteVarListener() {
            @Override
            public void onAkitiviteAction(boolean isAkitivite) {
                if (aktiviteSwitch != null){

                    aktiviteSwitch.setChecked(isAkitivite);

                }
            }
        };
        hasCustomToolbar = true;
        // Replaces the process-wide default handler each time a fragment instance is created.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        _view = inflater.inflate(R.layout.fragment_m2_hasere_kontrol_servis_aktivite, container, false);

        return _view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init() can run a second time from checkDataIsReady once loading finishes, so it must
        // tolerate being called again on the same view.
        init();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            //Only manually call onResume if fragment is already visible
            //Otherwise allow natural fragment lifecycle to call onResume
            onResume();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            checkDataIsReady();

        }
    }

    private void checkDataIsReady() {
        // Keeps polling while data is not ready and still loading. For example, with isDataReady
        // false and isLoadingData true, it shows the progress dialog once and re-checks every 500
        // ms, and keeps doing so as long as loading never ends. Any other flag combination goes to
        // the else branch.
        if ((!M2_Helper.isDataReady && M2_Helper.isLoadingData)){
            if (!isProgressShowing()){
                showProgress("INIT");
            }

            // new Handler() binds to the calling thread's looper, so the re-check runs on the
            // thread that called onResume.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkDataIsReady();
                }
            }, 500);
        }else{

            if (isProgressShowing()){
                dismissProgress();
                // Views are rebuilt only when a progress dialog was up, meaning the fragment
                // waited for data; otherwise the views from onViewCreated are kept.
                init();
            }
        }
    }
    @Override
    public void setUpToolbar() {
        View headerView = getHeaderView(R.layout.m2_servis_rapor_custom_toolbar);
        TextView titleTextView = (TextView) headerView.findViewById(R.id.title_text);
        titleTextView.setText(getResources().getString(R.string.aktivite));


        setCustomToolbar(headerView);
    }
    private void init(){

        aktiviteSwitch = _view.findViewById(R.id.servis_aktivite_switch);


        akitviteDiger = (SenkronEditText)_view.findViewById(R.id.servis_akitive_digerField);
        // Starts disabled; only the switch's checked branch enables it.
        akitviteDiger.disableField(true);
        aktiviteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {

                    // The watcher is removed first so that later text changes no longer overwrite
                    // AktiviteAciklamasi while the activity is off.
                    akitviteDiger.removeTextChangedListener(M2_ServisAktiviteFragment.this);
                    M2_Helper.servisRaporDetayRef.servisRapor.DuzelticiHizmetVerildi = false;
                    M2_Helper.servisRaporDetayRef.servisRapor.KoruyucuHizmetVerildi = true;
                    akitviteDiger.disableField(true);

                }else{
                    akitviteDiger.enableField(true);
                    // The watcher is attached before setText, so restoring the stored description
                    // writes the same value straight back to the report.
                    akitviteDiger.addTextChangedListener(M2_ServisAktiviteFragment.this);
                    akitviteDiger.setText(M2_Helper.servisRaporDetayRef.servisRapor.AktiviteAciklamasi);
                    M2_Helper.servisRaporDetayRef.servisRapor.DuzelticiHizmetVerildi = true;
                    M2_Helper.servisRaporDetayRef.servisRapor.KoruyucuHizmetVerildi = false;
                }
                M2_Helper.servisRaporDetayRef.servisRapor.AktiviteVar = isChecked;
            }
        });
        // The listener fires only if this changes the state. When AktiviteVar is false, the switch
        // stays off and the field stays disabled from the line above.
        aktiviteSwitch.setChecked(M2_Helper.servisRaporDetayRef.servisRapor.AktiviteVar);

        // Without loaded pest types, mAdapter stays null and getActivitiesInList returns an empty
        // map.
        if (M2_Helper.allHasereTurleri != null) {
            recyclerView = (RecyclerView) _view.findViewById(R.id.servis_aktivite_recyclerView);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager _linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(_linearLayoutManager);

            recyclerView.addItemDecoration(new RecyclerViewDivider(M2_Helper.Constants.RECYCLER_VERTICAL_ITEM_SPACE));
            recyclerView.setItemAnimator(new DefaultItemAnimator());


            mAdapter = new M2_ServisRaporu_Aktivite_Adapter(getActivity(),mAkiviteListener);
            recyclerView.setAdapter(mAdapter);


        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof M2_Helper.onRaporFragmentAction) {
            mListener = (M2_Helper.onRaporFragmentAction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement M2_Helper.onRaporFragmentAction");
        }
    }
    /**
     * Returns false, after showing an error, in these cases: the switch is on and a marked row's
     * pest entry lacks a region (checked first) or an action; the switch is on with no rows
     * marked; the switch is off while rows are marked. Any exception gives a toast and false. A
     * null switch passes.
     */
    public boolean isFragmentValid(){

        try {



            HashMap<Integer, Integer> activitiesInList = getActivitiesInList();
            ArrayList<Integer> notValidBolgeList = new ArrayList<>();
            ArrayList<Integer> notValidAksiyonList =  new ArrayList<>();
            if (aktiviteSwitch != null){

                if (aktiviteSwitch.isChecked()){

                    if (activitiesInList.size() > 0) {

                        for (Map.Entry<Integer, Integer> entry : activitiesInList.entrySet()) {

                            int hastatypeID = entry.getValue();

                            for (M2_ServisRaporuHasereleriSurrogate surhasere:
                                    M2_Helper.servisRaporDetayRef.servisRaporHasereleri) {

                                // Because of the else-if, an entry missing both region and action
                                // is counted only as a region error. The same row position is
                                // added once for every matching entry.
                                if (surhasere.HasereTurID == hastatypeID && surhasere.getBolgesi().isEmpty()){


                                    notValidBolgeList.add(entry.getKey());
                                }else if (surhasere.HasereTurID == hastatypeID && surhasere.getAksiyon().isEmpty()){

                                    notValidAksiyonList.add(entry.getKey());
                                }
                            }

                        }
                        if (notValidBolgeList.size() > 0){

                            showInvalidEntry(notValidBolgeList);
                            showSnackBar(getResources().getString(R.string.aktivite_bolgesi_giriniz),null,null,M2_Helper.ERROR);
                            return  false;
                        }else if(notValidAksiyonList.size() > 0){
                            showInvalidEntry(notValidAksiyonList);

                            showSnackBar(getResources().getString(R.string.aktivite_aksiyonu_giriniz),null,null,M2_Helper.ERROR);
                            return  false;
                        }

                    }
                    // Reached only when no rows are marked, since the marked case either returned
                    // above or passed.
                    if (aktiviteSwitch.isChecked() && activitiesInList.size() == 0) {

                        showSnackBar(getResources().getString(R.string.aktivite_bilgisi_giriniz),null,null,M2_Helper.ERROR);
                        return  false;
                    }

                }else{
                    if (!aktiviteSwitch.isChecked() && activitiesInList.size() > 0) {

                        showSnackBar(getResources().getString(R.string.aktivite_var_secenegi_isaretlenmemis),null,null,M2_Helper.ERROR);
                        return  false;
                    }
                }

            }



        }catch (Exception ex){
            Toast.makeText(getContext(),"fragment valid",Toast.LENGTH_LONG).show();
             return false;
        }

        return true;

    }
    /**
     * The positions are adapter indices, so the adapter can redraw exactly those rows with the
     * error state.
     */
    private void showInvalidEntry(ArrayList<Integer> notValidList) {

        mAdapter.mNotValidList = notValidList;
        for (Integer item : notValidList  ) {
            mAdapter.notifyItemChanged(item);
        }


    }

    /**
     * Maps each adapter position whose flag in aktiveVarSwitchPos is true to the HasereTurID at
     * the same index of allHasereTurleri. For example, flags {false, true, true} give {1: ID of
     * type 1, 2: ID of type 2}.
     */
    private HashMap<Integer, Integer> getActivitiesInList() {

        HashMap<Integer, Integer> activitiesPosDict = new HashMap<>();
        if (mAdapter != null && mAdapter.aktiveVarSwitchPos != null && M2_Helper.allHasereTurleri != null) {

            boolean[] posAsBoolean = mAdapter.aktiveVarSwitchPos;
            for (int i = 0; i < posAsBoolean.length; i++) {
                if (posAsBoolean[i]) {
                    activitiesPosDict.put(i, M2_Helper.allHasereTurleri.get(i).getHasereTurID());
                }
            }

        }


        return activitiesPosDict;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        mAkiviteListener = null;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Writes every edit straight into the shared report, with no separate save step.
        M2_Helper.servisRaporDetayRef.servisRapor.AktiviteAciklamasi =  s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {



    }

    /**
     * Lets the adapter set the main activity switch from a row action.
     */
    public interface AktiviteVarListener {

        void onAkitiviteAction(boolean isAktivite);
    }
    private AktiviteVarListener mAkiviteListener;





}
