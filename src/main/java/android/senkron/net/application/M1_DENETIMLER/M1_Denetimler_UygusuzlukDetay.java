/*
 * Shows one audit nonconformity record held in Project.selectedDenetimUygunsuzluk, lets the user
 * edit its texts, dates and control status, and writes it back to the local database. onCreate
 * builds the header with a save button, finds the views, reads the logged-in user and today's
 * date, fills the status spinner and then calls SetForm, which copies the record into the views
 * and decides whether the status fields are editable. The date pickers and the spinner listener
 * write straight into the shared record. The save button copies the edit texts and the spinner
 * index into the record, updates it through the DAO and then clears the shared record and goes
 * back. Photo buttons attach images to the ids that SetForm stores in the base activity's
 * MasterObjectID, BaseObjectID and BaseObjectTablo fields.
 */
package android.senkron.net.application.M1_DENETIMLER;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.senkron.UIHelper.AbstractDateTimePickerAction;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimUygunsuzluklariListesiSurrogate;
import android.senkron.net.application.Navigation.M1_DenetimlerSpinnerAdapter;
import android.senkron.net.application.R;
import android.senkron.net.application.ResimGosterici;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Nearly all state lives in the shared Project.selectedDenetimUygunsuzluk object rather than in
 * this activity, so that object must be set before the screen starts and stays in use until
 * GeriGit sets it to null.
 */
public class M1_Denetimler_UygusuzlukDetay extends SenkronBaseActivity
{

	//region Objeler
	TextView denetimSeti;
	TextView bolumNo;
	TextView bolum;
	TextView soruNo;
	TextView soru;
	TextView direktor;
	/**
	 * These three count views get the record's minor, major and critical counts converted with
	 * String.valueOf, so a count of 0 shows as "0" rather than staying empty.
	 */
	TextView minorUygunsuzluk;
	TextView majorUgunsuzluk;
	TextView kritikUygunsuzluk;
	/**
	 * Shows a label chosen in SetForm from the record's type id, not a value copied from the
	 * record.
	 */
	TextView uygunsuzlukTuru;
	EditText kriterAciklamasi;
	EditText bulunan;
	EditText duzeltici;
	/**
	 * Read-only. It is filled from the record in SetForm, then overwritten by the spinner
	 * listener: the user's name when position 2 is chosen, empty for any other position.
	 */
	TextView kapatanPersonel;
	Spinner kontrolDurumuSpinner;
	M1_DenetimlerSpinnerAdapter spinnerAdapter;
	/**
	 * The three date labels show only day-month-year, while the record keeps the longer
	 * day-month-year-hour-minute-second form from BaseDate.
	 */
	TextView gerceklesmeTarih;
	TextView kontrolTarihi;
	TextView projeAdi;
	TextView planlamaTarihi;
	
	/**
	 * Filled once in SpinnerInit with three entries. A position in this list is the value stored
	 * as the record's KontrolDurumu, and the listener reads entries 1 and 2 by index.
	 */
	ArrayList<String> kontrolDurumuData=new ArrayList<String>();
	
	/**
	 * Compared in SetForm with the recorder, director and assistant ids to decide editability, and
	 * stored as the closer id when the spinner moves to position 2.
	 */
	private String girisYapanKullaniciAdiSoyadi;
	private int girisYapanPersonelId;
	/**
	 * Both date strings come from one BaseDate built in onCreate, so the short label form and the
	 * long stored form describe the same moment. They keep that value for as long as the activity
	 * lives.
	 */
	private String todayDateGunAyYil;
	private String today;
	//endregion
	//region Genel Tanımlamalar
	boolean spinnerIsInit=false;
	/**
	 * The icon drawn on the header's save button, scaled in onCreate.
	 */
	Drawable drawable;//Sağ üstteki kaydet tuşunun ikonu


