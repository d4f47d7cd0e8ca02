/*
 * Shows the offers screen as two tabs, a TabLayout linked to a ViewPager whose pages are a list of
 * all offers and the user's own offers. setFragmentLayout supplies the layout and turns on
 * options-menu handling. viewCreatedView fills the title and page lists only on the first call,
 * then builds a new adapter and links the tabs each time the view is created.
 */
package com.meldalin.android.ui.main.dashboard.offerfragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.meldalin.android.R;
import com.meldalin.android.customadapter.AdapterOfferPager;
import com.meldalin.android.ui.base.BaseFragment;
import com.meldalin.android.ui.main.dashboard.offerfragment.myofferlist.MyOfferListFragment;
import com.meldalin.android.ui.main.dashboard.offerfragment.offerpromolist.OfferPromoListFragment;

import java.util.ArrayList;
import java.util.List;

public class OfferFragment extends BaseFragment implements OfferFragmentView {

    @BindView(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Replaced with a new adapter on every view creation; the two lists below live as long as the
     * fragment.
     */
    AdapterOfferPager adapterOfferFragment;
    List<String> tabTitles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    public static OfferFragment newInstance() {
        return new OfferFragment();
    }


    /**
     * Left empty: all of this screen's setup happens in viewCreatedView.
     */
    @Override
    protected void initControl() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int setFragmentLayout() {
        // Enables this fragment's options-menu callbacks at the point the base class asks for the
        // layout.
        setHasOptionsMenu(true);
        return R.layout.fragment_offer;
    }

    @Override
    protected void viewCreatedView(View view) {
        // Titles and fragments are matched by index. Both lists must be added to in the same
        // order, once: a view made again keeps the tabs and pages it had.
        if (fragments.isEmpty()) {
            tabTitles.add(getString(R.string.all));
            tabTitles.add(getString(R.string.my_offers));

            fragments.add(OfferPromoListFragment.newInstance());
            fragments.add(MyOfferListFragment.newInstance());
        }

        // The child fragment manager is used because the pages are nested inside this fragment, so
        // they are tied to its lifecycle.
        adapterOfferFragment = new AdapterOfferPager(getChildFragmentManager(), getContext(), tabTitles, fragments);
        viewpager.setAdapter(adapterOfferFragment);

        // Linked after the adapter is set, so the tabs are built at once from the adapter's two
        // pages and follow page swipes.
        slidingTabs.setupWithViewPager(viewpager);
    }
}
