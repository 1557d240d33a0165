/*
 * Lists the photo records attached to one parent record and lets the user delete them. onStart
 * calls getResimler each time the screen becomes visible. getResimler uses the static
 * gosterilecekResimler list when it has entries and otherwise every file row in the database,
 * keeps only the rows that match the three values read from the intent in onCreate, and binds them
 * to the list. A row's delete button goes through btn_Click, a confirmation alert, buttonClick and
 * ResimSil, which share the pending ID in SilinecekDosyaID and the filtered Dosyalar list.
 */
package android.senkron.net.application;

import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Colors;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.net.application.Navigation.ResimListAdapter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ResimGosterici extends SenkronBaseListActivity {

    /**
     * Static, so it is shared across instances and outlives this activity. When it is non-empty it
     * replaces the database as the photo source in both getResimler and ResimSil, and ResimSil
     * removes deleted entries from it.
     */
    public static List<G_DosyaSurrogate> gosterilecekResimler;

    List<G_DosyaSurrogate> Dosyalar;
    /**
     * Local ID of the photo awaiting confirmation. btn_Click sets it and ResimSil reads it; it
     * stays 0 until a row is chosen.
     */
    private int SilinecekDosyaID = 0;
    private View SelectedView = null;
    private Boolean useFromList = false;
    ResimListAdapter adapter;
    public static final String EXTRA_KEY_MASTEROBJECTID = "extra.android.senkron.net.application.ResimGosterici.MasterObjectID";
    public static final String EXTRA_KEY_BASEOBJECTID = "extra.android.senkron.net.application.ResimGosterici.BaseObjectID";
    public static final String EXTRA_KEY_BASEOBJECTTABLO = "extra.android.senkron.net.application.ResimGosterici.BaseObjectTablo";

    @Override
    public void setFileCountView() { }

    /************************************************************************************
     * Activity
     ************************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resim_gosterici);

        ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
        TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
        setHeaderView(ActionBarView);
        TitleTextView.setText(getString(R.string.fotograflar));

        setListActivityToolBarIcons();
        isSortIcon = false;isSortMenuItem = false;
        isSearchIcon= false;isSearchMenuItem=false;
        isBarcodeIcon=false;isBarcodeMenuItem=false;
        isAddNewIcon=false;isAddNewItem=false;
        isAddPhotoIcon=false;isPhotosMenuItem=false;isAddPhotoMenuItem=false;
        isSettingsMenuItem=false;

        list = (ListView)findViewById(R.id.lst_ResimGosterici_Listesi);

        //Gelen mesajları al
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key and getString returns null, so a missing table
        // name makes the filter below match no rows.
        if (bundle != null) {
            MasterObjectID = bundle.getInt(EXTRA_KEY_MASTEROBJECTID);
            BaseObjectID = bundle.getInt(EXTRA_KEY_BASEOBJECTID);
            BaseObjectTablo = bundle.getString(EXTRA_KEY_BASEOBJECTTABLO);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The list is reloaded here rather than only in onCreate, so it is rebuilt whenever the
        // user returns to this screen.
        getResimler();
    }

    /************************************************************************************
     * Methods
     ************************************************************************************/

    public void getResimler() {
        List<G_DosyaSurrogate> resimler;

        Project.dmDosya = getHelper().getDosya();
        // Dosyalar is recreated on every call, so repeated loads do not pile up duplicate rows.
        Dosyalar = new ArrayList<>();
        try {
            // For example, if another screen stored three photos in gosterilecekResimler, only
            // those three are filtered and the database is not read at all.
            if (gosterilecekResimler != null && gosterilecekResimler.size() > 0){
                resimler = gosterilecekResimler;
                useFromList = true;
            }else{
                resimler = Project.dmDosya.queryForAll();
            }
            for(G_DosyaSurrogate resim : resimler){
                // A photo is kept only when its master ID, its ID and its table name all equal the
                // values from the intent.
                if (resim.getMasterID() == MasterObjectID &&
                        resim.getID() == BaseObjectID &&
                        resim.getTablo().equals(BaseObjectTablo)){
                    Dosyalar.add(resim);
                }
            }
            setFileCountView();
        }catch(Exception e){
            Functions.HataEkle(e, "ResimGosterici_getResimler", "",this);
        }

        // The adapter is built even when loading threw, so the list then shows whatever rows were
        // collected before the failure.
        adapter=new ResimListAdapter(this, Dosyalar);
        list.setAdapter(adapter);

        dismissProgress();
    }

    @Override
    public void buttonClick(int iTagBId) {
        // Id 2 deletes the photo chosen in btn_Click, id 1 only shows a cancelled message, and any
        // other id does nothing.
        if (iTagBId == 1) {
            showToast(getString(R.string.iptal_edildi));
        } else if (iTagBId == 2) {
            ResimSil();
        }
    }

    public void btn_Click(View view){
        try {
            // The clicked view's tag holds the row view, and that row's tag holds the photo's local ID as
            // text; a non-numeric tag throws and no dialog is shown.
            View v = (View) view.getTag();
            SilinecekDosyaID = Integer.parseInt(v.getTag().toString());
            SelectedView = v;
            this.showAlert(getString(R.string.fotografSil), getString(R.string.fotografSilmeUyarisi),getString(R.string.hayir),getString(R.string.evet),true);
        }catch(Exception e){
            Functions.HataEkle(e, "ResimGosterici_btn_Click", "",this);
        }
    }

    public void btn_Geri_Click(View view){
        view.setBackgroundColor(Colors.SelcectBackGroungColor);
        oncekiActiviteyeGit();
    }

    public void ResimSil(){
        List<G_DosyaSurrogate> resimler;

        Project.dmDosya = getHelper().getDosya();
        try {
            // The source list is chosen by the same rule as in getResimler, so the photo is looked
            // up where the displayed rows came from.
            if (gosterilecekResimler != null && gosterilecekResimler.size() > 0){
                resimler = gosterilecekResimler;
            }else{
                resimler = Project.dmDosya.queryForAll();
            }

            // Only the first photo whose local ID equals SilinecekDosyaID is deleted from the
            // database. If none matches, nothing is deleted and the list is redrawn unchanged.
            for (G_DosyaSurrogate resim : resimler) {
                if (resim.getLocalID() == SilinecekDosyaID) {
                    Project.dmDosya.delete(resim);
                    // Leaving the loop right after the removal stops the for-each from going on
                    // over a modified list, which would throw ConcurrentModificationException.
                    // When the source is gosterilecekResimler, this also drops the photo from the
                    // shared static list so later loads no longer show it.
                    resimler.remove(resim);
                    break;
                }
            }

            // The displayed list is a separate filtered copy, so the photo must also be removed
            // here for the new adapter to stop showing it.
            for (G_DosyaSurrogate d : Dosyalar) {
                if (d.getLocalID() == SilinecekDosyaID) {
                    Dosyalar.remove(d);
                    break;
                }
            }
        }catch(Exception e) {
            Functions.HataEkle(e, "ResimGosterici_ResimSil", "", this);
        }
        // A fresh adapter is built on the current Dosyalar instead of refreshing the old one.
        list = (ListView)findViewById(R.id.lst_ResimGosterici_Listesi);
        adapter=new ResimListAdapter(this, Dosyalar);
        list.setAdapter(adapter);
        dismissProgress();
    }
}
