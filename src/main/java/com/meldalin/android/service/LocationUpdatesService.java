/*
 * Clients bind through LocalBinder to reach this instance, then call requestLocationUpdates to
 * start the NewContinuousLocationProvider and removeLocationUpdates to stop it; onDestroy stops it
 * too. The Session is injected and the provider built in onCreate, so neither may be used before
 * then. Each fix becomes a Locations point with string coordinates, a time in whole seconds and an
 * index, and the journey's list is stored back with the point at its end.
 */
package com.meldalin.android.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;

import com.meldalin.android.App;
import com.meldalin.android.api.request.ridegpstracker.Locations;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.controller.NewContinuousLocationProvider;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Bound by the ride screens. While a ride runs, every fix is appended to that journey's GPS trail
 * in the Session, from where BackgroundLocation uploads it every 30 s.
 */
public class LocationUpdatesService extends Service {

    @Inject
    Session session;

    private final IBinder binder = new LocalBinder();
    private NewContinuousLocationProvider locationProvider;

    public class LocalBinder extends Binder {
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first, because onNewLocation reads session as soon as a fix arrives.
        App.getApp().getComponent().inject(this);
        locationProvider = new NewContinuousLocationProvider(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Relies on onCreate having set locationProvider; every fix the provider reports goes to
     * onNewLocation.
     */
    public void requestLocationUpdates() {
        locationProvider.requestLocation(new NewContinuousLocationProvider.onUpdateLocationListener() {
            @Override
            public void onLocation(Location location) {
                onNewLocation(location);
            }
        });
    }

    public void removeLocationUpdates() {
        locationProvider.removeLocation();
    }

    /**
     * Points are numbered on from the last stored one, or from the index the server reported next
     * when none is waiting.
     */
    private void onNewLocation(Location location) {
        RideData rideData = session.getJourneyBikeData();
        // Without ride data there is no journey id to file the point under, so the fix is dropped.
        if (rideData == null) {
            return;
        }
        ArrayList<Locations> locations = session.getJourneyGPSData(rideData.getJourneyId());
        Locations point = new Locations();
        point.setLatitude(String.valueOf(location.getLatitude()));
        point.setLongitude(String.valueOf(location.getLongitude()));
        // Integer division drops the milliseconds, e.g. 12345678 ms gives "12345".
        point.setTime(String.valueOf(System.currentTimeMillis() / 1000));
        // Example: stored indexes 4, 5, 6 give the new point 7; with an empty list the session's
        // local index is used as is.
        point.setIndex(locations.isEmpty() ? session.getJourneyLocationLocalIndex()
                : locations.get(locations.size() - 1).getIndex() + 1);
        locations.add(point);
        // The whole list, new point last, is stored under the same journey id it was read from.
        session.setJourneyGPSData(rideData.getJourneyId(), locations);
    }

    @Override
    public void onDestroy() {
        // Ends updates even when no client called removeLocationUpdates before the service is
        // destroyed.
        removeLocationUpdates();
        super.onDestroy();
    }
}
