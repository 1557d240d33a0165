/*
 * Shows and edits one inspection that is held in the shared Project state. onCreate loads the
 * inspection set's sections, its criteria and the default answer set from the local database, and
 * on first entry builds a result list per section and per criterion; SetForm then computes the
 * score and nonconformity counts and fills the form. The buttons copy the switches and the note
 * back into Project.currentDenetimDetay before opening the sections or personnel screens. Photos,
 * the GPS fix and NFC tag reads also feed that object. Saving runs Kaydet on a background task,
 * and GeriGit nulls the shared lists so that the next entry rebuilds them.
 */
package android.senkron.net.application.M1_DENETIMLER;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.Utils.LocationOldApi;
import android.senkron.Utils.M2_Helper;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_DosyaSurrogate;
import android.senkron.business.G_ProjeEtiketleriSurrogate;
import android.senkron.business.G_ProjelerSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimDetaySurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimPersonelleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSetBolumleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimSonucCevapSetleriSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_Denetimler_DenetimDetayBolumSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_Denetimler_DenetimDetayKriterlerSurrogate;
import android.senkron.net.application.R;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Works on Project.currentDenetimDetay, which must already be set when this activity starts; the
 * denetim field is a second reference to the same object, taken in onCreate.
 */
public class M1_Denetimler_DenetimDetay extends SenkronBaseActivity {

    EditText aciklama;
    TextView gozlem, minorUygunsuzluk, majorUygunsuzluk, kritikUygunsuzluk, denetimBasariPuani;
    TextView denetimSetTuru, denetimSetAdi, basTarih, projeAdi;
	private Switch Tamamlandi, WebDeYayinla;
    Button fotograflar, btnKonum;

    M1_DenetimDetaySurrogate denetim;
    /**
     * These tags go with the confirmation dialogs so that tagButtonClick can tell which dialog
     * answered; BildirimBttnTag matches no branch there, so dialogs carrying it only inform the
     * user.
     */
    private final String SilBttnTag = "DenetimSil";
    private final String GeriBttnTag = "GeriGit";
    private final String BildirimBttnTag = "Bildirim";

    /**
     * SetForm fills these counters once, through GetUygunsuzlukVeGozlemNo. They only ever grow, so
     * a second call would double every count.
     */
    private int minorUygunsuzlukNo = 0, majorUygunsuzlukNo = 0, kritikUygunsuzlukNo = 0, gozlemNo = 0;
    /**
     * NFCSecilmesiMecburi comes from the selected set. NFCOkutuldu is a one-shot permit: a
     * matching tag read sets it and the Tamamlandi listener uses it up.
     */
    private boolean NFCOkutuldu = false, NFCSecilmesiMecburi = false;

