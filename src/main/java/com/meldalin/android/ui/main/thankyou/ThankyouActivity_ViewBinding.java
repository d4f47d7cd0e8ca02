/*
 * Binds the thank-you screen's views to ThankyouActivity fields and wires its two clickable views
 * to onViewClicked. The constructor looks up each view by id in the given root, failing when a
 * required one is absent, and keeps the two clickable views so unbind can detach their listeners.
 * unbind reverses all of this: it clears the target, nulls every bound field, removes the
 * listeners, and then lets the base class clear its own bindings.
 */
package com.meldalin.android.ui.main.thankyou;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class ThankyouActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ThankyouActivity target;

  private View ratingBarView;

  private View btnSubmitView;

  @UiThread
  public ThankyouActivity_ViewBinding(ThankyouActivity target) {
    // With no root given, the window's decor view is used, so views are found anywhere in the
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThankyouActivity_ViewBinding(final ThankyouActivity target, View source) {
    // The base class binds its own fields first, and this constructor then adds only the thank-you
    // views.
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The description string is what appears in the error if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ratingBar, "field 'ratingBar' and method 'onViewClicked'");
    target.ratingBar = Utils.castView(view, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    // The view is kept only so unbind can clear its listener later.
    ratingBarView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, which reduces
    // duplicate onViewClicked calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvValueCountDownTimer = Utils.findRequiredViewAsType(source, R.id.tvValueCountDownTimer, "field 'tvValueCountDownTimer'", CustomTextView.class);
    // btnSubmit shares the same handler, and onViewClicked tells the two views apart by id.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", CustomButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvValueCost = Utils.findRequiredViewAsType(source, R.id.tvValueCost, "field 'tvValueCost'", CustomTextView.class);
    target.tvLabelValueDistance = Utils.findRequiredViewAsType(source, R.id.tvLabelValueDistance, "field 'tvLabelValueDistance'", CustomTextView.class);
    target.tvLabelValueCalories = Utils.findRequiredViewAsType(source, R.id.tvLabelValueCalories, "field 'tvLabelValueCalories'", CustomTextView.class);
    target.tvLabelValueSpeed = Utils.findRequiredViewAsType(source, R.id.tvLabelValueSpeed, "field 'tvLabelValueSpeed'", CustomTextView.class);
    target.tvBikeNumber = Utils.findRequiredViewAsType(source, R.id.tvBikeNumber, "field 'tvBikeNumber'", CustomTextView.class);
    target.tvYourRideID = Utils.findRequiredViewAsType(source, R.id.tvYourRideID, "field 'tvYourRideID'", CustomTextView.class);
    target.ConstraintLayoutCalories = Utils.findRequiredViewAsType(source, R.id.ConstraintLayoutCalories, "field 'ConstraintLayoutCalories'", ConstraintLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llBDC = Utils.findRequiredViewAsType(source, R.id.llBDC, "field 'llBDC'", LinearLayout.class);
    target.llDCS = Utils.findRequiredViewAsType(source, R.id.llDCS, "field 'llDCS'", LinearLayout.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.tvDurationValue = Utils.findRequiredViewAsType(source, R.id.tvDurationValue, "field 'tvDurationValue'", CustomTextView.class);
    target.tvCostValue = Utils.findRequiredViewAsType(source, R.id.tvCostValue, "field 'tvCostValue'", CustomTextView.class);
    target.llBDCBottom = Utils.findRequiredViewAsType(source, R.id.llBDCBottom, "field 'llBDCBottom'", LinearLayout.class);
    target.tvRideCost = Utils.findRequiredViewAsType(source, R.id.tvRideCost, "field 'tvRideCost'", CustomTextView.class);
    target.tvRideCostValue = Utils.findRequiredViewAsType(source, R.id.tvRideCostValue, "field 'tvRideCostValue'", CustomTextView.class);
    target.tvPriceForPause = Utils.findRequiredViewAsType(source, R.id.tvPriceForPause, "field 'tvPriceForPause'", CustomTextView.class);
    target.tvPriceForPauseValue = Utils.findRequiredViewAsType(source, R.id.tvPriceForPauseValue, "field 'tvPriceForPauseValue'", CustomTextView.class);
    target.tvTotalPauseValue = Utils.findRequiredViewAsType(source, R.id.tvTotalPauseValue, "field 'tvTotalPauseValue'", CustomTextView.class);
    target.llSummery = Utils.findRequiredViewAsType(source, R.id.llSummery, "field 'llSummery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ThankyouActivity target = this.target;
    // A second unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the null checks in setCharge and setCalories skip their work after
    // unbind.
    target.toolbar = null;
    target.ratingBar = null;
    target.tvValueCountDownTimer = null;
    target.btnSubmit = null;
    target.tvValueCost = null;
    target.tvLabelValueDistance = null;
    target.tvLabelValueCalories = null;
    target.tvLabelValueSpeed = null;
    target.tvBikeNumber = null;
    target.tvYourRideID = null;
    target.ConstraintLayoutCalories = null;
    target.recyclerview = null;
    target.llBDC = null;
    target.llDCS = null;
    target.cardview = null;
    target.tvDurationValue = null;
    target.tvCostValue = null;
    target.llBDCBottom = null;
    target.tvRideCost = null;
    target.tvRideCostValue = null;
    target.tvPriceForPause = null;
    target.tvPriceForPauseValue = null;
    target.tvTotalPauseValue = null;
    target.llSummery = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    ratingBarView.setOnClickListener(null);
    ratingBarView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
