/*
 * Checks the Wallet tab: the balance, deposit and total a new rider sees, the checks that stop Add
 * money, and a top-up paid with a saved card. Each test starts from a signed-in rider with the
 * wallet already opened by Flows.openWallet, and the dashboard is taken from that fragment. A
 * payment spans two activities. The card screen is built separately from the Intent the wallet
 * started, and its result is handed back to the dashboard with receiveResult, because Robolectric
 * does not link the two by itself.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.wallet;

import static com.meldalin.android.Flows.lastAlert;
import static com.meldalin.android.Flows.tap;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.payment_gateway.addcard.ActivitySaveCard;
import com.meldalin.stub.server.BackendServer;
import com.stripe.android.Stripe;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The wallet (jobs C1, C2): balance and deposit from the backend, top-up with a saved card chosen in Add money's chooser. */
@RunWith(RobolectricTestRunner.class)
public class WalletFragmentTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    private DashboardActivity dashboard;
    private WalletFragment wallet;

    @Before
    public void openTheWalletTab() throws Exception {
        Flows.signedInRider("31", "612345678", "secret123");
        wallet = Flows.openWallet();
        dashboard = (DashboardActivity) wallet.getActivity();
    }

    @Test
    public void aNewRiderSeesAnEmptyWalletAndTheUnpaidDepositInTheTotal() {
        assertEquals("$ 0.00", wallet.tvBalance.getText().toString());
        assertEquals("$ 25.00", wallet.tvSecurityDeposit.getText().toString());
        assertEquals(dashboard.getString(R.string.not_paid), wallet.tvSecurityDepositStatus.getText().toString());
        // The figures fit a total of the $ 25.00 deposit plus the selected top-up amount. Here
        // that is 25 + 10 = 35; after btnSecond it is 25 + 20 = 45. A paid top-up of 35.00 later
        // leaves a balance of $ 10.00.
        assertEquals("$ 35.00", wallet.tvTotalValue.getText().toString());
    }

    /** Taps Add money, chooses the card and opens the card screen that the wallet started. */
    private ActivitySaveCard addMoney(Intent[] request) {
        // Flows.addMoney taps Add money with rbCDN chosen and returns the Intent the wallet
        // started. It is kept in request[0] so the card screen's result can later be delivered for
        // that same request.
        request[0] = Flows.addMoney(wallet, R.id.rbCDN);
        assertEquals(ActivitySaveCard.class.getName(), request[0].getComponent().getClassName());
        ActivitySaveCard card = Robolectric.buildActivity(ActivitySaveCard.class, request[0]).setup().get();
        // The card screen loads first; waiting until no dialog is showing ensures that loading has
        // finished before the screen is read.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return card;
    }

    @Test
    public void noAmountNoSavedCardAndNoNetworkStopTheTopUp() {
        // An amount of 0 counts as no amount: the alert is shown and no activity is started.
        wallet.etTopUp.setText("0");
        tap(wallet.btnAddMoney);
        assertEquals(dashboard.getString(R.string.select_or_enter_amount), lastAlert());
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        tap(wallet.btnSecond);
        assertEquals("$ 45.00", wallet.tvTotalValue.getText().toString());
        ActivitySaveCard card = addMoney(new Intent[1]);
        // With no saved card the screen says so, and Pay cannot be clicked.
        assertEquals(card.getString(R.string.no_payment_method_added), ((TextView) card.findViewById(R.id.tvLast4)).getText().toString());
        assertFalse(card.findViewById(R.id.btnPay).isClickable());
        tap(card.findViewById(R.id.btnSelectAnotherCard));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Your card was declined.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // Once the active network is removed, Add money stops at the no-internet toast before any
        // screen is started.
        shadowOf(dashboard.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(wallet.btnAddMoney);
        assertEquals(dashboard.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSavedCardPaysTheTopUpAndTheDepositOnceTheBackendAcceptsThePayment() {
        // The card step now succeeds, but the backend has not been told to accept payments. This
        // first round is therefore declined there, and the balance stays at $ 0.00.
        Stripe.acceptPayments = true;
        Intent[] request = new Intent[1];
        ActivitySaveCard card = addMoney(request);
        waitFor(() -> ((TextView) card.findViewById(R.id.tvLast4)).getText().toString().trim().equals("Visa 4242"));
        tap(card.findViewById(R.id.btnPay));
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        // receiveResult delivers the card screen's result to the dashboard's onActivityResult; the
        // wallet's answer then arrives as a toast.
        shadowOf(dashboard).receiveResult(request[0], Activity.RESULT_OK, shadowOf(card).getResultIntent());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The payment was declined. Nothing has been charged.", ShadowToast.getTextOfLatestToast());
        assertEquals("$ 0.00", wallet.tvBalance.getText().toString());

        BackendServer.paymentsAccepted = true;
        ActivitySaveCard again = addMoney(request);
        waitFor(() -> ((TextView) again.findViewById(R.id.tvLast4)).getText().toString().trim().equals("Visa 4242"));
        tap(again.findViewById(R.id.btnPay));
        shadowOf(dashboard).receiveResult(request[0], Activity.RESULT_OK, shadowOf(again).getResultIntent());
        waitFor(() -> wallet.tvSecurityDepositStatus.getText().toString().equals(dashboard.getString(R.string.paid)));
        assertEquals("$ 10.00", wallet.tvBalance.getText().toString());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The top-up confirmation is the second-to-last dialog shown, not the latest, so it is
        // looked up in the shown list.
        assertTrue(shown.get(shown.size() - 2) instanceof AlertDailog);
        TextView message = shown.get(shown.size() - 2).findViewById(R.id.tvMessage);
        assertEquals("Your wallet has been topped up with 35.00.", message.getText().toString());
    }
}
