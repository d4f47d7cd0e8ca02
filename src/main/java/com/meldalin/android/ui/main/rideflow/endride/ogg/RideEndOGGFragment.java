package com.meldalin.android.ui.main.rideflow.endride.ogg;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.main.rideflow.endride.RideEndFragment;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * The ride screen of RideStartOGGActivity ("ogg1" over TCP, "scooter-omni-iot" over REST). The
 * activity does the lock and pause calls itself: it is told through OnEndRideButtonListener and
 * answers with lockBike, bikeParked, bikeNotParked and, for "ogg1", checkLockStatus.
 */
public class RideEndOGGFragment extends RideEndFragment {

    private static final String ARG_ALREADY_UNLOCKED = "device_lock_status";

    @Inject
    Session session;
    @Inject
    Service service;

    RelativeLayout rideStartLayout;
    RelativeLayout rideStartRlCircle;
    CustomButton rideStartBtnEndRide;
    CustomTextView rideStartTvCountDownTimer;
    PulsatorLayout rideStartPulsator;
    CheckedTextView rideStartTvBikeName;
    CustomButton rideStartBtnIssueWithLock;
    CustomTextView rideStartTvLockConnectedStatus;

    /**
     * The rider has asked to end the ride.
     */
    public boolean userClickEndRide = false;

    public static RideEndOGGFragment newInstance(boolean isAlreadyUnlocked) {
        RideEndOGGFragment fragment = new RideEndOGGFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ALREADY_UNLOCKED, isAlreadyUnlocked);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setFragmentLayout() {
        return R.layout.fragment_ride_end;
    }

    @Override
    protected void inject() {
        App.getApp().getComponent().inject(this);
    }

    @Override
    protected Session rideSession() {
        return session;
    }

    @Override
    protected Service rideService() {
        return service;
    }

    @Override
    protected TextView timerView() {
        return rideStartTvCountDownTimer;
    }

    @Override
    protected TextView lockStatusView() {
        return rideStartTvLockConnectedStatus;
    }

    @Override
    protected TextView bikeNameView() {
        return rideStartTvBikeName;
    }

    @Override
    protected PulsatorLayout pulsatorView() {
        return rideStartPulsator;
    }

    @Override
    protected void viewCreatedView(View view) {
        super.viewCreatedView(view);
        if (getArguments().getBoolean(ARG_ALREADY_UNLOCKED))
            setLockStatus(getString(R.string.lock_open));
    }

    public void onEndRideClicked() {
        userClickEndRide = true;
        endRide();
    }

    public void onIssueWithLockViewClicked() {
        issueWithLock();
    }

    /**
     * The activity sends parkingVerificationImage with its lock request: it becomes the uploaded
     * photo's key.
     */
    @Override
    protected void closeLock() {
        parkingVerificationImage = parkingURL;
        listener.onClickEndRideButton();
    }

    /**
     * The REST lock call of "scooter-omni-iot" has closed the journey already; "ogg1" leaves that to
     * the thank-you screen.
     */
    @Override
    protected boolean thankyouClosesJourney() {
        return isOgg1();
    }

    /**
     * The "ogg1" lock is closed by hand; its server reports it ("lock", or "1" to "notify"), which
     * reaches lockBike. Asks the rider to close it.
     */
    public void checkLockStatus(boolean showPrompt) {
        dismissProgress();
        setLockStatus(getString(R.string.close_the_lock_by_hand));
        if (showPrompt && !isLocked)
            showManualLock(null);
    }

    private boolean isOgg1() {
        return ride.getMessageType().equalsIgnoreCase("ogg1");
    }

    /**
     * The host activity carries out the lock, pause and resume requests of the ride screen.
     */
    public interface OnEndRideButtonListener {
        void onClickEndRideButton();

        void rideCompleted(int action, RideData rideData);

        /**
         * Asks for the lock's connection state to be shown on the ride screen.
         */
        void updateLockStatus();
    }
}
