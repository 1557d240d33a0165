/*
 * Lists projects from the local database, filters them as the user types, and stores the chosen
 * project in Project.islemYapilanProje before opening Project.ProjelerTargetintent or going back.
 * On a first online open, setForm asks the service for projects. onResponseData then replaces the
 * local project table, requests project tags, replaces that table too, and finally rebuilds the
 * list. A project can be chosen by tapping a row, unless the intent makes NFC mandatory, or by an
 * NFC read or a barcode scan, and each path records how the project was chosen.
 */
package android.senkron.net.application;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Colors;
import android.senkron.app.Project;
import android.senkron.business.G_ProjeEtiketleriSurrogate;
import android.senkron.business.G_ProjelerSurrogate;
import android.senkron.net.application.Navigation.ProjelerListAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Projeler extends SenkronBaseListActivity {
	/**
	 * When true, tapping a row only shows a message, so a project can be chosen only by NFC or
	 * barcode.
	 */
	public static final String EXTRA_KEY_NFCZORUNLU = "extra.android.senkron.net.application.Projeler.NFCZorunlu";
	/**
	 * A positive value makes setList load the projects of that inspection set instead of the full
	 * list. 0, the value when the extra is missing, means all projects.
	 */
	public static final String EXTRA_KEY_DENETIMSETID = "extra.android.senkron.net.application.Projeler.DenetimSetID";
	public static final String EXTRA_KEY_ILKCALISTIRMAMI = "extra.android.senkron.net.application.Projeler.ilkcalistirmami";
	public static final String EXTRA_KEY_OFFLINE = "extra.android.senkron.net.application.Projeler.offline";

	ProjelerListAdapter adapter;
	EditText txtArama;

	private boolean isOffline = false;

	private boolean isNFCZorunlu = false;
	private int DenetimSetID = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_projeler);
			ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
			TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);
			setHeaderView(ActionBarView);
			TitleTextView.setText(getString(R.string.projeler));
			setListActivityToolBarIcons();
			// The toolbar search is turned off because this screen filters through its own text
			// box.
			isToolbarSearchIcon = false;
			isToolbarSearchMenuItem = false;

			SerachPanelView = findViewById(R.id.activity_Projeler_Top_Filter_Layout);
			Bundle extrasVar = getIntent().getExtras();
			if (extrasVar != null) {
				// isFirstOpen lets setForm and setList fetch from the service; onResponseData
				// clears it after the first project reply has been stored.
				if (extrasVar.getBoolean(EXTRA_KEY_ILKCALISTIRMAMI)) {
					isFirstOpen = true;
					Project.SortFieldName = null;
				}
				if (extrasVar.getBoolean(EXTRA_KEY_OFFLINE)) {
					isOffline = true;
				}

				if (extrasVar.getBoolean(EXTRA_KEY_NFCZORUNLU)) {
					isNFCZorunlu = true;
				}
				this.DenetimSetID = extrasVar.getInt(EXTRA_KEY_DENETIMSETID);
			}

			Project.islemYapilanProje = null;
			Project.SortFieldName = "";
			txtArama = (EditText) findViewById(R.id.activity_Projeler_Top_Filter_Text);
			// Filtering runs in the adapter on every change. Two or more characters filter on the
			// lowercased text, an empty box restores all rows, and a single character leaves the
			// current rows as they are.
			txtArama.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					showProgress(getString(R.string.projelistesiyukleniyor));
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					String filterText = txtArama.getText().toString().toLowerCase();
					if (filterText.length() > 1) {
						showProgress(getString(R.string.projelistesiyukleniyor));
						if (adapter != null) adapter.getFilter().filter(filterText);
					} else if (filterText.length() == 0 && adapter != null) {
						adapter.getFilter().filter("");
					}
					// Always dismissed here, so the progress shown in beforeTextChanged lasts only
					// for this one change.
					dismissProgress();
				}

				@Override
				public void afterTextChanged(Editable s) {

				}

			});
		} catch (Exception ex) {
			Functions.HataEkle(ex, this.getClass().getName() + ".onCreate",
					"Ekranı hazırlarken oluşan hatadır.", this);
		}
	}

	@Override
	public void setForm() {
		try {
			super.setForm();
			// The service is asked only on the first open of an online session, and only when
			// internet and a signed-in user are present; every other case shows the local table.
			if (isFirstOpen && !isOffline) {
				if (chekInternet() && Project.AktifKullanici != null) {
					getServerList();
				} else {
					setList();
				}
			} else {
				setList();
			}
		} catch (Exception ex) {
			Functions.HataEkle(ex, this.getClass().getName() + ".setForm",
					"Ekranı hazırlarken oluşan hatadır.", this);
		}
	}

	/** Servisten dönen veya offline proje listesinin gösterimi */
	private void setList() {
		try {
			G_ProjelerSurrogate projetabdao = new G_ProjelerSurrogate();
			List<G_ProjelerSurrogate> list = new ArrayList<G_ProjelerSurrogate>();
			// Both paths read the local database; a service reply only refreshes the tables they
			// read.
			if (DenetimSetID > 0) {
				list = projetabdao.getDenetimList(DenetimSetID, this);
			} else {
				list = projetabdao.getList(this);
			}

			if (list != null) {
				// Sorted before the adapter is created, so the adapter starts in sorted order.
				Collections.sort(list);
				// The adapter is created only here. The text watcher skips filtering while adapter
				// is still null, that is, until this method has built a list.
				this.list = (ListView) findViewById(R.id.activity_Projeler_List);
				adapter = new ProjelerListAdapter(this, list);
				this.list.setAdapter(adapter);
				dismissProgress();

				// If the local table is empty on first open and there is internet, the server is
				// asked. onResponseData clears isFirstOpen, so this cannot repeat forever.
				if (this.isFirstOpen && list.size() == 0 && chekInternet())
					getServerList();

			} else {
				if (this.isFirstOpen && this.isOffline) {
					getServerList();
				}
			}
		} catch (Exception ex) {
			Functions.HataEkle(ex, this.getClass().getName() + ".setList",
					"Liste hazırlanırken oluşan hatadır.", this);
		}
	}

	/** FormSort'ta seçili sıralamaya göre tabel sıralanıyor */
	@Override
	public void FormSort() {
		final CharSequence[] secenekler = {
				this.getString(R.string.projekodunagoresirala),
				this.getString(R.string.projeadinagoresirala),
				this.getString(R.string.iptal) };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(this.getString(R.string.sirala));
		builder.setItems(secenekler, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				boolean secildi = true;
				if (secenekler[item]
						.equals(getString(R.string.projekodunagoresirala))) {
					Project.SortFieldName = "ProjeKodu";
				} else if (secenekler[item]
						.equals(getString(R.string.projeadinagoresirala))) {
					Project.SortFieldName = "ProjeAdi";
				} else if (secenekler[item]
						.equals(getString(R.string.iptal))) {
					secildi = false;
					dialog.dismiss();
				}
				if (secildi)
					setList();
			}
		});
		SortMenuDialog = builder.create();
		SortMenuDialog.show();
	}

	/**
	 * FormRefresh methodu ekran başlığında refresh simgesi tıklandığında tetikleniyor
	 */
	@Override
	protected void FormRefresh() {
		super.FormRefresh();
		// A refresh always asks the service, whatever the first-open or offline state, and nothing
		// local changes until the reply arrives.
		getServerList();
	}

	/**
	 * Senkronizasyon servise bağlanarak proje listesi getiriliyor
	 */
	public void getServerList() {
		// Without internet the form is redrawn from local data instead. setForm then falls through
		// to setList because chekInternet fails there too, so the two methods do not call each
		// other again.
		if (chekInternet()) {
			try {
				Map<String, String> params = new HashMap<String, String>();
				// Only the token from Project.FMCToken is sent, as "q". The reply comes back
				// through onResponseData, tagged with the name of the APIClient method.
				params.put("q", Project.FMCToken);
				APIClient.getInstance().Post_GetProjeListesi(this, params);
				showProgress(getString(R.string.projelistesiyukleniyor));
			} catch (Exception ex) {
				Functions.HataEkle(ex, this.getClass().getName() + ".getServerList",
						"Kayıtları sunucudan alırken oluşan hatadır.", this);
			}
		} else {
			setForm();
		}
	}

	/**
	 * Fetches project tags. In this file it is called only after a project reply has been stored,
	 * so tags are refreshed together with projects.
	 */
	public void getServerProjeEtiketleriList() {
		if (chekInternet()) {
			try {
				Map<String, String> params = new HashMap<String, String>();
				params.put("q", Project.FMCToken);
				APIClient.getInstance().Post_GetProjeEtiketListesi(this, params);
				showProgress(getString(R.string.projelistesiyukleniyor));
			} catch (Exception ex) {
				Functions.HataEkle(ex, this.getClass().getName() + ".getServerProjeEtiketleriList",
						"Kayıtları sunucudan alırken oluşan hatadır.", this);
			}
		} else {
			setForm();
		}
	}

	@Override
	protected void onResponseData(WcfQeryTag response) {
		super.onResponseData(response);
		// A reply that contains "timed out" is ignored apart from closing the progress dialog, and
		// the local tables stay untouched.
		if (!response.queryResponse.contains("timed out")) {
			if (response.queryTag.equals("Post_GetProjeListesi")) {
				/**
				 * Serviste hazırlanan proje listesi dönüyor
				 */
				try {
					Type collectionType = new TypeToken<List<G_ProjelerSurrogate>>() {
					}.getType();
					List<G_ProjelerSurrogate> newList = (List<G_ProjelerSurrogate>) JsonOperation.deserialize(
							response.queryResponse, collectionType);
					if (newList != null) {

						/**
						 * DAO sınıfı üzerinden Veritabanı erişim.
						 */
						G_ProjelerSurrogate projetabdao = new G_ProjelerSurrogate();
						// The whole table is cleared before saving, so projects missing from the
						// reply disappear locally. A reply that is not null but empty leaves the
						// table empty.
						projetabdao.clearTable(this);

						String message = "";
						if (newList.size() > 0) {

							for (G_ProjelerSurrogate proje : newList) {
								// Only items the service marks as sent are saved. For the others
								// only the last message text is kept, and it is shown once as a
								// toast.
								if (proje.isSended()) {

									proje.Save(this);
								} else {
									message = proje.getMessageText();
								}
							}

							if (!Functions.isStringNullOrEmpty(message))
								showToast(message);
						}
						// Cleared before the tag request, so the setList that runs after the tags
						// arrive does not fetch projects again.
						this.isFirstOpen = false;
						// The list is not redrawn yet; the tag reply triggers setList.
						getServerProjeEtiketleriList();
					} else {
						showToast(this.getString(R.string.sunucuVeriIletisimHatasi));
					}
				} catch (Exception e) {
					Functions.HataEkle(e, this.getClass().getName() + "__onResponseData_"
							+ response.queryTag, response.queryResponse, this);
				}
			} else if (response.queryTag.equals("Post_GetProjeEtiketListesi")) {
				try {
					Type collectionType = new TypeToken<List<G_ProjeEtiketleriSurrogate>>() {
					}.getType();
					List<G_ProjeEtiketleriSurrogate> newList = (List<G_ProjeEtiketleriSurrogate>) JsonOperation
							.deserialize(response.queryResponse, collectionType);
					if (newList != null) {

						/**
						 * DAO sınıfı üzerinden Veritabanı erişim.
						 */
						G_ProjeEtiketleriSurrogate projetabdao = new G_ProjeEtiketleriSurrogate();
						// Tags are replaced the same way as projects: the table is cleared, then
						// only items marked as sent are saved.
						projetabdao.clearTable(this);

						String message = "";
						if (newList.size() > 0) {

							for (G_ProjeEtiketleriSurrogate nfc : newList) {
								if (nfc.isSended()) {

									nfc.Save(this);
								} else {
									message = nfc.getMessageText();
								}
							}

							if (!Functions.isStringNullOrEmpty(message))
								showToast(message);
						}
						this.setList();
					} else {
						showToast(this.getString(R.string.sunucuVeriIletisimHatasi));
					}
				} catch (Exception e) {
					Functions.HataEkle(e, this.getClass().getName() + "__onResponseData_"
							+ response.queryTag, response.queryResponse, this);
				}
			}
		}

		// Runs for every reply, including timed-out replies and tags not handled above.
		dismissProgress();
	}

	@Override
	public void nfcOkundu(String okunanVeri) {
		try {

			// createNFC looks up the tag value. A result with a ProjeID of 0 or less is ignored
			// without a message, unlike on the barcode path.
			G_ProjelerSurrogate tso = new G_ProjelerSurrogate().createNFC(okunanVeri, this);
			if (tso.getProjeID() > 0) {
				tso.setOkutmaSekli("NFC");
				Project.islemYapilanProje = tso;

				// With no target intent set, the chosen project is taken back to the previous
				// screen instead.
				if (Project.ProjelerTargetintent != null) {
					this.yeniActiviteyeGec(Project.ProjelerTargetintent);
				} else {
					oncekiActiviteyeGit();
				}
			}

		} catch (Exception e) {
			Functions
					.HataEkle(e, this.getClass().getName() + ".nfcOkundu",
							"Proje ararken oluşan hatadır.", this);
		}
	}

	@Override
	public void BarkodOkundu(String okunanVeri) {
		try {

			// The barcode is matched through createFilter. A null result or a non-positive ID
			// shows a not-found message.
			G_ProjelerSurrogate tso = new G_ProjelerSurrogate().createFilter(okunanVeri, this);
			if (tso != null && tso.getProjeID() > 0) {
				tso.setOkutmaSekli("Barcode");
				Project.islemYapilanProje = tso;

				if (Project.ProjelerTargetintent != null) {
					this.yeniActiviteyeGec(Project.ProjelerTargetintent);
				} else {
					oncekiActiviteyeGit();
				}
			} else {
				showToast(getString(R.string.proje_bulunamadi));
			}

		} catch (Exception e) {
			Functions.HataEkle(e, this.getClass().getName() + ".BarkodOkundu",
					"Proje ararken oluşan hatadır.", this);

		}
	}

	/** Proje satırına tıklandığında metot tetikleniyor */
	public void btn_Projeler_ProjeSec_Click(View v) {
		try {
			// Manual choice is refused when the intent made NFC mandatory, so a row tap then
			// changes nothing.
			if (isNFCZorunlu) {
				showToast(getString(R.string.NfcOkutulmadanDenetimOlusturulamaz));
			} else {
				G_ProjelerSurrogate wi = (G_ProjelerSurrogate) v.getTag();
				v.setBackgroundColor(Colors.NotSelcectBackGroungColor);
				if (wi != null) {
					// The way of choosing is recorded on the project as "Manuel", alongside "NFC"
					// and "Barcode", which the scan handlers set.
					wi.setOkutmaSekli("Manuel");
					Project.islemYapilanProje = wi;
					yeniActiviteyeGec(Project.ProjelerTargetintent);
				} else {
					// A row without a project in its tag sends the user back instead.
					oncekiActiviteyeGit();
				}
			}
		} catch (Exception ex) {
			Functions.HataEkle(ex, "Projeler_btn_Proje_Click", "", this);
		}
	}

	/** Filtreleme yaptıran btn */
	public void btn_Projeler_Filter_Click(View v) {
		txtArama = (EditText) findViewById(R.id.activity_Projeler_Top_Filter_Text);
		// Filters on the raw text, while the text watcher lowercases it. The adapter exists only
		// after setList has built a list.
		adapter.getFilter().filter(txtArama.getText().toString());

	}
}
