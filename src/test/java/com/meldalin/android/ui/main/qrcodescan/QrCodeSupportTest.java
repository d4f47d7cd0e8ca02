/*
 * Covers the two support routes from the QR screen. The support icon finishes the QR screen, and
 * the dashboard already open behind it then shows its support fragment with a subject filled in.
 * "Need help?" opens a dialog tagged support: its negative button starts nothing, and its positive
 * button starts a dial intent.
 */
package com.meldalin.android.ui.main.qrcodescan;

import static com.meldalin.android.Flows.idleFor;
import static com.meldalin.android.Flows.tap;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.dashboard.supportfragment.SupportFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Support from the QR screen: the support icon opens the dashboard's support form (D4), "Need help?" offers a call (D5). */
@RunWith(RobolectricTestRunner.class)
public class QrCodeSupportTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    @Test
    public void theSupportIconLeadsToTheSupportFormOfTheDashboard() {
        Flows.signedInRider("31", "612345678", "secret123");
        // The dashboard must exist before the QR screen, because the support form is looked for in
        // its fragment manager.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idleFor(200);
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        tap(qr.findViewById(R.id.ivSupport));
        assertTrue(qr.isFinishing());
        waitFor(() -> {
            Fragment support = dashboard.getSupportFragmentManager().findFragmentByTag(SupportFragment.class.getSimpleName());
            // The fragment must be visible and have a non-empty subject. A support fragment that
            // exists but is hidden or blank does not count.
            return support != null && support.isVisible() && ((TextView) support.getView().findViewById(R.id.etSubject)).getText().length() > 0;
        });
    }

    @Test
    public void needHelpOffersToCallSupport() {
        // No rider is signed in for the call route.
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        tap(qr.findViewById(R.id.tvSupport));
        DialogFragment dialog = (DialogFragment) qr.getSupportFragmentManager().findFragmentByTag("support");
        tap(dialog.getDialog().findViewById(R.id.btnNegative));
        // getNextStartedActivity returns null when nothing was started, so cancelling places no
        // call.
        assertNull(shadowOf(qr).getNextStartedActivity());

        tap(qr.findViewById(R.id.tvSupport));
        // The dialog is looked up again by tag, since a new one opens after the first was
        // dismissed.
        dialog = (DialogFragment) qr.getSupportFragmentManager().findFragmentByTag("support");
        tap(dialog.getDialog().findViewById(R.id.btnPositive));
        Intent dial = shadowOf(qr).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
        // itself.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000", dial.getDataString());
    }
}
