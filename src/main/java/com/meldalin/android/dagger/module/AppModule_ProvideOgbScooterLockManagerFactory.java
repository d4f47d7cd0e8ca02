/*
 * Lets the dependency graph obtain an OGBScooterLockManager on demand by routing get() through
 * provideInstance and the proxy method to AppModule.provideOgbScooterLockManager(). Only the
 * module is stored, so every get() calls it again, and any sharing of one instance has to happen
 * outside this class.
 */
package com.meldalin.android.dagger.module;

import com.meldalin.android.ble.OGBScooterLockManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideOgbScooterLockManagerFactory implements Factory<OGBScooterLockManager> {
  private final AppModule module;

  public AppModule_ProvideOgbScooterLockManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OGBScooterLockManager get() {
    return provideInstance(module);
  }

  public static OGBScooterLockManager provideInstance(AppModule module) {
    return proxyProvideOgbScooterLockManager(module);
  }

  public static AppModule_ProvideOgbScooterLockManagerFactory create(AppModule module) {
    return new AppModule_ProvideOgbScooterLockManagerFactory(module);
  }

  public static OGBScooterLockManager proxyProvideOgbScooterLockManager(AppModule instance) {
    // A null result from the module throws NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideOgbScooterLockManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
