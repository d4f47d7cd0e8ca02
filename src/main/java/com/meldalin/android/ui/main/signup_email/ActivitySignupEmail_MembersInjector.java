/*
 * Fills the email screen's session field from a provider. injectMembers asks the provider for a
 * Session on each call and hands it to injectSession, which assigns the package-visible field
 * directly. The field therefore cannot be private. create is a factory wrapping the constructor.
 */
package com.meldalin.android.ui.main.signup_email;

import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivitySignupEmail_MembersInjector implements MembersInjector<ActivitySignupEmail> {
  private final Provider<Session> sessionProvider;

  public ActivitySignupEmail_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ActivitySignupEmail> create(Provider<Session> sessionProvider) {
    return new ActivitySignupEmail_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(ActivitySignupEmail instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(ActivitySignupEmail instance, Session session) {
    instance.session = session;
  }
}
