/*
 * Fills MapFragment's service and session fields from two providers. Each injectMembers call
 * fetches a fresh value from each provider, and the static inject methods let a caller assign one
 * field from a value it already holds.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.map;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for MapFragment. It writes the fields directly, so service and session must
 * stay non-private.
 */
public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  /**
   * Held for the injector's lifetime; get() is called only inside injectMembers.
   */
  private final Provider<Service> serviceProvider;

  private final Provider<Session> sessionProvider;

  public MapFragment_MembersInjector(
      Provider<Service> serviceProvider, Provider<Session> sessionProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<MapFragment> create(
      Provider<Service> serviceProvider, Provider<Session> sessionProvider) {
    return new MapFragment_MembersInjector(serviceProvider, sessionProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // Service is fetched and assigned before session, and neither provider is asked again until
    // the next injectMembers call.
    injectService(instance, serviceProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectService(MapFragment instance, Service service) {
    instance.service = service;
  }

  public static void injectSession(MapFragment instance, Session session) {
    instance.session = session;
  }
}
