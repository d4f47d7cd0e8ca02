/*
 * Request body for journey/lock-state, carrying only the journey id under the JSON key journeyId.
 */
package com.meldalin.android.api.request;

import com.google.gson.annotations.SerializedName;

public class CheckJourneyLockStateReq {

    @SerializedName("journeyId")
    private String journeyId;

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }
}
