package com.meldalin.android.ui.main.rideflow.startride.ogb;

import com.meldalin.android.ble.BluetoothUtils;
import com.meldalin.android.ble.OGBLockManager;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideStartOGBActivity_MembersInjector implements MembersInjector<RideStartOGBActivity> {
  private final Provider<BluetoothUtils> bluetoothUtilsProvider;

  private final Provider<OGBLockManager> ogbLockManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Session> sessionProvider;

  public RideStartOGBActivity_MembersInjector(Provider<BluetoothUtils> bluetoothUtilsProvider,
      Provider<OGBLockManager> ogbLockManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Session> sessionProvider) {
    this.bluetoothUtilsProvider = bluetoothUtilsProvider;
    this.ogbLockManagerProvider = ogbLockManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<RideStartOGBActivity> create(Provider<BluetoothUtils> bluetoothUtilsProvider,
      Provider<OGBLockManager> ogbLockManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Session> sessionProvider) {
    return new RideStartOGBActivity_MembersInjector(bluetoothUtilsProvider, ogbLockManagerProvider, locationManagerProvider, sessionProvider);
  }

  @Override
  public void injectMembers(RideStartOGBActivity instance) {
    injectBluetoothUtils(instance, bluetoothUtilsProvider.get());
    injectOgbLockManager(instance, ogbLockManagerProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectBluetoothUtils(RideStartOGBActivity instance, BluetoothUtils bluetoothUtils) {
    instance.bluetoothUtils = bluetoothUtils;
  }

  public static void injectOgbLockManager(RideStartOGBActivity instance, OGBLockManager ogbLockManager) {
    instance.ogbLockManager = ogbLockManager;
  }

  public static void injectLocationManager(RideStartOGBActivity instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectSession(RideStartOGBActivity instance, Session session) {
    instance.session = session;
  }
}
