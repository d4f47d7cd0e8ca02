/*
 * Keeps the Context and view given by the name screen, which passes itself as both.
 */
package com.meldalin.android.ui.main.signup_name;

import android.content.Context;

public class ActivitySignupNamePresenterImpl implements ActivitySignupNamePresenter {
    Context context;
    ActivitySignupNameView signupNameView;

    public ActivitySignupNamePresenterImpl(Context context, ActivitySignupNameView signupNameView) {
        this.context = context;
        this.signupNameView = signupNameView;
    }

    @Override
    public void updateUserDetails(String middleName, String name, String firstName) {
    }
}
