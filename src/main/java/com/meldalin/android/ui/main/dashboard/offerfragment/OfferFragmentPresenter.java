/*
 * Presenter contract for the offers screen; it declares no methods.
 */
package com.meldalin.android.ui.main.dashboard.offerfragment;

public interface OfferFragmentPresenter {
}
