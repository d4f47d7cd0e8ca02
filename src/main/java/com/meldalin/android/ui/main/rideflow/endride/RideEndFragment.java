package com.meldalin.android.ui.main.rideflow.endride;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldalin.android.R;
import com.meldalin.android.api.Service;
import com.meldalin.android.api.response.CheckJourneyLockStateRes;
import com.meldalin.android.api.response.PerformCloseJourneyResp;
import com.meldalin.android.api.response.PerformPauseJourneyResp;
import com.meldalin.android.api.response.PerformResumeJourneyResp;
import com.meldalin.android.api.response.RideData;
import com.meldalin.android.constant.Constant;
import com.meldalin.android.controller.NewLocationProvider;
import com.meldalin.android.controller.UploadParkingImage;
import com.meldalin.android.ui.dialog.AlertDailog;
import com.meldalin.android.ui.dialog.ManualLockDialog;
import com.meldalin.android.ui.main.rideflow.backgroundlocation.BackgroundLocation;
import com.meldalin.android.ui.main.rideflow.endride.ogg.RideEndOGGFragment;
import com.meldalin.android.ui.main.thankyou.ThankyouActivity;
import com.meldalin.android.utils.HelperUtil;
import com.meldalin.android.utils.ToastUtil;
import com.meldalin.android.utils.sharedpreferences.Session;

import org.json.JSONArray;

import java.io.File;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * The ride screen of every lock type, on BackgroundLocation (GPS trail, parking photo): ride clock,
 * pause and resume, and the end of the ride: parking check, parking photo and its upload, closing
 * the lock, then the thank-you screen. Lock commands go to the start activity through
 * RideEndOGGFragment.OnEndRideButtonListener, which reports the lock's answers back through
 * lockBike, lockPaused and lockResumed (the OGG screen, which pauses through its own REST calls,
 * through bikeParked and bikeNotParked). Backend calls go through EndRidePresenterImpl.
 * "Issue with lock" ends the ride with the lock closed by hand (ManualLockDialog) and the journey
 * closed by the backend.
 */
public abstract class RideEndFragment extends BackgroundLocation implements EndRideView {

