/*
 * Produces the Service binding by taking a Retrofit from retrofitProvider and passing it to
 * NetworkModule.providesService. Each get() asks the provider again and builds a new Service, so
 * whether those Services share one Retrofit depends on what the provider returns.
 */
package com.meldalin.android.dagger.module;

import com.meldalin.android.api.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvidesServiceFactory implements Factory<Service> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Service get() {
    return provideInstance(module, retrofitProvider);
  }

  public static Service provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit is requested only here at get() time, not when the factory is created, so
    // building this factory never triggers Retrofit setup.
    return proxyProvidesService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesServiceFactory(module, retrofitProvider);
  }

  public static Service proxyProvidesService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providesService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
