/*
 * Loads every audit set from the local database into a searchable list, filters it as the user
 * types, and on a tap records the chosen set in the shared Project state before opening the
 * project selection screen. onCreate must build the adapter before any text reaches the search
 * box, because the watcher calls the adapter directly; this is why the box is disabled whenever
 * there is no list. The static Project fields written here carry the selection forward instead of
 * intent extras alone.
 */
package android.senkron.net.application.M1_DENETIMLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Project;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSetleriSurrogate;
import android.senkron.net.application.Navigation.M1_DenetimGirisiListAdapter;
import android.senkron.net.application.Projeler;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.sql.SQLException;
import java.util.List;

public class M1_DenetimGirisi  extends SenkronBaseListActivity {
    private M1_DenetimGirisiListAdapter adapter;

    /**
     * Stays null when the query throws, which is why onDestroy checks it.
     */
    List<M1_DenetimSetleriSurrogate> denetimSetList ;
    EditText denetimSetAra ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m1_denetim_girisi);
        View actionBarV = getHeaderView(R.layout.custom_actionbar, null);
        TextView aTitle = (TextView) actionBarV.findViewById(R.id.title_text);
        aTitle.setText(getString(R.string.title_activity_m1__denetim_girisi));

        setHeaderView(actionBarV);

        list = (ListView)findViewById(R.id.lst_M1_Denetim_Girisi_DenetimGirisListesi);
        denetimSetAra = (EditText)findViewById(R.id.txt_M1_Denetim_Girisi_DenetimGirisText);
        // Stores the data access object in shared Project state, so it is set for any later user
        // of Project.dmM1DenetimSetleri as well as the query below.
        Project.dmM1DenetimSetleri = getHelper().getM1DenetimlerSetleri();
        try {
            denetimSetList = Project.dmM1DenetimSetleri.queryForAll();
            // With an empty result setList never runs, so adapter stays null; disabling the box
            // prevents the text watcher from reaching that null adapter.
            if (denetimSetList.size()>0)
            {
                this.denetimSetAra.setEnabled(true);
                setList(denetimSetList);
            }
            else
            {
                this.denetimSetAra.setEnabled(false);
                showToast(getString(R.string.denetim_seti_bulunamadi));
            }
        } catch (SQLException e) {
            e.printStackTrace();
            Functions.HataEkle(e, "M1_Denetimler_DenetimGirisi_QuerryForAll","", this);
            // Same reason as the empty case: no adapter exists after a failed query.
            this.denetimSetAra.setEnabled(false);
        }

        denetimSetAra.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // The filter receives lowercased text passed through
                // Functions.replaceTurkishCharacter, so the adapter compares against that
                // normalised form.
                String text = denetimSetAra.getText().toString().toLowerCase();
                adapter.filterDenetimSet(Functions.replaceTurkishCharacter(text.toLowerCase()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Skipped if the query failed, since denetimSetList is then null.
        if (denetimSetList != null) {
            denetimSetList.clear();
        }
        super.onDestroy();
        // Cleared after super.onDestroy so the base class can still use the action bar during its
        // own teardown.
        mActionBar = null;
    }

    private void setList(final List<M1_DenetimSetleriSurrogate> denetimSet) {
        adapter = new M1_DenetimGirisiListAdapter(this,denetimSet);
        list.setAdapter(adapter);
        // Any progress indicator is dismissed only once the adapter is attached, so it stays up on
        // the empty and failed paths.
        dismissProgress();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                displayAc(position);
            }
        });
    }

    // Stores the chosen audit set and opens project selection, which then leads to the audit detail screen
    private void displayAc(int selectedPosition)
    {
        // When the entry is null, the set from an earlier selection in
        // Project.selectedDenetimSetleri is used for the rest of the method.
        if(denetimSetList.get(selectedPosition)!= null)
        {

            Project.selectedDenetimSetleri = null;
            Project.selectedDenetimSetleri = denetimSetList.get(selectedPosition);
            Project.currentDenetimDetay.setDenetimSetID(denetimSetList.get(selectedPosition).getDenetimSetID());
            Project.currentDenetimDetay.setDenetimSetAdi(denetimSetList.get(selectedPosition).getAdi());
            Project.currentDenetimDetay.setDenetimTuruID(denetimSetList.get(selectedPosition).getDenetimTuruID());
        }
        // Sets marked for all projects send 0; otherwise the set's own ID is sent, e.g. a set with
        // ID 42 sends 42 both as the extra and as Project.CurrentObjectID.
        int denetimSetID = 0;
        if (!Project.selectedDenetimSetleri.isTumProjeler()) {
            denetimSetID = Project.selectedDenetimSetleri.getDenetimSetID();
        }
        if(Project.selectedDenetimSetleri.isNfcOkutulmadanDenetimOlusturulamaz()) {

        }
        // The detail screen intent is kept in shared state rather than passed as an extra to
        // Projeler.
        Project.ProjelerTargetintent = new Intent(this, M1_Denetimler_DenetimDetay.class);
        Intent intent = new Intent(this, Projeler.class);
        intent.putExtra("extra.android.senkron.net.application.Projeler.NFCZorunlu", Project.selectedDenetimSetleri.isNfcOkutulmadanDenetimOlusturulamaz());
        intent.putExtra("extra.android.senkron.net.application.Projeler.DenetimSetID", denetimSetID);
        Project.CurrentObjectID=denetimSetID;
        // The contains check keeps Projeler in the NFC listener list once, however many times a
        // set is tapped.
        if(!Project.nfcDinleyenAktiviteler.contains(Projeler.class))
        {
            Project.nfcDinleyenAktiviteler.add(Projeler.class);
        }
        yeniActiviteyeGec(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true without inflating anything shows an empty options menu.
        return true;
    }
}
