/*
 * Displays the past-audit results that the search screen stored in Project.denetimGecmisiList,
 * binding them to a list adapter once in onCreate.
 */
package android.senkron.net.application.M1_DENETIMLER;

import android.os.Bundle;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Project;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimGecmisiSurrogate;
import android.senkron.net.application.Navigation.M1_DenetimlerGecmisiListAdapter;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class M1_Denetimler_Gecmis_Listelle extends SenkronBaseListActivity {

	List<M1_DenetimGecmisiSurrogate> denetimGecmisiList;
	M1_DenetimlerGecmisiListAdapter adapter;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m1_denetimler_gecmis_listelle);
		View header = getHeaderView(R.layout.custom_bar_denetimler_geri_btt, null);
		TextView txt_title = (TextView) header.findViewById(R.id.title_text);
		txt_title.setText(getString(R.string.title_activity_m1__denetimler__gecmis__listelle));
		mActionBar.setDisplayShowHomeEnabled(false);
		setHeaderView(header);
		list = (ListView) findViewById(R.id.lst_M1_Denetimler_gecmisList);
		// The shared list is read only once, when the activity is created. If it is null, no
		// adapter is set and the progress dialog is not dismissed by this screen.
		denetimGecmisiList = Project.denetimGecmisiList;
		if (denetimGecmisiList != null) {
			SetList();
		}

	}

	private void SetList() {
		adapter = new M1_DenetimlerGecmisiListAdapter(this, denetimGecmisiList);
		list.setAdapter(adapter);
		dismissProgress();
	}
}
