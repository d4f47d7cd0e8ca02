/*
 * Stand-in for the Stripe Android SDK (billing): the app uses the default configuration only.
 */
package com.stripe.android;

public class PaymentSessionConfig {

    private PaymentSessionConfig() {
    }

    public static class Builder {
        public PaymentSessionConfig build() {
            return new PaymentSessionConfig();
        }
    }
}
