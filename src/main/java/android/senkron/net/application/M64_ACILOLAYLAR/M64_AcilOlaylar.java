/*
 * Shows emergency event contents as a grid of tappable cells, and turns a tap into a locally
 * stored emergency event before opening M8_Olaylar. setForm asks the service for the content list
 * when online. onResponseData routes replies by CurrentResponse.queryTag, replaces the local
 * content table with any non-empty reply and calls CreateTable to build the grid. Each cell's view
 * ID is its OlayIcerikID, which the shared click listener hands to M8_OlaylaraGit. The created
 * event is shared through Project.islemYapilanOlay, and an OLAY_KAYDET reply containing "true"
 * deletes all local events and returns to the previous screen.
 */
package android.senkron.net.application.M64_ACILOLAYLAR;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_OlaySurrogate;
import android.senkron.business.G_ParametrelerSurrogate;
import android.senkron.business.G_TesislerSurrogate;
import android.senkron.business.M8_Olay_Models.M8_OlayIcerigiSurrogate;
import android.senkron.net.application.M8_OLAYLAR.M8_Olaylar;
import android.senkron.net.application.Navigation.M64_AcilOlaylarListAdapter;
import android.senkron.net.application.R;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;

import java.io.ByteArrayInputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M64_AcilOlaylar extends SenkronBaseListActivity {

    M64_AcilOlaylarListAdapter adapter;

    List<M8_OlayIcerigiSurrogate> OlayIcerigiList = new ArrayList<>();
    /**
     * Assigned in M8_OlaylaraGit and again in the OLAY_KAYDET branch before use, so it stays null
     * until one of those runs.
     */
    private Dao<G_OlaySurrogate, Integer> OlayDataManager = null ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m64_acil_olaylar);

        View view = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
        TextView title = (TextView)view.findViewById(R.id.title_text);
        title.setText(getString(R.string.title_activity_m64_acilolaylar));
        setHeaderView(view);
    }

    @Override
    protected void onStart(){
        super.onStart();
    }

    @Override
    protected void setForm(){

        // Without a connection nothing is requested, so the grid stays empty and no progress
        // dialog is shown.
        if(chekInternet()){
            getOlayIcerigiFromServer();
        }else{
            showToast(getString(R.string.internetbaglantisiyok));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shared by every grid cell; it relies on CreateTable having set each cell's view ID to its
     * OlayIcerikID.
     */
    private View.OnClickListener mbuttonOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            M8_OlaylaraGit(v.getId());
        }
    };

    /**
     * Looks up the content by the tapped ID and fills a new event from it, using Project.Cihaz's
     * facility, the active user and the current time. It then opens M8_Olaylar.
     */
    public void M8_OlaylaraGit(Integer OlayIcerikID){

        G_TesislerSurrogate tesis = new G_TesislerSurrogate();
        Project.dmM8OlaylarOlayIcerigi = getHelper().getM8OlaylarOlayIcerikleri();
        OlayDataManager = getHelper().getOlay();

        //Acil olay oluşturulur
        G_OlaySurrogate o = new G_OlaySurrogate();
        // The empty event is stored as the current event and inserted first; the fields below are
        // then written through update on the same object.
        Project.islemYapilanOlay = o;
        try{
            OlayDataManager.create(o);
        }catch (Exception exxx){
            Functions.HataEkle(exxx, "M64_CreteOlayDataManager", "", this);
        }

        //Seçilen OlayIcerikID'ye göre olay içeriği seçilir
        //Olay kaydı bu içerikle güncellenir
        try {
            BaseDate bD = new BaseDate();

            // The query can match several rows; only the first supplies the event's content ID,
            // type and description.
            OlayIcerigiList = Project.dmM8OlaylarOlayIcerigi.queryBuilder().where().eq("OlayIcerikID", OlayIcerikID).query();
            o.setOlayIcerikID(OlayIcerigiList.get(0).getOlayIcerikID());
            o.setOlayTurID(OlayIcerigiList.get(0).getOlayTurID());
            o.setAciklama(OlayIcerigiList.get(0).getOlayIcerigi());
            o.setTesisID(Project.Cihaz.getTesisID());
            o.setBildirenKisi(Project.AktifKullanici.getAdiSoyadi());
            o.setPersonelID(Project.AktifKullanici.getPersonelId());
            // One BaseDate supplies all three time fields, so event time, detection time and end
            // time get the same formatted timestamp.
            o.setOlaySaatiText(bD.getGunAyYilSaatDakikaSaniye());
            o.setOlayTespitTarihiText(bD.getGunAyYilSaatDakikaSaniye());
            o.setOlayBitisTarihiText(bD.getGunAyYilSaatDakikaSaniye());
            o.setAcilOlay(true);
            OlayDataManager.update(o);


            //OlayForm Ekranina gitmek icin gerekli fieldlar dolduruluyor
            tesis.setTesisID(Project.Cihaz.getTesisID());
            tesis.setTesisAdi(Project.Cihaz.getTesisAdi());
            Project.islemYapilanTesis = tesis;

            Intent i = new Intent(getApplicationContext(), M8_Olaylar.class);
            i.putExtra("extra.android.senkron.net.application.M18_AcilOlaylardanMiGelindi", 1);
            yeniActiviteyeGec(i);

        } catch (SQLException ef) {
            // Only a SQLException from the lookup or update is caught here, and in that case the
            // screen does not change.
            ef.printStackTrace();
        };


    }

    /**
     * Sends the device identity plus the user ID. onResponseData compares the short query tag set
     * on the request to route the reply, and that handler dismisses the progress dialog opened
     * after the call.
     */
    public void getOlayIcerigiFromServer(){
        Map<String, String> params = new HashMap<>();
        WcfQeryTag req = new WcfQeryTag();
        params.putAll(Functions.getCihazKimligi(this));
        params.put("KullaniciID", String.valueOf(Project.AktifKullanici.getKullaniciId()));
        req.queryTag = Enums.ServisBilgileri.M64_OlayIcerikleri.toShortString();
        getData(0,
                Enums.ServisBilgileri.M64_OlayIcerikleri.toString(), params, req);
        showProgress(getString(R.string.olayIcerkleriYukleniyor));
    }

    public void CreateTable(List<M8_OlayIcerigiSurrogate> OlayIcerikleri) {

        // The default column count is used when no parameter row exists, when its
        // AcilOlaylarSutunSayisi is 0, or when the lookup throws.
        Integer NumbOfButtons = 4 ;

        try {
            Project.dmGParametre = getHelper().getGParametre();
            QueryBuilder<G_ParametrelerSurrogate, Integer> queryBuilder = Project.dmGParametre.queryBuilder();
            queryBuilder.queryForFirst();

            PreparedQuery<G_ParametrelerSurrogate> preparedQuery = queryBuilder.prepare();
            List<G_ParametrelerSurrogate> GParametrelerList = Project.dmGParametre.query(preparedQuery);

            if (GParametrelerList.size() > 0) {
                if (GParametrelerList.get(0).getAcilOlaylarSutunSayisi() != 0) {
                    NumbOfButtons = GParametrelerList.get(0).getAcilOlaylarSutunSayisi();
                }
            }
        }
        catch(Exception ex){
            Functions.HataEkle(ex, "LocaldenParametrelerAlinirkenHataOlustu_" + CurrentResponse.queryTag, "", M64_AcilOlaylar.this);
        }

        // Ceiling division: with 10 contents and 4 columns, 10/4 = 2 and 2*4 = 8 differs from 10,
        // so 3 rows are built; 8 contents give exactly 2 rows.
        int NumbOfRows = OlayIcerikleri.size() / NumbOfButtons;
        if (NumbOfRows * NumbOfButtons != OlayIcerikleri.size()) {
            NumbOfRows = NumbOfRows + 1;
        }

        int x = 0;

        TableLayout AcilOlaylar_tblLayout = (TableLayout) findViewById(R.id.tbl_Layout_acilOlaylar);

        // Clearing first keeps a repeated reply from appending a second grid; the slide-in
        // animation replays on each rebuild.
        AcilOlaylar_tblLayout.removeAllViews();
        AcilOlaylar_tblLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_slide_in_bottom));

        for (int i = 1; i <= NumbOfRows; i++) {
            TableRow tblRw = new TableRow(this);
            TableRow.LayoutParams tableRowParams =
                    new TableRow.LayoutParams
                            (TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);

            tblRw.setLayoutParams(tableRowParams);
            for (int y = 1; y <= NumbOfButtons; y++) {

                // Stops filling the last row once every content is placed. In the example above,
                // row 3 gets only 2 cells and x ends at 10.
                if (x == OlayIcerikleri.size()) {
                    break;
                }
                // Contents with icon bytes become image buttons; without an icon, a bold text cell
                // shows the content text with a note that no picture is loaded.
                if (OlayIcerikleri.get(x).getIcon() != null) {
                    ImageButton imgButton = new ImageButton(this);
                    imgButton.setOnClickListener(mbuttonOnClickListener);
                    imgButton.setBackgroundColor(Color.TRANSPARENT);
                    // The view ID also serves as the content key that the click listener reads
                    // back.
                    imgButton.setId(OlayIcerikleri.get(x).getOlayIcerikID());
                    imgButton.setPadding(3, 3, 3, 3);
                    Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(OlayIcerikleri.get(x).getIcon()));
                    imgButton.setImageBitmap(bitmap);
                    imgButton.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Both cell types use the same fixed 40 by 200 pixel layout size.
                    tblRw.addView(imgButton, new TableRow.LayoutParams(40, 200));
                }
                else {
                    TextView textButton = new TextView(this);
                    textButton.setText(OlayIcerikleri.get(x).getOlayIcerigi() + "\n(Resim Yüklenmemiş)");
                    textButton.setTypeface(textButton.getTypeface(), Typeface.BOLD);
                    textButton.setOnClickListener(mbuttonOnClickListener);
                    textButton.setId(OlayIcerikleri.get(x).getOlayIcerikID());
                    textButton.setGravity(Gravity.CENTER);
                    tblRw.addView(textButton, new TableRow.LayoutParams(40, 200));
                }
                x++;
            }
            AcilOlaylar_tblLayout.addView(tblRw);
        }
    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResponseData(WcfQeryTag response) {

        if (CurrentResponse.queryTag == Enums.ServisBilgileri.OLAY_KAYDET.toShortString()) {
            try {
                // Success is detected by the reply text containing "true" anywhere.
                if (CurrentResponse.queryResponse.toString().contains("true")) {

                    //Başarılı kayıttan sonra yereldeki olaylar silinir
                    OlayDataManager = getHelper().getOlay();
                    // Every local event row is deleted, not only the one just saved.
                    for (G_OlaySurrogate olay : OlayDataManager.queryForAll()) {
                        OlayDataManager.delete(olay);
                    }

                    dismissProgress();
                    Project.islemYapilanOlay = null;
                    showToast(getString(R.string.olayKaydedildi));
                    oncekiActiviteyeGit();
                }else{
                    //Hata mesajı
                    dismissProgress();
                    showToast(CurrentResponse.queryResponse.toString());
                }
            } catch (Exception e) {
                Functions.HataEkle(e, "M64_Olaylar_POST_" + CurrentResponse.queryTag , "", this);
            }
        }
        else if(CurrentResponse.queryTag == Enums.ServisBilgileri.M64_OlayIcerikleri.toShortString()){
            try{

                List<M8_OlayIcerigiSurrogate> OlayIcerikleriList  = (List<M8_OlayIcerigiSurrogate>) JsonOperation.deserialize(
                        CurrentResponse.queryResponse, new TypeToken<List<M8_OlayIcerigiSurrogate>>() {}.getType());

                // An empty reply leaves the stored contents untouched, but CreateTable still runs
                // and clears the grid to zero rows.
                if(OlayIcerikleriList.size() > 0){
                    Project.dmM8OlaylarOlayIcerigi = getHelper().getM8OlaylarOlayIcerikleri();
                    // Clearing before inserting makes the local copy match the server list without
                    // duplicates; M8_OlaylaraGit later queries this table by OlayIcerikID.
                    TableUtils.clearTable(Project.dmM8OlaylarOlayIcerigi.getConnectionSource(), M8_OlayIcerigiSurrogate.class);
                    for(M8_OlayIcerigiSurrogate olayIcerigiSurrogate : OlayIcerikleriList){
                        Project.dmM8OlaylarOlayIcerigi.create(olayIcerigiSurrogate);
                    }
                }

                CreateTable(OlayIcerikleriList);

                dismissProgress();
            }catch(Exception e){
                Functions.HataEkle(e, "M64_Olaylar_getOlayIcerikleri_" + CurrentResponse.queryTag , "", this);
            }
        }
    }
}
