/*
 * Controls one open ride in the multi-unlock list: pause or resume, end, and a running
 * elapsed-time display. setRideData must come first, because it stores the UserOpenJourneyResp
 * that the click handlers and startCountDownTimer read. It also shows either the button row or the
 * trip-end label, depending on the ride's running flag. While the ride runs, a runnable on a
 * Handler calls updateTimer once a second to redraw the time; for a ride that is not running, the
 * stored ride duration is shown instead. Clicks are forwarded to the listener given at
 * construction.
 */
package com.meldalin.android.customadapter.viewholder;

import android.os.Handler;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldalin.android.R;
import com.meldalin.android.api.response.UserOpenJourneyResp;
import com.meldalin.android.customadapter.AdapterMultiUnlock;
import com.meldalin.android.customview.CustomButton;

public class ViewHolderMultiUnlock extends RecyclerView.ViewHolder {
    View rootView;

    @BindView(R.id.btnPauseRide)
    CustomButton btnPauseRide;
    @BindView(R.id.btnEndRide)
    CustomButton btnEndRide;
    @BindView(R.id.layoutEndRide)
    RelativeLayout layoutEndRide;
    @BindView(R.id.tvCountDownTimer)
    CheckedTextView tvCountDownTimer;
    @BindView(R.id.tvBikeName)
    CheckedTextView tvBikeName;
    @BindView(R.id.tvTripEnd)
    CheckedTextView tvTripEnd;
    @BindView(R.id.llButton)
    LinearLayout llButton;



    /**
     * Set by startCountDownTimer in milliseconds and read by updateTimer as the point the elapsed
     * time is measured from.
     */
    long startTime;
    /**
     * Scratch values reused on each tick. different is reduced step by step to the remainder below
     * the next larger unit.
     */
    long different;
    long seconds;
    long minutes;
    long hours;
    long day;

    long daysInMilli;
    long hoursInMilli;
    long minutesInMilli;
    final long secondsInMilli = 1000;

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * holder, and updateTimer runs on that thread.
     */
    Handler handler = new Handler();
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateTimer();
            // Reposts itself every second, so updates continue until startCountDownTimer removes
            // the callbacks for a ride that is not running.
            handler.postDelayed(this, 1000);
        }
    };
    AdapterMultiUnlock.SetMultiUnlockClickListener listener;



    private UserOpenJourneyResp rideData;

    public ViewHolderMultiUnlock(View inflate, AdapterMultiUnlock.SetMultiUnlockClickListener listener) {
        super(inflate);
        this.rootView = inflate;
        this.listener = listener;
        ButterKnife.bind(this, inflate);

    }


    public UserOpenJourneyResp getRideData() {
        return rideData;
    }

    /**
     * @param rideData This field  is used for binded data of  {@link UserOpenJourneyResp}
     */
    public void setRideData(UserOpenJourneyResp rideData) {

        this.rideData = rideData;
        if (!rideData.getIsRideRunning()) {
            llButton.setVisibility(View.GONE);
            tvTripEnd.setVisibility(View.VISIBLE);
        } else {
            llButton.setVisibility(View.VISIBLE);
            tvTripEnd.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnPauseRide)
    public void onBtnPauseRideClicked() {
        // A parked value of 0 sends onPause and any other value sends onResume. setBtnPauseRide
        // uses the same test, so the button label matches the action sent.
        if (rideData.getRideData().getIsBikeRideParked() == 0) {
            listener.onPause(rideData.getRideData());
        } else { // 1 parked 0 active
            listener.onResume(rideData.getRideData());
        }
    }

    @OnClick(R.id.btnEndRide)
    public void onBtnEndRideClicked() {
        listener.onEndride(rideData.getRideData());
    }


    public void setBikeName(String bikeName) {
        tvBikeName.setText(bikeName);
    }


    public void startCountDownTimer(long  rideDurationSecond) {
        if (!rideData.getIsRideRunning()) {
            // Removing the callbacks stops any tick loop left from an earlier running state before
            // the fixed duration is shown.
            handler.removeCallbacks(runnable);
            tvCountDownTimer.setText(rideData.getRideData().getRideDuration());
        } else {
            // The seconds value is multiplied by 1000 because updateTimer subtracts it from
            // System.currentTimeMillis.
            startTime = rideDurationSecond * 1000;
            handler.postDelayed(runnable, 0);
        }
    }

    /**
     * Updates the elapsed ride time shown in the timer. The runnable reposts itself through the
     * handler after each update, so this keeps getting called while the ride is running.
     */
    public void updateTimer() {
        // elapsed time is the current system time minus the ride start time
        different = System.currentTimeMillis() - startTime;
        minutesInMilli = (1000 * 60);
        hoursInMilli = minutesInMilli * 60;
        daysInMilli = hoursInMilli * 24;
        // For example, a difference of 93,784,000 ms gives day 1, then hours 2, minutes 3 and
        // seconds 4, shown as 02:03:04.
        day = different / daysInMilli;
        different = different % daysInMilli;
        hours = different / hoursInMilli;
        different = different % hoursInMilli;
        minutes = different / minutesInMilli;
        different = different % minutesInMilli;
        seconds = different / secondsInMilli;
        tvCountDownTimer.setText(String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
    }

    public void setBtnPauseRide(int isBikeRideParked) {
        // A parked value of 0 shows the pause label with End enabled on the normal background. Any
        // other value shows the resume label and disables End on the grey background.
        if (isBikeRideParked == 0) {
            btnPauseRide.setText(btnEndRide.getContext().getString(R.string.pause_ride));
            this.btnEndRide.setEnabled(true);
            this.btnEndRide.setBackground(ContextCompat.getDrawable(this.btnEndRide.getContext(), R.drawable.rounded_button_bg));

        } else {
            btnPauseRide.setText(btnEndRide.getContext().getString(R.string.resume_ride));
            this.btnEndRide.setEnabled(false);
            this.btnEndRide.setBackground(ContextCompat.getDrawable(this.btnEndRide.getContext(), R.drawable.rounded_button_bg_gray));
        }
    }
}
