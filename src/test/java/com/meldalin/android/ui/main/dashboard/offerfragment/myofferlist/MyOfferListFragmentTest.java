/*
 * Checks the My offers tab inside the Home screen's Offers tab: claiming a promo code, the list of
 * the rider's promos, and opening one in the detail screen. Setup grants the location permissions
 * and turns on the GPS provider because the list loads only after the location check; one test
 * withdraws the grant to follow the refusal path. Helpers open the tab as a user would, tapping
 * Home tab 3 and then the second sliding tab. They keep the dashboard and the MyOfferListFragment
 * they find in fields for the test body.
 */
package com.meldalin.android.ui.main.dashboard.offerfragment.myofferlist;

import static com.meldalin.android.Flows.lastAlert;
import static com.meldalin.android.Flows.tap;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.dashboard.offerfragment.OfferFragment;
import com.meldalin.android.ui.main.offerdetail.ActivityOfferDetail;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** My offers (jobs C5, C8): claim a code, list my promos (after the GPS check) and open one. */
@RunWith(RobolectricTestRunner.class)
public class MyOfferListFragmentTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    private Session session;
    private DashboardActivity dashboard;
    private MyOfferListFragment myOffers;

    @Before
    public void signIn() throws Exception {
        session = Flows.signedInRider("31", "612345678", "secret123");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Home tab Offers, then its "My offers" tab, as the user taps them. */
    private void openMyOffers() {
        openMyOffersOf(Robolectric.buildActivity(DashboardActivity.class).setup().get());
        // Loading ends either in a message, such as no promos, or in list rows, and the wait
        // accepts either outcome.
        waitFor(() -> myOffers.tvMessage.getVisibility() == View.VISIBLE || myOffers.recyclerMyOffer.getChildCount() > 0);
    }

    private void openMyOffersOf(DashboardActivity dashboard) {
        this.dashboard = dashboard;
        OfferFragment offers = Flows.openHomeTab(dashboard, 3, OfferFragment.class);
        selectTab(1);
        // The Offers tab's child fragment manager holds both pages, so the My offers page is
        // picked out by type rather than by position.
        myOffers = (MyOfferListFragment) offers.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyOfferListFragment).findFirst().get();
    }


    private void selectTab(int index) {
        tap(((TabLayout) dashboard.findViewById(R.id.sliding_tabs)).getTabAt(index).view);
        // Gives the tab switch time to settle before the fragment list is read.
        Flows.idleFor(200);
    }

    private void claim(String code) {
        myOffers.etPromoCode.setText(code);
        tap(myOffers.getView().findViewById(R.id.btnAdd));
        // The answer to a claim is an alert with a positive button; once that button exists, the
        // server's reply has arrived.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive) != null);
    }

    @Test
    public void aClaimedCodeIsConfirmedWithTheServersMessage() {
        openMyOffers();
        // The code is typed with surrounding spaces and the claim still succeeds.
        claim(" WELCOME10 ");
        assertEquals("10.00 EUR has been added to your wallet.", lastAlert());
        assertEquals("", myOffers.etPromoCode.getText().toString());
        // While the answer is showing, the field is cleared and disabled; tapping the positive
        // button enables it again.
        assertFalse(myOffers.etPromoCode.isEnabled());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
        assertTrue(myOffers.etPromoCode.isEnabled());
    }

    @Test
    public void noPromosYetAnEmptyCodeAndAnUnknownCodeAreSaid() {
        openMyOffers();
        assertEquals("You have no promos yet.", myOffers.tvMessage.getText().toString());
        // An empty field is stopped with the enter_code alert before any request is made.
        tap(myOffers.getView().findViewById(R.id.btnAdd));
        assertEquals(dashboard.getString(R.string.enter_code), lastAlert());
        claim("NOSUCHCODE");
        assertEquals("This code is not valid.", lastAlert());
    }

    @Test
    public void aRefusedLocationIsSaidAndAGrantListsMyPromos() {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Flows.idleFor(200);
        // The dashboard's own location request is refused first, so the next request answered is
        // the one My offers makes.
        Flows.answerPermissions(dashboard, PackageManager.PERMISSION_DENIED);
        openMyOffersOf(dashboard);
        ShadowActivity.PermissionsRequest refused = Flows.answerPermissions(dashboard, PackageManager.PERMISSION_DENIED);
        assertEquals(dashboard.getString(R.string.location_permission_is_needed_to_show_your_offers), myOffers.tvMessage.getText().toString());
        // The refused request is still the latest, so the refusal did not lead to asking again.
        assertSame(refused, shadowOf(dashboard).getLastRequestedPermission());

        dashboard.invalidateOptionsMenu();
        Flows.idleFor(100);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        // assertNotSame proves a new request was made and granted; the list then loads and reports
        // no promos.
        assertNotSame(refused, Flows.answerPermissions(dashboard, PackageManager.PERMISSION_GRANTED));
        waitFor(() -> "You have no promos yet.".equals(myOffers.tvMessage.getText().toString()));
    }

    @Test
    public void myPromosAreListedAndOpenInTheDetail() {
        // FREERIDE is claimed before the dashboard is built, so the first load already lists it.
        Flows.claim(session, "FREERIDE");
        openMyOffers();
        View row = myOffers.recyclerMyOffer.getChildAt(0);
        assertEquals("Free first ride", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        tap(row);
        ActivityOfferDetail detail = Flows.follow(dashboard, ActivityOfferDetail.class);
        assertEquals("Free first ride", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        // A promo opened from My offers shows neither Apply nor the rides-left line.
        assertEquals(View.GONE, detail.findViewById(R.id.btnApply).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tvRideLeft).getVisibility());
    }
}
