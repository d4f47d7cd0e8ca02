/*
 * A Dagger members injector that fills a RideEndAXAFragment's session and service fields from two
 * providers. injectMembers first sets the fields through BackgroundLocation's injector and then
 * through this class's own static setters, so both levels receive a value. The static setters can
 * also be called directly to assign one field.
 */
package com.meldalin.android.ui.main.rideflow.endride.axalock;

import com.meldalin.android.api.Service;
import com.meldalin.android.ui.main.rideflow.backgroundlocation.BackgroundLocation_MembersInjector;
import com.meldalin.android.utils.sharedpreferences.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideEndAXAFragment_MembersInjector implements MembersInjector<RideEndAXAFragment> {
    private final Provider<Session> sessionProvider;

    private final Provider<Service> serviceProvider;

    public RideEndAXAFragment_MembersInjector(
            Provider<Session> sessionProvider, Provider<Service> serviceProvider) {
        this.sessionProvider = sessionProvider;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<RideEndAXAFragment> create(
            Provider<Session> sessionProvider, Provider<Service> serviceProvider) {
        return new RideEndAXAFragment_MembersInjector(sessionProvider, serviceProvider);
    }

    @Override
    public void injectMembers(RideEndAXAFragment instance) {
        // get() is called once per assignment, so an unscoped Provider may hand out different
        // Session or Service instances to the two levels.
        BackgroundLocation_MembersInjector.injectSession(instance, sessionProvider.get());
        BackgroundLocation_MembersInjector.injectService(instance, serviceProvider.get());
        injectSession(instance, sessionProvider.get());
        injectService(instance, serviceProvider.get());
    }

    /**
     * Writes the field directly with no null check, so a null argument is stored as is.
     */
    public static void injectSession(RideEndAXAFragment instance, Session session) {
        instance.session = session;
    }

    public static void injectService(RideEndAXAFragment instance, Service service) {
        instance.service = service;
    }
}
