/*
 * Supplies the session to the ride-start fragment's field from a Dagger provider, either through
 * injectMembers or directly through the static injectSession.
 */
package com.meldalin.android.ui.main.rideflow.startride.fragment;

import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentRideStart_MembersInjector implements MembersInjector<FragmentRideStart> {
  private final Provider<Session> sessionProvider;

  public FragmentRideStart_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<FragmentRideStart> create(Provider<Session> sessionProvider) {
    return new FragmentRideStart_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(FragmentRideStart instance) {
    // Calls get on each injection, so every call takes whatever the provider returns at that
    // moment.
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(FragmentRideStart instance, Session session) {
    instance.session = session;
  }
}
