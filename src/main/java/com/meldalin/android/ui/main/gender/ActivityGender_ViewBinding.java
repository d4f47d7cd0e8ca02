/*
 * Extends the base activity binding. The constructor lets the superclass bind first, then binds
 * the two radio buttons, the label and the next button with a debounced listener. unbind reverses
 * this, clearing this class's fields and listener before calling super.unbind.
 */
package com.meldalin.android.ui.main.gender;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

/**
 * Looks up the ActivityGender views and wires the next button. unbind undoes it.
 */
public class ActivityGender_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityGender target;

  private View btnGreenView;

  @UiThread
  public ActivityGender_ViewBinding(ActivityGender target) {
    // The one-argument constructor binds against the window's decor view, so every id must be
    // found in the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGender_ViewBinding(final ActivityGender target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rbmale = Utils.findRequiredViewAsType(source, R.id.rbmale, "field 'rbmale'", AppCompatRadioButton.class);
    target.rbfemale = Utils.findRequiredViewAsType(source, R.id.rbfemale, "field 'rbfemale'", AppCompatRadioButton.class);
    view = Utils.findRequiredView(source, R.id.btnGreen, "field 'btnGreen' and method 'onViewClicked'");
    target.btnGreen = Utils.castView(view, R.id.btnGreen, "field 'btnGreen'", CustomButton.class);
    btnGreenView = view;
    // Debouncing ignores a quick second tap, so one tap burst starts ActivitySignupPassword once.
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
    ActivityGender target = this.target;
    // Throws on a second unbind before super.unbind can run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbmale = null;
    target.rbfemale = null;
    target.btnGreen = null;
    target.tvNoteMessage = null;

    btnGreenView.setOnClickListener(null);
    btnGreenView = null;

    super.unbind();
  }
}
