/*
 * Sets a StatsFragment's Session and Service from Dagger Providers: injectMembers takes one value
 * from each provider and passes it to the static setters, which write straight into the fragment's
 * package-private fields.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.stats;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatsFragment_MembersInjector implements MembersInjector<StatsFragment> {
  private final Provider<Session> sessionProvider;

  private final Provider<Service> serviceProvider;

  public StatsFragment_MembersInjector(
      Provider<Session> sessionProvider, Provider<Service> serviceProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<StatsFragment> create(
      Provider<Session> sessionProvider, Provider<Service> serviceProvider) {
    return new StatsFragment_MembersInjector(sessionProvider, serviceProvider);
  }

  @Override
  public void injectMembers(StatsFragment instance) {
    // The providers are asked anew on every call, so whether the fragment gets a shared or a fresh
    // instance depends on how they are scoped.
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectSession(StatsFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectService(StatsFragment instance, Service service) {
    instance.service = service;
  }
}
