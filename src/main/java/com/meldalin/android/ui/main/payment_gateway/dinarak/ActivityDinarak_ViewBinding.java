/*
 * Connects ActivityDinarak's view fields to the views under a layout root and routes pay-button
 * taps to onViewClicked. The constructor looks up and casts each required id and keeps the pay
 * button so its listener can be removed later. unbind clears the fields and that listener, and
 * works only once.
 */
package com.meldalin.android.ui.main.payment_gateway.dinarak;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class ActivityDinarak_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityDinarak target;

  private View view7f090050;

  @UiThread
  public ActivityDinarak_ViewBinding(ActivityDinarak target) {
    // The root is the window decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDinarak_ViewBinding(final ActivityDinarak target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", CustomEdittext.class);
    target.etOtpCode = Utils.findRequiredViewAsType(source, R.id.etOtpCode, "field 'etOtpCode'", CustomEdittext.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", CustomEdittext.class);
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", CustomButton.class);
    view7f090050 = view;
    // Debounced so that rapid repeat taps on pay produce a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPhoneNumberLable = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumberLable, "field 'tvPhoneNumberLable'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ActivityDinarak target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etPhoneNum = null;
    target.etOtpCode = null;
    target.etAmount = null;
    target.btnPay = null;
    target.tvPhoneNumberLable = null;

    // Detaching the listener removes the path from the button back to the activity.
    view7f090050.setOnClickListener(null);
    view7f090050 = null;

    super.unbind();
  }
}
