/*
 * Fills the activity's injected session field from a provider. injectMembers fetches a session
 * from the provider on each call and writes it straight into the field.
 */
package com.meldalin.android.ui.main.forgotpassword;

import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityForgotPassword_MembersInjector implements MembersInjector<ActivityForgotPassword> {
  private final Provider<Session> sessionProvider;

  public ActivityForgotPassword_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ActivityForgotPassword> create(Provider<Session> sessionProvider) {
    return new ActivityForgotPassword_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(ActivityForgotPassword instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(ActivityForgotPassword instance, Session session) {
    // This direct write needs the session field to be visible within the package, so it cannot be
    // made private.
    instance.session = session;
  }
}
