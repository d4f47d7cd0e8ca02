/*
 * Hosts the dashboard's bottom tabs, each showing one of four child fragments in a shared frame.
 * The fragment list fixes the order map, stats, wallet, offer, so a tab index is a list index.
 * Only the map fragment is added at start, about 100 ms after the view is made; the others are
 * added on first selection and then hidden or shown. A local broadcast registered in initControl
 * and removed in onDestroy moves the tab bar to index 2, the wallet. Activity and permission
 * results are passed on to the child found in the frame.
 */
package com.meldalin.android.ui.main.dashboard.homefragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.meldalin.android.R;
import com.meldalin.android.customview.ExpandableBottomTabBar;
import com.meldalin.android.ui.base.BaseFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.map.MapFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.stats.StatsFragment;
import com.meldalin.android.ui.main.dashboard.homefragment.wallet.WalletFragment;
import com.meldalin.android.ui.main.dashboard.offerfragment.OfferFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    public static final String LB_UPDATE_WALLET_TAP = "lb_update_wallet_tap";
    @BindView(R.id.tab_bar)
    ExpandableBottomTabBar tabBar;
    /**
     * Filled in viewCreatedView in tab order, so each position matches the tab index passed to
     * swichFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    BroadcastReceiver broadcastReceiver;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initControl() {

        initBroadcastReceiver();
    }

    private void initBroadcastReceiver() {

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Index 2 is the wallet fragment's place in fragments; only updateTabbar is called
                // here.
                tabBar.updateTabbar(2);
            }
        };

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(
                broadcastReceiver, new IntentFilter(HomeFragment.LB_UPDATE_WALLET_TAP));

    }

    @Override
    protected void viewCreatedView(View view) {

        tabBar.resetFocusOnAllTabs();
        fragments.add(MapFragment.newInstance());
        fragments.add(StatsFragment.newInstance());
        fragments.add(WalletFragment.newInstance());
        fragments.add(OfferFragment.newInstance());

        // Marks the first tab, matching the map fragment that setupFragments adds.
        tabBar.setSelectedTab(0);

        // The Handler is bound to the current thread's looper, and setupFragments runs after a 100
        // ms delay instead of within viewCreatedView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                setupFragments();
            }
        }, 100);


        tabBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
        tabBar.setmBgColor(Color.BLACK);

    }

    @Override
    protected void setListener() {

        tabBar.setOnTabClickedListener(new ExpandableBottomTabBar.OnTabClickedListener() {
            @Override
            public void onTabClicked(View view, int index) {

                swichFragment(index);
            }
        });

    }

    @Override
    protected int setFragmentLayout() {
        return R.layout.fragment_dashboard;
    }

    public void swichFragment(int index) {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        // The class simple name serves as the tag, so each child is added to the frame once; the
        // map fragment already carries its tag from setupFragments and is not added again.
        final String tag = fragments.get(index).getClass().getSimpleName();
        if (getChildFragmentManager().findFragmentByTag(tag) == null) {
            beginTransaction.add(R.id.frameLayout, this.fragments.get(index), tag);
        }
        // Hides the fragment at the tab bar's current selected index; if that equals index, the
        // show below leaves it visible.
        beginTransaction.hide(this.fragments.get(tabBar.getSelectedTab()));
        beginTransaction.show(this.fragments.get(index));
        // Lets the switch go through even after the state has been saved, at the cost of the
        // change possibly not being restored.
        beginTransaction.commitAllowingStateLoss();
    }


    private void setupFragments() {
        try {
            FragmentTransaction childTransaction = getChildFragmentManager().beginTransaction();
            childTransaction.add(R.id.frameLayout, fragments.get(0), MapFragment.class.getSimpleName());
            childTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // A failure while adding the first child is only logged.
            e.printStackTrace();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (broadcastReceiver != null) {
            // Pairs with the registration in initBroadcastReceiver.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frameLayout);
        // Only the map fragment receives activity results, while permission results below go to
        // whichever child is found.
        if (fragment != null && fragment instanceof MapFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frameLayout);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
