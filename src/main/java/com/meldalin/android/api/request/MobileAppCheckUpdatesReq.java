/*
 * Describes an app build as three strings (platform, version number and build number), each
 * written by Gson under the snake-case key named in its annotation.
 */
package com.meldalin.android.api.request;

import com.google.gson.annotations.SerializedName;

public class MobileAppCheckUpdatesReq {
    @SerializedName("platform")
    private String platform;
    /**
     * Version and build are separate strings, so version "2.1" with build "14" is sent as given,
     * with no numeric comparison done here.
     */
    @SerializedName("version_number")
    private String version_number;
    @SerializedName("build_number")
    private String build_number;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion_number() {
        return version_number;
    }

    public void setVersion_number(String version_number) {
        this.version_number = version_number;
    }

    public String getBuild_number() {
        return build_number;
    }

    public void setBuild_number(String build_number) {
        this.build_number = build_number;
    }
}
