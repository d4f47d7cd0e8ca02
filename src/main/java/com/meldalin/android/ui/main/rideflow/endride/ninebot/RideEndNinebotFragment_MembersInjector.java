/*
 * Fills the injected fields of RideEndNinebotFragment from three Dagger providers. The constructor
 * or create stores the providers. injectMembers then pulls a value from a provider for each field
 * and writes it through a static inject method: first the session and service that
 * BackgroundLocation_MembersInjector sets, then the fragment's own location manager, session and
 * service.
 */
package com.meldalin.android.ui.main.rideflow.endride.ninebot;

import com.meldalin.android.api.Service;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.ui.main.rideflow.backgroundlocation.BackgroundLocation_MembersInjector;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideEndNinebotFragment_MembersInjector implements MembersInjector<RideEndNinebotFragment> {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Service> serviceProvider;

  public RideEndNinebotFragment_MembersInjector(Provider<LocationManager> locationManagerProvider,
      Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RideEndNinebotFragment> create(Provider<LocationManager> locationManagerProvider,
      Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    return new RideEndNinebotFragment_MembersInjector(locationManagerProvider, sessionProvider, serviceProvider);
  }

  @Override
  public void injectMembers(RideEndNinebotFragment instance) {
    // The inherited fields are set first. sessionProvider.get() and serviceProvider.get() are each
    // called twice, so whether the inherited field and the fragment's own field hold one instance
    // depends on the provider's scope.
    BackgroundLocation_MembersInjector.injectSession(instance, sessionProvider.get());
    BackgroundLocation_MembersInjector.injectService(instance, serviceProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * These are plain field writes, so the fragment's fields must be visible from this package, and
   * they stay null until injectMembers has run.
   */
  public static void injectLocationManager(RideEndNinebotFragment instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectSession(RideEndNinebotFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectService(RideEndNinebotFragment instance, Service service) {
    instance.service = service;
  }
}
