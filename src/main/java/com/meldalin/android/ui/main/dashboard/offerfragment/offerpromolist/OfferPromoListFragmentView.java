package com.meldalin.android.ui.main.dashboard.offerfragment.offerpromolist;

import com.meldalin.android.api.response.AvailablePromosAndOffers;

/**
 * Callbacks from the presenter to the list of available promos and offers.
 */
public interface OfferPromoListFragmentView {
    /**
     * responseMgs is shown to the user when there is nothing to list. response may be null.
     */
    void onOfferListingSuccess(int statusCode, String responseMgs, AvailablePromosAndOffers response);
}
