/*
 * View contract that OfferFragment implements; it declares no methods.
 */
package com.meldalin.android.ui.main.dashboard.offerfragment;

public interface OfferFragmentView {
}
