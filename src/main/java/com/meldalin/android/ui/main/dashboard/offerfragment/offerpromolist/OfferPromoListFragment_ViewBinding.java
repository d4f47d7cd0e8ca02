/*
 * Binds the fragment's recycler and message label from the given root. unbind clears both fields
 * and the target, and a repeated unbind throws IllegalStateException.
 */
package com.meldalin.android.ui.main.dashboard.offerfragment.offerpromolist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;

public class OfferPromoListFragment_ViewBinding implements Unbinder {
  private OfferPromoListFragment target;

  @UiThread
  public OfferPromoListFragment_ViewBinding(OfferPromoListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the named
    // class; for example, tvMessage must be a CustomTextView.
    target.recyclerOffer = Utils.findRequiredViewAsType(source, R.id.recyclerOffer, "field 'recyclerOffer'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferPromoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerOffer = null;
    target.tvMessage = null;
  }
}
