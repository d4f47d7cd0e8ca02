/*
 * Request body for reservation/reserve, naming the vehicle only by its imei string.
 */
package com.meldalin.android.api.request;

import com.google.gson.annotations.SerializedName;

public class ReserveBikeReq {

    @SerializedName("imei")
    private String imei;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
