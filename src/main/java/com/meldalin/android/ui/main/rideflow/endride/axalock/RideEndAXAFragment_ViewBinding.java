/*
 * Butter Knife binding for RideEndAXAFragment. The constructor looks up each view by id inside the
 * given root, stores it in the fragment's fields, and attaches debounced click listeners that
 * forward to the fragment's handler methods. unbind reverses this by nulling the fragment's view
 * fields and detaching every listener. It must be called at most once after construction, because
 * a second call throws.
 */
package com.meldalin.android.ui.main.rideflow.endride.axalock;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class RideEndAXAFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is the marker that the bindings have already been
     * cleared.
     */
    private RideEndAXAFragment target;

    /**
     * Views that carry click listeners are kept here so unbind can remove the listeners even after
     * the fragment's own fields have been nulled.
     */
    private View endRideView;

    private View issueWithLockView;

    private View unlockOtherView;

    private View tvMapView;

    @UiThread
    public RideEndAXAFragment_ViewBinding(final RideEndAXAFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string only
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btnEndRide, "field 'btnEndRide' and method 'onBtnEndRideClicked'");
        target.btnEndRide = Utils.castView(view, R.id.btnEndRide, "field 'btnEndRide'", CustomButton.class);
        endRideView = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a fast
        // double tap calls onBtnEndRideClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnEndRideClicked();
            }
        });
        target.tvCountDownTimer = Utils.findRequiredViewAsType(source, R.id.tvCountDownTimer, "field 'tvCountDownTimer'", CustomTextView.class);
        target.pulsator = Utils.findRequiredViewAsType(source, R.id.pulsator, "field 'pulsator'", PulsatorLayout.class);
        target.tvBikeName = Utils.findRequiredViewAsType(source, R.id.tvBikeName, "field 'tvBikeName'", CheckedTextView.class);
        view = Utils.findRequiredView(source, R.id.btnIssueWithLock, "field 'btnIssueWithLock' and method 'onIssueWithLockClicked'");
        target.btnIssueWithLock = Utils.castView(view, R.id.btnIssueWithLock, "field 'btnIssueWithLock'", CustomButton.class);
        issueWithLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIssueWithLockClicked();
            }
        });
        target.tvLockConnectedStatus = Utils.findRequiredViewAsType(source, R.id.tvLockConnectedStatus, "field 'tvLockConnectedStatus'", CustomTextView.class);
        target.llSingleRide = Utils.findRequiredViewAsType(source, R.id.llSingleRide, "field 'llSingleRide'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // This button routes to the generically named onViewClicked, not a button-specific
        // handler.
        view = Utils.findRequiredView(source, R.id.btnUnlockOther, "field 'btnUnlockOther' and method 'onViewClicked'");
        target.btnUnlockOther = Utils.castView(view, R.id.btnUnlockOther, "field 'btnUnlockOther'", CheckedTextView.class);
        unlockOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.clMultiUnlock = Utils.findRequiredViewAsType(source, R.id.clMultiUnlock, "field 'clMultiUnlock'", ConstraintLayout.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", CustomTextView.class);
        target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
        target.rlCircle = Utils.findRequiredViewAsType(source, R.id.rlCircle, "field 'rlCircle'", RelativeLayout.class);
        // tvMap is bound only for its click, so no fragment field receives it, and unbind reaches
        // it only through tvMapView.
        view = Utils.findRequiredView(source, R.id.tvMap, "method 'onTvMapClicked'");
        tvMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvMapClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RideEndAXAFragment target = this.target;
        // Calling unbind a second time throws here instead of failing later with a
        // NullPointerException on the listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnEndRide = null;
        target.tvCountDownTimer = null;
        target.pulsator = null;
        target.tvBikeName = null;
        target.btnIssueWithLock = null;
        target.tvLockConnectedStatus = null;
        target.llSingleRide = null;
        target.recyclerView = null;
        target.btnUnlockOther = null;
        target.clMultiUnlock = null;
        target.tvToolbarTitle = null;
        target.appbarlayout = null;
        target.rlCircle = null;
        // Detaching the listeners drops the anonymous inner classes, which still capture the
        // fragment as target; without this, the views would keep the fragment reachable.
        this.endRideView.setOnClickListener(null);
        this.endRideView = null;
        this.issueWithLockView.setOnClickListener(null);
        this.issueWithLockView = null;
        this.unlockOtherView.setOnClickListener(null);
        this.unlockOtherView = null;
        this.tvMapView.setOnClickListener(null);
        this.tvMapView = null;
    }
}
