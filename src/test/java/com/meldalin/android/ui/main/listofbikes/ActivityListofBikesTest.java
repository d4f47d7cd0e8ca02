/*
 * Checks that a vehicle picked from the list the QR screen opens comes back as an OK result, and
 * that handing it back makes the QR screen start the ride-start screen. The list is built from the
 * intent the QR screen started for result, and the row is found by its tag. Results are passed
 * between the two activities by hand with receiveResult.
 */
package com.meldalin.android.ui.main.listofbikes;

import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ble.LockPlayer;
import com.meldalin.android.ui.main.qrcodescan.QrCodeActivity;
import com.meldalin.android.ui.main.rideflow.startride.ogb.RideStartOGBActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job B17: a vehicle picked from the list is unlocked by the QR screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListofBikesTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    @Test
    public void aVehiclePickedFromTheListOpensItsRide() {
        LockPlayer.rider();
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        // The listing handler is called directly, with a null view, instead of through a tap.
        qr.onListingClick(null);
        ShadowActivity.IntentForResult listing = shadowOf(qr).getNextStartedActivityForResult();
        // The same start is also queued as a plain started activity; draining it leaves only the
        // ride start for the later peek.
        shadowOf(qr).getNextStartedActivity();
        ActivityListofBikes list = Robolectric.buildActivity(ActivityListofBikes.class, listing.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerListOfBikes);
        // The test waits for more than four rows, so the list has loaded before rows are searched.
        waitFor(() -> rows.getChildCount() > 4);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++)
            if ("MB1004".equals(rows.getChildAt(i).getTag())) row = rows.getChildAt(i);
        Flows.tap(row);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        shadowOf(qr).receiveResult(listing.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The QR screen starts the ride only after further work, so the test waits for it.
        waitFor(() -> shadowOf(qr).peekNextStartedActivity() != null);
        Intent ride = shadowOf(qr).getNextStartedActivity();
        assertEquals(RideStartOGBActivity.class.getName(), ride.getComponent().getClassName());
    }
}
