/*
 * Parsed reply of the outside location lookup, read with no BaseResponse wrapper; lat and lon are
 * doubles that stay 0.0 when missing.
 */
package com.meldalin.android.api.response;

import com.google.gson.annotations.SerializedName;

public class IPLocation {

    @SerializedName("lat")
    private double lat;
    @SerializedName("lon")
    private double lon;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
