/*
 * Collects a password and its repeat, checks them along with the agreement checkbox, then asks the
 * presenter to register the user with the sign-up details held in Session plus the typed password.
 * The presenter answers through onSignupSuccess or onSignupFail. On success the activity starts
 * the SMS retriever, stores the trimmed password in Session and opens the verification screen,
 * whether or not the retriever started. The progress indicator shown in signupUser is dismissed in
 * each of those outcomes. The agreement text carries two clickable spans that open the terms and
 * privacy pages.
 */
package com.meldalin.android.ui.main.signup_password;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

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
import com.meldalin.android.ui.main.termsandservices.ActivityTermsandservices;
import com.meldalin.android.ui.main.varification.ActivityVerification;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.ValidationUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

public class ActivitySignupPassword extends BaseActivity implements ActivitySignupPasswordView {

    @BindView(R.id.etPassword)
    CustomEdittext etPassword;
    @BindView(R.id.etRepeatPassword)
    CustomEdittext etRepeatPassword;
    @BindView(R.id.cbCondition)
    CheckBox cbCondition;
    @BindView(R.id.tvTermsandservices)
    AppCompatTextView tvTermsandservices;
    @BindView(R.id.btnGreen)
    CustomButton btnGreen;
    @BindView(R.id.tvNoteMessage)
    CustomTextView tvNoteMessage;
    @BindView(R.id.tvPasswordNote)
    CustomTextView tvPasswordNote;
    /**
     * Supplies the sign-up details entered on earlier screens, read in signupUser. It also
     * receives the password once sign-up succeeds. It stays null until initControl injects it.
     */
    @Inject
    Session session;
    /**
     * Created in initControl; a click reaching signupUser before that would hit a null presenter.
     */
    private ActivitySignupPasswordPresenter signupPasswordPresenter;

    public ActivitySignupPassword() {
    }

    @Override
    protected int setLayout() {
        setImageFullscreen();
        return R.layout.activity_signup_password;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initControl() {
        // Fills the session field. This has to run before signupUser or the success callbacks read
        // session.
        App.getApp().getComponent().inject(this);
        // The activity is passed twice: as the Context the presenter uses for dialogs and toasts,
        // and as the view that receives the sign-up result.
        signupPasswordPresenter = new ActivitySignupPasswordPresenterImpl(this, this);
    }

    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }

    @Override
    protected void setListener() {
        tvPasswordNote.setVisibility(View.GONE);

        Spannable spannableString = Spannable.Factory.getInstance().newSpannable(getString(R.string.agreement_to_terms_of_service_and_privacy_policy));
        ClickableSpan termsandservicesSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(ActivityTermsandservices.createIntent(view.getContext(), "http://www.scooterservice.example/terms-and-conditions.html", getString(R.string.terms_and_services_text)));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Dropping the default underline leaves the primary color set below as the only
                // sign that the text is a link.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(ActivityTermsandservices.createIntent(view.getContext(), "http://www.scooterservice.example/privacy.html", getString(R.string.privacy_policy_text)));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Fixed character ranges of the terms and privacy links within the agreement text
        spannableString.setSpan(termsandservicesSpan, 12, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // End offsets are exclusive, so the terms link covers characters 12 to 29 (18 characters)
        // and the privacy link covers 34 to 47 (14 characters). If the agreement string changes,
        // these offsets must move with it, and a string shorter than 48 characters makes setSpan
        // throw.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 12, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyPolicySpan, 34, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 34, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTermsandservices.setText(spannableString);
        // ClickableSpan.onClick only fires when a LinkMovementMethod handles touches. The
        // transparent highlight hides the background that would otherwise flash on a pressed link.
        tvTermsandservices.setMovementMethod(LinkMovementMethod.getInstance());
        tvTermsandservices.setHighlightColor(Color.TRANSPARENT);

        tvNoteMessage.setText(getString(R.string.please_enter_a_password));

        btnGreen.setText(getString(R.string.next));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSignupSuccess() {
        // The Play services SMS retriever begins listening for an incoming verification message.
        // This has to happen before the verification screen expects the code.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.e("SmsRetrieverClient", "onSuccess");

                dismissProgress();
                // The trimmed password is kept in Session for the verification screen; the same
                // value was sent to sign-up in signupUser.
                session.setUserPassword(etPassword.getText().toString().trim());
                dismissProgress();
                startActivity(new Intent(ActivitySignupPassword.this, ActivityVerification.class));
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e("SmsRetrieverClient", "onFailure");

                // The failure path continues exactly like success, so a retriever that cannot
                // start never blocks sign-up. The user can still reach verification.
                session.setUserPassword(etPassword.getText().toString().trim());
                dismissProgress();
                startActivity(new Intent(ActivitySignupPassword.this, ActivityVerification.class));

            }
        });

    }

    @Override
    public void onSignupFail() {
        // The presenter has already shown the error message by the time this runs, so only the
        // progress indicator is left to clear.
        dismissProgress();
    }

    @OnClick(R.id.btnGreen)
    public void onBtnNextClicked() {
        // Without a network the click ends with a toast, before validation or any progress is
        // shown.
        if (!NetworkInfoUtil.getNetworkInfo(this)) {
            ToastUtil.endInternetError(this);
            return;
        }

        if (validation()) {
            signupUser();
        }

    }

    public void signupUser(){
        showProgress();

        // Arguments follow the signup parameter order; the presenter reorders them for AWSManger.
        // Only the password comes from this screen.
        signupPasswordPresenter.signup(session.getUserSignupFirstName(), session.getUserSignupMiddleName(), session.getUserSignupPhonenumber(), session.getUserSignupCoutryCode(), session.getUserSignupEmail(), etPassword.getText().toString().trim(), session.getUserSignupGender());
    }

    /**
     * Runs the same password checks as validation but leaves out the agreement checkbox.
     */
    private boolean validationGOAT() {
        if (ValidationUtil.IsValidPassword(this, etPassword))
            return false;
        if (ValidationUtil.IsValidRepeatPassword(this, etRepeatPassword))
            return false;
        if (!etPassword.getText().toString().equals(etRepeatPassword.getText().toString())) {
            new AlertDailog(this).setStringMessage(getString(R.string.password_not_match)).show();
            return false;
        }

        return true;
    }

    private boolean validation() {
        // A true result from ValidationUtil ends validation here with false; the repeat field is
        // checked the same way next.
        if (ValidationUtil.IsValidPassword(this, etPassword))
            return false;
        if (ValidationUtil.IsValidRepeatPassword(this, etRepeatPassword))
            return false;
        // The comparison uses the untrimmed text while signupUser sends the trimmed password, so
        // "abc " and "abc " match and "abc" is what gets sent.
        if (!etPassword.getText().toString().equals(etRepeatPassword.getText().toString())) {
            new AlertDailog(this).setStringMessage(getString(R.string.password_not_match)).show();
            return false;
        }
        // The checkbox is checked last, so a password mismatch is reported before a missing
        // agreement.
        if (!cbCondition.isChecked()) {
            new AlertDailog(this).setStringMessage(getString(R.string.please_select_agreement)).show();
            return false;
        }

        return true;
    }

}
