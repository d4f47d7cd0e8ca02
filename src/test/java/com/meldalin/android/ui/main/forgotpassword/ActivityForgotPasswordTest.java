/*
 * Walks the forgot-password path from login through the SMS-code reset screen and back to a
 * successful sign-in, then checks each refusal on both screens. A rider is registered with
 * signedOutRider, request fills and submits the forgot screen, type fills and submits the reset
 * screen, and follow moves to the activity the previous screen started. Local checks raise their
 * alert right away, while refusals from the server need waitFor.
 */
package com.meldalin.android.ui.main.forgotpassword;

import static com.meldalin.android.Flows.follow;
import static com.meldalin.android.Flows.lastAlert;
import static com.meldalin.android.Flows.tap;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.login.ActivityLogin;
import com.meldalin.android.ui.main.updatepassword.ActivityUpdatePassword;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Forgot password (job A6), reset it with the SMS code (job A7), then sign in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ActivityForgotPasswordTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    /**
     * Validation happens only on the tap, so both fields are set before it.
     */
    private void request(ActivityForgotPassword forgot, String countryCode, String phone) {
        forgot.etCountry.setText(countryCode);
        forgot.etMobile.setText(phone);
        tap(forgot.btnGreen);
    }

    /**
     * The reset screen's fields are found by id, then the green button submits them.
     */
    private static void type(ActivityUpdatePassword reset, String code, String password) {
        ((EditText) reset.findViewById(R.id.etCode)).setText(code);
        ((EditText) reset.findViewById(R.id.etPassword)).setText(password);
        tap(reset.findViewById(R.id.btnGreen));
    }

    @Test
    public void theSmsCodeSetsANewPasswordThatSignsIn() {
        // Registers the rider as country 31, number 612345678 and password secret123, and leaves
        // them signed out.
        Flows.signedOutRider("31", "612345678", "secret123");
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        tap(login.findViewById(R.id.btnForgotPasswprd));
        ActivityForgotPassword forgot = follow(login, ActivityForgotPassword.class);
        // "+31" and "0612345678" name the same rider as "31" and "612345678", so the screen must
        // normalise both before the lookup.
        request(forgot, "+31", "0612345678");
        ActivityUpdatePassword reset = follow(forgot, ActivityUpdatePassword.class);
        // The 3000 ms idle lets the code arrive and fill the code field by itself; the next
        // assertion compares it with the last code sent.
        Flows.idleFor(3000);
        EditText code = reset.findViewById(R.id.etCode);
        assertEquals(Flows.lastSmsCode(), code.getText().toString());
        type(reset, code.getText().toString(), "newpass456");
        // The success alert must be answered before the reset screen moves on to login.
        Flows.answerAlert(reset.getString(R.string.your_password_has_been_updated_successfully));

        // Signing in with the new password and the unprefixed number, and reaching the dashboard,
        // proves the change took effect on the server.
        ActivityLogin again = follow(reset, ActivityLogin.class);
        ((EditText) again.findViewById(R.id.etCountry)).setText("31");
        ((EditText) again.findViewById(R.id.etMobile)).setText("612345678");
        ((EditText) again.findViewById(R.id.etPassword)).setText("newpass456");
        tap(again.findViewById(R.id.btnGreen));
        follow(again, DashboardActivity.class);
    }

    @Test
    public void refusesBadNumbersUnknownRidersWeakPasswordsAndWrongCodes() {
        Flows.signedOutRider("31", "612345678", "secret123");
        ActivityForgotPassword forgot = Robolectric.buildActivity(ActivityForgotPassword.class).setup().get();
        // Local checks run in this order: empty country code, empty phone, then length; each is
        // refused before any server call.
        request(forgot, "", "612345678");
        assertEquals(forgot.getString(R.string.please_enter_country_code), lastAlert());
        request(forgot, "31", "");
        assertEquals(forgot.getString(R.string.please_enter_phone_number), lastAlert());
        // Five digits count as too short, while the nine of "612345678" pass.
        request(forgot, "31", "61234");
        assertEquals(forgot.getString(R.string.please_add_a_valid_phone_number), lastAlert());
        request(forgot, "31", "699999999");
        // A well-formed number with no account passes local checks, so the error comes from the
        // server and no screen is started.
        waitFor(() -> lastAlert().equals("User does not exist."));
        assertNull(shadowOf(forgot).getNextStartedActivity());

        // USERID is the country code and number joined, as the forgot screen would pass it.
        ActivityUpdatePassword reset = Robolectric.buildActivity(ActivityUpdatePassword.class,
                new Intent().putExtra("USERID", "31612345678")).setup().get();
        type(reset, "", "newpass456");
        assertEquals(reset.getString(R.string.please_enter_verification_code), lastAlert());
        // "short1" breaks the password rule, which "newpass456" meets.
        type(reset, "123456", "short1");
        assertEquals(reset.getString(R.string.password_rule), lastAlert());
        // A well-formed but wrong code is refused by the server, so the reset screen starts
        // nothing.
        type(reset, "12345678", "newpass456");
        waitFor(() -> lastAlert().equals("Invalid verification code provided, please try again."));
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
