/*
 * Callbacks through which EndRidePresenterImpl reports results to the screen, mostly as a success
 * and failure pair per request. The failure methods carry no data, because the presenter shows the
 * server message itself as a toast.
 */
package com.meldalin.android.ui.main.rideflow.endride;

import com.meldalin.android.api.response.CheckJourneyLockStateRes;
import com.meldalin.android.api.response.PerformCloseJourneyResp;
import com.meldalin.android.api.response.PerformPauseJourneyResp;
import com.meldalin.android.api.response.PerformResumeJourneyResp;

import org.json.JSONArray;

public interface EndRideView {

    void onRideStarted();

    void onRideNotStarted();

    void onRideParkLockSuccess(PerformPauseJourneyResp resp);

    void onRideParkLockFailure();

    void onRideParkUnlockSuccess(PerformResumeJourneyResp resp);

    void onRideParkUnlockFailure();

    void checkJourneyLockStateFail();

    void checkJourneyLockStateSucess(int code, String message, CheckJourneyLockStateRes data);

    void rideStatusLockedSuccess(int code, String message, PerformCloseJourneyResp data);

    void rideStatusLockedFail();

    void parkingSuccess(int action);

    /**
     * data is the body's data array as received, and message is the body's message text.
     */
    void parkingFail(JSONArray data, String message);

    void lockSuccessfully(boolean isLocked);

}
