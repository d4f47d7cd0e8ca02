/*
 * Binds the activity's @BindView fields to views in its layout and wires the next button to
 * onBtnNextClicked. The one-argument constructor searches under the window's decor view, so
 * setContentView must already have run. Each lookup throws if the id is missing or has the wrong
 * type. unbind clears every field and the click listener, and a second unbind throws
 * IllegalStateException.
 */
package com.meldalin.android.ui.main.signup_password;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class ActivitySignupPassword_ViewBinding extends BaseActivity_ViewBinding {
  private ActivitySignupPassword target;

  /**
   * The button view is kept so that unbind can remove its click listener after the target field is
   * cleared.
   */
  private View btnGreenView;

  @UiThread
  public ActivitySignupPassword_ViewBinding(ActivitySignupPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySignupPassword_ViewBinding(final ActivitySignupPassword target, View source) {
    // The superclass binds the fields declared in BaseActivity before this class binds its own.
    super(target, source);

    this.target = target;

    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", CustomEdittext.class);
    target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.etRepeatPassword, "field 'etRepeatPassword'", CustomEdittext.class);
    target.cbCondition = Utils.findRequiredViewAsType(source, R.id.cbCondition, "field 'cbCondition'", CheckBox.class);
    target.tvTermsandservices = Utils.findRequiredViewAsType(source, R.id.tvTermsandservices, "field 'tvTermsandservices'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnGreen, "field 'btnGreen' and method 'onBtnNextClicked'");
    target.btnGreen = Utils.castView(view, R.id.btnGreen, "field 'btnGreen'", CustomButton.class);
    btnGreenView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which keeps a double tap from starting
    // sign-up twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClicked();
      }
    });
    target.tvNoteMessage = Utils.findRequiredViewAsType(source, R.id.tvNoteMessage, "field 'tvNoteMessage'", CustomTextView.class);
    target.tvPasswordNote = Utils.findRequiredViewAsType(source, R.id.tvPasswordNote, "field 'tvPasswordNote'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ActivitySignupPassword target = this.target;
    // A null target means unbind already ran. Throwing here makes a second call fail loudly rather
    // than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etRepeatPassword = null;
    target.cbCondition = null;
    target.tvTermsandservices = null;
    target.btnGreen = null;
    target.tvNoteMessage = null;
    target.tvPasswordNote = null;

    btnGreenView.setOnClickListener(null);
    btnGreenView = null;

    super.unbind();
  }
}
