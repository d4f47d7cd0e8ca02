/*
 * Collects an email address on a signup screen. A click on the green button runs validation, which
 * shows an alert dialog for a blank or malformed address and stops there. A passing address is
 * written into the injected Session, and then the gender screen is started. The presenter is built
 * in initControl, but no presenter method is called here.
 */
package com.meldalin.android.ui.main.signup_email;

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
import com.meldalin.android.ui.main.gender.ActivityGender;
import com.meldalin.android.utils.ValidationUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

/**
 * Signup step that collects the email address, stores it in the session and then opens the
 * gender step.
 */
public class ActivitySignupEmail extends BaseActivity implements ActivitySignupEmailView {
    @BindView(R.id.etEmail)
    CustomEdittext etEmail;
    @BindView(R.id.btnGreen)
    CustomButton btnGreen;
    @BindView(R.id.tvNoteMessage)
    CustomTextView tvNoteMessage;
    /**
     * Null until initControl runs injection; onViewClicked writes the email into it.
     */
    @Inject
    Session session;

    private ActivitySignupEmailPresenter signupEmailPresenter;


    @Override
    protected int setLayout() {
        setImageFullscreen();
        return R.layout.activity_signup_email;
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
    protected void initControl() {
        // Injection must happen before any click, because onViewClicked dereferences session.
        App.getApp().getComponent().inject(this);
        // The activity passes itself as both the Context and the view.
        signupEmailPresenter = new ActivitySignupEmailPresenterImpl(this,this);
    }

    @Override
    protected void setListener() {
        // Relies on the views already being bound, since these calls dereference them.
        tvNoteMessage.setText(getString(R.string.please_enter_email));
        btnGreen.setText(getString(R.string.next));
    }

    @OnClick(R.id.btnGreen)
    public void onViewClicked() {
        if(validation())
        {
            // Only reached after validation passes; the text is stored as typed, without trimming.
            session.setUserSignupEmail(etEmail.getText().toString());
            startActivity(new Intent(ActivitySignupEmail.this,ActivityGender.class));
        }
    }

    /**
     * Checks emptiness first, so a blank field gets the enter-email message rather than the
     * valid-email one. Only the first failing check shows a dialog and returns false; true comes
     * back only when both checks pass.
     */
    private boolean validation()
    {
        if(ValidationUtil.isEmpty(etEmail))
        {
            new AlertDailog(ActivitySignupEmail.this).setStringMessage(getString(R.string.please_enter_email)).show();
            return false;
        }
        else if(!ValidationUtil.isValidEmail(etEmail.getText()))
        {
            new AlertDailog(ActivitySignupEmail.this).setStringMessage(getString(R.string.please_enter_valid_email)).show();
            return false;
        }
        return true;
    }

}
