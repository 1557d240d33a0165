/*
 * Shows the object groups of the task step held in Project.islemYapilanGorevAdimi, with yes/no,
 * description and photo controls on each row. Every row handler follows the same path: the clicked
 * view's tag is its row view, and the row view's tag is the group record. The handler stores the
 * clicked view in Project.CurrentItemView and then points the inherited BaseObjectID and
 * FileCountTextView at that group, so the base activity's file count and picture dialog work on
 * that row. Status and description changes clear the sent flag and are written to the local
 * database right away. Completing the step is refused while any group is still unchecked.
 */
package android.senkron.net.application.M16_GOREVLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Colors;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.senkron.net.application.Navigation.M16_GorevAdimNesneGruplariListAdapter;
import android.senkron.net.application.R;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class M16_GorevAdimNesneGruplari extends SenkronBaseListActivity {

	public static final String EXTRA_KEY_GOREVADIMI_VERILERINIGONDER = "extra.android.senkron.net.application.M16_GorevAdimlari.GorevAdimiVerileriniGonder";
	
	M16_GorevAdimNesneGruplariListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m16_gorev_adim_nesne_gruplari);

		final View customView = getHeaderView(R.layout.custom_actionbar, null);
		((TextView) customView.findViewById(R.id.title_text))
				.setText(getString(R.string.title_activity_m16__gorev_adim_nesne_gruplari));
		setHeaderView(customView);

		// Project.islemYapilanGorevAdimi must already be set by the screen that opened this one;
		// this cast and the header text read it with no null check.
		M16_GorevAdimiSurrogate gorevAdimi = (M16_GorevAdimiSurrogate)Project.islemYapilanGorevAdimi;

		TextView gorevAdiSatir = (TextView) findViewById(R.id.txt_M16_GorevAdimNesneGruplari_AdimAdi);
		gorevAdiSatir.setText(gorevAdimi.getBolumAdi() + " - " + gorevAdimi.getTesisAdi() + " - " + gorevAdimi.getBlokAdi() + " - " + gorevAdimi.getBlokKatNo());
		
		// The list view is stored here because onStart, which always runs after onCreate, fills
		// it.
		this.list = (ListView) findViewById(R.id.lst_M16_GorevAdimNesneGruplari_Litesi);
		
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The list is rebuilt on every start, so returning from M16_Nesneler shows the statuses
		// that were saved there.
		this.getAktiviteAdimNesneGruplari();
	}

	public void getAktiviteAdimNesneGruplari() {

		M16_GorevSurrogate gorev = (M16_GorevSurrogate)Project.islemYapilanGorev;
		// These inherited fields place any files attached on this screen under the group table,
		// with the current task as their master record.
		BaseObjectTablo = Enums.DosyaTablosuOrtakKodlar.GOREVADIMNESNEGRUBU.toString();
		MasterObjectID = gorev.getGorevID();
		
		M16_GorevAdimiSurrogate gorevAdimi = (M16_GorevAdimiSurrogate)Project.islemYapilanGorevAdimi;
		Project.dmM16GorevAdimiNesneGrubu = getHelper().getM16GorevAdimiNesneGrubu();

		try {

			// The rows come from the step's stored groups. If this fails, the error is logged
			// through Functions.HataEkle and the list keeps its previous adapter.
			adapter = new M16_GorevAdimNesneGruplariListAdapter(this,
					gorevAdimi.getDBGorevAdimNesneGruplari());
			this.list.setAdapter(adapter);
		} catch (Exception e) {
			Functions.HataEkle(e, "M16_GorevAdimNesneGruplari_getAktiviteAdimNesneGruplari", "", this);
		}

		this.dismissProgress();
	}

	@Override
	protected void onResponseData(WcfQeryTag response) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Nothing is inflated here, so the options menu has no items.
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Before normal back handling, the description of the last row the user touched is saved
		// through btn_KaydetClick. That row is whichever view a handler last stored in
		// Project.CurrentItemView.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (Project.CurrentItemView != null)
				this.btn_KaydetClick(Project.CurrentItemView);
		}

		return super.onKeyDown(keyCode, event);
	}

	public void btnOK_Click(View sender) {
		try {

			Project.CurrentItemView = sender;
			// The clicked button's tag must be its row view, and that row's tag must be an
			// M16_GorevAdimNesneGrubuSurrogate; otherwise the casts throw and the catch below logs
			// the error.
			View viewparent = (View) Project.CurrentItemView.getTag();

			M16_GorevAdimNesneGrubuSurrogate gorevadimnesnegrubu = (M16_GorevAdimNesneGrubuSurrogate) viewparent
					.getTag();

			gorevadimnesnegrubu.setAktiviteAdimNesneGruplariDurumID(Enums.M16_AktiviteAdimNesneGruplariDurumlari.Uygun.getValue());
			// The status text is the enum value localized through this activity, while the status
			// ID is its numeric value.
			gorevadimnesnegrubu.setAktiviteAdimNesneGruplariDurumu(Enums.M16_AktiviteAdimNesneGruplariDurumlari.Uygun.toString(this));

			Project.dmM16GorevAdimiNesneGrubu = getHelper().getM16GorevAdimiNesneGrubu();
			
			// The sent flag is cleared before the local update, so the stored record reads as
			// unsent after every change made here.
			gorevadimnesnegrubu.setSended(false);
			Project.dmM16GorevAdimiNesneGrubu.update(gorevadimnesnegrubu);
			
			// The group is kept as the current one so later screens can work on it.
			Project.islemYapilanGorevAdimNesneGrubu = gorevadimnesnegrubu;

			View evet = viewparent
					.findViewById(R.id.btn_listitemrowm16gorevadimnesnegruplari_evet);
			View hayir = viewparent
					.findViewById(R.id.btn_listitemrowm16gorevadimnesnegruplari_hayir);

			evet.setBackgroundColor(Colors.SelcectYesBackGroungColor);
			hayir.setBackgroundColor(Colors.BackGroungColor);

			// BaseObjectID and FileCountTextView are set right before setFileCount, which takes no
			// arguments, so these fields are what tie the count to this row.
			BaseObjectID = gorevadimnesnegrubu.getAktiviteAdimNesneGruplariID();
			View aciveriLayout = (View) viewparent
					.findViewById(R.id.rl_listitemrowm16gorevadimnesnegruplari_acikalama);
			// A group marked as suitable needs no explanation, so its description area is hidden;
			// btnNO_Click shows it again.
			aciveriLayout.setVisibility(View.GONE);

			FileCountTextView = (TextView) viewparent
					.findViewById(R.id.txt_listitemrowm16gorevadimnesnegruplari_gorevadimnesnegrubu_ResimSayisi);
			setFileCount();

		} catch (Exception e) {
			Functions.HataEkle(e, "M16_GorevAdimNesneGruplari_btnOK_Click", "", this);
		}
	}

	public void btnNO_Click(View sender) {
		try {

			Project.CurrentItemView = sender;
			View viewparent = (View) Project.CurrentItemView.getTag();

			M16_GorevAdimNesneGrubuSurrogate gorevadimnesnegrubu = (M16_GorevAdimNesneGrubuSurrogate) viewparent
					.getTag();

			gorevadimnesnegrubu.setAktiviteAdimNesneGruplariDurumID(Enums.M16_AktiviteAdimNesneGruplariDurumlari.Uygun_Değil.getValue());
			// Unlike btnOK_Click, the status text here is the enum constant's name() rather than
			// the localized text.
			gorevadimnesnegrubu.setAktiviteAdimNesneGruplariDurumu(Enums.M16_AktiviteAdimNesneGruplariDurumlari.Uygun_Değil.name());

			Project.dmM16GorevAdimiNesneGrubu = getHelper().getM16GorevAdimiNesneGrubu();

			gorevadimnesnegrubu.setSended(false);
			Project.dmM16GorevAdimiNesneGrubu.update(gorevadimnesnegrubu);
			
			Project.islemYapilanGorevAdimNesneGrubu = gorevadimnesnegrubu;

			View evet = viewparent
					.findViewById(R.id.btn_listitemrowm16gorevadimnesnegruplari_evet);
			View hayir = viewparent
					.findViewById(R.id.btn_listitemrowm16gorevadimnesnegruplari_hayir);

			evet.setBackgroundColor(Colors.BackGroungColor);
			hayir.setBackgroundColor(Colors.SelcectNoBackGroungColor);

			BaseObjectID = gorevadimnesnegrubu.getAktiviteAdimNesneGruplariID();
			FileCountTextView = (TextView) viewparent
					.findViewById(R.id.txt_listitemrowm16gorevadimnesnegruplari_gorevadimnesnegrubu_ResimSayisi);
			setFileCount();
			View aciVeriLayout = (View) viewparent
					.findViewById(R.id.rl_listitemrowm16gorevadimnesnegruplari_acikalama);
			aciVeriLayout.setVisibility(View.VISIBLE);
			
			M16_GorevSurrogate gorevSurrogate = ((M16_GorevSurrogate)Project.islemYapilanGorev); 
					
			
			// M16_Nesneler opens for entering nonconformities unless the current task is flagged
			// to skip that entry. The status above has already been saved either way.
			if (!gorevSurrogate.isUygunsuzlukGirisiYapilmayacak())
			{
				Intent myIntent = new Intent(this, M16_Nesneler.class);
				yeniActiviteyeGec(myIntent);
			}

		} catch (Exception e) {
			Functions.HataEkle(e, "M16_GorevAdimNesneGruplari_btnNO_Click", "", this);
		}
	}

	/**
	 * The row's description text is copied into the group and stored. The back key also calls this
	 * with the last touched view, so it must accept any view whose tag chain leads to a group.
	 */
	public final void btn_KaydetClick(View sender) {

		try {

			Project.CurrentItemView = sender;
			View viewparent = (View) Project.CurrentItemView.getTag();

			M16_GorevAdimNesneGrubuSurrogate gorevadimnesnegrubu = (M16_GorevAdimNesneGrubuSurrogate) viewparent
					.getTag();

			BaseObjectID = gorevadimnesnegrubu.getAktiviteAdimNesneGruplariID();

			TextView txtAciklama = (TextView) viewparent
					.findViewById(R.id.txt_listitemrowm16gorevadimnesnegruplari_gorevadimnesnegrubu_Aciklama);
			// An empty text box stores an empty description rather than keeping the old one.
			gorevadimnesnegrubu.setAciklama(txtAciklama.getText().toString());

			Project.dmM16GorevAdimiNesneGrubu = getHelper().getM16GorevAdimiNesneGrubu();

			gorevadimnesnegrubu.setSended(false);
			Project.dmM16GorevAdimiNesneGrubu.update(gorevadimnesnegrubu);
			
			Project.islemYapilanGorevAdimNesneGrubu = gorevadimnesnegrubu;

			FileCountTextView = (TextView) viewparent
					.findViewById(R.id.txt_listitemrowm16gorevadimnesnegruplari_gorevadimnesnegrubu_ResimSayisi);
			setFileCount();

		} catch (Exception e) {
			Functions.HataEkle(e, "M16_GorevAdimNesneGruplari_btn_KaydetClick", "", this);
		}
	}

	/**
	 * Unlike the other handlers, this one has no try/catch, so a view with the wrong tag chain
	 * throws straight to the caller.
	 */
	public void btn_FotograflarClick(View sender) {
		Project.CurrentItemView = sender;

		View viewparent = (View) Project.CurrentItemView.getTag();

		M16_GorevAdimNesneGrubuSurrogate gorevadimnesnegrubu = (M16_GorevAdimNesneGrubuSurrogate) viewparent
				.getTag();

		BaseObjectID = gorevadimnesnegrubu.getAktiviteAdimNesneGruplariID();
		FileCountTextView = (TextView) viewparent
				.findViewById(R.id.txt_listitemrowm16gorevadimnesnegruplari_gorevadimnesnegrubu_ResimSayisi);

		setFileCount();

		showPictureMenuDialog();

	}

	/**
	 * This does the same as btn_FotograflarClick: it targets this row's group and opens the
	 * picture menu.
	 */
	public void btn_FotografEkleClick(View sender) {
		
		Project.CurrentItemView = sender;

		View viewparent = (View) Project.CurrentItemView.getTag();

		M16_GorevAdimNesneGrubuSurrogate gorevadimnesnegrubu = (M16_GorevAdimNesneGrubuSurrogate) viewparent
				.getTag();

		BaseObjectID = gorevadimnesnegrubu.getAktiviteAdimNesneGruplariID();
		FileCountTextView = (TextView) viewparent
				.findViewById(R.id.txt_listitemrowm16gorevadimnesnegruplari_gorevadimnesnegrubu_ResimSayisi);

		setFileCount();

		showPictureMenuDialog();
	}

	/**
	 * This only retargets the file fields to the touched row; the description itself is saved by
	 * btn_KaydetClick.
	 */
	public void txt_AciklamaClick(View sender) {
		Project.CurrentItemView = sender;

		View viewparent = (View) Project.CurrentItemView.getTag();

		M16_GorevAdimNesneGrubuSurrogate gorevadimnesnegrubu = (M16_GorevAdimNesneGrubuSurrogate) viewparent
				.getTag();

		BaseObjectID = gorevadimnesnegrubu.getAktiviteAdimNesneGruplariID();
		FileCountTextView = (TextView) viewparent
				.findViewById(R.id.txt_listitemrowm16gorevadimnesnegruplari_gorevadimnesnegrubu_ResimSayisi);

		setFileCount();
	}

	

	/**
	 * Aktivite adımını tamamlar. Adımdaki tüm nesne gruplarının yapılmış
	 * olması gerekir.
	 * 
	 * @param sender
	 */
	public void btn_AdimiTamamla_Click(View sender) {
		
		M16_GorevAdimiSurrogate surAdim = (M16_GorevAdimiSurrogate)(M16_GorevAdimiSurrogate)Project.islemYapilanGorevAdimi;
		
		Project.dmM16GorevAdimiNesneGrubu = getHelper().getM16GorevAdimiNesneGrubu();

		boolean denetlenmemisNesneGruplariVar = false;
		
		try {
			for (M16_GorevAdimNesneGrubuSurrogate grup : surAdim.getDBGorevAdimNesneGruplari()) {
				// A status ID of 0, such as a group never marked, blocks completion just like
				// Denetlenmedi. For example, groups with IDs {Uygun, 0} set the flag to true.
				if(grup.getAktiviteAdimNesneGruplariDurumID() == Enums.M16_AktiviteAdimNesneGruplariDurumlari.Denetlenmedi.getValue() || grup.getAktiviteAdimNesneGruplariDurumID() == 0)
					denetlenmemisNesneGruplariVar = true;
			}		
		} catch (Exception e) {
			// If reading the groups throws, the error is logged and the flag keeps whatever value
			// the loop had reached.
			Functions.HataEkle(e, "M16_GorevAdimNesneGruplari_btn_AdimiTamamla_Click", "", this);
		}
		
		
		if(denetlenmemisNesneGruplariVar)
		{
			showToast(getString(R.string.nesne_grup_kontrollerini_tamamlamalisiniz));
			return;
		}
		else
		{
			// The step is marked Tamamlandı and saved. The screen then returns to the previous
			// activity even when the update throws, since that error is only logged.
			surAdim.setAktiviteAdimDurumID(Enums.M16_AktiviteAdimDurumlari.Tamamlandı.getValue());
			Project.dmM16GorevAdimi = getHelper().getM16GorevAdimi();
			try {
				Project.dmM16GorevAdimi.update(surAdim);
			} catch (Exception e) {
				Functions.HataEkle(e, "M16_GorevAdimNesneGruplari_updateLocalislemYapilanGorevAdimi", "", this);
			}
			oncekiActiviteyeGit();
		}
		
	}
}
