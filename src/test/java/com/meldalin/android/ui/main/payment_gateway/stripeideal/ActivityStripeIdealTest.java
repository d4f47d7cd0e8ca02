/*
 * Drives the iDEAL top-up screen under Robolectric from the intent the wallet's Add money builds,
 * and checks four things: its input checks, the Stripe source confirmation, the round trip through
 * the bank page, and what the wallet does with the result. Every test signs a rider in and opens
 * the wallet first. The request intent is kept in a field so the dashboard can later receive the
 * screen's result as the answer to that same request. Tests set Stripe.acceptPayments and
 * BackendServer.paymentsAccepted to pick between refusal and approval, at the Stripe step and at
 * the backend charge.
 */
package com.meldalin.android.ui.main.payment_gateway.stripeideal;

import static com.meldalin.android.Flows.waitFor;
import static com.meldalin.android.Flows.lastAlert;
import static com.meldalin.android.Flows.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.main.dashboard.homefragment.wallet.WalletFragment;
import com.meldalin.stub.server.BackendServer;
import com.stripe.android.Stripe;

import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Top-up by iDEAL (job C3) from the wallet's Add money: name and bank, a Stripe source, the bank page, the glide:// return and the wallet's charge. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStripeIdealTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    private WalletFragment wallet;
    /**
     * Holds the intent that open() last built. The final test hands it to the dashboard's shadow
     * so that receiveResult answers the wallet's own request. It stays null until open() runs.
     */
    private Intent request;

    @Before
    public void openTheWallet() throws Exception {
        // The rider is signed in before the wallet opens, because every test here starts from that
        // signed-in wallet.
        Flows.signedInRider("31", "612345678", "secret123");
        wallet = Flows.openWallet();
    }

    /** The iDEAL screen as the wallet's Add money starts it for the total shown. */
    private ActivityController<ActivityStripeIdeal> open() {
        // Each call replaces request. A test that opens the screen twice, as the last one does, is
        // left holding the intent of the newest screen.
        request = Flows.addMoney(wallet, R.id.rbIdeal);
        // setup() runs create, start, resume and visible, so the screen is already laid out. Tests
        // that drive later lifecycle steps keep the controller rather than the activity.
        return Robolectric.buildActivity(ActivityStripeIdeal.class, request).setup();
    }

    /**
     * Opens the bank chooser and clicks the row at index in the newest dialog. That dialog must be
     * a list AlertDialog or the cast fails.
     */
    private static void chooseBank(ActivityStripeIdeal ideal, int index) {
        tap(ideal.btnBankSelection);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
    }

    @Test
    public void theBankRefusesTheUnpaidSourceAndTheScreenSaysSo() {
        ActivityStripeIdeal ideal = open().get();
        // The name field is already filled when the screen opens; the test types nothing into it.
        assertEquals("Anna Rider", ideal.etName.getText().toString());
        chooseBank(ideal, 3);
        assertEquals("ING", ideal.btnBankSelection.getText().toString());
        tap(ideal.btnGreen);
        // This test does not set Stripe.acceptPayments. The refusal arrives as an AlertDailog once
        // the request returns, so the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDailog);
        assertEquals("The payment could not be authorised: this source is not chargeable.", lastAlert());
        // A refused source leaves the screen open so the rider can try again.
        assertFalse(ideal.isFinishing());
    }

    @Test
    public void noNameBankOrNetworkStopsThePayment() {
        ActivityStripeIdeal ideal = open().get();
        tap(ideal.btnGreen);
        // The name is already filled and no bank is chosen, so the bank alert is the one shown.
        assertEquals(ideal.getString(R.string.please_select_your_bank), lastAlert());
        // A name of only a space counts as missing once a bank is chosen.
        ideal.etName.setText(" ");
        chooseBank(ideal, 0);
        tap(ideal.btnGreen);
        assertEquals(ideal.getString(R.string.please_enter_your_name), lastAlert());
        // The name is still blank here, yet the result is the no-internet toast rather than the
        // name alert. So the network check comes before the name check, and it shows a toast
        // instead of an alert.
        shadowOf(ideal.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(ideal.btnGreen);
        assertEquals(ideal.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    /** Confirms the payment of the chosen bank and returns the bank page that opens. */
    private static Intent confirmAtTheBank(ActivityStripeIdeal ideal) {
        // Taps pay, waits for the confirmation dialog to show its positive button, then confirms.
        // getNextStartedActivity consumes the started bank page and returns null if nothing
        // started.
        tap(ideal.btnGreen);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
        return shadowOf(ideal).getNextStartedActivity();
    }

    @Test
    public void onlyTheBanksReturnForThisSourceCompletesAndLeavingDropsTheSourceBeingMade() {
        // Makes the Stripe source chargeable so the flow gets as far as the bank page.
        Stripe.acceptPayments = true;
        ActivityController<ActivityStripeIdeal> controller = open();
        ActivityStripeIdeal ideal = controller.get();
        chooseBank(ideal, 6);
        confirmAtTheBank(ideal);
        // back from the bank page without its return
        controller.pause().stop().restart().start().resume();
        assertFalse(ideal.isFinishing());
        assertEquals(ideal.getString(R.string.no_source_found), lastAlert());
        // The alert is dismissed so the next lastAlert reads a fresh one.
        Flows.tapOk();
        // a return that names another source
        Uri back = confirmAtTheBank(ideal).getData();
        // Keeps the real client_secret but names src_other. clearQuery followed by re-adding only
        // these two parameters drops any other query values. A return that names another source
        // must be refused the same way.
        controller.pause().stop().newIntent(new Intent(Intent.ACTION_VIEW, back.buildUpon().clearQuery()
                .appendQueryParameter("client_secret", back.getQueryParameter("client_secret"))
                .appendQueryParameter("source", "src_other").build()));
        controller.restart().start().resume();
        assertFalse(ideal.isFinishing());
        assertEquals(ideal.getString(R.string.no_source_found), lastAlert());
        Flows.tapOk();

        // Requests are held, so the source request started by the next tap is still pending when
        // the screen is destroyed. Releasing it afterwards lets it finish against a destroyed
        // screen; the test passes as long as nothing throws.
        TestScheduler held = Flows.holdRequests();
        tap(ideal.btnGreen);
        controller.pause().stop().destroy();
        Flows.release(held);
    }

    /**
     * Pays the wallet's total of 37.50 (top-up 12.50, deposit 25 unpaid) at the bank, in whole units, and comes
     * back by the glide:// link; returns the source the screen hands back.
     */
    private Intent payAtTheBank() {
        ActivityController<ActivityStripeIdeal> controller = open();
        ActivityStripeIdeal ideal = controller.get();
        chooseBank(ideal, 6);
        tap(ideal.btnGreen);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive) != null);
        // 37.50 appears as 38 in the confirmation, so the amount is shown in whole units with the
        // half going up.
        assertEquals("You are about to pay $ 38 with iDEAL.", lastAlert());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
        Intent bank = shadowOf(ideal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bank.getAction());
        Uri back = bank.getData();
        assertEquals("glide", back.getScheme());

        // Delivering the bank's own glide link as a new intent is the success path. The screen
        // finishes with RESULT_OK and passes the link's source parameter back as the token extra.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, back));
        assertTrue(ideal.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ideal).getResultCode());
        assertEquals(back.getQueryParameter("source"), shadowOf(ideal).getResultIntent().getStringExtra("token"));
        return shadowOf(ideal).getResultIntent();
    }

    @Test
    public void anApprovedSourceComesBackToTheWalletWhichChargesTheTotal() {
        Stripe.acceptPayments = true;
        ((TextView) wallet.getView().findViewById(R.id.etTopUp)).setText("12.5");
        TextView balance = wallet.getView().findViewById(R.id.tvBalance);
        Activity dashboard = wallet.getActivity();
        Intent source = payAtTheBank();
        // The first charge is refused because BackendServer.paymentsAccepted is not yet set in
        // this test. The wallet shows the declined toast and the balance stays at $ 0.00.
        shadowOf(dashboard).receiveResult(request, Activity.RESULT_OK, source);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The payment was declined. Nothing has been charged.", ShadowToast.getTextOfLatestToast());
        assertEquals("$ 0.00", balance.getText().toString());

        // The second round pays with a fresh source. Of the 37.50 charged, the balance shows only
        // the 12.50 top-up, and the 25 deposit appears as paid on its own status line.
        BackendServer.paymentsAccepted = true;
        source = payAtTheBank();
        shadowOf(dashboard).receiveResult(request, Activity.RESULT_OK, source);
        waitFor(() -> balance.getText().toString().equals("$ 12.50"));
        assertEquals(dashboard.getString(R.string.paid), ((TextView) wallet.getView().findViewById(R.id.tvSecurityDepositStatus)).getText().toString());
    }
}
