package com.meldalin.android.ui.main.rideflow.endride.ninebot;

import android.location.Location;

import com.meldalin.android.App;
import com.meldalin.android.api.Service;
import com.meldalin.android.controller.NewLocationProvider;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.ui.main.rideflow.endride.ninebotnetscooter.RideEndNetScooterFragment;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

/**
 * The ride screen of a Ninebot-family scooter: the scooter screen (and its layout and bindings),
 * with the position for the parking check and the backend close taken from the shared
 * LocationManager.
 */
public class RideEndNinebotFragment extends RideEndNetScooterFragment {

    @Inject
    LocationManager locationManager;
    @Inject
    Session session;
    @Inject
    Service service;

    public static RideEndNinebotFragment newInstance() {
        return new RideEndNinebotFragment();
    }

    @Override
    protected void inject() {
        App.getApp().getComponent().inject(this);
    }

    @Override
    protected Session rideSession() {
        return session;
    }

    @Override
    protected Service rideService() {
        return service;
    }

    @Override
    protected void requestRideLocation(NewLocationProvider.onUpdateLocationListener locationListener) {
        Location location = new Location("LocationManager");
        location.setLatitude(locationManager.getLatitude());
        location.setLongitude(locationManager.getLongitude());
        locationListener.onLocation(location);
    }
}
