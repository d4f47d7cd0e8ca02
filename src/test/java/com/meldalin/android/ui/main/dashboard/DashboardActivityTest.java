/*
 * Exercises two ways the dashboard ends a sign-in. The first taps the drawer's logout control and
 * expects Login to follow, the dashboard to finish, the access token to be cleared and first
 * launch to be turned off. The second signs the rider out through AWSManger beforehand. It then
 * expects the next app launch to land on ActivityLogin with the token and phone number cleared.
 */
package com.meldalin.android.ui.main.dashboard;

import static com.meldalin.android.Flows.follow;
import static com.meldalin.android.Flows.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.meldalin.android.Flows;
import com.meldalin.android.aws.AWSManger;
import com.meldalin.android.ui.main.login.ActivityLogin;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Log out from the drawer (job A10); a sign-in that has ended signs out to Login at launch (job A2). */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    @Test
    public void logOutEndsTheSignInAndShowsLogin() {
        Session session = Flows.signedInRider("31", "612345678", "secret123");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals("Anna Rider", dashboard.tvName.getText().toString());
        tap(dashboard.logout);
        // Login must be the activity the dashboard starts next; isFinishing is checked only after
        // that.
        follow(dashboard, ActivityLogin.class);
        assertTrue(dashboard.isFinishing());
        assertNull(session.getUserAcceessToken());
        assertFalse(session.isFirstTimeLaunch());
    }

    @Test
    public void aSignInEndedElsewhereSignsOutToLoginAtLaunch() {
        Session session = Flows.signedInRider("31", "612345678", "secret123");
        // the rider signed out of every device (global sign-out) on another phone
        AWSManger.instance().signOut(session, new GenericHandler() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Exception exception) {
                // A failed sign-out would leave the sign-in valid and make the launch check
                // meaningless, so it fails the test at once.
                throw new AssertionError(exception);
            }
        });
        // Gives the asynchronous sign-out time to finish before the launch reads the session.
        Flows.idleFor(100);
        // Flows.launch returns the activity the app opens first, which must be Login once the
        // sign-in has ended.
        assertEquals(ActivityLogin.class, Flows.launch().getClass());
        assertNull(session.getUserAcceessToken());
        assertNull(session.getUserSignupPhonenumber());
    }
}
