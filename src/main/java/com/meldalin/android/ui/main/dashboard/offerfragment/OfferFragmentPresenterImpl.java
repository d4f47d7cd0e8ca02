/*
 * Presenter for the offers screen, with no state or methods.
 */
package com.meldalin.android.ui.main.dashboard.offerfragment;

public class OfferFragmentPresenterImpl implements OfferFragmentPresenter {
}
