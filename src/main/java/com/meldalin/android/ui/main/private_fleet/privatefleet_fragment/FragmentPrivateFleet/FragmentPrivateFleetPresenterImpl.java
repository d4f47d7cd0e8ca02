/*
 * Passes a membership code to a ClaimPromoCodeController built from the same context, session and
 * service. It relays the controller's success or fail message unchanged to the view, which
 * receives results only through that listener.
 */
package com.meldalin.android.ui.main.private_fleet.privatefleet_fragment.FragmentPrivateFleet;

import android.content.Context;

import com.meldalin.android.api.Service;
import com.meldalin.android.controller.ClaimPromoCodeController;
import com.meldalin.android.utils.sharedpreferences.Session;

public class FragmentPrivateFleetPresenterImpl implements FragmentPrivateFleetPresenter {

    Context context;
    Session session;
    FragmentPrivateFleetView privateFleetView;
    Service service;
    ClaimPromoCodeController promoCodeController;

    public FragmentPrivateFleetPresenterImpl(Context context
            , Service service
            , Session session
            , FragmentPrivateFleetView privateFleetView) {
        this.context = context;
        this.service = service;
        this.session = session;
        this.privateFleetView = privateFleetView;
        // One controller per presenter, created eagerly so every varifyCode call reuses it.
        promoCodeController = new ClaimPromoCodeController(context, session, service);
    }

    @Override
    public void varifyCode(String code) {
        // A fresh listener per call maps the controller's success and fail one-to-one onto the
        // view's two callbacks.
        promoCodeController.claim(code, new ClaimPromoCodeController.CheckUserFleetListener() {
            @Override
            public void success(String message) {
                privateFleetView.onVarifyCodeSuccess(message);
            }

            @Override
            public void fail(String message) {
                privateFleetView.onVarifyCodeFail(message);
            }
        });
    }

}
