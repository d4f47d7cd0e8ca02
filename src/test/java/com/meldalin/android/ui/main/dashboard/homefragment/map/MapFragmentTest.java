/*
 * Covers the map on the dashboard's Home tab: markers for what the backend returns around the
 * rider, the locate-me card, marker selection, reservations with their countdown, a refused
 * location permission, and offline or taken-vehicle errors. Each test builds a fresh
 * DashboardActivity and finds MapFragment through HomeFragment's child fragment manager. It gets
 * the GoogleMap through Flows.mapOf. Bike and parking markers are told apart by tag, and bike()
 * picks a bike by the IMEI in its snippet. The rider session comes from LockPlayer.rider() before
 * each test.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.map;

import static com.meldalin.android.Flows.idleFor;
import static com.meldalin.android.Flows.tap;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.api.request.MapDataReq;
import com.meldalin.android.api.response.MapData;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.ble.LockPlayer;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.dashboard.homefragment.HomeFragment;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The map of the Home tab (jobs B1, B2): what the backend has around the rider, locate me, reservations. */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    private Session session;
    private DashboardActivity dashboard;
    private MapFragment screen;
    /**
     * These three fields belong to the screen built last; open() and showMap() replace them, so
     * reopening inspects a new dashboard.
     */
    private GoogleMap map;

    @Before
    public void startServers() throws Exception {
        session = LockPlayer.rider();
    }

    /** Opens the dashboard, whose Home tab shows the map, and waits for what the backend has. */
    private void open() {
        showMap();
        // Markers come from the backend after the map is ready, so both kinds must appear before a
        // test goes on.
        waitFor(() -> !markers("1").isEmpty() && !markers("2").isEmpty());
    }

    /** Opens the dashboard, whose Home tab shows the map, once the map has called back. */
    private void showMap() {
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idleFor(200);
        // HomeFragment and MapFragment are both found by their simple class names used as tags.
        screen = (MapFragment) dashboard.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName())
                .getChildFragmentManager().findFragmentByTag(MapFragment.class.getSimpleName());
        map = Flows.mapOf(screen);
    }

    /** Bike markers carry the tag "1", parking spots "2". */
    private List<Marker> markers(String tag) {
        List<Marker> found = new ArrayList<>();
        for (Marker marker : map.getMarkers())
            if (tag.equals(marker.getTag())) found.add(marker);
        return found;
    }

    private Marker bike(String imei) {
        for (Marker marker : markers("1")) if (imei.equals(marker.getSnippet())) return marker;
        throw new AssertionError("no marker for " + imei);
    }

    private void assertCentredOnTheFix() {
        // The camera must sit on the fix 52.3731, 4.8922 to within 1e-9.
        assertEquals(52.3731, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(4.8922, map.getCameraPosition().target.longitude, 1e-9);
    }

    /**
     * Reads the countdown shown as h:m:s in tvReserve; "0:14:58" gives 0*3600 + 14*60 + 58 = 898
     * seconds. Text in any other form, such as the plain Reserve label, makes parsing throw.
     */
    private int secondsLeft() {
        String[] hms = screen.tvReserve.getText().toString().split(":");
        return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }

    private void reserve(String imei) {
        // Calls the map's click listener directly, as a tap on the marker would; the reserve card
        // must be showing before it is tapped.
        map.getOnMarkerClickListener().onMarkerClick(bike(imei));
        assertEquals(View.VISIBLE, screen.cardViewReserve.getVisibility());
        tap(screen.cardViewReserve);
    }

    @Test
    public void theMapShowsWhatTheBackendHasAroundTheRiderAndLocateMeCentresOnTheFix() {
        open();
        assertCentredOnTheFix();
        MapDataReq around = new MapDataReq();
        around.setLatitude("52.3731");
        around.setLongitude("4.8922");
        // Asks the backend about the same point directly, so marker counts are compared with its
        // answer rather than with fixed numbers.
        MapData data = Flows.ok(l -> Flows.service(session).getMapData(around, l));
        assertEquals(data.getBikeData().size(), markers("1").size());
        assertEquals(data.getParkingLocation().size(), markers("2").size());
        // the geofence circle and the radius around the camera; the restricted zone and the service area
        assertEquals(2, map.getCircles().size());
        assertEquals(2, map.getPolygons().size());

        // Moving the camera away first gives locate-me something to undo.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(52.36, 4.87), 12f));
        idleFor(100);
        tap(screen.cardViewLocation);
        assertCentredOnTheFix();

        Marker bike = markers("1").get(0);
        map.getOnMarkerClickListener().onMarkerClick(bike);
        assertEquals(bike.getTitle(), screen.tvMarkerTitle.getText().toString());
        assertEquals(View.VISIBLE, screen.cardViewReserve.getVisibility());
        // A parking marker takes the parking_spot title and hides the reserve card as INVISIBLE,
        // not GONE.
        map.getOnMarkerClickListener().onMarkerClick(markers("2").get(0));
        assertEquals(dashboard.getString(R.string.parking_spot), screen.tvMarkerTitle.getText().toString());
        assertEquals(View.INVISIBLE, screen.cardViewReserve.getVisibility());
    }

    @Test
    public void aReservationCountsDownIsFoundAgainOnReopeningAndCanBeCancelled() throws Exception {
        open();
        reserve("860000000001002");
        waitFor(() -> screen.tvCancel.getVisibility() == View.VISIBLE);
        int left = secondsLeft();
        // A fresh reservation must show just under 15 minutes: more than 840 seconds and at most
        // 900.
        assertTrue(String.valueOf(left), left > 14 * 60 && left <= 15 * 60);
        // Real time passes as well as looper time before the shown count must have dropped below
        // the first reading.
        Thread.sleep(1500);
        idleFor(1000);
        assertTrue(secondsLeft() < left);

        // Reopening builds a new dashboard; the reservation must be found again with no more than
        // 5 seconds lost from the first reading.
        open();
        waitFor(() -> screen.tvCancel.getVisibility() == View.VISIBLE);
        assertTrue(left - secondsLeft() <= 5);
        tap(screen.cardViewReserve);
        // The cancel confirmation sits under the tag "0" in the map fragment's child fragment
        // manager.
        DialogFragment cancel = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("0");
        tap(cancel.getDialog().findViewById(R.id.btnNegative));
        waitFor(() -> Flows.lastAlert().equals("Your reservation has been cancelled."));
        assertEquals(dashboard.getString(R.string.reserve), screen.tvReserve.getText().toString());
        assertEquals(View.GONE, screen.tvCancel.getVisibility());
    }

    @Test
    public void aRefusedLocationIsToldOnceAndTheLocationCardAsksAgain() {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        showMap();
        idleFor(100);
        // Denies the dashboard's pending permission request and returns it, so its permissions and
        // identity can be checked.
        ShadowActivity.PermissionsRequest asked = Flows.answerPermissions(dashboard, PackageManager.PERMISSION_DENIED);
        assertArrayEquals(location, asked.requestedPermissions);
        assertEquals(dashboard.getString(R.string.location_permission_is_needed_to_show_your_location), ShadowToast.getTextOfLatestToast());
        // The same request still being the last one shows the denial was reported by toast without
        // asking again; only the location card may start a new request.
        assertSame(asked, shadowOf(dashboard).getLastRequestedPermission());
        tap(screen.cardViewLocation);
        assertNotSame(asked, shadowOf(dashboard).getLastRequestedPermission());
    }

    @Test
    public void offlineAndAVehicleTakenMeanwhileAreReported() {
        open();
        ConnectivityManager connectivity = dashboard.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes refresh report no internet; the saved network is put back so
        // the reservation below can reach the backend.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(screen.cardViewRefresh);
        assertEquals(dashboard.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // Opens a journey on MB1002 through the service, so the vehicle is taken without the map
        // knowing. Reserving the marker with IMEI 860000000001002 must then be refused, leaving
        // the Reserve label.
        Flows.<RideData>ok(l -> Flows.service(session).getPerformOpenJourney(Flows.openRequest("MB1002"), l));
        reserve("860000000001002");
        waitFor(() -> "This vehicle is not available.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(dashboard.getString(R.string.reserve), screen.tvReserve.getText().toString());
    }
}
