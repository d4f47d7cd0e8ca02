/*
 * Wires AlertDailogSelectBank to its layout. Both radio buttons go into the dialog's fields, and
 * the Cancel and Submit buttons get click listeners that call its handlers. unbind reverses all of
 * it, once.
 */
package com.meldalin.android.ui.dialog;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;

public class AlertDailogSelectBank_ViewBinding implements Unbinder {
  private AlertDailogSelectBank target;

  /**
   * The button views are kept only so that unbind can remove their listeners.
   */
  private View btnCancelView;

  private View btnSubmitView;

  @UiThread
  public AlertDailogSelectBank_ViewBinding(AlertDailogSelectBank target) {
    // Searches the dialog window's decor view, so the content must already be set; BaseDialog does
    // this before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertDailogSelectBank_ViewBinding(final AlertDailogSelectBank target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the layout lacks the id or the view has a different type.
    target.rbCDN = Utils.findRequiredViewAsType(source, R.id.rbCDN, "field 'rbCDN'", RadioButton.class);
    target.rbIdeal = Utils.findRequiredViewAsType(source, R.id.rbIdeal, "field 'rbIdeal'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onBtnCancelClicked'");
    btnCancelView = view;
    // Debouncing listener, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onBtnSubmitClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDailogSelectBank target = this.target;
    // Calling unbind again throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbCDN = null;
    target.rbIdeal = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
