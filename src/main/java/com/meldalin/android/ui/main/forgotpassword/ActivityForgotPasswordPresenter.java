/*
 * Starts a password reset for the given user ID, with results coming back through the view
 * callbacks.
 */
package com.meldalin.android.ui.main.forgotpassword;

public interface ActivityForgotPasswordPresenter {
    void forgotPassword(String userID);
}
