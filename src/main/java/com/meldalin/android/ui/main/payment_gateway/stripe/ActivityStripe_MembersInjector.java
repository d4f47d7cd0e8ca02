/*
 * Supplies ActivityStripe with its Session. injectMembers takes one instance from the provider on
 * each call and writes it straight into the activity's field. Because the field is assigned
 * directly from this package, it cannot be private in ActivityStripe.
 */
package com.meldalin.android.ui.main.payment_gateway.stripe;

import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityStripe_MembersInjector implements MembersInjector<ActivityStripe> {
  private final Provider<Session> sessionProvider;

  public ActivityStripe_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ActivityStripe> create(Provider<Session> sessionProvider) {
    return new ActivityStripe_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(ActivityStripe instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(ActivityStripe instance, Session session) {
    instance.session = session;
  }
}