	//endregion
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m1_denetimler_uygusuzluk_detay);

		//region Header ButonlarÄ±nÄ±n OluÅŸturlmasÄ±

		View view=getHeaderView(R.layout.custom_bar_denetimler_two_bttns, null);
		TextView title = (TextView) view.findViewById(R.id.title_text);
		title.setText(getString(R.string.title_activity_m1__denetimler__uygusuzluk_detay));


		Button rightBtt = (Button) view.findViewById(R.id.btn_M1_Denetimler_CustomBar_rightBtt);

		// The two-argument getDrawable overload exists only from API 21. Older devices use the
		// one-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			drawable = this.getResources().getDrawable(R.drawable.senkron_ok_icon, null);
		} else {
			drawable = this.getResources().getDrawable(R.drawable.senkron_ok_icon);
		}
		if (drawable != null)
		{

			// The bounds shrink the icon to 8% of its intrinsic size, for example 250x250 becomes
			// 20x20. setCompoundDrawables draws with these bounds exactly as they are.
			drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 0.08), (int) (drawable.getIntrinsicHeight() * 0.08));
			ScaleDrawable sd = new ScaleDrawable(drawable, 0, 20, 20);
			// ScaleDrawable.getDrawable returns the wrapped drawable itself, so the size the
			// button shows comes from the setBounds call above.
			rightBtt.setCompoundDrawables(null, null, sd.getDrawable(), null);

		}
		rightBtt.setText(getString(R.string.kaydet));

		rightBtt.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Save goes straight to UygunsuzlukGuncelle with no separate validation step.
				UygunsuzlukGuncelle();

			}
		});

		mActionBar.setDisplayShowHomeEnabled(false);
		setHeaderView(view);
		//endregion

		//region Objeler bulunuyor
		projeAdi=(TextView)findViewById(R.id.lbl_M1_Denetimler_UygunsuzlukDetay_ProjeAdi);

		denetimSeti=(TextView)findViewById(R.id.txt_M1_Denetimler_UygunsuzlukDetay_DenetimSeti);
		bolumNo=(TextView)findViewById(R.id.txt_M1_Denetimler_UygunsuzlukDetay_BolumNo);
		bolum=(TextView)findViewById(R.id.txt_M1_Denetimler_UygunsuzlukDetay_Bolum);
		soruNo=(TextView)findViewById(R.id.txt_M1_Denetimler_UygunsuzlukDetay_SoruNo);
		soru=(TextView)findViewById(R.id.txt_M1_Denetimler_UygunsuzlukDetay_Soru);
		direktor=(TextView)findViewById(R.id.txt_M1_Denetimler_UygunsuzlukDetay_Direktor);
		minorUygunsuzluk=(TextView)findViewById(R.id.txt_M1_Denetimler_UygunsuzlukDetay_minorUygunsuzluk);
		majorUgunsuzluk=(TextView)findViewById(R.id.txt_M1_Denetimler_UygunsuzlukDetay_majorUygunsuzluk);
		kritikUygunsuzluk=(TextView)findViewById(R.id.txt_M1_Denetimler_UygunsuzlukDetay_kritikUygunsuzluk);
		uygunsuzlukTuru=(TextView)findViewById(R.id.txt_M1_Denetimler_UygunsuzlukDetay_uygunsuzlukTuru);
		kriterAciklamasi=(EditText)findViewById(R.id.edt_M1_Denetimler_UygunsuzlukDetay_kriterAciklamasi);
		bulunan=(EditText) findViewById(R.id.edt_M1_Denetimler_UygunsuzlukDetay_bulunan_gelisimeAcikAlanlar);
		duzeltici=(EditText)findViewById(R.id.edt_M1_Denetimler_UygunsuzlukDetay_duzelticiFaaliyetler);
		kapatanPersonel=(TextView)findViewById(R.id.edt_M1_Denetimler_UygunsuzlukDetay_kapatanPersonel);
		// Disabled and not focusable because only the spinner listener fills this field.
		kapatanPersonel.setEnabled(false);
		kapatanPersonel.setFocusable(false);
		kontrolDurumuSpinner=(Spinner)findViewById(R.id.spinner_M1_DenetimlerUygunsuzlukDetay_kontrolDurumu);
		gerceklesmeTarih=(TextView)findViewById(R.id.txt_M1_Denetimler_Uygunsuzlukdetay_gerceklesmeTarih);
		kontrolTarihi=(TextView)findViewById(R.id.txt_M1_Denetimler_Uygunsuzlukdetay_kontrolTarihi);
		planlamaTarihi=(TextView)findViewById(R.id.txt_M1_Denetimler_Uygunsuzlukdetay_planlamaTarihi);
		
		//endregion
		//Local verilerin giriÅŸ yapan kiÅŸi idsi ve giriÅŸ yapan kiÅŸinin adÄ± soyadÄ±
		girisYapanPersonelId=Project.AktifKullanici.getPersonelId();
		girisYapanKullaniciAdiSoyadi=Project.AktifKullanici.getAdiSoyadi();
		//Uygunsuzluk Kontrol tarihi ve kapatma tarihi iÃ§in
		BaseDate bd = new BaseDate();
		todayDateGunAyYil = bd.getGunAyYil();
		today=bd.getGunAyYilSaatDakikaSaniye();
		// SpinnerInit must come before SetForm: SetForm calls setSelection, and the index it
		// passes must refer to the three entries added here. The listener attached here ignores
		// the first selection callback it receives.
		SpinnerInit();//Spinner Init
		//Formun Doldurulma işlemi
		SetForm();
	}
	



	/*********************************************************************************************************
     ** Function Adı: buttonClick
     ** Input: Button Id si
     ** Return: Yok
     ** Açıklama: Header buton tıklamaları
     **********************************************************************************************************/
	@Override
	public void buttonClick(int buttonId){
		// Only header button id 2 is handled, and it leads back. Any other id does nothing.
		switch(buttonId){
			case 2:
				GeriGit();
	
				break;

		}
	}
	/*********************************************************************************************************
     ** Function Adı: GeriGit
     ** Input: Yok
     ** Return: Yok
     ** Açıklama: Seçili uygunsuzluğu sıfırlayıp önceki aktiviteye döner
     **********************************************************************************************************/

	private void GeriGit() {

		// Clearing the shared record must be the last use of it. Any handler on this screen that
		// reads it after this point would throw a NullPointerException.
		Project.selectedDenetimUygunsuzluk = null; //Set Edilen veriyi sıfırlama
		oncekiActiviteyeGit();
	}



	/*********************************************************************************************************
 ** Function Adı: onKeyDown
 ** Input: Geri tuşunun basıldığında calışan fonksiyon
 ** Return: false
 ** Açıklama: Cihazda geri tuşunda çalışan fonkisyonunun bildirimle birlikte geri dönmesi
 **********************************************************************************************************/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the back key shows the unsaved-changes warning. The method returns false for every
		// key, back included.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			String error;
			String title;
			title = this.getString(R.string.uyari);
			error = this.getString(R.string.denetim_uygunsuzlugunu_kaydetmeden_cikmak_istediginize_eminmisiniz);
			this.showAlert(title,
					error,
					getString(R.string.iptal),
					getString(R.string.tamam),
					true);

		}

		return false;
	}

	/*********************************************************************************************************
     ** Function Adı:SetForm
     ** Input: Yok
     ** Return: Yok
     ** Açıklama: Seçilen Uygunsuzluk nesnesine göre formun doldurulma işlemi<
     **********************************************************************************************************/
