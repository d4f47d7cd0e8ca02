/*
 * Runs the wallet screen, where the user tops up a balance through a Stripe card or iDEAL payment
 * or claims a promo code. initControl injects dependencies, sets the Stripe publishable key,
 * builds the two controllers and starts a Stripe customer session. setListener then preselects the
 * first top-up plan, and onPrepareOptionsMenu fetches the billing account, whose callback stores
 * it and recomputes the total. Pressing Add Money opens a bank-choice dialog that starts a payment
 * screen; onActivityResult charges the returned token, and stripePaymentSuccess fetches the
 * balance again. The fields topUpAmount, isSecurityDepositPaid and billingAccount, plus the Double
 * kept as tvTotalValue's tag, hold the amount state these steps share.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.BillingAccount.BillingAccount;
import com.meldalin.android.api.response.StripeChargRes;
import com.meldalin.android.controller.BillingAccountController;
import com.meldalin.android.controller.ClaimPromoCodeController;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.service.StoreEphemeralKeyProvider;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.base.BaseFragment;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.dialog.AlertDailogSelectBank;
import com.meldalin.android.ui.main.dashboard.OnFragmentInteractionListener;
import com.meldalin.android.ui.main.payment_gateway.addcard.ActivitySaveCard;
import com.meldalin.android.ui.main.payment_gateway.stripeideal.ActivityStripeIdeal;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;
import com.stripe.android.CustomerSession;
import com.stripe.android.PaymentConfiguration;

import javax.inject.Inject;

public class WalletFragment extends BaseFragment implements BillingAccountController.CheckBillingAccountListener {


    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Card and
     * iDEAL results lead to a charge; a PAYMENT_DINARAK result only reloads billing data.
     */
    public static final int PAYMENT_KEY = 1001;
    public static final int PAYMENT_DINARAK = 1002;
    public static final int PAYMENT_STRIPEIDEAL = 1003;

    ClaimPromoCodeController claimPromoCodeController;

    @BindView(R.id.tvWallet)
    CustomTextView tvWallet;

    @BindView(R.id.clCard)
    ConstraintLayout clCard;
    @BindView(R.id.tvLabelTotal)
    CustomTextView tvLabelTotal;
    @BindView(R.id.radioBtnTop_up)
    CustomTextView radioBtnTopUp;
    @BindView(R.id.etTopUp)
    CustomEdittext etTopUp;
    @BindView(R.id.btnfirst)
    CustomTextView btnfirst;
    @BindView(R.id.btnSecond)
    CustomTextView btnSecond;
    @BindView(R.id.btnthree)
    CustomTextView btnthree;
    @BindView(R.id.llCardPlan)
    LinearLayout llCardPlan;
    @BindView(R.id.llTop_up)
    LinearLayout llTopUp;
    @BindView(R.id.radioBtnPromoCode)
    AppCompatRadioButton radioBtnPromoCode;
    @BindView(R.id.cardviewscratch)
    CardView cardviewscratch;
    @BindView(R.id.etPromoCode)
    CustomEdittext etPromoCode;
    @BindView(R.id.btnApply)
    CustomButton btnApply;
    @BindView(R.id.tvSecurityDeposit)
    CustomTextView tvSecurityDeposit;
    @BindView(R.id.tvSecurityDepositStatus)
    CustomTextView tvSecurityDepositStatus;
    @BindView(R.id.tvTopUp)
    CustomTextView tvTopUp;
    @BindView(R.id.tvBalance)
    CustomTextView tvBalance;
    @BindView(R.id.tvTopupValue)
    CustomTextView tvTopupValue;
    @BindView(R.id.tvSeqDeposit)
    CustomTextView tvSeqDeposit;
    @BindView(R.id.tvSeqDepositValue)
    CustomTextView tvSeqDepositValue;
    @BindView(R.id.tvTotal)
    CustomTextView tvTotal;
    @BindView(R.id.tvTotalValue)
    CustomTextView tvTotalValue;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tvLabelDeposit)
    CustomTextView tvLabelDeposit;
    @BindView(R.id.btnAddMoney)
    CustomButton btnAddMoney;
    @BindView(R.id.cardviewTotal)
    CardView cardviewTotal;
    @BindView(R.id.tvPromo)
    CustomTextView tvPromo;
    @BindView(R.id.tvPromoValue)
    CustomTextView tvPromoValue;
    @BindView(R.id.llCongratulation)
    LinearLayout llCongratulation;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Payment token read from the "token" extra of a successful card or iDEAL result and passed
     * straight to stripePayment.
     */
    String token;
    /**
     * Set only by billingAccountSuccess; while false, the security deposit is added to the total
     * to charge.
     */
    boolean isSecurityDepositPaid = false;
    /**
     * Mirrors the number in etTopUp and is rewritten on every edit; 0 when the field is empty.
     */
    double topUpAmount = 0;
    AlertDailogSelectBank alertDailogSelectBank;
    /**
     * Last highlighted plan button, kept so the next plan click can restore its unselected
     * colours; null before the first click.
     */
    private CustomTextView selectedTopUpPlan = null;

    BillingAccountController billingAccountController;

    /**
     * Null until the first successful billing fetch; getTotalValue counts the deposit as 0 while
     * it is null.
     */
    BillingAccount billingAccount;
    @Inject
    Session session;
    @Inject
    Service service;

    public WalletFragment() {
    }


    public static WalletFragment newInstance() {
        return new WalletFragment();
    }

    @Override
    protected int setFragmentLayout() {
        // Without this, onPrepareOptionsMenu is never called, and that is where billing data is
        // fetched.
        setHasOptionsMenu(true);
        return R.layout.fragment_wallet;
    }

    @Override
    protected void initControl() {
        // Must run before the next line, which reads the injected session.
        App.getApp().getComponent().inject(this);
        PaymentConfiguration.init(session.getEnvironmentData().getStripePublishableKey());
        billingAccountController = new BillingAccountController(getContext(), session, service);
        claimPromoCodeController = new ClaimPromoCodeController(getContext(), session, service);
        etPromoCode.setTypeTextFlagNoSuggestions();
        // Started here so the ephemeral key is requested before any payment screen can open.
        setupCustomerSession();
    }

    @Override
    protected void viewCreatedView(View view) {
        tvWallet.setText(("Brightway").toUpperCase()+"\n"+getString(R.string.wallet).toUpperCase());
        btnApply.setEnabled(false);
        btnfirst.setAmountWithPlush(getResources().getInteger(R.integer.wallet_btn_first));
        btnSecond.setAmountWithPlush(getResources().getInteger(R.integer.wallet_btn_second));
        btnthree.setAmountWithPlush(getResources().getInteger(R.integer.wallet_btn_three));
        tvBalance.setAmountFormated(0);
        tvTopupValue.setAmountFormated(0);
        tvSeqDepositValue.setAmountFormated(0);
        tvTotalValue.setAmountFormated(0);
        // Only the top-up path is shown at first; the promo radio, its field and the Apply button
        // are hidden.
        radioBtnPromoCode.setVisibility(View.GONE);
        radioBtnTopUp.setVisibility(View.VISIBLE);

        btnApply.setVisibility(View.GONE);
        etPromoCode.setVisibility(View.GONE);
        llTopUp.setPadding(0, 0, 0, 0);
        // Clears just the field's left margin; the top, right and bottom margins are copied back
        // unchanged.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) etTopUp.getLayoutParams();
        marginLayoutParams.setMargins(0, marginLayoutParams.topMargin,
                marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        etTopUp.setLayoutParams(marginLayoutParams);

    }

    @Override
    protected void setListener() {

        // Every edit of the top-up field, typed or set by a plan click, flows through here into
        // the total.
        etTopUp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editableText) {

                // An empty field counts as 0; otherwise the trimmed text is parsed, e.g. "25"
                // gives 25.0.
                if (editableText.length() > 0) {
                    topUpAmount = Double.parseDouble(etTopUp.getText().toString().trim());
                } else {
                    topUpAmount = 0;
                }
                updateTotalCalculation();
            }
        });
        // Runs the plan handler bound to btnfirst, which writes the first plan's amount into
        // etTopUp. The watcher is attached first, so that write already updates the total.
        btnfirst.callOnClick();
    }

    /**
     * Shows and stores the amount to charge. With a deposit of 50 and a top-up of 20, an unpaid
     * deposit gives a total of 70 and shows the deposit rows. A paid deposit gives 20 and hides
     * those rows.
     */
    private void updateTotalCalculation() {
        if (!isSecurityDepositPaid) {
            tvTotalValue.setAmount(getTotalValue());
            // The tag keeps the raw double boxed as a Double. OnIdealSelect casts it back to
            // Double, and onActivityResult sends its string form as the charge amount.
            tvTotalValue.setTag(getTotalValue());
            tvSeqDeposit.setVisibility(View.VISIBLE);
            tvSeqDepositValue.setVisibility(View.VISIBLE);
        } else {
            tvTotalValue.setAmount(topUpAmount);
            tvTotalValue.setTag(topUpAmount);
            tvSeqDeposit.setVisibility(View.GONE);
            tvSeqDepositValue.setVisibility(View.GONE);
        }
        tvTopupValue.setAmount(topUpAmount);
    }

    private double getTotalValue() {
        // The deposit comes from the last fetched billing account, so an earlier-fetched value is
        // used until a new fetch succeeds.
        return topUpAmount + (billingAccount != null ? billingAccount.getSecurityDepositAmount() : 0);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.bottom_menu_wallet));
        // The host activity must implement the listener, or attaching throws; the cast reference
        // is not kept.
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener listener = (OnFragmentInteractionListener) context;

        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the search action on this screen when the menu has one.
        if (menu != null && menu.findItem(R.id.action_search) != null)
            menu.findItem(R.id.action_search).setVisible(false);
        super.onPrepareOptionsMenu(menu);

        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.bottom_menu_wallet));
        // Billing data is fetched again on each menu preparation, so the balance and deposit
        // status stay current when the screen is shown again.
        getBillingData();
    }


    private void getBillingData() {
        billingAccountController.check(this);
    }

    /**
     * Shared handler for the three plan buttons. It restores the old selection's colours,
     * highlights the clicked button and copies that view's tag into etTopUp, which fires the
     * watcher. The cursor is then moved to the end of the text.
     */
    @OnClick({R.id.btnfirst, R.id.btnSecond, R.id.btnthree})
    public void onViewClicked(View view) {

        if (selectedTopUpPlan != null)
            updateView(selectedTopUpPlan, R.color.colorWalletBackgroundSUnselected,
                    R.color.colorWalletTextUnselected);

        CustomTextView textView = (CustomTextView) view;

        updateView(textView, R.color.colorWalletBackgroundSelected,
                R.color.colorWalletTextSelected);

        selectedTopUpPlan = textView;
        etTopUp.setText(view.getTag().toString());
        etTopUp.setSelection(etTopUp.getText().toString().trim().length());


    }

    /**
     * Colour arguments are resource ids, resolved against the current context.
     */
    private void updateView(CustomTextView textView, int background, int textColor) {
        textView.setBackgroundColor(ContextCompat.getColor(getContext(), background));
        textView.setTextColor(ContextCompat.getColor(getContext(), textColor));
    }

    /**
     * Restores the top-up layout and reselects the first plan, so the amount resets to that plan
     * rather than keeping a typed value.
     */
    @OnClick(R.id.radioBtnTop_up)
    public void onRadioBtnTopUpClicked() {
        radioBtnPromoCode.setChecked(false);
        llCardPlan.setVisibility(View.VISIBLE);
        cardviewscratch.setVisibility(View.GONE);
        tvLabelTotal.setVisibility(View.VISIBLE);
        btnAddMoney.setVisibility(View.VISIBLE);
        cardviewTotal.setVisibility(View.VISIBLE);
        btnApply.setEnabled(false);
        onViewClicked(btnfirst);
        btnApply.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_button_bg_gray));


    }

    /**
     * Switches to the promo layout, hiding the plans, the total and Add Money, and enables Apply
     * with the active background.
     */
    @OnClick(R.id.radioBtnPromoCode)
    public void onRadioBtnPromoCodeClicked() {
        cardviewscratch.setVisibility(View.VISIBLE);
        llCardPlan.setVisibility(View.GONE);
        tvLabelTotal.setVisibility(View.GONE);
        cardviewTotal.setVisibility(View.GONE);
        btnAddMoney.setVisibility(View.GONE);
        btnApply.setEnabled(true);
        btnApply.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_button_bg));
    }

    /**
     * A null account returns early and leaves earlier values on screen. Otherwise it stores the
     * account, fills the balance and deposit views, records the deposit status and recomputes the
     * total. A NumberFormatException in these steps shows an endpoint-error toast instead.
     */
    @Override
    public void billingAccountSuccess(BillingAccount billingAccount) {
        try {

            if (billingAccount == null) {
                return;
            }
            this.billingAccount = billingAccount;
            tvBalance.setAmountFormated(billingAccount.getBalance());
            tvSecurityDeposit.setAmountFormated(billingAccount.getSecurityDepositAmount());
            tvSeqDepositValue.setAmountFormated(billingAccount.getSecurityDepositAmount());
            if (billingAccount.getIsSecurityDepositPaid()) {
                tvSecurityDepositStatus.setText(getString(R.string.paid));
                isSecurityDepositPaid = true;
            } else {
                tvSecurityDepositStatus.setText(getString(R.string.not_paid));
                isSecurityDepositPaid = false;
            }
            updateTotalCalculation();
            // Returns the view to the top after the values refresh.
            scrollview.smoothScrollTo(0, 0);

        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastUtil.endpointError(getContext());
        }
    }

    /**
     * Empty, so a failed fetch leaves the last shown values and state in place.
     */
    @Override
    public void billingAccountFail(BillingAccount billingAccount) {

    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * Shows the server's message, then fetches the account again so the new balance and deposit
     * status appear.
     */
    @Override
    public void stripePaymentSuccess(int status, String message, StripeChargRes stripeChargRes) {
        new AlertDailog(getContext()).setStringMessage(message).show();
        getBillingData();
    }

    @OnClick(R.id.btnAddMoney)
    public void onBtnAddMoneyClicked() {
        // Stops with a toast when there is no network, before any amount check or dialog.
        if (!NetworkInfoUtil.getNetworkInfo(getContext())) {
            ToastUtil.endInternetError(getContext());
            return;
        }
        // A top-up of 0 or less, including an empty field, only shows a prompt, even when an
        // unpaid deposit would make the total positive.
        if (topUpAmount <= 0) {
            new AlertDailog(getContext()).setStringMessage(getString(R.string.select_or_enter_amount)).show();
        } else {

            // The button stays disabled from the choice until onActivityResult runs. The card or
            // iDEAL screen is offered only when a publishable key is configured.
            if (session.getEnvironmentData().getStripePublishableKey().length() > 0) {
                // The dialog has two callbacks, one per payment route, and each starts its screen
                // with its own request code.
                alertDailogSelectBank = new AlertDailogSelectBank(getContext(), new AlertDailogSelectBank.BankSelection() {
                    @Override
                    public void OnCDNSelect() {
                        btnAddMoney.setEnabled(false);
                        startActivityForResult(new Intent(getContext(), ActivitySaveCard.class), WalletFragment.PAYMENT_KEY);
                    }

                    @Override
                    public void OnIdealSelect() {
                        btnAddMoney.setEnabled(false);
                        // iDEAL takes whole units; the total is rounded up so the bank payment
                        // covers the total charged in onActivityResult.
                        startActivityForResult(ActivityStripeIdeal.createIntent(getContext(), (int) Math.ceil((Double) tvTotalValue.getTag())), PAYMENT_STRIPEIDEAL);
                    }
                });
                alertDailogSelectBank.show();
            }

        }

    }


    /**
     * Apply handler for the promo path. Whitespace-only input counts as empty, but the text sent
     * to claim is not trimmed.
     */
    @OnClick(R.id.btnApply)
    public void onViewClicked() {
        if (etPromoCode.getText().toString().trim().length() > 0) {
            claimPromoCodeController.claim(etPromoCode.getText().toString(), new ClaimPromoCodeController.CheckUserFleetListener() {
                @Override
                public void success(String message) {
                    // On success the billing data is reloaded so the credited balance shows, and
                    // the field is cleared.
                    getBillingData();
                    etPromoCode.setText("");
                    new AlertDailog(getContext()).setStringMessage(message).show();
                }

                @Override
                public void fail(String message) {
                    new AlertDailog(getContext()).setStringMessage(message).show();
                }

            });
        } else {
            new AlertDailog(getContext()).setStringMessage(getString(R.string.please_enter_promo_code)).show();
        }

    }

    /**
     * Add Money is enabled again for every result, including a cancel, so a dismissed payment
     * screen cannot leave it disabled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        btnAddMoney.setEnabled(true);

        // The && binds tighter than ||, so each of the two request codes counts only with
        // RESULT_OK.
        if (requestCode == PAYMENT_KEY && resultCode == Activity.RESULT_OK
                || requestCode == PAYMENT_STRIPEIDEAL && resultCode == Activity.RESULT_OK) {
            token = data.getStringExtra("token");
            // Charges the tag's total as a string, e.g. "70.0". The request code goes with it so
            // the controller can tell card from iDEAL.
            billingAccountController.stripePayment(token, tvTotalValue.getTag().toString(), this, requestCode);
        } else if (requestCode == PAYMENT_DINARAK && resultCode == Activity.RESULT_OK) {
            getBillingData();
        }
    }

    /**
     * Ends any existing Stripe customer session before starting a new one backed by the
     * session-aware ephemeral key provider.
     */
    private void setupCustomerSession() {
        CustomerSession.endCustomerSession();
        CustomerSession.initCustomerSession(new StoreEphemeralKeyProvider(new StoreEphemeralKeyProvider.ProgressListener() {
            @Override
            public void onStringResponse(String string) {
                // Only provider responses starting with "Error: " reach the user, shown in a plain
                // dialog.
                if (string.startsWith("Error: ")) {
                    new android.app.AlertDialog.Builder(getContext())
                            .setMessage(string)
                            .show();
                }
            }
        }, session));


    }


}
