/*
 * Lists the inspection records stored on the device, newest first, and lets the user filter them
 * by text, open one in the detail screen, delete one, or send a completed one to the server.
 * InitForm loads the rows through the inspection-detail DAO, keeps the list in denetimList and in
 * Project.currentDenetimlerList, and hands it to setList. A long press stores the chosen row in
 * currentDenetim and opens an action dialog. onDialogButtonClick asks for confirmation, and
 * tagButtonClick passes the confirmed choice to DenetimIslemSil or DenetimYolla. When the server's
 * reply contains "true", onResponseData deletes the record's personnel, images and detail row
 * locally and reloads the list.
 */
package android.senkron.net.application.M1_DENETIMLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.DenetimIslemSecDialog;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimDetaySurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimPersonelleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_Denetimler_DenetimDetayBolumSurrogate;
import android.senkron.net.application.Navigation.M1_DenetimlerDenetimListAdapter;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M1_Denetimler extends SenkronBaseListActivity implements
		DenetimIslemSecDialog.DenetimIslemSecDialogListener {

	/**
	 * Search box whose text filters the adapter; it is disabled when there are no records.
	 */
	EditText denetimAra;
	M1_DenetimlerDenetimListAdapter adapter;
	/**
	 * The rows being shown; row positions from the click listeners are used as indexes into this
	 * list.
	 */
	List<M1_DenetimDetaySurrogate> denetimList;
	List<G_DosyaSurrogate> tmpDenetimDosyaGonder;
	/**
	 * Record picked by the last long press. The delete and send paths both act on it, so a row
	 * must have been long-pressed before either one runs.
	 */
	M1_DenetimDetaySurrogate currentDenetim;
	List<M1_DenetimPersonelleriSurrogate> GonderilecekPersonellist;

	/**
	 * Each tag is passed to showAlertWithBttTag and returned in tagButtonClick, which uses it to
	 * tell which confirmation dialog the button press came from.
	 */
	private final String MerkezeGonderDialogBttnTag = "MERKEZE_GONDER_BTTN";
	private final String DenetimiSilDialogBttnTag = "DENETIM_SIL";
	/**
	 * Stays at -1 until a row is long-pressed.
	 */
	int longPressPosition = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m1_denetimler);

		View mCustomView = getHeaderView(R.layout.custom_actionbar, null);
		TextView title = (TextView) mCustomView.findViewById(R.id.title_text);
		title.setText(getString(R.string.title_activity_m1__denetimler));
		mActionBar.setDisplayShowHomeEnabled(false);
		setHeaderView(mCustomView);

		// The footer entry for this list is highlighted and made unclickable.
		View footerIndicator = (View) findViewById(R.id.M1_Deneteimler_footer_indicator_denetimler);
		if (footerIndicator != null) {
			footerIndicator
					.setBackgroundColor(getResources()
							.getColor(R.color.holo_blue_bright));
		}

		Button btn = (Button) findViewById(R.id.btn_M1_Footer_Denetimler);
		if (btn != null) {
			btn.setTextColor(getResources()
					.getColor(R.color.BackGroundColor));
		}
		if (btn != null) {
			btn.setBackgroundColor(getResources()
					.getColor(R.color.Statu_Ok));
		}
		if (btn != null) {
			btn.setClickable(false);
		}

		list = (ListView) findViewById(R.id.lst_M1_Denetimler_Listesi);
		denetimAra = (EditText) findViewById(R.id.txt_M1_Denetimler_DenetimText);
		// The DAO must be stored in Project before InitForm runs, because InitForm queries through
		// Project.dmM1DenetimDetay.
		Project.dmM1DenetimDetay = this.getHelper().getM1DenetimDetay();

		InitForm();

		// Cleared on entry; displayAc fills it again when a row is opened.
		Project.currentDenetimDosyaList = null;

		// The contains check keeps repeated creations of this screen from adding the detail
		// activity class to the NFC listener list more than once.
		if(!Project.nfcDinleyenAktiviteler.contains(M1_Denetimler_DenetimDetay.class)){
			Project.nfcDinleyenAktiviteler.add(M1_Denetimler_DenetimDetay.class);
		}
		
	}

	public void btnGeri_Click(View view) {
		Intent ModulTargetIntent = new Intent(getApplicationContext(),
				Project.ModulintentClass);
		yeniActiviteyeGec(ModulTargetIntent);
	}

	public void btn_Denetim_Footer_Uygunsuzluk_Click(View view) {
		Intent DenetimUygunsuzluklarTargetIntent = new Intent(
				getApplicationContext(), M1_Denetimler_Uygunsuzluk.class);
		yeniActiviteyeGec(DenetimUygunsuzluklarTargetIntent);
		Project.dmM1DenetimProjePersonelleri = this.getHelper().getM1DenetimProjePersonelleri();
	}

	public void btn_Denetim_Footer_Gecmis_Click(View view) {
		Intent DenetimGecmisTargetIntent = new Intent(getApplicationContext(),
				M1_Denetimler_Gecmis.class);
		yeniActiviteyeGec(DenetimGecmisTargetIntent);
	}

	public void btn_Denetim_Footer_Ayarlar_Click(View view) {
		Intent DenetimAyarlarTargetIntent = new Intent(getApplicationContext(),
				M1_Denetimler_Ayarlar.class);
		yeniActiviteyeGec(DenetimAyarlarTargetIntent);
	}

	private void AddSearchFeature() {
		denetimAra.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {						
						//Arama metni küçük harfe çevrilip Türkçe karakterler değiştirilerek filtrelenir.
						String searchedText = denetimAra.getText().toString().toLowerCase();
						adapter.filterDenetimler( Functions.replaceTurkishCharacter(searchedText.toLowerCase()));					
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		});

	}

	/**
	 * Loads all inspection rows with orderBy("Tarih", false), which sorts descending. The result
	 * is stored both in denetimList and in the shared Project list. If the query throws
	 * SQLException, the error is logged and the list on screen is not rebuilt.
	 */
	private void InitForm() {
		QueryBuilder<M1_DenetimDetaySurrogate, Integer> qb;
		try {
			qb = Project.dmM1DenetimDetay.queryBuilder();
			qb.orderBy("Tarih", false);
			this.denetimList = Project.currentDenetimlerList =  qb
					.query();
			setList();

		} catch (SQLException e) {
			e.printStackTrace();
			Functions.HataEkle(e, "M1_Denetimler_QuerryForAll", "", this);

		}
	}

	/**
	 * A null or empty list hides the title and the list, disables the search box and shows a "no
	 * records" toast. Otherwise a new adapter is built and a search listener is attached to the
	 * search box.
	 */
	private void setList() {
		TextView lbl = (TextView) findViewById(R.id.lbl_M1_Denetimler_DenetimListTitle);
		if (this.denetimList != null && this.denetimList.size() > 0) {
			lbl.setVisibility(View.VISIBLE);
			denetimAra.setEnabled(true);
			list.setVisibility(View.VISIBLE);
			setAdaper(denetimList);
			AddSearchFeature();
		} else {
			lbl.setVisibility(View.GONE);
			denetimAra.setEnabled(false);
			list.setVisibility(View.GONE);
			showToast(getString(R.string.kayitli_denetim_bulunamadi));
		}
	}

	/**
	 * The parameter hides the field of the same name. The long-click handler reads from the list
	 * passed in, which in every call here is denetimList. dismissProgress closes the progress that
	 * DenetimYolla opens, once a reload has rebuilt the list.
	 */
	private void setAdaper(final List<M1_DenetimDetaySurrogate> denetimList) {
		adapter = null;
		adapter = new M1_DenetimlerDenetimListAdapter(this, denetimList);
		list.setAdapter(adapter);
		dismissProgress();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				displayAc(position);
			}

		});

		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				longPressPosition = position;
				currentDenetim = denetimList.get(longPressPosition);
				showIslemSecDialog();

				return true;
			}
		});
	}

	private void showIslemSecDialog() {
		DenetimIslemSecDialog denetimIslemSec = new DenetimIslemSecDialog();
		denetimIslemSec.show(getFragmentManager(), "Denetim Islem Sec Fragment Tag");
	}

	@Override
	public void onDialogButtonClick(int dialogButton) {
		// Delete always asks for confirmation. Send asks only when isTamamlandi() is true;
		// otherwise a plain alert without a tag is shown, so tagButtonClick does nothing
		// afterwards.
		if (dialogButton == (Enums.DenetimIslemSec.DenetimSil.getValue())) {
			showAlertWithBttTag(getString(R.string.uyari),currentDenetim.getDenetimProjeAdi()+ " "+ getString(R.string.denetim_islem_string_part1)+ " "
					+ currentDenetim.getTarih() + " "+ getString(R.string.denetim_islem_sil_string_part2),					 
					getString(R.string.iptal), getString(R.string.tamam),
					DenetimiSilDialogBttnTag, true);
		} else if (dialogButton == Enums.DenetimIslemSec.MerkezeGonder.getValue()) {
			if (currentDenetim.isTamamlandi()) {
				showAlertWithBttTag(getString(R.string.uyari),currentDenetim.getDenetimProjeAdi() + " "+ getString(R.string.denetim_islem_string_part1) + " "
						+ currentDenetim.getTarih() + " " + getString(R.string.denetim_islem_merkeze_gonder_string_part2), 
						getString(R.string.iptal),getString(R.string.tamam), MerkezeGonderDialogBttnTag, true);
			} else {
				showAlert(getString(R.string.uyari), 
						getString(R.string.secili_denetim_tamam_degil),
						null, getString(R.string.tamam), false);
			}
		}
	}
	
	/**
	 * Before sending, clears the shared inspection caches in Project. It then loads the record's
	 * images and personnel from the database so that they are included in the JSON. If that
	 * loading throws, the error is logged and the record is still sent with whatever it already
	 * held.
	 */
	private void DenetimYolla() {
		WcfQeryTag qTag = null;

		showProgress(getString(R.string.veriler_gonderiliyor));

		Project.currentDenetimlerList = null;
		Project.currentDenetimDetayBolumCollection = null;
		Project.currentDenetimDetayBolumKriterCollection = null;
		Project.currentDenetimDosyaList =null;
		Project.DenetimUygunsuzluklarList = null;
		
		List<M1_DenetimDetaySurrogate> currentDenetimner = new ArrayList<M1_DenetimDetaySurrogate>();
		if (currentDenetim != null) {
			
			Project.dmDosya = this.getHelper().getDosya();
			Project.dmM1DenetimPersonelleri = this.getHelper().getM1DenetimPersonelleri();	
			Project.currentDenetimDetay = currentDenetim;
			
			//Resimler ve personeller LocalID'ye istinaden veritabanından yüklenip denetime atanır.
			try {
				currentDenetim.setResimler(currentDenetim.getDBResimler());
				currentDenetim.setDenetimPersonelleri(currentDenetim.getDBPersoneller());
			}
			catch (Exception e) {
				Functions.HataEkle(e, "M16_GorevDetayi_getPersoneller_dmPersonel getDBPersoneller veya getDBResimler", "", this);
				
			}
			
			// The record is wrapped in a one-element list, so the "DenetimDetay" parameter carries
			// a JSON array.
			currentDenetimner.add(currentDenetim);
			String d = new Gson().toJson(currentDenetimner);			
			Map<String, String> parametre = new HashMap<String, String>();
			parametre.put("DenetimDetay", d);
			qTag = new WcfQeryTag();
			// The short service name is set as the query tag; onResponseData matches on it to
			// recognise this reply.
			qTag.queryTag = Enums.ServisBilgileri.M1_DENETIM_VERI_YOLLA
					.toShortString();
			getData(1, Enums.ServisBilgileri.M1_DENETIM_VERI_YOLLA.toString(),
					parametre, qTag);
		}
	}
	
	@Override
	protected void onResponseData(WcfQeryTag qtag)
	{
		// Only replies tagged with the send service's short name are handled below.
		super.onResponseData(qtag);
		if (qtag.queryTag.equals(Enums.ServisBilgileri.M1_DENETIM_VERI_YOLLA
				.toShortString())) {
			dismissProgress();
			try {
				// Any reply text containing "true" counts as success. Any other reply is shown in
				// a toast, and the record stays on the device.
				if (qtag.queryResponse.contains("true")) {
					showToast(getString(R.string.denetimler_kaydedildi));
					
					Project.dmDosya = this.getHelper().getDosya();
					Project.dmM1DenetimPersonelleri = this.getHelper().getM1DenetimPersonelleri();
					Project.dmM1DenetimDetay = this.getHelper().getM1DenetimDetay();
					
					// Deletes the personnel and images that DenetimYolla attached to
					// currentDenetim, then the detail row itself. InitForm then queries again, so
					// the sent record drops off the list.
					for (M1_DenetimPersonelleriSurrogate denetimPersoneli : currentDenetim.getDenetimPersonelleri()) {
						Project.dmM1DenetimPersonelleri.delete(denetimPersoneli);
					}
					for (G_DosyaSurrogate currentDenetimdenetimResim2 : currentDenetim.getResimler()) {
						Project.dmDosya.delete(currentDenetimdenetimResim2);
					}
										
					Project.dmM1DenetimDetay.delete(currentDenetim);
					InitForm();
					
				} else {
					
					showToast(getString(R.string.veriler_yollanamadi)+qtag.queryResponse);
				}
			} catch (Exception e) {
				// Exceptions thrown during the local deletes are logged with the reply tag
				// appended, and the list is not reloaded.
				Functions.HataEkle(e,
						"M1_Denetimler_onResponseData_DenetimMerkezeGonderResponse"
								+ qtag.queryTag, "", this);

			}
			// Row taps are reattached whatever the outcome, which undoes the detach in
			// tagButtonClick.
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					displayAc(position);
				}

			});
		}
	}
	
	@Override
	public void tagButtonClick(int buttonId, String bttnTag) {
		if (bttnTag.equals(DenetimiSilDialogBttnTag)) {
			// Only buttonId 2 continues; any other id leaves the record untouched.
			if (buttonId == 2) {
				DenetimIslemSil();
			}
		} else if (bttnTag.equals(this.MerkezeGonderDialogBttnTag)) {
			if (buttonId == 2) {
				// Row taps are detached while the send is in progress. They are reattached once
				// the send response has been handled.
				list.setOnItemClickListener(null);
				DenetimYolla();
			}
		}

	}

	/**
	 * Only records with a positive local ID can be deleted. For an unsaved record a toast is shown
	 * instead. The file rows, the detail row and the personnel rows are each deleted in their own
	 * try block, so a failure in one step does not stop the later steps. The record is removed
	 * from the in-memory list in every case.
	 */
	private void DenetimIslemSil() {
		if (currentDenetim.getDenetimDetayLocalID() > 0) {
			Project.dmDosya = this.getHelper().getDosya();
			try {
				// Selects the file rows that have the DENETIMLER table code and this record's
				// local ID.
				List<G_DosyaSurrogate> delete = Project.dmDosya.queryBuilder()
						.where()
						.eq("Tablo", Enums.DosyaTablosuOrtakKodlar.DENETIMLER.toString())
						.and()
						.eq("ID", currentDenetim.getDenetimDetayLocalID())
						.query();
				if (delete != null) {
					for (G_DosyaSurrogate d : delete) {
						Project.dmDosya.delete(d);
					}
				}
				Project.currentDenetimDosyaList = null;
			} catch (SQLException e) {
				Functions.HataEkle(e, "DenetimlerDenetimSil_deleteDosya", "",
						this);
			}
			
			Project.dmM1DenetimDetay = this.getHelper().getM1DenetimDetay();
			try {
				Project.dmM1DenetimDetay.delete(currentDenetim);
			} catch (SQLException e) {
				Functions.HataEkle(e, "M1_Denetimler_Denetimler_IslemSec_DenetimiSil", "", this);
				showAlert(getString(R.string.uyari),getString(R.string.denetim_sil_hata_meydana_geldi),getString(R.string.iptal),getString(R.string.tamam),false);
			}
			try {
			Project.dmM1DenetimPersonelleri = this.getHelper().getM1DenetimPersonelleri();
			// getDBPersoneller reads the record's personnel rows from the database. The DAO's
			// collection delete then removes all of them in one call.
			Project.dmM1DenetimPersonelleri.delete(currentDenetim.getDBPersoneller());
			}
			catch (SQLException e) {
				Functions.HataEkle(e, "DenetimDetayDenetimSil_deleteDosya", "", this);
				showAlert(getString(R.string.uyari),getString(R.string.denetim_sil_hata_meydana_geldi),getString(R.string.iptal),getString(R.string.tamam),false);
			}
			
			
			// The row is removed from memory instead of querying again. setList then rebuilds the
			// adapter from the shorter list.
			denetimList.remove(currentDenetim);
			setList();
			showToast(getString(R.string.denetim_kaydi_silindi));


		} else {
			showToast(getString(R.string.henuz_kaydedilmemis_denetimi_silemezsiniz));
		}

	}

	/**
	 * Loads the chosen record and its related data into the shared Project fields that the detail
	 * screen reads, then opens that screen.
	 */
	private void displayAc(int position) {

		if (this.denetimList.get(position) != null) {
			Project.currentDenetimDetay = null;
			Project.currentDenetimDetay = this.denetimList.get(position);

			Project.currentDenetimDosyaList =null;
			Project.currentDenetimDosyaList = new ArrayList<G_DosyaSurrogate>();
			try {
				Project.dmDosya = this.getHelper().getDosya();
				Where<G_DosyaSurrogate, Integer> qDosya = Project.dmDosya
						.queryBuilder().where();
					// Builds the condition (Tablo = DENETIMLER OR Tablo = DENETIMDETAYKRITER) AND
					// ID = the record's local ID. For example, with local ID 7 it loads the files
					// of both kinds that have ID 7.
					qDosya.or(
							qDosya.eq("Tablo",
									Enums.DosyaTablosuOrtakKodlar.DENETIMLER.toString()),
							qDosya.eq("Tablo",
									Enums.DosyaTablosuOrtakKodlar.DENETIMDETAYKRITER
											.toString()));
					qDosya.and().eq("ID", Project.currentDenetimDetay.getDenetimDetayLocalID());

				// If the query fails, the list stays as the empty list created above.
				Project.currentDenetimDosyaList = qDosya.query();
			} catch (SQLException e) {
				Functions.HataEkle(e, "M1_DenetimlerSelectDetayDosya", "", this);
				e.printStackTrace();
			}
			
			Project.currentDenetimDetayBolumCollection = null;			
			// The sections are copied into a list. The criteria of every section are then added,
			// one section after another, to DenetimDetayBolumKriterListAll. After the loop,
			// currentDenetimDetayBolumKriterCollection holds only the last section's criteria, or
			// null if there are no sections.
			Project.currentDenetimDetayBolumCollection = Project.currentDenetimDetay.getDenetimDetayBolumler();

			Project.DenetimDetayBolumList =  new ArrayList<M1_Denetimler_DenetimDetayBolumSurrogate>(
					Project.currentDenetimDetayBolumCollection);
						
			Project.currentDenetimDetayBolumKriterCollection =  null;
			
			Project.DenetimDetayBolumKriterListAll = null;
			Project.DenetimDetayBolumKriterListAll = new ArrayList<>();
			for (M1_Denetimler_DenetimDetayBolumSurrogate detayBolumlerListItem : Project.DenetimDetayBolumList) {			
			Project.currentDenetimDetayBolumKriterCollection = detayBolumlerListItem.getDenetimDetayBolumlKriterler();
			Project.DenetimDetayBolumKriterListAll.addAll( new ArrayList<>(
					Project.currentDenetimDetayBolumKriterCollection));
			}
			
			//LocalID'ye istinaden veritabanından personelleri kontrol etmek için.
			try {
				Project.DenetimPersonelleriList = new ArrayList<M1_DenetimPersonelleriSurrogate>();
				Project.dmM1DenetimPersonelleri =  this.getHelper().getM1DenetimPersonelleri();
				// Replaces the empty list with the personnel read from the database by local ID.
				// If that read throws, the empty list remains.
				Project.DenetimPersonelleriList = Project.currentDenetimDetay.getDBPersoneller();
			}
			catch (Exception e) {
				Functions.HataEkle(e, "M8_Denetimler_denetimPersonelleri_getlocaldatabase", "", this);
			}
			
		}
		Project.Targetintent = new Intent(this, M1_Denetimler_DenetimDetay.class);
		yeniActiviteyeGec();
	}

	/**
	 * Blocked while the application-update flag is set. Otherwise it starts a new, empty record
	 * whose Tarih and BaslangicSaati both hold the current date and time, with an empty personnel
	 * list, and opens the entry screen.
	 */
	public void btn_YeniDenetim_Click(View view) {
		if (Project.isNotApplicationUpdated) {
			showToast(getString(R.string.uygulamaGuncellemesiLutfenGuncelUygulamayiYukleyin));
			return;
		}
		
		Project.currentDenetimDetay = new M1_DenetimDetaySurrogate();
		Project.DenetimPersonelleriList = new ArrayList<M1_DenetimPersonelleriSurrogate>();
		Project.currentDenetimDetay.setTarih(new BaseDate().getGunAyYilSaatDakikaSaniye());
		Project.currentDenetimDetay.setBaslangicSaati(new BaseDate()
				.getGunAyYilSaatDakikaSaniye());
		try {
			Intent detay = new Intent(this, M1_DenetimGirisi.class);
			yeniActiviteyeGec(detay);
		} catch (Exception e) {
			Functions.HataEkle(e, "M1_Denetimler_btn_YeniDenetim_Click", "",
					this);
		}

	}

	/**
	 * Returns true without adding any menu items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void buttonClick(int buttonId) {

	}

}