private void SetForm()
{
	
	// These three values identify the photos of this record in btn_FotograflarClick and
	// onActivityResult, so SetForm must run before any photo is added. The master id is the
	// record's criterion id and the base id is always 0.
	MasterObjectID=Project.selectedDenetimUygunsuzluk.DenetimKriterID;
	
	BaseObjectID=0;
	BaseObjectTablo=M1_DenetimUygunsuzluklariListesiSurrogate.TabloName;
	projeAdi.setText(Project.selectedDenetimUygunsuzluk.getProjeAdi());
	denetimSeti.setText(Project.selectedDenetimUygunsuzluk.getDenetimSeti());
	bolumNo.setText(Project.selectedDenetimUygunsuzluk.getDenetimBolumNo());
	bolum.setText(Project.selectedDenetimUygunsuzluk.getBolumAdi());
	soruNo.setText(Project.selectedDenetimUygunsuzluk.getDenetimKriterNo());
	soru.setText(Project.selectedDenetimUygunsuzluk.getKriter());
	direktor.setText(Project.selectedDenetimUygunsuzluk.getDirektor());
	kapatanPersonel.setText(Project.selectedDenetimUygunsuzluk.getKapatanPersonelAdiSoyadi());
	minorUygunsuzluk.setText(String.valueOf(Project.selectedDenetimUygunsuzluk.getMinorAdet()));
	majorUgunsuzluk.setText(String.valueOf(Project.selectedDenetimUygunsuzluk.getMajorAdet()));
	kritikUygunsuzluk.setText(String.valueOf(Project.selectedDenetimUygunsuzluk.getKritikAdet()));
	
	//Uygunsuzluk türü textine  setleme
	switch (Project.selectedDenetimUygunsuzluk.getUygunsuzlukTurID())
	{
	case 1:
		{
			uygunsuzlukTuru.setText(getString(R.string.minor));
			break;
		}
		case 2:
		{
			uygunsuzlukTuru.setText(getString(R.string.major));
			break;
		}
		case 3:
		{
			uygunsuzlukTuru.setText(getString(R.string.kritik));
			break;
		}
		default:
		{
			uygunsuzlukTuru.setText("--");
			break;
		}
	}
	
		//Planlama Tarihi
	if (Project.selectedDenetimUygunsuzluk.getDFPlanlamaTarihi()!=null && !Project.selectedDenetimUygunsuzluk.getDFPlanlamaTarihi().equals("") && !Project.selectedDenetimUygunsuzluk.getDFPlanlamaTarihi().contains("1901"))
	{
		planlamaTarihi.setText(Project.selectedDenetimUygunsuzluk.getDFPlanlamaTarihi());
	}
		else
		{
			planlamaTarihi.setText(todayDateGunAyYil);
			Project.selectedDenetimUygunsuzluk.setDFPlanlamaTarihi(today);
		}
	// Gerceklesme Tarihi
	if (Project.selectedDenetimUygunsuzluk.getDFGerceklesmeTarihi()!=null && !Project.selectedDenetimUygunsuzluk.getDFGerceklesmeTarihi().equals("") && !Project.selectedDenetimUygunsuzluk.getDFGerceklesmeTarihi().contains("1901"))
		{
			gerceklesmeTarih.setText(Project.selectedDenetimUygunsuzluk.getDFGerceklesmeTarihi());
		}
		else
		{
			gerceklesmeTarih.setText(todayDateGunAyYil);
			Project.selectedDenetimUygunsuzluk.setDFGerceklesmeTarihi(today);

		}
	// Kontrol Tarihi
	if (Project.selectedDenetimUygunsuzluk.getKontrolTarihi()!=null && !Project.selectedDenetimUygunsuzluk.getKontrolTarihi().equals("") && !Project.selectedDenetimUygunsuzluk.getKontrolTarihi().contains("1901"))
		{
			kontrolTarihi.setText(Project.selectedDenetimUygunsuzluk.getKontrolTarihi());
		}
		else
		{
			kontrolTarihi.setText(todayDateGunAyYil);
			Project.selectedDenetimUygunsuzluk.setKontrolTarihi(today);
		}
	
	//Uygunsuzluğun Server a yollanacağı anlamına gelen 1 Garamı veriyoruz!
	Project.selectedDenetimUygunsuzluk.setServeraYollanacakmi(1);
	
	
	////Buton ve Spinner Enable-Disable ayarları
	int  kaydedenPersonelID= Project.selectedDenetimUygunsuzluk.getKaydedenPersonelID(),DirektorID=Project.selectedDenetimUygunsuzluk.getDirektorID(),direktorYardimcisiID=Project.selectedDenetimUygunsuzluk.getDirektorYardimcisiID(),kaliteGuvencecimi=Project.selectedDenetimUygunsuzluk.getKaliteGuvencecimi();
	// Eğer   1-Kaydeden Personel  2-Direktor   3-Direktör yardimcisi 4- Kalité güvenceci DEĞİLSE kayıt edemesin !
	if(girisYapanPersonelId!=kaydedenPersonelID && girisYapanPersonelId!=DirektorID && girisYapanPersonelId!=direktorYardimcisiID && kaliteGuvencecimi<=0)
	{
		//Kontrol durumu bölümü <durum Alanları)
		kontrolDurumuSpinner.setEnabled(false);
		kontrolDurumuSpinner.setFocusable(false);
		kontrolTarihi.setEnabled(false);
		kontrolTarihi.setFocusable(false);
		kontrolTarihi.setTextColor(getResources().getColor(R.color.light_gray));
	}
	else
	{
		//Kontrol durumu bölümü <durum Alanları)
		kontrolDurumuSpinner.setEnabled(true);
		kontrolDurumuSpinner.setFocusable(true);
		kontrolTarihi.setEnabled(true);
		kontrolTarihi.setFocusable(true);
		kontrolTarihi.setTextColor(getResources().getColor(R.color.BackGroundColor));
	}
	// The stored KontrolDurumu is used directly as a list position, so stored values 0 to 2 map to
	// "--", the in-progress label and the third label.
	kontrolDurumuSpinner.setSelection(Project.selectedDenetimUygunsuzluk.getKontrolDurumu());
	
	//Bulunan gelişime daha ayiklari
	if(Project.selectedDenetimUygunsuzluk.getGelisimeAcikKonular()!=null)bulunan.setText(Project.selectedDenetimUygunsuzluk.getGelisimeAcikKonular());
	if(Project.selectedDenetimUygunsuzluk.getDuzelticiFaaliyetler()!=null)duzeltici.setText(Project.selectedDenetimUygunsuzluk.getDuzelticiFaaliyetler());
	
	//Kriter açıklaması
	if(Project.selectedDenetimUygunsuzluk.getKriterAciklamasi()!=null)kriterAciklamasi.setText(Project.selectedDenetimUygunsuzluk.getKriterAciklamasi());

}
/*********************************************************************************************************
 ** Function Adı:txt_M1_Denetimler_Uygunsuzlukdetay_planlamaTarihiClick
 ** Input: view
 ** Return: Yok
 ** Açıklama:Tarih seçimi butonu
 **********************************************************************************************************/
