/*
 * Checks under Robolectric that clicking a tab of ExpandableBottomTabBar notifies the
 * OnTabClickedListener before the selection moves. The listener records each click's index
 * together with getSelectedTab() read during the callback. A recorded pair of {2, 0} therefore
 * proves tab 0 was still selected when the listener ran. After the click, tab 2 must be selected
 * and tab 0 must not.
 */
package com.meldalin.android.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpandableBottomTabBarTest {

    @Test
    public void aTapTellsTheListenerWhileThePreviousTabIsStillSelectedThenSelectsIt() {
        final ExpandableBottomTabBar bar = new ExpandableBottomTabBar(RuntimeEnvironment.getApplication());
        final List<int[]> calls = new ArrayList<>();
        bar.setOnTabClickedListener(new ExpandableBottomTabBar.OnTabClickedListener() {
            @Override
            public void onTabClicked(View view, int index) {
                // Reading the selection here, inside the callback, captures it before the bar
                // updates it; reading it after performClick would only ever show the new tab.
                calls.add(new int[]{index, bar.getSelectedTab()});
            }
        });
        bar.resetFocusOnAllTabs();
        bar.setSelectedTab(0);

        assertEquals(4, bar.getChildCount());
        bar.getChildAt(2).performClick();

        assertEquals(1, calls.size());
        assertEquals(2, calls.get(0)[0]);
        assertEquals(0, calls.get(0)[1]);
        assertEquals(2, bar.getSelectedTab());
        assertTrue(bar.getChildAt(2).isSelected());
        assertFalse(bar.getChildAt(0).isSelected());
    }
}
