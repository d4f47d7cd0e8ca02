/*
 * Fills ActivityLogin's injected session and service fields from two providers. injectMembers
 * takes one value from each provider on every call and assigns it directly to the activity's
 * package-visible fields, so those fields cannot be private. The static inject methods let each
 * field be set without an injector instance.
 */
package com.meldalin.android.ui.main.login;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityLogin_MembersInjector implements MembersInjector<ActivityLogin> {
  private final Provider<Session> sessionProvider;

  private final Provider<Service> serviceProvider;

  public ActivityLogin_MembersInjector(
      Provider<Session> sessionProvider, Provider<Service> serviceProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ActivityLogin> create(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    return new ActivityLogin_MembersInjector(sessionProvider, serviceProvider);
  }

  @Override
  public void injectMembers(ActivityLogin instance) {
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectSession(ActivityLogin instance, Session session) {
    instance.session = session;
  }

  public static void injectService(ActivityLogin instance, Service service) {
    instance.service = service;
  }
}
