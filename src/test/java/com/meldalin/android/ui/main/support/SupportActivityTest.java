/*
 * Runs the support screen by itself for a signed-in rider. It waits for the form to be prefilled,
 * sends a message, checks that the backend got the bike number, then taps the toolbar's back
 * button and expects the screen to finish.
 */
package com.meldalin.android.ui.main.support;

import static com.meldalin.android.Flows.lastAlert;
import static com.meldalin.android.Flows.tap;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.stub.server.StandInServers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SupportActivity (job D4) on its own: the support form under a toolbar that closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    @Test
    public void aMessageIsSentFromTheStandAloneScreen() {
        Flows.signedInRider("31", "612345678", "secret123");
        SupportActivity screen = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // The subject is filled in after setup, so the form is only used once it holds text.
        waitFor(() -> ((TextView) screen.findViewById(R.id.etSubject)).getText().length() > 0);
        assertEquals("SUPPORT", ((TextView) screen.findViewById(R.id.tvToolbarTitle)).getText().toString());
        ((TextView) screen.findViewById(R.id.etBikeNumber)).setText("MB1005");
        ((TextView) screen.findViewById(R.id.etMessage)).setText("The scooter does not start");
        tap(screen.findViewById(R.id.btnSubmit));
        waitFor(() -> lastAlert().equals("Thank you, our support team will contact you soon."));
        // The backend's first recorded support message must carry the typed bike number.
        assertEquals("MB1005", StandInServers.backend.supportMessages.get(0).getBikeId());

        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The navigation button is found by its type among the toolbar's children and clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(screen.isFinishing());
    }
}
