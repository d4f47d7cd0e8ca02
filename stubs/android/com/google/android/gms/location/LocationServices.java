// Stand-in for Play services location (com.google.android.gms.location.LocationServices): the fused
// provider never answers without Play services, so the client below hands on to the platform's
// android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
