/*
 * View contract that ActivityOfferDetail implements; it declares no methods.
 */
package com.meldalin.android.ui.main.offerdetail;

public interface ActivityOfferDetailView {
}
