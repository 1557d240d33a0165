/*
 * Lets the user toggle the object groups of the task step in Project.islemYapilanGorevAdimi.
 * onStart requests the group list for the current task's type and shows progress. onResponseData
 * deserializes the reply, copies local IDs from the step's stored groups so matching rows count as
 * selected, and sets the adapter. btn_Click then stores or deletes one group through the shared
 * Project.dmM16GorevAdimiNesneGrubu. The task and the step must both be in Project before the
 * screen starts, since both are cast unchecked.
 */
package android.senkron.net.application.M16_GOREVLER;

import android.graphics.Color;
import android.os.Bundle;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Colors;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.senkron.net.application.Navigation.M16_NesneGrubuSecimListAdapter;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for picking the object groups of the step in Project.islemYapilanGorevAdimi. The task
 * type's groups come from the server; a local ID above 0 means the group is stored for the step.
 */
public class M16_NesneGrubuSecim extends SenkronBaseListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m16_nesne_grubu_secim);

		final View customView = getHeaderView(R.layout.custom_actionbar, null);
		((TextView) customView.findViewById(R.id.title_text))
				.setText(getString(R.string.title_activity_m16__nesne_grubu_secim));
		setHeaderView(customView);

		this.list = (ListView) findViewById(R.id.lst_M16_NesneGrubuSecim_Listesi);
	}

	@Override
	protected void onStart() {
		super.onStart();

		Map<String, String> params = new HashMap<String, String>();
		// PersonelID comes from the logged-in user, so Project.AktifKullanici must be non-null by
		// onStart.
		params.put("PersonelID", Integer.toString(Project.AktifKullanici.getPersonelId()));
		params.putAll(Functions.getCihazKimligi(this));
		params.put("GorevTurID", Integer.toString(((M16_GorevSurrogate) Project.islemYapilanGorev).getGorevTurID()));

		// The short form of the service name tags the request, so onResponseData can recognise the
		// reply; the long form names the service called.
		WcfQeryTag qt = new WcfQeryTag();
		qt.queryTag = Enums.ServisBilgileri.M16_GOREV_ADIM_NESNE_GRUP_LISTESI.toShortString();
		getData(0, Enums.ServisBilgileri.M16_GOREV_ADIM_NESNE_GRUP_LISTESI.toString(), params, qt);
		this.showProgress(getString(R.string.listeyukleniyor));
	}

	public void btn_Click(View sender) {
		try {
			// The button's tag must be its row view, and the row's tag must be that row's group;
			// anything else fails the casts and is only recorded.
			View viewparent = (View) sender.getTag();
			ImageButton btnDurum = (ImageButton) viewparent.findViewById(R.id.btn_listitemrow_M16_NesneGrubuSecim_Durum);
			M16_GorevAdimNesneGrubuSurrogate grup = (M16_GorevAdimNesneGrubuSurrogate) viewparent.getTag();
			M16_GorevAdimiSurrogate adim = (M16_GorevAdimiSurrogate) Project.islemYapilanGorevAdimi;
			// Refreshes the shared DAO reference before writing through it.
			Project.dmM16GorevAdimiNesneGrubu = getHelper().getM16GorevAdimiNesneGrubu();

			// Clicking toggles: a stored group is removed from the step, any other is stored for it.
			if (grup.getLocalID() > 0) {
				Project.dmM16GorevAdimiNesneGrubu.deleteById(grup.getLocalID());
				// A local ID of 0 makes the next click on this row store the group again.
				grup.setLocalID(0);
				btnDurum.setBackgroundColor(Colors.BackGroungColor);
			} else {
				// The group is tied to the current step's GorevID and AktiviteAdimID before it is
				// stored.
				grup.setGorevID(adim.getGorevID());
				grup.setAktiviteAdimID(adim.getAktiviteAdimID());
				Project.dmM16GorevAdimiNesneGrubu.create(grup);
				btnDurum.setBackgroundColor(Color.GREEN);
			}
		} catch (Exception e) {
			// Failures, such as a wrong tag or a database error, go to Functions.HataEkle with
			// this method's location label.
			Functions.HataEkle(e, "M16_NesneGrubuSecim_btn_Click", "", this);
		}
	}

	@Override
	protected void onResponseData(WcfQeryTag qryt) {
		super.onResponseData(qryt);

		// Only replies tagged for this screen's group list are handled here; anything else is left
		// to the base class.
		if (qryt.queryTag == Enums.ServisBilgileri.M16_GOREV_ADIM_NESNE_GRUP_LISTESI.toShortString()) {
			try {
				List<M16_GorevAdimNesneGrubuSurrogate> gruplar = (List<M16_GorevAdimNesneGrubuSurrogate>) JsonOperation.deserialize(qryt.queryResponse,
						new TypeToken<List<M16_GorevAdimNesneGrubuSurrogate>>(){}.getType());

				// A null result sets no adapter, but the progress indicator is still dismissed
				// below.
				if (gruplar != null) {
					Project.dmM16GorevAdimiNesneGrubu = getHelper().getM16GorevAdimiNesneGrubu();
					// Groups already stored for the step bring over their local IDs so they show as selected.
					for (M16_GorevAdimNesneGrubuSurrogate dbGrup : ((M16_GorevAdimiSurrogate) Project.islemYapilanGorevAdimi).getDBGorevAdimNesneGruplari()) {
						for (M16_GorevAdimNesneGrubuSurrogate grup : gruplar) {
							// Matching is by NesneGrupID. For example, a stored group 5 with local
							// ID 12 gives the server's group 5 local ID 12, so a click on it
							// deletes row 12.
							if (dbGrup.getNesneGrupID() == grup.getNesneGrupID())
								grup.setLocalID(dbGrup.getLocalID());
						}
					}
					this.list.setAdapter(new M16_NesneGrubuSecimListAdapter(this, gruplar));
				}
			} catch (Exception e) {
				Functions.HataEkle(e, "M16_NesneGrubuSecim_onResponseData_" + qryt.queryTag, "", this);
			}
			// Dismissal sits outside the try, so the indicator closes even when parsing fails.
			this.dismissProgress();
		}
	}
}
