/*
 * Shows the stored audit projects in a list, lets the user narrow it with a text search or pick a
 * project by reading an NFC tag, and hands the chosen project on to the next screen. onCreate
 * loads every row through Project.dmM1DenetimProjeleri into denetimProjerList, setList binds that
 * list, and btn_Projeler_Ara_Click swaps in a filtered copy while gosterilenProjeList tracks
 * whatever is on screen. Both a tap and an NFC read write the choice into shared Project state
 * (islemYapilanProje and currentDenetimDetay) before moving on. The screen a tap leads to depends
 * on oncekiActivity.
 */
package android.senkron.net.application.M1_DENETIMLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Project;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimProjeleriSurrogate;
import android.senkron.net.application.Navigation.M1_DenetimProjelerListAdapter;
import android.senkron.net.application.R;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class M1_Denetimler_Projeler extends SenkronBaseListActivity{

    private M1_DenetimProjelerListAdapter adapter;
    /**
     * Holds the rows matching the last NFC tag read in nfcOkundu.
     */
    List<M1_DenetimProjeleriSurrogate> ProjeList;
    /**
     * Full result of queryForAll; the position passed to displayAc always indexes this list, never
     * the filtered one.
     */
    List<M1_DenetimProjeleriSurrogate> denetimProjerList;
    // Listede o an gösterilen (filtrelenmiş olabilir) projeler
    List<M1_DenetimProjeleriSurrogate> gosterilenProjeList;
    EditText denetimProjeAra;
    /**
     * Decides in displayAc and barGeriBttClick where a selection leads; when null, a tap only sets
     * Project.islemYapilanProje and goes back through oncekiActiviteyeGit.
     */
    Class oncekiActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m1_denetimler_projeler);

        View headerView = getHeaderView(R.layout.custom_bar_denetimler_geri_btt, null);
        ((TextView) headerView.findViewById(R.id.title_text)).setText(getString(R.string.title_activity_m1__denetimler__denetim_projeler));
        setHeaderView(headerView);

        list = (ListView) findViewById(R.id.lst_M1_Denetimler_Projeler);
        // The DAO is kept in shared Project state so that nfcOkundu can later build its query on
        // it.
        Project.dmM1DenetimProjeleri = getHelper().getM1DenetimProjeleri();
        try {
            denetimProjerList = Project.dmM1DenetimProjeleri.queryForAll();
            // An empty table leaves the adapter unset and only shows a toast. A failed query is
            // logged through Functions.HataEkle and leaves denetimProjerList null, which
            // btn_Projeler_Ara_Click checks before searching.
            if (denetimProjerList.size() > 0) {
                setList();
            } else {
                showToast(getString(R.string.denetim_proje_bulunamadi));
            }
        } catch (SQLException e) {
            e.printStackTrace();
            Functions.HataEkle(e, "M1_Denetim_Projeler_QuerryForAll", "", this);
        }
        denetimProjeAra = (EditText) findViewById(R.id.txt_M1_Denetimler_ProjelerText);
    }

    private void setList() {
        // Resets the shown list to the full list so the position mapping in onItemClick matches
        // the unfiltered adapter.
        gosterilenProjeList = denetimProjerList;
        adapter = new M1_DenetimProjelerListAdapter(this, denetimProjerList);
        list.setAdapter(adapter);
        // Also closes the progress dialog opened by a search, because the empty-search branch ends
        // here.
        dismissProgress();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                // Maps the tapped row of the shown list back to its index in the full list. For
                // example, if a search shows only the 3rd and 7th projects, tapping row 1 finds
                // the 7th project and passes index 6. indexOf relies on equals, so equal items
                // resolve to the first one.
                M1_Denetimler_Projeler.this.displayAc(denetimProjerList.indexOf(gosterilenProjeList.get(pos)));
            }
        });
    }

    public void btn_Projeler_Ara_Click(View view){
        if (denetimProjerList != null) {
            // Trimmed and upper-cased so the match below is a case-insensitive substring test. For
            // example, "ab " becomes "AB" and matches a project code such as "XAB1".
            String proje = ((TextView) findViewById(R.id.txt_M1_Denetimler_ProjelerText)).getText().toString().trim().toUpperCase();
            if (proje.length() > 0) {
                showProgress(getString(R.string.projelistesiyukleniyor));
                List<M1_DenetimProjeleriSurrogate> denetimProjeAraList = new ArrayList<M1_DenetimProjeleriSurrogate>();
                for (M1_DenetimProjeleriSurrogate item : denetimProjerList) {
                    // A project is kept if either its code or its name contains the text.
                    if (item.getProjeKodu().toUpperCase().contains(proje) || item.getProjeAdi().toUpperCase().contains(proje)) {
                        denetimProjeAraList.add(item);
                    }
                }
                // Must be updated together with the adapter, or taps would map to the wrong
                // project.
                gosterilenProjeList = denetimProjeAraList;
                list = (ListView) findViewById(R.id.lst_M1_Denetimler_Projeler);
                adapter = new M1_DenetimProjelerListAdapter(this, denetimProjeAraList);
                list.setAdapter(adapter);
                dismissProgress();
            }else{ // Text Boş gönderildiğinde
                // Empty text restores the full list; setList also re-attaches the click listener.
                setList();
            }
        }
    }

    @Override
    public void nfcOkundu(String nfcNo)
    {
        super.nfcOkundu(nfcNo);

        BaseDate simdiKi= new BaseDate();
        // An NFC read only selects a project once an audit set has been chosen (ID above zero);
        // otherwise the user is told to pick one first.
        if(Project.currentDenetimDetay.getDenetimSetID()>0)
        {
            try {
                // Selects projects whose NFCEtiketNo equals the read tag. Only the first row is
                // used below, so a tag shared by several projects picks whichever the database
                // returns first.
                QueryBuilder<M1_DenetimProjeleriSurrogate, Integer> qb=Project.dmM1DenetimProjeleri.queryBuilder();
                Where<M1_DenetimProjeleriSurrogate,Integer> where=qb.where();
                where.eq("NFCEtiketNo", nfcNo).queryForFirst();
                PreparedQuery<M1_DenetimProjeleriSurrogate> query=qb.prepare();
                ProjeList=Project.dmM1DenetimProjeleri.query(query);
                if(ProjeList.size()>0)
                {
                    try{
                        Project.islemYapilanProje = ProjeList.get(0);

                        Project.currentDenetimDetay.setDenetimProjeAdi(ProjeList.get(0).getProjeAdi());
                        Project.currentDenetimDetay.setProjeID(ProjeList.get(0).getProjeID());
                        Project.currentDenetimDetay.setMobilKayitSaati(simdiKi.getGunAyYilSaatDakikaSaniye());
                        // Marks the record as made by NFC, whereas a tap in displayAc marks it
                        // "Manuel".
                        Project.currentDenetimDetay.setKayitSekli("NFC");

                        //Proje detaya gider.
                        Intent intent = new Intent(M1_Denetimler_Projeler.this, M1_Denetimler_DenetimDetay.class);
                        yeniActiviteyeGec(intent);

                    }catch (Exception ex) {
                        Functions.HataEkle(ex, "Projeler_btn_Proje_Click", "", this);
                    }
                }else{
                    showToast(getString(R.string.nfcKodluProjeBulunamadi));
                }
            } catch (SQLException e) {
                // A database error here is only printed, with no toast or HataEkle log.
                e.printStackTrace();
            }
        }
        else{
            showToast(getString(R.string.nfcOkutmadanoncedenetimsetiseciniz));
        }
    }

    /**
     * Goes to oncekiActivity if one is set; otherwise it falls back to the base class's back
     * navigation.
     */
    private void barGeriBttClick(){
        if(oncekiActivity!=null){
            startActivity(new Intent(this, oncekiActivity));
        }else{
            oncekiActiviteyeGit();
        }
    }

    /**
     * pos indexes denetimProjerList. Coming from M1_DenetimGirisi, it fills currentDenetimDetay
     * and opens the detail screen. Coming from Ayarlar or Gecmis, it returns there with the
     * project as an extra. In any other case it only stores the project and goes back.
     */
    private void displayAc(int pos)
    {
        BaseDate simdiKi= new BaseDate();

        if(oncekiActivity!=null&&oncekiActivity.equals(M1_DenetimGirisi.class))
        {
            // If the entry is null, the detail screen still opens, but currentDenetimDetay keeps
            // its earlier project fields.
            if(denetimProjerList.get(pos)!=null)
            {
                Project.islemYapilanProje=null;
                Project.islemYapilanProje=denetimProjerList.get(pos);

                Project.currentDenetimDetay.setDenetimProjeAdi(denetimProjerList.get(pos).getProjeAdi());
                Project.currentDenetimDetay.setProjeID(denetimProjerList.get(pos).getProjeID());
                Project.currentDenetimDetay.setKayitSekli("Manuel");
                Project.currentDenetimDetay.setMobilKayitSaati(simdiKi.getGunAyYilSaatDakikaSaniye());
            }

            //Proje detaya gider.
            Intent intent = new Intent(M1_Denetimler_Projeler.this, M1_Denetimler_DenetimDetay.class);
            yeniActiviteyeGec(intent);
        }
        else if (oncekiActivity!=null&&(oncekiActivity.equals(M1_Denetimler_Ayarlar.class)||oncekiActivity.equals(M1_Denetimler_Gecmis.class))){

            Project.islemYapilanProje=null;
            Project.islemYapilanProje=denetimProjerList.get(pos);

            Intent intent=new Intent(M1_Denetimler_Projeler.this,oncekiActivity);
            //Ayarlar veya Geçmiş sayfasına gidiliyorsa
            intent.putExtra("SelectedDenetimProje",denetimProjerList.get(pos));

            yeniActiviteyeGec(intent);
        }
        else
        {
            Project.islemYapilanProje=null;
            Project.islemYapilanProje=denetimProjerList.get(pos);

            // Returns without carrying any extra; the caller reads Project.islemYapilanProje.
            barGeriBttClick();
        }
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so no options items are added.
        return true;
    }
}
