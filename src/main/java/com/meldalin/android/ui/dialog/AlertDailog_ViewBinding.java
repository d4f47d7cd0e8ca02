/*
 * Binds AlertDailog's title, message and OK button, and routes OK taps to onViewClicked. unbind
 * nulls the fields and detaches the listener.
 */
package com.meldalin.android.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;

public class AlertDailog_ViewBinding implements Unbinder {
  private AlertDailog target;

  private View btnOkView;

  @UiThread
  public AlertDailog_ViewBinding(AlertDailog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertDailog_ViewBinding(final AlertDailog target, View source) {
    this.target = target;

    View view;
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tvTitleBar, "field 'tvTitleBar'", CustomTextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", CustomTextView.class);
    // Looked up once, then used both as the btnOk field (after a checked cast to CustomButton) and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", CustomButton.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, and onViewClicked hands it to the caller's listener.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDailog target = this.target;
    // A second unbind throws; the first one clears target so later calls stop here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBar = null;
    target.tvMessage = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
