package com.meldalin.android.ui.main.signup;

/**
 * Callbacks from the sign-up presenter to its screen. ActivitySignup implements both.
 */
public interface ActivitySignupView {
    /**
     * Called when sign-up succeeds.
     */
    void OnSignUpSuccess();

    /**
     * Called when sign-up fails.
     */
    void OnSignUpFail();
}
