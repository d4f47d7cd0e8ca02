/*
 * Requests Stripe tokens for cards and passes each outcome to the view. The Stripe client is built
 * once in the constructor with the publishable key from the session's environment data, so the
 * session must already be injected when the presenter is created. getToken then only hands the
 * card to Stripe and maps its two callbacks one to one onto the view.
 */
package com.meldalin.android.ui.main.payment_gateway.stripe;

import android.content.Context;

import com.meldalin.android.utils.sharedpreferences.Session;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

public class ActivityStripePresenterImpl implements ActivityStripePresenter {
    Stripe stripe;
    Session session;
    ActivityStripeView activityStripeView;
    Context context;

    public ActivityStripePresenterImpl(Context context, ActivityStripeView activityStripeView, Session session) {
        this.context = context;
        this.session = session;
        this.activityStripeView = activityStripeView;
        stripe = new Stripe(context, session.getEnvironmentData().getStripePublishableKey());
    }

    @Override
    public void getToken(Card card) {

        // createToken returns at once, and the result reaches the view later through the callback
        // below.
        stripe.createToken(
                card,
                new TokenCallback() {
                    public void onSuccess(Token token) {
                        activityStripeView.onSuccess(token);

                    }

                    public void onError(Exception error) {
                        activityStripeView.onError(error);

                    }
                }
        );
    }
}
