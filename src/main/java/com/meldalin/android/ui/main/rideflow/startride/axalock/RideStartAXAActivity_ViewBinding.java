/*
 * Binds the back image in the ride-start activity and routes its clicks to onViewClicked, on top
 * of the bindings made by the base activity binding. The single-argument constructor uses the
 * window's decor view as the lookup root, so it must be called after the content view has been
 * set.
 */
package com.meldalin.android.ui.main.rideflow.startride.axalock;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class RideStartAXAActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RideStartAXAActivity target;

  private View backView;

  @UiThread
  public RideStartAXAActivity_ViewBinding(RideStartAXAActivity target) {
    // The decor view contains the whole window, so IDs inside the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RideStartAXAActivity_ViewBinding(final RideStartAXAActivity target, View source) {
    super(target, source);

    this.target = target;

    View view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RideStartAXAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;

    // This class's listener and field are cleared before super.unbind, so the base bindings are
    // released last, the reverse of construction where super ran first.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
