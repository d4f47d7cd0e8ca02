/*
 * Binds ActivityVerification's view fields to the views in its layout and wires btnGreen's click
 * to onBtnNextClicked through ButterKnife. The one-argument constructor looks the views up in the
 * window's decor view. Each lookup is required, so a missing or wrongly typed view throws instead
 * of leaving a field null. unbind reverses this: it nulls every bound field and removes the click
 * listener, then lets BaseActivity_ViewBinding release its own bindings.
 */
package com.meldalin.android.ui.main.varification;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class ActivityVerification_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityVerification target;

  private View btnGreenView;

  @UiThread
  public ActivityVerification_ViewBinding(ActivityVerification target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityVerification_ViewBinding(final ActivityVerification target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", CustomEdittext.class);
    target.btnResendCode = Utils.findRequiredViewAsType(source, R.id.btnResendCode, "field 'btnResendCode'", CustomTextView.class);
    target.tvNoteMessage = Utils.findRequiredViewAsType(source, R.id.tvNoteMessage, "field 'tvNoteMessage'", CustomTextView.class);
    // The view is kept in btnGreenView so that unbind can still remove the listener after the
    // field has been cleared.
    view = Utils.findRequiredView(source, R.id.btnGreen, "field 'btnGreen' and method 'onBtnNextClicked'");
    target.btnGreen = Utils.castView(view, R.id.btnGreen, "field 'btnGreen'", CustomButton.class);
    btnGreenView = view;
    // DebouncingOnClickListener ignores further clicks until the current one's frame has passed,
    // so quick repeated taps do not each start a confirm call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ActivityVerification target = this.target;
    // A second unbind throws instead of quietly running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.btnResendCode = null;
    target.tvNoteMessage = null;
    target.btnGreen = null;
    target.tvTitle = null;

    btnGreenView.setOnClickListener(null);
    btnGreenView = null;

    super.unbind();
  }
}
