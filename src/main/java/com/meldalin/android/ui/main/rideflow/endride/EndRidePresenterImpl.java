/*
 * Drives the server calls for ending, pausing and resuming a ride, and reports each result to an
 * EndRideView. Each public method builds a request from its arguments, the Session or a fresh
 * device location. It sends the request through Service with a ResponseListener. The ride-flow
 * callbacks branch on code 200: success goes to the view's success method, and anything else goes
 * to its failure method plus a toast of the server message. Requests and outcomes are logged to
 * Bugfender, tagged with the journey id from the Session. The subscriptions returned by most calls
 * are collected in one CompositeDisposable.
 */
package com.meldalin.android.ui.main.rideflow.endride;

import android.content.Context;
import android.location.Location;

import com.bugfender.sdk.Bugfender;
import com.google.gson.JsonObject;
import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.CheckJourneyLockStateReq;
import com.meldalin.android.api.request.JourneyDetailReq;
import com.meldalin.android.api.request.LockStatusReq;
import com.meldalin.android.api.request.PerformPauseJourneyReq;
import com.meldalin.android.api.request.PerformResumeJourneyReq;
import com.meldalin.android.api.response.CheckJourneyLockStateRes;
import com.meldalin.android.api.response.LockStatusResp;
import com.meldalin.android.api.response.PerformCloseJourneyResp;
import com.meldalin.android.api.response.PerformPauseJourneyResp;
import com.meldalin.android.api.response.PerformResumeJourneyResp;
import com.meldalin.android.api.response.UserOpenJourneyResp;
import com.meldalin.android.constant.Constant;
import com.meldalin.android.controller.CheckUserOpenJourney;
import com.meldalin.android.controller.NewLocationProvider;
import com.meldalin.android.ui.main.rideflow.startride.axalock.BleAXAConstant;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EndRidePresenterImpl {
    Service service;
    Session session;
    EndRideView endRideView;
    Context context;
    /**
     * Holds the subscriptions returned by the ride-flow requests so they can be disposed of
     * together.
     */
    CompositeDisposable compositeDisposable;
    /**
     * Shared by rideParkLock and rideParkUnlock; each asks it for one location fix and builds its
     * request only once that fix arrives.
     */
    NewLocationProvider locationController;

    /**
     * Creates its own location provider and disposable container from the given context; the other
     * dependencies are kept as passed.
     */
    public EndRidePresenterImpl(Context context, Service apiService, Session userSession, EndRideView view) {

        this.context = context;
        service = apiService;
        session = userSession;
        endRideView = view;
        locationController = new NewLocationProvider(context);
        compositeDisposable = new CompositeDisposable();

    }


    /**
     * Sends the given request as it is; a 200 reply counts as the ride having started, and the
     * response body is never read.
     */
    public void getLockStatus(LockStatusReq lockStatusReq) {
        // The journey id from the Session is the log tag here and in every log line below, so the
        // Session must hold journey bike data before any of these calls.
        Bugfender.d(session.getJourneyBikeData().getJourneyId(),"LockStatus API Request");
        compositeDisposable.add(
                service.getLockStatus(lockStatusReq, new ResponseListener<LockStatusResp>() {
                    @Override
                    public void onSuccess(int code, String message, LockStatusResp data) {
                        if (code == 200) {
                            endRideView.onRideStarted();
                            Bugfender.d(session.getJourneyBikeData().getJourneyId(),"Ride is started");
                        } else {
                            Bugfender.d(session.getJourneyBikeData().getJourneyId(),"Ride is not started");
                            endRideView.onRideNotStarted();
                            ToastUtil.message(context, message);
                        }
                    }
                }));
    }


    /**
     * Checks the lock state of the journey saved in the Session, not of one passed in; on 200 the
     * whole reply goes to the view.
     */
    public void checkJourneyLockState() {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(),"checkJourneyLockState API Request");
        CheckJourneyLockStateReq checkJourneyLockStateReq = new CheckJourneyLockStateReq();
        // String.valueOf turns the id into text whatever its type, so 42 becomes "42".
        checkJourneyLockStateReq.setJourneyId(String.valueOf(session.getJourneyBikeData().getJourneyId()));
        compositeDisposable.add(
                service.getCheckJourneyLockState(checkJourneyLockStateReq, new ResponseListener<CheckJourneyLockStateRes>() {
                    @Override
                    public void onSuccess(int code, String message, CheckJourneyLockStateRes data) {
                        if (code == 200) {
                            endRideView.checkJourneyLockStateSucess(code, message, data);
                            Bugfender.d(session.getJourneyBikeData().getJourneyId(),"check Journey Lock State API success");
                        } else {
                            endRideView.checkJourneyLockStateFail();
                            Bugfender.d(session.getJourneyBikeData().getJourneyId(),"check Journey Lock State API fail");
                            ToastUtil.message(context, message);
                        }
                    }
                }));
    }


    /**
     * Pauses the ride at the current position. The request is built only inside the location
     * callback, so nothing is sent until a fix arrives, and the journey id comes from the argument
     * rather than the Session value used for logging.
     */
    public void rideParkLock(String userMobile,String journeyId) {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(),"rideParkLock API Request");
        locationController.requestLocation(new NewLocationProvider.onUpdateLocationListener() {
            @Override
            public void onLocation(Location location) {
                PerformPauseJourneyReq performPauseJourneyReq = new PerformPauseJourneyReq();
                // Time is sent as whole Unix seconds: 12345678 ms divided by 1000 gives 12345,
                // sent as "12345"; the integer division drops the milliseconds.
                Long tsLong = new Date().getTime() / 1000;
                performPauseJourneyReq.setTime(tsLong.toString());
                performPauseJourneyReq.setJourneyId(journeyId);
                // Coordinates are sent as decimal text made from Location's double values.
                performPauseJourneyReq.setLongitude(String.valueOf(location.getLongitude()));
                performPauseJourneyReq.setLatitude(String.valueOf(location.getLatitude()));
                compositeDisposable.add(
                        service.getPerformPauseJourney(performPauseJourneyReq, new ResponseListener<PerformPauseJourneyResp>() {
                            @Override
                            public void onSuccess(int code, String message, PerformPauseJourneyResp data) {
                                if (code == 200) {
                                    endRideView.onRideParkLockSuccess(data);
                                    Bugfender.d(session.getJourneyBikeData().getJourneyId(),"Ride park lock api success");
                                } else {
                                    endRideView.onRideParkLockFailure();
                                    Bugfender.d(session.getJourneyBikeData().getJourneyId(),"Ride park lock api fail");
                                    ToastUtil.message(context, message);
                                }
                            }
                        }));
            }
        });
    }


    /**
     * Resumes the ride the same way rideParkLock pauses it: same location wait, timestamp and
     * coordinates, but it goes to the resume endpoint and reports through the unlock callbacks.
     */
    public void rideParkUnlock(String userMobile,String journeyId) {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(),"rideParkUnlock API Request");
        locationController.requestLocation(new NewLocationProvider.onUpdateLocationListener() {
            @Override
            public void onLocation(Location location) {
                final PerformResumeJourneyReq performResumeJourneyReq = new PerformResumeJourneyReq();
                Long tsLong = new Date().getTime() / 1000;
                performResumeJourneyReq.setTime(tsLong.toString());
                performResumeJourneyReq.setJourneyId(journeyId);
                performResumeJourneyReq.setLongitude(String.valueOf(location.getLongitude()));
                performResumeJourneyReq.setLatitude(String.valueOf(location.getLatitude()));
                compositeDisposable.add(
                        service.getPerformResumeJourney(performResumeJourneyReq, new ResponseListener<PerformResumeJourneyResp>() {
                            @Override
                            public void onSuccess(int code, String message, PerformResumeJourneyResp data) {
                                if (code == 200) {
                                    Bugfender.d(session.getJourneyBikeData().getJourneyId(),"rideParkUnlock success");
                                    endRideView.onRideParkUnlockSuccess(data);
                                } else {
                                    Bugfender.d(session.getJourneyBikeData().getJourneyId(),"rideParkUnlock fail");
                                    endRideView.onRideParkUnlockFailure();
                                    ToastUtil.message(context, message);
                                }
                            }
                        }));
            }
        });
    }


    /**
     * Reloads the open journey through CheckUserOpenJourney and, when a ride is running, stores
     * its lock keys before telling the listener.
     */
    public void onCheckUserOpenJourney(final GenerateEkeyPasskeyListener ekeyPasskeyListener) {
        CheckUserOpenJourney checkUserOpenJourney = new CheckUserOpenJourney(context, session, service);
        checkUserOpenJourney.check(new CheckUserOpenJourney.CheckUserOpenJourneyListener() {
            @Override
            public void rideRunning(UserOpenJourneyResp data) {
                // The keys go into static fields of BleAXAConstant, so they outlive this presenter
                // and replace any keys stored earlier.
                BleAXAConstant.EKEY =
                        data.getRideData().getEkey();
                BleAXAConstant.PASSKEY =
                        data.getRideData().getPasskey();
                // The passkey is cut at each dash, so "a-b-c" gives the list [a, b, c], and a
                // passkey without dashes gives a one-element list; a null passkey throws here
                // before success is reached.
                BleAXAConstant.PASSKEYS_PART
                        = new ArrayList<>(Arrays.asList(BleAXAConstant.PASSKEY
                        .split("-")));
                ekeyPasskeyListener.success();
            }

            @Override
            public void fail() {
                // No error text is passed on; the listener gets an empty message.
                ekeyPasskeyListener.fail("");
            }
        }, false);
    }


    /**
     * Closes the journey at the given coordinates. The request carries the parking image
     * reference, the battery percentage saved in the Session and the current time in Unix seconds;
     * the status field is always sent as "1".
     */
    public void rideStatusLocked(double Latitude, double Longitude, String journeyId,String image) {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(),"rideStatusLocked API Request");
        JourneyDetailReq journeyDetailReq = new JourneyDetailReq();
        journeyDetailReq.setJourneyId(journeyId);
        Long tsLong = new Date().getTime() / 1000;
        journeyDetailReq.setTime(tsLong.toString());
        journeyDetailReq.setBattery_status(session.getBatteryPercentage());
        journeyDetailReq.setStatus("1");
        journeyDetailReq.setLatitude(String.valueOf(Latitude));
        journeyDetailReq.setLongitude(String.valueOf(Longitude));
        journeyDetailReq.setParking_image_url(image);
        compositeDisposable.add(service.getPerformCloseJourney(journeyDetailReq, new ResponseListener<PerformCloseJourneyResp>() {
            @Override
            public void onSuccess(int code, String message, PerformCloseJourneyResp data) {
                if (code == 200) {
                    Bugfender.d(session.getJourneyBikeData().getJourneyId(),"ride locked is successfully");
                    endRideView.rideStatusLockedSuccess(code, message, data);
                } else {
                    Bugfender.d(session.getJourneyBikeData().getJourneyId(),"ride locked is fail");
                    endRideView.rideStatusLockedFail();
                    ToastUtil.message(context, message);
                }
            }
        }));

    }

    /**
     * Asks whether the bike may be parked at the given coordinates and picks the endpoint by
     * action. ACTION_CLOSE_LOCK uses getParkingAllowed and ACTION_PAUSE_LOCK uses
     * pauseServiceAreaParking; any other action sends nothing.
     */
    public void checkParkingAPI(String bike_no, double bleLatitude, double bleLongitude, int action) {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(),"checkParkingAPI API Request");
        // A raw ResponseListener lets both endpoints share it; the outcome is read from the JSON
        // body, not from the code argument.
        ResponseListener responseListener = new ResponseListener<JsonObject>() {
            @Override
            public void onSuccess(int i, String s, JsonObject obj) {
                try {
                    // The Gson object is parsed again as an org.json object through its string
                    // form.
                    JSONObject jObject = new JSONObject(obj.toString());
                    String status = jObject.optString("status", "fail");
                    // A missing status or code falls back to "fail" or a non-200 value, so an
                    // incomplete reply counts as parking not allowed.
                    int code = jObject.optInt("code", 2081);
                    // data and message are required: if either is missing, or data is not an
                    // array, the JSONException goes to the catch and the view gets neither
                    // callback.
                    JSONArray data = jObject.getJSONArray("data");
                    String message = jObject.getString("message");
                    if (status.equals("success") && code == 200) {
                        Bugfender.d(session.getJourneyBikeData().getJourneyId(),"Parking is Allowed");
                        // The action is handed back so the view can tell which lock step the
                        // answer belongs to.
                        endRideView.parkingSuccess(action);
                    } else {
                        Bugfender.d(session.getJourneyBikeData().getJourneyId(),"Parking is not Allowed");
                        endRideView.parkingFail(data, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };

        if (action == Constant.ACTION_CLOSE_LOCK) {
            service.getParkingAllowed(bike_no, bleLatitude, bleLongitude, responseListener);
        } else if (action == Constant.ACTION_PAUSE_LOCK) {
            service.pauseServiceAreaParking(bike_no, bleLatitude, bleLongitude, responseListener);
        }
    }

    /**
     * Callback for onCheckUserOpenJourney; success is called only after the keys are stored.
     */
    public interface GenerateEkeyPasskeyListener {
        void success();

        void fail(String errorMsg);
    }




}
