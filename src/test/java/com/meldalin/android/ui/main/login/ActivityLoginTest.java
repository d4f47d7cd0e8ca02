/*
 * Tests sign-in with country code, phone and password: a registered rider reaching the dashboard,
 * each refusal, and a forced password reset. Before each test a rider is registered but signed
 * out, and the login activity is built. signIn fills the three fields and taps, and next waits for
 * the started activity, consumes it and checks its class. The kept Session shows what sign-in
 * stored.
 */
package com.meldalin.android.ui.main.login;

import static com.meldalin.android.Flows.lastAlert;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.updatepassword.ActivityUpdatePassword;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sign in with country code, phone and password (job A3). */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    private Session session;
    private ActivityLogin login;

    @Before
    public void aSignedOutRiderAtLogin() throws Exception {
        // The session is kept so tests can read the user data that sign-in saves.
        session = Flows.signedOutRider("31", "612345678", "secret123");
        login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
    }

    private void signIn(String countryCode, String phone, String password) {
        login.etCountry.setText(countryCode);
        login.etMobile.setText(phone);
        login.etPassword.setText(password);
        Flows.tap(login.btnGreen);
    }

    /**
     * The peek only waits; getNextStartedActivity then removes the intent, so each expected screen
     * can be taken once.
     */
    private Intent next(Class<?> expected) {
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void aRegisteredRiderSignsInToTheDashboard() {
        // The prefixed, zero-led input must end as the joined ID 31612345678 in the session, along
        // with the rider's first name.
        signIn("+31", "0612345678", "secret123");
        next(DashboardActivity.class);
        assertEquals("31612345678", session.getUserID());
        assertEquals("Anna", session.getUserSignupFirstName());
    }

    @Test
    public void refusesEmptyFieldsAShortNumberAndAWrongPassword() {
        // Each local refusal shows its alert at once: empty country code, short number, empty
        // number, then empty password.
        signIn("", "612345678", "secret123");
        assertEquals(login.getString(R.string.please_enter_country_code), lastAlert());
        signIn("31", "61234", "secret123");
        assertEquals(login.getString(R.string.please_add_a_valid_phone_number), lastAlert());
        signIn("31", "", "secret123");
        assertEquals(login.getString(R.string.please_enter_phone_number), lastAlert());
        signIn("31", "612345678", "");
        assertEquals(login.getString(R.string.please_enter_password), lastAlert());
        // A wrong password gets past local checks, so the server's message is awaited and no
        // screen may start.
        signIn("31", "612345678", "wrong1234");
        waitFor(() -> lastAlert().equals("Incorrect username or password."));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aRiderWhoMustResetIsSentToTheResetScreen() {
        // an administrator reset the password in the user pool
        SharedPreferences pool = login.getSharedPreferences("CognitoUserPool.us-east-1.us-east-1_StandIn", Context.MODE_PRIVATE);
        JsonObject rider = JsonParser.parseString(pool.getString("user.31612345678", "")).getAsJsonObject();
        rider.addProperty("resetRequired", true);
        pool.edit().putString("user.31612345678", rider.toString()).commit();
        signIn("31", "612345678", "secret123");
        // The privacy-policy alert must be answered before the reset screen starts, and the user
        // ID travels as the USERID extra.
        Flows.answerAlert(login.getString(R.string.as_per_our_privacy_policy_you_need_to_reset_your_password));
        assertEquals("31612345678", next(ActivityUpdatePassword.class).getStringExtra("USERID"));
    }
}
