/*
 * Lets the dependency graph obtain an AXALockManager on demand by calling
 * AppModule.provideAXALockManager() through get(), provideInstance and the proxy method in turn.
 * Nothing is cached here, so each get() runs the module method again.
 */
package com.meldalin.android.dagger.module;

import com.meldalin.android.ble.AXALockManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAXALockManagerFactory implements Factory<AXALockManager> {
  private final AppModule module;

  public AppModule_ProvideAXALockManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AXALockManager get() {
    return provideInstance(module);
  }

  public static AXALockManager provideInstance(AppModule module) {
    return proxyProvideAXALockManager(module);
  }

  public static AppModule_ProvideAXALockManagerFactory create(AppModule module) {
    return new AppModule_ProvideAXALockManagerFactory(module);
  }

  public static AXALockManager proxyProvideAXALockManager(AppModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, because the provider is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideAXALockManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
