/*
 * Plays an OGB Bluetooth lock against RideStartOGBActivity. After the vehicle code opens the ride
 * screen, a LockPlayer bound to the OGB service and its notify and write characteristics answers
 * the scan and connection. The test then checks each frame the app writes and replies with a
 * notification holding the same two bytes. Frames are built from 0x4F, a second byte and KEY, and
 * the second byte moves from 0x01 on unlock to 0x03 on pause, 0x04 on resume and 0x02 on ending.
 * The second test covers a refused Bluetooth request and a device offering Ninebot's service
 * instead of OGB's.
 */
package com.meldalin.android.ui.main.rideflow.startride.ogb;

import static com.meldalin.android.Flows.waitFor;
import static com.meldalin.android.ble.LockPlayer.frame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ble.LockPlayer;
import com.meldalin.android.ble.NinebotManager;
import com.meldalin.android.ble.OGBLockManager;
import com.meldalin.android.ui.main.rideflow.endride.ogb.RideEndOGBFragment;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Jobs B7, B11, B12: a ride on an OGB Bluetooth lock, from the typed code to the summary. */
@RunWith(RobolectricTestRunner.class)
public class RideStartOGBActivityTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    /**
     * The key the app is expected to put in every frame for MB1004; each assertArrayEquals on
     * written() compares against frames built with it.
     */
    private static final String KEY = "ogb-key-1004";

    @Test
    public void aRideUnlocksPausesResumesAndEndsWithThePhotoAndTheLockClosed() throws Exception {
        Session session = LockPlayer.rider();
        RideStartOGBActivity ride = LockPlayer.unlock("MB1004", RideStartOGBActivity.class);
        LockPlayer lock = new LockPlayer("AA:BB:CC:00:00:04", OGBLockManager.SERVICE_UUID,
                OGBLockManager.NOTIFY_CHARACTERISTIC_UUID, OGBLockManager.WRITE_CHARACTERISTIC_UUID);
        // Right after connecting, the app's last write must already be the unlock frame. The reply
        // notification then moves the screen to RideEndOGBFragment, which is checked at once
        // without a wait.
        lock.answerScanAndConnect();
        assertArrayEquals(frame(0x4F, 0x01, KEY), lock.written());
        lock.notifyValue(0x4F, 0x01);
        assertTrue(LockPlayer.rideScreen(ride) instanceof RideEndOGBFragment);

        TextView pause = ride.findViewById(R.id.btnPauseRide);
        Flows.tap(pause);
        // Polling byte 1 of the last write shows when the pause frame has gone out; the
        // resume_ride label is awaited only after the lock echoes 0x03.
        waitFor(() -> lock.written()[1] == 0x03);
        assertArrayEquals(frame(0x4F, 0x03, KEY), lock.written());
        lock.notifyValue(0x4F, 0x03);
        waitFor(() -> pause.getText().toString().equals(ride.getString(R.string.resume_ride)));
        Flows.tap(pause);
        waitFor(() -> lock.written()[1] == 0x04);
        lock.notifyValue(0x4F, 0x04);
        waitFor(() -> pause.getText().toString().equals(ride.getString(R.string.pause_ride)));

        // This screen ends from rideStartBtnEndRide, not btnEndRide as on the scooter screens; the
        // 0x02 frame must be written and acknowledged before summary.
        LockPlayer.endWithPhoto(ride, ride.findViewById(R.id.rideStartBtnEndRide));
        waitFor(() -> lock.written()[1] == 0x02);
        assertArrayEquals(frame(0x4F, 0x02, KEY), lock.written());
        lock.notifyValue(0x4F, 0x02);
        LockPlayer.summary(ride, session.getJourneyBikeData().getJourneyId());
    }

    @Test
    public void bluetoothOffAsksToTurnItOnAndALockWithoutItsServiceIsRefused() {
        LockPlayer.rider();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Disabling the default adapter before unlock makes the ride screen ask for Bluetooth with
        // ACTION_REQUEST_ENABLE under request code 2.
        shadowOf(adapter).setEnabled(false);
        RideStartOGBActivity refused = LockPlayer.unlock("MB1004", RideStartOGBActivity.class);
        ShadowActivity.IntentForResult enable = shadowOf(refused).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        assertEquals(2, enable.requestCode);
        // Cancelling that request brings the please_turn_on_bluetooth_to_reach_the_lock alert,
        // after which the screen finishes.
        shadowOf(refused).receiveResult(enable.intent, Activity.RESULT_CANCELED, null);
        Flows.answerAlert(refused.getString(R.string.please_turn_on_bluetooth_to_reach_the_lock));
        assertTrue(refused.isFinishing());

        // A new intent built by hand with the extras intent_action 10001 and device_lock_status
        // false opens the ride screen directly, without the QR screen.
        Intent again = new Intent(refused, RideStartOGBActivity.class).putExtra("intent_action", 10001).putExtra("device_lock_status", false);
        RideStartOGBActivity ride = Robolectric.buildActivity(RideStartOGBActivity.class, again).setup().get();
        enable = shadowOf(ride).getNextStartedActivityForResult();
        // The adapter is enabled before RESULT_OK is delivered, so the screen finds Bluetooth on
        // and goes on to scan.
        shadowOf(adapter).setEnabled(true);
        shadowOf(ride).receiveResult(enable.intent, Activity.RESULT_OK, null);
        // The device at the lock's address now offers NinebotManager's service and characteristics
        // instead of OGB's, and the screen answers with this_lock_is_not_supported and then
        // finishes.
        new LockPlayer("AA:BB:CC:00:00:04", NinebotManager.SERVICE_UUID, NinebotManager.NOTIFY_CHARACTERISTIC_UUID,
                NinebotManager.WRITE_CHARACTERISTIC_UUID).answerScanAndConnect();
        Flows.answerAlert(ride.getString(R.string.this_lock_is_not_supported));
        assertTrue(ride.isFinishing());
    }
}
