/*
 * Fills SupportFragment's two injected fields: injectMembers takes a value from each provider on
 * every call and writes it through the static setters. The fields are package-private so that
 * these setters, in the same package, can assign them. The fragment's initControl relies on both
 * being set before it builds the presenter.
 */
package com.meldalin.android.ui.main.dashboard.supportfragment;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportFragment_MembersInjector implements MembersInjector<SupportFragment> {
    private final Provider<Service> serviceProvider;
    private final Provider<Session> sessionProvider;

    public SupportFragment_MembersInjector(Provider<Service> serviceProvider, Provider<Session> sessionProvider) {
        this.serviceProvider = serviceProvider;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<SupportFragment> create(Provider<Service> serviceProvider, Provider<Session> sessionProvider) {
        return new SupportFragment_MembersInjector(serviceProvider, sessionProvider);
    }

    public void injectMembers(SupportFragment instance) {
        injectService(instance, this.serviceProvider.get());
        injectSession(instance, this.sessionProvider.get());
    }

    public static void injectService(SupportFragment instance, Service service) {
        instance.service = service;
    }

    public static void injectSession(SupportFragment instance, Session session) {
        instance.session = session;
    }
}
