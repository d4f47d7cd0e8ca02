/*
 * Builds the REST client for the graph. provideRetrofit hands the Session and Application bound
 * elsewhere in the graph to NetworkInfoUtil, and providesService wraps the proxy that
 * Retrofit.create makes for MeldalinApi in a Service.
 */
package com.meldalin.android.dagger.module;

import android.app.Application;

import com.meldalin.android.api.MeldalinApi;
import com.meldalin.android.api.Service;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class NetworkModule {

    @Provides
    @Singleton
    Retrofit provideRetrofit(Session session, Application application) {
        return NetworkInfoUtil.getRetrofit(session, application);
    }

    @Provides
    @Singleton
    public Service providesService(Retrofit retrofit) {
        return new Service(retrofit.create(MeldalinApi.class));
    }
}
