/*
 * Holds the map and a lazily started location manager for the zone screen; clickMoveLocation drops
 * a marker at the current position and animates the camera there. clickMoveLocation needs fine and
 * coarse location permission, so callers go through the permissions dispatcher, which runs it at
 * once when already granted or later from the granted request result forwarded by
 * onRequestPermissionsResult. setMap must be called before clickMoveLocation, and the updates
 * started by the first getLocationManager call are ended in onDestroy.
 */
package com.meldalin.android.ui.main.dashboard.zonefragment;

import android.Manifest;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.meldalin.android.R;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.ui.base.BaseFragment;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public abstract class ZoneFragmentPresenter extends BaseFragment implements ZoneFragmentView {

    /**
     * Stays null until the first getLocationManager call, so onDestroy checks it before ending
     * updates.
     */
    LocationManager locationManager;
    private GoogleMap map;

    /**
     * Creates the manager and starts its updates only on first access; later calls reuse it, so
     * every position read comes from the same running updates.
     */
    public LocationManager getLocationManager() {
        if (locationManager == null) {
            locationManager = new LocationManager(getContext());
            locationManager.beginUpdates();
        }
        return locationManager;
    }

    @Override
    public void clickUnlock() {

    }

    @Override
    public void setMap(GoogleMap _map) {
        map = _map;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant runs the move to the user's location that asked for it.
        ZoneFragmentPresenterPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The location updates end with the screen.
     */
    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.endUpdates();
        }
        super.onDestroy();
    }

    @Override
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void clickMoveLocation() {
        // With location turned off, the user is sent to the settings screen and the map is left
        // unchanged.
        if (getLocationManager().hasLocationEnabled()) {
            if (map != null) {
                LatLng currentLatLng = new LatLng(getLocationManager().getLatitude(), getLocationManager().getLongitude());
                // A new marker is added on every call.
                map.addMarker(new MarkerOptions().position(currentLatLng)
                        .title(getString(R.string.your_current_location)));
                // Animates to the same point at zoom level 15.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(getLocationManager().getLatitude(), getLocationManager().getLongitude()), 15f));

            } else {
                // Reached when clickMoveLocation runs before setMap has supplied a map.
                throw new RuntimeException(getContext().toString() + " Call setMap Method in " + getClass().getSimpleName() + " Class");
            }
        } else {
            LocationManager.openSettings(getContext());
        }
    }
}
