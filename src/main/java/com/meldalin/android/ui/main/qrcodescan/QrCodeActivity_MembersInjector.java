/*
 * Fills QrCodeActivity's service and session fields from two providers. Each injectMembers call
 * asks each provider for a value, and whether that is a new object depends on the provider.
 */
package com.meldalin.android.ui.main.qrcodescan;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrCodeActivity_MembersInjector implements MembersInjector<QrCodeActivity> {
  private final Provider<Service> serviceProvider;

  private final Provider<Session> sessionProvider;

  public QrCodeActivity_MembersInjector(
      Provider<Service> serviceProvider, Provider<Session> sessionProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<QrCodeActivity> create(Provider<Service> serviceProvider,
      Provider<Session> sessionProvider) {
    return new QrCodeActivity_MembersInjector(serviceProvider, sessionProvider);
  }

  /**
   * Assigns the fields directly, which is why they are package-visible in the activity rather than
   * private.
   */
  @Override
  public void injectMembers(QrCodeActivity instance) {
    injectService(instance, serviceProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectService(QrCodeActivity instance, Service service) {
    instance.service = service;
  }

  public static void injectSession(QrCodeActivity instance, Session session) {
    instance.session = session;
  }
}
