/*
 * One element of the lock/details list, carrying only the lock's qrCode string.
 */
package com.meldalin.android.api.response;

import com.google.gson.annotations.SerializedName;

public class LocksDetailsResp {

    @SerializedName("qrCode")
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
