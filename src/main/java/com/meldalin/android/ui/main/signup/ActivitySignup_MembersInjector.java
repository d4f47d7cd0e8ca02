/*
 * Fills ActivitySignup's session field from a Session provider when injection is requested.
 * injectMembers asks the provider for a Session on each call and passes it to injectSession, which
 * writes the package-visible field directly.
 */
package com.meldalin.android.ui.main.signup;

import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivitySignup_MembersInjector implements MembersInjector<ActivitySignup> {
  private final Provider<Session> sessionProvider;

  public ActivitySignup_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ActivitySignup> create(Provider<Session> sessionProvider) {
    return new ActivitySignup_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(ActivitySignup instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(ActivitySignup instance, Session session) {
    instance.session = session;
  }
}
