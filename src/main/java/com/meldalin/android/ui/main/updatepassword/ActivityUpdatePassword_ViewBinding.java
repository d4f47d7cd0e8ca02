/*
 * Connects ActivityUpdatePassword's annotated fields and click method to the views in its layout,
 * and releases them again. The constructor looks up each view by id, throwing if one is missing or
 * has the wrong type, and wires the submit button to onViewClicked. unbind may be called only
 * once; it clears the fields and the button's listener before passing on to the base binding.
 */
package com.meldalin.android.ui.main.updatepassword;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class ActivityUpdatePassword_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityUpdatePassword target;

  private View btnGreenView;

  @UiThread
  public ActivityUpdatePassword_ViewBinding(ActivityUpdatePassword target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUpdatePassword_ViewBinding(final ActivityUpdatePassword target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", CustomEdittext.class);
    view = Utils.findRequiredView(source, R.id.btnGreen, "field 'btnGreen' and method 'onViewClicked'");
    target.btnGreen = Utils.castView(view, R.id.btnGreen, "field 'btnGreen'", CustomButton.class);
    // Kept so that unbind can still remove the click listener after target.btnGreen has been set
    // to null.
    btnGreenView = view;
    // The debouncing listener drops a rapid second click, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", CustomEdittext.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomTextView.class);
    target.tvNoteMessage = Utils.findRequiredViewAsType(source, R.id.tvNoteMessage, "field 'tvNoteMessage'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ActivityUpdatePassword target = this.target;
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.btnGreen = null;
    target.etCode = null;
    target.tvTitle = null;
    target.tvNoteMessage = null;

    btnGreenView.setOnClickListener(null);
    btnGreenView = null;

    super.unbind();
  }
}
