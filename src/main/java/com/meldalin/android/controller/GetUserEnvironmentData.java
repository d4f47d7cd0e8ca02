/*
 * Fetches environment data from the server. On status 200 it stores the data in Session and then
 * calls success. Any other status calls fail and leaves the stored data unchanged.
 */
package com.meldalin.android.controller;

import android.content.Context;

import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.EnvironmentData;
import com.meldalin.android.utils.sharedpreferences.Session;

public class GetUserEnvironmentData extends BaseController {
    Context context;
    Session session;
    Service service;

    public GetUserEnvironmentData(Context context, Session session, Service service) {
        this.context = context;
        this.session = session;
        this.service = service;
    }

    /**
     * The listener callbacks carry no data, so the fetched result is available only through
     * Session after success.
     */
    public void getDetail(UserEnvironmentDataListener listener) {
        compositeDisposable.add(service.getEnvironmentData(new ResponseListener<EnvironmentData>() {
            @Override
            public void onSuccess(int statusCode, String message, EnvironmentData resp) {
                if (statusCode == 200) {
                    session.setEnvironmentData(resp);
                    listener.success();
                } else listener.fail();

            }

        }));
    }
    public interface UserEnvironmentDataListener {
        void success();

        void fail();
    }
}
