/*
 * Shows the staff list for one facility and stores the chosen person in the shared Project state
 * before moving on. onCreate reads the offline flag and facility ID from the intent. setForm then
 * either builds the list from the local database or requests it from the service, and
 * onResponseData merges the service reply into the local table before rebuilding the list with
 * setList. Tapping a row, scanning a barcode or reading an NFC tag all end in SelectPersonel,
 * which stores the match in Project.islemYapilanPersonel and opens the next screen only for a
 * positive personnel ID.
 */
package android.senkron.net.application;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Colors;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_CihazKontrolSurrogate;
import android.senkron.business.G_PersonellerSurrogate;
import android.senkron.net.application.Navigation.PersonellerListAdapter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Personeller extends SenkronBaseListActivity {
	/**
	 * Intent extra that must hold 1 for the list to be built from the local database only; any
	 * other value, or a missing extra, leaves the service path.
	 */
	public static final String EXTRA_KEY_ISOFFLINE = "extra.android.senkron.net.application.Personeller.isOffLine";
	public static final String EXTRA_KEY_BASEOBJECTID = "extra.android.senkron.net.application.Personeller.BaseObjectID";
	PersonellerListAdapter adapter;
	/**
	 * Rows shown after the last setList run. SelectPersonel searches this list, so a scan before
	 * any list has been built finds nothing.
	 */
	List<G_PersonellerSurrogate> PersonelList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personeller);
		ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
		TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
		setHeaderView(ActionBarView);
		TitleTextView.setText(getString(R.string.personel));
		setListActivityToolBarIcons();

		SerachPanelView = findViewById(R.id.rl_Personeller_Ara);
		list = (ListView) findViewById(R.id.lst_Personeller_Listesi);

		// Clears any earlier choice so a stale person is not carried into the next screen, and
		// resets the sort key to the name field, which is the sort dialog's first option.
		Project.islemYapilanPersonel = null;
		Project.SortFieldName = "AdSoyad";
		try {
			Bundle extrasVar = getIntent().getExtras();
			if (extrasVar != null) {
				if (extrasVar.getInt(EXTRA_KEY_ISOFFLINE) == 1)
					this.isOffLine = true;
				this.BaseObjectID = extrasVar.getInt(EXTRA_KEY_BASEOBJECTID);
				// Only the first device of the active user gets the facility ID from the intent;
				// an empty device list is skipped.
				List<G_CihazKontrolSurrogate> list = Project.AktifKullanici.getCihazlar();

				if (list.size() > 0) {
					list.get(0).setTesisID(this.BaseObjectID);// Cihazların
																// tesisi
																// değiştirilir.
				}
			}
		} catch (Exception ex) {
			this.showToast(this.getString(R.string.sistemhatasi));
			Functions.HataEkle(ex, "Personeller_onCreate", "İlk açılışta oluşan hatadır..", this);
		}
	}

	@Override
	protected void setForm() {
		// The offline path reads only the local table, while the online path shows the list later,
		// from onResponseData.
		if (isOffLine)// offLineden çağrılmış
			setList();
		else
			getServerList();
	}

	public void getServerList() {
		if (chekInternet()) {
			try {
				Project.AktifKullanici.addNewHataMesajlari(this);

				String u = Project.AktifKullanici.toJson();

				Map<String, String> params = new HashMap<String, String>();

				// The active user, serialized to JSON, is the only request parameter. The query
				// tag set below is what onResponseData checks to recognise the reply.
				params.put("Kullanici", u);

				WcfQeryTag wqt = new WcfQeryTag();
				wqt.queryTag = Enums.ServisBilgileri.PERSONEL_LISTESI.toShortString();
				getData(1, Enums.ServisBilgileri.PERSONEL_LISTESI.toString(), params, wqt);
				// This progress dialog is dismissed by setList once the reply has been stored and
				// the list rebuilt.
				showProgress(getString(R.string.title_activity_tesis_personelleri));
			} catch (Exception ex) {
				dismissProgress();
				this.showToast(this.getString(R.string.sistemhatasi));
				Functions.HataEkle(ex, "Ekipmanlar_getServerList", "Personel listesni alırken oluşan hatadır.", this);
			}
		} else {
			this.showToast(this.getString(R.string.internetbaglantisiyok));
		}
	}

	@Override
	public void FormSort() {

		final CharSequence[] secenekler = { this.getString(R.string.ada_gore_sirala),
				this.getString(R.string.sicilnoya_gore_sirala), this.getString(R.string.departmana_gore_sirala),
				this.getString(R.string.iptal) };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(this.getString(R.string.sirala));
		builder.setItems(secenekler, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
				// Only the cancel option clears this flag. Any sort choice stores its field name
				// in Project.SortFieldName and then rebuilds and re-sorts the list through
				// setList.
				boolean secildi = true;
				if (secenekler[item].equals(Personeller.this.getString(R.string.ada_gore_sirala))) {
					Project.SortFieldName = "AdSoyad";
				} else if (secenekler[item].equals(Personeller.this.getString(R.string.sicilnoya_gore_sirala))) {
					Project.SortFieldName = "SicilNo";
				} else if (secenekler[item].equals(Personeller.this.getString(R.string.departmana_gore_sirala))) {
					Project.SortFieldName = "Departman";
				} else if (secenekler[item].equals(Personeller.this.getString(R.string.iptal))) {
					secildi = false;
					dialog.dismiss();
				}
				if (secildi) {
					setList();
				}
			}
		});
		SortMenuDialog = builder.create();
		SortMenuDialog.show();
	}

	/**
	 * Servisten dönen veya offline personel listesinin gösterimi
	 */
	private void setList() {
		try {
			// The list is always rebuilt from the local table, so after a service reply the rows
			// shown are the ones just stored, filtered here by facility and search text.
			Project.dmPersonel = getHelper().getPersonel();
			PersonelList = new ArrayList<G_PersonellerSurrogate>();

			List<G_PersonellerSurrogate> list = Project.dmPersonel.queryForAll();
			TextView txtAra = (TextView) findViewById(R.id.txt_Personeller_Ara);
			// Trimmed and upper-cased so matching ignores case and surrounding spaces; for example
			// "ali " becomes "ALI" and matches the name "Ali Veli". An empty filter keeps every
			// row of the facility.
			String filter = txtAra.getText().toString().trim().toUpperCase();

			if (list != null) {
				// A row is kept when its TesisID equals BaseObjectID and the filter occurs in any
				// one of name, department, registry number, national ID or NFC tag. Null fields
				// are skipped rather than matched.
				for (G_PersonellerSurrogate tsz : list)
					if (tsz.getTesisID() == this.BaseObjectID)
						if (filter.length() == 0) {
							PersonelList.add(tsz);
						} else if (tsz.getAdiSoyadi() != null && tsz.getAdiSoyadi().toUpperCase().contains(filter))
							PersonelList.add(tsz);
						else if (tsz.getDepartman() != null && tsz.getDepartman().toUpperCase().contains(filter))
							PersonelList.add(tsz);
						else if (tsz.getSicilNo() != null && tsz.getSicilNo().toUpperCase().contains(filter))
							PersonelList.add(tsz);
						else if (tsz.getTCKimlikNo() != null && tsz.getTCKimlikNo().toUpperCase().contains(filter))
							PersonelList.add(tsz);
						else if (tsz.getNFCEtiketNo() != null && tsz.getNFCEtiketNo().toUpperCase().contains(filter))
							PersonelList.add(tsz);

				// Listeyi sırala.
				Collections.sort(PersonelList);
				adapter = new PersonellerListAdapter(this, PersonelList);
				this.list.setAdapter(adapter);
				// If the table query returns null, no adapter is set and the progress dialog is
				// not dismissed here.
				dismissProgress();
			}
		} catch (Exception ex) {
			this.showToast(this.getString(R.string.sistemhatasi));
			Functions.HataEkle(ex, "Personeller_setList", "Perosnel listesini hazırlarken oluşan hatadır.", this);
		}
	}

	/** Barcode ile arama yapan button_click */
	public void btn_Barcode_Click(View v) {
		super.BarkodOku();
	}

	/** Filre ile arama yapan button_click */
	public void btn_Personeller_Ara_Click(View v) {
		setList();
	}

	/**
	 * Barkod okuyucudan barkod okunduktan sonra dönen activity
	 *
	 * @param okunanVeri
	 */
	@Override
	public void BarkodOkundu(String okunanVeri) {
		super.BarkodOkundu(okunanVeri);
		// The scanned value is used as a search key, so the last row of PersonelList that contains
		// it in any searched field becomes the selection.
		SelectPersonel(null, okunanVeri);
	}

	/**
	 * NFC okuyucudan etiket okunduktan sonra dönen activity
	 *
	 * @param okunanVeri
	 */
	@Override
	public void nfcOkundu(String okunanVeri) {
		super.nfcOkundu(okunanVeri);
		SelectPersonel(null, okunanVeri);
	}

	/** Personel satırına tıklandığında metot tetikleniyor */
	public void btn_PersonelSec_Click(View v) {
		try {
			// The clicked view's tag holds the row view, and the row view's own tag holds the
			// person. The row is highlighted before selection.
			View vw = (View) v.getTag();
			View rl = vw.findViewById(R.id.activity_personel_rows_layout);
			rl.setBackgroundColor(Colors.SelcectBackGroungColor);

			G_PersonellerSurrogate wi = (G_PersonellerSurrogate) vw.getTag();
			SelectPersonel(wi, "");
		} catch (Exception ex) {
			Functions.HataEkle(ex, "Personeller_btn_PersonelSec_Click", "", this);
		}
	}

	/**
	 * Personel verilmemişse filtreye uyan son kayıt seçiliyor
	 * 
	 * @param Personel
	 * @param FilterKey
	 */
	private void SelectPersonel(G_PersonellerSurrogate Personel, String FilterKey) {
		// When no valid personnel is passed in, a text search runs and the last matching row wins,
		// not the first. FilterKey is upper-cased so that matching ignores case.
		if (Personel == null || Personel.getPersonelID() <= 0) {
			Personel = null;
			FilterKey = FilterKey.toUpperCase();
			if (PersonelList != null)
			for (G_PersonellerSurrogate pers : PersonelList) {
				if (pers.getTesisID() == this.BaseObjectID)
					if ((pers.getAdiSoyadi() != null && pers.getAdiSoyadi().toUpperCase().contains(FilterKey))
							|| (pers.getDepartman() != null && pers.getDepartman().toUpperCase().contains(FilterKey))
							|| (pers.getSicilNo() != null && pers.getSicilNo().toUpperCase().contains(FilterKey))
							|| (pers.getTCKimlikNo() != null && pers.getTCKimlikNo().toUpperCase().contains(FilterKey))
							|| (pers.getNFCEtiketNo() != null && pers.getNFCEtiketNo().toUpperCase().contains(FilterKey)))
						Personel = pers;
			}
		}

		// Stored even when null, so a failed search clears any earlier selection.
		Project.islemYapilanPersonel = Personel;

		// The next screen opens only for a match with a positive ID. Otherwise the user stays on
		// this list with no message.
		if (Personel != null && Personel.getPersonelID() > 0) {
			this.yeniActiviteyeGec();
		}
	}

	@Override
	protected void onResponseData(WcfQeryTag response) {
		super.onResponseData(response);

		if (response.queryTag == Enums.ServisBilgileri.PERSONEL_LISTESI.toShortString()) {
			/** Serviste hazırlanan personel listesi dönüyor */
			try {
				Type collectionType = new TypeToken<List<G_PersonellerSurrogate>>() {
				}.getType();
				// The JSON reply is parsed into the person list. A null result skips the database
				// merge but still rebuilds the list from the local table below.
				PersonelList = (List<G_PersonellerSurrogate>) JsonOperation.deserialize(response.queryResponse,
						collectionType);
				if (PersonelList != null) {
					Project.dmPersonel = getHelper().getPersonel();
					// DAO sınıfı üzerinden Veritabanı erişim.

					// Servisten güncel liste geliyor.
					// yeni eklenen varsa sqlite ekle güncelleştirilmiş varsa
					// sqlite güncelle
					// ve bulunamayanlar siliniyor

					List<G_PersonellerSurrogate> dbList = Project.dmPersonel.queryForAll();
					// Each stored row is matched to a reply row by PersonelID. Copying LocalID
					// onto the matching reply row makes update hit the existing record, and it
					// also marks that row as already stored for the insert loop below.
					for (G_PersonellerSurrogate odk : dbList) {
						boolean silinecek = true;
						for (G_PersonellerSurrogate nesne : PersonelList) {
							if (nesne.getPersonelID() == odk.getPersonelID()) {
								silinecek = false;
								nesne.setLocalID(odk.getLocalID());
								Project.dmPersonel.update(nesne);
								break;
							}
						}
						if (silinecek) {
							Project.dmPersonel.delete(odk);
						}
					}

					// Reply rows whose LocalID is still 0 had no stored match and are inserted.
					// Example: stored IDs {5,7} and reply IDs {7,9} give 5 deleted, 7 updated and
					// 9 created.
					for (G_PersonellerSurrogate tsz : PersonelList) {
						if (tsz.getLocalID() == 0) {
							Project.dmPersonel.create(tsz);
						}
					}
				}
				// Runs even when parsing gave null, so the screen falls back to whatever the local
				// table holds.
				setList();
			} catch (Exception e) {
				Functions.HataEkle(e, "Personeller_onResponseData_" + response.queryTag, "", this);
			}
		}
	}

}
