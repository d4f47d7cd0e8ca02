/*
 * Callback that returns the sent batch with the server reply once an upload succeeds.
 */
package com.meldalin.android.ui.main.rideflow.backgroundlocation;

import com.meldalin.android.api.request.ridegpstracker.RideGPSTrackerReq;
import com.meldalin.android.api.response.ridegpstracker.RideGPSTrackerRes;

public interface BackgroundLocationView {

    void rideTrackJourneyLocationSuccess(RideGPSTrackerReq sent, RideGPSTrackerRes response);

}
