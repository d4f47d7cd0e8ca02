/*
 * Checks the Stats tab, Home tab 1, against rides recorded on the backend. A rider is signed in
 * before each test and rides are closed through Flows; only then is a new DashboardActivity built
 * and switched to the tab, so the figures it fetches already include those rides. The tests cover
 * the summed figures, an answer dropped when the dashboard is left, and a refused request.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.stats;

import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meldalin.android.Flows;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.dashboard.homefragment.map.MapFragment;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Ride statistics (job D1), Home tab 1, computed by the backend from the rider's closed rides. */
@RunWith(RobolectricTestRunner.class)
public class StatsFragmentTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    private Session session;

    @Before
    public void signIn() throws Exception {
        // The session is kept so a test can add rides for this rider, or clear its access token,
        // before the tab opens.
        session = Flows.signedInRider("31", "612345678", "secret123");
    }

    private static StatsFragment openStatsTab() {
        return Flows.openHomeTab(Robolectric.buildActivity(DashboardActivity.class).setup().get(), 1, StatsFragment.class);
    }

    @Test
    public void theStatsTabSumsUpTheClosedRides() {
        Flows.claim(session, "WELCOME10");
        Flows.closedRide(session, "MB1002");
        Flows.closedRide(session, "MB1007");
        StatsFragment stats = openStatsTab();
        // the Home tab's map, the one shown first, is hidden under the Stats tab
        assertTrue(stats.getParentFragment().getChildFragmentManager().findFragmentByTag(MapFragment.class.getSimpleName()).isHidden());
        // The figures arrive asynchronously, so any text in the trip count means the answer has
        // been bound.
        waitFor(() -> stats.tvTotalTrips.getText().length() > 0);
        assertEquals("2", stats.tvTotalTrips.getText().toString());
        // 2.37 km over 2 trips is 1.185 km, which the average below shows as 1.19 km.
        assertEquals("2.37 km", stats.tvTotalDistance.getText().toString());
        assertEquals("1.19 km", stats.tvAVGDistance.getText().toString());
        assertEquals("0.17 L", stats.tvTotalFuelSaved.getText().toString());
    }

    @Test
    public void leavingWhileTheStatsLoadDropsTheirAnswer() {
        Flows.leaveDashboardWhileLoading(dashboard -> Flows.openHomeTab(dashboard, 1, StatsFragment.class));
    }

    @Test
    public void aRefusedRequestShowsTheServersMessage() {
        // With no access token the backend refuses the stats request: its message appears as a
        // toast and the trip count stays empty.
        session.setUserAcceessToken(null);
        StatsFragment stats = openStatsTab();
        waitFor(() -> "Please sign in again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", stats.tvTotalTrips.getText().toString());
    }
}
