/*
 * Connects a ViewHolderMultiUnlock to its row layout. The constructor looks up seven views by
 * resource id and stores them in the holder's fields. It also wires the pause and end buttons to
 * the holder's click methods, and unbind undoes all of it. Construction must happen on the UI
 * thread before the holder touches any of these fields. Unbind may run only once per binding.
 */
package com.meldalin.android.customadapter.viewholder;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;

public class ViewHolderMultiUnlock_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Unbind sets it to null, which is how a second unbind is detected.
   */
  private ViewHolderMultiUnlock target;

  /**
   * Kept so unbind can detach the click listener from the pause button after the holder's own
   * field has been cleared.
   */
  private View view1248;

  private View view1249;

  @UiThread
  public ViewHolderMultiUnlock_ViewBinding(final ViewHolderMultiUnlock target, View source) {
    this.target = target;

    View view;
    target.tvBikeName = Utils.findRequiredViewAsType(source, R.id.tvBikeName, "field 'tvBikeName'", CheckedTextView.class);
    target.tvCountDownTimer = Utils.findRequiredViewAsType(source, R.id.tvCountDownTimer, "field 'tvCountDownTimer'", CheckedTextView.class);
    // findRequiredView throws if the layout lacks this id, so every listed view must exist in the
    // row layout. The view is fetched once, then both cast to CustomButton and given a listener.
    view = Utils.findRequiredView(source, R.id.btnPauseRide, "field 'btnPauseRide' and method 'onBtnPauseRideClicked'");
    target.btnPauseRide = Utils.castView(view, R.id.btnPauseRide, "field 'btnPauseRide'", CustomButton.class);
    view1248 = view;
    // Debounced listener: taps arriving before the next frame are dropped, so a quick burst does
    // not call the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPauseRideClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndRide, "field 'btnEndRide' and method 'onBtnEndRideClicked'");
    target.btnEndRide = Utils.castView(view, R.id.btnEndRide, "field 'btnEndRide'", CustomButton.class);
    view1249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnEndRideClicked();
      }
    });
    target.layoutEndRide = Utils.findRequiredViewAsType(source, R.id.layoutEndRide, "field 'layoutEndRide'", RelativeLayout.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    target.tvTripEnd = Utils.findRequiredViewAsType(source, R.id.tvTripEnd, "field 'tvTripEnd'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderMultiUnlock target = this.target;
    // A second unbind throws rather than repeating, since target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBikeName = null;
    target.tvCountDownTimer = null;
    target.btnPauseRide = null;
    target.btnEndRide = null;
    target.layoutEndRide = null;
    target.llButton = null;
    target.tvTripEnd = null;

    // Listeners are removed so the buttons no longer reach the holder through the anonymous
    // listener classes.
    view1248.setOnClickListener(null);
    view1248 = null;
    view1249.setOnClickListener(null);
    view1249 = null;
  }
}