public void txt_M1_Denetimler_Uygunsuzlukdetay_planlamaTarihiClick(View view)
{
	// The picker writes the short form into the label and the long form into the record. A null
	// Calendar means nothing was picked, so both stay unchanged.
	tarihSaatKutusuGoster(new AbstractDateTimePickerAction(view.getId()) {
		@Override
		public void onTarihZamanKutusuKapandi(View activity,Calendar caller,int ID ) {
			if(caller !=null)
			{
				BaseDate bd = new BaseDate(caller);
				planlamaTarihi.setText(bd.getGunAyYil());

				Project.selectedDenetimUygunsuzluk.setDFPlanlamaTarihi(bd.getGunAyYilSaatDakikaSaniye());
			}
		}

		// Both step callbacks are no-ops. Only the closing callback changes anything.
		@Override
		public  void tarihDegistiAction(CalendarView activity, int yil, int ay, int gun,int ID){}
		@Override
		public  void zamanDegistiAction(TimePicker activity, int saat, int dakika,int ID){}
	}, true, true);
}
/*********************************************************************************************************
 ** Function Adı:txt_M1_Denetimler_Uygunsuzlukdetay_gerceklesmeTarihClick
 ** Input: view
 ** Return: Yok
 ** Açıklama:Tarih seçimi butonu
 **********************************************************************************************************/
