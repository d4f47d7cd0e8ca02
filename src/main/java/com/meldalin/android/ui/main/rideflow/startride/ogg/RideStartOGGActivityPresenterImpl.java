/*
 * Drives a ride screen's scooter actions: unlocking from a request the caller builds, and locking,
 * pausing and resuming, which first wait for a device location and then build a request stamped
 * with it and the current time in seconds. Each network call is added to one shared
 * CompositeDisposable, and each reply is split on status code 200 into a success or failure
 * callback on the view. The steps are also logged to Bugfender under the journey id held in the
 * session. The constructor runs initController, which creates the disposable and location provider
 * every action uses, and onDestroy disposes the calls.
 */
package com.meldalin.android.ui.main.rideflow.startride.ogg;

import android.content.Context;
import android.location.Location;

import com.bugfender.sdk.Bugfender;
import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.JourneyDetailReq;
import com.meldalin.android.api.request.LockStatusReq;
import com.meldalin.android.api.request.PerformPauseJourneyReq;
import com.meldalin.android.api.request.PerformResumeJourneyReq;
import com.meldalin.android.api.response.LockStatusResp;
import com.meldalin.android.api.response.PerformCloseJourneyResp;
import com.meldalin.android.api.response.PerformPauseJourneyResp;
import com.meldalin.android.api.response.PerformResumeJourneyResp;
import com.meldalin.android.controller.NewLocationProvider;
import com.meldalin.android.utils.sharedpreferences.Session;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;

public class RideStartOGGActivityPresenterImpl implements RideStartOGGActivityPresenter {
    /**
     * Holds every subscription the actions start; it is created in initController and disposed
     * only in onDestroy, after which RxJava disposes any newly added call at once.
     */
    CompositeDisposable compositeDisposable;
    Context context;
    Session session;
    Service service;
    RideStartOGGActivityView view;
    /**
     * Supplies the position for lock, pause and resume; none of them sends anything until its
     * listener fires.
     */
    NewLocationProvider locationController;

    public RideStartOGGActivityPresenterImpl(Context context, Session session, Service service, RideStartOGGActivityView view) {
        this.context = context;
        this.session = session;
        this.service = service;
        this.view = view;
        // Must run here, since every action uses the disposable and location provider it creates;
        // calling it again would replace both and leave earlier calls outside the disposable that
        // onDestroy clears.
        initController();
    }

    @Override
    public void initController() {
        compositeDisposable = new CompositeDisposable();
        locationController = new NewLocationProvider(context);
    }

    @Override
    public void unLockAPI(LockStatusReq mLockStatusReq) {
        // The log tag is the session's journey id, not a passed-in value, so every log line in
        // this class depends on the session holding journey data.
        Bugfender.d(session.getJourneyBikeData().getJourneyId(),"LockStatus API Request");
        compositeDisposable.add(service.unlockOmniScooter(mLockStatusReq,new ResponseListener<LockStatusResp>() {
            @Override
            public void onSuccess(int statusCode, String message, LockStatusResp response) {
                if (statusCode == 200) {
                    view.onRideStarted();
                    Bugfender.d(session.getJourneyBikeData().getJourneyId(),"Ride is started");
                } else {
                    Bugfender.d(session.getJourneyBikeData().getJourneyId(),"Ride is not started");
                    view.onRideNotStarted(message);
                }
            }
        }));
    }

