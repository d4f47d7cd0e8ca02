/*
 * Binds SupportFragment's layout views and click handlers, and later undoes that binding. The
 * constructor looks up each view by id and fails if a required one is missing or of the wrong
 * type. It stores each view on the fragment and wires the submit and add-image clicks to
 * onViewClicked and onAddImageButtonClicked. Debouncing listeners drop rapid repeat taps. unbind
 * nulls every bound field and removes both listeners, so it must run only after the fragment stops
 * using those views.
 */
package com.meldalin.android.ui.main.dashboard.supportfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.customview.CustomEdittext;
import com.meldalin.android.customview.CustomTextView;

public class SupportFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind can detach their click listeners.
     */
    private View addImageButtonView;
    private View btnSubmitView;
    private SupportFragment target;

    @UiThread
    public SupportFragment_ViewBinding(final SupportFragment target, View source) {
        this.target = target;
        target.etSubject = Utils.findRequiredViewAsType(source, R.id.etSubject, "field 'etSubject'", CustomEdittext.class);
        target.etBikeNumber = Utils.findRequiredViewAsType(source, R.id.etBikeNumber, "field 'etBikeNumber'", CustomEdittext.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", CustomEdittext.class);
        View submitView = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(submitView, R.id.btnSubmit, "field 'btnSubmit'", CustomButton.class);
        this.btnSubmitView = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        View addImageView = Utils.findRequiredView(source, R.id.ivAddImageButton, "field 'ivAddImageButton' and method 'onAddImageButtonClicked'");
        target.ivAddImageButton = Utils.castView(addImageView, R.id.ivAddImageButton, "field 'ivAddImageButton'", ImageView.class);
        this.addImageButtonView = addImageView;
        addImageView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onAddImageButtonClicked();
            }
        });
        target.uvUploadImageLable = Utils.findRequiredViewAsType(source, R.id.uvUploadImageLable, "field 'uvUploadImageLable'", CustomTextView.class);
        target.rlImageUpload = Utils.findRequiredViewAsType(source, R.id.rlImageUpload, "field 'rlImageUpload'", RelativeLayout.class);
    }

    @CallSuper
    public void unbind() {
        SupportFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.etSubject = null;
        target.etBikeNumber = null;
        target.etMessage = null;
        target.btnSubmit = null;
        target.ivImage = null;
        target.ivAddImageButton = null;
        target.uvUploadImageLable = null;
        target.rlImageUpload = null;
        this.btnSubmitView.setOnClickListener(null);
        this.btnSubmitView = null;
        this.addImageButtonView.setOnClickListener(null);
        this.addImageButtonView = null;
    }
}
