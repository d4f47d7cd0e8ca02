/*
 * Plays a Ninebot-family scooter with LockPlayer and checks the command frames the ride screen
 * writes. After connecting, the first frame is frame(0x4E, 0x01, null). After the ride-end photo,
 * a frame with 0x02 at index 1 is written. Each frame is answered by a notification with the same
 * two values. The second test drops the connection after unlock and checks that the 0x02 frame is
 * written once the scooter has been scanned and connected again.
 */
package com.meldalin.android.ui.main.rideflow.startride.ninebot;

import static com.meldalin.android.Flows.waitFor;
import static com.meldalin.android.ble.LockPlayer.frame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ble.LockPlayer;
import com.meldalin.android.ble.NinebotManager;
import com.meldalin.android.ui.main.rideflow.endride.ninebot.RideEndNinebotFragment;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job B9: a ride on a Ninebot-family Bluetooth scooter. */
@RunWith(RobolectricTestRunner.class)
public class RideStartNinebotActivityTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    /**
     * Pairs a scooter address with NinebotManager's service, notify and write UUIDs. MB1007 is
     * paired with the address ending 07 and MB1011 with the one ending 0B.
     */
    private static LockPlayer scooter(String address) {
        return new LockPlayer(address, NinebotManager.SERVICE_UUID, NinebotManager.NOTIFY_CHARACTERISTIC_UUID,
                NinebotManager.WRITE_CHARACTERISTIC_UUID);
    }

    @Test
    public void aRideUnlocksAndEndsWithThePhotoAndTheScooterLocked() throws Exception {
        Session session = LockPlayer.rider();
        RideStartNinebotActivity ride = LockPlayer.unlock("MB1007", RideStartNinebotActivity.class);
        LockPlayer scooter = scooter("AA:BB:CC:00:00:07");
        scooter.answerScanAndConnect();
        assertArrayEquals(frame(0x4E, 0x01, null), scooter.written());
        // The notification answers the written frame, and after it the end-ride fragment is on
        // screen.
        scooter.notifyValue(0x4E, 0x01);
        assertTrue(LockPlayer.rideScreen(ride) instanceof RideEndNinebotFragment);

        LockPlayer.endWithPhoto(ride, ride.findViewById(R.id.btnEndRide));
        // Checks index 1 of the latest written frame for 0x02. The test waits because this write
        // follows the asynchronous end-ride steps.
        waitFor(() -> scooter.written()[1] == 0x02);
        // The matching notification completes the lock, and the summary then shows the session's
        // journey.
        scooter.notifyValue(0x4E, 0x02);
        LockPlayer.summary(ride, session.getJourneyBikeData().getJourneyId());
    }

    @Test
    public void aScooterThatDropsGetsTheWaitingCommandOnceItIsReachedAgain() throws Exception {
        Session session = LockPlayer.rider();
        RideStartNinebotActivity ride = LockPlayer.unlock("MB1011", RideStartNinebotActivity.class);
        LockPlayer scooter = scooter("AA:BB:CC:00:00:0B");
        scooter.answerScanAndConnect();
        scooter.notifyValue(0x4E, 0x01);
        scooter.drop();
        // A dropped connection shows the disconnected status.
        assertEquals(ride.getString(R.string.disconnected), ((TextView) ride.findViewById(R.id.tvLockConnectedStatus)).getText().toString());

        // Ending the ride while disconnected writes nothing at first. Answering a fresh scan and
        // connection is what gets the 0x02 frame written.
        LockPlayer.endWithPhoto(ride, ride.findViewById(R.id.btnEndRide));
        scooter.answerScanAndConnect();
        assertArrayEquals(frame(0x4E, 0x02, null), scooter.written());
        scooter.notifyValue(0x4E, 0x02);
        LockPlayer.summary(ride, session.getJourneyBikeData().getJourneyId());
    }
}
