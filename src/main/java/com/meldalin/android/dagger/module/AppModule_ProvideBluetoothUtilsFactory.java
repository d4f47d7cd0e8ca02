/*
 * Lets the dependency graph obtain BluetoothUtils on demand. get() hands the stored AppModule to
 * provideInstance, which reaches provideBluetoothUtils() through the proxy method. The factory
 * keeps no instance, so reuse of one object depends on whatever holds it.
 */
package com.meldalin.android.dagger.module;

import com.meldalin.android.ble.BluetoothUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideBluetoothUtilsFactory implements Factory<BluetoothUtils> {
  private final AppModule module;

  public AppModule_ProvideBluetoothUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BluetoothUtils get() {
    return provideInstance(module);
  }

  public static BluetoothUtils provideInstance(AppModule module) {
    return proxyProvideBluetoothUtils(module);
  }

  public static AppModule_ProvideBluetoothUtilsFactory create(AppModule module) {
    return new AppModule_ProvideBluetoothUtilsFactory(module);
  }

  // Static, so a caller holding only the module can build the object without a factory instance. A
  // null result raises NullPointerException.
  public static BluetoothUtils proxyProvideBluetoothUtils(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideBluetoothUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
