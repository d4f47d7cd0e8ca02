/*
 * Fills RideEndOGGFragment's injected fields from a session provider and a service provider, with
 * no location manager. injectMembers first sets the session and service that
 * BackgroundLocation_MembersInjector handles, then the fragment's own fields of the same types.
 */
package com.meldalin.android.ui.main.rideflow.endride.ogg;

import com.meldalin.android.api.Service;
import com.meldalin.android.ui.main.rideflow.backgroundlocation.BackgroundLocation_MembersInjector;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideEndOGGFragment_MembersInjector implements MembersInjector<RideEndOGGFragment> {
  private final Provider<Session> sessionProvider;

  private final Provider<Service> serviceProvider;

  public RideEndOGGFragment_MembersInjector(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RideEndOGGFragment> create(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    return new RideEndOGGFragment_MembersInjector(sessionProvider, serviceProvider);
  }

  @Override
  public void injectMembers(RideEndOGGFragment instance) {
    // Each provider is asked once per field, four get() calls in all. The providers' scope decides
    // whether the inherited fields and the fragment's own fields share an instance.
    BackgroundLocation_MembersInjector.injectSession(instance, sessionProvider.get());
    BackgroundLocation_MembersInjector.injectService(instance, serviceProvider.get());
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Direct field writes; RideEndOGGFragment reads these fields back through rideSession and
   * rideService.
   */
  public static void injectSession(RideEndOGGFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectService(RideEndOGGFragment instance, Service service) {
    instance.service = service;
  }
}
