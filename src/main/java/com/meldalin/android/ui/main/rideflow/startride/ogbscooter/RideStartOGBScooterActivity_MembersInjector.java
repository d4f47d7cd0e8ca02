package com.meldalin.android.ui.main.rideflow.startride.ogbscooter;

import com.meldalin.android.ble.BluetoothUtils;
import com.meldalin.android.ble.OGBScooterLockManager;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideStartOGBScooterActivity_MembersInjector implements MembersInjector<RideStartOGBScooterActivity> {
  private final Provider<BluetoothUtils> bluetoothUtilsProvider;

  private final Provider<OGBScooterLockManager> ogbScooterLockManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Session> sessionProvider;

  public RideStartOGBScooterActivity_MembersInjector(Provider<BluetoothUtils> bluetoothUtilsProvider,
      Provider<OGBScooterLockManager> ogbScooterLockManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Session> sessionProvider) {
    this.bluetoothUtilsProvider = bluetoothUtilsProvider;
    this.ogbScooterLockManagerProvider = ogbScooterLockManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<RideStartOGBScooterActivity> create(Provider<BluetoothUtils> bluetoothUtilsProvider,
      Provider<OGBScooterLockManager> ogbScooterLockManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Session> sessionProvider) {
    return new RideStartOGBScooterActivity_MembersInjector(bluetoothUtilsProvider, ogbScooterLockManagerProvider, locationManagerProvider, sessionProvider);
  }

  @Override
  public void injectMembers(RideStartOGBScooterActivity instance) {
    injectBluetoothUtils(instance, bluetoothUtilsProvider.get());
    injectOgbScooterLockManager(instance, ogbScooterLockManagerProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectBluetoothUtils(RideStartOGBScooterActivity instance, BluetoothUtils bluetoothUtils) {
    instance.bluetoothUtils = bluetoothUtils;
  }

  public static void injectOgbScooterLockManager(RideStartOGBScooterActivity instance, OGBScooterLockManager ogbScooterLockManager) {
    instance.ogbScooterLockManager = ogbScooterLockManager;
  }

  public static void injectLocationManager(RideStartOGBScooterActivity instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectSession(RideStartOGBScooterActivity instance, Session session) {
    instance.session = session;
  }
}
