/*
 * Lets the user choose which sections of the current task's facility become steps of that task.
 * The task comes from Project.islemYapilanGorev; its TesisID scopes the sections and its GorevID
 * scopes the steps. Sections are read from local storage, and they are fetched from the server
 * only when the device is online, not offline, and has none stored; the reply replaces the stored
 * rows and redraws the list. On first open, setList marks each section that already has a step.
 * Item clicks create or delete steps, and the object-group click ensures a step exists before
 * opening the next screen.
 */
package android.senkron.net.application.M16_GOREVLER_YENI;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Project;
import android.senkron.business.M16_Gorev_Models.M16_BolumSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevSurrogate;
import android.senkron.net.application.M16_GOREVLER_YENI.Navigation.M16_Yeni_GorevAdimSecimListAdapter;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M16_Yeni_GorevAdimSecim extends SenkronBaseListActivity{



    /**
     * Boolean extra read in onCreate to request the first-open selection pass.
     */
    public static final String EXTRA_KEY_ILK_CALISTIRMA = "extra.android.senkron.net.application.M16_GOREVLER_YENI.M16_Yeni_GorevAdimSecim.IlkCalistirma";
    /**
     * Read with getInt, so a missing key gives 0 and only an explicit 1 switches to offline mode.
     */
    public static final String EXTRA_KEY_ISOFFLINE = "extra.android.senkron.net.application.M16_GOREVLER_YENI.M16_Yeni_GorevAdimSecim.isOffLine";

    /**
     * Task being edited, shared through Project; every storage lookup in this screen is keyed by
     * its TesisID or GorevID.
     */
    private M16_Yeni_GorevSurrogate Gorev;
    @Override
    public  void  onCreate(Bundle savedInstanceState){
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_m16_gorev_adim_secim_yeni);

            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = (TextView) ActionBarView
                    .findViewById(R.id.title_text);
            setHeaderView(ActionBarView);

            SerachPanelView=  findViewById(R.id.activity_m16_gorev_adim_secim_yeni_top_filter_layout);
            TitleTextView.setText(getString(R.string.title_activity_m16__gorev_adim_secim));
            setEmptyActivityToolBarIcons();

            // The toolbar and menu show save and hide settings.
            isSaveIcon=true;
            isSaveMenuItem =true;
            isSettingsIcon = false;
            isSettingsMenuItem=false;

            Bundle bundle = getIntent().getExtras();

            if(bundle != null){
                if(bundle.getBoolean(EXTRA_KEY_ILK_CALISTIRMA)==true){
                    isFirstOpen=true;
                }

                 // Any value other than 1 leaves isOffLine as it was.
                 if(bundle.getInt(EXTRA_KEY_ISOFFLINE)==1){
                    isOffLine=true;
                 }
            }
            // Set here for every creation, so the first setList call rebuilds the selection flags
            // from the task's stored steps.
            isFirstOpen=true;
            // The shared task must be an M16_Yeni_GorevSurrogate; any other type throws here and
            // is logged by the catch below.
            Gorev= (M16_Yeni_GorevSurrogate)  Project.islemYapilanGorev;
        }catch (Exception ex){
            Functions.HataEkle(ex, getClass().getName() + "_onCreate","Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    public  void  setForm(){
        try {
            super.setForm();
            // Example: online, not offline, and no stored sections for the facility leads to a
            // server request. Offline with no stored sections goes to setList, which shows the
            // not-found alert.
            List<M16_BolumSurrogate> bolumler = new M16_BolumSurrogate().getList(Gorev.getTesisID(),this);
            if (chekInternet() == true && isOffLine==false && (bolumler == null || bolumler.size() == 0) ) {
                getServerList();
            } else {
                setList();
            }
        }catch (Exception ex){
            Functions.HataEkle(ex, getClass().getName() + "_setForm","Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    private  void setList(){
        try {
            // Re-read from storage so that, after a server reply, the freshly saved rows are used.
            List<M16_BolumSurrogate> bolumler = new M16_BolumSurrogate().getList(Gorev.getTesisID(),this);
            if (bolumler == null || bolumler.size() == 0) {
                showAlert(getString(R.string.uyari), getString(R.string.gorevAdimiBulunamadi),getString(R.string.tamam), getString(R.string.tamam), false);
            } else {
                // Each section is first cleared and then matched against the task's steps by
                // BolumID; a match copies that step's ID and selects the section. If several steps
                // share a BolumID, the last one in the list wins. Each section is saved so later
                // reads keep the flags, and the flag is reset so filter refreshes keep the user's
                // choices.
                if(isFirstOpen){
                    List<M16_Yeni_GorevAdimiSurrogate> gorevAdimlari = new M16_Yeni_GorevAdimiSurrogate().getList(Gorev.getGorevID(),this);
                    for (M16_BolumSurrogate bolum: bolumler) {
                        bolum.setSelected(false);
                        bolum.setGorevAdimID(0);
                        for (M16_Yeni_GorevAdimiSurrogate gorAdimi:gorevAdimlari) {
                            if(bolum.getBolumID()==gorAdimi.getBolumID()){
                                bolum.setGorevAdimID(gorAdimi.getGorevAdimID());
                                bolum.setSelected(true);
                            }
                        }
                        bolum.Save(this);
                    }
                    isFirstOpen =false;
                }
                List<M16_BolumSurrogate> bolums = new ArrayList<M16_BolumSurrogate>();
                EditText viewFilter = (EditText) findViewById(R.id.activity_m16_gorev_adim_secim_yeni_top_filter_text);
                // Both sides are lowercased before comparing, so matching ignores case; for
                // example, "a1" matches BolumNo "A12".
                FilterKeyText = viewFilter.getText().toString().trim().toUpperCase();

                // An empty filter keeps every section; otherwise a section is kept if any of its
                // five text fields contains the filter text.
                for (M16_BolumSurrogate bolum : bolumler) {
                    if (FilterKeyText.length() == 0) {
                        bolums.add(bolum);
                    } else {
                        if (bolum.getBolumNo().toLowerCase().contains(FilterKeyText.trim().toLowerCase()) ||
                                bolum.getBolumAdi().toLowerCase().contains(FilterKeyText.trim().toLowerCase()) ||
                                bolum.getBlokAdi().toLowerCase().contains(FilterKeyText.trim().toLowerCase())||
                                bolum.getBlokKatNo().toLowerCase().contains(FilterKeyText.trim().toLowerCase())||
                                bolum.getTesisAdi().toLowerCase().contains(FilterKeyText.trim().toLowerCase())){
                            bolums.add(bolum);

                        }
                    }
                }
                RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_m16_gorev_adim_secim_yeni_recycler_view);
                // A new adapter is built on each call, so every filter change redraws the whole
                // list.
                M16_Yeni_GorevAdimSecimListAdapter listAdapter = new M16_Yeni_GorevAdimSecimListAdapter(bolums, this);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(listAdapter);
            }
        }catch (Exception ex){
            Functions.HataEkle(ex, getClass().getName() + "_setList","Liste hazırlanırken oluşan hatadır.", this);
        }
    }

    @Override
    protected void FormRefresh() {
        // Offline refresh only redraws from storage.
        if (isOffLine) {
            setList();
        } else {
            if (chekInternet())
                new M16_BolumSurrogate().Delete(Gorev.getTesisID(),this);
                super.FormRefresh();

        }
    }

    @Override
    protected void FormSave()  {
        try {
            // Selections are already saved on each click, so saving only navigates back.
            oncekiActiviteyeGit();
        } catch (Exception ex){
            showToast(getString((R.string.kaydetme_basarisiz)));
            Functions.HataEkle(ex, getClass().getName() + "_FormSave","", this);
        }
    }

    public void getServerList() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // The request carries only the facility ID; the reply arrives later in onResponseData
            // under the same query tag.
            params.put("TesisID", Integer.toString(Gorev.getTesisID()));
            APIClient.getInstance().Post_M16_GetBolumListesi(this, params);
            // The progress dialog is opened here and closed in onResponseData.
            showProgress(getString(R.string.listeyukleniyor));
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_getServerList","Kayıtları sunucudan alırken oluşan hatadır.", this);

        }
    }

    @Override
    public void onResponseData(WcfQeryTag response) {
        super.onResponseData(response);
        try {
            if (response.queryTag =="Post_M16_GetBolumListesi")
            {
                List<M16_BolumSurrogate> bolumler;
                String response2 = (String) response.queryResponse;
                // TypeToken keeps the generic element type, so the JSON becomes a list of
                // M16_BolumSurrogate.
                Type listType = new TypeToken<List<M16_BolumSurrogate>>() {
                }.getType();
                bolumler = (List<M16_BolumSurrogate>) JsonOperation.deserialize(response2,
                        listType);
                // A null result keeps the stored sections. Otherwise every stored section of the
                // facility is replaced by the server rows, which do not carry the local selection
                // state.
                if (bolumler!=null) {
                    new M16_BolumSurrogate().Delete(Gorev.getTesisID(),this);
                    for (M16_BolumSurrogate bolum : bolumler) {
                        bolum.Save(this);
                    }
                }
                setList();
                dismissProgress();
            }

        } catch (Exception e) {
            Functions.HataEkle(e, getClass().getName() + "_onResponseData_" + CurrentResponse.queryTag,"", this);
        }
        // Called again outside the try block so the dialog also closes when parsing or saving
        // throws.
        dismissProgress();
    }

    /**
     * Re-runs setForm, which applies the filter text and may query the server if nothing is
     * stored.
     */
    public  void M16_Yeni_GorevAdimSecim_Filter_Click(View v)
    {
        setForm();
    }

    /**
     * Toggles a section. Selecting one with no step creates a step numbered after the task's
     * highest step number; deselecting removes the step and its object groups and resets the
     * section's step ID to 0.
     */
    public  void  M16_Yeni_GorevAdimSecim_Item_Select_Cilck(View v){
        try {
            // The section is carried as the clicked view's tag.
            M16_BolumSurrogate bolum = (M16_BolumSurrogate) v.getTag();
            bolum.setSelected(!bolum.isSelected());
            if (bolum.isSelected() && bolum.getGorevAdimID()==0) {
                M16_Yeni_GorevAdimiSurrogate gorevAdimi= new M16_Yeni_GorevAdimiSurrogate();
                List<M16_Yeni_GorevAdimiSurrogate> list=gorevAdimi.getList(Gorev.getGorevID(),this);
                gorevAdimi.setGorevID(Gorev.getGorevID());
                // Example: with existing steps numbered up to 3 the new one gets AdimNo 4.
                int sonAdimNo = 0;
                for (M16_Yeni_GorevAdimiSurrogate adim : list) {
                    if (adim.getAdimNo() > sonAdimNo) sonAdimNo = adim.getAdimNo();
                }
                gorevAdimi.setAdimNo(sonAdimNo+1);
                gorevAdimi.setAciklama("");
                gorevAdimi.setBolumID(bolum.getBolumID());
                gorevAdimi.setBolumNo(bolum.getBolumNo());
                gorevAdimi.setBolumAdi(bolum.getBolumAdi());
                gorevAdimi.setBlokAdi(bolum.getBlokAdi());
                gorevAdimi.setBlokKatNo(bolum.getBlokKatNo());
                gorevAdimi.setTesisAdi(bolum.getTesisAdi());
                gorevAdimi.setBlokAdi(bolum.getBlokAdi());
                gorevAdimi.setBlokAdi(bolum.getBlokAdi());
                // Marks the new step as not yet sent.
                gorevAdimi.setSended(false);
                gorevAdimi.Save(this);
                // The step ID is derived from the local ID, which exists only after the first save
                gorevAdimi.setGorevAdimID(gorevAdimi.getLocalID() * -1);
                // The second save stores the derived ID; for example, local ID 7 is stored as step
                // ID -7.
                gorevAdimi.Save(this);
                // Links the section to its new step so later clicks and the object-group screen
                // can find it.
                bolum.setGorevAdimID(gorevAdimi.getGorevAdimID());

            }
            else {
                // The object groups are removed before the step, and both are found by the
                // section's current step ID, which is cleared only afterwards.
                new M16_GorevAdimNesneGrubuSurrogate().Delete(bolum.getGorevAdimID(),this);
                new M16_Yeni_GorevAdimiSurrogate().createForID(bolum.getGorevAdimID(),this).Delete(this);

                bolum.setGorevAdimID(0);
            }

            // Persists the selection flag and the step ID together.
            bolum.Save(this);
            // The section's own tag holds its row view holder, so only the checkbox and the button
            // are updated, not the whole list.
            M16_Yeni_GorevAdimSecimListAdapter.CurrentViewHolder cVH = (M16_Yeni_GorevAdimSecimListAdapter.CurrentViewHolder) bolum.getTag();

            if (bolum.isSelected()) {
                cVH.icnBolum.setImageResource(R.drawable.checkbox_selected);

            } else {
                cVH.icnBolum.setImageResource(R.drawable.checkbox_up);
                // A deselected section has no step or object groups left, so the button label goes
                // back to "+".
                cVH.btnNesneGruplari.setText("+");
            }
        }catch (Exception ex){
            Functions.HataEkle(ex, getClass().getName() + "_M16_Yeni_GorevAdimSecim_Item_Select_Cilck","Görev adımı seçimi sırasında oluşan hatadır.", this);
        }
    }

    public  void M16_Yeni_GorevAdimSecim_Nesne_Grubu_Select_Cilck(View v){
        try {
            M16_BolumSurrogate bolum = (M16_BolumSurrogate) v.getTag();
            // A section without a step goes through the item handler first, which toggles its
            // selection and creates the step.
            if (bolum.getGorevAdimID() == 0) {
                M16_Yeni_GorevAdimSecim_Item_Select_Cilck(v);
            }
            // Reloads the section from storage to pick up the step ID saved by the item handler.
            bolum = bolum.createForID(bolum.getBolumID(), this);
            // The step is loaded by ID and shared through Project for the object-group screen.
            Project.islemYapilanGorevAdimi=new M16_Yeni_GorevAdimiSurrogate().createForID(bolum.getGorevAdimID(),this);
            Intent nextform = new Intent(this, M16_Yeni_NesneGrubuSecim.class);
            // The extras use the next screen's key strings; isOffLine 0 means online mode.
            nextform.putExtra("extra.android.senkron.net.application.M16_GOREVLER_YENI.M16_Yeni_NesneGrubuSecim.IlkCalistirma", true);
            nextform.putExtra("extra.android.senkron.net.application.M16_GOREVLER_YENI.M16_Yeni_NesneGrubuSecim.isOffLine", 0);
            yeniActiviteyeGec(nextform);
        }catch (Exception ex){
            Functions.HataEkle(ex, getClass().getName() + "_M16_Yeni_GorevAdimSecim_Nesne_Grubu_Select_Cilck","Nesne grubu seçim formuna geçiş sırasında oluşan hatadır.", this);
        }

    }
}
