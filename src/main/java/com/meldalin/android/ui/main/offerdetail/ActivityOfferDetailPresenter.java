/*
 * Presenter contract for the offer detail screen; it declares no methods.
 */
package com.meldalin.android.ui.main.offerdetail;

public interface ActivityOfferDetailPresenter {
}
