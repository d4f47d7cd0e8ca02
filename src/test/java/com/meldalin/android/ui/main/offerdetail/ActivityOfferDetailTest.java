/*
 * Buys a paid promo from its detail screen by card, first with the backend refusing the payment
 * and then accepting it while the detail screen is recreated. The detail activity is opened with
 * the extras the All tab's row would pass. The buy helpers tap Buy, fill the card screen the
 * detail started, deliver its result by hand and wait for the outcome dialog. The rider signed in
 * before each test lets the last step read the rider's promos from the server.
 */
package com.meldalin.android.ui.main.offerdetail;

import static com.meldalin.android.Flows.lastAlert;
import static com.meldalin.android.Flows.tap;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.api.response.Promos;
import com.meldalin.android.api.response.usergetmypromos.UserGetMyPromos;
import com.meldalin.android.ui.main.payment_gateway.stripe.ActivityStripe;
import com.meldalin.android.utils.sharedpreferences.Session;
import com.meldalin.stub.server.BackendServer;
import com.stripe.android.Stripe;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A promo bought by card from its detail screen (job C7), opened as the All tab's row opens it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityOfferDetailTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    private Session session;

    @Before
    public void signIn() throws Exception {
        session = Flows.signedInRider("31", "612345678", "secret123");
    }

    /** Taps Buy, pays on the card screen the detail started, and hands its result back. */
    private static void buy(ActivityOfferDetail detail) {
        // A null controller means the detail screen is not recreated.
        buy(detail, null);
    }

    /** The same, with the detail screen recreated by the system while the card screen is in front. */
    private static void buy(ActivityOfferDetail detail, ActivityController<ActivityOfferDetail> recreated) {
        tap(detail.btnApply);
        // The intent is consumed here and reused as the request when the result is handed back.
        Intent request = shadowOf(detail).getNextStartedActivity();
        ActivityStripe card = Robolectric.buildActivity(ActivityStripe.class, request).setup().get();
        ViewGroup widget = card.findViewById(R.id.card_input_widget);
        ((EditText) widget.getChildAt(0)).setText("4242424242424242");
        ((EditText) widget.getChildAt(1)).setText("12/30");
        ((EditText) widget.getChildAt(2)).setText("123");
        tap(card.findViewById(R.id.btnGreen));
        if (recreated != null) {
            // Recreation replaces the instance, so detail is reassigned and the result reaches the
            // new screen, proving the purchase survives it.
            recreated.recreate();
            detail = recreated.get();
        }
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, shadowOf(card).getResultIntent());
        // Both outcomes end in a dialog with a positive button, which is what the wait looks for.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive) != null);
    }

    @Test
    public void aPaidPromoIsBoughtByCardOnceTheBackendAcceptsThePayment() {
        Promos promo = new Promos();
        promo.setId("2");
        promo.setName("Ten rides bundle");
        promo.setDescription("Ten rides of up to 30 minutes.");
        promo.setPromo_available_until("2030-12-31");
        promo.setPromo_price(15.0);
        promo.setPayment_type("pay_card");
        // The extras carry the promo, position 1 and the promo type, as the All tab's row would
        // pass them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOfferDetail.class)
                .putExtra("offer_data", promo).putExtra("item_postion", 1).putExtra("offer_data_type", ActivityOfferDetail.INTENT_PROMO);
        ActivityController<ActivityOfferDetail> screen = Robolectric.buildActivity(ActivityOfferDetail.class, intent).setup();
        ActivityOfferDetail detail = screen.get();
        assertEquals("Ten rides bundle", detail.tvTitle.getText().toString());
        assertEquals(detail.getString(R.string.buy), detail.btnApply.getText().toString());

        // The card side accepts, but the backend does not yet, so the first buy must end in the
        // declined message.
        Stripe.acceptPayments = true;
        buy(detail);
        assertEquals("The payment was declined. Nothing has been charged.", lastAlert());
        // The dialog is dismissed so the next buy's dialog is the latest one.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));

        BackendServer.paymentsAccepted = true;
        buy(detail, screen);
        assertEquals("Ten rides bundle has been added to your offers.", lastAlert());
        // The bought promo must be the first of the rider's promos on the server.
        List<UserGetMyPromos> mine = Flows.ok(l -> Flows.service(session).getUserPromos(l));
        assertEquals("Ten rides bundle", mine.get(0).getName());
    }
}
