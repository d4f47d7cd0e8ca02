/*
 * Runs billing-account checks and Stripe payments through Service and reports the outcome to a
 * CheckBillingAccountListener. Each request calls showLoading first and hideLoading in its
 * response callback, and every disposable returned by Service goes into the inherited
 * compositeDisposable. A successful account check is cached in Session before the listener hears
 * of it. A failed check shows an alert dialog, and a failed payment shows a toast.
 */
package com.meldalin.android.controller;

import android.content.Context;

import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.StripeChargReq;
import com.meldalin.android.api.response.BillingAccount.BillingAccount;
import com.meldalin.android.api.response.StripeChargRes;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.main.dashboard.homefragment.wallet.WalletFragment;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

public class BillingAccountController extends BaseController {
    Context context;
    Session session;
    Service service;

    public BillingAccountController(Context context, Session session, Service service) {
        this.context = context;
        this.session = session;
        this.service = service;
    }


    /**
     * Only status 200 counts as success. Any other code passes the same response object to
     * billingAccountFail and then shows the server message in an AlertDailog.
     */
    public void check(CheckBillingAccountListener listener) {
        listener.showLoading();
        compositeDisposable.add(service.getValidateBillingAccount(new ResponseListener<BillingAccount>() {
            @Override
            public void onSuccess(int statusCode, String message, BillingAccount billingAccount) {
                listener.hideLoading();
                if (statusCode == 200) {
                    // Stored before the callback runs, so Session already holds the new account
                    // when billingAccountSuccess is called.
                    session.setBillAccountData(billingAccount);
                    listener.billingAccountSuccess(billingAccount);
                } else {
                    listener.billingAccountFail(billingAccount);
                    new AlertDailog(context).setStringMessage(message).show();
                }
            }
        }));
    }

    /**
     * amount and token go into the request unchanged, and paymentFor picks the endpoint. If
     * paymentFor matches neither WalletFragment.PAYMENT_STRIPEIDEAL nor PAYMENT_KEY, no request is
     * sent, so this method never calls hideLoading after its showLoading.
     */
    public void stripePayment(String token, String amount, CheckBillingAccountListener listener, int paymentFor) {

        listener.showLoading();
        StripeChargReq stripeChargReq = new StripeChargReq();
        stripeChargReq.setAmount(amount);
        stripeChargReq.setToken(token);

        ResponseListener<StripeChargRes> stripeChargResResponseListener = new ResponseListener<StripeChargRes>() {
            @Override
            public void onSuccess(int statusCode, String message, StripeChargRes stripeChargRes) {
                listener.hideLoading();
                // A non-200 response only shows the message as a toast. Apart from hideLoading,
                // the listener gets no callback for it.
                if (statusCode == 200) {

                    listener.stripePaymentSuccess(statusCode, message, stripeChargRes);

                } else ToastUtil.message(context, message);
            }
        };
        // 1003: iDEAL charge, 1001: wallet top-up
        if (WalletFragment.PAYMENT_STRIPEIDEAL == paymentFor) {
            compositeDisposable.add(service.getStripeiDealCharge(stripeChargReq, stripeChargResResponseListener));

        } else if (WalletFragment.PAYMENT_KEY == paymentFor) {
            compositeDisposable.add(service.getStripeTopupWallet(stripeChargReq, stripeChargResResponseListener));

        }

    }

    /**
     * showLoading and hideLoading bracket each request, and the other three methods report its
     * result.
     */
    public interface CheckBillingAccountListener {
        void showLoading();

        void hideLoading();

        void billingAccountSuccess(BillingAccount billingAccount);

        void billingAccountFail(BillingAccount billingAccount);

        void stripePaymentSuccess(int statusCode, String message, StripeChargRes stripeChargRes);

    }
}
