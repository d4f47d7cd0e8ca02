/*
 * Checks the ride history screen reached from the drawer. It covers the rows built from the
 * rider's closed rides, how a reused row holder rebinds, an answer dropped when the dashboard is
 * left, and the message shown instead of a list. Rides are closed through Flows before the screen
 * opens, so the first load already holds them. openHistory builds the dashboard once per test and
 * reuses it, so a later visit goes back through the drawer of the same activity.
 */
package com.meldalin.android.ui.main.dashboard.ridehistoryfragment;

import static com.meldalin.android.Flows.idleFor;
import static com.meldalin.android.Flows.openDrawerItem;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.api.response.JourneyHistory;
import com.meldalin.android.customadapter.AdapterRideHistory;
import com.meldalin.android.customadapter.viewholder.ViewHolderRideHistory;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.dashboard.homefragment.HomeFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.wallet.WalletFragment;
import com.meldalin.android.utils.sharedpreferences.Session;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Date;
import java.util.Locale;

/** Ride history (job D2), from the drawer: the rider's closed rides with date, times, fee and vehicle. */
@RunWith(RobolectricTestRunner.class)
public class RideHistoryFragmentTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    private Session session;
    private DashboardActivity dashboard;

    @Before
    public void signIn() throws Exception {
        session = Flows.signedInRider("31", "612345678", "secret123");
    }

    private RideHistoryFragment openHistory() {
        if (dashboard == null) {
            dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            idleFor(200);
        }
        RideHistoryFragment history = openDrawerItem(dashboard, R.id.nav_ride_history, RideHistoryFragment.class);
        // Loading ends either with an adapter set or with the message visible, and the wait
        // accepts either.
        waitFor(() -> history.recyclerView.getAdapter() != null || history.tvMessage.getVisibility() == View.VISIBLE);
        return history;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsTheClosedRidesNewestFirst() {
        Flows.claim(session, "WELCOME10");
        Flows.closedRide(session, "MB1002");
        String journeyId = Flows.closedRide(session, "MB1007").getJourneyId();
        RideHistoryFragment history = openHistory();
        RecyclerView list = history.recyclerView;
        // The list is measured and laid out at 1080 by 2000 by hand so its rows exist as child
        // views before they are counted and read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // Two closed rides give two rows, and the ride on MB1007, closed last, is at index 0.
        assertEquals(2, list.getChildCount());
        View newest = list.getChildAt(0);
        // Rides closed during the test carry today's date, formatted the same way here for
        // comparison.
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date()), text(newest, R.id.tvDate));
        // Start and end times are matched by the hh:mm AM/PM pattern, because their exact values
        // depend on when the test runs.
        assertTrue(text(newest, R.id.tvTimes), text(newest, R.id.tvTimes).matches("\\d\\d:\\d\\d [AP]M-\\d\\d:\\d\\d [AP]M"));
        assertEquals("$ 1.25", text(newest, R.id.tvCharge));
        assertEquals(journeyId, text(newest, R.id.tvJourneyIdValue));
        assertEquals("MB1007", text(newest, R.id.tvVehicleNumberValue));
        assertEquals("1.19 km", text(newest, R.id.tvLabelValueDistance));
        assertEquals("MB1002", text(list.getChildAt(1), R.id.tvVehicleNumberValue));
    }

    @Test
    public void aRecycledRowShowsTheLabelsAndValuesOfTheRideItIsBoundTo() {
        Flows.claim(session, "WELCOME10");
        Flows.closedRide(session, "MB1002");
        RecyclerView list = openHistory().recyclerView;
        // The ride comes straight from the service so the row is bound to real data. The Gson
        // round trip gives a separate copy whose journey id and QR code can be blanked without
        // touching the original.
        JourneyHistory ride = Flows.<List<JourneyHistory>>ok(l -> Flows.service(session).getUserJourneyHistory(l)).get(0);
        JourneyHistory unnamed = new Gson().fromJson(new Gson().toJson(ride), JourneyHistory.class);
        unnamed.setJourneyId("");
        unnamed.setQrCode("");
        AdapterRideHistory rows = new AdapterRideHistory(Arrays.asList(ride, unnamed));
        // Binding one holder to position 0, then 1, then 0 again shows that each bind sets
        // visibility both ways instead of keeping what the previous ride left.
        ViewHolderRideHistory row = rows.createViewHolder(list, 0);
        rows.bindViewHolder(row, 0);
        rows.bindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tvJourneyId).getVisibility());
        assertEquals("", text(row.itemView, R.id.tvJourneyIdValue));
        // A blank QR code hides the vehicle label and empties its value, so the vehicle number
        // shown comes from the QR code.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tvVehicleNumber).getVisibility());
        assertEquals("", text(row.itemView, R.id.tvVehicleNumberValue));
        rows.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tvJourneyId).getVisibility());
        assertEquals(ride.getJourneyId(), text(row.itemView, R.id.tvJourneyIdValue));
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tvVehicleNumber).getVisibility());
        assertEquals("MB1002", text(row.itemView, R.id.tvVehicleNumberValue));
    }

    @Test
    public void leavingWhileTheHistoryLoadsDropsItsAnswer() {
        Flows.leaveDashboardWhileLoading(dashboard -> openDrawerItem(dashboard, R.id.nav_ride_history, RideHistoryFragment.class));
    }

    @Test
    public void noRidesAndARefusedRequestShowAMessageInsteadOfTheList() {
        RideHistoryFragment history = openHistory();
        assertEquals(View.VISIBLE, history.tvMessage.getVisibility());
        assertEquals(dashboard.getString(R.string.no_rides_yet), history.tvMessage.getText().toString());

        openDrawerItem(dashboard, R.id.nav_home, HomeFragment.class);
        Flows.openHomeTab(dashboard, 2, WalletFragment.class);
        session.setUserAcceessToken(null);
        // Hiding the message first makes the wait in openHistory last until a message shows again,
        // here the backend's refusal.
        history.tvMessage.setVisibility(View.GONE);
        openHistory();
        assertEquals("Please sign in again.", history.tvMessage.getText().toString());
    }
}
