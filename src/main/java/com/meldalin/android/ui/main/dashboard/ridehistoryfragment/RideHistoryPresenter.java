package com.meldalin.android.ui.main.dashboard.ridehistoryfragment;

public interface RideHistoryPresenter {

    void onRideHistoryAPI();
}
