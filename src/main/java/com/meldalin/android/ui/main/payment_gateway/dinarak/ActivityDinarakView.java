/*
 * Callbacks through which the presenter passes a payment result message to the screen.
 */
package com.meldalin.android.ui.main.payment_gateway.dinarak;

public interface ActivityDinarakView {

    void success(String message);

    void fail(String message);
}
