/*
 * Finds the recycler view and the message text view in the fragment's inflated layout by id and
 * stores them in the fragment's fields; unbind clears both fields and drops the target.
 */
package com.meldalin.android.ui.main.dashboard.ridehistoryfragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;

public class RideHistoryFragment_ViewBinding implements Unbinder {
  private RideHistoryFragment target;

  @UiThread
  public RideHistoryFragment_ViewBinding(RideHistoryFragment target, View source) {
    this.target = target;

    // The required lookup throws, naming the field, when the id is missing or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RideHistoryFragment target = this.target;
    // A second unbind call throws here, since the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvMessage = null;
  }
}
