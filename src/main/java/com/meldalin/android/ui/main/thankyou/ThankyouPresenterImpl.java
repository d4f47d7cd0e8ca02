/*
 * Sends the end-of-ride network requests for the thank-you screen and reports each outcome to a
 * ThankyouView. Each of its three calls builds a request, passes it to Service with a
 * ResponseListener, and adds the returned subscription to one CompositeDisposable. Only a status
 * of 200 counts as success; any other status goes to the view's matching failure method, with the
 * server message where the view accepts one. Every step is logged through Bugfender, tagged with
 * the journey id read from Session, so the session must hold journey bike data before any of these
 * calls is made.
 */
package com.meldalin.android.ui.main.thankyou;

import android.content.Context;

import com.bugfender.sdk.Bugfender;
import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.JourneyDetailReq;
import com.meldalin.android.api.request.RequestMultiRideDetails;
import com.meldalin.android.api.request.RideFeedbackReq;
import com.meldalin.android.api.response.PerformCloseJourneyResp;
import com.meldalin.android.api.response.RideFeedbackRes;
import com.meldalin.android.api.response.closeridedetails.ResponseCloseRideDetails;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;

public class ThankyouPresenterImpl implements ThankyouPresenter {

    /**
     * Source of the journey id used as the log tag, and of the IMEI and battery level put into
     * lock requests.
     */
    Session session;
    Service service;
    Context context;
    ThankyouView thankyouView;
    /**
     * Holds the subscription of every request started here so they can be disposed of together.
     */
    CompositeDisposable compositeDisposable;

    public ThankyouPresenterImpl(Context context, Service service, Session session, ThankyouView thankyouView) {
        this.context = context;
        this.service = service;
        this.session = session;
        this.thankyouView = thankyouView;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void rideFeedBack(RideFeedbackReq request) {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Ride feedback requested");
        // The response object is passed straight to the view on a 200 status; any other status
        // sends only the message.
        compositeDisposable.add(service.getJourneyFeedback(request, new ResponseListener<RideFeedbackRes>() {
            @Override
            public void onSuccess(int status, String message, RideFeedbackRes response) {
                if (status == 200) {
                    Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Ride feedback success");
                    thankyouView.rideFeedBackSuccess(response);
                } else {
                    Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Ride feedback fail");
                    thankyouView.rideFeedBackFail(message);
                }
            }
        }));
    }

    @Override
    public void rideStatusLocked(double latitude, double longitude, boolean isLockCloseWithBle, String parkingimage) {
        // A BLE-closed lock closes the journey, keyed by journey id. Otherwise journey detail is
        // requested, keyed by the bike's IMEI. All the other fields are the same in both branches.
        if (isLockCloseWithBle) {
            Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Ride Locked requested");
            JourneyDetailReq request = new JourneyDetailReq();
            request.setJourneyId(session.getJourneyBikeData().getJourneyId());
            // Milliseconds are divided by 1000 with integer division, then appended to an empty
            // string, so the time is sent as whole Unix seconds in text: 1234567 ms gives "1234".
            request.setTime(new Date().getTime() / 1000 + "");
            request.setBattery_status(session.getBatteryPercentage());
            request.setStatus("1");
            request.setLatitude(String.valueOf(latitude));
            request.setLongitude(String.valueOf(longitude));
            request.setParking_image_url(parkingimage);
            // On a non-200 status this branch both notifies the view and shows the server message
            // as a toast, unlike rideFeedBack and closeRideDetails, which leave the message to the
            // view.
            compositeDisposable.add(service.getPerformCloseJourney(request, new ResponseListener<PerformCloseJourneyResp>() {
                @Override
                public void onSuccess(int status, String message, PerformCloseJourneyResp response) {
                    if (status == 200) {
                        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Ride Locked requested successfully");
                        thankyouView.rideStatusLockedSuccess(status, message, response);
                    } else {
                        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Ride Locked requested fail");
                        thankyouView.rideStatusLockedFail();
                        ToastUtil.message(context, message);
                    }
                }
            }));
        } else {
            JourneyDetailReq request = new JourneyDetailReq();
            // Whatever type the session's IMEI has, it is sent as its String.valueOf text.
            request.setImei(String.valueOf(session.getJourneyBikeData().getImei()));
            request.setTime(new Date().getTime() / 1000 + "");
            request.setBattery_status(session.getBatteryPercentage());
            request.setStatus("1");
            request.setLatitude(String.valueOf(latitude));
            request.setLongitude(String.valueOf(longitude));
            request.setParking_image_url(parkingimage);
            Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Journey detail requested");
            // Both branches report success through rideStatusLockedSuccess with the same response
            // type, so the view cannot tell which request was made; in this branch the view is
            // notified before the log line is written.
            compositeDisposable.add(service.getJourneyDetail(request, new ResponseListener<PerformCloseJourneyResp>() {
                @Override
                public void onSuccess(int status, String message, PerformCloseJourneyResp response) {
                    if (status == 200) {
                        thankyouView.rideStatusLockedSuccess(status, message, response);
                        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Journey detail requested successfully");
                    } else {
                        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Journey detail requested fail");
                        thankyouView.rideStatusLockedFail();
                        ToastUtil.message(context, message);
                    }

                }
            }));
        }
    }

    @Override
    public void closeRideDetails(String sessionKey) {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Close ride detail requested");
        RequestMultiRideDetails request = new RequestMultiRideDetails();
        // The session key comes from the caller and is passed through unchanged; it is not read
        // from Session.
        request.setSessionKey(sessionKey);
        compositeDisposable.add(service.closeRideDetails(request, new ResponseListener<ResponseCloseRideDetails>() {
            @Override
            public void onSuccess(int status, String message, ResponseCloseRideDetails response) {
                if (status == 200) {
                    Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Close ride detail requested successfully");
                    thankyouView.onCloseRideSuccess(response);
                } else {
                    Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Close ride detail requested fail");
                    thankyouView.onCloseFail(message);
                }
            }
        }));
    }
}
