/*
 * Connects the activity's bound fields to views in its layout and wires the request button, then
 * clears all of it on unbind. Views are found under the given root, which defaults to the window's
 * decor view, and each lookup throws if the view is missing or has the wrong type. unbind works
 * once; a second call throws because the target has already been cleared.
 */
package com.meldalin.android.ui.main.forgotpassword;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class ActivityForgotPassword_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityForgotPassword target;

  /**
   * Kept so unbind can remove the button's click listener.
   */
  private View btnGreenView;

  @UiThread
  public ActivityForgotPassword_ViewBinding(ActivityForgotPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityForgotPassword_ViewBinding(final ActivityForgotPassword target, View source) {
    // Base bindings are made before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnGreen, "field 'btnGreen' and method 'onViewClicked'");
    target.btnGreen = Utils.castView(view, R.id.btnGreen, "field 'btnGreen'", CustomButton.class);
    btnGreenView = view;
    // The debouncing listener filters rapid repeat taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.etCountry, "field 'etCountry'", CustomEdittext.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", CustomEdittext.class);
    target.tvNoteMessage = Utils.findRequiredViewAsType(source, R.id.tvNoteMessage, "field 'tvNoteMessage'", CustomTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ActivityForgotPassword target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGreen = null;
    target.etCountry = null;
    target.etMobile = null;
    target.tvNoteMessage = null;
    target.tvTitle = null;

    // Removing the listener stops a late click from reaching a target whose fields are now null.
    btnGreenView.setOnClickListener(null);
    btnGreenView = null;

    // Base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
