/*
 * Dagger members injector for MyOfferListFragment: injectMembers calls get() on the session and
 * service providers and writes each value into the matching fragment field. The static inject
 * methods assign the fields directly, so those fields must stay package-visible; making them
 * private would break these writes.
 */
package com.meldalin.android.ui.main.dashboard.offerfragment.myofferlist;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOfferListFragment_MembersInjector implements MembersInjector<MyOfferListFragment> {
  private final Provider<Session> sessionProvider;

  private final Provider<Service> serviceProvider;

  public MyOfferListFragment_MembersInjector(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * create only wraps the two providers; no value is fetched until injectMembers runs.
   */
  public static MembersInjector<MyOfferListFragment> create(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    return new MyOfferListFragment_MembersInjector(sessionProvider, serviceProvider);
  }

  @Override
  public void injectMembers(MyOfferListFragment instance) {
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectSession(MyOfferListFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectService(MyOfferListFragment instance, Service service) {
    instance.service = service;
  }
}
