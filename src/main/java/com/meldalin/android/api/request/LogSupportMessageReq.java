/*
 * Collects the text, subject, bike id and image URL of one support message as a Gson-mapped
 * request body; every field is a plain string set on its own, so any field left unset stays null.
 */
package com.meldalin.android.api.request;

import com.google.gson.annotations.SerializedName;

public class LogSupportMessageReq {

    @SerializedName("message")
    private String message;

    @SerializedName("subject")
    private String subject;

    /**
     * The key "bikeId" is camel case, unlike "support_image_url", so each key must be kept exactly
     * as its annotation spells it.
     */
    @SerializedName("bikeId")
    private String bikeId;

    /**
     * Holds only the image's URL as text; the class carries no image bytes.
     */
    @SerializedName("support_image_url")
    private String support_image_url;


    public String getSupport_image_url() {
        return support_image_url;
    }

    public void setSupport_image_url(String support_image_url) {
        this.support_image_url = support_image_url;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBikeId() {
        return bikeId;
    }

    public void setBikeId(String bikeId) {
        this.bikeId = bikeId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
