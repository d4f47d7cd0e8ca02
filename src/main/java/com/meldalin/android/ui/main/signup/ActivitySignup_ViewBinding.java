/*
 * Connects ActivitySignup's annotated fields and its two click handlers to the views in its
 * layout, and releases them on unbind. The constructor finds each view by id under the root and
 * casts it to the field's type; a missing view or one of the wrong type fails at that point.
 * btnHaveAccount and btnGreen get debouncing listeners that call onBtnHaveAccountClicked and
 * onBtnNextClicked. unbind nulls the target and its fields, detaches both listeners and then calls
 * the base unbind.
 */
package com.meldalin.android.ui.main.signup;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class ActivitySignup_ViewBinding extends BaseActivity_ViewBinding {
  private ActivitySignup target;

  private View btnHaveAccountView;

  private View btnGreenView;

  @UiThread
  public ActivitySignup_ViewBinding(ActivitySignup target) {
    // The decor view serves as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySignup_ViewBinding(final ActivitySignup target, View source) {
    super(target, source);

    this.target = target;

    target.etCountry = Utils.findRequiredViewAsType(source, R.id.etCountry, "field 'etCountry'", CustomEdittext.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", CustomEdittext.class);
    View view;
    // A single lookup serves both the field and the click listener, and the view is kept so unbind
    // can detach that listener.
    view = Utils.findRequiredView(source, R.id.btnHaveAccount, "field 'btnHaveAccount' and method 'onBtnHaveAccountClicked'");
    target.btnHaveAccount = Utils.castView(view, R.id.btnHaveAccount, "field 'btnHaveAccount'", CustomTextView.class);
    btnHaveAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnHaveAccountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGreen, "field 'btnGreen' and method 'onBtnNextClicked'");
    target.btnGreen = Utils.castView(view, R.id.btnGreen, "field 'btnGreen'", CustomButton.class);
    btnGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClicked();
      }
    });
    target.tvNoteMessage = Utils.findRequiredViewAsType(source, R.id.tvNoteMessage, "field 'tvNoteMessage'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ActivitySignup target = this.target;
    // target doubles as the already-unbound marker, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCountry = null;
    target.etMobile = null;
    target.btnHaveAccount = null;
    target.btnGreen = null;
    target.tvNoteMessage = null;

    btnHaveAccountView.setOnClickListener(null);
    btnHaveAccountView = null;
    btnGreenView.setOnClickListener(null);
    btnGreenView = null;

    // Runs last, so the base binding clears its own state after this class's fields.
    super.unbind();
  }
}
