/*
 * Sends an OffersListReq with no fields set and forwards each answer's status, message and body to
 * the view.
 */
package com.meldalin.android.ui.main.dashboard.offerfragment.offerpromolist;

import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.OffersListReq;
import com.meldalin.android.api.response.AvailablePromosAndOffers;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter for the promos and offers on sale. It passes the service result on unchanged.
 */
public class OfferPromoListPresenterImpl implements OfferPromoListPresenter {

    private Service service;
    /**
     * Collects the disposable returned by each offerListing call; repeated calls add one entry
     * each.
     */
    private CompositeDisposable compositeDisposable;
    private OfferPromoListFragmentView fragmentView;

    public OfferPromoListPresenterImpl(Service service, OfferPromoListFragmentView fragmentView) {
        this.service = service;
        this.fragmentView = fragmentView;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void offerListing() {
        compositeDisposable.add(service.getAvailablePromosAndOffers(new OffersListReq(), new ResponseListener<AvailablePromosAndOffers>() {
            @Override
            public void onSuccess(int statusCode, String responseMsg, AvailablePromosAndOffers response) {
                // The view gets the raw status, so the 200 check and the empty-list fallback live
                // in the fragment, not here.
                fragmentView.onOfferListingSuccess(statusCode, responseMsg, response);
            }
        }));
    }
}
