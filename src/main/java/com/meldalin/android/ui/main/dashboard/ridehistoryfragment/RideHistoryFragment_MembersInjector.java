/*
 * Fills a RideHistoryFragment's injected fields. injectMembers takes one Service and one Session
 * from the providers captured at construction and writes them into the fragment's package-visible
 * fields through the two static helpers.
 */
package com.meldalin.android.ui.main.dashboard.ridehistoryfragment;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideHistoryFragment_MembersInjector implements MembersInjector<RideHistoryFragment> {
  private final Provider<Service> serviceProvider;

  private final Provider<Session> sessionProvider;

  public RideHistoryFragment_MembersInjector(Provider<Service> serviceProvider,
      Provider<Session> sessionProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<RideHistoryFragment> create(Provider<Service> serviceProvider,
      Provider<Session> sessionProvider) {
    return new RideHistoryFragment_MembersInjector(serviceProvider, sessionProvider);
  }

  @Override
  public void injectMembers(RideHistoryFragment instance) {
    // Service is written before Session. Each get() is asked anew on every injection, and whether
    // it returns a shared or a fresh instance depends on how the provider was bound.
    injectService(instance, serviceProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectService(RideHistoryFragment instance, Service service) {
    instance.service = service;
  }

  public static void injectSession(RideHistoryFragment instance, Session session) {
    instance.session = session;
  }
}
