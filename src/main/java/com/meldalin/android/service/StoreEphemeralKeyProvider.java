package com.meldalin.android.service;

import com.meldalin.android.App;
import com.meldalin.android.api.MeldalinApi;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.sharedpreferences.Session;
import com.stripe.android.EphemeralKeyProvider;
import com.stripe.android.EphemeralKeyUpdateListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

/**
 * Gets a Stripe ephemeral key for the signed-in user from the app's backend, which holds the Stripe
 * secret. The raw key JSON goes to Stripe's listener and, like any failure ("Error: ..."), to the
 * progress listener, both on the main thread.
 */
public class StoreEphemeralKeyProvider implements EphemeralKeyProvider {

    private final ProgressListener progressListener;
    private final MeldalinApi meldalinApi;

    public StoreEphemeralKeyProvider(ProgressListener progressListener, Session session) {
        this.progressListener = progressListener;
        // The Retrofit from getRetrofit sends the session's access token, so the backend knows
        // whose customer the key is for.
        this.meldalinApi = NetworkInfoUtil.getRetrofit(session, App.getApp()).create(MeldalinApi.class);
    }

    @Override
    public void createEphemeralKey(String apiVersion, final EphemeralKeyUpdateListener keyUpdateListener) {
        meldalinApi.createEphemeralKey(apiVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    String rawKey = response.toString();
                    keyUpdateListener.onKeyUpdate(rawKey);
                    progressListener.onStringResponse(rawKey);
                }, throwable -> {
                    int code = throwable instanceof HttpException ? ((HttpException) throwable).code() : 0;
                    keyUpdateListener.onKeyUpdateFailure(code, throwable.getMessage());
                    progressListener.onStringResponse("Error: " + throwable.getMessage());
                });
    }

    public interface ProgressListener {
        void onStringResponse(String string);
    }
}
