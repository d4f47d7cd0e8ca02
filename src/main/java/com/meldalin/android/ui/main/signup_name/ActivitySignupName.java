/*
 * Collects a first and last name on a signup screen. A click on the green button checks that
 * neither field is empty and shows an alert dialog for the first empty one. Otherwise it stores
 * the first name and the trimmed last name in the injected Session and opens the email step.
 * OnUpdateSuccess opens that same step, but nothing here calls it. Views are bound explicitly in
 * onCreate, after the base activity's onCreate returns.
 */
package com.meldalin.android.ui.main.signup_name;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.main.signup_email.ActivitySignupEmail;
import com.meldalin.android.utils.ValidationUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

public class ActivitySignupName extends BaseActivity implements ActivitySignupNameView{
    @BindView(R.id.etFirstName)
    CustomEdittext etFirstName;
    @BindView(R.id.etLastName)
    CustomEdittext etLastName;
    @BindView(R.id.btnGreen)
    CustomButton btnGreen;
    @BindView(R.id.tvNoteMessage)
    CustomTextView tvNoteMessage;

    private ActivitySignupNamePresenter signupNamePresenter;
    @Inject
    Session session;

    /**
     * Success callback of the view contract; it leads to the same email screen as a valid click.
     */
    @Override
    public void OnUpdateSuccess() {
        startActivity(new Intent(ActivitySignupName.this,ActivitySignupEmail.class));
    }

    @Override
    public void OnUpdateFail() {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups throw if any bound id is not among the window's views at this point.
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayout() {
        setImageFullscreen();
        return R.layout.activity_signup_name;
    }

    @Override
    protected void initControl() {
        // Session must be injected before a click, because onViewClicked writes to it.
        App.getApp().getComponent().inject(this);
        // The activity is passed as both the Context and the view, so the presenter can reach the
        // success and fail callbacks.
        signupNamePresenter = new ActivitySignupNamePresenterImpl(this,this);
        etFirstName.setTypeTextFlagCapSentences();
        etLastName.setTypeTextFlagCapSentences();
    }

    @Override
    protected void setListener() {
        etFirstName.setSingleLine();
        etLastName.setSingleLine();
        tvNoteMessage.setText(getString(R.string.please_enter_your_name));
        btnGreen.setText(getString(R.string.next));
    }

    @OnClick(R.id.btnGreen)
    public void onViewClicked() {
        if(validation())
        {
            // The first name is stored as typed. The last-name field's text is trimmed and saved
            // through setUserSignupMiddleName.
            session.setUserSignupFirstName(etFirstName.getText().toString());
            session.setUserSignupMiddleName(etLastName.getText().toString().trim());
            startActivity(new Intent(ActivitySignupName.this,ActivitySignupEmail.class));
        }
    }

    /**
     * The first name is checked before the last name, so with both empty only the first-name
     * dialog appears. Returns true only when neither field is empty.
     */
    private boolean validation()
    {
        if(ValidationUtil.isEmpty(etFirstName))
        {
            new AlertDailog(ActivitySignupName.this).setStringMessage(getString(R.string.please_enter_first_name)).show();
            return false;
        }
        else if(ValidationUtil.isEmpty(etLastName))
        {
            new AlertDailog(ActivitySignupName.this).setStringMessage(getString(R.string.please_enter_last_name)).show();
            return false;
        }
        return true;
    }
}
