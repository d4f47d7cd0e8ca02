/*
 * Drives the dashboard's drawer to the zones map and checks the rider's marker and camera, the
 * permission request, the jump to location settings, and the return to the home map with its
 * vehicles. Each test starts from a dashboard that startServers builds after LockPlayer.rider(),
 * with the servers rule active. The zonesMap helper opens the zones drawer item and hands back its
 * map after a short idle. Assertions read the map's markers and the LocationManager shadow, so
 * they rely on location updates and vehicle loads arriving while the tests idle or wait.
 */
package com.meldalin.android.ui.main.dashboard.zonefragment;

import static com.meldalin.android.Flows.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ble.LockPlayer;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.dashboard.homefragment.HomeFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.map.MapFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The zones map of the drawer (job B18). */
@RunWith(RobolectricTestRunner.class)
public class ZoneFragmentTest {

    /**
     * The rule wraps every test, so the network calls the screens make reach the servers it
     * provides.
     */
    @Rule
    public final TestRule servers = Flows.standInServers();

    private ActivityController<DashboardActivity> screen;
    private DashboardActivity dashboard;

    @Before
    public void startServers() throws Exception {
        // The rider is set up before the activity is built, so the dashboard starts with that
        // state.
        LockPlayer.rider();
        screen = Robolectric.buildActivity(DashboardActivity.class).setup();
        dashboard = screen.get();
        // The 200 ms idle lets the dashboard's startup work settle before tests open drawer items.
        idleFor(200);
    }

    private GoogleMap zonesMap() {
        ZoneFragment zones = Flows.openDrawerItem(dashboard, R.id.nav_zones, ZoneFragment.class);
        // The zones fragment must be visible after the drawer tap, or its map would never be
        // shown.
        assertFalse(zones.isHidden());
        GoogleMap map = Flows.mapOf(zones);
        // The 100 ms idle gives the map time to get a location fix and place the marker before
        // callers read markers.
        idleFor(100);
        return map;
    }

    @Test
    public void theZonesMapShowsTheRiderWhereTheFixIs() {
        GoogleMap map = zonesMap();
        // Exactly one marker is expected: the rider at the fix. Its latitude is checked here and
        // the camera's longitude below, so both the marker and the camera move are covered.
        assertEquals(1, map.getMarkers().size());
        Marker rider = map.getMarkers().get(0);
        assertEquals(dashboard.getString(R.string.your_current_location), rider.getTitle());
        assertEquals(52.3731, rider.getPosition().latitude, 1e-9);
        assertEquals(4.8922, map.getCameraPosition().target.longitude, 1e-9);

        // Home is hidden under a drawer screen, and choosing it again shows the map with its vehicles
        HomeFragment home = (HomeFragment) dashboard.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        // isShown is false when any ancestor is hidden, which is how the test sees home lying
        // under the drawer screen.
        assertFalse(home.getView().isShown());
        Flows.openDrawerItem(dashboard, R.id.nav_home, HomeFragment.class);
        Fragment mapTab = home.getChildFragmentManager().findFragmentByTag(MapFragment.class.getSimpleName());
        assertTrue(mapTab.getView().isShown());
        GoogleMap homeMap = Flows.mapOf(mapTab);
        // Vehicle markers load asynchronously, so the test polls for a marker tagged "1" instead
        // of asserting once.
        Flows.waitFor(() -> homeMap.getMarkers().stream().anyMatch(marker -> "1".equals(marker.getTag())));
    }

    @Test
    public void aGrantAskedForByTheZonesMapShowsTheRiderAndTheUpdatesEndWithTheScreen() {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Both fine and coarse location are denied, so the screen has to ask for permission rather
        // than read the location.
        shadowOf(dashboard.getApplication()).denyPermissions(location);
        ZoneFragment zones = Flows.openDrawerItem(dashboard, R.id.nav_zones, ZoneFragment.class);
        GoogleMap map = Flows.mapOf(zones);
        idleFor(100);
        assertTrue(map.getMarkers().isEmpty());
        // The grant goes to the app shadow before the answer is delivered, so any permission
        // re-check in the callback sees it granted.
        shadowOf(dashboard.getApplication()).grantPermissions(location);
        Flows.answerPermissions(dashboard, PackageManager.PERMISSION_GRANTED);
        assertEquals(dashboard.getString(R.string.your_current_location), map.getMarkers().get(0).getTitle());

        LocationManager locations = dashboard.getSystemService(LocationManager.class);
        // The fragment's locationManager listener must be registered after the grant and gone once
        // the activity is paused, stopped and destroyed.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().contains(zones.locationManager));
        screen.pause().stop().destroy();
        assertFalse(shadowOf(locations).getLocationUpdateListeners().contains(zones.locationManager));
    }

    @Test
    public void withLocationOffTheLocationSettingsAreOpened() {
        LocationManager locations = dashboard.getSystemService(LocationManager.class);
        // With both providers off no fix can come, so the screen is expected to open the system
        // location settings and show no marker.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertTrue(zonesMap().getMarkers().isEmpty());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(dashboard).getNextStartedActivity().getAction());
    }
}
