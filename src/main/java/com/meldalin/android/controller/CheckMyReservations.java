/*
 * Asks the server, through the same open-journey check used for rides, whether the user has a
 * reservation, and reports the answer to a CheckMyReservationsListener. A 200 response with the
 * reservation flag set yields success with its ReservationData. A non-200 status or a cleared flag
 * both yield fail, so the listener cannot tell them apart.
 */
package com.meldalin.android.controller;

import android.content.Context;

import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.ReservationData;
import com.meldalin.android.api.response.UserOpenJourneyResp;
import com.meldalin.android.utils.sharedpreferences.Session;

public class CheckMyReservations extends BaseController {
    Context context;
    Session session;
    Service service;

    public CheckMyReservations(Context context, Session session, Service service) {
        this.context = context;
        this.session = session;
        this.service = service;
    }


    /**
     * Unlike the billing checks, this method shows no loading state. The disposable is kept in
     * compositeDisposable.
     */
    public void check(CheckMyReservationsListener listener) {

        compositeDisposable.add(service.checkUserOpenJourney(new ResponseListener<UserOpenJourneyResp>() {
            @Override
            public void onSuccess(int statusCode, String message, UserOpenJourneyResp object) {
                if (statusCode == 200) {
                    if (object.getIsReservation()) {
                        listener.success(object.getReservationData());
                    } else {
                        listener.fail();
                    }
                } else listener.fail();

            }
        }));
    }

    public interface CheckMyReservationsListener {
        void success(ReservationData reservationData);

        void fail();
    }
}
