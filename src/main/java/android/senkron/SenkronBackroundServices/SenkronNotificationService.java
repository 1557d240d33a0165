/*
 * Runs as a started Android service built on timers and accelerometer readings. On creation it
 * publishes itself in Project, listens to the accelerometer if there is one, and polls a server
 * every _timerInterval ms for the logged-in person's task count, showing a notification when the
 * count is positive. The sleep check starts only when uykuKontrolAcKapa is called. Its main timer
 * runs uykuKontrolTask, which arms a short timer for accelerometerTask. That task judges the
 * movement gathered by onSensorChanged and counts still intervals. Once the count reaches the
 * threshold, a notification asks for an answer and uykuKontrolSonucTask reports to the server if
 * none came. The sensor callback and the timer threads all share the delta fields and
 * KontrolSayisi.
 */
package android.senkron.SenkronBackroundServices;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.senkron.UIHelper.BaseNotification;
import android.senkron.UIHelper.NotificationHandler;
import android.senkron.app.Enums;
import android.senkron.app.Project;
import android.senkron.net.application.Moduller;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import iss.sfm.senkron.net.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public final class SenkronNotificationService extends Service implements SensorEventListener{

    Context context;
    Notification notification;
    SharedPreferences preferences;
    NotificationHandler nHandler;
    Timer timer;
    /**
     * The main sleep-check timer runs once every 60000 ms, which is one minute.
     */
    Integer uykuKontrolAnaTimerInterval = 1000* 60 * 1;
    /**
     * How many still intervals in a row must be counted before the alert is shown.
     */
    Integer uykuKontrolKacKontrolSonrasiUyariVerilecek = 2;
    /**
     * The delay before accelerometerTask runs. accelerometerTask cancels its own timer after the
     * first run, so the repeat period never takes effect.
     */
    Integer uykuKontrolAraKontrolIntegvar = 1000* 60 * 1;
    /**
     * The result check first runs after 30000 ms. Its 150000 ms repeat never fires, because
     * uykuKontrolSonucTask cancels its timer in both branches.
     */
    Integer uykuKontrolSonucKontrolInterval=30 *1000;
    Timer uykuKontrolTimer;
    Timer uykuKontrolKucukTimer;
    Timer uykuKontrolSonucTimer;
    String wcfDonus;
    /**
     * timer.schedule reads this value once in onCreate, so calling set_timerInterval after that
     * does not change the running poll.
     */
    int _timerInterval = 1000* 60 * 1;
    public int get_timerInterval(){
        return _timerInterval;
    }
    public void set_timerInterval(int _timerInterval){
        this._timerInterval = _timerInterval;
    }
    //uyku kontol servici kodları
    private static final String YES_ACTION = "com.tinbytes.simplenotificationapp.YES_ACTION";
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private float lastX, lastY, lastZ;
    /**
     * When true, the next sensor event becomes the baseline instead of being compared with the
     * last one.
     */
    private boolean ilkOkuma = true;
    private float deltaX = 0;
    private float deltaY = 0;
    private float deltaZ = 0;
    /**
     * The largest per-axis change seen since accelerometerTask last reset the window.
     */
    private float deltaXMax = 0;
    private float deltaYMax = 0;
    private float deltaZMax = 0;
    /**
     * Counts still intervals in a row. It is reset on movement, when the alert fires, and when an
     * answer is found.
     */
    int KontrolSayisi=0;
    BacroundServiceWCFConnector wcfConnector=new BacroundServiceWCFConnector();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is only started.
        return null;
    }

    @Override
    public void onCreate() {
        context=getApplicationContext();
         nHandler=NotificationHandler.getInstance(this);
        Project.backService = this;
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Project.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences= PreferenceManager.getDefaultSharedPreferences(context);
        timer = new Timer();
        // With no accelerometer the maxima stay 0, so every accelerometerTask counts the interval
        // as still.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // A delay of 0 runs the first poll at once. TimerTask runs on the Timer's own thread, not
        // the main thread, so the network call is allowed there.
        timer.schedule(new TimerTask() {
                           @Override
                           public void run() {
                               backroundTask();
                           }
                       },
                0, _timerInterval);
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        // The sleep-check timers are null unless that check was started, which is why each is
        // tested before cancel.
        if (uykuKontrolTimer != null) uykuKontrolTimer.cancel();
        if (uykuKontrolKucukTimer != null) uykuKontrolKucukTimer.cancel();
        if (uykuKontrolSonucTimer != null) uykuKontrolSonucTimer.cancel();
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }
    public void uykuKontrolAcKapa()
    {
        // Any exception while reading the setting or scheduling the timer is swallowed, which
        // leaves the sleep check off.
        try {
            if (Project.MobilParametreler.isUykuKontroluYap()) {
                uykuKontrolTimer = new Timer();
                 uykuKontrolTimer.schedule(new TimerTask() {
                                                 @Override
                                                 public void run() {
                                                     uykuKontrolTask();
                                                 }
                                             },
                         0, uykuKontrolAnaTimerInterval);
            }
        }
        catch (Exception x)
        {

        }
    }

    private Intent getNotificationIntent() {

        Intent intent = new Intent(this, Project.ModulintentClass);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the target activity on
        // the task stack instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }



    private void backroundTask()
    {
        int PersonelID=preferences.getInt("PersonelID",0);
        // A PersonelID of 0, the default for a missing key, skips the poll entirely.
        if(PersonelID!=0)
        {
            try {
                String CihazKimligi = preferences.getString("CihazKimligi", "");
                Boolean isDisableAlert = preferences.getBoolean("MobilUyarilariKapatabilir", false);
                // This second read overwrites the first, so only the "isDisableAlert" key decides
                // whether the alert is suppressed.
                isDisableAlert= preferences.getBoolean("isDisableAlert", false);
                Map<String, String> params = new HashMap<String, String>();
                params.put("PersonelID", Integer.toString(PersonelID));
                params.put("cihazKimligi", CihazKimligi);
                wcfDonus = wcfConnector.httpPost(Enums.ServisBilgileri.M16_GOREV_SAYISI.toString(), 0, params, 20000);
                // The newline is stripped before parsing. For example "3\n" becomes 3, which is
                // greater than 0. A failed request gives "-1", which is false. A non-numeric body
                // throws NumberFormatException, which the empty catch ignores.
                Boolean res = Integer.parseInt(wcfDonus.replace("\n", "")) > 0;
                if (res && !isDisableAlert) {
                    Project.Targetintent = new Intent(context, Project.GorevClass);
                    BaseNotification bnot;
                    bnot=new BaseNotification(this,R.string.app_name,R.string.gorevbildirimi,Project.LoginintentClass, Enums.AlarmManagerIdleri.GOREVKONTROLALARMMANAGER.getValue());
                    bnot.intent.putExtra("extra.senkron.net.modulsecim.guncellemenotification",true);
                    bnot.uyariVer();
                }

            }
            catch (Exception x)
            {

            }




        }
    }

    private void uykuKontrolTask(){
        // With a threshold of 2, the alert fires on the first main tick after two still intervals
        // have been counted.
        if(KontrolSayisi==uykuKontrolKacKontrolSonrasiUyariVerilecek)
        {
            Intent intent = getNotificationIntent();
            // The action intent differs from the content intent only by this action. That makes
            // the two PendingIntents distinct, even though both use request code 0 with
            // FLAG_UPDATE_CURRENT.
            intent.setAction(YES_ACTION);


             Notification notification =
                    new NotificationCompat.Builder(this)
                            .setContentIntent(PendingIntent.getActivity(this, 0, getNotificationIntent(), PendingIntent.FLAG_UPDATE_CURRENT))
                            .setSmallIcon(R.drawable.iss_launcher)
                            .setContentTitle(getString(R.string.uyku_kontrol_notification_uyarisi))
                            .setContentText("Tıkla cevap ver")
                             .setPriority(Notification.PRIORITY_MAX)
                           .setWhen(0).setAutoCancel(true)
                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                            .addAction(new NotificationCompat.Action(R.drawable.checkbox_selected, getString(R.string.uyku_kontrol_notification_cevap), PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)))
                            .build();

            // The fixed id lets uykuKontrolSonucTask remove this notification when it is not
            // answered.
            Project.notificationManager.notify(Project.NOTIFY_ID, notification);
            try{
                // Cancels any earlier result timer so that only one answer check is pending at a
                // time.
                if (uykuKontrolSonucTimer != null) uykuKontrolSonucTimer.cancel();
                uykuKontrolSonucTimer=new Timer();
                uykuKontrolSonucTimer.schedule(new TimerTask() {
                                                   @Override
                                                   public void run() {
                                                       uykuKontrolSonucTask();
                                                   }
                                               },
                        uykuKontrolSonucKontrolInterval, uykuKontrolSonucKontrolInterval * 5);
            }
            catch (Exception x){
                Toast.makeText(this,x.getMessage(),Toast.LENGTH_LONG).show();
            }


            Log.v("h","5 seferdir hareket yok uyarı ver.");
            // Resetting the count here means the next alert needs the full run of still intervals
            // again.
            KontrolSayisi=0;
            return;
        }

        // The short timer is created only when none is pending. accelerometerTask sets it back to
        // null after running, so each window is judged once before the next is armed.
        if(uykuKontrolKucukTimer==null) {
            try {
                uykuKontrolKucukTimer = new Timer();
                uykuKontrolKucukTimer.schedule(new TimerTask() {
                                                   @Override
                                                   public void run() {
                                                       accelerometerTask();
                                                   }
                                               },
                        uykuKontrolAraKontrolIntegvar, uykuKontrolAraKontrolIntegvar);
            }
            catch (Exception x){
                Toast.makeText(this,x.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Keeps the largest change per axis since the last reset; after a reset the first reading
     * only sets the starting point.
     */
    @Override
    public void onSensorChanged(SensorEvent se) {
        if (ilkOkuma) {
            lastX = se.values[0];
            lastY = se.values[1];
            lastZ = se.values[2];
            ilkOkuma = false;
            return;
        }
        // Example: lastX 0.2 followed by a reading of 1.5 gives deltaX 1.3, which replaces
        // deltaXMax if it is larger.
        deltaX = Math.abs(lastX - se.values[0]);
        deltaY = Math.abs(lastY - se.values[1]);
        deltaZ = Math.abs(lastZ - se.values[2]);
        if(deltaX>deltaXMax){
            deltaXMax=deltaX;
        }
        if(deltaY>deltaYMax){
            deltaYMax=deltaY;
        }
        if(deltaZ>deltaZMax){
            deltaZMax=deltaZ;
        }
        lastX = se.values[0];
        lastY = se.values[1];
        lastZ = se.values[2];
    }
    private void accelerometerTask(){

        // Only the X and Y maxima are compared with 1. The Z maximum is tracked and reset but does
        // not decide anything. A deltaXMax of 1.3 counts as movement, while 0.8 on both axes
        // counts as still.
        if(deltaXMax>1 || deltaYMax>1){
            KontrolSayisi=0;
            Log.v("h","Hareket var başa dön");
        }

        else {
            KontrolSayisi++;
            Log.v("h","Hareket yok, kontrole devam"+ KontrolSayisi);
        }
        // Clearing the baseline, the first-read flag and the maxima starts the next window from a
        // fresh reading.
        lastX=0;
        lastY=0;
        lastZ=0;
        ilkOkuma=true;
        deltaXMax = 0;
        deltaYMax = 0;
        deltaZMax = 0;
        // Cancelling the timer and setting it to null is what lets uykuKontrolTask arm a new one
        // on its next tick.
        uykuKontrolKucukTimer.cancel();
        uykuKontrolKucukTimer=null;
    }
    private void uykuKontrolSonucTask(){
        // A false flag means no answer has been recorded. The alert is removed, and the person and
        // device identifiers from preferences are sent to the server by POST.
        if(Moduller.uykuKontrolCevapVerildiMi==false){
            Project.notificationManager.cancel(Project.NOTIFY_ID);
            uykuKontrolSonucTimer.cancel();
            Log.v("h","Personel uyuyor");
            int PersonelID=preferences.getInt("PersonelID",0);
            String CihazKimligi = preferences.getString("CihazKimligi", "");
            String CihazImei = preferences.getString("CihazImei", "");
            Map<String, String> params = new HashMap<String, String>();
            params.put("PersonelID", Integer.toString(PersonelID));
            params.put("cihazKimligi", CihazKimligi);
            params.put("lCihazImei", CihazImei);
            wcfDonus = wcfConnector.httpPost(Enums.ServisBilgileri.PERSONEL_UYKU_KONTROL.toString(), 1, params, 20000);
        }
        else
        {
            Log.v("h","Personel uyanık soruya cevap vermiş.");
            uykuKontrolSonucTimer.cancel();
            KontrolSayisi=0;
            // Clears the answer flag so the next alert starts out unanswered.
            Moduller.uykuKontrolCevapVerildiMi=false;
        }

    }
}
