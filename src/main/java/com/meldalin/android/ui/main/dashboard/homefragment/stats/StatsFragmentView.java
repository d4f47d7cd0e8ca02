/*
 * Callbacks through which the presenter hands the stats, or a failure, back to the screen.
 */
package com.meldalin.android.ui.main.dashboard.homefragment.stats;

import com.meldalin.android.api.response.MobileStatsRes;

public interface StatsFragmentView {
    void onMobileStats(MobileStatsRes mobileStatsRes);

    void onMobileStatsFail();
}
