/*
 * Fills a RideStartOGGActivity's location manager, session and service fields through Dagger's
 * MembersInjector contract. An instance keeps one Provider per field, and injectMembers asks each
 * for a value and assigns them in a fixed order: location manager, session, then service. The
 * static inject methods set a single field directly, so they work without an injector instance,
 * which requires those activity fields to be visible within this package.
 */
package com.meldalin.android.ui.main.rideflow.startride.ogg;

import com.meldalin.android.api.Service;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideStartOGGActivity_MembersInjector implements MembersInjector<RideStartOGGActivity> {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Service> serviceProvider;

  public RideStartOGGActivity_MembersInjector(Provider<LocationManager> locationManagerProvider,
      Provider<Session> sessionProvider, Provider<Service> serviceProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RideStartOGGActivity> create(
      Provider<LocationManager> locationManagerProvider, Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    return new RideStartOGGActivity_MembersInjector(locationManagerProvider, sessionProvider, serviceProvider);
  }

  @Override
  public void injectMembers(RideStartOGGActivity instance) {
    // Every call reads all three Providers again, so injecting the same activity twice reassigns
    // each field with whatever the providers return then.
    injectLocationManager(instance, locationManagerProvider.get());
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectLocationManager(RideStartOGGActivity instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectSession(RideStartOGGActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectService(RideStartOGGActivity instance, Service service) {
    instance.service = service;
  }
}
