/*
 * Keeps the Context and view given by the email signup screen, which passes itself as both.
 */
package com.meldalin.android.ui.main.signup_email;

import android.content.Context;

public class ActivitySignupEmailPresenterImpl implements ActivitySignupEmailPresenter {
    private Context context;
    private ActivitySignupEmailView signupEmailView;

    public ActivitySignupEmailPresenterImpl(Context context, ActivitySignupEmailView signupEmailView) {
        this.context = context;
        this.signupEmailView = signupEmailView;

    }

    @Override
    public void updateUserDetails(String email, String password) {

    }

}
