/*
 * Shows three intro layouts in a ViewPager and moves through them with one button.
 */
package com.meldalin.android.ui.main.intro;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldalin.android.R;
import com.meldalin.android.customadapter.IntroPagerAdapter;
import com.meldalin.android.customview.CustomButton;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.main.login.ActivityLogin;

/**
 * First-launch walkthrough. Next turns the page; on the last page it opens login and closes the
 * intro.
 */
public class IntroActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btnGreen)
    CustomButton btnGreen;

    /**
     * The page count comes from this array, so adding a layout here both adds a page and moves the
     * point where next opens login.
     */
    private final int[] layouts = {R.layout.intro_page_1, R.layout.intro_page_2, R.layout.intro_page_3};

    @Override
    protected int setLayout() {
        return R.layout.activity_intro;
    }

    @Override
    protected void initControl() {
        viewPager.setAdapter(new IntroPagerAdapter(this, layouts));
    }

    @Override
    protected void setListener() {
        // The label is upper-cased in code from the shared next string.
        btnGreen.setText(getString(R.string.next).toUpperCase());
    }

    @OnClick(R.id.btnGreen)
    public void onBtnNextClicked() {
        // With three pages the last index is 2. On pages 0 and 1, next moves forward; on page 2 it
        // opens ActivityLogin and finishes this activity, so back does not return here.
        if (viewPager.getCurrentItem() < layouts.length - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else {
            startActivity(new Intent(this, ActivityLogin.class));
            finish();
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }
}
