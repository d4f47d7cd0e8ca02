/*
 * Runs the unlock, ride and lock steps for a rented vehicle, using one of two transports chosen by
 * the journey's message type. For "ogg1" a TCPConnection socket does the work and reports back
 * through the SetOGGListener callbacks (lockOpen, lockClose, pause, resume, lockNotResponding).
 * Any other type goes through the presenter's API calls, whose results arrive in onRideStarted,
 * rideLockedSuccess and the park callbacks. initControl sets ACTION_NOW and the journey data that
 * setListener then uses to pick the start or end fragment before a GPS check. A passed GPS check
 * reaches unLoadBike through the permission dispatcher. isRideStarted, ACTION_NOW,
 * selectedFragment and the session's ride-start flag are shared by all of these paths.
 */
package com.meldalin.android.ui.main.rideflow.startride.ogg;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bugfender.sdk.Bugfender;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.meldalin.android.App;
import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.request.LockStatusReq;
import com.meldalin.android.api.response.PerformCloseJourneyResp;
import com.meldalin.android.api.response.PerformPauseJourneyResp;
import com.meldalin.android.api.response.PerformResumeJourneyResp;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.constant.Constant;
import com.meldalin.android.locationmanager.LocationManager;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.main.rideflow.endride.ogg.RideEndOGGFragment;
import com.meldalin.android.ui.main.rideflow.startride.fragment.FragmentRideStart;
import com.meldalin.android.ui.main.splash.SplashActivity;
import com.meldalin.android.utils.NetworkInfoUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation pairs this class with RideStartOGGActivityPermissionsDispatcher, which calls
 * unLoadBike only once both location permissions are held.
 */
