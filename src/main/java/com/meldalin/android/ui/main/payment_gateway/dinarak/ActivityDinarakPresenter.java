package com.meldalin.android.ui.main.payment_gateway.dinarak;

/**
 * Starts a Dinarak wallet top-up for the amount, using the receiver's OTP.
 */
public interface ActivityDinarakPresenter {
    void getDinarakPayment(String amount, String otp);

    /**
     * Called when the screen goes away: pending answers are dropped.
     */
    void onDestroy();
}
