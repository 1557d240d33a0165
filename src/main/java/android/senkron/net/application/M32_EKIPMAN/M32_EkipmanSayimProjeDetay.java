/*
 * Lists the equipment counts stored on the device for the project held in
 * Project.islemYapilanProje, and on a first open syncs them with the server. The sync is a chain
 * driven by setServerList(Status) and onResponseData. Unsent counts are posted first, then unsent
 * count details, then their files. Each response handler re-enters setServerList with the next
 * stage number, and a stage with nothing to send is skipped. After the last stage a first open
 * fetches the project's counts from the server, merges them into local storage and rebuilds the
 * list. Selection, sort order and the token are shared with other screens through static fields of
 * Project.
 */
package android.senkron.net.application.M32_EKIPMAN;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.APIClient;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.G_ProjelerSurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimDetaySurrogate;
import android.senkron.business.M32_EkipmanSayim_Models.M32_EkipmanSayimSurrogate_V2;
import android.senkron.net.application.M32_EKIPMAN.Navigation.M32_EkipmanSayimProjeDetayListAdapter;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The layout wires its buttons to the public ..._Click(View) methods, and network results arrive
 * through onResponseData.
 */
public class M32_EkipmanSayimProjeDetay extends SenkronBaseListActivity {
	/**
	 * Intent extra that marks a launch as a first open, which makes setForm start the server sync.
	 */
	public static final String EXTRA_KEY_ILKCALISTIRMAMI ="extra.android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimProjeDetay.ilkcalistirmami"; 

