/*
 * Connects a fragment's view fields to views found by id inside a source view, and wires two
 * buttons to the fragment's click handlers. The constructor looks up and casts each required view,
 * and it keeps both button views so their listeners can be removed later. unbind reverses all of
 * this and may run only once: it clears the fragment's view fields and both listeners.
 */
package com.meldalin.android.ui.main.rideflow.endride.ogb;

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

public class RideEndOGBFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a second unbind call is detected.
   */
  private RideEndOGBFragment target;

  private View endRideButtonView;

  private View issueWithLockButtonView;

  @UiThread
  public RideEndOGBFragment_ViewBinding(final RideEndOGBFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from source or
    // the view has the wrong type. A layout that lacks any of these views therefore fails here
    // rather than later.
    target.rideStartLayout = Utils.findRequiredViewAsType(source, R.id.rideStartLayout, "field 'rideStartLayout'", RelativeLayout.class);
    target.rideStartRlCircle = Utils.findRequiredViewAsType(source, R.id.rideStartRlCircle, "field 'rideStartRlCircle'", RelativeLayout.class);
    // The button is looked up once and used three ways: cast into the field, saved for unbind, and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.rideStartBtnEndRide, "field 'rideStartBtnEndRide' and method 'onEndRideClicked'");
    target.rideStartBtnEndRide = Utils.castView(view, R.id.rideStartBtnEndRide, "field 'rideStartBtnEndRide'", CustomButton.class);
    endRideButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too close together, so a quick
    // double tap reaches onEndRideClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndRideClicked();
      }
    });
    target.rideStartTvCountDownTimer = Utils.findRequiredViewAsType(source, R.id.rideStartTvCountDownTimer, "field 'rideStartTvCountDownTimer'", CustomTextView.class);
    target.rideStartPulsator = Utils.findRequiredViewAsType(source, R.id.rideStartPulsator, "field 'rideStartPulsator'", PulsatorLayout.class);
    target.rideStartTvBikeName = Utils.findRequiredViewAsType(source, R.id.rideStartTvBikeName, "field 'rideStartTvBikeName'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rideStartBtnIssueWithLock, "field 'rideStartBtnIssueWithLock' and method 'onIssueWithLockViewClicked'");
    target.rideStartBtnIssueWithLock = Utils.castView(view, R.id.rideStartBtnIssueWithLock, "field 'rideStartBtnIssueWithLock'", CustomButton.class);
    issueWithLockButtonView = view;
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
    RideEndOGBFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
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

    // Removing the listeners drops the anonymous classes, and with them their captured reference
    // to the fragment.
    endRideButtonView.setOnClickListener(null);
    endRideButtonView = null;
    issueWithLockButtonView.setOnClickListener(null);
    issueWithLockButtonView = null;
  }
}
