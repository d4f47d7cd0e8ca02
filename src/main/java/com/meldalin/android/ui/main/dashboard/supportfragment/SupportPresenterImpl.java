/*
 * Turns the two server calls into SupportView callbacks. Each call's disposable is added to one
 * CompositeDisposable, and onDestroy disposes it, so answers that arrive later are not delivered.
 * After that, any new call added to the disposed container is disposed at once. In both calls, a
 * response code other than 200 takes the failure or disable path.
 */
package com.meldalin.android.ui.main.dashboard.supportfragment;

import android.content.Context;

import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.LogSupportMessageReq;
import com.meldalin.android.api.response.LogSupportMessageRes;
import com.meldalin.android.api.response.SupportImageFlag;
import com.meldalin.android.utils.sharedpreferences.Session;

import io.reactivex.disposables.CompositeDisposable;

public class SupportPresenterImpl implements SupportPresenter {
    private Context context;
    private CompositeDisposable compositeDisposable;
    private Service service;
    private Session session;
    private SupportView supportView;

    public SupportPresenterImpl(Context context, Service service, Session session, SupportView supportView) {
        this.service = service;
        this.session = session;
        this.context = context;
        this.compositeDisposable = new CompositeDisposable();
        this.supportView = supportView;
    }

    /**
     * Passes the server's message to the view either way: code 200 yields onMessageSendSuccess,
     * and any other code yields onMessageSendFailure.
     */
    public void sendSupportMessage(LogSupportMessageReq logSupportMessageReq) {
        this.compositeDisposable.add(this.service.getLogSupportMessage(logSupportMessageReq, new ResponseListener<LogSupportMessageRes>() {
            public void onSuccess(int responseCode, String message, LogSupportMessageRes response) {
                if (responseCode == 200) {
                    SupportPresenterImpl.this.supportView.onMessageSendSuccess(message);
                } else {
                    SupportPresenterImpl.this.supportView.onMessageSendFailure(message);
                }
            }
        }));
    }

    public void getSupportImageFlag() {
        this.compositeDisposable.add(this.service.getSupportImageFlag(new ResponseListener<SupportImageFlag>() {
            public void onSuccess(int responseCode, String message, SupportImageFlag response) {
                if (responseCode == 200) {
                    // An is_support_image of 0 enables the upload area, and any other value hides
                    // it; for example, 1 gives onDisableImageUploadFunctionality.
                    if (response.getIs_support_image().intValue() == 0) {
                        SupportPresenterImpl.this.supportView.onEnableImageUploadFunctionality();
                    } else {
                        SupportPresenterImpl.this.supportView.onDisableImageUploadFunctionality();
                    }
                } else {
                    SupportPresenterImpl.this.supportView.onDisableImageUploadFunctionality();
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
