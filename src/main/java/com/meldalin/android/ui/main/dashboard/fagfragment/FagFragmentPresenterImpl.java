/*
 * Fetches FAQ content for the view in two steps through Service: it first asks for a page address
 * and, if that answer's status is not 200, falls back to asking for a list of entries. Each
 * request's Disposable goes into one CompositeDisposable, which onDestroy disposes to drop answers
 * that are still pending.
 */
package com.meldalin.android.ui.main.dashboard.fagfragment;

import android.content.Context;

import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.faqres.Faqs;
import com.meldalin.android.utils.sharedpreferences.Session;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class FagFragmentPresenterImpl implements FagFragmentPresenter {

    FagFragmentView fragmentView;
    Session session;
    Service service;
    Context context;
    /**
     * Shared by both requests; once disposed, RxJava disposes anything added later at once, so the
     * presenter is not reused after onDestroy.
     */
    CompositeDisposable compositeDisposable;


    public FagFragmentPresenterImpl(FagFragmentView fragmentView,
                                    Session session,
                                    Service service,
                                    Context context) {
        this.fragmentView = fragmentView;
        this.session = session;
        this.service = service;
        this.context = context;
        compositeDisposable = new CompositeDisposable();

    }

    @Override
    public void getFaqURL() {


        compositeDisposable.add(service.getFAQContent(new ResponseListener<Faqs>() {
            @Override
            public void onSuccess(int statusCode, String statusMessage, Faqs response) {
                if (statusCode == 200) {
                    fragmentView.faqURLSuccess(response);
                } else {
                    // Any status other than 200, for example 404, falls back to the list request
                    // instead of reporting a failure.
                    getFaqData();
                }
            }


        }));

    }

    @Override
    public void getFaqData() {


        compositeDisposable.add(service.getAppContent(new ResponseListener<List<Faqs>>() {
            @Override
            public void onSuccess(int statusCode, String statusMessage, List<Faqs> response) {
                if (statusCode == 200) {
                    fragmentView.sucess(response);
                } else {

                    fragmentView.onFailure(statusMessage);
                }
            }


        }));


    }

    @Override
    public void onDestroy() {
        // Drops the requests still running, so no answer reaches a screen that is gone.
        compositeDisposable.dispose();
    }
}
