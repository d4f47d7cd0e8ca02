/*
 * Dagger MembersInjector that fills ActivityOfferDetail's session and service fields from two
 * providers. Each injectMembers call fetches one value from each provider and assigns it through
 * the static helpers. The helpers write the fields directly, so those fields must stay non-private
 * and in the same package. Whether a call gets a new object or a shared one depends on the
 * provider's scope.
 */
package com.meldalin.android.ui.main.offerdetail;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityOfferDetail_MembersInjector implements
    MembersInjector<ActivityOfferDetail> {
  private final Provider<Session> sessionProvider;

  private final Provider<Service> serviceProvider;

  public ActivityOfferDetail_MembersInjector(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ActivityOfferDetail> create(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    return new ActivityOfferDetail_MembersInjector(sessionProvider, serviceProvider);
  }

  @Override
  public void injectMembers(ActivityOfferDetail instance) {
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectSession(ActivityOfferDetail instance, Session session) {
    instance.session = session;
  }

  public static void injectService(ActivityOfferDetail instance, Service service) {
    instance.service = service;
  }
}
