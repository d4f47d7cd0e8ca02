/*
 * Connects ActivityStripeIdeal's annotated fields and its two click handlers to views in the
 * layout, and undoes that on unbind. The constructor looks up each view by id and throws if a
 * required view is missing or has another type. Taps on the green button go to onViewClicked, and
 * taps on the bank field go to onBankSelectionClicked. unbind clears every bound field and both
 * listeners, and it may run only once.
 */
package com.meldalin.android.ui.main.payment_gateway.stripeideal;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class ActivityStripeIdeal_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityStripeIdeal target;

  private View btnGreenView;

  private View btnBankSelectionView;

  @UiThread
  public ActivityStripeIdeal_ViewBinding(ActivityStripeIdeal target) {
    // The window's decor view is used as the root, so ids are searched across the whole content of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityStripeIdeal_ViewBinding(final ActivityStripeIdeal target, View source) {
    super(target, source);

    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", CustomTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnGreen, "field 'btnGreen' and method 'onViewClicked'");
    target.btnGreen = Utils.castView(view, R.id.btnGreen, "field 'btnGreen'", CustomButton.class);
    btnGreenView = view;
    // The debouncing listener filters out rapid repeated taps, so a double tap is unlikely to
    // start two source requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", CustomEdittext.class);
    // The bank field is an edit text that acts as a button, and a tap on it opens the bank list
    // dialog.
    view = Utils.findRequiredView(source, R.id.btnBankSelection, "field 'btnBankSelection' and method 'onBankSelectionClicked'");
    target.btnBankSelection = Utils.castView(view, R.id.btnBankSelection, "field 'btnBankSelection'", CustomEdittext.class);
    // Both clickable views are kept so unbind can remove their listeners after the activity's
    // fields have been cleared.
    btnBankSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankSelectionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityStripeIdeal target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.appbarlayout = null;
    target.btnGreen = null;
    target.etName = null;
    target.btnBankSelection = null;

    btnGreenView.setOnClickListener(null);
    btnGreenView = null;
    btnBankSelectionView.setOnClickListener(null);
    btnBankSelectionView = null;

    super.unbind();
  }
}
