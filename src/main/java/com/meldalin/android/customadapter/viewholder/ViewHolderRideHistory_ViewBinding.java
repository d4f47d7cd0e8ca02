/*
 * Binds ViewHolderRideHistory's thirteen view fields from the row layout by resource id and clears
 * them on unbind. Every field is required: if any id is missing or its view has the wrong type,
 * construction throws and the fields after it stay unset. The constructor must run on the UI
 * thread before the holder's setters are used.
 */
package com.meldalin.android.customadapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;

public class ViewHolderRideHistory_ViewBinding implements Unbinder {
  private ViewHolderRideHistory target;

  @UiThread
  public ViewHolderRideHistory_ViewBinding(ViewHolderRideHistory target, View source) {
    this.target = target;

    // Lookups run in their own order, not the holder's declaration order; the order only decides
    // which fields are already set when a missing view stops the rest.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", CustomTextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tvCharge, "field 'tvCharge'", CustomTextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tvTimes, "field 'tvTimes'", CustomTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", CustomTextView.class);
    target.tvLabelValueDistance = Utils.findRequiredViewAsType(source, R.id.tvLabelValueDistance, "field 'tvLabelValueDistance'", CustomTextView.class);
    target.tvLabelValueCalories = Utils.findRequiredViewAsType(source, R.id.tvLabelValueCalories, "field 'tvLabelValueCalories'", CustomTextView.class);
    target.tvLabelValueSpeed = Utils.findRequiredViewAsType(source, R.id.tvLabelValueSpeed, "field 'tvLabelValueSpeed'", CustomTextView.class);
    // The resource id starts with a capital C while the field does not. The lookup goes by the id,
    // so renaming either side must keep the two paired.
    target.constraintLayoutCalories = Utils.findRequiredViewAsType(source, R.id.ConstraintLayoutCalories, "field 'constraintLayoutCalories'", ConstraintLayout.class);
    target.llDCS = Utils.findRequiredViewAsType(source, R.id.llDCS, "field 'llDCS'", LinearLayout.class);
    target.tvJourneyId = Utils.findRequiredViewAsType(source, R.id.tvJourneyId, "field 'tvJourneyId'", CustomTextView.class);
    target.tvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tvVehicleNumber, "field 'tvVehicleNumber'", CustomTextView.class);
    target.tvJourneyIdValue = Utils.findRequiredViewAsType(source, R.id.tvJourneyIdValue, "field 'tvJourneyIdValue'", CustomTextView.class);
    target.tvVehicleNumberValue = Utils.findRequiredViewAsType(source, R.id.tvVehicleNumberValue, "field 'tvVehicleNumberValue'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderRideHistory target = this.target;
    // The null check makes unbind single-use per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are nulled. The views themselves keep whatever text and visibility
    // the setters gave them.
    target.tvDate = null;
    target.tvCharge = null;
    target.tvTimes = null;
    target.tvTime = null;
    target.tvLabelValueDistance = null;
    target.tvLabelValueCalories = null;
    target.tvLabelValueSpeed = null;
    target.constraintLayoutCalories = null;
    target.llDCS = null;
    target.tvJourneyId = null;
    target.tvVehicleNumber = null;
    target.tvJourneyIdValue = null;
    target.tvVehicleNumberValue = null;
  }
}
