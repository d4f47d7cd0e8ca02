/*
 * Finds the fragment's four required views in its layout, assigns them to its fields, and routes
 * skip and verify clicks to onBtnSkipClicked and onBtnVerifyClicked. unbind undoes all of this and
 * may run only once.
 */
package com.meldalin.android.ui.main.private_fleet.privatefleet_fragment.FragmentPrivateFleet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;

public class FragmentPrivateFleet_ViewBinding implements Unbinder {
    private FragmentPrivateFleet target;

    /**
     * The button views are kept here so unbind can detach their listeners after the fragment's
     * fields are nulled.
     */
    private View btnSkipView;
    private View btnVerifyView;

    @UiThread
    public FragmentPrivateFleet_ViewBinding(final FragmentPrivateFleet target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // string names the field in that error.
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", CustomEdittext.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnSkip, "field 'btnSkip' and method 'onBtnSkipClicked'");
        target.btnSkip = Utils.castView(view, R.id.btnSkip, "field 'btnSkip'", CustomButton.class);
        btnSkipView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's
        // re-enable has run on the main thread, so a quick double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnSkipClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnVerify, "field 'btnVerify' and method 'onBtnVerifyClicked'");
        target.btnVerify = Utils.castView(view, R.id.btnVerify, "field 'btnVerify'", CustomButton.class);
        btnVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnVerifyClicked();
            }
        });
        target.ivPrivateFleetMessage = Utils.findRequiredViewAsType(source, R.id.ivPrivateFleetMessage, "field 'ivPrivateFleetMessage'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentPrivateFleet target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of clearing
        // things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCode = null;
        target.btnSkip = null;
        target.btnVerify = null;
        target.ivPrivateFleetMessage = null;

        // Removing the listeners stops the buttons from calling into a fragment whose view fields
        // are now null.
        btnSkipView.setOnClickListener(null);
        btnSkipView = null;
        btnVerifyView.setOnClickListener(null);
        btnVerifyView = null;
    }
}
