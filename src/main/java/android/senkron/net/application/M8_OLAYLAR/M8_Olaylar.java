/*
 * Edits a single incident (G_OlaySurrogate) on an Android screen and sends it to a remote service.
 * The incident is kept as a local ORMLite row: setForm either creates a new row or loads the one
 * in Project.islemYapilanOlay, and getForm copies the text fields, switches and spinner choices
 * back into it. The spinners cascade. Choosing a type loads that type's contents, and choosing a
 * block loads its sections; SpinnerListener records each position, and position 0 is always the
 * prompt row. Saving runs setOlay, then getForm, then getValidation, and then getData with the
 * OLAY_KAYDET tag; fetching lookups runs getOlayBilgileri with the OLAY_BILGILERI tag.
 * onResponseData handles both replies and uses static Project fields as the shared state with
 * other screens.
 */
package android.senkron.net.application.M8_OLAYLAR;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.AbstractDateTimePickerAction;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.Utils.UnCaughtException;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_CihazHataMesajiSurrogate;
import android.senkron.business.G_OlaySurrogate;
import android.senkron.business.G_OlayTurleriSurrogate;
import android.senkron.business.G_TesislerSurrogate;
import android.senkron.business.M8_Olay_Models.M8_OlayBloklariSurrogate;
import android.senkron.business.M8_Olay_Models.M8_OlayBolumleriSurrogate;
import android.senkron.business.M8_Olay_Models.M8_OlayIcerigiSurrogate;
import android.senkron.business.M8_Olay_Models.M8_OlayRaporTurleriSurrogate;
import android.senkron.business.SpinnerItem;
import android.senkron.net.application.Navigation.M8_OlaylarSpinnerAdapter;
import android.senkron.net.application.R;
import android.senkron.net.application.ResimGosterici;
import android.senkron.net.application.Tesisler;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class M8_Olaylar extends SenkronBaseActivity {

	/**
	 * Intent extra key. The caller passes an int, and the value 1 makes onCreate request lookup
	 * data at once; the reply then fills the form and locks the type, content and facility
	 * controls.
	 */
	public static final String EXTRA_KEY_ACIL_OLAYLARDAN_MI_GELINDI = "extra.android.senkron.net.application.M18_AcilOlaylardanMiGelindi";
	/**
	 * Rows per ORMLite batch when onResponseData rebuilds a lookup table. Example with 12000 rows:
	 * item 0 is inserted alone, then items 1–5000, then 5001–10000, and the trailing batch inserts
	 * 10001–11999.
	 */
	final int batchSize = 5000;
	/**
	 * Tags handed to M8_OlaylarSpinnerAdapter for each cascading spinner. SpinnerListener compares
	 * the selected row view's tag against them to tell which spinner fired, so the four values
	 * must stay distinct.
	 */
	private final String OlAYTURU_SPINNER = "OlayTuruTag";
	private final String OlAYICERIGI_SPINNER = "OlayIcerigiTag";
	private final String OlAYBLOK_SPINNER = "OlayBlokTag";
	private final String OlAYBOLUM_SPINNER = "OlayBolumTag";

	TextView txtBildirenKisi;
	TextView txtLokasyon;
	TextView txtGKMGorevlisi;
	TextView txtOlayBolumKisi;
	TextView txtIslemBilgileri;
	TextView txtAciklama;
	Switch swtch_Yakalama;
	Switch swtch_Esgal;
	Switch swtch_SicakEsgal;
	TextView txt_olaysaati;
	TextView txt_olaytespitsaati;
	TextView txt_olaybitissaati;
	/**
	 * The incident being edited. Every picker, getForm and the save path update the database
	 * through it, so it must be set before any of them runs.
	 */
	G_OlaySurrogate currentOlay;
	Spinner olayTuruSpinner;
	Spinner olayIcerigiSpinner;
	Spinner olayBlokSpinner;
	Spinner olayBolumSpinner;
	Spinner olayRaporTuruSpinner;
	/**
	 * Query results. SpinnerListener refills the contents and sections lists; setForm refills the
	 * blocks list when looking up a stored block's facility.
	 */
	List<M8_OlayIcerigiSurrogate> OlayIcerigiList = new ArrayList<M8_OlayIcerigiSurrogate>();
	List<G_OlayTurleriSurrogate> OlayTurleriList = new ArrayList<G_OlayTurleriSurrogate>();
	List<M8_OlayBolumleriSurrogate> OlayBolumleriList = new ArrayList<M8_OlayBolumleriSurrogate>();
	List<M8_OlayBloklariSurrogate> OlayBloklariList = new ArrayList<M8_OlayBloklariSurrogate>();
	/**
	 * Paired lists for each spinner. The Txt list holds the prompt at index 0 and then one label
	 * per row, while the data list holds only the rows, so data index = spinner position − 1.
	 */
	ArrayList<String> spinnerOlayTuruDataTxt;
	ArrayList<G_OlayTurleriSurrogate> spinnerOlayTuruData;
	ArrayList<String> spinnerOlayIcerigiDataTxt;
	ArrayList<M8_OlayIcerigiSurrogate> spinnerOlayIcerigiData;
	ArrayList<String> spinnerOlayBolumDataTxt;
	ArrayList<M8_OlayBolumleriSurrogate> spinnerOlayBolumData;
	ArrayList<String> spinnerOlayBlokDataTxt;
	ArrayList<M8_OlayBloklariSurrogate> spinnerOlayBlokData;
	TextView olayTesistxt;
	private Dao<G_OlaySurrogate, Integer> OlayDataManager = null;
	M8_OlaylarSpinnerAdapter spinnerAdapter;
	/**
	 * Last positions reported by SpinnerListener. A value of 0 means the prompt row, and getForm
	 * then stores ID 0 for that field.
	 */
	private int OlayTuruIndex = 0;
	private int OlayBlokIndex = 0;
	private int OlayIcerigiIndex = 0;
	private int OlayBolumIndex = 0;
	public ProgressDialog mDownloadProgressDialog;
	ImageButton btn_Tesisler;
	/**
	 * Copied from the extra in onCreate; stays 0 when no extras are present.
	 */
	private int AcilOlaylardanMiGelindi = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m8_olaylar);
		btn_Tesisler = (ImageButton) findViewById(R.id.btn_M8_Tesis);
		olayTuruSpinner = (Spinner) findViewById(R.id.spn_M8_Olaylar_OlayTuru);
		olayIcerigiSpinner = (Spinner) findViewById(R.id.spn_M8_Olaylar_OlayIcerigi);
		olayBlokSpinner = (Spinner) findViewById(R.id.spn_M8_Olaylar_OlayBlok);
		olayBolumSpinner = (Spinner) findViewById(R.id.spn_M8_Olaylar_OlayBolum);
		olayRaporTuruSpinner = (Spinner) findViewById(R.id.spn_M8_Olaylar_OlayRaporTuru);
		swtch_Esgal = (Switch) findViewById(R.id.swch_M8_olaylar_esgal);
		swtch_SicakEsgal = (Switch) findViewById(R.id.swch_M8_olaylar_sicakesgal);
		swtch_Yakalama = (Switch) findViewById(R.id.swch_M8_olaylar_yakalama);
		olayTesistxt = (TextView) findViewById(R.id.txt_M8_TesisText);
		txtBildirenKisi = (TextView) findViewById(R.id.txt_M8_Olaylar_BildirenKisi);
		txtLokasyon = (TextView) findViewById(R.id.txt_M8_Olaylar_Lokasyon);
		txtGKMGorevlisi = (TextView) findViewById(R.id.txt_M8_Olaylar_olayGkmGorevlisi);
		txtAciklama = (TextView) findViewById(R.id.txt_M8_Olaylar_Aciklama);
		txtIslemBilgileri = (TextView) findViewById(R.id.txt_M8_Olaylar_olayIslemBilgileri);
		txtOlayBolumKisi = (TextView) findViewById(R.id.txt_M8_Olaylar_OlayKisi);
		txt_olaysaati = (TextView) findViewById(R.id.txt_M8_Olaylar_OlaySaatiText);
		txt_olaytespitsaati = (TextView) findViewById(R.id.txt_M8_Olaylar_OlayTespitSaatiText);
		txt_olaybitissaati = (TextView) findViewById(R.id.txt_M8_Olaylar_OlayBitisSaatiText);
		olayTuruSpinner.setOnItemSelectedListener(new SpinnerListener());
		olayIcerigiSpinner.setOnItemSelectedListener(new SpinnerListener());
		olayBlokSpinner.setOnItemSelectedListener(new SpinnerListener());
		olayBolumSpinner.setOnItemSelectedListener(new SpinnerListener());

		View header_layout = getHeaderView(R.layout.custom_actionbar, null);
		TextView headerTextView = (TextView) header_layout.findViewById(R.id.title_text);
		headerTextView.setText(getString(R.string.title_activity_m8_olaylar));
		setHeaderView(header_layout);

		
		Bundle extras =  getIntent().getExtras();
		// This replaces the default handler for every thread in the process, not only for this
		// screen.
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this));
		if(extras != null)
			AcilOlaylardanMiGelindi = extras.getInt(M8_Olaylar.EXTRA_KEY_ACIL_OLAYLARDAN_MI_GELINDI);	
		// With the flag set, the form that the base's setForm makes is filled later by
		// onResponseData through M64_OlaylarGetSetData.
		if(AcilOlaylardanMiGelindi == 1)
		{
			getOlayBilgileri();
		}
	}

	/**
	 * Rebuilds the type spinner with the prompt row first and then each type's name. It does not
	 * select anything; setOlayTurleriFromDatabase does that afterwards. It also overwrites the
	 * shared spinnerAdapter field, which afterwards points at whichever spinner was filled last.
	 */
	private void SetSpinnerOlayTuru(List<G_OlayTurleriSurrogate> Listitem) {
		spinnerOlayTuruData = new ArrayList<>();
		spinnerOlayTuruDataTxt = new ArrayList<String>();
		spinnerOlayTuruDataTxt
				.add(getString(R.string.olayTuruSeciniz));
		for (G_OlayTurleriSurrogate row : Listitem) {
			spinnerOlayTuruData.add(row);
			spinnerOlayTuruDataTxt.add(row.getOlayTuru());
		}

		this.spinnerAdapter = new M8_OlaylarSpinnerAdapter(M8_Olaylar.this,
				spinnerOlayTuruDataTxt, OlAYTURU_SPINNER);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		olayTuruSpinner.setAdapter(spinnerAdapter);
	}

	/**
	 * Called by SpinnerListener after a type is chosen, with that type's contents. When an
	 * incident is in progress, it reselects the incident's stored content ID.
	 */
	private void SetSpinnerOlayIcerigi(
			List<M8_OlayIcerigiSurrogate> Listitem) {
		spinnerOlayIcerigiData = new ArrayList<>();
		spinnerOlayIcerigiDataTxt = new ArrayList<String>();
		spinnerOlayIcerigiDataTxt
				.add(getString(R.string.olayIceriginiSeciniz));
		for (M8_OlayIcerigiSurrogate row : Listitem) {
			spinnerOlayIcerigiData.add(row);
			spinnerOlayIcerigiDataTxt.add(row.getOlayIcerigi());
		}
		this.spinnerAdapter = new M8_OlaylarSpinnerAdapter(M8_Olaylar.this,
				spinnerOlayIcerigiDataTxt, OlAYICERIGI_SPINNER);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		olayIcerigiSpinner.setAdapter(spinnerAdapter);
		if (Project.islemYapilanOlay != null) {
			int select = 0;
			// The cast requires Project.islemYapilanOlay to hold a G_OlaySurrogate.
			int islemOlayIcerigiID = ((G_OlaySurrogate)Project.islemYapilanOlay).getOlayIcerikID();
			for (int i = 0; i < spinnerOlayIcerigiData.size(); i++)
			{
				if(islemOlayIcerigiID == spinnerOlayIcerigiData.get(i).getOlayIcerikID())
				{
					// The +1 skips the prompt row. Example: a matching ID at data index 2 selects
					// spinner row 3. The loop does not stop at the first hit, so with duplicate
					// IDs the last match wins; with no match, setSelection is never called.
					select = i + 1; 
					olayIcerigiSpinner.setSelection(select);
				}
				
			}
		}
	}

	/**
	 * Same pattern as the contents spinner, keyed by BolumID. Called from SpinnerListener after a
	 * block is chosen.
	 */
	private void SetSpinnerOlayBolumleri(
			List<M8_OlayBolumleriSurrogate> Listitem) {
		spinnerOlayBolumData = new ArrayList<>();
		spinnerOlayBolumDataTxt = new ArrayList<String>();
		spinnerOlayBolumDataTxt
				.add(getString(R.string.olayBolumSeciniz));
		for (M8_OlayBolumleriSurrogate row : Listitem) {
			spinnerOlayBolumData.add(row);
			spinnerOlayBolumDataTxt.add(row.getBolumAdi());
		}
		this.spinnerAdapter = new M8_OlaylarSpinnerAdapter(M8_Olaylar.this,
				spinnerOlayBolumDataTxt, OlAYBOLUM_SPINNER);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		olayBolumSpinner.setAdapter(spinnerAdapter);
		if (Project.islemYapilanOlay != null)
		{
		
			int select = 0;
			int islemOlayBolumID = ((G_OlaySurrogate)Project.islemYapilanOlay).getBolumID();
			for (int i = 0; i < spinnerOlayBolumData.size(); i++)
			{
				if(islemOlayBolumID == spinnerOlayBolumData.get(i).getBolumID())
				{
					select = i + 1; 
					olayBolumSpinner.setSelection(select);
				}
				
			}
		}
	}

	/**
	 * Unlike contents and sections, the block list is not reselected here;
	 * setOlayBloklariFromDatabase does that when its withSet flag is true.
	 */
	private void SetSpinnerOlayBloklari(
			List<M8_OlayBloklariSurrogate> Listitem) {
		spinnerOlayBlokData = new ArrayList<>();
		spinnerOlayBlokDataTxt = new ArrayList<String>();
		spinnerOlayBlokDataTxt.add(getString(R.string.olayBlokSeciniz));
		for (M8_OlayBloklariSurrogate row : Listitem) {
			spinnerOlayBlokData.add(row);
			spinnerOlayBlokDataTxt.add(row.getBlokAdi());
		}

		this.spinnerAdapter = new M8_OlaylarSpinnerAdapter(M8_Olaylar.this,
				spinnerOlayBlokDataTxt, OlAYBLOK_SPINNER);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		olayBlokSpinner.setAdapter(spinnerAdapter);

	}

	/**
	 * Fills the report-type spinner with SpinnerItem(ID, text) pairs from
	 * currentOlay.getDBRaporTurleri, with Functions.spinFill adding the prompt text. It then
	 * selects the incident's RaporTuruID. Any exception, including a null currentOlay, is logged
	 * through Functions.HataEkle and not rethrown.
	 */
	private void SetSpinnerOlayRaporTurleri()
	{
		try
		{
			// Casting a null reference is allowed; the value is only read below after the null
			// check.
			G_OlaySurrogate olayRaporTurleriItem = (G_OlaySurrogate) Project.islemYapilanOlay;
			List<SpinnerItem> newItems = new ArrayList<SpinnerItem>();
			// The shared DAO is stored in Project before currentOlay's report-type list is read.
			Project.dmM8OlaylarOlayRaporTurleri = getHelper().getM8OlaylarOlayRaporTurleri();
			for (M8_OlayRaporTurleriSurrogate item : currentOlay.getDBRaporTurleri()) {
				newItems.add(new SpinnerItem(item.getRaporTuruID(), item.getRaporTuru()));
			}
			Functions.spinFill(M8_Olaylar.this, olayRaporTuruSpinner, newItems,getString(R.string.olayRaporTurunuSeciniz));
			if (Project.islemYapilanOlay != null) {
				Functions.SpinSel(olayRaporTuruSpinner,olayRaporTurleriItem.getRaporTuruID());
			}
		} catch (Exception e) {
			Functions.HataEkle(e, "M4_Olaylar_setOlayRaporTurleriSpinner", "",
					M8_Olaylar.this);
		}
	}
	
	/**
	 * Stores the type DAO in Project, fills the type spinner from currentOlay.getDBOlayTurleri
	 * and, when withset is true, selects the row whose OlayTurID equals the incident's. Errors are
	 * only printed.
	 */
	public void setOlayTurleriFromDatabase(boolean withset) {

		Project.dmM8OlaylarOlayTurleri = getHelper()
				.getM8OlaylarOlayTurleri();
		try {
			SetSpinnerOlayTuru(currentOlay.getDBOlayTurleri());
			if (withset) {
				for (int i = 0; i < spinnerOlayTuruData.size(); i++) {
					if (currentOlay.getOlayTurID() == spinnerOlayTuruData
							.get(i).getOlayTurID()) {
						olayTuruSpinner.setSelection(i + 1);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow for blocks. With withSet false the block spinner is left without a stored
	 * selection; setForm uses this when the incident's stored block has a facility ID other than
	 * 0.
	 */
	public void setOlayBloklariFromDatabase(boolean withSet) {
		Project.dmM8OlaylarOlayBloklari = getHelper()
				.getM8OlaylarOlayBloklari();
		try {
			SetSpinnerOlayBloklari(currentOlay.getDBBloklar());
			if (withSet) {
				for (int i = 0; i < spinnerOlayBlokData.size(); i++) {
					if (currentOlay.getBlokID() == spinnerOlayBlokData.get(i)
							.getBlokID()) {
						olayBlokSpinner.setSelection(i + 1);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Opens the base date-time dialog. When it closes with a value, the text shows day to minute,
	 * the incident stores the same moment with seconds, and the row is updated at once. A null
	 * Calendar leaves everything unchanged, and a failed update is silently ignored.
	 */
	public void btn_OlayTespitSaatiClick(View v) {
		tarihSaatKutusuGoster(new AbstractDateTimePickerAction(v.getId()) {

			@Override
			public void onTarihZamanKutusuKapandi(View senderView,
					Calendar tarihSaat, int cagiriciIdsi) {
				if (tarihSaat != null) {
					BaseDate newValue = new BaseDate(tarihSaat);
					txt_olaytespitsaati.setText(newValue.getGunAyYilSaatDakika());
					OlayDataManager = getHelper().getOlay();
					try {
						currentOlay.setOlayTespitTarihiText(newValue.getGunAyYilSaatDakikaSaniye());
						OlayDataManager.update(currentOlay);
					} catch (Exception e) {

					}
				}

			}

			@Override
			public void tarihDegistiAction(CalendarView senderView, int yil,
					int ay, int gun, int cagiriciIdsi) {

			}

			@Override
			public void zamanDegistiAction(TimePicker senderView, int saat,
					int dakika, int cagiriciIdsi) {

			}
		});
	}

	/**
	 * Same flow as the detection time, but writes the incident time (OlaySaatiText).
	 */
	public void btn_OlaySaatiClick(View v) {
		tarihSaatKutusuGoster(new AbstractDateTimePickerAction(v.getId()) {

			@Override
			public void onTarihZamanKutusuKapandi(View senderView,
					Calendar tarihSaat, int cagiriciIdsi) {
				if (tarihSaat != null) {
					BaseDate newValue = new BaseDate(tarihSaat);
					txt_olaysaati.setText(newValue.getGunAyYilSaatDakika());
					OlayDataManager = getHelper().getOlay();
					try {
						currentOlay.setOlaySaatiText(newValue.getGunAyYilSaatDakikaSaniye());
						OlayDataManager.update(currentOlay);
					} catch (Exception e) {

					}
				}

			}

			@Override
			public void tarihDegistiAction(CalendarView senderView, int yil,
					int ay, int gun, int cagiriciIdsi) {

			}

			@Override
			public void zamanDegistiAction(TimePicker senderView, int saat,
					int dakika, int cagiriciIdsi) {

			}
		});
	}

	/**
	 * Same flow again, for the end time (OlayBitisTarihiText).
	 */
	public void btn_OlayBitisSaatiClick(View v) {
		tarihSaatKutusuGoster(new AbstractDateTimePickerAction(v.getId()) {

			@Override
			public void onTarihZamanKutusuKapandi(View senderView,
					Calendar tarihSaat, int cagiriciIdsi) {
				if (tarihSaat != null) {
					BaseDate newValue = new BaseDate(tarihSaat);
					txt_olaybitissaati.setText(newValue.getGunAyYilSaatDakika());
					OlayDataManager = getHelper().getOlay();
					try {
						currentOlay.setOlayBitisTarihiText(newValue.getGunAyYilSaatDakikaSaniye());
						OlayDataManager.update(currentOlay);
					} catch (Exception e) {

					}
				}

			}

			@Override
			public void tarihDegistiAction(CalendarView senderView, int yil,
					int ay, int gun, int cagiriciIdsi) {

			}

			@Override
			public void zamanDegistiAction(TimePicker senderView, int saat,
					int dakika, int cagiriciIdsi) {

			}
		});
	}

	public void btn_IptalClick(View v) {
		// Clearing the shared incident makes the next setForm take the new-entry branch.
		Project.islemYapilanOlay = null;
		oncekiActiviteyeGit();
	}

	public void btn_KaydetClick(View v) {
			// Save is delegated to setOlay, which also persists locally through getForm.
			setOlay();
	}

	public void btn_FotograflarClick(View v) {
		// The form is written back first. The photo viewer opens only if that succeeded, and it
		// receives the base object fields, where BaseObjectID was set in setForm to this
		// incident's ID.
		if (getForm())
		{
				Intent intentToStartNewActivity =  new Intent(getApplicationContext(), ResimGosterici.class);
				intentToStartNewActivity.putExtra("extra.android.senkron.net.application.ResimGosterici.MasterObjectID", MasterObjectID);
				intentToStartNewActivity.putExtra("extra.android.senkron.net.application.ResimGosterici.BaseObjectID", BaseObjectID);
				intentToStartNewActivity.putExtra("extra.android.senkron.net.application.ResimGosterici.BaseObjectTablo", BaseObjectTablo);							
				yeniActiviteyeGec(intentToStartNewActivity);
		}
	}

	public void btn_FotografEkleClick(View v) {
		showTakePictureMenuDialog();
	}

	/**
	 * Saves the form, stores an intent back to this screen in Project.Targetintent and opens the
	 * facility list with isOffLine 0. setForm later reads the chosen facility from
	 * Project.islemYapilanTesis. Errors are logged only.
	 */
	public void btn_TesisClick(View v) {
		try
		{
			if(getForm())
			{
				G_OlaySurrogate selected = (G_OlaySurrogate) Project.islemYapilanOlay;
			
				Project.Targetintent = new Intent(this, M8_Olaylar.class );
				Intent newint = new Intent(this, Tesisler.class);
				newint.putExtra("extra.android.senkron.net.application.Tesisler.isOffLine", 0);
				newint.putExtra(Tesisler.EXTRA_KEY_ILKCALISTIRMAMI, true); // the facility table is otherwise filled only by M4
				yeniActiviteyeGec(newint);
			}
		}
		catch (Exception e) {
				Functions.HataEkle(e, "M8_Olaylar_btn_TesisClick", "", M8_Olaylar.this);
		}
	}

	/**
	 * Saves, then opens this same activity again as a new screen.
	 */
	public void btn_Olay_Footer_OlayDetayi_Click(View v)
	{
		if(getForm())
		{
			Intent i = new Intent(getApplicationContext(),
					M8_Olaylar.class);
			yeniActiviteyeGec(i);
		}

	}
	
	/**
	 * Saves, then opens the related-people screen. getForm has already published currentOlay to
	 * Project.islemYapilanOlay for it to use.
	 */
	public void btn_Olay_Footer_IlgiliKisiler_Click(View v)
	{
		if(getForm())
		{
			Intent i = new Intent(
					getApplicationContext(),
					M8_Olaylar_IlgiliKisiler.class);
			yeniActiviteyeGec(i);
		}
			
	}

	@Override
	protected void onStart() {
		super.onStart();
		

	}

	@Override
	public void setForm() {
		 BaseObjectTablo = Enums.DosyaTablosuOrtakKodlar.OLAYNESNESI.toString();
		
		if (Project.islemYapilanOlay == null) // ilk yeni girişte
		{
			// One BaseDate value feeds all three shown times and their stored forms, so they start
			// out identical.
			BaseDate date = new BaseDate();
			txt_olaysaati.setText(date.getGunAyYilSaatDakika());
			txt_olaytespitsaati.setText(date.getGunAyYilSaatDakika());
			txt_olaybitissaati.setText(date.getGunAyYilSaatDakika());
			OlayDataManager = getHelper().getOlay();
			try {
				currentOlay = new G_OlaySurrogate();
				currentOlay.setOlaySaatiText(date.getGunAyYilSaatDakikaSaniye());   
				currentOlay.setOlayTespitTarihiText(date.getGunAyYilSaatDakikaSaniye());
				currentOlay.setOlayBitisTarihiText(date.getGunAyYilSaatDakikaSaniye());
				currentOlay.setBildirenKisi(Project.AktifKullanici
						.getAdiSoyadi());
				
				// The row is inserted before any update call, so getForm and the pickers have a
				// row to update; OlayID is read from it at the end of setForm.
				OlayDataManager.create(currentOlay);
				
				// Every new entry triggers a lookup fetch; onResponseData stores the result.
				getOlayBilgileri();
				txtBildirenKisi.setText(currentOlay.getBildirenKisi());
				
			} catch (Exception e) {
				Functions.HataEkle(e, "M8_Olaylar_setForm_OlayDataManager", "",
						M8_Olaylar.this);
			}
		} else {
            currentOlay = (G_OlaySurrogate) Project.islemYapilanOlay;
			G_TesislerSurrogate selected = (G_TesislerSurrogate) Project.islemYapilanTesis;
			int olayTesisId = currentOlay.getTesisID();
			// Without a chosen facility, none of the type or block spinners are filled in this
			// branch.
			if (Project.islemYapilanTesis != null) 
			{
				int blokID = 0;
				// If the incident has a block, the facility ID of that block is read into blokID.
				// It stays 0 when there is no block or no matching row, and query errors are only
				// printed.
				if(currentOlay.getBlokID() > 0)
				{
					 try
				        {
						 	 QueryBuilder<M8_OlayBloklariSurrogate, Integer> qb = Project.dmM8OlaylarOlayBloklari
				                 		.queryBuilder();
				                 
				                 qb.where().eq("BlokID", currentOlay.getBlokID()).queryForFirst();
				                 PreparedQuery<M8_OlayBloklariSurrogate> prQuery = qb.prepare();
				                 OlayBloklariList = (List<M8_OlayBloklariSurrogate>) Project.dmM8OlaylarOlayBloklari
				                     		.query(prQuery);
				                 if (!OlayBloklariList.isEmpty())
				                     blokID = OlayBloklariList.get(0).getTesisID();
				                
						
				                 
				        } catch (SQLException sqlEx) {
				                 sqlEx.printStackTrace();
				        }	
				}
				// The newly chosen facility replaces the incident's facility; the lists below are its.
				currentOlay.setTesisID(selected.getTesisID());
				// For the same facility, both the stored type and the stored block are reselected.
				// For a different facility the type is still reselected, but the block only when
				// blokID is 0. Example: incident facility 7, chosen facility 9, stored block 12
				// with facility 7 gives blokID 7, so the block spinner is not reselected.
				if (olayTesisId == selected.getTesisID())
				{
					setOlayTurleriFromDatabase(true);
					setOlayBloklariFromDatabase(true);
				}
				else
				{
					setOlayTurleriFromDatabase(true);
					if(blokID == 0)
					{
						setOlayBloklariFromDatabase(true);
					}
					else
					{
						setOlayBloklariFromDatabase(false);
					}
				}
				
				olayTesistxt.setText(selected.getTesisAdi());
		
			}
			// Report types are filled whether or not a facility is chosen.
			SetSpinnerOlayRaporTurleri();
			txtOlayBolumKisi.setText(currentOlay.getOlayBolumKisi());
			txtBildirenKisi.setText(currentOlay.getBildirenKisi());
			txtLokasyon.setText(currentOlay.getLokasyon());
			txtGKMGorevlisi.setText(currentOlay.getGKMGorevlisi());
			txtAciklama.setText(currentOlay.getAciklama());			
			txtIslemBilgileri.setText(currentOlay.getIlgiliIslemBilgileri());
			
			swtch_Esgal.setChecked(currentOlay.isEsgal());
			swtch_SicakEsgal.setChecked(currentOlay.isSicakEsgal());
			swtch_Yakalama.setChecked(currentOlay.isYakalama());
			
			// saniyeler ekranda gösterilmez
			txt_olaysaati.setText(currentOlay.getOlaySaatiText().substring(0, currentOlay.getOlaySaatiText().length()-3));
			txt_olaytespitsaati.setText(currentOlay.getOlayTespitTarihiText().substring(0,currentOlay.getOlaySaatiText().length()-3));
			txt_olaybitissaati.setText(currentOlay.getOlayBitisTarihiText().substring(0, currentOlay.getOlaySaatiText().length()-3));
			
			// Emergency incidents keep their type, content and facility fixed.
			if(currentOlay.isAcilOlay())
			{
				olayTuruSpinner.setEnabled(false);
				olayIcerigiSpinner.setEnabled(false);
				btn_Tesisler.setEnabled(false);
			}
			
		}
		// BaseObjectID ties photo records to this incident. The button text for the count is
		// written by setFileCountView.
		BaseObjectID = ((G_OlaySurrogate) currentOlay).getOlayID();
		setFileCount();
	}

	@Override
	public boolean getForm() {
		OlayDataManager = getHelper().getOlay();
		try {
			// A local lookup that shadows the field of the same name; both refer to the same view.
			Spinner olayRaporTuruSpinner = (Spinner) findViewById(R.id.spn_M8_Olaylar_OlayRaporTuru);
			SpinnerItem selectedItem = (SpinnerItem) olayRaporTuruSpinner.getSelectedItem();
			// PersonelID always becomes the logged-in user's, whoever reported the incident.
			currentOlay.setPersonelID(Project.AktifKullanici.getPersonelId());
			currentOlay.setBildirenKisi(txtBildirenKisi.getText().toString());
			currentOlay.setOlayBolumKisi(txtOlayBolumKisi.getText().toString());
			currentOlay.setLokasyon(txtLokasyon.getText().toString());
			currentOlay.setAciklama(txtAciklama.getText().toString());
			currentOlay.setGKMGorevlisi(txtGKMGorevlisi.getText().toString());
			currentOlay
					.setIlgiliIslemBilgileri(txtIslemBilgileri.getText()
							.toString());
			currentOlay.setEsgal(swtch_Esgal.isChecked());
			currentOlay.setSicakEsgal(swtch_SicakEsgal.isChecked());
			currentOlay.setYakalama(swtch_Yakalama.isChecked());
			currentOlay.setOlaySaatiText(currentOlay.getOlaySaatiText());
			currentOlay.setOlayBitisTarihiText(currentOlay.getOlayBitisTarihiText());
			currentOlay.setOlayTespitTarihiText(currentOlay.getOlayTespitTarihiText());
			currentOlay.setRaporTuruID(selectedItem.ID);
			// Position 0 (prompt) stores ID 0. Example: OlayTuruIndex 3 stores
			// spinnerOlayTuruData.get(2).getOlayTurID(). The same rule applies to block, content
			// and section.
			if (OlayTuruIndex == 0) {
				currentOlay.setOlayTurID(OlayTuruIndex);
			} else {
				currentOlay.setOlayTurID(spinnerOlayTuruData
						.get(OlayTuruIndex - 1).getOlayTurID());
			}
			if (OlayBlokIndex == 0) {
				currentOlay.setBlokID(OlayBlokIndex);
			} else {
				currentOlay.setBlokID(spinnerOlayBlokData.get(
						OlayBlokIndex - 1).getBlokID());
			}
			if (OlayIcerigiIndex == 0) {
				currentOlay.setOlayIcerikID(OlayIcerigiIndex);
			} else {
				currentOlay.setOlayIcerikID(spinnerOlayIcerigiData.get(
						OlayIcerigiIndex - 1).getOlayIcerikID());
			}
			if (OlayBolumIndex == 0) {
				currentOlay.setBolumID(OlayBolumIndex);
			} else {
				currentOlay.setBolumID(spinnerOlayBolumData.get(
						OlayBolumIndex - 1).getBolumID());
			}
			currentOlay.setEkBilgi("");
			currentOlay.setTesisID(currentOlay.getTesisID());
			// A facility chosen on the facility screen wins over the incident's stored facility.
			if (Project.islemYapilanTesis != null) {
				G_TesislerSurrogate selectedItem2 = (G_TesislerSurrogate) Project.islemYapilanTesis;
				currentOlay.setTesisID(selectedItem2.getTesisID());
			}
			OlayDataManager.update(currentOlay);
			// Publishing here lets the photo, related-people and facility screens and later
			// setForm calls see these edits.
			Project.islemYapilanOlay = currentOlay;
			return true;
		} catch (Exception ex) {
			Functions.HataEkle(ex, "M8_Olaylar_getForm_OlayDataManager", "",
					M8_Olaylar.this);
			return false;
		}
	}

	@Override
	public void setFileCountView()
	{
		((Button)findViewById(R.id.btn_M8_Olaylar_Resimler)).setText(getResources().getString(R.string.fotograflar) + " (" +  String.valueOf(FileCount)  + ")");
	}
	
	/**
	 * Checks only two rules: a type must be chosen and the facility ID must be non-zero. It shows
	 * a toast for the first rule that fails and returns false. Block, content, section and report
	 * type are not required here.
	 */
	public boolean getValidation() {
		OlayDataManager = getHelper().getOlay();
		try {

			if (OlayTuruIndex == 0) {
				showToast(getString(R.string.olayTuruSeciniz));
				return false;
			}

			if (currentOlay.getTesisID() == 0) {
				showToast(getString(R.string.tesisSeciniz));
				return false;
			}
			return true;
		} catch (Exception ex) {
			Functions.HataEkle(ex, "M8_Olaylar_getForm_OlayDataManager", "",
					M8_Olaylar.this);
			return false;
		}
	}
	
	/**
	 * getForm runs first, so the local row is updated even when validation then fails. On success
	 * it builds the OLAY_KAYDET request: it adds a default device message record, attaches the
	 * stored pictures and related people, serializes the incident to JSON with the module number,
	 * and shows progress. onResponseData handles the reply.
	 */
	public void setOlay() {
		if(getForm())
		{
			if (getValidation()) {
				OlayDataManager = getHelper().getOlay();
				try {
					Map<String, String> params = new HashMap<String, String>();
					WcfQeryTag tag = new WcfQeryTag();
					// The shared DAOs are set in Project before the getDBResimler and
					// getDBIlgiliKisiler calls below run.
					Project.dmM8OlaylarIlgiliKisiler  = getHelper().getM8OlaylarIlgiliKisiler();
					Project.dmDosya = getHelper().getDosya(); 
					G_CihazHataMesajiSurrogate newError = new G_CihazHataMesajiSurrogate();
					Functions.SetErrorMessageDefaultValues(newError, this);
					currentOlay.getHataMesajlari().add(newError);
					currentOlay.setResimler(currentOlay.getDBResimler());
					currentOlay.setIlgiliKisilerListesi(currentOlay.getDBIlgiliKisiler());
					params.put("olay",
							currentOlay.toJson());
					params.put("ModulNo",
							String.valueOf(Enums.MobilUygulamalar.Olaylar
									.getValue()));
					tag.queryTag = Enums.ServisBilgileri.OLAY_KAYDET
							.toShortString();
					getData(1,
							Enums.ServisBilgileri.OLAY_KAYDET.toString(),
							params, tag);
					showProgress(this.getString(R.string.olay_girisi));
				} catch (Exception ex) {
					Functions.HataEkle(ex, "M8_Olaylar_setForm_OlayDataManager",
							"", M8_Olaylar.this);
				}
			}
		}
			
	}


	@Override
	protected void onPause() {
		// Closes the download dialog whenever the screen pauses.
		super.onPause();
		dismissDownloadProgress();
		
	}

	private void dismissDownloadProgress() {
		// The null check plus the reset to null make repeated calls do nothing after the first.
		if (mDownloadProgressDialog != null) {
			mDownloadProgressDialog.dismiss();
			mDownloadProgressDialog = null;
		}
	}

	/**
	 * One listener class serves the four cascading spinners and dispatches on the selected view's
	 * tag. A chosen type queries contents by OlayTurID and refills the content spinner. A chosen
	 * block queries sections by BlokID. A section is only recorded, and a content enables or
	 * clears the three switches.
	 */
	private class SpinnerListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,	int position, long id) {

			if (view.getTag().equals(OlAYTURU_SPINNER)) {
				OlayTuruIndex = position;
				// Position 0 is the prompt row. For a type, that moves the content spinner back to
				// its prompt but keeps the content rows of the previous type.
				if (position != 0) {
					int selectedOlayTurID = spinnerOlayTuruData.get(
							position - 1).getOlayTurID();
					Project.dmM8OlaylarOlayIcerigi = getHelper()
							.getM8OlaylarOlayIcerikleri();
					try {
						QueryBuilder<M8_OlayIcerigiSurrogate, Integer> qb;
						qb = Project.dmM8OlaylarOlayIcerigi
								.queryBuilder();
						Where<M8_OlayIcerigiSurrogate, Integer> where = qb.where();
						where.eq("OlayTurID", selectedOlayTurID);
						OlayIcerigiList = qb.query();
						SetSpinnerOlayIcerigi(OlayIcerigiList);
						
					} catch (SQLException e) {
						e.printStackTrace();
					}
				} else
					olayIcerigiSpinner.setSelection(0);
			} else if (view.getTag().equals(OlAYBLOK_SPINNER)) {
				OlayBlokIndex = position;
				// The same prompt rule as for types, applied to the block and section spinners.
				if (position != 0) {
					int selectedBlokID = spinnerOlayBlokData.get(
							position - 1).getBlokID();
					Project.dmM8OlaylarOlayBolumleri = getHelper()
							.getM8OlaylarOlayBolumleri();
					try {
						QueryBuilder<M8_OlayBolumleriSurrogate, Integer> qb;
						qb = Project.dmM8OlaylarOlayBolumleri
								.queryBuilder();
						Where<M8_OlayBolumleriSurrogate, Integer> where = qb.where();
						where.eq("BlokID", selectedBlokID);
						OlayBolumleriList = qb.query();
						SetSpinnerOlayBolumleri(OlayBolumleriList);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				} else
					olayBolumSpinner.setSelection(0);
			} else if (view.getTag().equals(OlAYBOLUM_SPINNER)) {
				OlayBolumIndex = position;
			} else if (view.getTag().equals(OlAYICERIGI_SPINNER)) {
				OlayIcerigiIndex = position;
				if (position != 0) {
					// The switch states are restored from the incident last published to
					// Project.islemYapilanOlay, not from unsaved edits.
					currentOlay = (G_OlaySurrogate) Project.islemYapilanOlay;
					boolean esgalGerekli = spinnerOlayIcerigiData.get(position-1).getEsgalGerekli();

					if(esgalGerekli)
					{
						swtch_Esgal.setEnabled(true);
						swtch_SicakEsgal.setEnabled(true);
						swtch_Yakalama.setEnabled(true);

						swtch_Esgal.setChecked(currentOlay.isEsgal());
						swtch_SicakEsgal.setChecked(currentOlay.isSicakEsgal());
						swtch_Yakalama.setChecked(currentOlay.isYakalama());
					}
					else
					{
						// When the chosen content does not require it, the switches are disabled
						// and unchecked, so getForm saves all three as false.
						swtch_Esgal.setEnabled(false);
						swtch_SicakEsgal.setEnabled(false);
						swtch_Yakalama.setEnabled(false);
						
						swtch_Esgal.setChecked(false);
						swtch_SicakEsgal.setChecked(false);
						swtch_Yakalama.setChecked(false);
					}
				} 
			} 
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	}

	/**
	 * Emergency-entry form fill, called from onResponseData once the lookups are stored. It needs
	 * both Project.islemYapilanOlay and Project.islemYapilanTesis to be set, because it reads the
	 * facility without a null check. It applies the facility, shows the reporter and times, and
	 * locks type, content and facility.
	 */
	public void M64_OlaylarGetSetData()
	{
		currentOlay = (G_OlaySurrogate) Project.islemYapilanOlay;
		G_TesislerSurrogate selected = (G_TesislerSurrogate) Project.islemYapilanTesis;
		setOlayTurleriFromDatabase(true);
		setOlayBloklariFromDatabase(true);
		currentOlay.setTesisID(selected.getTesisID());
		olayTesistxt.setText(selected.getTesisAdi());
		txtBildirenKisi.setText(currentOlay.getBildirenKisi());
		txt_olaysaati.setText(currentOlay.getOlaySaatiText().substring(0, currentOlay.getOlaySaatiText().length()-3));
		txt_olaytespitsaati.setText(currentOlay.getOlayTespitTarihiText().substring(0,currentOlay.getOlaySaatiText().length()-3));
		txt_olaybitissaati.setText(currentOlay.getOlayBitisTarihiText().substring(0, currentOlay.getOlaySaatiText().length()-3));
		olayTuruSpinner.setEnabled(false);
		olayIcerigiSpinner.setEnabled(false);
		btn_Tesisler.setEnabled(false);
	}
	
	/**
	 * Requests lookup lists with the device identity, user ID and module number under the
	 * OLAY_BILGILERI tag, and shows a progress dialog. It is called from onCreate for the
	 * emergency entry and from setForm for every new incident.
	 */
	public void getOlayBilgileri(){
		BaseObjectTablo = Enums.DosyaTablosuOrtakKodlar.OLAYNESNESI.toString();
		showProgress(getString(R.string.olayBilgileriCekiliyor));
		Map<String, String> params = new HashMap<String, String>();
		WcfQeryTag tag = new WcfQeryTag();
		params.putAll(Functions.getCihazKimligi(this));
		params.put("KullaniciID", String.valueOf(Project.AktifKullanici.getKullaniciId()));
		params.put("ModulNo", String.valueOf(Enums.MobilUygulamalar.Olaylar.getValue()));
		tag.queryTag = Enums.ServisBilgileri.OLAY_BILGILERI.toShortString();
		getData(0, Enums.ServisBilgileri.OLAY_BILGILERI.toString(),	params, tag);	
	}

	
	@Override
	 protected void onResponseData(WcfQeryTag response) {
		if (CurrentResponse.queryTag == Enums.ServisBilgileri.OLAY_KAYDET.toShortString()) {
			try {
				// Any reply whose text contains "true" counts as a successful save.
				if (CurrentResponse.queryResponse.toString().contains("true")) {
					OlayDataManager = getHelper().getOlay();
					// Once the server has accepted the incident, the local copy is removed so it
					// is not kept as a draft.
					OlayDataManager.delete(currentOlay);
					Project.islemYapilanOlay = null;	
					showToast(getString(R.string.olayKaydedildi));
					oncekiActiviteyeGit();
				} else
					showToast(CurrentResponse.queryResponse.toString());
			} catch (Exception ex) {
				Functions.HataEkle(ex, "M8_Olaylar_onResponseData_"
						+ CurrentResponse.queryTag, "", this);
			}

		} else if (CurrentResponse.queryTag == Enums.ServisBilgileri.OLAY_BILGILERI
				.toShortString()){
			try {
				G_OlaySurrogate Listitem = JsonOperation.deserialize(CurrentResponse.queryResponse,
						G_OlaySurrogate.class);
				
				
				// Aciklama carries the server's message. The lookups are stored only when it has
				// no text; otherwise that text is shown as a toast further down.
				if(Listitem.getAciklama().equals(""))
				{
					if(Listitem != null)
					{
						{
							try {
								// Each list is replaced only when it is present and non-empty, so
								// an empty or missing list leaves that local table as it was.
								if (Listitem.getOlayTurleri() != null
										&& Listitem.getOlayTurleri().size() > 0) {
									
									Project.dmM8OlaylarOlayTurleri = getHelper()
											.getM8OlaylarOlayTurleri();
									
									try {
										// Dropping with errors ignored and then recreating empties
										// the table. A failed drop is logged and creation is still
										// attempted.
										TableUtils
										.dropTable(Project.dmM8OlaylarOlayTurleri
												.getConnectionSource(),
												G_OlayTurleriSurrogate.class, true);
									} catch (SQLException dropEx) {
										Functions.HataEkle(dropEx, "M8Olaylar_dropOlayTurleriTablo", "", M8_Olaylar.this);
									}

									TableUtils
											.createTable(
													Project.dmM8OlaylarOlayTurleri
															.getConnectionSource(),
															G_OlayTurleriSurrogate.class);
								
									final int size2 = Listitem.getOlayTurleri()
											.size();
									final List<G_OlayTurleriSurrogate> list2 = new ArrayList<G_OlayTurleriSurrogate>();
									for (int i = 0; i < size2; i++) {
										
										list2.add(Listitem.getOlayTurleri().get(
												i));
										
										// Rows flush whenever i is a multiple of batchSize,
										// including i = 0, so the first row goes in alone. See
										// batchSize for a full trace.
										if (i % batchSize == 0) {
											Project.dmM8OlaylarOlayTurleri
											.callBatchTasks(new Callable<Void>() {
												@Override
												public Void call()
														throws SQLException {
													for (G_OlayTurleriSurrogate itemlist : list2) {
														Project.dmM8OlaylarOlayTurleri
																.create(itemlist);
													}
													return null;
												}
											});
											// Emptying the list after each flush keeps the
											// trailing batch from inserting rows a second time.
											list2.removeAll(list2);
										}
									}

									// The trailing batch inserts whatever is left since the last
									// multiple of batchSize.
									Project.dmM8OlaylarOlayTurleri
											.callBatchTasks(new Callable<Void>() {
												@Override
												public Void call()
														throws SQLException {
													for (G_OlayTurleriSurrogate itemlist : list2) {
														Project.dmM8OlaylarOlayTurleri
																.create(itemlist);
													}
													return null;
												}
											});
								}	
							} catch (Exception ex) {
								Functions.HataEkle(
										ex,
										"M8_Olaylar_onResponseData_GetOlayBTurleri"
												+ CurrentResponse.queryTag,
												"", M8_Olaylar.this);
							} finally {
								
								try {
									// Clears the DAO cache and any open iterator; failures here
									// are ignored. The dialog is then dismissed after each table,
									// whether or not it succeeded.
									Project.dmM8OlaylarOlayTurleri.clearObjectCache();
									Project.dmM8OlaylarOlayTurleri.closeLastIterator();
								} catch (Exception e) { }
								dismissDownloadProgress();
							}
						}
						if (Listitem.getOlayIcerikleri() != null
								&& Listitem.getOlayIcerikleri().size() > 0) {
							Project.dmM8OlaylarOlayIcerigi = getHelper()
									.getM8OlaylarOlayIcerikleri();
							// Contents are replaced by deleting every row and reinserting one by
							// one, without dropping the table or batching.
							Project.dmM8OlaylarOlayIcerigi
									.delete(Project.dmM8OlaylarOlayIcerigi
											.queryForAll());
							for (M8_OlayIcerigiSurrogate itemlist : Listitem
									.getOlayIcerikleri()) {
								Project.dmM8OlaylarOlayIcerigi.create(itemlist);
							}
							
						}
						if (Listitem.getOlayBloklari() != null
								&& Listitem.getOlayBloklari().size() > 0) {
								
							try {
								Project.dmM8OlaylarOlayBloklari = getHelper()
										.getM8OlaylarOlayBloklari();
								try {
									TableUtils
									.dropTable(Project.dmM8OlaylarOlayBloklari
											.getConnectionSource(),
											M8_OlayBloklariSurrogate.class, true);
								} catch (SQLException dropEx) {
									Functions.HataEkle(dropEx, "M8_Olaylar_dropOlayBlokariTablo", "", M8_Olaylar.this);
								}

								TableUtils
										.createTable(
												Project.dmM8OlaylarOlayBloklari
														.getConnectionSource(),
														M8_OlayBloklariSurrogate.class);

									// Same batched rebuild as the types table, for blocks.
									final int size2 = Listitem.getOlayBloklari().size();
									final List<M8_OlayBloklariSurrogate> list2 = new ArrayList<M8_OlayBloklariSurrogate>();
									for (int i = 0; i < size2; i++) {
										
										list2.add(Listitem.getOlayBloklari().get(
												i));
										
										if (i % batchSize == 0) {
											Project.dmM8OlaylarOlayBloklari
											.callBatchTasks(new Callable<Void>() {
												@Override
												public Void call()
														throws SQLException {
													for (M8_OlayBloklariSurrogate itemlist : list2) {
														Project.dmM8OlaylarOlayBloklari
																.create(itemlist);
													}
													return null;
												}
											});
											list2.removeAll(list2);
										}
									}

									Project.dmM8OlaylarOlayBloklari
											.callBatchTasks(new Callable<Void>() {
												@Override
												public Void call()
														throws SQLException {
													for (M8_OlayBloklariSurrogate itemlist : list2) {
														Project.dmM8OlaylarOlayBloklari
																.create(itemlist);
													}
													return null;
												}
											});
									list2.clear();
							} catch (Exception ex) {
								
								Functions.HataEkle(
										ex,
										"M8_Olaylar_onResponseData_GetOlayBlokleri"
												+ CurrentResponse.queryTag,
												"", M8_Olaylar.this);
							} finally {
								
								try {
									Project.dmM8OlaylarOlayBloklari.clearObjectCache();
									Project.dmM8OlaylarOlayBloklari.closeLastIterator();
								} catch (Exception e) { }
								dismissDownloadProgress();
							}
						}
						if (Listitem.getOlayBolumleri() != null
								&& Listitem.getOlayBolumleri().size() > 0) {
							
							try {
								Project.dmM8OlaylarOlayBolumleri = getHelper()
										.getM8OlaylarOlayBolumleri();
								try {
									TableUtils
									.dropTable(Project.dmM8OlaylarOlayBolumleri
											.getConnectionSource(),
											M8_OlayBolumleriSurrogate.class, true);
								} catch (SQLException dropEx) {
									Functions.HataEkle(dropEx, "M8Olaylar_dropOlayBolumleriTablo", "", M8_Olaylar.this);
								}

								TableUtils
										.createTable(
												Project.dmM8OlaylarOlayBolumleri
														.getConnectionSource(),
														M8_OlayBolumleriSurrogate.class);
									// Same batched rebuild, for sections.
									final int size2 = Listitem.getOlayBolumleri().size();
									final List<M8_OlayBolumleriSurrogate> list2 = new ArrayList<M8_OlayBolumleriSurrogate>();
									for (int i = 0; i < size2; i++) {
										
										list2.add(Listitem.getOlayBolumleri().get(
												i));
										
										if (i % batchSize == 0) {
											Project.dmM8OlaylarOlayBolumleri
											.callBatchTasks(new Callable<Void>() {
												@Override
												public Void call()
														throws SQLException {
													for (M8_OlayBolumleriSurrogate itemlist : list2) {
														Project.dmM8OlaylarOlayBolumleri
																.create(itemlist);
													}
													return null;
												}
											});
											list2.removeAll(list2);
										}
									}

									Project.dmM8OlaylarOlayBolumleri
											.callBatchTasks(new Callable<Void>() {
												@Override
												public Void call()
														throws SQLException {
													for (M8_OlayBolumleriSurrogate itemlist : list2) {
														Project.dmM8OlaylarOlayBolumleri
																.create(itemlist);
													}
													return null;
												}
											});
									list2.clear();
							} catch (Exception ex) {
								Functions.HataEkle(
										ex,
										"M8_Olaylar_onResponseData_GetOlayBolumleri"
												+ CurrentResponse.queryTag,
												"", M8_Olaylar.this);
							} finally {
								try {
									Project.dmM8OlaylarOlayBolumleri.clearObjectCache();
									Project.dmM8OlaylarOlayBolumleri.closeLastIterator();
								} catch (Exception e) { }
								dismissDownloadProgress();
							}
						}
						if (Listitem.getOlayRaporTurleri() != null
								&& Listitem.getOlayRaporTurleri().size() > 0) {
							Project.dmM8OlaylarOlayRaporTurleri = getHelper()
									.getM8OlaylarOlayRaporTurleri();
							// Report types are replaced the same way as contents, and then the
							// spinner is refilled so the new list shows at once.
							Project.dmM8OlaylarOlayRaporTurleri
									.delete(Project.dmM8OlaylarOlayRaporTurleri
											.queryForAll());
							for (M8_OlayRaporTurleriSurrogate itemlist : Listitem
									.getOlayRaporTurleri()) {
								Project.dmM8OlaylarOlayRaporTurleri
										.create(itemlist);
							}
							SetSpinnerOlayRaporTurleri();
						}
						// Only the emergency entry fills and locks the form here; a normal new
						// entry keeps what setForm showed.
						if(AcilOlaylardanMiGelindi == 1)
							M64_OlaylarGetSetData();
					}else
						showToast(getString(R.string.olayBilgileriCekilirkenHataMeydanaGeldi));
				}else
				{
					// The progress dialog is dismissed here and again below, on both the message
					// path and the stored path.
					dismissProgress();
					showToast(Listitem.getAciklama());
				}
				dismissProgress();
			} catch (Exception ex) {
				// A deserialization failure, a null reply item or any other error is logged under
				// a tag that includes the query tag.
				Functions.HataEkle(ex, "M8_Olaylar_OlayBilgileriAlinirkenHataOlustu_"
						+ CurrentResponse.queryTag, "", this);
			}
			
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items, so this class contributes no menu entries.
		return true;
	}

	

}
