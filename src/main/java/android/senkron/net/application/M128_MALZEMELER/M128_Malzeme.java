/*
 * Shows one material (code, name, type, group) and its attached files, found by a filter text that
 * the user types or that a barcode or NFC scan fills in. A scan goes through EtiketOkundu. It
 * first runs a local lookup with setFilter, then either redraws from the local store or, when
 * online, posts a server request through getServerList. onResponseData saves each reply to local
 * tables. A material reply triggers the file request, and a file-list reply ends in setForm, which
 * draws from the local store. The steps share state through Project.CurrentObjectID (the local
 * material ID), fMalzeme, and the inherited MasterObjectID, BaseObjectID and BaseObjectTablo.
 * Tapping a file row opens cached content, or fetches it with Post_GetDosya and then opens it
 * through DosyaAc.
 */
package android.senkron.net.application.M128_MALZEMELER;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.M128_Malzemeler_Models.M128_MalzemeSurrogate;
import android.senkron.net.application.M128_MALZEMELER.Navigation.M128_MalzemeDosyaListAdapter;
import android.senkron.net.application.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M128_Malzeme extends SenkronBaseListActivity {

    /**
     * Intent extra; when it holds true, onCreate marks a first open and zeroes
     * Project.CurrentObjectID and Project.CurrentItemID, so no earlier material is shown.
     */
    public static final String EXTRA_KEY_ILKCALISTIRMAMI = "extra.android.senkron.net.application.M128_MALZEMELER.M128_Malzeme.ilkcalistirmami";

    protected View DosyaListLayout;

    /**
     * Cached material; getMalzeme reloads it from the local store whenever it is null or has no
     * server MalzemeID.
     */
    protected M128_MalzemeSurrogate fMalzeme;

    /**
     * Upper-cased filter text, sent to the server as query q2.
     */
    protected String FilterKeyText;

    /**
     * Each call may reload the material and always updates shared state: with a server ID it sets
     * MasterObjectID, BaseObjectID and the table name; otherwise it zeroes
     * Project.CurrentObjectID. Example: CurrentObjectID 5 points at a row whose MalzemeID is 0, so
     * the row is reloaded, CurrentObjectID becomes 0, and the next call returns a fresh empty
     * surrogate.
     */
    private M128_MalzemeSurrogate getMalzeme()
    {
        if(Project.CurrentObjectID>0){
            // Reuses the cached object when it already has a server ID, so the repeated getMalzeme
            // calls in setForm and setList don't hit the store each time.
            if (fMalzeme == null || fMalzeme.getMalzemeID() == 0)
                fMalzeme = new M128_MalzemeSurrogate().create(Project.CurrentObjectID,this);
        }else{
            fMalzeme = new M128_MalzemeSurrogate();
        }

        if(fMalzeme!=null && fMalzeme.getMalzemeID()>0){
            MasterObjectID = fMalzeme.getMalzemeID();
            BaseObjectID = fMalzeme.getLocalID();
            BaseObjectTablo = Enums.DosyaTablosuOrtakKodlar.MALZEMELER.toString();
        }else{
            Project.CurrentObjectID=0;
        }
        return fMalzeme;
    }

    /**
     * Re-reads the text view, so getServerList sends what is on screen now rather than an older
     * FilterKeyText.
     */
    private String getFilterText()
    {
        FilterKeyText = ((TextView) findViewById(R.id.activity_M128_Malzeme_Top_Filter_Text)).getText().toString().toUpperCase();
        return FilterKeyText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_m128_malzeme);

            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar,null);
            TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
            setHeaderView(ActionBarView);
            TitleTextView.setText(getString(R.string.malzemeler));

            setListActivityToolBarIcons();
            isSortIcon = false;
            isSortMenuItem = false;
            isToolbarSearchIcon = false;
            isToolbarSearchMenuItem = false;
            isSearchIcon = false;
            isSearchMenuItem = false;

            Bundle intentExtras = getIntent().getExtras();
            if (intentExtras != null) {
                // A missing key reads as false, so only an explicit true resets the current
                // material.
                boolean boolValue  = intentExtras.getBoolean(EXTRA_KEY_ILKCALISTIRMAMI);
                if(boolValue)
                {
                    isFirstOpen=true;
                    Project.CurrentObjectID=0;
                    Project.CurrentItemID=0;
                }
            }

            // Without a loaded material the screen is treated as a first open; getMalzeme here may
            // also zero CurrentObjectID as a side effect.
            if(Project.CurrentObjectID>0 && getMalzeme()!=null&& getMalzeme().getMalzemeID()>0 ){
                MasterObjectID = getMalzeme().getMalzemeID();
                BaseObjectID = getMalzeme().getLocalID();
            }else{
                isFirstOpen=true;
            }
            // Set unconditionally, because setDosyaList and the file-reply handler use it to
            // select and clear file rows.
            BaseObjectTablo = Enums.DosyaTablosuOrtakKodlar.MALZEMELER.toString();

            DosyaListLayout = (View) findViewById(R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_Dosya_List_Layout);
        }catch (Exception ex) {
            showToast(getString(R.string.sistemhatasi));
            Functions.HataEkle(ex,this.getClass().getName()+"_onCreate","Malzeme ekranını hazırlarken oluşan hatadır.",this);
        }
    }

    @Override
    protected void setForm() {
        super.setForm();
        try{

            // With no current material, the local lookup is repeated from whatever the filter
            // field holds before the form is drawn.
            if(Project.CurrentObjectID==0){
                setFilter();
            }

            if(getMalzeme()!=null && getMalzeme().getMalzemeID()!=0){
                    setList();
            }else{
                // When nothing is found, the whole detail area is hidden rather than left with
                // stale values.
                View tempView = findViewById(R.id.activity_M128_Malzeme_Center_Layout);
                tempView.setVisibility(View.GONE);
            }

        }catch (Exception ex) {
            showToast(getString(R.string.sistemhatasi));
            Functions.HataEkle(ex,this.getClass().getName()+"_setForm"+"t","Malzeme ekranını hazırlarken oluşan hatadır.",this);
        }
    }

    /**
     * Fills the four material fields, builds the file list, then reveals the detail area; it does
     * nothing when no material with a server ID is loaded.
     */
    private void setList(){
        try{
            if(getMalzeme()!=null && getMalzeme().getMalzemeID()>0){
                TextView cntTextView= (TextView) findViewById(R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_MalzemeKodu_Text);
                TextView adTextView= (TextView) findViewById(R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_MalzemeAdi_Text);
                TextView malturuTexTextView = (TextView) findViewById(R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_MalzemeTuru_Text);
                TextView malGrubuTextView = (TextView) findViewById(R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_MalzemeGrubu_Text);

                cntTextView.setText(getMalzeme().getMalzemeKodu());
                adTextView.setText(getMalzeme().getMalzemeAdi());
                malturuTexTextView.setText(getMalzeme().getMalzemeTuru());
                malGrubuTextView.setText(getMalzeme().getMalzemeGrubu());

                setDosyaList();
                View tempView = findViewById(R.id.activity_M128_Malzeme_Center_Layout);
                tempView.setVisibility(View.VISIBLE);
            }
        }catch (Exception ex) {
            showToast(getString(R.string.sistemhatasi));
            Functions.HataEkle(ex,this.getClass().getName()+"_setList","Malzeme ekranını hazırlarken oluşan hatadır.",this);
        }
    }

    private void setDosyaList() {
        try{
            if(getMalzeme()!=null && getMalzeme().getMalzemeID()>0){

                List<G_DosyaSurrogate> tempList;
                // Files are matched by server material ID (MasterObjectID) and the materials table
                // name, both set by getMalzeme.
                tempList = new G_DosyaSurrogate().getList(MasterObjectID,BaseObjectTablo,this);
                TextView counterStr= (TextView)findViewById(R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_Dosya_Caption_Counter);
                counterStr.setText(Integer.toString(tempList.size()));
                // With no files, the counter shows 0 and the list is emptied and collapsed.
                if(tempList.size()>0){
                    ListView listview = (ListView) findViewById(R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_Dosya_List);

                    // 100dp per row, converted to pixels
                    Resources r = getApplicationContext().getResources();
                    float dpScale =r.getDisplayMetrics().density;
                    ViewGroup.LayoutParams params = listview.getLayoutParams();
                    // Fixed height so every row shows without the list scrolling on its own; +0.5
                    // rounds. Example: 3 files at density 2.0 give 3*100*2+0.5 = 600.5, so 600 px.
                    params.height = (int) (tempList.size()*100 * dpScale + 0.5f);
                    M128_MalzemeDosyaListAdapter adapter = new M128_MalzemeDosyaListAdapter(this,tempList);
                    listview.setAdapter(adapter);
                }else{
                    ListView listview = (ListView) findViewById(R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_Dosya_List);
                    // Height 0 collapses the list area when there are no files.
                    listview.getLayoutParams().height = 0;
                    listview.setAdapter(null);
                }

            }
        }catch (Exception ex) {
            showToast(getString(R.string.sistemhatasi));
            Functions.HataEkle(ex,this.getClass().getName()+"_setDosyaList","Dosya listesini hazırlarken oluşan hatadır.",this);
        }
    }

    /**
     * Skips the lookup when the text is empty or equals the barcode-prompt string. Only the first
     * local match is used: it becomes fMalzeme, and its local ID becomes CurrentObjectID. With no
     * match, CurrentObjectID keeps its prior value.
     */
    public void setFilter(){
        try {
            String filterStr = ((TextView) findViewById(R.id.activity_M128_Malzeme_Top_Filter_Text)).getText().toString().toUpperCase();
            FilterKeyText=filterStr;
            if(FilterKeyText!=null && FilterKeyText.length()>0 && !FilterKeyText.equalsIgnoreCase(getString(R.string.barkod_oku))){
                List<M128_MalzemeSurrogate> tempList;
                tempList = new M128_MalzemeSurrogate().getList(this,FilterKeyText);
                for (final M128_MalzemeSurrogate item : tempList) {
                    fMalzeme = item;
                    Project.CurrentObjectID=item.getLocalID();
                    break;
                }
            }
        }
        catch(Exception ex){
            // Any failure in the lookup is shown to the user as "no materials".
            showToast(getString(R.string.malzemeler_yok));
            Functions.HataEkle(ex,this.getClass().getName()+"_setFilterKeyText","Malzeme fitrelerken oluşan hatadır.",this);
        }
    }


    /**
     * NFC reads and barcode reads share the same handling in EtiketOkundu.
     */
    @Override
    public void nfcOkundu(String nfcVeri) {
        EtiketOkundu(nfcVeri);
    }

    @Override
    public void BarkodOkundu(String veri) {
        EtiketOkundu(veri);
    }

    /**
     * Order matters here. CurrentObjectID is zeroed before setFilter, so a scan with no local
     * match leaves 0, and getServerList then asks for the material instead of its files. Offline,
     * or with no active user, only the local result is drawn.
     */
    public void EtiketOkundu(String gelensonuc) {
        TextView filterText = (TextView) findViewById(R.id.activity_M128_Malzeme_Top_Filter_Text);
        filterText.setText(gelensonuc);
        Project.CurrentObjectID = 0;
        setFilter();
        if (chekInternet() && Project.AktifKullanici!=null) {
            getServerList();
        }else{
            setForm();
        }
    }

    /**
     * If the local lookup already found the material, its files are requested directly by filter
     * text. Otherwise the material itself is requested, and its reply chains back here for the
     * files. Both requests send the token as q1.
     */
    public void getServerList(){
        try{
            // An empty filter sends no request and shows no progress dialog.
            if(getFilterText().length()>0){
                if(Project.CurrentObjectID>0){
                    Map<String,String> tempQueries = new HashMap<>();
                    tempQueries.put("q1",Project.FMCToken);
                    tempQueries.put("q2",FilterKeyText);
                    APIClient.getInstance().Post_M128_GetMalzemeDosyalari(this,tempQueries);
                }else{
                    Map<String,String> tempQueries = new HashMap<>();
                    tempQueries.put("q1",Project.FMCToken);
                    tempQueries.put("q2",FilterKeyText);
                    APIClient.getInstance().Post_M128_GetMalzeme(this,tempQueries);
                }
                // The dialog stays up until onResponseData ends, where dismissProgress runs on
                // every path.
                showProgress(getString(R.string.yukleniyor_mesaji));
            }
        }catch (Exception ex) {
            showToast(getString(R.string.sistemhatasi));
            Functions.HataEkle(ex,this.getClass().getName()+"_getServerList","Kayıtları sunucudan alırken oluşan hatadır.", this);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case (90) : {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    String gelensonuc = extras.getString("param_result");
                }
                break;
            }
        }
    }

    /**
     * Base64 content takes priority over the byte array. A name containing ".pdf" goes to the PDF
     * viewer, and any other name to the picture viewer. The match is case-sensitive, so "A.PDF"
     * opens as a picture. Nothing opens when DosyaID is not positive or both contents are empty.
     */
    private void DosyaAc( G_DosyaSurrogate Dosya) {
        if(Dosya!=null && Dosya.getDosyaID()>0){
        if(Dosya.getDosyaBase64()!=null && Dosya.getDosyaBase64().length()>0){
            if(Dosya.getDosyaAdi().contains(".pdf")){
                showPdfView(Dosya.toString(),Dosya.getDosyaBase64());
            }else{
                showPictureView(Dosya.toString(),Dosya.getDosyaBase64());
            }
        }else if(Dosya.getDosyaArray()!=null && Dosya.getDosyaArray().length>0){
            if(Dosya.getDosyaAdi().contains(".pdf")){
                showPdfView(Dosya.toString(),Dosya.getDosyaArray());
            }else{
                showPictureView(Dosya.toString(),Dosya.getDosyaArray());
            }
        }
    }
    }

    /**
     * Dispatches on the reply's query tag, compared case-insensitively. Exceptions are logged
     * without a toast, and the progress dialog is dismissed in every case.
     */
    @Override
    public void onResponseData(WcfQeryTag response) {
        try {
            super.onResponseData(response);
            if(response.queryTag.equalsIgnoreCase("Post_M128_GetMalzeme")){
                String userMessage = "";
                M128_MalzemeSurrogate tempObject = JsonOperation.deserialize(CurrentResponse.queryResponse, M128_MalzemeSurrogate.class);
                if (tempObject != null) {
                    if (tempObject.isSended()) {

                        // The material table is emptied before saving, so the local store holds
                        // only the material just received; its local ID becomes the current
                        // object.
                        new M128_MalzemeSurrogate().clearTable(this);
                        tempObject.Save(this);
                        Project.CurrentObjectID=tempObject.getLocalID();
                        MasterObjectID=tempObject.getMalzemeID();
                        fMalzeme=tempObject;
                    }else{
                        if(tempObject.getMessageText().length()>0){
                            userMessage =  tempObject.getMessageText();
                        }else{
                            userMessage =  getString(R.string.sunucuVeriIletisimHatasi);
                        }
                    }
                    if(!Functions.isStringNullOrEmpty(userMessage))
                        showToast(userMessage);
                    // When the reply was not marked as sent, CurrentObjectID stays 0, so the chain
                    // stops here without redrawing the form.
                    isFirstOpen=false;
                    if(Project.CurrentObjectID>0)
                    {
                        // With CurrentObjectID now positive, getServerList takes the file-list
                        // branch for the same filter text.
                        getServerList();
                    }
                }else{
                    showToast(getString(R.string.sunucuVeriIletisimHatasi));
                }
            } else  if(response.queryTag.equalsIgnoreCase("Post_M128_GetMalzemeDosyalari")){
                // Only a non-empty file list replaces stored rows: clearTableValues wipes every
                // cached file for this table before saving, so an empty reply keeps the old files
                // and only redraws the form; a null reply shows the communication-error toast.
                List<G_DosyaSurrogate> tempObject = (List<G_DosyaSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<G_DosyaSurrogate>>(){}.getType());
                String userMessage = "";
                if (tempObject != null && tempObject.size()>0) {
                    new G_DosyaSurrogate().clearTableValues(BaseObjectTablo, this);
                    for (G_DosyaSurrogate surrObj : tempObject ) {
                        // Only records flagged as sent are stored. A stored row with the same
                        // DosyaID lends its local ID, so Save updates that row instead of adding a
                        // second one.
                        if(surrObj.isSended()){
                            G_DosyaSurrogate oldSurrObj = (G_DosyaSurrogate) new G_DosyaSurrogate().createForID(surrObj.getDosyaID(), this);
                            if(oldSurrObj != null){
                                surrObj.setLocalID(oldSurrObj.getLocalID());
                            }
                            surrObj.Save(this);
                        }
                        // When several records carry messages, the last non-empty one is the one
                        // shown.
                        if (surrObj.getMessageText().length() > 0) {
                            userMessage = surrObj.getMessageText();
                        }
                    }
                    if(!Functions.isStringNullOrEmpty(userMessage))
                        showToast(userMessage);
                    isFirstOpen=false;
                    // CurrentObjectID is positive here, so setForm goes straight to setList and
                    // draws the freshly saved files.
                    setForm();
                }else if (tempObject != null) {
                    isFirstOpen=false;
                    setForm();
                }else{
                    showToast(getString(R.string.sunucuVeriIletisimHatasi));
                }
            }  else if(response.queryTag.equalsIgnoreCase("Post_GetDosya")){
                String userMessage = "";
                G_DosyaSurrogate tempObject = JsonOperation.deserialize(CurrentResponse.queryResponse, G_DosyaSurrogate.class);
                if (tempObject != null) {
                    if (tempObject.isSended()) {
                        // Looked up by DosyaID so the saved content overwrites the existing local
                        // row that the list row points to.
                        G_DosyaSurrogate oldSurrObj = (G_DosyaSurrogate) new G_DosyaSurrogate().createForID(tempObject.getDosyaID(), this);

                        tempObject.setMasterID(tempObject.getID());
                        if(oldSurrObj != null){
                            tempObject.setLocalID(oldSurrObj.getLocalID());
                        }

                        tempObject.Save(this);
                    }
                    if(tempObject.getMessageText().length()>0){
                        userMessage =  tempObject.getMessageText();
                    }
                    if(!Functions.isStringNullOrEmpty(userMessage))
                        showToast(userMessage);
                    // Called even when the reply was not marked as sent; DosyaAc's own ID and
                    // content checks decide whether anything opens.
                    DosyaAc(tempObject);
                }else{
                    showToast(getString(R.string.sunucuVeriIletisimHatasi));
                }
            }
        } catch (Exception ex) {
            // The log key includes the query tag, so failures in each reply branch can be told
            // apart.
            Functions.HataEkle(ex,this.getClass().getName()+"_onResponseData_"+CurrentResponse.queryTag,"",this);
        }
        dismissProgress();
    }

    public void btn_M128_Malzeme_BarkodOku_Click(View v) {
        BarkodOku();
    }

    /**
     * Toggles the file list: expand_more while it is open, navigate_next while it is collapsed.
     */
    public void btn_M128_Malzeme_Dosyalari_Click(View v) {
        ImageButton imageButton = (ImageButton) findViewById(R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_Dosya_Caption_Icon);
        View tempView = (View) findViewById(R.id.activity_M128_Malzeme_Center_Scrool_Malzeme_Dosya_List_Layout);
        if (tempView.getVisibility() == View.GONE) {
            setImageButton(imageButton,R.drawable.expand_more);
            tempView.setVisibility(View.VISIBLE);
        } else {
            setImageButton(imageButton,R.drawable.navigate_next);
            tempView.setVisibility(View.GONE);
        }
    }

    public void btn_M128_Malzeme_Dosyasi_Click(View v) {
        try{
            // The row's tag holds the file's local row ID; a tag that is not an Integer throws and
            // is only logged.
            int tempLocalID =(int) v.getTag();
            G_DosyaSurrogate tempObj =  new G_DosyaSurrogate().create(tempLocalID,this);
            if(tempObj !=null){
                // Only Base64 content counts as cached here, so a file holding just a byte array
                // is fetched again when online. Offline with no cached content, the tap does
                // nothing.
                if(tempObj.getDosyaBase64()!=null && tempObj.getDosyaBase64().length()>0){
                    DosyaAc(tempObj);
                }else{
                    if(chekInternet()){
                        Map<String,String> tempQueries = new HashMap<>();
                        tempQueries.put("q1",Project.FMCToken);
                        tempQueries.put("q2",String.valueOf(tempObj.getDosyaID()));
                        APIClient.getInstance().Post_GetDosya(this,tempQueries);
                        // The progress text is the file label followed by the file's display text;
                        // onResponseData dismisses it after Post_GetDosya answers.
                        showProgress(getString(R.string.dosya_adi)+tempObj.toString());
                    }
                }
            }
        }catch (Exception ex) {
            Functions.HataEkle(ex,this.getClass().getName()+"_btn_IsEmriDosyasi_Click","Dosya içeriğini alırken oluşan hatadır.",this);
        }
    }

}
