/*
 * Fills ActivityDinarak's injected Session and Service fields from two providers. injectMembers
 * asks each provider for a value on every call and assigns it through the static helpers. Those
 * helpers set the package-visible fields directly and can also be called on their own.
 */
package com.meldalin.android.ui.main.payment_gateway.dinarak;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityDinarak_MembersInjector implements MembersInjector<ActivityDinarak> {
  private final Provider<Session> sessionProvider;

  private final Provider<Service> serviceProvider;

  public ActivityDinarak_MembersInjector(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ActivityDinarak> create(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    return new ActivityDinarak_MembersInjector(sessionProvider, serviceProvider);
  }

  @Override
  public void injectMembers(ActivityDinarak instance) {
    // Whether get returns a new object or a shared one depends on how each provider is scoped.
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectSession(ActivityDinarak instance, Session session) {
    instance.session = session;
  }

  public static void injectService(ActivityDinarak instance, Service service) {
    instance.service = service;
  }
}
