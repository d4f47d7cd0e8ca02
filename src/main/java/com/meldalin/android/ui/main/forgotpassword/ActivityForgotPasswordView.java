/*
 * Callbacks the presenter uses to report the forgot-password result: plain success, a reset code
 * issued, or failure.
 */
package com.meldalin.android.ui.main.forgotpassword;

public interface ActivityForgotPasswordView {
    void onForgotPasswordSuccess();

    void onForgotPasswordResetCode();

    void onForgotfail();
}
