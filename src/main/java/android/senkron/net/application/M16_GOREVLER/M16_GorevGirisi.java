/*
 * Runs a task-entry screen that builds one M16_GorevSurrogate, keeps it in
 * Project.islemYapilanGorev and posts it to a remote service. When no task is in progress, it
 * creates a local record seeded with the current time, a 60-minute duration, the device's facility
 * and the active user as assigner. Each onStart reuses that shared record and copies in whatever
 * task type, person and device Project currently holds. Buttons that leave the screen first run
 * getForm so typed text survives the round trip. Saving runs checkForm, attaches stored steps and
 * an error-message object, sends the JSON, and onResponseData closes the screen on success.
 */
package android.senkron.net.application.M16_GOREVLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.AbstractDateTimePickerAction;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseActivity;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_CihazHataMesajiSurrogate;
import android.senkron.business.G_PersonellerSurrogate;
import android.senkron.business.G_TesisCihazlariSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_GorevTuruSurrogate;
import android.senkron.business.SpinnerItem;
import android.senkron.net.application.Personeller;
import android.senkron.net.application.R;
import android.senkron.net.application.TesisCihazlari;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M16_GorevGirisi extends SenkronBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m16_gorev_girisi);
        View headerView = getHeaderView(R.layout.custom_actionbar, null);
        ((TextView) headerView.findViewById(R.id.title_text)).setText(getString(R.string.title_activity_m16__gorev_girisi).toString());
        setHeaderView(headerView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // setForm runs on every onStart, so coming back from a picker screen re-reads the shared
        // Project selections into the entity and redraws the form from it.
        setForm();
    }

    @Override
    public void setForm() {
        BaseObjectTablo = Enums.DosyaTablosuOrtakKodlar.GOREV.toString();
        TextView gorevTuru = (TextView) findViewById(R.id.txt_M16_GorevGirisi_GorevTuruText);
        TextView atananPersonel = (TextView) findViewById(R.id.txt_M16_GorevGirisi_AtananPersonelText);
        TextView atananCihaz = (TextView) findViewById(R.id.txt_M16_GorevGirisi_AtananCihazText);
        TextView gorevSaati = (TextView) findViewById(R.id.txt_M16_GorevGirisi_GorevSaatiText);
        TextView gorevSuresi = (TextView) findViewById(R.id.txt_M16_GorevGirisi_GorevSuresiText);
        TextView aciklama = (TextView) findViewById(R.id.txt_M16_GorevGirisi_Aciklama);
        RelativeLayout rlAtananPersonel = (RelativeLayout) findViewById(R.id.rl_M16_GorevGirisi_AtananPersonelRelativeLayout);
        RelativeLayout rlAtananCihaz = (RelativeLayout) findViewById(R.id.rl_M16_GorevGirisi_AtananCihazRelativeLayout);
        M16_GorevSurrogate entity;
        // A null task means a new entry. The record is created and then updated, because GorevID
        // is copied from the LocalID that create assigns. If create throws, the error is logged
        // and the unsaved entity is still used.
        if (Project.islemYapilanGorev == null) {
            entity = new M16_GorevSurrogate();
            entity.setGorevTarihiText(new BaseDate().getGunAyYilSaatDakikaSaniye());
            entity.setGorevSuresi(60);
            entity.setTesisID(Project.Cihaz.getTesisID());
            entity.setAtayanPersonelID(Project.AktifKullanici.getPersonelId());
            entity.setAtayanPersonel(Project.AktifKullanici.getAdiSoyadi());
            try {
                Project.dmM16Gorev = this.getHelper().getM16Gorev();
                Project.dmM16Gorev.create(entity);
                entity.setGorevID(entity.getLocalID());
                Project.dmM16Gorev.update(entity);
            } catch (Exception ex) {
                Functions.HataEkle(ex, "M16_GorevGirisi_setForm", "", this);
            }
        } else
            entity = (M16_GorevSurrogate) Project.islemYapilanGorev;
        // Putting the entity back into Project makes later onStart calls, getForm, checkForm and
        // the save path all work on this same object.
        Project.islemYapilanGorev = entity;
        if (Project.islemYapilanGorevTuru != null) {
            M16_GorevTuruSurrogate gorevTuru1 = (M16_GorevTuruSurrogate) Project.islemYapilanGorevTuru;
            entity.setGorevTurID(gorevTuru1.getGorevTurID());
            entity.setGorevTuru(gorevTuru1.getGorevTuru());
            gorevTuru.setText(gorevTuru1.getGorevTuru());
            // A type flagged isCihazaTanimla is assigned to a device, so only the device row is
            // shown; any other type shows only the person row. checkForm applies the same split
            // when validating.
            if (gorevTuru1.isCihazaTanimla()) {
                rlAtananPersonel.setVisibility(View.GONE);
                rlAtananCihaz.setVisibility(View.VISIBLE);
            } else {
                rlAtananPersonel.setVisibility(View.VISIBLE);
                rlAtananCihaz.setVisibility(View.GONE);
            }
        }
        // This runs on every onStart, so the source spinner is refilled with the task's own source
        // (the unplanned default while it has none).
        setGorevKaynagiSpinner();
        if (Project.islemYapilanPersonel != null) {
            G_PersonellerSurrogate personel = (G_PersonellerSurrogate) Project.islemYapilanPersonel;
            entity.setAtananPersonelID(personel.getPersonelID());
            entity.setAtananPersonel(personel.getAdiSoyadi());
            atananPersonel.setText(personel.getAdiSoyadi());
        } else {
            entity.setAtananPersonelID(Project.AktifKullanici.getPersonelId());
            entity.setAtananPersonel(Project.AktifKullanici.getAdiSoyadi());
            atananPersonel.setText(Project.AktifKullanici.getAdiSoyadi());
        }
        // There is no else branch, so the device ID stays whatever the entity already held when no
        // device is selected.
        if (Project.islemYapilanCihaz != null) {
            G_TesisCihazlariSurrogate cihaz = (G_TesisCihazlariSurrogate) Project.islemYapilanCihaz;
            entity.setCihazID(cihaz.getCihazID());
            atananCihaz.setText(cihaz.getCihazAdi());
        }
        gorevSaati.setText(new BaseDate(entity.getGorevTarihiText()).getGunAyYilSaatDakika());
        // The default of 60 is not written into the box, so the box stays empty. Because getForm
        // only parses a non-empty box, an untouched box keeps 60.
        if (entity.getGorevSuresi() != 60)
            gorevSuresi.setText(Integer.toString(entity.getGorevSuresi()));
        aciklama.setText(entity.getGorev());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    /**
     * Builds one spinner item per M16_GorevKaynaklari value. Each item's ID is the enum value, and
     * its label is the constant name with underscores turned into spaces and the words Gorev,
     * Plansiz and Planli swapped for localized strings wherever they occur.
     */
    public void setGorevKaynagiSpinner() {
        List<SpinnerItem> list = new ArrayList<>();
        try {
            for (Enums.M16_GorevKaynaklari kaynak : Enums.M16_GorevKaynaklari.values()) {
                String value = kaynak.toString().replace("_", " ").replace("Gorev", getString(R.string.gorev)).replace("Plansiz", getString(R.string.plansiz)).replace("Planli", getString(R.string.planli));
                list.add(new SpinnerItem(kaynak.getValue(), value));
            }
            Spinner spinGorevKaynagi = (Spinner) findViewById(R.id.spn_M16_GorevGirisi_GorevKaynagi);
            Functions.spinFill(this, spinGorevKaynagi, list, "");
            // Reads the shared task, so this must run after setForm has assigned
            // Project.islemYapilanGorev. A source of 0 or less selects the Plansız_Görev value
            // instead.
            int kaynak = ((M16_GorevSurrogate) Project.islemYapilanGorev).getGorevKaynagi();
            Functions.SpinSel(spinGorevKaynagi, kaynak > 0 ? kaynak : Enums.M16_GorevKaynaklari.Plansız_Görev.getValue());
        } catch (Exception ex) {
            Functions.HataEkle(ex, "M16_GorevGirisi_setGorevKaynagiSpinner", "", this);
        }
    }

    @Override
    public boolean getForm() {
        boolean retOut = true;
        M16_GorevSurrogate entity = (M16_GorevSurrogate) Project.islemYapilanGorev;
        SpinnerItem spinGorevKaynagiSelObj = (SpinnerItem) ((Spinner) findViewById(R.id.spn_M16_GorevGirisi_GorevKaynagi)).getSelectedItem();
        // The source is stored only when the selected item has a positive ID.
        if (spinGorevKaynagiSelObj.ID > 0) {
            entity.setGorevKaynagi(spinGorevKaynagiSelObj.ID);
            entity.setGorevKaynagiText(spinGorevKaynagiSelObj.Value);
        }
        TextView aciklama = (TextView) findViewById(R.id.txt_M16_GorevGirisi_Aciklama);
        // Spaces are stripped before the length test, so a description made only of spaces counts
        // as empty.
        if (aciklama.getText().toString().replace(" ", "").length() > 0)
            entity.setGorev(aciklama.getText().toString());
        TextView gorevSuresi = (TextView) findViewById(R.id.txt_M16_GorevGirisi_GorevSuresiText);
        if (gorevSuresi.getText().toString().length() > 0)
            entity.setGorevSuresi(Integer.parseInt(gorevSuresi.getText().toString()));
        return retOut;
    }

    /**
     * Validates in a fixed order: task type, source, description, then the assignee that the type
     * calls for. The first failure shows a toast and returns false, so later checks do not run.
     * getForm is called first so the entity holds the current field values.
     */
    public boolean checkForm() {
        boolean retOut;
        retOut = getForm();
        if (!retOut)
            return retOut;
        M16_GorevSurrogate entity = (M16_GorevSurrogate) Project.islemYapilanGorev;
        // This cast object is dereferenced only after the GorevTurID check passes.
        M16_GorevTuruSurrogate gorevTuru = (M16_GorevTuruSurrogate) Project.islemYapilanGorevTuru;
        if (entity.getGorevTurID() <= 0) {
            retOut = false;
            showToast(getString(R.string.gorevTuruSeciniz));
            return retOut;
        }
        Spinner spinGorevKaynagi = (Spinner) findViewById(R.id.spn_M16_GorevGirisi_GorevKaynagi);
        SpinnerItem spinGorevKaynagiSelObj = (SpinnerItem) spinGorevKaynagi.getSelectedItem();
        if (spinGorevKaynagiSelObj.ID <= 0) {
            retOut = false;
            showToast(getString(R.string.gorevkaynagiSeciniz));
            return retOut;
        } else {
            entity.setGorevKaynagi(spinGorevKaynagiSelObj.ID);
            entity.setGorevKaynagiText(spinGorevKaynagiSelObj.Value);
        }
        TextView aciklama = (TextView) findViewById(R.id.txt_M16_GorevGirisi_Aciklama);
        if (aciklama.getText().toString().replace(" ", "").length() > 0)
            entity.setGorev(aciklama.getText().toString());
        else {
            retOut = false;
            showToast(getString(R.string.aciklamaGiriniz));
            return retOut;
        }
        TextView gorevSuresi = (TextView) findViewById(R.id.txt_M16_GorevGirisi_GorevSuresiText);
        if (gorevSuresi.getText().toString().length() > 0)
            entity.setGorevSuresi(Integer.parseInt(gorevSuresi.getText().toString()));
        // Clears the assignee kind the type does not use, so a device task is sent without a
        // person and a person task without device fields. Only then is the remaining assignee
        // required to be positive.
        if (gorevTuru.isCihazaTanimla()) {
            entity.setAtananPersonelID(0);
            entity.setAtananPersonel("");
            if (entity.getCihazID() <= 0) {
                retOut = false;
                showToast(getString(R.string.cihazseciniz));
                return retOut;
            }
        } else {
            entity.setCihazID(0);
            entity.setCihazAdi("");
            entity.setCihazKimligi("");
            if (entity.getAtananPersonelID() <= 0) {
                retOut = false;
                showToast(getString(R.string.personelseciniz));
                return retOut;
            }
        }
        return retOut;
    }

    /**
     * The steps screen opens only after the whole form validates.
     */
    public void btn_GorevAdimlari_Click(View view) {
        boolean retOut;
        retOut = checkForm();
        if (!retOut)
            return;
        Intent intentC = new Intent(this, M16_GorevAdimSecim.class);
        yeniActiviteyeGec(intentC);
    }

    /**
     * Clears only the person and device selections, so the next task does not inherit them. The
     * task and task type stay in Project.
     */
    public void btn_IptalClick(View view) {
        Project.islemYapilanCihaz = null;
        Project.islemYapilanPersonel = null;
        oncekiActiviteyeGit();
    }

    public void btn_KaydetClick(View view) {
        boolean retOut;
        retOut = checkForm();
        if (!retOut)
            return;
        M16_GorevSurrogate entity = (M16_GorevSurrogate) Project.islemYapilanGorev;
        // Collects the task's stored steps and copies each step's database-backed object groups
        // into its plain list field. The list replaces GorevAdimlari only when it is non-empty, so
        // a task with no stored steps keeps its existing list. A read failure is logged and the
        // save still proceeds.
        List<M16_GorevAdimiSurrogate> localList = new java.util.ArrayList<M16_GorevAdimiSurrogate>();
        try {
            Project.dmM16GorevAdimi = this.getHelper().getM16GorevAdimi();
            Project.dmM16GorevAdimiNesneGrubu = this.getHelper().getM16GorevAdimiNesneGrubu();
            for (M16_GorevAdimiSurrogate en : entity.getDBGorevAdimlari()) {
                Project.dmM16GorevAdimiNesneGrubu = this.getHelper().getM16GorevAdimiNesneGrubu();
                en.setGorevAdimNesneGruplari(en.getDBGorevAdimNesneGruplari());
                localList.add(en);
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, "M16_GorevGirisi_btn_KaydetClick", "", this);
        }
        if (localList.size() > 0)
            entity.setGorevAdimlari(localList);
        // A default-filled error message object is appended to the task's HataMesajlari before
        // serialization, so it is sent in the same JSON.
        G_CihazHataMesajiSurrogate errMessage = new G_CihazHataMesajiSurrogate();
        Functions.SetErrorMessageDefaultValues(errMessage, this);
        entity.getHataMesajlari().add(errMessage);
        String JSON = entity.toJson();
        Map<String, String> URLParams = new HashMap<String, String>();
        WcfQeryTag queryTag = new WcfQeryTag();
        // The JSON goes out as the single "Gorev" parameter under request ID 1. The short tag lets
        // onResponseData recognise the reply.
        URLParams.put("Gorev", JSON);
        queryTag.queryTag = Enums.ServisBilgileri.M16_SET_YENI_GOREV.toShortString();
        getData(1, Enums.ServisBilgileri.M16_SET_YENI_GOREV.toString(), URLParams, queryTag);
        showProgress(getString(R.string.gorevkaydediliyor));
    }

    /**
     * getForm runs first because setForm rebuilds the form from the entity on return.
     * Project.Targetintent is set to this screen before the picker opens.
     */
    public void btn_GurevTuruClick(View view) {
        try {
            boolean retOut;
            retOut = getForm();
            if (retOut) {
                M16_GorevSurrogate entity = (M16_GorevSurrogate) Project.islemYapilanGorev;
                Project.Targetintent = new Intent(this, M16_GorevGirisi.class);
                Intent nextScreen = new Intent(this, M16_GorevTurleri.class);
                // Passes 0 as the offline flag, so the type list is fetched from the service, and
                // the task's facility ID as BaseObjectID.
                nextScreen.putExtra(M16_GorevTurleri.EXTRA_KEY_ISOFFLINE, 0);
                nextScreen.putExtra(M16_GorevTurleri.EXTRA_KEY_BASEOBJECTID, entity.getTesisID());
                yeniActiviteyeGec(nextScreen);
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, "M16_GorevGirisi_btn_GurevTuruClick", "", this);
        }
    }

    public void btn_PersonelClick(View view) {
        try {
            boolean retOut;
            retOut = getForm();
            if (retOut) {
                M16_GorevSurrogate entity = (M16_GorevSurrogate) Project.islemYapilanGorev;
                // Person and device pickers require a task type first, since the type decides
                // which kind of assignee is valid.
                if (entity.getGorevTurID() <= 0) {
                    showToast(getString(R.string.gorevTuruSeciniz));
                } else {
                    Project.Targetintent = new Intent(this, M16_GorevGirisi.class);
                    Intent nextScreen = new Intent(this, Personeller.class);
                    nextScreen.putExtra("extra.android.senkron.net.application.Personeller.isOffLine", 0);
                    nextScreen.putExtra("extra.android.senkron.net.application.Personeller.BaseObjectID", entity.getTesisID());
                    yeniActiviteyeGec(nextScreen);
                }
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, "M16_GorevGirisi_btn_PersonelClick", "", this);
        }
    }

    public void btn_CihazClick(View view) {
        try {
            boolean retOut;
            retOut = getForm();
            if (retOut) {
                M16_GorevSurrogate entity = (M16_GorevSurrogate) Project.islemYapilanGorev;
                if (entity.getGorevTurID() <= 0) {
                    showToast(getString(R.string.gorevTuruSeciniz));
                } else {
                    Project.Targetintent = new Intent(this, M16_GorevGirisi.class);
                    Intent nextScreen = new Intent(this, TesisCihazlari.class);
                    nextScreen.putExtra("extra.android.senkron.net.application.TesisCihazlari.isOffLine", 0);
                    nextScreen.putExtra("extra.android.senkron.net.application.TesisCihazlari.BaseObjectID", entity.getTesisID());
                    yeniActiviteyeGec(nextScreen);
                }
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, "M16_GorevGirisi_btn_TesisClick", "", this);
        }
    }

    /**
     * The picker callback writes the chosen moment to the label at minute precision and to the
     * entity with seconds. A null selection changes nothing.
     */
    public void btn_GorevSaatiClick(View view) {
        boolean retOut;
        retOut = getForm();
        if (retOut) {
            AbstractDateTimePickerAction tdPickAction = new AbstractDateTimePickerAction(view.getId()) {
                @Override
                public void tarihDegistiAction(android.widget.CalendarView calendarView, int yil, int ay, int gun, int tagId) {
                }

                @Override
                public void zamanDegistiAction(android.widget.TimePicker timePicker, int saat, int dakika, int tagId) {
                }

                @Override
                public void onTarihZamanKutusuKapandi(android.view.View view, java.util.Calendar selectedDate, int tagId) {
                    if (selectedDate != null) {
                        android.senkron.UIHelper.BaseDate outDate = new android.senkron.UIHelper.BaseDate(selectedDate);
                        TextView gorevSaati = (TextView) findViewById(R.id.txt_M16_GorevGirisi_GorevSaatiText);
                        gorevSaati.setText(outDate.getGunAyYilSaatDakika());
                        M16_GorevSurrogate entity = (M16_GorevSurrogate) Project.islemYapilanGorev;
                        entity.setGorevTarihiText(outDate.getGunAyYilSaatDakikaSaniye());
                    }
                }
            };
            tarihSaatKutusuGoster(tdPickAction);
        }
    }

    @Override
    public void onErrorResponseData(String result) {
        super.onErrorResponseData(result);
    }

    @Override
    protected void onResponseData(WcfQeryTag in) {
        super.onResponseData(in);
        if (in.queryTag == Enums.ServisBilgileri.M16_SET_YENI_GOREV.toShortString()) {
            try {
                // Success is detected only by the response text containing "true". On success the
                // person and device selections are cleared before the screen closes; any other
                // reply shows a failure toast.
                if (in.queryResponse.toString().contains("true")) {
                    Project.islemYapilanCihaz = null;
                    Project.islemYapilanPersonel = null;
                    showToast(getString(R.string.gorevkaydedildi));
                    oncekiActiviteyeGit();
                } else
                    showToast(getString(R.string.gorevkaydedilemedi));
            } catch (Exception ex) {
                Functions.HataEkle(ex, "M16_GorevGirisi_onResponseData_" + in.queryTag, "", M16_GorevGirisi.this);
            }
        } else
            showToast(getString(R.string.bilinmeyenHata));
    }
}//class
