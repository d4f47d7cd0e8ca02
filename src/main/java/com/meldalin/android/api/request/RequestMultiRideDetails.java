/*
 * Request body for journey/close-details; the Java field sessionKey is sent under the JSON key
 * session_key.
 */
package com.meldalin.android.api.request;

import com.google.gson.annotations.SerializedName;

public class RequestMultiRideDetails {

    @SerializedName("session_key")
    private String sessionKey;

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
