/*
 * Checks the vehicle-code screen. A scanned QR result leads to the ride screen of the vehicle it
 * names. Typed codes are checked for an empty value, an unknown number and an empty wallet. The
 * second test grants location permission, enables GPS and sets a fixed location before the
 * dashboard opens. It keeps that dashboard alive so the empty-wallet dialog can be seen sending
 * the rider to the wallet tab.
 */
package com.meldalin.android.ui.main.qrcodescan;

import static com.meldalin.android.Flows.idleFor;
import static com.meldalin.android.Flows.tap;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ble.LockPlayer;
import com.meldalin.android.customview.ExpandableBottomTabBar;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.dashboard.homefragment.HomeFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.map.MapFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.wallet.WalletFragment;
import com.meldalin.android.ui.main.rideflow.startride.ogg.RideStartOGGActivity;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scanning or typing a vehicle's code to ask for the unlock (job B3). */
@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    private QrCodeActivity qr;

    /**
     * Types the code into the field and taps enter. An empty string is passed as it is so the
     * empty case can be tested.
     */
    private void type(String code) {
        ((TextView) qr.findViewById(R.id.etQrCode)).setText(code);
        tap(qr.findViewById(R.id.btnEnterCode));
    }

    @Test
    public void aScannedCodeOpensTheRideScreenOfItsVehicle() {
        // The session is read afterwards to see which vehicle the screen stored.
        Session session = LockPlayer.rider();
        qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        // The vehicle number is taken from the link's No parameter, MB1003 here.
        qr.handleResult(new Result("https://ride.example/unlock?No=MB1003", null, null, BarcodeFormat.QR_CODE));
        // The ride screen starts only after an asynchronous lookup, so the test waits before
        // taking its intent.
        waitFor(() -> shadowOf(qr).peekNextStartedActivity() != null);
        Intent next = shadowOf(qr).getNextStartedActivity();
        assertEquals(RideStartOGGActivity.class.getName(), next.getComponent().getClassName());
        // The ride screen gets intent_action 10001 and device_lock_status false. The default of
        // true passed to getBooleanExtra makes the check fail if the extra is missing.
        assertEquals(10001, next.getIntExtra("intent_action", 0));
        assertFalse(next.getBooleanExtra("device_lock_status", true));
        assertEquals("MB1003", session.getJourneyBikeData().getQrCode());
        assertEquals("scooter-omni-iot", session.getJourneyBikeData().getMessageType());
    }

    @Test
    public void noNumberAnUnknownVehicleAndAnEmptyWalletAreRefused() {
        Flows.signedInRider("31", "612345678", "secret123");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location dam = new Location(LocationManager.GPS_PROVIDER);
        dam.setLatitude(52.3731);
        dam.setLongitude(4.8922);
        shadowOf(locations).simulateLocation(dam);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Gives the dashboard 200 ms of looper time before the QR screen opens on top of it.
        idleFor(200);
        qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        type("");
        assertEquals(qr.getString(R.string.please_enter_valid_bike_number), Flows.lastAlert());
        Flows.tapOk();

        type("MB9999");
        // The unknown-number alert repeats the typed number.
        waitFor(() -> Flows.lastAlert().equals("No vehicle found with the number MB9999."));
        Flows.tapOk();

        // a new rider's wallet is empty
        type("MB1002");
        // The empty-wallet dialog is a DialogFragment tagged "0", so the lookup waits until it
        // exists.
        waitFor(() -> qr.getSupportFragmentManager().findFragmentByTag("0") != null);
        DialogFragment wallet = (DialogFragment) qr.getSupportFragmentManager().findFragmentByTag("0");
        assertEquals("There is not enough money in your wallet. Please top up to ride.",
                ((TextView) wallet.getDialog().findViewById(R.id.tvMessage)).getText().toString());
        tap(wallet.getDialog().findViewById(R.id.btnPositive));
        // The positive button finishes the QR screen. After 200 ms the dashboard is on tab 2, its
        // wallet child is not hidden and the map view is gone.
        assertTrue(qr.isFinishing());
        idleFor(200);
        Fragment home = dashboard.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        assertEquals(2, ((ExpandableBottomTabBar) dashboard.findViewById(R.id.tab_bar)).getSelectedTab());
        assertFalse(home.getChildFragmentManager().findFragmentByTag(WalletFragment.class.getSimpleName()).isHidden());
        assertEquals(View.GONE, home.getChildFragmentManager().findFragmentByTag(MapFragment.class.getSimpleName()).getView().getVisibility());
    }
}
