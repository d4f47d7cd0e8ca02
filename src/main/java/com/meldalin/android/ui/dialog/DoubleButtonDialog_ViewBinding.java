/*
 * Binds DoubleButtonDialog's views from an inflated layout and sends clicks on the close icon and
 * both buttons to its one onViewClicked, which tells them apart by the clicked view. The
 * constructor looks up each required view by id and stores it on the dialog. It also keeps the
 * three clickable views in its own fields so unbind can later null the dialog's fields and detach
 * those listeners. unbind works once per binding: a second call finds target null and throws.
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

public class DoubleButtonDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a repeated unbind throw instead of clearing
   * twice.
   */
  private DoubleButtonDialog target;

  /**
   * Holds the close icon only so unbind can remove the click listener set on it.
   */
  private View view7f0900ef;

  /**
   * Holds the negative button for the same listener removal in unbind.
   */
  private View view7f09004b;

  private View view7f090051;

  @UiThread
  public DoubleButtonDialog_ViewBinding(final DoubleButtonDialog target, View source) {
    this.target = target;

    View view;
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    view7f0900ef = view;
    // Every clickable view forwards the tapped view itself, so a single handler on the dialog can
    // branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.btnNegative, "field 'btnNegative' and method 'onViewClicked'");
    target.btnNegative = Utils.castView(view, R.id.btnNegative, "field 'btnNegative'", CustomButton.class);
    view7f09004b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the close icon: field, kept reference, then a listener that passes the view
    // on.
    view = Utils.findRequiredView(source, R.id.btnPositive, "field 'btnPositive' and method 'onViewClicked'");
    target.btnPositive = Utils.castView(view, R.id.btnPositive, "field 'btnPositive'", CustomButton.class);
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubleButtonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.ivClose = null;
    target.tvMessage = null;
    target.btnNegative = null;
    target.btnPositive = null;

    // Listeners are removed as well as the fields nulled, so the views no longer call back into a
    // dialog that has released them.
    view7f0900ef.setOnClickListener(null);
    view7f0900ef = null;
    view7f09004b.setOnClickListener(null);
    view7f09004b = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
