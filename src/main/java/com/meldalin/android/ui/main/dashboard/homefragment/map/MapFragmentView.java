package com.meldalin.android.ui.main.dashboard.homefragment.map;

import com.meldalin.android.api.response.ParkingLocation;
import com.meldalin.android.api.response.ServiceBoundry;
import com.meldalin.android.api.response.geoLocation.GeoLocation;
import com.meldalin.android.api.response.reservebike.ReserveBikeRes;

import java.util.List;

/**
 * Implemented by MapFragment. After each map-data answer the presenter reports the radius, the
 * parking spots (null when the request failed), the geofences and the service boundary.
 */
public interface MapFragmentView {
    void onParkingMarker(List<ParkingLocation> parkingLocations);

    void onGeoLocation(List<GeoLocation> geoLocation);

    void onServiceBoundry(List<ServiceBoundry> serviceBoundry);

    void radius(int mRadius);

    void showLoading();

    void hideLoading();

    void onReserveBike(ReserveBikeRes reserveBikeRes);

    void onUnReserveBike(String message);

    void clickUnlock();
}
