/*
 * Binds the email screen's views. The constructor looks up the email field, green button and note
 * text by id inside the given root, and fails if any is absent or of the wrong type. Button clicks
 * are routed to onViewClicked through a debouncing listener. unbind reverses this once: it nulls
 * the fields and detaches the listener.
 */
package com.meldalin.android.ui.main.signup_email;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class ActivitySignupEmail_ViewBinding extends BaseActivity_ViewBinding {
  private ActivitySignupEmail target;

  private View btnGreenView;

  @UiThread
  public ActivitySignupEmail_ViewBinding(ActivitySignupEmail target) {
    // With no root given, the window's decor view is searched, which covers the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySignupEmail_ViewBinding(final ActivitySignupEmail target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", CustomEdittext.class);
    view = Utils.findRequiredView(source, R.id.btnGreen, "field 'btnGreen' and method 'onViewClicked'");
    target.btnGreen = Utils.castView(view, R.id.btnGreen, "field 'btnGreen'", CustomButton.class);
    // The raw view is kept so unbind can still remove the listener after the field is cleared.
    btnGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNoteMessage = Utils.findRequiredViewAsType(source, R.id.tvNoteMessage, "field 'tvNoteMessage'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ActivitySignupEmail target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.btnGreen = null;
    target.tvNoteMessage = null;

    btnGreenView.setOnClickListener(null);
    btnGreenView = null;

    super.unbind();
  }
}
