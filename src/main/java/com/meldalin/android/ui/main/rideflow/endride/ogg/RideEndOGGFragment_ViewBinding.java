/*
 * Binds the ride-end fragment's views by ID onto its fields and wires two buttons to its click
 * handlers; unbind undoes all of it. The constructor looks up each view in the given source tree
 * and fails if a required ID is missing or has the wrong type. It keeps the two clickable views in
 * fields so unbind can later detach their listeners. unbind may run only once after construction;
 * a second call throws because the first call clears the target reference.
 */
package com.meldalin.android.ui.main.rideflow.endride.ogg;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class RideEndOGGFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here. It is set to null by unbind, which marks the binding as
   * cleared.
   */
  private RideEndOGGFragment target;

  /**
   * Kept so unbind can remove the listener from the end-ride button even after the fragment's
   * field is nulled.
   */
  private View endRideView;

  private View issueWithLockView;

  @UiThread
  public RideEndOGGFragment_ViewBinding(final RideEndOGGFragment target, View source) {
    this.target = target;

    target.rideStartLayout = Utils.findRequiredViewAsType(source, R.id.rideStartLayout, "field 'rideStartLayout'", RelativeLayout.class);
    target.rideStartRlCircle = Utils.findRequiredViewAsType(source, R.id.rideStartRlCircle, "field 'rideStartRlCircle'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.rideStartBtnEndRide, "field 'rideStartBtnEndRide' and method 'onEndRideClicked'");
    target.rideStartBtnEndRide = Utils.castView(view, R.id.rideStartBtnEndRide, "field 'rideStartBtnEndRide'", CustomButton.class);
    endRideView = view;
    // The debouncing listener collapses rapid repeated taps, so onEndRideClicked is not fired
    // several times by one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndRideClicked();
      }
    });
    target.rideStartTvCountDownTimer = Utils.findRequiredViewAsType(source, R.id.rideStartTvCountDownTimer, "field 'rideStartTvCountDownTimer'", CustomTextView.class);
    target.rideStartPulsator = Utils.findRequiredViewAsType(source, R.id.rideStartPulsator, "field 'rideStartPulsator'", PulsatorLayout.class);
    target.rideStartTvBikeName = Utils.findRequiredViewAsType(source, R.id.rideStartTvBikeName, "field 'rideStartTvBikeName'", CheckedTextView.class);
    // The same local variable is reused for the second clickable view, the issue-with-lock button,
    // which is kept the same way for unbind.
    view = Utils.findRequiredView(source, R.id.rideStartBtnIssueWithLock, "field 'rideStartBtnIssueWithLock' and method 'onIssueWithLockViewClicked'");
    target.rideStartBtnIssueWithLock = Utils.castView(view, R.id.rideStartBtnIssueWithLock, "field 'rideStartBtnIssueWithLock'", CustomButton.class);
    issueWithLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIssueWithLockViewClicked();
      }
    });
    target.rideStartTvLockConnectedStatus = Utils.findRequiredViewAsType(source, R.id.rideStartTvLockConnectedStatus, "field 'rideStartTvLockConnectedStatus'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RideEndOGGFragment target = this.target;
    // Reading and nulling target before anything else makes a second unbind fail fast instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rideStartLayout = null;
    target.rideStartRlCircle = null;
    target.rideStartBtnEndRide = null;
    target.rideStartTvCountDownTimer = null;
    target.rideStartPulsator = null;
    target.rideStartTvBikeName = null;
    target.rideStartBtnIssueWithLock = null;
    target.rideStartTvLockConnectedStatus = null;

    // Listeners are detached so the views stop holding the fragment through the anonymous listener
    // classes after unbinding.
    endRideView.setOnClickListener(null);
    endRideView = null;
    issueWithLockView.setOnClickListener(null);
    issueWithLockView = null;
  }
}
