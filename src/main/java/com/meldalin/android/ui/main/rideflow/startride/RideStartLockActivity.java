package com.meldalin.android.ui.main.rideflow.startride;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bugfender.sdk.Bugfender;
import com.meldalin.android.R;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.constant.Constant;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.main.rideflow.endride.RideEndFragment;
import com.meldalin.android.ui.main.rideflow.endride.ogg.RideEndOGGFragment;
import com.meldalin.android.ui.main.rideflow.startride.fragment.FragmentRideStart;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import permissions.dispatcher.PermissionUtils;

/**
 * Hosts the unlock and ride screens of one journey on a lock that the app commands itself (over
 * Bluetooth or through the backend), in the pattern of RideStartOGGActivity: FragmentRideStart
 * while unlocking (intent_action 10001), otherwise the end-ride fragment at once. Commands go out
 * through sendLockCommand once connectLock has reached the lock (onLockReady); the lock's answers
 * come back through onLockEvent. The end-ride fragment asks for commands through
 * OnEndRideButtonListener.
 */
public abstract class RideStartLockActivity extends BaseActivity implements RideEndOGGFragment.OnEndRideButtonListener {

    public static final String INTENT_ACTION = "intent_action";
    private static final int REQUEST_UNLOADBIKE = 19;
    private static final String[] PERMISSION_UNLOADBIKE = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    protected RideData rideData;
    protected int ACTION_NOW;
    protected boolean isAlreadyUnlocked = false;
    protected boolean isRideStarted = false;
    protected boolean isLockReady = false;
    /**
     * A command asked for while the lock was not reachable; sent once it is.
     */
    private int pendingAction = 0;
    protected FragmentRideStart fragmentRideStart;
    protected RideEndFragment rideEndFragment;
    private Fragment selectedFragment;
    /**
     * The latest connection message, shown again when the ride screen appears.
     */
    private String lockMessage;

    protected abstract Session session();

    protected abstract RideEndFragment newEndFragment(boolean isAlreadyUnlocked);

    /**
     * Reaches the lock and calls onLockReady once it takes commands.
     */
    protected abstract void connectLock();

    /**
     * Sends a Constant action code to the lock, which answers through onLockEvent.
     */
    protected abstract void sendLockCommand(int action);

    @Override
    protected int setLayout() {
        return R.layout.activity_ride_start_ogg_ogb;
    }

    /**
     * Subclasses inject themselves before calling this.
     */
    @Override
    protected void initControl() {
        rideData = session().getJourneyBikeData();
        ACTION_NOW = getIntent().getIntExtra(INTENT_ACTION, Constant.ACTION_NOTIFY);
        isAlreadyUnlocked = getIntent().getBooleanExtra("device_lock_status", false);
    }

    @Override
    protected void setListener() {
        fragmentRideStart = FragmentRideStart.newInstance();
        rideEndFragment = newEndFragment(isAlreadyUnlocked);
        if (ACTION_NOW == Constant.ACTION_OPEN_LOCK) {
            loadFragment(fragmentRideStart);
        } else {
            // The ride is already running (resumed): the ride screen shows at once and the lock is
            // only reconnected.
            isRideStarted = true;
            session().setRideStart(true);
            loadFragment(rideEndFragment);
        }
        checkGpsEnable();
    }

    private void checkGpsEnable() {
        LocationManager.checkgpsstatus(this, new LocationManager.setGPSResult() {
            @Override
            public void success() {
                unLoadBikeWithPermissionCheck();
            }

            @Override
            public void failure() {
                gpsRefused();
            }
        });
    }

