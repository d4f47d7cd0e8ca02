/*
 * Holds a reserved bike's identity, position and reservation timing as Gson reads them from the
 * backend. Every value stays a string; keep_duration and reservation_start_time are kept as sent,
 * and nothing here turns them into a remaining time.
 */
package com.meldalin.android.api.response;

import com.google.gson.annotations.SerializedName;

public class ReservationData {

    @SerializedName("imei")
    private String imei;
    /**
     * The JSON key is qr_code in snake_case, unlike ReserveBikeRes, which reads the same kind of
     * value from qrCode.
     */
    @SerializedName("qr_code")
    private String qr_code;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    /**
     * Stored in whatever unit the server uses; this class neither converts nor validates it.
     */
    @SerializedName("keep_duration")
    private String keepDuration;
    @SerializedName("reservation_start_time")
    private String reservationStartTime;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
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

    public String getKeepDuration() {
        return keepDuration;
    }

    public void setKeepDuration(String keepDuration) {
        this.keepDuration = keepDuration;
    }

    public String getReservationStartTime() {
        return reservationStartTime;
    }

    public void setReservationStartTime(String reservationStartTime) {
        this.reservationStartTime = reservationStartTime;
    }
}
