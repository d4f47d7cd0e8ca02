/*
 * Claims an offer by its id. The claim either goes straight to the server or, for a card payment
 * with no token yet, is handed back to the listener so a card token can be obtained. A successful
 * server claim sends a local "lb_remove_promo" broadcast carrying the item position and then calls
 * success. Every server reply, successful or not, shows its message in a dialog through the
 * FragmentManager passed in.
 */
package com.meldalin.android.controller;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meldalin.android.R;
import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.ClaimPromoCodeByIDReq;
import com.meldalin.android.api.response.ClaimPromoCodeByIDRes;
import com.meldalin.android.ui.dialog.DoubleButtonDialog;
import com.meldalin.android.utils.sharedpreferences.Session;

public class ClaimPromoCodeByIDController extends BaseController {
    Context context;
    Session session;
    Service service;
    public static final String PRIVATE_FLEET = "private_fleet";
    public static final String WALLET_CREDIT = "wallet_credit";
    public static final String PROMO_CODE = "promo_code";

    DoubleButtonDialog doubleButtonDialog;
    FragmentManager fragmentManager;
    /**
     * The card token of a "pay_card" claim, once the card screen has returned it.
     */
    String token;

    public ClaimPromoCodeByIDController(Context context, Session session, Service service, FragmentManager fragmentManager) {
        this.context = context;
        this.session = session;
        this.service = service;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Returns this, so the token can be set in the same expression as the claim, as in
     * setToken(t).claim(...). The token stays on this instance, so a later "pay_card" claim on it
     * is sent to the server directly.
     */
    public ClaimPromoCodeByIDController setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * A "pay_card" claim without a token sends no request and hands the claim to onStripPayment.
     * Any other type, null included, is sent to the server as the payment type, with the token.
     */
    public void claim(String promoId, int position, String claimType, String pkgID, CheckUserFleetListener userFleetListener) {


        // The null check comes first, so a null claimType goes to the server branch instead of
        // throwing. Only a "pay_card" claim with no token stops here.
        if(claimType!=null && claimType.equals("pay_card") && token == null){
            userFleetListener.onStripPayment(promoId, claimType, position);
        }else {

            ClaimPromoCodeByIDReq request = new ClaimPromoCodeByIDReq();
            request.setPromoId(promoId);
            request.setPaymentType(claimType);
            // For claim types other than "pay_card", the token may be null and is sent as is.
            request.setToken(token);

            compositeDisposable.add(service.getClaimPromoById(request, new ResponseListener<ClaimPromoCodeByIDRes>() {
                @Override
                public void onSuccess(int statusCode, String message, ClaimPromoCodeByIDRes resp) {
                    if (statusCode == 200) {

                        // Sent through LocalBroadcastManager, so only receivers registered in this
                        // app's process get the position.
                        Intent intent = new Intent("lb_remove_promo");
                        intent.putExtra("item_position", position);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                        userFleetListener.success();
                    } else {
                        userFleetListener.fail();
                    }
                    // Runs after either listener callback, so the server message is shown for both
                    // outcomes.
                    show(message);

                }
            }));
        }
    }

    /**
     * Shows msg in a DoubleButtonDialog titled with the offers string, with OK as the first label
     * and an empty second label. Any exception while creating or showing it is printed and
     * swallowed.
     */
    void show(String msg) {
        try {
            doubleButtonDialog = DoubleButtonDialog.newInstance(context.getString(R.string.bottom_menu_offers),
                    msg, context.getString(R.string.ok), "", false);
            doubleButtonDialog.showDialog(fragmentManager, "show");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * onStripPayment is called only for a "pay_card" claim made before a token is set.
     */
    public interface CheckUserFleetListener {
        void success();

        void fail();

        void onDinarkPayment(String promoId, String claimType, int position, String pkgID);

        void onStripPayment(String promoId, String claimType, int position);
    }
}
