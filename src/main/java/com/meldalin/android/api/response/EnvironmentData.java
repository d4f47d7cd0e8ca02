/*
 * Receives configuration values from JSON: a client id and secret, a user pool id and region, a
 * publishable key, a directions key and a bucket key pair. Every field carries @Expose, so all of
 * them are read even by a Gson instance that skips fields without the annotation. Only the
 * publishable-key getter changes what it returns; the other getters return the field as stored,
 * null included.
 */
package com.meldalin.android.api.response;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnvironmentData {

    @Expose
    @SerializedName("clientId")
    private String clientId;
    @Expose
    @SerializedName("clientSecret")
    private String clientSecret;
    @Expose
    @SerializedName("userPoolId")
    private String userPoolId;
    @Expose
    @SerializedName("cognitoRegion")
    private String cognitoRegion;
    @Expose
    @SerializedName("stripePublishableKey")
    private String stripePublishableKey;

    @Expose
    @SerializedName("google_direction_key")
    private String google_direction_key;

    /**
     * The secret key and the access key are separate fields with separate getters; a key missing
     * from the JSON leaves its field null.
     */
    @Expose
    @SerializedName("bucketSecretkey")
    private String bucketSecretkey;

    @Expose
    @SerializedName("bucketAccesskey")
    private String bucketAccesskey;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getUserPoolId() {
        return userPoolId;
    }

    public void setUserPoolId(String userPoolId) {
        this.userPoolId = userPoolId;
    }

    public String getCognitoRegion() {
        return cognitoRegion;
    }

    public void setCognitoRegion(String cognitoRegion) {
        this.cognitoRegion = cognitoRegion;
    }

    public String getStripePublishableKey() {
        // TextUtils.isEmpty is true for both null and "", so a missing key yields "" instead of
        // null and callers can pass the result on without a null check.
        if (TextUtils.isEmpty(stripePublishableKey)) {
            return "";
        }
        return stripePublishableKey;
    }

    public void setStripePublishableKey(String stripePublishableKey) {
        this.stripePublishableKey = stripePublishableKey;
    }

    public String getGoogle_direction_key() {
        return google_direction_key;
    }

    public void setGoogle_direction_key(String google_direction_key) {
        this.google_direction_key = google_direction_key;
    }


    public String getBucketAccesskey() {
        return bucketAccesskey;
    }

    public void setBucketAccesskey(String bucketAccesskey) {
        this.bucketAccesskey = bucketAccesskey;
    }

    public String getBucketSecretkey() {
        return bucketSecretkey;
    }

    public void setBucketSecretkey(String bucketSecretkey) {
        this.bucketSecretkey = bucketSecretkey;
    }
}
