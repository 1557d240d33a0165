/*
 * Edits the service report held in M2_Helper.servisRaporDetayRef. Header and body views are bound
 * to fields of that report, and every text edit, switch toggle or time pick is written back at
 * once. onCreate takes the report from the shared reference and decides whether this is an update;
 * onViewCreated fills the header and body; setUpToolbar wires the save button. A save goes through
 * an optional NFC exit read, then checkIfRaporIsValid, then a chain of background workers, each
 * started from the previous worker's success callback. Other shared state is the static Project
 * ...BilgiGirisi flags, set by the switches and read during validation, and the host activity's
 * txtNFC and isSetNFC fields.
 */
package android.senkron.net.application.M2_HASERE_KONTROL.M2_ServisRaporu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.senkron.UIHelper.AbstractDateTimePickerAction;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.BaseDateTimePicker;
import android.senkron.UIHelper.BaseM2Fragment;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronEditText;
import android.senkron.UIHelper.SenkronTextView;
import android.senkron.Utils.LocationOldApi;
import android.senkron.Utils.M2_Helper;
import android.senkron.app.Colors;
import android.senkron.app.Project;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisPlaniPersonelleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporEkipmanKontrolleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporMalzemeleriSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_ServisRaporlariSurrogate;
import android.senkron.business.M2_HasereTurleri_Models.M2_SozlesmeHizmetUygunsuzluklariSurrogate;
import android.senkron.net.application.M2_HASERE_KONTROL.M2_NFCReadActivity;
import android.senkron.net.application.R;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.text.TextUtilsCompat;
import androidx.core.util.Pair;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The host must be an M2_ServisRaporActivity, because onCreate casts getActivity() to it. It must
 * also implement M2_Helper.onRaporFragmentAction, because onAttach throws otherwise.
 */
public class M2_ServisRaporuFragment extends BaseM2Fragment {
    /**
     * This is the same object as M2_Helper.servisRaporDetayRef.servisRapor, not a copy. Listeners
     * write through this field, and checkIfRaporIsValid and the save chain read through the
     * helper; both see the same values.
     */
    private M2_ServisRaporlariSurrogate localServisRapor;
    private Button saveUpdateBTn;
    /**
     * Each switch carries an integer tag: 1 for tahsilat, 0 for fatura teslim, 2 for
     * doayaTeslimSwitch, 3 for ekipman teslim, 5 for satis fisi. mCheckedChangedListener uses the
     * tag to decide which report fields a toggle changes.
     */
    private Switch faturaTahsilatSwitch, faturaTeslimSwitch, doayaTeslimSwitch, ekipmanTeslimSwitch, satisFisiSwitch;
    private SenkronEditText faturaTutar;
    /**
     * Kept as fields so that refreshEndHour can move the shown end time and end date after the
     * start time or the duration changes.
     */
    private TextView endHour, endTarih;
    private LinearLayout SatisFisiContainer;
    /**
     * Duration in minutes, typed by the user. It is read when the start hour is picked and when
     * the field loses focus; saveUpdateServisRaporu clears its focus so that a pending value is
     * applied before validation.
     */
    private AppCompatEditText suresi;
    M2_ServisRaporActivity myActivity;
    /**
     * True once the report has a positive ServisRaporID and a status above 10. It picks the save
     * button label and decides whether a save stamps the status and IDs onto the report.
     */
    private boolean isUpdate;
    /**
     * Set only when the user accepts a received location in the coordinate dialog.
     */
    Location CurrentLocation;
    /**
     * Built from the related service's stored company coordinates, so the fresh fix can be
     * measured against them.
     */
    Location FirmaLocation;



