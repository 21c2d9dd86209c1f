package com.normezo.kwatchmanager.logic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The phone's own position, from the system's location providers. Each fix is emitted as
 * {longitude, latitude}. With gpsFirst the satellite provider is asked when it is on, else the
 * network one.
 */
public class LocationService implements LocationListener {

    private final LocationManager locationManager;
    private final boolean gpsFirst;
    private final PublishSubject<double[]> locationSubject = PublishSubject.create();
    private boolean started;

    public LocationService(Context context, boolean gpsFirst) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        this.gpsFirst = gpsFirst;
    }

    public Observable<double[]> onLocationChanged() {
        return locationSubject;
    }

    /** Asks for updates; the callers check the location permission first. */
    @SuppressLint("MissingPermission")
    public void start() {
        if (locationManager == null || started) {
            return;
        }
        String provider = gpsFirst && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        started = true;
        locationManager.requestLocationUpdates(provider, 1000L, 0f, this, Looper.getMainLooper());
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            onLocationChanged(last);
        }
    }

    public void stop() {
        if (locationManager != null && started) {
            started = false;
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        locationSubject.onNext(new double[]{location.getLongitude(), location.getLatitude()});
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
