/*
 * Stand-in for the Stripe Android SDK (billing): how an EphemeralKeyProvider reports the key (its
 * raw JSON) or a failure.
 */
package com.stripe.android;

public interface EphemeralKeyUpdateListener {
    void onKeyUpdate(String rawKey);

    void onKeyUpdateFailure(int responseCode, String message);
}
