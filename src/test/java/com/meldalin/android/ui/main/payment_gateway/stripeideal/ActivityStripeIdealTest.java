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

import androidx.appcompat.app.AlertDialog;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.stripe.android.Stripe;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Top-up by iDEAL (job C3): name and bank, a Stripe source, the bank page and the glide:// return. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStripeIdealTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    @Before
    public void signIn() throws Exception {
        Flows.signedInRider("31", "612345678", "secret123");
    }

    private static ActivityController<ActivityStripeIdeal> open(int amount) {
        return Robolectric.buildActivity(ActivityStripeIdeal.class,
                ActivityStripeIdeal.createIntent(RuntimeEnvironment.getApplication(), amount)).setup();
    }

    private static void chooseBank(ActivityStripeIdeal ideal, int index) {
        tap(ideal.btnBankSelection);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
    }

    @Test
    public void theBankRefusesTheUnpaidSourceAndTheScreenSaysSo() {
        ActivityStripeIdeal ideal = open(20).get();
        assertEquals("Anna Rider", ideal.etName.getText().toString());
        chooseBank(ideal, 3);
        assertEquals("ING", ideal.btnBankSelection.getText().toString());
        tap(ideal.btnGreen);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDailog);
        assertEquals("The payment could not be authorised: this source is not chargeable.", lastAlert());
        assertFalse(ideal.isFinishing());
    }

    @Test
    public void noAmountNameBankOrNetworkStopsThePayment() {
        assertTrue(open(0).get().isFinishing());
        ActivityStripeIdeal ideal = open(20).get();
        tap(ideal.btnGreen);
        assertEquals(ideal.getString(R.string.please_select_your_bank), lastAlert());
        ideal.etName.setText(" ");
        chooseBank(ideal, 0);
        tap(ideal.btnGreen);
        assertEquals(ideal.getString(R.string.please_enter_your_name), lastAlert());
        shadowOf(ideal.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(ideal.btnGreen);
        assertEquals(ideal.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anApprovedPaymentComesBackByTheGlideLinkWithTheSource() {
        Stripe.acceptPayments = true;
        ActivityController<ActivityStripeIdeal> controller = open(20);
        ActivityStripeIdeal ideal = controller.get();
        chooseBank(ideal, 6);
        tap(ideal.btnGreen);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive) != null);
        assertEquals("You are about to pay $ 20 with iDEAL.", lastAlert());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
        Intent bank = shadowOf(ideal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bank.getAction());
        Uri back = bank.getData();
        assertEquals("glide", back.getScheme());

        controller.newIntent(new Intent(Intent.ACTION_VIEW, back));
        assertTrue(ideal.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ideal).getResultCode());
        assertEquals(back.getQueryParameter("source"), shadowOf(ideal).getResultIntent().getStringExtra("token"));
    }
}
