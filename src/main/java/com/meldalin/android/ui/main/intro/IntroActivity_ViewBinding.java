/*
 * Finds the pager and the next button in the activity's view tree, writes them into
 * IntroActivity's fields and routes taps on the button to onBtnNextClicked. The constructor must
 * run before unbind, and unbind may run only once per binding.
 */
package com.meldalin.android.ui.main.intro;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldalin.android.R;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the intro pager and wires the next button into IntroActivity. unbind undoes it.
 */
public class IntroActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IntroActivity target;

  /**
   * Kept apart from target.btnGreen so that unbind can still detach the click listener after the
   * activity's field is nulled.
   */
  private View btnGreenView;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    // The window's decor view is the root, so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Throws if the id is absent; the description names both the field and the click method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btnGreen, "field 'btnGreen' and method 'onBtnNextClicked'");
    target.btnGreen = Utils.castView(view, R.id.btnGreen, "field 'btnGreen'", CustomButton.class);
    btnGreenView = view;
    // A debouncing listener ignores taps that follow too closely on an accepted one, so a quick
    // double tap calls onBtnNextClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.btnGreen = null;

    // The anonymous listener captures target, so leaving it on the view would keep the activity
    // reachable.
    btnGreenView.setOnClickListener(null);
    btnGreenView = null;

    super.unbind();
  }
}
