/*
 * Binds the back icon of a RideStartOGGActivity with ButterKnife: the constructor finds the
 * required view, stores it on the activity and routes its debounced clicks to onViewClicked.
 * unbind undoes this once, clearing the field and listener before the base class unbinds, and a
 * second call throws IllegalStateException.
 */
package com.meldalin.android.ui.main.rideflow.startride.ogg;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class RideStartOGGActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RideStartOGGActivity target;

  private View ivBackView;

  @UiThread
  public RideStartOGGActivity_ViewBinding(RideStartOGGActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RideStartOGGActivity_ViewBinding(RideStartOGGActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops clicks that follow a handled click too closely, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RideStartOGGActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;

    // The listener is cleared through the stored view reference, because the activity field was
    // nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
