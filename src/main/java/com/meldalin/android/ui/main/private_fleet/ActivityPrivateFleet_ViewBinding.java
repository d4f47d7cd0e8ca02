/*
 * Links the activity's toolbar field to its view and clears the link again. Each binding can be
 * unbound only once.
 */
package com.meldalin.android.ui.main.private_fleet;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class ActivityPrivateFleet_ViewBinding extends BaseActivity_ViewBinding {
    private ActivityPrivateFleet target;

    @UiThread
    public ActivityPrivateFleet_ViewBinding(ActivityPrivateFleet target) {
        // The window's decor view is the search root, so the toolbar is looked up across the whole
        // activity hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityPrivateFleet_ViewBinding(ActivityPrivateFleet target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ActivityPrivateFleet target = this.target;
        // Nulling target on the first call marks the binding as used, which is how a repeated
        // unbind is detected and rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        super.unbind();
    }
}
