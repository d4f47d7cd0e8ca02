/*
 * Sign-in screen: collects a country code, mobile number and password, validates them, and hands
 * them to ActivityLoginPresenterImpl, which runs the remote authentication and answers through the
 * ActivityLoginView methods implemented here. The presenter is built in initControl only after
 * injection has filled session and service, so it must not be used before that call. A progress
 * indicator is shown before login, and the callbacks dismiss it before navigating: to the
 * dashboard on success, to the private-fleet screen, or, when a password reset is required,
 * through a dialog that starts the SMS retriever and opens the update-password screen. Two links
 * lead to the forgot-password and sign-up screens.
 */
package com.meldalin.android.ui.main.login;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.ui.main.forgotpassword.ActivityForgotPassword;
import com.meldalin.android.ui.main.private_fleet.ActivityPrivateFleet;
import com.meldalin.android.ui.main.signup.ActivitySignup;
import com.meldalin.android.ui.main.updatepassword.ActivityUpdatePassword;
import com.meldalin.android.utils.HelperUtil;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.ValidationUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

public class ActivityLogin extends BaseActivity implements ActivityLoginView {

    @BindView(R.id.etCountry)
    CustomEdittext etCountry;
    @BindView(R.id.etMobile)
    CustomEdittext etMobile;
    @BindView(R.id.etPassword)
    CustomEdittext etPassword;
    @BindView(R.id.btnGreen)
    CustomButton btnGreen;
    @BindView(R.id.btnForgotPasswprd)
    CustomTextView btnForgotPasswprd;
    @BindView(R.id.btnNewUser)
    CustomTextView btnNewUser;
    @BindView(R.id.tvAppVersion)
    CustomTextView tvAppVersion;
    @BindView(R.id.tvTitle)
    CustomTextView tvTitle;


    @Inject
    Session session;
    @Inject
    Service service;

    /**
     * Null until initControl runs; the presenter receives this activity both as its Context and as
     * its ActivityLoginView.
     */
    private ActivityLoginPresenterImpl activityLoginPresenter;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }

    @Override
    protected int setLayout() {
        setImageFullscreen();
        return R.layout.activity_login;
    }

    @Override
    protected void initControl() {
        // Injection must happen before the presenter is built, because the constructor receives
        // session and service and the presenter keeps those references.
        App.getApp().getComponent().inject(this);
        activityLoginPresenter = new ActivityLoginPresenterImpl(this, this, session, service);
        btnGreen.setText(getString(R.string.sign_in).toUpperCase());

        // Prefills the country field with "1", so the empty-country check in validation only fires
        // if the user clears it.
        etCountry.setText("1");
    }

    @Override
    protected void setListener() {

        // The version label is a fixed string appended to the localized prefix, not read from the
        // package info.
        tvAppVersion.setText(getString(R.string.version) + " 3.8 (22) (1)");
        btnGreen.setText(getString(R.string.sign_in).toUpperCase());
        tvTitle.setText(getString(R.string.sign_in));

    }


    @OnClick(R.id.btnForgotPasswprd)
    public void onBtnForgotPasswprdClicked() {
        // Clears any progress indicator still shown from a login attempt before opening the
        // forgot-password screen.
        dismissProgress();
        startActivity(new Intent(this, ActivityForgotPassword.class));
    }

    @OnClick(R.id.btnNewUser)
    public void onBtnNewUserClicked() {
        startActivity(new Intent(this, ActivitySignup.class));
    }

    /**
     * Set only inside the reset dialog's click handler and read by the SMS retriever success
     * callback. It is the country code without "+" followed by the mobile number passed through
     * HelperUtil.removeZero, e.g. "+1" and "5550100" give "1" followed by removeZero's result.
     */
    String userID;

    @OnClick(R.id.btnGreen)
    public void onBtnGreenClicked() {
        // When offline, only the internet error toast is shown; no progress indicator appears and
        // the presenter is not called.
        if (!NetworkInfoUtil.getNetworkInfo(ActivityLogin.this)) {
            ToastUtil.endInternetError(this);
        } else {
            if (validation()) {
                // Progress is shown only after validation passes; the presenter's callbacks to
                // this view dismiss it.
                showProgress();
                // Only the mobile number goes through HelperUtil.removeZero; the country code is
                // sent as typed, and the presenter strips "+" later.
                activityLoginPresenter.login(etCountry.getText().toString(), HelperUtil.removeZero(etMobile.getText().toString()), etPassword.getText().toString());

            }
        }
    }

    /**
     * Checks the fields in a fixed order (country, mobile minimum length, mobile empty, password)
     * and stops at the first failure, so at most one alert appears. Returns true only when no
     * check failed.
     */
    private boolean validation() {
        boolean status = true;
        if (ValidationUtil.isEmpty(etCountry)) {
            new AlertDailog(this).setStringMessage(getString(R.string.please_enter_country_code)).show();
            status = false;
        } else if (etMobile.checkPhoneNumberMinLimit()) {
            new AlertDailog(this).setStringMessage(getString(R.string.please_add_a_valid_phone_number)).show();
            status = false;
        } else if (ValidationUtil.isEmpty(etMobile)) {
            new AlertDailog(this).setStringMessage(getString(R.string.please_enter_phone_number)).show();
            status = false;
        } else if (ValidationUtil.isEmpty(etPassword)) {
            status = false;
            new AlertDailog(this).setStringMessage(getString(R.string.please_enter_password)).show();
        }
        return status;
    }

    @Override
    public void onAuthenticationSuccess() {
        dismissProgress();
        startActivity(new Intent(this, DashboardActivity.class));
        // finishAffinity closes this activity and those below it in the task, so Back from the
        // dashboard does not return to login.
        finishAffinity();

    }

    @Override
    public void onAuthenticationFailure() {
        // Only the progress is dismissed here; the presenter itself shows any error alert or
        // starts verification.
        dismissProgress();

    }

    @Override
    public void onJoinPrivateFleet() {
        dismissProgress();
        startActivity(new Intent(this, ActivityPrivateFleet.class));
        finishAffinity();
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public void onForgotPasswordSuccess() {
        dismissProgress();

    }

    @Override
    public void onForgotPasswordResetCode() {

        // Reached when the forgot-password flow asks for a reset code after a
        // PasswordResetRequiredException at login. The progress stays visible until the SMS
        // retriever task finishes.
        new AlertDailog(this).setStringMessage(getString(R.string.as_per_our_privacy_policy_you_need_to_reset_your_password)).setStringOk(getString(R.string.continue_temp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is built at click time from the current field contents, not from the
                // values that were submitted.
                userID = etCountry.getText().toString().trim().replace("+", "") + HelperUtil.removeZero(etMobile.getText().toString().trim());
                // Listening for an incoming SMS starts before the update-password screen opens.
                // Both outcomes dismiss the progress, but only success navigates; failure shows
                // the exception message.
                Task<Void> task = SmsRetriever.getClient(ActivityLogin.this).startSmsRetriever();
                task.addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        dismissProgress();
                        Intent intent = new Intent(ActivityLogin.this, ActivityUpdatePassword.class);
                        intent.putExtra("USERID", userID);
                        startActivity(intent);
                    }
                });

                task.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        dismissProgress();
                        new AlertDailog(ActivityLogin.this).setStringMessage(e.getMessage()).show();


                    }
                });
            }
        }).show();
    }

    @Override
    public void onForgotfail() {
        dismissProgress();

    }

}
