/*
 * Each injectMembers call asks the provider for a new Session; injectSession lets a caller assign
 * a Session it already holds, without a provider.
 */
package com.meldalin.android.ui.main.gender;

import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the package-private session field of ActivityGender from the given provider.
 */
public final class ActivityGender_MembersInjector implements MembersInjector<ActivityGender> {
  private final Provider<Session> sessionProvider;

  /**
   * The provider is kept and asked only when injectMembers runs, not at construction.
   */
  public ActivityGender_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ActivityGender> create(Provider<Session> sessionProvider) {
    return new ActivityGender_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(ActivityGender instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(ActivityGender instance, Session session) {
    instance.session = session;
  }
}