public void txt_M1_Denetimler_Uygunsuzlukdetay_gerceklesmeTarihClick(View view)
{
	// Same flow as the planning date, applied to the realization date label and field.
	tarihSaatKutusuGoster(new AbstractDateTimePickerAction(view.getId()) {
		@Override
		public void onTarihZamanKutusuKapandi(View activity,Calendar caller,int ID ) {
			if(caller !=null)
			{
				BaseDate bd = new BaseDate(caller);
				gerceklesmeTarih.setText(bd.getGunAyYil());
				Project.selectedDenetimUygunsuzluk.setDFGerceklesmeTarihi(bd.getGunAyYilSaatDakikaSaniye());
			}
		}

		@Override
		public  void tarihDegistiAction(CalendarView activity, int yil, int ay, int gun,int ID){}
		@Override
		public  void zamanDegistiAction(TimePicker activity, int saat, int dakika,int ID){}
	}, true, true);
}
/*********************************************************************************************************
 ** Function Adı:txt_M1_Denetimler_Uygunsuzlukdetay_kontrolTarihiClick
 ** Input: view
 ** Return: Yok
 ** Açıklama:Tarih seçimi butonu
 **********************************************************************************************************/
public void txt_M1_Denetimler_Uygunsuzlukdetay_kontrolTarihiClick(View view)
{
	// Same flow, for the control date. This label is disabled by SetForm for users who are not
	// allowed to edit.
	tarihSaatKutusuGoster(new AbstractDateTimePickerAction(view.getId()) {
		@Override
		public void onTarihZamanKutusuKapandi(View activity,Calendar caller,int ID ) {
			if(caller !=null)
			{
				BaseDate bd = new BaseDate(caller);
				kontrolTarihi.setText(bd.getGunAyYil());
				Project.selectedDenetimUygunsuzluk.setKontrolTarihi(bd.getGunAyYilSaatDakikaSaniye());
			}
		}

		@Override
		public  void tarihDegistiAction(CalendarView activity, int yil, int ay, int gun,int ID){}
		@Override
		public  void zamanDegistiAction(TimePicker activity, int saat, int dakika,int ID){}
	}, true, true);
}


	/*********************************************************************************************************
	 ** Function Adı: UygunsuzlukGuncelle
	 ** Input: Yok
	 ** Return: Yok
	 ** Açıklama: Seçili uygunsuzluğa ait bilgileri tabloda güncellemek için kullanılıyor
     **********************************************************************************************************/
