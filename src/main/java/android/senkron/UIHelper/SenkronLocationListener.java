/*
 * Wraps the platform LocationManager to deliver GPS fixes to an ILocationListener and to mirror
 * the latest fix into Project's static fields. The constructor checks once whether the GPS
 * provider is on. getLocation then registers this object for updates only if GPS was on and both
 * location permissions are granted, and stopUsingGPS removes that registration. onLocationChanged
 * passes each fix to the listener with code 1 (code 0 for a null fix) before copying it into
 * Project. showSettingsAlert offers the system location settings for when GPS is off.
 */
package android.senkron.UIHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.senkron.Utils.ILocationListener;
import android.senkron.app.Project;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import iss.sfm.senkron.net.R;

public class SenkronLocationListener implements LocationListener {

    /**
     * Used for the system service, the permission checks, the settings dialog and error logging;
     * the logging calls cast it to SenkronBaseActivity, so it has to be one.
     */
    private final Context mContext;

    // flag for GPS status
    boolean isGPSEnabled = false;

    // flag for GPS status
    boolean canGetLocation = false;

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0;

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 10 * 1; // 10 seconds

    // Declaring a Location Manager
    protected LocationManager locationManager;

    //Receives the location results
    private ILocationListener mLocationReceivedListener;

    //Constructor
    public SenkronLocationListener(Context context, ILocationListener locationlistener) {
        this.mContext = context;
        this.mLocationReceivedListener = locationlistener;
        // GPS state is read only here, so this instance never sees GPS being turned on later; a
        // new listener has to be created for that.
        init();
    }

    //*****************************************************************
    @Override
    public void onLocationChanged(Location location) {

        // The listener is told first and Project is updated after, so code inside
        // onLocationReceived that reads Project.CurrentLatitude still sees the previous fix.
        if (location != null) {

            if (mLocationReceivedListener != null) {
                mLocationReceivedListener.onLocationReceived(1, location, null);
            }

            String msg = "";
            // For example, a fix at 41.0, 29.0 with 5 m accuracy and no altitude or bearing gives
            // "Latitude = 41.0 Longitude = 29.0 Altitude = 0.0 Accuracy = 5.0 Bearing = 0.0".
            msg = "Latitude = " + location.getLatitude() + " Longitude = " + location.getLongitude() + " Altitude = " + location.getAltitude() + " Accuracy = " + location.getAccuracy() + " Bearing = " + location.getBearing();

            Project.CurrentLocation = msg;
            Project.CurrentLatitude = location.getLatitude();
            Project.CurrentLongitude = location.getLongitude();
            Project.CurrentAccuracy = location.getAccuracy();

        } else {
            // A null fix reaches the listener with code 0 and leaves Project's values unchanged.
            mLocationReceivedListener.onLocationReceived(0, location, null);
        }

    } //end public void onLocationChanged(Location location)

    //*****************************************************************
    @Override
    public void onProviderDisabled(String provider) {

    }//end public void onProviderDisabled(String provider)

    //*****************************************************************
    @Override
    public void onProviderEnabled(String provider) {}

    //*****************************************************************
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    //*****************************************************************
    @SuppressLint("MissingPermission")
    public void getLocation() {

        try {

            // Both fine and coarse permission must be granted; if either is missing, the case is
            // only logged and no updates are requested.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Functions.HataEkle(new Exception(), "No permission", "SenkronLocationListener_getLocation", (SenkronBaseActivity) mContext);
            } else {

                //getting GPS status
                if (isGPSEnabled) {
                    // Updates come from the GPS provider no more often than every 10 seconds, and
                    // the zero minimum distance means no movement is needed between them. If GPS
                    // was off at construction, nothing is registered and no error is logged.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                } //end if(isGPSEnabled)

            } //end else if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            
        } catch (Exception ex) {
            // Any exception from the request is logged instead of reaching the caller.
            Functions.HataEkle(ex, "getLocation", "SenkronLocationListener_getLocation", (SenkronBaseActivity) mContext);
        } //end catch (Exception ex)

    } //end public void getLocation()

    //*****************************************************************
    private void init() {

        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        // getting GPS status
        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // canGetLocation mirrors the same one-time GPS check, so a caller can test it and call
        // showSettingsAlert when it is false.
        canGetLocation = isGPSEnabled;

    } //end private void init()

    //****************************************************************
    @SuppressLint("MissingPermission")
    public void stopUsingGPS() {

        if (locationManager != null) {
            // Removes the registration made in getLocation, but only while both permissions are
            // still granted.
            if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.removeUpdates(SenkronLocationListener.this);
            } //end if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        } //end if (locationManager != null)

    } //end public void stopUsingGPS()

    //*****************************************************************
    public boolean canGetLocation() {
        return this.canGetLocation;
    }

    //*****************************************************************
    public void showSettingsAlert() {

        // Builds an AppCompat alert from mContext, so the context must be an activity with an
        // AppCompat theme for show to work.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        // Setting Dialog Title
        alertDialog.setTitle(mContext.getResources().getString(R.string.gps_ayarlar));
        // Setting Dialog Message
        alertDialog.setMessage(mContext.getResources().getString(R.string.enable_gps));
        // On pressing Settings button
        alertDialog.setPositiveButton(mContext.getResources().getString(R.string.ayarlar),

                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location settings; the GPS flag here is not refreshed
                        // when the user comes back.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        mContext.startActivity(intent);
                    }
                });
        // on pressing cancel button
        alertDialog.setNegativeButton(mContext.getResources().getString(R.string.iptal), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancel just closes the dialog, with no callback to the caller.
                dialog.cancel();
            }
        });
        // Showing Alert Message
        alertDialog.show();

    } //end public void showSettingsAlert()

    //*****************************************************************

}//end public class SenkronLocationListener
