package android.senkron.UIHelper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import iss.sfm.senkron.net.R;

/**
 * Dokununca hedef ekranı (intent) açan basit bildirim; uyariVer ile gösterilir.
 */
public class BaseNotification {

    public Intent intent;
    private final Context context;
    private final int baslik;
    private final int metin;
    private final int bildirimId;

    public BaseNotification(Context context, int baslik, int metin, Class<?> hedef, int bildirimId) {
        this.context = context;
        this.baslik = baslik;
        this.metin = metin;
        this.bildirimId = bildirimId;
        intent = new Intent(context, hedef);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public void uyariVer() {
        NotificationHandler handler = NotificationHandler.getInstance(context);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, bildirimId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        handler.notificationManager.notify(bildirimId, new NotificationCompat.Builder(context, NotificationHandler.KANAL_ID)
                .setSmallIcon(R.drawable.iss_launcher)
                .setContentTitle(context.getString(baslik))
                .setContentText(context.getString(metin))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