@RuntimePermissions
public class RideStartOGGActivity extends BaseActivity implements
        TCPConnection.SetOGGListener, RideEndOGGFragment.OnEndRideButtonListener, RideStartOGGActivityView {

    /**
     * Tag for the logcat lines written by the connectivity watcher.
     */
    public static final String TAG = "OGG->";
    /**
     * Intent extra key for the starting action; when the extra is absent, initControl falls back
     * to Constant.ACTION_NOTIFY.
     */
    public static final String INTENT_ACTION = "intent_action";
    @Inject
    Service service;
    @Inject
    Session session;
    @Inject
    LocationManager locationManager;
    /**
     * Read from the "device_lock_status" extra and only passed on to the end-ride fragment.
     */
    boolean isAlreadyUnlocked = false;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    RideStartOGGActivityPresenter presenter;
    CompositeDisposable compositeDisposable;
    /**
     * Set when the lock reports open, or at once when the screen opens with any action other than
     * ACTION_OPEN_LOCK. It gates the connectivity reconnect, the single switch to the end
     * fragment, and whether dismissing the lock-error alert closes the screen.
     */
    boolean isRideStarted = false;
    FragmentRideStart fragmentRideStart;
    RideEndOGGFragment rideEndOGGFragment;
    /**
     * The last fragment given to loadFragment. It decides where GPS alerts and messages appear and
     * what happens after the GPS settings result.
     */
    Fragment selectedFragment;
    /**
     * Journey data, read from the session once. A message type of "ogg1" selects the socket path
     * and any other type selects the presenter's API path.
     */
    RideData rideUnlockRes;
    /**
     * Stays null until the first "ogg1" connect, and each connectTCPConnection call replaces it
     * with a new connection.
     */
    TCPConnection tcpConnection;
    /**
     * The action in progress: taken from the intent, set to ACTION_CLOSE_LOCK by the end-ride
     * button, and reset to ACTION_OPEN_LOCK when GPS settings are cancelled on the end screen.
     */
    int ACTION_NOW;

    @Override
    protected int setLayout() {
        return R.layout.activity_ride_start_ogg_ogb;
    }

    @Override
    protected void initControl() {
        // Injection has to come first because session is read on the very next line.
        App.getApp().getComponent().inject(this);
        // A ride already marked as started in the session sends the user back to the splash screen
        // and clears this task; nothing of this screen is loaded then.
        if (session.isRideStart()) {
            startActivity(new Intent(this, SplashActivity.class));
            finishAffinity();
            return;
        } else
            ACTION_NOW = getIntent().getIntExtra(INTENT_ACTION, Constant.ACTION_NOTIFY);

        // The presenter receives this activity, the session and the service; the API path below
        // calls it for unlock, pause, resume and lock.
        presenter = new RideStartOGGActivityPresenterImpl(this, session, service, this);
        rideUnlockRes = session.getJourneyBikeData();
        isAlreadyUnlocked = getIntent().getBooleanExtra("device_lock_status", false);

        // The watcher delivers each connectivity change on the main thread. It acts only for a
        // started "ogg1" ride that already has a socket. When the connection returns it reconnects
        // with ACTION_NOTIFY; when the connection is lost it shows a message and tells the socket
        // to disconnect. onDestroy disposes it.
        compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(ReactiveNetwork.observeInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isConnectedToInternet -> {
                    Log.d(TAG, "isConnectedToInternet=>" + isConnectedToInternet);
                    if (tcpConnection != null && rideUnlockRes.getMessageType().equalsIgnoreCase(
                            "ogg1") && isRideStarted
                            && (!rideUnlockRes.getMessageType().equalsIgnoreCase(
                            "scooter-omni") || !rideUnlockRes.getMessageType().equalsIgnoreCase(
                            "scooter-omni-iot"))) {
                        if (isConnectedToInternet) {
                            Bugfender.d(session.getJourneyBikeData().getJourneyId(),
                                    getString(R.string.reconnect_to_socket_server));
                            // The reconnect is skipped while the socket is still connected,
                            // because connectTCPConnection would replace the live connection with
                            // a new one.
                            if (!tcpConnection.getConnected()) {
                                updateMessage(getString(R.string.reconnect_to_socket_server));
                                connectTCPConnection(Constant.ACTION_NOTIFY);
                            }
                        } else {
                            Bugfender.d(session.getJourneyBikeData().getJourneyId(),
                                    getString(R.string.disconnect_socket_server));
                            updateMessage(getString(R.string.disconnect_socket_server));
                            tcpConnection.onSocketDisconnect();
                        }
                    }
                }));
    }

    @Override
    protected void setListener() {
        // initControl may already have called finishAffinity for a ride that had started;
        // returning here avoids loading fragments for a screen that is closing.
        if (isFinishing()) {
            return;
        }
        // Both fragments are created up front so that socket callbacks such as lockClose or pause
        // can reach rideEndOGGFragment before it is shown.
        fragmentRideStart = FragmentRideStart.newInstance();
        rideEndOGGFragment = RideEndOGGFragment.newInstance(isAlreadyUnlocked);
        // 10001: ride not yet unlocked, show the start screen
        if (ACTION_NOW == Constant.ACTION_OPEN_LOCK) {
            loadFragment(fragmentRideStart);
        } else {
            isRideStarted = true;
            session.setRideStart(true);
            loadFragment(rideEndOGGFragment);
        }
        // The GPS check runs for both screens, and its success path ends in unLoadBike connecting
        // with ACTION_NOW.
        checkGpsEnable();
    }

    private void checkGpsEnable() {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Checking GPS is on/off");
        LocationManager.checkgpsstatus(this, new LocationManager.setGPSResult() {
            @Override
            public void success() {
                Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Checking GPS is on");
                // The call goes through the dispatcher. If the permissions are missing, the system
                // asks for them and onRequestPermissionsResult resumes the flow.
                RideStartOGGActivityPermissionsDispatcher.unLoadBikeWithPermissionCheck(RideStartOGGActivity.this);
            }

            @Override
            public void failure() {
                Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Checking GPS is off");
                // The alert only appears on the start screen; on the end screen a GPS-off result
                // is ignored here.
                if (selectedFragment instanceof FragmentRideStart) {
                    new AlertDailog(RideStartOGGActivity.this)
                            .setStringMessage(getString(R.string.please_enable_gps_to_unlock_bike))
                            .setOnClickListener(v -> {
                                // Dismissing the alert closes the screen only while the open-lock
                                // step is still pending.
                                if (ACTION_NOW == Constant.ACTION_OPEN_LOCK)
                                    finish();
                            })
                            .show();
                }
            }
        });
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    public void unLoadBike() {
        // With no network, nothing connects; the user gets a toast and the action is not retried
        // automatically.
        if (!NetworkInfoUtil.getNetworkInfo(getApplicationContext())) {
            Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Internet is not available");
            ToastUtil.endInternetError(getApplicationContext());
            return;
        }
        connectTCPConnection(ACTION_NOW);
    }

    /**
     * For "ogg1" this opens a socket with the journey's ip, token, imei and the given action.
     * Integer.parseInt throws NumberFormatException if the stored port is not numeric. Every other
     * type sends an unlock request through the presenter.
     */
    private void connectTCPConnection(int action) {
        if (rideUnlockRes.getMessageType().equalsIgnoreCase("ogg1")) {
            tcpConnection = new TCPConnection(this, rideUnlockRes.getIp(), Integer.parseInt(rideUnlockRes.getPort()),
                    rideUnlockRes.getMessageType(), rideUnlockRes.getToken(), rideUnlockRes.getImei(),
                    action, session, locationManager, this);
        } else {
            LockStatusReq req = new LockStatusReq();
            req.setJourneyId(rideUnlockRes.getJourneyId());
            // The request time is sent as epoch milliseconds in string form; the status is always
            // "1".
            req.setTime(String.valueOf(System.currentTimeMillis()));
            req.setBattery_status(session.getBatteryPercentage());
            req.setStatus("1");
            presenter.unLockAPI(req);
        }
    }

    /**
     * Hides the back button, records the selection and swaps the container.
     * commitAllowingStateLoss lets this run from callbacks after the state is saved, where commit
     * would throw IllegalStateException.
     */
    private void loadFragment(Fragment selectedFragment) {
        if (ivBack != null) {
            ivBack.setVisibility(View.INVISIBLE);
        }
        this.selectedFragment = selectedFragment;
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragments, selectedFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher calls unLoadBike only when every permission was granted; a denial leaves
        // the screen waiting.
        RideStartOGGActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void updateMessage(final String message) {
        // Every status message also ends the pending progress indicator.
        dismissProgress();
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), message);
        // The update is posted to the UI thread so it can be called from any thread. Text is shown
        // only while the start fragment is selected.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (selectedFragment instanceof FragmentRideStart)
                    fragmentRideStart.setMessage(message);
            }
        });
    }

    @Override
    public void updateLockStatus() {

    }

    @Override
    public void onAlive() {
        dismissProgress();
    }

    @Override
    public void lockOpen() {
        dismissProgress();
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Lock is open");
        // isRideStarted is set before the runnable is posted, so an open report that repeats is
        // ignored and the end screen is loaded once.
        if (!isRideStarted) {
            isRideStarted = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    session.setRideStart(true);
                    updateMessage(getString(R.string.lock_open));
                    // The ride start time is stored in milliseconds when the lock first opens.
                    session.setRideStartTime(System.currentTimeMillis());
                    loadFragment(rideEndOGGFragment);
                }
            });
        }
    }

    @Override
    public void lockClose() {
        dismissProgress();
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Lock is close");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing the session flag as well means a later launch is not sent back to the
                // splash screen.
                isRideStarted = false;
                session.setRideStart(false);
                updateMessage(getString(R.string.lock_close));
                rideEndOGGFragment.lockBike();
            }
        });
    }

    @Override
    public void pause() {
        // Socket pause and resume reports are forwarded to the end fragment directly, without
        // posting to the UI thread.
        rideEndOGGFragment.bikeParked();
    }

    @Override
    public void resume() {
        rideEndOGGFragment.bikeNotParked();
    }

    @Override
    public void lockNotResponding(String message) {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), message);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDailog(RideStartOGGActivity.this)
                        .setStringMessage(message)
                        .setOnClickListener(v -> {
                            // Dismissing the alert closes the screen only before the ride has
                            // started, so an active ride is never left by this path.
                            if (!isRideStarted)
                                finish();
                        })
                        .show();
            }
        });
    }

    /**
     * The empty body stops the system back key; only ivBack leaves the screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // Each release has a null check because initControl can return early, before these fields
        // are set.
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (tcpConnection != null) {
            tcpConnection.onDestroy();
        }
    }

    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked() {
        // In the close-lock flow the caller gets RESULT_CANCELED; otherwise the screen finishes
        // without setting a result.
        if (ACTION_NOW == Constant.ACTION_CLOSE_LOCK) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void rideCompleted(int action, RideData result) {
        // All work happens only after a passing GPS check; a failure does nothing. An action other
        // than pause, resume or lock is ignored on both paths.
        LocationManager.checkgpsstatus(this, new LocationManager.setGPSResult() {
            @Override
            public void success() {
                if (rideUnlockRes.getMessageType().equalsIgnoreCase("ogg1")) {

                    // With no socket, or a socket that is not connected, the socket is rebuilt
                    // with the requested action instead of sending a command.
                    if (tcpConnection != null) {

                        if (tcpConnection.getConnected()) {

                            if (rideEndOGGFragment != null) {

                                showProgress();
                                // This inner check re-reads the message type from the session
                                // instead of using rideUnlockRes.
                                if (session.getJourneyBikeData()
                                        .getMessageType()
                                        .equalsIgnoreCase("ogg1")) {
                                    // 20003: pause, 20004: resume, 20001: lock
                                    if (Constant.ACTION_PAUSE_LOCK == action) {
                                        tcpConnection.pauseReqCMD();
                                    } else if (Constant.ACTION_PAUSE_UNLOCK == action) {
                                        tcpConnection.resumeReqCMD();
                                    } else if (Constant.ACTION_CLOSE_LOCK == action) {
                                        tcpConnection.lockReqCMD();
                                    }
                                } else {
                                    rideEndOGGFragment.checkLockStatus(true);
                                }
                            }
                        } else {
                            if (!session.getJourneyBikeData()
                                    .getMessageType()
                                    .equalsIgnoreCase("ogg1")) {
                                rideEndOGGFragment.checkLockStatus(true);
                            } else {
                                showProgress();
                                connectTCPConnection(action);
                            }
                        }
                    } else {
                        showProgress();
                        connectTCPConnection(action);
                    }
                } else {
                    // The API path maps the same actions to presenter calls and shows no progress
                    // indicator.
                    if (Constant.ACTION_PAUSE_LOCK == action) {
                        presenter.pauseAPI(rideUnlockRes.getJourneyId());
                    } else if (Constant.ACTION_PAUSE_UNLOCK == action) {
                        presenter.unPauseAPI(rideUnlockRes.getJourneyId());
                    } else if (Constant.ACTION_CLOSE_LOCK == action) {
                        // The parking verification image is read from the fragment at the moment
                        // of the call.
                        presenter.lockAPI(rideUnlockRes.getJourneyId(), rideEndOGGFragment.parkingVerificationImage);
                    }
                }
            }

            @Override
            public void failure() {

            }
        });
    }

    @Override
    public void onClickEndRideButton() {
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Button is endride");
        // ACTION_NOW is switched before the GPS check so that, if the settings dialog later
        // returns OK, onActivityResult calls this method again.
        ACTION_NOW = Constant.ACTION_CLOSE_LOCK;
        if (rideUnlockRes.getMessageType().equalsIgnoreCase(
                "ogg1")) {
            // Only "ogg1" rides pass through the GPS check; other types call lockAPI at once.
            LocationManager.checkgpsstatus(this, new LocationManager.setGPSResult() {
                @Override
                public void success() {
                    if (tcpConnection != null) {
                        if (tcpConnection.getConnected()) {
                            if (rideEndOGGFragment != null) {
                                // The fragment is marked as having had an end-ride request before
                                // the lock command or status check.
                                rideEndOGGFragment.userClickEndRide = true;
                                if (!session.getJourneyBikeData()
                                        .getMessageType()
                                        .equalsIgnoreCase("ogg1")) {
                                    tcpConnection.lockReqCMD();
                                } else {
                                    rideEndOGGFragment.checkLockStatus(true);
                                }
                            }
                        } else {
                            // A socket that exists but is disconnected leads to a lock status
                            // check, not a reconnect.
                            rideEndOGGFragment.checkLockStatus(true);
                        }
                    } else {
                        // With no socket yet, a connection is opened; its action depends on the
                        // message type read from the session.
                        if (session.getJourneyBikeData()
                                .getMessageType()
                                .equalsIgnoreCase("ogg1")) {
                            connectTCPConnection(Constant.ACTION_NOTIFY);
                        } else {
                            connectTCPConnection(Constant.ACTION_CLOSE_LOCK);
                        }
                    }
                }

                @Override
                public void failure() {

                }
            });
        } else {
            presenter.lockAPI(rideUnlockRes.getJourneyId(), rideEndOGGFragment.parkingVerificationImage);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the LocationManager.REQUEST_CHECK_SETTINGS result. OK retries the step that
        // was waiting on GPS: the unlock on the start screen, or the end ride on the end screen
        // when a close is pending.
        if (requestCode == LocationManager.REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                if (selectedFragment instanceof FragmentRideStart) {
                    RideStartOGGActivityPermissionsDispatcher.unLoadBikeWithPermissionCheck(this);
                } else if (selectedFragment instanceof RideEndOGGFragment) {
                    if (ACTION_NOW == Constant.ACTION_CLOSE_LOCK)
                        onClickEndRideButton();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (selectedFragment instanceof RideEndOGGFragment) {
                    // Cancelling on the end screen drops the pending close, so a later OK will not
                    // end the ride.
                    ACTION_NOW = Constant.ACTION_OPEN_LOCK;
                }
                if (selectedFragment instanceof FragmentRideStart) {
                    new AlertDailog(this)
                            .setStringMessage(getString(R.string.please_enable_gps_to_unlock_bike))
                            .setOnClickListener(v -> {
                                if (ACTION_NOW == Constant.ACTION_OPEN_LOCK)
                                    finish();
                            })
                            .show();
                }
            }
        }

    }

    @Override
    public void onRideParkUnlockSuccess(PerformResumeJourneyResp result) {
        // The API pause and resume results drive the same fragment updates as the socket's pause
        // and resume callbacks.
        rideEndOGGFragment.bikeNotParked();
    }

    @Override
    public void onRideParkUnlockFailure(String message) {
        ToastUtil.message(this, message);
    }

    @Override
    public void onRideParkLockFailure(String message) {
        ToastUtil.message(this, message);
    }

    @Override
    public void onRideParkLockSuccess(PerformPauseJourneyResp result) {
        rideEndOGGFragment.bikeParked();
    }

    @Override
    public void onRideStarted() {
        dismissProgress();
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Lock is open");
        if (!isRideStarted) {
            isRideStarted = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    session.setRideStart(true);
                    updateMessage(getString(R.string.lock_open));
                    session.setRideStartTime(System.currentTimeMillis());
                    loadFragment(rideEndOGGFragment);
                }
            });
        }
    }

    @Override
    public void onRideNotStarted(String message) {
        // An API unlock failure uses the same alert as an unresponsive lock.
        lockNotResponding(message);
    }

    @Override
    public void rideLockedFail(String message) {
        ToastUtil.message(this, message);
    }

    @Override
    public void rideLockedSuccess(PerformCloseJourneyResp result) {
        dismissProgress();
        Bugfender.d(session.getJourneyBikeData().getJourneyId(), "Lock is close");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isRideStarted = false;
                session.setRideStart(false);
                updateMessage(getString(R.string.lock_close));
                rideEndOGGFragment.lockBike();
            }
        });
    }
}
