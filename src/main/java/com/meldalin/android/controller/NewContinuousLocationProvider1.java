/*
 * Streams high-accuracy device locations from the fused location provider to a listener until
 * removeLocation is called. initCallBack builds one LocationCallback per instance, and it passes
 * every Location in each result to the current listener. The two-argument constructor starts
 * updates at once. The one-argument constructor only builds the callback, so
 * requestLocation(listener) must be called afterwards to set the listener and start updates.
 * Updates are requested only when fine or coarse location permission is already granted.
 */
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

import java.util.List;

public class NewContinuousLocationProvider1 {

    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    Context context;
    private onUpdateLocationListener listener;

    public NewContinuousLocationProvider1(Context _context, onUpdateLocationListener listener) {
        context = _context;
        this.listener = listener;
        initCallBack();
        requestLocation();
    }


    public NewContinuousLocationProvider1(Context _context) {
        context = _context;
        initCallBack();
    }
    private void initCallBack() {
        // The callback is built once per instance, so the object registered in requestLocation is
        // the same one removeLocation later unregisters.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {

                if (locationResult == null) {
                    return;
                }
                List<Location> locationList = locationResult.getLocations();
                // A single result may hold several locations, and each one reaches the listener in
                // list order.
                for (Location location : locationList
                ) {
                    listener.onLocation(location);

                }
            }
        };
    }

    private void requestLocation() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // Without either permission the method returns silently, so no updates are registered and
        // the listener is never called.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fusedLocationClient.requestLocationUpdates(createLocationRequest(), locationCallback, null);
    }
    public void requestLocation(onUpdateLocationListener listener) {
        this.listener=listener;
        requestLocation();
    }
    /**
     * Asks for an update about every 1000 ms and accepts them as often as every 500 ms, with
     * accuracy preferred over battery use.
     */
    protected LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(500);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return mLocationRequest;
    }
    public void removeLocation() {
        // The client is created only in requestLocation, so this does nothing if no request was
        // ever made.
        if (fusedLocationClient != null && locationCallback != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
    }
    public interface onUpdateLocationListener {
        void onLocation(Location location);
    }

}
