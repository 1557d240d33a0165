/*
 * Lists the user's service plans from the local database and lets the user open one to enter a
 * report. initForm loads every plan into the shared static M2_Helper.kullaniciServisleriListesi,
 * then builds the toolbar and calls setList. setList sorts that list, counts nonconformities per
 * contract service, fills the header counters, binds the adapter and turns on search. The toolbar
 * button sends the plan IDs to the server and marks the ones returned as cancelled. Row callbacks
 * rebuild the shared M2_Helper.servisRaporDetayRef from the database before opening the report,
 * NFC or equipment-only screen, so that object must be filled before any of those screens start.
 */
package android.senkron.net.application.M2_HASERE_KONTROL;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.DALManager;
import android.senkron.DataLayer.DBUtils;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.BaseM2Fragment;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.RecyclerViewDivider;
import android.senkron.Utils.JsonOperation;
import android.senkron.Utils.M2_Helper;
import android.senkron.Utils.NetworkChangeReceiver;
import android.senkron.app.Project;
import android.senkron.business.M2_HasereTurleri_Models.M2_IptalEdilenServislerSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporDetaySurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporMalzemeleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisSorumlusununServisiSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmeHizmetUygunsuzluklariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmeHizmetleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmelerinHizmetEkipmanlariSurrogate;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu.M2_ServisRaporActivity;
import android.senkron.net.application.Navigation.M2_HasereKontrol_Main_Adapter;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves as both the row-click and the label-read listener for the adapter created in setList.
 * mAdapter is assigned only when the list is non-empty, and updateBtn only when setUpToolbar
 * builds a header.
 */
public class M2_IslemlerFragment extends BaseM2Fragment implements M2_Helper.onRecyclerViewClick , M2_Helper.onReadLabelForSelectedRow {
    private RecyclerView recyclerView;
    private EditText searchField;
    private TextView infoTotal,infoSent,infoEdit,infoCancel , clearTextBtn;
    private Button updateBtn;
    private M2_HasereKontrol_Main_Adapter mAdapter;

    public M2_IslemlerFragment() {
        // Required empty public constructor
    }

    public static M2_IslemlerFragment newInstance() {
        M2_IslemlerFragment fragment = new M2_IslemlerFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasCustomToolbar = true;
    }

