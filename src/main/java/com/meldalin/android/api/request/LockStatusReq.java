/*
 * Request body for both lock/status and omni/unlock, carrying a journey id, a time, a status and a
 * battery status, all sent as JSON strings.
 */
package com.meldalin.android.api.request;

import com.google.gson.annotations.SerializedName;

public class LockStatusReq {

    @SerializedName("journeyId")
    private String journeyId;
    @SerializedName("time")
    private String time;
    @SerializedName("status")
    private String status;
    /**
     * Key is snake_case, unlike journeyId, and is the same key JourneyDetailReq uses for its
     * battery field.
     */
    @SerializedName("battery_status")
    private String battery_status;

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
}
