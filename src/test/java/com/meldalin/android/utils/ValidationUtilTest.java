/*
 * Checks the e-mail test and the password checks of ValidationUtil. The password checks return
 * true when they refuse the text and show an alert, read back with lastAlert. They return false
 * when the text passes, with no new dialog.
 */
package com.meldalin.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.EditText;

import com.meldalin.android.Flows;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomEdittext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ValidationUtilTest {

    @Test
    public void acceptsOnlyWholeEmailAddresses() {
        assertTrue(ValidationUtil.isValidEmail("rider@example.com"));
        assertFalse(ValidationUtil.isValidEmail("rider@"));
        assertFalse(ValidationUtil.isValidEmail("rider example.com"));
        assertFalse(ValidationUtil.isValidEmail(""));
    }

    @Test
    public void refusesEmptyShortAndOneKindPasswordsWithAMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The field and the alerts are made with this context, so they get the app theme.
        Context context = new ContextThemeWrapper(activity, R.style.AppTheme);

        // Each check has its own empty-text message; the rule message covers text that is too
        // short, such as "ab12".
        assertTrue(ValidationUtil.IsValidPassword(context, field(context, "")));
        assertEquals(context.getString(R.string.please_enter_password), Flows.lastAlert());
        assertTrue(ValidationUtil.IsValidNewpeatPassword(context, field(context, "ab12")));
        assertEquals(context.getString(R.string.password_rule), Flows.lastAlert());
        // Text of only letters or only digits is refused too, though the messages for these cases
        // are not checked here.
        assertTrue(ValidationUtil.IsValidPassword(context, field(context, "abcdefgh")));
        assertTrue(ValidationUtil.IsValidPassword(context, field(context, "12345678")));
        // A single space counts as empty.
        assertTrue(ValidationUtil.IsValidRepeatPassword(context, field(context, " ")));
        assertEquals(context.getString(R.string.please_enter_repeat_password), Flows.lastAlert());

        // A password that passes must open no dialog, so the latest dialog must be the same object
        // before and after the checks.
        Dialog before = ShadowDialog.getLatestDialog();
        assertFalse(ValidationUtil.IsValidPassword(context, field(context, "secret123")));
        assertFalse(ValidationUtil.IsValidRepeatPassword(context, field(context, "secret123")));
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    private static EditText field(Context context, String text) {
        // Built in the themed context so the custom field can be created.
        EditText editText = new CustomEdittext(context);
        editText.setText(text);
        return editText;
    }
}
