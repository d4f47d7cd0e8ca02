/*
 * Collects an OTP for a Dinarak payment and either tops up the wallet through the presenter or
 * returns the OTP to the calling screen. createIntent packs an amount and a screen name, and
 * initIntentParams reads them back. initControl injects the session and service, builds the
 * presenter and shows an info dialog. On pay, the screen name picks the path: WalletFragment's
 * name sends amount and OTP to the presenter, whose answer returns through success or fail, while
 * any other name finishes at once with the OTP as the result.
 */
package com.meldalin.android.ui.main.payment_gateway.dinarak;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.dialog.DoubleButtonDialog;
import com.meldalin.android.ui.main.dashboard.homefragment.wallet.WalletFragment;
import com.meldalin.android.utils.HelperUtil;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.ValidationUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

public class ActivityDinarak extends BaseActivity implements ActivityDinarakView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etAmount)
    CustomEdittext etAmount;
    @BindView(R.id.btnPay)
    CustomButton btnPay;
    @BindView(R.id.etPhoneNum)
    CustomEdittext etPhoneNum;
    @BindView(R.id.etOtpCode)
    CustomEdittext etOtpCode;
    @BindView(R.id.tvPhoneNumberLable)
    CustomTextView tvPhoneNumberLable;

    String amount;

    @Inject
    Session session;
    @Inject
    Service service;

    ActivityDinarakPresenter activityDinarakPresenter;
    String screenName;
    DoubleButtonDialog doubleButtonDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_payment_dinarak;
    }

    @Override
    protected void initControl() {
        // Injection has to come before the presenter is built, because the injected session and
        // service are passed into it.
        App.getApp().getComponent().inject(this);

        initIntentParams();

        activityDinarakPresenter = new ActivityDinarakPresenterImpl(this, session, service, this);

        // The amount from the intent only fills the field; the value sent to the presenter is
        // whatever the field holds when pay is pressed.
        etAmount.setText(amount);

        setBackArrow(toolbar, getString(R.string.payment), view -> onBackPressed());
        showAlert();

        // With the phone field and its label hidden, both phone checks in validation are skipped.
        etPhoneNum.setVisibility(View.GONE);
        tvPhoneNumberLable.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @OnClick(R.id.btnPay)
    public void onViewClicked() {
        // Without a network there is only a toast, with no validation and no request.
        if (!NetworkInfoUtil.getNetworkInfo(this)) {
            ToastUtil.endInternetError(this);
            return;
        }

        if (validation()) {

            // Case is ignored when matching against the simple class name of WalletFragment.
            if (screenName.equalsIgnoreCase(WalletFragment.class.getSimpleName())) {
                showProgress();
                activityDinarakPresenter.getDinarakPayment(etAmount.getText().toString(), etOtpCode.getText().toString());
            } else {

                HelperUtil.hideKeyboard(this);

                Intent intent = new Intent();
                // The caller receives the trimmed OTP under the key "OTP".
                intent.putExtra("OTP", etOtpCode.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private boolean validation() {

        // Each phone check also needs the field to be visible. Example: the hidden, empty phone
        // field passes both checks, and an empty OTP then reopens the info dialog and returns
        // false.
        if (ValidationUtil.isEmpty(etPhoneNum) && etPhoneNum.getVisibility() == View.VISIBLE) {
            new AlertDailog(this).setStringMessage(getString(R.string.please_enter_phone_number)).show();
            return false;
        } else if (etPhoneNum.checkPhoneNumberMinLimit() && etPhoneNum.getVisibility() == View.VISIBLE) {
            new AlertDailog(this).setStringMessage(getString(R.string.please_add_a_valid_phone_number)).show();
            return false;
        } else if (ValidationUtil.isEmpty(etOtpCode)) {
            showAlert();
            return false;
        }
        return true;
    }

    private void showAlert() {

        try {
            // The dialog is built once and the same instance is shown again on later calls.
            if (doubleButtonDialog == null)
                doubleButtonDialog = DoubleButtonDialog.newInstance("Velora", getString(R.string.message_dinarak_bank), getString(R.string.ok), "", false);

            doubleButtonDialog.show(getSupportFragmentManager(), "0");
            doubleButtonDialog.setClickListener(new DoubleButtonDialog.OnClickListener() {
                @Override
                public void positive() {
                }

                @Override
                public void negative() {
                }
            });
            // Touching outside does not close the dialog; any exception while showing it is
            // printed and the screen carries on.
            doubleButtonDialog.getDialog().setCanceledOnTouchOutside(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void success(String message) {
        dismissProgress();
        // RESULT_OK is set and the activity finishes only when the user closes the success
        // message.
        new AlertDailog(this).setStringMessage(message).setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        }).show();
    }

    @Override
    public void fail(String message) {
        dismissProgress();
        // A blank message such as "  " just hides the progress, with no dialog.
        if (message.trim().length() > 0)
            new AlertDailog(this).setStringMessage(message).show();
    }

    /**
     * The extra keys here must match the ones read in initIntentParams.
     */
    public static Intent createIntent(Context context, String amount, String screenName) {
        Intent intent = new Intent(context, ActivityDinarak.class);
        intent.putExtra("amount", amount);
        intent.putExtra("screenName", screenName);
        return intent;
    }

    public void initIntentParams() {
        Intent intent = getIntent();
        amount = intent.getStringExtra("amount");
        screenName = intent.getStringExtra("screenName");
    }

    @Override
    protected void onDestroy() {
        // activityDinarakPresenter is only assigned in initControl, so this call relies on
        // initControl having run.
        activityDinarakPresenter.onDestroy();
        super.onDestroy();
    }
}
