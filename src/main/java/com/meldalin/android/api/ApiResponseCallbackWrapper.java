package com.meldalin.android.api;

import android.content.Context;

import com.meldalin.android.App;
import com.meldalin.android.utils.ProgressDialog;
import com.meldalin.android.utils.ToastUtil;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one request. A result goes to onSuccess; a failure ends the progress dialog that the
 * caller showed and tells the user, since the listeners only handle success.
 */
public abstract class ApiResponseCallbackWrapper<T> extends DisposableObserver<T> {

    protected abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ProgressDialog.instance().dismiss();
        Context context = App.getApp().getContext();
        if (e instanceof IOException) {
            ToastUtil.endInternetError(context);
        } else {
            ToastUtil.endpointError(context);
        }
    }

    @Override
    public void onComplete() {
    }
}
