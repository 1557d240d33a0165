/*
 * Shows the auditors picked for the current audit detail, held in the shared list
 * Project.DenetimPersonelleriList, and lets the user remove them or open the picker screen to add
 * more. The picker is given the same shared list, so changes made on either screen act on one
 * collection. The list is rebuilt in onStart rather than onCreate, so returning from the picker
 * always shows the current selection.
 */
package android.senkron.net.application.M1_DENETIMLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Project;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimPersonelleriSurrogate;
import android.senkron.net.application.Navigation.M1_Denetimler_DenetimPersonelleriListAdapter;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class M1_Denetimler_DenetimPersonelleri extends SenkronBaseListActivity {
    M1_Denetimler_DenetimPersonelleriListAdapter adapter;
    boolean isNew = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m1_denetimler_denetimpersonelleri);
        View header = getHeaderView(R.layout.custom_actionbar, null);
        TextView txt_title = (TextView) header.findViewById(R.id.title_text);
        txt_title.setText(getString(R.string.title_activity_m1__denetimler_denetimpersonelleri));
        setHeaderView(header);
        list = (ListView) findViewById(R.id.lst_M1_Personeller_Listesi);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to this screen, so entries added or removed in the picker appear
        // without recreating the activity.
        setPersonellerList();

    }

    public void btnSil_Click(View v) {
        try {
            // The delete button's tag holds its row view, and that row's tag holds the surrogate;
            // a view without this two-level tagging throws here and the error is logged by
            // HataEkle.
            M1_DenetimPersonelleriSurrogate spin = (M1_DenetimPersonelleriSurrogate) ((View) v.getTag())
                    .getTag();

            // The entry is removed from the shared collection itself, so the picker screen, which
            // receives the same list, no longer has it either.
            Project.DenetimPersonelleriList.remove(spin);
            setPersonellerList();
        } catch (Exception e) {
            Functions.HataEkle(e, "M1_DenetimPersonelleri_btnSil_Click", "", this);
        }
    }

    private void setPersonellerList() {
        // When the shared list is null, nothing is bound and the progress dialog is left as it is.
        if (Project.DenetimPersonelleriList != null) {
            adapter = new M1_Denetimler_DenetimPersonelleriListAdapter(this, Project.DenetimPersonelleriList);
            list.setAdapter(adapter);
            dismissProgress();
        }
    }

    public void btn_DenetimPersoneli_Click(View v) {
        yeniActiviteyeGec(new Intent(getApplicationContext(), M1_Denetimler_DenetimPersonelleriSecim.class));
    }

    public void btn_DenetimDetay_Footer_Click(View v) {
        yeniActiviteyeGec(new Intent(getApplicationContext(), M1_Denetimler_DenetimDetay.class),false);
    }

    public void btn_M1_DenetimPersonelleri_Footer_Click(View v) {
        yeniActiviteyeGec(new Intent(getApplicationContext(), M1_Denetimler_DenetimPersonelleri.class),false);
    }

}
