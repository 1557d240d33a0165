/*
 * Builds the home grid of module tiles for the signed-in user and routes each tile tap to its
 * screen or action. onCreate fills the header from Project.MobilParametreler, sets up a
 * three-column grid, arms a shake detector that offers an emergency event report, and fetches a
 * push token that setToken posts with device identifiers. onStart rebuilds the tiles from the
 * user's permission bitmask, and ModulAc switches on the tapped view's numeric tag: positive
 * values open modules, while zero and negative values are fixed actions. An emergency report is
 * confirmed in a dialog whose answer arrives in tagButtonClick. onCreate, onStart, onResume,
 * onStop and onDestroy each end the process when Project.isClosing is set.
 */
package android.senkron.net.application;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Config;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_CihazHataMesajiSurrogate;
import android.senkron.business.G_LinklerSurrogate;
import android.senkron.business.G_OlaySurrogate;
import android.senkron.business.G_SetTokenSurrogate;
import android.senkron.business.MobilUygulama;
import android.senkron.net.application.M128_MALZEMELER.M128_Malzeme;
import android.senkron.net.application.M16_GOREVLER.M16_Gorevler;
import android.senkron.net.application.M1_DENETIMLER.M1_Denetimler;
import android.senkron.net.application.M256_PUANTAJ.M256_ProjePuantajlari;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_MainPageActivity;
import android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimlari;
import android.senkron.net.application.M4_OLAYLAR.M4_Olaylar;
import android.senkron.net.application.M512_PROJE_KONUMLARI.M512_ProjeKonumlari;
import android.senkron.net.application.M64_ACILOLAYLAR.M64_AcilOlaylar;
import android.senkron.net.application.M8_OLAYLAR.M8_Olaylar;
import android.senkron.net.application.Navigation.ModulsAdapter;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tbouron.shakedetector.library.ShakeDetector;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.UUID;

public class Moduller_Yeni extends SenkronBaseListActivity
{
	public final static String EXTRA_KEY_GUNCELLEMENOTIFICATION = "extra.senkron.net.modulsecim.guncellemenotification";
	/**
	 * Replaced by a new list on every getModulList call, so tiles always reflect the current user
	 * and permissions.
	 */
	List<MobilUygulama> moduller;
	ModulsAdapter adapter;
	private RecyclerView recyclerView;
	/**
	 * Not read: processIntentAction sets Moduller.uykuKontrolCevapVerildiMi, the flag the service
	 * checks.
	 */
	public static boolean uykuKontrolCevapVerildiMi=false;

