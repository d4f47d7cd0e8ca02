/*
 * Tests rides on AXA locks over Bluetooth. Each lock is played by a LockPlayer that answers the
 * scan and connection, and its writes list is read by the tests. The tests check the byte values
 * written at unlock and on each resume. They check that pause and end both pass through the
 * close-by-hand prompt followed by a 16-second idle. With two rides open, each list row pauses and
 * resumes through its own lock, and the backend's parked flag follows. Further tests cover closing
 * the prompt, parking-map dialogs, and stopping a recreated screen's scan when it is destroyed.
 */
package com.meldalin.android.ui.main.rideflow.startride.axalock;

import static com.meldalin.android.Flows.idleFor;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.api.response.UserOpenJourneyResp;
import com.meldalin.android.ble.BleLockManager;
import com.meldalin.android.ble.LockPlayer;
import com.meldalin.android.ui.main.dashboard.homefragment.map.MapFragment;
import com.meldalin.android.ui.main.qrcodescan.QrCodeActivity;
import com.meldalin.android.ui.main.rideflow.endride.ParkingLocationFragment;
import com.meldalin.android.ui.main.rideflow.endride.axalock.RideEndAXAFragment;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Jobs B6 and B15: rides on AXA Bluetooth locks, one at a time and several at once, each row through its own lock. */
@RunWith(RobolectricTestRunner.class)
public class RideStartAXAActivityTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    /**
     * Pairs a lock address with the AXA service and characteristic UUIDs. MB1001 is paired with
     * the address ending 01 and MB1014 with the one ending 0E.
     */
    private static LockPlayer axa(String address) {
        return new LockPlayer(address, BleAXAConstant.GATT_UUID_SERVICE, BleAXAConstant.READ_CHARACTERISTIC_UUID,
                BleAXAConstant.WRITE_CHARACTERISTIC_UUID);
    }

    @Test
    public void aRideSendsTheEkeyAndPasskeysAndEndsWithThePhotoAndTheLockClosedByHand() throws Exception {
        Session session = LockPlayer.rider();
        RideStartAXAActivity ride = LockPlayer.unlock("MB1001", RideStartAXAActivity.class);
        LockPlayer lock = axa("AA:BB:CC:00:00:01");
        lock.answerScanAndConnect();
        // Connecting leads to exactly two writes, each compared byte for byte.
        assertEquals(2, lock.writes.size());
        assertArrayEquals(BleLockManager.hexToBytes("0a1b2c3d4e5f60718293a4b5c6d7e8f9"), lock.writes.get(0));
        assertArrayEquals(BleLockManager.hexToBytes("11aa22bb"), lock.writes.get(1));
        // Once those writes are done, the end-ride fragment is on screen.
        assertTrue(LockPlayer.rideScreen(ride) instanceof RideEndAXAFragment);

        pauseAndResume(ride);
        // A pause and a resume together add exactly one write, the third.
        assertEquals(3, lock.writes.size());
        assertArrayEquals(BleLockManager.hexToBytes("33cc44dd"), lock.written());

        LockPlayer.endWithPhoto(ride, ride.findViewById(R.id.btnEndRide));
        LockPlayer.byHandPrompt(ride);
        // Idling 16 seconds runs out the prompt's countdown before the summary is checked.
        idleFor(16000);
        LockPlayer.summary(ride, session.getJourneyBikeData().getJourneyId());
    }

    @Test
    public void aSecondVehicleUnlockedFromTheRideShowsBothRidesAndOneOfThemEnds() throws Exception {
        Session session = LockPlayer.rider();
        RideStartAXAActivity first = LockPlayer.unlock("MB1001", RideStartAXAActivity.class);
        LockPlayer firstLock = axa("AA:BB:CC:00:00:01");
        firstLock.answerScanAndConnect();
        pauseAndResume(first);
        assertArrayEquals(BleLockManager.hexToBytes("33cc44dd"), firstLock.written());
        // Read now, before the second unlock can replace the session's journey data; the summary
        // later needs this id.
        String firstId = session.getJourneyBikeData().getJourneyId();
        Flows.tap(first.findViewById(R.id.btnUnlockOther));
        // Follows the QR screen started by the unlock-other button and unlocks MB1014 from it.
        RideStartAXAActivity second = LockPlayer.unlock(Flows.follow(first, QrCodeActivity.class), "MB1014", RideStartAXAActivity.class);
        LockPlayer lock = axa("AA:BB:CC:00:00:0E");
        lock.answerScanAndConnect();
        assertArrayEquals(BleLockManager.hexToBytes("f9e8d7c6b5a4938271605f4e3d2c1b0a"), lock.writes.get(0));
        assertArrayEquals(BleLockManager.hexToBytes("77aa88bb"), lock.writes.get(1));

        RecyclerView rides = second.findViewById(R.id.recycler_view);
        // There is one row for each open ride.
        waitFor(() -> rides.isShown() && rides.getChildCount() == 2);

        // each row pauses with its lock closed by hand and resumes through its own lock, with that
        // lock's next passkey part
        pauseAndResume(second, rides, session, "MB1001");
        // The first lock goes from 3 writes to 4 while the second stays at 2. So a row's resume
        // writes only to that row's lock, and MB1014 stays unparked.
        assertEquals(4, firstLock.writes.size());
        assertArrayEquals(BleLockManager.hexToBytes("55ee66ff"), firstLock.written());
        assertEquals(2, lock.writes.size());
        assertEquals(0, parked(session, "MB1014"));
        pauseAndResume(second, rides, session, "MB1014");
        // Now the second lock gets its third write while the first stays at 4.
        assertEquals(3, lock.writes.size());
        assertArrayEquals(BleLockManager.hexToBytes("99cc00dd"), lock.written());
        assertEquals(4, firstLock.writes.size());

        // Ends the MB1001 row's ride while the MB1014 ride stays open.
        LockPlayer.endWithPhoto(second, row(rides, "MB1001").findViewById(R.id.btnEndRide));
        LockPlayer.byHandPrompt(second);
        idleFor(16000);
        LockPlayer.summary(second, firstId);

        UserOpenJourneyResp open = Flows.ok(l -> Flows.service(session).checkUserOpenJourney(l));
        // Afterwards the backend holds exactly one open ride, on MB1014.
        assertEquals(1, open.getAllRideDetails().size());
        assertEquals("MB1014", open.getRideData().getQrCode());
    }

    /** Pauses the screen's own ride with the lock closed by hand, then resumes it. */
    private static void pauseAndResume(RideStartAXAActivity ride) {
        TextView pause = ride.findViewById(R.id.btnPauseRide);
        Flows.tap(pause);
        LockPlayer.byHandPrompt(ride);
        idleFor(16000);
        // The label changes to resume_ride after the pause and back to pause_ride after the
        // resume. The waits cover the asynchronous server round trips.
        waitFor(() -> pause.getText().toString().equals(ride.getString(R.string.resume_ride)));
        Flows.tap(pause);
        waitFor(() -> pause.getText().toString().equals(ride.getString(R.string.pause_ride)));
    }

    /** Pauses the vehicle's row with its lock closed by hand and resumes it, as the backend has it. */
    private static void pauseAndResume(RideStartAXAActivity screen, RecyclerView rides, Session session, String qrCode) {
        // The row is looked up again for every tap and check rather than kept, since a
        // RecyclerView can rebind its child views when the list refreshes.
        Flows.tap(row(rides, qrCode).findViewById(R.id.btnPauseRide));
        LockPlayer.byHandPrompt(screen);
        idleFor(16000);
        waitFor(() -> rowButton(rides, qrCode).equals(screen.getString(R.string.resume_ride)));
        // The backend's parked flag is 1 while the row is paused and 0 after it resumes.
        assertEquals(1, parked(session, qrCode));
        Flows.tap(row(rides, qrCode).findViewById(R.id.btnPauseRide));
        waitFor(() -> rowButton(rides, qrCode).equals(screen.getString(R.string.pause_ride)));
        assertEquals(0, parked(session, qrCode));
    }

    private static View row(RecyclerView rides, String qrCode) {
        // Only children that are currently laid out are searched. A row off screen is not found,
        // and the helper then throws.
        for (int i = 0; i < rides.getChildCount(); i++)
            if (((TextView) rides.getChildAt(i).findViewById(R.id.tvBikeName)).getText().toString().equals(qrCode))
                return rides.getChildAt(i);
        throw new AssertionError("no row for " + qrCode);
    }

    /** The pause/resume label of the vehicle's row, once the list shows what the backend has. */
    private static String rowButton(RecyclerView rides, String qrCode) {
        return ((TextView) row(rides, qrCode).findViewById(R.id.btnPauseRide)).getText().toString();
    }

    /** isBikeRideParked of the rider's open journey on the vehicle, as the backend has it. */
    private static int parked(Session session, String qrCode) {
        // Asks the backend for all open journeys and returns the parked flag of the one on this
        // vehicle. Throws if the vehicle has none.
        UserOpenJourneyResp rides = Flows.ok(l -> Flows.service(session).checkUserOpenJourney(l));
        for (UserOpenJourneyResp open : rides.getAllRideDetails())
            if (open.getRideData().getQrCode().equals(qrCode)) return open.getRideData().getIsBikeRideParked();
        throw new AssertionError("no open journey on " + qrCode);
    }

    @Test
    public void closingTheByHandPromptKeepsTheRideGoing() throws Exception {
        Session session = LockPlayer.rider();
        RideStartAXAActivity ride = LockPlayer.unlock("MB1001", RideStartAXAActivity.class);
        axa("AA:BB:CC:00:00:01").answerScanAndConnect();
        LockPlayer.endWithPhoto(ride, ride.findViewById(R.id.btnEndRide));
        // The prompt is closed with its close control before its countdown ends.
        Flows.tap(LockPlayer.byHandPrompt(ride).findViewById(R.id.ivClose));
        idleFor(16000);
        // With the prompt closed, idling past its countdown starts no summary and the screen stays
        // open.
        assertNull(shadowOf(ride).peekNextStartedActivity());
        assertFalse(ride.isFinishing());

        // back closes the prompt as its close control does: its countdown ends with it
        Flows.tap(ride.findViewById(R.id.btnEndRide));
        // Back is pressed on the prompt itself, not on the screen.
        LockPlayer.byHandPrompt(ride).onBackPressed();
        idleFor(16000);
        assertNull(shadowOf(ride).peekNextStartedActivity());

        // The third end request leaves the prompt alone, and after the idle the ride reaches its
        // summary.
        Flows.tap(ride.findViewById(R.id.btnEndRide));
        idleFor(16000);
        LockPlayer.summary(ride, session.getJourneyBikeData().getJourneyId());
    }

    @Test
    public void eachParkingMapDialogKeepsItsOwnViewAndOneMap() throws Exception {
        LockPlayer.rider();
        RideStartAXAActivity ride = LockPlayer.unlock("MB1001", RideStartAXAActivity.class);
        axa("AA:BB:CC:00:00:01").answerScanAndConnect();
        FragmentManager screen = LockPlayer.rideScreen(ride).getChildFragmentManager();
        Flows.tap(ride.findViewById(R.id.tvMap));
        // Two taps add two parking dialogs to the ride fragment's child manager.
        Flows.tap(ride.findViewById(R.id.tvMap));
        List<ParkingLocationFragment> dialogs = new ArrayList<>();
        for (Fragment fragment : screen.getFragments())
            if (fragment instanceof ParkingLocationFragment) dialogs.add((ParkingLocationFragment) fragment);
        assertEquals(2, dialogs.size());
        // The two dialogs must not share one view.
        assertNotSame(dialogs.get(0).getView(), dialogs.get(1).getView());

        // the view of a dialog made again keeps the one map it had
        ParkingLocationFragment first = dialogs.get(0);
        // Detaching and reattaching destroys the fragment's view and builds it again. After 100 ms
        // the child manager must still hold a single MapFragment, not one for each rebuilt view.
        screen.beginTransaction().detach(first).commitNow();
        screen.beginTransaction().attach(first).commitNow();
        idleFor(100);
        int maps = 0;
        for (Fragment fragment : first.getChildFragmentManager().getFragments())
            if (fragment instanceof MapFragment) maps++;
        assertEquals(1, maps);
    }

    @Test
    public void theScreenIsRecreatedWhileTheByHandPromptIsUpAndItsScanEndsWithIt() throws Exception {
        LockPlayer.rider();
        ActivityController<RideStartAXAActivity> screen = LockPlayer.unlockTo(Robolectric.buildActivity(QrCodeActivity.class).setup().get(),
                "MB1001", RideStartAXAActivity.class);
        axa("AA:BB:CC:00:00:01").answerScanAndConnect();
        LockPlayer.endWithPhoto(screen.get(), screen.get().findViewById(R.id.btnEndRide));
        LockPlayer.byHandPrompt(screen.get());
        // The screen is rebuilt while the by-hand prompt is still showing.
        screen.recreate();
        idleFor(1000);
        assertFalse(screen.get().isFinishing());

        // the recreated screen looks for its lock again; leaving it stops that scan
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        // A scan callback registered after recreation shows that the new screen is looking for its
        // lock.
        waitFor(() -> !shadowOf(scanner).getScanCallbacks().isEmpty());
        screen.pause().stop().destroy();
        // Destroying the screen must leave no scan callbacks registered.
        assertTrue(shadowOf(scanner).getScanCallbacks().isEmpty());
    }
}