    /**
     * Takes no arguments; all data comes from M2_Helper.servisRaporDetayRef, which must be filled
     * before this fragment is created.
     */
    public static M2_ServisRaporuFragment newInstance() {
        return new M2_ServisRaporuFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The report must already be in the shared reference. The check below reads
        // localServisRapor without a null test.
        if (M2_Helper.servisRaporDetayRef != null) {
            localServisRapor = M2_Helper.servisRaporDetayRef.servisRapor;
            // Copies the plan ID from the related service onto the report, so the report always
            // names the plan it belongs to.
            localServisRapor.ServisPlaniID = M2_Helper.servisRaporDetayRef.ilgiliServis.getServisPlaniID();
        }
        // Both parts must hold. For example, ID 5 with status 20 is an update, while ID 5 with
        // status 10, or ID 0 with status 20, is treated as new.
        if (localServisRapor.ServisRaporID > 0 && localServisRapor.getServisDurumID() > 10) {
            isUpdate = true;
        }
        hasCustomToolbar = true;
        // A ClassCastException is thrown here if the hosting activity is of another type.
        myActivity = (M2_ServisRaporActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        _view = inflater.inflate(R.layout.fragment_m2_hasere_kontrol_servis_raporu, container, false);
        _view.clearFocus();
        return _view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUpRaporBody must run before the visibility check below, because satisFisiSwitch is
        // only assigned inside setUpRaporSwitches, which setUpRaporBody calls.
        setUpHeader();
        setUpRaporBody();

        // Only the value 1 shows the sales slip switch; any other value hides it. The switch is
        // still bound to the report even when hidden.
        if (M2_Helper.servisRaporDetayRef.ilgiliServis.getFisKesilebilir() == 1) {
            satisFisiSwitch.setVisibility(View.VISIBLE);
        } else {
            satisFisiSwitch.setVisibility(View.GONE);
        }

    }

    @Override
    public void setUpToolbar() {
        // The custom header replaces the standard toolbar and is handed to the base class through
        // setCustomToolbar at the end of this method.
        View root = getHeaderView(R.layout.m2_servis_rapor_custom_toolbar);
        TextView baslik = root.findViewById(R.id.title_text);
        baslik.setText(getResources().getString(R.string.servis_raporu));
        Button cikis = root.findViewById(R.id.leftBtn);
        // INVISIBLE rather than GONE keeps the left button's space in the header layout.
        cikis.setVisibility(View.INVISIBLE);

        saveUpdateBTn = root.findViewById(R.id.rightBtn);
        saveUpdateBTn.setVisibility(View.VISIBLE);

        // Repeats the test from onCreate on the same report object, so the label below matches the
        // current state when the toolbar is built.
        if (M2_Helper.servisRaporDetayRef.servisRapor.ServisRaporID > 0 && M2_Helper.servisRaporDetayRef.servisRapor.getServisDurumID() > 10) {
            isUpdate = true;
        }

        setButtonText(isUpdate ? getResources().getString(R.string.guncele) : getResources().getString(R.string.kaydet), this.saveUpdateBTn);
        // The icon part of the label comes from the save_icon string and is drawn with this font
        // file.
        saveUpdateBTn.setTypeface(M2_Helper.getTypeFace(getContext(), "fonts/fontawesome-webfont.ttf"));

        saveUpdateBTn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // When the company has a tag number, a save needs an exit tag read or an
                // explanation for it. If both the exit scan time and the exit explanation are
                // empty, this click opens the NFC reader in exit mode and does not save. Without a
                // tag number, or once either value exists, the report is saved directly.
                if (localServisRapor.getFirmaEtiketNo() != null && localServisRapor.getFirmaEtiketNo().length() > 0) {
                    if ((localServisRapor.getBitisEtiketOkutmaSaatiText() == null || localServisRapor.getBitisEtiketOkutmaSaatiText().length() == 0) && (localServisRapor.getBitisEtiketAciklama() == null || localServisRapor.getBitisEtiketAciklama().length() == 0)) {
                        Intent gotoNfcread = new Intent(getContext(), M2_NFCReadActivity.class);
                        // The CIKIS constant under this extra key tells the NFC reader that this
                        // read is the exit read.
                        gotoNfcread.putExtra("extra.android.senkron.SSM.net.application.M2_HASERE_KONTROL.M2_NFCReadActivity.ilkcalistirmami", M2_NFCReadActivity.CIKIS);
                        ((M2_ServisRaporActivity) getActivity()).yeniActiviteyeGec(gotoNfcread);
                    } else {
                        saveUpdateServisRaporu();
                    }
                } else {
                    saveUpdateServisRaporu();
                }
            }
        });
        setCustomToolbar(root);
    }

    /**
     * Builds " <icon>  <label>": the label is HTML-escaped so characters such as < or & appear
     * literally. The result is combined with the icon through Html.fromHtml. Formatting the
     * Spanned with %s turns it into plain text, so the button receives a string, not styled text.
     */
    private void setButtonText(String leftBtnText, Button btn) {

        String splitedId = TextUtilsCompat.htmlEncode(leftBtnText);
        Spanned leftText1 = Html.fromHtml(String.format(Locale.getDefault(), "%s  %s", getResources().getString(R.string.save_icon), splitedId));
        btn.setText(String.format(Locale.getDefault(), " %s", leftText1));
    }

    private void saveUpdateServisRaporu() {
        // Clearing focus makes mTextBoxFocus run if the duration field had focus. That writes
        // ServisSuresi and the end time into the report before validation reads them.
        suresi.clearFocus();
        // The progress dialog opens before validation, so every early exit below has to dismiss
        // it.
        showProgress(getResources().getString(R.string.kaydediliyor));

        Pair<Boolean, String> controlState = checkIfRaporIsValid();
        // false means a blocking error, shown as an error snackbar, and nothing is saved. true
        // with a text is a warning: it is shown as info and the save continues.
        if (!controlState.first) {
            showSnackBar((controlState.second), null, null, M2_Helper.ERROR);
            dismissProgress();
            return;
        } else if (controlState.second != "") {
            showSnackBar((controlState.second), null, null, M2_Helper.INFO);
        }

        // Only a new report gets status 20 on both the service and the report, and the plan and
        // company IDs copied from the service. An update keeps its existing status.
        if (!isUpdate) {
            M2_Helper.servisRaporDetayRef.ilgiliServis.setServisDurumu(20);
            M2_Helper.servisRaporDetayRef.servisRapor.ServisDurumID = 20;
            M2_Helper.servisRaporDetayRef.servisRapor.ServisPlaniID = M2_Helper.servisRaporDetayRef.ilgiliServis.getServisPlaniID();
            M2_Helper.servisRaporDetayRef.servisRapor.FirmaID = M2_Helper.servisRaporDetayRef.ilgiliServis.getFirmaID();
        }

        // Workers run strictly in sequence: 0, then 1, then 3. After 3, worker 4 and worker 2
        // start side by side; worker 2 leads on to 5 and then 6. A failure stops its branch and
        // shows kaydetme_basarisiz with the step's code: 101 for 0, 102 for 1, 103 for 3, 104 for
        // 2, 105 for 5, 106 for 6, 107 for 4.
        new M2_Helper.BackgroundWorkerFactory(0, new M2_Helper.BackgroundTaskInterface() {

            @Override
            public void onTaskSucces() {

                // Copies the report's ServisRaporID, as it stands after worker 0 has finished,
                // onto the related service, so the later workers see the link.
                M2_Helper.servisRaporDetayRef.ilgiliServis.setServisRaporID(M2_Helper.servisRaporDetayRef.servisRapor.ServisRaporID);
                new M2_Helper.BackgroundWorkerFactory(1, new M2_Helper.BackgroundTaskInterface() {

                    @Override
                    public void onTaskSucces() {
                        new M2_Helper.BackgroundWorkerFactory(3, new M2_Helper.BackgroundTaskInterface() {

                            @Override
                            public void onTaskSucces() {
                                // Worker 4 is started and not awaited. Its success does nothing,
                                // and its failure only shows Error 107. The chain through worker 2
                                // continues regardless of its outcome.
                                new M2_Helper.BackgroundWorkerFactory(4, new M2_Helper.BackgroundTaskInterface() {

                                    @Override
                                    public void onTaskFailure() {
                                        showSnackBar((getResources().getString(R.string.kaydetme_basarisiz) + "Error 107"), null, null, M2_Helper.ERROR);
                                    }

                                    @Override
                                    public void onTaskSucces() {

                                    }

                                }, getContext()).getWorker().execute();

                                // Worker 2 starts right after worker 4 is launched, not after
                                // worker 4 finishes.
                                new M2_Helper.BackgroundWorkerFactory(2, new M2_Helper.BackgroundTaskInterface() {

                                    @Override
                                    public void onTaskSucces() {
                                        new M2_Helper.BackgroundWorkerFactory(5, new M2_Helper.BackgroundTaskInterface() {

                                            @Override
                                            public void onTaskSucces() {
                                                new M2_Helper.BackgroundWorkerFactory(6, new M2_Helper.BackgroundTaskInterface() {

                                                    @Override
                                                    public void onTaskSucces() {
                                                        // Only the end of the worker 2, 5, 6 branch closes
                                                        // the progress dialog on success. After this, the
                                                        // button reads as an update.
                                                        dismissProgress();
                                                        setButtonText(getResources().getString(R.string.guncele), saveUpdateBTn);
                                                        Toast.makeText(getContext(),getResources().getString(R.string.rapor_basariyla_kaydedildi), Toast.LENGTH_LONG).show();
                                                    }

                                                    @Override
                                                    public void onTaskFailure() {
                                                        dismissProgress();
                                                        showSnackBar((getResources().getString(R.string.kaydetme_basarisiz) + "Error 106"), null, null, M2_Helper.ERROR);
                                                    }

                                                }, getContext()).getWorker().execute();
                                            }

                                            @Override
                                            public void onTaskFailure() {
                                                dismissProgress();
                                                showSnackBar((getResources().getString(R.string.kaydetme_basarisiz) + "Error 105"), null, null, M2_Helper.ERROR);
                                            }

                                        }, getContext()).getWorker().execute();
                                    }

                                    @Override
                                    public void onTaskFailure() {
                                        dismissProgress();
                                        showSnackBar((getResources().getString(R.string.kaydetme_basarisiz) + "Error 104"), null, null, M2_Helper.ERROR);
                                    }

                                }, getContext()).getWorker().execute();
                            }

                            @Override
                            public void onTaskFailure() {
                                dismissProgress();
                                showSnackBar((getResources().getString(R.string.kaydetme_basarisiz) + "Error 103"), null, null, M2_Helper.ERROR);
                            }

                        }, getContext()).getWorker().execute();
                    }

                    @Override
                    public void onTaskFailure() {
                        dismissProgress();
                        showSnackBar((getResources().getString(R.string.kaydetme_basarisiz) + "Error 102"), null, null, M2_Helper.ERROR);
                    }

                }, getContext()).getWorker().execute();
            }

            @Override
            public void onTaskFailure() {
                dismissProgress();
                showSnackBar((getResources().getString(R.string.kaydetme_basarisiz) + "Error 101"), null, null, M2_Helper.ERROR);
            }
        }, getContext()).getWorker().execute();
    }

    /**
     * The checks run in a fixed order and the first failure is returned, so only one message is
     * shown per save attempt. Two checks return true with a text: staff times outside the report
     * interval, and a report longer than planned. These are warnings only. The staff warning skips
     * any check further down; the duration warning is returned only once all other checks pass.
     */
    private Pair<Boolean, String> checkIfRaporIsValid() {

        // The report needs at least one material line, and this is the first check made.
        if (M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri.size() == 0) {
            return new Pair<>(false, getResources().getString(R.string.malzeme_kaydi_gerekli));
        }

        // kullanim orani kontrolü
        for (M2_ServisRaporMalzemeleriSurrogate malzeme : M2_Helper.servisRaporDetayRef.servisRaporMalzemeleri) {
            // Every material line needs a usage value. Only an empty string is caught here;
            // "".equals(null) is false, so a null value passes this check.
            if ("".equals(malzeme.getKO())) {
                return new Pair<>(false, getResources().getString(R.string.kullanim_orani_girilmemis));
            }
        }
        // The duration is recomputed from the stored start and end strings and written to the
        // report before any further check. It is therefore stored even when validation later
        // fails.
        final BaseDate baslangicTarihi = new BaseDate(M2_Helper.servisRaporDetayRef.servisRapor.BaslangicTarihi);
        final BaseDate bitisTarihi = new BaseDate(M2_Helper.servisRaporDetayRef.servisRapor.BitisTarihi);

        int suresi = BaseDate.findDiffInMin(baslangicTarihi.getOrjinalTarih(), bitisTarihi.getOrjinalTarih());
        // abs makes the order irrelevant: 10:00 and 11:30 give 90 minutes either way.
        suresi = Math.abs(suresi);
        M2_Helper.servisRaporDetayRef.servisRapor.setServisSuresi(suresi);


        // A staff member is flagged only when all four comparisons hold; the second uses
        // isAfterHour while the other three use isAfterMins. The first flagged member returns the
        // warning at once, so every check after this loop is skipped for that save.
        for (M2_ServisPlaniPersonelleriSurrogate personel : M2_Helper.servisRaporDetayRef.raporPersonelleri) {
            BaseDate personelBasTarihi = new BaseDate(personel.BaslangicSaati);
            BaseDate personelBitisTarihi = new BaseDate(personel.BitisSaati);
            if (baslangicTarihi.isAfterMins(personelBasTarihi.getOrjinalTarih()) &&
                    personelBasTarihi.isAfterHour(bitisTarihi.getOrjinalTarih()) &&
                    baslangicTarihi.isAfterMins(personelBitisTarihi.getOrjinalTarih()) &&
                    personelBitisTarihi.isAfterMins(bitisTarihi.getOrjinalTarih())) {
                return new Pair<>(true, getResources().getString(R.string.servis_personeli_yanlis_zaman_araligi));
            }
        }

        // Each non-conformity needs a new status ID above zero. Zero or a negative value blocks
        // the save.
        for (M2_SozlesmeHizmetUygunsuzluklariSurrogate surrogate : M2_Helper.servisRaporDetayRef.raporUygunsuzluklari) {
            if (surrogate.YeniUygunsuzlukDurumID <= 0) {
                return new Pair<>(false, getResources().getString(R.string.uygunsuzluk_durumu_gir));
            }
        }


        // Servis no kontrolü
        if (M2_Helper.servisRaporDetayRef.servisRapor.ServisRaporNo.length() < 1) {
            return new Pair<>(false, getResources().getString(R.string.servis_rapor_no_giriniz));
        }

        // Müsteri imza kontrolü
        if (Functions.isStringNullOrEmpty(M2_Helper.servisRaporDetayRef.servisRapor.Imzalayan)) {
            return new Pair<>(false, getResources().getString(R.string.musteri_imzasi_giriniz));
        }

        // servis süresi kontrolü
        if (Functions.isStringNullOrEmpty(M2_Helper.servisRaporDetayRef.servisRapor.BaslangicTarihi) || Functions.isStringNullOrEmpty(M2_Helper.servisRaporDetayRef.servisRapor.BitisTarihi)) {
            return new Pair<>(false, getResources().getString(R.string.baslangic_bitis_tarihi_bos_olamz));
        } else if (M2_Helper.servisRaporDetayRef.servisRapor.ServisSuresi == 0) {
            return new Pair<>(false, getResources().getString(R.string.baslangic_bitis_tarihi_ayni_olamaz));
        } else if (!M2_Helper.servisRaporDetayRef.servisRapor.MusteriBilgilendirme) {
            return new Pair<>(false, getResources().getString(R.string.musteri_bilgilendirme_kismini_secmeniz_gerekiyor));
        } else if (!Project.faturaTeslimBilgiGirisi) {
            // Faturayi verip vermisini önemsme
            return new Pair<>(false, getResources().getString(R.string.fatura_bilgisi_giriniz));
        } else if (!Project.faturaTahsilatBilgiGirisi) {
            return new Pair<>(false, getResources().getString(R.string.tahsilat_bilgisi_giriniz));
        } else if (!Project.dosyaTeslimBilgiGirisi) {
            return new Pair<>(false, getResources().getString(R.string.dosya_bilgisi_giriniz));
        } else if (!Project.ekipmanTeslimBilgiGirisi) {
            return new Pair<>(false, getResources().getString(R.string.ekiman_bilgisi_giriniz));
        }

        // Planned length is taken from the service's master start and end, not from the report
        // times.
        final BaseDate planlananBaslangic = new BaseDate(M2_Helper.servisRaporDetayRef.ilgiliServis.getMasterBaslangicTarihi());
        final BaseDate planlaanBitis = new BaseDate(M2_Helper.servisRaporDetayRef.ilgiliServis.getMasterBitisTarihi());

        String sureUyarisi = "";
        // Example: a 60-minute plan with a 90-minute report gives the warning. The warning text is
        // only kept, and is returned at the very end if no later check fails.
        if (Math.abs(planlaanBitis.findDiffInMin(planlananBaslangic.getOrjinalTarih())) < M2_Helper.servisRaporDetayRef.servisRapor.ServisSuresi) {
            sureUyarisi = getResources().getString(R.string.rapor_suresi_planlanandan_fazla);
        }
        // A null equipment list blocks the save. An empty list passes.
        if (M2_Helper.servisRaporDetayRef.sozlesmeHizmetEkipmanlari == null) {
            return new Pair<>(false, getResources().getString(R.string.kontrol_edilmeyen_ekipmanlar_olabilir));
        } else if (M2_Helper.servisRaporDetayRef.servisRapor.TahsilatAlindi && M2_Helper.servisRaporDetayRef.servisRapor.TahsilatTutari == 0) {
            return new Pair<>(false, getResources().getString(R.string.tahsilat_tutari_giriniz));
        } else if (M2_Helper.servisRaporDetayRef.servisRapor.DosyaDurumu && (M2_Helper.servisRaporDetayRef.servisRapor.DosyaTeslimEden == 0 || Functions.isStringNullOrEmpty(M2_Helper.servisRaporDetayRef.servisRapor.DosyaTeslimAlan))) {
            return new Pair<>(false, getResources().getString(R.string.dosya_teslim_bilgisi_giriniz));
        } else if (M2_Helper.servisRaporDetayRef.servisRapor.EkipmanDurumu && (M2_Helper.servisRaporDetayRef.servisRapor.EkipmanTeslimEden == 0 || Functions.isStringNullOrEmpty(M2_Helper.servisRaporDetayRef.servisRapor.EkipmanTeslimAlan))) {
            return new Pair<>(false, getResources().getString(R.string.ekipman_teslim_bilgisi_giriniz));
        }


        // ekipmanlarda durum seçmis mi ?
        for (M2_ServisRaporEkipmanKontrolleriSurrogate surrogate : M2_Helper.servisRaporDetayRef.raporEkipmanKontrolleri) {
            // Each equipment control needs a status ID above zero.
            if (surrogate.EkipmanDurumID <= 0) {
                return new Pair<>(false, getResources().getString(R.string.ekipman_durumu_gir));
                }

            // BarkodVarMi only ever moves from false to true here, when any checked equipment has
            // a number. The change stays on the report even if a later check fails.
            if (M2_Helper.servisRaporDetayRef.servisRapor.BarkodVarMi == false) {
                if (!Functions.isStringNullOrEmpty(surrogate.ekipman.SozlesmeHizmetEkipmanNo)) {
                    M2_Helper.servisRaporDetayRef.servisRapor.BarkodVarMi = true;
                }
            }
            // Status IDs 6 and 7 require AktiviteVar on the report; other status values have no
            // such requirement.
            if (surrogate.EkipmanDurumID == 6 || surrogate.EkipmanDurumID == 7) {
                if (!M2_Helper.servisRaporDetayRef.servisRapor.AktiviteVar) {
                    return new Pair<>(false, getResources().getString(R.string.aktivite_girisi_yapilmalidir));
                }
            }

        }

        // Satis Fisi
        if (M2_Helper.servisRaporDetayRef.servisRapor.SatisFisiKesildi) {
            if (Functions.isStringNullOrEmpty(M2_Helper.servisRaporDetayRef.servisRapor.SatisFisiNo)) {
                return new Pair<>(false, getResources().getString(R.string.satis_fis_no_hata));
            } else if (Functions.isStringNullOrEmpty(M2_Helper.servisRaporDetayRef.servisRapor.YazarKasaPosTNo)) {
                return new Pair<>(false, getResources().getString(R.string.yazar_kasa_pos_tNo_hata));
            }
        }

        // Reaching here means every check passed. The text is either empty or the duration
        // warning.
        return new Pair<>(true, sureUyarisi);
    }

    private void setUpHeader() {

        ((TextView) _view.findViewById(R.id.servisRaporuHeaderFirmaAdiField)).setText(String.format(Locale.getDefault(), ": %s", M2_Helper.servisRaporDetayRef.getIlgiliServis().getFirmaAdi()));
        ((TextView) _view.findViewById(R.id.servisRaporuHeaderHizmetTuruField)).setText(String.format(Locale.getDefault(), ": %s", M2_Helper.servisRaporDetayRef.getIlgiliServis().getHizmetKodu()));
        ((TextView) _view.findViewById(R.id.servisRaporuHeaderDurumField)).setText(String.format(Locale.getDefault(), ": %s", M2_Helper.getServisStatusForCode(M2_Helper.servisRaporDetayRef.getIlgiliServis().getServisDurumu())));
        ((TextView) _view.findViewById(R.id.servisRaporuHeaderSSAciklamaField)).setText(String.format(Locale.getDefault(), ": %s", M2_Helper.servisRaporDetayRef.getIlgiliServis().getSSAciklama()));
        ((TextView) _view.findViewById(R.id.servisRaporuHeaderBirimFiyatField)).setText(String.format(Locale.getDefault(), ": %s", M2_Helper.servisRaporDetayRef.getIlgiliServis().getBirimFiyat()));
        ((TextView) _view.findViewById(R.id.servisRaporuHeaderOdemeTuruField)).setText(String.format(Locale.getDefault(), ": %s", M2_Helper.servisRaporDetayRef.getIlgiliServis().getOdemeTuru()));

        TextView bakiyeField = _view.findViewById(R.id.servisRaporuHeaderBakiyeField);
        TextView bakiyeLabel = _view.findViewById(R.id.servisRaporuHeaderBakiyeLabel);
        // When the flag is true, both label and value are hidden with INVISIBLE, which keeps their
        // space. Otherwise only the value text is filled.
        if (M2_Helper.servisRaporDetayRef.getIlgiliServis().isMobildeBakiyeGosterme()) {
            bakiyeLabel.setVisibility(View.INVISIBLE);
            bakiyeField.setVisibility(View.INVISIBLE);
        } else {
            bakiyeField.setText(String.format(Locale.getDefault(), ": %s", M2_Helper.servisRaporDetayRef.getIlgiliServis().getBakiye()));
        }

    }

    /**
     * Requests a single location through LocationOldApi. The result arrives in
     * mLocListner.onLocationReceived, which also closes the progress dialog opened here. The
     * dialog's button stops GPS use if the user gives up waiting.
     */
    private void getRaporLocation() {
        final LocationOldApi oldLocApi = new LocationOldApi(getActivity(), true, new mLocListner());
        if (oldLocApi.canGetLocation()) {
            oldLocApi.getLocation();
            showProgress(getResources().getString(R.string.lokasyon_ariyor), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    oldLocApi.stopUsingGPS();
                }
            });
        } else {
            // When location cannot be obtained, the settings alert is shown instead, and nothing
            // is requested.
            oldLocApi.showSettingsAlert();
        }
    }

    private void setUpRaporBody() {

        faturaTutar = _view.findViewById(R.id.servisRaporuTahsilatTutariField);
        // The initial text is set before the watcher is attached, so filling the field does not
        // write back. A double prints as, for example, "0.0".
        faturaTutar.setText(String.valueOf(localServisRapor.TahsilatTutari));

        faturaTutar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Any text that does not parse, such as "" or "12,5" with a comma, stores 0
                    // instead of keeping the previous amount.
                    localServisRapor.TahsilatTutari = Double.parseDouble(s.toString());
                } catch (Exception ex) {
                    localServisRapor.TahsilatTutari = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Servis sorumlulari bos ise ilgili servisten al
        if (localServisRapor.ServisSorumlulari == null || localServisRapor.ServisSorumlulari.isEmpty()) {
            localServisRapor.ServisSorumlulari = M2_Helper.servisRaporDetayRef.getIlgiliServis().getServisSorumlulari();
        }

        // Shows the coordinate status in green if a coordinate was already taken, otherwise in
        // red.
        if (localServisRapor.KoordinatBilgiAlindiMi) {
            KoordinatBilgisiAlindi();
        } else {
            KoordinatBilgisiAlinmadi();
        }

        Button getKoordinat = _view.findViewById(R.id.servisRaporuKoordinatAlBtn);
        getKoordinat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taking a coordinate a second time asks first; confirming runs getRaporLocation
                // again, and an accepted new fix overwrites the stored one.
                if(localServisRapor.KoordinatBilgiAlindiMi){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.uyari));
                    builder.setMessage(getResources().getString(R.string.koordinat_bilgisi_zaten_alinmis));
                    builder.setPositiveButton(getResources().getString(R.string.tamam), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            getRaporLocation();
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.iptal), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
                else{
                    getRaporLocation();
                }
            }
        });


        Button dosyaEkleBtn = _view.findViewById(R.id.servisRaporuDosyaEkleBtn);
        dosyaEkleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These values are set on the activity on every click, right before the picture
                // menu opens. Any attached file then refers to this report's plan ID under the
                // PS_ServisRaporlari table name, with master object 0.
                myActivity.setMasterObjectID(0);
                myActivity.setBaseObjectID(localServisRapor.getServisPlaniID());
                myActivity.setBaseObjectTablo("PS_ServisRaporlari");
                myActivity.showPictureMenuDialog();
            }
        });

        TextView raporTuru = _view.findViewById(R.id.servisRaporBilgi);
        // Düzeltici takes precedence when both flags are set. With neither flag set, the düzeltici
        // text is still shown.
        if (localServisRapor.DuzelticiHizmetVerildi) {
            raporTuru.setText(getResources().getString(R.string.duzeltici_hizmet_verildi));
        } else if (localServisRapor.KoruyucuHizmetVerildi) {
            raporTuru.setText(getResources().getString(R.string.koruyucu_hizmet_verildi));
        } else {
            raporTuru.setText(getResources().getString(R.string.duzeltici_hizmet_verildi));
        }

        // tarihlerGoster assigns suresi, endHour and endTarih, which the save path and the time
        // listeners use, so it must run first.
        tarihlerGoster();

        setUpEkipmanVeDosya();

        // Must run before setUpRaporSwitches. That method checks the sales slip switch after
        // attaching its listener, and the listener shows or hides SatisFisiContainer, which is
        // assigned here.
        setUpSatisFisi();

        setUpRaporSwitches();

        initRaporData();

        final TextView txtNFC = _view.findViewById(R.id.servisRaporuRaporNFCField);
        // The activity keeps a reference to this view, so it can update the tag number shown in
        // it.
        myActivity.txtNFC = txtNFC;
        txtNFC.setText(M2_Helper.servisRaporDetayRef.ilgiliServis.getFirmaEtiketNo());
        txtNFC.setClickable(true);
        txtNFC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the activity's isSetNFC flag and highlights the field while the
                // flag is true.
                if (myActivity.isSetNFC) {
                    myActivity.isSetNFC = false;
                    txtNFC.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    myActivity.isSetNFC = true;
                    txtNFC.setBackgroundColor(Colors.SelcectYesBackGroungColor);
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3333 with RESULT_OK is handled; all other results are ignored.
        if (requestCode == 3333) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(getContext(), "ok", Toast.LENGTH_LONG);
            }
        }
    }

    private void initRaporData() {

        AppCompatEditText editText = _view.findViewById(R.id.servisRaporuRaporNofield);
        // A null report number becomes "" in the report itself, so later length checks never see
        // null.
        if (localServisRapor.ServisRaporNo != null) {
            editText.setText(String.valueOf(localServisRapor.ServisRaporNo));
        } else {
            editText.setText("");
            localServisRapor.ServisRaporNo = "";
        }
        // Each watcher writes the whole current text into its report field on every change.
        // Watchers are attached after setText, so initial values are not written back.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                localServisRapor.ServisRaporNo = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AppCompatEditText imzaField = _view.findViewById(R.id.servisRaporuImzaField);
        // String.valueOf is used here, while the other fields pass their value to setText
        // directly.
        imzaField.setText(String.valueOf(localServisRapor.Imzalayan));

        imzaField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                localServisRapor.Imzalayan = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The same local variable is reused for each following field; each field gets its own
        // watcher, bound to a different report field.
        editText = _view.findViewById(R.id.servisRaporuAciklamaField);
        editText.setText(localServisRapor.Aciklama);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                localServisRapor.Aciklama = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText = _view.findViewById(R.id.servisRaporuIlaclanamayanBolgelerField);
        editText.setText(localServisRapor.IlaclanamayanBolgeler);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                localServisRapor.IlaclanamayanBolgeler = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setUpEkipmanVeDosya() {
        List<M2_ServisPlaniPersonelleriSurrogate> raporPersonelleri = M2_Helper.servisRaporDetayRef.raporPersonelleri;
        // Fills a missing deliverer name from the staff list by matching PersonelID; the first
        // match wins. Example: EkipmanTeslimEden 42 with an empty name, and a staff entry with ID
        // 42 named Adi Soyadi, gives "Adi Soyadi". The name must be non-null whenever the ID is
        // positive.
        if (localServisRapor.EkipmanTeslimEden > 0 && localServisRapor.EkipmanTeslimEdenAdi.isEmpty() && raporPersonelleri != null && raporPersonelleri.size() > 0) {
            for (M2_ServisPlaniPersonelleriSurrogate personel : raporPersonelleri) {
                if (personel.PersonelID == localServisRapor.EkipmanTeslimEden) {
                    localServisRapor.EkipmanTeslimEdenAdi = String.format("%s %s", personel.Adi, personel.Soyadi);
                    break;
                }
            }
        }
        SenkronTextView ekipmanTeslimEden = _view.findViewById(R.id.servisRaporuEkipmanTeslimEdenField);
        // Tag 1 makes mLongClickListener store a selection in the equipment deliverer fields; tag
        // 0, set below, routes it to the file deliverer fields.
        ekipmanTeslimEden.setTag(1);
        ekipmanTeslimEden.setText(localServisRapor.EkipmanTeslimEdenAdi);
        // A long press opens a staff chooser built from raporPersonelleri.
        ekipmanTeslimEden.setOnLongClickListener(new mLongClickListener(raporPersonelleri, getActivity()));

        if (localServisRapor.DosyaTeslimEden > 0 && localServisRapor.DosyaTeslimEdenAdi.isEmpty() && raporPersonelleri != null && raporPersonelleri.size() > 0) {
            for (M2_ServisPlaniPersonelleriSurrogate personel : raporPersonelleri) {
                if (personel.PersonelID == localServisRapor.DosyaTeslimEden) {
                    localServisRapor.DosyaTeslimEdenAdi = String.format("%s %s", personel.Adi, personel.Soyadi);
                    break;
                }
            }
        }
        SenkronTextView dosyaTeslimEden = _view.findViewById(R.id.servisRaporuDosyaTeslimEdenField);
        dosyaTeslimEden.setTag(0);
        dosyaTeslimEden.setText(localServisRapor.DosyaTeslimEdenAdi);
        dosyaTeslimEden.setOnLongClickListener(new mLongClickListener(raporPersonelleri, getActivity()));
    }

    private void setUpRaporSwitches() {
        // Receiver names are typed free text. The deliverers are chosen by long press or defaulted
        // by the switches.
        SenkronEditText dosyaTeslimAlan = _view.findViewById(R.id.servisRaporuDosyaTeslimAlanField);
        dosyaTeslimAlan.setText(localServisRapor.DosyaTeslimAlan);
        dosyaTeslimAlan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                localServisRapor.DosyaTeslimAlan = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        SenkronEditText ekipmanTeslimAlan = _view.findViewById(R.id.servisRaporuTeslimAlanField);
        ekipmanTeslimAlan.setText(localServisRapor.EkipmanTeslimAlan);
        ekipmanTeslimAlan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                localServisRapor.EkipmanTeslimAlan = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Looks up the same views again to set their enabled state from the stored handover and
        // collection flags.
        SenkronEditText servisTutarField = _view.findViewById(R.id.servisRaporuTahsilatTutariField);
        SenkronTextView dosyaTeslimEden = _view.findViewById(R.id.servisRaporuDosyaTeslimEdenField);
        dosyaTeslimEden.setText(localServisRapor.DosyaTeslimEdenAdi);
        SenkronTextView ekipmanTeslimEden = _view.findViewById(R.id.servisRaporuEkipmanTeslimEdenField);
        ekipmanTeslimEden.setText(localServisRapor.EkipmanTeslimEdenAdi);

        // Fields start enabled only when their handover flag is already true. Afterwards,
        // mCheckedChangedListener toggles them.
        if (localServisRapor.DosyaDurumu == true) {
            dosyaTeslimAlan.enableField();
            dosyaTeslimEden.enableField();
        } else {
            dosyaTeslimAlan.disableField();
            dosyaTeslimEden.disableField();
        }

        if (localServisRapor.EkipmanDurumu == true) {
            ekipmanTeslimEden.enableField();
            ekipmanTeslimAlan.enableField();
        } else {
            ekipmanTeslimEden.disableField();
            ekipmanTeslimAlan.disableField();
        }

        if (localServisRapor.TahsilatAlindi == true) {
            servisTutarField.enableField();
        } else {
            servisTutarField.disableField();
        }


        faturaTahsilatSwitch = _view.findViewById(R.id.servisRaporuTahsilatAlindiSwitch);
        // setChecked runs before the listener is attached, so restoring the saved state does not
        // count as user input.
        faturaTahsilatSwitch.setChecked(localServisRapor.TahsilatAlindi);
        faturaTahsilatSwitch.setTag(1);
        faturaTahsilatSwitch.setOnCheckedChangeListener(new mCheckedChangedListener());
        // A report that already has a local ID counts as answered: the switch turns white and its
        // static flag is set, so validation does not ask for it again.
        if (localServisRapor.getServisRaporLocalID() > 0 || Project.faturaTahsilatBilgiGirisi) {
            faturaTahsilatSwitch.setBackgroundColor(Color.WHITE);
            Project.faturaTahsilatBilgiGirisi = true;
        }

        faturaTeslimSwitch = _view.findViewById(R.id.servisRaporuFaturaTeslimSwitch);
        faturaTeslimSwitch.setChecked(localServisRapor.FaturaTeslimEdildi);
        faturaTeslimSwitch.setTag(0);
        faturaTeslimSwitch.setOnCheckedChangeListener(new mCheckedChangedListener());
        // Same rule as above for the invoice handover flag.
        if (localServisRapor.getServisRaporLocalID() != 0 || Project.faturaTeslimBilgiGirisi) {
            faturaTeslimSwitch.setBackgroundColor(Color.WHITE);
            Project.faturaTeslimBilgiGirisi = true;
        }

        doayaTeslimSwitch = _view.findViewById(R.id.servisRaporuDosyaTeslimSwitch);
        doayaTeslimSwitch.setChecked(localServisRapor.DosyaDurumu);
        doayaTeslimSwitch.setTag(2);
        doayaTeslimSwitch.setOnCheckedChangeListener(new mCheckedChangedListener());
        if (localServisRapor.getServisRaporLocalID() != 0 || Project.dosyaTeslimBilgiGirisi) {
            doayaTeslimSwitch.setBackgroundColor(Color.WHITE);
            Project.dosyaTeslimBilgiGirisi = true;
        }

        ekipmanTeslimSwitch = _view.findViewById(R.id.servisRaporuEkipmanTeslimSwitch);
        ekipmanTeslimSwitch.setChecked(localServisRapor.EkipmanDurumu);
        ekipmanTeslimSwitch.setTag(3);
        ekipmanTeslimSwitch.setOnCheckedChangeListener(new mCheckedChangedListener());
        if (localServisRapor.getServisRaporLocalID() != 0 || Project.ekipmanTeslimBilgiGirisi) {
            ekipmanTeslimSwitch.setBackgroundColor(Color.WHITE);
            Project.ekipmanTeslimBilgiGirisi = true;
        }


        CheckBox musterininKabul = _view.findViewById(R.id.servisRaporuMusterihakindaBilgilendirSwitch);
        musterininKabul.setChecked(localServisRapor.MusteriBilgilendirme);
        musterininKabul.setTag(4);
        musterininKabul.setOnCheckedChangeListener(new mCheckedChangedListener());


        // Unlike the switches above, this listener is attached before setChecked. If the saved
        // value is true, the listener fires and opens the slip details container.
        satisFisiSwitch = _view.findViewById(R.id.servisRaporuSatisfisiKSwitch);
        satisFisiSwitch.setTag(5);
        satisFisiSwitch.setOnCheckedChangeListener(new mCheckedChangedListener());


        satisFisiSwitch.setChecked(localServisRapor.SatisFisiKesildi);
    }

    private void setUpSatisFisi() {
        SatisFisiContainer = _view.findViewById(R.id.SatisfisiDetayContainer);
        // The details container starts hidden and is shown only by the sales slip switch's
        // listener.
        SatisFisiContainer.setVisibility(View.GONE);

        AppCompatEditText editText = _view.findViewById(R.id.satis_fis_noField);
        // Slip number and terminal number follow the same pattern: fill first, then write every
        // change into the report.
        editText.setText(localServisRapor.SatisFisiNo);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                localServisRapor.SatisFisiNo = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        AppCompatEditText editText1 = _view.findViewById(R.id.yazar_kasa_pos_tNoField);
        editText1.setText(localServisRapor.YazarKasaPosTNo);
        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                localServisRapor.YazarKasaPosTNo = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        SenkronEditText senkronEditText = _view.findViewById(R.id.nakitTahsilattutariField);
        senkronEditText.setText(String.valueOf(localServisRapor.NakitTahsilatTutari));
        senkronEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As with the collection amount, unparsable text such as "" stores 0.
                try {
                    localServisRapor.NakitTahsilatTutari = Double.parseDouble(s.toString());
                } catch (Exception ex) {
                    localServisRapor.NakitTahsilatTutari = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        senkronEditText = _view.findViewById(R.id.KrediKartiTahsilatTutariField);
        senkronEditText.setText(String.valueOf(localServisRapor.KrediTahsilatTutari));
        senkronEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    localServisRapor.KrediTahsilatTutari = Double.parseDouble(s.toString());
                } catch (Exception ex) {
                    localServisRapor.KrediTahsilatTutari = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void tarihlerGoster() {
        BaseDate tmp;
        // With no report date, the service's start day is used with the time fixed at 00:00 and
        // stored on the report.
        if (localServisRapor.getTarih().isEmpty()) {
            tmp = new BaseDate(M2_Helper.servisRaporDetayRef.getIlgiliServis().getBaslangicTarihi());
            localServisRapor.Tarih = String.format("%s 00:00", tmp.getGunAyYil());
        } else {
            tmp = new BaseDate(localServisRapor.Tarih);
        }

        ((TextView) _view.findViewById(R.id.servisRaporuRaporTarihField)).setText(tmp.getGunAyYil());

        final BaseDate startTarih;
        if (localServisRapor.getBaslangicTarihi().isEmpty()) {
            // A null service start becomes "" before it is handed to BaseDate.
            String tm = M2_Helper.servisRaporDetayRef.getIlgiliServis().getBaslangicTarihi() == null ? "" : M2_Helper.servisRaporDetayRef.getIlgiliServis().getBaslangicTarihi();
            startTarih = new BaseDate(tm);
            // A start taken from the service is written into the report straight away, so
            // validation and the duration computation have a value.
            localServisRapor.BaslangicTarihi = startTarih.getGunAyYilSaatDakika();
        } else {
            startTarih = new BaseDate(localServisRapor.BaslangicTarihi);
        }

        ((TextView) _view.findViewById(R.id.servisRaporuRaporBasTarihField)).setText(startTarih.getGunAyYil());
        final TextView startHour = _view.findViewById(R.id.servisRaporuRaporBasSaatField);
        startHour.setText(startTarih.getSaatDakika());
        startHour.setClickable(true);
        // Picking a start time keeps the date part of BaslangicTarihi and replaces only the time.
        // The new start is written to both the report and the service. The end is then moved to
        // start plus the minutes in the duration field, and every staff member gets the new times.
        startHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any open picker first, because datePickerDialog is a single shared field.
                hideDatePickerDialog();
                datePickerDialog = new BaseDateTimePicker(getActivity(), new AbstractDateTimePickerAction(startHour.getId()) {
                    @Override
                    public void onTarihZamanKutusuKapandi(View eventView, Calendar selectedCalendar, int cagiranId) {
                        if (selectedCalendar != null) {
                            BaseDate myDate = new BaseDate(selectedCalendar);
                            startHour.setText(myDate.getSaatDakika());

                            // save raport
                            BaseDate mTarih = new BaseDate(localServisRapor.BaslangicTarihi);
                            String stringDate = String.format(Locale.getDefault(), "%s %s", mTarih.getGunAyYil(), myDate.getSaatDakika());
                            mTarih = new BaseDate(stringDate);
                            localServisRapor.BaslangicTarihi = mTarih.getGunAyYilSaatDakika();
                            M2_Helper.servisRaporDetayRef.ilgiliServis.setBaslangicTarihi(localServisRapor.BaslangicTarihi);
                            // If the duration field holds no valid integer, 0 is used, which moves
                            // the end time onto the new start.
                            int dakika = 0;
                            try {
                                dakika = Integer.valueOf(suresi.getText().toString());
                            } catch (Exception ex) {
                            }

                            refreshEndHour(dakika);
                            // refreshEndHour must run first, because it updates the BitisTarihi
                            // passed here.
                            refreshServisSorumlulariServisSuresi(localServisRapor.BitisTarihi, dakika);
                        }
                    }

                    @Override
                    public void zamanDegistiAction(TimePicker view, int hourOfDay, int minute, int aksiyonTablo) {

                    }

                    @Override
                    public void tarihDegistiAction(CalendarView view, int year, int month, int dayOfMonth, int aksiyonTablo) {
                    }
                }, null, startHour.getText().toString());
                datePickerDialog.setTarihAlaniGozuksunmu(false);
                datePickerDialog.setSaatAlaniGozuksunmu(true);
                datePickerDialog.goster();
            }
        });

        BaseDate bitisTarihi;
        // The end time is chosen like the start time: the report's value, or the service's value,
        // which is then written into the report.
        if (localServisRapor.getBitisTarihi().isEmpty()) {
            String tm = M2_Helper.servisRaporDetayRef.getIlgiliServis().getBitisTarihi() == null ? "" : M2_Helper.servisRaporDetayRef.getIlgiliServis().getBitisTarihi();
            bitisTarihi = new BaseDate(tm);
            localServisRapor.BitisTarihi = bitisTarihi.getGunAyYilSaatDakika();
        } else {
            bitisTarihi = new BaseDate(localServisRapor.BitisTarihi);
        }

        endTarih = _view.findViewById(R.id.servisRaporuRaporBitTarihField);
        endTarih.setText(bitisTarihi.getGunAyYil());

        endHour = _view.findViewById(R.id.servisRaporuRaporBitSaatField);
        endHour.setText(bitisTarihi.getSaatDakika());

        suresi = _view.findViewById(R.id.servisRaporuServisSuresiField);
        // Shows the absolute minute difference between start and end. ServisSuresi itself is set
        // only on focus loss or during validation.
        suresi.setText(String.valueOf(Math.abs(BaseDate.findDiffInMin(startTarih.getOrjinalTarih(), bitisTarihi.getOrjinalTarih()))));
        suresi.setOnFocusChangeListener(new mTextBoxFocus());
    }


    private void KoordinatBilgisiAlinmadi() {
        TextView koordinatDurumu = _view.findViewById(R.id.servisRaporuKoordinatAlStatusField);
        koordinatDurumu.setText(getResources().getString(R.string.koordinat_bilgisi_alinmandi));
        // Red marks a missing coordinate; KoordinatBilgisiAlindi below uses green.
        koordinatDurumu.setTextColor(getResources().getColor(R.color.material_red_500));
    }

    private void KoordinatBilgisiAlindi() {
        TextView koordinatDurumu = _view.findViewById(R.id.servisRaporuKoordinatAlStatusField);
        koordinatDurumu.setText(getResources().getString(R.string.koordinat_bilgisi_alindi));
        koordinatDurumu.setTextColor(getResources().getColor(R.color.material_green_500));
    }

    @Override
    public boolean isFragmentValid() {
        return true;
    }

    /**
     * The end is always start plus dakika, for example start 14:30 with 90 gives 16:00. The date
     * label is rewritten only when the day changes: 23:30 plus 60 gives 00:30 on the next day. The
     * new end is written to the report and the service.
     */
    private void refreshEndHour(int dakika) {
        BaseDate mBitisTarih = new BaseDate(localServisRapor.getBaslangicTarihi());
        mBitisTarih.addMinsToDate(dakika);
        endHour.setText(mBitisTarih.getSaatDakika());
        if (!endTarih.getText().toString().equals(mBitisTarih.getGunAyYil())) {
            endTarih.setText(mBitisTarih.getGunAyYil());
        }
        localServisRapor.BitisTarihi = mBitisTarih.getGunAyYilSaatDakika();
        M2_Helper.servisRaporDetayRef.ilgiliServis.setBitisTarihi(localServisRapor.BitisTarihi);
    }

    private void refreshServisSorumlulariServisSuresi(String BitisTarihi, int dakika) {
        // Every staff member gets the same start, end and duration, replacing any individual
        // times. The staff check in checkIfRaporIsValid then compares these values.
        for (M2_ServisPlaniPersonelleriSurrogate personelSurrogate : M2_Helper.servisRaporDetayRef.raporPersonelleri) {
            personelSurrogate.setBaslangicSaati(localServisRapor.getBaslangicTarihi());
            personelSurrogate.setBitisSaati(BitisTarihi);
            personelSurrogate.setSuresi(dakika);
        }
    }

    private class mCheckedChangedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SenkronTextView teslimEden;
            SenkronEditText teslimAlan;
            // The tag is set when each control is created: 0 to 3 for the four handover and
            // collection switches, 4 for the customer checkbox, 5 for the sales slip switch.
            int viewTag = (Integer) buttonView.getTag();
            switch (viewTag) {
                case 0:

                    // Any change to this switch, on or off, marks it answered.
                    faturaTeslimSwitch.setBackgroundColor(Color.WHITE);
                    localServisRapor.FaturaTeslimEdildi = isChecked;
                    Project.faturaTeslimBilgiGirisi = true;
                    break;
                case 1:
                    // For tahsilat, only switching on marks it answered. Switching off disables
                    // the amount field, but the stored amount remains.
                    if (isChecked) {
                        faturaTahsilatSwitch.setBackgroundColor(Color.WHITE);
                        faturaTutar.enableField();
                        Project.faturaTahsilatBilgiGirisi = true;
                    } else {
                        faturaTutar.disableField();
                    }
                    localServisRapor.TahsilatAlindi = isChecked;

                    break;
                case 2:
                    teslimEden = _view.findViewById(R.id.servisRaporuDosyaTeslimEdenField);
                    teslimAlan = _view.findViewById(R.id.servisRaporuDosyaTeslimAlanField);
                    if (isChecked) {
                        doayaTeslimSwitch.setBackgroundColor(Color.WHITE);
                        Project.dosyaTeslimBilgiGirisi = true;

                        teslimEden.enableField();
                        teslimAlan.enableField();
                        // Turning the file handover on defaults the deliverer to the active user
                        // when no deliverer name or ID is stored; an existing choice is kept.
                        if (localServisRapor.DosyaTeslimEdenAdi == null || localServisRapor.DosyaTeslimEdenAdi.isEmpty() || localServisRapor.DosyaTeslimEden == 0) {
                            teslimEden.setText(Project.AktifKullanici.getAdiSoyadi());
                            localServisRapor.DosyaTeslimEdenAdi = Project.AktifKullanici.getAdiSoyadi();
                            localServisRapor.DosyaTeslimEden = Project.AktifKullanici.getPersonelId();
                        }
                    } else {
                        teslimEden.disableField();
                        teslimAlan.disableField();
                        // Turning the handover off clears the deliverer name and ID, so turning it
                        // on again re-applies the active-user default.
                        localServisRapor.DosyaTeslimEdenAdi = "";
                        localServisRapor.DosyaTeslimEden = 0;
                    }
                    // Runs on both branches, so the view always shows the stored name, or blank
                    // after turning off.
                    teslimEden.setText(localServisRapor.DosyaTeslimEdenAdi);
                    localServisRapor.DosyaDurumu = isChecked;
                    break;
                case 3:
                    teslimEden = _view.findViewById(R.id.servisRaporuEkipmanTeslimEdenField);
                    teslimAlan = _view.findViewById(R.id.servisRaporuTeslimAlanField);
                    // Same rules as the file handover, applied to the equipment deliverer fields.
                    if (isChecked) {
                        ekipmanTeslimSwitch.setBackgroundColor(Color.WHITE);
                        Project.ekipmanTeslimBilgiGirisi = true;

                        teslimEden.enableField();
                        teslimAlan.enableField();
                        if (localServisRapor.EkipmanTeslimEdenAdi == null || localServisRapor.EkipmanTeslimEdenAdi.isEmpty() || localServisRapor.EkipmanTeslimEden == 0) {
                            teslimEden.setText(Project.AktifKullanici.getAdiSoyadi());
                            localServisRapor.EkipmanTeslimEdenAdi = Project.AktifKullanici.getAdiSoyadi();
                            localServisRapor.EkipmanTeslimEden = Project.AktifKullanici.getPersonelId();
                        }
                    } else {
                        teslimEden.disableField();
                        teslimAlan.disableField();
                        localServisRapor.EkipmanTeslimEdenAdi = "";
                        localServisRapor.EkipmanTeslimEden = 0;
                    }
                    teslimEden.setText(localServisRapor.EkipmanTeslimEdenAdi);
                    localServisRapor.EkipmanDurumu = isChecked;
                    break;
                case 5:  // Satis fisi kesildi mi?

                    localServisRapor.SatisFisiKesildi = isChecked;
                    // Switching on marks the switch answered and shows the slip details; switching
                    // off only hides them, and the typed values stay on the report.
                    if (isChecked) {
                        satisFisiSwitch.setBackgroundColor(Color.WHITE);
                        SatisFisiContainer.setVisibility(View.VISIBLE);
                    } else {
                        SatisFisiContainer.setVisibility(View.GONE);
                    }
                    break;
                case 4:

                    localServisRapor.MusteriBilgilendirme = isChecked;
                    break;
            }
        }
    }

    /**
     * Shows a single-choice list of staff names for the long-pressed deliverer view. The choice is
     * written to the file or equipment deliverer depending on the view's tag.
     */
    private class mLongClickListener implements View.OnLongClickListener {
        private List<M2_ServisPlaniPersonelleriSurrogate> personelList;
        private Context mContext;

        public mLongClickListener(List<M2_ServisPlaniPersonelleriSurrogate> personelList, Context activity) {
            this.personelList = personelList;
            this.mContext = activity;
        }

        @Override
        public boolean onLongClick(final View v) {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.select_dialog_singlechoice);
            // The adapter is filled in list order, so the clicked index 'which' also indexes
            // personelList for the PersonelID.
            for (M2_ServisPlaniPersonelleriSurrogate p : personelList) {
                arrayAdapter.add(String.format("%s %s", p.Adi, p.Soyadi));
            }
            // With no staff, the dialog still opens, with the teslim_eden_personel_yok title and
            // only the cancel button.
            if (arrayAdapter.getCount() > 0) {
                builderSingle.setTitle(getResources().getString(R.string.teslim_eden_personel));
            } else {
                builderSingle.setTitle(getResources().getString(R.string.teslim_eden_personel_yok));
            }

            builderSingle.setNegativeButton(getResources().getString(R.string.iptal), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String strName = arrayAdapter.getItem(which);
                    // Tag 0 is the file deliverer and tag 1 the equipment deliverer, set in
                    // setUpEkipmanVeDosya.
                    int viewTag = (Integer) v.getTag();
                    switch (viewTag) {
                        case 0:
                            localServisRapor.DosyaTeslimEdenAdi = strName;
                            localServisRapor.DosyaTeslimEden = personelList.get(which).PersonelID;
                            break;
                        case 1:
                            localServisRapor.EkipmanTeslimEdenAdi = strName;
                            localServisRapor.EkipmanTeslimEden = personelList.get(which).PersonelID;
                    }

                    ((TextView) v).setText(strName);
                }
            });
            builderSingle.show();
            return true;
        }
    }

    /**
     * All three callbacks are empty, so attaching this watcher changes nothing.
     */
    private class mTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * When the duration field loses focus, its value becomes the report's ServisSuresi. The end
     * time and all staff times are then recomputed from the current start.
     */
    private class mTextBoxFocus implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                int dakika;
                try{
                    // Text that is not a whole number, such as "" or "1.5", becomes 0, and the
                    // field is reset to "0" so that it matches the stored value.
                    dakika = Integer.valueOf(suresi.getText().toString());
                }
                catch (Exception ex){
                    dakika = 0;
                    suresi.setText("0");
                }
                localServisRapor.ServisSuresi = dakika;
                if (M2_Helper.servisRaporDetayRef != null){
                    refreshEndHour(dakika);
                    refreshServisSorumlulariServisSuresi(localServisRapor.BitisTarihi, dakika);
                }
            }
        }
    }

    /**
     * ResultCode 0 with a location asks the user to accept the fix; 1 marks the coordinate as
     * missing and shows the message passed in Adress. Any other code only closes the progress
     * dialog.
     */
    private class mLocListner implements M2_Helper.OnLocationReceivedListener {

        @Override
        public void onLocationReceived(int ResultCode, LocationOldApi delegate, final Location mLocation, String Adress) {
            dismissProgress();
            if (ResultCode == 0) {
                if (mLocation != null) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Adress");
                    builder.setMessage(String.format("Location long : %s \nLocation latitude: %s\n\nAdress: %s", mLocation.getLongitude(), mLocation.getLatitude(), Adress == null ? "" : Adress));
                    builder.setPositiveButton(getResources().getString(R.string.tamam), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Nothing is stored until OK is pressed; cancel discards the fix.
                            // FirmaLokasyonKaydet is reset to false on each accept, and is set to
                            // true again below only when the company location is taken over.
                            KoordinatBilgisiAlindi();
                            localServisRapor.KoordinatBilgiAlindiMi = true;
                            // Kordinat kaydet
                            localServisRapor.Boylam = mLocation.getLongitude();
                            localServisRapor.Enlem = mLocation.getLatitude();
                            localServisRapor.Dogruluk = mLocation.getAccuracy();
                            CurrentLocation = mLocation;
                            localServisRapor.FirmaLokasyonKaydet = false;



                            // Setup FirmaLocation
                            if (M2_Helper.servisRaporDetayRef.ilgiliServis.FirmaEnlem == 0) {
                                // eger firma kordinatlari yok ise ziyaret edilen yer yeni firma demektir
                                localServisRapor.FirmaLokasyonKaydet = true;
                                M2_Helper.servisRaporDetayRef.ilgiliServis.FirmaEnlem = localServisRapor.Enlem;
                                M2_Helper.servisRaporDetayRef.ilgiliServis.FirmaBoylam = localServisRapor.Boylam;
                                M2_Helper.servisRaporDetayRef.ilgiliServis.FirmaDogruluk = localServisRapor.Dogruluk;
                            } else {

                                // Firma koordinati ile mevcut konum arasindaki mesafe kontrol edilir
                                FirmaLocation = new Location("");
                                FirmaLocation.setLatitude(M2_Helper.servisRaporDetayRef.ilgiliServis.FirmaEnlem);
                                FirmaLocation.setLongitude(M2_Helper.servisRaporDetayRef.ilgiliServis.FirmaBoylam);
                                FirmaLocation.setAccuracy((float) M2_Helper.servisRaporDetayRef.ilgiliServis.FirmaDogruluk);

                                // distanceTo returns meters. For example, 150 m leaves the company
                                // position alone, while 200 m or more asks whether to replace it.
                                if (mLocation.distanceTo(FirmaLocation) >= 200) {
                                    // Mesafe 200 m veya fazla ise kullaniciya musteri konumunu degistirmek isteyip istemedigi sorulur

                                    final CharSequence[] secenekler = {getString(R.string.evet), getString(R.string.hayir)};
                                    final android.app.AlertDialog.Builder builder5 = new android.app.AlertDialog.Builder(getActivity());
                                    builder5.setTitle(getString(R.string.musteri_konumunu_degistir));
                                    builder5.setItems(secenekler, new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(android.content.DialogInterface dialog, int item) {
                                            // The chosen item is matched by its label text against
                                            // the yes and no resource strings.
                                            if (secenekler[item].equals(getString(R.string.evet))) {
                                                localServisRapor.FirmaLokasyonKaydet = true;
                                                M2_Helper.servisRaporDetayRef.ilgiliServis.FirmaEnlem = localServisRapor.Enlem;
                                                M2_Helper.servisRaporDetayRef.ilgiliServis.FirmaBoylam = localServisRapor.Boylam;
                                                M2_Helper.servisRaporDetayRef.ilgiliServis.FirmaDogruluk = localServisRapor.Dogruluk;
                                            } else if (secenekler[item].equals(getString(R.string.hayir))) {
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                    builder5.create().show();
                                }
                            }
                        }
                    });

                    builder.setNegativeButton(getResources().getString(R.string.iptal), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                } else {
                    Toast.makeText(getActivity(), "Hata Location null", Toast.LENGTH_SHORT).show();
                }
            } else if (ResultCode == 1) {
                KoordinatBilgisiAlinmadi();
                Adress = Adress == null ? "" : Adress;
                showSnackBar(String.format(Locale.getDefault(), "Error-> %s", Adress), null, null, M2_Helper.ERROR);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host's callback is stored for the base class. A host without the interface fails at
        // once with a RuntimeException rather than later.
        if (context instanceof M2_Helper.onRaporFragmentAction) {
            mServisRaporuListener = (M2_Helper.onRaporFragmentAction) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement onRaporFragmentAction");
        }
    }

}
