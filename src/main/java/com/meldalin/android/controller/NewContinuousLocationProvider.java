package com.meldalin.android.controller;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

/**
 * Wraps FusedLocationProviderClient and hands every location update to a single listener until
 * removeLocation() is called.
 */
public class NewContinuousLocationProvider {
    Context context;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;

    private onUpdateLocationListener listener;

    /**
     * This constructor starts updates right away.
     */
    public NewContinuousLocationProvider(Context context, onUpdateLocationListener listener) {
        this.context = context;
        this.listener = listener;
        initCallBack();
        requestLocation();
    }

    public interface onUpdateLocationListener {
        void onLocation(Location location);
    }

    /**
     * This constructor only prepares the callback. Updates start when requestLocation(listener)
     * supplies a listener.
     */
    public NewContinuousLocationProvider(Context context) {
        this.context = context;
        initCallBack();
    }


    private void initCallBack(){
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A null result is ignored.
                if (locationResult == null) {
                    return;
                }
                // Forward every received location to the listener.
                for (Location location : locationResult.getLocations()) {
                    listener.onLocation(location);
                }
            }
        };
    }

    /**
     * Starts continuous location updates if a location permission is granted.
     */
    private void requestLocation() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // If neither fine nor coarse permission is granted, nothing is requested and no error is
        // reported. The client has still been created.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A null Looper delivers callbacks on the calling thread, so the calling thread must have
        // a Looper, such as the main thread.
        fusedLocationClient.requestLocationUpdates(createLocationRequest(),
                locationCallback,
                null);
    }
    /**
     * Replaces the listener, then requests updates with a freshly fetched client.
     */
    public void requestLocation(onUpdateLocationListener listener) {
        this.listener = listener;
        requestLocation();
    }

    /**
     * Sets up a high-accuracy location request with a 1 second update interval.
     */
    protected LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = LocationRequest.create();

        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(1000);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(500);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        return mLocationRequest;
    }

    /**
     * Stops updates for this callback. It does nothing if no client was ever created.
     */
    public void removeLocation() {
        if (fusedLocationClient != null && locationCallback != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
    }
}
