/*
 * Edits the description of the shared task-step object group, saves it with the Uygun_Değil status
 * and manages the photos attached to it. On every onStart, setForm sets three base-class file keys
 * and refreshes the photo count. The keys are the table code, the task ID as master ID and the
 * group's ID as base ID. They must be set before the photo buttons, the gallery or cancel use
 * them. The photo buttons copy the typed text into the shared group first, because setForm reloads
 * the field from that object when the screen starts again. Cancel deletes files matching the keys
 * before going back.
 */
package android.senkron.net.application.M16_GOREVLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.senkron.net.application.R;
import android.senkron.net.application.ResimGosterici;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

public class M16_GorevAdimiNesneGurubuAciklama extends SenkronBaseActivity{
	M16_GorevAdimiSurrogate islemYapilanGorevAdimi;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m16_gorev_adimi_nesne_gurubu_aciklama);
		
		islemYapilanGorevAdimi = (M16_GorevAdimiSurrogate)Project.islemYapilanGorevAdimi;
		
		View headerView = super.getHeaderView(R.layout.custom_actionbar, null);
		TextView titlelabel = (TextView) headerView.findViewById(R.id.title_text); 
		titlelabel.setText(super.getString(R.string.title_activity_m16__gorev_adimi_nesne_gurubu_aciklama));
		super.setHeaderView(headerView);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// setForm runs on each start, not only on creation. The file count therefore updates after
		// returning from the camera or the gallery.
		setForm();
	}
	
	@Override
	public void setForm(){
		M16_GorevSurrogate islemYapilanGorev = (M16_GorevSurrogate)Project.islemYapilanGorev;
		M16_GorevAdimNesneGrubuSurrogate islemYapilanGorevAdimNesneGrubu = (M16_GorevAdimNesneGrubuSurrogate)Project.islemYapilanGorevAdimNesneGrubu;

		// These three keys identify this group's files and are shared by setFileCount, cancel
		// deletion and the gallery screen.
		super.BaseObjectTablo = Enums.DosyaTablosuOrtakKodlar.GOREVADIMNESNEGRUBU.toString();
		super.MasterObjectID = islemYapilanGorev.getGorevID();
		super.BaseObjectID =islemYapilanGorevAdimNesneGrubu.getAktiviteAdimNesneGruplariID();
		((TextView)findViewById(R.id.txt_M16_GorevAdimiNesneGurubuAciklama_Aciklama)).setText(islemYapilanGorevAdimNesneGrubu.getAciklama());
		
		super.setFileCount();
		// This calls the override below, which writes the FileCount computed by setFileCount onto
		// the photos button.
		super.setFileCountView();
	}
	
	public void btn_KaydetClick(View view){
		M16_GorevAdimNesneGrubuSurrogate islemYapilanGorevAdimNesneGrubu = (M16_GorevAdimNesneGrubuSurrogate)Project.islemYapilanGorevAdimNesneGrubu;	
		TextView txtAciklama = (TextView)findViewById(R.id.txt_M16_GorevAdimiNesneGurubuAciklama_Aciklama);
		if(txtAciklama.getText().toString().replace(" ", "").length() == 0)
			super.showToast(getString(R.string.aciklamaGiriniz));
		else{
			islemYapilanGorevAdimNesneGrubu.setAciklama(txtAciklama.getText().toString());
			// A saved description always goes to storage together with the Uygun_Değil status
			// value, whatever the group's status was before.
			islemYapilanGorevAdimNesneGrubu.setAktiviteAdimNesneGruplariDurumID(Enums.M16_AktiviteAdimNesneGruplariDurumlari.Uygun_Değil.getValue());
			try {
				Project.dmM16GorevAdimiNesneGrubu = super.getHelper().getM16GorevAdimiNesneGrubu();
				Project.dmM16GorevAdimiNesneGrubu.update(islemYapilanGorevAdimNesneGrubu);
				Project.islemYapilanGorevAdimNesneGrubu = islemYapilanGorevAdimNesneGrubu;
				super.oncekiActiviteyeGit();
			} catch (Exception e) {
				Functions.HataEkle(e, "M16_GorevDetayAciklama_btn_KaydetClick", "", this);
			}
		}
	}
	
	public void btn_FotografEkleClick(View view){
		M16_GorevAdimNesneGrubuSurrogate islemYapilanGorevAdimNesneGrubu = (M16_GorevAdimNesneGrubuSurrogate)Project.islemYapilanGorevAdimNesneGrubu;
		// This only copies the text into the shared object without writing to the database. The
		// text still survives the picture dialog, because setForm later refills the field from
		// this object.
		islemYapilanGorevAdimNesneGrubu.setAciklama(((TextView)findViewById(R.id.txt_M16_GorevAdimiNesneGurubuAciklama_Aciklama)).getText().toString());
		showTakePictureMenuDialog();
	}
	
	@Override
	public void setFileCountView(){
		Button btn = ((Button)findViewById(R.id.btn_M16_GorevAdimiNesneGurubuAciklama_Resimler));
		// With FileCount 3, the label becomes the fotograflar string followed by " (3)".
		btn.setText(getResources().getString(R.string.fotograflar) + " ("+ String.valueOf(FileCount) +")");
	}
	
	public void btn_IptalClick(View view){
		
		try {
			Project.dmDosya = super.getHelper().getDosya();
			// Every file row is loaded and filtered in memory.
			List<G_DosyaSurrogate> dosyalar = Project.dmDosya.queryForAll();
			for (G_DosyaSurrogate dosya: dosyalar){
				// A row is deleted only when its master ID, its own ID and its table all match the
				// current keys.
				if(dosya.getMasterID() == super.MasterObjectID && dosya.getID() == super.BaseObjectID && dosya.getTablo().equals(BaseObjectTablo))
					Project.dmDosya.delete(dosya);
			}
			// Navigation happens only after the whole loop succeeds. If a query or delete throws,
			// the error is logged and the user stays here.
			super.oncekiActiviteyeGit();
		} catch (Exception e) {
			Functions.HataEkle(e, "M16_GorevUygunsuzluk_btn_IptalClick", "", this);
		}
	}
	
	public void btn_FotograflarClick(View view){
		M16_GorevAdimNesneGrubuSurrogate islemYapilanGorevAdimNesneGrubu = (M16_GorevAdimNesneGrubuSurrogate)Project.islemYapilanGorevAdimNesneGrubu;
		
		islemYapilanGorevAdimNesneGrubu.setAciklama(((TextView)findViewById(R.id.txt_M16_GorevAdimiNesneGurubuAciklama_Aciklama)).getText().toString());
		try {
			Project.dmM16GorevAdimiNesneGrubu = super.getHelper().getM16GorevAdimiNesneGrubu();
			// If this update fails, the error is logged but the gallery still opens, because the
			// intent is built outside the try.
			Project.dmM16GorevAdimiNesneGrubu.update(islemYapilanGorevAdimNesneGrubu);
			Project.islemYapilanGorevAdimNesneGrubu = islemYapilanGorevAdimNesneGrubu;
		} catch (Exception e) {
			Functions.HataEkle(e, "M16_GorevDetayAciklama_btn_FotograflarClick", "", this);
		}
		
		Intent intent = new Intent(getApplicationContext(), ResimGosterici.class);
		// The gallery receives the same three keys used for counting and deletion, so it works on
		// this group's files.
		intent.putExtra("extra.android.senkron.net.application.ResimGosterici.MasterObjectID", super.MasterObjectID);
		intent.putExtra("extra.android.senkron.net.application.ResimGosterici.BaseObjectID", super.BaseObjectID);
		intent.putExtra("extra.android.senkron.net.application.ResimGosterici.BaseObjectTablo", super.BaseObjectTablo);
		super.yeniActiviteyeGec(intent);
	}
	
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return true;
	}
}
