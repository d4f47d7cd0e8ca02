/*
 * Fills ViewHolderOffer's four view fields from the row layout by id and clears them again on
 * unbind. The banner is typed as a plain ImageView and the other three as CustomTextView.
 */
package com.meldalin.android.customadapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;

public class ViewHolderOffer_ViewBinding implements Unbinder {
  private ViewHolderOffer target;

  @UiThread
  public ViewHolderOffer_ViewBinding(ViewHolderOffer target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", CustomTextView.class);
    // The action button is looked up as a CustomTextView, so the layout's btnApply view must be of
    // that type or a subclass, otherwise binding throws.
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btnApply, "field 'btnApply'", CustomTextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderOffer target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.btnApply = null;
    target.ivBanner = null;
  }
}
