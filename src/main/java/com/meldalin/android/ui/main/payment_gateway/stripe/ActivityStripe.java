/*
 * Collects card details in a Stripe card widget and turns them into a Stripe token that goes back
 * to the calling screen. A tap on the green button checks connectivity and the card, shows
 * progress and asks ActivityStripePresenter for a token. The presenter answers through the
 * ActivityStripeView callbacks, and each callback dismisses the progress. Success ends the
 * activity with RESULT_OK and the token id in the "token" extra. Failure leaves the screen open
 * with an alert so the user can try again.
 */
package com.meldalin.android.ui.main.payment_gateway.stripe;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;

import javax.inject.Inject;

public class ActivityStripe extends BaseActivity implements ActivityStripeView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;

    @BindView(R.id.card_input_widget)
    CardInputWidget cardInputWidget;
    @BindView(R.id.btnGreen)
    CustomButton btnGreen;

    ActivityStripePresenter stripePresenter;
    @Inject
    Session session;

    @Override
    protected void initControl() {

        // Injection must come first, because the presenter constructor below reads the publishable
        // key from session, and session is null until injected.
        App.getApp().getComponent().inject(this);
        btnGreen.setText(getString(R.string.done));
        stripePresenter = new ActivityStripePresenterImpl(this, this, session);
    }

    @Override
    protected void setListener() {
        setBackArrow(toolbar, getString(R.string.add_a_card), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    @OnClick(R.id.btnGreen)
    public void onViewClicked() {
        if (NetworkInfoUtil.getNetworkInfo(this))
        {
            // getCard yields null while the entered card is incomplete or not valid, and that case
            // is handled first.
            Card cardToSave = cardInputWidget.getCard();
            if (cardToSave == null)
            {
                new AlertDailog(this).setStringMessage(getString(R.string.please_enter_a_valid_card_number)).show();
            } else {
                // Progress is shown before the asynchronous request starts; onSuccess and onError
                // each dismiss it.
                showProgress();
                stripePresenter.getToken(cardToSave);
            }
        }
        else {
            ToastUtil.endInternetError(this);
        }

    }

    @Override
    public void onSuccess(Token token) {
        dismissProgress();


        Intent intent = new Intent();
        // Only the token id goes back, under the same "token" key that ActivityStripeIdeal uses
        // for its result.
        intent.putExtra("token", token.getId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onError(Exception e) {
        dismissProgress();
        // The activity stays open after an error, so the button can be pressed again with the same
        // card or a corrected one.
        new AlertDailog(this).setStringMessage(e.getMessage()).show();


    }


    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_payment_stripe;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
