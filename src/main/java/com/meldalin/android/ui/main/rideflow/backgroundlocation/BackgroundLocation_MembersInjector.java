/*
 * Sets BackgroundLocation's injected session and service fields from Dagger providers. That is why
 * those fields are package-visible rather than private.
 */
package com.meldalin.android.ui.main.rideflow.backgroundlocation;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackgroundLocation_MembersInjector implements MembersInjector<BackgroundLocation> {
  private final Provider<Session> sessionProvider;

  private final Provider<Service> serviceProvider;

  public BackgroundLocation_MembersInjector(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<BackgroundLocation> create(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    return new BackgroundLocation_MembersInjector(sessionProvider, serviceProvider);
  }

  @Override
  public void injectMembers(BackgroundLocation instance) {
    // Each call takes a new get() from its provider. Whether that gives a new object depends on
    // how the provider is scoped.
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectSession(BackgroundLocation instance, Session session) {
    instance.session = session;
  }

  public static void injectService(BackgroundLocation instance, Service service) {
    instance.service = service;
  }
}
