/*
 * Lets the user pick auditors for the current audit detail from the personnel of one project, read
 * from the local database. onStart loads that project's people into ProjePersonelNesneleri and
 * binds them to an adapter together with the shared Project.DenetimPersonelleriList. Each tap on a
 * row's status button toggles that person in or out of the shared list, and the button's green
 * background serves as the selected flag. Searching filters the loaded people by first name
 * without reloading from the database. Tamam returns to the previous screen, which rebuilds its
 * view from the same shared list.
 */
package android.senkron.net.application.M1_DENETIMLER;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Project;
import android.senkron.business.G_ProjelerSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimDetaySurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimPersonelleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimProjePersonelleriSurrogate;
import android.senkron.net.application.Navigation.M1_Denetimler_ProjePersonelleriListAdapter;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

public class M1_Denetimler_DenetimPersonelleriSecim extends SenkronBaseListActivity {
	M1_Denetimler_ProjePersonelleriListAdapter adapter;
	/**
	 * Replaced by the database result in getPersoneller, so this initial empty list only matters
	 * before onStart runs.
	 */
	List<M1_DenetimProjePersonelleriSurrogate> DenetimProjePersonelleriList = new ArrayList<M1_DenetimProjePersonelleriSurrogate>();
	M1_DenetimProjePersonelleriSurrogate SecilenDenetimProjePersoneli = null;
	M1_DenetimPersonelleriSurrogate DenetimPersoneliNesnesi = null;
	/**
	 * Holds the full loaded set that both setList and the name search start from; it stays null
	 * until getPersoneller runs.
	 */
	List<M1_DenetimProjePersonelleriSurrogate> ProjePersonelNesneleri;
	G_ProjelerSurrogate tmpProje;
	int ProjeID = 0;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m1_denetimler_denetimpersonelleri_secim);
		View header = getHeaderView(R.layout.custom_actionbar, null);
		TextView txt_title = (TextView) header.findViewById(R.id.title_text);
		txt_title.setText(getString(R.string.title_activity_m1__denetimler_denetimpersonellerisecim));
		setHeaderView(header);
		list = (ListView) findViewById(R.id.lst_M1_Denetimler_PersonelSecim_Litesi);
	}

	@Override
	protected void onStart() {
		super.onStart();
		getPersoneller();
	}

	public void getPersoneller() {
		Project.dmM1DenetimProjePersonelleri = getHelper().getM1DenetimProjePersonelleri();

		ProjePersonelNesneleri = new ArrayList<M1_DenetimProjePersonelleriSurrogate>();

		tmpProje = (G_ProjelerSurrogate) Project.islemYapilanProje;
		// A saved detail, with a local ID above zero, keeps the project it was recorded with,
		// while a new one (ID 0) takes the project currently chosen in the app. For example, a
		// detail with local ID 5 and project 12 loads project 12's people even if another project
		// is chosen now.
		if (Project.currentDenetimDetay.getDenetimDetayLocalID() > 0) {
			ProjeID = Project.currentDenetimDetay.getProjeID();
		} else {
			ProjeID = tmpProje.getProjeID();
		}

		// getLocalDatabase
		try {

			DenetimProjePersonelleriList = M1_DenetimDetaySurrogate.getDBProjePersoneller(ProjeID);

			// The people are copied into ProjePersonelNesneleri, which later searches filter
			// against.
			for (M1_DenetimProjePersonelleriSurrogate person : DenetimProjePersonelleriList) {
				ProjePersonelNesneleri.add(person);
			}

			setList();
		} catch (Exception e) {
			Functions.HataEkle(e, "M8_Denetimler_denetimPersonelleri_getlocaldatabase", "", this);
		}
	}

	private void setList() {
		adapter = new M1_Denetimler_ProjePersonelleriListAdapter(this, ProjePersonelNesneleri, Project.DenetimPersonelleriList);
		list.setAdapter(adapter);
		dismissProgress();
	}

	public void btnOK_Click(View v) {
		try {
			// A new surrogate is built on each tap, carrying only the personnel ID, project ID,
			// first name and surname of the tapped person.
			DenetimPersoneliNesnesi = new M1_DenetimPersonelleriSurrogate();

			View parent = (View) v.getTag();
			SecilenDenetimProjePersoneli = (M1_DenetimProjePersonelleriSurrogate) parent.getTag();

			DenetimPersoneliNesnesi.setPersonelID(SecilenDenetimProjePersoneli.getPersonelID());
			DenetimPersoneliNesnesi.setProjeID(SecilenDenetimProjePersoneli.getProjeID());
			DenetimPersoneliNesnesi.setAdi(SecilenDenetimProjePersoneli.getAdi());
			DenetimPersoneliNesnesi.setSoyadi(SecilenDenetimProjePersoneli.getSoyadi());

			// Durum's background must be a plain ColorDrawable; any other drawable makes the cast
			// below throw, which is caught and logged before the shared list is touched.
			View Durum = parent.findViewById(R.id.btn_listitemrow_M1_Denetimler_ProjePersonelleri_Durum);

			// A green background marks a person already selected; tapping again deselects
			if (((ColorDrawable) Durum.getBackground()).getColor() == Color.GREEN) {

				// Matching is done by personnel ID because the object built above is new and never
				// the one stored in the list. Only the first match is removed, and the break stops
				// the loop right after the removal, avoiding the ConcurrentModificationException
				// that further iteration would raise.
				for (M1_DenetimPersonelleriSurrogate p : Project.DenetimPersonelleriList) {
					if (p.getPersonelID() == DenetimPersoneliNesnesi.getPersonelID()) {
						Project.DenetimPersonelleriList.remove(Project.DenetimPersonelleriList.indexOf(p));
						break;
					}
				}
				// This resets the row to the theme background, which the next tap reads as "not
				// selected".
				Durum.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.BackGroundColor, null));
			} else {
				// No ID check is done here, so whether a person is added depends only on the row
				// not being green.
				Project.DenetimPersonelleriList.add(DenetimPersoneliNesnesi);
				Durum.setBackgroundColor(Color.GREEN);
			}

		} catch (Exception e) {
			Functions.HataEkle(e, "M16_GorevAdimNesneGruplari_btnOK_Click", "", this);
		}
	}

	public void btn_Tamam_Click(View v) {
		oncekiActiviteyeGit();
	}

	public void btn_M1_Denetimler_Personel_Ara_Click(View view) {
		// This is null only before getPersoneller has run, so a search at that point does nothing.
		if (ProjePersonelNesneleri != null) {
			TextView txtSearch = (TextView) findViewById(R.id.txt_M1_Denetimler_Personel_Ara);
			// Both sides are upper-cased so the match ignores case, and only the first name is
			// compared, not the surname. For example, typing " ali " becomes "ALI", which matches
			// a first name of "Alican".
			String AraDegeri = txtSearch.getText().toString().trim().toUpperCase();
			if (AraDegeri.length() > 0) {
				List<M1_DenetimProjePersonelleriSurrogate> tempNesneler = new ArrayList<M1_DenetimProjePersonelleriSurrogate>();
				for (M1_DenetimProjePersonelleriSurrogate temp : ProjePersonelNesneleri) {
					if (temp.getAdi().toUpperCase().contains(AraDegeri)) {
						tempNesneler.add(temp);
					}
				}
				// Every search binds a new adapter, and each one is also passed the shared
				// selection list.
				list = (ListView) findViewById(R.id.lst_M1_Denetimler_PersonelSecim_Litesi);
				adapter = new M1_Denetimler_ProjePersonelleriListAdapter(this, tempNesneler, Project.DenetimPersonelleriList);
				list.setAdapter(adapter);
			} else {
				// An empty or all-space search restores the full loaded list.
				list = (ListView) findViewById(R.id.lst_M1_Denetimler_PersonelSecim_Litesi);
				adapter = new M1_Denetimler_ProjePersonelleriListAdapter(this, ProjePersonelNesneleri, Project.DenetimPersonelleriList);
				list.setAdapter(adapter);
			}
			dismissProgress();
		}
	}

}
