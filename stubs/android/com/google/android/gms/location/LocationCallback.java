// Stand-in for Play services location (com.google.android.gms.location.LocationCallback): what the
// stand-in FusedLocationProviderClient calls with each fix.
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
