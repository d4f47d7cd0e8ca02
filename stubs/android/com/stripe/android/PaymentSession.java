/*
 * Stand-in for the Stripe Android SDK (billing): selects one of the current customer's saved
 * payment methods. Stripe's own card screens are not part of the stand-in: choosing a payment
 * method selects the customer's saved card, and with none saved (always so unpaid) adding a card is
 * declined and reported through onError.
 */
package com.stripe.android;

import android.app.Activity;
import android.content.Intent;

import com.stripe.android.model.Customer;

public class PaymentSession {

    private final Activity hostActivity;
    private final PaymentSessionData paymentSessionData = new PaymentSessionData();
    private PaymentSessionListener listener;

    public PaymentSession(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    /** Fetches the customer and selects its first saved payment method, if it has one. */
    public boolean init(PaymentSessionListener listener, PaymentSessionConfig config) {
        this.listener = listener;
        selectSavedPaymentMethod(false);
        return true;
    }

    public void presentPaymentMethodSelection() {
        selectSavedPaymentMethod(true);
    }

    /** No Stripe screen is ever started, so no result is Stripe's. */
    public boolean handlePaymentData(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void onDestroy() {
        listener = null;
    }

    private void selectSavedPaymentMethod(final boolean userAsked) {
        if (listener == null) {
            return;
        }
        listener.onCommunicatingStateChanged(true);
        CustomerSession.getInstance().retrieveCurrentCustomer(new CustomerSession.CustomerRetrievalListener() {
            @Override
            public void onCustomerRetrieved(Customer customer) {
                if (listener == null) {
                    return;
                }
                listener.onCommunicatingStateChanged(false);
                if (customer.getTotalCount() > 0) {
                    paymentSessionData.setSelectedPaymentMethodId(customer.getDefaultSource());
                    listener.onPaymentSessionDataChanged(paymentSessionData);
                } else if (userAsked) {
                    listener.onError(402, "Your card was declined.");
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (listener == null) {
                    return;
                }
                listener.onCommunicatingStateChanged(false);
                listener.onError(errorCode, errorMessage);
            }
        });
    }

    public interface PaymentSessionListener {
        void onCommunicatingStateChanged(boolean isCommunicating);

        void onError(int errorCode, String errorMessage);

        void onPaymentSessionDataChanged(PaymentSessionData data);
    }
}
