/*
 * Callbacks the presenter uses to report each scooter action, one success and one failure method
 * per action; success carries the server response (none for starting), and failure carries the
 * server message.
 */
package com.meldalin.android.ui.main.rideflow.startride.ogg;

import com.meldalin.android.api.response.PerformCloseJourneyResp;
import com.meldalin.android.api.response.PerformPauseJourneyResp;
import com.meldalin.android.api.response.PerformResumeJourneyResp;

public interface RideStartOGGActivityView {
    void onRideStarted();

    void onRideNotStarted(String message);

    void rideLockedSuccess(PerformCloseJourneyResp resp);

    void rideLockedFail(String message);

    void onRideParkLockSuccess(PerformPauseJourneyResp response);

    void onRideParkLockFailure(String message);

    void onRideParkUnlockSuccess(PerformResumeJourneyResp response);

    void onRideParkUnlockFailure(String message);
}
