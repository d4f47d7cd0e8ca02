/*
 * Lets the card screen ask for a Stripe token for a card, with the answer arriving later.
 */
package com.meldalin.android.ui.main.payment_gateway.stripe;

import com.stripe.android.model.Card;

public interface ActivityStripePresenter {
    void getToken(Card card);

}
