package com.meldalin.android.ui.main.dashboard.offerfragment.myofferlist;

/**
 * Called by the fragment. Results come back through MyOfferListFragmentView.
 */
public interface MyOfferListPresenter {
    void offerListing();

    /**
     * Called when the screen goes away: pending answers are dropped.
     */
    void onDestroy();
}
