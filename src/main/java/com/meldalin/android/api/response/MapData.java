/*
 * Gathers map content from one JSON reply: a radius plus lists of bikes, parking locations,
 * geolocations and service boundaries. Each list starts as null and stays null when its key is
 * absent. Only getGeoLocation substitutes an empty list for null.
 */
package com.meldalin.android.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldalin.android.api.response.geoLocation.GeoLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapData implements Serializable {

    private final static long serialVersionUID = -1742920704016113516L;
    /**
     * Radius is an Integer, so an absent key gives null rather than 0.
     */
    @Expose
    @SerializedName("radius")
    private Integer radius;
    @Expose
    @SerializedName("bikeData")
    private List<BikeData> bikeData = null;
    @Expose
    @SerializedName("parkingLocation")
    private List<ParkingLocation> parkingLocation = null;
    @Expose
    @SerializedName("geoLocation")
    private List<GeoLocation> geoLocation = null;
    @Expose
    @SerializedName("serviceBoundry")
    private List<ServiceBoundry> serviceBoundry = null;

    public List<ServiceBoundry> getServiceBoundry() {
        return serviceBoundry;
    }

    public void setServiceBoundry(List<ServiceBoundry> serviceBoundry) {
        this.serviceBoundry = serviceBoundry;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public List<BikeData> getBikeData() {
        return bikeData;
    }

    public void setBikeData(List<BikeData> bikeData) {
        this.bikeData = bikeData;
    }

    public List<ParkingLocation> getParkingLocation() {
        return parkingLocation;
    }

    public void setParkingLocation(List<ParkingLocation> parkingLocation) {
        this.parkingLocation = parkingLocation;
    }

    /**
     * While the field is null, each call returns a new empty ArrayList, so items added to that
     * list are not stored; the other list getters can return null.
     */
    public List<GeoLocation> getGeoLocation() {
        return geoLocation == null ? new ArrayList<>() : geoLocation;
    }

    public void setGeoLocation(List<GeoLocation> geoLocation) {
        this.geoLocation = geoLocation;
    }

}
