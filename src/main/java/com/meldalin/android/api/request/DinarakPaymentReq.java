/*
 * Request body of two strings that Gson writes under the keys "amount" and "receiver_otp".
 */
package com.meldalin.android.api.request;

import com.google.gson.annotations.SerializedName;

public class DinarakPaymentReq {
    /**
     * The amount is kept as a string, so any number formatting is done by the caller and sent
     * exactly as given.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("receiver_otp")
    private String receiver_otp;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReceiver_otp() {
        return receiver_otp;
    }

    public void setReceiver_otp(String receiver_otp) {
        this.receiver_otp = receiver_otp;
    }
}
