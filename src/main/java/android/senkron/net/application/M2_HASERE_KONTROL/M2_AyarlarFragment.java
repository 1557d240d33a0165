/*
 * Lets the user pick a short date range and either download data from the server into the local
 * database or upload locally stored service reports. The two buttons call verileriAl or
 * verileriYolla, which send requests through APIClient with this fragment as the callback.
 * onResponse dispatches each reply by its query tag. For list replies it stores the parsed list in
 * a field and starts a DeleteAll; the mDBTransaction callbacks then recreate the table and insert
 * that field's list. totalCalls counts outstanding requests, so only the reply that brings it to
 * zero runs finishSyncIfLastReply and notifies the host through
 * M2_AyarlarFragmentListenerInterface. Download and upload use the same server call and are told
 * apart by HareketTuru: -1 marks a download and 1 marks an upload.
 */
package android.senkron.net.application.M2_HASERE_KONTROL;

import android.content.Context;
import android.os.Bundle;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.DALManager;
import android.senkron.DataLayer.DBUtils;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.AbstractDateTimePickerAction;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.BaseDateTimePicker;
import android.senkron.UIHelper.BaseM2Fragment;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.Utils.M2_Helper;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.KayitBilgileri;
import android.senkron.business.M2_HasereTurleri_Models.M2_EkipmanDurumlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_HasereTurleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_MalzemelerSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_OBjectToSave;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisPlaniMusteriEkAlanlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisPlaniPersonelleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporEkipmanKontrolleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporMalzemeleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporlari_YeniSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporuHasereleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisSorumlusununServisiSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServislerSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmeHizmetUygunsuzluklariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmeHizmetleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmelerinHizmetEkipmanlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_UygunsuzlukKategorileriSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements DataClientResult so that every download reply and the upload reply sent from
 * verileriYolla arrive in this fragment's onResponse and onErrorResponse.
 */
public class M2_AyarlarFragment extends BaseM2Fragment implements APIClient.DataClientResult
{

	/**
	 * These lists hold data between a reply and its table callback. onResponse stores the parsed
	 * list here and then starts a DeleteAll, and mDBTransaction later reads the same field to
	 * insert rows. Each field must therefore be assigned before its DeleteAll call.
	 */
	private List<M2_MalzemelerSurrogate> malzemelerList;
	private List<M2_EkipmanDurumlariSurrogate> ekipmanDurumlariList;
	private List<M2_HasereTurleriSurrogate> hasereTurleriList;
	private List<M2_SozlesmeHizmetleriSurrogate> sozlesmeHizmetleriList;
	private List<M2_SozlesmelerinHizmetEkipmanlariSurrogate> sozlesmeHizmetEkipmanlariList;
	private List<M2_UygunsuzlukKategorileriSurrogate> uygunsuzlukKategorileriList;
	private List<M2_SozlesmeHizmetUygunsuzluklariSurrogate> sozlesmeHizmetUygunsuzluklariList;
	private List<M2_ServisPlaniMusteriEkAlanlariSurrogate> servisPlaniMusteriEkAlanlari;
	private List<G_DosyaSurrogate> sozlesmeHizmetUygunsuzlukResimleriList;
	private List<M2_ServisPlaniPersonelleriSurrogate> servisPlanPersoneleriList;
	/**
	 * Service plans from the last download reply. The M2_ServisSorumlusununServisiSurrogate branch
	 * of mDBTransaction inserts them on method type 7.
	 */
	private List<M2_ServisSorumlusununServisiSurrogate> servisSorumlusunServisleri_Yeni;


	/**
	 * Set to true at the start of each download and cleared by onErrorResponse or by any local DB
	 * transaction error. checkProgressDialog reports success and notifies the listener only while
	 * it is still true.
	 */
	boolean isSenkronizeSucces;

	/**
	 * Switch states read when the download button is pressed. verileriAl uses them to choose which
	 * requests to send, and isServisPlanlari also decides whether finishSyncIfLastReply runs the
	 * count check.
	 */
	boolean isMalzemeler;
	boolean isServisPlanlari;
	boolean isHasereTurleri;

	/**
	 * Tag of the most recent reply, used as the switch key in onResponse.
	 */
	String _responseTag;

	/**
	 * The range, in getGunAyYil form. Both start as today when the view is created, the pickers
	 * replace them, and every service-plan request sends them as baslangicTarihi and bitisTarihi.
	 */
	private String startDate;
	private String endDate;

	/**
	 * Day limit passed to BaseDate.isWithinDaysFutureFromDate by areDaysValid and shown in its
	 * warning text.
	 */
	private static final int DAYS_DIFF = 3;

	/**
	 * Number of requests sent but not yet answered. It goes up once per request and down once per
	 * reply. Whichever download reply brings it to zero checks counts and finishes the sync, so
	 * that reply closes the progress dialog.
	 */
	private int totalCalls = 0;

	/**
	 * Report, plan and SozlesmeHizmet IDs collected by verileriYolla. They are fields rather than
	 * locals because the upload reply arrives in the shared onResponse, which passes them to
	 * deleteAfterSending and updateServisPlanAfterSave.
	 */
	final List<Object> servisRaporIds = new ArrayList<>();
	final List<Object> servisPlanIds = new ArrayList<>();
	final List<Object> sozlesmeIds = new ArrayList<>();

	/**
	 * Fragment nesnesi dondurur
	 *
	 * @return Fragment Nesnesi
	 */
	public static M2_AyarlarFragment newInstance()
	{

		M2_AyarlarFragment fragment = new M2_AyarlarFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set in onCreate, before onCreateView runs; it pairs with the setUpToolbar override
		// below.
		hasCustomToolbar = true;
	}

