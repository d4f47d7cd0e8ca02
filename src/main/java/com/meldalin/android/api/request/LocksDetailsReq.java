/*
 * Wraps one lock identifier that Gson maps to the JSON key "lock_uuid", while Java code calls it
 * lockUUID.
 */
package com.meldalin.android.api.request;

import com.google.gson.annotations.SerializedName;

public class LocksDetailsReq {

    @SerializedName("lock_uuid")
    private String lockUUID;

    public String getLockUUID() {
        return lockUUID;
    }

    public void setLockUUID(String lockUUID) {
        this.lockUUID = lockUUID;
    }
}
