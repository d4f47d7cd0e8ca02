/*
 * Request body for journey/resume and omni/resume: journey id, time and position, all as strings.
 * Same fields and keys as PerformPauseJourneyReq, yet a distinct type that the pause endpoints do
 * not accept.
 */
package com.meldalin.android.api.request;

import com.google.gson.annotations.SerializedName;

public class PerformResumeJourneyReq {

    @SerializedName("journeyId")
    private String journeyId;
    @SerializedName("time")
    private String time;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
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
