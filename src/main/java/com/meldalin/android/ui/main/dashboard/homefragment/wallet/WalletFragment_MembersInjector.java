/*
 * Assigns WalletFragment's injected session and service fields from Dagger providers. A component
 * calls injectMembers, which takes one fresh value from each provider and hands it to the static
 * per-field helpers. The helpers write the fragment's package-visible fields directly, so this
 * class must stay in the fragment's package.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.wallet;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletFragment_MembersInjector implements MembersInjector<WalletFragment> {
  private final Provider<Session> sessionProvider;

  private final Provider<Service> serviceProvider;

  public WalletFragment_MembersInjector(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<WalletFragment> create(Provider<Session> sessionProvider,
      Provider<Service> serviceProvider) {
    return new WalletFragment_MembersInjector(sessionProvider, serviceProvider);
  }

  /**
   * Session is injected before service; each call asks the providers again rather than reusing
   * earlier values.
   */
  @Override
  public void injectMembers(WalletFragment instance) {
    injectSession(instance, sessionProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectSession(WalletFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectService(WalletFragment instance, Service service) {
    instance.service = service;
  }
}
