/*
 * Walks a sign-in by an account that signed up but never confirmed. The login leads to the
 * verification screen, where an empty code and then a wrong code are refused. A resend is
 * requested by touching the link in the resend text, and the newly sent code completes the
 * registration and opens the dashboard. tapLink turns the link's text position into view
 * coordinates and sends a real touch, so the link's own click handling runs.
 */
package com.meldalin.android.ui.main.varification;

import static com.meldalin.android.Flows.follow;
import static com.meldalin.android.Flows.lastAlert;
import static com.meldalin.android.Flows.tap;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.aws.AWSManger;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Verify the phone with a typed SMS code, resend the code (job A5). Native graphics: the resend link
 * is found under the finger through the text layout, which the default graphics mode only fakes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityVerificationTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    /** Touches the middle of the text's link as a finger would. */
    private static void tapLink(TextView view) {
        Spanned text = (Spanned) view.getText();
        URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];
        // Only the first URLSpan is used, touched at its middle character: a link from offset 10
        // to 20 gives 15, and the layout gives that character's line and horizontal position.
        int offset = (text.getSpanStart(link) + text.getSpanEnd(link)) / 2;
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        // Layout coordinates start inside the padding, so the total left and top padding are added
        // to land on the view.
        float x = layout.getPrimaryHorizontal(offset) + view.getTotalPaddingLeft();
        // y is the middle of the line the character sits on.
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop();
        long now = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point read as a tap to the link handling.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aTypedCodeConfirmsTheRiderAfterAWrongCodeAndAResend() {
        Activity login = Flows.launch();
        // a rider who signed up earlier and never entered the code signs in (job A3's unconfirmed branch)
        AWSManger.instance().sigup("Ben", "Rider", "698765432", "ben@example.com", "secret123", "31", "m", new SignUpHandler() {
            @Override
            public void onSuccess(CognitoUser user, boolean confirmed, CognitoUserCodeDeliveryDetails details) {
            }

            @Override
            public void onFailure(Exception exception) {
                throw new AssertionError(exception);
            }
        });
        ((EditText) login.findViewById(R.id.etMobile)).setText("698765432");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret123");
        ((EditText) login.findViewById(R.id.etCountry)).setText("31");
        tap(login.findViewById(R.id.btnGreen));
        ActivityVerification verification = follow(login, ActivityVerification.class);
        // The note must show the country code and number typed on the login screen.
        assertEquals("Enter the code we sent by text message to +31 698765432.", verification.tvNoteMessage.getText().toString());

        // With the code field still empty, the empty-code alert shows.
        tap(verification.btnGreen);
        assertEquals(verification.getString(R.string.please_enter_verification_code), lastAlert());
        verification.etCode.setText("12345678");
        tap(verification.btnGreen);
        // The wrong code is refused in a later callback, so the test waits for its message; no
        // screen may start.
        waitFor(() -> lastAlert().equals("Invalid verification code provided, please try again."));
        assertNull(shadowOf(verification).getNextStartedActivity());

        tapLink(verification.btnResendCode);
        Flows.answerAlert(verification.getString(R.string.code_sent_to_mobile));
        // Idle time for the resent code to arrive; the field then takes the last SMS code sent,
        // which is the resent one.
        Flows.idleFor(3000);
        verification.etCode.setText(Flows.lastSmsCode());
        tap(verification.btnGreen);
        Flows.answerAlert(verification.getString(R.string.you_have_successfully_registered));
        follow(verification, DashboardActivity.class);
    }
}
