/*
 * Contract for updating user details from an email and password.
 */
package com.meldalin.android.ui.main.signup_email;

public interface ActivitySignupEmailPresenter {
    void updateUserDetails(String email, String password);
}
