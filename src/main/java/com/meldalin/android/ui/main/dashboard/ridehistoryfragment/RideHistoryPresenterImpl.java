/*
 * Fetches the journey history through Service and reports the outcome to a RideHistoryView. Every
 * request's Disposable goes into one CompositeDisposable, and onDestroy disposes that composite so
 * queued answers are not delivered. The presenter is meant to be used only until onDestroy.
 */
package com.meldalin.android.ui.main.dashboard.ridehistoryfragment;

import android.content.Context;

import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.JourneyHistory;
import com.meldalin.android.utils.sharedpreferences.Session;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class RideHistoryPresenterImpl implements RideHistoryPresenter {

    private Service service;
    private Session session;
    private Context context;
    private RideHistoryView rideHistoryView;
    private CompositeDisposable compositeDisposable;

    public RideHistoryPresenterImpl(Context context, Service service, Session session, RideHistoryView rideHistoryView) {
        this.service = service;
        this.session = session;
        this.context = context;
        this.rideHistoryView = rideHistoryView;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onRideHistoryAPI() {
        // The returned Disposable is kept so that onDestroy can cancel it; once the composite is
        // disposed, any Disposable added later is disposed immediately.
        compositeDisposable.add(service.getUserJourneyHistory(new ResponseListener<List<JourneyHistory>>() {
            @Override
            public void onSuccess(int statusCode, String message, List<JourneyHistory> journeyHistoryList) {
                // Only status 200 counts as success; any other code, for example 404, sends the
                // server's message to onRideHistoryDataFail.
                if (statusCode == 200) {
                    rideHistoryView.onRideHistoryData(journeyHistoryList);
                } else {
                    rideHistoryView.onRideHistoryDataFail(message);
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        // Drops the requests still running, so no answer reaches a screen that is gone.
        compositeDisposable.dispose();
    }
}
