/*
 * Binds ActivityChooseBike's toolbar, code field and submit button on top of the bindings
 * BaseActivity_ViewBinding makes, and sends submit clicks to onViewClicked. The one-argument
 * constructor binds against the window's decor view. unbind clears this class's fields and
 * listener before calling the parent's unbind.
 */
package com.meldalin.android.ui.main.choose_bike;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class ActivityChooseBike_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityChooseBike target;

  private View view7f090057;

  @UiThread
  public ActivityChooseBike_ViewBinding(ActivityChooseBike target) {
    // The decor view holds the required views only after the activity's layout has been set, so
    // this constructor must run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityChooseBike_ViewBinding(final ActivityChooseBike target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", CustomEdittext.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", CustomButton.class);
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click is passed on without the view, since the activity's onViewClicked takes no
        // argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityChooseBike target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etCode = null;
    target.btnSubmit = null;

    view7f090057.setOnClickListener(null);
    view7f090057 = null;

    // The parent's unbind runs last; a second call throws above before reaching it.
    super.unbind();
  }
}
