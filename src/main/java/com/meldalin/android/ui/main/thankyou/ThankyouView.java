/*
 * Callbacks the thank-you presenter calls after each request: a success and failure pair for
 * feedback, for locking or closing the journey, and for close-ride details; only
 * rideStatusLockedFail carries no message.
 */
package com.meldalin.android.ui.main.thankyou;

import com.meldalin.android.api.response.PerformCloseJourneyResp;
import com.meldalin.android.api.response.RideFeedbackRes;
import com.meldalin.android.api.response.closeridedetails.ResponseCloseRideDetails;

public interface ThankyouView {
    void rideFeedBackSuccess(RideFeedbackRes response);
    void rideFeedBackFail(String message);

    void rideStatusLockedSuccess(int status, String message, PerformCloseJourneyResp response);
    void rideStatusLockedFail();
    void onCloseRideSuccess(ResponseCloseRideDetails response);

    void onCloseFail(String message);
}
