package com.meldalin.android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.meldalin.android.R;
import com.meldalin.android.ui.dialog.AlertDailog;

/**
 * Checks of the typed form fields. The Is...Password checks return true when the field fails,
 * after showing the reason in an alert; the callers stop there.
 */
public final class ValidationUtil {

    /** A password has at least this many characters, with at least one letter and one digit. */
    public static final int PASSWORD_MIN_LENGTH = 8;

    private ValidationUtil() {
    }

    public static boolean isEmpty(EditText editText) {
        return editText.getText() == null || editText.getText().toString().trim().isEmpty();
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.toString().trim()).matches();
    }

    /** The sign-up password: true (and an alert) when it is empty or too weak. */
    public static boolean IsValidPassword(Context context, EditText password) {
        return failsPasswordRule(context, password, R.string.please_enter_password);
    }

    /** The new password of a change or reset: true (and an alert) when it is empty or too weak. */
    public static boolean IsValidNewpeatPassword(Context context, EditText password) {
        return failsPasswordRule(context, password, R.string.please_enter_new_password);
    }

    /** The repeated password: true (and an alert) when it is empty; the callers compare it next. */
    public static boolean IsValidRepeatPassword(Context context, EditText repeatPassword) {
        if (isEmpty(repeatPassword)) {
            return alert(context, R.string.please_enter_repeat_password);
        }
        return false;
    }

    private static boolean failsPasswordRule(Context context, EditText password, int emptyMessage) {
        if (isEmpty(password)) {
            return alert(context, emptyMessage);
        }
        String text = password.getText().toString().trim();
        boolean letter = false;
        boolean digit = false;
        for (int i = 0; i < text.length(); i++) {
            letter |= Character.isLetter(text.charAt(i));
            digit |= Character.isDigit(text.charAt(i));
        }
        if (text.length() < PASSWORD_MIN_LENGTH || !letter || !digit) {
            return alert(context, R.string.password_rule);
        }
        return false;
    }

    private static boolean alert(Context context, int message) {
        new AlertDailog(context).setStringMessage(context.getString(message)).show();
        return true;
    }
}
