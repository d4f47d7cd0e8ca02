/*
 * Sets ActivityVerification's injected session and service fields from Dagger providers. Each
 * injectMembers call takes one value from each provider and assigns it straight to the activity's
 * fields, so those fields need package access and cannot be private. The static inject methods can
 * set either field on its own.
 */
package com.meldalin.android.ui.main.varification;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityVerification_MembersInjector implements MembersInjector<ActivityVerification> {
  private final Provider<Session> sessionProvider;

  private final Provider<Service> serviceProvider;

  public ActivityVerification_MembersInjector(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ActivityVerification> create(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    return new ActivityVerification_MembersInjector(sessionProvider, serviceProvider);
  }

  @Override
  public void injectMembers(ActivityVerification instance) {
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectSession(ActivityVerification instance, Session session) {
    instance.session = session;
  }

  public static void injectService(ActivityVerification instance, Service service) {
    instance.service = service;
  }
}
