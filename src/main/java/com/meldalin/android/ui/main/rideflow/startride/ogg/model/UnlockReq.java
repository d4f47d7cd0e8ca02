package com.meldalin.android.ui.main.rideflow.startride.ogg.model;

/**
 * One command line for the lock server. {@link #toString()} joins the fields with commas in a fixed
 * order: lock type, command, ride token, user access token, OS version, device id, platform, app
 * version, build, latitude, longitude and timestamp. The server answers with a line that ends in
 * "cmd,code,message", which {@link Response} reads.
 */
public class UnlockReq {

    private String lockType;
    private String cmd;
    private String token;
    private String accessToken;
    private String osVersion;
    private String deviceID;
    private String platform;
    private String appVersion;
    private String build;
    private String lat;
    private String lon;
    private String timestamp;

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return lockType + "," + cmd + "," + token + "," + accessToken + "," + osVersion + "," + deviceID + ","
                + platform + "," + appVersion + "," + build + "," + lat + "," + lon + "," + timestamp;
    }
}
