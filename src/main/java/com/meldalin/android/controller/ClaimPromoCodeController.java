/*
 * Submits a typed promo code to the server and passes the server's message to the listener:
 * success for status 200, and fail for any other code. Nothing is cached in Session and no dialog
 * is shown, so the listener decides how to present the message.
 */
package com.meldalin.android.controller;

import android.content.Context;

import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.ClaimPromoCodeReq;
import com.meldalin.android.api.response.ClaimPromoCodeRes;
import com.meldalin.android.utils.sharedpreferences.Session;

public class ClaimPromoCodeController extends BaseController {
    Context context;
    Session session;
    Service service;

    public ClaimPromoCodeController(Context context, Session session, Service service) {
        this.context = context;
        this.session = session;
        this.service = service;
    }

    public void claim(String claimCode, CheckUserFleetListener userFleetListener) {

        // The code is sent exactly as given, with no trimming or empty check in this class.
        ClaimPromoCodeReq request = new ClaimPromoCodeReq();
        request.setClaimCode(claimCode);

        compositeDisposable.add(service.getClaimPromoCode(request, new ResponseListener<ClaimPromoCodeRes>() {
            @Override
            public void onSuccess(int statusCode, String message, ClaimPromoCodeRes resp) {
                if (statusCode == 200) {
                    userFleetListener.success(message);
                } else {
                    userFleetListener.fail(message);
                }

            }
        }));
    }

    public interface CheckUserFleetListener {
        void success(String message);

        void fail(String message);
    }
}
