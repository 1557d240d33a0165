/*
 * Provides a search form for past audits. The user picks a project through the Projeler screen and
 * a start date, then queries the M1_DENETIM_GECMIS service. A non-empty result is copied into
 * Project.denetimGecmisiList and the list screen opens. onCreate marks this screen's footer button
 * as active, sets the date to today, and shows a project name only when the screen was opened from
 * Projeler. The request and its answer are linked by the query tag: the update click sets the tag,
 * and onResponseData acts only on a response carrying that same tag.
 */
package android.senkron.net.application.M1_DENETIMLER;

import android.content.Intent;
import android.os.Bundle;
import android.senkron.DataLayer.WcfQeryTag;
import android.senkron.UIHelper.AbstractDateTimePickerAction;
import android.senkron.UIHelper.BaseDate;
import android.senkron.UIHelper.Functions;
import android.senkron.UIHelper.SenkronBaseListActivity;
import android.senkron.Utils.JsonOperation;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.business.G_ProjelerSurrogate;
import android.senkron.business.M1_Denetimler_Models.M1_DenetimGecmisiSurrogate;
import android.senkron.net.application.Projeler;
import android.senkron.net.application.R;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M1_Denetimler_Gecmis extends SenkronBaseListActivity {

    TextView projeAdi;
    TextView txt_tarih;
    /**
     * This holds the class of the launching activity, read from the intent extras; it stays null
     * when no such extra is present.
     */
    Class oncekiActivity;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m1_denetimler_gecmis);
        View header = getHeaderView(R.layout.custom_actionbar, null);
        TextView txt_title = (TextView) header.findViewById(R.id.title_text);
        txt_title.setText(getString(R.string.title_activity_m1__denetimler__gecmis));
        setHeaderView(header);
        findViewById(R.id.M1_Deneteimler_footer_indicator_gecmis).setBackgroundColor(
                getResources().getColor(R.color.holo_blue_bright));
        Button momentaryBtn = (Button) findViewById(R.id.btn_M1_Footer_Gecmis);
        momentaryBtn.setTextColor(getResources().getColor(R.color.BackGroundColor));
        momentaryBtn.setBackgroundColor(getResources().getColor(R.color.Statu_Ok));
        // This is the footer button for the current screen, so it is highlighted and made
        // unclickable.
        momentaryBtn.setClickable(false);
        projeAdi = (TextView) findViewById(R.id.lbl_M1_Denetimler_Gecmis_ProjeSec);
        txt_tarih = (TextView) findViewById(R.id.txt_M1_Denetimler_Gecmis_projeBasTarih);
        // The date defaults to today and uses the same getGunAyYil text format that is later sent
        // as ProjeBasTarihi.
        txt_tarih.setText(new BaseDate().getGunAyYil());
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            oncekiActivity = (Class) extra.get("extra.senkron.net.SenkronBaseActivity.oncekiactivity");
            if (oncekiActivity != null) {
                // The name is shown only when the screen was opened from Projeler. If it was
                // opened from anywhere else, the label stays empty even when
                // Project.islemYapilanProje is set, although the query still sends that project's
                // ID.
                if (oncekiActivity.equals(Projeler.class)) {
                    G_ProjelerSurrogate selection = (G_ProjelerSurrogate) Project.islemYapilanProje;
                    projeAdi.setText(selection != null ? selection.getProjeAdi() : "");
                }
            }
        }
    }

    public void btn_Denetim_Footer_Denetimler_Click(View v) {
        yeniActiviteyeGec(new Intent(getApplicationContext(), M1_Denetimler.class));
    }

    public void btn_Denetim_Footer_Uygunsuzluk_Click(View v) {
        yeniActiviteyeGec(new Intent(getApplicationContext(), M1_Denetimler_Uygunsuzluk.class));
    }

    public void btn_Denetim_Footer_Ayarlar_Click(View v) {
        yeniActiviteyeGec(new Intent(getApplicationContext(), M1_Denetimler_Ayarlar.class));
    }

    public void btn_DenetimlerProjeSecClick(View v) {

        // The target intent is stored in the shared Project field before Projeler starts, so that
        // field is already set when Projeler runs.
        Project.ProjelerTargetintent = new Intent(this, M1_Denetimler_Gecmis.class);
        yeniActiviteyeGec(new Intent(this, Projeler.class));

    }

    public void btn_M1_Denetimler_Gecmis_guncelleClick(View v) {
        showProgress(getString(R.string.yukleniyor_mesaji));

        Map<String, String> data = new HashMap<String, String>();
        // When no project is chosen, "0" is sent as ProjeID.
        if (Project.islemYapilanProje != null) {
            data.put("ProjeID", String.valueOf(((G_ProjelerSurrogate) Project.islemYapilanProje).getProjeID()));
        } else {
            data.put("ProjeID", String.valueOf(0));
        }
        // The date is sent as the text shown in the field, in the getGunAyYil format.
        data.put("ProjeBasTarihi", String.valueOf(txt_tarih.getText().toString()));
        // Map puts replace earlier keys, so KullaniciID, put after the device identity entries,
        // overrides any key of the same name among them.
        data.putAll(Functions.getCihazKimligi(this));
        data.put("KullaniciID", Integer.toString(Project.AktifKullanici.getKullaniciId()));

        WcfQeryTag qTag = new WcfQeryTag();
        qTag.queryTag = Enums.ServisBilgileri.M1_DENETIM_GECMIS.toShortString();
        // The shared list is cleared before the request, so an empty result leaves no earlier
        // results for the list screen to show.
        Project.denetimGecmisiList = null;
        getData(0, Enums.ServisBilgileri.M1_DENETIM_GECMIS.toString(), data, qTag);

    }

    @Override
    protected void onResponseData(WcfQeryTag qTag) {
        // The check compares the same short-string form set on the tag in the update click;
        // responses with any other tag are ignored.
        if (qTag.queryTag.equals(Enums.ServisBilgileri.M1_DENETIM_GECMIS.toShortString())) {
            // The dialog is dismissed before parsing, so it closes even if deserialization throws.
            dismissProgress();
            List<M1_DenetimGecmisiSurrogate> Denetimler = null;
            try {
                Type listType = new TypeToken<List<M1_DenetimGecmisiSurrogate>>() {
                }.getType();
                Denetimler = (List<M1_DenetimGecmisiSurrogate>) JsonOperation.deserialize(qTag.queryResponse, listType);

                // An empty list shows a toast and stays on this screen, while a null result gives
                // neither a toast nor navigation.
                if (Denetimler != null && Denetimler.size() < 1)
                    showToast(getString(R.string.kriterlere_uygun_denetim_bulunamadi));

                if (Denetimler != null && Denetimler.size() > 0) {
                    // A new list is created so the result screen reads a copy of the entries
                    // rather than the parsed list object.
                    Project.denetimGecmisiList = new ArrayList<M1_DenetimGecmisiSurrogate>();
                    for (M1_DenetimGecmisiSurrogate denetim : Denetimler) {

                        Project.denetimGecmisiList.add(denetim);

                    }
                    yeniActiviteyeGec(new Intent(this, M1_Denetimler_Gecmis_Listelle.class));
                }
            } catch (Exception e) {
                Functions.HataEkle(e, "M1_Denetimler_onResponseData_GetDenetimProjeler" + qTag.queryTag, "", this);
            }

        }
    }

    public void btn_DenetimlerProjeTemizleClick(View v) {
        // Clearing the shared project makes the next query send ProjeID 0.
        Project.islemYapilanProje = null;
        projeAdi.setText("");
    }

    public void btn_M1_Denetimler_Gecmis_BasTarihClick(View v) {

        tarihSaatKutusuAyOnceGoster(12, new AbstractDateTimePickerAction(v.getId()) {

            @Override
            public void onTarihZamanKutusuKapandi(View tarihZamanKutusu, Calendar date, int cagiriciId) {
                // A null date leaves the current text unchanged, and a chosen date is written in
                // the same format as the default.
                if (date != null) {
                    BaseDate temp = new BaseDate(date);
                    txt_tarih.setText(temp.getGunAyYil());
                }

            }

            // Only the close event is used, so the date-changed and time-changed callbacks are
            // left empty.
            @Override
            public void tarihDegistiAction(CalendarView calendarView, int year, int month, int dayOfMonth,
                                           int cagiriciId) {

            }

            @Override
            public void zamanDegistiAction(TimePicker timePicker, int hour, int dakika, int cagiriciId) {

            }
        }, true, false);
    }
}