    /**
     * Reloads the labels and the list only when three things hold: the page becomes visible, the
     * fragment is resumed, and M2_Helper.didSave is set. The resumed check keeps wireUpLabels from
     * running before onCreateView has assigned _view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()){
            if (M2_Helper.didSave){
                wireUpLabels();
                initForm();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        _view = inflater.inflate(R.layout.fragment_m2_hasere_kontrol_islemler, container, false);

        searchField = _view.findViewById(R.id.txt_M2_HasereKontrol_ServisAra);
        recyclerView = _view.findViewById(R.id.M2_Main_servis_recycler_view);
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter content
        // changes.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        RecyclerViewDivider dividerDecoration = new RecyclerViewDivider(M2_Helper.Constants.RECYCLER_VERTICAL_ITEM_SPACE);
        recyclerView.addItemDecoration(dividerDecoration);

        clearTextBtn = _view.findViewById(R.id.clear_text_Btn);
        // The icon font is needed for the glyph in the clear button's text to render as an icon.
        clearTextBtn.setTypeface(M2_Helper.getTypeFace(this.getContext(), "fonts/fontawesome-webfont.ttf"));
        clearTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the search watcher's afterTextChanged, which hides this
                // button and resets the filter, but only once setList has registered that watcher.
                searchField.setText("");
            }
        });

        // Labels must be bound before initForm, because setList and updateHeaderInfo write to all
        // four counter fields.
        wireUpLabels();
        initForm();

        return _view;
    }

    /**
     * Builds the header only when plans exist, so with an empty list no update button is created.
     * initForm calls this each time it loads data.
     */
    @Override
    public void setUpToolbar() {
        if (M2_Helper.kullaniciServisleriListesi != null && M2_Helper.kullaniciServisleriListesi.size() > 0){
            final View actionBarContainer = getHeaderView(R.layout.m2_servis_rapor_custom_toolbar);

            TextView headerText = actionBarContainer.findViewById(R.id.title_text);
            headerText.setText(getResources().getString(R.string.islemler));

            final Button leftBtn = actionBarContainer.findViewById(R.id.leftBtn);
            leftBtn.setVisibility(View.INVISIBLE);

            updateBtn = actionBarContainer.findViewById(R.id.rightBtn);
            updateBtn.setVisibility(View.VISIBLE);

            // Connectivity is read once while the header is built. The button stays disabled until
            // the header is built again, even if the network returns.
            final boolean isConnected = NetworkChangeReceiver.isConnected;
            final String guncelleText = getResources().getString(R.string.guncele);
            // The plain label set here is replaced by setButtonText just below.
            updateBtn.setText(guncelleText);

            if (!isConnected)
                updateBtn.setEnabled(false);

            setButtonText(guncelleText, updateBtn);

            updateBtn.setTypeface(M2_Helper.getTypeFace(getContext(), "fonts/fontawesome-webfont.ttf"));
            updateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateServices();
                }
            });

            setCustomToolbar(actionBarContainer);
        }
    }

    /**
     * HTML-encodes the label so characters such as & or < in a translation are not read as markup.
     * It then renders "icon  label" through Html.fromHtml. Formatting the Spanned with %s calls
     * its toString, so the button gets plain text with the icon character, two spaces and the
     * label, plus one leading space.
     */
    private void setButtonText(String leftBtnText, Button updateBtn) {
        String refreshFA = getResources().getString(R.string.refresh_icon);
        String guncelleEncoded = TextUtilsCompat.htmlEncode(leftBtnText);
        Spanned refreshIcon = Html.fromHtml(String.format(Locale.getDefault(), "%s  %s", refreshFA, guncelleEncoded));
        updateBtn.setText(String.format(Locale.getDefault(), " %s", refreshIcon));
    }

    /**
     * Sends the plan IDs of all non-cancelled services to the server, which answers with the plans
     * that have since been cancelled. Those plans are then marked with status 99 in memory and in
     * the database.
     */
    private void updateServices() {
        showProgress(getString(R.string.servis_durumu_guncelleniyor));

        StringBuilder planIDs = new StringBuilder();
        // The IDs are comma separated. For example, plans 5, 6 and 8, none with status 99, give
        // "5,6,8". A comma is added unless i is the last index of the list.
        for (int i = 0; i < M2_Helper.kullaniciServisleriListesi.size(); i++) {
            // skip services that are already cancelled (status 99)
            if (M2_Helper.kullaniciServisleriListesi.get(i).getServisDurumu() != 99){
                planIDs.append(M2_Helper.kullaniciServisleriListesi.get(i).getServisPlaniID());

                if (i != M2_Helper.kullaniciServisleriListesi.size() - 1)
                    planIDs.append(",");
            }
        }

        Map<String, String> headers = new HashMap<>();
        // The ID list travels as a request header, not in a body.
        headers.put("servisPlanIDleri", planIDs.toString());

        APIClient.getInstance().POST_M2_Iptal_EdilenServileri(new APIClient.DataClientResult() {
            @Override
            public void onResponse(WcfQeryTag data) throws SQLException {
                // The response is parsed as a list of cancelled-service records. A null result
                // from deserialize is treated as a failure to reach the server.
                Type rootTag = new TypeToken<List<M2_IptalEdilenServislerSurrogate>>(){}.getType();
                List<M2_IptalEdilenServislerSurrogate> iptalEdilenServisler = (List<M2_IptalEdilenServislerSurrogate>) JsonOperation.deserialize(data.queryResponse, rootTag);

                if (iptalEdilenServisler == null){
                    showSnackBar(getResources().getString(R.string.servera_baglanilamadi), null, null, M2_Helper.ERROR);
                }else{
                    // A non-empty reply whose first ServisPlaniID is negative counts as "no
                    // change", the same as an empty reply.
                    if (iptalEdilenServisler.size() > 0 && iptalEdilenServisler.get(0).ServisPlaniID >= 0){
                        for (M2_IptalEdilenServislerSurrogate iptalServis : iptalEdilenServisler) {
                            for (M2_ServisSorumlusununServisiSurrogate servis : M2_Helper.kullaniciServisleriListesi) {
                                // Compares each returned ID with every local plan, so two local
                                // rows with the same plan ID are both marked.
                                if (servis.getServisPlaniID() == iptalServis.ServisPlaniID){
                                    servis.setServisDurumu(99);
                                    // Persisting status 99 keeps the cancellation after the next
                                    // initForm reload, and updateServices then leaves this plan
                                    // out of later requests.
                                    DALManager.getInstance(getContext()).getM2_ServisSorumlusunServisi_Yeni().createOrUpdate(servis);
                                }
                            }
                        }

                        // Redraws the rows so the changed statuses are shown.
                        mAdapter.notifyDataSetChanged();

                        showSnackBar(getResources().getString(R.string.servisler_basariyla_guncellendi), null,null, M2_Helper.SUCCESS);

                        // Shows the number of plans in this reply, not the overall cancelled
                        // total. It is also written without the ": " prefix the other counters
                        // use.
                        infoCancel.setText(String.valueOf(iptalEdilenServisler.size()));
                    }else{
                        showSnackBar(getResources().getString(R.string.servis_durumunda_degisiklik_yok), null, null, M2_Helper.INFO);
                    }
                }

                // Reached on both the error-snackbar and the success paths of onResponse.
                // onErrorResponse dismisses the dialog itself.
                dismissProgress();
            }

            @Override
            public void onErrorResponse(String error) {
                dismissProgress();
                showSnackBar(getResources().getString(R.string.servera_baglanilamadi), null, null,M2_Helper.ERROR);
            }
        }, headers);
    }

    /**
     * Resets the sent, edit and cancel counters to ": 0". infoTotal is only looked up here and
     * gets its text from setList or updateHeaderInfo.
     */
    private void wireUpLabels() {
        infoTotal = _view.findViewById(R.id.services_Info_totalField);
        infoSent = _view.findViewById(R.id.services_Info_sentField);
        infoSent.setText(String.format(Locale.getDefault(), ": %d", 0));

        infoEdit = _view.findViewById(R.id.services_Info_editField);
        infoEdit.setText(String.format(Locale.getDefault(), ": %d", 0));

        infoCancel = _view.findViewById(R.id.services_Info_canceledField);
        infoCancel.setText(String.format(Locale.getDefault(), ": %d", 0));
    }

    /**
     * Loads every stored service plan through getAll and then always calls setList, even if
     * building the toolbar failed. On a transaction error only a snackbar is shown, and neither
     * the list nor the header is rebuilt.
     */
    public void initForm(){
        // The empty model instance only serves as the entry point for getAll on the given DAO.
        M2_ServisSorumlusununServisiSurrogate dummyData = new M2_ServisSorumlusununServisiSurrogate();
        dummyData.getAll(new DBUtils.DBTransaction() {
            @Override
            public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                try {
                    // Because of type erasure, this unchecked cast cannot throw by itself.
                    // Anything reaching the catch comes from setUpToolbar.
                    M2_Helper.kullaniciServisleriListesi = (List<M2_ServisSorumlusununServisiSurrogate>) dataSet;
                    setUpToolbar();
                }catch (Exception e){
                    showSnackBar("Error Casting Data 1" , null, null,M2_Helper.ERROR);
                }

                setList();
            }

            @Override
            public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                showSnackBar("Error fetching Data 1" , null, null,M2_Helper.ERROR);
            }
        }, DALManager.getInstance(getContext()).getM2_ServisSorumlusunServisi_Yeni());
    }

    /**
     * With data, it sorts the shared list by its BaslangicTarihi field and builds a map from
     * SozlesmeHizmetID to nonconformity count. It then binds a new adapter over the sorted list.
     * With no data, it sets the total to zero and offers a SYNCHRONISE action.
     */
    private void setList() {
        if (M2_Helper.kullaniciServisleriListesi != null && M2_Helper.kullaniciServisleriListesi.size() > 0){
            try {
                final HashMap<String, String> personelSymbolMap = new HashMap<>();

                M2_Helper hp = new M2_Helper<M2_ServisSorumlusununServisiSurrogate>();
                // The field is looked up by reflection under the name "BaslangicTarihi". Renaming
                // that field in the model makes this throw NoSuchFieldException, which ends up at
                // "Error Sorting List 2" and no adapter is bound. It is private, so it is made
                // accessible for sortByDate.
                Field baslangicTarihi = M2_Helper.kullaniciServisleriListesi.get(0).getClass().getDeclaredField("BaslangicTarihi");
                baslangicTarihi.setAccessible(true);
                // The sorted list replaces the shared static list, so other screens that read
                // M2_Helper.kullaniciServisleriListesi see the new order.
                M2_Helper.kullaniciServisleriListesi = hp.sortByDate(M2_Helper.kullaniciServisleriListesi, baslangicTarihi, true);

                try{
                    Dao<M2_SozlesmeHizmetUygunsuzluklariSurrogate, Integer> listObj = DALManager.getInstance(getContext()).getM2_SozlesmeHizmetUygunsuzluklari();

                    // One query builder is reused for every service. setWhere replaces the
                    // previous condition each time, and setCountOf makes prepare yield a COUNT
                    // query.
                    QueryBuilder<M2_SozlesmeHizmetUygunsuzluklariSurrogate, Integer> qb = listObj.queryBuilder();

                    // count the nonconformities of each contract service
                    for (M2_ServisSorumlusununServisiSurrogate servis : M2_Helper.kullaniciServisleriListesi) {
                        long count = 0;
                        qb.setCountOf(true);
                        qb.setWhere(qb.where().eq("SozlesmeHizmetID", servis.getSozlesmeHizmetID()));

                        count = listObj.countOf(qb.prepare());

                        // Keys and values are both strings. For example, a service with
                        // SozlesmeHizmetID 12 and three matching rows gives "12" → "3". Services
                        // that share a contract service ID write the same key with the same count.
                        personelSymbolMap.put(String.valueOf(servis.getSozlesmeHizmetID()), String.valueOf(count));
                    }
                }catch (SQLException ex){
                    // A database error leaves the map partly filled, but the adapter is still
                    // built with whatever counts were collected.
                    showSnackBar("Error Sorting List 1", null, null,M2_Helper.ERROR);
                    ex.printStackTrace();
                }

                // Rebinds the labels if none are bound yet, because updateHeaderInfo writes to all
                // four counter views.
                if (infoTotal == null){
                    wireUpLabels();
                }

                updateHeaderInfo();

                // The fragment is passed twice, once as the click listener and once as the
                // label-read listener.
                mAdapter = new M2_HasereKontrol_Main_Adapter(M2_Helper.kullaniciServisleriListesi, personelSymbolMap, this, getContext(), this);
                recyclerView.setAdapter(mAdapter);

                // Each call adds another watcher to the same field. Every watcher reads the
                // mAdapter field, so all of them filter the adapter created most recently.
                setUpSearchFeature();
            }catch (NoSuchFieldException ex){
                showSnackBar("Error Sorting List 2", null, null,M2_Helper.ERROR);
                ex.printStackTrace();
            }
        }else{
            infoTotal.setText(String.format(Locale.getDefault(), ": %d", 0));
            // The snackbar is anchored to this fragment's view and offers a SYNCHRONISE action.
            showSnackBar(getResources().getString(R.string.mevcutServisBulunamadı), _view, "SYNCHRONISE",M2_Helper.INFO);
        }
    }

    /**
     * The total counts every plan. Only statuses 99, 20 and 100 are counted separately, so other
     * statuses appear in the total alone. For example, statuses 20, 100, 99 and 10 give total 4
     * and one each for sent, edit and cancel.
     */
    private void updateHeaderInfo() {
        infoTotal.setText(String.format(Locale.getDefault(), ": %d", M2_Helper.kullaniciServisleriListesi.size()));

        int sent = 0, edit = 0, cancel = 0;

        // status 99: cancelled, 20: report in progress, 100: sent to the center
        for (M2_ServisSorumlusununServisiSurrogate servis : M2_Helper.kullaniciServisleriListesi) {
            if (servis.getServisDurumu() == 99){
                cancel++;
            }

            if (servis.getServisDurumu() == 20){
                edit++;
            }

            if (servis.getServisDurumu() == 100){
                sent++;
            }
        }

        infoSent.setText(String.format(Locale.getDefault(), ": %d", sent));
        infoEdit.setText(String.format(Locale.getDefault(), ": %d", edit));
        infoCancel.setText(String.format(Locale.getDefault(), ": %d", cancel));
    }

    private void setUpSearchFeature() {
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lowercasing uses the default locale, so on a Turkish device "I" becomes "ı"
                // before replaceTurkishCharacter runs.
                String searchText = searchField.getText().toString().toLowerCase();
                // The clear button is visible only while the field has text.
                if (s.length() > 0) {
                    clearTextBtn.setVisibility(View.VISIBLE);
                }else{
                    clearTextBtn.setVisibility(View.GONE);
                }

                mAdapter.filterServisler(Functions.replaceTurkishCharacter(searchText.toLowerCase()));
            }
        });
    }

    /**
     * The host activity must implement M2_IslemlerFragmentListenerInterface. Any other host makes
     * attaching throw, and a valid host is stored in mHomeFragListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof M2_IslemlerFragmentListenerInterface) {
            mHomeFragListener = (M2_IslemlerFragmentListenerInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement M2_IslemlerFragmentListenerInterface");
        }
    }

    /**
     * Replaces the shared M2_Helper.servisRaporDetayRef with a new object and fills it from the
     * local database by the selected plan's keys. Nonconformities and the contract use
     * SozlesmeHizmetID; the report, materials and pest activity use ServisRaporID; personnel use
     * ServisPlaniID; customer fields use FirmaID. A null query result shows a numbered snackbar
     * and leaves an empty list, so each list field filled here ends up non-null.
     */
    private void initRaporEntityForSelectedServis(final M2_ServisSorumlusununServisiSurrogate selectedItem) {
        M2_Helper.servisRaporDetayRef = new M2_ServisRaporDetaySurrogate();
        M2_Helper.servisRaporDetayRef.ilgiliServis = selectedItem;

        List data = M2_Helper.M2_DB_Utils.getSozlesmeUygunsuzlukForSozlesmeHizmetID(selectedItem.getSozlesmeHizmetID(), getContext());
        // The empty list is set first, so the field holds a list even when the query fails.
        M2_Helper.servisRaporDetayRef.raporUygunsuzluklari = new ArrayList<>();

        if (data == null)
            showSnackBar("Error Rapor init 01" , null, null,M2_Helper.ERROR);
        else
            M2_Helper.servisRaporDetayRef.raporUygunsuzluklari = new ArrayList<>(data);

        List<M2_SozlesmeHizmetleriSurrogate> sozlesme = M2_Helper.M2_DB_Utils.getServisSozlemesiFromDB(selectedItem.getSozlesmeHizmetID(), getContext());
        boolean isSozlesmeOK = true;
        if (sozlesme == null){
            showSnackBar("Error Rapor init 02" , null, null,M2_Helper.ERROR);
            isSozlesmeOK = false;
        }

        if (sozlesme != null && sozlesme.size() <= 0){
            Toast.makeText(getContext(), getResources().getString(R.string.mevcut_sozlesme_bulunamadı), Toast.LENGTH_SHORT).show();
            isSozlesmeOK = false;
        }

        // A missing or empty contract result falls back to an empty model. Later readers then get
        // an object instead of null, but one with no contract data.
        M2_Helper.servisRaporDetayRef.ilgiliSozlesmeHizmet = isSozlesmeOK ? sozlesme.get(0) : new M2_SozlesmeHizmetleriSurrogate();

        List<M2_ServisRaporlariSurrogate> rapor = M2_Helper.M2_DB_Utils.getServisRaporiFromDB(selectedItem.getServisRaporID(), getContext());
        boolean isRaporOK = true;
        if (rapor == null){
            showSnackBar("Error Rapor init 03" , null, null,M2_Helper.ERROR);
            isRaporOK = false;
        }

        // An empty report list shows no message. The plan still gets an empty report model.
        if (rapor != null && rapor.size() <= 0){
            isRaporOK = false;
        }

        M2_Helper.servisRaporDetayRef.servisRapor = isRaporOK ? rapor.get(0) : new M2_ServisRaporlariSurrogate();

        List malzemeler = M2_Helper.M2_DB_Utils.getServisRaporMalzemelerFromDB(selectedItem.getServisRaporID(), getContext());
        M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri = new ArrayList<>();

        if (malzemeler == null)
            showSnackBar("Error Rapor init 04" , null, null,M2_Helper.ERROR);
        else
            M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri = new ArrayList<>(malzemeler);

        // Material IDs collected from the report materials feed the selected-materials query. When
        // the materials query returned null, this list is empty.
        List<Object> ids = new ArrayList<>();

        for (M2_ServisRaporMalzemeleriSurrogate malzeme : M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri) {
            ids.add(malzeme.getMalzemeID());
        }

        List selectedMalzemeler = M2_Helper.M2_DB_Utils.getServisRaporSecilenMalzemelerFromDB(ids, getContext());
        M2_Helper.servisRaporDetayRef.secilenMalzemeler = new ArrayList<>();

        if (selectedMalzemeler == null)
            showSnackBar("Error Rapor init 05" , null, null,M2_Helper.ERROR);
        else
            M2_Helper.servisRaporDetayRef.secilenMalzemeler = new ArrayList<>(selectedMalzemeler);

        List personeller = M2_Helper.M2_DB_Utils.getServisPlanPersoneleriFromDB(selectedItem.getServisPlaniID(), getContext());
        M2_Helper.servisRaporDetayRef.raporPersonelleri = new ArrayList<>();

        if (personeller == null)
            showSnackBar("Error Rapor init 06" , null, null,M2_Helper.ERROR);
        else
            M2_Helper.servisRaporDetayRef.raporPersonelleri = new ArrayList<>(personeller);

        // Starts as an empty list and is replaced when the callback delivers the equipment. If
        // dataSet is null, the field becomes null, and the toast is shown only for a non-null
        // empty result.
        M2_Helper.servisRaporDetayRef.sozlesmeHizmetEkipmanlari = new ArrayList<>();
        M2_SozlesmelerinHizmetEkipmanlariSurrogate.getRaporEkipmanlari(selectedItem.getSozlesmeHizmetID(), new DBUtils.DBTransaction() {
            @Override
            public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                M2_Helper.servisRaporDetayRef.sozlesmeHizmetEkipmanlari = (List<M2_SozlesmelerinHizmetEkipmanlariSurrogate>) dataSet;

                if (M2_Helper.servisRaporDetayRef.sozlesmeHizmetEkipmanlari != null && M2_Helper.servisRaporDetayRef.sozlesmeHizmetEkipmanlari.size() <= 0)
                    Toast.makeText(getContext(), getResources().getString(R.string.ekipman_bulunamadi), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                showSnackBar("Error Rapor init 07" , null, null,M2_Helper.ERROR);
                Toast.makeText(getContext(), errorMSG, Toast.LENGTH_LONG).show();
            }
        }, getContext());

        List haserealar = M2_Helper.M2_DB_Utils.getHasereAktiviteFromDB(selectedItem.getServisRaporID(), getContext());
        M2_Helper.servisRaporDetayRef.servisRaporHasereleri = new ArrayList<>();

        if (haserealar == null)
            showSnackBar("Error Rapor init 08" , null, null,M2_Helper.ERROR);
        else
            M2_Helper.servisRaporDetayRef.servisRaporHasereleri = new ArrayList<>(haserealar);

        List musteriEkAlanlari = M2_Helper.M2_DB_Utils.getMusteriEkAlanlariFromDB(selectedItem.getFirmaID(), getContext());
        M2_Helper.servisRaporDetayRef.musteriEkAlanlari = new ArrayList<>();

        if (musteriEkAlanlari == null)
            showSnackBar("Error Rapor init 09" , null, null,M2_Helper.ERROR);
        else
            M2_Helper.servisRaporDetayRef.musteriEkAlanlari = new ArrayList<>(musteriEkAlanlari);

        M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri = new ArrayList<>();
        // The two init calls come last, after every field above has been assigned on
        // servisRaporDetayRef.
        M2_Helper.initEkipmanKontrolleriInBackground(getContext());

        M2_Helper.initDataInBackground(getContext());
    }

    /**
     * Prepares the report object for the row without opening any screen. Plans with status 10 or
     * below are refused while Project.isNotApplicationUpdated is set.
     */
    @Override
    public void onInitRow(Object data) {
        M2_ServisSorumlusununServisiSurrogate rowData = (M2_ServisSorumlusununServisiSurrogate) data;

        if (rowData.getServisDurumu() <= 10 && Project.isNotApplicationUpdated){
            Toast.makeText(getActivity(), getResources().getString(R.string.uygulamaGuncellemesiLutfenGuncelUygulamayiYukleyin), Toast.LENGTH_SHORT).show();
            return;
        }

        initRaporEntityForSelectedServis(rowData);
    }

    /**
     * Prepares the report object and opens the NFC list reader with the tapped element's ID.
     * Project.Targetintent keeps the main-page intent created first, because reassigning the local
     * variable does not change it.
     */
    @Override
    public void onReadLabel(Object data, int elementID) {
        M2_ServisSorumlusununServisiSurrogate rowData = (M2_ServisSorumlusununServisiSurrogate) data;

        if (rowData.getServisDurumu() <= 10 && Project.isNotApplicationUpdated){
            Toast.makeText(getActivity(), getResources().getString(R.string.uygulamaGuncellemesiLutfenGuncelUygulamayiYukleyin), Toast.LENGTH_SHORT).show();
            return;
        }

        initRaporEntityForSelectedServis(rowData);

        Intent intent = new Intent(getContext(), M2_MainPageActivity.class);
        Project.Targetintent = intent;

        intent = new Intent(getContext(), M2_NFCReadForListActivity.class);
        intent.putExtra("extra.android.senkron.SSM.net.application.M2_HASERE_KONTROL.M2_NFCReadForListActivity.ilkcalistirmami", elementID);
        ((M2_BaseActivity) getActivity()).yeniActiviteyeGec(intent);
    }

    /**
     * Checks are applied in order: an outdated app for status 10 or below, cancelled (99), already
     * sent (100), and equipment-only (9999988). Each shows a toast and stops; any other status
     * prepares the report object and sets the report screen as Project.Targetintent.
     */
    @Override
    public void onItemClick(Object data) {
        M2_ServisSorumlusununServisiSurrogate selectedItem = (M2_ServisSorumlusununServisiSurrogate) data;

        if (selectedItem.getServisDurumu() <= 10 && Project.isNotApplicationUpdated){
            Toast.makeText(getActivity(), getResources().getString(R.string.uygulamaGuncellemesiLutfenGuncelUygulamayiYukleyin), Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectedItem.getServisDurumu() == 99){
            Toast.makeText(getActivity(), getResources().getString(R.string.servis_iptal_edilmis), Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectedItem.getServisDurumu() == 100){
            Toast.makeText(getActivity(), getResources().getString(R.string.rapor_merkeze_yollanmis), Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectedItem.getServisDurumu() == 9999988){
            Toast.makeText(getActivity(), getResources().getString(R.string.sadece_ekipman_kontrolu_girisi_yapildigindan_rapor_girilemez), Toast.LENGTH_SHORT).show();
            return;
        }

        initRaporEntityForSelectedServis(selectedItem);

        Intent intent = new Intent(getContext(), M2_ServisRaporActivity.class);

        Project.Targetintent = intent;
        M2_BaseActivity baseActivity = (M2_BaseActivity) getActivity();

        // the customer's label must be read before the report can be started
        if (selectedItem.getFirmaEtiketNo() != null && selectedItem.getFirmaEtiketNo().length() > 0
                && (M2_Helper.servisRaporDetayRef.servisRapor.getBaslangicEtiketOkutmaSaatiText() == null || M2_Helper.servisRaporDetayRef.servisRapor.getBaslangicEtiketOkutmaSaatiText().length() == 0)){
            intent = new Intent(getContext(), M2_NFCReadActivity.class);
            intent.putExtra("extra.android.senkron.SSM.net.application.M2_HASERE_KONTROL.M2_NFCReadActivity.ilkcalistirmami", M2_NFCReadActivity.GIRIS);
            baseActivity.yeniActiviteyeGec(intent);
        }else{
            baseActivity.yeniActiviteyeGec();
        }
    }

    /**
     * The "ok" toast appears on every call, before the type check. Menu items that are not service
     * models go to the default handling.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Toast.makeText(getContext(), "ok", Toast.LENGTH_LONG).show();

        if (!(item instanceof M2_ServisSorumlusununServisiSurrogate))
            return super.onContextItemSelected(item);

        final M2_ServisSorumlusununServisiSurrogate selectedItem = (M2_ServisSorumlusununServisiSurrogate) item;

        // Fills only part of the shared report object: the report, equipment, equipment checks,
        // personnel and, when allowed, pest activity. Contract, nonconformity, material and
        // customer-field lists are not assigned here.
        M2_Helper.servisRaporDetayRef = new M2_ServisRaporDetaySurrogate();
        M2_Helper.servisRaporDetayRef.ilgiliServis = selectedItem;

        List<M2_ServisRaporlariSurrogate> rapor = M2_Helper.M2_DB_Utils.getServisRaporiFromDB(selectedItem.getServisRaporID(), getContext());
        boolean isRaporOK = true;
        if (rapor == null){
            showSnackBar("Error Rapor init 03" , null, null,M2_Helper.ERROR);
            isRaporOK = false;
        }

        if (rapor != null && rapor.size() <= 0){
            isRaporOK = false;
        }

        M2_Helper.servisRaporDetayRef.servisRapor = isRaporOK ? rapor.get(0) : new M2_ServisRaporlariSurrogate();

        M2_Helper.servisRaporDetayRef.sozlesmeHizmetEkipmanlari = new ArrayList<>();
        M2_SozlesmelerinHizmetEkipmanlariSurrogate.getRaporEkipmanlari(selectedItem.getSozlesmeHizmetID(), new DBUtils.DBTransaction() {
            @Override
            public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                M2_Helper.servisRaporDetayRef.sozlesmeHizmetEkipmanlari = (List<M2_SozlesmelerinHizmetEkipmanlariSurrogate>) dataSet;
            }

            @Override
            public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                showSnackBar("Error Rapor init 07" , null, null,M2_Helper.ERROR);
                Toast.makeText(getContext(), errorMSG, Toast.LENGTH_LONG).show();
            }
        }, getContext());

        M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri = new ArrayList<>();
        M2_Helper.initEkipmanKontrolleriInBackground(getContext());

        List personeller = M2_Helper.M2_DB_Utils.getServisPlanPersoneleriFromDB(selectedItem.getServisPlaniID(), getContext());
        M2_Helper.servisRaporDetayRef.raporPersonelleri = new ArrayList<>();

        if (personeller == null)
            showSnackBar("Error Rapor init 06" , null, null,M2_Helper.ERROR);
        else
            M2_Helper.servisRaporDetayRef.raporPersonelleri = new ArrayList<>(personeller);

        // Only plans with more than one assigned person may open equipment-only entry. For
        // example, two people open it, while one person or a failed query shows the warning.
        if (M2_Helper.servisRaporDetayRef.raporPersonelleri != null && M2_Helper.servisRaporDetayRef.raporPersonelleri.size() > 1){
            List haserealar = M2_Helper.M2_DB_Utils.getHasereAktiviteFromDB(selectedItem.getServisRaporID(), getContext());
            M2_Helper.servisRaporDetayRef.servisRaporHasereleri = new ArrayList<>();

            if (haserealar == null)
                showSnackBar("Error Rapor init 08" , null, null,M2_Helper.ERROR);
            else
                M2_Helper.servisRaporDetayRef.servisRaporHasereleri = new ArrayList<>(haserealar);

            M2_Helper.initDataInBackground(getContext());
            Intent intent = new Intent(getActivity(), M2_SadeceEkipmanGirisiActivity.class);
            ((M2_BaseActivity) getActivity()).yeniActiviteyeGec(intent);
        }else{
            showSnackBar(getResources().getString(R.string.bu_servis_plani_sadece_ekipman_girisine_uygun_degildir), null, null, M2_Helper.WARNING);
        }

        // Returns true in both branches once the item is a service model, marking the selection as
        // handled.
        return true;
    }

    /**
     * Builds the same partial report object as onContextItemSelected and follows the same
     * personnel rule. Unlike onItemClick, it applies no status checks, so cancelled or sent plans
     * can also reach equipment-only entry.
     */
    @Override
    public void onLongItemClick(Object data) {
        final M2_ServisSorumlusununServisiSurrogate selectedItem = (M2_ServisSorumlusununServisiSurrogate) data;

        M2_Helper.servisRaporDetayRef = new M2_ServisRaporDetaySurrogate();
        M2_Helper.servisRaporDetayRef.ilgiliServis = selectedItem;

        List<M2_ServisRaporlariSurrogate> rapor = M2_Helper.M2_DB_Utils.getServisRaporiFromDB(selectedItem.getServisRaporID(), getContext());
        boolean isRaporOK = true;
        if (rapor == null){
            showSnackBar("Error Rapor init 03" , null, null,M2_Helper.ERROR);
            isRaporOK = false;
        }

        if (rapor != null && rapor.size() <= 0){
            isRaporOK = false;
        }

        M2_Helper.servisRaporDetayRef.servisRapor = isRaporOK ? rapor.get(0) : new M2_ServisRaporlariSurrogate();

        M2_Helper.servisRaporDetayRef.sozlesmeHizmetEkipmanlari = new ArrayList<>();
        M2_SozlesmelerinHizmetEkipmanlariSurrogate.getRaporEkipmanlari(selectedItem.getSozlesmeHizmetID(), new DBUtils.DBTransaction() {
            @Override
            public void onTransactionSucces(Class<?> mClass, int transcionType, List<?> dataSet) {
                M2_Helper.servisRaporDetayRef.sozlesmeHizmetEkipmanlari = (List<M2_SozlesmelerinHizmetEkipmanlariSurrogate>) dataSet;
            }

            @Override
            public void onTransactionError(Class<?> mClass, int transcionType, String errorMSG) {
                showSnackBar("Error Rapor init 07" , null, null,M2_Helper.ERROR);
                Toast.makeText(getContext(), errorMSG, Toast.LENGTH_LONG).show();
            }
        }, getContext());

        M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri = new ArrayList<>();
        M2_Helper.initEkipmanKontrolleriInBackground(getContext());

        List personeller = M2_Helper.M2_DB_Utils.getServisPlanPersoneleriFromDB(selectedItem.getServisPlaniID(), getContext());
        M2_Helper.servisRaporDetayRef.raporPersonelleri = new ArrayList<>();

        if (personeller == null)
            showSnackBar("Error Rapor init 06" , null, null,M2_Helper.ERROR);
        else
            M2_Helper.servisRaporDetayRef.raporPersonelleri = new ArrayList<>(personeller);

        if (M2_Helper.servisRaporDetayRef.raporPersonelleri != null && M2_Helper.servisRaporDetayRef.raporPersonelleri.size() > 1){
            List haserealar = M2_Helper.M2_DB_Utils.getHasereAktiviteFromDB(selectedItem.getServisRaporID(), getContext());
            M2_Helper.servisRaporDetayRef.servisRaporHasereleri = new ArrayList<>();

            if (haserealar == null)
                showSnackBar("Error Rapor init 08" , null, null,M2_Helper.ERROR);
            else
                M2_Helper.servisRaporDetayRef.servisRaporHasereleri = new ArrayList<>(haserealar);

            M2_Helper.initDataInBackground(getContext());
            Intent intent = new Intent(getActivity(), M2_SadeceEkipmanGirisiActivity.class);
            ((M2_BaseActivity) getActivity()).yeniActiviteyeGec(intent);
        }else{
            showSnackBar(getResources().getString(R.string.bu_servis_plani_sadece_ekipman_girisine_uygun_degildir), null, null, M2_Helper.WARNING);
        }
    }

    /**
     * Always true, so this fragment never reports itself as invalid.
     */
    @Override
    public boolean isFragmentValid() {
        return true;
    }

    /**
     * Contract that onAttach enforces on the host activity.
     */
    public interface M2_IslemlerFragmentListenerInterface {
        void senkronizeYap();
    }
}
