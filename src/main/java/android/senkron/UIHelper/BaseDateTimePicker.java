package android.senkron.UIHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TimePicker;

import iss.sfm.senkron.net.R;

import java.util.Calendar;

/**
 * Takvim ve saat alanı olan tarih/saat seçim kutusu; sonucu AbstractDateTimePickerAction'a bildirir.
 */
public class BaseDateTimePicker {

    private final Context context;
    private final AbstractDateTimePickerAction action;
    private final Calendar secilen = Calendar.getInstance();
    private boolean tarihAlaniGozuksun = true;
    private boolean saatAlaniGozuksun = true;
    private AlertDialog dialog;

    public BaseDateTimePicker(Context context, AbstractDateTimePickerAction action) {
        this(context, action, null, null);
    }

    /** tarih "dd.MM.yyyy", saat "HH:mm" biçiminde başlangıç değerleridir; null ise şimdi. */
    public BaseDateTimePicker(Context context, AbstractDateTimePickerAction action, String tarih, String saat) {
        this.context = context;
        this.action = action;
        if (!Functions.isStringNullOrEmpty(tarih))
            secilen.setTime(new BaseDate(tarih).getOrjinalTarih());
        if (!Functions.isStringNullOrEmpty(saat)) {
            Calendar c = new BaseDate(saat).getOrjinalTarihCalendar();
            secilen.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
            secilen.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
        }
        secilen.set(Calendar.SECOND, 0);
        secilen.set(Calendar.MILLISECOND, 0);
    }

    public void setTarihAlaniGozuksunmu(boolean gozuksun) {
        tarihAlaniGozuksun = gozuksun;
    }

    public void setSaatAlaniGozuksunmu(boolean gozuksun) {
        saatAlaniGozuksun = gozuksun;
    }

    public void goster() {
        final View kutu = LayoutInflater.from(context).inflate(R.layout.tarih_saat_kutusu, null);
        CalendarView takvim = (CalendarView) kutu.findViewById(R.id.tarih_saat_kutusu_takvim);
        takvim.setVisibility(tarihAlaniGozuksun ? View.VISIBLE : View.GONE);
        takvim.setDate(secilen.getTimeInMillis());
        takvim.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int yil, int ay, int gun) {
                secilen.set(yil, ay, gun);
                action.tarihDegistiAction(view, yil, ay, gun, action.cagiriciId);
            }
        });
        TimePicker saatKutusu = (TimePicker) kutu.findViewById(R.id.tarih_saat_kutusu_saat);
        saatKutusu.setVisibility(saatAlaniGozuksun ? View.VISIBLE : View.GONE);
        saatKutusu.setIs24HourView(true);
        saatKutusu.setCurrentHour(secilen.get(Calendar.HOUR_OF_DAY));
        saatKutusu.setCurrentMinute(secilen.get(Calendar.MINUTE));
        saatKutusu.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int saat, int dakika) {
                secilen.set(Calendar.HOUR_OF_DAY, saat);
                secilen.set(Calendar.MINUTE, dakika);
                action.zamanDegistiAction(view, saat, dakika, action.cagiriciId);
            }
        });
        dialog = new AlertDialog.Builder(context)
                .setView(kutu)
                .setCancelable(false)
                .setPositiveButton(R.string.tamam, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        action.onTarihZamanKutusuKapandi(kutu, (Calendar) secilen.clone(), action.cagiriciId);
                    }
                })
                .setNegativeButton(R.string.iptal, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        action.onTarihZamanKutusuKapandi(kutu, null, action.cagiriciId);
                    }
                })
                .show();
    }

    public void gizle() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
