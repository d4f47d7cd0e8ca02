/*
 * Uploads one batch of ride GPS points built by the fragment.
 */
package com.meldalin.android.ui.main.rideflow.backgroundlocation;

import com.meldalin.android.api.request.ridegpstracker.RideGPSTrackerReq;

public interface BackgroundLocationPresenter {

    void rideTrackJourneyLocation(RideGPSTrackerReq rideTrackLocationReq);

}
