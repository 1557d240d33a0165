/*
 * Reports whether SenkronNotificationService is running by scanning ActivityManager's list of
 * running services.
 */
package android.senkron.Utils;

import android.app.ActivityManager;
import android.content.Context;
import android.senkron.SenkronBackroundServices.SenkronNotificationService;

/**
 * Arka plan servisinin (SenkronNotificationService) çalışıp çalışmadığını söyler.
 */
public class SenkronBackroundServiceWatcher {

    public static boolean IsBackroundServiceIsWorking(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo servis : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches on the fully qualified class name, so a same-named class in another package
            // does not count; the first match returns true.
            if (SenkronNotificationService.class.getName().equals(servis.service.getClassName()))
                return true;
        }
        return false;
    }
}
