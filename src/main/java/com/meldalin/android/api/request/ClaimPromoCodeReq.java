/*
 * Carries one string that Gson serializes under the JSON key "claimCode"; until the setter is
 * called the value stays null.
 */
package com.meldalin.android.api.request;

import com.google.gson.annotations.SerializedName;

public class ClaimPromoCodeReq {



    @SerializedName("claimCode")
    private String claimCode;

    public String getClaimCode() {
        return claimCode;
    }

    public void setClaimCode(String claimCode) {
        this.claimCode = claimCode;
    }
}
