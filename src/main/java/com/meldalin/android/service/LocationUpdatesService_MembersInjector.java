/*
 * Sets the session field of a LocationUpdatesService from a Dagger provider: create wraps the
 * provider, injectMembers draws one Session from it per call and passes it to injectSession, which
 * assigns the field directly.
 */
package com.meldalin.android.service;

import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationUpdatesService_MembersInjector implements MembersInjector<LocationUpdatesService> {
  private final Provider<Session> sessionProvider;

  public LocationUpdatesService_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<LocationUpdatesService> create(Provider<Session> sessionProvider) {
    return new LocationUpdatesService_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(LocationUpdatesService instance) {
    // Calls get() on every injection, so whether services share one Session depends on how the
    // provider is scoped.
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(LocationUpdatesService instance, Session session) {
    instance.session = session;
  }
}
