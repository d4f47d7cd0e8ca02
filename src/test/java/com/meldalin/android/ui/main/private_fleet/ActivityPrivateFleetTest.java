/*
 * Runs the private-fleet onboarding screen on its own. One test signs a rider in, verifies a
 * membership code, answers the join alert and expects the dashboard to start. The other test skips
 * straight to the dashboard. Both require the screen to be finishing once it has started the
 * dashboard.
 */
package com.meldalin.android.ui.main.private_fleet;

import static com.meldalin.android.Flows.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ActivityPrivateFleet on its own (job A12, onboarding form): verify a membership code or skip, then the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPrivateFleetTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    @Test
    public void aVerifiedCodeLeadsToTheDashboard() {
        Flows.signedInRider("31", "612345678", "secret123");
        ActivityPrivateFleet screen = Robolectric.buildActivity(ActivityPrivateFleet.class).setup().get();
        // Skip is visible when the screen is opened without any extras.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnSkip).getVisibility());
        ((TextView) screen.findViewById(R.id.etCode)).setText("FLEET2024");
        tap(screen.findViewById(R.id.btnVerify));
        // The join alert must appear and be answered before the dashboard is started.
        Flows.answerAlert("You have joined the private fleet Canal Company.");
        assertEquals(DashboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The screen finishes as it hands over to the dashboard.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void skipLeadsToTheDashboard() {
        // No rider is signed in here, and skip still leads to the dashboard.
        ActivityPrivateFleet screen = Robolectric.buildActivity(ActivityPrivateFleet.class).setup().get();
        tap(screen.findViewById(R.id.btnSkip));
        assertEquals(DashboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
