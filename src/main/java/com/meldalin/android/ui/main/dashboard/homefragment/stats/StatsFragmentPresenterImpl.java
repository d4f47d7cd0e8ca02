/*
 * Fetches the stats through Service.getJourneysStats and passes the outcome to a
 * StatsFragmentView. Each request's Disposable is kept in one CompositeDisposable, so onDestroy
 * cancels them all at once.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.stats;

import android.content.Context;

import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.MobileStatsRes;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import io.reactivex.disposables.CompositeDisposable;

public class StatsFragmentPresenterImpl implements StatsFragmentPresenter {
    private Context context;
    private Session session;
    private Service service;
    private StatsFragmentView statsFragmentView;
    private CompositeDisposable compositeDisposable;

    public StatsFragmentPresenterImpl(Context context, Session session, Service service, StatsFragmentView statsFragmentView) {
        this.context = context;
        this.session = session;
        this.service = service;
        this.statsFragmentView = statsFragmentView;
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void getMobileStats() {
        // Once the composite has been disposed, RxJava disposes anything added later at once, so a
        // request started after onDestroy is cancelled at once.
        compositeDisposable.add(service.getJourneysStats(new ResponseListener<MobileStatsRes>() {
            @Override
            public void onSuccess(int status, String message, MobileStatsRes data) {

                // Only status 200 counts as success; any other status, say 404, calls
                // onMobileStatsFail and then shows the server's message as a toast.
                if (status == 200) {

                    statsFragmentView.onMobileStats(data);

                } else {
                    statsFragmentView.onMobileStatsFail();
                    ToastUtil.message(context, message);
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
