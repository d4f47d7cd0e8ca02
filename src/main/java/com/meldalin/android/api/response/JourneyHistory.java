/*
 * Holds one past journey as read from JSON: ride and journey times, distance, calories, average
 * speed, start and end timestamps, rating, fee total and fee paid, QR code, bike id and journey
 * id. Every value is a String, so Gson reads a JSON number such as 3.5 into "3.5", and any
 * arithmetic or formatting is left to the caller. It implements Serializable, so a record can be
 * handed on whole.
 */
package com.meldalin.android.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JourneyHistory implements Serializable {

    /**
     * Version id for Java serialization; while it stays the same, adding or removing fields keeps
     * old serialized copies loadable with defaults for the difference, but changing it makes those
     * copies fail to load.
     */
    private final static long serialVersionUID = -7180401030385259396L;
    /**
     * ride_time, qrCode and journeyId keep their JSON names, while the rest map snake-case keys to
     * camel-case fields, so match JSON by the annotation value rather than the field name.
     */
    @SerializedName("ride_time")
    private String ride_time;
    @SerializedName("qrCode")
    private String qrCode;
    @SerializedName("bike_id")
    private String bikeId;
    @SerializedName("journey_time")
    private String journeyTime;
    @SerializedName("journey_distance")
    private String journeyDistance;
    @SerializedName("journey_calories")
    private String journeyCalories;
    @SerializedName("journey_av_speed")
    private String journeyAvSpeed;
    @SerializedName("start_timestamp")
    private String startTimestamp;
    @SerializedName("end_timestamp")
    private String endTimestamp;

    @SerializedName("user_ride_rating")
    private String userRideRating;

    /**
     * Total and paid fees are separate strings; any outstanding amount, for example total "5.00"
     * and paid "3.00" giving 2.00, has to be computed by the caller after parsing.
     */
    @SerializedName("journey_fee_total")
    private String journeyFeeTotal;
    @SerializedName("journey_fee_paid")
    private String journeyFeePaid;
    @SerializedName("journeyId")
    private String journeyId;

    public String getRide_time() {
        return ride_time;
    }

    public void setRide_time(String ride_time) {
        this.ride_time = ride_time;
    }

    public String getBikeId() {
        return bikeId;
    }

    public void setBikeId(String bikeId) {
        this.bikeId = bikeId;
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

    public String getUserRideRating() {
        return userRideRating;
    }

    public void setUserRideRating(String userRideRating) {
        this.userRideRating = userRideRating;
    }

    public String getJourneyFeeTotal() {
        return journeyFeeTotal;
    }

    public void setJourneyFeeTotal(String journeyFeeTotal) {
        this.journeyFeeTotal = journeyFeeTotal;
    }

    public String getJourneyFeePaid() {
        return journeyFeePaid;
    }

    public void setJourneyFeePaid(String journeyFeePaid) {
        this.journeyFeePaid = journeyFeePaid;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }


}
