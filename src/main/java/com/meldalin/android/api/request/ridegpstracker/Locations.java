/*
 * Holds one point's coordinates and time as strings, plus an int index that is the only numeric
 * field, so the index is serialized as a JSON number.
 */
package com.meldalin.android.api.request.ridegpstracker;

import com.google.gson.annotations.SerializedName;

/**
 * One GPS point of a journey, kept in the Session until it is uploaded.
 */
public class Locations {

    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("time")
    private String time;
    /**
     * Defaults to 0 when never set, so two points left unset both carry index 0 and cannot be told
     * apart by index alone.
     */
    @SerializedName("index")
    private int index;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
