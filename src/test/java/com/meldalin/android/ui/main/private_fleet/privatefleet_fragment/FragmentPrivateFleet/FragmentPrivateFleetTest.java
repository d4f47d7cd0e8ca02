/*
 * Opens the join-fleet page from the dashboard drawer and walks through its code check. An empty
 * field is refused at once. An unknown code and a code already used come back as server alerts. A
 * valid code joins the fleet and clears the field.
 */
package com.meldalin.android.ui.main.private_fleet.privatefleet_fragment.FragmentPrivateFleet;

import static com.meldalin.android.Flows.lastAlert;
import static com.meldalin.android.Flows.tap;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Join a private fleet with a membership code from the drawer (job A12). */
@RunWith(RobolectricTestRunner.class)
public class FragmentPrivateFleetTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    @Test
    public void joinsWithTheFleetsCodeAndRefusesOthers() {
        Flows.signedInRider("31", "612345678", "secret123");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        FragmentPrivateFleet fleet = Flows.openDrawerItem(dashboard, R.id.nav_join_private_fleet, FragmentPrivateFleet.class);
        tap(fleet.btnVerify);
        // An empty code is refused straight away, with no wait for the server.
        assertEquals(dashboard.getString(R.string.please_enter_membership_code), lastAlert());
        fleet.etCode.setText("NOFLEET1");
        tap(fleet.btnVerify);
        // The server's answer arrives asynchronously, so the test polls the last alert for this
        // text.
        waitFor(() -> lastAlert().equals("This code is not valid."));

        fleet.etCode.setText("FLEET2024");
        tap(fleet.btnVerify);
        Flows.answerAlert("You have joined the private fleet Canal Company.");
        // A successful join empties the field.
        assertEquals("", fleet.etCode.getText().toString());
        fleet.etCode.setText("FLEET2024");
        tap(fleet.btnVerify);
        // Entering the same code again after joining is refused, so a code works only once for
        // this rider.
        waitFor(() -> lastAlert().equals("You have already used this code."));
    }
}
