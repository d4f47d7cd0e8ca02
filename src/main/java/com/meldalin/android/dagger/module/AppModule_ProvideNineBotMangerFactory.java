/*
 * Lets the dependency graph obtain a NinebotManager on demand by routing get() through
 * provideInstance and the proxy method to AppModule.provideNineBotManger(). No instance is kept,
 * so each get() calls the module again.
 */
package com.meldalin.android.dagger.module;

import com.meldalin.android.ble.NinebotManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideNineBotMangerFactory implements Factory<NinebotManager> {
  private final AppModule module;

  public AppModule_ProvideNineBotMangerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NinebotManager get() {
    return provideInstance(module);
  }

  public static NinebotManager provideInstance(AppModule module) {
    return proxyProvideNineBotManger(module);
  }

  // create() and the public constructor do the same thing. Both only store the module, so nothing
  // is built until get() is called.
  public static AppModule_ProvideNineBotMangerFactory create(AppModule module) {
    return new AppModule_ProvideNineBotMangerFactory(module);
  }

  public static NinebotManager proxyProvideNineBotManger(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideNineBotManger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
