package com.meldalin.android.ui.main.rideflow.startride.ogg;

import com.meldalin.android.api.request.LockStatusReq;

/**
 * REST operations for non-"ogg1" rides. Outcomes are reported back through the view callbacks.
 */
public interface RideStartOGGActivityPresenter {

    void initController();

    void pauseAPI(String journeyId);

    void unPauseAPI(String journeyId);

    void lockAPI(String journeyId, String parkingVerificationImage);

    void unLockAPI(LockStatusReq request);

    /**
     * Called when the screen goes away: pending answers are dropped.
     */
    void onDestroy();
}
