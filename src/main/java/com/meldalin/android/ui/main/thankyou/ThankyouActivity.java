/*
 * Ends a ride and shows its summary. On setup the stored journey is read from the session, its
 * cached GPS data is removed, and the ride is locked at the current GPS position through the
 * presenter. The presenter reports back through the ThankyouView callbacks, which fill the cost,
 * distance, speed, duration and ride-id views or show a toast, and then dismiss the progress that
 * lockRide showed. Submitting sends the rating for the same journey and, on success, replaces the
 * task with the dashboard. The two intent extras written by createIntent are passed to the lock
 * call.
 */
package com.meldalin.android.ui.main.thankyou;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.RideFeedbackReq;
import com.meldalin.android.api.response.PerformCloseJourneyResp;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.api.response.RideFeedbackRes;
import com.meldalin.android.api.response.closeridedetails.ResponseCloseRideDetails;
import com.meldalin.android.controller.NewLocationProvider;
import com.meldalin.android.customadapter.AdapterThankYou;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.main.dashboard.DashboardActivity;
import com.meldalin.android.utils.HelperUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

public class ThankyouActivity extends BaseActivity implements ThankyouView {


    @Inject
    Service service;
    @Inject
    Session session;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tvValueCountDownTimer)
    CustomTextView tvValueCountDownTimer;
    @BindView(R.id.btnSubmit)
    CustomButton btnSubmit;
    @BindView(R.id.tvValueCost)
    CustomTextView tvValueCost;
    @BindView(R.id.tvLabelValueDistance)
    CustomTextView tvLabelValueDistance;
    @BindView(R.id.tvLabelValueCalories)
    CustomTextView tvLabelValueCalories;
    @BindView(R.id.tvLabelValueSpeed)
    CustomTextView tvLabelValueSpeed;
    @BindView(R.id.tvBikeNumber)
    CustomTextView tvBikeNumber;
    @BindView(R.id.tvYourRideID)
    CustomTextView tvYourRideID;
    @BindView(R.id.ConstraintLayoutCalories)
    ConstraintLayout ConstraintLayoutCalories;
    /**
     * This is the journey loaded from the session in setListener, and its id and QR code feed both
     * the summary and the feedback request.
     */
    RideData rideUnlockRes;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.llBDC)
    LinearLayout llBDC;
    @BindView(R.id.llDCS)
    LinearLayout llDCS;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.tvDurationValue)
    CustomTextView tvDurationValue;
    @BindView(R.id.tvCostValue)
    CustomTextView tvCostValue;
    @BindView(R.id.llBDCBottom)
    LinearLayout llBDCBottom;
    ThankyouPresenter thankyouPresenter;
    /**
     * Both values come from the intent extras in initIntentParams and are passed unchanged to
     * every rideStatusLocked call.
     */
    boolean isLockCloseWithBle;
    String parkingURL;
    @BindView(R.id.tvRideCost)
    CustomTextView tvRideCost;
    @BindView(R.id.tvRideCostValue)
    CustomTextView tvRideCostValue;
    @BindView(R.id.tvPriceForPause)
    CustomTextView tvPriceForPause;
    @BindView(R.id.tvPriceForPauseValue)
    CustomTextView tvPriceForPauseValue;
    @BindView(R.id.tvTotalPauseValue)
    CustomTextView tvTotalPauseValue;
    @BindView(R.id.llSummery)
    LinearLayout llSummery;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_thankyou;
    }

    @Override
    protected void initControl() {
        // Injection must happen before the presenter is built, because service and session are
        // handed to it on the next line.
        App.getApp().getComponent().inject(this);
        thankyouPresenter = new ThankyouPresenterImpl(this, service, session, this);
        // The extras are read here so they are already set when setListener starts the lock.
        initIntentParams();
        setSupportActionBar(toolbar);
        setToolbarTitle(getString(R.string.thank_you));
    }

    @Override
    protected void setListener() {
        // The calories row stays hidden, although setCalories still writes its value.
        ConstraintLayoutCalories.setVisibility(View.GONE);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThankyouActivity.this, DashboardActivity.class);
                startActivity(intent);
                // finishAffinity also closes the activities beneath this one in the task, so
                // pressing back from the dashboard does not return to the ride.
                finishAffinity();
            }
        });

        // Cost reads zero until a lock or close result overwrites it through setCharge.
        tvValueCost.setAmount(0);
        rideUnlockRes = session.getJourneyBikeData();
        // The key is built from the journey id, so id 57 gives "57". The journey must already be
        // in the session, or this line throws.
        session.removeJourneyGPSData("" + rideUnlockRes.getJourneyId());
        lockRide();


    }

    /**
     * Shows progress, checks GPS, then waits for a location fix and asks the presenter to lock the
     * ride at that position. Without GPS the rider is told, and OK tries again.
     */
    private void lockRide() {
        showProgress();


        LocationManager.checkgpsstatus(this, new LocationManager.setGPSResult() {
            @Override
            public void success() {
                new NewLocationProvider(ThankyouActivity.this, new NewLocationProvider.onUpdateLocationListener() {
                    @Override
                    public void onLocation(Location location) {
                        // The progress shown at the start of lockRide stays up until
                        // rideStatusLockedSuccess or rideStatusLockedFail dismisses it.
                        thankyouPresenter.rideStatusLocked(location.getLatitude(), location.getLongitude(), isLockCloseWithBle, parkingURL);
                    }
                });

            }

            @Override
            public void failure() {
                // Progress is dismissed before the dialog appears because OK calls lockRide again,
                // which shows it anew.
                dismissProgress();
                new AlertDailog(ThankyouActivity.this).setStringMessage(getString(R.string.gps_is_off_turn_it_on))
                        .setOnClickListener(v -> lockRide()).show();
            }
        });

    }

    /**
     * Back from the location settings that the GPS check opened, the lock is tried again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This retries for any resultCode, so cancelling the settings prompt leads back to the GPS
        // check.
        if (requestCode == LocationManager.REQUEST_CHECK_SETTINGS) {
            lockRide();
        }
    }

    @OnClick({R.id.btnSubmit, R.id.ratingBar})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ratingBar){

        } else {
            showProgress();
            RideFeedbackReq rideFeedbackReq = new RideFeedbackReq();
            rideFeedbackReq.setJourneyId(String.valueOf(rideUnlockRes.getJourneyId()));
            // getRating() returns a float, so three stars are sent as "3.0".
            rideFeedbackReq.setRating(String.valueOf(ratingBar.getRating()));
            rideFeedbackReq.setSessionKey(session.getJourneyBikeData().getSession_key());
            thankyouPresenter.rideFeedBack(rideFeedbackReq);
        }
    }

    @Override
    public void rideStatusLockedSuccess(int statusCode, String message, PerformCloseJourneyResp result) {


        // Only status 200 with a non-null result updates the screen. Other statuses show the
        // server message, and progress is dismissed in either case.
        if (statusCode == 200) {
            if (result != null) {
                setCalories(String.valueOf(result.getJourneyCalories()));
                setCharge(String.valueOf(result.getAmount()));
                setDistance(String.valueOf(result.getJourneyDistance()));


                // A non-empty journey time string is shown as it is; otherwise the duration is
                // computed from the start and end timestamps.
                if (result.getJourneyTime() != null && result.getJourneyTime().length() > 0) {
                    tvValueCountDownTimer.setText(result.getJourneyTime());
                } else {
                    setDuration(String.valueOf(result.getStartTimestamp()),
                            String.valueOf(result.getEndTimestamp()));
                }


                setSpeed(String.valueOf(result.getJourneyAvSpeed()));
                tvBikeNumber.setText(getString(R.string.bike_number) + ": " + rideUnlockRes.getQrCode());

                tvYourRideID.setText(getString(R.string.your_ride_id) + " "+ rideUnlockRes.getJourneyId());

                // The labels carry the ride and pause durations in brackets, while the matching
                // value views below get the amounts.
                tvRideCost.setText("Ride cost (" + result.getRideTime() +")");
                tvPriceForPause.setText("Price for Pause (" + result.getPauseRideTime() +")");

                tvRideCostValue.setAmount(result.getRideCost());
                tvPriceForPauseValue.setAmount(result.getPauseRideAmount());
                tvTotalPauseValue.setAmount(result.getTotalAmount());


            }
        } else {
            ToastUtil.message(getApplicationContext(), message);
        }
        dismissProgress();
    }

    @Override
    public void rideStatusLockedFail() {
        dismissProgress();
    }

    @Override
    public void rideFeedBackSuccess(RideFeedbackRes result) {


        dismissProgress();

        // Finishing the task's activities before starting the dashboard leaves the dashboard as
        // the only screen after feedback.
        finishAffinity();
        startActivity(new Intent(this, DashboardActivity.class));
    }

    @Override
    public void rideFeedBackFail(String message) {
        dismissProgress();
        ToastUtil.message(this, message);
    }


    @Override
    public void onCloseRideSuccess(ResponseCloseRideDetails result) {

        // Switches the screen to the detailed close layout. The per-ride list and the bottom
        // totals appear, the bike number and ride id are hidden, and the total amount goes into
        // both tvCostValue and the main cost view.
        cardview.setVisibility(View.VISIBLE);
        llBDC.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.VISIBLE);
        recyclerview.setLayoutManager(new LinearLayoutManager(ThankyouActivity.this));
        AdapterThankYou adapterThankYou = new AdapterThankYou(ThankyouActivity.this, result.getRideDetails());
        recyclerview.setAdapter(adapterThankYou);
        tvValueCountDownTimer.setText(result.getRideTotalTime());
        tvBikeNumber.setVisibility(View.GONE);
        tvYourRideID.setVisibility(View.GONE);
        llBDCBottom.setVisibility(View.VISIBLE);
        tvCostValue.setAmount(String.valueOf(result.getRideTotalAmount()));
        setCharge(String.valueOf(result.getRideTotalAmount()));
        tvDurationValue.setText(result.getRideTotalTime());
        setDistance(String.valueOf(result.getRideTotalDistance()));
        setSpeed(String.valueOf(result.getRideTotalSpeed()));
        llDCS.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        dismissProgress();

    }

    @Override
    public void onCloseFail(String message) {
        dismissProgress();
        ToastUtil.message(this, message);
    }

    public void setDuration(String startTime, String endTime) {

        // HelperUtil turns the two timestamp strings into the display text.
        String onlyTime = HelperUtil.getRideTimeThankyou(startTime, endTime);
        tvValueCountDownTimer.setText(onlyTime);
    }


    public void setCharge(String charge) {
        // Skips the update once the views are unbound, since unbind sets them to null.
        if (tvValueCost == null) return;

        // The string is parsed into a double first, so the view formats a number rather than raw
        // text.
        double amountToFormat = HelperUtil.counterdouble(charge);

        tvValueCost.setAmountFormated(amountToFormat);

    }

    /**
     * Call to set calories value
     *
     * @param calories
     */
    public void setCalories(String calories) {

        // A null view or a null value leaves the field unchanged.
        if (tvLabelValueCalories == null || calories == null) return;

        String formatedValue = HelperUtil.numberFormatting(calories);
        tvLabelValueCalories.setText(formatedValue);
    }

    /**
     * Call to set distance value
     *
     * @param distance
     */
    public void setDistance(String distance) {
        tvLabelValueDistance.setDistance(distance);
    }

    /**
     * Call to set speed value
     *
     * @param speed
     */
    public void setSpeed(String speed) {
        tvLabelValueSpeed.setSpeed(speed);
    }

    /**
     * These extra keys must match the ones read in initIntentParams.
     */
    public static Intent createIntent(Context context, boolean isLockCloseWithBle, String parkingURL) {
        Intent intent = new Intent(context, ThankyouActivity.class);
        intent.putExtra("isLockCloseWithBle", isLockCloseWithBle);
        intent.putExtra("parkingURL", parkingURL);
        return intent;
    }

    public void initIntentParams() {
        Intent intent = getIntent();
        // A missing flag reads as false and a missing URL as null.
        isLockCloseWithBle = intent.getBooleanExtra("isLockCloseWithBle", false);
        parkingURL = intent.getStringExtra("parkingURL");
    }


    @Override
    public void onBackPressed() {

        // Back does not call super. Instead it dismisses any progress and replaces the task with
        // the dashboard, the same way a successful feedback does.
        dismissProgress();

        finishAffinity();
        startActivity(new Intent(this, DashboardActivity.class));
    }
}
