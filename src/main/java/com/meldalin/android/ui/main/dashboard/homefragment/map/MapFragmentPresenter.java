/*
 * Declares what MapFragment asks of its map presenter. The drawing methods take the GoogleMap to
 * draw on, and MapFragmentPresenterImpl implements them all.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.map;

import com.google.android.gms.maps.GoogleMap;
import com.meldalin.android.api.response.ParkingLocation;
import com.meldalin.android.api.response.geoLocation.PolygonData;

import java.util.List;

/**
 * Loads the map data around the camera and draws it; reserves and cancels bikes. Results come back
 * through MapFragmentView.
 */
public interface MapFragmentPresenter {
    void getMapData(GoogleMap map, boolean offUnlockFunctionality);

    void addCircleToMap(GoogleMap map, int radius);

    void setParkingMarker(GoogleMap map, List<ParkingLocation> parkingLocations);

    /**
     * radius is in metres; isRestricted picks the restricted colour over the allowed one.
     */
    void addGeofenceCircle(GoogleMap map, double lat, double lng, double radius, boolean isRestricted);

    void addGeofencePolygon(GoogleMap map, List<PolygonData> polygonData, boolean isRestricted);

    /**
     * isServiceBoundry chooses between the outline of the service area and a filled area outside
     * it.
     */
    void addServiceBoundries(GoogleMap map, List<PolygonData> polygonData, boolean isServiceBoundry);

    /**
     * Clears only geofence shapes; markers and service boundaries stay.
     */
    void removeGeofencePolygonAndCircle();

    void reserveBike(String imei);

    void unReserveBike(String imei);
}
