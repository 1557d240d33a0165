/*
 * Keeps one process-wide flag saying whether an active, connected network exists. The receiver
 * refreshes it on each broadcast, and any caller of isOnline refreshes it and reads the new value
 * in the same step.
 */
package android.senkron.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Bağlantı değiştikçe isConnected bayrağını günceller (AppController kaydeder).
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public static boolean isConnected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        isOnline(context);
    }

    public static boolean isOnline(Context context) {
        NetworkInfo ag = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, meaning null info, counts as offline.
        isConnected = ag != null && ag.isConnected();
        return isConnected;
    }
}
