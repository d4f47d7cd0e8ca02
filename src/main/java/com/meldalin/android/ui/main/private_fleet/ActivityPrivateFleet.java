/*
 * Shows the join-private-fleet screen. BaseActivity inflates the layout returned by setLayout, and
 * setListener then sets the toolbar title and adds a FragmentPrivateFleet. That fragment is tagged
 * with this class's simple name, and it checks the name to choose its mode.
 */
package com.meldalin.android.ui.main.private_fleet;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.meldalin.android.R;
import com.meldalin.android.ui.base.BaseActivity;
import com.meldalin.android.ui.main.private_fleet.privatefleet_fragment.FragmentPrivateFleet.FragmentPrivateFleet;

public class ActivityPrivateFleet extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int setLayout() {
        return R.layout.activity_join_private_fleet;
    }

    @Override
    protected void initControl() {

    }

    @Override
    protected void setListener() {
        setToolbarTitle(getString(R.string.join_private_fleet));
        setupFragments();

    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isCheckForceUpdate() {
        return false;
    }

    private void setupFragments() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // The argument is this class's simple name. The fragment compares it case-insensitively to
        // decide whether skip is offered and whether success opens the dashboard.
        mFragmentTransaction.add(R.id.frameLayout, FragmentPrivateFleet.newInstance(ActivityPrivateFleet.class.getSimpleName()), FragmentPrivateFleet.class.getSimpleName());
        mFragmentTransaction.commit();
    }

    /**
     * The empty body ignores the back button. In this mode the screen is left only through skip or
     * by confirming a successful verification.
     */
    @Override
    public void onBackPressed() {
    }
}
