package com.meldalin.android.ui.main.offerdetail;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class ActivityOfferDetail_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityOfferDetail target;

  private View btncancelView;

  private View btnApplyView;

  @UiThread
  public ActivityOfferDetail_ViewBinding(ActivityOfferDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityOfferDetail_ViewBinding(final ActivityOfferDetail target, View source) {
    // Lets BaseActivity_ViewBinding bind its part before this class fills its own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or its view has another
    // type; the quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomTextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", CustomTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", CustomTextView.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    // Cancel gets a debouncing listener, which drops rapid repeat taps, and forwards the view to
    // onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.btncancel, "field 'btncancel' and method 'onViewClicked'");
    target.btncancel = Utils.castView(view, R.id.btncancel, "field 'btncancel'", CustomButton.class);
    // Kept so unbind can detach the listener after the field itself is nulled.
    btncancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply', method 'onViewClicked', and method 'onViewClicked'");
    target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", CustomButton.class);
    btnApplyView = view;
    // Apply is bound to both onViewClicked methods. One tap runs the claim first and then the id
    // switch, which has no case for this button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", CustomTextView.class);
    target.tvPromoDate = Utils.findRequiredViewAsType(source, R.id.tvPromoDate, "field 'tvPromoDate'", CustomTextView.class);
    target.clCompany = Utils.findRequiredViewAsType(source, R.id.clCompany, "field 'clCompany'", ConstraintLayout.class);
    target.clCoupon = Utils.findRequiredViewAsType(source, R.id.clCoupon, "field 'clCoupon'", ConstraintLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", CustomTextView.class);
    target.tvCompanyWebsite = Utils.findRequiredViewAsType(source, R.id.tvCompanyWebsite, "field 'tvCompanyWebsite'", CustomTextView.class);
    target.tvRideLeft = Utils.findRequiredViewAsType(source, R.id.tvRideLeft, "field 'tvRideLeft'", CustomTextView.class);
    // viewSpace is a plain View, so no cast is needed.
    target.viewSpace = Utils.findRequiredView(source, R.id.viewSpace, "field 'viewSpace'");
  }

  @Override
  public void unbind() {
    ActivityOfferDetail target = this.target;
    // target is nulled first, so a second unbind fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvDate = null;
    target.appbarlayout = null;
    target.btncancel = null;
    target.btnApply = null;
    target.ivBanner = null;
    target.tvCoupon = null;
    target.tvPromoDate = null;
    target.clCompany = null;
    target.clCoupon = null;
    target.tvCompanyName = null;
    target.tvCompanyWebsite = null;
    target.tvRideLeft = null;
    target.viewSpace = null;

    // The listeners capture the activity, so they are detached so the views no longer reach it.
    btncancelView.setOnClickListener(null);
    btncancelView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;

    // The parent's bindings are cleared last, mirroring the constructor's order.
    super.unbind();
  }
}
