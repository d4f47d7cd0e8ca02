/*
 * Looks up the ride-start fragment's four views by ID in the given root and assigns them to its
 * fields, failing if any is missing or of the wrong type; unbind clears them. A second unbind
 * throws because the first call clears the target.
 */
package com.meldalin.android.ui.main.rideflow.startride.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class FragmentRideStart_ViewBinding implements Unbinder {
  private FragmentRideStart target;

  @UiThread
  public FragmentRideStart_ViewBinding(FragmentRideStart target, View source) {
    this.target = target;

    // No click listeners are set, so unbind only has fields to clear.
    target.pulsator = Utils.findRequiredViewAsType(source, R.id.pulsator, "field 'pulsator'", PulsatorLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomTextView.class);
    target.tvDeviceAddress = Utils.findRequiredViewAsType(source, R.id.tvDeviceAddress, "field 'tvDeviceAddress'", CustomTextView.class);
    target.ivFlowIcon = Utils.findRequiredViewAsType(source, R.id.ivFlowIcon, "field 'ivFlowIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRideStart target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what lets a repeated unbind be detected.
    this.target = null;

    target.pulsator = null;
    target.tvTitle = null;
    target.tvDeviceAddress = null;
    target.ivFlowIcon = null;
  }
}