	/**
	 * Checked before each send stage shows its progress dialog; no code in this class sets it to
	 * true, so every stage shows one.
	 */
	boolean isShowedSendProgress=false;
	/**
	 * When false, getServerList shows the loading progress; setServerList resets it to false each
	 * time it shows the send progress.
	 */
	boolean isShowedGetProgress=false;
	/**
	 * Builds the header, turns off the search and barcode toolbar items and resets the shared
	 * count selection and sort field before any list is built.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_m32_ekipman_sayim_proje_detay);
	
			ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
			TitleTextView  = (TextView) ActionBarView.findViewById(R.id.title_text);
			setHeaderView(ActionBarView);
			TitleTextView.setText(getString(R.string.title_activity_m32_ekipman_sayimlari));
			setListActivityToolBarIcons();
			isSearchIcon=false;				
			isSearchMenuItem=false;
			isToolbarSearchIcon=false;				
			isToolbarSearchMenuItem=false;
			
			isBarcodeIcon=false;			
			isBarcodeMenuItem=false;
			
			// No count is selected while this screen is open; the list item click sets one before
			// opening the detail screen.
			Project.islemYapilanEkipmanSayimi=null;
			Project.SortFieldName="";
			Bundle extras = getIntent().getExtras();
	        if(extras != null){
				// getBoolean returns false when the extra is missing, so only an explicit true
				// starts a first-open sync with an empty filter and newest-first sorting.
				Boolean ilkcalistirmami =extras.getBoolean(EXTRA_KEY_ILKCALISTIRMAMI);
				if(ilkcalistirmami){
					isFirstOpen=true;
					FilterKeyText="";
					Project.SortFieldName="AzalanTarih";
				}	
			}	
		}
		catch (Exception e) {
			Functions.HataEkle(e,this.getClass().getName() + "_onCreate","Ekranı hazırlarken oluşan hatadır.",M32_EkipmanSayimProjeDetay.this);
		}	
	}
	
	/**
	 * Chooses between a server sync and a purely local list.
	 */
	@Override
	public void setForm() 
	{
		try{
			super.setForm();
			
			// The sync needs all three conditions; offline, logged out or on a later open, the
			// local table is shown as it is.
			if(isFirstOpen && chekInternet() && Project.AktifKullanici!=null)
			{
				setServerList();
			}
			else
			{
				setList();
			}
		}
		catch (Exception e) {
			Functions.HataEkle(e,this.getClass().getName() + "_setForm","Ekranı hazırlarken oluşan hatadır.",M32_EkipmanSayimProjeDetay.this);
		}	
	
	}
	/**
	 * Kept so the list can be rebuilt when the sort changes or a sync finishes.
	 */
	M32_EkipmanSayimProjeDetayListAdapter adapter;
	/**
	 * Shows the selected project's code and name, then loads that project's counts from local
	 * storage by project ID. It is the end point of every path: sort, sync completion, server
	 * fetch and offline fallbacks.
	 */
	private void  setList()
	{
		try
		{	
			//proje bilgileri alınıyor.		
			G_ProjelerSurrogate dFaturaFisSurrogate = (G_ProjelerSurrogate)Project.islemYapilanProje; 
				
			TextView projekodu=(TextView)this.findViewById(R.id.activity_M32_EkipmanSayimProjeDetay_ProjeKodu_Text);
			TextView projeadi=(TextView)this.findViewById(R.id.activity_M32_EkipmanSayimProjeDetay_ProjeAdi_Text);
			projekodu.setText(dFaturaFisSurrogate.getProjeKodu());
			projeadi.setText(dFaturaFisSurrogate.getProjeAdi());

			//projeye ait ekipman sayımları listeleniyor.	
			M32_EkipmanSayimSurrogate_V2 surrogate= new M32_EkipmanSayimSurrogate_V2();
			// The cast on the line above fails if no G_ProjelerSurrogate is selected; the
			// exception is logged by the catch below.
			List<M32_EkipmanSayimSurrogate_V2> sframlist = surrogate.getList(dFaturaFisSurrogate.getProjeID(), M32_EkipmanSayimProjeDetay.this);
			
			// On an empty or null result no new adapter is set, so the ListView keeps whatever it
			// already had.
			if(sframlist!=null && sframlist.size()>0)
			{	
				// Uses the element type's own ordering; FormSort only changes
				// Project.SortFieldName before calling setList again.
				Collections.sort(sframlist);
				list=(ListView)this.findViewById(R.id.activity_M32_EkipmanSayimProjeDetay_List);		
				adapter  =new M32_EkipmanSayimProjeDetayListAdapter(this,sframlist);			
				list.setAdapter(adapter);
			}
			// Closes any progress still shown by the sync or fetch that led here.
			dismissProgress();
		}
		catch (Exception e) {
			Functions.HataEkle(e,this.getClass().getName() + "_setList","Liste hazırlanırken oluşan hatadır.",this);
		}
	}
	/**
	 * Offers three choices in a dialog; only the two date options change the order.
	 */
	@Override
	public void FormSort()
	{		
		final CharSequence[] secenekler= {getString(R.string.tarihegoreazalan),getString(R.string.tarihegoreartan),getString(R.string.iptal)};
				
	    AlertDialog.Builder builder = new AlertDialog.Builder(M32_EkipmanSayimProjeDetay.this);
	    builder.setTitle(getString(R.string.sirala));
	    builder.setItems(secenekler, new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int item) 
	         {
	        		boolean islemYapilsinMi=true;
	        		// The dialog offers descending date, ascending date and cancel items; a date
	        		// item sets the sort field and rebuilds the list.
	        		if (secenekler[item].equals(getString(R.string.tarihegoreazalan))){
	        			Project.SortFieldName="AzalanTarih";
	        		}
	        		else if (secenekler[item].equals(getString(R.string.tarihegoreartan))){
	        			Project.SortFieldName="ArtanTarih";
	        		}	        		
	        		else if (secenekler[item].equals(getString(R.string.iptal))) {
	        			islemYapilsinMi=false;
	        			dialog.dismiss();
	        		}
	        		
	        		// Cancel leaves the list as it is; either date option rebuilds it with the new
	        		// Project.SortFieldName.
	        		if(islemYapilsinMi)
	        			setList();
	        		
	           }
	    });
	   
	    SortMenuDialog = builder.create();
	    SortMenuDialog.show();
	}
	
	/**
	 * Drops the selected count before the base refresh so a stale selection does not survive it.
	 */
	@Override
	protected void  FormRefresh(){		
		Project.islemYapilanEkipmanSayimi=null;
		super.FormRefresh();
	}
	
	/**
	 * Clears the selected project on leaving; if that fails, it returns false and does not reach
	 * the base cancel.
	 */
	@Override
	protected  boolean FormCancel(){
		
		try{
			Project.islemYapilanProje=null;
		}
		catch (Exception e) {
			Functions.HataEkle(e,this.getClass().getName() + "_FormCancel","",this);
			return false;
		}
	
		return super.FormCancel();
	}
	
	
	/**
	 * Starts the sync chain at stage 0, the count upload.
	 */
	private void setServerList(){		
		setServerList(0);		
	}
	
	
	
	/**
	 * Status is the number of stages already done: 0 counts, 1 details, 2 files. A stage runs only
	 * when Status is below its number and its list is non-empty, so an empty stage passes straight
	 * to the next. Example: no unsent counts and two unsent details with Status 0 post the
	 * details; that response calls setServerList(2), which skips both earlier stages and goes to
	 * files.
	 */
	public void setServerList(int Status){	
		
		if(chekInternet())
		{
			
			try {
				if(!isShowedSendProgress)
				{
					showProgress(getString(R.string.veriler_gonderiliyor));
					isShowedGetProgress=false;	
				}
				//istemciden gönderilecek liste hazırlanıyor
				M32_EkipmanSayimSurrogate_V2 istemci= new M32_EkipmanSayimSurrogate_V2();
				List<M32_EkipmanSayimSurrogate_V2> istemcilist=istemci.getServerList(this);
				
				
				// Each upload sends the token as q1 and the records as Gson JSON in q2; the reply
				// comes back in onResponseData under the matching tag.
				if(Status<1 && istemcilist.size()>0){
					Map<String, String> params = new HashMap<>();
					final Gson gson = new Gson();
					String json = gson.toJson(istemcilist);
					params.put("q1",Project.FMCToken);
					params.put("q2",json);
				
					APIClient.getInstance().Post_M32_SetEkipmanSayimlari(this,params);
				}
				else{
					//istemciden gönderilecek liste hazırlanıyor
					M32_EkipmanSayimDetaySurrogate  detaysurrogate= new M32_EkipmanSayimDetaySurrogate();
					List<M32_EkipmanSayimDetaySurrogate>  detayistemcilist=detaysurrogate.getServerList(this);
					// The detail list is read on every call, even when Status already passes this
					// stage.
					if(Status<2 &&  detayistemcilist.size()>0){
						Map<String, String> params = new HashMap<>();
						final Gson gson = new Gson();
						String json = gson.toJson( detayistemcilist);
						params.put("q1",Project.FMCToken);
						params.put("q2",json);
					
						APIClient.getInstance().Post_M32_SetEkipmanSayimDetaylari(this,params);
					}				
					else{				
						G_DosyaSurrogate dosyasurrogate=new G_DosyaSurrogate();					 
						List<G_DosyaSurrogate> dosyasurrogatelist=dosyasurrogate.getList( Enums.DosyaTablosuOrtakKodlar.EKIPMANSAYIMDETAY.toString(), this);						
						// Files are read with the shared code for equipment count details, so only
						// files attached to count details are sent.
						if(Status<3 &&  dosyasurrogatelist.size()>0){
							Map<String, String> params = new HashMap<>();
							final Gson gson = new Gson();
							String json = gson.toJson( dosyasurrogatelist);
							params.put("q1",Project.FMCToken);
							params.put("q2",json);
							
							APIClient.getInstance().Post_M32_SetEkipmanSayimDetayDosyalari(this,params);
						}
						else
						{			
							// All stages are done or empty. A first open goes on to download the
							// project's counts, clearing isFirstOpen first so the chain is not
							// repeated. Otherwise the local list is shown.
							dismissProgress();
							if (isFirstOpen) {
								isFirstOpen = false;
								getServerList();
							}
							else {
								setList();
							}
						}
					}
				}
			}
			catch (Exception e) {
				Functions.HataEkle(e,this.getClass().getName() + "_setServerList","Kayıtları sunucuya gönderirken oluşan hatadır.",this);
			}  
			
		}
		else
		{
			setList();
		}
	}
	/**
	 * Asks the server for the selected project's counts, sending the token and the project ID. The
	 * result is merged in onResponseData under the "Post_M32_GetProjeEkipmanSayimlari" tag.
	 */
	public void getServerList()
	{
		if(chekInternet())
		{
			try {
				// Swaps the send progress for the loading progress so only one dialog is on
				// screen.
				if(isShowedSendProgress)
	    		{
	    			dismissProgress();
	    			isShowedSendProgress=false;
	    		}
				if(!isShowedGetProgress){
					showProgress(getString(R.string.listeyukleniyor));
				}
				
				//proje bilgileri alınıyor.		
				G_ProjelerSurrogate dFaturaFisSurrogate = (G_ProjelerSurrogate)Project.islemYapilanProje; 
				Map<String, String> params = new HashMap<>();				
				params.put("q1",Project.FMCToken);				
				params.put("q2",Integer.toString(dFaturaFisSurrogate.getProjeID()));
				
				APIClient.getInstance().Post_M32_GetProjeEkipmanSayimlari(this,params);
				
			}
			catch (Exception e) {
				Functions.HataEkle(e,this.getClass().getName() + "_getServerList","Kayıtları sunucudan alırken oluşan hatadır.",this);
			}		
			
		}
		else
		{
			setList();
		}
	}
	
	/**
	 * Dispatches on the request tag. Each upload handler merges the reply and then calls
	 * setServerList with the next stage, so this method and setServerList take turns until the
	 * chain ends.
	 */
	@Override
	protected  void onResponseData(WcfQeryTag response) {
		super.onResponseData(response);
		//İstek zaman aşımına uğradıysa
		if(response.queryResponse.contains("timed out")){				
			return;
		}
		if (response.queryTag.equals("Post_M32_GetProjeEkipmanSayimlari")) {
			try{
				
				Type listType = new TypeToken<List<M32_EkipmanSayimSurrogate_V2>>(){}.getType();
				List<M32_EkipmanSayimSurrogate_V2> sunucusurrogatelist=(List<M32_EkipmanSayimSurrogate_V2>) JsonOperation.deserialize(response.queryResponse,listType);
				
				if(sunucusurrogatelist!=null){
					
					M32_EkipmanSayimSurrogate_V2 istemci= new M32_EkipmanSayimSurrogate_V2();
					List<M32_EkipmanSayimSurrogate_V2> istemcisurrogatelist=istemci.getList(this);
					
					String messageText="";
					if(sunucusurrogatelist.size()>0){
						boolean bulundu;
						for (M32_EkipmanSayimSurrogate_V2 sunucusurrogate : sunucusurrogatelist) {
							bulundu=true;
							for (M32_EkipmanSayimSurrogate_V2 istemcisurrogate : istemcisurrogatelist) {
								// A server record is skipped only when it has LocalID 0 and its
								// SayimID matches a stored record. Example: LocalID 0 and SayimID
								// 15, with 15 already stored, is not saved. A record with LocalID
								// 7 is saved whatever the local list holds.
								if(sunucusurrogate.getLocalID()==0 && sunucusurrogate.getSayimID()==istemcisurrogate.getSayimID()){
									bulundu=false;
								}
							}
							
							if(bulundu)
								sunucusurrogate.Save(this);
							// When several records carry a message, the last non-empty one is the
							// one shown.
							if(sunucusurrogate.getMessageText()!=null && sunucusurrogate.getMessageText().length()>0)
								messageText =sunucusurrogate.getMessageText();
							
						}
						if(!Functions.isStringNullOrEmpty(messageText))
							showToast(messageText);
						
						
					}
				}
				else
				{
					showToast(getString(R.string.sunucuVeriIletisimHatasi));
				}
			}
			catch (Exception e) {
				Functions.HataEkle(e,this.getClass().getName() + "_onResponseData_"+ response.queryTag, response.queryResponse,this);
			}
			
			// Outside the try, so the list is rebuilt even when parsing or saving fails.
			setList();
			return;
		}
		
		else if (response.queryTag.equals("Post_M32_SetEkipmanSayimlari")) {
			try
			{
				Type listType = new TypeToken<List<M32_EkipmanSayimSurrogate_V2>>(){}.getType();
				List<M32_EkipmanSayimSurrogate_V2> sunucusurrogatelist=(List<M32_EkipmanSayimSurrogate_V2>) JsonOperation.deserialize(response.queryResponse,listType);
				
				if(sunucusurrogatelist!=null){
					
					//tablo silinip sunucudan gelenler yeniden yazılıyor
					M32_EkipmanSayimSurrogate_V2 istemcitable= new M32_EkipmanSayimSurrogate_V2();
					// The local table is cleared before the local list is read, so the match below
					// runs against what is left after clearing.
					istemcitable.clearTableValues(this);
					
					M32_EkipmanSayimSurrogate_V2 istemci= new M32_EkipmanSayimSurrogate_V2();
					List<M32_EkipmanSayimSurrogate_V2> istemcisurrogatelist=istemci.getList(this);
					
					String messageText="";
					if(sunucusurrogatelist.size()>0){
						boolean bulundu;
						for (M32_EkipmanSayimSurrogate_V2 sunucusurrogate : sunucusurrogatelist) {
							bulundu=true;
							for (M32_EkipmanSayimSurrogate_V2 istemcisurrogate : istemcisurrogatelist) {
								if(sunucusurrogate.getLocalID()==0 && sunucusurrogate.getSayimID()==istemcisurrogate.getSayimID()){
									bulundu=false;
								}
							}
							
							if(bulundu)
								sunucusurrogate.Save(this);
							if(sunucusurrogate.getMessageText()!=null && sunucusurrogate.getMessageText().length()>0)
								messageText =sunucusurrogate.getMessageText();
							
						}
						if(!Functions.isStringNullOrEmpty(messageText))
							showToast(messageText);
						
						
					}
					
				}
				else
				{
					showToast(getString(R.string.sunucuVeriIletisimHatasi));
				}
				
				// Inside the try: if handling throws, the chain stops here and the detail and file
				// stages do not run.
				setServerList(1);
			}
			catch (Exception e) {
				Functions.HataEkle(e,this.getClass().getName() + "__onResponseData_"+ response.queryTag, response.queryResponse,this);
			}	
			return;
		}
		
		else if (response.queryTag.equals("Post_M32_SetEkipmanSayimDetaylari")) {
			try
			{
				Type listType = new TypeToken<List<M32_EkipmanSayimDetaySurrogate>>(){}.getType();
				List<M32_EkipmanSayimDetaySurrogate> sunucusurrogatelist=(List<M32_EkipmanSayimDetaySurrogate>) JsonOperation.deserialize(response.queryResponse,listType);
				
				if(sunucusurrogatelist!=null){
					
					M32_EkipmanSayimDetaySurrogate istemci=new M32_EkipmanSayimDetaySurrogate();	
					List<M32_EkipmanSayimDetaySurrogate> istemcisurrogatelist=istemci.getList(this);

					
					String messageText="";
					if(sunucusurrogatelist.size()>0){
						boolean bulundu;
						for (M32_EkipmanSayimDetaySurrogate sunucusurrogate : sunucusurrogatelist) {
							
							bulundu=true;
							for (M32_EkipmanSayimDetaySurrogate istemcisurrogate : istemcisurrogatelist) {
								// Detail records also need the server's sent flag before a
								// SayimDetayID match can stop them from being saved.
								if(sunucusurrogate.getLocalID()==0 && sunucusurrogate.isSended() && sunucusurrogate.getSayimDetayID()==istemcisurrogate.getSayimDetayID()){
									bulundu=false;
								}
							}
							
							if(bulundu)
								sunucusurrogate.Save(this);
							if(sunucusurrogate.getMessageText()!=null && sunucusurrogate.getMessageText().length()>0)
								messageText =sunucusurrogate.getMessageText();
							
						}
						if(!Functions.isStringNullOrEmpty(messageText))
							showToast(messageText);
					}
				}
				else
				{
					showToast(getString(R.string.sunucuVeriIletisimHatasi));
				}
				
				// Moves on to the file stage only after this reply is handled without an
				// exception.
				setServerList(2);
			}
			catch (Exception e) {
				Functions.HataEkle(e,this.getClass().getName() + "_onResponseData_"+ response.queryTag, response.queryResponse,this);
			}	
			return;
		}
		
		else if (response.queryTag.equals("Post_M32_SetEkipmanSayimDetayDosyalari")) {
			try
			{
				Type listType = new TypeToken<List<G_DosyaSurrogate>>(){}.getType();
				List<G_DosyaSurrogate> sunucusurrogatelist=(List<G_DosyaSurrogate>) JsonOperation.deserialize(response.queryResponse,listType);
				
				if(sunucusurrogatelist!=null){	
					
					G_DosyaSurrogate istemci=new G_DosyaSurrogate();
					List<G_DosyaSurrogate> istemcisurrogatelist=istemci.getList(Enums.DosyaTablosuOrtakKodlar.EKIPMANSAYIMDETAY.toString(), this);
				
					
					String messageText="";
					if(sunucusurrogatelist.size()>0){
						for (G_DosyaSurrogate sunucusurrogate : sunucusurrogatelist) {
							
							
							for (G_DosyaSurrogate istemcisurrogate : istemcisurrogatelist) {
								// Nothing from the server is saved here; each stored file whose
								// LocalID matches a file the server marks as sent has its own sent
								// flag set and is saved.
								if(sunucusurrogate.isSended()){
									if(sunucusurrogate.getLocalID()==istemcisurrogate.getLocalID()){
										
										istemcisurrogate.setSended(true);
										istemcisurrogate.Save(this);
									}
								}
							}
							if(sunucusurrogate.getMessageText()!=null && sunucusurrogate.getMessageText().length()>0)
								messageText =sunucusurrogate.getMessageText();							
						}
						if(!Functions.isStringNullOrEmpty(messageText))
							showToast(messageText);
					}
				}
				else
				{
					showToast(getString(R.string.sunucuVeriIletisimHatasi));
				}
				
				// Stage 3 ends the upload chain and leads to the fetch or the list rebuild.
				setServerList(3);
			}
			catch (Exception e) {
				Functions.HataEkle(e,this.getClass().getName() + "_onResponseData_"+ response.queryTag, response.queryResponse,this);
			}	
			return;
		}
	}	
	
	/**
	 * Opens the detail screen for a new count: the selection is cleared and the first-run extra is
	 * set to true.
	 */
	public void btn_M32_EkipmanSayimProjeDetay_YeniSayim_Click(View v){
		
		try {
			Project.islemYapilanEkipmanSayimi=null;
			Project.ProjelerTargetintent=new Intent(this,M32_EkipmanSayimDetaylari.class);
			Intent intent =new Intent(this,M32_EkipmanSayimDetaylari.class);
			intent.putExtra("extra.android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimDetaylari.ilkcalistirmami", true);				
			yeniActiviteyeGec(intent);
		}
		catch (Exception e) {
			showToast(getString(R.string.sistemhatasi));			
			Functions.HataEkle(e,this.getClass().getName() + "_btn_M32_EkipmanSayimProjeDetay_YeniSayim_Click","Ekipman sayımlarından Proje listesini açarken oluşan hatadır.",M32_EkipmanSayimProjeDetay.this);
		}	
		
	}
	/**
	 * The clicked row's tag holds the count it shows; it becomes the shared selection that the
	 * detail screen opens with.
	 */
	public void btn_M32_EkipmanSayimProjeDetay_ListItem_Click(View v){
		
		try {
			M32_EkipmanSayimSurrogate_V2 surrogate=(M32_EkipmanSayimSurrogate_V2)v.getTag();			
			
			Project.islemYapilanEkipmanSayimi=(M32_EkipmanSayimSurrogate_V2)v.getTag();	
			Intent intent =new Intent(this,M32_EkipmanSayimDetaylari.class);
			intent.putExtra("extra.android.senkron.net.application.M32_EKIPMAN.M32_EkipmanSayimDetaylari.ilkcalistirmami", true);			
			yeniActiviteyeGec(intent);		
		}
		catch (Exception e) {
			showToast(getString(R.string.sistemhatasi));			
			Functions.HataEkle(e,this.getClass().getName() + "_btn_M32_EkipmanSayimProjeDetay_ListItem_Cilck","Ekipman sayımlarından seçilen sayımı açarken oluşan hatadır.",M32_EkipmanSayimProjeDetay.this);
		}	
	}
	
}
