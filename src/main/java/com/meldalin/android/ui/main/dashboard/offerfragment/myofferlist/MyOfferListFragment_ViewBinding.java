/*
 * Binds MyOfferListFragment's views with ButterKnife: the constructor finds the four views by id
 * under source, stores them in the fragment's fields, and attaches a debouncing click listener on
 * btnAdd that calls onViewClicked. unbind reverses this, clearing the fields and the listener. It
 * can run only once, since a second call finds target null and throws IllegalStateException.
 */
package com.meldalin.android.ui.main.dashboard.offerfragment.myofferlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;

public class MyOfferListFragment_ViewBinding implements Unbinder {
  private MyOfferListFragment target;

  private View btnAddView;

  @UiThread
  public MyOfferListFragment_ViewBinding(final MyOfferListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has another type, naming
    // the field in the message.
    target.recyclerMyOffer = Utils.findRequiredViewAsType(source, R.id.recyclerMyOffer, "field 'recyclerMyOffer'", RecyclerView.class);
    target.etPromoCode = Utils.findRequiredViewAsType(source, R.id.etPromoCode, "field 'etPromoCode'", CustomEdittext.class);
    target.cardviewBuyCode = Utils.findRequiredViewAsType(source, R.id.cardviewBuyCode, "field 'cardviewBuyCode'", CardView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener later.
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOfferListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMyOffer = null;
    target.etPromoCode = null;
    target.cardviewBuyCode = null;
    target.tvMessage = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
