package android.senkron.UIHelper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import iss.sfm.senkron.net.R;

/**
 * Uygulamanın bildirim kanalını (API 26+) bir kez oluşturur; BaseNotification bildirimleri bununla gönderir.
 */
public class NotificationHandler {

    static final String KANAL_ID = "senkron_bildirimleri";
    private static NotificationHandler nHandler;
    final NotificationManager notificationManager;

    private NotificationHandler(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26)
            notificationManager.createNotificationChannel(new NotificationChannel(KANAL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
    }

    public static synchronized NotificationHandler getInstance(Context context) {
        if (nHandler == null)
            nHandler = new NotificationHandler(context.getApplicationContext());
        return nHandler;
    }
}
