/*
 * Checks the password change form in Settings, reached from the drawer: local checks on the three
 * fields, then the server's verdict on the current password. Each attempt goes through change,
 * which fills all three fields before tapping Submit, so no text carries over from an earlier
 * attempt. The session's stored password changes only after the server accepts the change.
 */
package com.meldalin.android.ui.main.dashboard.setting;

import static com.meldalin.android.Flows.lastAlert;
import static com.meldalin.android.Flows.tap;
import static com.meldalin.android.Flows.waitFor;
import static org.junit.Assert.assertEquals;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Change the password in Settings (job A8). */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Rule
    public final TestRule servers = Flows.standInServers();

    private SettingFragment settings;

    private void change(String current, String password, String repeat) {
        settings.etCurrentPassword.setText(current);
        settings.etNewPassword.setText(password);
        settings.etRepeatNewPassword.setText(repeat);
        tap(settings.btnSubmit);
    }

    @Test
    public void changesThePasswordOnlyWithTheCurrentOne() {
        Session session = Flows.signedInRider("31", "612345678", "secret123");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        settings = Flows.openDrawerItem(dashboard, R.id.nav_setting, SettingFragment.class);
        change("", "newpass456", "newpass456");
        assertEquals(dashboard.getString(R.string.please_enter_current_password), lastAlert());
        // "newpass" breaks the password rule that "newpass456" meets, even though the repeat field
        // matches.
        change("secret123", "newpass", "newpass");
        assertEquals(dashboard.getString(R.string.password_rule), lastAlert());
        change("secret123", "newpass456", "newpass457");
        assertEquals(dashboard.getString(R.string.password_not_match), lastAlert());
        // A wrong current password passes the local checks and is refused by the server, leaving
        // the stored password as it was.
        change("wrong1234", "newpass456", "newpass456");
        waitFor(() -> lastAlert().equals("Incorrect username or password."));
        assertEquals("secret123", session.getUserPassword());

        change("secret123", "newpass456", "newpass456");
        waitFor(() -> lastAlert().equals(dashboard.getString(R.string.your_password_has_been_changed_successfully)));
        // Success clears the current password field and stores the new password in the session.
        assertEquals("", settings.etCurrentPassword.getText().toString());
        assertEquals("newpass456", session.getUserPassword());
        // the user pool now takes only the new password
        change("secret123", "other7890", "other7890");
        waitFor(() -> lastAlert().equals("Incorrect username or password."));
    }
}
