package com.meldalin.android.ui.main.dashboard.ridehistoryfragment;

public interface RideHistoryPresenter {

    void onRideHistoryAPI();

    /**
     * Called when the screen goes away: pending answers are dropped.
     */
    void onDestroy();
}
