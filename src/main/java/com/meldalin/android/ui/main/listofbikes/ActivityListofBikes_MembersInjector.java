/*
 * Fills the three @Inject fields of ActivityListofBikes from providers. create wraps the
 * providers, and each injectMembers call takes one value from every provider and writes it through
 * the static setters. The fields are package-private, which lets this same-package class assign
 * them directly.
 */
package com.meldalin.android.ui.main.listofbikes;

import com.meldalin.android.api.Service;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityListofBikes_MembersInjector implements MembersInjector<ActivityListofBikes> {
  private final Provider<Session> sessionProvider;

  private final Provider<Service> serviceProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public ActivityListofBikes_MembersInjector(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider, Provider<LocationManager> locationManagerProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<ActivityListofBikes> create(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider, Provider<LocationManager> locationManagerProvider) {
    return new ActivityListofBikes_MembersInjector(sessionProvider, serviceProvider, locationManagerProvider);
  }

  @Override
  public void injectMembers(ActivityListofBikes instance) {
    // Whether get() returns a fresh or a shared instance depends on how each type is bound and
    // scoped.
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
  }

  /**
   * The static setters can also be called on their own, for example to set a single field in a
   * test.
   */
  public static void injectSession(ActivityListofBikes instance, Session session) {
    instance.session = session;
  }

  public static void injectService(ActivityListofBikes instance, Service service) {
    instance.service = service;
  }

  public static void injectLocationManager(ActivityListofBikes instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }
}
