/*
 * Checks the All tab under the Home screen's Offers tab, which lists promos and offers; helpers
 * read each row after scrolling its position into view. Applying a free promo and buying a paid
 * one both end in an alert from the backend, and on success the item leaves the list. A purchase
 * goes through an ActivityStripe screen built from the Intent the list started. The card's
 * acceptance is switched by Stripe.acceptPayments and the backend's by
 * BackendServer.paymentsAccepted, and each result is handed back to the dashboard with
 * receiveResult.
 */
package com.meldalin.android.ui.main.dashboard.offerfragment.offerpromolist;

import static com.meldalin.android.Flows.lastAlert;
import static com.meldalin.android.Flows.tap;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.dashboard.offerfragment.OfferFragment;
import com.meldalin.android.ui.main.offerdetail.ActivityOfferDetail;
import com.meldalin.android.ui.main.payment_gateway.stripe.ActivityStripe;
import com.meldalin.stub.server.BackendServer;
import com.stripe.android.Stripe;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The All tab (jobs C6, C7): promos and offers on sale, an offer's detail, a promo applied or bought by card. */
@RunWith(RobolectricTestRunner.class)
public class OfferPromoListFragmentTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    private DashboardActivity dashboard;
    private OfferPromoListFragment all;

    @Before
    public void openTheAllTab() throws Exception {
        Flows.signedInRider("31", "612345678", "secret123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        OfferFragment offers = Flows.openHomeTab(dashboard, 3, OfferFragment.class);
        // The All list is the first child fragment of the Offers tab; a set adapter means the list
        // has been filled.
        all = (OfferPromoListFragment) offers.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> all.recyclerOffer.getAdapter() != null);
    }

    /** The row at this position of the list, scrolled into view. */
    private View row(int position) {
        // RecyclerView holds view holders only for laid-out positions, and
        // findViewHolderForAdapterPosition returns null for the rest. The row is therefore
        // scrolled to, and the loop idled, before the lookup.
        all.recyclerOffer.scrollToPosition(position);
        Flows.idleFor(100);
        return all.recyclerOffer.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /** Taps the row's Buy or Apply. */
    private void apply(int position) {
        // The same btnApply view reads Apply on a free promo and Buy on a paid one, as the first
        // test checks.
        tap(row(position).findViewById(R.id.btnApply));
    }

    private void waitForAnswer() {
        // The backend's answer is an alert with a positive button, so a dialog without that button
        // does not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive) != null);
    }

    @Test
    public void promosAndOffersAreListedAndAnOfferOpensWithItsCoupon() {
        assertEquals("Free first ride", text(0, R.id.tvTitle));
        // Row 0 is the free promo, row 1 the paid one, and row 2 an offer.
        assertEquals(dashboard.getString(R.string.apply), text(0, R.id.btnApply));
        assertEquals(dashboard.getString(R.string.buy), text(1, R.id.btnApply));
        assertEquals("Show the app at the counter.", text(2, R.id.tvTitle));
        // Tapping an offer row opens its detail, which shows the coupon code after the localised
        // label and hides Apply.
        tap(row(2));
        ActivityOfferDetail detail = Flows.follow(dashboard, ActivityOfferDetail.class);
        assertEquals("Coffee 20% off", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(detail.getString(R.string.coupon) + " - BEAN20", ((TextView) detail.findViewById(R.id.tvCoupon)).getText().toString());
        assertEquals("Bean There", ((TextView) detail.findViewById(R.id.tvCompanyName)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.btnApply).getVisibility());
    }

    @Test
    public void aFreePromoIsAppliedFromItsRowAndLeavesTheList() {
        apply(0);
        waitForAnswer();
        assertEquals("Free first ride has been added to your offers.", lastAlert());
        // The three items become two once the applied promo leaves, and the paid bundle moves up
        // to row 0.
        waitFor(() -> all.recyclerOffer.getAdapter().getItemCount() == 2);
        assertEquals("Ten rides bundle", text(0, R.id.tvTitle));
    }

    /** Taps Buy on the paid promo and opens the card screen that the list started. */
    private ActivityStripe buy(Intent[] request) {
        apply(1);
        // The Buy tap starts the card screen. The recorded Intent is kept in request[0] so the
        // result can be delivered for that same request.
        request[0] = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityStripe.class, request[0]).setup().get();
    }

    /** Types a card (number, expiry, CVC) and taps Done. */
    private static void pay(ActivityStripe card, String number) {
        // The widget's first three children are taken as the number, expiry and CVC fields, in
        // that order.
        ViewGroup widget = card.findViewById(R.id.card_input_widget);
        ((EditText) widget.getChildAt(0)).setText(number);
        ((EditText) widget.getChildAt(1)).setText("12/30");
        ((EditText) widget.getChildAt(2)).setText("123");
        tap(card.findViewById(R.id.btnGreen));
    }

    @Test
    public void aPaidPromoIsBoughtByCardOnlyWhenStripeAndTheBackendAccept() {
        Intent[] request = new Intent[1];
        ActivityStripe card = buy(request);
        // This number differs from the one accepted later only in its last digit, and the app
        // refuses it before any payment.
        pay(card, "4242 4242 4242 4241");
        assertEquals(card.getString(R.string.please_enter_a_valid_card_number), lastAlert());
        pay(card, "4242 4242 4242 4242");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDailog);
        assertEquals("Your card was declined.", lastAlert());
        // After the decline, the card screen's result is delivered as cancelled, so no purchase
        // follows.
        shadowOf(dashboard).receiveResult(request[0], Activity.RESULT_CANCELED, null);

        Stripe.acceptPayments = true;
        card = buy(request);
        pay(card, "4242 4242 4242 4242");
        // With the card accepted the screen finishes with RESULT_OK, but the backend still
        // declines. The alert says nothing was charged, and all 3 items stay listed.
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        shadowOf(dashboard).receiveResult(request[0], Activity.RESULT_OK, shadowOf(card).getResultIntent());
        waitForAnswer();
        assertEquals("The payment was declined. Nothing has been charged.", lastAlert());
        assertEquals(3, all.recyclerOffer.getAdapter().getItemCount());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));

        // Once the backend accepts as well, the bundle is added, the list drops to 2 items, and
        // the free promo is first again.
        BackendServer.paymentsAccepted = true;
        card = buy(request);
        pay(card, "4242 4242 4242 4242");
        shadowOf(dashboard).receiveResult(request[0], Activity.RESULT_OK, shadowOf(card).getResultIntent());
        waitFor(() -> lastAlert().equals("Ten rides bundle has been added to your offers."));
        waitFor(() -> all.recyclerOffer.getAdapter().getItemCount() == 2);
        assertEquals("Free first ride", text(0, R.id.tvTitle));
    }
}
