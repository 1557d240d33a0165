/*
 * Settings screen for the audit module that downloads reference data into local tables and uploads
 * finished work to the server. Three switches choose what to fetch. The sets switch and the
 * projects switch can be on together, and the nonconformity switch excludes both of them.
 * Downloads run as a chain of requests. Each tagged reply reaches onResponseData, which drops and
 * recreates the matching table, batch-inserts the rows and then issues the next request. The order
 * is sets, sections, criteria, result answer sets, answers and set projects, then, if projects are
 * selected, the project list, project tags and project staff. Uploads serialize completed audits
 * and pending nonconformities to JSON and delete the sent rows once the reply contains "true".
 * State is shared through the static Project fields and through a single progress dialog that the
 * request and response methods open and close across calls.
 */
package android.senkron.net.application.M1_DENETIMLER;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.AbstractDateTimePickerAction;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_CihazHataMesajiSurrogate;
import android.senkron.business.G_ProjeEtiketleriSurrogate;
import android.senkron.business.G_ProjelerKapsulSurrogate;
import android.senkron.business.G_ProjelerSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimDetaySurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimPersonelleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimProjePersonelleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSetBolumKriterleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSetBolumleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSetProjeleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSetleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSonucCevapSetCevaplariSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSonucCevapSetleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimUygunsuzluklariListesiSurrogate;
import android.senkron.net.application.Projeler;
import android.senkron.net.application.R;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Activity whose button handlers start background tasks; every server reply comes back through
 * onResponseData, keyed by the query tag string.
 */
