/*
 * Looks up ViewHolderThankyou's bike name, duration and cost views by id, stores them in the
 * holder, and nulls them on unbind.
 */
package com.meldalin.android.customadapter.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;

public class ViewHolderThankyou_ViewBinding implements Unbinder {
  private ViewHolderThankyou target;

  @UiThread
  public ViewHolderThankyou_ViewBinding(ViewHolderThankyou target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a CustomTextView, so the row
    // layout must contain all three.
    target.tvBikeName = Utils.findRequiredViewAsType(source, R.id.tvBikeName, "field 'tvBikeName'", CustomTextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", CustomTextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderThankyou target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBikeName = null;
    target.tvDuration = null;
    target.tvCost = null;
  }
}
