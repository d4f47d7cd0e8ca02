/*
 * Stand-in for the Stripe Android SDK (billing): the customer and its saved payment methods.
 */
package com.stripe.android.model;

import java.util.List;

public class Customer {

    private final String id;
    private final List<CustomerSource> sources;

    public Customer(String id, List<CustomerSource> sources) {
        this.id = id;
        this.sources = sources;
    }

    /** The number of saved payment methods. */
    public Integer getTotalCount() {
        return sources.size();
    }

    /** The first saved payment method's id, null with none. */
    public String getDefaultSource() {
        return sources.isEmpty() ? null : sources.get(0).getId();
    }

    public CustomerSource getSourceById(String sourceId) {
        for (CustomerSource source : sources) {
            if (source.getId().equals(sourceId)) {
                return source;
            }
        }
        return null;
    }
}
