/*
 * Sets ActivityChooseBike's service and session fields from their Dagger providers. injectMembers
 * asks each provider for a value at injection time, service first, then session. The static inject
 * methods write the fields directly, which works only while those fields stay non-private and in
 * this package.
 */
package com.meldalin.android.ui.main.choose_bike;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityChooseBike_MembersInjector implements MembersInjector<ActivityChooseBike> {
  private final Provider<Service> serviceProvider;

  private final Provider<Session> sessionProvider;

  public ActivityChooseBike_MembersInjector(Provider<Service> serviceProvider,
      Provider<Session> sessionProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ActivityChooseBike> create(Provider<Service> serviceProvider,
      Provider<Session> sessionProvider) {
    return new ActivityChooseBike_MembersInjector(serviceProvider, sessionProvider);
  }

  @Override
  public void injectMembers(ActivityChooseBike instance) {
    // The providers are queried on every call, so what each injection receives depends on how each
    // provider is scoped.
    injectService(instance, serviceProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectService(ActivityChooseBike instance, Service service) {
    instance.service = service;
  }

  public static void injectSession(ActivityChooseBike instance, Session session) {
    instance.session = session;
  }
}
