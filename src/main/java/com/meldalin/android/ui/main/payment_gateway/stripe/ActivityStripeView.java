/*
 * Callbacks the token presenter uses to report a created token or the exception that stopped it.
 */
package com.meldalin.android.ui.main.payment_gateway.stripe;

import com.stripe.android.model.Token;

public interface ActivityStripeView {

    void onSuccess(Token token);

    void onError(Exception e);
}
