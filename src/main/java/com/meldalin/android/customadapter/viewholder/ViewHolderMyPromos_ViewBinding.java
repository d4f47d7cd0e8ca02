/*
 * Ties ViewHolderMyPromos to its layout by looking up the title, date and ride-count views by id
 * and storing them in the holder. unbind clears those three fields again.
 */
package com.meldalin.android.customadapter.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;

public class ViewHolderMyPromos_ViewBinding implements Unbinder {
  private ViewHolderMyPromos target;

  @UiThread
  public ViewHolderMyPromos_ViewBinding(ViewHolderMyPromos target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view found is not a CustomTextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", CustomTextView.class);
    target.tvRideLeft = Utils.findRequiredViewAsType(source, R.id.tvRideLeft, "field 'tvRideLeft'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderMyPromos target = this.target;
    // Guards against a second unbind: target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvRideLeft = null;
  }
}
