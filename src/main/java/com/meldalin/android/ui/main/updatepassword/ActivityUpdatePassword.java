/*
 * Screen where the user enters a verification code and a new password to finish a
 * forgotten-password reset. It registers an SMS receiver so that a retrieved code fills the code
 * field, checks the network and the input on submit, then hands the user id, password and code to
 * the presenter. The presenter answers through the ActivityUpdatePasswordView methods, which close
 * the progress indicator; on success the user is sent to the login screen with the task cleared.
 */
package com.meldalin.android.ui.main.updatepassword;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.main.login.ActivityLogin;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.ValidationUtil;
import com.meldalin.android.utils.otpreader.OTPListener;
import com.meldalin.android.utils.otpreader.SmsBrReceiver;

public class ActivityUpdatePassword extends BaseActivity implements ActivityUpdatePasswordView, OTPListener {


    @BindView(R.id.etPassword)
    CustomEdittext etPassword;
    @BindView(R.id.btnGreen)
    CustomButton btnGreen;
    @BindView(R.id.etCode)
    CustomEdittext etCode;
    @BindView(R.id.tvTitle)
    CustomTextView tvTitle;
    @BindView(R.id.tvNoteMessage)
    CustomTextView tvNoteMessage;

    private ActivityUpdatePasswordPresenter updatePasswordPresenter;
    private SmsBrReceiver smsReceiver;
    /**
     * Read from the USERID intent extra and passed to the presenter as the user name for the
     * reset.
     */
    String userID;

    @Override
    protected void initControl() {
        userID = getIntent().getStringExtra("USERID");
        updatePasswordPresenter = new ActivityUpdatePasswordPresenterImpl(this, this);
        smsReceiver = new SmsBrReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Registered on the application context, which outlives this activity, so onDestroy has to
        // unregister it.
        getApplicationContext().registerReceiver(smsReceiver, filter);
    }

    @Override
    protected void setListener() {
        tvNoteMessage.setText(getString(R.string.enter_verification_code_and_new_password));
        tvTitle.setText(getString(R.string.forgot_password));
        btnGreen.setText(getString(R.string.submit).toUpperCase());
    }

    @OnClick(R.id.btnGreen)
    public void onViewClicked() {
        // The network is checked before validation, so with no connection no input dialogs appear.
        if (!NetworkInfoUtil.getNetworkInfo(this)) {
            ToastUtil.endInternetError(this);
        } else {
            if (validation()) {
                // The progress shown here is closed by onUpdatePasswordSuccess or
                // onUpdatePasswordFailure.
                showProgress();
                updatePasswordPresenter.updatePassword(userID, etPassword.getText().toString().trim(), etCode.getText().toString().trim());
            }
        }
    }

    /**
     * An empty code shows a dialog and stops the check before the password is examined; otherwise
     * the result is the negation of IsValidNewpeatPassword for the password field.
     */
    private boolean validation() {
        if (ValidationUtil.isEmpty(etCode)) {
            new AlertDailog(this)
                    .setStringMessage(getString(R.string.please_enter_verification_code))
                    .show();
            return false;
        }
        return !ValidationUtil.IsValidNewpeatPassword(this, etPassword);

    }

    @Override
    public void onUpdatePasswordSuccess() {
        dismissProgress();
        new AlertDailog(this)
                .setStringMessage(getString(R.string.your_password_has_been_updated_successfully))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(ActivityUpdatePassword.this, ActivityLogin.class));
                        // finishAffinity closes this activity and every one below it in the task,
                        // so Back cannot return to the reset flow from login.
                        finishAffinity();
                    }
                })
                .show();

    }

    @Override
    public void onUpdatePasswordFailure() {
        dismissProgress();
    }

    @Override
    public void onUpdatePasswordResetCode() {
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_update_password;
    }

    @Override
    public void otpReceived(String messageText) {
        // etCode is set to null when the view binding is unbound, and the receiver may still
        // deliver a code after that.
        if (etCode != null)
            etCode.setText(messageText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null) {
            getApplicationContext().unregisterReceiver(smsReceiver);
            // Cleared so that a later pass through onDestroy cannot unregister the same receiver
            // twice, which would throw.
            smsReceiver = null;
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }
}
