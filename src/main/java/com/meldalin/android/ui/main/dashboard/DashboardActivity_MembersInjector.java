/*
 * Fills DashboardActivity's session field from a Provider. injectMembers fetches one Session per
 * call and passes it to injectSession, which writes the field directly. That direct write needs
 * the field to stay visible within this package, so making it private would break this class.
 */
package com.meldalin.android.ui.main.dashboard;

import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  private final Provider<Session> sessionProvider;

  public DashboardActivity_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<DashboardActivity> create(Provider<Session> sessionProvider) {
    return new DashboardActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(DashboardActivity instance, Session session) {
    instance.session = session;
  }
}
