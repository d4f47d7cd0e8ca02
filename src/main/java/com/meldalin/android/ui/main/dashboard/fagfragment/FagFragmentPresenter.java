package com.meldalin.android.ui.main.dashboard.fagfragment;

/**
 * FAQ loading happens in two steps: a hosted URL first, with a list of entries as the fallback.
 */
public interface FagFragmentPresenter {

    void getFaqURL();
    void getFaqData();

    /**
     * Called when the screen goes away: pending answers are dropped.
     */
    void onDestroy();
}
