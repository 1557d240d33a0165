package android.senkron.UIHelper;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Tarih/saat kutusunun (BaseDateTimePicker) geri çağrıları; cagiriciId kutuyu açan görünümün id'sidir.
 */
public abstract class AbstractDateTimePickerAction {

    final int cagiriciId;

    public AbstractDateTimePickerAction(int cagiriciId) {
        this.cagiriciId = cagiriciId;
    }

    /** Kutu kapandığında çağrılır; iptalde tarihSaat null'dır. */
    public abstract void onTarihZamanKutusuKapandi(View tarihZamanKutusu, Calendar tarihSaat, int cagiriciId);

    /** ay 0'dan başlar (Calendar.MONTH gibi). */
    public abstract void tarihDegistiAction(CalendarView takvim, int yil, int ay, int gun, int cagiriciId);

    public abstract void zamanDegistiAction(TimePicker saatKutusu, int saat, int dakika, int cagiriciId);
}
