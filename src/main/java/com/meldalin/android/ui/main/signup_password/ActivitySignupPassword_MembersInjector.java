/*
 * Sets the activity's @Inject session field from a Provider. injectMembers draws one Session per
 * call and assigns it straight to the field. Because the assignment is direct, that field must
 * stay visible within the package rather than private.
 */
package com.meldalin.android.ui.main.signup_password;

import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivitySignupPassword_MembersInjector implements MembersInjector<ActivitySignupPassword> {
  private final Provider<Session> sessionProvider;

  public ActivitySignupPassword_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ActivitySignupPassword> create(Provider<Session> sessionProvider) {
    return new ActivitySignupPassword_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(ActivitySignupPassword instance) {
    // Each call asks the provider again; whether the instance is shared depends on how the
    // provider is scoped.
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(ActivitySignupPassword instance, Session session) {
    instance.session = session;
  }
}
