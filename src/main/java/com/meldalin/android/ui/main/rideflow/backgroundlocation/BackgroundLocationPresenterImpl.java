/*
 * Sends one batch of ride GPS points to the server and reports back to the view only on success.
 */
package com.meldalin.android.ui.main.rideflow.backgroundlocation;

import android.content.Context;

import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.ridegpstracker.RideGPSTrackerReq;
import com.meldalin.android.api.response.ridegpstracker.RideGPSTrackerRes;
import com.meldalin.android.utils.sharedpreferences.Session;

import io.reactivex.disposables.CompositeDisposable;

public class BackgroundLocationPresenterImpl implements BackgroundLocationPresenter {

    Context context;
    Service service;
    Session session;
    BackgroundLocationView view;
    /**
     * Holds the subscription of each upload started here.
     */
    CompositeDisposable compositeDisposable;

    public BackgroundLocationPresenterImpl(Session session, Service service, BackgroundLocationView view,Context context) {

        this.session = session;
        this.service = service;
        this.view = view;
        this.context=context;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void rideTrackJourneyLocation(RideGPSTrackerReq rideTrackLocationReq) {

        compositeDisposable.add(
                service.getRideGPSTracker(rideTrackLocationReq, new ResponseListener<RideGPSTrackerRes>() {
                    @Override
                    public void onSuccess(int code, String message, RideGPSTrackerRes response) {
                        // On 200 the same request object is passed back, so the view knows how
                        // many points this call carried. Any other code is dropped, and the stored
                        // points wait for the next tick.
                        if (code == 200)
                            view.rideTrackJourneyLocationSuccess(rideTrackLocationReq, response);
                    }
                }));
    }
}
