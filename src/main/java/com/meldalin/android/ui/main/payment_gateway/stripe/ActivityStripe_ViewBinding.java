/*
 * Connects ActivityStripe's annotated fields and its click handler to views in the layout, and
 * undoes that on unbind. The constructor looks up each view by id and throws if a required view is
 * missing or has another type. It routes taps on the green button to onViewClicked. unbind clears
 * the same fields and the listener, and it may run only once.
 */
package com.meldalin.android.ui.main.payment_gateway.stripe;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;
import com.stripe.android.view.CardInputWidget;

public class ActivityStripe_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityStripe target;

  private View btnGreenView;

  @UiThread
  public ActivityStripe_ViewBinding(ActivityStripe target) {
    // The window's decor view is used as the root, so ids are searched across the whole content of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityStripe_ViewBinding(final ActivityStripe target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnGreen, "field 'btnGreen' and method 'onViewClicked'");
    target.btnGreen = Utils.castView(view, R.id.btnGreen, "field 'btnGreen'", CustomButton.class);
    // The button view is kept here so unbind can still remove its listener after the activity's
    // field has been cleared.
    btnGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cardInputWidget = Utils.findRequiredViewAsType(source, R.id.card_input_widget, "field 'cardInputWidget'", CardInputWidget.class);
  }

  @Override
  public void unbind() {
    ActivityStripe target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbarlayout = null;
    target.btnGreen = null;
    target.cardInputWidget = null;

    btnGreenView.setOnClickListener(null);
    btnGreenView = null;

    super.unbind();
  }
}
