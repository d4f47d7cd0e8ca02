/*
 * Stand-in for the Stripe Android SDK (billing): a saved payment method of the customer, either a
 * Source or a Card.
 */
package com.stripe.android.model;

public class CustomerSource {

    private final String id;
    private final Source source;
    private final Card card;

    public CustomerSource(String id, Source source, Card card) {
        this.id = id;
        this.source = source;
        this.card = card;
    }

    public String getId() {
        return id;
    }

    /** Null when this is a card. */
    public Source asSource() {
        return source;
    }

    /** Null when this is a source. */
    public Card asCard() {
        return card;
    }
}
