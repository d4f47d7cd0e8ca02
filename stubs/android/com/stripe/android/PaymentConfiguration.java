/*
 * Stand-in for the Stripe Android SDK (billing): holds the publishable key the app sets.
 */
package com.stripe.android;

public class PaymentConfiguration {

    private static String publishableKey;

    public static void init(String publishableKey) {
        PaymentConfiguration.publishableKey = publishableKey;
    }
}
