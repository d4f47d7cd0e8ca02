/*
 * Stand-in for the Stripe Android SDK (billing): a payment source (an iDEAL source, or a saved
 * card of the customer).
 */
package com.stripe.android.model;

import java.util.Map;

public class Source {

    private final String id;
    private final String clientSecret;
    private final SourceRedirect redirect;
    private final Map<String, Object> sourceTypeData;

    public Source(String id, String clientSecret, String redirectUrl, Map<String, Object> sourceTypeData) {
        this.id = id;
        this.clientSecret = clientSecret;
        this.redirect = new SourceRedirect(redirectUrl);
        this.sourceTypeData = sourceTypeData;
    }

    public String getId() {
        return id;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public SourceRedirect getRedirect() {
        return redirect;
    }

    public Map<String, Object> getSourceTypeData() {
        return sourceTypeData;
    }
}
