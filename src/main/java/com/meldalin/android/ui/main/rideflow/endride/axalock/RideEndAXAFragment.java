package com.meldalin.android.ui.main.rideflow.endride.axalock;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.PerformPauseJourneyResp;
import com.meldalin.android.api.response.PerformResumeJourneyResp;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.api.response.UserOpenJourneyResp;
import com.meldalin.android.constant.Constant;
import com.meldalin.android.controller.CheckUserOpenJourney;
import com.meldalin.android.customadapter.AdapterMultiUnlock;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.main.qrcodescan.QrCodeActivity;
import com.meldalin.android.ui.main.rideflow.endride.ParkingLocationFragment;
import com.meldalin.android.ui.main.rideflow.endride.RideEndFragment;
import com.meldalin.android.utils.sharedpreferences.Session;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * The ride screen of an AXA lock. The lock is closed by hand (ManualLockDialog, confirmed by itself
 * after 15 s) for a pause and for the end; only resuming is a Bluetooth command. With several
 * open rides the list of them replaces the single ride, each row with its own pause, resume and
 * end; "unlock another vehicle" opens the QR scanner.
 */
public class RideEndAXAFragment extends RideEndFragment implements AdapterMultiUnlock.SetMultiUnlockClickListener {

    @Inject
    Session session;
    @Inject
    Service service;

    CustomButton btnEndRide;
    CustomTextView tvCountDownTimer;
    PulsatorLayout pulsator;
    CheckedTextView tvBikeName;
    CustomButton btnIssueWithLock;
    CustomTextView tvLockConnectedStatus;
    LinearLayout llSingleRide;
    RecyclerView recyclerView;
    CheckedTextView btnUnlockOther;
    ConstraintLayout clMultiUnlock;
    CustomTextView tvToolbarTitle;
    AppBarLayout appbarlayout;
    RelativeLayout rlCircle;

    private AdapterMultiUnlock adapterMultiUnlock;
    /**
     * The row whose resume was sent to its lock; null while the lock command is this screen's own.
     */
    private RideData resumingRow;

    public static RideEndAXAFragment newInstance() {
        return new RideEndAXAFragment();
    }

    @Override
    protected int setFragmentLayout() {
        return R.layout.fragment_ride_end_axa;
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
        return tvCountDownTimer;
    }

    @Override
    protected TextView lockStatusView() {
        return tvLockConnectedStatus;
    }

    @Override
    protected TextView bikeNameView() {
        return tvBikeName;
    }

    @Override
    protected PulsatorLayout pulsatorView() {
        return pulsator;
    }

    @Override
    protected void viewCreatedView(View view) {
        super.viewCreatedView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterMultiUnlock = new AdapterMultiUnlock(getContext(), new ArrayList<>(), this);
        recyclerView.setAdapter(adapterMultiUnlock);
        showRides(session.getJourneysBikeData());
        loadRides();
    }

    /**
     * Fetches the rider's open journeys.
     */
    private void loadRides() {
        new CheckUserOpenJourney(getContext(), session, service).check(new CheckUserOpenJourney.CheckUserOpenJourneyListener() {
            @Override
            public void rideRunning(UserOpenJourneyResp object) {
                session.setJourneysBikeData(object.getAllRideDetails());
                showRides(object.getAllRideDetails());
            }

            @Override
            public void fail() {

            }
        }, false);
    }

    /**
     * More than one open journey shows the list, otherwise the single ride.
     */
    private void showRides(List<UserOpenJourneyResp> rides) {
        if (recyclerView == null) return;
        boolean several = rides != null && rides.size() > 1;
        clMultiUnlock.setVisibility(several ? View.VISIBLE : View.GONE);
        llSingleRide.setVisibility(several ? View.GONE : View.VISIBLE);
        if (several)
            adapterMultiUnlock.reloadData(rides);
    }

    public void onBtnEndRideClicked() {
        endRide();
    }

    public void onIssueWithLockClicked() {
        issueWithLock();
    }

    /**
     * Unlock another vehicle.
     */
    public void onViewClicked() {
        startActivity(new Intent(getContext(), QrCodeActivity.class));
    }

    public void onTvMapClicked() {
        ParkingLocationFragment.newInstance().show(getChildFragmentManager(), ParkingLocationFragment.class.getSimpleName());
    }

    @Override
    protected void askParkingPhoto() {
        RideEndAXAFragmentPermissionsDispatcher.showAlertWithPermissionCheck(this);
    }

    /**
     * The parking photo prompt, once the camera is allowed.
     */
    public void showAlert() {
        takeParkingVerification(ride.getJourneyId(), Constant.ACTION_CLOSE_LOCK);
    }

    @Override
    protected void closeLock() {
        showManualLock(() -> finishRide(true));
    }

    @Override
    protected void pauseLock() {
        showManualLock(this::lockPaused);
    }

    @Override
    protected void finishRide(boolean isLockCloseWithBle) {
        RideEndAXAFragmentPermissionsDispatcher.lockSuccessfullyWithPermissionCheck(this, isLockCloseWithBle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RideEndAXAFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * A pause of a row leaves this screen's own ride as it is.
     */
    @Override
    public void onRideParkLockSuccess(PerformPauseJourneyResp resp) {
        if (clMultiUnlock.getVisibility() == View.VISIBLE) dismissProgress();
        else super.onRideParkLockSuccess(resp);
        loadRides();
    }

    @Override
    public void onRideParkUnlockSuccess(PerformResumeJourneyResp resp) {
        if (clMultiUnlock.getVisibility() == View.VISIBLE) dismissProgress();
        else super.onRideParkUnlockSuccess(resp);
        loadRides();
    }

    /**
     * A row's pause goes the way of this screen's own: the lock is closed by hand, then the
     * backend pauses the row's journey.
     */
    @Override
    public void onPause(RideData rideData) {
        showManualLock(() -> {
            showProgress();
            endRidePresenter.rideParkLock("", rideData.getJourneyId());
        });
    }

    /**
     * A row's resume goes the way of this screen's own, to the row's lock; once it is open,
     * lockResumed resumes the row's journey.
     */
    @Override
    public void onResume(RideData rideData) {
        resumingRow = rideData;
        listener.rideCompleted(Constant.ACTION_PAUSE_UNLOCK, rideData);
    }

    @Override
    public void lockResumed() {
        if (resumingRow == null) {
            super.lockResumed();
            return;
        }
        showProgress();
        endRidePresenter.rideParkUnlock("", resumingRow.getJourneyId());
        resumingRow = null;
    }

    /**
     * Ends the row's ride, which becomes the journey of this screen.
     */
    @Override
    public void onEndride(RideData rideData) {
        session.setJourneyBikeData(rideData);
        ride = rideData;
        endRide();
    }
}
