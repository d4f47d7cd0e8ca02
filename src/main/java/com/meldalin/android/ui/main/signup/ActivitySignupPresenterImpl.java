/*
 * Keeps the context and view that ActivitySignup hands over in initControl, where it passes itself
 * as both.
 */
package com.meldalin.android.ui.main.signup;

import android.content.Context;

public class ActivitySignupPresenterImpl implements ActivitySignupPresenter {
    Context context;
    ActivitySignupView signupView;

    public ActivitySignupPresenterImpl(Context context, ActivitySignupView signupView) {
        this.context = context;
        this.signupView = signupView;
    }


}
