/*
 * Carries aggregate ride statistics from JSON: totals for distance, calories and fuel saved,
 * averages for time, distance, speed and calories, and the trip count. All eight values are
 * Strings, so a count such as 12 arrives as "12" and must be parsed before any arithmetic.
 */
package com.meldalin.android.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileStatsRes implements Serializable {

    /**
     * Version id for Java serialization; changing it makes earlier serialized copies fail to load.
     */
    private final static long serialVersionUID = -4786133850985844405L;
    @SerializedName("total_distance")
    private String totalDistance;
    @SerializedName("av_time")
    private String avTime;
    @SerializedName("av_journey_distance")
    private String avJourneyDistance;
    @SerializedName("av_journey_speed")
    private String avJourneySpeed;
    /**
     * The field name follows the JSON key as written; because the annotation fixes the key,
     * renaming the field leaves the JSON mapping unchanged.
     */
    @SerializedName("av_calaries")
    private String avCalaries;
    /**
     * The trip count is text too; averages such as av_journey_distance arrive from the JSON and
     * are not derived here from total_distance and this count.
     */
    @SerializedName("number_of_trips")
    private String numberOfTrips;
    @SerializedName("total_calaries")
    private String totalCalaries;
    @SerializedName("total_fuel_saved")
    private String totalFuelSaved;

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getAvTime() {
        return avTime;
    }

    public void setAvTime(String avTime) {
        this.avTime = avTime;
    }

    public String getAvJourneyDistance() {
        return avJourneyDistance;
    }

    public void setAvJourneyDistance(String avJourneyDistance) {
        this.avJourneyDistance = avJourneyDistance;
    }

    public String getAvJourneySpeed() {
        return avJourneySpeed;
    }

    public void setAvJourneySpeed(String avJourneySpeed) {
        this.avJourneySpeed = avJourneySpeed;
    }

    public String getAvCalaries() {
        return avCalaries;
    }

    public void setAvCalaries(String avCalaries) {
        this.avCalaries = avCalaries;
    }

    public String getNumberOfTrips() {
        return numberOfTrips;
    }

    public void setNumberOfTrips(String numberOfTrips) {
        this.numberOfTrips = numberOfTrips;
    }

    public String getTotalCalaries() {
        return totalCalaries;
    }

    public void setTotalCalaries(String totalCalaries) {
        this.totalCalaries = totalCalaries;
    }

    public String getTotalFuelSaved() {
        return totalFuelSaved;
    }

    public void setTotalFuelSaved(String totalFuelSaved) {
        this.totalFuelSaved = totalFuelSaved;
    }

}
