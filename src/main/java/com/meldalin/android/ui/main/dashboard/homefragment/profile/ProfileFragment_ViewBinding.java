/*
 * Binds ProfileFragment's annotated view fields to views in its layout and wires its click
 * handler, then undoes both on unbind. The constructor looks up each id in the given root view and
 * fails with an error naming the field if a view is missing or of the wrong type. It keeps the two
 * clickable views so that their listeners can be removed later. unbind may run only once, because
 * it clears the target reference first and a second call throws.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared on unbind; a null value here marks the bindings as already
   * released.
   */
  private ProfileFragment target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View btnSubmitView;

  private View llDeleteAccountView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the source view or the view is not of the named
    // class, and the quoted text names the field in that error.
    target.rbmiles = Utils.findRequiredViewAsType(source, R.id.rbmiles, "field 'rbmiles'", AppCompatRadioButton.class);
    target.rbKilometers = Utils.findRequiredViewAsType(source, R.id.rbKilometers, "field 'rbKilometers'", AppCompatRadioButton.class);
    target.myRadioGroup = Utils.findRequiredViewAsType(source, R.id.myRadioGroup, "field 'myRadioGroup'", RadioGroup.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", CustomEdittext.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", CustomEdittext.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", CustomEdittext.class);
    // Views with a click handler are found untyped first, so the same view can be cast into the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", CustomButton.class);
    btnSubmitView = view;
    // The debouncing listener drops clicks that follow one another too closely, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDeleteAccount, "field 'llDeleteAccount' and method 'onViewClicked'");
    target.llDeleteAccount = Utils.castView(view, R.id.llDeleteAccount, "field 'llDeleteAccount'", LinearLayout.class);
    llDeleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMeasure = Utils.findRequiredViewAsType(source, R.id.tvMeasure, "field 'tvMeasure'", CustomTextView.class);
    target.cvMeasure = Utils.findRequiredViewAsType(source, R.id.cvMeasure, "field 'cvMeasure'", CardView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", CustomTextView.class);
    target.llGender = Utils.findRequiredViewAsType(source, R.id.llGender, "field 'llGender'", LinearLayout.class);
    target.tvNameOfTheFleet = Utils.findRequiredViewAsType(source, R.id.tvNameOfTheFleet, "field 'tvNameOfTheFleet'", CustomTextView.class);
    target.cvNameOfTheFleet = Utils.findRequiredViewAsType(source, R.id.cvNameOfTheFleet, "field 'cvNameOfTheFleet'", CardView.class);
    target.llNameOfTheFleet = Utils.findRequiredViewAsType(source, R.id.llNameOfTheFleet, "field 'llNameOfTheFleet'", LinearLayout.class);
    target.rbmale = Utils.findRequiredViewAsType(source, R.id.rbmale, "field 'rbmale'", AppCompatRadioButton.class);
    target.rbfemale = Utils.findRequiredViewAsType(source, R.id.rbfemale, "field 'rbfemale'", AppCompatRadioButton.class);
    target.btnChangeFleet = Utils.findRequiredViewAsType(source, R.id.btnChangeFleet, "field 'btnChangeFleet'", CustomTextView.class);
    target.tvPersonalInfo = Utils.findRequiredViewAsType(source, R.id.tvPersonalInfo, "field 'tvPersonalInfo'", CustomTextView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", CustomEdittext.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Throwing here rejects a second unbind, and target is nulled before any field so that a
    // repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the destroyed view hierarchy be garbage collected while the
    // fragment instance lives on.
    target.rbmiles = null;
    target.rbKilometers = null;
    target.myRadioGroup = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etEmail = null;
    target.btnSubmit = null;
    target.llDeleteAccount = null;
    target.tvMeasure = null;
    target.cvMeasure = null;
    target.tvGender = null;
    target.llGender = null;
    target.tvNameOfTheFleet = null;
    target.cvNameOfTheFleet = null;
    target.llNameOfTheFleet = null;
    target.rbmale = null;
    target.rbfemale = null;
    target.btnChangeFleet = null;
    target.tvPersonalInfo = null;
    target.etPhoneNum = null;

    // Removing the listeners drops the references the views hold, through the anonymous listeners,
    // to the fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llDeleteAccountView.setOnClickListener(null);
    llDeleteAccountView = null;
  }
}
