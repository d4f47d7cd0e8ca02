/*
 * Looks up the fragment's views by id under a given root view, stores them in the fragment's
 * fields, and sends clicks on the three buttons to the fragment's handlers through debouncing
 * listeners. Every lookup is required, so a missing id or a view of the wrong type throws during
 * construction, and the message quotes the field name. unbind is meant to run once, on the UI
 * thread, to clear the fields and listeners; a second call throws.
 */
package com.meldalin.android.ui.main.rideflow.endride.ninebotnetscooter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class RideEndNetScooterFragment_ViewBinding implements Unbinder {
  private RideEndNetScooterFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still remove the listener after those
   * fields have been set to null.
   */
  private View viewBtnEndRide;

  private View viewBtnIssueWithLock;

  private View viewBtnShowGeofence;

  @UiThread
  public RideEndNetScooterFragment_ViewBinding(final RideEndNetScooterFragment target,
      View source) {
    this.target = target;

    View view;
    target.rlCircle = Utils.findRequiredViewAsType(source, R.id.rlCircle, "field 'rlCircle'", RelativeLayout.class);
    // Uses findRequiredView and then castView, not findRequiredViewAsType, because the plain view
    // is also needed to attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.btnEndRide, "field 'btnEndRide' and method 'onBtnEndRideClicked'");
    target.btnEndRide = Utils.castView(view, R.id.btnEndRide, "field 'btnEndRide'", CustomButton.class);
    viewBtnEndRide = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap calls onBtnEndRideClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnEndRideClicked();
      }
    });
    target.tvCountDownTimer = Utils.findRequiredViewAsType(source, R.id.tvCountDownTimer, "field 'tvCountDownTimer'", CustomTextView.class);
    target.pulsator = Utils.findRequiredViewAsType(source, R.id.pulsator, "field 'pulsator'", PulsatorLayout.class);
    target.tvBikeName = Utils.findRequiredViewAsType(source, R.id.tvBikeName, "field 'tvBikeName'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.btnIssueWithLock, "field 'btnIssueWithLock' and method 'onIssueWithLockViewClicked'");
    target.btnIssueWithLock = Utils.castView(view, R.id.btnIssueWithLock, "field 'btnIssueWithLock'", CustomButton.class);
    viewBtnIssueWithLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIssueWithLockViewClicked();
      }
    });
    target.tvLockConnectedStatus = Utils.findRequiredViewAsType(source, R.id.tvLockConnectedStatus, "field 'tvLockConnectedStatus'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.btnShowGeofence, "field 'btnShowGeofence' and method 'onViewClicked'");
    target.btnShowGeofence = Utils.castView(view, R.id.btnShowGeofence, "field 'btnShowGeofence'", CustomButton.class);
    viewBtnShowGeofence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RideEndNetScooterFragment target = this.target;
    // A null target means unbind has already run, so a repeated call fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCircle = null;
    target.btnEndRide = null;
    target.tvCountDownTimer = null;
    target.pulsator = null;
    target.tvBikeName = null;
    target.btnIssueWithLock = null;
    target.tvLockConnectedStatus = null;
    target.btnShowGeofence = null;
    target.appbarlayout = null;

    // Removing the listeners drops the views' hold on the anonymous classes, which capture the
    // fragment.
    viewBtnEndRide.setOnClickListener(null);
    viewBtnEndRide = null;
    viewBtnIssueWithLock.setOnClickListener(null);
    viewBtnIssueWithLock = null;
    viewBtnShowGeofence.setOnClickListener(null);
    viewBtnShowGeofence = null;
  }
}
