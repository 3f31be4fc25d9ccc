/*
 * Gets one location fix and reports it to a listener. startTraker announces the start, then takes
 * the first last-known fix from GPS and then network. Failing that, it registers for updates on
 * the first enabled provider. onLocationChanged removes the updates before reporting, so each
 * start gives at most one onTrakerSuccess, and none when no fix is cached and no provider is
 * enabled.
 */
package com.daldetia.clean.cleaningapp.GPS;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/** Finds the device location (last known, else the next update; GPS, then network) and reports it to a GPSTrakerListner. */
public class GPSTraker implements LocationListener {
    private LocationManager locationManager;
    private GPSTrakerListner listner;

    public GPSTraker(Context context, GPSTrakerListner listner) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.listner = listner;
    }

    /**
     * The caller must already hold location permission, because the lint check is suppressed and
     * the manager throws SecurityException without it.
     */
    @SuppressLint("MissingPermission")
    public void startTraker() {
        listner.onStartTraker();
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                onLocationChanged(location);
                return;
            }
        }
        for (String provider : providers) {
            if (locationManager.isProviderEnabled(provider)) {
                // Zero minimum time and distance ask for the first fix as soon as possible;
                // updates arrive on this thread's Looper, so the call must be made on a thread
                // that has one.
                locationManager.requestLocationUpdates(provider, 0, 0, this);
                return;
            }
        }
    }

    public void stopTraker() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        stopTraker();
        listner.onTrakerSuccess(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
