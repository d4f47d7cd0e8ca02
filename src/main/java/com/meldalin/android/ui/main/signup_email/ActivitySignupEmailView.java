/*
 * Empty view contract that the email screen implements and hands to its presenter.
 */
package com.meldalin.android.ui.main.signup_email;

public interface ActivitySignupEmailView {
}
