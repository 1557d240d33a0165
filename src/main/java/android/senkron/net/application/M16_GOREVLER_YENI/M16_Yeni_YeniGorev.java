/*
 * Builds a task from the screen's fields, keeps it as a local draft, and uploads it to the server.
 * The draft lives in Project.islemYapilanGorev, which getGorev creates on first use and setGorev
 * saves after each edit, so selections made on other screens return to the same record. Most
 * buttons first call getForm to copy the screen into the draft, then open a picker screen; setForm
 * redraws the screen from the draft. FormSave checks the required fields and starts a three-stage
 * upload: task, then its steps, then their object groups. onResponseData advances each stage and
 * copies server IDs onto the child records before the next stage is sent.
 */
package android.senkron.net.application.M16_GOREVLER_YENI;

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
import android.senkron.business.G_PersonellerSurrogate;
import android.senkron.business.G_TesisCihazlariSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimNesneGrubuSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevSurrogate;
import android.senkron.business.SpinnerItem;
import android.senkron.net.application.Personeller;
import android.senkron.net.application.R;
import android.senkron.net.application.TesisCihazlari;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class M16_Yeni_YeniGorev extends SenkronBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        try {
            super.onCreate(savedInstanceState);
            // The header, title and table code must be set before setForm runs, because the base
            // class uses BaseObjectTablo to tag files attached to this task.
            setContentView(R.layout.activity_m16_yeni_gorev_yeni);
            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = ActionBarView.findViewById(R.id.title_text);
            setHeaderView(ActionBarView);
            TitleTextView.setText(getString(R.string.title_activity_m16__gorev_girisi));
            setDefaultActivityToolBarIcons();
            BaseObjectTablo = Enums.DosyaTablosuOrtakKodlar.GOREV.toString();
        } catch (Exception e) {
            // Any failure while building the screen is logged with the Turkish message, and the
            // activity stays open.
            Functions.HataEkle(e, getClass().getName()
                    + "_onCreate", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    public void setForm() //Ekrana verileri set etmek için
    {
        try {
            // The base setForm runs first, then every field below is filled from the shared draft
            // task.
            super.setForm();

            TextView activity_m16_gorevler_yeni_gorev_turu_text = findViewById(R.id.activity_m16_yeni_gorev_yeni_gorev_turu_text);
            TextView activity_m16_gorevler_yeni_gorev_kaynagi_text = findViewById(R.id.activity_m16_yeni_gorev_yeni_gorev_kaynagi_text);
            TextView activity_m16_gorevler_yeni_atanan_personel_text = findViewById(R.id.activity_m16_yeni_gorev_yeni_atanan_personel_text);
            TextView activity_m16_gorevler_yeni_atanan_cihaz_text = findViewById(R.id.activity_m16_yeni_gorev_yeni_atanan_cihaz_text);
            TextView activity_m16_gorevler_yeni_gorev_saati_text = findViewById(R.id.activity_m16_yeni_gorev_yeni_gorev_saati_text);
            EditText activity_m16_gorevler_yeni_gorev_suresi_text = findViewById(R.id.activity_m16_yeni_gorev_yeni_gorev_suresi_text);
            TextView activity_m16_gorevler_yeni_aciklama_text = findViewById(R.id.activity_m16_yeni_gorev_yeni_aciklama_text);

            RelativeLayout activity_m16_gorevler_yeni_atanan_personel_sec_layout = findViewById(R.id.activity_m16_yeni_gorev_yeni_atanan_personel_sec_layout);
            RelativeLayout activity_m16_gorevler_yeni_atanan_cihaz_sec_layout = findViewById(R.id.activity_m16_yeni_gorev_yeni_atanan_cihaz_sec_layout);

            // A task needs a source before anything else is shown. With none, it defaults to
            // unplanned, saves, and calls setForm again; the second pass finds a positive source
            // and falls through to the normal drawing.
            if (this.getGorev().getGorevKaynagi() <= 0)
            {
                this.getGorev().setGorevKaynagi(Enums.M16_GorevKaynaklari.Plansız_Görev.getValue());
                this.getGorev().setGorevKaynagiText(Enums.M16_GorevKaynaklari.Plansız_Görev.toString(this));
                setGorev();
                setForm();
                return;
            }

            activity_m16_gorevler_yeni_gorev_kaynagi_text.setText(this.getGorev().getGorevKaynagiText());
            // A type ID of 0 means no type has been picked yet, so the type picker opens at once
            // instead of leaving the field blank.
            if (this.getGorev().getGorevTurID() == 0) {
                M16_Yeni_YeniGorev_Gorev_Turu_Sec_Cilck(activity_m16_gorevler_yeni_gorev_turu_text);
            } else {
                activity_m16_gorevler_yeni_gorev_turu_text.setText(this.getGorev().getGorevTuru());
            }

            // Device mode and staff mode are exclusive: only one selection row is visible, and
            // getForm later blanks the fields of the hidden mode.
            if (this.getGorev().isCihazaTanimla() == true)
            {
                activity_m16_gorevler_yeni_atanan_personel_sec_layout.setVisibility(View.GONE);
                activity_m16_gorevler_yeni_atanan_cihaz_sec_layout.setVisibility(View.VISIBLE);
                // A device picked on the device list screen, handed back through
                // Project.islemYapilanCihaz, takes priority over whatever the draft already holds.
                if (Project.islemYapilanCihaz != null) {
                    G_TesisCihazlariSurrogate cihazIs = (G_TesisCihazlariSurrogate) Project.islemYapilanCihaz;
                    this.getGorev().setCihazID(cihazIs.getCihazID());
                    this.getGorev().setCihazAdi(cihazIs.getCihazAdi());
                    this.setGorev();
                }
                else if (this.getGorev().getCihazID() == 0)
                {
                    this.getGorev().setCihazID(Project.Cihaz.getCihazID());
                    this.getGorev().setCihazAdi(getString(R.string.cihazseciniz));
                    this.setGorev();
                }
                activity_m16_gorevler_yeni_atanan_cihaz_text.setText(this.getGorev().getCihazAdi());
            }
            else
            {
                activity_m16_gorevler_yeni_atanan_personel_sec_layout.setVisibility(View.VISIBLE);
                activity_m16_gorevler_yeni_atanan_cihaz_sec_layout.setVisibility(View.GONE);
                // A staff member picked on the staff list screen overrides the draft's assignee.
                // The label is set here and set again below from the same saved value.
                if (Project.islemYapilanPersonel != null) {
                    G_PersonellerSurrogate personelIs = (G_PersonellerSurrogate) Project.islemYapilanPersonel;
                    this.getGorev().setAtananPersonelID(personelIs.getPersonelID());
                    this.getGorev().setAtananPersonel(personelIs.getAdiSoyadi());
                    this.setGorev();

                    activity_m16_gorevler_yeni_atanan_personel_text.setText(personelIs.getAdiSoyadi());
                }
                else if(this.getGorev().getAtananPersonelID() == 0)
                {
                    this.getGorev().setAtananPersonelID(Project.AktifKullanici.getPersonelId());
                    this.getGorev().setAtananPersonel(Project.AktifKullanici.getAdiSoyadi());
                    this.setGorev();
                }


                activity_m16_gorevler_yeni_atanan_personel_text.setText(this.getGorev().getAtananPersonel());
            }

            // The stored date text is parsed by BaseDate and shown as day, month, year, hour and
            // minute; any seconds part kept by the time picker is not displayed.
            BaseDate zamanIs = new BaseDate(this.getGorev().getGorevTarihiText());
            activity_m16_gorevler_yeni_gorev_saati_text.setText(zamanIs.getGunAyYilSaatDakika());

            activity_m16_gorevler_yeni_gorev_suresi_text.setText(Integer.toString(this.getGorev().getGorevSuresi()));

            activity_m16_gorevler_yeni_aciklama_text.setText(this.getGorev().getGorev());
        } catch (Exception e) {
            Functions.HataEkle(e, getClass().getName()
                    + "_setForm", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    /**
     * Returns the shared draft task, creating it lazily the first time it is needed. On any
     * exception it logs the error and returns null, so callers that dereference the result will
     * throw into their own catch blocks.
     */
    private M16_Yeni_GorevSurrogate getGorev()
    {
        try
        {
            M16_Yeni_GorevSurrogate gorevIs = null;
            // No shared task means a new entry: it defaults to now, a 60-minute duration, no
            // parent task, this device's facility and the logged-in user as assigner.
            if(Project.islemYapilanGorev == null)
            {
                gorevIs = new M16_Yeni_GorevSurrogate();
                gorevIs.setGorevTarihiText( new BaseDate().getGunAyYilSaatDakika());
                gorevIs.setAnaGorevID(0);
                gorevIs.setGorevTipi(1);
                gorevIs.setGorevSuresi(60); // Default olarak bir saat
                gorevIs.setGorevDurumID(1);


                gorevIs.setTesisID(Project.Cihaz.getTesisID());
                gorevIs.setAtayanPersonelID(Project.AktifKullanici.getPersonelId());
                gorevIs.setAtayanPersonel(Project.AktifKullanici.getAdiSoyadi());
                // The first Save assigns a LocalID. Its negative becomes the GorevID, for example
                // LocalID 7 gives GorevID -7, and a second Save stores it. The negative ID marks
                // the task as local until the server reply replaces it.
                gorevIs.Save(this);
                gorevIs.setGorevID((int) (gorevIs.getLocalID() * -1));
                gorevIs.Save(this);

                // Publishing the draft here is what lets later getGorev calls, the picker screens
                // and onResponseData all work on the same object.
                Project.islemYapilanGorev = gorevIs;
            }
            else
            {
                gorevIs = (M16_Yeni_GorevSurrogate) Project.islemYapilanGorev;
            }
            return gorevIs;
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, getClass().getName() + "_getGorev", "", this);
        }
        return null;
    }

    /**
     * Persists the shared draft. Each change made on this screen is followed by this call, so the
     * record survives moves to the picker screens and back.
     */
    private void setGorev()
    {
        try
        {
            M16_Yeni_GorevSurrogate gorevIs = this.getGorev();
            gorevIs.Save(this);
        }
        catch (Exception e) {
            Functions.HataEkle(e, getClass().getName() + "_setGorev", "", this);
        }
    }

    /**
     * Removes the draft's local record. A failure is shown as a system-error toast and logged, not
     * rethrown.
     */
    private void GorevDelete()
    {
        try
        {
            M16_Yeni_GorevSurrogate.Delete(this.getGorev(), this);
        } catch (Exception e) {
            showToast(getString(R.string.sistemhatasi));
            Functions.HataEkle(e, getClass().getName() + "_GorevDelete", "", this);
        }

    }

    @Override
    protected boolean FormCancel() {
        try {
            Project.islemYapilanCihaz = null;
            Project.islemYapilanPersonel = null;
            this.GorevDelete();

        } catch (Exception e) {
            showToast(getString(R.string.sistemhatasi));
            Functions.HataEkle(e, getClass().getName() + "_FormCancel", "", this);
            return false;
        }

        return super.FormCancel();

    }


    /**
     * Copies the screen into the draft and saves it, returning true on success. Every navigation
     * handler calls it first so edits are not lost when another screen opens.
     */
    @Override
    protected boolean getForm()
    {
        try
        {
            super.getForm();

            // Without a source, the source list opens and false stops the caller. GorevKaynagiSec
            // does not call back into getForm in this case, because its source check
            // short-circuits first.
            if (this.getGorev().getGorevKaynagi() <= 0)
            {
                this.GorevKaynagiSec();
                return false;
            }

            // Only the active mode's assignee is kept: device mode clears the staff ID and name,
            // and staff mode clears the device ID, name and identity.
            if (this.getGorev().isCihazaTanimla() == true)
            {
                this.getGorev().setAtananPersonelID(0);
                this.getGorev().setAtananPersonel("");
            }
            else
            {
                this.getGorev().setCihazID(0);
                this.getGorev().setCihazAdi("");
                this.getGorev().setCihazKimligi("");
            }



            TextView activity_m16_gorevler_yeni_gorev_suresi_text = findViewById(R.id.activity_m16_yeni_gorev_yeni_gorev_suresi_text);
            // An empty duration field falls back to 60 minutes. Non-numeric text makes parseInt
            // throw, which is logged and returns false.
            if(activity_m16_gorevler_yeni_gorev_suresi_text.getText().toString().length() > 0)
            {
                this.getGorev().setGorevSuresi(Integer.parseInt(activity_m16_gorevler_yeni_gorev_suresi_text.getText().toString()));
            }
            else
            {
                this.getGorev().setGorevSuresi(60);
            }

            TextView activity_m16_gorevler_yeni_aciklama_text = findViewById(R.id.activity_m16_yeni_gorev_yeni_aciklama_text);
            // The description is overwritten only when it holds something besides spaces, so a
            // blank field keeps the description the draft already had.
            if(activity_m16_gorevler_yeni_aciklama_text.getText().toString().replace(" ","").length() > 0)
            {
                this.getGorev().setGorev(activity_m16_gorevler_yeni_aciklama_text.getText().toString());
            }


            // Start time equals the task time, and end time is start plus the duration. For
            // example, a task at 10:00 with 90 minutes ends at 11:30.
            this.getGorev().setBaslamaSaatiText(this.getGorev().getGorevTarihiText());
            BaseDate date = new BaseDate(this.getGorev().getBaslamaSaatiText());
            date.addMinsToDate(this.getGorev().getGorevSuresi());
            this.getGorev().setBitisSaatiText(date.getGunAyYilSaatDakika());

            this.setGorev();

        } catch (Exception e) {
            Functions.HataEkle(e, getClass().getName() + "_getForm", "", this);
            return false;
        }

        return true;
    }

    @Override
    protected void FormSave() {


        try
        {
            if(this.getGorev() != null && this.getGorev().getLocalID() > 0)
            {
                if(this.getForm() == true)
                {
                    if(this.getGorev().getGorevTurID() <= 0)
                        showToast(getString(R.string.gorevTuruSeciniz));
                    else if (this.getGorev().getGorev().replace(" ","").length() == 0)
                        showToast(getString(R.string.aciklamaGiriniz));
                    else if (this.getGorev().isCihazaTanimla() == true && this.getGorev().getCihazID() <= 0)
                        showToast(getString(R.string.cihazseciniz));
                    else if (this.getGorev().isCihazaTanimla() ==false && this.getGorev().getAtananPersonelID() <= 0)
                        showToast(getString(R.string.personelseciniz));
                    else{
                        // Stage 1 sends the task. Stages 2 and 3 are started one by one from
                        // onResponseData as each reply arrives.
                        this.setServerList(1);
                    }
                }
            }
        }
        catch (Exception e)
        {
            showToast(getString(R.string.kaydetme_basarisiz));
            Functions.HataEkle(e, getClass().getName() + "_FormSave", "", this);
        }
    }

    /**
     * Maps a stage number to the record type whose pending list is sent: 1 sends tasks, 2 sends
     * task steps and 3 sends step object groups. Any other number sends nothing.
     */
    private void setServerList(int StepNumber)
    {
        try
        {
            if (StepNumber == 1)
                M16_Yeni_GorevSurrogate.setCurrentServerList(this);
            else if (StepNumber == 2)
                M16_Yeni_GorevAdimiSurrogate.setCurrentServerList(this);
            else if (StepNumber == 3)
                M16_GorevAdimNesneGrubuSurrogate.setCurrentServerList(this);

        }

        catch (Exception e) {
            Functions.HataEkle(e, getClass().getName() + "_setServerList", "Kayıtları sunucuya gönderirken oluşan hatadır.", this);
        }
    }


    /**
     * Handles the three upload replies by query tag. Each stage starts the next one whether its
     * items succeeded or not, and the last stage closes the screen.
     */
    @Override
    protected void onResponseData(WcfQeryTag response)
    {
        super.onResponseData(response);

        try
        {
            if (CurrentResponse.queryTag == "Post_M16_SetGorev")
            {
                dismissProgress();

                List<M16_Yeni_GorevSurrogate> serverResponseList = (List<M16_Yeni_GorevSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M16_Yeni_GorevSurrogate>>() {
                }.getType());

                if (serverResponseList != null)
                {
                    // Each returned item reports its own outcome: sent items are applied locally,
                    // while failed items show the server's error message when it is not empty.
                    for (M16_Yeni_GorevSurrogate serverItem : serverResponseList)
                    {
                        if (serverItem.isSended())
                        {
                            // Only the reply item with the draft's LocalID is applied. Its steps
                            // are loaded under the draft's current GorevID, which is still the
                            // local negative ID at this point.
                            if (serverItem.getLocalID() == this.getGorev().getLocalID())
                            {

                                M16_Yeni_GorevAdimiSurrogate AdimListObj = new M16_Yeni_GorevAdimiSurrogate();
                                List<M16_Yeni_GorevAdimiSurrogate> AdimList = AdimListObj.getList(this.getGorev().getGorevID(), this);
                                for (M16_Yeni_GorevAdimiSurrogate AdimItem : AdimList)
                                {
                                    // A step whose task ID differs from the server's is moved to
                                    // the server task ID, and so are its object groups, so stages
                                    // 2 and 3 send children that point at the real task.
                                    if (AdimItem.getGorevID() != serverItem.getGorevID())
                                    {
                                        AdimItem.setGorevID((int) serverItem.getGorevID());
                                        AdimItem.Save(this);
                                        // NESNE

                                        M16_GorevAdimNesneGrubuSurrogate NesneListObj = new M16_GorevAdimNesneGrubuSurrogate();
                                        List<M16_GorevAdimNesneGrubuSurrogate> NesneList = NesneListObj.getList(AdimItem.getGorevAdimID(),this);
                                        for (M16_GorevAdimNesneGrubuSurrogate nesneItem : NesneList)
                                        {
                                            nesneItem.setGorevID((int) serverItem.getGorevID());
                                            nesneItem.Save(this);
                                        }
                                    }
                                }

                                // The server's copy is saved and becomes the shared task, so later
                                // stages read the server GorevID through getGorev.
                                serverItem.Save(this);
                                Project.islemYapilanGorev = serverItem;
                            }

                        }
                        else
                        {
                            if (serverItem.getSistemBilgisi() != null)
                            {
                                if (serverItem.getSistemBilgisi().getHataMesaji() != null && serverItem.getSistemBilgisi().getHataMesaji().length() > 0)
                                    showToast(serverItem.getSistemBilgisi().getHataMesaji());
                            }
                        }
                    }
                }
                else
                {
                    showToast(getString(R.string.sunucuVeriIletisimHatasi));
                }
                // The steps stage runs even after a failed or empty task reply.
                this.setServerList(2);
            }
            else if (CurrentResponse.queryTag == "Post_M16_SetGorevAdimlari")
            {
                dismissProgress();

                List<M16_Yeni_GorevAdimiSurrogate> serverResponseList = (List<M16_Yeni_GorevAdimiSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M16_Yeni_GorevAdimiSurrogate>>() {
                }.getType());

                if (serverResponseList != null)
                {
                    M16_Yeni_GorevAdimiSurrogate ResponseListObj = new M16_Yeni_GorevAdimiSurrogate();
                    // Local steps are loaded under the task's ID, which is now the server ID, and
                    // matched to reply items by LocalID.
                    List<M16_Yeni_GorevAdimiSurrogate> ResponseList = ResponseListObj.getList(this.getGorev().getGorevID(), this);
                    for (M16_Yeni_GorevAdimiSurrogate serverItem : serverResponseList)
                    {
                        if (serverItem.isSended())
                        {
                            for (M16_Yeni_GorevAdimiSurrogate resItem : ResponseList)
                            {
                                if (serverItem.getLocalID() == resItem.getLocalID())
                                {

                                    // NESNE
                                    M16_GorevAdimNesneGrubuSurrogate NesneListObj = new M16_GorevAdimNesneGrubuSurrogate();
                                    List<M16_GorevAdimNesneGrubuSurrogate> NesneList = NesneListObj.getList(resItem.getGorevAdimID(),this);
                                    for (M16_GorevAdimNesneGrubuSurrogate nesneItem : NesneList)
                                    {
                                        // Each object group of a matched step is given the
                                        // server's step ID before the reply step is saved, so
                                        // stage 3 sends groups linked to the server-side step.
                                        nesneItem.setGorevAdimID((int) serverItem.getGorevAdimID());
                                        nesneItem.Save(this);
                                    }

                                    serverItem.Save(this);
                                }
                            }


                        }
                        else
                        {
                            if (serverItem.getSistemBilgisi() != null)
                            {
                                if (serverItem.getSistemBilgisi().getHataMesaji() != null && serverItem.getSistemBilgisi().getHataMesaji().length() > 0)
                                    showToast(serverItem.getSistemBilgisi().getHataMesaji());
                            }
                        }
                    }

                }
                else
                {
                    showToast(getString(R.string.sunucuVeriIletisimHatasi));
                }
                // The object groups stage runs even after a failed steps reply.
                this.setServerList(3);
            }
            else if (CurrentResponse.queryTag == "Post_M16_SetGorevAdimNesneGruplari")
            {
                dismissProgress();

                List<M16_GorevAdimNesneGrubuSurrogate> serverResponseList = (List<M16_GorevAdimNesneGrubuSurrogate>) JsonOperation.deserialize(response.queryResponse, new TypeToken<List<M16_GorevAdimNesneGrubuSurrogate>>() {
                }.getType());

                if (serverResponseList != null) {
                    for (M16_GorevAdimNesneGrubuSurrogate serverItem : serverResponseList) {
                        // Sent groups are saved as the server returned them. Failed ones only show
                        // their error message, so no group failure stops the screen from closing
                        // below.
                        if (serverItem.isSended())
                        {
                            serverItem.Save(this);
                        }
                        else
                        {
                            if (serverItem.getSistemBilgisi() != null)
                            {
                                if (serverItem.getSistemBilgisi().getHataMesaji() != null && serverItem.getSistemBilgisi().getHataMesaji().length() > 0)
                                    showToast(serverItem.getSistemBilgisi().getHataMesaji());
                            }
                        }
                    }
                }
                else
                {
                    showToast(getString(R.string.sunucuVeriIletisimHatasi));
                }

                // The local copy is deleted when the task is assigned neither to the logged-in
                // user's staff ID nor to this device's ID, so only tasks for this user or device
                // stay stored.
                if (Project.AktifKullanici.getPersonelId() != this.getGorev().getAtananPersonelID() &&  this.getGorev().getCihazID() != Project.Cihaz.getCihazID() ){
                    this.GorevDelete();
                }
                // The shared pick and task references are cleared before returning, so the next
                // visit to this screen starts a new draft.
                Project.islemYapilanPersonel = null;
                Project.islemYapilanCihaz = null;
                Project.islemYapilanGorev= null;

                this.oncekiActiviteyeGit();
            }
        }
        catch (Exception e) {
            Functions.HataEkle(e, getClass().getName() + "_onResponseData_" + CurrentResponse.queryTag, "", this);
        }
        // The progress dialog is closed again here, so it also closes when an exception or an
        // unrecognised tag skipped the branch dismissals.
        dismissProgress();
    }



    /**
     * Shows the task source list. It opens at once when no source is set; otherwise the screen is
     * first read with getForm and the list opens only if that succeeds.
     */
    private void GorevKaynagiSec() {
        try
        {
            if(this.getGorev().getGorevKaynagi() <= 0 || this.getForm() == true)
            {
                List<SpinnerItem> SpinnerItemList = new ArrayList<>();

                for (Enums.M16_GorevKaynaklari en : Enums.M16_GorevKaynaklari.values())
                {
                    // Labels come from the enum constant names: underscores become spaces, and the
                    // parts Gorev, Plansiz and Planli are replaced with localized strings.
                    SpinnerItemList.add(new SpinnerItem(en.getValue(), en.toString().replace("_", " ").replace("Gorev", getString(R.string.gorev)).replace("Plansiz", getString(R.string.plansiz)).replace("Planli", getString(R.string.planli))));
                }

                showItemSelectList(getString(R.string.gorevkaynagiSeciniz), SpinnerItemList);
            }
        } catch (Exception e) {
            Functions.HataEkle(e, getClass().getName() + "_GorevKaynagiSec", "", this);
        }
    }


    @Override
    public void onItemSelectClick(Object item) {
        super.onItemSelectClick(item);
        if (item != null) {
            try {
                SpinnerItem spItem = (SpinnerItem) item;

                // Only a positive ID is stored as the source. The draft is saved and the screen is
                // redrawn, since setForm depends on the source. Any other choice repeats the
                // "select a source" prompt.
                if (spItem.ID > 0) {
                    this.getGorev().setGorevKaynagi((int)spItem.ID);
                    this.getGorev().setGorevKaynagiText(spItem.Value);
                    this.setGorev();

                    setForm();
                }
                else
                {
                    showToast(getString(R.string.gorevkaynagiSeciniz));
                }
            } catch (Exception e) {
                Functions.HataEkle(e, getClass().getName()
                        + ".ItemSelectClick", "", M16_Yeni_YeniGorev.this);
            }
        }
    }



    /**
     * Saves the screen, then opens step selection with the first-run flag on and the offline flag
     * at 0.
     */
    public void M16_Yeni_YeniGorev_Gorev_Adimlari_Cilck(View v)
    {
    if(getForm()){
        Intent intent = new Intent(this, M16_Yeni_GorevAdimSecim.class);
        intent.putExtra("extra.android.senkron.net.application.M16_GOREVLER_YENI.M16_Yeni_GorevAdimSecim.IlkCalistirma", true);
        intent.putExtra("extra.android.senkron.net.application.M16_GOREVLER_YENI.M16_Yeni_GorevAdimSecim.isOffLine", 0);
        yeniActiviteyeGec(intent);
    }
    }
/**
 * Opens the task type list for the task's facility. The task is read straight from
 * Project.islemYapilanGorev, which getForm has just filled through getGorev.
 */
public void M16_Yeni_YeniGorev_Gorev_Turu_Sec_Cilck(View v) {
        try {
            if(this.getForm()) {

                M16_Yeni_GorevSurrogate gorevIs = (M16_Yeni_GorevSurrogate) Project.islemYapilanGorev;

                Intent intent = new Intent(this, M16_Yeni_GorevTurleri.class);
                intent.putExtra("extra.android.senkron.net.application.M16_GOREVLER.M16_GorevTurleri.isOffLine", 0);
                intent.putExtra("extra.android.senkron.net.application.M16_GOREVLER.M16_GorevTurleri.BaseObjectID", gorevIs.getTesisID());

                yeniActiviteyeGec(intent);
            }
        } catch (Exception e) {
            Functions.HataEkle(e, getClass().getName() + "_M16_GorevGirisi_btn_GurevTuruClick", "", M16_Yeni_YeniGorev.this);

        }
    }

    public void M16_Yeni_YeniGorev_Gorev_Kaynagi_Sec_Cilck(View v) {
        try {

            GorevKaynagiSec();

        } catch (Exception e) {
            Functions.HataEkle(e, getClass().getName() + "_M16_GorevGirisi_btn_GurevTuruClick", "", M16_Yeni_YeniGorev.this);
        }
    }

    /**
     * Records this screen as Project.Targetintent, then opens the staff list with the task's
     * facility ID. The pick comes back through Project.islemYapilanPersonel, which setForm reads.
     */
    public void M16_Yeni_YeniGorev_Personel_Sec_Cilck(View v) {
        try {
            if (this.getForm()) {
                Project.Targetintent = new Intent(this, M16_Yeni_YeniGorev.class);

                Intent intent2 = new Intent(this, Personeller.class);
                intent2.putExtra("extra.android.senkron.net.application.Personeller.isOffLine", 0);
                intent2.putExtra("extra.android.senkron.net.application.Personeller.BaseObjectID", this.getGorev().getTesisID());

                yeniActiviteyeGec(intent2);
            }
        } catch (Exception e) {
            Functions.HataEkle(e, getClass().getName() + "_M16_GorevGirisi_btn_PersonelClick", "", M16_Yeni_YeniGorev.this);

        }
    }

    public void M16_Yeni_YeniGorev_Cihaz_Sec_Cilck(View v) {
        try {

            if (this.getForm()) {
                M16_Yeni_GorevSurrogate gorevIs = (M16_Yeni_GorevSurrogate) Project.islemYapilanGorev;
                // A device can be picked only after a task type is set; otherwise the user is
                // prompted for the type and no screen opens.
                if (gorevIs.getGorevTurID() <= 0) {

                    showToast(getString(R.string.gorevTuruSeciniz));
                } else {
                    Project.Targetintent = new Intent(this, M16_Yeni_YeniGorev.class);
                    Intent intent = new Intent(this, TesisCihazlari.class);
                    intent.putExtra("extra.android.senkron.net.application.TesisCihazlari.isOffLine", 0);
                    intent.putExtra("extra.android.senkron.net.application.TesisCihazlari.BaseObjectID", gorevIs.getTesisID());
                    yeniActiviteyeGec(intent);
                }
            }
        } catch (Exception e) {
            Functions.HataEkle(e, getClass().getName() + "_M16_Yeni_YeniGorev_Cihaz_Sec_Cilck", "", M16_Yeni_YeniGorev.this);

        }
    }

    /**
     * Opens the date and time picker after saving the screen. Only the close callback acts; the
     * date and time change callbacks are left empty on purpose.
     */
    public void M16_Yeni_YeniGorev_Gorev_Saati_Sec_Cilck(View v) {
        // DATE SAAT KUTUSU
        if(this.getForm()) {
            tarihSaatKutusuGoster(new AbstractDateTimePickerAction(v.getId()) {
                @Override
                public void onTarihZamanKutusuKapandi(View view, Calendar secilenTarihSaat, int cagiriciIdsi) {
                    // A null result means the picker closed without a choice, and the task time
                    // stays as it was.
                    if (secilenTarihSaat != null) {
                        BaseDate zaman = new BaseDate(secilenTarihSaat);
                        ((TextView) M16_Yeni_YeniGorev.this.findViewById(R.id.activity_m16_yeni_gorev_yeni_gorev_saati_text)).setText(zaman.getGunAyYilSaatDakika());
                        // The label shows minutes, but the stored value keeps seconds as well.
                        // getForm later takes the start and end times from this stored value.
                        M16_Yeni_YeniGorev.this.getGorev().setGorevTarihiText(zaman.getGunAyYilSaatDakikaSaniye());
                        M16_Yeni_YeniGorev.this.setGorev();
                    }
                }

                @Override
                public void tarihDegistiAction(CalendarView view, int year, int month, int dayOfMonth, int cagiriciIdsi) {
                }

                @Override
                public void zamanDegistiAction(TimePicker view, int hourOfDay, int minute, int cagiriciIdsi) {
                }
            });
        }

    }

    /**
     * Lowers the duration by one minute, saving the draft and updating the field in the same step.
     * The value has no lower limit, so 0 becomes -1.
     */
    public void M16_Yeni_YeniGorev_Gorev_Suresi_Minus_Cilck(View v) {
        try
        {
            TextView activity_m16_gorevler_yeni_gorev_suresi_text = findViewById(R.id.activity_m16_yeni_gorev_yeni_gorev_suresi_text);
            // Boş alanda azaltma sonucu varsayılan 60 olur
            int gorevSuresi = 61;
            if (activity_m16_gorevler_yeni_gorev_suresi_text.getText().toString().length() > 0)
            {
                // Non-numeric text makes parseInt throw, which is logged and leaves the duration
                // unchanged.
                gorevSuresi = Integer.parseInt(activity_m16_gorevler_yeni_gorev_suresi_text.getText().toString());
            }
            --gorevSuresi;
            this.getGorev().setGorevSuresi(gorevSuresi);
            this.setGorev();
            activity_m16_gorevler_yeni_gorev_suresi_text.setText(Integer.toString(gorevSuresi));
        }
        catch (Exception e) {
            Functions.HataEkle(e, getClass().getName() + "_M16_Yeni_YeniGorev_Gorev_Suresi_Minus_Cilck", "", M16_Yeni_YeniGorev.this);
        }
    }

    /**
     * Raises the duration by one minute and saves at once, the same way the minus button does. For
     * example, a field showing 60 becomes 61.
     */
    public void M16_Yeni_YeniGorev_Gorev_Suresi_Plus_Cilck(View v) {
        try
        {
            TextView activity_m16_gorevler_yeni_gorev_suresi_text = findViewById(R.id.activity_m16_yeni_gorev_yeni_gorev_suresi_text);
            // Boş alanda artırma sonucu varsayılan 60 olur
            int gorevSuresi = 59;
            if (activity_m16_gorevler_yeni_gorev_suresi_text.getText().toString().length() > 0)
            {
                // A field that cannot be parsed throws here, and the error is logged without
                // changing the draft.
                gorevSuresi = Integer.parseInt(activity_m16_gorevler_yeni_gorev_suresi_text.getText().toString());
            }
            ++gorevSuresi;
            this.getGorev().setGorevSuresi(gorevSuresi);
            this.setGorev();
            activity_m16_gorevler_yeni_gorev_suresi_text.setText(Integer.toString(gorevSuresi));
        }
        catch (Exception e) {
            Functions.HataEkle(e, getClass().getName() + "_M16_Yeni_YeniGorev_Gorev_Suresi_Plus_Cilck", "", M16_Yeni_YeniGorev.this);
        }
    }


}
