/*
 * Drives ActivityChooseBike the way a rider would: each test builds the screen, types a code into
 * etCode, taps submit and inspects the Intent the screen starts. The servers rule answers the
 * screen's lookup. The class of the started activity shows which lock type the code resolved to.
 * An empty code must start nothing and raise the valid-number alert instead.
 */
package com.meldalin.android.ui.main.choose_bike;

import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ble.LockPlayer;
import com.meldalin.android.ui.main.rideflow.startride.axalock.RideStartAXAActivity;
import com.meldalin.android.ui.main.rideflow.startride.ogb.RideStartOGBActivity;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job B16: a vehicle number typed on its own screen opens that vehicle's ride. */
@RunWith(RobolectricTestRunner.class)
public class ActivityChooseBikeTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    private static Intent submit(String code) {
        ActivityChooseBike screen = Robolectric.buildActivity(ActivityChooseBike.class).setup().get();
        EditText field = screen.findViewById(R.id.etCode);
        field.setText(code);
        Flows.tap(screen.findViewById(R.id.btnSubmit));
        // An empty code starts no activity, so waiting for one would never end; only non-empty
        // codes wait for the lookup to start the next screen.
        if (!code.isEmpty())
            waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // Returns null when nothing was started, which the empty-code test asserts.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aTypedAxaNumberOpensItsRide() {
        Session session = LockPlayer.rider();
        Intent ride = submit("MB1001");
        assertEquals(RideStartAXAActivity.class.getName(), ride.getComponent().getClassName());
        assertEquals(10001, ride.getIntExtra("intent_action", 0));
        // Besides opening the ride, the typed code must be stored in the session's journey bike
        // data.
        assertEquals("MB1001", session.getJourneyBikeData().getQrCode());
    }

    @Test
    public void anEmptyNumberIsRefusedAndAnotherLockTypeOpensItsOwnRide() {
        LockPlayer.rider();
        assertNull(submit(""));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_enter_valid_bike_number), Flows.lastAlert());
        // The same helper is reused after the refusal, so a refused empty code must leave the
        // screen able to accept the next one.
        assertEquals(RideStartOGBActivity.class.getName(), submit("MB1004").getComponent().getClassName());
    }
}
