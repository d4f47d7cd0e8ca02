/*
 * Dashboard presenter that only stores the context, API client and session passed to its
 * constructor; no method here uses them yet.
 */
package com.meldalin.android.ui.main.dashboard;

import android.content.Context;

import com.meldalin.android.api.MeldalinApi;
import com.meldalin.android.utils.sharedpreferences.Session;

public class DashboardActivityPresenterImpl implements DashboardActivityPresenter {
    private MeldalinApi meldalinApi;
    private Session session;
    private Context context;

    public DashboardActivityPresenterImpl(Context context, MeldalinApi meldalinApi, Session session) {
        this.meldalinApi = meldalinApi;
        this.session = session;
        this.context = context;
    }
}
