/*
 * Request body for promo/available; it has no fields, so it is sent as an empty JSON object.
 */
package com.meldalin.android.api.request;

public class OffersListReq {
}
