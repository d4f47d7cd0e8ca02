/*
 * Collects a country code and phone number, builds a user ID from them and asks the presenter to
 * start a password reset. It first checks connectivity and validates the fields, then shows
 * progress and calls the presenter, which reports back through the view callbacks. When a reset
 * code is issued it starts the SMS retriever and, whether that starts or fails, opens the
 * update-password screen with the user ID. The user ID field is set just before the request and
 * read in those callbacks.
 */
package com.meldalin.android.ui.main.forgotpassword;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.main.updatepassword.ActivityUpdatePassword;
import com.meldalin.android.utils.HelperUtil;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.ValidationUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

public class ActivityForgotPassword extends BaseActivity implements ActivityForgotPasswordView {

    private ActivityForgotPasswordPresenter forgotPasswordPresenter;
    @BindView(R.id.btnGreen)
    CustomButton btnGreen;
    @BindView(R.id.etCountry)
    CustomEdittext etCountry;
    @BindView(R.id.etMobile)
    CustomEdittext etMobile;
    @BindView(R.id.tvNoteMessage)
    CustomTextView tvNoteMessage;
    @BindView(R.id.tvTitle)
    CustomTextView tvTitle;
    /**
     * Country code and mobile number joined for the last request; handed to the next screen under
     * the "USERID" extra.
     */
    String userID;
    @Inject
    Session session;

    @Override
    protected int setLayout() {
        setImageFullscreen();
        return R.layout.activity_forgot;
    }

    @Override
    protected void initControl() {
        // Injects the session before the presenter is built.
        App.getApp().getComponent().inject(this);
        forgotPasswordPresenter = new ActivityForgotPasswordPresenterImpl(this, this);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }

    @Override
    protected void setListener() {
        btnGreen.setText(getString(R.string.request));
        tvNoteMessage.setText(getString(R.string.enter_country_code_and_mobile_number));
        tvTitle.setText(getString(R.string.forgot_password));
        // The country code field starts prefilled with "1".
        etCountry.setText("1");

    }

    @OnClick(R.id.btnGreen)
    public void onViewClicked() {
        // Without a network connection a toast is shown, and neither validation nor the request
        // runs.
        if (!NetworkInfoUtil.getNetworkInfo(this)) {
            ToastUtil.endInternetError(this);
            return;
        }
        if (validation()) {
            showProgress();
            forgotPassword();
        }
    }

    public void forgotPassword() {
        // Trims both fields and strips every plus sign from the country code, so " +1 " becomes
        // "1", then appends the trimmed mobile number after HelperUtil.removeZero with no
        // separator between them.
        userID = (etCountry.getText().toString().trim().replace("+", "")) + HelperUtil.removeZero(etMobile.getText().toString().trim());
        forgotPasswordPresenter.forgotPassword(userID);
    }

    /**
     * Checks run in order and stop at the first failure with a single dialog: empty country code,
     * then empty mobile, then the mobile number's minimum-length check, where a true result counts
     * as invalid.
     */
    private boolean validation() {
        if (ValidationUtil.isEmpty(etCountry)) {
            new AlertDailog(this).setStringMessage(getString(R.string.please_enter_country_code)).show();
            return false;
        } else if (ValidationUtil.isEmpty(etMobile)) {
            new AlertDailog(this).setStringMessage(getString(R.string.please_enter_phone_number)).show();
            return false;
        } else if (etMobile.checkPhoneNumberMinLimit()) {
            new AlertDailog(this).setStringMessage(getString(R.string.please_add_a_valid_phone_number)).show();
            return false;
        }
        return true;
    }

    @Override
    public void onForgotPasswordSuccess() {
        // Only hides progress; this callback opens no screen.
        dismissProgress();
    }

    @Override
    public void onForgotPasswordResetCode() {
        // Starts listening for an incoming SMS; the task reports success or failure asynchronously
        // to the listeners added below.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.e("SmsRetrieverClient", "onSuccess");
                dismissProgress();
                Intent inActivityUpdatePassword = new Intent(ActivityForgotPassword.this, ActivityUpdatePassword.class);
                // Passes the user ID under the "USERID" extra key.
                inActivityUpdatePassword.putExtra("USERID", userID);
                startActivity(inActivityUpdatePassword);
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e("SmsRetrieverClient", "onFailure");
                dismissProgress();
                // Failure takes the same path as success, so the reset flow continues even when
                // SMS listening could not start.
                Intent inActivityUpdatePassword = new Intent(ActivityForgotPassword.this, ActivityUpdatePassword.class);
                inActivityUpdatePassword.putExtra("USERID", userID);
                startActivity(inActivityUpdatePassword);
            }
        });

    }


    @Override
    public void onForgotfail() {
        // Only hides progress; the presenter shows the error message itself.
        dismissProgress();
    }
}
