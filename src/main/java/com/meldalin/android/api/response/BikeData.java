/*
 * Describes one bike as read from JSON: battery status, position, name and IMEI, all held as
 * strings. It implements Serializable so an instance can be passed on whole, and MapData holds a
 * list of these records.
 */
package com.meldalin.android.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BikeData implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to load.
     */
    private final static long serialVersionUID = 2725059760523050036L;
    @SerializedName("battery_status")
    private String battery_status;
    /**
     * Coordinates arrive as strings, so callers parse them before numeric use; a JSON number such
     * as 31.95 is read into "31.95".
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("bike_name")
    private String bikeName;
    @SerializedName("imei")
    private String imei;

    public String getBattery_status() {
        return battery_status;
    }

    public void setBattery_status(String battery_status) {
        this.battery_status = battery_status;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getBikeName() {
        return bikeName;
    }

    public void setBikeName(String bikeName) {
        this.bikeName = bikeName;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

}
