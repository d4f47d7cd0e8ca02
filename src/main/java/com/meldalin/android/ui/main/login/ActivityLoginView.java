/*
 * Callbacks the login presenter uses to report outcomes and progress changes to the screen.
 */
package com.meldalin.android.ui.main.login;

public interface ActivityLoginView {


    void onAuthenticationSuccess();

    void onAuthenticationFailure();

    void onJoinPrivateFleet();

    void hideProgress();

    void onForgotPasswordSuccess();

    void onForgotPasswordResetCode();

    void onForgotfail();
}
