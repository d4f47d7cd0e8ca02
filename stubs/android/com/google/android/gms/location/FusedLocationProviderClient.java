// Stand-in for Play services location (com.google.android.gms.location.FusedLocationProviderClient):
// without Play services the fused provider never answers, so each request is handed on to the
// platform's android.location.LocationManager (GPS and network providers). The newest last known
// fix is delivered at once when there is one, then every fix the providers report, until the
// request's number of updates is reached or the callback is removed. Permission is the caller's.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    /** One registration per callback, whichever client made it, as with Play services. */
    private static final Map<LocationCallback, Registration> registrations = new HashMap<>();

    private final Context context;

    FusedLocationProviderClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /** A null looper means the calling thread's, or the main one when the thread has none. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        if (looper == null) {
            looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Registration registration = new Registration(manager, request.getNumUpdates(), callback, looper);
        synchronized (registrations) {
            registrations.put(callback, registration);
        }
        registration.start();
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Registration registration;
        synchronized (registrations) {
            registration = registrations.remove(callback);
        }
        if (registration != null) {
            registration.stop();
        }
        return Tasks.forResult(null);
    }

    private static final class Registration implements LocationListener {
        private final LocationManager manager;
        private final LocationCallback callback;
        private final Looper looper;
        private final Handler handler;
        private int remaining;
        private boolean stopped;

        Registration(LocationManager manager, int numUpdates, LocationCallback callback, Looper looper) {
            this.manager = manager;
            this.remaining = numUpdates;
            this.callback = callback;
            this.looper = looper;
            this.handler = new Handler(looper);
        }

        void start() {
            Location last = null;
            List<String> present = manager.getAllProviders();
            for (String provider : PROVIDERS) {
                if (!present.contains(provider)) {
                    continue;
                }
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
                manager.requestLocationUpdates(provider, 0L, 0f, this, looper);
            }
            if (last != null) {
                final Location first = last;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(first);
                    }
                });
            }
        }

        void stop() {
            stopped = true;
            handler.removeCallbacksAndMessages(null);
            manager.removeUpdates(this);
        }

        private void deliver(Location location) {
            if (stopped) {
                return;
            }
            remaining--;
            if (remaining <= 0) {
                // Dropped before the callback runs, so a new request made from inside it stays.
                synchronized (registrations) {
                    if (registrations.get(callback) == this) {
                        registrations.remove(callback);
                    }
                }
                stop();
            }
            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        }

        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
