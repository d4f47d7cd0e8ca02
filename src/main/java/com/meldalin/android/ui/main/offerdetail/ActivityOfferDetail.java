/*
 * Shows the detail screen for one of three kinds of item passed in the launching Intent: a promo
 * that can be claimed or bought, a partner offer, or a promo the user already holds. initControl
 * reads the "offer_data_type" extra, unpacks the matching Parcelable from "offer_data", fills the
 * views and sets which sections show. setListener loads the offer banner. Pressing apply hands the
 * claim to ClaimPromoCodeByIDController, which either finishes it or asks this screen to open a
 * Stripe or Dinarak payment screen. onActivityResult then sends the claim again with the returned
 * token or OTP and, on code 200, broadcasts "lb_remove_promo" with the list position.
 */
package com.meldalin.android.ui.main.offerdetail;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.ResponseListener;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.ClaimPromoCodeByIDReq;
import com.meldalin.android.api.response.ClaimPromoCodeByIDRes;
import com.meldalin.android.api.response.Offers;
import com.meldalin.android.api.response.Promos;
import com.meldalin.android.api.response.usergetmypromos.UserGetMyPromos;
import com.meldalin.android.controller.ClaimPromoCodeByIDController;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.dialog.DoubleButtonDialog;
import com.meldalin.android.ui.main.payment_gateway.dinarak.ActivityDinarak;
import com.meldalin.android.ui.main.payment_gateway.stripe.ActivityStripe;
import com.meldalin.android.utils.HelperUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import icepick.State;

import javax.inject.Inject;

public class ActivityOfferDetail extends BaseActivity implements ActivityOfferDetailView

