/*
 * Drives the Net scooter ride screen under Robolectric using the shared Flows and LockPlayer
 * helpers. The first test starts a ride from a vehicle code, toggles the pause button twice, ends
 * with a photo and checks the summary. The second turns the GPS provider off before the ride
 * screen is built, so that screen's opening dialog decides whether the ride goes on. Each test
 * begins with LockPlayer.rider(), whose Session later supplies the journey id that the summary is
 * checked against.
 */
package com.meldalin.android.ui.main.rideflow.startride.ninebotnetscooter;

import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ble.LockPlayer;
import com.meldalin.android.ui.main.qrcodescan.QrCodeActivity;
import com.meldalin.android.ui.main.rideflow.endride.ninebotnetscooter.RideEndNetScooterFragment;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job B9: a ride on a Net scooter commanded through the backend. */
@RunWith(RobolectricTestRunner.class)
public class RideStartNetScooterActivityTest {

    /**
     * Applied around every test of the class; the waits below depend on the answers these servers
     * give.
     */
    @Rule
    public final TestRule servers = Flows.standInServers();

    @Test
    public void aRideUnlocksPausesAndEndsThroughTheBackend() throws Exception {
        Session session = LockPlayer.rider();
        // The wait polls until the fragment container shows RideEndNetScooterFragment, the screen
        // whose buttons the later taps target.
        RideStartNetScooterActivity ride = LockPlayer.unlock("MB1012", RideStartNetScooterActivity.class);
        waitFor(() -> LockPlayer.rideScreen(ride) instanceof RideEndNetScooterFragment);
        assertEquals("MB1012", ((TextView) ride.findViewById(R.id.tvBikeName)).getText().toString());

        // One TextView serves as both pause and resume: its label flips to resume_ride after the
        // first tap and back to pause_ride after the second, and each wait polls the label because
        // the change comes later.
        TextView pause = ride.findViewById(R.id.btnPauseRide);
        Flows.tap(pause);
        waitFor(() -> pause.getText().toString().equals(ride.getString(R.string.resume_ride)));
        Flows.tap(pause);
        waitFor(() -> pause.getText().toString().equals(ride.getString(R.string.pause_ride)));

        // Ends from btnEndRide with a parking photo; summary is then checked against the journey
        // id kept in the session since rider().
        LockPlayer.endWithPhoto(ride, ride.findViewById(R.id.btnEndRide));
        LockPlayer.summary(ride, session.getJourneyBikeData().getJourneyId());
    }

    @Test
    public void gpsOffAtTheStartAsksForItAndARefusalClosesTheScreen() {
        LockPlayer.rider();
        // GPS is switched off only after the QR screen has started the ride intent, so the code
        // lookup runs normally and only the ride screen meets the disabled provider.
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        ((TextView) qr.findViewById(R.id.etQrCode)).setText("MB1012");
        Flows.tap(qr.findViewById(R.id.btnEnterCode));
        waitFor(() -> shadowOf(qr).peekNextStartedActivity() != null);
        Intent rideIntent = shadowOf(qr).getNextStartedActivity();
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        // The same intent builds two ride screens: this one refuses the GPS dialog, the next one
        // accepts it.
        RideStartNetScooterActivity refused = Robolectric.buildActivity(RideStartNetScooterActivity.class, rideIntent).setup().get();
        // The negative button of the newest dialog is the refusal; the
        // please_enable_gps_to_unlock_bike alert must be answered before the screen reports
        // finishing.
        Flows.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        Flows.answerAlert(refused.getString(R.string.please_enable_gps_to_unlock_bike));
        assertTrue(refused.isFinishing());

        RideStartNetScooterActivity ride = Robolectric.buildActivity(RideStartNetScooterActivity.class, rideIntent).setup().get();
        Flows.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button starts the location settings for a result. The provider is switched
        // on before RESULT_OK is delivered, so GPS reads as enabled and the ride can go on to
        // RideEndNetScooterFragment.
        ShadowActivity.IntentForResult settings = shadowOf(ride).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(ride).receiveResult(settings.intent, Activity.RESULT_OK, null);
        waitFor(() -> LockPlayer.rideScreen(ride) instanceof RideEndNetScooterFragment);
    }
}
