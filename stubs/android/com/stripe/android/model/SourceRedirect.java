/*
 * Stand-in for the Stripe Android SDK (billing): where the payer is sent to approve a source.
 */
package com.stripe.android.model;

public class SourceRedirect {

    private final String url;

    public SourceRedirect(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
