/*
 * Lets the dependency graph obtain an OGBLockManager on demand by routing get() through
 * provideInstance and the proxy method to AppModule.provideOGBLockManager(). The factory holds
 * only the module, so each get() builds anew.
 */
package com.meldalin.android.dagger.module;

import com.meldalin.android.ble.OGBLockManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideOGBLockManagerFactory implements Factory<OGBLockManager> {
  private final AppModule module;

  public AppModule_ProvideOGBLockManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OGBLockManager get() {
    return provideInstance(module);
  }

  public static OGBLockManager provideInstance(AppModule module) {
    return proxyProvideOGBLockManager(module);
  }

  public static AppModule_ProvideOGBLockManagerFactory create(AppModule module) {
    return new AppModule_ProvideOGBLockManagerFactory(module);
  }

  public static OGBLockManager proxyProvideOGBLockManager(AppModule instance) {
    // The module method is not marked @Nullable, so a null return is turned into a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideOGBLockManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
