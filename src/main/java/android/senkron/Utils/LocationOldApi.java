/*
 * Gets one GPS fix and reports it through M2_Helper.OnLocationReceivedListener. The constructor
 * records whether the GPS provider is on, and the caller checks canGetLocation before calling
 * getLocation or showSettingsAlert. If permission is granted, getLocation registers this object
 * for updates. The first onLocationChanged unregisters it, optionally looks up an address and
 * reports code 0. If permission is missing, it asks for permission and posts code 1 with a
 * message. The listener also gets this instance, so the caller can call stopUsingGPS itself, for
 * example on timeout.
 */
package android.senkron.Utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import iss.sfm.senkron.net.R;

import java.util.List;
import java.util.Locale;

/**
 * GPS'ten tek bir konum alır ve M2_Helper.OnLocationReceivedListener'a bildirir: kod 0 konum
 * (adresAl ise adresiyle), kod 1 hata (metni adres yerine). SenkronLocationListener'ın tek seferlik eşidir.
 */
public class LocationOldApi implements LocationListener {

    /**
     * 10,000 ms is the minimum time between GPS updates. The minimum distance given is 0.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 10;

    private final Context mContext;
    private final boolean adresAl;
    private final M2_Helper.OnLocationReceivedListener mListener;
    private final LocationManager locationManager;
    /**
     * Read once in the constructor, so it does not change if the user turns GPS on or off later.
     */
    private final boolean canGetLocation;

    public LocationOldApi(Context context, boolean adresAl, M2_Helper.OnLocationReceivedListener listener) {
        this.mContext = context;
        this.adresAl = adresAl;
        this.mListener = listener;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        canGetLocation = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    @SuppressLint("MissingPermission")
    public void getLocation() {
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Without a Looper argument, the updates are delivered on the calling thread's Looper.
            // So this must be called from a thread that has one, such as the main thread.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, 0, this);
        } else {
            // The cast needs the context to be an Activity. The request code is 0, and nothing
            // here tries again after the user answers, so the caller must call getLocation again.
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
            // Çağıran ilerleme kutusunu getLocation'dan sonra açtığı için hata sonradan bildirilir.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The location is null, and the error text goes in the address slot.
                    mListener.onLocationReceived(1, LocationOldApi.this, null, mContext.getString(R.string.konum_izni_yok));
                }
            });
        }
    }

    public void stopUsingGPS() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Updates are removed first so that only the first fix is reported, even if more arrive.
        stopUsingGPS();
        String adres = null;
        if (adresAl) {
            try {
                // Geocoder.getFromLocation is synchronous and runs on the thread that receives the
                // update. At most one address is asked for.
                List<Address> adresler = new Geocoder(mContext, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // An empty result and an exception both leave adres as null. The listener still
                // gets code 0, so a null address does not mean failure.
                if (adresler != null && adresler.size() > 0)
                    adres = adresler.get(0).getAddressLine(0);
            } catch (Exception e) {
                adres = null;
            }
        }
        mListener.onLocationReceived(0, this, location, adres);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    /**
     * Turning GPS off while waiting gives no callback, so the listener hears nothing until a fix
     * arrives.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    public void showSettingsAlert() {
        // The positive button opens the system location settings, and the negative button only
        // closes the dialog. Because canGetLocation is not read again afterwards, a new instance
        // is needed to see the new setting.
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.gps_ayarlar)
                .setMessage(R.string.enable_gps)
                .setPositiveButton(R.string.ayarlar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.iptal, null)
                .show();
    }
}
