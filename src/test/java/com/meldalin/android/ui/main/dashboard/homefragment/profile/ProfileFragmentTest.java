/*
 * Opens the profile from the dashboard drawer for a rider signed in as 31 612345678 and checks the
 * fields it fills. It then deletes the account through the confirmation dialog. After a deletion
 * the test restores the old access token and calls the billing-account check, expecting a 401
 * because the rider no longer exists. With a ride open, the deletion must be refused and the token
 * kept.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.profile;

import static com.meldalin.android.Flows.follow;
import static com.meldalin.android.Flows.tap;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.login.ActivityLogin;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The profile (job A11) and deleting the account from it (job A9). */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    private ProfileFragment profile;
    private DashboardActivity dashboard;

    private void openProfile() {
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        profile = Flows.openDrawerItem(dashboard, R.id.nav_profile, ProfileFragment.class);
    }

    private void deleteAccount() {
        tap(profile.llDeleteAccount);
        // Deletion asks first; the positive button of doubleButtonDialog confirms it.
        tap(profile.doubleButtonDialog.getDialog().findViewById(R.id.btnPositive));
    }

    @Test
    public void showsTheRidersNameEmailAndPhone() {
        Flows.signedInRider("31", "612345678", "secret123");
        openProfile();
        assertTrue(profile.isVisible());
        assertEquals("Anna", profile.etFirstName.getText().toString());
        assertEquals("Rider", profile.etLastName.getText().toString());
        assertEquals("anna@example.com", profile.etEmail.getText().toString());
        // The phone field joins the country code and the number as "+ 31 612345678".
        assertEquals("+ 31 612345678", profile.etPhoneNum.getText().toString());
        assertTrue(profile.rbfemale.isChecked());
    }

    @Test
    public void deletingTheAccountMakesTheBackendForgetTheRider() {
        Session session = Flows.signedInRider("31", "612345678", "secret123");
        openProfile();
        // The token is kept before deleting so the backend can be asked about this rider
        // afterwards.
        String token = session.getUserAcceessToken();
        deleteAccount();
        Flows.answerAlert(dashboard.getString(R.string.your_account_deleted_successfully));
        follow(dashboard, ActivityLogin.class);

        session.setUserAcceessToken(token);
        Object[] answer = new Object[1];
        // The callback stores code and message as one string, which waitFor polls for.
        Flows.service(session).getValidateBillingAccount((code, message, data) -> answer[0] = code + " " + message);
        waitFor(() -> answer[0] != null);
        assertEquals("401 User is not registered.", answer[0]);
    }

    @Test
    public void aRiderWithARunningRideIsToldToEndItFirst() {
        Session session = Flows.signedInRider("31", "612345678", "secret123");
        Flows.claim(session, "WELCOME10");
        // The open ride must exist before the profile is opened, so the deletion meets it.
        Flows.<RideData>ok(l -> Flows.service(session).getPerformOpenJourney(Flows.openRequest("MB1002"), l));
        openProfile();
        deleteAccount();
        waitFor(() -> "Please end your ride before deleting your account.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused deletion must leave the rider signed in.
        assertNotNull(session.getUserAcceessToken());
    }
}
