/*
 * OGB variant of the ride-end screen. It gives RideEndFragment its layout, its injected Session
 * and Service and its rideStart-prefixed views, and routes clicks to endRide and issueWithLock.
 * Two steps go through the permissions dispatcher: the parking-photo prompt, reached through
 * askParkingPhoto and then showAlertDailog, and the finishing of the ride through
 * lockSuccessfully. onRequestPermissionsResult forwards the answers for both.
 */
package com.meldalin.android.ui.main.rideflow.endride.ogb;

import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.constant.Constant;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.main.rideflow.endride.RideEndFragment;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * The ride screen of an OGB lock; the lock is closed, paused and resumed by Bluetooth commands of
 * RideStartOGBActivity.
 */
public class RideEndOGBFragment extends RideEndFragment {

    /**
     * Written by inject(); the rideSession and rideService overrides return these fields.
     */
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

    public static RideEndOGBFragment newInstance() {
        return new RideEndOGBFragment();
    }

    @Override
    protected int setFragmentLayout() {
        // This layout is shared with the OGG screen, whose fields carry the same rideStart names.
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

    public void onEndRideClicked() {
        endRide();
    }

    public void onIssueWithLockViewClicked() {
        issueWithLock();
    }

    @Override
    protected void askParkingPhoto() {
        // Overrides the base prompt so that the dispatcher's permissions are checked first;
        // showAlertDailog runs once they are granted.
        RideEndOGBFragmentPermissionsDispatcher.showAlertDailogWithPermissionCheck(this);
    }

    /**
     * The parking photo prompt, once location is allowed.
     */
    public void showAlertDailog() {
        // Passes the journey id of the base class's ride and the close-lock action code to
        // takeParkingVerification.
        takeParkingVerification(ride.getJourneyId(), Constant.ACTION_CLOSE_LOCK);
    }

    @Override
    protected void finishRide(boolean isLockCloseWithBle) {
        // As on the scooter screen, the BLE flag travels unchanged through the dispatcher to
        // lockSuccessfully.
        RideEndOGBFragmentPermissionsDispatcher.lockSuccessfullyWithPermissionCheck(this, isLockCloseWithBle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Super runs first, then the dispatcher, which resumes whichever of the two guarded calls
        // made the request.
        RideEndOGBFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
