/*
 * Binds ActivityLogin's views to its fields by id and attaches debounced click listeners that call
 * the activity's three click handlers. The constructor looks up each required view in the given
 * root, casts it to the declared widget type, and keeps the three clickable views so unbind can
 * detach their listeners. unbind clears every bound field on the activity and then the parent
 * binding; a second call throws.
 */
package com.meldalin.android.ui.main.login;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class ActivityLogin_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityLogin target;

  private View btnGreenView;

  private View btnForgotPasswordView;

  private View btnNewUserView;

  @UiThread
  public ActivityLogin_ViewBinding(ActivityLogin target) {
    // With no root given, views are searched in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLogin_ViewBinding(final ActivityLogin target, View source) {
    // The parent binding runs first, so BaseActivity's own views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.etCountry, "field 'etCountry'", CustomEdittext.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", CustomEdittext.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", CustomEdittext.class);
    // A required lookup fails when the id is missing from the layout, so removing any of these ids
    // breaks the screen at bind time.
    view = Utils.findRequiredView(source, R.id.btnGreen, "field 'btnGreen' and method 'onBtnGreenClicked'");
    target.btnGreen = Utils.castView(view, R.id.btnGreen, "field 'btnGreen'", CustomButton.class);
    btnGreenView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap sends one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnGreenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForgotPasswprd, "field 'btnForgotPasswprd' and method 'onBtnForgotPasswprdClicked'");
    target.btnForgotPasswprd = Utils.castView(view, R.id.btnForgotPasswprd, "field 'btnForgotPasswprd'", CustomTextView.class);
    btnForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnForgotPasswprdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewUser, "field 'btnNewUser' and method 'onBtnNewUserClicked'");
    target.btnNewUser = Utils.castView(view, R.id.btnNewUser, "field 'btnNewUser'", CustomTextView.class);
    btnNewUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNewUserClicked();
      }
    });
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", CustomTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ActivityLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the exception above.
    this.target = null;

    target.etCountry = null;
    target.etMobile = null;
    target.etPassword = null;
    target.btnGreen = null;
    target.btnForgotPasswprd = null;
    target.btnNewUser = null;
    target.tvAppVersion = null;
    target.tvTitle = null;

    // Removing the listeners stops these views from reaching the activity through the anonymous
    // click classes.
    btnGreenView.setOnClickListener(null);
    btnGreenView = null;
    btnForgotPasswordView.setOnClickListener(null);
    btnForgotPasswordView = null;
    btnNewUserView.setOnClickListener(null);
    btnNewUserView = null;

    super.unbind();
  }
}
