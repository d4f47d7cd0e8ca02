/*
 * Sets the session and service fields of a FagFragment from two providers. injectMembers asks each
 * provider for one value per call and assigns it through the static setters, which can also be
 * called alone to set a single field. Because the setters write the fields directly from this
 * package, those fields in FagFragment must stay non-private.
 */
package com.meldalin.android.ui.main.dashboard.fagfragment;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FagFragment_MembersInjector implements MembersInjector<FagFragment> {
    private final Provider<Session> sessionProvider;
    private final Provider<Service> serviceProvider;

    public FagFragment_MembersInjector(Provider<Session> sessionProvider, Provider<Service> serviceProvider) {
        this.sessionProvider = sessionProvider;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<FagFragment> create(Provider<Session> sessionProvider, Provider<Service> serviceProvider) {
        return new FagFragment_MembersInjector(sessionProvider, serviceProvider);
    }

    @Override
    public void injectMembers(FagFragment instance) {
        injectSession(instance, sessionProvider.get());
        injectService(instance, serviceProvider.get());
    }

    public static void injectSession(FagFragment instance, Session session) {
        instance.session = session;
    }

    public static void injectService(FagFragment instance, Service service) {
        instance.service = service;
    }
}
