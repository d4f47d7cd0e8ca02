/*
 * Loads the current user's promos for the offer list screen: offerListing starts the request
 * through Service and forwards each successful answer to the view, while onDestroy disposes every
 * request collected in one CompositeDisposable.
 */
package com.meldalin.android.ui.main.dashboard.offerfragment.myofferlist;

import android.content.Context;

import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.usergetmypromos.UserGetMyPromos;
import com.meldalin.android.utils.sharedpreferences.Session;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MyOfferFragmentPresenterImpl implements MyOfferListPresenter {

    private Service service;
    private Session session;
    private Context context;
    private CompositeDisposable compositeDisposable;
    private MyOfferListFragmentView fragmentView;

    public MyOfferFragmentPresenterImpl(Service service, Session session, Context context, MyOfferListFragmentView fragmentView) {
        this.service = service;
        this.session = session;
        this.context = context;
        // One container serves the whole life of the presenter; once onDestroy disposes it, RxJava
        // disposes anything added later at once, so an offerListing call after onDestroy reaches
        // nothing.
        compositeDisposable = new CompositeDisposable();
        this.fragmentView = fragmentView;
    }

    @Override
    public void offerListing() {
        compositeDisposable.add(service.getUserPromos(new ResponseListener<List<UserGetMyPromos>>() {
            @Override
            public void onSuccess(int statusCode, String responseMsg, List<UserGetMyPromos> response) {
                // Status, message and list pass through unchanged; the view decides what a non-200
                // code or an empty list shows.
                fragmentView.onMyOfferListingsuccess(statusCode, responseMsg, response);
            }
        }));
    }

    @Override
    public void onDestroy() {
        // Drops the requests still running, so no answer reaches a screen that is gone.
        compositeDisposable.dispose();
    }
}
