/*
 * Stand-in for the Stripe Android SDK (billing), only the members this app calls. There is no
 * Stripe account behind it, so it answers unpaid: no card is accepted, no source is chargeable and
 * the customer has no saved card. acceptPayments is for tests only: a test sets it to true to make
 * the stand-in answer paid (a token, a chargeable source, a saved card). App code never sets it.
 */
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceParams;
import com.stripe.android.model.Token;

import java.util.UUID;

public class Stripe {

    /** For tests only. False (unpaid) in the app. */
    public static boolean acceptPayments = false;

    private final Context context;
    private final String publishableKey;

    public Stripe(Context context) {
        this(context, null);
    }

    public Stripe(Context context, String publishableKey) {
        this.context = context;
        this.publishableKey = publishableKey;
    }

    /**
     * Answers later on the main thread, as the SDK does after its network call: unpaid, the card is
     * declined.
     */
    public void createToken(final Card card, final TokenCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (acceptPayments) {
                    callback.onSuccess(new Token(newId("tok")));
                } else {
                    callback.onError(new Exception("Your card was declined."));
                }
            }
        });
    }

    /**
     * Blocks like the SDK call. Unpaid, no source is chargeable and this throws. Paid, the source's
     * redirect leads straight back to the return URL with the client secret and source id, as the
     * bank page would after the payer approved it.
     */
    public Source createSourceSynchronous(SourceParams params, String publishableKey) {
        if (!acceptPayments) {
            throw new IllegalStateException("The payment could not be authorised: this source is not chargeable.");
        }
        String id = newId("src");
        String clientSecret = newId(id + "_secret");
        String returnUrl = params.getReturnUrl();
        String redirectUrl = returnUrl + (returnUrl.contains("?") ? "&" : "?")
                + "client_secret=" + clientSecret + "&source=" + id;
        return new Source(id, clientSecret, redirectUrl, params.getTypeData());
    }

    static String newId(String prefix) {
        return prefix + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }
}
