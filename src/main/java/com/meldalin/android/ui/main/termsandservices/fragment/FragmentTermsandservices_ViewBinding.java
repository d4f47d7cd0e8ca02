package com.meldalin.android.ui.main.termsandservices.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldalin.android.R;

public class FragmentTermsandservices_ViewBinding implements Unbinder {
  private FragmentTermsandservices target;

  @UiThread
  public FragmentTermsandservices_ViewBinding(FragmentTermsandservices target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTermsandservices target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
