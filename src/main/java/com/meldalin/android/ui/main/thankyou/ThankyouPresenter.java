/*
 * Actions the thank-you screen requests: lock the ride at a position, load the close details, and
 * send the rating.
 */
package com.meldalin.android.ui.main.thankyou;

import com.meldalin.android.api.request.RideFeedbackReq;

public interface ThankyouPresenter {

    void rideStatusLocked(double latitude, double longitude, boolean isLockCloseWithBle, String parkingURL);

    void closeRideDetails(String sessionKey);

    void rideFeedBack(RideFeedbackReq rideFeedbackReq);
}
