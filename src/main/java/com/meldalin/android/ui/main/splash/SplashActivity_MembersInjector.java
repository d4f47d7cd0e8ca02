/*
 * Fills SplashActivity's session and service fields from two providers. create and the constructor
 * only store the providers. injectMembers takes one value from each provider on every call,
 * session first, and hands it to the static setters, which write straight into the activity's
 * package-visible fields.
 */
package com.meldalin.android.ui.main.splash;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Session> sessionProvider;

  private final Provider<Service> serviceProvider;

  public SplashActivity_MembersInjector(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    return new SplashActivity_MembersInjector(sessionProvider, serviceProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The order matters only if the providers depend on each other; each get() result is written
    // without a null check.
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectSession(SplashActivity instance, Session session) {
    instance.session = session;
  }

  public static void injectService(SplashActivity instance, Service service) {
    instance.service = service;
  }
}