{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    CustomTextView tvTitle;
    @BindView(R.id.tvSubTitle)
    CustomTextView tvSubTitle;
    @BindView(R.id.tvDate)
    CustomTextView tvDate;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.btncancel)
    CustomButton btncancel;
    @BindView(R.id.btnApply)
    CustomButton btnApply;
    @BindView(R.id.ivBanner)
    ImageView ivBanner;
    @BindView(R.id.tvCoupon)
    CustomTextView tvCoupon;
    @BindView(R.id.tvPromoDate)
    CustomTextView tvPromoDate;
    @BindView(R.id.clCompany)
    ConstraintLayout clCompany;
    @BindView(R.id.clCoupon)
    ConstraintLayout clCoupon;


    @Inject
    Session session;
    @Inject
    Service service;
    @BindView(R.id.tvCompanyName)
    CustomTextView tvCompanyName;
    @BindView(R.id.tvCompanyWebsite)
    CustomTextView tvCompanyWebsite;
    @BindView(R.id.tvRideLeft)
    CustomTextView tvRideLeft;
    @BindView(R.id.viewSpace)
    View viewSpace;

    /**
     * At most one of these three is filled, chosen by dataType in initControl; the others stay
     * null.
     */
    private Promos dataPromo;
    private Offers dataOffer;
    private UserGetMyPromos dataMyPromo;
    private ActivityOfferDetailPresenter activityOfferDetailPresenter;
    /**
     * Values of the "offer_data_type" extra. INTENT_OFFER is also reused as the request code for
     * the Dinarak payment screen, so in onActivityResult it means a Dinarak result, not a data
     * type.
     */
    public static final int INTENT_PROMO = 1001;
    public static final int INTENT_OFFER = 1002;
    public static final int INTENT_MYPROMO = 1003;
    /**
     * Raw "offer_data_type" extra. It is -1 when the extra is absent, which matches no branch, so
     * no data field is filled.
     */
    private int dataType;
    /**
     * Toolbar title picked in each branch of initControl; it stays null for an unknown type.
     */
    private String title;

    @Override
    protected int setLayout() {
        return R.layout.activity_offer_detail;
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
        // Injection must run before the presenter is built, because session and service are passed
        // to it.
        App.getApp().getComponent().inject(this);
        activityOfferDetailPresenter = new ActivityOfferDetailPresenterImpl(this, session, service, this);
        // Hidden by default; only the own-promo branch can show the ride count.
        tvRideLeft.setVisibility(View.GONE);
        dataType = getIntent().getIntExtra("offer_data_type", -1);
        if (dataType == INTENT_PROMO) {
            dataPromo = getIntent().getParcelableExtra("offer_data");
            tvTitle.setText(dataPromo.getName());
            tvTitle.setGravity(Gravity.CENTER);
            tvSubTitle.setText(dataPromo.getDescription());
            // The "MMMM, yyyy" pattern shows only the full month name and the year, after the
            // validity label.
            tvPromoDate.setText(getString(R.string.validity) + " - " + HelperUtil.getOffferDateTime(dataPromo.getPromo_available_until(), "MMMM, yyyy"));
            title = getString(R.string.promo);
            clCompany.setVisibility(View.GONE);
            clCoupon.setVisibility(View.GONE);
            viewSpace.setVisibility(View.VISIBLE);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            // A positive price labels the button as a purchase, and zero or less labels it as a
            // free claim. Both labels lead to the same click handler, and the controller gets the
            // price either way.
            if (dataPromo.getPromo_price() > 0) {
                btnApply.setText(getString(R.string.buy));
            } else {
                btnApply.setText(getString(R.string.apply));
            }
            // List position of this promo in the launching screen. The key must match the sender's
            // key exactly as spelled. The value goes to the controller and comes back in the
            // removal broadcast.
            itemPosition = getIntent().getIntExtra("item_postion", 0);
        } else if (dataType == INTENT_OFFER) {
            dataOffer = getIntent().getParcelableExtra("offer_data");
            tvTitle.setText(dataOffer.getTitle());
            tvSubTitle.setText(dataOffer.getBody());
            tvDate.setText(getString(R.string.validity) + " - " + HelperUtil.getOffferDateTime(dataOffer.getDate_expires(), "MMMM, yyyy"));
            // Offers have no claim action; they show a coupon code and company details instead.
            btnApply.setVisibility(View.GONE);
            tvCompanyName.setText(dataOffer.getCompany_name());
            tvCompanyWebsite.setText(dataOffer.getWebsite());
            tvCoupon.setText(getString(R.string.coupon) + " - " + dataOffer.getCoupon_code());
            tvPromoDate.setVisibility(View.GONE);
            clCompany.setVisibility(View.VISIBLE);
            clCoupon.setVisibility(View.VISIBLE);
            tvCompanyWebsite.setTag(dataOffer.getWebsite());
            title = getString(R.string.bottom_menu_offers);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (dataType == INTENT_MYPROMO) {
            dataMyPromo = getIntent().getParcelableExtra("offer_data");
            tvTitle.setText(dataMyPromo.getName());
            tvTitle.setGravity(Gravity.CENTER);
            tvSubTitle.setText(dataMyPromo.getDescription());
            // A "free_pass" promo, matched without regard to case, has no ride count. Other types
            // show balance over quantity: balance 3 and quantity 10 give the rides_left text
            // followed by "3/10".
            if(dataMyPromo.getPromo_type().equalsIgnoreCase("free_pass")) {
                tvRideLeft.setVisibility(View.GONE);
            }else{
                tvRideLeft.setVisibility(View.VISIBLE);
                tvRideLeft.setText(getString(R.string.rides_left) +dataMyPromo.getItem_balance()+"/"+ dataMyPromo.getItem_quantity());
            }
            tvPromoDate.setText(getString(R.string.validity) + " - " + HelperUtil.getOffferDateTime(dataMyPromo.getPromo_end_time(), "MMMM, yyyy"));
            btnApply.setVisibility(View.GONE);
            tvPromoDate.setVisibility(View.VISIBLE);
            clCompany.setVisibility(View.GONE);
            clCoupon.setVisibility(View.GONE);
            title = getString(R.string.promo);
            viewSpace.setVisibility(View.VISIBLE);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        }
        // Runs after the branches so that the title chosen above is used; the back arrow defers to
        // onBackPressed.
        setBackArrow(toolbar, title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * The banner starts hidden and is shown only for an offer with a non-empty image URL, which
     * Glide loads behind a placeholder. dataOffer is set only by the offer branch of initControl,
     * so promos never show a banner.
     */
    @Override
    protected void setListener() {
        ivBanner.setVisibility(View.GONE);
        if (dataOffer != null) {
            if (dataOffer.getImage() != null && dataOffer.getImage().length() > 0) {
                Glide.with(this).load(dataOffer.getImage())
                        .apply(new RequestOptions().placeholder(R.drawable.placeholde_image).fitCenter())
                        .into(ivBanner);
                ivBanner.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Claims dataPromo through the controller, passing the id, list position, payment type and
     * price as text. The payment callbacks store promoId, paymentType and position before leaving,
     * so onActivityResult can rebuild the request. success hides the button; fail does nothing.
     * initControl hides this button for offers and owned promos.
     */
    @OnClick(R.id.btnApply)
    public void onViewClicked() {

        new ClaimPromoCodeByIDController(this, session, service, getSupportFragmentManager()).claim
                (dataPromo.getId(), itemPosition, dataPromo.getPayment_type(), String.valueOf
                        (dataPromo.getPromo_price()),new ClaimPromoCodeByIDController.CheckUserFleetListener() {
                    @Override
                    public void onStripPayment(String promoId, String paymentType, int position) {
                        ActivityOfferDetail.this.promoId = promoId;
                        ActivityOfferDetail.this.paymentType = paymentType;
                        ActivityOfferDetail.this.position = position;
                        Intent intent = new Intent(getApplicationContext(), ActivityStripe.class);
                        // The Stripe result comes back under PAYMENT_TYPE with a "token" extra.
                        startActivityForResult(intent, PAYMENT_TYPE);
                    }

                    @Override
                    public void onDinarkPayment(String promoId, String paymentType, int position, String data) {
                        ActivityOfferDetail.this.promoId = promoId;
                        ActivityOfferDetail.this.paymentType = paymentType;
                        ActivityOfferDetail.this.position = position;
                        Intent intent = ActivityDinarak.createIntent(ActivityOfferDetail.this, data,getClass().getSimpleName());
                        // The Dinarak result comes back under INTENT_OFFER with an "OTP" extra.
                        startActivityForResult(intent, ActivityOfferDetail.INTENT_OFFER);
                    }

                    @Override
                    public void success() {
                        btnApply.setVisibility(View.GONE);
                    }

                    @Override
                    public void fail() {

                    }
                });
    }


    /**
     * The binding also routes apply taps here, after the claim handler. Only cancel has a case,
     * and it closes the screen.
     */
    @OnClick({R.id.btncancel, R.id.btnApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btncancel:
                finish();
                break;
        }
    }

    /**
     * Holds the most recent dialog from show(); it is replaced on every message.
     */
    private DoubleButtonDialog doubleButtonDialog;
    // Kept in the saved state, so a screen recreated while the payment screen is in front still
    // claims the promo that was paid for.
    @State
    String promoId;
    @State
    String paymentType;
    @State
    int position;
    /**
     * Filled from the launch extra in the promo branch only; it stays 0 otherwise.
     */
    public int itemPosition;
    /**
     * Request code for the Stripe screen, kept distinct from INTENT_OFFER, which the Dinarak
     * screen uses.
     */
    public static final int PAYMENT_TYPE = 2001;

    /**
     * Only RESULT_OK is handled, so a cancelled payment sends no claim. Both branches build the
     * claim from the saved promoId, paymentType and position. They differ only in whether the
     * Stripe token or the Dinarak OTP is attached.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PAYMENT_TYPE) {
                // The progress indicator is dismissed at the start of onSuccess, whatever the
                // code.
                showProgress();
                String token = data.getStringExtra("token");
                final ClaimPromoCodeByIDReq claimPromoCodeByIDReq = new ClaimPromoCodeByIDReq();
                claimPromoCodeByIDReq.setPromoId(promoId);
                claimPromoCodeByIDReq.setPaymentType(paymentType);
                claimPromoCodeByIDReq.setToken(token);

                service.getClaimPromoById(claimPromoCodeByIDReq, new ResponseListener<ClaimPromoCodeByIDRes>() {
                    @Override
                    public void onSuccess(int code, String msg, ClaimPromoCodeByIDRes response) {
                        dismissProgress();
                        // Only code 200 tells listeners to drop the promo at the saved position;
                        // the server message is shown for every code.
                        if (code == 200) {
                            Intent intent = new Intent("lb_remove_promo");
                            intent.putExtra("item_position", position);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        }
                        show(msg);
                    }
                });

            } else if (requestCode == INTENT_OFFER) {
                showProgress();
                String otp = data.getStringExtra("OTP");

                final ClaimPromoCodeByIDReq claimPromoCodeByIDReq = new ClaimPromoCodeByIDReq();
                claimPromoCodeByIDReq.setPromoId(promoId);
                claimPromoCodeByIDReq.setPaymentType(paymentType);
                claimPromoCodeByIDReq.setReceiver_otp(otp);

                service.getClaimPromoById(claimPromoCodeByIDReq, new ResponseListener<ClaimPromoCodeByIDRes>() {
                    @Override
                    public void onSuccess(int code, String msg, ClaimPromoCodeByIDRes response) {
                        dismissProgress();
                        // Same rule as the Stripe branch: broadcast on 200 only, message always.
                        if (code == 200) {
                            Intent intent = new Intent("lb_remove_promo");
                            intent.putExtra("item_position", position);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        }
                        show(msg);
                    }
                });
            }
        }

    }

    /**
     * The dialog is built for each message. Any exception while showing it is printed and
     * swallowed.
     */
    void show(String msg) {
        try {
            doubleButtonDialog = DoubleButtonDialog.newInstance(getString(R.string.bottom_menu_offers), msg,
                    getString(R.string.ok), "", false);
            doubleButtonDialog.show(getSupportFragmentManager(), "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
