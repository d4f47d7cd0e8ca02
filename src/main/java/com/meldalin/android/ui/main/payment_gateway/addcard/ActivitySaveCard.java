/*
 * Shows the payment method that a Stripe PaymentSession reports as selected, lets the user pick
 * another, and hands the chosen source id back to the caller. initControl builds the session and
 * greys out the pay button when the cached customer has no payment methods. Later the session
 * listener looks up the selected id on the fetched customer, enables the button and fills the card
 * text. The session is shared state: onActivityResult forwards selection results into it and
 * onDestroy releases it, so both rely on initControl having created it. Pressing pay finishes with
 * RESULT_OK and the source id under "token".
 */
package com.meldalin.android.ui.main.payment_gateway.addcard;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity;
import com.stripe.android.CustomerSession;
import com.stripe.android.PaymentSession;
import com.stripe.android.PaymentSessionConfig;
import com.stripe.android.PaymentSessionData;
import com.stripe.android.model.Card;
import com.stripe.android.model.Customer;
import com.stripe.android.model.CustomerSource;
import com.stripe.android.model.Source;

public class ActivitySaveCard extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.btnSelectAnotherCard)
    LinearLayout btnSelectAnotherCard;
    @BindView(R.id.tvToolbarTitle)
    CustomTextView tvToolbarTitle;
    @BindView(R.id.tvLast4)
    CustomTextView tvLast4;
    @BindView(R.id.tvExpMonth)
    CustomTextView tvExpMonth;
    @BindView(R.id.btnPay)
    CustomButton btnPay;

    /**
     * Set only after a selected id is found on the retrieved customer and null until then, which
     * is what onBtnPayClicked checks.
     */
    CustomerSource selectedSource;

    private PaymentSession mPaymentSession;

    @Override
    protected int setLayout() {
        return R.layout.activity_save_card;
    }

    @Override
    protected void initControl() {

        // Created first so that mPaymentSession is non-null by the time onActivityResult or
        // onDestroy dereference it.
        setupPaymentSession();

        setBackArrow(toolbar, getString(R.string.default_card), view -> onBackPressed());

        // A null cached customer short-circuits the second call. Example: a customer whose total
        // count is 0 gets the no-payment-method text and a grey, unclickable pay button until a
        // selection arrives.
        if (CustomerSession.getInstance().getCachedCustomer() == null
                || CustomerSession.getInstance().getCachedCustomer().getTotalCount() <= 0) {

            tvLast4.setText(getString(R.string.no_payment_method_added));

            btnPay.setClickable(false);
            btnPay.setBackground(ContextCompat.getDrawable(ActivitySaveCard.this, R.drawable.rounded_button_bg_gray));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPaymentSession.onDestroy();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of the selection screen opened by presentPaymentMethodSelection come back here,
        // and the session turns them into onPaymentSessionDataChanged calls.
        mPaymentSession.handlePaymentData(requestCode, resultCode, data);
    }

    private void setupPaymentSession() {
        mPaymentSession = new PaymentSession(this);

        mPaymentSession.init(new PaymentSession.PaymentSessionListener() {
            @Override
            public void onCommunicatingStateChanged(boolean isCommunicating) {
                // Progress is shown while the session talks to the server and dismissed when it
                // stops.
                if (isCommunicating) {
                    showProgress();
                } else {
                    dismissProgress();
                }
            }


            @Override
            public void onError(int errorCode, @Nullable String errorMessage) {
                displayError(errorMessage);
            }

            @Override
            public void onPaymentSessionDataChanged(@NonNull final PaymentSessionData data) {

                // With no selected id there is nothing to show, so the current text and button
                // state stay as they are.
                if (data.getSelectedPaymentMethodId() != null) {
                    CustomerSession.getInstance().retrieveCurrentCustomer(new CustomerSession.CustomerRetrievalListener() {
                        @Override
                        public void onCustomerRetrieved(@NonNull Customer customer) {

                            // The id from the session data is resolved against the freshly
                            // retrieved customer; an id the customer doesn't list yields null and
                            // an error dialog instead of a display.
                            selectedSource = customer.getSourceById(data.getSelectedPaymentMethodId());

                            if (selectedSource == null) {
                                displayError(getString(R.string.no_payment_method_selected));
                            } else {
                                btnPay.setClickable(true);
                                btnPay.setBackground(ContextCompat.getDrawable(ActivitySaveCard.this, R.drawable.rounded_button_bg));
                                showSelectedSource(selectedSource);
                            }
                        }

                        @Override
                        public void onError(int errorCode, @Nullable String errorMessage) {
                            displayError(errorMessage);
                        }
                    });
                }
            }
        }, new PaymentSessionConfig.Builder().build());
    }

    private void showSelectedSource(CustomerSource selectedSource) {

        // Both forms are tried in turn; if both return a value, the card details written second
        // replace the source ones.
        Source source = selectedSource.asSource();
        if (source != null) {
            // Brand, last four digits and expiry are read from the source's type data map by key.
            showCardDetails(source.getSourceTypeData().get("brand").toString(),
                    source.getSourceTypeData().get("last4").toString(),
                    source.getSourceTypeData().get("exp_month").toString(),
                    source.getSourceTypeData().get("exp_year").toString());
        }

        Card card = selectedSource.asCard();
        if (card != null) {
            showCardDetails(card.getBrand(), card.getLast4(), String.valueOf(card.getExpMonth()), String.valueOf(card.getExpYear()));
        }
    }

    private void showCardDetails(String brand, String last4, String expMonth, String expYear) {

        // Only the last four digits are bold. Example: brand "Visa" and last4 "1234" give "Visa
        // <b>1234</b> ".
        String stripePayment = brand + " <b>" + last4 + "</b> ";

        // The flags overload of fromHtml exists from API 24; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            tvLast4.setText(Html.fromHtml(stripePayment, Html.FROM_HTML_MODE_COMPACT));
        else
            tvLast4.setText(Html.fromHtml(stripePayment));

        // Month and year are joined with "/" after the expiry label; card values pass through
        // String.valueOf, so a month has no leading zero.
        tvExpMonth.setText(getString(R.string.expiry_date) + ": " + expMonth + "/" + expYear);
    }

    private void displayError(String errorMessage) {

        // The dialog has one neutral "OK" button that only dismisses it; the title is fixed and
        // the message is shown as given.
        AlertDialog ad = new AlertDialog.Builder(this)
                .create();
        ad.setTitle("Error");
        ad.setMessage(errorMessage);
        ad.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                (dialog, which) -> dialog.dismiss());
        ad.show();
    }

    @OnClick(R.id.btnSelectAnotherCard)
    public void onViewClicked() {
        mPaymentSession.presentPaymentMethodSelection();
    }

    @OnClick(R.id.btnPay)
    public void onBtnPayClicked() {

        // Without a resolved source no result is set, and a toast asks the user to select or add a
        // card instead.
        if (selectedSource != null) {
            Intent intent = new Intent();
            intent.putExtra("token", selectedSource.getId());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(ActivitySaveCard.this, getString(R.string.please_select_or_add_card), Toast.LENGTH_SHORT).show();
        }
    }
}
