/*
 * Fills the five @Inject fields of RideStartNinebotActivity from Dagger providers. The constructor
 * and create only store the providers. injectMembers asks each provider for a value and hands it
 * to a static setter that assigns the field directly. This works only because those fields are
 * package-private and this class shares their package. The static setters also let a single field
 * be set without going through the providers.
 */
package com.meldalin.android.ui.main.rideflow.startride.ninebot;

import com.meldalin.android.api.Service;
import com.meldalin.android.ble.BluetoothUtils;
import com.meldalin.android.ble.NinebotManager;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideStartNinebotActivity_MembersInjector implements MembersInjector<RideStartNinebotActivity> {
  private final Provider<NinebotManager> ninebotManagerProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Service> serviceProvider;

  private final Provider<BluetoothUtils> bluetoothUtilsProvider;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * Providers are kept, not values, so each injectMembers call fetches its values afresh.
   */
  public RideStartNinebotActivity_MembersInjector(Provider<NinebotManager> ninebotManagerProvider,
      Provider<Session> sessionProvider,
      Provider<Service> serviceProvider,
      Provider<BluetoothUtils> bluetoothUtilsProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.ninebotManagerProvider = ninebotManagerProvider;
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
    this.bluetoothUtilsProvider = bluetoothUtilsProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  /**
   * Static factory that does exactly what the constructor does.
   */
  public static MembersInjector<RideStartNinebotActivity> create(Provider<NinebotManager> ninebotManagerProvider,
      Provider<Session> sessionProvider,
      Provider<Service> serviceProvider,
      Provider<BluetoothUtils> bluetoothUtilsProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new RideStartNinebotActivity_MembersInjector(ninebotManagerProvider, sessionProvider, serviceProvider, bluetoothUtilsProvider, locationManagerProvider);
  }

  /**
   * Fields are set in a fixed order: manager, session, service, Bluetooth utilities, location
   * manager. Whether get returns a shared or a new instance depends on each provider's scope.
   */
  @Override
  public void injectMembers(RideStartNinebotActivity instance) {
    injectNinebotManager(instance, ninebotManagerProvider.get());
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
    injectBluetoothUtils(instance, bluetoothUtilsProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
  }

  /**
   * Writes the field directly, with no check for null.
   */
  public static void injectNinebotManager(RideStartNinebotActivity instance, NinebotManager ninebotManager) {
    instance.ninebotManager = ninebotManager;
  }

  public static void injectSession(RideStartNinebotActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectService(RideStartNinebotActivity instance, Service service) {
    instance.service = service;
  }

  public static void injectBluetoothUtils(RideStartNinebotActivity instance, BluetoothUtils bluetoothUtils) {
    instance.bluetoothUtils = bluetoothUtils;
  }

  public static void injectLocationManager(RideStartNinebotActivity instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }
}
