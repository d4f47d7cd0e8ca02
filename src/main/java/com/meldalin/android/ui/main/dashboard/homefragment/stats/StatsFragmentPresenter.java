package com.meldalin.android.ui.main.dashboard.homefragment.stats;

/**
 * Starts loading stats; results come back through StatsFragmentView.
 */
public interface StatsFragmentPresenter {
    void getMobileStats();

    /**
     * Called when the screen goes away: pending answers are dropped.
     */
    void onDestroy();
}
