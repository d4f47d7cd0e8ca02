/*
 * Shows the support screen: a toolbar with an up arrow, and a SupportFragment placed in
 * R.id.frameLayout. setListener adds the fragment and wires the arrow to finish the activity,
 * returning to whatever screen opened it.
 */
package com.meldalin.android.ui.main.support;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.meldalin.android.R;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.main.dashboard.homefragment.HomeFragment;
import com.meldalin.android.ui.main.dashboard.supportfragment.SupportFragment;

public class SupportActivity extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;

    @Override
    protected int setLayout() {
        return R.layout.activity_support;
    }

    @Override
    protected void initControl() {
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here because setSupportActionBar was just given the
        // bound toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setToolbarTitle(getString(R.string.support));
    }

    @Override
    protected void setListener() {
        setupFragments();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupFragments() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is tagged with HomeFragment's simple name, so a
        // findFragmentByTag("HomeFragment") on this manager returns this SupportFragment.
        ft.add(R.id.frameLayout,
                SupportFragment.newInstance(),
                HomeFragment.class.getSimpleName()
        );
        ft.commit();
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
