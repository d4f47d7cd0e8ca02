/*
 * Callbacks through which the presenter reports whether sign-up succeeded.
 */
package com.meldalin.android.ui.main.signup_password;

public interface ActivitySignupPasswordView {
    void onSignupSuccess();

    void onSignupFail();
}
