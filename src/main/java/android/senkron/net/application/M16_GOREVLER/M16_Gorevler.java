/*
 * Shows a task list split into three tabs by task type, with a search box over the current tab.
 * setForm picks the source: with internet, stored tasks are pruned and later merged with the
 * server list in onResponseData; without it, the local table is filtered directly. Both paths keep
 * tasks assigned to the active user's personnel ID or marked for the device, then end in
 * setList(int, View), which takes the tasks of one type from Gorevler into GorevList and binds the
 * adapter. Opening or starting a task goes through the shared Project.islemYapilan* fields, which
 * onCreate and btn_YeniGorev_Click reset to null.
 */
package android.senkron.net.application.M16_GOREVLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Colors;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.senkron.net.application.Navigation.M16_GorevlerListAdapter;
import android.senkron.net.application.R;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M16_Gorevler extends SenkronBaseListActivity {

	/**
	 * Intent extra read in onCreate; its int picks the starting tab button and the type filter
	 * used after a server reload.
	 */
	public static final String EXTRA_KEY_GOREV_GOREVTIPI = "extra.android.senkron.net.application.M16_GOREVLER.M16_Gorevler.GorevTipi";

	M16_GorevlerListAdapter adapter;

	/**
	 * Gorevler holds every kept task of all types, GorevList the current tab's slice and
	 * ArananGorevList the search hits within it; the last two are cleared and refilled in place.
	 */
	List<M16_GorevSurrogate> Gorevler;
	List<M16_GorevSurrogate> GorevList;
	List<M16_GorevSurrogate> ArananGorevList;
	/**
	 * Set only from the intent; tab clicks pass their own type to setList without changing it, so
	 * onResponseData filters by this value.
	 */
	private int GorevTipi = 0;

	TextView btnListe;
	TextView txtArama;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m16_gorevler);

		GorevList = new ArrayList<M16_GorevSurrogate>();
		ArananGorevList = new ArrayList<M16_GorevSurrogate>();

		txtArama = (TextView) findViewById(R.id.txt_M16_Gorevler_Ara);

		ActionBarView = getHeaderView(
				R.layout.custom_actionbar_withtoolbar, null);
		TitleTextView = (TextView) ActionBarView
				.findViewById(R.id.title_text);
		setHeaderView(ActionBarView);
		TitleTextView.setText(getString(R.string.gorevler));

		// Enables the base class's search icon and menu item; setList hides SerachPanelView again
		// on each tab change.
		isSearchIcon = true;
		isSearchMenuItem = true;
		SerachPanelView = findViewById(R.id.rl_M16_Gorevler_Ara);

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {

			GorevTipi = bundle.getInt(EXTRA_KEY_GOREV_GOREVTIPI);
		}
		list = (ListView) findViewById(R.id.lst_M16_Gorevler_Litesi);

		// Any value other than 1 or 2, including the default 0 when no extra is given, selects the
		// planned-task button.
		if (GorevTipi == 1)
			btnListe = ((TextView) findViewById(R.id.btn_M16_Gorevler_TekSeferlik));
		else if (GorevTipi == 2)
			btnListe = ((TextView) findViewById(R.id.btn_M16_Gorevler_Uygunsuzluk));
		else
			btnListe = ((TextView) findViewById(R.id.btn_M16_Gorevler_Planli));

		// Bekleyen işlem Görevlerin temizlenmesi
		Project.islemYapilanGorev = null;
		Project.islemYapilanGorevAdimi = null;
		Project.islemYapilanGorevAdimNesneGrubu = null;
		Project.islemYapilanNesne = null;
		Project.islemYapilanNesneBilgisi = null;
		Project.islemYapilanPersonel = null;
		Project.islemYapilanUygunsuzluk = null;
		Project.islemYapilanGorevTuru = null;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key event returns true, so none reaches the base handler; only back does anything,
		// moving to the previous activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			oncekiActiviteyeGit();
		}
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void setForm() {
		// İnternet erişimi var mı kontrol ediliyor. Var ise görevler
		// serverdan, yok ise local Database görev tablosundan okunuyor.
		if (chekInternet()) {
			// The request is asynchronous: the list is bound later in onResponseData, not here.
			getServerGorevList();
		} else {
			// A null result means the local read threw; the toast then reports that there is no
			// internet.
			Gorevler = getLocalGorevList();

			if (Gorevler != null) {
				setList(GorevTipi, btnListe);

			} else {
				showToast(getString(R.string.internetbaglantisiyok));
			}
		}
	}

	private List<M16_GorevSurrogate> getLocalGorevList() {
		List<M16_GorevSurrogate> Gorevler = null;
		try {

			Project.dmM16Gorev = getHelper().getM16Gorev();

			List<M16_GorevSurrogate> filtreli = new ArrayList<M16_GorevSurrogate>();
			for (M16_GorevSurrogate M16gorev : Project.dmM16Gorev.queryForAll()) {
				// && binds tighter than ||, so with a nonzero status a device-marked task is kept
				// even when no user is logged in.
				if (M16gorev.getGorevDurumID() != 0
						&& (Project.AktifKullanici != null
								&& Project.AktifKullanici.getPersonelId() > 0
								&& M16gorev.getAtananPersonelID() == Project.AktifKullanici
										.getPersonelId()
								|| M16gorev.isCihazaTanimla()))
					filtreli.add(M16gorev);
			}
			Gorevler = filtreli;

		} catch (Exception e) {
			showToast(getString(R.string.yerelveritabaninaerisilemedi));
			Functions.HataEkle(e, "M16_Gorevler_getLocalGorevList",
					"Mobil yerel görevler alırken oluşan hatadır.", this);
		}

		return Gorevler;
	}

	public void btn_M16_Gorevler_Ara_Click(View view) {
		// Kullanıcı gelen listeden bir nesne aratıyor

		String aranan = txtArama.getText().toString().trim().toUpperCase();

		// An empty query restores the whole current tab.
		if (aranan == null || aranan.isEmpty()) {
			setList(GorevList);
		} else {
			ArananGorevList.clear();

			// Case-insensitive substring match on the task text: aranan is uppercased above and
			// lowercased here, so "pomp" and "POMP" find the same tasks.
			for (M16_GorevSurrogate GT : GorevList) {
				if (GT.getGorev().toLowerCase()
						.contains(aranan.trim().toLowerCase()))
					ArananGorevList.add(GT);
			}

			setList(ArananGorevList);
		}
	}

	public void getServerGorevList() {
		try {
			Project.dmM16Gorev = getHelper().getM16Gorev();

			// Gorevler must exist before the request goes out, since onResponseData merges server
			// tasks into it.
			Gorevler = new ArrayList<M16_GorevSurrogate>();
			try {

				for (M16_GorevSurrogate M16gorev : Project.dmM16Gorev
						.queryForAll()) {
					// Unlike the offline path, tasks with status 0 have their stored data deleted
					// here rather than only being skipped.
					if (M16gorev.getGorevDurumID() == 0)
						Functions.KayitliGorevVerileriniSil(this, M16gorev);
					else if (Project.AktifKullanici != null
							&& Project.AktifKullanici.getPersonelId() > 0
							&& M16gorev.getAtananPersonelID() == Project.AktifKullanici
									.getPersonelId()
							|| M16gorev.isCihazaTanimla())
						Gorevler.add(M16gorev);

				}
			} catch (Exception e) {
				// A local read failure is logged, but the server request still goes ahead,
				// starting from whatever tasks were added so far.
				Functions.HataEkle(e,
						"M16_Gorevler_getGorevList_GorevDataManager", "", this);
			}

			Map<String, String> propertis = new HashMap<String, String>();

			// Without a logged-in user with a positive ID the server is sent PersonelID "0";
			// device identity fields are added either way.
			if (Project.AktifKullanici != null
					&& Project.AktifKullanici.getPersonelId() > 0)
				propertis.put("PersonelID",
						Integer.toString(Project.AktifKullanici.getPersonelId()));
			else
				propertis.put("PersonelID", "0");

			propertis.putAll(Functions.getCihazKimligi(this));

			WcfQeryTag wcfQeryTag = new WcfQeryTag();
			wcfQeryTag.queryTag = Enums.ServisBilgileri.M16_GOREV_LISTESI
					.toShortString();
			// The progress shown after this call is dismissed by setList(List) once the response
			// is bound.
			getData(0, Enums.ServisBilgileri.M16_GOREV_LISTESI.toString(),
					propertis, wcfQeryTag);
			// parse json data into list
			// parse kısmı onResponsData da yapılıyor.
			showProgress( getString(R.string.gorevlistesiyukleniyor));
		} catch (Exception e) {
			Functions.HataEkle(e, "M16_Gorevler_getServerGorevList", "", this);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		// The settings item is consumed without any action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void btn_YeniGorev_Click(View view) {
		try {

			// While this flag is set no new task can be started and the shared state is left
			// untouched.
			if (Project.isNotApplicationUpdated) {
				showToast( getString(R.string.uygulamaGuncellemesiLutfenGuncelUygulamayiYukleyin));
			} else {
				// Yeni görev için bekleyen işlem Görevlerin temizlenmesi 
				Project.islemYapilanGorev = null;
				Project.islemYapilanGorevAdimi = null;
				Project.islemYapilanGorevAdimNesneGrubu = null;
				Project.islemYapilanNesne = null;
				Project.islemYapilanNesneBilgisi = null;
				Project.islemYapilanPersonel = null;
				Project.islemYapilanUygunsuzluk = null;
				Project.islemYapilanGorevTuru = null;

				// Stores an intent for this screen in shared state before the device/login check
				// for the task entry screen.
				Project.Targetintent = new Intent(this, getClass());
				super.CihazKontrolWithLogin(new Intent(this,
						M16_GorevGirisi.class));
			}

		} catch (Exception e) {
			Functions.HataEkle(e, "M16_Gorevler_btn_YeniGorev_Click", "",
					this);
		}

	}

	/**
	 * Each tab handler passes its clicked view so setList can highlight it; the type comes from
	 * the enum, not from the GorevTipi field.
	 */
	public void btn_PlanliGorev_Click(View view) {
		// Planlı Görev listesi açılıyor
		setList(Enums.M16_GorevTipleri.Planlı_Görev.getValue(), view);

	}

	public void btn_TekSeferlikGorev_Click(View view) {
		// Tek seferlik Görev listesi açılıyor
		setList(Enums.M16_GorevTipleri.Tek_Seferlik_Görev.getValue(), view);

	}

	public void btn_Uygunsuzluk_Click(View view) {
		setList(Enums.M16_GorevTipleri.Uygunsuzluk.getValue(), view);
	}

	/**
	 * Clears the search, shows the new-task area only on the one-time tab, leaves the clicked view
	 * as the only highlighted tab, then rebuilds GorevList from Gorevler; while Gorevler is null
	 * the shown list and any progress stay as they were.
	 */
	private void setList(int GorevTipi, View v) {

		txtArama.setText("");
		SerachPanelView.setVisibility(View.GONE);

		View alanView = (View) findViewById(R.id.m16_yeni_gorev);
		
		if (GorevTipi == Enums.M16_GorevTipleri.Tek_Seferlik_Görev.getValue()) {
			alanView.setVisibility(View.VISIBLE);
		} else {
			alanView.setVisibility(View.GONE);
		}
		TextView btnPlanliGorev = (TextView) findViewById(R.id.btn_M16_Gorevler_Planli);
		TextView btnTekseferlikGorev = (TextView) findViewById(R.id.btn_M16_Gorevler_TekSeferlik);
		TextView btnUygunsuzluk = (TextView) findViewById(R.id.btn_M16_Gorevler_Uygunsuzluk);

		btnPlanliGorev.setBackgroundColor(Colors.NotSelcectBackGroungColor);
		btnTekseferlikGorev.setBackgroundColor(Colors.NotSelcectBackGroungColor);
		btnUygunsuzluk.setBackgroundColor(Colors.NotSelcectBackGroungColor);

		v.setBackgroundColor(Colors.BackGroungColor);
		
		if (Gorevler != null) {
			GorevList.clear();

			for (M16_GorevSurrogate g : Gorevler) {
				if (g.getGorevTipi() == GorevTipi)
					GorevList.add(g);
			}

			setList(GorevList);

		}
	}

	/**
	 * Binds a fresh adapter on every call; dismissProgress runs even for a null list, closing the
	 * progress opened by getServerGorevList.
	 */
	private void setList(List<M16_GorevSurrogate> GorevList) {
		if (GorevList != null) {

			try {

				list = (ListView) findViewById(R.id.lst_M16_Gorevler_Litesi);

				adapter = new M16_GorevlerListAdapter(this,
						GorevList);

				list.setAdapter(adapter);

			} catch (Exception e) {
				showToast( getString(R.string.sistemhatasi));

				Functions.HataEkle(e, "M16_Gorevler_setList",
						"Görev listesini hazırlarken oluşan hatadır.", this);
			}
		}

		dismissProgress();

	}

	/**
	 * The row's tag is the task; it is stored in Project.islemYapilanGorev before the time checks,
	 * so a refused task still stays selected.
	 */
	public void GorevAc(View view) {
		try {

			M16_GorevSurrogate gorev = (M16_GorevSurrogate) view.getTag();

			// Açılan Görev işlem yapılan Görev değişkenine set ediliyor.
			// Diğer adımlarda tekrar ve tekra kullanılmak üzere. kayıt edilmiş
			// oluyor.
			Project.islemYapilanGorev = (M16_GorevSurrogate) view.getTag();

			// Görev register edilen tarih hesaplanıyor.
			BaseDate gorevRegisterDate = new BaseDate(
					gorev.getBaslamaSaatiText());

			// Görev sonloanma tarihi algımlayalım
			BaseDate gorevFinishDate = new BaseDate(
					gorev.getBitisSaatiText());

			// The time window applies only to tasks with LocalID 0: one is refused if it starts
			// more than 10 minutes from now or has already ended. At 09:00 the limit is 09:10, so
			// a task starting 09:08 opens and one starting 09:12 does not.
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.MINUTE, 10);

			Calendar nowCal = Calendar.getInstance();

			if (gorev.getLocalID() == 0
					&& gorevRegisterDate.getOrjinalTarihCalendar().getTime()
							.after(cal.getTime())) {

				showAlert(
						getString(R.string.hataBaslik),
						getString(R.string.secilen_kayit_gecerli_zaman_araligi_disinda),
						getString(R.string.tamam), getString(R.string.tamam), false);

			} else if (gorev.getLocalID() == 0
					&& gorevFinishDate.getOrjinalTarihCalendar().getTime()
							.before(nowCal.getTime())

			) {
				showAlert(
						getString(R.string.hataBaslik),
						getString(R.string.secilen_kayit_gecerli_zaman_araligi_disinda),
						getString(R.string.tamam), getString(R.string.tamam), false);

			} else
			{

				// Görev detayları açılıyor
				Intent intent = new Intent(this, M16_GorevDetayi.class);

				// Device-marked tasks go through the device/login check before the detail screen;
				// others open it directly.
				if (gorev.isCihazaTanimla()) {

					super.CihazKontrolWithLogin(intent);
				} else {

					yeniActiviteyeGec(intent);
				}
			}

		} catch (Exception e) {
			Functions.HataEkle(e, "M16_Gorevler_GorevAc", "", this);
		}

	}

	@Override
	public void onErrorResponseData(String responses) {
		super.onErrorResponseData(responses);
	}

	@Override
	protected void onResponseData(WcfQeryTag wcfQueryResponseTag) {
		super.onResponseData(wcfQueryResponseTag);

		// Gelen görev listesi parse ediliyor.
		if (wcfQueryResponseTag.queryTag == Enums.ServisBilgileri.M16_GOREV_LISTESI
				.toShortString()) {

			try {

				// Serverdan gelen görevlerden listede henüz olmayanlar
				// listeye ekleniyor.

				List<M16_GorevSurrogate> gelenListe = (List<M16_GorevSurrogate>) JsonOperation
						.deserialize(
								wcfQueryResponseTag.queryResponse,
								new TypeToken<List<M16_GorevSurrogate>>() {
								}.getType());

				// isMevcut stays true only when no task in Gorevler has the same GorevID, so local
				// copies are kept and a later server entry with an already added ID is skipped.
				if (gelenListe != null) {

					for (M16_GorevSurrogate gelen : gelenListe) {

						boolean isMevcut = true;

						for (M16_GorevSurrogate mevcut : Gorevler) {
							if (mevcut.getGorevID() == gelen.getGorevID())
								isMevcut = false;
						}

						if (isMevcut)
							Gorevler.add(gelen);
					}
				}

				// kullanıcı ekran listesi için görev dizisi form lokalde
				// oluşturuluyor.
				setList(GorevTipi, btnListe);

			} catch (Exception e) {

				Functions.HataEkle(e, "M16_Gorevler_onResponseData_"
						+ wcfQueryResponseTag.queryTag, "", this);
			}

		}

	}

}
