/*
 * Request body shared by omni/lock, journey/close, journey/detail, journey/parking-allowed and
 * journey/pause-service-area, so one filled object can be sent to any of them. All eight fields
 * are Strings, including time, battery status and coordinates, so callers must format numbers as
 * text before setting them.
 */
package com.meldalin.android.api.request;

import com.google.gson.annotations.SerializedName;

public class JourneyDetailReq {

    @SerializedName("journeyId")
    private String journeyId;
    @SerializedName("imei")
    private String imei;
    @SerializedName("time")
    private String time;
    @SerializedName("status")
    private String status;
    /**
     * Mixed key styles: battery_status and parking_image_url are snake_case while journeyId is
     * camelCase, and each key must stay exactly as written.
     */
    @SerializedName("battery_status")
    private String battery_status;
    /**
     * Coordinates travel as text, so a double such as 10.5 must be turned into "10.5" before it is
     * set, and the chosen format decides the precision sent.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    /**
     * Holds a URL string, not the image data itself.
     */
    @SerializedName("parking_image_url")
    private String parking_image_url;

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBattery_status() {
        return battery_status;
    }

    public void setBattery_status(String battery_status) {
        this.battery_status = battery_status;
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

    public String getParking_image_url() {
        return parking_image_url;
    }

    public void setParking_image_url(String parking_image_url) {
        this.parking_image_url = parking_image_url;
    }
}
