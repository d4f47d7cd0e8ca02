/*
 * Connects FagFragment's recycler and web view fields to views found in the inflated layout and
 * later clears them. The constructor fails if either id is missing or has the wrong type; unbind
 * nulls both fields and throws if called a second time.
 */
package com.meldalin.android.ui.main.dashboard.fagfragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldalin.android.R;

public class FagFragment_ViewBinding implements Unbinder {
  private FagFragment target;

  @UiThread
  public FagFragment_ViewBinding(FagFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.webView = null;
  }
}
