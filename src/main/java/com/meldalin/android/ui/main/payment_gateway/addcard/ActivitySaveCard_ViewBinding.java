/*
 * Connects ActivitySaveCard's view fields to the views under a layout root and routes taps to its
 * two click handlers. The constructor looks up each id and casts it to the field's type. For the
 * select-another-card row and the pay button it attaches a debouncing listener that calls
 * onViewClicked or onBtnPayClicked, and keeps those two views in fields so unbind can detach the
 * listeners. unbind clears the activity's fields and the listeners, and works only once.
 */
package com.meldalin.android.ui.main.payment_gateway.addcard;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class ActivitySaveCard_ViewBinding extends BaseActivity_ViewBinding {
  private ActivitySaveCard target;

  private View view7f090054;

  private View view7f090050;

  @UiThread
  public ActivitySaveCard_ViewBinding(ActivitySaveCard target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySaveCard_ViewBinding(final ActivitySaveCard target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing or the view
    // has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    // The description names both the field and the method, so an error for a missing id points at
    // both.
    view = Utils.findRequiredView(source, R.id.btnSelectAnotherCard, "field 'btnSelectAnotherCard' and method 'onViewClicked'");
    target.btnSelectAnotherCard = Utils.castView(view, R.id.btnSelectAnotherCard, "field 'btnSelectAnotherCard'", LinearLayout.class);
    view7f090054 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", CustomTextView.class);
    target.tvLast4 = Utils.findRequiredViewAsType(source, R.id.tvLast4, "field 'tvLast4'", CustomTextView.class);
    target.tvExpMonth = Utils.findRequiredViewAsType(source, R.id.tvExpMonth, "field 'tvExpMonth'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onBtnPayClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", CustomButton.class);
    view7f090050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPayClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySaveCard target = this.target;
    // A second unbind finds target null and throws rather than writing to a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbarlayout = null;
    target.btnSelectAnotherCard = null;
    target.tvToolbarTitle = null;
    target.tvLast4 = null;
    target.tvExpMonth = null;
    target.btnPay = null;

    // Removing the listeners means the views no longer reach back into the activity through them.
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
    view7f090050.setOnClickListener(null);
    view7f090050 = null;

    super.unbind();
  }
}