	/**
	 * Identifies the emergency confirmation dialog, so tagButtonClick can tell its answer apart
	 * from other tagged dialogs.
	 */
	private final String  OlayBildirimButtonTag = "OlayBildirimButtonTag";
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moduller__yeni);
					
	    View v = this.getHeaderView(R.layout.custom_actionbar,null);

	    final TextView tv = (TextView)v.findViewById(R.id.title_text);
		final TextView tv2 = (TextView)v.findViewById(R.id.title_text_2);
		recyclerView=(RecyclerView)findViewById(R.id.moduller_recycler_view);
		// Three tiles per row.
		final GridLayoutManager layoutManager = new GridLayoutManager(this,3);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// Once a logout without a user has set isClosing, any recreated screen ends the process
		// instead of showing the grid.
		if(Project.isClosing)
		{
			System.exit(0);
		}
		try 
		{
			// Header titles fall back to the app name and an empty subtitle when the parameters
			// are missing or blank.
			if(Project.MobilParametreler!=null 
					&& Project.MobilParametreler.getUygulamaAdi()!=null 
					&& Project.MobilParametreler.getUygulamaAdi().length()>0)
				tv.setText(Project.MobilParametreler.getUygulamaAdi());
			else
				tv.setText(getString(R.string.app_name));
			
			if(Project.MobilParametreler!=null 
					&& Project.MobilParametreler.getMusteriAdi()!=null 
					&& Project.MobilParametreler.getMusteriAdi().length()>0)
				tv2.setText(Project.MobilParametreler.getMusteriAdi());
			else
				tv2.setText("");
		} 
		catch (Exception e) 
		{
			Functions.HataEkle(e, "LocaldenParametrelerAlinirkenHataOlustu_"+CurrentResponse.queryTag, "", this);
		}
		this.setHeaderView(v);
		list=(ListView)findViewById(R.id.lstModuListesi);

		TextView tv_KUllaniciAdi = (TextView)findViewById(R.id.lbl_Moduller_KullaniciAdi);
		if(tv_KUllaniciAdi!=null) //Null kontrolunu bir tik cok yapiyoruz...
		{
			tv_KUllaniciAdi.setText("");
		}
		tv_KUllaniciAdi = (TextView)findViewById(R.id.lbl_Moduller_VersiyonNo);
		if(tv_KUllaniciAdi!=null)
		{
			// Shows "v " followed by the installed version string.
			tv_KUllaniciAdi.setText(String.format("v %s", Functions.uygulamaVersiyonuAl(this)));
		}
		
		super.UygulamaYeniSurumKontrolu(false);
		
		// The shake gesture is armed only when a user with a full name is signed in.
		if(Project.AktifKullanici!=null && Project.AktifKullanici.getAdiSoyadi()!=null)
		{
			ShakeDetector.create(this, new ShakeDetector.OnShakeListener() {
				
				@Override
				public void OnShake() 
				{
					// Stopped first, so one shake opens only one dialog; tagButtonClick restarts
					// it after either answer, but when setAcilOlay shows no dialog it stays
					// stopped until onResume.
					ShakeDetector.stop();
                    Vibrator v = (Vibrator) Moduller_Yeni.this.getSystemService(VIBRATOR_SERVICE);
                    // VibrationEffect exists only from API 26; older devices use the deprecated
                    // millisecond overload.
                    if(Build.VERSION.SDK_INT >= 26)
                    {
                        v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    }
                    else
                    {
                        v.vibrate(500);
                    }
					v.vibrate(500);
					setAcilOlay();
				}
			});
			// Sets sensitivity to 10.0 and requires a single shake to fire.
			ShakeDetector.updateConfiguration(10.0f, 1);
			if(Project.backService!=null)
				Project.backService.uykuKontrolAcKapa();
		}
		// The token is fetched everywhere except for appID 3 below API 28 (P); for example, appID
		// 3 on API 27 takes the UUID branch.
		boolean onbesVeUzeriCihazMi=true;
		if(Config.appID == 3 && Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
			onbesVeUzeriCihazMi=false;
		if(onbesVeUzeriCihazMi)
		{
            // The fetch is asynchronous; on success the token goes to setToken, and on failure it
            // is only logged, leaving Project.FMCToken unchanged.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (!task.isSuccessful()) {
                                Log.w(getClass().getName(), "Fetching FCM registration token failed", task.getException());
                                return;
                            }
                            String token = task.getResult();
                            String msg = "Token : " + token;
                            Log.d(getClass().getName(), msg);
                            setToken(token);
                        }
                    });
		}
		else
		{
		    // Generates a random UUID only when no token is stored yet, so the value stays the
		    // same across restarts of this screen; it is never posted.
		    if(Project.FMCToken==null || Project.FMCToken.length()==0)
                Project.FMCToken = UUID.randomUUID().toString();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) 
	{
	    // The intent's contents are not read: every new intent delivered to this screen is treated
	    // as an answer to the sleep check.
	    processIntentAction();
	    super.onNewIntent(intent);
	}
	
	private void setToken(String newToken)
	{
		// Without READ_PHONE_STATE the token is neither stored nor sent, because the payload needs
		// the device serial and IMEI; it is asked for, and the next token request sends it.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) 
		{
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
			return;
		}
		// Stored before posting, so the token is kept even if the request fails.
		Project.FMCToken = newToken;
		G_SetTokenSurrogate st = new G_SetTokenSurrogate();
		// A user ID of 0 is sent when nobody with a positive ID is signed in.
		if(Project.AktifKullanici!=null && Project.AktifKullanici.getKullaniciId()>0) {
			st.setKullaniciID(Project.AktifKullanici.getKullaniciId());
		}
		else{
			st.setKullaniciID(0);
		}
		st.setCihazKimligi(Functions.getSeriNo(this));
		st.setCihazImei(Functions.getIMEI(this));
		st.setFCMToken(newToken);
		st.setSended(true);
		String j = st.toJson();
		Map<String, String> items = new HashMap<String, String>();
		items.put("settoken",j);
		// The whole payload goes as one JSON string under the "settoken" key.
		APIClient.getInstance().Post_SetToken(this, items);
	}
	private void processIntentAction()
	{
        Moduller.uykuKontrolCevapVerildiMi = true;
		Toast.makeText(this, "Uyumadığınız kaydedildi", Toast.LENGTH_SHORT).show();
		// Removes the sleep-check notification posted under Project.NOTIFY_ID.
		Project.notificationManager.cancel(Project.NOTIFY_ID);
	}
	@Override
	protected void onStart()
	{
		super.onStart();
		if(Project.isClosing)
		{
			System.exit(0);
		}
		getModulList();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		if(Project.isClosing)
		{
			System.exit(0);
		}
		// Shake detection runs only while the screen is in the foreground: it is started here,
		// stopped in onStop and released in onDestroy.
		ShakeDetector.start();
	}
	@Override
	protected void onStop()
	{
		super.onStop();
		if(Project.isClosing)
		{
			System.exit(0);
		}
		ShakeDetector.stop();
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(Project.isClosing)
		{
			System.exit(0);
		}
		ShakeDetector.destroy();
	}
	/**
	 * Only ever set to true, in getModulList, so once the event module has been listed the
	 * emergency option stays enabled for the life of this activity.
	 */
	private boolean isOlayAktif = false;
	public void getModulList()
	{
		// Tile order is the permitted modules in enum order, then login or emergency, then links,
		// then settings and exit last.
		moduller = new ArrayList<>();
		if(Project.AktifKullanici!=null && Project.AktifKullanici.getKullaniciId()>0)
		{
			TextView tv_KUllaniciAdi = (TextView)findViewById(R.id.lbl_Moduller_KullaniciAdi);
			if(tv_KUllaniciAdi!=null) //Null kontrolunu bir tik cok yapiyoruz...
			{
				tv_KUllaniciAdi.setText(Project.AktifKullanici.getAdiSoyadi());
			}
						
			for(Enums.MobilUygulamalar item : Enums.MobilUygulamalar.values())
			{
				// Bitmask test: with permission 5, Denetimler (1) and value 4 pass, while value 2
				// fails because 5 & 2 is 0.
				if((item.getValue() & Project.AktifKullanici.getMobilUygulamaYetkisi()) == item.getValue())
				{
					MobilUygulama m = new MobilUygulama();
					m.setUygulamaID(item.getValue());
					m.setUygulamaAdi(item.toString(this));
					m.setUygulamaIcon(item.getIcon(this));
					moduller.add(m);
					if(item == Enums.MobilUygulamalar.Olaylar)
						isOlayAktif=true;
				}
			}
		}
		// The login tile appears only when no module was added and there is no user or the user ID
		// is 0.
		boolean isKullaniciYokMu = moduller.size() == 0 && (Project.AktifKullanici == null || Project.AktifKullanici.getKullaniciId() == 0);
		if(isKullaniciYokMu)
		{
            MobilUygulama m = new MobilUygulama();
            m.setUygulamaID(-2);
            m.setUygulamaAdi(getString(R.string.giris));
            m.setUygulamaIcon(getResources().getDrawable(R.drawable.log_in));
            moduller.add(m);
		}
		else if(isOlayAktif) //Acil olay butonu, olay modulu aktifse ve cihazin tesisi tanimliysa gosteriliyor.
		{
            // The emergency tile also needs a signed-in user and a device facility ID above zero.
            if(Project.AktifKullanici!=null && Project.AktifKullanici.getKullaniciId()>0 && Project.Cihaz!=null && Project.Cihaz.getTesisID()>0)
            {
                MobilUygulama m = new MobilUygulama();
                m.setUygulamaID(-99);
                m.setUygulamaAdi(getString(R.string.acilolay));
                m.setUygulamaIcon(getResources().getDrawable(R.drawable.alert_emergency));
                moduller.add(m);
            }
        }
		// The links tile appears only when stored links exist; ModulAc reloads the list when it is
		// tapped.
		List<G_LinklerSurrogate> linkler = new G_LinklerSurrogate().getList(this);
		if(linkler!=null && linkler.size()>0) 
		{
            MobilUygulama m = new MobilUygulama();
            m.setUygulamaID(-3);
            m.setUygulamaAdi(getString(R.string.linkler));
            m.setUygulamaIcon(getResources().getDrawable(R.drawable.inspection));
            moduller.add(m);
		}
		MobilUygulama m = new MobilUygulama();
		m.setUygulamaID(0);
		m.setUygulamaAdi(getString(R.string.ayarlar_title));
		m.setUygulamaIcon(getResources().getDrawable(R.drawable.settings));
		moduller.add(m);
		m = new MobilUygulama();
		m.setUygulamaID(-1);
		m.setUygulamaAdi(getString(R.string.cikis));
		m.setUygulamaIcon(getResources().getDrawable(R.drawable.logout));
		moduller.add(m);
		// A new adapter is built each time rather than updating the old one.
		adapter =new ModulsAdapter(this ,moduller);
		recyclerView.setAdapter(adapter);
	}
	/**
	 * The update block is checked first, then the device facility; if the event module is not
	 * enabled, no dialog or message is shown.
	 */
	public void setAcilOlay()
	{
		if(Project.isNotApplicationUpdated)
		{
			showToast(getString(R.string.uygulamaGuncellemesiLutfenGuncelUygulamayiYukleyin));
		}
		else
		{
			if (Project.Cihaz != null && Project.Cihaz.getTesisID() != 0) 
			{
				if (isOlayAktif)
					showAlertWithBttTag(getString(R.string.uyari), getString(R.string.m4_acilOlayBildiriminde_bulunmak_uzeresiniz_emin_misiniz), getString(R.string.hayir), getString(R.string.evet), OlayBildirimButtonTag, true);
			} 
			else 
				showToast(getString(R.string.cihaz_kimligi_uyari_metni));
		}
	}
	@Override
	public void tagButtonClick(int index,String tag)
	{
		super.tagButtonClick(index,tag);
		// Any index other than 1 counts as confirmation and sends the report.
		if(tag.equals(OlayBildirimButtonTag))
		{
			if(index==1) 
				showToast(getString(R.string.iptal_edildi));
			else
			{
				try 
				{
					Map<String, String> items = new HashMap<String, String>();
					WcfQeryTag qt = new WcfQeryTag();
					G_OlaySurrogate dec = new G_OlaySurrogate();
					dec.setAciklama(getString(R.string.acil_olay_bildirim_aciklamasi));
					// Dereferences Cihaz and AktifKullanici directly; an exception here is caught
					// below and logged, and nothing is sent.
					dec.setTesisID(Project.Cihaz.getTesisID());
					dec.setBildirenKisi(Project.AktifKullanici.getAdiSoyadi());
					dec.setPersonelID(Project.AktifKullanici.getPersonelId());
					BaseDate date = new BaseDate();
					// Event, detection and end times are all set to the same current timestamp.
					dec.setOlaySaatiText(date.getGunAyYilSaatDakikaSaniye());
					dec.setOlayTespitTarihiText(date.getGunAyYilSaatDakikaSaniye());
					dec.setOlayBitisTarihiText(date.getGunAyYilSaatDakikaSaniye());
					dec.setAcilOlay(true);
					G_CihazHataMesajiSurrogate hms = new G_CihazHataMesajiSurrogate();
					// Attaches one default device error-message record to the event.
					Functions.SetErrorMessageDefaultValues(hms, this);
					dec.getHataMesajlari().add(hms);
					String json = dec.toJson();
					items.put("olay", json);
					qt.queryTag = Enums.ServisBilgileri.OLAY_KAYDET.toShortString();
					// Posts the event as a JSON string under the "olay" key, with request number
					// 1.
					getData(1, Enums.ServisBilgileri.OLAY_KAYDET.toString(), items, qt);
					showProgress(getString(R.string.olay_girisi));
					// This toast appears right after the request is queued, only when building the
					// request did not throw.
					Toast.makeText(getApplicationContext(), getString(R.string.acil_olay_bildirim_sonuc_mesaji), Toast.LENGTH_SHORT).show();
				} catch (Exception ex) {
					Functions.HataEkle(ex, "M4_Olaylar_setForm_OlayDataManager", "", this);
				}
			}
            // Restarts detection, which OnShake stopped, whichever way the dialog was answered.
            ShakeDetector.start();
        }
		else
        {
            ShakeDetector.start();
        }
	}
    @Override
	public void buttonClick(int index)
	{
	}
	public void ModulAc(View v)
	{
		try
		{
			// Clears the shared sort field, so a newly opened list starts unsorted.
			Project.SortFieldName = "";
			int mID=0;
			// A missing or non-numeric tag throws and is logged by the catch below, and nothing
			// opens.
			mID = Integer.parseInt(v.getTag().toString());
			Intent tmpIntent=null;
			switch (mID) {
			case -99:
				setAcilOlay();
				break;
			case 0:
			{
				tmpIntent=new Intent(getApplicationContext(), Ayarlar.class);
			}
			break;
			// With a user: clears the user and the activity stack, then starts
			// Project.ModulintentClass fresh. Without a user: sets isClosing and exits, which
			// makes every later lifecycle check here exit too.
			case -1: {
				if(Project.AktifKullanici!=null)
				{
					Project.AktifKullanici = null;
					Project.aktiviteYigini = new Stack<>();
					startActivity(new Intent(getApplicationContext(),Project.ModulintentClass));
					finish();
				}
				else
				{
					Project.isClosing = true;
					System.exit(0);
					System.exit(0);
				}

			}
			break;
			case -2: {
				// The login tile goes through the base login check, with the module screen as the
				// target.
				super.loginKontrol(new Intent(getApplicationContext(), Project.ModulintentClass));
			}
			break;
			case -3: 
			{
				G_LinklerSurrogate linkler = new G_LinklerSurrogate();
				List<G_LinklerSurrogate> lst = linkler.getList(this);
				this.showItemSelectList(getString(R.string.linkler), lst);
			}
			break;

			case 1: 
			{
				super.loginKontrol(new Intent(getApplicationContext(), M1_Denetimler.class));
			}
			break;
			case 2: 
			{
				super.loginKontrol(new Intent(getApplicationContext(), M2_MainPageActivity.class));
			}
			break;
			case 4: 
			{
				if(Project.isNotApplicationUpdated)
				{
					showToast(getString(R.string.uygulamaGuncellemesiLutfenGuncelUygulamayiYukleyin));
				}
				else
				{
					// Requires the user's own facility, whereas the emergency flow checks the
					// device's facility.
					if (Project.AktifKullanici != null && Project.AktifKullanici.getTesisID() > 0) 
					{
						tmpIntent=new Intent(getApplicationContext(), M4_Olaylar.class);
						tmpIntent.putExtra("extra.android.senkron.net.application.M4_OLAYLAR.M4_Olaylar.ilkcalistirmami", true);
					}
					else
					{
						showToast(getString(R.string.tesistanimlanmamis));
					}
				}
				break;
			}
			case 8: 
			{
				if(Project.isNotApplicationUpdated)
				{
					showToast(getString(R.string.uygulamaGuncellemesiLutfenGuncelUygulamayiYukleyin));
				}
				else
				{
					super.loginKontrol(new Intent(getApplicationContext(), M8_Olaylar.class));
				}
				break;
			}
			case 16: 
			{
				super.loginKontrol(new Intent(getApplicationContext(), M16_Gorevler.class));
			}
			break;
			case 32: 
			{
				tmpIntent=new Intent(getApplicationContext(), M32_EkipmanSayimlari.class);
				tmpIntent.putExtra("extra.android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimlari.ilkcalistirmami",true);
				break;
			}
			case 64: 
			{
				if(Project.isNotApplicationUpdated)
				{
					showToast(getString(R.string.uygulamaGuncellemesiLutfenGuncelUygulamayiYukleyin));
				}
				else
				{
					// Goes through the base device check instead of the login check.
					super.CihazKontrol(new Intent(this,M64_AcilOlaylar.class));
				}
				break;
			}
			case 128: {
				tmpIntent=new Intent(getApplicationContext(), M128_Malzeme.class);
				tmpIntent.putExtra("extra.android.senkron.net.application.M128_MALZEMELER.M128_Malzeme.ilkcalistirmami",true);
				break;
			}
			case 256: {
				tmpIntent=new Intent(getApplicationContext(), M256_ProjePuantajlari.class);
				tmpIntent.putExtra("extra.android.senkron.net.application.Projeler.ilkcalistirmami",true);
				break;
			}
			case 512: {
				tmpIntent=new Intent(getApplicationContext(), M512_ProjeKonumlari.class);
				break;
			}
			}
			// Cases that already called loginKontrol or setAcilOlay leave tmpIntent null. Positive
			// IDs go through the login check, and among the rest only settings (0) sets an intent,
			// so it opens directly.
			if(tmpIntent!=null)
			{
				if(mID>0)
					super.loginKontrol(tmpIntent);
				else
				{
					yeniActiviteyeGec(tmpIntent);
				}
			}
		}
		catch (Exception ex)
		{
			Functions.HataEkle(ex, "Moduller_ModulAc","",this);
		}

	
	}

	@Override
	public void onItemSelectClick(Object obj)
	{
		super.onItemSelectClick(obj);
		// Compares the class name so that only link items are handled; other selections get only
		// the base behavior.
		if(obj.getClass().getName().equalsIgnoreCase("android.senkron.business.G_LinklerSurrogate"))
		{
			try
			{
				G_LinklerSurrogate linkler = (G_LinklerSurrogate)obj;
				Intent i = new Intent(Intent.ACTION_VIEW);
				// Opens the link in any app that handles ACTION_VIEW; a missing handler or a bad
				// link throws and is logged.
				i.setData(Uri.parse(linkler.getLink()));
				startActivity(i);
			}
			catch (Exception e)
			{
				Functions.HataEkle(e, this.getClass().getName()+".ItemSelectClick", "", this);
			}
		}
	}



}
