/*
 * Connects a ViewHolderAgreement to its layout. The constructor looks up each bound view by id and
 * casts it into the holder's fields, and unbind clears those fields again.
 */
package com.meldalin.android.customadapter.viewholder;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;

public class ViewHolderAgreement_ViewBinding implements Unbinder {
    private ViewHolderAgreement target;

    @UiThread
    public ViewHolderAgreement_ViewBinding(ViewHolderAgreement target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row or the view has another
        // type, so a layout change fails at bind time.
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
        target.tvAgreementPoint = Utils.findRequiredViewAsType(source, R.id.tvAgreementPoint, "field 'tvAgreementPoint'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewHolderAgreement target = this.target;
        // Clearing target before the fields is what lets a second unbind call be detected and
        // rejected.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.cbAgreement = null;
        target.tvAgreementPoint = null;
    }
}
