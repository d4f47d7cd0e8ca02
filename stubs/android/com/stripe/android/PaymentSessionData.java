/*
 * Stand-in for the Stripe Android SDK (billing): what a PaymentSession has selected.
 */
package com.stripe.android;

public class PaymentSessionData {

    private String selectedPaymentMethodId;

    public String getSelectedPaymentMethodId() {
        return selectedPaymentMethodId;
    }

    void setSelectedPaymentMethodId(String selectedPaymentMethodId) {
        this.selectedPaymentMethodId = selectedPaymentMethodId;
    }
}
