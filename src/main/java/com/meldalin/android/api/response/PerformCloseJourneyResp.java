/*
 * Carries the bill and statistics returned when a journey is closed: amounts, times, distance,
 * calories, average speed and the start and end timestamps. Every field is a string exactly as the
 * server sends it, and none is parsed or checked here. A key absent from the answer leaves its
 * field null.
 */
package com.meldalin.android.api.response;

import com.google.gson.annotations.SerializedName;

public class PerformCloseJourneyResp {

    /**
     * amount and total_amount are separate keys; this class does not derive one from the other, or
     * from ride_cost plus pause_ride_amount.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("journey_time")
    private String journeyTime;
    @SerializedName("journey_distance")
    private String journeyDistance;
    @SerializedName("journey_calories")
    private String journeyCalories;
    @SerializedName("journey_av_speed")
    private String journeyAvSpeed;
    /**
     * Timestamps keep the server's own text form; no format or time zone is assumed here.
     */
    @SerializedName("start_timestamp")
    private String startTimestamp;
    @SerializedName("end_timestamp")
    private String endTimestamp;
    /**
     * Ride and pause values pair up: ride_time with ride_cost, and pause_ride_time with
     * pause_ride_amount.
     */
    @SerializedName("ride_time")
    private String rideTime;
    @SerializedName("ride_cost")
    private String rideCost;
    @SerializedName("pause_ride_time")
    private String pauseRideTime;
    @SerializedName("pause_ride_amount")
    private String pauseRideAmount;
    @SerializedName("total_amount")
    private String totalAmount;

    /**
     * Gson sets the fields directly by reflection, so these accessors take no part in parsing; the
     * setters only serve code that builds or edits an instance by hand.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getJourneyTime() {
        return journeyTime;
    }

    public void setJourneyTime(String journeyTime) {
        this.journeyTime = journeyTime;
    }

    public String getJourneyDistance() {
        return journeyDistance;
    }

    public void setJourneyDistance(String journeyDistance) {
        this.journeyDistance = journeyDistance;
    }

    public String getJourneyCalories() {
        return journeyCalories;
    }

    public void setJourneyCalories(String journeyCalories) {
        this.journeyCalories = journeyCalories;
    }

    public String getJourneyAvSpeed() {
        return journeyAvSpeed;
    }

    public void setJourneyAvSpeed(String journeyAvSpeed) {
        this.journeyAvSpeed = journeyAvSpeed;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public String getRideTime() {
        return rideTime;
    }

    public void setRideTime(String rideTime) {
        this.rideTime = rideTime;
    }

    public String getRideCost() {
        return rideCost;
    }

    public void setRideCost(String rideCost) {
        this.rideCost = rideCost;
    }

    public String getPauseRideTime() {
        return pauseRideTime;
    }

    public void setPauseRideTime(String pauseRideTime) {
        this.pauseRideTime = pauseRideTime;
    }

    public String getPauseRideAmount() {
        return pauseRideAmount;
    }

    public void setPauseRideAmount(String pauseRideAmount) {
        this.pauseRideAmount = pauseRideAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
