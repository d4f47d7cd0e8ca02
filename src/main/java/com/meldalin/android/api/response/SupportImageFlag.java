/*
 * Reads one flag from the backend as an Integer, so a missing key leaves null rather than 0, and
 * callers must allow for that.
 */
package com.meldalin.android.api.response;

import com.google.gson.annotations.SerializedName;

public class SupportImageFlag {

    @SerializedName("is_support_image")
    private Integer is_support_image;

    public Integer getIs_support_image() {
        return is_support_image;
    }

    public void setIs_support_image(Integer is_support_image) {
        this.is_support_image = is_support_image;
    }
}