private void UygunsuzlukGuncelle()
{
	// Only the edit texts and the spinner index are copied here. The dates and closer fields were
	// already written into the record by the pickers and the listener.
	Project.selectedDenetimUygunsuzluk.setKriterAciklamasi(kriterAciklamasi.getText().toString());
	Project.selectedDenetimUygunsuzluk.setGelisimeAcikKonular(bulunan.getText().toString());
	Project.selectedDenetimUygunsuzluk.setDuzelticiFaaliyetler(duzeltici.getText().toString());
	// The spinner position (0, 1 or 2) is stored as the numeric status, matching what SetForm
	// passes to setSelection.
	Project.selectedDenetimUygunsuzluk.setKontrolDurumu(kontrolDurumuSpinner.getSelectedItemPosition());//Spinnerdaki seçimin index i !

    //Dataları tutan obje init ediliyor
	Project.dmM1DenetimUygunsuzluklariListesi=getHelper().getM1DenetimUygunsuzluklariListesi();
	try
	{
		// GeriGit runs only if the update does not throw, so a failed save keeps the user on the
		// form with their edits.
		Project.dmM1DenetimUygunsuzluklariListesi.update(Project.selectedDenetimUygunsuzluk);
		//Uygunsuzluk güncelleme işlemi başarılı olduğu takdirde geri gönderiliyor
		GeriGit();
	}
	catch (SQLException ex)
	{
		ex.printStackTrace();
		// Only SQLException is caught. The error is printed, recorded through Functions.HataEkle
		// under this screen's tag, and then shown to the user.
		Functions.HataEkle(ex ,"M1_DenetimlerUygunsuzlukDetay_Guncelle","",this);
		//Uygunsuzluk Güncelleme işlemi Başarısız Olduğu takdirde kullanıcı bilgilendiriliyor
		showAlert(getString(R.string.uyari),
				getString(R.string.denetim_uygunsuzluklari_guncelleme_hatasi),
				getString(R.string.iptal),
				getString(R.string.tamam),
				false);
	}
}
//region kontrol Durumu Spinner Listener

