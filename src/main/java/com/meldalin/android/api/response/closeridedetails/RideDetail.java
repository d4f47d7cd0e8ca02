/*
 * One vehicle's share of a closed ride: its name, amount and journey time, each a string exactly
 * as the backend sends it. Nothing here parses or formats these values.
 */
package com.meldalin.android.api.response.closeridedetails;

import com.google.gson.annotations.SerializedName;

public class RideDetail {

    @SerializedName("vehicleName")
    private String vehicleName;
    @SerializedName("amount")
    private String amount;
    @SerializedName("journeyTime")
    private String journeyTime;

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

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
}
