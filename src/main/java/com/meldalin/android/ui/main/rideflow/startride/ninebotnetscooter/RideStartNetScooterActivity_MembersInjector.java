package com.meldalin.android.ui.main.rideflow.startride.ninebotnetscooter;

import com.meldalin.android.api.Service;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideStartNetScooterActivity_MembersInjector implements MembersInjector<RideStartNetScooterActivity> {
  private final Provider<Service> serviceProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public RideStartNetScooterActivity_MembersInjector(Provider<Service> serviceProvider,
      Provider<Session> sessionProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<RideStartNetScooterActivity> create(Provider<Service> serviceProvider,
      Provider<Session> sessionProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new RideStartNetScooterActivity_MembersInjector(serviceProvider, sessionProvider, locationManagerProvider);
  }

  @Override
  public void injectMembers(RideStartNetScooterActivity instance) {
    injectService(instance, serviceProvider.get());
    injectSession(instance, sessionProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
  }

  public static void injectService(RideStartNetScooterActivity instance, Service service) {
    instance.service = service;
  }

  public static void injectSession(RideStartNetScooterActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectLocationManager(RideStartNetScooterActivity instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }
}
