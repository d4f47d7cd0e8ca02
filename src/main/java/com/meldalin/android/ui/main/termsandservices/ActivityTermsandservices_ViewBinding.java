/*
 * Binds ActivityTermsandservices' toolbar from the view tree on top of the base binding, and
 * clears it on unbind. The one-argument constructor searches from the window's decor view, and
 * unbind refuses to run twice.
 */
package com.meldalin.android.ui.main.termsandservices;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class ActivityTermsandservices_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityTermsandservices target;

  @UiThread
  public ActivityTermsandservices_ViewBinding(ActivityTermsandservices target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTermsandservices_ViewBinding(ActivityTermsandservices target, View source) {
    super(target, source);

    this.target = target;

    // A missing or wrongly typed R.id.toolbar throws here, so the activity never sees a null
    // toolbar after binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ActivityTermsandservices target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail with "Bindings already cleared."
    this.target = null;

    target.toolbar = null;

    super.unbind();
  }
}
