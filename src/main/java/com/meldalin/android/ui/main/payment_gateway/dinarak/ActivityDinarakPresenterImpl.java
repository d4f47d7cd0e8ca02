/*
 * Sends a Dinarak wallet top-up request and reports the outcome to the view. getDinarakPayment
 * fills a request with the amount and receiver OTP and hands it to the service with a listener.
 * The returned disposable is added to a composite so onDestroy can cancel it. A status of 200
 * calls success with the server's message, and any other status calls fail with it.
 */
package com.meldalin.android.ui.main.payment_gateway.dinarak;

import android.content.Context;

import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.DinarakPaymentReq;
import com.meldalin.android.api.response.DinarakPayment;
import com.meldalin.android.utils.sharedpreferences.Session;

import io.reactivex.disposables.CompositeDisposable;

public class ActivityDinarakPresenterImpl implements ActivityDinarakPresenter {
    Context context;
    Session session;
    Service service;
    ActivityDinarakView activityDinarakView;
    /**
     * Holds every request this presenter starts; after dispose, CompositeDisposable disposes
     * anything added to it right away.
     */
    CompositeDisposable compositeDisposable;

    public ActivityDinarakPresenterImpl(Context context, Session session, Service service, ActivityDinarakView activityDinarakView) {
        this.context = context;
        this.session = session;
        this.service = service;
        this.activityDinarakView = activityDinarakView;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void getDinarakPayment(String amount, String otp) {
        DinarakPaymentReq dinarakPaymentReq = new DinarakPaymentReq();
        dinarakPaymentReq.setAmount(amount);
        dinarakPaymentReq.setReceiver_otp(otp);
        compositeDisposable.add(service.getDinarakTopupWallet(dinarakPaymentReq, new ResponseListener<DinarakPayment>() {

            @Override
            public void onSuccess(int status, String message, DinarakPayment dinarakPayment) {
                // Only exactly 200 counts as success; a 201, for instance, goes to fail.
                if (status == 200) {
                    activityDinarakView.success(message);
                } else {
                    activityDinarakView.fail(message);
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
