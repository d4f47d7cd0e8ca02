/*
 * Connects a ViewHolderListOfBike to its row. The constructor looks up the card, both icons and
 * the name text by id into the holder's fields. unbind nulls those four fields once and throws on
 * a repeated call.
 */
package com.meldalin.android.customadapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;

public class ViewHolderListOfBike_ViewBinding implements Unbinder {
    private ViewHolderListOfBike target;

    @UiThread
    public ViewHolderListOfBike_ViewBinding(ViewHolderListOfBike target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another class, so a row layout
        // missing any of these four views fails as soon as the holder is built.
        target.cardViewLocation = Utils.findRequiredViewAsType(source, R.id.cardViewLocation, "field 'cardViewLocation'", CardView.class);
        target.ivLockIcon = Utils.findRequiredViewAsType(source, R.id.ivLockIcon, "field 'ivLockIcon'", ImageView.class);
        target.tvBikeName = Utils.findRequiredViewAsType(source, R.id.tvBikeName, "field 'tvBikeName'", CustomTextView.class);
        target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.ivRightArrow, "field 'ivRightArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewHolderListOfBike target = this.target;
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.cardViewLocation = null;
        target.ivLockIcon = null;
        target.tvBikeName = null;
        target.ivRightArrow = null;
    }
}