	/**
	 * Accepts the range when BaseDate.isWithinDaysFutureFromDate reports the end lying within
	 * DAYS_DIFF days of the start, or otherwise when both dates fall on the same day. With the
	 * default range of today to today, the same-day check passes.
	 */
	private boolean areDaysValid()
	{
		BaseDate sDate = new BaseDate(startDate);
		BaseDate eDate = new BaseDate(endDate);

		boolean areDaysValid = BaseDate.isWithinDaysFutureFromDate(sDate.getOrjinalTarihCalendar(), eDate.getOrjinalTarihCalendar(), DAYS_DIFF);
		// The same-day test runs only when the first test fails, so equal start and end dates are
		// accepted however isWithinDaysFutureFromDate treats a zero gap.
		areDaysValid = areDaysValid ? areDaysValid : BaseDate.isSameDay(sDate.getOrjinalTarihCalendar(), eDate.getOrjinalTarihCalendar());

		return areDaysValid;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		// The inflated view is kept in _view, and the click handlers below read the switches from
		// it at click time rather than now.
		_view = inflater.inflate(R.layout.fragment_m2_hasere_kontrol_ayarlar, container, false);

		Button veriAlButton = (Button) _view.findViewById(R.id.M1_Hasere_Kontrol_VeriAl_Btt);

		veriAlButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The range is checked before the switches are read. An invalid range shows a
				// warning that includes DAYS_DIFF, and no request is sent.
				if (areDaysValid())
				{
					isMalzemeler = ((Switch) _view.findViewById(R.id.M1_Hasere_Kontrol_Ayarlar_malzemelerSwitch)).isChecked();
					isHasereTurleri = ((Switch) _view.findViewById(R.id.M1_Hasere_Kontrol_Ayarlar_hesereTurleriSwitch)).isChecked();
					isServisPlanlari = ((Switch) _view.findViewById(R.id.M1_Hasere_Kontrol_Ayarlar_servisPlanlariSwitch)).isChecked();

					// With all three switches off nothing would be requested and totalCalls would
					// stay at zero, so the user gets a warning instead of a progress dialog.
					if (!isMalzemeler && !isHasereTurleri && !isServisPlanlari)
					{
						showSnackBar(getResources().getString(R.string.hicbir_secim_yapmadiniz), _view, null, M2_Helper.WARNING);
					}
					else
					{
						verileriAl();

					}
				}
				else
					showSnackBar(getResources().getString(R.string.tarihler_arasindaki_fark1_haftayi_gecemez, DAYS_DIFF), _view, null, M2_Helper.WARNING);

			}
		});

		Button veriYollaButton = (Button) _view.findViewById(R.id.M1_Hasere_Kontrol_Veriyolla_Btt);
		veriYollaButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Upload path. No range check is done here, although the current startDate and
				// endDate are still sent with the upload request.
				verileriYolla();
			}
		});

		final TextView baslangicSaati = (TextView) _view.findViewById(R.id.M2_HasereKontrol_ayarlar_baslangic_tarihi);
		// Both labels start at today, so startDate and endDate already hold parseable dates when
		// areDaysValid first reads them.
		startDate = new BaseDate().getGunAyYil();
		baslangicSaati.setText(startDate);
		baslangicSaati.setTextColor(getResources().getColor(R.color.light_black_AA));

		baslangicSaati.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Any picker already open is closed before datePickerDialog is replaced, so only
				// one picker is on screen at a time.
				hideDatePickerDialog();
				datePickerDialog = new BaseDateTimePicker(getActivity(), new AbstractDateTimePickerAction(baslangicSaati.getId())
				{
					@Override
					public void onTarihZamanKutusuKapandi(View button, Calendar secilenTarihSaat, int cagiriciID)
					{
						// A null Calendar leaves the previous date in place. Only a chosen date
						// updates startDate and its label, and it updates both together.
						if (secilenTarihSaat != null)
						{
							BaseDate secilenTarih = new BaseDate(secilenTarihSaat);
							startDate = secilenTarih.getGunAyYil();
							baslangicSaati.setText(startDate);
						}
					}

					@Override
					public void tarihDegistiAction(CalendarView calendarView, int yil, int ay, int gun, int cagiriciID)
					{

					}

					@Override
					public void zamanDegistiAction(TimePicker timePicker, int hourOfDay, int minute, int cagiriciID)
					{

					}

				}, baslangicSaati.getText().toString(), null);
				// Only the date part is shown because only day, month and year are kept from the
				// selection.
				datePickerDialog.setTarihAlaniGozuksunmu(true);
				datePickerDialog.setSaatAlaniGozuksunmu(false);
				datePickerDialog.goster();
			}
		});

		final TextView bitisTarihi = (TextView) _view.findViewById(R.id.M2_HasereKontrol_ayarlar_bitis_tarihi);
		endDate = new BaseDate().getGunAyYil();
		bitisTarihi.setText(endDate);
		bitisTarihi.setTextColor(getResources().getColor(R.color.light_black_AA));

		bitisTarihi.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				hideDatePickerDialog();
				// Same picker flow as for the start date, but the chosen value goes to endDate and
				// the end label.
				datePickerDialog = new BaseDateTimePicker(getActivity(), new AbstractDateTimePickerAction(baslangicSaati.getId())
				{
					@Override
					public void onTarihZamanKutusuKapandi(View button, Calendar secilenTarihSaat, int cagiriciID)
					{
						if (secilenTarihSaat != null)
						{
							BaseDate secilenTarih = new BaseDate(secilenTarihSaat);
							endDate = secilenTarih.getGunAyYil();
							bitisTarihi.setText(endDate);
						}
					}

					@Override
					public void tarihDegistiAction(CalendarView calendarView, int yil, int ay, int gun, int cagiriciID)
					{

					}

					@Override
					public void zamanDegistiAction(TimePicker timePicker, int hourOfDay, int minute, int cagiriciID)
					{

					}

				}, bitisTarihi.getText().toString(), null);
				datePickerDialog.setTarihAlaniGozuksunmu(true);
				datePickerDialog.setSaatAlaniGozuksunmu(false);
				datePickerDialog.goster();
			}
		});

		return _view;
	}

	@Override
	public void setUpToolbar()
	{
		// Builds the header from the service-report toolbar layout and sets only its title text.
		View customToolbar = getHeaderView(R.layout.m2_servis_rapor_custom_toolbar);
		((TextView) customToolbar.findViewById(R.id.title_text)).setText(getResources().getString(R.string.ayarlar));

		setCustomToolbar(customToolbar);
	}

	/**
	 * Tarih araliginda servislerden verileri indirir
	 */
	private void verileriAl()
	{
	/*
		Progress
	 */
		showProgress(getString(R.string.senkronize_ediliyor));
		// Reset at every download start so that a failure in an earlier run does not suppress this
		// run's success message.
		isSenkronizeSucces = true;

		// Each enabled request raises totalCalls by one. With all three switches on, four requests
		// go out and totalCalls goes from 0 to 4, so the fourth reply to arrive finishes the sync.
		if (isMalzemeler)
		{
			HashMap<String, String> map = new HashMap<>();
			APIClient.getInstance().GET_M2_Malzemeleri(this, map);
			totalCalls++;
		}

		if (isHasereTurleri)
		{
			HashMap<String, String> map = new HashMap<>();
			APIClient.getInstance().GET_M2_HasereTurleri(this, map);
			totalCalls++;
		}

		if (isServisPlanlari)
		{
			HashMap<String, String> map = new HashMap<>();
			// Ekipman durumlari are fetched under the service-plan switch together with the plans,
			// so this switch alone adds two to totalCalls.
			APIClient.getInstance().GET_M2_Ekipman_Durumlari(this, map);
			totalCalls++;

			map = new HashMap<>();
			// HareketTuru -1 marks this as a download. onResponse uses a -1 in the reply to choose
			// the branch that overwrites local data.
			M2_ServislerSurrogate servisSorumusunServisleri = new M2_ServislerSurrogate();
			servisSorumusunServisleri.setKullanici(Project.AktifKullanici);
			servisSorumusunServisleri.setHareketTuru(-1);
			map.put("Servis", servisSorumusunServisleri.toJson());
			map.put("baslangicTarihi", startDate);
			map.put("bitisTarihi", endDate);

			APIClient.getInstance().GET_M2_ServisSorumlusunun_Servisleri_Yeni(this, map);
			totalCalls++;
		}
	}

	/**
	 * Veritabanindaki servis planlarinin ekipman adetlerini kayitli ekipmanlarla eslestirir, eger
	 * uyumsuzluk var ise false donderir, uyumlu ise true dondurur
	 */
	private boolean veriAdetleriniDogrula()
	{
		// Reads one row per plan and compares getEkipmanAdeti with getDBEkipmanAdeti, returning
		// false on the first plan where they differ.
		Dao<M2_ServisSorumlusununServisiSurrogate, Integer> pServisPlaniDao = DALManager.getInstance(getContext()).getM2_ServisSorumlusunServisi_Yeni();

		List<M2_ServisSorumlusununServisiSurrogate> servisSorumlusunServisleriList = null;

		try
		{
			// Grouping by ServisPlaniID means each plan is checked once, even if several rows
			// share it.
			servisSorumlusunServisleriList = pServisPlaniDao.queryBuilder().groupBy("ServisPlaniID").query();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}

		// A failed query leaves the list null, and an empty table gives no rows. Both cases return
		// true, so only an actual mismatch fails the check.
		if (servisSorumlusunServisleriList != null)
		{
			for (M2_ServisSorumlusununServisiSurrogate servis : servisSorumlusunServisleriList)
			{
				if (servis.getEkipmanAdeti() != servis.getDBEkipmanAdeti(getContext()))
				{
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Sistemde yollanmaya hazir kayitlari yollar
	 */
	private void veriYolla()
	{
		// Makes two passes over M2_Helper.kullaniciServisleriListesi. The first only asks whether
		// any entry has a report ID above zero and a status other than 99. The second also drops
		// status 100 and builds the payload.
		showProgress(getResources().getString(R.string.veriler_gonderiliyor));

		boolean isTheretSaveForSend = false;
		List<M2_OBjectToSave> objectSaveList = new ArrayList<>();
		final List<Object> servisRaporIdleriForDelete = new ArrayList<>();
		final List<Object> servisPlanIdleriForDelete = new ArrayList<>();
		final List<Object> sozlesmeIdleriForDelete = new ArrayList<>();

		if (M2_Helper.kullaniciServisleriListesi != null && M2_Helper.kullaniciServisleriListesi.size() > 0)
		{
			for (M2_ServisSorumlusununServisiSurrogate kullaniciServis  : M2_Helper.kullaniciServisleriListesi)
			{
				if (kullaniciServis.getServisDurumu() != 99 && kullaniciServis.getServisRaporID() > 0)
				{
					isTheretSaveForSend = true;
					break;
				}
			}
		}

		// If no entry qualifies, kayitli_rapor_bulunamadi is shown and the progress dialog is
		// closed before returning.
		if (!isTheretSaveForSend)
		{
			showSnackBar(getResources().getString(R.string.kayitli_rapor_bulunamadi), null, null, M2_Helper.INFO);
			dismissProgress();
			return;
		}

		for (M2_ServisSorumlusununServisiSurrogate kullaniciServis  : M2_Helper.kullaniciServisleriListesi)
		{
			int servisRaporID = kullaniciServis.getServisRaporID();
			int ServisDurumu = kullaniciServis.getServisDurumu();
			int servisPlanID = kullaniciServis.getServisPlaniID();
			int sozlesmeHizmetID = kullaniciServis.getSozlesmeHizmetID();

			// Example: a service with report ID 5 and status 100 passes the first pass but is
			// skipped here. If it is the only one, objectSaveList stays empty and the
			// yeni_kayitli_rapor_bulunamadi branch runs.
			if (ServisDurumu != 99 && servisRaporID > 0 && ServisDurumu != 100)
			{

				M2_ServisRaporlariSurrogate servisRaporu;
				try
				{
					// get(0) throws on an empty result. The catch treats that like any other
					// lookup failure: it shows the Error 1010 message and abandons the whole
					// upload, so nothing is sent.
					servisRaporu = M2_Helper.M2_DB_Utils.getServisRaporiFromDB(servisRaporID, getContext()).get(0);
				}
				catch (Exception e)
				{
					dismissProgress();
					e.printStackTrace();
					showSnackBar(getResources().getString(R.string.veriler_yollanamadi) + "Error 1010", null, null, M2_Helper.ERROR);
					return;
				}

				List<M2_SozlesmeHizmetUygunsuzluklariSurrogate> uygunsuzluklar = M2_Helper.M2_DB_Utils.getSozlesmeUygunsuzlukForSozlesmeHizmetID(sozlesmeHizmetID, getContext());
				List<M2_ServisRaporEkipmanKontrolleriSurrogate> ekipmanKontrolleri = M2_Helper.M2_DB_Utils.getEkipmanKontrolleriForServisRaporID(servisRaporID, getContext());
				List<M2_ServisRaporMalzemeleriSurrogate> raporMalzemeleri = M2_Helper.M2_DB_Utils.getServisRaporMalzemelerFromDB(servisRaporID, getContext());
				List<M2_ServisPlaniPersonelleriSurrogate> servisPlaniPersonelleri = M2_Helper.M2_DB_Utils.getServisPlanPersoneleriFromDB(servisPlanID, getContext());
				List<M2_ServisRaporuHasereleriSurrogate> hasereler = M2_Helper.M2_DB_Utils.getHasereAktiviteFromDB(servisRaporID, getContext());

				M2_OBjectToSave objectForSave = new M2_OBjectToSave(servisRaporu, kullaniciServis, raporMalzemeleri, ekipmanKontrolleri, hasereler, servisPlaniPersonelleri, uygunsuzluklar);

				objectSaveList.add(objectForSave);
				// The three ID lists grow in step with objectSaveList, index for index, and are
				// captured by the reply callback for local cleanup.
				servisRaporIdleriForDelete.add(servisRaporID);
				servisPlanIdleriForDelete.add(servisPlanID);
				sozlesmeIdleriForDelete.add(sozlesmeHizmetID);
			}
		}

		if (objectSaveList.size() > 0)
		{
			KayitBilgileri kayitBilgileri = new KayitBilgileri();
			kayitBilgileri.AdiSoyadi = Project.AktifKullanici.getAdiSoyadi();
			kayitBilgileri.KullaniciAdi = Project.AktifKullanici.getKullaniciAdi();
			kayitBilgileri.KullaniciID = Project.AktifKullanici.getKullaniciId();
			kayitBilgileri.PersonelID = Project.AktifKullanici.getPersonelId();
			kayitBilgileri.UygulamaVersiyonNo = Functions.uygulamaVersiyonuAl(getContext());
			kayitBilgileri.CihazModeli = Functions.cihazModel();

			HashMap<String, String> hashMap = new HashMap<>();

			StringBuilder jsonObject = new StringBuilder();
			int count = objectSaveList.size();
			// Builds the JSON array by hand. For two items the result is "[" + a + "," + b + "]",
			// and for one item it is "[a]". The loop runs only when count is at least 1, which the
			// enclosing check guarantees.
			for (int i = 0; i < count; i++)
			{
				if (i == 0)
				{
					jsonObject.append("[");
				}

				jsonObject.append(objectSaveList.get(i).toJson());

				if (i < count - 1)
				{
					jsonObject.append(",");
				}

				if (i == count - 1)
				{
					jsonObject.append("]");
				}
			}

			hashMap.put("servisObj", jsonObject.toString());
			// kayitBilgileri carries the active user's names and IDs, the app version and the
			// device model alongside the payload.
			hashMap.put("kayitBilgileri", kayitBilgileri.toJson());

			APIClient.getInstance().POST_M2_Veri_Yolla(new APIClient.DataClientResult()
			{
				@Override
				public void onResponse(WcfQeryTag response) throws SQLException
				{
					boolean didUpload;

					try
					{
						// Boolean.parseBoolean returns true only for the text "true" in any letter
						// case. Any other reply text, including null, counts as a failed upload.
						didUpload = Boolean.parseBoolean(response.queryResponse);
					}
					catch (Exception e)
					{
						didUpload = false;
					}

					if (!didUpload)
					{
						dismissProgress();
						showSnackBar(getResources().getString(R.string.veriler_yollanamadi), null, null, M2_Helper.ERROR);
						return;
					}

					// Local rows are deleted and plans updated only after the server accepts the
					// upload. didSave becomes true only when both steps report success, while the
					// success snackbar is shown either way.
					boolean didDeleteAfterSending = M2_Helper.M2_DB_Utils.deleteAfterSending(servisRaporIdleriForDelete, servisPlanIdleriForDelete, sozlesmeIdleriForDelete, getContext());
					boolean didUpdateServisPlanID = M2_Helper.M2_DB_Utils.updateServisPlanAfterSave(servisPlanIdleriForDelete, getContext());

					if (didDeleteAfterSending && didUpdateServisPlanID)
					{
						M2_Helper.didSave = true;
					}

					dismissProgress();
					showSnackBar(getResources().getString(R.string.veriler_basariyla_yollandi), null, null, M2_Helper.SUCCESS);
				}

				@Override
				public void onErrorResponse(String message)
				{
					dismissProgress();
				}
			}, hashMap);
		}
		else
		{
			showSnackBar(getResources().getString(R.string.yeni_kayitli_rapor_bulunamadi), null, null, M2_Helper.INFO);
			dismissProgress();
		}
	}

	/**
	 * Used by the send button. It loads each service from getYollanacakServisler, attaches its
	 * report and child records, and sends them all in one request through the same call as the
	 * download, marked with HareketTuru 1.
	 */
	private void verileriYolla()
	{
		showProgress(getResources().getString(R.string.veriler_gonderiliyor));

		List<M2_ServisSorumlusununServisiSurrogate> kullaniciServisleri = M2_ServisSorumlusununServisiSurrogate.getYollanacakServisler(getContext());

		M2_ServislerSurrogate servisToSend = new M2_ServislerSurrogate();

		// With nothing to send, the method stops before any request, so totalCalls is not raised.
		if (kullaniciServisleri.size() == 0)
		{
			showSnackBar(getResources().getString(R.string.yeni_kayitli_rapor_bulunamadi), null, null, M2_Helper.INFO);
			dismissProgress();
			return;
		}

		for (M2_ServisSorumlusununServisiSurrogate kullaniciServis  : kullaniciServisleri)
		{
			// Each child list is loaded from the database before its size is taken, so the counts
			// sent match the lists sent with them. For example, three loaded personnel give
			// setPersonelAdet(3).
			M2_ServisRaporlari_YeniSurrogate servisRaporu = kullaniciServis.getServisRaporuFromDB(getContext());
			kullaniciServis.setSozlesmeUygunsuzluklari(kullaniciServis.getSozlesmeUygunsuzluklariFromDB(getContext()));
			for (M2_SozlesmeHizmetUygunsuzluklariSurrogate uygunsuzluk : kullaniciServis.getSozlesmeUygunsuzluklari())
			{
				// Each uygunsuzluk loads its own images from the database through its own method
				// before the service is serialized.
				uygunsuzluk.getSozlesmeUygunsuzlukResimleriFromDB(getContext());
			}
			kullaniciServis.setFotograflar(kullaniciServis.getServisResimleriFromDB(getContext()));


			// setting counters
			kullaniciServis.setUygunsluzlukAdet(kullaniciServis.getSozlesmeUygunsuzluklari().size());
			kullaniciServis.setServisPlaniPersonelleri(kullaniciServis.getServisPlaniPersonelleriFromDB(getContext()));
			kullaniciServis.setPersonelAdet(kullaniciServis.getServisPlaniPersonelleri().size());
			servisRaporu.setEkipmanKontrolleri(servisRaporu.getEkipmanKontrolleriFromDB(getContext()));
			kullaniciServis.setEkipmanAdet(servisRaporu.getEkipmanKontrolleri().size());
			servisRaporu.setRaporMalzemeleri(servisRaporu.getRaporMalzemeleriFromDB(getContext()));
			kullaniciServis.setMalzemeAdet(servisRaporu.getRaporMalzemeleri().size());
			servisRaporu.setRaporHasereleri(servisRaporu.getRaporHasereleriFromDB(getContext()));
			kullaniciServis.setHasereAdet(servisRaporu.getRaporHasereleri().size());

			kullaniciServis.setServisRaporu(servisRaporu);

			servisToSend.getServisPlanlari().add(kullaniciServis);

			// The IDs go into the fields rather than locals because the reply is handled in
			// onResponse, which reads them once the server confirms.
			servisRaporIds.add(kullaniciServis.getServisRaporID());
			servisPlanIds.add(kullaniciServis.getServisPlaniID());
			sozlesmeIds.add(kullaniciServis.getSozlesmeHizmetID());
		}

		Map<String, String> mapGet = new HashMap<>();

		servisToSend.setKullanici(Project.AktifKullanici);
		servisToSend.setUygulamaVersiyonu(Functions.uygulamaVersiyonuAl(getContext()));
		// HareketTuru 1 marks an upload. onResponse treats any reply whose HareketTuru is not -1
		// as an upload result and reads its ResultMesaj.
		servisToSend.setHareketTuru(1);

		mapGet.put("Servis", servisToSend.toJson());
		mapGet.put("baslangicTarihi", startDate);
		mapGet.put("bitisTarihi", endDate);

		APIClient.getInstance().GET_M2_ServisSorumlusunun_Servisleri_Yeni(this, mapGet);
		// Counted like a download so that the decrement in onResponse stays balanced.
		totalCalls++;
	}

	@Override
	public void hideDatePickerDialog()
	{
		try
		{
			if (datePickerDialog != null)
			{
				datePickerDialog.gizle();
			}
		}
		catch (Exception e)
		{
			Functions.HataEkle(e, "SenkronBaseActivity_tarihSaatKutusuGizle", "", (SenkronBaseActivity) getActivity());
		}
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// The host activity must implement the listener. Any other host fails at attach time with
		// a RuntimeException naming it.
		if (context instanceof M2_AyarlarFragmentListenerInterface)
			m2_ayarlarFragmentListener = (M2_AyarlarFragmentListenerInterface) context;
		else
			throw new RuntimeException(context.toString() + " must implement M2_AyarlarFragmentListenerInterface");
	}

	@Override
	public boolean isFragmentValid()
	{
		return true;
	}

	/**
	 * Always closes the progress dialog. Only when no error has cleared isSenkronizeSucces does it
	 * show senkronize_edildi and call onUserDidSynchronize on the host.
	 */
	private void checkProgressDialog()
	{
		dismissProgress();

		if (isSenkronizeSucces)
		{
			showSnackBar(getResources().getString(R.string.senkronize_edildi), null, null, M2_Helper.INFO);

			if (m2_ayarlarFragmentListener != null)
			{
				m2_ayarlarFragmentListener.onUserDidSynchronize();
			}
		}
	}

	/**
	 * Called by each download reply. Only the last reply to arrive checks counts and finishes the
	 * sync.
	 */
	private void finishSyncIfLastReply()
	{
		// A nonzero count means replies are still outstanding, so this reply returns without
		// touching the dialog.
		if (totalCalls != 0)
			return;

		// The count check runs only if service plans were requested. A mismatch shows a warning
		// and skips checkProgressDialog, so the host is not told that a sync finished.
		if (isServisPlanlari && !veriAdetleriniDogrula())
		{
			dismissProgress();
			showSnackBar(getResources().getString(R.string.servis_plani_eksik_ekipman_sayisi), _view, null, M2_Helper.WARNING);
		}
		else
			checkProgressDialog();
	}

	@Override
	public void onResponse(WcfQeryTag response) throws SQLException
	{
		// totalCalls drops for every reply before dispatch, whatever its tag. This includes upload
		// replies and tags that match no case.
		_responseTag = response.queryTag;
		totalCalls--;

		try
		{
			switch (_responseTag)
			{
				case "GET_M2_ServisSorumlsununServisleri_Yeni":
					M2_ServislerSurrogate sorumluServisleri = JsonOperation.deserialize(response.queryResponse, M2_ServislerSurrogate.class);

					// A reply that cannot be deserialized closes the dialog and shows
					// servera_baglanilamadi, without calling finishSyncIfLastReply.
					if (sorumluServisleri == null)
					{
						dismissProgress();
						showSnackBar(getResources().getString(R.string.servera_baglanilamadi), null, null, M2_Helper.ERROR);
					}
					else if (sorumluServisleri.getHareketTuru() != -1)
					{
						// An empty ResultMesaj means the server accepted the upload: local rows
						// for the sent IDs are deleted, plans are updated and didSave is set. A
						// non-empty message is shown to the user as the error text.
						if (sorumluServisleri.getResultMesaj().length() == 0)
						{
							boolean didDeleteAfterSending = M2_Helper.M2_DB_Utils.deleteAfterSending(servisRaporIds, servisPlanIds, sozlesmeIds, getContext());
							boolean didUpdateServisPlanID = M2_Helper.M2_DB_Utils.updateServisPlanAfterSave(servisPlanIds, getContext());

							dismissProgress();

							M2_Helper.didSave = true;

							showSnackBar(getResources().getString(R.string.veriler_basariyla_yollandi), null, null, M2_Helper.SUCCESS);
						}
						else
						{
							dismissProgress();
							showSnackBar(sorumluServisleri.getResultMesaj(), null, null, M2_Helper.ERROR);
						}
					}
					else /* Overrite of local data */
					{

						// Download branch (HareketTuru -1). The main table and each child table
						// are cleared with DeleteAll, and the mDBTransaction callbacks refill them
						// from the list fields filled here.
						servisSorumlusunServisleri_Yeni = sorumluServisleri.getServisPlanlari();
						// The child lists are rebuilt for every reply and gathered from all plans.
						// For example, two plans with 3 and 2 personnel give five rows in
						// servisPlanPersoneleriList.
						sozlesmeHizmetleriList = new ArrayList<>();
						sozlesmeHizmetEkipmanlariList = new ArrayList<>();
						sozlesmeHizmetUygunsuzluklariList = new ArrayList<>();
						servisPlanPersoneleriList = new ArrayList<>();
						servisPlaniMusteriEkAlanlari = new ArrayList<>();
						sozlesmeHizmetUygunsuzlukResimleriList = new ArrayList<>();


						// The plan list field was set just above, before this DeleteAll starts the
						// callback chain that reads it. The child lists are filled in the loop
						// below, before their own DeleteAll calls.
						new M2_ServisSorumlusununServisiSurrogate().DeleteAll(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_ServisSorumlusunServisi_Yeni());

						for (M2_ServisSorumlusununServisiSurrogate servis  : sorumluServisleri.getServisPlanlari())
						{
							sozlesmeHizmetleriList.addAll(servis.getSozlesmeHizmetleri());
							sozlesmeHizmetEkipmanlariList.addAll(servis.getSozlesmeEkipmanlari());
							sozlesmeHizmetUygunsuzluklariList.addAll(servis.getSozlesmeUygunsuzluklari());

							for (M2_SozlesmeHizmetUygunsuzluklariSurrogate uygunsuzluk : servis.getSozlesmeUygunsuzluklari())
							{
								sozlesmeHizmetUygunsuzlukResimleriList.addAll(uygunsuzluk.getResimler());
							}

							servisPlanPersoneleriList.addAll(servis.getServisPlaniPersonelleri());
							servisPlaniMusteriEkAlanlari.addAll(servis.getEkAlanlar());
						}

//					Delete them
						new M2_SozlesmeHizmetleriSurrogate().DeleteAll(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_SozlesmeHizmetleri());
						new M2_SozlesmelerinHizmetEkipmanlariSurrogate().DeleteAll(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_SozlesmelerinHizmetEkipmanlari());
						new M2_SozlesmeHizmetUygunsuzluklariSurrogate().DeleteAll(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_SozlesmeHizmetUygunsuzluklari());

//						Delete sozlesme hizmet uygunsuzluk images
						new G_DosyaSurrogate().DeleteByField("ID", 0, new mDBTransaction(), DALManager.getInstance(getContext()).getG_Dosyalar());

//						Delete -Servis planlarina ait personeller
						new M2_ServisPlaniPersonelleriSurrogate().DeleteAll(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_ServisPlaniPersonelleri());

//						Delete -Servis planlarina ait musteri ek alanlari
						new M2_ServisPlaniMusteriEkAlanlariSurrogate().DeleteAll(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_ServisPlaniMusteriEkAlanlari());

						// Only the last reply to arrive finishes the sync. If other downloads are
						// still pending, the last of their replies runs this check.
						finishSyncIfLastReply();

						// Kategoriler from this reply replace the stored table only when the list
						// is non-empty. They are written directly with clearTable and Save, after
						// the finish check above has already run.
						if (sorumluServisleri.getUygunsuzlukKategorileri() != null && sorumluServisleri.getUygunsuzlukKategorileri().size() > 0)
						{
							new M2_UygunsuzlukKategorileriSurrogate().clearTable((SenkronBaseActivity) getActivity());
							for (M2_UygunsuzlukKategorileriSurrogate kategori : sorumluServisleri.getUygunsuzlukKategorileri())
							{
								kategori.Save((SenkronBaseActivity) getActivity());
							}
						}
					}
					break;
				case "Get_M2_Malzemeleri":

					// Each list case follows the same rule. A null result means the reply could
					// not be parsed and shows servera_baglanilamadi. A non-empty list whose first
					// ID is at least zero is kept and its table is rebuilt. Anything else, such as
					// an empty list, shows an info message and leaves the stored table as it was.
					List<M2_MalzemelerSurrogate> malzemeler = (List<M2_MalzemelerSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M2_MalzemelerSurrogate>>()
					{
					}.getType());

					if (malzemeler == null)
					{
						showSnackBar(getResources().getString(R.string.servera_baglanilamadi), null, null, M2_Helper.ERROR);
					}
					else if (malzemeler.size() > 0 && malzemeler.get(0).MalzemeID >= 0)
					{
						malzemelerList = malzemeler;
						new M2_MalzemelerSurrogate().DeleteAll(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_Malzemeler());
					}
					else
					{
						showSnackBar(getResources().getString(R.string.malzemeler_yok), null, null, M2_Helper.INFO);
					}

					// Download cases call the finish check whether or not the reply was usable, so
					// a bad reply still counts toward zero.
					finishSyncIfLastReply();
					break;
				case "Get_M2_Ekipman_Durumlari":

					List<M2_EkipmanDurumlariSurrogate> ekipmanDurumlari = (List<M2_EkipmanDurumlariSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M2_EkipmanDurumlariSurrogate>>()
					{
					}.getType());

					if (ekipmanDurumlari == null)
					{
						showSnackBar(getResources().getString(R.string.servera_baglanilamadi), null, null, M2_Helper.ERROR);
					}
					else if (ekipmanDurumlari.size() > 0 && ekipmanDurumlari.get(0).getEkipmanDurumID() >= 0)
					{
						ekipmanDurumlariList = ekipmanDurumlari;
						new M2_EkipmanDurumlariSurrogate().DeleteAll(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_EkipmanDurumlari());

					}
					else
					{
						showSnackBar(getResources().getString(R.string.malzemeler_yok), null, null, M2_Helper.INFO);
					}

					finishSyncIfLastReply();
					break;
				case "Get_M2_Hasere_Turleri":

					List<M2_HasereTurleriSurrogate> hasereTurleri = (List<M2_HasereTurleriSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M2_HasereTurleriSurrogate>>()
					{
					}.getType());

					if (hasereTurleri == null)
					{
						showSnackBar(getResources().getString(R.string.servera_baglanilamadi), null, null, M2_Helper.ERROR);
					}
					else if (hasereTurleri.size() > 0 && hasereTurleri.get(0).HasereTurID >= 0)
					{
						hasereTurleriList = hasereTurleri;
						new M2_HasereTurleriSurrogate().DeleteAll(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_HasereTurleri());
					}
					else
					{
						showSnackBar(getResources().getString(R.string.hasere_turleri_yok), null, null, M2_Helper.INFO);
					}

					finishSyncIfLastReply();
					break;
				// This case and the cases below do not call finishSyncIfLastReply; they only
				// update their own tables.
				case "Post_M2_Sozlesme_Hizmetleri":

					List<M2_SozlesmeHizmetleriSurrogate> sozlesmeHizmetleri = (List<M2_SozlesmeHizmetleriSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M2_SozlesmeHizmetleriSurrogate>>()
					{
					}.getType());

					if (sozlesmeHizmetleri == null)
					{
						showSnackBar(getResources().getString(R.string.servera_baglanilamadi), null, null, M2_Helper.ERROR);
					}
					else if (sozlesmeHizmetleri.size() > 0 && sozlesmeHizmetleri.get(0).SozlesmeHizmetID >= 0)
					{
						sozlesmeHizmetleriList = sozlesmeHizmetleri;
						new M2_SozlesmeHizmetleriSurrogate().DeleteAll(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_SozlesmeHizmetleri());
					}
					else
					{
						showSnackBar(getResources().getString(R.string.sozlesme_hizmetleri_yok), null, null, M2_Helper.INFO);
					}

					break;
				case "Post_M2_Sozlesme_Hizmet_Ekipmanlari":

					List<M2_SozlesmelerinHizmetEkipmanlariSurrogate> sozlesmeHizmetEkipmanlari = (List<M2_SozlesmelerinHizmetEkipmanlariSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M2_SozlesmelerinHizmetEkipmanlariSurrogate>>()
					{
					}.getType());

					if (sozlesmeHizmetEkipmanlari == null)
					{
						showSnackBar(getResources().getString(R.string.servera_baglanilamadi), null, null, M2_Helper.ERROR);
					}
					else if (sozlesmeHizmetEkipmanlari.size() >= 1 && sozlesmeHizmetEkipmanlari.get(0).SozlesmeHizmetID >= 1)
					{
						sozlesmeHizmetEkipmanlariList = sozlesmeHizmetEkipmanlari;
						new M2_SozlesmelerinHizmetEkipmanlariSurrogate().DeleteAll(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_SozlesmelerinHizmetEkipmanlari());
					}
					else
					{
						showSnackBar(getResources().getString(R.string.sozlesme_ekipmanlari_yok), null, null, M2_Helper.INFO);
					}

					break;
				case "Get_M2_Uygunsuzluk_Kategorileri":

					List<M2_UygunsuzlukKategorileriSurrogate> uygunsuzlukKategorileri = (List<M2_UygunsuzlukKategorileriSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M2_UygunsuzlukKategorileriSurrogate>>()
					{
					}.getType());

					if (uygunsuzlukKategorileri == null)
					{
						showSnackBar(getResources().getString(R.string.servera_baglanilamadi), null, null, M2_Helper.ERROR);
					}
					else if (uygunsuzlukKategorileri.size() > 0 && uygunsuzlukKategorileri.get(0).getUygunsuzlukKategoriID() >= 0)
					{

						// Kategoriler are written with clearTable and Save directly, so no
						// mDBTransaction step is involved for them.
						new M2_UygunsuzlukKategorileriSurrogate().clearTable((SenkronBaseActivity) getActivity());
						for (M2_UygunsuzlukKategorileriSurrogate kategori : uygunsuzlukKategorileri)
						{
							kategori.Save((SenkronBaseActivity) getActivity());
						}
					}
					else
					{
						showSnackBar(getResources().getString(R.string.sozlesme_uygunsuzluklari_yok), null, null, M2_Helper.INFO);
					}

					break;
				case "Post_M2_Sozlesme_Hizmet_Uygunsuzluklari":

					List<M2_SozlesmeHizmetUygunsuzluklariSurrogate> sozlesmeHizmetUygunsuzluklari = (List<M2_SozlesmeHizmetUygunsuzluklariSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M2_SozlesmeHizmetUygunsuzluklariSurrogate>>()
					{
					}.getType());

					if (sozlesmeHizmetUygunsuzluklari == null)
					{
						showSnackBar(getResources().getString(R.string.servera_baglanilamadi), null, null, M2_Helper.ERROR);
					}
					else if (sozlesmeHizmetUygunsuzluklari.size() > 0 && sozlesmeHizmetUygunsuzluklari.get(0).SozlesmeHizmetID >= 0)
					{
						sozlesmeHizmetUygunsuzluklariList = sozlesmeHizmetUygunsuzluklari;
						new M2_SozlesmeHizmetUygunsuzluklariSurrogate().DeleteAll(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_SozlesmeHizmetUygunsuzluklari());
					}
					else
					{
						showSnackBar(getResources().getString(R.string.sozlesme_uygunsuzluklari_yok), null, null, M2_Helper.INFO);
					}

					break;
				case "Post_M2_Servis_Plan_Personelleri":

					List<M2_ServisPlaniPersonelleriSurrogate> servisPlaniPersonelleri = (List<M2_ServisPlaniPersonelleriSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M2_ServisPlaniPersonelleriSurrogate>>()
					{
					}.getType());

					if (servisPlaniPersonelleri == null)
					{
						showSnackBar(getResources().getString(R.string.servera_baglanilamadi), null, null, M2_Helper.ERROR);
					}
					else if (servisPlaniPersonelleri.size() > 0 && servisPlaniPersonelleri.get(0).ServisPlaniID >= 0)
					{
						servisPlanPersoneleriList = servisPlaniPersonelleri;
						new M2_ServisPlaniPersonelleriSurrogate().DeleteAll(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_ServisPlaniPersonelleri());
					}
					else
					{
						showSnackBar(getResources().getString(R.string.servis_plan_personeleri_yok), null, null, M2_Helper.INFO);
					}

					break;
				default:
					break;
			}
		}
		catch (Exception e)
		{
			// Any exception while handling a reply is logged and shown as a generic snackbar.
			// totalCalls was already lowered before the switch.
			e.printStackTrace();
			showSnackBar("onResponse Error", null, null, M2_Helper.ERROR);
		}
	}


	@Override
	public void onErrorResponse(String message)
	{
		// Error replies lower the count, clear isSenkronizeSucces and close the dialog directly;
		// they do not run finishSyncIfLastReply.
		totalCalls--;
		isSenkronizeSucces = false;
		showSnackBar("Conn Error", null, null, M2_Helper.ERROR);
		dismissProgress();
	}


	/**
	 * Callback for DBUtils operations, dispatched by sender class and method type number. For each
	 * table, type 1 leads to CreateNewTable and type 7 to addObjectToDB with the matching list
	 * field. Each step passes a new mDBTransaction so that the next step reports back here, which
	 * is how a DeleteAll started in onResponse ends with the downloaded rows stored.
	 */
	private class mDBTransaction implements DBUtils.DBTransaction
	{

		@Override
		public void onTransactionSucces(Class<?> _sender, int _methodType, List<?> _arrList)
		{
			/*======================
			Malzemeler
			========================*/
			if (_sender == M2_MalzemelerSurrogate.class)
			{
				switch (_methodType)
				{
					// Example chain for Malzemeler: onResponse sets malzemelerList and calls
					// DeleteAll, a type 1 success here creates the table, and a later type 7
					// success inserts malzemelerList.
					case 1:

						new M2_MalzemelerSurrogate().CreateNewTable(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_Malzemeler());

						break;
					case 7:

						new M2_MalzemelerSurrogate().addObjectToDB(malzemelerList, new mDBTransaction(), DALManager.getInstance(getContext()).getM2_Malzemeler(), getContext());

						break;

					default:
						break;
				}
			}

			/*======================
			Ekipman Durumlari
			========================*/
			if (_sender == M2_EkipmanDurumlariSurrogate.class)
			{
				switch (_methodType)
				{
					case 1:

						new M2_EkipmanDurumlariSurrogate().CreateNewTable(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_EkipmanDurumlari());

						break;
					case 7:

						new M2_EkipmanDurumlariSurrogate().addObjectToDB(ekipmanDurumlariList, new mDBTransaction(), DALManager.getInstance(getContext()).getM2_EkipmanDurumlari(), getContext());

						break;

					default:
						break;
				}
			}

			/*==========================
			Hasere Turleri
			===========================*/
			if (_sender == M2_HasereTurleriSurrogate.class)
			{
				switch (_methodType)
				{
					case 1:

						new M2_HasereTurleriSurrogate().CreateNewTable(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_HasereTurleri());

						break;
					case 7:

						new M2_HasereTurleriSurrogate().addObjectToDB(hasereTurleriList, new mDBTransaction(), DALManager.getInstance(getContext()).getM2_HasereTurleri(), getContext());

						break;

					default:
						break;
				}
			}

		/*=============================================
		Servis Sorumlusunun Servisleri
		==============================================*/

			if (_sender == M2_ServisSorumlusununServisiSurrogate.class)
			{
				switch (_methodType)
				{
					case 1:

						new M2_ServisSorumlusununServisiSurrogate().CreateNewTable(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_ServisSorumlusunServisi_Yeni());

						break;
					case 7:

						new M2_ServisSorumlusununServisiSurrogate().addObjectToDB(servisSorumlusunServisleri_Yeni, new mDBTransaction(), DALManager.getInstance(getContext()).getM2_ServisSorumlusunServisi_Yeni(), getContext());

						break;

					default:
						break;
				}
			}

			/*==================
			Sozlesme Hizmetleri
			====================*/
			if (_sender == M2_SozlesmeHizmetleriSurrogate.class)
			{
				switch (_methodType)
				{
					case 1:

						new M2_SozlesmeHizmetleriSurrogate().CreateNewTable(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_SozlesmeHizmetleri());

						break;
					case 7:

						new M2_SozlesmeHizmetleriSurrogate().addObjectToDB(sozlesmeHizmetleriList, new mDBTransaction(), DALManager.getInstance(getContext()).getM2_SozlesmeHizmetleri(), getContext());

						break;

					default:
						break;
				}
			}

			/*==========================
			Sozlesme Hizmet Ekipmanlari
			===========================*/
			if (_sender == M2_SozlesmelerinHizmetEkipmanlariSurrogate.class)
			{
				switch (_methodType)
				{
					case 1:

						new M2_SozlesmelerinHizmetEkipmanlariSurrogate().CreateNewTable(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_SozlesmelerinHizmetEkipmanlari());

						break;
					case 7:

						new M2_SozlesmelerinHizmetEkipmanlariSurrogate().addObjectToDB(sozlesmeHizmetEkipmanlariList, new mDBTransaction(), DALManager.getInstance(getContext()).getM2_SozlesmelerinHizmetEkipmanlari(), getContext());

						break;

					default:
						break;
				}
			}

			/*=================================
			Sozlesme Hizmet Uygunsuzluklari
			==================================*/
			if (_sender == M2_SozlesmeHizmetUygunsuzluklariSurrogate.class)
			{
				switch (_methodType)
				{
					case 1:

						new M2_SozlesmeHizmetUygunsuzluklariSurrogate().CreateNewTable(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_SozlesmeHizmetUygunsuzluklari());

						break;
					case 7:

						new M2_SozlesmeHizmetUygunsuzluklariSurrogate().addObjectToDB(sozlesmeHizmetUygunsuzluklariList, new mDBTransaction(), DALManager.getInstance(getContext()).getM2_SozlesmeHizmetUygunsuzluklari(), getContext());

						break;

					default:
						break;
				}
			}

			//			Store Photos
			if (_sender == G_DosyaSurrogate.class)
			{
				switch (_methodType)
				{
					// G_Dosya uses type 6 for its insert step, matching the DeleteByField call in
					// onResponse.
					case 6:
						new G_DosyaSurrogate().addObjectToDB(sozlesmeHizmetUygunsuzlukResimleriList, new mDBTransaction(), DALManager.getInstance(getContext()).getG_Dosyalar(), getContext());
						break;
					default:
						break;
				}
			}
			/*=============================================
			Servis Plani Personelleri
			==============================================*/
			if (_sender == M2_ServisPlaniPersonelleriSurrogate.class)
			{
				switch (_methodType)
				{
					case 1:

						new M2_ServisPlaniPersonelleriSurrogate().CreateNewTable(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_ServisPlaniPersonelleri());

						break;
					case 7:

						new M2_ServisPlaniPersonelleriSurrogate().addObjectToDB(servisPlanPersoneleriList, new mDBTransaction(), DALManager.getInstance(getContext()).getM2_ServisPlaniPersonelleri(), getContext());

						break;

					default:
						break;
				}
			}
			/*=============================================
			Servis Plan Musteri Ek Alanlari
			==============================================*/
			if (_sender == M2_ServisPlaniMusteriEkAlanlariSurrogate.class)
			{
				switch (_methodType)
				{
					case 1:

						new M2_ServisPlaniMusteriEkAlanlariSurrogate().CreateNewTable(new mDBTransaction(), DALManager.getInstance(getContext()).getM2_ServisPlaniMusteriEkAlanlari());

						break;
					case 7:

						new M2_ServisPlaniMusteriEkAlanlariSurrogate().addObjectToDB(servisPlaniMusteriEkAlanlari, new mDBTransaction(), DALManager.getInstance(getContext()).getM2_ServisPlaniMusteriEkAlanlari(), getContext());

						break;

					default:
						break;
				}
			}
		}

		@Override
		public void onTransactionError(Class<?> _sender, int _methodType, String _message)
		{
			{
				// Any local transaction failure clears isSenkronizeSucces, so checkProgressDialog
				// later skips the success message and the listener call.
				isSenkronizeSucces = false;
				/*======================
				Malzemeler
				========================*/
				if (_sender == M2_MalzemelerSurrogate.class)
				{
					// Each class maps the method type to a fixed code string, and the default case
					// covers every type not listed.
					switch (_methodType)
					{
						case 1:
							showSnackBar("Local DB Error 001", null, null, M2_Helper.ERROR);
							break;
						case 7:
							showSnackBar("Local DB Error 003", null, null, M2_Helper.ERROR);
							break;

						default:
							showSnackBar("Local DB Error 003", null, null, M2_Helper.ERROR);
							break;
					}
				}

				/*==========================
				Hasere Turleri
				===========================*/
				else if (_sender == M2_HasereTurleriSurrogate.class)
				{
					switch (_methodType)
					{
						case 1:
							showSnackBar("Local DB Error 004", null, null, M2_Helper.ERROR);
							break;
						case 7:
							showSnackBar("Local DB Error 005", null, null, M2_Helper.ERROR);
							break;

						default:
							showSnackBar("Local DB Error 006", null, null, M2_Helper.ERROR);
							break;
					}
				}


				/*=============================================
				m2 Sozlesme Hizmet Ekipmanlari
				==============================================*/

				else if (_sender == M2_SozlesmelerinHizmetEkipmanlariSurrogate.class)
				{
					switch (_methodType)
					{
						case 1:
							showSnackBar("Local DB Error 010", null, null, M2_Helper.ERROR);
							break;
						case 7:
							showSnackBar("Local DB Error 011", null, null, M2_Helper.ERROR);
							break;
						case 10:
							showSnackBar("Local DB Error 012", null, null, M2_Helper.ERROR);
							break;

						default:
							showSnackBar("Local DB Error 013", null, null, M2_Helper.ERROR);
							break;
					}
				}

			/*=============================================
			m2 Sozlesme Hizmet Uygunsuzluklari
			==============================================*/

				else if (_sender == M2_SozlesmeHizmetUygunsuzluklariSurrogate.class)
				{
					switch (_methodType)
					{
						case 1:
							showSnackBar("Local DB Error 014", null, null, M2_Helper.ERROR);
							break;
						case 7:
							showSnackBar("Local DB Error 015", null, null, M2_Helper.ERROR);
							break;

						default:
							showSnackBar("Local DB Error 016", null, null, M2_Helper.ERROR);
							break;
					}
				}

			/*=============================================
			Servis Plani Personeleri
			==============================================*/

				if (_sender == M2_ServisPlaniPersonelleriSurrogate.class)
				{
					switch (_methodType)
					{
						case 1:
							showSnackBar("Local DB Error 017", null, null, M2_Helper.ERROR);
							break;
						case 7:
							showSnackBar("Local DB Error 018", null, null, M2_Helper.ERROR);
							break;

						default:
							showSnackBar("Local DB Error 019", null, null, M2_Helper.ERROR);
							break;
					}
				}

			/*=============================================
			m2 Sozlesme Hizmetleri
			==============================================*/

				if (_sender == M2_SozlesmeHizmetleriSurrogate.class)
				{
					switch (_methodType)
					{
						case 1:
							showSnackBar("Local DB Error 020", null, null, M2_Helper.ERROR);
							break;
						case 7:
							showSnackBar("Local DB Error 021", null, null, M2_Helper.ERROR);
							break;

						default:
							showSnackBar("Local DB Error 022", null, null, M2_Helper.ERROR);
							break;
					}
				}
			/*=============================================
			m2 Ekipman Durumlari
			==============================================*/

				if (_sender == M2_EkipmanDurumlariSurrogate.class)
				{
					switch (_methodType)
					{
						case 1:
							showSnackBar("Local DB Error 023", null, null, M2_Helper.ERROR);
							break;
						case 7:
							showSnackBar("Local DB Error 024", null, null, M2_Helper.ERROR);
							break;

						default:
							showSnackBar("Local DB Error 025", null, null, M2_Helper.ERROR);
							break;
					}
				}
			/*=============================================
			Servis Plan Musteri Ek Alanlari
			==============================================*/

				if (_sender == M2_ServisPlaniMusteriEkAlanlariSurrogate.class)
				{
					switch (_methodType)
					{
						case 1:
							showSnackBar("Local DB Error 026", null, null, M2_Helper.ERROR);
							break;
						case 7:
							showSnackBar("Local DB Error 027", null, null, M2_Helper.ERROR);
							break;

						default:
							showSnackBar("Local DB Error 028", null, null, M2_Helper.ERROR);
							break;
					}
				}
				// The raw message always follows as a long Toast, also for senders with no branch
				// above, such as G_DosyaSurrogate.
				Toast.makeText(getContext().getApplicationContext(), _message, Toast.LENGTH_LONG).show();
			}
		}
	}


	/**
	 * Implemented by the host activity and checked in onAttach. onUserDidSynchronize is called
	 * from checkProgressDialog only after a download finishes with isSenkronizeSucces still true.
	 */
	public interface M2_AyarlarFragmentListenerInterface
	{
		void onUserDidSynchronize();
	}
}
