/*
 * Lets the dependency graph obtain a LocationManager on demand by routing get() through
 * provideInstance and the proxy method to AppModule.provideLocation(). Every call builds afresh,
 * because no instance is stored here.
 */
package com.meldalin.android.dagger.module;

import com.meldalin.android.locationmanager.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideLocationFactory implements Factory<LocationManager> {
  private final AppModule module;

  public AppModule_ProvideLocationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocationManager get() {
    return provideInstance(module);
  }

  public static LocationManager provideInstance(AppModule module) {
    return proxyProvideLocation(module);
  }

  public static AppModule_ProvideLocationFactory create(AppModule module) {
    return new AppModule_ProvideLocationFactory(module);
  }

  // The constructor arguments are fixed inside the module method, so this path passes nothing of
  // its own. A null result throws NullPointerException with this message.
  public static LocationManager proxyProvideLocation(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideLocation(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
