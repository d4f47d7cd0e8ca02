/*
 * Assigns OfferPromoListFragment's session and service fields, taking one fresh value from each
 * provider per injectMembers call, session first. The static helpers set a single field directly,
 * so both fields must stay non-private for these assignments to compile.
 */
package com.meldalin.android.ui.main.dashboard.offerfragment.offerpromolist;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferPromoListFragment_MembersInjector implements MembersInjector<OfferPromoListFragment> {
  private final Provider<Session> sessionProvider;

  private final Provider<Service> serviceProvider;

  public OfferPromoListFragment_MembersInjector(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<OfferPromoListFragment> create(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    return new OfferPromoListFragment_MembersInjector(sessionProvider, serviceProvider);
  }

  @Override
  public void injectMembers(OfferPromoListFragment instance) {
    // The fragment reads neither field until its initControl, after this injection, builds the
    // presenter from service.
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectSession(OfferPromoListFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectService(OfferPromoListFragment instance, Service service) {
    instance.service = service;
  }
}
