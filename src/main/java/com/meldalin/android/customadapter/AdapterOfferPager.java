package com.meldalin.android.customadapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs a tabbed pager with a list of fragments and a matching list of tab titles. The page count
 * comes from the fragment list, and titles are looked up by the same index. tabTitles must
 * therefore hold at least as many entries as tabFragment, or getPageTitle throws
 * IndexOutOfBoundsException.
 */
public class AdapterOfferPager extends FragmentPagerAdapter {
    private Context context;
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragment = new ArrayList<>();

    public AdapterOfferPager(FragmentManager fm, Context context, List<String> tabTitles, List<Fragment> tabFragment) {
        super(fm);
        this.context = context;
        this.tabTitles = tabTitles;
        this.tabFragment = tabFragment;
    }

    @Override
    public int getCount() {
        return tabFragment.size();
    }

    @Override
    public Fragment getItem(int position) {
        return tabFragment.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }
}
