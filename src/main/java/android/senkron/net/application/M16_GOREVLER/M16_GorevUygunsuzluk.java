/*
 * Shows and saves one record held in Project.islemYapilanUygunsuzluk, built from the task, task
 * step, personnel, object group, object and object info that earlier screens left in Project's
 * static fields. Every onStart runs setForm: if any of personnel, object or object info is missing
 * it goes back; otherwise it fills the record's IDs from that shared state, stores it locally the
 * first time, and shows its fields. Button handlers copy the comment text into the shared record
 * before leaving for the photo, task type or image viewer screens, so setForm can show it again on
 * return. Save and cancel update or delete the local rows and clear the shared state.
 * TumGorevBilgileriniSunucuyaGonder sends the task with this record and its unsent files;
 * onResponseData then marks those files and the record as sent.
 */
package android.senkron.net.application.M16_GOREVLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.AbstractDateTimePickerAction;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_CihazHataMesajiSurrogate;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.G_PersonellerSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevTuruSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevUygunsuzlukSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_NesneBilgisiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_NesneSurrogate;
import android.senkron.net.application.R;
import android.senkron.net.application.ResimGosterici;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M16_GorevUygunsuzluk extends SenkronBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m16_gorev_uygunsuzluk);
		
		View mGif = this.getHeaderView(R.layout.custom_actionbar, null);
		TextView baslik = (TextView) mGif.findViewById(R.id.title_text);
		baslik.setText(getString(R.string.title_activity_m16_gorev_uygusuzluk));
		this.setHeaderView(mGif);
	}

	@Override
	protected void onStart() {
		super.onStart();
		setForm();
	}

	@Override
	public void setForm() {		
		// Personnel, object and object info must all be set by the calling screens; if any is null
		// the form cannot be built, so it returns to the previous screen.
		if (Project.islemYapilanPersonel == null) {
			oncekiActiviteyeGit();
			return;
		}
		if (Project.islemYapilanNesne == null) {
			oncekiActiviteyeGit();
			return;
		}
		if (Project.islemYapilanNesneBilgisi == null) {
			oncekiActiviteyeGit();
			return;
		}
		
		// Table code for this record's files; btn_IptalClick uses it to find files to delete and
		// btn_FotograflarClick passes it to the image viewer.
		BaseObjectTablo = Enums.DosyaTablosuOrtakKodlar.GOREVUYGUGUNSUZLUK.toString();
		
		// A fresh record also clears any chosen task type, so the task-type block below falls back
		// to the task's own type.
		if (Project.islemYapilanUygunsuzluk == null) {
			Project.islemYapilanUygunsuzluk = new M16_GorevUygunsuzlukSurrogate();
			Project.islemYapilanGorevTuru=null;
		}
		
		M16_GorevUygunsuzlukSurrogate uygunsuzluk = (M16_GorevUygunsuzlukSurrogate) Project.islemYapilanUygunsuzluk;
		
		TextView txt_Personel = (TextView) this.findViewById(R.id.txt_M16_GorevUygunsuzluk_personel);
		TextView txt_NesneGrubu = (TextView) this.findViewById(R.id.txt_M16_GorevUygunsuzluk_NesneGrubu);
		TextView txt_Nesne = (TextView) this.findViewById(R.id.txt_M16_GorevUygunsuzluk_Nesne);
		TextView txt_Bilgi = (TextView) this.findViewById(R.id.txt_M16_GorevUygunsuzluk_Bilgi);
		TextView txt_Yorum = (TextView) this.findViewById(R.id.txt_M16_GorevUygunsuzluk_Yorum);
		TextView txt_Saat = (TextView) this.findViewById(R.id.txt_M16_GorevUygunsuzluk_GorevSaatiText);
		TextView txt_GorevTuru = (TextView) this.findViewById(R.id.txt_M16_GorevUygunsuzluk_GorevTuruText);

		M16_GorevSurrogate gorev = (M16_GorevSurrogate) Project.islemYapilanGorev;
		M16_GorevAdimiSurrogate AktiviteAdimi = (M16_GorevAdimiSurrogate) Project.islemYapilanGorevAdimi;
		G_PersonellerSurrogate personel = (G_PersonellerSurrogate) Project.islemYapilanPersonel;
		M16_GorevAdimNesneGrubuSurrogate agrup = (M16_GorevAdimNesneGrubuSurrogate) Project.islemYapilanGorevAdimNesneGrubu;
		M16_NesneSurrogate NesneGrubuNesne = (M16_NesneSurrogate) Project.islemYapilanNesne;
		M16_NesneBilgisiSurrogate NesneBilgi = (M16_NesneBilgisiSurrogate) Project.islemYapilanNesneBilgisi;
		M16_GorevTuruSurrogate islemYapilanGorevTuru = (M16_GorevTuruSurrogate) Project.islemYapilanGorevTuru;

		// These IDs are copied again on every onStart, for example after returning from the task
		// type list or the photo screens, so they always match the current shared step, group and
		// object info.
		uygunsuzluk.setGorevID(AktiviteAdimi.getGorevID());
		uygunsuzluk.setTesisID(AktiviteAdimi.getTesisID());
		BaseDate gorev_tarihi=new BaseDate();
		// The date is set to now only when empty, so a time picked with btn_GorevSaatiClick
		// survives later setForm calls.
		if(uygunsuzluk.getGorevTarihiText() ==null || uygunsuzluk.getGorevTarihiText().isEmpty() )
			uygunsuzluk.setGorevTarihiText(gorev_tarihi.getGunAyYilSaatDakikaSaniye());
		uygunsuzluk.setAtayanPersonelID(Project.AktifKullanici.getPersonelId());
		uygunsuzluk.setAtayanPersonel(Project.AktifKullanici.getAdiSoyadi());
		uygunsuzluk.setAtananPersonelID(personel.getPersonelID());
		uygunsuzluk.setAtananPersonel(personel.getAdiSoyadi());
		uygunsuzluk.setAdimNo(AktiviteAdimi.getAdimNo());
		uygunsuzluk.setBolumID(AktiviteAdimi.getBolumID());
		uygunsuzluk.setAktiviteID(AktiviteAdimi.getAktiviteID());
		uygunsuzluk.setAktiviteAdimID(AktiviteAdimi.getAktiviteAdimID());
		uygunsuzluk.setNesneGrupID(agrup.getNesneGrupID());
		uygunsuzluk.setNesneID(NesneBilgi.getNesneID());
		uygunsuzluk.setNesneBilgiID(NesneBilgi.getNesneBilgiID());

		// Local ID 0 means the record has no local row yet; create stores it and gives it an ID,
		// so later update and deleteById calls find a row. If create fails the error is logged and
		// the form is still shown.
		if (uygunsuzluk.getLocalID() == 0) {
			Project.dmM16GorevUygunsuzluk = this.getHelper().getM16GorevUygunsuzluk();
			try {
				Project.dmM16GorevUygunsuzluk.create(uygunsuzluk);
				Project.islemYapilanUygunsuzluk=uygunsuzluk;
			} catch (Exception e) {
				Functions.HataEkle(e,"M16_GorevUygunsuzluk_setForm_uygunsuzluk_Update", "", this);
			}
		}
		
		// Read after create so BaseObjectID holds the new local ID; both values key the file rows
		// shown and deleted for this record.
		MasterObjectID = uygunsuzluk.getGorevID();
		BaseObjectID = uygunsuzluk.getLocalID();

		txt_Personel.setText(personel.getAdiSoyadi());
		txt_NesneGrubu.setText(agrup.getNesneGrubu());
		txt_Nesne.setText(NesneGrubuNesne.getNesne());
		txt_Bilgi.setText(NesneBilgi.getBilgi());
		txt_Yorum.setText(uygunsuzluk.getYorum());
		// Drops the last three characters of the stored date text, for example a value ending in
		// ":45" is shown without it, matching the minute-level text the time picker displays. The
		// text must have at least three characters.
		txt_Saat.setText(uygunsuzluk.getGorevTarihiText().substring(0,uygunsuzluk.getGorevTarihiText().length()-3));

		// With no task type chosen, the type and device ID come from the task. With one chosen,
		// its type is used and the device ID is replaced by Project.Cihaz's only when
		// isCihazaTanimla is true; otherwise the previous device ID stays.
		if (islemYapilanGorevTuru==null) {
			uygunsuzluk.setGorevTurID(gorev.getGorevTurID());
			txt_GorevTuru.setText(gorev.getGorevTuru());
			uygunsuzluk.setCihazID(gorev.getCihazID());
		} else {
			uygunsuzluk.setGorevTurID(islemYapilanGorevTuru.getGorevTurID());
			txt_GorevTuru.setText(islemYapilanGorevTuru.getGorevTuru());
			if (islemYapilanGorevTuru.isCihazaTanimla()) {
				uygunsuzluk.setCihazID(Project.Cihaz.getCihazID());
			}
		}

		// Recounts this record's files and writes the count into the photos button label.
		setFileCount();
		setFileCountView();
	}

	/**
	 * Adds a default device error message to the task, then attaches a list holding only the
	 * current record and its unsent files, and sends the task as JSON under the "Gorev" key. The
	 * query tag is the service's short string, which onResponseData compares to pick this
	 * response.
	 */
	public void TumGorevBilgileriniSunucuyaGonder() {
		this.showProgress(this.getString(R.string.uygunsuzlukkaydediliyor));
		try {
			M16_GorevSurrogate gorev = (M16_GorevSurrogate) Project.islemYapilanGorev;
			
			// A task already marked as sent is not sent again. In that case nothing is requested
			// and the progress is dismissed.
			if (!gorev.isSended() ) {				
				G_CihazHataMesajiSurrogate mesaj = new G_CihazHataMesajiSurrogate();
				Functions.SetErrorMessageDefaultValues(mesaj, this);
				gorev.getHataMesajlari().add(mesaj);				
				gorev.setUygunsuzluklar(getLocalGorevAdimUygunsuzluklari());
				gorev.setUygunsuzlukDosyalari(getLocalGorevAdimUygunsuzlukDosyalari());
				
				Map<String, String> args = new HashMap<String, String>();
				WcfQeryTag tag = new WcfQeryTag();
				args.put("Gorev", gorev.toJson()); 
				tag.queryTag = Enums.ServisBilgileri.M16_SET_GOREV_AKTIVITESI.toShortString();
					this.getData(
							1,
							Enums.ServisBilgileri.M16_SET_GOREV_AKTIVITESI.toString(),
							args, tag);
			} else {
				this.dismissProgress();
			}
		} catch (Exception e) {
			showToast(this.getString(R.string.sistemhatasi));
			Functions.HataEkle(e, "M16_GorevUygunsuzluk_TumGorevBilgileriniSunucuyaGonder",
					"Web Servise erişmeye çalışırken oluşan hatadır.", this);
		}
	}

	/**
	 * Returns files whose Tablo column is the literal shown, that are not yet sent, and whose ID
	 * column equals the current record's local ID. If the query throws, the error is logged and an
	 * empty list is returned.
	 */
	private List<G_DosyaSurrogate> getLocalGorevAdimUygunsuzlukDosyalari() {
		Project.dmDosya = this.getHelper().getDosya();
		List<G_DosyaSurrogate> dosyalar = new ArrayList<G_DosyaSurrogate>();
		M16_GorevUygunsuzlukSurrogate uygunsuzluk = (M16_GorevUygunsuzlukSurrogate) Project.islemYapilanUygunsuzluk;
		try {			
			dosyalar = Project.dmDosya.queryBuilder().where()
					.eq("Tablo", "GY_AktiviteAdimUygunsuzluklari").and()
					.eq("Sended", false).and()
					.eq("ID", uygunsuzluk.getLocalID()).query();
		} catch (Exception e) {
			Functions.HataEkle(e, "M16_GorevUygunsuzluk_getLocalGorevAdimUygunsuzlukDosyalari", "", this);
		}
		return dosyalar;
	}

	/**
	 * Always returns a one-element list with the current shared record; only that record is sent
	 * with the task.
	 */
	private List<M16_GorevUygunsuzlukSurrogate> getLocalGorevAdimUygunsuzluklari() {
		List<M16_GorevUygunsuzlukSurrogate> uygunsuzluklar = new ArrayList<M16_GorevUygunsuzlukSurrogate>();
		Project.dmM16GorevUygunsuzluk = this.getHelper().getM16GorevUygunsuzluk();
		M16_GorevUygunsuzlukSurrogate uygunsuzluk = (M16_GorevUygunsuzlukSurrogate) Project.islemYapilanUygunsuzluk;		
		try {
			uygunsuzluklar.add(uygunsuzluk);
		} catch (Exception e) {
			Functions.HataEkle(e,"M16_GorevUygunsuzluk_getLocalGorevAdimUygunsuzluklari", "", this);
		}
		return uygunsuzluklar;
	}

	/**
	 * The saved comment joins object group, object, info and typed text with " - ", for example
	 * "G1 - N2 - B3 - broken". The group's status is set to the Uygun_Değil value before the
	 * record is saved. A failed group update is only logged; the shared state is cleared and the
	 * next screen opened only if the record update succeeds.
	 */
	public void btn_KaydetClick(View v) {
		M16_GorevUygunsuzlukSurrogate uygunsuzluk = (M16_GorevUygunsuzlukSurrogate) Project.islemYapilanUygunsuzluk;
		TextView txt_NesneGrubu = (TextView) this.findViewById(R.id.txt_M16_GorevUygunsuzluk_NesneGrubu);
		TextView txt_Nesne = (TextView) this.findViewById(R.id.txt_M16_GorevUygunsuzluk_Nesne);
		TextView txt_Bilgi = (TextView) this.findViewById(R.id.txt_M16_GorevUygunsuzluk_Bilgi);
		TextView txt_Yorum = (TextView) this.findViewById(R.id.txt_M16_GorevUygunsuzluk_Yorum);
		String yorum=txt_NesneGrubu.getText().toString()+" - "+txt_Nesne.getText().toString();
		yorum=yorum+" - "+txt_Bilgi.getText().toString();
		yorum=yorum+" - "+txt_Yorum.getText().toString();
		uygunsuzluk.setYorum(yorum);
		
		M16_GorevAdimNesneGrubuSurrogate grup = (M16_GorevAdimNesneGrubuSurrogate) Project.islemYapilanGorevAdimNesneGrubu;
		grup.setAktiviteAdimNesneGruplariDurumID(Enums.M16_AktiviteAdimNesneGruplariDurumlari.Uygun_Değil.getValue());
		
		Project.dmM16GorevAdimiNesneGrubu=this.getHelper().getM16GorevAdimiNesneGrubu();
		try {
			Project.dmM16GorevAdimiNesneGrubu.update(grup);
		} catch (Exception e) {
			Functions.HataEkle(e,"M16_GorevUygunsuzluk_GorevAdimNesneGrubu_update", "", this);
		}
		
		// uygunsuzluk kayıt işlemleri
		Project.dmM16GorevUygunsuzluk=this.getHelper().getM16GorevUygunsuzluk();
		try {
			Project.dmM16GorevUygunsuzluk.update(uygunsuzluk);
			Project.islemYapilanUygunsuzluk=null;
			Project.islemYapilanPersonel=null;
			Project.islemYapilanNesne=null;
			Project.islemYapilanNesneBilgisi=null;
			Project.islemYapilanGorevTuru=null;
			yeniActiviteyeGec(new Intent(this, M16_GorevAdimNesneGruplari.class));
		} catch (Exception e) {
			Functions.HataEkle(e,"M16_GorevUygunsuzluk_btn_KaydetClick_update_uygunsuzluk",
					"", this);
		}
	}

	/**
	 * The typed comment is copied into the in-memory record before the picture dialog, so setForm
	 * shows it again when this screen restarts. It is not written to the database here.
	 */
	public void btn_FotografEkleClick(View v) {
		M16_GorevUygunsuzlukSurrogate uygunsuzluk = (M16_GorevUygunsuzlukSurrogate) Project.islemYapilanUygunsuzluk;
		TextView txt_Yorum = (TextView) this.findViewById(R.id.txt_M16_GorevUygunsuzluk_Yorum);
		uygunsuzluk.setYorum(txt_Yorum.getText().toString());	
		this.showTakePictureMenuDialog();
	}
	
	/**
	 * The comment is kept in memory for the same reason as in btn_FotografEkleClick.
	 * Project.Targetintent is set to this screen before the task type list opens; the list gets
	 * offline flag 1 and the task's TesisID as its BaseObjectID extra.
	 */
	public void btn_GurevTuruClick(View v) {
		try {
			M16_GorevUygunsuzlukSurrogate uygunsuzluk = (M16_GorevUygunsuzlukSurrogate) Project.islemYapilanUygunsuzluk;
			TextView txt_Yorum = (TextView) this.findViewById(R.id.txt_M16_GorevUygunsuzluk_Yorum);
			uygunsuzluk.setYorum(txt_Yorum.getText().toString());	
			M16_GorevSurrogate gorev = (M16_GorevSurrogate) Project.islemYapilanGorev;		
			Project.Targetintent = new Intent(this, M16_GorevUygunsuzluk.class);	
			Intent intent=new Intent(this,M16_GorevTurleri.class);
			intent.putExtra("extra.android.senkron.net.application.M16_GOREVLER.M16_GorevTurleri.isOffLine", 1);
			intent.putExtra("extra.android.senkron.net.application.M16_GOREVLER.M16_GorevTurleri.BaseObjectID",gorev.getTesisID());
			this.yeniActiviteyeGec(intent);
		} catch (Exception e) {
			Functions.HataEkle(e,"M16_GorevUygunsuzluk_btn_GurevTuruClick", "", this);		
		}
	}
	
	/**
	 * The picker result is ignored when null. Otherwise the label gets minute-level text while the
	 * record stores the text with seconds, which setForm later trims by three characters. Update
	 * errors are discarded, leaving the label changed even if the row is not.
	 */
	public void btn_GorevSaatiClick(View v) {
		this.tarihSaatKutusuGoster(new AbstractDateTimePickerAction(v.getId()) {

			@Override
			public void onTarihZamanKutusuKapandi(View view,Calendar secilenTarihSaat, int cagiriciId) {
					if(secilenTarihSaat!=null){
						BaseDate date=new BaseDate(secilenTarihSaat);
						((TextView) findViewById(R.id.txt_M16_GorevUygunsuzluk_GorevSaatiText)).setText(date.getGunAyYilSaatDakika());
						M16_GorevUygunsuzlukSurrogate uygunsuzluk = (M16_GorevUygunsuzlukSurrogate) Project.islemYapilanUygunsuzluk;
						Project.dmM16GorevUygunsuzluk=getHelper().getM16GorevUygunsuzluk();
						try {
							uygunsuzluk.setGorevTarihiText(date.getGunAyYilSaatDakikaSaniye());
							Project.dmM16GorevUygunsuzluk.update(uygunsuzluk);
							Project.islemYapilanUygunsuzluk=uygunsuzluk;
						} catch (Exception e) {		
						}
					}
			}
		
			@Override
			public void tarihDegistiAction(CalendarView calendarView, int year,
					int month, int dayOfMonth, int cagiriciId) {
			}

			@Override
			public void zamanDegistiAction(TimePicker timePicker,
					int hourOfDay, int minute,  int cagiriciId) {
			}
		});
	}
	
	/**
	 * Label reads the photos string followed by the count in parentheses, for example "(3)" for
	 * three files; FileCount is set by setFileCount.
	 */
	@Override
	public void setFileCountView() {
		Button btn_fotograflar = (Button) this.findViewById(R.id.btn_M16_GorevUygunsuzluk_Resimler);
		btn_fotograflar.setText(getResources().getString(R.string.fotograflar) + " (" + String.valueOf(FileCount) + ")");
	}
	
	/**
	 * Deletes this record's files, matched by MasterObjectID, BaseObjectID and BaseObjectTablo,
	 * then the record itself, and goes back. Only the record is cleared from Project; personnel,
	 * object and related fields stay set. On any exception the screen stays open and nothing after
	 * the failing step runs.
	 */
	public void btn_IptalClick(View v) {
		M16_GorevUygunsuzlukSurrogate uygunsuzluk = (M16_GorevUygunsuzlukSurrogate) Project.islemYapilanUygunsuzluk;	
		Project.dmM16GorevUygunsuzluk=this.getHelper().getM16GorevUygunsuzluk();			
		try {
			Project.dmDosya = this.getHelper().getDosya();
			List<G_DosyaSurrogate> dosyalar = Project.dmDosya.queryBuilder().where().eq("MasterID", MasterObjectID).and().eq("ID", BaseObjectID).and().eq("Tablo", BaseObjectTablo).query();	
			Project.dmDosya.delete(dosyalar);		
			Project.dmM16GorevUygunsuzluk.deleteById(uygunsuzluk.getLocalID());
			Project.islemYapilanUygunsuzluk = null;
			oncekiActiviteyeGit();
		} catch (Exception e) {
			Functions.HataEkle(e,"M16_GorevUygunsuzluk_btn_IptalClick", "", this);
		}	
	}
	
	/**
	 * The comment is written to the local row before the image viewer opens, so it persists even
	 * if the user does not return through save. The viewer gets the same three keys that identify
	 * this record's files.
	 */
	public void btn_FotograflarClick(View v) {
		M16_GorevUygunsuzlukSurrogate uygunsuzluk = (M16_GorevUygunsuzlukSurrogate) Project.islemYapilanUygunsuzluk;
		TextView txt_Yorum = (TextView) this.findViewById(R.id.txt_M16_GorevUygunsuzluk_Yorum);
		uygunsuzluk.setYorum(txt_Yorum.getText().toString());
		Project.dmM16GorevUygunsuzluk= this.getHelper().getM16GorevUygunsuzluk();		
		try {
			Project.dmM16GorevUygunsuzluk.update(uygunsuzluk);
			Project.islemYapilanUygunsuzluk=uygunsuzluk;
		} catch (Exception e) {
			Functions.HataEkle(e,"M16_GorevUygunsuzluk_btn_FotograflarClick", "", this);
		}	
		
		Intent intent = new Intent(getApplicationContext(), ResimGosterici.class);
		intent.putExtra("extra.android.senkron.net.application.ResimGosterici.MasterObjectID", MasterObjectID);
		intent.putExtra("extra.android.senkron.net.application.ResimGosterici.BaseObjectID", BaseObjectID);
		intent.putExtra("extra.android.senkron.net.application.ResimGosterici.BaseObjectTablo", BaseObjectTablo);
		this.yeniActiviteyeGec(intent);
	}
	
	/**
	 * Marks each unsent file of the current record as sent, one update per file. Returns false if
	 * any query or update throws; files updated before the failure stay marked.
	 */
	public Boolean GorevAdimUygunsuzlukDosyalariniIsSendenTrueYap() {
		boolean isSuccess = true;
		try {
			Project.dmDosya = this.getHelper().getDosya();
			List<G_DosyaSurrogate> dosyalar = new ArrayList<G_DosyaSurrogate>();
			Project.dmDosya = this.getHelper().getDosya();
			M16_GorevUygunsuzlukSurrogate uygunsuzluk = (M16_GorevUygunsuzlukSurrogate) Project.islemYapilanUygunsuzluk;
			dosyalar = Project.dmDosya.queryBuilder().where()
					.eq("Tablo", "GY_AktiviteAdimUygunsuzluklari").and()
					.eq("Sended", false).and()
					.eq("ID",uygunsuzluk.getLocalID()).query();
			for (G_DosyaSurrogate dosyasi : dosyalar) {
				dosyasi.setSended(true);
				Project.dmDosya.update(dosyasi);
			}
		} catch (Exception e) {
			Functions.HataEkle(e,"M16_GorevAdimNesneGruplari_GorevAdimUygunsuzlukDosyalariniIsSendenTrueYap", "", this);
			isSuccess = false;
		}
		return isSuccess;
	}
	
	/**
	 * The record is marked sent only after all its files were marked; returns true only when both
	 * steps succeed, false if file marking fails or the record update throws.
	 */
	public Boolean GorevAdimiUygunsuzluklariIsSendenTrueYap() {
		boolean isSuccess = false;
		M16_GorevUygunsuzlukSurrogate uygunsuzluk = (M16_GorevUygunsuzlukSurrogate) Project.islemYapilanUygunsuzluk;
		Project.dmM16GorevUygunsuzluk=getHelper().getM16GorevUygunsuzluk();
		try {
			if(GorevAdimUygunsuzlukDosyalariniIsSendenTrueYap()){
				uygunsuzluk.setSended(true);
				Project.dmM16GorevUygunsuzluk.update(uygunsuzluk);
				isSuccess=true;
			}
		} catch (Exception e) {
			Functions.HataEkle(e,"M16_GorevAdimNesneGruplari_GorevAdimiUygunsuzluklariIsSendenTrueYaparken", "", this);
		}
		return isSuccess;
	}
	
	/**
	 * Handles the reply to TumGorevBilgileriniSunucuyaGonder. When the returned task reports sent,
	 * local files and record are marked sent; if that succeeds the shared state is cleared and the
	 * screen goes back, otherwise the progress is dismissed and the user stays here. A returned
	 * task not marked sent shows a system error toast.
	 */
	@Override
	protected void onResponseData(WcfQeryTag response) {
		try {
			
			M16_GorevSurrogate gelenGorev = JsonOperation.deserialize(CurrentResponse.queryResponse, M16_GorevSurrogate.class);
			
			if (CurrentResponse.queryTag == Enums.ServisBilgileri.M16_SET_GOREV_AKTIVITESI.toShortString()) {
				if (gelenGorev != null) {
					if (gelenGorev.isSended()) {
						if (GorevAdimiUygunsuzluklariIsSendenTrueYap()) {
							this.dismissProgress();
							Project.islemYapilanUygunsuzluk = null;
							Project.islemYapilanPersonel=null;
							Project.islemYapilanNesne=null;
							Project.islemYapilanNesneBilgisi=null;
							Project.islemYapilanGorevTuru=null;
							this.oncekiActiviteyeGit();
						} else {
							this.dismissProgress();
						}
					} else {
						this.dismissProgress();
						this.showToast(this.getString(R.string.sistemhatasi));
					}
				} else {
					this.dismissProgress();
					this.showToast(gelenGorev.getAciklama());
				}
			}
		} catch (Exception e) {
			Functions.HataEkle(e,"M16_GorevUygunsuzluk_onLocalResponseData"
					+ CurrentResponse.queryTag, "", this);
		}
	}
	
	/**
	 * No items are added; returning true still reports that the menu was handled.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
