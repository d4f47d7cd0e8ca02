package com.meldalin.android.locationmanager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.meldalin.android.R;

import java.util.List;

/**
 * Keeps the last fix of the platform's GPS and network providers for code that reads the position
 * at once, and checks that GPS is on. The four-argument form starts its updates itself; the
 * Context form waits for beginUpdates().
 */
public class LocationManager implements LocationListener {

    /**
     * The request code under which the location settings are opened; callers retry in
     * onActivityResult.
     */
    public static final int REQUEST_CHECK_SETTINGS = 1;

    private static final long DEFAULT_INTERVAL = 1000L;

    private final Context context;
    private final android.location.LocationManager manager;
    private final boolean useGps;
    private final boolean useNetwork;
    private final long interval;
    private boolean wanted;
    private boolean updating;
    private Location lastLocation;

    public LocationManager(Context context, boolean useGps, boolean useNetwork, long interval) {
        this(context, useGps, useNetwork, interval, true);
    }

    public LocationManager(Context context) {
        this(context, true, true, DEFAULT_INTERVAL, false);
    }

    private LocationManager(Context context, boolean useGps, boolean useNetwork, long interval, boolean start) {
        this.context = context;
        this.manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.useGps = useGps;
        this.useNetwork = useNetwork;
        this.interval = interval;
        if (start) {
            beginUpdates();
        }
    }

    /**
     * Registers for updates of the chosen providers. Without a location permission nothing is
     * registered yet; the next read tries again.
     */
    public void beginUpdates() {
        wanted = true;
        if (updating || !hasPermission()) {
            return;
        }
        List<String> present = manager.getAllProviders();
        for (String provider : providers()) {
            if (present.contains(provider)) {
                manager.requestLocationUpdates(provider, interval, 0f, this, Looper.getMainLooper());
            }
        }
        updating = true;
    }

    /** Unregisters what beginUpdates registered; a later read does not register again. */
    public void endUpdates() {
        wanted = false;
        if (updating) {
            manager.removeUpdates(this);
            updating = false;
        }
    }

    /** Whether one of the chosen providers is switched on. */
    public boolean hasLocationEnabled() {
        for (String provider : providers()) {
            if (manager.isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    /** Latitude of the last fix, 0 when there is none. */
    public double getLatitude() {
        Location location = getLocation();
        return location == null ? 0 : location.getLatitude();
    }

    /** Longitude of the last fix, 0 when there is none. */
    public double getLongitude() {
        Location location = getLocation();
        return location == null ? 0 : location.getLongitude();
    }

    private Location getLocation() {
        if (wanted && !updating) {
            beginUpdates();
        }
        if (hasPermission()) {
            // Network first, so that GPS wins a tie.
            for (int i = providers().length - 1; i >= 0; i--) {
                Location known = manager.getLastKnownLocation(providers()[i]);
                if (known != null && (lastLocation == null || known.getTime() >= lastLocation.getTime())) {
                    lastLocation = known;
                }
            }
        }
        return lastLocation;
    }

    private String[] providers() {
        if (useGps && useNetwork) {
            return new String[]{android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER};
        }
        if (useGps) {
            return new String[]{android.location.LocationManager.GPS_PROVIDER};
        }
        return useNetwork ? new String[]{android.location.LocationManager.NETWORK_PROVIDER} : new String[0];
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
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

    /** Opens the system's location settings. */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * With GPS on, success() runs at once. Otherwise the user is asked to turn it on: agreeing opens
     * the location settings for a result under request code 1 (the caller retries in
     * onActivityResult), declining runs failure().
     */
    public static void checkgpsstatus(final Activity activity, final setGPSResult result) {
        android.location.LocationManager manager = (android.location.LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            result.success();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.gps_is_off_turn_it_on)
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CHECK_SETTINGS);
                        } catch (ActivityNotFoundException e) {
                            result.failure();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.failure();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.failure();
                    }
                })
                .show();
    }

    /** Result of checkgpsstatus; both run on the UI thread. */
    public interface setGPSResult {
        void success();

        void failure();
    }
}
