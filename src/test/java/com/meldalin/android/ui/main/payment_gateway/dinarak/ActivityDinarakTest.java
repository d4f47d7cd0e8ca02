/*
 * Tests the top-up screen that pays with a bank one-time code: a refused payment, an empty code, a
 * caller that only wants the code back, no network, and an accepted top-up that fills the wallet.
 * open builds the screen with amount "20" and a caller name, checks the note about the code and
 * closes it. pay enters a code, taps Pay and waits for the result alert. The signed-in rider lets
 * the last test read the balance from the server.
 */
package com.meldalin.android.ui.main.payment_gateway.dinarak;

import static com.meldalin.android.Flows.lastAlert;
import static com.meldalin.android.Flows.tap;
import static com.meldalin.android.Flows.tapOk;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.api.response.BillingAccount.BillingAccount;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.main.dashboard.homefragment.wallet.WalletFragment;
import com.meldalin.android.utils.sharedpreferences.Session;
import com.meldalin.stub.server.BackendServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Top-up by Dinarak (job C4): the bank's one-time code, then the backend's answer. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDinarakTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    private Session session;

    @Before
    public void signIn() throws Exception {
        session = Flows.signedInRider("31", "612345678", "secret123");
    }

    /** The screen as the wallet would open it; the user reads and closes the note about the code first. */
    private static ActivityDinarak open(String screenName) {
        // The caller's screen name decides whether the screen pays or returns the code. A note
        // about the code opens with the screen and must be closed before Pay is used.
        ActivityDinarak dinarak = Robolectric.buildActivity(ActivityDinarak.class,
                ActivityDinarak.createIntent(RuntimeEnvironment.getApplication(), "20", screenName)).setup().get();
        assertEquals(dinarak.getString(R.string.message_dinarak_bank), lastAlert());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
        return dinarak;
    }

    private static void pay(ActivityDinarak dinarak, String otp) {
        dinarak.etOtpCode.setText(otp);
        tap(dinarak.btnPay);
        // The screen shows its answer in an AlertDailog, so the wait ends only when that kind of
        // dialog is the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDailog);
    }

    @Test
    public void theBackendRefusesTheUnpaidTopUpAndTheScreenSaysSo() {
        ActivityDinarak dinarak = open(WalletFragment.class.getSimpleName());
        // The amount passed in the intent is prefilled.
        assertEquals("20", dinarak.etAmount.getText().toString());
        pay(dinarak, "482913");
        // Without paymentsAccepted set, the backend refuses, and the screen stays open for another
        // try.
        assertEquals("The Dinarak payment was not accepted. Nothing has been charged.", lastAlert());
        assertFalse(dinarak.isFinishing());
    }

    @Test
    public void anEmptyCodeOrNoNetworkStopsThePaymentAndAnotherCallerGetsTheCodeBack() {
        ActivityDinarak dinarak = open(WalletFragment.class.getSimpleName());
        // With an empty code, the note about the code is shown again and no payment is made.
        tap(dinarak.btnPay);
        assertEquals(dinarak.getString(R.string.message_dinarak_bank), lastAlert());
        assertFalse(dinarak.isFinishing());

        // For the offer-detail caller the screen returns the code as an OK result instead of
        // paying, trimmed from " 482913 " to "482913".
        ActivityDinarak forPromo = open("ActivityOfferDetail");
        forPromo.etOtpCode.setText(" 482913 ");
        tap(forPromo.btnPay);
        assertEquals(Activity.RESULT_OK, shadowOf(forPromo).getResultCode());
        assertEquals("482913", shadowOf(forPromo).getResultIntent().getStringExtra("OTP"));

        // With no active network the screen shows a toast and goes no further.
        shadowOf(dinarak.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        dinarak.etOtpCode.setText("482913");
        tap(dinarak.btnPay);
        assertEquals(dinarak.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAcceptedTopUpFillsTheWallet() {
        BackendServer.paymentsAccepted = true;
        ActivityDinarak dinarak = open(WalletFragment.class.getSimpleName());
        pay(dinarak, "482913");
        assertTrue(lastAlert(), lastAlert().contains("topped up"));
        // Dismissing the success alert finishes the screen with an OK result for the wallet.
        tapOk();
        assertTrue(dinarak.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dinarak).getResultCode());
        BillingAccount account = Flows.ok(l -> Flows.service(session).getValidateBillingAccount(l));
        // The whole 20 paid shows as the account balance, within 0.001.
        assertEquals(20.0, account.getBalance(), 0.001);
    }
}
