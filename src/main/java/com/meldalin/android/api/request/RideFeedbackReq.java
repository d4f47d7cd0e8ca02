/*
 * Pairs a journey id and a rating with a session key as one Gson request body; all three are
 * strings, so a rating of 4 is sent as "4".
 */
package com.meldalin.android.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RideFeedbackReq {

    @SerializedName("journeyId")
    private String journeyId;

    @SerializedName("rating")
    private String rating;

    @Expose
    @SerializedName("session_key")
    private String sessionKey;

    public String getJourneyId() {
        return journeyId;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
