/*
 * Stand-in for the Stripe Android SDK (billing): the app hands CustomerSession an implementation
 * that asks its own backend for an ephemeral key.
 */
package com.stripe.android;

public interface EphemeralKeyProvider {
    void createEphemeralKey(String apiVersion, EphemeralKeyUpdateListener keyUpdateListener);
}
