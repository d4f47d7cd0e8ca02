/*
 * Reads the lock state from the JSON key "is_locked" into a String, so both "true" and a JSON
 * boolean true arrive as the text "true".
 */
package com.meldalin.android.api.response;

import com.google.gson.annotations.SerializedName;

public class LockStatusResp {

    @SerializedName("is_locked")
    private String isLocked;

    public String getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(String isLocked) {
        this.isLocked = isLocked;
    }

}