    @Override
    public void lockAPI(String journeyId, String image_path) {
        locationController.requestLocation(new NewLocationProvider.onUpdateLocationListener() {
            @Override
            public void onLocation(Location location) {
                Bugfender.d(session.getJourneyBikeData().getJourneyId(),"rideStatusLocked API Request");
                JourneyDetailReq mJourneyDetailReq = new JourneyDetailReq();
                mJourneyDetailReq.setJourneyId(journeyId);
                // Epoch milliseconds divided by 1000 as text; integer division drops the
                // remainder, so 12,345 ms becomes "12".
                mJourneyDetailReq.setTime("" + (new Date().getTime() / 1000L));
                mJourneyDetailReq.setBattery_status(session.getBatteryPercentage());
                mJourneyDetailReq.setStatus("1");
                mJourneyDetailReq.setLatitude(String.valueOf(location.getLatitude()));
                mJourneyDetailReq.setLongitude(String.valueOf(location.getLongitude()));
                mJourneyDetailReq.setParking_image_url(image_path);
                compositeDisposable.add(service.lockOmniScooter(mJourneyDetailReq,new ResponseListener<PerformCloseJourneyResp>() {
                    @Override
                    public void onSuccess(int statusCode, String message, PerformCloseJourneyResp response) {
                        if (statusCode == 200) {
                            Bugfender.d(session.getJourneyBikeData().getJourneyId(),"ride locked is successfully");
                            view.rideLockedSuccess(response);
                        } else {
                            Bugfender.d(session.getJourneyBikeData().getJourneyId(),"ride locked is fail");
                            view.rideLockedFail(message);
                        }
                    }
                }));
            }
        });
    }

    @Override
    public void pauseAPI(String journeyId) {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(),"rideParkLock API Request");
        locationController.requestLocation(new NewLocationProvider.onUpdateLocationListener() {
            @Override
            public void onLocation(Location location) {
                PerformPauseJourneyReq mParkLockReq = new PerformPauseJourneyReq();
                // Gives the same seconds value as lockAPI, read from System.currentTimeMillis
                // instead of a Date.
                mParkLockReq.setTime("" + (System.currentTimeMillis() / 1000L));
                mParkLockReq.setJourneyId(journeyId);
                mParkLockReq.setLongitude(String.valueOf(location.getLongitude()));
                mParkLockReq.setLatitude(String.valueOf(location.getLatitude()));

                compositeDisposable.add(service.pauseOmniScooter(mParkLockReq, new ResponseListener<PerformPauseJourneyResp>() {
                    @Override
                    public void onSuccess(int statusCode, String message, PerformPauseJourneyResp response) {
                        if (statusCode == 200) {
                            view.onRideParkLockSuccess(response);
                            Bugfender.d(session.getJourneyBikeData().getJourneyId(),"Ride park lock api success");
                        } else {
                            view.onRideParkLockFailure(message);
                            Bugfender.d(session.getJourneyBikeData().getJourneyId(),"Ride park lock api fail");
                        }
                    }
                }));
            }
        });
    }

    @Override
    public void unPauseAPI(String journeyId) {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(),"rideParkUnlock API Request");
        locationController.requestLocation(new NewLocationProvider.onUpdateLocationListener() {
            @Override
            public void onLocation(Location location) {
                PerformResumeJourneyReq mParkUnLockReq = new PerformResumeJourneyReq();
                mParkUnLockReq.setTime("" + (System.currentTimeMillis() / 1000L));
                mParkUnLockReq.setJourneyId(journeyId);
                mParkUnLockReq.setLongitude(String.valueOf(location.getLongitude()));
                mParkUnLockReq.setLatitude(String.valueOf(location.getLatitude()));

                compositeDisposable.add(service.resumeOmniScoote(mParkUnLockReq, new ResponseListener<PerformResumeJourneyResp>() {
                    @Override
                    public void onSuccess(int statusCode, String message, PerformResumeJourneyResp response) {
                        if (statusCode == 200) {
                            Bugfender.d(session.getJourneyBikeData().getJourneyId(),"rideParkUnlock success");
                            view.onRideParkUnlockSuccess(response);
                        } else {
                            Bugfender.d(session.getJourneyBikeData().getJourneyId(),"rideParkUnlock fail");
                            view.onRideParkUnlockFailure(message);
                        }
                    }
                }));
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops the requests still running, so no answer reaches a screen that is gone.
        compositeDisposable.dispose();
    }
}
