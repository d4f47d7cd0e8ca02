/*
 * Lets the user change their password. Submitting checks connectivity, validates the three fields,
 * opens a progress indicator and passes the trimmed current and new passwords to the presenter.
 * The presenter answers through onSuccess or onFailure; both close the indicator and show an
 * alert. The fields are cleared whenever the menu is prepared and after a successful change.
 */
package com.meldalin.android.ui.main.dashboard.setting;

import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amazonaws.AmazonServiceException;
import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.base.BaseFragment;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.ValidationUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

public class SettingFragment extends BaseFragment implements SettingFragmentView {
    /**
     * Created in initControl after injection, because it needs the injected Session.
     */
    SettingFragmentPresenter fragmentPresenter;
    @Inject
    Session session;
    @BindView(R.id.etCurrentPassword)
    CustomEdittext etCurrentPassword;
    @BindView(R.id.etNewPassword)
    CustomEdittext etNewPassword;
    @BindView(R.id.etRepeatNewPassword)
    CustomEdittext etRepeatNewPassword;
    @BindView(R.id.btnSubmit)
    CustomButton btnSubmit;

    @BindView(R.id.llDeleteAccount)
    LinearLayout llDeleteAccount;


    public SettingFragment() {

    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    protected int setFragmentLayout() {
        // Enabling the options menu makes onPrepareOptionsMenu run, which hides search, sets the
        // title and clears the fields.
        setHasOptionsMenu(true);
        return R.layout.fragment_change_password;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initControl() {
        App.getApp().getComponent().inject(this);
        fragmentPresenter = new SettingFragmentPresenterImpl(session, getContext(), this);
    }

    @Override
    protected void viewCreatedView(View view) {

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null && menu.findItem(R.id.action_search) != null) {
            menu.findItem(R.id.action_search).setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.settings));
        // Clearing here means any new preparation of the menu wipes whatever the user has typed so
        // far.
        etRepeatNewPassword.setText("");
        etCurrentPassword.setText("");
        etNewPassword.setText("");
    }

    @Override
    public void onSuccess() {
        dismissProgress();
        // The fields are emptied before the alert appears, so the old passwords are no longer on
        // screen behind it.
        etRepeatNewPassword.setText("");
        etCurrentPassword.setText("");
        etNewPassword.setText("");
        new AlertDailog(getContext()).setStringMessage(getString(R.string.your_password_has_been_changed_successfully)).show();
    }

    @Override
    public void onFailure(Exception exception) {
        dismissProgress();
        // The cast throws ClassCastException for any exception that is not an
        // AmazonServiceException; the catch then falls back to the exception's localized message,
        // so either kind still produces an alert.
        try {
            AmazonServiceException amazonException = (AmazonServiceException) exception;
            new AlertDailog(getContext()).setStringMessage(amazonException.getErrorMessage()).show();
        } catch (Exception e) {
            e.printStackTrace();
            new AlertDailog(getContext()).setStringMessage(exception.getLocalizedMessage()).show();
        }
    }

    @OnClick(R.id.btnSubmit)
    public void onBtnSubmitClicked() {
        // With no network, only the toast appears: no validation runs and no progress indicator
        // opens.
        if (!NetworkInfoUtil.getNetworkInfo(getContext())) {
            ToastUtil.endInternetError(getContext());
            return;
        }
        if (validation()) {
            showProgress();
            // Both values are trimmed before sending, but the match check in validation compares
            // the raw text. So a new password of "abc " with a repeat of "abc" is rejected as a
            // mismatch, even though "abc" would have been sent.
            fragmentPresenter.changePassword(etCurrentPassword.getText().toString().trim(), etNewPassword.getText().toString().trim());
        }
    }

    /**
     * Returns true only when every check passes, and stops at the first failing one. The two
     * ValidationUtil password checks signal failure by returning true, which is why they lead to
     * false here.
     */
    private boolean validation() {
        if (ValidationUtil.isEmpty(etCurrentPassword)) {
            new AlertDailog(getContext()).setStringMessage(getString(R.string.please_enter_current_password)).show();
            return false;
        } else if (ValidationUtil.IsValidNewpeatPassword(getContext(), etNewPassword)) {
            return false;
        } else if (ValidationUtil.IsValidRepeatPassword(getContext(), etRepeatNewPassword)) {
            return false;
        } else if (!etNewPassword.getText().toString().equals(etRepeatNewPassword.getText().toString())) {
            new AlertDailog(getContext()).setStringMessage(getString(R.string.password_not_match)).show();
            return false;
        }
        return true;
    }

    @OnClick(R.id.llDeleteAccount)
    public void onLlDeleteAccountClicked() {
    }
}
