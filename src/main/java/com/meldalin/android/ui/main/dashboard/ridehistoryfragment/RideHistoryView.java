/*
 * Callbacks through which the presenter gives the fragment either the loaded journey list or a
 * failure message.
 */
package com.meldalin.android.ui.main.dashboard.ridehistoryfragment;

import com.meldalin.android.api.response.JourneyHistory;

import java.util.List;

public interface RideHistoryView {

    void onRideHistoryData(List<JourneyHistory> journeyHistoryList);

    void onRideHistoryDataFail(String message);
}
