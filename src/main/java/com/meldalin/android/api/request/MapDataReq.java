/*
 * Request body for map/data: a single position whose latitude and longitude are sent as JSON
 * strings, not numbers.
 */
package com.meldalin.android.api.request;

import com.google.gson.annotations.SerializedName;

public class MapDataReq {

    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
