/*
 * Signup step that requires one of two radio buttons to be checked before moving on. Next with
 * neither checked shows an alert and stays put. Otherwise the choice is saved and the password
 * screen is started, with this screen left on the back stack.
 */
package com.meldalin.android.ui.main.gender;

import android.content.Intent;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.main.signup_password.ActivitySignupPassword;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

/**
 * Signup step between the email and the password. The chosen gender is stored in the session as
 * "m" or "f", the values the profile screen reads, then the password step opens.
 */
public class ActivityGender extends BaseActivity {
    @BindView(R.id.rbmale)
    AppCompatRadioButton rbmale;
    @BindView(R.id.rbfemale)
    AppCompatRadioButton rbfemale;
    @BindView(R.id.btnGreen)
    CustomButton btnGreen;
    @BindView(R.id.tvNoteMessage)
    CustomTextView tvNoteMessage;
    @Inject
    Session session;

    @Override
    protected int setLayout() {
        setImageFullscreen();
        return R.layout.activity_gender;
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
        // Injection fills session, which onViewClicked needs before the first tap saves the
        // gender.
        App.getApp().getComponent().inject(this);
    }

    @Override
    protected void setListener() {
        // The prompt and the button label are set in code; the alert below reuses the same prompt
        // text.
        tvNoteMessage.setText(getString(R.string.please_select_your_gender));
        btnGreen.setText(getString(R.string.next));
    }

    @OnClick(R.id.btnGreen)
    public void onViewClicked() {
        // Both unchecked is the only blocked case. If rbmale is checked the value is "m"; the
        // other checked state, rbfemale, gives "f".
        if (!rbmale.isChecked() && !rbfemale.isChecked()) {
            new AlertDailog(this).setStringMessage(getString(R.string.please_select_your_gender)).show();
            return;
        }
        session.setUserSignupGender(rbmale.isChecked() ? "m" : "f");
        startActivity(new Intent(this, ActivitySignupPassword.class));
    }
}
