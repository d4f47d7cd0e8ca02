/*
 * Request body for both wallet charge endpoints, sending the amount as a string rather than a
 * number, together with a payment token.
 */
package com.meldalin.android.api.request;

import com.google.gson.annotations.SerializedName;

public class StripeChargReq {

    @SerializedName("amount")
    private String amount;
    @SerializedName("token")
    private String token;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
