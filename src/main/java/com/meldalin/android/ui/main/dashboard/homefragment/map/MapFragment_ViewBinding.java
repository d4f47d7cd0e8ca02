/*
 * Looks up MapFragment's views in a given root, stores them in the fragment's fields and attaches
 * debounced click listeners to four cards, keeping each clicked view so unbind can detach its
 * listener. Construction and unbind pair up: unbind clears the fields and listeners once, and a
 * second call throws.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.map;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;

/**
 * Binds MapFragment's cards and labels and routes the card clicks: reserve to oncardViewReserve,
 * location, refresh and unlock to onViewClicked(View).
 */
public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private MapFragment target;

  /**
   * The four saved card views let unbind remove listeners without another lookup, since the
   * fragment's own fields are nulled first.
   */
  private View cardViewReserveView;

  private View cardViewLocationView;

  private View cardViewUnlockView;

  private View cardViewRefreshView;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every card and
    // label bound here must exist in the layout passed as source.
    view = Utils.findRequiredView(source, R.id.cardViewReserve, "field 'cardViewReserve' and method 'oncardViewReserve'");
    target.cardViewReserve = Utils.castView(view, R.id.cardViewReserve, "field 'cardViewReserve'", CardView.class);
    cardViewReserveView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until its posted re-enable
    // runs, so a quick double tap on reserve reaches oncardViewReserve once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncardViewReserve();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardViewLocation, "field 'cardViewLocation' and method 'onViewClicked'");
    target.cardViewLocation = Utils.castView(view, R.id.cardViewLocation, "field 'cardViewLocation'", CardView.class);
    cardViewLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Location, unlock and refresh share onViewClicked, which receives the clicked view p0 to
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardViewUnlock, "field 'cardViewUnlock' and method 'onViewClicked'");
    target.cardViewUnlock = Utils.castView(view, R.id.cardViewUnlock, "field 'cardViewUnlock'", CardView.class);
    cardViewUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six views are plain fields with no click handling, so unbind only nulls them.
    target.llDisMinView = Utils.findRequiredViewAsType(source, R.id.llDisMinView, "field 'llDisMinView'", LinearLayout.class);
    target.llSearchView = Utils.findRequiredViewAsType(source, R.id.llSearchView, "field 'llSearchView'", LinearLayout.class);
    target.tvReserve = Utils.findRequiredViewAsType(source, R.id.tvReserve, "field 'tvReserve'", CustomTextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", CustomTextView.class);
    target.cardViewMarkerTitle = Utils.findRequiredViewAsType(source, R.id.cardViewMarkerTitle, "field 'cardViewMarkerTitle'", CardView.class);
    target.tvMarkerTitle = Utils.findRequiredViewAsType(source, R.id.tvMarkerTitle, "field 'tvMarkerTitle'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.cardViewRefresh, "field 'cardViewRefresh' and method 'onViewClicked'");
    target.cardViewRefresh = Utils.castView(view, R.id.cardViewRefresh, "field 'cardViewRefresh'", CardView.class);
    cardViewRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    // A second unbind hits this check because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardViewReserve = null;
    target.cardViewLocation = null;
    target.cardViewUnlock = null;
    target.llDisMinView = null;
    target.llSearchView = null;
    target.tvReserve = null;
    target.tvCancel = null;
    target.cardViewMarkerTitle = null;
    target.tvMarkerTitle = null;
    target.cardViewRefresh = null;

    // Listeners come off the saved views, so the cards no longer call into the released fragment
    // if they outlive the binding.
    cardViewReserveView.setOnClickListener(null);
    cardViewReserveView = null;
    cardViewLocationView.setOnClickListener(null);
    cardViewLocationView = null;
    cardViewUnlockView.setOnClickListener(null);
    cardViewUnlockView = null;
    cardViewRefreshView.setOnClickListener(null);
    cardViewRefreshView = null;
  }
}
