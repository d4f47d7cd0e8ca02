/*
 * Gson builds this from the open-journey answer, filling the two flags and the matching RideData
 * and ReservationData objects.
 */
package com.meldalin.android.api.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The open journey of the user, a running reservation, and every open journey (several when more than one vehicle is unlocked).
 */
public class UserOpenJourneyResp {

    /**
     * Both flags are primitives, so a missing key reads as false; the data objects stay null when
     * absent.
     */
    @SerializedName("isRideRunning")
    private boolean isRideRunning;
    @SerializedName("rideData")
    private RideData rideData;
    @SerializedName("isReservation")
    private boolean isReservation;
    @SerializedName("reservationData")
    private ReservationData reservationData;
    /**
     * Each list element is another UserOpenJourneyResp, so Gson parses nested entries with the
     * same fields, and an entry may nest its own list.
     */
    @SerializedName("allRideDetails")
    private List<UserOpenJourneyResp> allRideDetails;

    public boolean getIsRideRunning() {
        return isRideRunning;
    }

    public void setIsRideRunning(boolean isRideRunning) {
        this.isRideRunning = isRideRunning;
    }

    /**
     * Null unless the answer held a rideData object, whatever isRideRunning says.
     */
    public RideData getRideData() {
        return rideData;
    }

    public void setRideData(RideData rideData) {
        this.rideData = rideData;
    }

    public boolean getIsReservation() {
        return isReservation;
    }

    public void setIsReservation(boolean isReservation) {
        this.isReservation = isReservation;
    }

    public ReservationData getReservationData() {
        return reservationData;
    }

    public void setReservationData(ReservationData reservationData) {
        this.reservationData = reservationData;
    }

    public List<UserOpenJourneyResp> getAllRideDetails() {
        return allRideDetails;
    }

    public void setAllRideDetails(List<UserOpenJourneyResp> allRideDetails) {
        this.allRideDetails = allRideDetails;
    }
}
