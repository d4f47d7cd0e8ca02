/*
 * Stand-in for the Stripe Android SDK (billing): a card token. Only a test that sets
 * Stripe.acceptPayments ever gets one.
 */
package com.stripe.android.model;

public class Token {

    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
