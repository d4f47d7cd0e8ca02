/*
 * Produces the Retrofit binding by taking a Session and an Application from their providers and
 * passing both to NetworkModule.provideRetrofit. The factory holds the providers rather than their
 * values, so nothing is resolved when it is built. Every get() asks the providers again and runs
 * the module method again.
 */
package com.meldalin.android.dagger.module;

import android.app.Application;

import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Session> sessionProvider;

  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      Provider<Session> sessionProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, sessionProvider, applicationProvider);
  }

  public static Retrofit provideInstance(NetworkModule module, Provider<Session> sessionProvider,
      Provider<Application> applicationProvider) {
    // Java evaluates arguments left to right, so the Session is fetched before the Application. An
    // exception from either provider escapes before the module method runs.
    return proxyProvideRetrofit(module, sessionProvider.get(), applicationProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<Session> sessionProvider, Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, sessionProvider, applicationProvider);
  }

  public static Retrofit proxyProvideRetrofit(NetworkModule instance, Session session,
      Application application) {
    // A null Retrofit from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRetrofit(session, application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
