/*
 * Supplies ActivityStripeIdeal with its Session. injectMembers takes one instance from the
 * provider on each call and writes it straight into the activity's field. That is why the field is
 * assigned from this package and cannot be private in the activity.
 */
package com.meldalin.android.ui.main.payment_gateway.stripeideal;

import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityStripeIdeal_MembersInjector implements MembersInjector<ActivityStripeIdeal> {
  private final Provider<Session> sessionProvider;

  public ActivityStripeIdeal_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ActivityStripeIdeal> create(Provider<Session> sessionProvider) {
    return new ActivityStripeIdeal_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(ActivityStripeIdeal instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(ActivityStripeIdeal instance, Session session) {
    instance.session = session;
  }
}
