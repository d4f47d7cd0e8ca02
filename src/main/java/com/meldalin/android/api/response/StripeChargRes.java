/*
 * No fields are declared, so Gson discards every key it receives.
 */
package com.meldalin.android.api.response;

public class StripeChargRes {
}
