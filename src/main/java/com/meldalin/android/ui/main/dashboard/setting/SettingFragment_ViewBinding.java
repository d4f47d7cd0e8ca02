/*
 * Binds the setting screen's three password fields, the submit button and the delete-account row
 * to the fragment's fields. It also wires the button and the row to the fragment's click methods.
 * The two clickable views are kept so that unbind can detach their listeners. unbind may run only
 * once, and afterwards every bound field of the fragment is null.
 */
package com.meldalin.android.ui.main.dashboard.setting;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View btnSubmitView;

  private View llDeleteAccountView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    target.etCurrentPassword = Utils.findRequiredViewAsType(source, R.id.etCurrentPassword, "field 'etCurrentPassword'", CustomEdittext.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", CustomEdittext.class);
    target.etRepeatNewPassword = Utils.findRequiredViewAsType(source, R.id.etRepeatNewPassword, "field 'etRepeatNewPassword'", CustomEdittext.class);
    View view;
    // The lookup is split into findRequiredView and castView so the same view can receive both the
    // typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onBtnSubmitClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", CustomButton.class);
    btnSubmitView = view;
    // The debouncing listener ignores clicks that arrive before its re-enable, posted to the main
    // thread, has run; a slower second tap still calls onBtnSubmitClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.llDeleteAccount, "field 'llDeleteAccount' and method 'onLlDeleteAccountClicked'");
    target.llDeleteAccount = Utils.castView(view, R.id.llDeleteAccount, "field 'llDeleteAccount'", LinearLayout.class);
    llDeleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlDeleteAccountClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting the target to null first makes a repeat unbind throw instead of clearing everything
    // twice.
    this.target = null;

    target.etCurrentPassword = null;
    target.etNewPassword = null;
    target.etRepeatNewPassword = null;
    target.btnSubmit = null;
    target.llDeleteAccount = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llDeleteAccountView.setOnClickListener(null);
    llDeleteAccountView = null;
  }
}
