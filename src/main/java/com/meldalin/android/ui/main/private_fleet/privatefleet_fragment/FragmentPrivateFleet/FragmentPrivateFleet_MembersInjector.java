/*
 * Fills FragmentPrivateFleet's session and service fields from two providers. Values are fetched
 * again on every injectMembers call, so whether instances are shared depends on the providers.
 */
package com.meldalin.android.ui.main.private_fleet.privatefleet_fragment.FragmentPrivateFleet;

import com.meldalin.android.api.Service;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentPrivateFleet_MembersInjector implements MembersInjector<FragmentPrivateFleet> {
    private final Provider<Session> sessionProvider;
    private final Provider<Service> serviceProvider;

    public FragmentPrivateFleet_MembersInjector(
            Provider<Session> sessionProvider, Provider<Service> serviceProvider) {

        this.sessionProvider = sessionProvider;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<FragmentPrivateFleet> create(
            Provider<Session> sessionProvider, Provider<Service> serviceProvider) {
        return new FragmentPrivateFleet_MembersInjector(sessionProvider, serviceProvider);
    }

    @Override
    public void injectMembers(FragmentPrivateFleet instance) {
        // Each call asks the providers for values, so an unscoped provider can give every fragment
        // a new instance.
        injectSession(instance, sessionProvider.get());
        injectService(instance, serviceProvider.get());
    }

    /**
     * The static setters write the fields directly, which is why those injected fields cannot be
     * private.
     */
    public static void injectSession(FragmentPrivateFleet instance, Session session) {
        instance.session = session;
    }

    public static void injectService(FragmentPrivateFleet instance, Service service) {
        instance.service = service;
    }
}
