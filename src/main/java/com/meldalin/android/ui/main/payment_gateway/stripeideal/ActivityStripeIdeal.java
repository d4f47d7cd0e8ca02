/*
 * Pays an amount through an iDEAL source. The user confirms a name and picks a bank, a Stripe
 * source is created off the main thread, and after the user confirms, the bank's redirect page
 * opens outside the app. Three pieces of state must stay in step: mRedirectSource holds the source
 * awaiting return, isUserClickPay marks that a redirect was launched, and compositeDisposable
 * tracks the pending request until onDestroy. A returning intent whose client_secret and source
 * query match the stored source ends the activity with RESULT_OK and the source id under "token".
 * Resuming without such a match reports that no source was found.
 */
package com.meldalin.android.ui.main.payment_gateway.stripeideal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.ApiResponseCallbackWrapper;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.dialog.DoubleButtonDialog;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;
import com.stripe.android.Stripe;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import javax.inject.Inject;

public class ActivityStripeIdeal extends BaseActivity {


    private Stripe mStripe;
    private Source mRedirectSource;
    private CompositeDisposable compositeDisposable;
    /**
     * Parts of the return URL: getUrl joins the scheme and a host, and onNewIntent reads the two
     * query names below from the URL the app is reopened with.
     */
    private static final String RETURN_HOST_ASYNC = "async";
    private static final String RETURN_HOST_SYNC = "sync";
    private static final String RETURN_SCHEMA = "glide://";
    private static final String QUERY_CLIENT_SECRET = "client_secret";
    private static final String QUERY_SOURCE_ID = "source";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;

    /**
     * Bank code sent to Stripe. It stays empty until a row is picked in showBankList, and
     * onViewClicked refuses to go on while it is blank.
     */
    String selectedBank = "";
    /**
     * Amount in the smallest currency unit, after initControl scales the extra by 100.
     */
    private int amount = 0;
    @BindView(R.id.btnGreen)
    CustomButton btnGreen;
    @BindView(R.id.etName)
    CustomEdittext etName;
    @BindView(R.id.btnBankSelection)
    CustomEdittext btnBankSelection;
    @Inject
    Session session;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;

    /**
     * Builds the launch intent with the amount in whole units; passing 0 or a negative value makes
     * the activity close itself at start.
     */
    public static Intent createIntent(Context context, int amount) {

        Intent intent = new Intent(context, ActivityStripeIdeal.class);
        intent.putExtra("amount", amount);
        return intent;
    }

    private String getUrl(boolean sync) {
        if (sync) {
            return RETURN_SCHEMA + RETURN_HOST_SYNC + getApplicationName();
        } else {
            return RETURN_SCHEMA + RETURN_HOST_ASYNC;
        }
    }

    private String getApplicationName() {
        return "?redirect_merchant_name=" + getString(R.string.redirect_merchant_name);
    }

    @Override
    protected void initControl() {
        App.getApp().getComponent().inject(this);
        // The Stripe instance is created without a key. The publishable key is passed with each
        // request in createIdealSource.
        this.mStripe = new Stripe(this);
        compositeDisposable = new CompositeDisposable();
        btnGreen.setText(getString(R.string.submit));
        // getIntExtra falls back to 0 when the extra is missing, and checkAmountValid then treats
        // that as not valid.
        amount = getIntent().getIntExtra("amount", 0);
        // For example, an extra of 25 becomes 2500 here, and redirectSource divides by 100 to show
        // 25 again.
        amount *= 100;
        // The name field starts as the signup first and middle names joined by a space, and the
        // user may edit it before submitting.
        etName.setText(session.getUserSignupFirstName() + " " + session.getUserSignupMiddleName());
        checkAmountValid();
    }

    private void checkAmountValid() {
        // finish only schedules the close; the views set up in initControl stay in place until the
        // activity is destroyed.
        if (amount <= 0) {
            finish();
            return;
        }
    }


