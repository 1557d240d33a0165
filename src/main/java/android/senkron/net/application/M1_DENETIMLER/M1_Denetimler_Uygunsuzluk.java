/*
 * Lists every stored audit nonconformity with a live text filter and opens the detail screen for a
 * tapped item, while the footer buttons switch between the audit module's screens. onCreate loads
 * all rows into the shared Project.DenetimUygunsuzluklarList. setList then binds that list to the
 * adapter, attaches the tap handler and turns on the search watcher. The chosen item reaches the
 * detail screen through Project.selectedDenetimUygunsuzluk, not through the intent.
 */
package android.senkron.net.application.M1_DENETIMLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Project;
import android.senkron.net.application.Navigation.M1_Denetimler_UygunsuzlukListAdapter;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.sql.SQLException;

public class M1_Denetimler_Uygunsuzluk extends SenkronBaseListActivity {
    /**
     * Created in setList; the search watcher calls its filterUygunsuzluk, so the filtering itself
     * happens in the adapter.
     */
    M1_Denetimler_UygunsuzlukListAdapter adapter;
    EditText uygunsuzlukAra;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m1_denetimler_uygunsuzluk);

        View headerView = getHeaderView(R.layout.custom_actionbar, null);
        ((TextView) headerView.findViewById(R.id.title_text)).setText(getString(R.string.title_activity_m1__denetimler__uygunsuzluk));
        setHeaderView(headerView);

        View innerView  = findViewById(R.id.M1_Deneteimler_footer_indicator_uygunsuzluk);
        // Highlights the footer button of the current screen and makes it unclickable, so the user
        // cannot reopen this screen from itself.
        innerView.setBackgroundColor(getResources().getColor(R.color.holo_blue_bright));

        final Button button = (Button) findViewById(R.id.btn_M1_Footer_Uygunsuzluk);
        button.setTextColor(getResources().getColor(R.color.BackGroundColor));
        button.setBackgroundColor(getResources().getColor(R.color.Statu_Ok));
        button.setClickable(false);

        list=(ListView)findViewById(R.id.lst_M1_Denetimler_UygunzuluklarListesi);
        uygunsuzlukAra=(EditText)findViewById(R.id.txt_M1_Denetimler_UgunsuzlukAra);
        Project.dmM1DenetimUygunsuzluklariListesi=getHelper().getM1DenetimUygunsuzluklariListesi();
        try {
            // On failure the error is logged and the shared list keeps its previous value; it may
            // be null, which the check below handles.
            Project.DenetimUygunsuzluklarList=Project.dmM1DenetimUygunsuzluklariListesi.queryForAll();
        } catch (SQLException e) {
            Functions.HataEkle(e, "M1_denetimler_uygunzukluk_getAll","",this);
        }
        if(Project.DenetimUygunsuzluklarList!=null&&Project.DenetimUygunsuzluklarList.size()>0)
        {
            list.setVisibility(View.VISIBLE);
            setList();
        }
        else
        {
            // With nothing to show, search is disabled and the list hidden; setList turns search
            // back on when rows exist.
            uygunsuzlukAra.setEnabled(false);
            list.setVisibility(View.GONE);
            showToast(getString(R.string.denetim_uygunsuzlugu_bulunamadi));
        }
    }

    private void SetSearchFunction()
    {
        uygunsuzlukAra.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lower-cases the text and replaces Turkish characters before passing it to the
                // adapter's filter.
                String searchQuery = uygunsuzlukAra.getText().toString().toLowerCase();
                adapter.filterUygunsuzluk(Functions.replaceTurkishCharacter(searchQuery.toLowerCase()));
            }

        });
    }

    private void setList()
    {
        adapter=null;
        adapter=new M1_Denetimler_UygunsuzlukListAdapter(this,Project.DenetimUygunsuzluklarList);
        list.setAdapter(adapter);
        dismissProgress();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent,View v, int pos, long id)
            {
                M1_Denetimler_Uygunsuzluk.this.displaAc(pos);
            }
        });
        uygunsuzlukAra.setEnabled(true);
        // setList runs only from onCreate here, so one watcher is attached; another call would add
        // a second watcher on the same field.
        SetSearchFunction();
    }

    // Seçilen uygunsuzluğun detay ekranını açar
    private void displaAc(int selectedPos)
    {
        // The tapped position indexes the shared list that was loaded in onCreate.
        Project.selectedDenetimUygunsuzluk=Project.DenetimUygunsuzluklarList.get(selectedPos);
        // The target is stored in Project.Targetintent and the no-argument yeniActiviteyeGec is
        // called, unlike the footer handlers, which pass their intent directly.
        Project.Targetintent=new Intent(M1_Denetimler_Uygunsuzluk.this,M1_Denetimler_UygusuzlukDetay.class);
        yeniActiviteyeGec();
    }

    /**
     * Footer handlers for the other three screens, which are presumably bound from the layout by
     * their public View signature.
     */
    public void btn_Denetim_Footer_Denetimler_Click(View view)
    {
        yeniActiviteyeGec(new Intent(getApplicationContext(), M1_Denetimler.class)) ;
    }
    public void btn_Denetim_Footer_Gecmis_Click(View view)
    {
        yeniActiviteyeGec(new Intent(getApplicationContext(), M1_Denetimler_Gecmis.class)) ;
    }
    public void btn_Denetim_Footer_Ayarlar_Click(View view)
    {
        yeniActiviteyeGec(new Intent(getApplicationContext(), M1_Denetimler_Ayarlar.class)) ;
    }
}
