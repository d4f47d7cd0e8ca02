/*
 * Bundles a batch of location points with the session key, a time, a journey id and a device IMEI
 * into one Gson request body. The points are held as a list of Locations, whose fields are defined
 * in that class, and Gson writes the list as a JSON array under "locations". Every other value is
 * a plain string.
 */
package com.meldalin.android.api.request.ridegpstracker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RideGPSTrackerReq {

    @Expose
    @SerializedName("session_key")
    private String sessionKey;
    @SerializedName("time")
    private String time;
    /**
     * The setter stores the caller's list reference, so later changes to that list show up in what
     * is serialized.
     */
    @SerializedName("locations")
    private ArrayList<Locations> locations ;
    @SerializedName("journeyId")
    private String journeyId ;
    @SerializedName("imei")
    private String imei ;

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ArrayList<Locations> getLocations() {
        return locations;
    }

    public void setLocations(ArrayList<Locations> locations) {
        this.locations = locations;
    }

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
}
