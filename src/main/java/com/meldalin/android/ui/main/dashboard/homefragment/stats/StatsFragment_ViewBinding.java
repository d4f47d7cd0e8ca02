/*
 * Connects StatsFragment's fourteen view fields to the views of an inflated layout, and later
 * disconnects them, acting as the Unbinder that ButterKnife.bind returns to the fragment.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.stats;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;

public class StatsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private StatsFragment target;

  @UiThread
  public StatsFragment_ViewBinding(StatsFragment target, View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts it to the field's type; ButterKnife throws,
    // naming the field, if the view is missing or of another type, so a layout without any of
    // these ids fails at bind time rather than later.
    target.tvTotalDistance = Utils.findRequiredViewAsType(source, R.id.tvTotalDistance, "field 'tvTotalDistance'", CustomTextView.class);
    target.tvAvgDuration = Utils.findRequiredViewAsType(source, R.id.tvAvgDuration, "field 'tvAvgDuration'", CustomTextView.class);
    target.tvAVGDistance = Utils.findRequiredViewAsType(source, R.id.tvAVGDistance, "field 'tvAVGDistance'", CustomTextView.class);
    target.tvAvgSpeed = Utils.findRequiredViewAsType(source, R.id.tvAvgSpeed, "field 'tvAvgSpeed'", CustomTextView.class);
    target.tvAvgCalories = Utils.findRequiredViewAsType(source, R.id.tvAvgCalories, "field 'tvAvgCalories'", CustomTextView.class);
    target.tvTotalCalories = Utils.findRequiredViewAsType(source, R.id.tvTotalCalories, "field 'tvTotalCalories'", CustomTextView.class);
    target.tvTotalFuelSaved = Utils.findRequiredViewAsType(source, R.id.tvTotalFuelSaved, "field 'tvTotalFuelSaved'", CustomTextView.class);
    target.tvTotalTrips = Utils.findRequiredViewAsType(source, R.id.tvTotalTrips, "field 'tvTotalTrips'", CustomTextView.class);
    target.cardViewAvgCalories = Utils.findRequiredViewAsType(source, R.id.cardViewAvgCalories, "field 'cardViewAvgCalories'", CardView.class);
    target.cardViewTotalCalories = Utils.findRequiredViewAsType(source, R.id.cardViewTotalCalories, "field 'cardViewTotalCalories'", CardView.class);
    target.ivTrip = Utils.findRequiredViewAsType(source, R.id.ivTrip, "field 'ivTrip'", ImageView.class);
    target.cardAVGDistance = Utils.findRequiredViewAsType(source, R.id.cardAVGDistance, "field 'cardAVGDistance'", CardView.class);
    target.cardAvgSpeed = Utils.findRequiredViewAsType(source, R.id.cardAvgSpeed, "field 'cardAvgSpeed'", CardView.class);
    target.cardViewTotalFuelSaved = Utils.findRequiredViewAsType(source, R.id.cardViewTotalFuelSaved, "field 'cardViewTotalFuelSaved'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatsFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer keeps the fragment reachable.
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed view tree; code that
    // touches these fields after onDestroyView gets a NullPointerException.
    target.tvTotalDistance = null;
    target.tvAvgDuration = null;
    target.tvAVGDistance = null;
    target.tvAvgSpeed = null;
    target.tvAvgCalories = null;
    target.tvTotalCalories = null;
    target.tvTotalFuelSaved = null;
    target.tvTotalTrips = null;
    target.cardViewAvgCalories = null;
    target.cardViewTotalCalories = null;
    target.ivTrip = null;
    target.cardAVGDistance = null;
    target.cardAvgSpeed = null;
    target.cardViewTotalFuelSaved = null;
  }
}
