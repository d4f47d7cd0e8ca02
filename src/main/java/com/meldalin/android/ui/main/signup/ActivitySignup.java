/*
 * Collects a country code and phone number for sign-up, saves them to the session and moves on to
 * the name step. initControl injects the Session, creates the presenter and prefills the country
 * code with 1. The next button runs validation, which shows a dialog for the first failing check
 * and stops there, so only a passing form is written to the session. The have-account link opens
 * the login screen, and the view callback for a successful sign-up opens verification.
 */
package com.meldalin.android.ui.main.signup;

import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.main.login.ActivityLogin;
import com.meldalin.android.ui.main.signup_name.ActivitySignupName;
import com.meldalin.android.ui.main.varification.ActivityVerification;
import com.meldalin.android.utils.HelperUtil;
import com.meldalin.android.utils.ValidationUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

public class ActivitySignup extends BaseActivity implements ActivitySignupView {

    @BindView(R.id.etCountry)
    CustomEdittext etCountry;
    @BindView(R.id.etMobile)
    CustomEdittext etMobile;
    @BindView(R.id.btnHaveAccount)
    CustomTextView btnHaveAccount;
    @BindView(R.id.btnGreen)
    CustomButton btnGreen;


    @Inject
    Session session;
    @BindView(R.id.tvNoteMessage)
    CustomTextView tvNoteMessage;
    private ActivitySignupPresenter signupPresenter;

    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int setLayout() {
        setImageFullscreen();
        return R.layout.activity_signup;
    }

    @Override
    protected void initControl() {
        // Must run before onBtnNextClicked, which reads session.
        App.getApp().getComponent().inject(this);

        // The activity passes itself both as the context and as the view the presenter reports to.
        signupPresenter = new ActivitySignupPresenterImpl(this, this);

        etCountry.setText("1");

    }

    @Override
    protected void setListener() {
        tvNoteMessage.setText(getString(R.string.what_s_your_number_we_ll_send_you_a_text_to_verify_your_phone));
        btnGreen.setText(getString(R.string.next).toUpperCase());
    }


    @OnClick(R.id.btnHaveAccount)
    public void onBtnHaveAccountClicked() {
        startActivity(new Intent(this, ActivityLogin.class));
    }

    @OnClick(R.id.btnGreen)
    public void onBtnNextClicked() {
        if (validation()) {

            session.setUserSignupPhonenumber(HelperUtil.removeZero(etMobile.getText().toString()));
            // The country code is stored with its plus signs removed, so "+1" becomes "1".
            session.setUserSignupCoutryCode(etCountry.getText().toString().replace("+",""));
            startActivity(new Intent(this, ActivitySignupName.class));
        }
    }

    private boolean validation() {
        // Checks run in the order country, mobile, minimum length; a true result from
        // checkPhoneNumberMinLimit counts as a failure.
        if (ValidationUtil.isEmpty(etCountry)) {
            new AlertDailog(this).setStringMessage(getString(R.string.please_enter_country_code)).setStringOk("Ok").show();

            return false;
        } else if (ValidationUtil.isEmpty(etMobile)) {
            new AlertDailog(this).setStringMessage(getString(R.string.please_enter_phone_number)).setStringOk("Ok").show();
            return false;
        } else if (etMobile.checkPhoneNumberMinLimit()) {
            new AlertDailog(this).setStringMessage(getString(R.string.please_add_a_valid_phone_number)).setStringOk("Ok").show();
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void OnSignUpSuccess() {
        startActivity(new Intent(this, ActivityVerification.class));
    }

    @Override
    public void OnSignUpFail() {

    }

}