    protected void unLoadBikeWithPermissionCheck() {
        if (PermissionUtils.hasSelfPermissions(this, PERMISSION_UNLOADBIKE)) {
            unLoadBike();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_UNLOADBIKE, REQUEST_UNLOADBIKE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onUnLoadBikePermissionsResult(requestCode, grantResults);
    }

    protected void onUnLoadBikePermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_UNLOADBIKE) return;
        if (PermissionUtils.verifyPermissions(grantResults)) {
            unLoadBike();
        } else {
            unLoadBikeDenied();
        }
    }

    public void unLoadBike() {
        if (!NetworkInfoUtil.getNetworkInfo(getApplicationContext())) {
            Bugfender.d(rideData.getJourneyId(), "Internet is not available");
            ToastUtil.endInternetError(getApplicationContext());
            return;
        }
        connectLock();
    }

    public void unLoadBikeDenied() {
        lockNotResponding(getString(R.string.location_permission_is_needed_to_reach_the_lock));
    }

    /**
     * Unlocks a new ride; on a running ride sends the command that waited for the lock, if any.
     */
    protected void onLockReady() {
        isLockReady = true;
        if (!isRideStarted) {
            updateMessage(getString(R.string.pairing));
            sendLockCommand(Constant.ACTION_OPEN_LOCK);
        } else if (pendingAction != 0) {
            int action = pendingAction;
            pendingAction = 0;
            sendLockCommand(action);
        }
    }

    /**
     * The lock has reached the state of the given action code. Runs on the UI thread.
     */
    protected void onLockEvent(int action) {
        Bugfender.d(rideData.getJourneyId(), "Lock event " + action);
        dismissProgress();
        switch (action) {
            case Constant.ACTION_OPEN_LOCK:
                if (!isRideStarted) {
                    isRideStarted = true;
                    session().setRideStart(true);
                    updateMessage(getString(R.string.lock_open));
                    session().setRideStartTime(System.currentTimeMillis());
                    loadFragment(rideEndFragment);
                }
                break;
            case Constant.ACTION_CLOSE_LOCK:
                isRideStarted = false;
                session().setRideStart(false);
                rideEndFragment.lockBike();
                break;
            case Constant.ACTION_PAUSE_LOCK:
                rideEndFragment.lockPaused();
                break;
            case Constant.ACTION_PAUSE_UNLOCK:
                rideEndFragment.lockResumed();
                break;
        }
    }

    /**
     * The back button is hidden on every switch, as on the OGG screen.
     */
    private void loadFragment(Fragment fragment) {
        View ivBack = findViewById(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setVisibility(View.INVISIBLE);
        }
        selectedFragment = fragment;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragments, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Connection progress: on the unlock screen as its message, on the ride screen as the lock
     * status. Callable from any thread.
     */
    public void updateMessage(final String message) {
        Bugfender.d(rideData.getJourneyId(), message);
        lockMessage = message;
        runOnUiThread(() -> {
            if (selectedFragment instanceof FragmentRideStart) {
                fragmentRideStart.setMessage(message);
            } else if (selectedFragment == rideEndFragment) {
                rideEndFragment.setLockStatus(message);
            }
        });
    }

    /**
     * Closes the screen when dismissed unless a ride is running. Callable from any thread.
     */
    public void lockNotResponding(String message) {
        Bugfender.d(rideData.getJourneyId(), message);
        runOnUiThread(() -> {
            dismissProgress();
            new AlertDailog(RideStartLockActivity.this)
                    .setStringMessage(message)
                    .setOnClickListener(v -> {
                        if (!isRideStarted)
                            finish();
                    })
                    .show();
        });
    }

    /**
     * Sends the command now, or reconnects to the lock and sends it then.
     */
    @Override
    public void rideCompleted(int action, RideData result) {
        if (isLockReady) {
            sendLockCommand(action);
        } else {
            pendingAction = action;
            unLoadBikeWithPermissionCheck();
        }
    }

    @Override
    public void updateLockStatus() {
        if (lockMessage != null)
            rideEndFragment.setLockStatus(lockMessage);
    }

    @Override
    public void onClickEndRideButton() {
        rideCompleted(Constant.ACTION_CLOSE_LOCK, rideData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1: the GPS settings opened by checkgpsstatus.
        if (requestCode == LocationManager.REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                unLoadBikeWithPermissionCheck();
            } else {
                gpsRefused();
            }
        }
    }

    /**
     * Without GPS no vehicle is unlocked: the unlock screen closes; a running ride goes on.
     */
    private void gpsRefused() {
        if (selectedFragment instanceof FragmentRideStart) {
            new AlertDailog(this)
                    .setStringMessage(getString(R.string.please_enable_gps_to_unlock_bike))
                    .setOnClickListener(v -> finish())
                    .show();
        }
    }

    /**
     * Back is disabled, as on the OGG screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
