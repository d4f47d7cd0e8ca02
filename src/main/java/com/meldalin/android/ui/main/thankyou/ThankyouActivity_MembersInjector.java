/*
 * Sets the injected Service and Session fields of a ThankyouActivity from providers. injectMembers
 * asks each provider once per call and assigns the result directly to the activity's
 * package-visible fields, so those fields cannot be private. The static helpers can set either
 * field on its own.
 */
package com.meldalin.android.ui.main.thankyou;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThankyouActivity_MembersInjector implements MembersInjector<ThankyouActivity> {
  private final Provider<Service> serviceProvider;

  private final Provider<Session> sessionProvider;

  public ThankyouActivity_MembersInjector(Provider<Service> serviceProvider,
      Provider<Session> sessionProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ThankyouActivity> create(Provider<Service> serviceProvider,
      Provider<Session> sessionProvider) {
    return new ThankyouActivity_MembersInjector(serviceProvider, sessionProvider);
  }

  @Override
  public void injectMembers(ThankyouActivity instance) {
    injectService(instance, serviceProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectService(ThankyouActivity instance, Service service) {
    instance.service = service;
  }

  public static void injectSession(ThankyouActivity instance, Session session) {
    instance.session = session;
  }
}
