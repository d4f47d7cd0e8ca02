/*
 * Stand-in for the Stripe Android SDK (billing): the signed-in customer. Like the SDK, it asks the
 * app's EphemeralKeyProvider for a key when it is initialised and whenever the customer is
 * retrieved, and reads the customer id from the key's associated objects. Unpaid (the app's case)
 * the customer has no saved card; only a test that sets Stripe.acceptPayments gives it one.
 */
package com.stripe.android;

import com.stripe.android.model.Card;
import com.stripe.android.model.Customer;
import com.stripe.android.model.CustomerSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CustomerSession {

    static final String API_VERSION = "2017-06-05";

    private static CustomerSession instance;

    private final EphemeralKeyProvider keyProvider;
    private Customer cachedCustomer;

    private CustomerSession(EphemeralKeyProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    public static void initCustomerSession(EphemeralKeyProvider keyProvider) {
        instance = new CustomerSession(keyProvider);
        instance.retrieveCurrentCustomer(null);
    }

    public static CustomerSession getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Attempted to get instance of CustomerSession without initialization.");
        }
        return instance;
    }

    public static void endCustomerSession() {
        instance = null;
    }

    /** Null until a key has been fetched. */
    public Customer getCachedCustomer() {
        return cachedCustomer;
    }

    public void retrieveCurrentCustomer(final CustomerRetrievalListener listener) {
        keyProvider.createEphemeralKey(API_VERSION, new EphemeralKeyUpdateListener() {
            @Override
            public void onKeyUpdate(String rawKey) {
                String customerId;
                try {
                    customerId = customerIdOf(new JSONObject(rawKey));
                } catch (JSONException e) {
                    onKeyUpdateFailure(400, "Invalid ephemeral key: " + e.getMessage());
                    return;
                }
                List<CustomerSource> sources = new ArrayList<>();
                if (Stripe.acceptPayments) {
                    sources.add(new CustomerSource("card_" + customerId, null,
                            new Card("4242424242424242", 12, 2030, null)));
                }
                cachedCustomer = new Customer(customerId, sources);
                if (listener != null) {
                    listener.onCustomerRetrieved(cachedCustomer);
                }
            }

            @Override
            public void onKeyUpdateFailure(int responseCode, String message) {
                if (listener != null) {
                    listener.onError(responseCode, message);
                }
            }
        });
    }

    private static String customerIdOf(JSONObject key) throws JSONException {
        JSONArray objects = key.getJSONArray("associated_objects");
        for (int i = 0; i < objects.length(); i++) {
            JSONObject object = objects.getJSONObject(i);
            if ("customer".equals(object.optString("type"))) {
                return object.getString("id");
            }
        }
        throw new JSONException("no customer in associated_objects");
    }

    public interface CustomerRetrievalListener {
        void onCustomerRetrieved(Customer customer);

        void onError(int errorCode, String errorMessage);
    }
}
