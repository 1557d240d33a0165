/*
 * Lists the locally stored objects of the group in Project.islemYapilanGorevAdimNesneGrubu and
 * passes a tapped object on to M16_NesneBilgileri. The query runs again on every onStart, so
 * coming back from the next screen shows current rows.
 */
package android.senkron.net.application.M16_GOREVLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Project;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_NesneSurrogate;
import android.senkron.net.application.Navigation.M16_NesnelerListAdapter;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists the objects of the object group marked unsuitable (Project.islemYapilanGorevAdimNesneGrubu).
 * The chosen object goes into Project.islemYapilanNesne and its information entries open next.
 */
public class M16_Nesneler extends SenkronBaseListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m16_nesneler);

		View customNav = getHeaderView(R.layout.custom_actionbar, null);
		((TextView) customNav.findViewById(R.id.title_text)).setText(getString(R.string.title_activity_m16_nesneler));
		setHeaderView(customNav);

		list = (ListView) findViewById(R.id.lst_M16_Nesneler_Listesi);
	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
			M16_GorevAdimNesneGrubuSurrogate grup = (M16_GorevAdimNesneGrubuSurrogate) Project.islemYapilanGorevAdimNesneGrubu;
			Project.dmM16Nesne = getHelper().getM16Nesne();
			// Rows are the local records whose NesneGrupID column equals the group's ID. A failure
			// keeps any previous adapter and is recorded through Functions.HataEkle.
			list.setAdapter(new M16_NesnelerListAdapter(this, Project.dmM16Nesne.queryForEq("NesneGrupID", grup.getNesneGrupID())));
		} catch (Exception e) {
			Functions.HataEkle(e, "M16_Nesneler_onStart", "", this);
		}
	}

	public void btn_Click(View v) {
		// Seçilen nesne sonraki ekranlarda kullanılmak üzere kaydediliyor
		Project.islemYapilanNesne = (M16_NesneSurrogate) v.getTag();
		yeniActiviteyeGec(new Intent(this, M16_NesneBilgileri.class));
	}
}
