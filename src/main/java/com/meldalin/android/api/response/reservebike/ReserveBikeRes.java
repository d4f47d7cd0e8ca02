/*
 * Holds the answer to a bike reservation request as Gson reads it: the bike's identity and
 * position plus a duration and a server timestamp, all as strings.
 */
package com.meldalin.android.api.response.reservebike;

import com.google.gson.annotations.SerializedName;

public class ReserveBikeRes {

    @SerializedName("imei")
    private String imei;
    /**
     * The keys qrCode and duration differ from the qr_code and keep_duration that ReservationData
     * uses, so the two classes cannot parse each other's JSON.
     */
    @SerializedName("qrCode")
    private String qrCode;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("duration")
    private String duration;
    /**
     * Comes from the server, not the device; no clock comparison is made here.
     */
    @SerializedName("server_timestamp")
    private String server_timestamp;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getServer_timestamp() {
        return server_timestamp;
    }

    public void setServer_timestamp(String server_timestamp) {
        this.server_timestamp = server_timestamp;
    }
}
