/*
 * Fills a fragment's session and service fields from two providers. injectMembers writes each
 * field twice, first through BackgroundLocation_MembersInjector's setters and then through this
 * class's own. Each write calls its provider's get separately.
 */
package com.meldalin.android.ui.main.rideflow.endride.ogb;

import com.meldalin.android.api.Service;
import com.meldalin.android.ui.main.rideflow.backgroundlocation.BackgroundLocation_MembersInjector;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideEndOGBFragment_MembersInjector implements MembersInjector<RideEndOGBFragment> {
  private final Provider<Session> sessionProvider;

  private final Provider<Service> serviceProvider;

  public RideEndOGBFragment_MembersInjector(Provider<Session> sessionProvider, Provider<Service> serviceProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RideEndOGBFragment> create(Provider<Session> sessionProvider, Provider<Service> serviceProvider) {
    return new RideEndOGBFragment_MembersInjector(sessionProvider, serviceProvider);
  }

  @Override
  public void injectMembers(RideEndOGBFragment instance) {
    // The BackgroundLocation setters run first, then the two lines below write the fragment's
    // fields with a fresh get from each provider.
    BackgroundLocation_MembersInjector.injectSession(instance, sessionProvider.get());
    BackgroundLocation_MembersInjector.injectService(instance, serviceProvider.get());
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * These setters are static, so a field can be set without building an injector.
   */
  public static void injectSession(RideEndOGBFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectService(RideEndOGBFragment instance, Service service) {
    instance.service = service;
  }
}
