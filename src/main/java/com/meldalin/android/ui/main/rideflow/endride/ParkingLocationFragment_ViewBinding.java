/*
 * Connects a ParkingLocationFragment to its inflated view. The constructor looks up the toolbar
 * title and back icon by id, failing if either is absent, and routes debounced back clicks to
 * onViewClicked. unbind clears those references and the click listener, and it may run only once.
 */
package com.meldalin.android.ui.main.rideflow.endride;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;

public class ParkingLocationFragment_ViewBinding implements Unbinder {
  private ParkingLocationFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View ivBackView;

  @UiThread
  public ParkingLocationFragment_ViewBinding(final ParkingLocationFragment target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingLocationFragment target = this.target;
    // A null target marks bindings already cleared, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
