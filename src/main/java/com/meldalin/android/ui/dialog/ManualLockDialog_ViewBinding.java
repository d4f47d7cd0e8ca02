/*
 * Binds ManualLockDialog's six views from the inflated layout and sends clicks on the close icon
 * and the positive button to its onViewClicked. The constructor stores each required view on the
 * dialog and keeps the two clickable ones in its own fields. unbind, which the dialog calls from
 * onDestroyView, nulls the dialog's view fields and removes those two listeners. A layout missing
 * any of these ids makes the required-view lookup throw while binding.
 */
package com.meldalin.android.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;

public class ManualLockDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private ManualLockDialog target;

  /**
   * Close icon, kept only so unbind can remove its listener.
   */
  private View view7f0900ef;

  /**
   * Positive button, kept for the same listener removal.
   */
  private View view7f090051;

  @UiThread
  public ManualLockDialog_ViewBinding(final ManualLockDialog target, View source) {
    this.target = target;

    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    view7f0900ef = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a double tap cannot report positive twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image and, below, the timer text are only stored as fields; neither gets a click
    // listener.
    target.imgManualLockGif = Utils.findRequiredViewAsType(source, R.id.imgManualLockGif, "field 'imgManualLockGif'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.btnPositive, "field 'btnPositive' and method 'onViewClicked'");
    target.btnPositive = Utils.castView(view, R.id.btnPositive, "field 'btnPositive'", CustomButton.class);
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualLockDialog target = this.target;
    // Throws if the bindings are already cleared, so the dialog must not call unbind twice for one
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.ivClose = null;
    target.imgManualLockGif = null;
    target.tvTitle = null;
    target.btnPositive = null;
    target.tvTimer = null;

    view7f0900ef.setOnClickListener(null);
    view7f0900ef = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
