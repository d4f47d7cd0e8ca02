/*
 * Scooter variant of the ride-end screen. It gives RideEndFragment its layout, its injected
 * Session and Service, and its timer, lock-status, name and pulsator views, and it turns button
 * clicks into the base class's endRide and issueWithLock. Finishing the ride goes through the
 * permissions dispatcher before the lock-success path runs, and permission results are forwarded
 * to that dispatcher.
 */
package com.meldalin.android.ui.main.rideflow.endride.ninebotnetscooter;

import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.main.rideflow.endride.ParkingLocationFragment;
import com.meldalin.android.ui.main.rideflow.endride.RideEndFragment;
import com.meldalin.android.utils.sharedpreferences.Session;

import javax.inject.Inject;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * The ride screen of a scooter: the Net scooter over the internet (RideStartNetScooterActivity) and
 * the Omni/Net Bluetooth scooter (RideStartOGBScooterActivity), whose start activities carry out
 * the lock commands. "Show geofence" opens the map of parking spots and zones.
 */
public class RideEndNetScooterFragment extends RideEndFragment {

    /**
     * Filled by inject(); rideSession() and rideService() return null before that call.
     */
    @Inject
    Session session;
    @Inject
    Service service;

    RelativeLayout rlCircle;
    CustomButton btnEndRide;
    CustomTextView tvCountDownTimer;
    PulsatorLayout pulsator;
    CheckedTextView tvBikeName;
    CustomButton btnIssueWithLock;
    CustomTextView tvLockConnectedStatus;
    CustomButton btnShowGeofence;
    AppBarLayout appbarlayout;

    public static RideEndNetScooterFragment newInstance() {
        return new RideEndNetScooterFragment();
    }

    @Override
    protected int setFragmentLayout() {
        // This screen has a layout of its own, not the fragment_ride_end layout used by the OGB
        // and OGG screens.
        return R.layout.fragment_ride_end_scooter;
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

    /**
     * The base class gets its views only through these accessors, so changing which field one
     * returns changes what the base class updates.
     */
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

    public void onBtnEndRideClicked() {
        endRide();
    }

    public void onIssueWithLockViewClicked() {
        issueWithLock();
    }

    /**
     * Show geofence.
     */
    public void onViewClicked() {
        // Opens the parking map as a dialog in the child fragment manager, tagged with the class's
        // simple name, so the dialog belongs to this fragment.
        ParkingLocationFragment.newInstance().show(getChildFragmentManager(), ParkingLocationFragment.class.getSimpleName());
    }

    @Override
    protected void finishRide(boolean isLockCloseWithBle) {
        // The flag is handed on unchanged. The dispatcher calls lockSuccessfully only once its
        // permissions are held or granted.
        RideEndNetScooterFragmentPermissionsDispatcher.lockSuccessfullyWithPermissionCheck(this, isLockCloseWithBle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher needs this to learn the user's answer to a request made by
        // lockSuccessfullyWithPermissionCheck. Without it, the ride would not finish after a
        // first-time grant.
        RideEndNetScooterFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