public class M1_Denetimler_Ayarlar extends SenkronBaseActivity
{
	/**
	 * The nonconformity switch is kept exclusive with the other two by the listeners set in
	 * onCreate; the sets and projects switches may both be on at once.
	 */
	private Switch DenetimSetSwitch,UygunsuzlukSwitch,ProjelerSwitch;
    /**
     * Region holding the project picker and start-date field; it is shown only while the
     * nonconformity switch is on.
     */
    private RelativeLayout rl_ProjeSec_layout;
    View line;
    /**
     * Holds the one progress dialog. showDownloadProgress replaces it and dismissDownloadProgress
     * sets it to null, so null means no dialog is tracked.
     */
    public ProgressDialog mDownloadProgressDialog;
    /**
     * Class passed in the intent extras; when it is the Projeler picker, the screen opens in
     * nonconformity mode with the chosen project shown.
     */
    Class oncekiActivity;
    TextView projeAdi,projeBasTarihText;
    /**
     * Project whose ID is sent with the nonconformity request; when it is null the request sends
     * ProjeID 0.
     */
    G_ProjelerSurrogate projeSur;
    final int batchSize = 5000;
    /**
     * Audits serialized by the last upload, kept so that the reply handler deletes exactly those
     * rows, with their photos and staff, after the server confirms.
     */
    List<M1_DenetimDetaySurrogate> denetimToSendList = null;
    /**
     * Nonconformities serialized by the last upload; the reply handler deletes them one by one on
     * success and then clears the list.
     */
    List<M1_DenetimUygunsuzluklariListesiSurrogate> uygunsuzlukToSendList = null;
    String ProjeIDleri = "";
    
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m1_denetimler_ayarlar);
        
        // Starts hidden; it is only revealed by the nonconformity switch or by coming back from
        // the project picker.
        rl_ProjeSec_layout = (RelativeLayout) findViewById(R.id.rl_M1_Denetimler_Ayarlar_ProjeSecRegion);
        rl_ProjeSec_layout.setVisibility(View.GONE);
        
        View viewActionBar =getHeaderView(R.layout.custom_actionbar, null);
        TextView textTitle =(TextView)viewActionBar.findViewById(R.id.title_text);
        textTitle.setText(getString(R.string.title_activity_m1__denetimler__ayarlar));
        setHeaderView(viewActionBar);
        
        View footerIndicator=findViewById(R.id.M1_Deneteimler_footer_indicator_ayarlar);
        footerIndicator.setBackgroundColor(getResources().getColor(R.color.holo_blue_bright));
        Button buttonFooter=(Button)findViewById(R.id.btn_M1_Footer_Ayarlar);
        buttonFooter.setTextColor(getResources().getColor(R.color.BackGroundColor));
        buttonFooter.setBackgroundColor(getResources().getColor(R.color.Statu_Ok));
        buttonFooter.setClickable(false);
        
        DenetimSetSwitch=(Switch)findViewById(R.id.M1_Denetimler_Ayarlar_DenetimSetiSwitch);
        ProjelerSwitch=(Switch)findViewById(R.id.M1_Denetimler_Ayarlar_ProjelerSwitch);
        UygunsuzlukSwitch=(Switch)findViewById(R.id.M1_Denetimler_Ayarlar_DenetimUygunsuzluklariSwitch);
        projeAdi = (TextView)findViewById(R.id.txt_M1_Denetimler_Ayarlar_ProjeSec);
        line=findViewById(R.id.M1_Denetimler_Ayarlar_horizontaLine21);
        projeBasTarihText=(TextView)findViewById(R.id.txt_M1_Denetimler_Ayarlar_projeBasTarih);
        
        // Tags give each switch a string identity; the listeners below read the switch fields
        // directly and do not use them.
        DenetimSetSwitch.setTag("DenetimSetSwitch");
        ProjelerSwitch.setTag("ProjelerSwitch");
        UygunsuzlukSwitch.setTag("UygunsuzlukSwitch");
        
        // Reads the project chosen elsewhere from the shared static field; the cast assumes that
        // field holds a G_ProjelerSurrogate or null.
        projeSur = (G_ProjelerSurrogate)Project.islemYapilanProje;
        
        // Turning audit sets on clears the nonconformity switch and hides its region; turning it
        // off changes nothing else.
        DenetimSetSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        	 
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                 
                // setChecked(false) on the nonconformity switch fires that switch's own listener,
                // whose else branch hides the region again, so the result is the same.
                if(DenetimSetSwitch.isChecked())
                {
                	UygunsuzlukSwitch.setChecked(false);
                	line.setVisibility(View.GONE);
                    rl_ProjeSec_layout.setVisibility(View.GONE);
                }
            }
        });
        
        // Same rule as for audit sets: switching projects on turns off nonconformity mode.
        ProjelerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
       	 
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                 
                if(ProjelerSwitch.isChecked())
                {
                	UygunsuzlukSwitch.setChecked(false);
                	line.setVisibility(View.GONE);
                    rl_ProjeSec_layout.setVisibility(View.GONE);
                }
            }
        });
        
        // Turning nonconformity mode on clears both other switches and shows the project and date
        // region; turning it off only hides the region.
        UygunsuzlukSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        	 
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                 
                if(UygunsuzlukSwitch.isChecked())
                {
                	DenetimSetSwitch.setChecked(false);
                	ProjelerSwitch.setChecked(false);
                	line.setVisibility(View.VISIBLE);
                    rl_ProjeSec_layout.setVisibility(View.VISIBLE);
                }
                else
                {
                	line.setVisibility(View.GONE);
                    rl_ProjeSec_layout.setVisibility(View.GONE);
                }
            }
        });
        
        // Created but not shown. showDownloadProgress later swaps in a dialog from
        // ProgressDialog.show, so this instance only makes the field non-null at first.
        mDownloadProgressDialog = new ProgressDialog(this);
        Bundle ia = getIntent().getExtras();
        if(ia!=null)
        {
           	 // The extra key is a fixed string; the caller must put a Class object under exactly
           	 // this key for the check below to match.
           	 oncekiActivity = (Class) ia.get("extra.senkron.net.SenkronBaseActivity.oncekiactivity");
           	 // Coming back from the project picker: show the selected project's name, reveal the
           	 // region and check the nonconformity switch, which also runs its listener.
           	 if(oncekiActivity!=null)
           		 if(oncekiActivity.equals(Projeler.class))
               	 {
           			if(projeSur!=null)
           				projeAdi.setText(projeSur.getProjeAdi());
           			line.setVisibility(View.VISIBLE);
                	rl_ProjeSec_layout.setVisibility(View.VISIBLE);
                	UygunsuzlukSwitch.setChecked(true);
               	 }
        }
        
        // Default start date, formatted by BaseDate.getGunAyYil in the same way the date picker
        // callback formats its result.
        projeBasTarihi = (new BaseDate()).getGunAyYil();
        
        projeBasTarihText.setText(projeBasTarihi);
        
	}

    @Override
	protected void onPause()
	{
		// Closes any open progress dialog when the activity leaves the foreground so it is not
		// left showing over the paused window.
		super.onPause();
		
		dismissDownloadProgress();
	}
	
	/**
	 * Loads every local audit row into Project.currentDenetimlerList. The list stays null if the
	 * query throws. The finally block releases the DAO's object cache and iterator and always
	 * dismisses the progress dialog, including one opened by an upload task that calls this
	 * method.
	 */
	private void CheckDenetimDetay()
	{	
		Project.currentDenetimlerList=null;
		Project.dmM1DenetimDetay =getHelper().getM1DenetimDetay(); 
        try
		{
		 	Project.currentDenetimlerList = Project.dmM1DenetimDetay.queryForAll();			
		} 
        catch (SQLException e)
        {
			e.printStackTrace();
			Functions.HataEkle(e, "M1_Denetimeler_CheckDenetimDetay", "",this );
		} 
		finally
		{
			try
			{
				Project.dmM1DenetimDetay.clearObjectCache();
				Project.dmM1DenetimDetay.closeLastIterator();
			} 
			catch (Exception e)
			{
				
			}
			finally{
				dismissDownloadProgress();
			}
			
		} 
	}
	
	
	
	/**
	 * Footer buttons switch to the module's other screens through the base class navigation
	 * helper.
	 */
	public void btn_Denetim_Footer_Denetimler_Click(View v)
	{
		yeniActiviteyeGec(new Intent(getApplicationContext(), M1_Denetimler.class));
	}
	
	public void btn_Denetim_Footer_Uygunsuzluk_Click(View v)
	{
		yeniActiviteyeGec(new Intent(getApplicationContext(), M1_Denetimler_Uygunsuzluk.class));
	}
	
	public void btn_Denetim_Footer_Gecmis_Click(View v)
	{
		yeniActiviteyeGec(new Intent(getApplicationContext(), M1_Denetimler_Gecmis.class));
	}
	
	/**
	 * Audit sets take precedence over projects. When both are on, only the set chain starts here,
	 * and its last reply (set projects) goes on to the project download because ProjelerSwitch is
	 * checked. The nonconformity download is tested separately, though the listeners never leave
	 * it on together with the others.
	 */
	private void SenkronizeYap()
	{
		if(DenetimSetSwitch.isChecked())
		{
			DenetimSetAl setAL=new DenetimSetAl();
			setAL.execute();
		}
		else if (ProjelerSwitch.isChecked())
		{
			DenetimProjeleriAl DenetimprojeleriAl = new DenetimProjeleriAl();
			DenetimprojeleriAl.execute();
		}
		
		if(UygunsuzlukSwitch.isChecked())
		{
			DenetimUygunsuzlukAl UygunsuzlukAl=new DenetimUygunsuzlukAl();
			UygunsuzlukAl.execute();
		}
	}
	
	/**
	 * Sets and projects are downloaded only when the local audit table is empty, or when it failed
	 * to load and the list is null. For example, with three saved audits the user only sees the
	 * kayitli_denetim_var toast and nothing is fetched. Nonconformities are fetched whatever
	 * audits exist.
	 */
	public void btn_M1_Denetimler_Ayalar_VeriAlClick(View v)
	{
		// Refreshes Project.currentDenetimlerList before the checks below; it also dismisses any
		// progress dialog as a side effect.
		CheckDenetimDetay();
		if(DenetimSetSwitch.isChecked())
		{
			if(Project.currentDenetimlerList!=null&&Project.currentDenetimlerList.size()>0)
			{
				showToast(getString(R.string.kayitli_denetim_var));
			}
			else
			{
				SenkronizeYap();
			}

		}
		else if (ProjelerSwitch.isChecked())
		{
			if(Project.currentDenetimlerList!=null&&Project.currentDenetimlerList.size()>0)
			{
				showToast(getString(R.string.kayitli_denetim_var));
				
			}
			else
			{
				SenkronizeYap();
			}

		}
		else if(UygunsuzlukSwitch.isChecked())
		{
				SenkronizeYap();
		}
		else
		{
			showToast(getString(R.string.hicbir_secim_yapmadiniz));//hiçbir şey seçilmemişse uyarı
		}
	}
	
	/**
	 * Starts the background upload of audits and nonconformities. In the same click it sends the
	 * locally prepared project capsule, which is posted only when it holds at least one project;
	 * that reply arrives under the Post_SetProjeler tag.
	 */
	public void btn_M1_Denetimler_Ayalar_VeriYollaClick(View v)
	{
			DenetimKaydet DenetimKaydetClass=new DenetimKaydet();
			DenetimKaydetClass.execute();	
			
			try 
			{
				// Any exception while preparing or posting the capsule is logged through
				// Functions.HataEkle; the audit upload task has already been started and runs on.
				G_ProjelerKapsulSurrogate prapareServerList=G_ProjelerKapsulSurrogate.getPrapareServerList(this);
				if(prapareServerList!=null&&prapareServerList.getProjeler()!=null&&prapareServerList.getProjeler().size()>0)
				{
					String projelerListForServer=prapareServerList.toJson();
					Map<String, String> params = new HashMap<String, String>();
					params.put("projeler", projelerListForServer);
					APIClient.getInstance().Post_SetProjeler(this,  params);
					showProgress(getString(R.string.veriler_gonderiliyor));
				}
			}
			catch (Exception e)
			{
				Functions.HataEkle(e, getClass().getName()+".VeriYolla", "Kay\u0131tlar\u0131 sunucuya g\u00f6nderirken olu\u015fan hatad\u0131r.", this);
			}		
	}
	
	/**
	 * Records this screen as the picker's return target before opening the project list, so the
	 * choice comes back here through onCreate's extras check.
	 */
	public void btn_DenetimlerAyarlarProjeSecClick(View v)
	{
    	Project.ProjelerTargetintent = new Intent(this,M1_Denetimler_Ayarlar.class);
    	yeniActiviteyeGec(new Intent(this, Projeler.class));
	}
	
	/**
	 * Clears both the shared static selection and the local copy; after this the nonconformity
	 * request sends ProjeID 0.
	 */
	public void btn_DenetimlerAyarlarProjeTemizleClick(View v)
	{
		projeAdi = (TextView)findViewById(R.id.txt_M1_Denetimler_Ayarlar_ProjeSec);
        // Clears the shared selection and the project that the download reads.
        Project.islemYapilanProje = null;
        projeSur = null;
        projeAdi.setText("");
	}
	
	/**
	 * Start date text sent as ProjeBasTarihi; it is set in onCreate and replaced whenever the date
	 * picker closes with a value.
	 */
	private String projeBasTarihi=null;
	/**
	 * Opens the base-class date/time dialog with this button's id as the caller id. Only the close
	 * callback acts: a non-null Calendar is formatted and written both to the field and to the
	 * label. A null result leaves the previous date in place.
	 */
	public void btn_M1_Denetimler_Ayarlar_BasTarihClick(View v)
    {
    	tarihSaatKutusuAyOnceGoster(
                6,                            
                new AbstractDateTimePickerAction(v.getId()){
                    
                    @Override
                    public void onTarihZamanKutusuKapandi(View tarihZamanKutusu, Calendar kayitliTarihZaman, int cagiriciKimlik_Id) {
                        if(kayitliTarihZaman!=null)
                        {
                        	BaseDate baseDate =new BaseDate(kayitliTarihZaman); 
                            projeBasTarihi = baseDate.getGunAyYil();
                            projeBasTarihText.setText(projeBasTarihi);
                        } 
                    }

                    @Override
                    public void tarihDegistiAction(CalendarView tarihKutusu, int yil, int ay, int gun, int cagiriciKimlik_Id) {
                        
                    }

                    @Override
                    public void zamanDegistiAction(TimePicker zamanKutusu, int saat, int dakika, int cagiriciKimlik_Id) {
                    }                       
                } , true,false); 
    }
	
	/**
	 * Returns true without inflating any menu resource, so the options menu has no items of its
	 * own.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		return true;
	}
	
	/**
	 * The settings item is consumed with no action; any other id goes to the base class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	//Private Class
	private class DenetimKaydet extends AsyncTask<String, Void, String>
	{
		//Yeni denetimleri sunucuya kaydetmek üzere gönderen Asyn Task
		@Override
		protected void onPreExecute()
		{
			// Opens a dialog only when none is showing, so a dialog already put up by the click
			// handler or another task is not replaced.
			if(mDownloadProgressDialog==null || !mDownloadProgressDialog.isShowing()) 
				showDownloadProgress(getString(R.string.veriler_gonderiliyor));	
		}

		@Override
		protected String doInBackground(String... params)
		{
			// VeriYolla only queues requests; its replies are handled in onResponseData, and the
			// string returned here is not what reports success to the user.
			if (VeriYolla()) 		
			    return "ok";
			else	 return "ko";      
		}
	} 
	
	/**
	 * Background task that issues the nonconformity request; the dialog it opens is closed by the
	 * reply handler or by onErrorResponseData.
	 */
	private class DenetimUygunsuzlukAl extends AsyncTask<String, Void, String>
	{

		@Override
		protected void onPreExecute()
		{
			if(mDownloadProgressDialog==null || !mDownloadProgressDialog.isShowing()) 
				showDownloadProgress(getString(R.string.senkronize_ediliyor));
		}

		@Override
		protected String doInBackground(String... params)
		{
			GetDenetimUygunsuzluklarini();		
			return "OK";     
		}
	}
	
	/**
	 * Background task that starts the three-step project chain: project list, then project tags,
	 * then project staff.
	 */
	private class DenetimProjeleriAl extends AsyncTask<String, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
			if(mDownloadProgressDialog==null || !mDownloadProgressDialog.isShowing()) 
				showDownloadProgress(getString(R.string.senkronize_ediliyor));		
		}

		@Override
		protected String doInBackground(String... params)
		{			
			GetDenetimProjeler();
			return "OK";     
		}
	}
	
	/**
	 * Background task that starts the six-step audit set chain at GetDenetimSetleri.
	 */
	private class DenetimSetAl extends AsyncTask<String, Void, String>
	{
		
		@Override
		protected void onPreExecute()
		{
			if(mDownloadProgressDialog==null || !mDownloadProgressDialog.isShowing()) 
			showDownloadProgress(getString(R.string.senkronize_ediliyor));	
		}

		@Override
		protected String doInBackground(String... params)
		{			
			GetDenetimSetleri();
			return "OK";     
		}
	}
	//Private Class
	
	public void GetDenetimProjeler()
	{
		// Posts the shared FMCToken as the "q" parameter. The reply is matched on the literal tag
		// Post_GetProjeListesi. If the call throws, no reply will come, so the dialog is closed
		// here.
		try
		{
			Map<String, String> params = new HashMap<String, String>();
			params.put("q", Project.FMCToken);
			APIClient.getInstance().Post_GetProjeListesi(this, params);
		}
		catch (Exception e)
		{
			Functions.HataEkle(e, getClass().getName()+".GetDenetimProjeler","Kay\u0131tlar\u0131 sunucudan al\u0131rken olu\u015fan hatad\u0131r.", this);
			dismissDownloadProgress();
		}
	}
	
	/**
	 * Second step of the project chain, reached from the project list reply; its reply tag is
	 * Post_GetProjeEtiketListesi.
	 */
	public void GetProjeEtiketleri()
	{
		// Failures are logged and the dialog is closed, which ends the chain at this step.
		try
		{
			Map<String, String> params = new HashMap<String, String>();
			params.put("q", Project.FMCToken);
			APIClient.getInstance().Post_GetProjeEtiketListesi(this, params);
		}
		catch (Exception e)
		{
			Functions.HataEkle(e, getClass().getName()+".GetProjeEtiketleri","Kay\u0131tlar\u0131 sunucudan al\u0131rken olu\u015fan hatad\u0131r.", this);
			dismissDownloadProgress();
		}	
	}
	
	/**
	 * Last step of the project chain. It sends the active user's id plus the device identity map,
	 * and the staff reply handler closes the dialog.
	 */
	public void GetDenetimProjePersonelleri()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("KullaniciID", String.valueOf(Project.AktifKullanici.getKullaniciId()));
		params.putAll(Functions.getCihazKimligi(this));
		
		WcfQeryTag qryTag = new WcfQeryTag();
		qryTag.queryTag = Enums.ServisBilgileri.M1_DENETIMPROJEPERSONELLERI.toShortString();
		getData(0,Enums.ServisBilgileri.M1_DENETIMPROJEPERSONELLERI.toString(), params,qryTag); 
	}
	
	/**
	 * First step of the audit set chain; the short form of the service name becomes the tag
	 * onResponseData dispatches on.
	 */
	public void GetDenetimSetleri()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.putAll(Functions.getCihazKimligi(this));
		params.put("KullaniciID", String.valueOf(Project.AktifKullanici.getKullaniciId()));
		
		WcfQeryTag qryTag = new WcfQeryTag();
		qryTag.queryTag = Enums.ServisBilgileri.M1_DENETIM_SETLERI.toShortString();
		getData(0,Enums.ServisBilgileri.M1_DENETIM_SETLERI.toString(), params,qryTag); 
	}
	
	/**
	 * Sixth step of the set chain, reached after the answer set answers; its reply either
	 * continues into projects or closes the dialog.
	 */
	public void GetDenetimSetProjeleri()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.putAll(Functions.getCihazKimligi(this));
		params.put("KullaniciID", String.valueOf(Project.AktifKullanici.getKullaniciId()));
		
		WcfQeryTag qryTag = new WcfQeryTag();
		qryTag.queryTag = Enums.ServisBilgileri.M1_DENETIM_SET_PROJELERI.toShortString();
		getData(0,Enums.ServisBilgileri.M1_DENETIM_SET_PROJELERI.toString(), params,qryTag);
	}
	
	/**
	 * Second step of the set chain, called from the sets reply handler.
	 */
	public void GetDenetimSetBolumlerini()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.putAll(Functions.getCihazKimligi(this));
		params.put("KullaniciID", String.valueOf(Project.AktifKullanici.getKullaniciId()));
		
		WcfQeryTag qryTag = new WcfQeryTag();
		qryTag.queryTag = Enums.ServisBilgileri.M1_DENETIM_SET_BOLUMLERINI.toShortString();
		getData(0,Enums.ServisBilgileri.M1_DENETIM_SET_BOLUMLERINI.toString(), params,qryTag);
	}
	/**
	 * Third step of the set chain, called from the sections reply handler.
	 */
	public void GetDenetimSetBolumKriterilerini()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.putAll(Functions.getCihazKimligi(this));
		params.put("KullaniciID", String.valueOf(Project.AktifKullanici.getKullaniciId()));
		
		WcfQeryTag qryTag = new WcfQeryTag();
		qryTag.queryTag = Enums.ServisBilgileri.M1_DENETIM_SET_BOLUM_KRITERLERINI.toShortString();
		getData(0,Enums.ServisBilgileri.M1_DENETIM_SET_BOLUM_KRITERLERINI.toString(), params,qryTag);
	}
	
	/**
	 * Fourth step of the set chain. Unlike the other requests it sends an empty parameter map,
	 * with no user id and no device identity.
	 */
	public void GetDenetimSonucCevapSetlerini()
	{
		HashMap<String, String> params = new HashMap<String, String>();
		
		WcfQeryTag qryTag = new WcfQeryTag();
		qryTag.queryTag = Enums.ServisBilgileri.M1_DENETIM_SONUC_CEVAP_SETLERINI.toShortString();
		getData(0,Enums.ServisBilgileri.M1_DENETIM_SONUC_CEVAP_SETLERINI.toString(), params,qryTag); 
	}
	
	/**
	 * Fifth step of the set chain, also sent with no parameters.
	 */
	public void GetDenetimSonucCevapSetCevaplerini()
	{
		HashMap<String, String> params = new HashMap<String, String>();

		
		WcfQeryTag qryTag = new WcfQeryTag();
		qryTag.queryTag = Enums.ServisBilgileri.M1_DENETIM_SONUC_CEVAP_SET_CEVAPLARINI.toShortString();
		getData(0,Enums.ServisBilgileri.M1_DENETIM_SONUC_CEVAP_SET_CEVAPLARINI.toString(), params,qryTag);
	}
	
	/**
	 * Sends the personnel id, the selected project id (0 when none is chosen) and the start date
	 * text. The reply replaces the whole nonconformity table only if it holds at least one row.
	 */
	public void GetDenetimUygunsuzluklarini()
	{
		int ProjeID=0;
		if(projeSur!=null)
		ProjeID = projeSur.getProjeID();
		else
			ProjeID=0;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("CurrentPersonelID", String.valueOf(Project.AktifKullanici.getPersonelId()));
		params.put("ProjeID", String.valueOf(ProjeID));
		params.put("ProjeBasTarihi", projeBasTarihi);  
		
		WcfQeryTag qryTag = new WcfQeryTag();
		qryTag.queryTag = Enums.ServisBilgileri.M1_DENETIM_UYGUNSUZLUKLARINI.toShortString();
		getData(0,Enums.ServisBilgileri.M1_DENETIM_UYGUNSUZLUKLARINI.toString(), params,qryTag);
	}

	/**
	 * Dispatches each reply on its query tag. Download handlers rebuild one table each and then
	 * call the next request, so one click produces a chain of calls through this method. Upload
	 * handlers delete the rows they sent after a confirmed save.
	 */
	@Override
	protected void onResponseData(WcfQeryTag qryTag)
	{
		// Any reply whose body contains "timed out" goes to the final else branch, which closes
		// the dialog and shows a connection toast.
		if(!qryTag.queryResponse.contains("timed out"))
		{
			// Reply to the project capsule post: when the server marks it as sent, every returned
			// project is saved locally. Each non-empty error message is then shown as its own
			// toast.
			if(qryTag.queryTag.equals("Post_SetProjeler"))
			{
				G_ProjelerKapsulSurrogate response=JsonOperation.deserialize(qryTag.queryResponse, G_ProjelerKapsulSurrogate.class);
				if(response!=null)
				{
					if(response.isSended())
					{
						if(response.getProjeler()!=null&&response.getProjeler().size()>0)
						{
							for (G_ProjelerSurrogate yeniProje : response.getProjeler())
							{
								yeniProje.Save(this);
							}
						}
					}
					
					dismissDownloadProgress();
					
					List<G_CihazHataMesajiSurrogate> HataMesajlari = response.getHataMesajlari();
					String msg="";
					for (G_CihazHataMesajiSurrogate hata : HataMesajlari) {
						msg=hata.getAciklama();
						// msg is reset after each toast, so a message is not shown a second time
						// by the check after the loop.
						if(msg.length()>0)
						{
							showToast(msg);
							msg="";
						}
					}
					if(!Functions.isStringNullOrEmpty(msg))
						showToast(msg);
				}
				else
				{
					showToast(getString(R.string.sunucuVeriIletisimHatasi));
				}
			}
			else if(qryTag.queryTag.equals("Post_GetProjeListesi"))
			{
				try 
				{		
					List<G_ProjelerSurrogate> serverList = JsonOperation.deserialize(qryTag.queryResponse, new TypeToken<List<G_ProjelerSurrogate>>(){}.getType());
					if(serverList!=null){
						G_ProjelerSurrogate projeler=new G_ProjelerSurrogate();
						projeler.clearTable(this);
						if(serverList.size()>0)
						{
							String msg="";
							for (G_ProjelerSurrogate proje : serverList)
							{
								if(proje.isSended())
								{
									proje.Save(this);
								}
								else
								{
									msg=proje.getMessageText();
								}
							}
							if(!Functions.isStringNullOrEmpty(msg))
								showToast(msg);
						}
						else
						{
							// An empty list closes the dialog, yet the chain still goes on to the
							// tag request below.
							dismissDownloadProgress();
						}
						GetProjeEtiketleri();
					}
					else
					{
						showToast(getString(R.string.sunucuVeriIletisimHatasi));
						dismissDownloadProgress();
					}	
				}
				catch (Exception e)
				{
					Functions.HataEkle(e, getClass().getName()+"__onResponseData_"+qryTag.queryTag, qryTag.queryResponse, this);
					dismissDownloadProgress();
				}
				
			}
			else if(qryTag.queryTag.equals("Post_GetProjeEtiketListesi"))
			{
				try 
				{		
					List<G_ProjeEtiketleriSurrogate> serverList = JsonOperation.deserialize(qryTag.queryResponse, new TypeToken<List<G_ProjeEtiketleriSurrogate>>(){}.getType());
					if(serverList!=null){
						G_ProjeEtiketleriSurrogate projeler=new G_ProjeEtiketleriSurrogate();
						projeler.clearTable(this);
						if(serverList.size()>0)
						{
							String msg="";
							for (G_ProjeEtiketleriSurrogate etiket : serverList)
							{
								if(etiket.isSended())
								{
									etiket.Save(this);
								}
								else
								{
									msg=etiket.getMessageText();
								}
							}
							if(!Functions.isStringNullOrEmpty(msg))
								showToast(msg);
						}
						else
						{
							dismissDownloadProgress();
						}
						GetDenetimProjePersonelleri();
					}
					else
					{
						showToast(getString(R.string.sunucuVeriIletisimHatasi));
						dismissDownloadProgress();
					}	
				}
				catch (Exception e)
				{
					Functions.HataEkle(e, getClass().getName()+"__onResponseData_"+qryTag.queryTag, qryTag.queryResponse, this);
					dismissDownloadProgress();
				}
				
			}
			else if(qryTag.queryTag.equals(Enums.ServisBilgileri.M1_DENETIM_VERI_YOLLA.toShortString()))
			{
				boolean _r =false;
				 try
				 {				 
					_r=qryTag.queryResponse.contains("true");
					
					 if(_r)
					 {
						 showToast(getString(R.string.denetimler_kaydedildi));
						 Project.dmDosya=getHelper().getDosya(); 
						 Project.dmM1DenetimDetay = getHelper().getM1DenetimDetay();
						 // After a confirmed save, the sent audits and their file and staff rows are
						 // removed locally. Those rows were serialized into the request along with the audits.
						 if(denetimToSendList != null)Project.dmM1DenetimDetay.delete(denetimToSendList);		
						 // Each audit's photo list was filled from the database in VeriYolla
						 // before it was sent, so these are the same rows that went out in the
						 // request.
						 if(denetimToSendList != null)for (M1_DenetimDetaySurrogate d : denetimToSendList) Project.dmDosya.delete(d.getResimler());		
						 Project.dmM1DenetimPersonelleri =getHelper().getM1DenetimPersonelleri(); 
						 if(denetimToSendList != null)for (M1_DenetimDetaySurrogate d : denetimToSendList) Project.dmM1DenetimPersonelleri.delete(d.getDenetimPersonelleri());
						 denetimToSendList = null;
					 }
					 else
					 {					
						 String errMsg = getString(R.string.veriler_yollanamadi) + qryTag.queryResponse;
						 showToast(errMsg);
					 }
				} 
				 catch (Exception e)
				 {
					 // A failure during the deletes is only logged; denetimToSendList then keeps
					 // its rows until the next upload overwrites it.
					 Functions.HataEkle(e, "M1_Denetimler_onResponseData_DenetimKaydetResponse" + qryTag.queryTag, "" ,this); 
				 }
				 finally
				 {
					 try
					{
						 Project.dmDosya.clearObjectCache();
						 Project.dmDosya.closeLastIterator();
						 Project.dmM1DenetimDetay.clearObjectCache();
						 Project.dmM1DenetimDetay.closeLastIterator();
					} 
					 catch (Exception e)
					{
						
					}
					 finally{
						 dismissDownloadProgress();
					 }
					
				}
				
			}
			else if(qryTag.queryTag.equals(Enums.ServisBilgileri.M1_UYGUNSUZLUK_YOLLA.toShortString())) 
			{
				boolean _r =false;
				 try
				 {				 
					_r=qryTag.queryResponse.contains("true");
					 if(_r)
					 {
						 showToast(getString(R.string.uygunsuzluk_kaydedildi));
						 Project.dmM1DenetimUygunsuzluklariListesi = getHelper().getM1DenetimUygunsuzluklariListesi();
						 for (int i=0;i<uygunsuzlukToSendList.size();i++)
						 {
							 Project.dmM1DenetimUygunsuzluklariListesi.delete(uygunsuzlukToSendList.get(i));		
						 }
						 uygunsuzlukToSendList = null;
					 }
					 else
					 {					
						 String errMsg = getString(R.string.veriler_yollanamadi) + qryTag.queryResponse;
						 showToast(errMsg);
					 }
				} 
				 catch (Exception e)
				 {
					 Functions.HataEkle(e, "M1_Denetimler_onResponseData_UygunsuzlukKaydetResponse" + qryTag.queryTag, "" ,this); 
				 }
				 finally
				 {
					 try
					{
						 Project.dmM1DenetimUygunsuzluklariListesi.clearObjectCache();
						 Project.dmM1DenetimUygunsuzluklariListesi.closeLastIterator();
					} 
					 catch (Exception e)
					{
						
					}
					 finally{
						 dismissDownloadProgress();
					 }
					
				}
				 
			}
			else if (qryTag.queryTag.equals(Enums.ServisBilgileri.M1_DENETIM_UYGUNSUZLUKLARINI.toShortString())) 
			{
				try
				{
					List<M1_DenetimUygunsuzluklariListesiSurrogate> uygunsuzluklar = JsonOperation.deserialize(qryTag.queryResponse, new TypeToken<List<M1_DenetimUygunsuzluklariListesiSurrogate>>(){}.getType());
					if (uygunsuzluklar != null && uygunsuzluklar.size() > 0 && uygunsuzluklar.get(0).ProjeID>=0)
					{
						
						Project.dmM1DenetimUygunsuzluklariListesi = getHelper().getM1DenetimUygunsuzluklariListesi();					
						try 
						{
							// Dropping with ignore-errors true tolerates a missing table. Any
							// SQLException is logged and createTable below still runs.
							TableUtils.dropTable(Project.dmM1DenetimUygunsuzluklariListesi.getConnectionSource(), M1_DenetimUygunsuzluklariListesiSurrogate.class, true);
						}
						catch (SQLException e)
						{
							Functions.HataEkle(e, "M1_Denetimler_Ayarlar_dropUygunsuzluklarTablo", "",this );
						}
						
						
						TableUtils.createTable(Project.dmM1DenetimUygunsuzluklariListesi.getConnectionSource(),M1_DenetimUygunsuzluklariListesiSurrogate.class);
						
						// callBatchTasks runs all inserts as one batch on the DAO's connection
						// instead of committing each create separately.
						Project.dmM1DenetimUygunsuzluklariListesi.callBatchTasks(new Callable<Void>() 
					      {
					         public Void call() throws SQLException 
					         {
					        	 for(M1_DenetimUygunsuzluklariListesiSurrogate uygunsuzluk : uygunsuzluklar)
					        	 {
					        		 Project.dmM1DenetimUygunsuzluklariListesi.create(uygunsuzluk);	 
					        	 }					           
					            return null;
					         }
					      });		 
						

					}
					else
					{
						showToast(getString(R.string.uygunsuzluk_bulunamadi));
					}
				} catch (Exception e) 
				{
					Functions.HataEkle(e, "M1_Denetimler_onResponseData_GetDenetimUygunsuzlari" + qryTag.queryTag, "" ,this); 
				}
				finally
				{
					try 
					{
						Project.dmM1DenetimUygunsuzluklariListesi.clearObjectCache();
						Project.dmM1DenetimUygunsuzluklariListesi.closeLastIterator();
						
					} 
					catch (Exception e)
					{
						
					}				
					finally
					{
						dismissDownloadProgress();
					}
				}
			}
			else if (qryTag.queryTag.equals(Enums.ServisBilgileri.M1_DENETIMPROJEPERSONELLERI.toShortString())) 
			{
				try
				{
					List<M1_DenetimProjePersonelleriSurrogate> projePersonelleri = JsonOperation.deserialize(qryTag.queryResponse, new TypeToken<List<M1_DenetimProjePersonelleriSurrogate>>(){}.getType());
					if (projePersonelleri != null)
					{
						Project.dmM1DenetimProjePersonelleri = getHelper().getM1DenetimProjePersonelleri();					
						try 
						{
							TableUtils.dropTable(Project.dmM1DenetimProjePersonelleri.getConnectionSource(), M1_DenetimProjePersonelleriSurrogate.class, true);
						}
						catch (SQLException e)
						{
							Functions.HataEkle(e, "M1_Denetimler_Ayarlar_dropProjePersonelleriTablo", "",this );
						}
						
						
						TableUtils.createTable(Project.dmM1DenetimProjePersonelleri.getConnectionSource(),M1_DenetimProjePersonelleriSurrogate.class);
						
						Project.dmM1DenetimProjePersonelleri.callBatchTasks(new Callable<Void>() 
					      {
					         public Void call() throws SQLException 
					         {
					        	 for(M1_DenetimProjePersonelleriSurrogate projePers : projePersonelleri)
					        	 {
					        		 Project.dmM1DenetimProjePersonelleri.create(projePers);	 
					        	 }					           
					            return null;
					         }
					      });		 
						// Clears the deserialized list after the inserts; the rows now live in the
						// table.
						projePersonelleri.clear();
						dismissDownloadProgress();
					}
				} catch (Exception e) 
				{
					Functions.HataEkle(e, "M1_Denetimler_onResponseData_GetDenetimUygunsuzlari" + qryTag.queryTag, "" ,this); 
				}
				finally
				{
					try 
					{
						Project.dmM1DenetimProjePersonelleri.clearObjectCache();
						Project.dmM1DenetimProjePersonelleri.closeLastIterator();
						
					} 
					catch (Exception e)
					{
						
					}				
					finally{
						dismissDownloadProgress();
					}
				}
			   	 	
			}
			
			else if(qryTag.queryTag.equals(Enums.ServisBilgileri.M1_DENETIM_SETLERI.toShortString()))
			{
				try
				{
					List<M1_DenetimSetleriSurrogate> denetimSetleri = JsonOperation.deserialize(qryTag.queryResponse, new TypeToken<List<M1_DenetimSetleriSurrogate>>(){}.getType());
					if (denetimSetleri != null)
					{
						
						Project.dmM1DenetimSetleri = getHelper().getM1DenetimlerSetleri();					
						try 
						{
							TableUtils.dropTable(Project.dmM1DenetimSetleri.getConnectionSource(), M1_DenetimSetleriSurrogate.class, true);
						}
						catch (SQLException e)
						{
							Functions.HataEkle(e, "M1_DenetimAyarlar_dropDenetimSetTablo", "",this );
						}
						
						
						TableUtils.createTable(Project.dmM1DenetimSetleri.getConnectionSource(),M1_DenetimSetleriSurrogate.class);
						
						Project.dmM1DenetimSetleri.callBatchTasks(new Callable<Void>() 
					      {
					         public Void call() throws SQLException 
					         {
					        	 for(M1_DenetimSetleriSurrogate denetimSet : denetimSetleri)
					        	 {
					        		 Project.dmM1DenetimSetleri.create(denetimSet);	 
					        	 }					           
					            return null;
					         }
					      });		 
					}
				} catch (Exception e) 
				{
					Functions.HataEkle(e, "M1_Denetimler_onResponseData_GetDenetimSetleri" + qryTag.queryTag, "" ,this); 
				}
				finally
				{
					try 
					{
						Project.dmM1DenetimSetleri.clearObjectCache();
						Project.dmM1DenetimSetleri.closeLastIterator();
						
					} 
					catch (Exception e)
					{
						
					}				
				}
				// The next request sits outside the try, so the chain goes on to sections even if
				// this step failed to store anything.
				GetDenetimSetBolumlerini();
			}
			else if(qryTag.queryTag.equals(Enums.ServisBilgileri.M1_DENETIM_SET_PROJELERI.toShortString()))
			{
				try
				{
					List<M1_DenetimSetProjeleriSurrogate> denetimSetProjeleri = JsonOperation.deserialize(qryTag.queryResponse, new TypeToken<List<M1_DenetimSetProjeleriSurrogate>>(){}.getType());
					if (denetimSetProjeleri != null)
					{
						
						Project.dmM1DenetimSetProjeleri = getHelper().getM1DenetimSetProjeleri();					
						try 
						{
							TableUtils.dropTable(Project.dmM1DenetimSetProjeleri.getConnectionSource(), M1_DenetimSetProjeleriSurrogate.class, true);
						}
						catch (SQLException e)
						{
							Functions.HataEkle(e, "M1_DenetimAyarlar_dropDenetimSetProjeleriTablo", "",this );
						}
						
						
						TableUtils.createTable(Project.dmM1DenetimSetProjeleri.getConnectionSource(),M1_DenetimSetProjeleriSurrogate.class);
						
						Project.dmM1DenetimSetProjeleri.callBatchTasks(new Callable<Void>() 
					      {
					         public Void call() throws SQLException 
					         {
					        	 for(M1_DenetimSetProjeleriSurrogate denetimSetProje : denetimSetProjeleri)
					        	 {
					        		 Project.dmM1DenetimSetProjeleri.create(denetimSetProje);	 
					        	 }					           
					            return null;
					         }
					      });		 
					}
				} catch (Exception e) 
				{
					Functions.HataEkle(e, "M1_Denetimler_onResponseData_GetDenetimSetleri" + qryTag.queryTag, "" ,this); 
				}
				finally
				{
					try 
					{
						Project.dmM1DenetimSetleri.clearObjectCache();
						Project.dmM1DenetimSetleri.closeLastIterator();
						
					} 
					catch (Exception e)
					{
						
					}				
				}
				// When projects were also selected, the project chain starts here instead of in
				// SenkronizeYap, because that method only starts one of the two.
				if(ProjelerSwitch.isChecked())
					GetDenetimProjeler();
				else
					dismissDownloadProgress();
			}
			else if(qryTag.queryTag.equals(Enums.ServisBilgileri.M1_DENETIM_SET_BOLUMLERINI.toShortString()))
			{
				
				try
				{
					List<M1_DenetimSetBolumleriSurrogate> denetimSetBolumleri = JsonOperation.deserialize(qryTag.queryResponse, new TypeToken<List<M1_DenetimSetBolumleriSurrogate>>(){}.getType());
					if (denetimSetBolumleri != null)
					{
						
						Project.dmM1DenetimSetBolumleri = getHelper().getM1DenetimlerSetBolumleri();					
						try 
						{
							TableUtils.dropTable(Project.dmM1DenetimSetBolumleri.getConnectionSource(), M1_DenetimSetBolumleriSurrogate.class, true);
						}
						catch (SQLException e)
						{
							Functions.HataEkle(e, "M1_Denetimler_Ayarlar_dropDenetimSetBolum", "",this );
						}
						
						
						TableUtils.createTable(Project.dmM1DenetimSetBolumleri.getConnectionSource(),M1_DenetimSetBolumleriSurrogate.class);
						
						Project.dmM1DenetimSetBolumleri.callBatchTasks(new Callable<Void>() 
					      {
					         public Void call() throws SQLException 
					         {
					        	 for(M1_DenetimSetBolumleriSurrogate denetimBolumleri : denetimSetBolumleri)
					        	 {
					        		 Project.dmM1DenetimSetBolumleri.create(denetimBolumleri);	 
					        	 }
					            return null;
					         }
					      });		 
					}
				}
				catch (Exception e) 
				{
					Functions.HataEkle(e, "M1_Denetimler_onResponseData_GetDenetimBolumleri" + qryTag.queryTag, "" ,this); 
				}
				finally
				{
					try 
					{
						Project.dmM1DenetimSetBolumleri.clearObjectCache();
						Project.dmM1DenetimSetBolumleri.closeLastIterator();
						
					} 
					catch (Exception e)
					{
						
					}
				}
				GetDenetimSetBolumKriterilerini();
			}
			else if(qryTag.queryTag.equals(Enums.ServisBilgileri.M1_DENETIM_SET_BOLUM_KRITERLERINI.toShortString()))
			{
				try
				{
					List<M1_DenetimSetBolumKriterleriSurrogate> denetimSetBolumKriterleri = JsonOperation.deserialize(qryTag.queryResponse, new TypeToken<List<M1_DenetimSetBolumKriterleriSurrogate>>(){}.getType());
					if (denetimSetBolumKriterleri != null)
					{
				
						Project.dmM1DenetimSetBolumKriterleri = getHelper().getM1DenetimlerSetBolumKriterleri();					
						try 
						{
							TableUtils.dropTable(Project.dmM1DenetimSetBolumKriterleri.getConnectionSource(), M1_DenetimSetBolumKriterleriSurrogate.class, true);
						}
						catch (SQLException e)
						{
							Functions.HataEkle(e, "M1_Denetim_Ayarlar_dropBolumSetKriterTablo", "",this );
						}
						
						
						TableUtils.createTable(Project.dmM1DenetimSetBolumKriterleri.getConnectionSource(),M1_DenetimSetBolumKriterleriSurrogate.class);
						
						Project.dmM1DenetimSetBolumKriterleri.callBatchTasks(new Callable<Void>() 
					      {
					         public Void call() throws SQLException 
					         {
					        	 for(M1_DenetimSetBolumKriterleriSurrogate denetimBolumKriterleri : denetimSetBolumKriterleri)
					        	 {
					        		 Project.dmM1DenetimSetBolumKriterleri.create(denetimBolumKriterleri);	 
					        	 }					           
					            return null;
					         }
					      });		 
					}
				} catch (Exception e) 
				{
					Functions.HataEkle(e, "M1_Denetimler_onResponseData_GetDenetimBolumKriteleri" + qryTag.queryTag, "" ,this); 
				}
				finally
				{
					try 
					{
						Project.dmM1DenetimSetBolumKriterleri.clearObjectCache();
						Project.dmM1DenetimSetBolumKriterleri.closeLastIterator();
						
					} 
					catch (Exception e)
					{
						
					}					
				}
				GetDenetimSonucCevapSetlerini();	
			}
			else if(qryTag.queryTag.equals(Enums.ServisBilgileri.M1_DENETIM_SONUC_CEVAP_SETLERINI.toShortString()))
			{
				try
				{
					List<M1_DenetimSonucCevapSetleriSurrogate> denetimSonucCevapSetleri = JsonOperation.deserialize(qryTag.queryResponse, new TypeToken<List<M1_DenetimSonucCevapSetleriSurrogate>>(){}.getType());
					if (denetimSonucCevapSetleri != null)
					{
				
						Project.dmM1DenetimSonucCevapSetleri = getHelper().getM1DenetimSonucCevapSetleri();					
						try 
						{
							TableUtils.dropTable(Project.dmM1DenetimSonucCevapSetleri.getConnectionSource(), M1_DenetimSonucCevapSetleriSurrogate.class, true);
						}
						catch (SQLException e)
						{
							Functions.HataEkle(e, "M1_Denetimler_Ayalar", "",this );
						}
						
						
						TableUtils.createTable(Project.dmM1DenetimSonucCevapSetleri.getConnectionSource(),M1_DenetimSonucCevapSetleriSurrogate.class);
						
						Project.dmM1DenetimSonucCevapSetleri.callBatchTasks(new Callable<Void>() 
					      {
					         public Void call() throws SQLException 
					         {
					        	 for(M1_DenetimSonucCevapSetleriSurrogate denetimCevapSetleri : denetimSonucCevapSetleri)
					        	 {
					        		 Project.dmM1DenetimSonucCevapSetleri.create(denetimCevapSetleri);	 
					        	 }					           
					            return null;
					         }
					      });		 
						
						
					}
				} catch (Exception e) 
				{
					Functions.HataEkle(e, "M1_Denetimler_onResponseData_GetDenetimSonucCevapSetleri" + qryTag.queryTag, "" ,this); 
				}
				finally
				{
					try 
					{
						Project.dmM1DenetimSonucCevapSetleri.clearObjectCache();
						Project.dmM1DenetimSonucCevapSetleri.closeLastIterator();
						
					} 
					catch (Exception e)
					{
						
					}		
				}
				
				GetDenetimSonucCevapSetCevaplerini();
				
			}
			else if(qryTag.queryTag.equals(Enums.ServisBilgileri.M1_DENETIM_SONUC_CEVAP_SET_CEVAPLARINI.toShortString()))
			{
				try
				{
					List<M1_DenetimSonucCevapSetCevaplariSurrogate> denetimSonucCevapSetCevaplari = JsonOperation.deserialize(qryTag.queryResponse, new TypeToken<List<M1_DenetimSonucCevapSetCevaplariSurrogate>>(){}.getType());
					if (denetimSonucCevapSetCevaplari != null)
					{
				
						Project.dmM1DenetimSonucCevapSetCevaplari = getHelper().getM1DenetimSonucCevapSetCevaplari();					
						try 
						{
							TableUtils.dropTable(Project.dmM1DenetimSonucCevapSetCevaplari.getConnectionSource(), M1_DenetimSonucCevapSetCevaplariSurrogate.class, true);
						}
						catch (SQLException e)
						{
							Functions.HataEkle(e, "M1_Denetimler_Ayalar_dropCevapSetCevaplari", "",this );
						}
						
						
						TableUtils.createTable(Project.dmM1DenetimSonucCevapSetCevaplari.getConnectionSource(),M1_DenetimSonucCevapSetCevaplariSurrogate.class);
						
						Project.dmM1DenetimSonucCevapSetCevaplari.callBatchTasks(new Callable<Void>() 
					      {
					         public Void call() throws SQLException 
					         {
					        	 for(M1_DenetimSonucCevapSetCevaplariSurrogate denetimCevapSetCevaplari : denetimSonucCevapSetCevaplari)
					        	 {
					        		 Project.dmM1DenetimSonucCevapSetCevaplari.create(denetimCevapSetCevaplari);	 
					        	 }					           
					            return null;
					         }
					      });		 
						
						
					}
				} catch (Exception e) 
				{
					Functions.HataEkle(e, "M1_Denetimler_onResponseData_GetDenetimCevapSetCavaplari" + qryTag.queryTag, "" ,this); 
				}
				finally
				{
					try 
					{
						Project.dmM1DenetimSonucCevapSetCevaplari.clearObjectCache();
						Project.dmM1DenetimSonucCevapSetCevaplari.closeLastIterator();
						
					} 
					catch (Exception e)
					{
						
					}		
				}
				
				GetDenetimSetProjeleri();
			}	
		}
		
		else
		{
			dismissDownloadProgress();
			showToast("couldnt connect to server");
		}
	}
	
	/**
	 * Closes any dialog that is showing before ProgressDialog.show creates and shows a new one, so
	 * the field never points at two dialogs at once.
	 */
	private void showDownloadProgress(String message)
	{
		if(this.mDownloadProgressDialog != null &&
				this.mDownloadProgressDialog.isShowing())
		{
			this.dismissDownloadProgress();
		}	
		
		this.mDownloadProgressDialog = ProgressDialog.show(this, 
				this.getResources().getString(R.string.app_name),
				message);	
	}
	
	/**
	 * Safe to call repeatedly; after the first call the field is null and later calls do nothing.
	 */
	private void dismissDownloadProgress()
	{
		if(mDownloadProgressDialog != null)
		{
			mDownloadProgressDialog.dismiss();
			mDownloadProgressDialog=null;
		}
	}	
	
	/**
	 * A transport error ends whatever chain was running, since no further request is issued from
	 * here, and the dialog is closed.
	 */
	@Override
	public void onErrorResponseData(String errorResponseData) 
    {
		super.onErrorResponseData(errorResponseData);
		dismissDownloadProgress();
    }
	
	
	
	/**
	 * Runs on the upload task's worker thread. It clears the shared audit caches, loads the audits
	 * and nonconformities, and queues up to two upload requests. It returns false only when
	 * loading or serialization throws, and true otherwise, including when there is nothing to
	 * send.
	 */
	private boolean VeriYolla() 
	{
		Project.currentDenetimlerList = null;
		Project.currentDenetimDetayBolumCollection = null;
		Project.currentDenetimDetayBolumKriterCollection = null;
		Project.currentDenetimDosyaList = null;
		Project.DenetimUygunsuzluklarList = null;
		
		// Reloads the audit list; this call also closes the dialog the upload task has just
		// opened.
		CheckDenetimDetay();
		
		Project.dmM1DenetimUygunsuzluklariListesi = getHelper().getM1DenetimUygunsuzluklariListesi();
		
		try
		{
			Project.DenetimUygunsuzluklarList = Project.dmM1DenetimUygunsuzluklariListesi.queryForAll();
		}
		catch (SQLException e) 
		{
			e.printStackTrace();
			Functions.HataEkle(e, "M1_Denetimler_Ayarlar_VeriYolla_getAllUygunsuzluklar", "",this );
			return false;
		}
		
		denetimToSendList = new ArrayList<M1_DenetimDetaySurrogate>(); 
		uygunsuzlukToSendList = new ArrayList<M1_DenetimUygunsuzluklariListesiSurrogate>();
		
		// These lookups replace the empty lists created just above; the size checks below assume
		// neither returns null.
		denetimToSendList = M1_DenetimDetaySurrogate.getTamamlanmisDenetimler();
		
		uygunsuzlukToSendList = M1_DenetimUygunsuzluklariListesiSurrogate.getGonderilecekUygunsuzluklar();
				
		// With nothing to send, the alert must be built on the UI thread because this method runs
		// in doInBackground.
		if (denetimToSendList.size() < 1 && uygunsuzlukToSendList.size() < 1)
		{
			dismissDownloadProgress();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
			showAlert(getString(R.string.uyari),getString(R.string.kayitli_denetim_ve_uygunsuzluk_bulunamadi),getString(R.string.iptal),getString(R.string.tamam),false);
				}
			});
			return true;
		}
		else
			
		{
			// If either list has entries, both requests are sent. For example, two audits and no
			// nonconformities produce a DenetimDetay JSON array of two and a UygunsuzlukDetay of
			// "[]".
			Project.dmDosya = getHelper().getDosya();
			Project.dmM1DenetimPersonelleri =getHelper().getM1DenetimPersonelleri();
			
			
			try
			{
				 // Photos and staff are copied from the database onto each audit object, so Gson
				 // includes them in the JSON; the success handler later deletes the same child
				 // rows.
				 for (M1_DenetimDetaySurrogate denetimToSend : denetimToSendList) 
				 {
					 denetimToSend.setResimler(denetimToSend.getDBResimler());
					 denetimToSend.setDenetimPersonelleri(denetimToSend.getDBPersoneller());
				 }	 					
				 
				 Gson gson = new Gson();
				 String json = gson.toJson(denetimToSendList);
				 
				 Map<String, String> params = new HashMap<String, String>();
				 params.put("DenetimDetay", json);
				 WcfQeryTag qryTag = new WcfQeryTag();
				 qryTag.queryTag = Enums.ServisBilgileri.M1_DENETIM_VERI_YOLLA.toShortString();
				 // The reply is handled in onResponseData under the M1_DENETIM_VERI_YOLLA short
				 // tag.
				 getData(1, Enums.ServisBilgileri.M1_DENETIM_VERI_YOLLA.toString(), params, qryTag);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Functions.HataEkle(e, "M1_Denetimler_Ayarlar_VeriYollaGetDosyaVePersonellerVeServiseG\u00f6nder","" ,this );
				return false;
			}
		}
		
		// The nonconformity request is sent after the audit request without waiting for its reply;
		// each one is confirmed separately in onResponseData.
		try
		{
			Project.dmDosya = getHelper().getDosya();
			for (M1_DenetimUygunsuzluklariListesiSurrogate uygunSuzuToSend : uygunsuzlukToSendList ) 
			{
				// Called on each record before serialization, so whatever it loads onto the record
				// is carried in the JSON.
				uygunSuzuToSend.getResimlerFromDB();
			}
				 					
			Gson gson = new Gson();
			String json = gson.toJson(uygunsuzlukToSendList);
			 
			Map<String, String> params = new HashMap<String, String>();
			params.put("UygunsuzlukDetay", json);
			WcfQeryTag qryTag = new WcfQeryTag();
			qryTag.queryTag = Enums.ServisBilgileri.M1_UYGUNSUZLUK_YOLLA.toShortString();
			getData(1, Enums.ServisBilgileri.M1_UYGUNSUZLUK_YOLLA.toString(), params, qryTag);   
			return true;
		}
		catch (Exception e)
		{
			Functions.HataEkle(e, "M1_Denetimler_Ayarlar_VeriYollaUygunsuzluklariGonder","" ,this );
			return false;
		}
	}
}
