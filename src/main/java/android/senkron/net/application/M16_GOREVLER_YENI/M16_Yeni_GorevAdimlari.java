/*
 * Lists the steps of the task held in Project.islemYapilanGorev, filtered by the search box and
 * sorted, and lets the user open a step by scanning a barcode or NFC tag or by tapping a list row.
 * Scans and taps share one path: the chosen step is put into Project.islemYapilanGorevAdimi,
 * marked started when needed, checked against the steps before it, and then a step screen opens.
 * Saving assigns the task to the signed-in user. The complete button either closes the task or,
 * when steps are unfinished, opens the task explanation screen. The read flags isBarcodelaReaded
 * and isNFClaReaded must be set before GorevAdimNesneGruplariniAc runs, because it reads them to
 * record how the step was reached and to choose the next screen.
 */
package android.senkron.net.application.M16_GOREVLER_YENI;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.M16_Gorev_Models.M16_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevAdimiSurrogate;
import android.senkron.business.M16_Gorev_Models.M16_Yeni_GorevSurrogate;
import android.senkron.net.application.M16_GOREVLER.M16_GorevAdimNesneGruplari;
import android.senkron.net.application.M16_GOREVLER.M16_GorevAdimiAciklama;
import android.senkron.net.application.M16_GOREVLER_YENI.Navigation.M16_Yeni_GorevAdimlariListAdapter;
import android.senkron.net.application.M4_OLAYLAR.M4_Olaylar;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class M16_Yeni_GorevAdimlari extends SenkronBaseListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_m16_gorev_adimlari_yeni);

            ActionBarView = getHeaderView(R.layout.custom_actionbar_withtoolbar, null);
            TitleTextView = (TextView) ActionBarView.findViewById(R.id.title_text);

            this.setHeaderView(ActionBarView);

            SerachPanelView = findViewById(R.id.activity_m16_gorev_adimlari_yeni_top_filter_layout);

            TitleTextView.setText(getString(R.string.title_activity_m16__gorev_adimlari));

            setEmptyActivityToolBarIcons();

            // Turns on the barcode and save actions in both the toolbar and the menu; the save
            // action ends in FormSave.
            isBarcodeIcon = true;
            isBarcodeMenuItem = true;
            isSaveIcon = true;
            isSaveMenuItem = true;
            // SortFieldName is a static on Project, so AdimNo stays set after this screen closes,
            // and any other code reading that field sees it.
            Project.SortFieldName = "AdimNo";

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_onCreate", "Ekran\u0131 haz\u0131rlarken olu\u015fan hatad\u0131r.", this);
        }
    }

    @Override
    public void setForm() {
        try {
            // Runs the base form setup and then rebuilds the list; the filter button calls setForm
            // again so that the search text is reapplied.
            super.setForm();
            setList();
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_setForm", "Ekran\u0131 haz\u0131rlarken olu\u015fan hatad\u0131r.", this);
        }
    }

    /**
     * Bu Ekran için listedeki verileri hazırlayan metoddur
     */
    private void setList() {
        try {
            List<M16_Yeni_GorevAdimiSurrogate> list;

            // The steps are reloaded for the current task's GorevID on every call, so the list
            // shows whatever step screens saved in the meantime.
            list = new M16_Yeni_GorevAdimiSurrogate().getList(getGorev().getGorevID(), M16_Yeni_GorevAdimlari.this);

            // When getList yields null or no rows, the recycler view keeps its old adapter; when
            // rows exist but none match the filter, an empty adapter replaces it.
            if (list != null && list.size() > 0) {

                List<M16_Yeni_GorevAdimiSurrogate> grupList = new ArrayList<>();
                // The filter is trimmed and upper-cased here, then lower-cased again for each
                // comparison, so matching ignores case: typing " a1 " becomes "A1" and then "a1",
                // which matches a BolumNo of "A1-03" lower-cased to "a1-03".
                FilterKeyText = ((EditText) findViewById(R.id.activity_m16_gorev_adimlari_yeni_top_filter_text)).getText().toString().trim().toUpperCase();
                for (M16_Yeni_GorevAdimiSurrogate item : list) {

                    // An empty filter keeps every step; otherwise a step is kept when its section
                    // number, section name, block name, block floor number or facility name
                    // contains the text.
                    if (FilterKeyText.length() == 0 || (item.getBolumNo().toLowerCase()).contains(FilterKeyText.trim().toLowerCase())
                            || (item.getBolumAdi().toLowerCase()).contains(FilterKeyText.trim().toLowerCase())
                            || (item.getBlokAdi().toLowerCase()).contains(FilterKeyText.trim().toLowerCase())
                            || (item.getBlokKatNo().toLowerCase()).contains(FilterKeyText.trim().toLowerCase())
                            || (item.getTesisAdi().toLowerCase()).contains(FilterKeyText.trim().toLowerCase())) {
                        grupList.add(item);
                    }
                }
                // Sorted by the items' own natural ordering before being handed to the adapter.
                Collections.sort(grupList);

                final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_m16_gorev_adimlari_yeni_recycler_view);
                M16_Yeni_GorevAdimlariListAdapter adapter = new M16_Yeni_GorevAdimlariListAdapter(grupList, M16_Yeni_GorevAdimlari.this);
                recyclerView.setLayoutManager(new LinearLayoutManager(M16_Yeni_GorevAdimlari.this));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_setList", "Liste haz\u0131rlan\u0131rken olu\u015fan hatad\u0131r.", this);
        }
    }

    /**
     * Returns the task picked on an earlier screen from the shared Project field; if the cast
     * fails, the error is logged and null is returned.
     */
    private M16_Yeni_GorevSurrogate getGorev() {
        try {
            return (M16_Yeni_GorevSurrogate) Project.islemYapilanGorev;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getGorev", "", M16_Yeni_GorevAdimlari.this);
        }
        return null;
    }

    /**
     * Clears the sent flag and then saves, so the stored task is marked as not yet sent.
     */
    private void setGorev() {
        try {
            getGorev().setSended(false);
            getGorev().Save(M16_Yeni_GorevAdimlari.this);

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_setGorev", "", M16_Yeni_GorevAdimlari.this);
        }
    }

    @Override
    public void nfcOkundu(String value) {
        // getGorevAdimi returns false when no step matches the scanned code, and nothing is opened.
        if (getGorevAdimi(value)) {
            // Setting NFC true and barcode false makes GorevAdimNesneGruplariniAc record "NFC
            // Etiketi Okutuldu" and open the object-groups screen.
            isBarcodelaReaded = false;
            isNFClaReaded = true;
            GorevAdimNesneGruplariniAc();
        }
    }

    @Override
    public void BarkodOkundu(String value) {
        if (getGorevAdimi(value)) {
            // The barcode case is the mirror image: "Barkod Etiketi Okutuldu" is recorded and the
            // object-groups screen opens.
            isBarcodelaReaded = true;
            isNFClaReaded = false;
            GorevAdimNesneGruplariniAc();
        }
    }

    /**
     * Okutulan etiket verisine göre işlem yapılacak görev adımını bulan metoddur.
     */
    private boolean getGorevAdimi(String code) {
        try {

            List<M16_Yeni_GorevAdimiSurrogate> list;
            boolean found = false;

            // Reloads the task's steps and compares each BolumNo to the scanned value with equals,
            // so case and spaces must match exactly.
            list = new M16_Yeni_GorevAdimiSurrogate().getList(getGorev().getGorevID(), M16_Yeni_GorevAdimlari.this);
            if (list != null && list.size() > 0) {
                for (M16_Yeni_GorevAdimiSurrogate item : list) {
                    // The loop does not stop at a match, so when several steps share the same code
                    // the last one in the list stays selected.
                    if (item.getBolumNo().equals(code)) {
                        Project.islemYapilanGorevAdimi = item;
                        found = true;
                    }
                }
            }
            // true means a step matching the scanned code was found and selected.
            return found;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getGorevAdimi", "", M16_Yeni_GorevAdimlari.this);
            return false;
        }
    }

    private void GorevAdimNesneGruplariniAc() {
        try {

            // Ends true when some earlier step of the same task has not been started, which blocks
            // opening this step.
            boolean nextTaskStepisNotFullOk = false;
            M16_Yeni_GorevAdimiSurrogate taskStep = (M16_Yeni_GorevAdimiSurrogate) Project.islemYapilanGorevAdimi;

            // A step is started when it was never started, or when it was last opened from the
            // list without a scan, so a later scan overwrites the "Etiket Okutulmadı" record with
            // the scan type and a new read time.
            if (taskStep.getAktiviteAdimDurumID() == Enums.M16_AktiviteAdimDurumlari.Başlanmadı.getValue() || taskStep.getAdimGerceklesmeSekli().contains("Etiket Okutulmadı")) {

                taskStep.setAktiviteAdimDurumID(Enums.M16_AktiviteAdimDurumlari.Başlandı.getValue());
                taskStep.setAktiviteAdimDurumu(Enums.M16_AktiviteAdimDurumlari.Başlandı.name());
                // The read time is the current day, month, year, hour, minute and second as text
                // from BaseDate.
                taskStep.setOkutmaSaatiText(new BaseDate().getGunAyYilSaatDakikaSaniye());

                // Barcode is checked before NFC; when neither flag is set the step came from a
                // list tap.
                if (isBarcodelaReaded) {
                    taskStep.setAdimGerceklesmeSekli("Barkod Etiketi Okutuldu");

                } else if (isNFClaReaded) {
                    taskStep.setAdimGerceklesmeSekli("NFC Etiketi Okutuldu");
                } else {
                    taskStep.setAdimGerceklesmeSekli("Etiket Okutulmadı");
                }
                // The save happens before the order check below, so a step blocked by the alert is
                // still stored as started.
                taskStep.Save(M16_Yeni_GorevAdimlari.this);

            }

            List<M16_Yeni_GorevAdimiSurrogate> list;
            // All steps of the task are reloaded so this step's AdimNo can be compared with the
            // others.
            list = taskStep.getList(getGorev().getGorevID(), M16_Yeni_GorevAdimlari.this);

            if (list != null && list.size() > 0) {

                for (M16_Yeni_GorevAdimiSurrogate item : list) {
                    // The flag is set when any step with a lower AdimNo in the same task has not
                    // been started yet.
                    if (taskStep.getGorevID() == item.getGorevID() && taskStep.getAdimNo() > item.getAdimNo()
                            && item.getAktiviteAdimDurumID() < Enums.M16_AktiviteAdimDurumlari.Başlandı.getValue()) {
                        nextTaskStepisNotFullOk = true;
                    }
                }
            }
            // For example, opening step AdimNo 3 while step 2 is still below Başlandı shows the
            // warning to complete the step checks in order, and no screen opens.
            if (nextTaskStepisNotFullOk) {
                showAlert(M16_Yeni_GorevAdimlari.this.getString(R.string.uyari), getString(R.string.lutfen_adim_kontrollerini_sirayla_tamamlayiniz), getString(R.string.tamam), getString(R.string.tamam), false);
            } else {
                Intent intent;
                // List taps go to the step explanation screen; scans replace this with the
                // object-groups screen and pass the value 1 under the extra key.
                intent = new Intent(getApplicationContext(), M16_GorevAdimiAciklama.class);

                if (isBarcodelaReaded || isNFClaReaded) {
                    intent = new Intent(getApplicationContext(), M16_GorevAdimNesneGruplari.class);
                    intent.putExtra("extra.android.senkron.net.application.M16_GorevAdimlari.GorevAdimiVerileriniGonder", 1);
                }

                yeniActiviteyeGec(intent);
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_GorevAdimNesneGruplariniAc", "", M16_Yeni_GorevAdimlari.this);
        }
    }

    @Override
    protected void FormSave() {
        try {
            // Assigns the task to the signed-in user, saves it unsent through setGorev, and
            // returns to the task list screen.
            getGorev().setAtananPersonelID(Project.AktifKullanici.getPersonelId());
            getGorev().setAtananPersonel(Project.AktifKullanici.getAdiSoyadi());
            setGorev();
            Intent intent = new Intent(getApplicationContext(), M16_Yeni_Gorevler.class);
            yeniActiviteyeGec(intent);
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_FormSave", "", M16_Yeni_GorevAdimlari.this);
        }
    }

    public void M16_Yeni_GorevAdimlari_Filter_Click(View v) {
        // Hides the keyboard and reloads through setForm, which reads the filter box again.
        Functions.hideKeyboard(M16_Yeni_GorevAdimlari.this);
        setForm();
    }

    public void M16_Yeni_GorevAdimlari_OlarGirisi_Click(View v) {
        try {
            // Opens the events screen without changing the task or step.
            yeniActiviteyeGec(new Intent(getApplicationContext(), M4_Olaylar.class));
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_M16_Yeni_GorevAdimlari_OlarGirisi_Click", "", M16_Yeni_GorevAdimlari.this);
        }
    }

    public void M16_Yeni_GorevAdimlari_Tamamla_Click(View v) {
        try {
            // Completing the task needs every step of the task to be completed.
            List<M16_Yeni_GorevAdimiSurrogate> taskSteps = new M16_Yeni_GorevAdimiSurrogate().getList(getGorev().getGorevID(), M16_Yeni_GorevAdimlari.this);
            boolean isDownOK = true;
            for (M16_Yeni_GorevAdimiSurrogate item : taskSteps) {

                // The first step below Tamamlandı stops the loop and opens the task explanation
                // screen, where completion requires a non-blank explanation.
                if (item.getAktiviteAdimDurumID() < Enums.M16_AktiviteAdimDurumlari.Tamamlandı.getValue()) {
                    isDownOK = false;
                    Intent intent = new Intent(this, M16_Yeni_GorevDetayAciklama.class);
                    yeniActiviteyeGec(intent);
                    break;
                }
            }
            // Reached only when no step is below Tamamlandı; an empty step list also gets here,
            // because the loop never runs and isDownOK stays true. The task is then marked
            // Tamamlandı, given an end time, assigned to the signed-in user, saved unsent and the
            // task list opens.
            if (isDownOK) {
                getGorev().setAktiviteDurumID(Enums.M16_AktiviteDurumlari.Tamamlandı.getValue());
                getGorev().setAktiviteDurumu(Enums.M16_AktiviteDurumlari.Tamamlandı.name());
                BaseDate bitisSaati = new BaseDate();
                getGorev().setBitisSaatiText(bitisSaati.getGunAyYilSaatDakikaSaniye());
                getGorev().setAtananPersonelID(Project.AktifKullanici.getPersonelId());
                getGorev().setAtananPersonel(Project.AktifKullanici.getAdiSoyadi());
                setGorev();
                Intent intent = new Intent(getApplicationContext(), M16_Yeni_Gorevler.class);
                yeniActiviteyeGec(intent);
            }

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_M16_Yeni_GorevAdimlari_Tamamia_Click", "", M16_Yeni_GorevAdimlari.this);
        }
    }

    /**
     * Bu ekran için Görev tablosu item listesine erişip onun değerlerini alacak metoddur.
     */
    public void M16_Yeni_GorevAdimlari_ListItem_Cilck(View view) {
        try {
            // The row's tag holds the step; both read flags are cleared so that
            // GorevAdimNesneGruplariniAc records "Etiket Okutulmadı" and opens the explanation
            // screen.
            Project.islemYapilanGorevAdimi = (M16_GorevAdimiSurrogate) view.getTag();
            isBarcodelaReaded = false;
            isNFClaReaded = false;
            GorevAdimNesneGruplariniAc();
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_M16_Yeni_GorevAdimlari_ListItem_Cilck", "", this);
        }
    }


}
