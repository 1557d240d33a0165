package android.senkron.UIHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Uygulamanın tarih metinleri: "dd.MM.yyyy", "dd.MM.yyyy HH:mm", "dd.MM.yyyy HH:mm:ss", "HH:mm".
 * Okunamayan ya da boş metin şimdiki zamanı verir.
 */
public class BaseDate {

    private static final Locale TR = new Locale("tr", "TR");
    private static final String[] BICIMLER = {"dd.MM.yyyy HH:mm:ss", "dd.MM.yyyy HH:mm", "dd.MM.yyyy", "yyyy-MM-dd'T'HH:mm:ss", "HH:mm"};

    private final Calendar tarih = Calendar.getInstance();

    public BaseDate() {
    }

    public BaseDate(Calendar calendar) {
        tarih.setTimeInMillis(calendar.getTimeInMillis());
    }

    public BaseDate(String metin) {
        for (String bicim : BICIMLER) {
            try {
                tarih.setTime(new SimpleDateFormat(bicim, TR).parse(metin.trim()));
                return;
            } catch (Exception e) {
                // sonraki biçim denenir
            }
        }
    }

    private String bicimle(String bicim) {
        return new SimpleDateFormat(bicim, TR).format(tarih.getTime());
    }

    public String getGunAyYil() {
        return bicimle("dd.MM.yyyy");
    }

    public String getGunAyYilSaatDakika() {
        return bicimle("dd.MM.yyyy HH:mm");
    }

    public String getGunAyYilSaatDakikaSaniye() {
        return bicimle("dd.MM.yyyy HH:mm:ss");
    }

    public String getSaatDakika() {
        return bicimle("HH:mm");
    }

    public Date getOrjinalTarih() {
        return tarih.getTime();
    }

    public Calendar getOrjinalTarihCalendar() {
        return tarih;
    }

    public void addMinsToDate(int dakika) {
        tarih.add(Calendar.MINUTE, dakika);
    }

    public void addDaysToDate(int gun) {
        tarih.add(Calendar.DAY_OF_MONTH, gun);
    }

    /** ilk - ikinci, dakika olarak. */
    public static int findDiffInMin(Date ilk, Date ikinci) {
        return (int) ((ilk.getTime() - ikinci.getTime()) / 60000);
    }

    public int findDiffInMin(Date diger) {
        return findDiffInMin(tarih.getTime(), diger);
    }

    /** En az bir dakika sonra mı. */
    public boolean isAfterMins(Date diger) {
        return findDiffInMin(diger) > 0;
    }

    /** En az bir saat sonra mı. */
    public boolean isAfterHour(Date diger) {
        return (tarih.getTimeInMillis() - diger.getTime()) / 3600000 > 0;
    }

    /** Sonra ya da aynı dakika mı. */
    public boolean isAfterOSameDate(Date diger) {
        return findDiffInMin(diger) >= 0;
    }

    /** bitis, baslangictan sonra ve en fazla gun gün sonra mı. */
    public static boolean isWithinDaysFutureFromDate(Calendar baslangic, Calendar bitis, int gun) {
        Calendar sinir = (Calendar) baslangic.clone();
        sinir.add(Calendar.DAY_OF_MONTH, gun);
        return bitis.after(baslangic) && !bitis.after(sinir);
    }

    public static boolean isSameDay(Calendar ilk, Calendar ikinci) {
        return ilk.get(Calendar.YEAR) == ikinci.get(Calendar.YEAR) && ilk.get(Calendar.DAY_OF_YEAR) == ikinci.get(Calendar.DAY_OF_YEAR);
    }
}
