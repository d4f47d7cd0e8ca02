/*
 * A circular geofence read by Gson: centre latitude, longitude and a radius, all doubles. Because
 * they are primitives, missing keys yield 0.0, so an absent circle reads as centre 0,0 with radius
 * 0. The radius unit is whatever the server uses.
 */
package com.meldalin.android.api.response.geoLocation;

import com.google.gson.annotations.SerializedName;

public class CircleData {

    @SerializedName("circleLat")
    private double circleLat;
    @SerializedName("circleLng")
    private double circleLng;
    @SerializedName("circleRadius")
    private double circleRadius;

    public double getCircleLat() {
        return circleLat;
    }

    public void setCircleLat(double circleLat) {
        this.circleLat = circleLat;
    }

    public double getCircleLng() {
        return circleLng;
    }

    public void setCircleLng(double circleLng) {
        this.circleLng = circleLng;
    }

    public double getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(double circleRadius) {
        this.circleRadius = circleRadius;
    }
}
