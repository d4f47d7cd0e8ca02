// Stand-in for Google Maps (com.google.android.gms.maps.model.BitmapDescriptor): names the drawable
// a marker shows; nothing is rendered.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    public BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
