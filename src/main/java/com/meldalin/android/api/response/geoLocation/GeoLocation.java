/*
 * Gson fills either a CircleData or a list of PolygonData vertices, plus markerType and the
 * restriction flag.
 */
package com.meldalin.android.api.response.geoLocation;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A geofence: a circle or a polygon, restricted or not.
 */
public class GeoLocation {

    /**
     * markerType is a free string. No code here checks it against which of circleData or
     * polygonData is set, so both, one or neither may be non-null.
     */
    @SerializedName("markerType")
    private String markerType;
    /**
     * A missing key reads as false.
     */
    @SerializedName("isRestricted")
    private boolean isRestricted;
    @SerializedName("circleData")
    private CircleData circleData;
    @SerializedName("polygonData")
    private List<PolygonData> polygonData;

    public String getMarkerType() {
        return markerType;
    }

    public void setMarkerType(String markerType) {
        this.markerType = markerType;
    }

    public boolean getIsRestricted() {
        return isRestricted;
    }

    public void setIsRestricted(boolean isRestricted) {
        this.isRestricted = isRestricted;
    }

    public CircleData getCircleData() {
        return circleData;
    }

    public void setCircleData(CircleData circleData) {
        this.circleData = circleData;
    }

    public List<PolygonData> getPolygonData() {
        return polygonData;
    }

    public void setPolygonData(List<PolygonData> polygonData) {
        this.polygonData = polygonData;
    }
}
