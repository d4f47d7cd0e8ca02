/*
 * Callbacks through which the presenter hands the promo list result, or a failure, back to the
 * screen.
 */
package com.meldalin.android.ui.main.dashboard.offerfragment.myofferlist;

import com.meldalin.android.api.response.usergetmypromos.UserGetMyPromos;

import java.util.List;

public interface MyOfferListFragmentView {
    void onMyOfferListingsuccess(int statusCode, String responseMgs, List<UserGetMyPromos> response);
    void onMyOfferListingfail();
}
