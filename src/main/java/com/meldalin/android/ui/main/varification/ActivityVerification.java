/*
 * Runs the phone verification screen: it builds a user ID from the signup country code and phone
 * number in Session, listens for an incoming SMS code, and hands resend and confirm requests to
 * ActivityVerificationPresenterImpl. The presenter answers through the ActivityVerificationView
 * callbacks, and each callback clears the progress indicator. On success, a dialog's button opens
 * the next screen and clears the back stack. initControl injects the session that setListener and
 * the click handlers read. It also registers an SMS receiver on the application context, which
 * onDestroy unregisters.
 */
package com.meldalin.android.ui.main.varification;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.meldalin.android.ui.main.private_fleet.ActivityPrivateFleet;
import com.meldalin.android.utils.HelperUtil;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.ValidationUtil;
import com.meldalin.android.utils.otpreader.OTPListener;
import com.meldalin.android.utils.otpreader.SmsBrReceiver;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

public class ActivityVerification extends BaseActivity implements OTPListener, ActivityVerificationView {

    @BindView(R.id.etCode)
    CustomEdittext etCode;
    @BindView(R.id.btnResendCode)
    CustomTextView btnResendCode;
    @BindView(R.id.tvNoteMessage)
    CustomTextView tvNoteMessage;
    @BindView(R.id.btnGreen)
    CustomButton btnGreen;
    @BindView(R.id.tvTitle)
    CustomTextView tvTitle;

    /**
     * Country code followed by phone number with no separator. For example, "91" and "9876543210"
     * give "919876543210", which is the ID passed to both resend and confirm.
     */
    String userID;

    @Inject
    Session session;
    @Inject
    Service service;

    private ActivityVerificationPresenter verificationPresenter;

    @Override
    protected int setLayout() {
        return R.layout.activity_varification;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initControl() {
        // Injection has to come first, because the next line reads session, which is still null
        // before this call.
        App.getApp().getComponent().inject(this);
        userID = session.getUserSignupCoutryCode() + session.getUserSignupPhonenumber();

        // The activity serves both as the view callbacks and as the Context the presenter uses for
        // dialogs and toasts.
        verificationPresenter = new ActivityVerificationPresenterImpl(this, this, session, service);

        //FOR SMS RECEIVER
        smsReceiver = new SmsBrReceiver(this);
        // Listens for the SMS Retriever broadcast, and SmsBrReceiver reports a code back through
        // otpReceived. The receiver is registered on the application context, so onDestroy has to
        // unregister it on that same context.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        getApplicationContext().registerReceiver(smsReceiver, intentFilter);
    }

    @Override
    protected void setListener() {

        // Fills the "####" placeholder, so country code 91 and number 9876543210 become "+91
        // 9876543210" in the note.
        String message = getString(R.string.note_varification).
                replace("####", "+" + session.getUserSignupCoutryCode() + " " + session.getUserSignupPhonenumber());
        tvNoteMessage.setText(message);
        btnGreen.setText(getString(R.string.next).toUpperCase());

        resendBtn();
    }

    private void resendBtn() {

        HelperUtil.setTextViewHTML(btnResendCode, getString(R.string.problem_receiving_the_code_resend));
        // A click on any web link in the resend text triggers a resend, and returning true marks
        // the click as handled so the URL itself is not opened.
        BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, btnResendCode)
                .setOnLinkClickListener(new BetterLinkMovementMethod.OnLinkClickListener() {
                    @Override
                    public boolean onClick(TextView textView, String url) {
                        onBtnResendCodeClicked();
                        return true;
                    }
                });
    }

    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }

    @Override
    public void otpReceived(String messageText) {

        // The binding's unbind sets etCode to null, so a code that arrives after that is dropped.
        if (etCode != null) {
            etCode.setText(messageText);
            // Moves the cursor to the end of the filled code, for example to position 6 for a
            // six-digit code.
            etCode.setSelection(etCode.getText().toString().length());
        }
    }

    public void onBtnResendCodeClicked() {

        // Without a connection only the toast appears and no request is made.
        if (!NetworkInfoUtil.getNetworkInfo(this)) {
            ToastUtil.endInternetError(this);
        } else {
            // Start the SMS Retriever; the code is resent whether or not it could be started.
            Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.e("SmsRetrieverClient", "onSuccess");
                    verificationPresenter.resendCode(userID);
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.e("SmsRetrieverClient", "onFailure");
                    verificationPresenter.resendCode(userID);
                }
            });
        }
    }

    @OnClick(R.id.btnGreen)
    public void onBtnNextClicked() {

        if (!NetworkInfoUtil.getNetworkInfo(this)) {
            ToastUtil.endInternetError(this);
        } else {

            // The code is sent trimmed, so spaces around a typed or pasted code do not reach the
            // confirm call.
            if (validation()) {
                // Progress stays visible until onUserConfirmSuccess or onUserConfirmFail dismisses
                // it.
                showProgress();
                verificationPresenter.confirmUser(userID, etCode.getText().toString().trim());
            }
        }
    }

    private boolean validation() {

        // Only emptiness is checked here, and the confirm call judges whether the code is correct.
        if (ValidationUtil.isEmpty(etCode)) {
            new AlertDailog(this).setStringMessage(getString(R.string.please_enter_verification_code)).show();
            return false;
        }
        return true;
    }

    @Override
    public void onCodeSendSuccess() {
        dismissProgress();
        new AlertDailog(this).setStringMessage(getString(R.string.code_sent_to_mobile)).show();
    }

    @Override
    public void onCodeSendFail() {
        // The presenter's sendFail shows the error dialog after this call, so this only clears
        // progress.
        dismissProgress();
    }

    @Override
    public void onJoinPrivateFleet() {
        dismissProgress();
        new AlertDailog(this).setStringMessage(getString(R.string.you_have_successfully_registered))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // finishAffinity finishes this activity and those below it in the task, so
                        // back does not return to verification.
                        Intent intent = new Intent(ActivityVerification.this, ActivityPrivateFleet.class);
                        startActivity(intent);
                        finishAffinity();

                    }
                }).show();
    }

    @Override
    public void onUserConfirmSuccess() {

        // Skips the dialog and navigation if the activity is already finishing. This callback can
        // also come from the resend path when the user turns out to be already confirmed.
        if (!isFinishing()) {
            dismissProgress();
            new AlertDailog(this).setStringMessage(getString(R.string.you_have_successfully_registered)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(ActivityVerification.this, DashboardActivity.class);
                    startActivity(intent);
                    finishAffinity();
                }
            }).show();
        }
    }

    @Override
    public void onUserConfirmFail() {
        // This only clears progress, and the presenter decides whether any error is shown.
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister the SMS broadcast receiver.
        if (smsReceiver != null) {
            getApplicationContext().unregisterReceiver(smsReceiver);
            // Nulling the field makes the check above skip a repeated call.
            smsReceiver = null;
        }
    }

    /**
     * Created in initControl and released in onDestroy, after which it is null.
     */
    private SmsBrReceiver smsReceiver;
}