    /**
     * Set when the user confirms the redirect. It is cleared by the first call to updateSourceList
     * or by cancelling, so a payment outcome is reported once.
     */
    boolean isUserClickPay = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the bank page without a redirect that onNewIntent matched to the stored
        // source completes nothing: the payment is reported as not done and may be tried again.
        if (isUserClickPay && mRedirectSource != null)
            updateSourceList(null);
    }


    @Override
    protected void setListener() {
        setBackArrow(toolbar, getString(R.string.payment), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    @OnClick(R.id.btnGreen)
    public void onViewClicked() {
        if (NetworkInfoUtil.getNetworkInfo(this)) {
            String strMessage = "";
            // The name is checked before the bank, so when both are missing only the name alert
            // appears.
            if (etName.getText().toString().trim().length() > 0)
            {
                if (selectedBank.trim().length() > 0)
                {
                    createIdealSource();
                } else {//Bank
                    strMessage = getString(R.string.please_select_your_bank);
                    new AlertDailog(this).setStringMessage(strMessage).show();
                }
            } else {//Name
                strMessage = getString(R.string.please_enter_your_name);
                new AlertDailog(this).setStringMessage(strMessage).show();
            }
        } else {
            ToastUtil.endInternetError(this);
        }

    }


    void createIdealSource() {
        // The source request is built from the scaled amount, the entered name, the sync return
        // URL, an empty fourth argument and the chosen bank code.
        final SourceParams idealSourceParams = SourceParams.createIdealParams(amount,
                etName.getText().toString()
                ,
                getUrl(true), "", selectedBank);
        // fromCallable defers the blocking Stripe call until subscription, so subscribeOn can move
        // it to the io scheduler while results arrive on the main thread.
        Observable<Source> observable = Observable.fromCallable(new Callable<Source>() {
            @Override
            public Source call() throws Exception {
                // The publishable key is read from the session at call time, not held in mStripe.
                return mStripe.createSourceSynchronous(idealSourceParams, session.getEnvironmentData().getStripePublishableKey());
            }
        });

        showProgress();
        // Adding the subscription to compositeDisposable lets onDestroy dispose it, so a late
        // response does not touch a finished activity.
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiResponseCallbackWrapper<Source>() {
                    @Override
                    protected void onSuccess(Source source) {
                        dismissProgress();
                        // Progress is dismissed before the confirmation dialog appears, and the
                        // dialog decides whether the bank page opens.
                        redirectSource(source);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        new AlertDailog(ActivityStripeIdeal.this).setStringMessage(e.getMessage()).show();
                    }
                }));
    }

    private void redirectSource(Source source) {

        // Replaces the #### placeholder with the amount in whole units; for example 2500 / 100
        // gives "$ 25", and integer division drops any remainder.
        String message = getString(R.string.idealPaymentMessage).replace("####", "$ " + amount / 100);

        DoubleButtonDialog doubleButtonDialog = DoubleButtonDialog.newInstance(getString(R.string.are_you_sure),
                message,
                getString(R.string.confirm),
                getString(R.string.cancel), false);
        doubleButtonDialog.show(getSupportFragmentManager(), "0");
        doubleButtonDialog.setClickListener(new DoubleButtonDialog.OnClickListener() {
            @Override
            public void positive() {

                // The source and the flag are stored before leaving the app, because onNewIntent
                // and onResume check them when the user comes back.
                mRedirectSource = source;
                isUserClickPay = true;
                dismissProgress();

                // The bank page opens in whichever app handles the redirect URL, and the user is
                // later sent back through the return URL.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(source.getRedirect().getUrl()));
                ActivityStripeIdeal.this.startActivity(intent);
            }

            @Override
            public void negative() {
                isUserClickPay = false;
            }
        });

    }

    public void showBankList() {

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(ActivityStripeIdeal.this);
        builderSingle.setIcon(R.mipmap.ic_launcher);
        builderSingle.setTitle(R.string.select_one_bank);


        // The row order here must match the switch below, because only the tapped position selects
        // the bank code; the eleven rows map to cases 0 through 10.
        final ArrayAdapter arrayAdapter = new ArrayAdapter<String>(ActivityStripeIdeal.this, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add("ABN AMRO");
        arrayAdapter.add("ASN Bank");
        arrayAdapter.add("Bunq");
        arrayAdapter.add("ING");
        arrayAdapter.add("Knab");
        arrayAdapter.add("Moneyou");
        arrayAdapter.add("Rabobank");
        arrayAdapter.add("RegioBank");
        arrayAdapter.add("SNS Bank (De Volksbank)");
        arrayAdapter.add("Triodos Bank");
        arrayAdapter.add("Van Lanschot");

        builderSingle.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        selectedBank = "abn_amro";
                        break;
                    case 1:
                        selectedBank = "asn_bank";
                        break;
                    case 2:
                        selectedBank = "bunq";
                        break;
                    case 3:
                        selectedBank = "ing";
                        break;
                    case 4:
                        selectedBank = "knab";
                        break;
                    case 5:
                        selectedBank = "moneyou";
                        break;
                    case 6:
                        selectedBank = "rabobank";
                        break;
                    case 7:
                        selectedBank = "regiobank";
                        break;
                    case 8:
                        selectedBank = "sns_bank";
                        break;
                    case 9:
                        selectedBank = "triodos_bank";
                        break;
                    case 10:
                        selectedBank = "van_lanschot";
                        break;


                }

                // The field shows the display name, while selectedBank keeps the code that is sent
                // to Stripe.
                String bankName = (String) arrayAdapter.getItem(which);
                btnBankSelection.setText(bankName);
            }
        });
        builderSingle.show();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without a data URI or a query carries no redirect result, so it is ignored.
        if (intent.getData() == null || intent.getData().getQuery() == null) {
            return;
        }
        String clientSecret = intent.getData().getQueryParameter(QUERY_CLIENT_SECRET);
        String sourceId = intent.getData().getQueryParameter(QUERY_SOURCE_ID);

        if (clientSecret != null && sourceId != null && mRedirectSource != null) {
            // Both the client secret and the id must match the stored source. A return for any
            // other source leaves mRedirectSource set, so the next onResume reports that no source
            // was found.
            if (clientSecret.equals(mRedirectSource.getClientSecret()) && sourceId.equals(mRedirectSource.getId())) {
                // updateSourceList clears isUserClickPay. Setting the source to null as well means
                // the onResume that Android runs after onNewIntent finds nothing to report.
                updateSourceList(mRedirectSource);
                mRedirectSource = null;
            }
        }
        dismissProgress();
    }

    private void updateSourceList(@Nullable Source source) {


        // Calls made while no redirect is pending are ignored, so one payment cannot lead to both
        // the source result and the not-found alert.
        if (!isUserClickPay) return;
        isUserClickPay = false;

        // A null source comes from onResume when no matching return arrived, and the alert leaves
        // the screen open for another attempt.
        if (source == null) {
            new AlertDailog(this).setStringMessage(getString(R.string.no_source_found)).show();
            return;

        }

        Intent intent = new Intent();
        // The source id goes back under the same "token" key that ActivityStripe uses, so a caller
        // reads either result in the same way.
        intent.putExtra("token", source.getId());
        setResult(RESULT_OK, intent);
        finish();


    }


    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_payment_stripe_ideal;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a source request still in flight, so its callbacks never run after the
        // activity is destroyed.
        compositeDisposable.dispose();
    }



    @OnClick(R.id.btnBankSelection)
    public void onBankSelectionClicked() {
        showBankList();
    }
}
