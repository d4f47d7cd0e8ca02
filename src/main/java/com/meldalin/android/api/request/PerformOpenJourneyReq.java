/*
 * Request body for journey/open, naming the vehicle by its bikeQrCode together with a session key,
 * a multi-lock flag, a time and the position. Every value is a String, so callers convert numbers
 * and the flag to text first.
 */
package com.meldalin.android.api.request;

import com.google.gson.annotations.SerializedName;

public class PerformOpenJourneyReq {

    @SerializedName("bikeQrCode")
    private String bikeQrCode;
    /**
     * RequestMultiRideDetails, the body of journey/close-details, sends a value under this same
     * session_key key.
     */
    @SerializedName("session_key")
    private String session_key;
    /**
     * A String rather than a boolean, so it is serialized as quoted text, not as true or false.
     */
    @SerializedName("is_multiLock")
    private String is_multiLock;
    @SerializedName("time")
    private String time;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    public String getBikeQrCode() {
        return bikeQrCode;
    }

    public void setBikeQrCode(String bikeQrCode) {
        this.bikeQrCode = bikeQrCode;
    }

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public String getIs_multiLock() {
        return is_multiLock;
    }

    public void setIs_multiLock(String is_multiLock) {
        this.is_multiLock = is_multiLock;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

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