/*********************************************************************************************************
 ** Class SpinnerListener :
 ** Açıklama: spinner a basıldığında calısacak Listener
 **********************************************************************************************************/
private class SpinnerListener implements Spinner.OnItemSelectedListener
{	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,	long id)
	{
		 //Spinner init edildi mi ? (ilk seçim olayı atlanıyor)
		if(spinnerIsInit)
		{
			//Seçilen seçenek Kapandı Mı?
			if(pos==2)
			{
				//Uygunsuzluğu kapatan personel Id sine giriş yapan personelin Id si veriliyor
				Project.selectedDenetimUygunsuzluk.setKapatanPersonelID(girisYapanPersonelId);
				//Kapatan Personel textine Giriş yapan Kişinin Adı Soyadını Veriyoruz
				Project.selectedDenetimUygunsuzluk.setKapatanPersonelAdiSoyadi(girisYapanKullaniciAdiSoyadi);
				//Uygunsuzluğu kapatma tarihini today tarafında veriyoruz
				Project.selectedDenetimUygunsuzluk.setKapatmaTarihi(today);

				//Uygunsuzluğun kontrol durum yazısına seçimi yazıyoruz
				Project.selectedDenetimUygunsuzluk.setKontrolDurumuYazi(kontrolDurumuData.get(pos));
				//Kapatan Personel Text Alanına kullanıcının Ad+Soyad veriyoruz
				kapatanPersonel.setText(girisYapanKullaniciAdiSoyadi);
			}
			else
			{
				//Uygunsuzluğun Kontol Durumunu yazısına D.E nin Birinci İndexinde olanı koyuyoruz
				Project.selectedDenetimUygunsuzluk.setKontrolDurumuYazi(kontrolDurumuData.get(1));
				//Uygunsuzluğu kapatan personel Id sine 0 değerini veriyoruz
				Project.selectedDenetimUygunsuzluk.setKapatanPersonelID(0);
				//Kapatan Personel textine Giriş yapan Kişinin Adı Soyadını boş değer olarak  Veriyoruz
				Project.selectedDenetimUygunsuzluk.setKapatanPersonelAdiSoyadi("");
				//Uygunsuzluğu kapatma tarihini boşaltıyoruz
				Project.selectedDenetimUygunsuzluk.setKapatmaTarihi("");
				//Kapatan Personel Text Alanını boşaltıyoruz
				kapatanPersonel.setText("");

			}
		}
		else
		{

			// From here on every selection change is applied.
			spinnerIsInit=true;
		}
}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
		
}
//endregion
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The settings item is consumed without any action, and other items go to the base class.
		int id = item.getItemId();

		if (id == R.id.action_settings)
		{
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/*********************************************************************************************************
	 ** Function Adı: SpinnerInit()
	 ** Input: Yok
	 ** Return: Yok
	 ** Açıklama: Kontrol durumu spinner ına veri yerleştiriyor ve listener ını atıyoruz böylece item seçimini yaparken değişiklikler
	  * yapabileceğiz
     **********************************************************************************************************/
	private void SpinnerInit()
	{

		// The order of these three entries defines the stored status codes 0, 1 and 2.
		kontrolDurumuData.add("--");
		kontrolDurumuData.add(getString(R.string.devam_ediyor));
		kontrolDurumuData.add(getString(R.string.devam_etmiyor));
		spinnerAdapter=new M1_DenetimlerSpinnerAdapter(this,kontrolDurumuData);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		kontrolDurumuSpinner.setAdapter(spinnerAdapter);
		// The listener is attached after the adapter is set, so its first callback is the starting
		// selection that spinnerIsInit skips.
		kontrolDurumuSpinner.setOnItemSelectedListener(new SpinnerListener());
	}
	


	/*********************************************************************************************************
     ** Function Adı: btn_FotografEkleClick
     ** Input: Yok
     ** Return: Yok
     ** Açıklama: Fotoğraf ekleme menüsünü gösterir
     **********************************************************************************************************/
	public void btn_FotografEkleClick(View view)
	{

			// The base dialog starts the camera or the gallery, and its result arrives in
			// onActivityResult.
			super.showTakePictureMenuDialog();

	}
	/*********************************************************************************************************
	 ** Function Adı: btn_FotograflarClick
	 ** Input: Yok
	 ** Return: Yok
	 ** Açıklama: Fotoğrafları gösterme sayfasına gider
     **********************************************************************************************************/
	public void btn_FotograflarClick(View view)
	{
		// The viewer receives the same three ids that new photos are saved under.
		Intent intent = new Intent(getApplicationContext(), ResimGosterici.class);
		intent.putExtra("extra.android.senkron.net.application.ResimGosterici.MasterObjectID", MasterObjectID);
		intent.putExtra("extra.android.senkron.net.application.ResimGosterici.BaseObjectID", BaseObjectID);
		intent.putExtra("extra.android.senkron.net.application.ResimGosterici.BaseObjectTablo", BaseObjectTablo);
		yeniActiviteyeGec(intent);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// fileUri is a base-activity field that points to the captured image. The image is
		// converted to a Base64 record, linked to this record's three ids, and saved. Any
		// exception shows a toast, and finally always hides the progress indicator.
		if(requestCode==TAKE_PICTURE_REQUEST_CODE)
		{
			if(resultCode == RESULT_OK)
			{
				//image capture intent then it will go inside this block.
				Project.dmDosya=getHelper().getDosya();
				try
				{
					super.showProgress(getString(R.string.fotografEkleniyor));
					// Asks for a garbage collection before the full-size bitmap is decoded.
					System.gc();
					//fileUri ile çekilen fotoğrafın bitmap'i okunup Base64 dosya kaydına çevriliyor
					G_DosyaSurrogate srg= Functions.resmiBase64eCevir(MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri));
					srg.setID(BaseObjectID);
					srg.setMasterID(MasterObjectID);
					srg.setTablo(BaseObjectTablo);
					Project.dmDosya.create(srg);
					// The camera file is deleted only after its content has been stored in the
					// database.
					File f = new File(fileUri.getPath());
			    	f.delete();
					fileUri=null;

				}
				catch (Exception e)
				{
					showToast(getString(R.string.fotografCekmeHatasi));
				}
				finally
				{
					super.dismissProgress();
				}

			}
			// This changes only the local parameter, so the super call below receives -1 instead
			// of the handled code.
			requestCode=-1;
		}
		else if (requestCode == READ_ON_GALERI_REQUEST_CODE)
		{
			// Gallery images come as a content URI in the result intent. A null URI skips saving,
			// and no file is deleted because the image belongs to the gallery.
			Project.dmDosya=getHelper().getDosya();
			if(resultCode == RESULT_OK)
			{
				fileUri = data.getData();

				try
				{
					if(fileUri != null)
					{
						super.showProgress(getString(R.string.fotografEkleniyor));
						System.gc();
						G_DosyaSurrogate srg= Functions.resmiBase64eCevir(MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri));
						srg.setID(BaseObjectID);
						srg.setMasterID(MasterObjectID);
						srg.setTablo(BaseObjectTablo);
						Project.dmDosya.create(srg);
						fileUri = null;
				    }

				} catch (Exception e)
				{
					showToast(getString(R.string.fotografEklemeHatasi));
				}
				finally
				{
					super.dismissProgress();
				}

			}
			requestCode=-1;

		}

		// Unhandled request codes reach the base class unchanged, while handled ones arrive as -1.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returns true without inflating anything, so the options menu has no items of its own.
		return true;
	}

}