    @Override
	public void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m1_denetimler_denetim_detay);

        // The custom header's right button saves the form state and opens the sections screen.
        View convertView = getHeaderView(R.layout.custom_bar_denetimler_two_bttns, null);
        TextView tv = (TextView) convertView.findViewById(R.id.title_text);
        tv.setText(getString(R.string.title_activity_m1__denetimler__denetim_detay));

        Button btn = (Button) convertView.findViewById(R.id.btn_M1_Denetimler_CustomBar_rightBtt);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_M1_Denetimler_DenetimDetayBarBaslaBttClick();
            }
        });
        setHeaderView(convertView);

        aciklama = (EditText) findViewById(R.id.edt_M1_Denetimler_DenetimDetay_aciklama);
        gozlem = (TextView) findViewById(R.id.txt_M1_Denetimler_DenetimDetay_gozlem);
        minorUygunsuzluk = (TextView) findViewById(R.id.txt_M1_Denetimler_DenetimDetay_minorUygunsuzluk);
        majorUygunsuzluk = (TextView) findViewById(R.id.txt_M1_Denetimler_DenetimDetay_majorUygunsuzluk);
        kritikUygunsuzluk = (TextView) findViewById(R.id.txt_M1_Denetimler_DenetimDetay_kritikUygunsuzluk);
        denetimBasariPuani = (TextView) findViewById(R.id.txt_M1_Denetimler_DenetimDetay_denetimBasariPuani);
        denetimSetTuru = (TextView) findViewById(R.id.txt_M1_Denetimler_DenetimDetay_denetimTuru);
        denetimSetAdi = (TextView) findViewById(R.id.txt_M1_Denetimler_DenetimDetay_denetimSeti);
        basTarih = (TextView) findViewById(R.id.txt_M1_Denetimler_DenetimDetay_tarih);
        projeAdi = (TextView) findViewById(R.id.lbl_M1_Denetimler_DenetimDetay_ProjeAdi);
        Tamamlandi = (Switch) findViewById(R.id.swch_M1_Denetimler_DenetimDetay_Tamamlandi);
        WebDeYayinla = (Switch) findViewById(R.id.swch_M1_Denetimler_DenetimDetay_WebDeYaninla);
        fotograflar = (Button) findViewById(R.id.btn_M1_Denetimler_Resimler);
        btnKonum = (Button) findViewById(R.id.btnKonum);

		denetim = Project.currentDenetimDetay;
        // The photo list lives in Project so it survives moves between screens; it is created
        // empty only when absent, so photos added earlier are kept on return.
        if (Project.currentDenetimDosyaList == null)
            Project.currentDenetimDosyaList = new ArrayList<G_DosyaSurrogate>();

		// The button label shows whether coordinates were already taken for this inspection.
		if (Project.currentDenetimDetay.isKoordinatBilgiAlindiMi())
            btnKonum.setText("Konum Güncelle");

        // Each database step below logs failures through Functions.HataEkle instead of stopping
        // onCreate, and clears the DAO's object cache in finally so that later queries read fresh
        // rows.
        Project.dmM1DenetimSetBolumleri = getHelper().getM1DenetimlerSetBolumleri();
        try
        {
            Project.currentDenetimBolumSetList = Project.currentDenetimDetay.getDBDenetimSetBolumleri();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            Functions.HataEkle(ex, "M1_Denetim_DenetimDetay_BolumleriOnCreate", "", this);
        }
        finally {
            Project.dmM1DenetimSetBolumleri.clearObjectCache();
        }

        // Flattens the criteria of every section into one list. A section whose query fails is
        // logged and skipped, so its criteria are then missing from the list.
        Project.DenetimSetBolumKriterListAll = new ArrayList<>();
        Project.dmM1DenetimSetBolumKriterleri = getHelper().getM1DenetimlerSetBolumKriterleri();
        for (M1_DenetimSetBolumleriSurrogate bolum : Project.currentDenetimBolumSetList) {
            try
            {
                Project.DenetimSetBolumKriterListAll.addAll(bolum.getBolumKriterleri());
            }
            catch (Exception ex)
            {
                Functions.HataEkle(ex, "M1_Denetim_DenetimDetay_GetDenetimSetBolumKriter", "", this);
            }
            finally {
                Project.dmM1DenetimSetBolumKriterleri.clearObjectCache();
            }
        }

        // Criteria that have no answer set (ID 0) get the set flagged Varsayilan; if no row
        // carries that flag, they stay at 0.
        int denetimVarsayilanCevapSetID = 0;
        Project.dmM1DenetimSonucCevapSetleri = getHelper().getM1DenetimSonucCevapSetleri();
        try
        {
            M1_DenetimSonucCevapSetleriSurrogate sonucCevapSet = Project.dmM1DenetimSonucCevapSetleri.queryBuilder().where().eq("Varsayilan", true).queryForFirst();
            if (sonucCevapSet != null)
                denetimVarsayilanCevapSetID = sonucCevapSet.getSonucCevapSetID();
        }
        catch (SQLException e)
        {
            Functions.HataEkle(e, "M1_Denetim_DenetimDetay_GetCevapSetVarsayilan", "", this);
        }
        finally {
            Project.dmM1DenetimSonucCevapSetleri.clearObjectCache();
        }

        int SetBolumKriterCount = Project.DenetimSetBolumKriterListAll.size();
        for (int kriterI = 0; kriterI < SetBolumKriterCount; kriterI++) {
            if (Project.DenetimSetBolumKriterListAll.get(kriterI).getSonucCevapSetID() == 0) {
                Project.DenetimSetBolumKriterListAll.get(kriterI).setSonucCevapSetID(denetimVarsayilanCevapSetID);
            }
        }

        // The result lists are built only when both are null, that is on a fresh start or after
        // GeriGit; coming back from a sub-screen keeps the existing lists with the answers already
        // entered.
        if (Project.DenetimDetayBolumList == null && Project.DenetimDetayBolumKriterListAll == null) {

            Project.DenetimDetayBolumList = new ArrayList<M1_Denetimler_DenetimDetayBolumSurrogate>();
            Project.DenetimDetayBolumKriterListAll =  new ArrayList<M1_Denetimler_DenetimDetayKriterlerSurrogate>();

            // One result section per set section, in the set's order, each tied to the current
            // inspection.
            int sayi = Project.currentDenetimBolumSetList.size();
            for (int i = 0 ; i < sayi ; i++) {
                M1_Denetimler_DenetimDetayBolumSurrogate yeniDenetimDetayBolum = new M1_Denetimler_DenetimDetayBolumSurrogate(Project.currentDenetimDetay, Project.currentDenetimBolumSetList.get(i));
                Project.DenetimDetayBolumList.add(yeniDenetimDetayBolum);
            }

            // Nested scan: each result section takes the criteria that share its
            // DenetimSetBolumID, so the flat criterion list ends up grouped by section, in section
            // order. The cost is sections times criteria.
            int kriterSayi = Project.DenetimDetayBolumList.size();
            for (int k = 0 ; k < kriterSayi ; k++) {
                for (int sayi2 = 0; sayi2 < SetBolumKriterCount; sayi2++) {
                    if (Project.DenetimSetBolumKriterListAll.get(sayi2).getDenetimSetBolumID() == Project.DenetimDetayBolumList.get(k).getDenetimSetBolumID()) {
                        M1_Denetimler_DenetimDetayKriterlerSurrogate yeniDenetimDetayKriter = new M1_Denetimler_DenetimDetayKriterlerSurrogate(Project.DenetimDetayBolumList.get(k), Project.DenetimSetBolumKriterListAll.get(sayi2));
                        Project.DenetimDetayBolumKriterListAll.add(yeniDenetimDetayKriter);
                    }
                }
            }
        }

        Project.dmM1DenetimSetleri = getHelper().getM1DenetimlerSetleri();
        try
        {
            // The set supplies the name and type shown on the form, and the rule that an NFC read
            // is needed before completion; SetForm reads Project.selectedDenetimSetleri without a
            // null check.
            Project.selectedDenetimSetleri = Project.dmM1DenetimSetleri.queryBuilder().where().eq("DenetimSetID", denetim.getDenetimSetID()).queryForFirst();
            NFCSecilmesiMecburi = Project.selectedDenetimSetleri.isNfcOkutulmadanDenetimKapatilamaz();
        }
        catch (SQLException e) {
            e.printStackTrace();
            Functions.HataEkle(e, "M1_DenetimlerDetay_DenetimSet_QuerryForFirst", "", this);
        }
        finally {
            Project.dmM1DenetimSetleri.clearObjectCache();
        }

        // The project is looked up by the inspection's ProjeID only when none is already chosen.
        // SetForm needs it for a new inspection, and nfcOkundu and setProjectLocation rely on it
        // too.
        Project.dmProje = getHelper().getProje();
        if ((G_ProjelerSurrogate)Project.islemYapilanProje == null) {
            try
            {
                Project.islemYapilanProje = Project.dmProje.queryBuilder().where().eq("ProjeID", denetim.getProjeID()).queryForFirst();
            }
            catch (SQLException e) {
                e.printStackTrace();
                Functions.HataEkle(e, "M1_DenetimlerDetay_DenetimProje_QuerryForFirst", "", this);
            }
            finally {
                Project.dmProje.clearObjectCache();
            }
        }

		// SetForm runs before the switch listener is attached, so re-checking Tamamlandi for an
		// inspection that is already complete does not trip the NFC rule.
		SetForm();

        // When NFC is required and the switch is turned on without a prior valid read, the user is
        // warned and the switch is turned back off. That setChecked(false) re-enters the listener
        // with b false, which only clears the flag. Any accepted change clears NFCOkutuldu, so one
        // tag read allows one completion.
        Tamamlandi.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (NFCSecilmesiMecburi && b)
                {
                    if (!NFCOkutuldu)
                    {
                        showAlertWithBttTag(
                                getString(R.string.uyari),
                                getString(R.string.NfcOkutulmadanDenetimKapatilamaz),
                                getString(R.string.iptal), getString(R.string.tamam),
                                "bos", false);
                        Tamamlandi.setChecked(false);
                    }
                    else
                        NFCOkutuldu = false;
                }
                else
                    NFCOkutuldu = false;
            }
        });
	}

    @Override
    public void nfcOkundu(String data) {
        super.nfcOkundu(data);
        if (NFCSecilmesiMecburi)
        {
            // The read tag is first compared, ignoring case, with the project's own tag number.
            // Failing that, it is looked up among the stored project tags and accepted when it
            // belongs to the same project. Setting NFCOkutuldu before setChecked(true) is what
            // lets the listener accept the change. Reads are ignored when the set does not require
            // NFC.
            if (((G_ProjelerSurrogate)Project.islemYapilanProje).getNFCEtiketNo().equalsIgnoreCase(data))
            {
                NFCOkutuldu = true;
                Tamamlandi.setChecked(true);
            }
            else
            {
                /* Etiket var mı yok mu ve doğru bir proje etiketi mi ? */
                G_ProjeEtiketleriSurrogate projEtiket = new G_ProjeEtiketleriSurrogate().createEtikenNo(data, this);
                if (projEtiket != null && projEtiket.getProjeID() > 0) {

                    if (((G_ProjelerSurrogate)Project.islemYapilanProje).getProjeID() == projEtiket.getProjeID())
                    {
                        NFCOkutuldu = true;
                        Tamamlandi.setChecked(true);
                    }
                    else
                    {
                        showToast("Lütfen projenin NFC etiketini okutunuz!");
                    }
                }
                else {
                    showToast("Lütfen projenin NFC etiketini okutunuz!");
                }
            }
        }
    }

    /**
     * Opens this same activity class again.
     */
    public void btn_DenetimDetay_Footer_Click(View v)
    {
        Intent detay = new Intent(getApplicationContext(),M1_Denetimler_DenetimDetay.class);
        yeniActiviteyeGec(detay);
    }

    /**
     * Copies the switches and the note into the shared inspection before leaving, because the
     * personnel screen and the later save both read them from there.
     */
    public void btn_M1_DenetimPersonelleri_Footer_Click(View v)
    {
        if (Tamamlandi.isChecked())
            Project.currentDenetimDetay.setTamamlandi(true);
        else
            Project.currentDenetimDetay.setTamamlandi(false);

        if (WebDeYayinla.isChecked() == true) {
            Project.currentDenetimDetay.setWebdeYayinla(true);
        }
        else
        {
            Project.currentDenetimDetay.setWebdeYayinla(false);
        }
        Project.currentDenetimDetay.setAciklama(String.valueOf(aciklama.getText()));
        Intent detay = new Intent(getApplicationContext(),M1_Denetimler_DenetimPersonelleri.class);

		yeniActiviteyeGec(detay,true);
    }

	/**
	 * A local ID above 0 means the inspection is already stored and keeps its own project name.
	 * Otherwise the project name, project ID, mobile record time and record mode are copied from
	 * Project.islemYapilanProje, which must not be null at that point.
	 */
	public void SetForm() {
        BaseDate moment = new BaseDate();

        G_ProjelerSurrogate proje = (G_ProjelerSurrogate) Project.islemYapilanProje;

        if (Project.currentDenetimDetay.getDenetimDetayLocalID() > 0)
        {
            projeAdi.setText(denetim.DenetimProjeAdi);
        }
        else
        {
            Project.currentDenetimDetay.setDenetimProjeAdi(proje.getProjeAdi());
            Project.currentDenetimDetay.setProjeID(proje.getProjeID());

            projeAdi.setText(denetim.DenetimProjeAdi);

            Project.currentDenetimDetay.setMobilKayitSaati(moment.getGunAyYilSaatDakikaSaniye());
            Project.currentDenetimDetay.setKayitSekli(proje.getOkutmaSekli());
        }

        // BaseObjectTablo and BaseObjectID tag the photos added in onActivityResult. A new
        // inspection has ID 0 here, and Kaydet re-points every photo to the real ID when it saves.
        BaseObjectTablo = Enums.DosyaTablosuOrtakKodlar.DENETIMLER.toString();
        BaseObjectID = Project.currentDenetimDetay.getDenetimDetayLocalID();

        // The score must be computed before getPuani is read below, and the counters before they
        // are shown.
        DenetimPuanHesap();
        GetUygunsuzlukVeGozlemNo();

        setPicNum();

		basTarih.setText(denetim.getTarih());
        denetimSetAdi.setText(Project.selectedDenetimSetleri.getAdi());
        denetimSetTuru.setText(Project.selectedDenetimSetleri.getDenetimTuru());
        DecimalFormat df = new DecimalFormat("0.00");
        // Two decimals after a percent sign; for example, a score of 68.5 is shown as "%68.50".
        denetimBasariPuani.setText("%"+df.format(denetim.getPuani()));

        kritikUygunsuzluk.setText(String.valueOf(kritikUygunsuzlukNo));
        majorUygunsuzluk.setText(String.valueOf(majorUygunsuzlukNo));
        minorUygunsuzluk.setText(String.valueOf(minorUygunsuzlukNo));
        gozlem.setText(String.valueOf(gozlemNo));

		if (denetim.Aciklama != null) {
			aciklama.setText(denetim.Aciklama);
		}
		if (denetim.Tamamlandi == true) {
			Tamamlandi.setChecked(true);
		}
        if (denetim.WebdeYayinla == true) {
            WebDeYayinla.setChecked(true);
        }
	}

    /**
     * Type ID 1 counts as minor, 2 as major and 3 as critical; any other value adds to none of
     * them. Observations are counted separately, so one criterion can add to a nonconformity count
     * and to gozlemNo.
     */
    private void GetUygunsuzlukVeGozlemNo(){

        for (M1_Denetimler_DenetimDetayKriterlerSurrogate tmp : Project.DenetimDetayBolumKriterListAll) {
            if (tmp.getUygunsuzlukTurID() == 1) {
                minorUygunsuzlukNo = minorUygunsuzlukNo + 1;
            }
            else if (tmp.getUygunsuzlukTurID() == 2){
                majorUygunsuzlukNo = majorUygunsuzlukNo + 1;
            }
            else if (tmp.getUygunsuzlukTurID() == 3){
                kritikUygunsuzlukNo = kritikUygunsuzlukNo + 1;
            }
            if (tmp.isGozlem())
                gozlemNo = gozlemNo +1;
        }
    }

    /* Denetim puanı hesaplama metodu */
    private void DenetimPuanHesap()
    {
        // Excluded sections' weight is spread over the audited ones in proportion. For example,
        // weights 30, 20 and 50 with the 50 excluded, and scores of 80 and 50: the total is 100,
        // the audited total is 50, the factor is 2, and the score is 30×0.80×2 + 20×0.50×2 = 68.
        double bolumlerKatSayiToplami = 0, kesinBolumKatSayisi = 0, denetimliBolumlerToplamKatSayisi = 0, denetimPuani = 0;

        //Denetim bölümleri içinde denetim dışı olmayan bölümlerin katsayı toplamı ve tüm bölümlerin katsayı toplamı alınıyor.
        for (int i = 0; i < Project.DenetimDetayBolumList.size(); i++) {
            bolumlerKatSayiToplami = bolumlerKatSayiToplami + Project.DenetimDetayBolumList.get(i).getKatSayisi();
            if (!Project.DenetimDetayBolumList.get(i).DenetimDisi)
                denetimliBolumlerToplamKatSayisi = denetimliBolumlerToplamKatSayisi + Project.DenetimDetayBolumList.get(i).getKatSayisi();
        }


        // Guards the division. When every section is excluded the factor falls back to 1, but no
        // section adds anything, so the score is 0.
        if (denetimliBolumlerToplamKatSayisi != 0)
            kesinBolumKatSayisi = bolumlerKatSayiToplami / denetimliBolumlerToplamKatSayisi;

        else
            kesinBolumKatSayisi = 1;


        //Bölümlerin katsayısına yüzdelik oran bulunuyor  (Toplam bölüm katsayısı / (Katsayının birine denk geldiği yer)) *100 gibi.
        //Denetim dışı bölümlerin katsayısı alınmadan hesaplama yapılıyor.
        for (int i = 0; i < Project.DenetimDetayBolumList.size(); i++) {
            double tmp = Project.DenetimDetayBolumList.get(i).getKatSayisi();
            double a = Project.DenetimDetayBolumList.get(i).getAldigiPuan();
            // The section's score is taken as a 0–100 percentage and scaled to a fraction, e.g. 80
            // becomes 0.80.
            a = a / (double) 100;
            if (!Project.DenetimDetayBolumList.get(i).isDenetimDisi())
                denetimPuani = denetimPuani + (tmp * a * kesinBolumKatSayisi);
        }

        // The score is rounded to two decimals with Functions.roundAvoid and stored on the
        // inspection, where SetForm shows it and Kaydet saves it.
        Project.currentDenetimDetay.setPuani(Functions.roundAvoid(denetimPuani, 2));

    }

    /**
     * Click handler for the location button; the fix arrives later, in mLocListner.
     */
    public void KonumEkle(View view) {
        getDenetimLocation();
    }

    private void getDenetimLocation()
    {
        // The result comes back asynchronously to mLocListner. Cancelling the progress dialog
        // stops the GPS request; when location cannot be obtained, the settings prompt is shown
        // instead.
        final LocationOldApi oldLocApi = new LocationOldApi(this, true, new mLocListner());

        // check if GPS enabled
        if(oldLocApi.canGetLocation())
        {
            oldLocApi.getLocation();
            showProgress(getString(R.string.lokasyon_ariyor), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id)
                {
                    oldLocApi.stopUsingGPS();
                    Toast.makeText(getBaseContext(), "Gps alma işlemini iptal ettiniz!", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else
        {
            oldLocApi.showSettingsAlert();
        }
    }

    /**
     * CurrentLocation holds the last fix received; ProjectLocation is rebuilt from the project's
     * stored coordinates for the distance check.
     */
    Location CurrentLocation = null, ProjectLocation = null;
    /**
     * Loads the inspection's project by ID. If the project has no latitude yet (0), or
     * projeKonumuDegisir is true, it takes the inspection's coordinates, is marked unsent and is
     * saved. Otherwise the new fix is compared with the stored one. Any exception is logged.
     */
    private void setProjectLocation(boolean projeKonumuDegisir) {

        try {
            G_ProjelerSurrogate proj = new G_ProjelerSurrogate().createForID(Project.currentDenetimDetay.ProjeID, this);
            if (proj != null)
            {
                if (proj.getEnlem() == 0 || projeKonumuDegisir){
                    proj.setSended(false);
                    proj.setEnlem(Project.currentDenetimDetay.getEnlem());
                    proj.setBoylam(Project.currentDenetimDetay.getBoylam());
                    proj.setDogruluk(Project.currentDenetimDetay.getDogruluk());
                    proj.Save(this);
                }
                else if (CurrentLocation != null) {

                    ProjectLocation = new Location("");
                    ProjectLocation.setLatitude(proj.getEnlem());
                    ProjectLocation.setLongitude(proj.getBoylam());
                    ProjectLocation.setAccuracy((float) proj.getDogruluk());

                    // Location.distanceTo returns metres. A fix 350 m from the stored point opens
                    // the dialog; one 150 m away changes nothing.
                    float distance = CurrentLocation.distanceTo(ProjectLocation);

                    if (distance >= 200) {
                        final CharSequence[] secenekler = {getString(R.string.evet), getString(R.string.hayir)};
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(getString(R.string.proje_konumunu_degistir));
                        builder.setItems(secenekler, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {

                                // Choosing yes calls this method again with true, which takes the
                                // first branch and overwrites the project's location with the
                                // inspection's coordinates.
                                if (secenekler[item].equals(getString(R.string.evet))) {
                                    setProjectLocation(true);
                                } else if (secenekler[item].equals(getString(R.string.hayir))) {
                                    dialog.dismiss();
                                }
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
            }
        }
        catch (Exception ex){
            Functions.HataEkle(ex, this.getClass().getName()+".setProjectLocation", "", this);
        }


    }

    /**
     * Request ID 0 carries the fix; the inspection stores it and marks coordinates as taken, and
     * only then is the fix compared with the project location. Request ID 1, or a null fix, only
     * shows an error toast.
     */
    private class mLocListner implements M2_Helper.OnLocationReceivedListener {

        @Override
        public void onLocationReceived(int requestID, LocationOldApi delegate, final Location mLocation, String locationAdres) {
            // The progress dialog is closed first, whatever the outcome.
            dismissProgress();

            if (requestID == 0) {
                if (mLocation != null) {

                    Project.currentDenetimDetay.setKoordinatBilgiAlindiMi(true);
                    Project.currentDenetimDetay.setEnlem(mLocation.getLatitude());
                    Project.currentDenetimDetay.setBoylam(mLocation.getLongitude());
                    Project.currentDenetimDetay.setDogruluk(mLocation.getAccuracy());
                    Toast.makeText(getBaseContext(), "GPS Bilgisi alındı", Toast.LENGTH_SHORT).show();
                    btnKonum.setText("Konum Güncelle");

                    CurrentLocation = mLocation;
                    setProjectLocation(false);

                } else {
                    Toast.makeText(getApplicationContext(), "Hata Location null", Toast.LENGTH_SHORT).show();
                }
            } else if (requestID == 1) {
                Toast.makeText(getApplicationContext(), "Hata Location null 2", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * A camera result reads the image from fileUri, which was set when the picture was requested,
     * and a gallery result reads the URI returned in data. Both are converted with
     * Functions.resmiBase64eCevir, tagged with the owner IDs and added to the shared photo list.
     * The counter is refreshed in finally, even after a failure.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == TAKE_PICTURE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    showProgress(getString(R.string.fotografEkleniyor));
                    System.gc();
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), fileUri);
                    G_DosyaSurrogate resim = Functions.resmiBase64eCevir(bitmap);
                    resim.setID(BaseObjectID);
                    resim.setMasterID(MasterObjectID);
                    resim.setTablo(BaseObjectTablo);
                    Project.currentDenetimDosyaList.add(resim);
                    // Only the camera's temporary file is deleted once its content is held in the
                    // list; a picked gallery image is left in place.
                    final File file = new File(fileUri.getPath());
                    file.delete();
                    fileUri = null;

                } catch (Exception e) {
                    showToast(getString(R.string.fotografCekmeHatasi));

                } finally {
                    dismissProgress();
                    setPicNum();
                }
            }
            // Handled request codes reach super as -1, and super is always given RESULT_OK as the
            // result code.
            requestCode = -1;
        } else if (requestCode == READ_ON_GALERI_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                fileUri = data.getData();
                try {
                    if (fileUri != null) {
                        showProgress(getString(R.string.fotografEkleniyor));
                        System.gc();
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), fileUri);
                        G_DosyaSurrogate resim = Functions.resmiBase64eCevir(bitmap);
                        resim.setID(BaseObjectID);
                        resim.setMasterID(MasterObjectID);
                        resim.setTablo(BaseObjectTablo);
                        Project.currentDenetimDosyaList.add(resim);
                        fileUri = null;
                    }
                } catch (Exception e) {
                    showToast(getString(R.string.fotografEklemeHatasi));
                } finally {
                    dismissProgress();
                    setPicNum();
                }
            }
            requestCode = -1;
        }
        super.onActivityResult(requestCode, RESULT_OK, data);
    }

    private void setPicNum()
    {
        // Shows the resource label followed by the count in parentheses; for example, three photos
        // give "<label> (3)".
        fotograflar.setText(getResources().getString(R.string.fotograflar) + " (" + String.valueOf(Project.currentDenetimDosyaList.size()) + ")");
    }

    public void btn_FotografEkleClick(View v)
    {
        showTakePictureMenuDialog();
    }

    /**
     * Sends the master and base IDs to the photo viewer, with an empty string as the table extra.
     */
    public void btn_FotograflarClick(View v)
    {
        Intent intent = new Intent(getApplicationContext(), M1_DenetimlerResimGosterisi.class);
        intent.putExtra("extra.android.senkron.net.application.ResimGosterici.MasterObjectID", MasterObjectID);
        intent.putExtra("extra.android.senkron.net.application.ResimGosterici.BaseObjectID", BaseObjectID);
        intent.putExtra("extra.android.senkron.net.application.ResimGosterici.BaseObjectTablo", "");
        yeniActiviteyeGec(intent);
    }

    /**
     * Stores the switches and the note on the shared inspection so the sections screen and the
     * later save see them, then opens the sections screen.
     */
    public void btn_M1_Denetimler_DenetimDetayBarBaslaBttClick()
    {
        if (Tamamlandi.isChecked())
            Project.currentDenetimDetay.setTamamlandi(true);
        else
            Project.currentDenetimDetay.setTamamlandi(false);
        if (WebDeYayinla.isChecked() == true)
            Project.currentDenetimDetay.setWebdeYayinla(true);
        else
            Project.currentDenetimDetay.setWebdeYayinla(false);
        Project.currentDenetimDetay.setAciklama(String.valueOf(aciklama.getText()));
        yeniActiviteyeGec(new Intent(this, M1_Denetimler_DenetimDetay_Bolumleri.class));
    }

    /**
     * When the inspection is marked complete, every criterion in a section that is not excluded
     * needs a nonzero OlcmeKriterID. Each one that lacks it gets its own alert naming the section
     * and the criterion, and any such case stops the save. The finish time is set only when empty,
     * so the first completion time is kept across later saves.
     */
    public void btn_KaydetClick(View view) {

        boolean devam = true;
        if (Tamamlandi.isChecked() == true) {

            for (M1_Denetimler_DenetimDetayKriterlerSurrogate detay : Project.DenetimDetayBolumKriterListAll) {
                if (detay.getOlcmeKriterID() == 0 && !detay.getDenetimDetayBolum().isDenetimDisi()) {
                     showAlertWithBttTag(getString(R.string.m1_denetim_kaydet_kontrol_title), getString(R.string.m1_denetim_kaydet_kontrol_metin_0) + detay.getDenetimDetayBolum().getBolumAdi() + getString(R.string.m1_denetim_kaydet_kontrol_metin_1) + detay.getKriter() + getString(R.string.m1_denetim_kaydet_kontrol_metin_2) + " \n " + getString(R.string.m1_denetim_kaydet_kontrol_metin_3), getString(R.string.tamam), getString(R.string.tamam), BildirimBttnTag, false);
                    devam = false;
                }

            }

            if (devam) {
                Project.currentDenetimDetay.setTamamlandi(true);

                if (Project.currentDenetimDetay.getBitisSaati() == null || Project.currentDenetimDetay.getBitisSaati().isEmpty())
                    Project.currentDenetimDetay.setBitisSaati(new BaseDate().getGunAyYilSaatDakikaSaniye());
            }
        } else
            Project.currentDenetimDetay.setTamamlandi(false);

        // WebDeYayinla is copied even when the save is blocked; the note is copied only when the
        // save goes ahead.
        if (WebDeYayinla.isChecked())
            Project.currentDenetimDetay.setWebdeYayinla(true);
        else
            Project.currentDenetimDetay.setWebdeYayinla(false);

        if (devam) {
            Project.currentDenetimDetay.setAciklama(String.valueOf(aciklama.getText()));
            // The database writes run off the UI thread; DenetimKaydet reports the result and
            // leaves the screen on success.
            DenetimKaydet task = new DenetimKaydet();
            task.execute();
        }
    }

    /**
     * The answer arrives in tagButtonClick under SilBttnTag.
     */
    public void btn_SilClick(View view) {
        showAlertWithBttTag(getString(R.string.uyari), getString(R.string.denetimi_silmek_istediginize_eminmisiniz), getString(R.string.iptal), getString(R.string.tamam), SilBttnTag, true);
    }


    /**
     * For untagged dialogs, button index 2 leaves the screen.
     */
    @Override
    public void buttonClick(int btnIndex) {
        if (btnIndex == 2) {
            GeriGit();
        }
    }

    @Override
    public void tagButtonClick(int btnIndex, String tag) {
        if (tag.equals(SilBttnTag)) {
            if (btnIndex == 2) {
                // Only a stored inspection (local ID above 0) can be deleted. On success the user
                // is told and the screen is left; on failure an alert is shown and the screen
                // stays.
                if (Project.currentDenetimDetay.getDenetimDetayLocalID() > 0) {
                    if (DenetimSil()) {
                        showToast(getString(R.string.denetim_kaydi_silindi));
                        GeriGit();
                    } else {
                        showAlert(getString(R.string.uyari), getString(R.string.denetim_sil_hata_meydana_geldi), getString(R.string.iptal), getString(R.string.tamam), false);
                    }
                } else {
                    showToast(getString(R.string.henuz_kaydedilmemis_denetimi_silemezsiniz));
                }
            }
        } else if (tag.equals(GeriBttnTag)) {
            if (btnIndex == 2) {
                GeriGit();
            }
        }
    }

    /**
     * Nulling the shared lists and the project makes the next onCreate reload the project and
     * rebuild the result lists from the database, instead of reusing this inspection's data.
     */
    private void GeriGit() {
        Project.DenetimDetayBolumList = null;
        Project.DenetimDetayBolumKriterListAll = null;
        Project.currentDenetimDosyaList = null;
        Project.DenetimPersonelleriList = null;
        Project.islemYapilanProje = null;
        oncekiActiviteyeGit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens a confirmation instead of leaving; the screen is left only through the
        // GeriBttnTag branch of tagButtonClick.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAlertWithBttTag(getString(R.string.uyari), getString(R.string.denetimi_kaydetmeden_cikmak_istediginize_eminmisiniz), getString(R.string.iptal), getString(R.string.tamam), GeriBttnTag, true);
            return false;
        } else {
            return false;
        }
    }


    /**
     * Runs on DenetimKaydet's background thread. When no evaluator is set yet, the evaluator, the
     * recording person and the recording user are taken from Project.AktifKullanici.
     */
    private boolean Kaydet() {

        if (Project.currentDenetimDetay.getDegerlendirenID() == 0) {
            Project.currentDenetimDetay.setDegerlendirenID(Project.AktifKullanici.getPersonelId());
            Project.currentDenetimDetay.setKaydedenPersonelID(Project.AktifKullanici.getPersonelId());
            Project.currentDenetimDetay.setKaydedenKullaniciID(Project.AktifKullanici.getKullaniciId());
            Project.currentDenetimDetay.setDenetimFormNo("");
        }

        Project.dmM1DenetimDetay = getHelper().getM1DenetimDetay();
        try
        {
            // The inspection row is written first because the photo and personnel rows below take
            // its local ID.
            Project.dmM1DenetimDetay.createOrUpdate(Project.currentDenetimDetay);
        }
        catch (SQLException e) {
            Functions.HataEkle(e, "M1_Denetimler_DenetimDetay_DenetimDetayKaydet", "", this);
            dismissProgress();
            return false;
        }

        Project.dmDosya = getHelper().getDosya();
        final List<G_DosyaSurrogate> resimList = new ArrayList<G_DosyaSurrogate>();
        // Photos are replaced as a whole: the stored ones are deleted, then the current list is
        // inserted, so photos removed from the list disappear. Photo errors are logged but do not
        // make the save fail.
        try {
            List<G_DosyaSurrogate> PicList = Project.currentDenetimDetay.getDBResimler();
            Project.dmDosya.delete(PicList);
        } catch (SQLException e1) {
            Functions.HataEkle(e1, "DenetimDetayDosyaKaydet_deleteOld", "", this);
        }

        try {
            // resimleri ekle
            for (G_DosyaSurrogate resim : Project.currentDenetimDosyaList) {
                // Each photo is re-pointed at the saved inspection's ID, which matters for photos
                // taken while it still had ID 0.
                resim.setID(Project.currentDenetimDetay.getDenetimDetayLocalID());
                Project.dmDosya.create(resim);
            }

        } catch (SQLException ex) {
            Functions.HataEkle(ex, "DenetimDetayDosyaKaydet_addPics", "", this);
        }

        // Personeller Sil
        Project.dmM1DenetimPersonelleri = getHelper().getM1DenetimPersonelleri();
        try
        {
                List <M1_DenetimPersonelleriSurrogate> PersonelList = new ArrayList<M1_DenetimPersonelleriSurrogate>();
                PersonelList = Project.currentDenetimDetay.getDBPersoneller();
            Project.dmM1DenetimPersonelleri.delete(PersonelList);
            } catch (SQLException e1) {
            Functions.HataEkle(e1, "DenetimDetayDenetimSil_deleteDosya", "", this);
            return false;
            }

        //  Personelleri yeniden ekleyelim

        try {
            for (M1_DenetimPersonelleriSurrogate tmp : Project.DenetimPersonelleriList) {
            tmp.setDenetimID(Project.currentDenetimDetay.getDenetimDetayLocalID());
            Project.dmM1DenetimPersonelleri.create(tmp);
        }

        } catch (SQLException ex) {
            Functions.HataEkle(ex, "M1_Denetimler_Denetimler_DenetimPersonelleri_create", "", this);
            dismissProgress();
            return false;
            }


        // Sections and then criteria are inserted or updated one by one; the first failure stops
        // the loop and returns false, keeping the rows already written.
        Project.dmM1DenetimDetayBolum = getHelper().getM1DenetimDetayBolum();
        try {
            for (M1_Denetimler_DenetimDetayBolumSurrogate bolum : Project.DenetimDetayBolumList) {
                Project.dmM1DenetimDetayBolum.createOrUpdate(bolum);
            }
        } catch (SQLException e) {
            Functions.HataEkle(e, "M1_Denetimler_DenetimDetay_DenetimDetayBolumKaydet", "", this);
            dismissProgress();
            return false;
        }

        Project.dmM1DenetimDetayKriter = getHelper().getM1DenetimDetayKriterler();
        try {
            for (M1_Denetimler_DenetimDetayKriterlerSurrogate kriter : Project.DenetimDetayBolumKriterListAll) {
                Project.dmM1DenetimDetayKriter.createOrUpdate(kriter);
            }
        } catch (SQLException e) {
            Functions.HataEkle(e, "M1_Denetimler_DenetimDetay_DenetimDetayKriterKaydet", "", this);
            dismissProgress();
            return false;
        }

        return true;
    }

    // Sadece mobildeki denetim ve ilişkili nesneleri siler.
    public boolean DenetimSil() {

        // Deletes in order the stored photos, the personnel rows and then the inspection row. It
        // returns false at the first failing step, which leaves the later steps undone.
        Project.dmDosya = getHelper().getDosya();
        try {
            List<G_DosyaSurrogate> PicList = Project.currentDenetimDetay.getDBResimler();
            if (PicList != null)
                Project.dmDosya.delete(PicList);
        } catch (SQLException e) {
            Functions.HataEkle(e, "DenetimDetayDenetimSil_deleteDosya", "", this);
            return false;
        }

        Project.dmM1DenetimPersonelleri = getHelper().getM1DenetimPersonelleri();
        try {
            Project.dmM1DenetimPersonelleri.delete(Project.currentDenetimDetay.getDBPersoneller());
        } catch (SQLException e) {
            Functions.HataEkle(e, "DenetimDetayDenetimSil_deleteDenetimPersonelleri", "", this);
            return false;
        }

        Project.dmM1DenetimDetay = getHelper().getM1DenetimDetay();
        try {
            Project.dmM1DenetimDetay.delete(Project.currentDenetimDetay);
        } catch (SQLException e) {
            Functions.HataEkle(e, "M1_Denetimler_DenetimDetay_DenetimSil", "", this);
            return false;
        }
        return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without any action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items to the menu.
		return true;
	}

    /**
     * Wraps Kaydet in an AsyncTask and turns its boolean into "OK" or "KO" for onPostExecute.
     */
    private class DenetimKaydet extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            // Skips opening a second progress dialog when one is already showing.
            if (mProgressDialog == null || !mProgressDialog.isShowing())
                showProgress(getString(R.string.denetim_kaydetme));
        }

        @Override
        protected String doInBackground(String... params) {
            boolean KayitBasarili = Kaydet();
            if (KayitBasarili)
                return "OK";
            else
                return "KO";
        }

        @Override
        protected void onPostExecute(String result) {
            dismissProgress();
            // On success the shared state is cleared and the screen is left before the toast; on
            // failure the user stays on the form with every field intact.
            if (result.equals("OK"))
            {
                GeriGit();
                showToast(getString(R.string.denetim_basariyla_kaydedildi));
            }
            else
                showToast(getString(R.string.bazi_dosyalarin_yaziminda_hata_var));
        }
    }
}
