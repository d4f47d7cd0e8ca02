/*
 * Binds DashboardActivity's annotated view fields to views found under a root view, after the base
 * class binds its own. The one-argument constructor uses the window's decor view as that root.
 * Each lookup is required, so a missing id or a view of the wrong type fails at bind time, and the
 * quoted field name appears in the error. unbind nulls the same five fields and then calls the
 * base unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.meldalin.android.ui.main.dashboard;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.meldalin.android.R;
import com.meldalin.android.customview.CustomTextView;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

public class DashboardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DashboardActivity target;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    super(target, source);
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", CustomTextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.drawer = null;
    target.navigationView = null;
    target.logout = null;
    target.tvAppVersion = null;

    super.unbind();
  }
}
