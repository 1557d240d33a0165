package android.senkron.net.application.M16_GOREVLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Project;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_NesneBilgisiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_NesneSurrogate;
import android.senkron.net.application.Navigation.M16_NesneBilgileriListAdapter;
import android.senkron.net.application.Personeller;
import android.senkron.net.application.R;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the information entries of the selected object, Project.islemYapilanNesne. It moves
 * straight to the next step when there is exactly one.
 */
public class M16_NesneBilgileri extends SenkronBaseListActivity {

	M16_NesneBilgileriListAdapter adapter;
	List<M16_NesneBilgisiSurrogate> NesneBilgileri;
	int height;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m16_nesne_bilgileri);

		View customNav = getHeaderView(
				R.layout.custom_actionbar, null);
		TextView title = (TextView) customNav.findViewById(R.id.title_text);
		title.setText(getString(R.string.title_activity_m16_nesne_bigileri));
		setHeaderView(customNav);

		list = (ListView) findViewById(R.id.lst_M16_NesneBilgileri_Listesi);

	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs on every start; a single entry forwards at once and leaves this screen off the back
		// stack, so going back from the next screen skips it.
		getNesneBilgileri();
	}

	public void getNesneBilgileri() {

		// Assumes an object was selected earlier; if it is null, the loop below throws, and the
		// error is logged.
		M16_NesneSurrogate nesne = (M16_NesneSurrogate) Project.islemYapilanNesne;

		Project.dmM16NesneBilgisi = getHelper().getM16NesneBilgisi();;

		NesneBilgileri = new ArrayList<M16_NesneBilgisiSurrogate>();

		try {

			for (M16_NesneBilgisiSurrogate gak : Project.dmM16NesneBilgisi.queryForAll()) {
				if (gak.getNesneID() == nesne.getNesneID()) {
					NesneBilgileri.add(gak);
				}
			}

			// tek nesne bilgisi varsa doğrudan sonraki adıma geçiliyor
			if (NesneBilgileri.size() == 0) {
				showAlert(
						getString(R.string.uyari),
						getString(R.string.nesnebilgisitanimlanmamis),
						getString(R.string.tamam),
						getString(R.string.tamam), false);

			} else if (NesneBilgileri.size() == 1) {
				// This loop runs once, storing the only entry.
				for (M16_NesneBilgisiSurrogate nesneBilgisi : NesneBilgileri) {
					// Seçilen nesne kullanıcı tarafından kaydedilerek
					// activiteler arası bilgisi kaydediliyor
					Project.islemYapilanNesneBilgisi = nesneBilgisi;
				}
				// Kullanıcı bir sonraki personel güçlerinin setlendiği sayfaya
				// geçilmek yönlendiriliyor
				SonrakiAdimaGec();

			} else {

				// Nesne bilgileri listeye setlenerek kullanıcıya gösteriyoruz.
				setList();
			}

		} catch (Exception e) {
			Functions.HataEkle(e, "M16_GorevDetayi_getPersoneller_dmPersonel",
					"", this);
		}
	}

	private void setList() {
		adapter = new M16_NesneBilgileriListAdapter(this,
				NesneBilgileri);
		list.setAdapter(adapter);
		dismissProgress();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void btn_Click(View v) {

		M16_NesneBilgisiSurrogate nesneBilgisi = (M16_NesneBilgisiSurrogate) v
				.getTag();

		// Seçilen nesne kullanıcı tarafından kaydedilerek
		// activiteler arası bilgisi kaydediliyor
		Project.islemYapilanNesneBilgisi = nesneBilgisi;

		
		// Kullanıcı bir sonraki personel güçlerinin setlendiği sayfaya
		// geçilmek yönlendiriliyor
		SonrakiAdimaGec();
	}

	/**
	 * Makes the nonconformity screen the follow-up target, then opens the person list offline,
	 * scoped to the task's facility.
	 */
	private void SonrakiAdimaGec() {
		try {
			M16_GorevSurrogate gorev = (M16_GorevSurrogate) Project.islemYapilanGorev;

			// Uygunsuzluk sayfası hedef olarak kaydedilip görevin tesisine
			// ait personel listesine yönlendiriliyor.

			Project.Targetintent = new Intent(this,
					M16_GorevUygunsuzluk.class);

			Intent intent = new Intent(this, Personeller.class);
			intent.putExtra("extra.android.senkron.net.application.Personeller.isOffLine", 1);
			intent.putExtra("extra.android.senkron.net.application.Personeller.BaseObjectID",
					gorev.getTesisID());

			yeniActiviteyeGec(intent, NesneBilgileri.size() > 1);

		} catch (Exception e) {
			Functions.HataEkle(e, "M16_NesneBilgileri_SonrakiAdimaGec", "",
					this);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
