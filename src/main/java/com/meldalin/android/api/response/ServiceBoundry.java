/*
 * Reads the service area from the backend: a list of PolygonData vertices and a boundary flag.
 */
package com.meldalin.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.meldalin.android.api.response.geoLocation.PolygonData;
import java.util.List;

public class ServiceBoundry {

    @SerializedName("polygon_data")
    private List<PolygonData> polygon_data;
    /**
     * The flag is a primitive, so a missing key gives false, while a missing polygon_data leaves
     * the list null.
     */
    @SerializedName("is_serviceBoundry")
    private boolean is_serviceBoundry;

    public List<PolygonData> getPolygon_data() {
        return polygon_data;
    }

    public void setPolygon_data(List<PolygonData> polygon_data) {
        this.polygon_data = polygon_data;
    }

    public boolean getIs_serviceBoundry() {
        return is_serviceBoundry;
    }

    public void setIs_serviceBoundry(boolean is_serviceBoundry) {
        this.is_serviceBoundry = is_serviceBoundry;
    }
}
