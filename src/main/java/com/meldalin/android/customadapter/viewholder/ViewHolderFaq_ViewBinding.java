/*
 * Connects a ViewHolderFaq to its row layout. The constructor resolves six views by id into the
 * holder's fields, checking each for presence and type. unbind nulls all six so the holder no
 * longer references the row.
 */
package com.meldalin.android.customadapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;

public class ViewHolderFaq_ViewBinding implements Unbinder {
    private ViewHolderFaq target;

    @UiThread
    public ViewHolderFaq_ViewBinding(ViewHolderFaq target, View source) {
        this.target = target;

        target.rlHeading = Utils.findRequiredViewAsType(source, R.id.rlHeading, "field 'rlHeading'", RelativeLayout.class);
        target.tvHeadingTitle = Utils.findRequiredViewAsType(source, R.id.tvHeadingTitle, "field 'tvHeadingTitle'", CustomTextView.class);
        target.ivDownArrow = Utils.findRequiredViewAsType(source, R.id.ivDownArrow, "field 'ivDownArrow'", ImageView.class);
        target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tvSubHeading, "field 'tvSubHeading'", CustomTextView.class);
        // Typed as ExpandableRelativeLayout, so the layout must use that class for this id or
        // binding throws.
        target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'expandableLayout'", ExpandableRelativeLayout.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewHolderFaq target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        // Nulling this field before the holder's views is what marks this binding as spent.
        this.target = null;

        target.rlHeading = null;
        target.tvHeadingTitle = null;
        target.ivDownArrow = null;
        target.tvSubHeading = null;
        target.expandableLayout = null;
        target.tvDescription = null;
    }
}
