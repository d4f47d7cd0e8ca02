package com.meldalin.android.ui.main.dashboard.offerfragment.offerpromolist;

/**
 * Called by the fragment. Results come back through OfferPromoListFragmentView.
 */
public interface OfferPromoListPresenter {
    void offerListing();
}
