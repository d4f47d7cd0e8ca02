/*
 * Fills four fields of the ride-start activity from Dagger providers. injectMembers asks each
 * provider for a value in a fixed order (Bluetooth utilities, lock manager, location manager,
 * session) and assigns each one through a static inject method. Those static methods can also be
 * called on their own to set a single field. create is a factory that does the same as the
 * constructor.
 */
package com.meldalin.android.ui.main.rideflow.startride.axalock;

import com.meldalin.android.ble.AXALockManager;
import com.meldalin.android.ble.BluetoothUtils;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideStartAXAActivity_MembersInjector implements MembersInjector<RideStartAXAActivity> {
  /**
   * Providers are queried on each injectMembers call, so whether the activity receives a shared or
   * a fresh instance depends on how each provider is scoped.
   */
  private final Provider<BluetoothUtils> bluetoothUtilsProvider;

  private final Provider<AXALockManager> axaLockManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Session> sessionProvider;

  public RideStartAXAActivity_MembersInjector(
      Provider<BluetoothUtils> bluetoothUtilsProvider,
      Provider<AXALockManager> axaLockManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Session> sessionProvider) {
    this.bluetoothUtilsProvider = bluetoothUtilsProvider;
    this.axaLockManagerProvider = axaLockManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<RideStartAXAActivity> create(
      Provider<BluetoothUtils> bluetoothUtilsProvider,
      Provider<AXALockManager> axaLockManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Session> sessionProvider) {
    return new RideStartAXAActivity_MembersInjector(bluetoothUtilsProvider, axaLockManagerProvider, locationManagerProvider, sessionProvider);
  }

  @Override
  public void injectMembers(RideStartAXAActivity instance) {
    // Each get runs just before its assignment, so if a provider throws, the fields after it in
    // this order stay unset.
    injectBluetoothUtils(instance, bluetoothUtilsProvider.get());
    injectAxaLockManager(instance, axaLockManagerProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Writes the field directly, so the activity field must be non-private and visible from this
   * package.
   */
  public static void injectBluetoothUtils(RideStartAXAActivity instance,
      BluetoothUtils bluetoothUtils) {
    instance.bluetoothUtils = bluetoothUtils;
  }

  public static void injectAxaLockManager(RideStartAXAActivity instance,
      AXALockManager axaLockManager) {
    instance.axaLockManager = axaLockManager;
  }

  public static void injectLocationManager(RideStartAXAActivity instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectSession(RideStartAXAActivity instance, Session session) {
    instance.session = session;
  }
}
