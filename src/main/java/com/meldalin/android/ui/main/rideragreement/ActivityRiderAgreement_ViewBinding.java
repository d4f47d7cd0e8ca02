/*
 * Connects ActivityRiderAgreement's annotated fields and its click handler to the views in its
 * layout, and undoes that on unbind. The constructor looks up each view by id under the given
 * root, casts it to the field's type, and routes btnGreen clicks to onBtnNextClicked through a
 * debouncing listener. unbind clears the fields and the listener, then hands off to the base
 * binding.
 */
package com.meldalin.android.ui.main.rideragreement;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class ActivityRiderAgreement_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityRiderAgreement target;

  private View btnGreenView;

  @UiThread
  public ActivityRiderAgreement_ViewBinding(ActivityRiderAgreement target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRiderAgreement_ViewBinding(final ActivityRiderAgreement target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomTextView.class);
    View view;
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
    target.rvAgreement = Utils.findRequiredViewAsType(source, R.id.rvAgreement, "field 'rvAgreement'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityRiderAgreement target = this.target;
    // target doubles as the already-unbound marker, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnGreen = null;
    target.tvNoteMessage = null;
    target.rvAgreement = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    btnGreenView.setOnClickListener(null);
    btnGreenView = null;

    super.unbind();
  }
}
