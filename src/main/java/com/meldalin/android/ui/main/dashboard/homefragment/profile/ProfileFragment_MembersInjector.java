/*
 * Sets the Session and Service fields of ProfileFragment from Dagger providers when the fragment
 * asks to be injected.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.profile;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<Session> sessionProvider;

  private final Provider<Service> serviceProvider;

  public ProfileFragment_MembersInjector(
      Provider<Session> sessionProvider, Provider<Service> serviceProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<Session> sessionProvider, Provider<Service> serviceProvider) {
    return new ProfileFragment_MembersInjector(sessionProvider, serviceProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Each injection takes a value from its provider, so whether the fragment shares an instance
    // depends on that provider's scope.
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why the fragment's injected fields cannot
   * be private.
   */
  public static void injectSession(ProfileFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectService(ProfileFragment instance, Service service) {
    instance.service = service;
  }
}
