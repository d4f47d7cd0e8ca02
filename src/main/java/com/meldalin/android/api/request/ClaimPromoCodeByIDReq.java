/*
 * Request body for promo/claim-by-id, naming the promo to claim, the payment type and a token, all
 * as Strings with plain accessors.
 */
package com.meldalin.android.api.request;

import com.google.gson.annotations.SerializedName;

public class ClaimPromoCodeByIDReq {

    @SerializedName("promoId")
    private String promoId;
    @SerializedName("paymentType")
    private String paymentType;
    @SerializedName("token")
    private String token;
    /**
     * Unlike the camelCase keys above, this key is snake_case, and the server sees the JSON key,
     * not the field name.
     */
    @SerializedName("receiver_otp")
    private String receiver_otp;

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getReceiver_otp() {
        return receiver_otp;
    }

    public void setReceiver_otp(String receiver_otp) {
        this.receiver_otp = receiver_otp;
    }
}
