package com.meldalin.android.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldalin.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's bottom bar with four tabs: 0 map, 1 stats, 2 wallet, 3 offers. The selected
 * tab is highlighted. A tap tells the listener first, while getSelectedTab() still names the tab
 * that was showing, and only then selects the tapped one.
 */
public class ExpandableBottomTabBar extends LinearLayout {

    public interface OnTabClickedListener {
        void onTabClicked(View view, int index);
    }

    private static final int[] TAB_TITLES = {R.string.map, R.string.bottom_menu_stats,
            R.string.bottom_menu_wallet, R.string.bottom_menu_offers};

    private final List<TextView> tabs = new ArrayList<>();
    private int selectedTab = 0;
    private int mBgColor = Color.TRANSPARENT;
    private OnTabClickedListener onTabClickedListener;

    public ExpandableBottomTabBar(Context context) {
        super(context);
        init();
    }

    public ExpandableBottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(TAB_TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTabbar(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabs.add(tab);
        }
        setSelectedTab(selectedTab);
    }

    /** Acts as a tap on the tab: the listener runs, then the tab becomes the selected one. */
    public void updateTabbar(int index) {
        if (onTabClickedListener != null) {
            onTabClickedListener.onTabClicked(tabs.get(index), index);
        }
        setSelectedTab(index);
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /** Selects and highlights the tab without telling the listener. */
    public void setSelectedTab(int index) {
        selectedTab = index;
        resetFocusOnAllTabs();
        TextView tab = tabs.get(index);
        tab.setSelected(true);
        tab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        tab.setTextColor(Color.WHITE);
    }

    /** Shows every tab unselected; the selected index is kept. */
    public void resetFocusOnAllTabs() {
        for (TextView tab : tabs) {
            tab.setSelected(false);
            tab.setBackgroundColor(mBgColor);
            tab.setTextColor(Color.LTGRAY);
        }
    }

    /** Background of the tabs that are not selected. */
    public void setmBgColor(int color) {
        mBgColor = color;
        setSelectedTab(selectedTab);
    }

    public void setOnTabClickedListener(OnTabClickedListener listener) {
        onTabClickedListener = listener;
    }
}
