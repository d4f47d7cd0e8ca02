package com.meldalin.android.ui.main.dashboard.homefragment.stats;

/**
 * Starts loading stats; results come back through StatsFragmentView.
 */
public interface StatsFragmentPresenter {
    void getMobileStats();
}
