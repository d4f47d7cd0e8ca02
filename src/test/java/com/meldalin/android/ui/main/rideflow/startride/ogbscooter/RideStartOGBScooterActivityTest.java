/*
 * Plays an OGB scooter lock for RideStartOGBScooterActivity. Frames are built from 0x53, a second
 * byte and the vehicle's key, and once the scooter is unlocked the ride goes on in
 * RideEndNetScooterFragment. The first test ends normally and expects a closing frame with 0x02.
 * The second moves the rider between two positions: ending outside a parking spot is refused, and
 * the issue-with-lock path then ends the ride with no closing write.
 */
package com.meldalin.android.ui.main.rideflow.startride.ogbscooter;

import static com.meldalin.android.Flows.waitFor;
import static com.meldalin.android.ble.LockPlayer.frame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ble.LockPlayer;
import com.meldalin.android.ble.OGBScooterLockManager;
import com.meldalin.android.ui.main.rideflow.endride.ninebotnetscooter.RideEndNetScooterFragment;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job B8: a ride on an Omni Bluetooth scooter, ended on the scooter ride screen. */
@RunWith(RobolectricTestRunner.class)
public class RideStartOGBScooterActivityTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    @Test
    public void aRideUnlocksAndEndsWithThePhotoAndTheScooterLocked() throws Exception {
        Session session = LockPlayer.rider();
        RideStartOGBScooterActivity ride = LockPlayer.unlock("MB1005", RideStartOGBScooterActivity.class);
        LockPlayer scooter = new LockPlayer("AA:BB:CC:00:00:05", OGBScooterLockManager.SERVICE_UUID,
                OGBScooterLockManager.NOTIFY_CHARACTERISTIC_UUID, OGBScooterLockManager.WRITE_CHARACTERISTIC_UUID);
        scooter.answerScanAndConnect();
        // The key in the frame follows the vehicle: "ogb-key-1005" for MB1005 here and
        // "ogb-key-1006" for MB1006 below.
        assertArrayEquals(frame(0x53, 0x01, "ogb-key-1005"), scooter.written());
        scooter.notifyValue(0x53, 0x01);
        // The unlock notification moves the screen at once, so no wait is needed before this
        // check.
        assertTrue(LockPlayer.rideScreen(ride) instanceof RideEndNetScooterFragment);

        LockPlayer.endWithPhoto(ride, ride.findViewById(R.id.btnEndRide));
        // Byte 1 of the last write turning to 0x02 shows the closing frame went out after the
        // photo; the echo lets summary proceed.
        waitFor(() -> scooter.written()[1] == 0x02);
        assertArrayEquals(frame(0x53, 0x02, "ogb-key-1005"), scooter.written());
        scooter.notifyValue(0x53, 0x02);
        LockPlayer.summary(ride, session.getJourneyBikeData().getJourneyId());
    }

    @Test
    public void parkingOutsideASpotIsRefusedAndAnIssueWithTheLockEndsTheRideByHand() throws Exception {
        Session session = LockPlayer.rider();
        RideStartOGBScooterActivity ride = LockPlayer.unlock("MB1006", RideStartOGBScooterActivity.class);
        LockPlayer scooter = new LockPlayer("AA:BB:CC:00:00:06", OGBScooterLockManager.SERVICE_UUID,
                OGBScooterLockManager.NOTIFY_CHARACTERISTIC_UUID, OGBScooterLockManager.WRITE_CHARACTERISTIC_UUID);
        scooter.answerScanAndConnect();
        scooter.notifyValue(0x53, 0x01);
        // At this position ending is answered with the parking-spot alert, so the ride stays open.
        LockPlayer.moveTo(52.3800, 4.8700);
        Flows.tap(ride.findViewById(R.id.btnEndRide));
        Flows.answerAlert("Please park in a parking spot.");

        // At the second position the end can go through; the photo is taken from btnIssueWithLock
        // instead of btnEndRide.
        LockPlayer.moveTo(52.3731, 4.8922);
        LockPlayer.endWithPhoto(ride, ride.findViewById(R.id.btnIssueWithLock));
        // Confirming the by-hand prompt leaves the lock alone: the last write is still the unlock
        // frame. The summary intent carries isLockCloseWithBle false, and the default of true
        // makes a missing extra fail.
        Flows.tap(LockPlayer.byHandPrompt(ride).findViewById(R.id.btnPositive));
        assertArrayEquals(frame(0x53, 0x01, "ogb-key-1006"), scooter.written());
        assertFalse(LockPlayer.summary(ride, session.getJourneyBikeData().getJourneyId()).getIntent().getBooleanExtra("isLockCloseWithBle", true));
    }
}
