/*
 * Holds the context, session, service and view handed in by ActivityOfferDetail. It defines no
 * behaviour, and no code here reads these fields.
 */
package com.meldalin.android.ui.main.offerdetail;

import android.content.Context;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

public class ActivityOfferDetailPresenterImpl implements ActivityOfferDetailPresenter {
    Session session;
    Service service;
    Context context;

    ActivityOfferDetailView activityOfferDetailView;

    public ActivityOfferDetailPresenterImpl(Context context, Session session, Service service, ActivityOfferDetailView
            activityOfferDetailView) {
        this.session = session;
        this.service = service;
        this.context = context;
        this.activityOfferDetailView = activityOfferDetailView;
    }

}
