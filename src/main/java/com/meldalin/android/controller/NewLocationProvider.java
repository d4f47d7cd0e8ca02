/*
 * Fetches a single high-accuracy location fix from the fused location provider and hands it to a
 * listener. The request is limited to one update, and the callback also unregisters itself when
 * the first result arrives. The two-argument constructor requests at once, while the one-argument
 * constructor needs a later requestLocation(listener) call. Nothing is requested unless fine or
 * coarse location permission is granted.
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

public class NewLocationProvider {

    Context context;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private onUpdateLocationListener listener;

    public NewLocationProvider(Context _context, onUpdateLocationListener listener) {
        context = _context;
        this.listener = listener;
        initCallBack();
        requestLocation();
    }


    public NewLocationProvider(Context _context) {
        context = _context;
        initCallBack();
    }

    private void initCallBack() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {

                if (locationResult == null) {
                    return;
                }
                // Unregistering before delivery stops any further callbacks, on top of the
                // one-update limit set in createLocationRequest.
                removeLocation();
                List<Location> locationList = locationResult.getLocations();
                for (Location location : locationList
                ) {
                    listener.onLocation(location);
                }
            }
        };
    }

    private void requestLocation() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // If neither permission is granted the method returns without registering, so the listener
        // never receives a fix.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fusedLocationClient.requestLocationUpdates(createLocationRequest(), locationCallback, null);
    }

    public void requestLocation(onUpdateLocationListener listener) {
        // The listener is stored before the request so the callback has a target when the fix
        // arrives. Calling again replaces the listener and issues a new request.
        this.listener = listener;
        requestLocation();
    }

    protected LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(500);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The request delivers a single fix, so the 1000 ms and 500 ms intervals only govern how
        // soon that first fix may come.
        mLocationRequest.setNumUpdates(1);
        return mLocationRequest;
    }

    protected void removeLocation() {
        // Relies on fusedLocationClient having been set by requestLocation, so it is meant to run
        // only after a request has been made.
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    public interface onUpdateLocationListener {
        void onLocation(Location location);
    }

}
