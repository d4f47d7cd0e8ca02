/*
 * Fills the fragment's session and service fields from Dagger providers. injectMembers first runs
 * the BackgroundLocation injection and then this class's own, so each provider's get is called
 * twice for every injection. Whether the two calls return the same instance depends on how the
 * provider is scoped.
 */
package com.meldalin.android.ui.main.rideflow.endride.ninebotnetscooter;

import com.meldalin.android.api.Service;
import com.meldalin.android.ui.main.rideflow.backgroundlocation.BackgroundLocation_MembersInjector;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideEndNetScooterFragment_MembersInjector implements MembersInjector<RideEndNetScooterFragment> {
  private final Provider<Session> sessionProvider;

  private final Provider<Service> serviceProvider;

  public RideEndNetScooterFragment_MembersInjector(
      Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Keeps no state besides the two providers, so a single injector can fill any number of
   * fragments.
   */
  public static MembersInjector<RideEndNetScooterFragment> create(
      Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    return new RideEndNetScooterFragment_MembersInjector(sessionProvider, serviceProvider);
  }

  @Override
  public void injectMembers(RideEndNetScooterFragment instance) {
    BackgroundLocation_MembersInjector.injectSession(instance, sessionProvider.get());
    BackgroundLocation_MembersInjector.injectService(instance, serviceProvider.get());
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Lets a caller set the field directly with a ready value, without going through a provider.
   */
  public static void injectSession(RideEndNetScooterFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectService(RideEndNetScooterFragment instance, Service service) {
    instance.service = service;
  }
}
