/*
 * Drives the sign-up screens under Robolectric. One test walks the whole chain from the login
 * screen through phone, name, e-mail, gender, password and SMS code to the dashboard, then checks
 * what the session keeps. The other opens each screen on its own and checks the alert for each bad
 * entry. Screens are reached through follow, which hands back the screen of the named class
 * started by the previous one, and each form is filled and submitted through fill.
 */
package com.meldalin.android.ui.main.signup;

import static com.meldalin.android.Flows.follow;
import static com.meldalin.android.Flows.lastAlert;
import static com.meldalin.android.Flows.tap;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.gender.ActivityGender;
import com.meldalin.android.ui.main.signup_email.ActivitySignupEmail;
import com.meldalin.android.ui.main.signup_name.ActivitySignupName;
import com.meldalin.android.ui.main.signup_password.ActivitySignupPassword;
import com.meldalin.android.ui.main.varification.ActivityVerification;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sign up: phone, name, e-mail, gender, password and consent (job A4), then the SMS code (job A5). */
@RunWith(RobolectricTestRunner.class)
public class ActivitySignupTest {

    /**
     * Sets up the servers from Flows around each test; the sign-up, SMS and dashboard steps below
     * talk to them.
     */
    @Rule
    public final TestRule servers = Flows.standInServers();

    /**
     * Field ids per screen, in the order fill expects its texts.
     */
    private static final int[] PHONE = {R.id.etCountry, R.id.etMobile};
    private static final int[] NAME = {R.id.etFirstName, R.id.etLastName};
    private static final int[] EMAIL = {R.id.etEmail};
    private static final int[] PASSWORD = {R.id.etPassword, R.id.etRepeatPassword};

    /** Types the texts into the fields, in order, and taps Next. */
    private static void fill(Activity screen, int[] fields, String... texts) {
        // Texts pair with fields by index, so there must be at least fields.length texts or this
        // throws; extra texts are ignored, and an empty id array only taps Next.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(texts[i]);
        }
        // btnGreen is the Next button on each screen this test fills, so submitting is the same
        // call every time.
        tap(screen.findViewById(R.id.btnGreen));
    }

    @Test
    public void signsUpAndTheSmsCodeCompletesTheRegistration() {
        Activity login = Flows.launch();
        tap(login.findViewById(R.id.btnNewUser));
        ActivitySignup phone = follow(login, ActivitySignup.class);
        // The end of the test expects the plus and the trunk zero to be gone: "+31" and
        // "0612345678" give the user ID "31612345678".
        fill(phone, PHONE, "+31", "0612345678");
        ActivitySignupName name = follow(phone, ActivitySignupName.class);
        // The trailing space in the last name is there so the session check at the end can prove
        // it is trimmed.
        fill(name, NAME, "Anna", "Rider ");
        ActivitySignupEmail email = follow(name, ActivitySignupEmail.class);
        fill(email, EMAIL, "anna@example.com");
        ActivityGender gender = follow(email, ActivityGender.class);
        tap(gender.findViewById(R.id.rbfemale));
        // The gender screen has no text fields, so this only taps Next after the radio button.
        fill(gender, new int[0]);
        ActivitySignupPassword password = follow(gender, ActivitySignupPassword.class);
        tap(password.findViewById(R.id.cbCondition));
        fill(password, PASSWORD, "secret123", "secret123");
        ActivityVerification verification = follow(password, ActivityVerification.class);
        EditText code = verification.findViewById(R.id.etCode);
        // Three seconds of idle time, after which the code field is expected to hold the last SMS
        // code sent, without any typing.
        Flows.idleFor(3000);
        assertEquals(Flows.lastSmsCode(), code.getText().toString());

        tap(verification.findViewById(R.id.btnGreen));
        Flows.answerAlert(verification.getString(R.string.you_have_successfully_registered));
        follow(verification, DashboardActivity.class);
        // The session must hold what was collected: the number without plus or trunk zero, the
        // trimmed last name under getUserSignupMiddleName, and "f" for the female button.
        Session session = new Session(verification);
        assertEquals("31612345678", session.getUserID());
        assertEquals("Rider", session.getUserSignupMiddleName());
        assertEquals("f", session.getUserSignupGender());
    }

    @Test
    public void eachStepRefusesMissingOrBadInput() {
        // An account for this number is created up front; the last block needs it to get a refusal
        // from the server.
        Flows.signedOutRider("31", "612345678", "secret123");
        ActivitySignup phone = Robolectric.buildActivity(ActivitySignup.class).setup().get();
        // Checks run in field order: empty country code, then empty number, then a number too
        // short, each with its own alert.
        fill(phone, PHONE, "", "612345678");
        assertEquals(phone.getString(R.string.please_enter_country_code), lastAlert());
        fill(phone, PHONE, "31", "");
        assertEquals(phone.getString(R.string.please_enter_phone_number), lastAlert());
        fill(phone, PHONE, "31", "61234");
        assertEquals(phone.getString(R.string.please_add_a_valid_phone_number), lastAlert());
        // None of the three bad entries may start the next screen.
        assertNull(shadowOf(phone).getNextStartedActivity());

        ActivitySignupName name = Robolectric.buildActivity(ActivitySignupName.class).setup().get();
        // A last name of only a space counts as empty.
        fill(name, NAME, "Anna", " ");
        assertEquals(name.getString(R.string.please_enter_last_name), lastAlert());
        ActivitySignupEmail email = Robolectric.buildActivity(ActivitySignupEmail.class).setup().get();
        // An address with nothing after the at sign's domain name is refused.
        fill(email, EMAIL, "anna@example");
        assertEquals(email.getString(R.string.please_enter_valid_email), lastAlert());
        ActivityGender gender = Robolectric.buildActivity(ActivityGender.class).setup().get();
        fill(gender, new int[0]);
        assertEquals(gender.getString(R.string.please_select_your_gender), lastAlert());
        assertNull(shadowOf(gender).getNextStartedActivity());

        // the number of a rider who already has an account
        fill(phone, PHONE, "31", "612345678");
        // This valid entry starts a screen; taking that start off the shared queue keeps the null
        // check at the end from seeing it.
        shadowOf(phone).getNextStartedActivity();
        ActivitySignupPassword password = Robolectric.buildActivity(ActivitySignupPassword.class).setup().get();
        // Password checks come in this order: the password rule, then whether both fields match,
        // then the agreement box.
        fill(password, PASSWORD, "secret", "secret");
        assertEquals(password.getString(R.string.password_rule), lastAlert());
        fill(password, PASSWORD, "secret123", "secret124");
        assertEquals(password.getString(R.string.password_not_match), lastAlert());
        fill(password, PASSWORD, "secret123", "secret123");
        assertEquals(password.getString(R.string.please_select_agreement), lastAlert());
        tap(password.findViewById(R.id.cbCondition));
        fill(password, PASSWORD, "secret123", "secret123");
        // The refusal comes back from the sign-up call later, so the test waits for the alert
        // instead of reading it at once.
        waitFor(() -> lastAlert().equals("User already exists"));
        assertNull(shadowOf(password).getNextStartedActivity());
    }
}
