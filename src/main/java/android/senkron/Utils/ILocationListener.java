package android.senkron.Utils;

import android.location.Location;

/**
 * SenkronLocationListener'ın konum bildirimi: durum 1 konum var, 0 konum yok.
 */
public interface ILocationListener {
    /**
     * These codes are the reverse of LocationOldApi, where 0 means a location and 1 an error.
     */
    void onLocationReceived(int durum, Location location, String mesaj);
}
