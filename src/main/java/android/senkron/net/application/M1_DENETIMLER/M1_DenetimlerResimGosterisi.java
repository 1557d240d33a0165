/*
 * Shows inspection files from the shared Project.currentDenetimDosyaList and lets the user remove
 * entries from that list. The caller passes a master ID, a base ID and a table code as intent
 * extras. When the table code is non-empty, only files that match all three are shown; otherwise
 * the whole shared list is shown. A delete button's tag gives the row index, a confirmation alert
 * follows, and buttonClick calls ResimSil on the confirming answer.
 */
package android.senkron.net.application.M1_DENETIMLER;

import android.graphics.Color;
import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.net.application.Navigation.M1_DenetimlerResimListAdapter;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class M1_DenetimlerResimGosterisi extends SenkronBaseListActivity {

	M1_DenetimlerResimListAdapter adapter;
	/**
	 * Intent extra keys that onCreate reads into the inherited MasterObjectID, BaseObjectID and
	 * BaseObjectTablo fields.
	 */
	public static final String EXTRA_KEY_BASEOBJECTID = "extra.android.senkron.net.application.ResimGosterici.BaseObjectID";
	public static final String EXTRA_KEY_MASTEROBJECTID = "extra.android.senkron.net.application.ResimGosterici.MasterObjectID";
	public static final String EXTRA_KEY_BASEOBJECTTABLO = "extra.android.senkron.net.application.ResimGosterici.BaseObjectTablo";
	/**
	 * Index, in the list as it is shown, of the file waiting for delete confirmation.
	 */
	private int SilinecekDosyaPosition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m1_denetimler_resim_gosterisi);

		View mCustomView = getHeaderView(R.layout.custom_actionbar, null);
		TextView title = (TextView) mCustomView.findViewById(R.id.title_text);
		title.setText(getString(R.string.app_name));
		setHeaderView(mCustomView);

		list = (ListView) findViewById(R.id.lst_ResimGosterici_Listesi);

		Bundle extras = getIntent().getExtras();

		// Without extras, these three fields are not set here.
		if (extras != null) {
			MasterObjectID = extras.getInt(EXTRA_KEY_MASTEROBJECTID);
			BaseObjectID = extras.getInt(EXTRA_KEY_BASEOBJECTID);
			BaseObjectTablo = extras.getString(EXTRA_KEY_BASEOBJECTTABLO);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The adapter is rebuilt on every start, so changes to the shared list since the last
		// visit appear.
		setAdapter();
		dismissProgress();
	}

	public void setAdapter() {
		if (!BaseObjectTablo.equals("")) {
			List<G_DosyaSurrogate> dosyalar = new ArrayList<G_DosyaSurrogate>();
			// All three values must match. For example, with MasterObjectID 3, BaseObjectID 12 and
			// table code T, a file with master 3, ID 12 and table T is shown, while one with ID 13
			// is not.
			for (G_DosyaSurrogate d : Project.currentDenetimDosyaList) {
				if (d.getMasterID() == MasterObjectID
						&& d.getID() == BaseObjectID
						&& d.getTablo().equals(BaseObjectTablo)) {
					dosyalar.add(d);
				}
			}
			adapter = new M1_DenetimlerResimListAdapter(this, dosyalar);
		} else {
			adapter = new M1_DenetimlerResimListAdapter(this,
					Project.currentDenetimDosyaList);
		}
		list.setAdapter(adapter);
		dismissProgress();
	}

	@Override
	public void setFileCountView() {

	}

	@Override
	public void buttonClick(int buttonId) {
		// Button 1 only shows a "cancelled" toast; button 2 removes the chosen file.
		if (buttonId == 1) {
			showToast(getString(R.string.iptal_edildi));
		} else if (buttonId == 2) {

			ResimSil();
		}

	}

	public void btn_Click(View view) {
		try {
			String tagId = ((ImageButton) view).getTag().toString();
			// The delete button's tag holds the row index as text, in the list as it is shown.
			SilinecekDosyaPosition = Integer.parseInt(tagId);
			showAlert(getString(R.string.fotografSil),
					getString(R.string.fotografSilmeUyarisi),
					getString(R.string.hayir), getString(R.string.evet), true);
			
		}catch (Exception e) {
			Functions.HataEkle(e, "ResimGosterici_btn_Click", "", this);
		}
	}

	public void btn_Geri_Click(View view) {
		view.setBackgroundColor(Color.GREEN);
		oncekiActiviteyeGit();
	}

	public void ResimSil() {
		// Removes the chosen entry only from the in-memory shared list; no database row is deleted.
		// The list is then shown again with the same filter.
		Project.currentDenetimDosyaList.remove(adapter.getItem(SilinecekDosyaPosition));
		setAdapter();
	}
	

}
