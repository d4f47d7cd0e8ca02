/*
 * Holds the closing summary of a ride that may span several vehicles: one RideDetail per entry in
 * rideDetails, plus overall totals, all as strings from Gson.
 */
package com.meldalin.android.api.response.closeridedetails;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ResponseCloseRideDetails {

    /**
     * Null when the key is absent and empty when the server sends an empty array; both need
     * handling before iteration.
     */
    @SerializedName("rideDetails")
    private List<RideDetail> rideDetails;
    /**
     * The totals are read as the server gives them; nothing here sums the list, so they are not
     * derived from rideDetails on this side.
     */
    @SerializedName("rideTotalTime")
    private String rideTotalTime;
    @SerializedName("rideTotalAmount")
    private String rideTotalAmount;
    @SerializedName("rideTotalDistance")
    private String rideTotalDistance;
    @SerializedName("rideTotalSpeed")
    private String rideTotalSpeed;

    public List<RideDetail> getRideDetails() {
        return rideDetails;
    }

    public void setRideDetails(List<RideDetail> rideDetails) {
        this.rideDetails = rideDetails;
    }

    public String getRideTotalTime() {
        return rideTotalTime;
    }

    public void setRideTotalTime(String rideTotalTime) {
        this.rideTotalTime = rideTotalTime;
    }

    public String getRideTotalAmount() {
        return rideTotalAmount;
    }

    public void setRideTotalAmount(String rideTotalAmount) {
        this.rideTotalAmount = rideTotalAmount;
    }

    public String getRideTotalDistance() {
        return rideTotalDistance;
    }

    public void setRideTotalDistance(String rideTotalDistance) {
        this.rideTotalDistance = rideTotalDistance;
    }

    public String getRideTotalSpeed() {
        return rideTotalSpeed;
    }

    public void setRideTotalSpeed(String rideTotalSpeed) {
        this.rideTotalSpeed = rideTotalSpeed;
    }
}
