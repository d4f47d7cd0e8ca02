/*
 * Checks where the splash screen sends the app: the intro on the first launch, login on later
 * launches, the dashboard for a signed-in rider, and nowhere when the splash is closed before its
 * delay ends. launch reads the target class from the Intent that Flows.splashRoute returns.
 */
package com.meldalin.android.ui.main.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.meldalin.android.Flows;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.intro.IntroActivity;
import com.meldalin.android.ui.main.login.ActivityLogin;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** The launch (jobs A1, A2): environment data from the backend, then intro, login or dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    private static String launch() {
        return Flows.splashRoute().getComponent().getClassName();
    }

    @Test
    public void theFirstLaunchShowsTheIntroOnce() {
        assertEquals(IntroActivity.class.getName(), launch());
        // The first launch clears the first-launch flag in the session, which is why a second
        // launch in the same test goes to login.
        assertFalse(new Session(RuntimeEnvironment.getApplication()).isFirstTimeLaunch());
        assertEquals(ActivityLogin.class.getName(), launch());
    }

    @Test
    public void leavingTheSplashDuringItsDelayRoutesNowhere() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits until the splash has set its handler field, so the delayed route is pending when
        // the activity is torn down.
        Flows.waitFor(() -> splash.get().handler != null);
        splash.pause().stop().destroy();
        // Runs past the delay; a route still pending would start a screen here.
        Flows.idleFor(4000);
        // peek leaves the queue as it is; nothing may have been started.
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
    }

    @Test
    public void aSignedInRiderGoesStraightToTheDashboard() {
        Flows.signedInRider("31", "612345678", "secret123");
        assertEquals(DashboardActivity.class.getName(), launch());
    }
}