    protected RideEndOGGFragment.OnEndRideButtonListener listener;
    protected EndRidePresenterImpl endRidePresenter;
    protected RideData ride;
    /**
     * Key of the uploaded parking photo, empty until the upload is reported.
     */
    protected String parkingURL = "";
    protected boolean isParked = false;
    /**
     * The lock has reported itself closed.
     */
    protected boolean isLocked = false;
    /**
     * The rider closes the lock by hand and the backend ends the ride.
     */
    protected boolean closeByHand = false;
    private ManualLockDialog manualLockDialog;
    private TextView btnPauseRide;
    private final Handler clockHandler = new Handler(Looper.getMainLooper());
    private final Runnable clock = new Runnable() {
        @Override
        public void run() {
            long seconds = Math.max(0L, System.currentTimeMillis() - rideSession().getRideStartTime()) / 1000L;
            timerView().setText(HelperUtil.getRideTime(seconds));
            clockHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Injects the subclass's own fields, before BackgroundLocation injects its own.
     */
    protected abstract void inject();

    protected abstract Session rideSession();

    protected abstract Service rideService();

    protected abstract TextView timerView();

    protected abstract TextView lockStatusView();

    protected abstract TextView bikeNameView();

    protected abstract PulsatorLayout pulsatorView();

    @Override
    public void onAttach(@NonNull Context context) {
        inject();
        super.onAttach(context);
        listener = (RideEndOGGFragment.OnEndRideButtonListener) context;
        ride = rideSession().getJourneyBikeData();
        isParked = ride.getIsBikeRideParked() != 0;
        endRidePresenter = new EndRidePresenterImpl(context, rideService(), rideSession(), this);
    }

    @Override
    protected void initControl() {

    }

    @Override
    protected void viewCreatedView(View view) {
        btnPauseRide = view.findViewById(R.id.btnPauseRide);
        bikeNameView().setText(ride.getQrCode());
        showRideState();
        pulsatorView().start();
        clockHandler.post(clock);
        listener.updateLockStatus();
    }

    @Override
    protected void setListener() {
        btnPauseRide.setOnClickListener(v -> onPauseRideClicked());
    }

    @Override
    public void onDestroyView() {
        clockHandler.removeCallbacks(clock);
        btnPauseRide = null;
        super.onDestroyView();
    }

    /**
     * Shows the lock's connection state. Callable from any thread.
     */
    public void setLockStatus(String message) {
        runOnUi(() -> {
            if (lockStatusView() != null)
                lockStatusView().setText(message);
        });
    }

    protected void endRide() {
        closeByHand = false;
        startEndRide();
    }

    protected void issueWithLock() {
        closeByHand = true;
        startEndRide();
    }

    private void startEndRide() {
        if (parkingURL.isEmpty()) {
            checkParking(Constant.ACTION_CLOSE_LOCK);
        } else {
            afterParkingPhoto();
        }
    }

    /**
     * Asks the backend whether the vehicle may be left here, for ending (20001) or pausing (20003).
     */
    protected void checkParking(int action) {
        showProgress();
        requestRideLocation(location -> endRidePresenter.checkParkingAPI(ride.getJourneyId(),
                location.getLatitude(), location.getLongitude(), action));
    }

    protected void requestRideLocation(NewLocationProvider.onUpdateLocationListener locationListener) {
        new NewLocationProvider(getContext()).requestLocation(locationListener);
    }

    @Override
    public void parkingSuccess(int action) {
        dismissProgress();
        if (action == Constant.ACTION_PAUSE_LOCK) {
            pauseLock();
        } else {
            askParkingPhoto();
        }
    }

    @Override
    public void parkingFail(JSONArray data, String message) {
        dismissProgress();
        new AlertDailog(getContext()).setStringMessage(message).show();
    }

    protected void askParkingPhoto() {
        takeParkingVerification(ride.getJourneyId(), Constant.ACTION_CLOSE_LOCK);
    }

    /**
     * The camera has written the parking photo to parkingVerificationImage: it is uploaded before
     * the ride goes on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE_CAPTURE || resultCode != Activity.RESULT_OK) return;
        showProgress();
        UploadParkingImage.upload(getContext(), 2, new File(parkingVerificationImage), new UploadParkingImage.S3UploadInterface() {
            @Override
            public void onUpdateProgress(String percent) {

            }

            @Override
            public void onUploadSuccess(String key) {
                dismissProgress();
                parkingURL = key;
                afterParkingPhoto();
            }

            @Override
            public void onUploadError(String error) {
                dismissProgress();
                ToastUtil.message(getContext(), error);
            }
        });
    }

    protected void afterParkingPhoto() {
        if (isLocked) {
            finishRide(thankyouClosesJourney());
        } else if (closeByHand) {
            showManualLock(this::closeByBackend);
        } else {
            closeLock();
        }
    }

    /**
     * Asks the start activity to close the lock; the answer comes back as lockBike.
     */
    protected void closeLock() {
        listener.onClickEndRideButton();
    }

    protected void closeByBackend() {
        showProgress();
        requestRideLocation(location -> endRidePresenter.rideStatusLocked(location.getLatitude(),
                location.getLongitude(), ride.getJourneyId(), parkingURL));
    }

    protected void showManualLock(ManualLockDialog.OnClickListener positive) {
        manualLockDialog = ManualLockDialog.newInstance(rideSession(), getString(R.string.close_the_lock_by_hand),
                getString(R.string.close_the_lock_by_hand_then_confirm), getString(R.string.ok));
        manualLockDialog.setClickListener(positive);
        manualLockDialog.show(getChildFragmentManager(), ManualLockDialog.class.getSimpleName());
    }

    /**
     * The lock is closed: the ride ends, after the parking photo if none was taken yet.
     */
    public void lockBike() {
        isLocked = true;
        runOnUi(() -> {
            dismissProgress();
            if (manualLockDialog != null && manualLockDialog.isAdded()) {
                manualLockDialog.dismissAlert();
            }
            if (parkingURL.isEmpty()) {
                askParkingPhoto();
            } else {
                finishRide(thankyouClosesJourney());
            }
        });
    }

    /**
     * Whether the journey is still open once the lock is closed, so that the thank-you screen
     * closes it.
     */
    protected boolean thankyouClosesJourney() {
        return true;
    }

    /**
     * Subclasses with a permissions dispatcher go through it.
     */
    protected void finishRide(boolean isLockCloseWithBle) {
        lockSuccessfully(isLockCloseWithBle);
    }

    @Override
    public void lockSuccessfully(boolean isLockCloseWithBle) {
        stopTracking();
        rideSession().setRideStart(false);
        startActivity(ThankyouActivity.createIntent(getContext(), isLockCloseWithBle, parkingURL));
        requireActivity().finish();
    }

    protected void onPauseRideClicked() {
        if (isParked) {
            listener.rideCompleted(Constant.ACTION_PAUSE_UNLOCK, ride);
        } else {
            checkParking(Constant.ACTION_PAUSE_LOCK);
        }
    }

    /**
     * Parking is allowed: asks the start activity to lock the vehicle for the pause.
     */
    protected void pauseLock() {
        listener.rideCompleted(Constant.ACTION_PAUSE_LOCK, ride);
    }

    /**
     * The lock is locked for the pause: the backend pauses the journey.
     */
    public void lockPaused() {
        showProgress();
        endRidePresenter.rideParkLock("", ride.getJourneyId());
    }

    /**
     * The lock is open again: the backend resumes the journey.
     */
    public void lockResumed() {
        showProgress();
        endRidePresenter.rideParkUnlock("", ride.getJourneyId());
    }

    public void bikeParked() {
        isParked = true;
        runOnUi(this::showRideState);
    }

    public void bikeNotParked() {
        isParked = false;
        runOnUi(this::showRideState);
    }

    private void showRideState() {
        if (btnPauseRide != null)
            btnPauseRide.setText(isParked ? R.string.resume_ride : R.string.pause_ride);
    }

    private void runOnUi(Runnable runnable) {
        if (getActivity() != null)
            getActivity().runOnUiThread(runnable);
    }

    @Override
    public void onRideParkLockSuccess(PerformPauseJourneyResp resp) {
        dismissProgress();
        bikeParked();
    }

    @Override
    public void onRideParkLockFailure() {
        dismissProgress();
    }

    @Override
    public void onRideParkUnlockSuccess(PerformResumeJourneyResp resp) {
        dismissProgress();
        bikeNotParked();
    }

    @Override
    public void onRideParkUnlockFailure() {
        dismissProgress();
    }

    @Override
    public void rideStatusLockedSuccess(int code, String message, PerformCloseJourneyResp data) {
        dismissProgress();
        finishRide(false);
    }

    @Override
    public void rideStatusLockedFail() {
        dismissProgress();
    }

    /**
     * The lock-status and journey-lock-state requests are not made by these screens.
     */
    @Override
    public void onRideStarted() {

    }

    @Override
    public void onRideNotStarted() {

    }

    @Override
    public void checkJourneyLockStateFail() {

    }

    @Override
    public void checkJourneyLockStateSucess(int code, String message, CheckJourneyLockStateRes data) {

    }
}
