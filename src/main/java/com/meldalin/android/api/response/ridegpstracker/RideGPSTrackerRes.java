/*
 * Reads one string, nextIndex, from the backend answer; RideData carries the same key, also
 * unparsed.
 */
package com.meldalin.android.api.response.ridegpstracker;

import com.google.gson.annotations.SerializedName;

public class RideGPSTrackerRes {

    @SerializedName("nextIndex")
    private String nextIndex;

    public String getNextIndex() {
        return nextIndex;
    }

    public void setNextIndex(String nextIndex) {
        this.nextIndex = nextIndex;
    }
}
