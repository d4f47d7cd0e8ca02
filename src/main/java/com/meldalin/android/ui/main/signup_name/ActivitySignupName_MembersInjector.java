/*
 * Fills the name screen's session field from a provider. injectMembers asks the provider for a
 * Session on each call and hands it to injectSession, which assigns the package-visible field
 * directly. The field therefore cannot be private. create is a factory wrapping the constructor.
 */
package com.meldalin.android.ui.main.signup_name;

import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivitySignupName_MembersInjector implements MembersInjector<ActivitySignupName> {
  private final Provider<Session> sessionProvider;

  public ActivitySignupName_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ActivitySignupName> create(Provider<Session> sessionProvider) {
    return new ActivitySignupName_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(ActivitySignupName instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(ActivitySignupName instance, Session session) {
    instance.session = session;
  }
}
