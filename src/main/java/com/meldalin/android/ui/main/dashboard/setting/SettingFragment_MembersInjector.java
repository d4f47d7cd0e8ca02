/*
 * Writes the Session from the captured provider into a SettingFragment's session field, asking the
 * provider again on every injectMembers call.
 */
package com.meldalin.android.ui.main.dashboard.setting;

import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  private final Provider<Session> sessionProvider;

  public SettingFragment_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SettingFragment> create(Provider<Session> sessionProvider) {
    return new SettingFragment_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(SettingFragment instance, Session session) {
    instance.session = session;
  }
}
